package com.velrimex.bcgamk.mm;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.view.GestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import java.io.IOException;
import java.util.Vector;

/**
 * Renders one frame of a fixed 480x320 logical screen, scaled to the surface size. What is drawn
 * is chosen by gameStatus, with dialogs, touch keys and effects layered on top.
 */
public final class GCanvas extends SurfaceView implements  SurfaceHolder.Callback, View.OnTouchListener, GestureDetector.OnGestureListener {

	static byte SM_TYPE;//加载编号

	static byte alfIndex;

	static boolean isSkip;//状态转变时是否需要过渡

	static boolean keyPressed;

	public static boolean reKey;

	/**
	 * Ratios from logical to surface size. The canvas is only scaled when one of them differs from
	 * 1.0.
	 */
	static float scaleHeightPercent;
	static float scaleWidthPercent;

	static byte systemEvent;//系统事件

	static int touch_keyX, touch_keyY;	// 触屏 方向键当前X Y偏移

	public static boolean isKey = true;

	/**
	 * Starts at -4, so the first frames go through drawSP.
	 */
	static byte gameStatus = -4;

	static byte lastStatus = -4;

	static byte nextStatus = -4;//过渡状态

	static int index = 0;//菜单下箭头指针

	static int gameTime = 0;//游戏时间

	static String[] HelpText;//帮助内容

	static String[] AboutText;//关于内容

	public byte DeadEff;

	private byte infoIndex;

	private boolean isInfo;

	byte propIndex;//道具购买子菜单下箭头指针

	/**
	 * Holds int[13] entries built by AddVjie and consumed by drawVjie.
	 */
	Vector Vjie = new Vector<>();

	/**
	 * Only slot 0 is written here, set once gameRank reaches 1.
	 */
	public byte[] RankState = new byte[7];

	Engine engine;

	Message msg;

	private final Paint paint;

