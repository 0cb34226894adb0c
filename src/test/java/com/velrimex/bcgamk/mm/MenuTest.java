/*
 * Drives the title menu through the host's taps and frame steps, then reads the game's static
 * state directly: GCanvas.gameStatus for the screen, GCanvas.index for the cursor and
 * GCanvas.tempTime for the page. The tests share one layout: the arrows move the cursor, (240,
 * 285) confirms the entry under it, (30, 300) is the left soft key and (440, 300) is the right
 * one.
 */
package com.velrimex.bcgamk.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.KeyEvent;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenuTest extends GameHost {
	/**
	 * RIGHT adds one to GCanvas.index and LEFT takes one away, wrapping at both ends of the six
	 * entries.
	 */
	private static final int LEFT = 158, RIGHT = 331, ARROWS_Y = 283;

	/** Moves the menu cursor with the right arrow to entry, then confirms. */
	private void choose(int entry) {
		for (int i = 0; i < entry; i++) {
			tap(RIGHT, ARROWS_Y);
		}
		tap(240, 285);
		frames(2);
	}

	@Test
	public void theCursorWrapsBothWaysOverSixEntries() {
		toMenu();
		int[] seen = new int[7];
		// seen holds the index before each tap, so it records 0 to 5 and then 0. The seventh tap
		// leaves 1, one LEFT gives 0 and the next LEFT wraps to 5.
		for (int i = 0; i < 7; i++) {
			seen[i] = GCanvas.index;
			tap(RIGHT, ARROWS_Y);
		}
		assertEquals("[0, 1, 2, 3, 4, 5, 0]", java.util.Arrays.toString(seen));
		tap(LEFT, ARROWS_Y);
		assertEquals(0, GCanvas.index);
		tap(LEFT, ARROWS_Y);
		assertEquals(5, GCanvas.index);
	}

	@Test
	public void continueWithoutASaveSaysThereIsNone() throws Exception {
		toMenu();
		choose(1);
		assertEquals(GCanvas.ST_MENU, GCanvas.gameStatus);
		assertEquals("没有存档，请开始新游戏", info());
	}

	@Test
	public void continueWithASaveAsksToUnlockAndTheRefusalStaysOnTheMenu() {
		until(GCanvas.ST_ISSOUND, 5);
		// A save is written at rank 1 before the sound prompt is answered, so the menu opens with
		// a save present.
		Engine.gameRank = 1;
		assertTrue(GCanvas.me.writeDB());
		tap(440, 300);
		until(GCanvas.ST_MENU, 40);
		tap(240, 285); // with a save, continue is entry 0
		// Continuing opens a Message with PPIndex 8 at once; two frames later it has closed and
		// the game is on the menu.
		assertTrue(Message.isrun);
		assertEquals(8, Message.PPIndex);
		frames(2);
		assertFalse(Message.isrun);
		until(GCanvas.ST_MENU, 20);
	}

	@Test
	public void helpHasFivePagesAboutTwoAndTheRightSoftKeyGoesBack() {
		toMenu();
		int[][] entryStatePages = { { 2, GCanvas.ST_HELP, 5 }, { 4, GCanvas.ST_ABOUT, 2 } };
		for (int[] screen : entryStatePages) {
			choose(screen[0]);
			until(screen[1], 20);
			// Six taps each way are more than either page count, so tempTime must stop at the
			// count minus one and at 0 rather than wrap.
			for (int i = 0; i < 6; i++) {
				tap(286, 250);
			}
			assertEquals(screen[2] - 1, GCanvas.tempTime);
			for (int i = 0; i < 6; i++) {
				tap(192, 250);
			}
			assertEquals(0, GCanvas.tempTime);
			tap(440, 300);
			until(GCanvas.ST_MENU, 20);
		}
	}

	@Test
	public void settingsTurnTheMusicOnAndOff() {
		toMenu();
		choose(3);
		until(GCanvas.ST_SETUP, 20);
		tap(240, 145); // the cursor toggles between on and off
		assertEquals(1, GCanvas.index);
		tap(240, 185);
		assertEquals(0, GCanvas.index);
		// Only the left soft key applies the cursor's choice; with the cursor at 0 it turns both
		// sound and music on and returns to the menu.
		tap(30, 300);
		assertTrue(Sound.isOpen);
		assertTrue(Sound.isMusic);
		assertEquals(GCanvas.ST_MENU, GCanvas.gameStatus);
		choose(3);
		tap(240, 185);
		tap(440, 300); // back leaves it on
		assertTrue(Sound.isOpen);
		assertEquals(GCanvas.ST_MENU, GCanvas.gameStatus);
		choose(3);
		tap(240, 185);
		tap(30, 300);
		assertFalse(Sound.isOpen);
		assertFalse(Sound.isMusic);
		assertEquals(GCanvas.ST_MENU, GCanvas.gameStatus);
	}

	@Test
	public void newGameSetsThePlayingMusicToTheGameVolume() throws Exception {
		until(GCanvas.ST_ISSOUND, 5);
		tap(30, 300);
		until(GCanvas.ST_MENU, 40);
		// sndPlayers is private, so reflection reads the player before the new game starts, and
		// the volume is then checked on that same object.
		Field f = Sound.class.getDeclaredField("sndPlayers");
		f.setAccessible(true);
		MediaPlayer music = (MediaPlayer) f.get(null);
		tap(240, 285);
		assertEquals(0.8f, shadowOf(music).getLeftVolume(), 0.001f);
		assertEquals(GCanvas.ST_LOAD, GCanvas.gameStatus);
	}

	@Test
	public void quitAsksAndNoReturnsToTheMenu() {
		toMenu();
		// One step left from entry 0 wraps to entry 5, the quit entry; the right soft key then
		// answers no.
		tap(LEFT, ARROWS_Y);
		tap(240, 285);
		assertEquals(GCanvas.ST_QUIT, GCanvas.gameStatus);
		frames(2);
		tap(440, 300);
		until(GCanvas.ST_MENU, 20);
	}

	@Test
	public void theBackKeyAsksAndCancelDismisses() {
		toMenu();
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("确定要退出吗?", shadowOf(dialog).getMessage().toString());
		assertEquals("确认", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		frames(1);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void theVolumeKeysStepByTwoWithinTheStreamRange() {
		toMenu();
		AudioManager audio = (AudioManager) activity.getSystemService(android.content.Context.AUDIO_SERVICE);
		shadowOf(audio).setStreamMaxVolume(10);
		KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN);
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, down);
		assertEquals(3, GCanvas.currentVol);
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// From 3, two downs must stop at 0 and not go below it. Six ups from 0 must stop at the
		// maximum of 10 set above.
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, down);
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, down);
		assertEquals(0, GCanvas.currentVol);
		for (int i = 0; i < 6; i++) {
			activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, up);
		}
		assertEquals(10, GCanvas.currentVol);
		assertEquals(10, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void leavingTheScreenPausesAndATapResumes() {
		toMenu();
		// Stopping, restarting and resuming the activity, followed by three frames, must keep
		// ST_PAUSE; only the tap brings back the menu.
		controller.pause();
		assertEquals(GCanvas.ST_PAUSE, GCanvas.gameStatus);
		controller.stop();
		controller.start();
		controller.resume();
		frames(3);
		assertEquals(GCanvas.ST_PAUSE, GCanvas.gameStatus);
		tap(100, 100);
		assertEquals(GCanvas.ST_MENU, GCanvas.gameStatus);
	}
}
