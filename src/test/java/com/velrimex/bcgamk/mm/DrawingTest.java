package com.velrimex.bcgamk.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;

/** The drawing rules that every screen rests on: effects, cropped images and the draw queue. */
public class DrawingTest extends GameHost {
	private final Bitmap sheet = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
	private final Canvas canvas = new Canvas(sheet);

	private boolean drawn(int x, int y) {
		return Color.alpha(sheet.getPixel(x, y)) != 0;
	}

	@Test
	public void theBombsAreCentredOnTheirPoint() throws Exception {
		toMenu();
		Effect effect = GCanvas.me.effect;
		Role hero = engine().MainRole;
		// loaded as the chariot stage's boss wave loads them
		effect.EftClipData[Effect.EFT_BOSS_BOMB] = hero.readFrameData("eft_boss_bomb_c.pak");
		effect.EftFrameData[Effect.EFT_BOSS_BOMB] = hero.readFrameData("eft_boss_bomb_f.pak");
		Effect.EffectV.clear();
		effect.addEffectV(Effect.EFT_CANBOMB, (short) 120, (short) 200, (short) 0, (short) 0, (short) 200);
		effect.addEffectV(Effect.EFT_BOSS_BOMB, (short) 360, (short) 160, (short) 0, (short) 0, (short) 20);
		effect.drawEffectV(canvas);
		GCanvas.me.drawAll(canvas);
		// a can's blast stands its 40x40 frame on the point's half height; the boss's bomb is
		// centred on its point; both are round, so a shifted one leaves these pixels empty
		assertTrue(drawn(120, 160));
		assertTrue(drawn(360, 160));
	}

	@Test
	public void theCropCacheKeepsImagesAndClipsApart() {
		toMenu();
		Bitmap red = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
		Bitmap blue = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		blue.eraseColor(Color.BLUE);
		Tools.drawClipImage(canvas, red, 0, 0, 0, 0, 10, 10, Tools.LEFT_TOP, 0, -1);
		Tools.drawClipImage(canvas, blue, 20, 0, 0, 0, 10, 10, Tools.LEFT_TOP, 0, -1);
		assertEquals(Color.BLUE, sheet.getPixel(25, 5));
		// x 1 y 2 w 31 and x 12 y 3 w 1 run together to the same digits
		Tools.drawClipImage(canvas, Tools.IMG_GAME_BG, 0, 100, 1, 2, 31, 1, Tools.LEFT_TOP, 0, -1);
		Tools.drawClipImage(canvas, Tools.IMG_GAME_BG, 100, 100, 12, 3, 1, 1, Tools.LEFT_TOP, 0, -1);
		assertTrue(drawn(100, 100));
		assertFalse(drawn(115, 100));
	}

	@Test
	public void aQueuedNegativeIndexDrawsTheImageItMeasures() {
		toMenu();
		Tools.addObject(-1 - Tools.IMG_GAME_BG, 300, 150, Tools.LEFT_TOP, (byte) 0, 0);
		GCanvas.me.drawAll(canvas);
		assertTrue(drawn(310, 160));
	}
}