	protected void paint(Canvas g2) throws IllegalArgumentException, SecurityException, IllegalAccessException,
			NoSuchFieldException, IOException {
		// Paired with restore at the end so the scale, filter and clip never carry over to the
		// next frame.
		g2.save();
		if (scaleWidthPercent != 1.0F || scaleHeightPercent != 1.0F) {
			g2.scale(scaleWidthPercent, scaleHeightPercent);
			// Flags 3 add anti-aliasing and bitmap filtering (1 | 2), so scaled bitmaps are
			// smoothed.
			g2.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
		}
		// Clipping after scaling keeps the clip in logical coordinates, cutting everything outside
		// 480x320.
		g2.clipRect(0, 0, 480, 320);
		// Frame counter; blinking below uses it, e.g. gameTime % 4 fires every fourth frame.
		gameTime++;
		Engine.drawScreenFlash();
		// 过渡效果结束后切换到下一状态
		if (isSkip && drawChangeStatusEffect()) {
			gameStatus = nextStatus;
			isSkip = false;
			alfIndex = 0;
		}
		if (Engine.gameRank >= 1) {
			RankState[0] = 1;
		}
		if (isInfo) {
			// Pre-increment means DrawInfo runs while infoIndex is 1 to 29, i.e. 29 frames, then
			// the notice clears itself.
			if (++infoIndex < 30) {
				DrawInfo();
			} else {
				infoIndex = 0;
				isInfo = false;
			}
		}
		// TalkTime counts down only while no talk is open. The touch keys stay hidden until it
		// reaches 0.
		if (!engine.talkIsOpen && engine.TalkTime > 0) {
			engine.TalkTime--;
		}
		// While reKey is set and showKeyTime is at most 2, key 53 is re-sent every frame.
		// Otherwise reKey is cleared.
		if (engine.showKeyTime <= 2 && reKey) {
			keyPressed(53);
		} else {
			reKey = false;
		}
		// A status with no case draws nothing here, only the overlays after the switch.
		switch (gameStatus) {
			case -4:
				drawSP(g2, paint);
				break;
			case -3:
				drawCP(g2, paint);
				break;
			case -2:
				drawSound(g2, paint);
				break;
			case 0:
				drawOpen(g2, paint);
				break;
			case 2:
				DrawMenu(g2, paint);
				break;
			case 3:
				DrawMidMenu(g2, paint);
				break;
			case 4:
				DrawSetup(g2, paint);
				break;
			case 5:
				DrawHelp(g2, paint, HelpText);
				break;
			case 6:
				DrawHelp(g2, paint, AboutText);
				break;
			case 7:
				// While Message.isrun is set, game logic is skipped but the scene is still drawn,
				// so the game appears frozen.
				if (!Message.isrun) {
					engine.RunGame(g2);
				}
				engine.DrawGame(g2, paint);
				break;
			case 9:
				pauseDraw(g2, paint);
				break;
			case 12:
				DrawSave(g2, paint);
				break;
			case 13:
				drawLoad(Map.setOffX, Map.setOffY);
				// Once loading completes, sourceManager is called on every frame that stays in
				// status 13.
				if (Engine.loadCompleted) {
					Engine.sourceManager(SM_TYPE);
				}
				break;
			case 14:
				DrawLoad(g2, paint);
				break;
			case 15:
				drawCleanScreen(g2, -16777216, paint);
				DrawMenu(g2, paint);
				// Dialog frame: an outer band and an inner panel inset by 2 px. Panels and buttons
				// use level 2000 and the text 2001, so the text lands above them. The right button
				// sits at 480 - 4 - 40 = 436, and both buttons at y 320 - 2 - 20 = 298.
				Tools.addObject((byte) 1, Map.setOffX, Map.setOffY + 320 - 80, 480, 80, true, 0, -16754504, 2000);
				Tools.addObject((byte) 1, Map.setOffX + 2, Map.setOffY + 320 - 77, 476, 76, true, 0, -16250872, 2000);
				Tools.addObject((byte) 4, 20,
						"\u5f00\u542f\u65b0\u6e38\u620f\u4f1a\u8986\u76d6\u4e4b\u524d\u5b58\u6863\u3002\u662f\u5426\u7ee7\u7eed\uff1f",
						Map.setOffX + 6 + 50, Map.setOffY + 246 + 20, 0, -3739591, 2001);
				Tools.addObject((byte) 4, 20, "\u786e\u5b9a", Map.setOffX + 4, Map.setOffY + 320 - 2 - 20, 0, -1118482,
						2000);
				Tools.addObject((byte) 4, 20, "\u8fd4\u56de", Map.setOffX + 480 - 4 - 40, Map.setOffY + 320 - 2 - 20, 0,
						-1118482, 2000);
				break;
			case 16:
				moreGameDraw(g2, paint, Map.setOffX, Map.setOffY);
				break;
			case 17:
				drawQuit(g2, paint);
				break;
			case 18:
				DrawStartInfo(g2, paint);
				break;
			case 19:
				DrawStartEff(g2, paint);
				break;
			case 20:
				// index doubles as a per-dialog frame counter here, capped at 30. It is the same
				// field as the menu pointer.
				index++;
				if (index > 30) {
					index = 30;
				}
				engine.DrawGame(g2, paint);
				Tools.addObject((byte) 1, Map.setOffX, Map.setOffY + 320 - 90, 480, 110, true, 0, -16754504, 2000);
				Tools.addObject((byte) 1, Map.setOffX + 2, Map.setOffY + 320 - 87, 476, 106, true, 0, -16250872, 2000);
				Tools.addObject((byte) 4, 20, "", Map.setOffX + 10, Map.setOffY + 236, 0, -3739591, 2001);
				Tools.addObject((byte) 4, 20,
						"\u5347\u7ea7\u6162\uff1f\u538b\u529b\u5927\uff1f\u53cc\u500d\u7ecf\u9a8c\u8ba9\u4f60\u83b7\u5f97\u7684\u7ecf\u9a8c\u52a0\u500d\uff0c\u7b49",
						Map.setOffX + 10, Map.setOffY + 259, 0, -65536, 2001);
				Tools.addObject((byte) 4, 20, "\u7ea7\u63d0\u5347\u98de\u5feb\u3002\u662f\u5426\u9700\u8981\uff1f",
						Map.setOffX + 10, Map.setOffY + 281, 0, -3739591, 2001);
				Tools.addObject((byte) 4, 20, "\u786e\u5b9a", Map.setOffX + 4, Map.setOffY + 320 - 2 - 20, 0, -1118482,
						2000);
				Tools.addObject((byte) 4, 20, "\u8fd4\u56de", Map.setOffX + 480 - 4 - 40, Map.setOffY + 320 - 2 - 20, 0,
						-1118482, 2000);
				break;
			case 21:
				engine.DrawGame(g2, paint);
				drawAll(g2);
				// Cleared so the dead-effect block below does not add a second overlay. bitmapShow
				// is called directly instead.
				DeadEff = 0;
				bitmapShow(11);
				Tools.addObject(129, Map.setOffX + 240, Map.setOffY + 160, 4, (byte) 0, 1);
				drawYesOrNo(true, true, 2000);
				index++;
				if (index > 10) {
					index = 10;
				}
				break;
			case 22:
				index++;
				if (index > 30) {
					index = 30;
				}
				engine.DrawGame(g2, paint);
				Tools.addObject((byte) 1, Map.setOffX, Map.setOffY + 320 - 110, 480, 110, true, 0, -16754504, 2000);
				Tools.addObject((byte) 1, Map.setOffX + 2, Map.setOffY + 320 - 107, 476, 106, true, 0, -16250872, 2000);
				Tools.addObject((byte) 4, 20,
						"\u7537\u4eba\u9700\u8981\u6301\u4e45\uff01\u5168\u90e8\u6b66\u5668\u8010\u4e45\u503c\u6062\u590d\u5230\u8010\u4e45\u4e0a\u9650\u8ba9\u4f60",
						Map.setOffX + 10, Map.setOffY + 320 - 106 + 20, 0, -3739591, 2001);
				Tools.addObject((byte) 4, 20, "\u7684\u795e\u5668\u66f4\u6301\u4e45\uff01", Map.setOffX + 240 - 80,
						Map.setOffY + 320 - 106 + 60, 0, -3739591, 2001);
				Tools.addObject((byte) 4, 20, "\u786e\u5b9a", Map.setOffX + 4, Map.setOffY + 320 - 2 - 20, 0, -1118482,
						2000);
				Tools.addObject((byte) 4, 20, "\u8fd4\u56de", Map.setOffX + 480 - 4 - 40, Map.setOffY + 320 - 2 - 20, 0,
						-1118482, 2000);
				break;
			case 23:
				index++;
				if (index > 30) {
					index = 30;
				}
				engine.DrawGame(g2, paint);
				Tools.addObject((byte) 1, Map.setOffX, Map.setOffY + 320 - 110, 480, 110, true, 0, -16754504, 2000);
				Tools.addObject((byte) 1, Map.setOffX + 2, Map.setOffY + 320 - 107, 476, 106, true, 0, -16250872, 2000);
				Tools.addObject((byte) 4, 20,
						"50\u74f6\u751f\u547d\u836f\u5242\u548c20\u74f6\u84dd\uff01\u77ac\u95f4\u6ee1\u8840\u6ee1\u84dd",
						Map.setOffX + 20, Map.setOffY + 320 - 106 + 20, 0, -3739591, 2001);
				Tools.addObject((byte) 4, 20, "\u7545\u4eab\u6218\u6597\u4f53\u9a8c\uff01", Map.setOffX + 20,
						Map.setOffY + 320 - 106 + 40, 0, -3739591, 2001);
				Tools.addObject((byte) 4, 20, "\u786e\u5b9a", Map.setOffX + 4, Map.setOffY + 320 - 2 - 20, 0, -1118482,
						2000);
				Tools.addObject((byte) 4, 20, "\u8fd4\u56de", Map.setOffX + 480 - 4 - 40, Map.setOffY + 320 - 2 - 20, 0,
						-1118482, 2000);
				break;
			case 24:
				index++;
				if (index > 30) {
					index = 30;
				}
				engine.DrawGame(g2, paint);
				Tools.addObject((byte) 1, Map.setOffX, Map.setOffY + 320 - 110, 480, 110, true, 0, -16754504, 2000);
				Tools.addObject((byte) 1, Map.setOffX + 2, Map.setOffY + 320 - 107, 476, 106, true, 0, -16250872, 2000);
				Tools.addObject((byte) 4, 20,
						"\u8d85\u5feb\u6062\u590d\u901f\u5ea6\uff0c\u4ece\u6b64\u5fc5\u6740\u65e0\u9650\u653e\uff01\uff15\u500d\u6062",
						Map.setOffX + 15 + 60, Map.setOffY + 320 - 106 + 20, 0, -3739591, 2001);
				Tools.addObject((byte) 4, 20, "\u590d\u901f\u5ea6\uff0c\u60f3\u653e\u5c31\u653e\uff01",
						Map.setOffX + 15 + 60, Map.setOffY + 320 - 106 + 40, 0, -3739591, 2001);
				Tools.addObject((byte) 4, 20, "\u786e\u5b9a", Map.setOffX + 4, Map.setOffY + 320 - 2 - 20, 0, -1118482,
						2000);
				Tools.addObject((byte) 4, 20, "\u8fd4\u56de", Map.setOffX + 480 - 4 - 40, Map.setOffY + 320 - 2 - 20, 0,
						-1118482, 2000);
				break;
			case 25:
				drawPassEffect(g2, paint);
				break;
			case 26:
				DrawBuyChe(g2, paint);
				break;
			case 27:
				DrawBuyDao(g2, paint);
				break;
			case 28:
				DrawPropMenu(g2, paint);
				break;
			case 29:
				// Forces the mid-menu pointer to item 3 so it shows under the dialog. Case 30 does
				// the same with item 4.
				index = 3;
				DrawMidMenu(g2, paint);
				Tools.addObject((byte) 1, Map.setOffX, Map.setOffY + 320 - 100, 480, 100, true, 0, -16754504, 2000);
				Tools.addObject((byte) 1, Map.setOffX + 2, Map.setOffY + 320 - 97, 476, 96, true, 0, -16250872, 2000);
				Tools.addObject((byte) 4, 20,
						"\u8fdb\u5165\u6e38\u620f\u5173\u5361\u5c06\u65e0\u6cd5\u8fd4\u56de\u7ee7\u7eed\u6e38\u620f\u3002\u786e\u5b9a\u8fdb\u5165\u5417\uff1f",
						Map.setOffX + 1 + 20, Map.setOffY + 226 + 20, 0, -3739591, 2001);
				Tools.addObject((byte) 4, 20, "\u786e\u5b9a", Map.setOffX + 4, Map.setOffY + 320 - 2 - 20, 0, -1118482,
						2000);
				Tools.addObject((byte) 4, 20, "\u8fd4\u56de", Map.setOffX + 480 - 4 - 40, Map.setOffY + 320 - 2 - 20, 0,
						-1118482, 2000);
				break;
			case 30:
				drawCleanScreen(g2, -16777216, paint);
				index = 4;
				DrawMidMenu(g2, paint);
				Tools.addObject((byte) 1, Map.setOffX, Map.setOffY + 320 - 70, 480, 70, true, 0, -16754504, 2000);
				Tools.addObject((byte) 1, Map.setOffX + 2, Map.setOffY + 320 - 67, 476, 66, true, 0, -16250872, 2000);
				Tools.addObject((byte) 4, 20, "\u662f\u5426\u8fd4\u56de\u4e3b\u83dc\u5355\uff1f",
						Map.setOffX + 240 - 80, Map.setOffY + 258 + 20, 0, -3739591, 2001);
				Tools.addObject((byte) 4, 20, "\u786e\u5b9a", Map.setOffX + 4, Map.setOffY + 320 - 2 - 20, 0, -1118482,
						2000);
				Tools.addObject((byte) 4, 20, "\u8fd4\u56de", Map.setOffX + 480 - 4 - 40, Map.setOffY + 320 - 2 - 20, 0,
						-1118482, 2000);
				break;
			case 31:
				DrawChangeRank(g2, paint);
				break;
			case 32:
				DrawPassGame(g2, paint);
				break;
			case 33:
				engine.DrawGame(g2, paint);
				Tools.addObject((byte) 1, Map.setOffX, Map.setOffY + 320 - 80, 480, 80, true, 0, -16754504, 2000);
				Tools.addObject((byte) 1, Map.setOffX + 2, Map.setOffY + 320 - 77, 476, 76, true, 0, -16250872, 2000);
				Tools.addObject((byte) 4, 20,
						"\u5373\u5c06\u9047\u4e0a\u5f3a\u529bBOSS!\u662f\u5426\u5f3a\u5316\u81ea\u5df1\u80fd\u529b\uff1f",
						Map.setOffX + 60, Map.setOffY + 244 + 20, 0, -3739591, 2001);
				Tools.addObject((byte) 4, 20, "\u786e\u5b9a", Map.setOffX + 4, Map.setOffY + 320 - 2 - 20, 0, -1118482,
						2000);
				Tools.addObject((byte) 4, 20, "\u8fd4\u56de", Map.setOffX + 480 - 4 - 40, Map.setOffY + 320 - 2 - 20, 0,
						-1118482, 2000);
				break;
			case 99:
				msg.paint(g2, Map.setOffX, Map.setOffY, 21);
				break;
			default:
				break;
		}
		// The pause screen draws without the system event overlay.
		if (gameStatus != 9) {
			systemEventDraw(g2, paint);
		}
		// Runs after every addObject call of this frame, including those from the switch.
		drawAll(g2);
		// All branches draw the same overlay. A positive DeadEff grows by one per frame until the
		// byte wraps: 127 + 1 becomes -128, which is shown once more and then reset to 0. Starting
		// at 1, that gives 128 frames. A negative value is shown once and cleared.
		if (DeadEff != 0) {
			switch (DeadEff) {
				case 1:
					bitmapShow(11);
					break;
				case 2:
					bitmapShow(11);
					break;
				default:
					bitmapShow(11);
					break;
			}
			if (DeadEff > 0) {
				DeadEff++;
			} else {
				DeadEff = 0;
			}
		}
		// 游戏中绘制触屏按键
		if (isKey && gameStatus == 7 && engine.TalkTime == 0 && systemEvent == 0) {
			// Spaces the three bottom buttons: 250 - 60 = 190, 314 - 40 = 274, 378 - 20 = 358.
			int dx = 20;
			Tools.drawClipImage(g2, 25, 62, 210, 0, 0, Tools.getImage(25).getWidth(), Tools.getImage(25).getHeight(), 4,
					0, -1);
			// The stick knob is drawn at the pad origin (62, 210) shifted by the current touch
			// offset.
			Tools.drawClipImage(g2, 185, touch_keyX + 62, touch_keyY + 210, 0, 0, Tools.getImage(185).getWidth(),
					Tools.getImage(185).getHeight(), 4, 0, -1);
			// Sheet 27 holds 42x43 cells. Clip x 0, 42, 84, 126, 168 pick its frames.
			Tools.drawClipImage(g2, 27, 250 - dx * 3, 255, 0, 0, 42, 43, 4, 0, -1);
			Tools.drawClipImage(g2, 27, 314 - dx * 2, 255, 42, 0, 42, 43, 4, 0, -1);
			Tools.drawClipImage(g2, 27, 378 - dx, 255, 84, 0, 42, 43, 4, 0, -1);
			Tools.drawClipImage(g2, 26, 440, 245, 0, 0, 52, 53, 4, 0, -1);
			Tools.drawClipImage(g2, 27, 395, 189, 126, 0, 42, 43, 4, 0, -1);
			Tools.drawClipImage(g2, 27, 450, 150, 168, 0, 42, 43, 4, 0, -1);
			if (gameTime % 4 == 0 && Engine.gameRank != 0) {
				// These pulses land on the first two buttons, at x 190 and 274.
				AddVjie(24, 190, 255, 53, 51, 29, 42, 43, 0, 0, 0, 0);
				AddVjie(24, 274, 255, 53, 51, 29, 42, 43, 53, 0, 42, 0);
			}
			drawVjie(g2);
		}
		g2.restore();
	}

