package com.velrimex.bcgamk.mm;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.HashMap;
import java.util.Vector;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part, shared by the tests and the start: launches GMIDlet at 480x320 as a fresh
 * process would find it, runs frames as DrawThread does and taps as a finger does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameHost {
	protected final Bitmap screen = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
	protected ActivityController<GMIDlet> controller;
	protected GMIDlet activity;
	protected boolean printStatus;
	private int shownStatus = Integer.MIN_VALUE;
	private int frame;

	@Before
	public void launch() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		freshStatics();
		Tools.rnd.setSeed(1);
		controller = Robolectric.buildActivity(GMIDlet.class).setup();
		activity = controller.get();
	}

	private static final HashMap<Field, Object> FRESH = new HashMap<>();

	/**
	 * The game keeps its state in statics, which outlive a test in the same class loader: the
	 * first test records them as a new process has them, and each later one starts from that.
	 */
	private static void freshStatics() throws Exception {
		for (Class<?> c : new Class<?>[] { GCanvas.class, Engine.class, Role.class, Map.class, Effect.class,
				Message.class, Sound.class, Tools.class, GMIDlet.class, Data.class }) {
			for (Field f : c.getDeclaredFields()) {
				if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) {
					continue;
				}
				f.setAccessible(true);
				if (FRESH.containsKey(f)) {
					f.set(null, copy(FRESH.get(f)));
				} else {
					FRESH.put(f, copy(f.get(null)));
				}
			}
		}
	}

	private static Object copy(Object v) {
		if (v != null && v.getClass().isArray()) {
			Object a = Array.newInstance(v.getClass().getComponentType(), Array.getLength(v));
			for (int i = 0; i < Array.getLength(v); i++) {
				Array.set(a, i, copy(Array.get(v, i)));
			}
			return a;
		}
		if (v instanceof Vector) {
			return new Vector<>((Vector<?>) v);
		}
		return v instanceof HashMap ? new HashMap<>((HashMap<?, ?>) v) : v;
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

	protected Engine engine() {
		return GCanvas.me.engine;
	}

	/** From now on, orders are answered paid (the player pays), or again by the stand-in. */
	protected void payFromNowOn(boolean paid) throws Exception {
		Field f = GMIDlet.class.getDeclaredField("purchase");
		f.setAccessible(true);
		f.set(activity, paid ? new PaidPurchase() : mm.purchasesdk.Purchase.getInstance());
	}

	/** The text of the info box that GCanvas.setInfo last opened. */
	protected String info() throws Exception {
		Field f = GCanvas.class.getDeclaredField("info");
		f.setAccessible(true);
		return String.join("", (String[]) f.get(GCanvas.me));
	}

	/** Answers the sound prompt "no" (right soft key) and waits for the title menu. */
	protected void toMenu() {
		until(GCanvas.ST_ISSOUND, 5);
		tap(440, 300);
		until(GCanvas.ST_MENU, 40);
	}

	/** New game from the title menu with no save, the story skipped with the left soft key. */
	protected void newGame() {
		toMenu();
		tap(240, 285);
		until(GCanvas.ST_STARTINFO, 60);
		for (int i = 0; i < 20 && GCanvas.gameStatus == GCanvas.ST_STARTINFO; i++) {
			tap(30, 300);
			frames(8);
		}
		until(GCanvas.ST_PLAY, 100);
	}

	/**
	 * One move of a player in the tutorial: a tap on an open talk, else on the control that the
	 * prompt leaves open (a combo key once it flashes), else attack.
	 */
	protected void playStep() {
		Engine e = engine();
		byte[] open = e.keyLockStatus;
		if (GCanvas.gameStatus != GCanvas.ST_PLAY) {
			frames(1);
		} else if (e.talkIsOpen || e.AsideTalkKeyflag != 0) {
			tap(240, 160);
		} else if (e.canCombo && e.showKeyTime > 2 && (open[1] == 1 || open[7] == 1)) {
			tap(open[1] == 1 ? 390 : 358, open[1] == 1 ? 185 : 257);
		} else if (open[0] == 1 && open[4] == 0) {
			tap(450, 150); // weapon
		} else if (open[11] == 1 && open[4] == 0) {
			tap(274, 257); // special
		} else if (open[6] == 1 && open[4] == 0) {
			tap(190, 257); // chariot
		} else {
			tap(440, 250); // attack
		}
		frames(1);
	}

	/** Plays the tutorial until its script reaches event, within max moves. */
	protected void playTo(int event, int max) {
		for (int i = 0; i < max && engine().eventIndex != event; i++) {
			playStep();
		}
		if (engine().eventIndex != event) {
			throw new AssertionError("event " + engine().eventIndex + ", not " + event);
		}
	}

	/** The game modes rank 1 went through in pastTheGate. */
	protected final java.util.List<Integer> modesSeen = new java.util.ArrayList<>();

	protected java.io.File saveFile() {
		return activity.getFileStreamPath("拳王2013格斗之王");
	}

	/**
	 * Behind the purchase gate: a new game whose tutorial ends with "unlock later levels" paid,
	 * then rank 1's chariot stage and chase played, up to normal play on rank 1.
	 */
	protected void pastTheGate() throws Exception {
		newGame();
		payFromNowOn(true);
		for (int i = 0; i < 3000 && Engine.gameRank == 0; i++) {
			playStep();
		}
		payFromNowOn(false);
		modesSeen.clear();
		for (int i = 0; i < 3000 && !(engine().gameMode == 0 && GCanvas.gameStatus == GCanvas.ST_PLAY
				&& !engine().talkIsOpen && !engine().EventCtrl); i++) {
			playStep();
			if (modesSeen.isEmpty() || modesSeen.get(modesSeen.size() - 1) != engine().gameMode) {
				modesSeen.add((int) engine().gameMode);
			}
		}
		if (engine().gameMode != 0) {
			throw new AssertionError("still in mode " + engine().gameMode);
		}
	}

	/** Holds the joystick at (dx, dy) from its centre for n frames. */
	protected void hold(int dx, int dy, int n) {
		touch(MotionEvent.ACTION_DOWN, 62, 210);
		touch(MotionEvent.ACTION_MOVE, 62 + dx, 210 + dy);
		frames(n);
		touch(MotionEvent.ACTION_UP, 62, 210);
	}

	/** Walks the hero until he stands within 8 px of x. */
	protected void walkTo(int x) {
		Role hero = engine().MainRole;
		for (int i = 0; i < 300 && Math.abs(hero.x - x) > 8; i++) {
			hold(hero.x < x ? 40 : -40, 0, 1);
		}
		frames(1);
	}

	/**
	 * Plays the current rank as a player would until the next one is loaded: each enemy that
	 * counts is sought out and beaten, then the hero walks out at the right edge.
	 */
	protected void clearRank() {
		int rank = Engine.gameRank;
		for (int i = 0; i < 3000 && Engine.gameRank == rank; i++) {
			fightStep();
		}
		for (int i = 0; i < 200 && GCanvas.gameStatus != GCanvas.ST_PLAY && GCanvas.gameStatus != GCanvas.ST_CHANGERANK; i++) {
			frames(1); // the next rank, or chapter select after a chapter's last
		}
	}

	private Role lastTarget;
	private int lastHp, unharmed;

	/** One move of a player in a rank; offers, the shop and the save kiosk are declined. */
	protected void fightStep() {
		Engine e = engine();
		Role hero = e.MainRole, target = null;
		int st = GCanvas.gameStatus;
		if (st != GCanvas.ST_PLAY) {
			frames(1);
			if (st == GCanvas.ST_SAVE || st == GCanvas.ST_ISTOSHANGCHEN || st == GCanvas.ST_PROPMENU
					|| st >= 20 && st <= 27 && st != GCanvas.ST_DEAD && st != GCanvas.ST_PASSEFT) {
				frames(16);
				tap(440, 300); // declined
			}
			return;
		}
		if (e.talkIsOpen || e.AsideTalkKeyflag != 0) {
			tap(240, 160);
			return;
		}
		for (Role r : e.GameEnemy) {
			if (r.type >= 1 && r.type <= 8 && r.state == 13) {
				frames(2); // watches a foe fall, as scripts that start on a fall expect
				return;
			}
		}
		for (Role r : e.GameEnemy) {
			if (r.type >= 1 && r.type <= 8 && r.state != 0 && r.state != 13 && r.hp >= 0
					&& (target == null || Math.abs(r.x - hero.x) < Math.abs(target.x - hero.x))) {
				target = r;
			}
		}
		if (target == null) {
			hold(40, GCanvas.me.map.MoveArea[2] + 40 - hero.y, 2);
			return;
		}
		// where the blow lands: 30 to 90 px ahead of the hero's left edge facing right, 40 behind
		// it to 20 ahead facing left
		boolean right = target.x + target.w / 2 > hero.x + hero.w / 2;
		unharmed = target == lastTarget && target.hp == lastHp ? unharmed + 1 : 0;
		lastTarget = target;
		lastHp = target.hp;
		if (unharmed > 80) {
			unharmed = 0;
			if (hero.rage >= 160) {
				tap(274, 257); // the rage special reaches every foe on the screen
			} else {
				hold(right ? -40 : 40, 0, 20); // it will not be hit where it is: back off
			}
			return;
		}
		int stand = right ? target.x - 45 : target.x + target.w + 5;
		if (target.type == 7 && target.state == 2) {
			if (Math.abs(target.x - hero.x) < target.w + 60) {
				hold(right ? -40 : 40, 0, 3); // no blow lands while it runs: give it room to fire
			} else {
				frames(2);
			}
		} else if (Math.abs(target.y - hero.y) > 20) {
			hold(0, target.y > hero.y ? 40 : -40, 3);
		} else if (Math.abs(stand - hero.x) > 12) {
			hold(stand > hero.x ? 40 : -40, 0, 2);
		} else if (right == (hero.isLeft == 1)) {
			hold(right ? 40 : -40, 0, 1); // turn to face it
		} else if (e.payKeyIndex != 0) {
			hold(40, 0, 3); // by a kiosk the attack key opens it: walk on
		} else {
			tap(440, 250);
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
