/*
 * Checks start-up: either answer to the sound prompt reaches the menu with matching Sound flags,
 * the saved toast can be asked for off the main thread, and vibration starts again after a cancel.
 */
package com.velrimex.bcgamk.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends GameHost {
	@Test
	public void soundOffReachesTitleMenu() {
		until(GCanvas.ST_ISSOUND, 5);
		tap(440, 300);
		until(GCanvas.ST_MENU, 40);
		assertFalse(Sound.isOpen);
		assertFalse(Sound.isMusic);
	}

	@Test
	public void soundOnPlaysMusicAndReachesTitleMenu() {
		until(GCanvas.ST_ISSOUND, 5);
		tap(30, 300);
		assertTrue(Sound.isOpen);
		assertTrue(Sound.isMusic);
		until(GCanvas.ST_MENU, 40);
	}

	@Test
	public void theSavedToastShowsWhenAskedFromTheDrawThread() throws Exception {
		Thread drawThread = new Thread(activity::showToast);
		drawThread.start();
		drawThread.join(2000);
		assertFalse(drawThread.isAlive());
		// The draw thread must finish within two seconds. Idling the main looper then runs what
		// was queued there before the toast text is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void vibrationWorksAgainAfterACancel() {
		GMIDlet.vibrate();
		GMIDlet.cancel();
		GMIDlet.vibrate();
		assertTrue(shadowOf(GMIDlet.vibrator).isVibrating());
	}
}