	public void drawVjie(Canvas g) {
		// Walks backwards so removeElementAt does not shift entries not yet visited.
		for (int i = Vjie.size() - 1; i >= 0; i--) {
			int[] temp = (int[]) Vjie.elementAt(i);
			Tools.drawClipImage(g, temp[0], temp[1], temp[2], temp[9], temp[10], temp[3], temp[4], 4, 0, -1);
			if (++temp[5] > 10 && ++temp[5] < 20) {
				Tools.drawClipImage(g, temp[6], temp[1], temp[2], temp[11], temp[12], temp[7], temp[8], 4, 0, -1);
			} else {
				Vjie.removeElementAt(i);
			}
		}
	}

	// 数组: 图0, x, y, 宽0, 高0, 计时, 图1, 宽1, 高1, 裁x0, 裁y0, 裁x1, 裁y1
	public void AddVjie(int img0, int x, int y, int clipx0, int clipy0, int img1, int clipx1, int clipy1, int x0,
			int y0, int cx, int cy) {
		// Arguments fill the slots above in order, so clipx0/clipy0 become the first image's width
		// and height and x0/y0 its clip origin. The timer starts at 0.
		int[] entry = {img0, x, y, clipx0, clipy0, 0, img1, clipx1, clipy1, x0, y0, cx, cy};
		Vjie.addElement(entry);
	}

