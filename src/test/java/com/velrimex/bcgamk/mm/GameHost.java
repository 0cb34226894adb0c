package com.velrimex.bcgamk.mm;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part, shared by the tests and the start: launches GMIDlet at 480x320 as a fresh
 * process would find it, runs frames as DrawThread does and taps as a finger does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public abstract class GameHost {
	protected final Bitmap screen = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
	protected GMIDlet activity;
	protected boolean printStatus;
	private int shownStatus = Integer.MIN_VALUE;
	private int frame;

	@Before
	public void launch() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		// The game keeps its state in statics, which outlive one test in the same class loader.
		GCanvas.gameStatus = GCanvas.lastStatus = GCanvas.nextStatus = GCanvas.ST_SP;
		GCanvas.index = 0;
		Engine.gameRank = 0;
		Message.isrun = false;
		Sound.curMusic = -1;
		Sound.isMusic = Sound.isOpen = false;
		Tools.max_obj = 0;
		Tools.removeAllImage();
		activity = Robolectric.buildActivity(GMIDlet.class).setup().get();
	}

	/** One pass of DrawThread.run per frame, 80 ms of game time apart. */
	protected void frames(int n) {
		Canvas c = new Canvas(screen);
		for (int i = 0; i < n; i++) {
			try {
				c.drawColor(Color.BLACK);
				GMIDlet.gameIndex++;
				GCanvas.me.paint(c);
			} catch (Exception e) {
				e.printStackTrace();
			}
			frame++;
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GMIDlet.sleepTime));
			if (printStatus && GCanvas.gameStatus != shownStatus) {
				shownStatus = GCanvas.gameStatus;
				System.out.println("frame " + frame + ": gameStatus " + shownStatus);
			}
		}
	}

	/** Runs frames until the game is in state st; fails after max frames. */
	protected void until(int st, int max) {
		for (int i = 0; i < max && GCanvas.gameStatus != st; i++) {
			frames(1);
		}
		if (GCanvas.gameStatus != st) {
			throw new AssertionError("state " + GCanvas.gameStatus + ", not " + st);
		}
	}

	/** A finger down and up at a logical point, two frames apart. */
	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(2);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected void touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		GCanvas.me.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}
}