	public void drawYesOrNo(boolean drawLeft, boolean drawRight, int lev) {
		if (drawLeft) {
			// Buttons sit in the bottom 32 px. The right one starts at 480 - 73 = 407.
			drawButton(0, Map.setOffX, Map.setOffY + 320 - 32, lev);
		}
		if (drawRight) {
			drawButton(1, Map.setOffX + 480 - 73, Map.setOffY + 320 - 32, lev);
		}
	}

	public void bitmapShow(int lev) {
		// Tiles image 130 on a 120x160 grid (x 0 to 360, y 0 or 160) to cover the whole 480x320
		// screen.
		Tools.addObject(130, Map.setOffX + 0, Map.setOffY + 0, 0, (byte) 0, lev);
		Tools.addObject(130, Map.setOffX + 120, Map.setOffY + 0, 0, (byte) 0, lev);
		Tools.addObject(130, Map.setOffX + 0, Map.setOffY + 160, 0, (byte) 0, lev);
		Tools.addObject(130, Map.setOffX + 120, Map.setOffY + 160, 0, (byte) 0, lev);
		Tools.addObject(130, Map.setOffX + 240, Map.setOffY + 0, 0, (byte) 0, lev);
		Tools.addObject(130, Map.setOffX + 360, Map.setOffY + 0, 0, (byte) 0, lev);
		Tools.addObject(130, Map.setOffX + 240, Map.setOffY + 160, 0, (byte) 0, lev);
		Tools.addObject(130, Map.setOffX + 360, Map.setOffY + 160, 0, (byte) 0, lev);
	}

	public void DrawSave(Canvas g, Paint p) {
		engine.DrawGame(g, p);
		Tools.addObject((byte) 1, Map.setOffX, Map.setOffY + 320 - 70, 480, 70, true, 0, -16754504, 2000);
		Tools.addObject((byte) 1, Map.setOffX + 2, Map.setOffY + 320 - 67, 476, 66, true, 0, -16250872, 2000);
		Tools.addObject((byte) 4, 20, "\u662f\u5426\u4fdd\u5b58\u6e38\u620f\u8fdb\u5ea6\uff1f", Map.setOffX + 150,
				Map.setOffY + 258 + 20, 0, -3739591, 2001);
		Tools.addObject((byte) 4, 20, "\u786e\u5b9a", Map.setOffX + 4, Map.setOffY + 320 - 2 - 20, 0, -1118482, 2000);
		Tools.addObject((byte) 4, 20, "\u8fd4\u56de", Map.setOffX + 480 - 4 - 40, Map.setOffY + 320 - 2 - 20, 0,
				-1118482, 2000);
	}

	public void DrawBuyDao(Canvas g, Paint p) {
		// Opened from the game, it draws the scene with a prompt hidden every third frame.
		// Otherwise it draws the prop menu with pointer 3 and sub-pointer 0.
		if (lastStatus == 7) {
			engine.DrawGame(g, p);
			if (gameTime % 3 != 0) {
				drawImgChar("\u70b9\u51fb\u786e\u8ba4\u88c5\u5907", Map.setOffX + 207, Map.setOffY + 320 - 3, 3000);
			}
		} else {
			index = 3;
			propIndex = 0;
			DrawPropMenu(g, p);
		}
		Tools.addObject((byte) 1, Map.setOffX, Map.setOffY + 320 - 110, 480, 110, true, 0, -16754504, 2000);
		Tools.addObject((byte) 1, Map.setOffX + 2, Map.setOffY + 320 - 107, 476, 106, true, 0, -16250872, 2000);
		Tools.addObject((byte) 4, 20,
				"\u795e\u5668\uff01\u8d85\u70ab\u7684\u9020\u578b\uff01\u8d85\u5f3a\u7684\u653b\u51fb\uff01\u4e00\u52b3\u6c38",
				Map.setOffX + 20 + 40, Map.setOffY + 216 + 20, 0, -3739591, 2001);
		Tools.addObject((byte) 4, 20, "\u9038\uff0c\u901a\u5173\u5fc5\u5907\uff01", Map.setOffX + 20 + 40,
				Map.setOffY + 216 + 40, 0, -3739591, 2001);
		Tools.addObject((byte) 4, 20, "\u786e\u5b9a", Map.setOffX + 4, Map.setOffY + 320 - 2 - 20, 0, -1118482, 2000);
		Tools.addObject((byte) 4, 20, "\u8fd4\u56de", Map.setOffX + 480 - 4 - 40, Map.setOffY + 320 - 2 - 20, 0,
				-1118482, 2000);
		// Frame counter for this dialog, capped at 100.
		index++;
		if (index > 100) {
			index = 100;
		}
	}

}
