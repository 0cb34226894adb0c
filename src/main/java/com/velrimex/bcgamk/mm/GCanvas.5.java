package com.velrimex.bcgamk.mm;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import java.io.IOException;

/**
 * 游戏显示类
 */
public final class GCanvas extends SurfaceView implements
		SurfaceHolder.Callback, View.OnTouchListener, GestureDetector.OnGestureListener {

	static byte LoadInfo;
	static byte withStatus;
	static int textIndex;
	/**
	 * 当前状态
	 */
	static byte gameStatus = -4;
	/**
	 * 上一个状态
	 */
	static byte lastStatus = -4;
	static byte nextStatus = -4;
	static int index = 0;
	static int[] alfCol;
	Engine engine;
	Role gameRole;
	private final Paint paint;

	public void DrawLoad(Canvas g, Paint p) throws IOException {
		String[] LoadInfoStr = new String[2];
		if (Engine.gameRank != 0) {
			// A non-zero rank resets the map offset so the loading screen draws from the origin.
			Map.setOff(0, 0);
		}
		drawCleanScreen(g, 0xFF000000, p);
		// 加载界面的提示文字
		switch (LoadInfo) {
		case 0:
			LoadInfoStr[0] = "\u8d85\u5e05\u8d85\u723d\u6700\u5f3a\u7684\u6b66\u5668";
			LoadInfoStr[1] = "\u5728\u6b66\u5668\u754c\u9762\u88c5\u5907\u4e0a\u5427";
			break;
		case 1:
			LoadInfoStr[0] = "\u8d2d\u4e70\u5546\u57ce\u4e2d\u7684\u529f\u80fd\u53ef";
			LoadInfoStr[1] = "\u4ee5\u73a9\u5f97\u66f4\u52a0\u723d\u5feb";
			break;
		case 2:
			LoadInfoStr[0] = "\u89c9\u5f97\u5347\u7ea7\u53d8\u6162\u4e86\uff1f\u76f4";
			LoadInfoStr[1] = "\u63a5\u63d0\u5347\uff15\u7ea7\u5427";
			break;
		case 3:
			LoadInfoStr[0] = "\u70b9\u51fb\u6218\u8f66\u56fe\u6807\u6362\u4e0a\u9177";
			LoadInfoStr[1] = "\u5e05\u7684\u70c8\u7130\u6218\u8f66";
			break;
		case 4:
			LoadInfoStr[0] = "\u5173\u95ed\u6e38\u620f\u97f3\u4e50\u53ef\u4f7f";
			LoadInfoStr[1] = "\u6e38\u620f\u66f4\u6d41\u7545";
			break;
		default:
			LoadInfoStr[0] = "";
			LoadInfoStr[1] = "";
			break;
		}
		Tools.drawClipImage(g, 151, 240 - Tools.getImage(151).getWidth() / 2, 30, 0, 0,
				Tools.getImage(151).getWidth() - 1, Tools.getImage(151).getHeight() - 1, 0, 0, -1);
		// A 7 px wide strip of image 151 is redrawn at a moving source x, gameTime % 27 * 7, which
		// ranges from 0 to 182. At gameTime 30 it is 21.
		Tools.drawClipImage(g, 151, (480 - Tools.getImage(151).getWidth()) / 2 + gameTime % 27 * 7 + 1, 30,
				gameTime % 27 * 7, 0, 7, 132, 0, 0, -1);
		Tools.addObject((byte) 1, Map.setOffX, Map.setOffY + 225, 480, 20, true, 0, -11383213, 0);
		// 摩托车随帧抖动的横向偏移
		short[] offX = new short[3];
		offX[1] = -7;
		offX[2] = -21;
		// The bike advances 23 px per loading step, from -80 at step 0 to 242 at step 14.
		short MotoX = (short) (index * 23 - 80 + Map.setOffX);
		short MotoY = (short) (Map.setOffY + 230);
		// The jitter offsets 0, -7 and -21 pair with animation frames 0, 1 and 2.
		Tools.DrawFrame_B_JAVA(114, gameRole.DfqMotoFrame, gameRole.DfqMotoClip, offX[gameTime % 3] + MotoX,
				MotoY - 51, gameTime % 3, 0, 1);
		if (gameTime % 4 == 0) {
			Tools.addObject(128, MotoX - 22, MotoY, 0, 0, 27, 14, 2, (byte) 0, 1);
			Tools.addObject(128, MotoX - 22 + 60, MotoY + 2, 0, 0, 27, 14, 2, (byte) 0, 1);
		} else if (gameTime % 4 == 1) {
			Tools.addObject(128, MotoX - 22, MotoY, 0, 14, 22, 12, 2, (byte) 0, 1);
			Tools.addObject(128, MotoX - 22 + 60, MotoY + 2, 0, 14, 22, 12, 2, (byte) 0, 1);
		} else if (gameTime % 4 == 2) {
			Tools.addObject(128, MotoX - 22, MotoY, 22, 14, 12, 9, 2, (byte) 0, 1);
			Tools.addObject(128, MotoX - 22 + 60, MotoY + 2, 22, 14, 12, 9, 2, (byte) 0, 1);
		}
		int dy = 6;
		Tools.addObject((byte) 4, 20, "\u5c0f\u63d0\u793a\uff1a", Map.setOffX + 5, Map.setOffY + 320 - 1 - 60 + dy, 0,
				-1, 2);
		Tools.addObject((byte) 4, 20, LoadInfoStr[0], Map.setOffX + 5, Map.setOffY + 320 - 1 - 40 + dy, 0, -1, 2);
		Tools.addObject((byte) 4, 20, LoadInfoStr[1], Map.setOffX + 5, Map.setOffY + 320 - 1 - 20 + dy, 0, -1, 2);
		// 分步初始化游戏，完成后切换状态
		if (engine.InitGame(index)) {
			index = 0;
			// NextInt(100) % 5 yields 0 to 4, matching the five tip cases. The default case is
			// reached only if LoadInfo is set elsewhere.
			LoadInfo = (byte) (Tools.NextInt(100) % 5);
			if (Engine.gameRank == 0) {
				setST((byte) 18);
				textIndex = 0;
				startInfoPage = 0;
				Tools.removeAllImage();
			} else {
				setST((byte) 19);
				Tools.removeAllImage();
			}
		} else if (!Message.isrun) {
			index++;
		}
	}

	private void drawLoad(int i, int lalala) {
		index++;
	}

	public static void setST(byte st) {
		// index is kept only for the move from status 99 to 28. Every other transition restarts
		// the step counter at 0.
		if (gameStatus != 99 || st != 28) {
			index = 0;
		}
		tempTime = 0;
		if (st == 14) {
			LoadInfo = (byte) (Tools.NextInt(100) % 5);
		}
		lastStatus = gameStatus;
		// withStatus is always 1 in this overload, so the case 1 branch runs: gameStatus and
		// nextStatus both become st, and the fade restarts.
		withStatus = 1;

		switch (withStatus) {
		case 0:
			gameStatus = st;
			isSkip = false;
			break;
		case 1:
			gameStatus = st;
			nextStatus = st;
			alfIndex = 0;
			isSkip = true;
			break;
		case 2:
			nextStatus = st;
			alfIndex = 0;
			isSkip = true;
			break;
		default:
			break;
		}
	}
	
	/**
	 * way picks the transition. 0 switches at once without skip. 1 switches, sets nextStatus and
	 * restarts the fade. 2 only queues nextStatus and leaves gameStatus as it is. Any other value
	 * changes only lastStatus and withStatus. Unlike the one-argument version, this never resets
	 * tempTime or re-rolls LoadInfo.
	 */
	public static void setST(byte st,int way) {
		index = 0;
		lastStatus = gameStatus;
		withStatus = (byte) way;

		switch (withStatus) {
		case 0:
			gameStatus = st;
			isSkip = false;
			break;
		case 1:
			gameStatus = st;
			nextStatus = st;
			alfIndex = 0;
			isSkip = true;
			break;
		case 2:
			nextStatus = st;
			alfIndex = 0;
			isSkip = true;
			break;
		default:
			break;
		}
	}

	static byte alfIndex;

	public static boolean drawChangeStatusEffect() {
		
		// The fade table is read backward when withStatus is 1 and forward otherwise. alfIndex
		// runs from 0 to alfCol.length - 1, and the method returns true once per full pass, then
		// starts again. With a length of 5 and withStatus 1, it reads entries 4, 3, 2, 1, 0.
		// alfCol must be set and non-empty.
		int alf = alfCol[withStatus == 1 ? alfCol.length  - 1 - alfIndex
				: alfIndex];
		boolean r = false;
		if (++alfIndex >= alfCol.length ) {
			alfIndex = 0;
			r = true;
		}
		return r;
	}

	/**
	 * 白屏后切换到下一状态
	 * 
	 * @param g
	 *            [传入画布的引入]
	 */
	private void drawSP(Canvas g, Paint p) {
		drawCleanScreen(g, 0xFFFFFFFF, p);
		// This is true on the first call, so the blank screen shows for one frame.
		if (++index >= 1) {
			setST((byte) -3);
		}
	}

	private void drawCP(Canvas g, Paint p) {
		drawCleanScreen(g, 0xFF000000, p);
		if (++index >= 1) {
			setST((byte) -2);
		}
	}

	/**
	 * 根据传入的参数绘制出keyinfo
	 * 
	 * @param leftIndex
	 *            [传入的keyinfo的左下角的索引值]
	 * @param rightIndex
	 *            [传入的keyinfo的右下角的索引值]
	 */
	public void DrawKeyInfo(int leftIndex, int rightIndex,int trans,int layer) {
		if ((leftIndex >= 0 && leftIndex < KeyInfo.length)) {
			Tools.addObject((byte) 4, 20, KeyInfo[leftIndex], Map.setOffX, Map.setOffY + 320 - 20, 0,
					trans, layer);
		}
		
		if (rightIndex >= 0 && rightIndex < KeyInfo.length) {
			// This right-aligns at 20 px per character. "返回" has 2 characters, so x = 480 - 40 =
			// 440.
			Tools.addObject((byte) 4, 20, KeyInfo[rightIndex], Map.setOffX + 480 - KeyInfo[rightIndex].length() * 20, Map.setOffY
					+ 320 - 20, 0, trans, layer);
		}
	}

	public void DrawSetup(Canvas g,Paint p) {
		drawCleanScreen(g, 0xFF000000, p);
		
		DrawSystemBg();
		Tools.addObject(202, Map.setOffX + 76 - 52 + 22, Map.setOffY + 83,
				0, 0, 40, 29, 2, (byte) 0, 2);
		Tools.addObject(202, Map.setOffX + 110 - 52 + 22, Map.setOffY + 83,
				10, 0, 20, 29, 2, (byte) 0, 2);
		Tools.addObject(202, Map.setOffX + 124 - 52 + 22, Map.setOffY + 83,
				0, 0, 40, 29, 2, (byte) 1, 2);

		Tools.addObject(152, Map.setOffX + 51, Map.setOffY + 90 - 24, 0,
				42, 77, 14, 0, (byte) 0, 2);
		// The cursor sits at y 130 + index * 40, so index must be 0 or 1 on this screen.
		Tools.addObject(203,
				Map.setOffX + 188 + (2 - gameTime % 4) - 33, Map.setOffY
						+ 130 + index * 40, 0, (byte) 0, 2);
		
		for (int i = 0; i < 2; i++) {
			Tools.addObject(197, Map.setOffX + 240, Map.setOffY
					+ 145 + i * 40, 0, index == i ? 0 : 27, 100, 27, 4, (byte) 0,
					2);
		}
		Tools.addObject((byte) 4, 20, "\u58f0\u97f3\u5f00\u542f", Map.setOffX + 240 - 40, Map.setOffY + 153, 0,
				-3739591, 3);
		Tools.addObject((byte) 4, 20, "\u58f0\u97f3\u5173\u95ed", Map.setOffX + 240 - 40, Map.setOffY + 193, 0,
				-3739591, 3);
		
		// 提示文字闪烁
		if (gameTime % 3 != 0) {
				Tools.addObject((byte) 4, 20, "关闭音乐游戏更流畅", Map.setOffX + 150, Map.setOffY
							+ 320 - 30 - 40, 0, -256, 3000);
		}else{
				Tools.addObject((byte) 4, 20, "关闭音乐游戏更流畅", Map.setOffX + 150, Map.setOffY
							+ 320 - 30 - 40, 0, -8947968, 3000);
		}
		drawYesOrNo(true, true);
	}

	/**
	 * 绘制yesOrNo方法 <br>
	 * <br>
	 * 
	 * @param leftSw
	 *            [是否绘制左侧按钮]
	 * @param rightSw
	 *            [是否绘制右侧按钮]
	 */
	public void drawYesOrNo(boolean leftSw, boolean rightSw) {
		if (leftSw)
			drawButton(0, Map.setOffX,
					Map.setOffY + 320 - 32,1);
		if (rightSw)
			drawButton(1,
					Map.setOffX + 480 - 73,
					Map.setOffY + 320 - 32,1);

	}

	/**
	 * 绘制游戏系统背景
	 */
	public void DrawSystemBg() {

		Tools.addObject(5, Map.setOffX, Map.setOffY, 0, (byte) 0, 0);
		byte[] context = new byte[2];
		context[1] = 1;

		for (int i = 0; i < 2; i++) {

			Tools.addObject(16, Map.setOffX + (i == 0 ? 0 : 196) + 44,
					Map.setOffY + 80, 0, context[i], 1);

		}
	}

	static boolean isSkip;
	private String[] info;
	private int startInfoPage = 0;
	String[] KeyInfo = new String[] { "确定", "返回", "是", "否", "购买", " " };

	public void drawQuit(Canvas g, Paint p) {
		drawCleanScreen(g, 0xff000000, p);

		Tools.addObject((byte) 4, 20, "确认退出游戏?", Map.setOffX + 240 - 60, Map.setOffY
				+ 160, 0, -1, 1);
		Tools.addObject((byte) 4, 20, "是", Map.setOffX + 5, Map.setOffY + 300, 0, -1,
				1);
		Tools.addObject((byte) 4, 20, "否", Map.setOffX + 455, Map.setOffY + 300, 0,
				-1, 1);
		
	}

	static String[] gamename;
	static String[] gameInfo;
	int index1;

	byte moreTimeIndex;

	public void drawYesNo(String valueLeft, String valueRight) {
		if (valueLeft != null){
			Tools.addObject((byte) 4, 20, valueLeft, Map.setOffX + 2,
					Map.setOffY + 320 - 2 - 20, 0, -1879, 500);
		}

		if (valueRight != null){
			Tools.addObject((byte) 4, 20, valueRight, Map.setOffX + 480 - 2 - valueRight.length() * 20,Map.setOffY + 320 - 2 - 20, 0, -1879, 500);
		}
	}
	
	public void drawButton(int id,int px,int py,int alf){
		Tools.addObject(200,px, py, 0,id == 0 ? 0 : 32, 73, 32, 0, (byte) 0, alf);
	}

	static int drawMax;

	public void DrawMenu(Canvas g,Paint p) {

		drawCleanScreen(g, 0xFF000000, p);

		Tools.drawClipImage(g, 148, 0, 0, 0, 0, Tools.getImage(148).getWidth(),
				Tools.getImage(148).getHeight(), 0, 0, 0xFFFFFFFF);

		Tools.drawClipImage(g, 151, 240, 0, 0, 0, Tools.getImage(151).getWidth() - 1,
				Tools.getImage(151).getHeight() - 1, 3, 0, 0xFFFFFFFF);

		Tools.drawClipImage(g, 149, 140 + (2 - gameTime % 4) * 2, 260, 0, 0,
				Tools.getImage(149).getWidth() - 1, Tools.getImage(149).getHeight() - 1, 0, 1, 0xFFFFFFFF);
		Tools.drawClipImage(g, 149, 311 - (2 - gameTime % 4) * 2, 260, 0, 0,
				Tools.getImage(149).getWidth() - 1, Tools.getImage(149).getHeight() - 1, 0, 0, 0xFFFFFFFF);

		Tools.drawClipImage(g, 150, 175, 269, 0, 0, Tools.getImage(150).getWidth() - 1,
				Tools.getImage(150).getHeight() - 1, 0, 0, 0xFFFFFFFF);
		int y = 0;
		int[] context1;

		// 菜单项对应的图片行
		if (Engine.gameRank != 0) {
			context1 = new int[6];
			context1[0] = 1;
			context1[2] = 2;
			context1[3] = 3;
			context1[4] = 4;
			context1[5] = 5;
		} else {
			context1 = new int[6];
			context1[1] = 1;
			context1[2] = 2;
			context1[3] = 3;
			context1[4] = 4;
			context1[5] = 5;
		}

		// index must be 0 to 5. For a non-zero rank, index 0 shows row 1 and index 1 shows row 0.
		// For rank 0, each index shows its own row.
		y = context1[index];
		Tools.drawClipImage(g, 152, 201, 275, 0, y * 14, 77, 14, 0, 0,
				0xFFFFFFFF);

	}

	public void drawAll(Canvas g) {
		sort();
		drawMax = Tools.max_obj;
		for (int i = 0; i < Tools.max_obj; i++) {
			Tools.drawMe(g, Tools.drawObj[i],paint);
		}
		// The queue is emptied after drawing, so every object must be added again each frame.
		// drawMax keeps the count of the last frame.
		Tools.max_obj = 0;
	}
	
	/**
	 * 按绘制层级对绘制对象做插入排序
	 */
	private void sort() {

		int i, j, tmp;

		// This is an insertion sort with a strict comparison, so objects on equal levels keep the
		// order they were added in. Within a layer, later objects draw on top.
		for (i = 1; i < Tools.max_obj; ++i) {

			if (Tools.drawLevel[Tools.drawObj[i]] < Tools.drawLevel[Tools.drawObj[i - 1]]) {

				tmp = Tools.drawObj[i];

				j = i - 1;

				do

				{

					Tools.drawObj[j + 1] = Tools.drawObj[j];

					--j;

				}

				while (j >= 0 && Tools.drawLevel[tmp] < Tools.drawLevel[Tools.drawObj[j]]);

				Tools.drawObj[j + 1] = tmp;

			}

		}

	}


	static int tempTime;

	int g_pages, g_start;

	public void DrawHelp(Canvas g, Paint p,String[] infos) {

		int[] NumData;

		// These are ten groups of four values. The first value steps by 7 from 7 to 70, followed
		// by 0, 7 and 9, matching 7×9 cells of image 161. The cell at x 0 is drawn on its own
		// between the two page numbers.
		NumData = new int[40];
		NumData[0] = 7;
		NumData[2] = 7;
		NumData[3] = 9;
		NumData[4] = 14;
		NumData[6] = 7;
		NumData[7] = 9;
		NumData[8] = 21;
		NumData[10] = 7;
		NumData[11] = 9;
		NumData[12] = 28;
		NumData[14] = 7;
		NumData[15] = 9;
		NumData[16] = 35;
		NumData[18] = 7;
		NumData[19] = 9;
		NumData[20] = 42;
		NumData[22] = 7;
		NumData[23] = 9;
		NumData[24] = 49;
		NumData[26] = 7;
		NumData[27] = 9;
		NumData[28] = 56;
		NumData[30] = 7;
		NumData[31] = 9;
		NumData[32] = 63;
		NumData[34] = 7;
		NumData[35] = 9;
		NumData[36] = 70;
		NumData[38] = 7;
		NumData[39] = 9;

		drawCleanScreen(g, 0xFF000000, p);

		DrawSystemBg();

		Tools.addObject(202, Map.setOffX + 76 - 52 + 22, Map.setOffY + 83,
				0, 0, 40, 29, 2, (byte) 0, 2);
		Tools.addObject(202, Map.setOffX + 110 - 52 + 22,Map.setOffY  + 83,
				10, 0, 20, 29, 2, (byte) 0, 2);
		Tools.addObject(202, Map.setOffX + 124 - 52 + 22, Map.setOffY + 83,
				0, 0, 40, 29, 2, (byte) 1, 2);
		if (gameStatus == 5) {
			Tools.addObject(152, Map.setOffX + 51, Map.setOffY + 90 - 24, 0,
					28, 77, 14, 0, (byte) 0, 2);
		}
		if (gameStatus == 6) {
			Tools.addObject(152, Map.setOffX + 51, Map.setOffY + 90 - 24, 0,
					56, 77, 14, 0, (byte) 0, 2);
		}

		// 每页6行，页码循环
		g_pages = (infos.length - 1) / 6 + 1;
		if (tempTime >= g_pages || tempTime < 0) {
			tempTime = (tempTime + g_pages) % g_pages;
		}

		g_start = tempTime * 6;
		for (short i = 0; i < 6 && g_start + i < infos.length; i++) {
			// Centring assumes 20 px per character, using integer division. A length of 7 gives
			// 240 - 3 * 20 = 180, so odd lengths sit 10 px right.
			Tools.addObject((byte) 4, 20, infos[g_start + i], Map.setOffX + 240 - infos[g_start + i].length()/2 * 20, Map.setOffY
					+ i * 23 + 110, 0, -3739591, 3);
			if (gameStatus == 5) {
				// These help lines get an icon beside them only in status 5.
				if (g_start + i == 11) {
					Tools.addObject(24, Map.setOffX + 240 - infos[g_start + i].length()/2 * 20 + 100,
							Map.setOffY + i * 20 + 90, 106, 0, 53, 51, 0, (byte) 0,
							3);
				}
				if (g_start + i == 13) {
					Tools.addObject(24, Map.setOffX + 240 - infos[g_start + i].length()/2 * 20 + 140,
							Map.setOffY + i * 20 + 80, 212, 0, 53, 51, 0, (byte) 0,
							3);
				}
				if (g_start + i == 15) {
					Tools.addObject(30,Map.setOffX + 240 - infos[g_start + i].length()/2 * 20 + 100,
							Map.setOffY + i * 20 + 77, 0, 0, 60, 61, 0, (byte) 0,
							3);
				}
				if (g_start + i == 17) {
					Tools.addObject(24, Map.setOffX + 240 - infos[g_start + i].length()/2 * 20 + 100,
							Map.setOffY + i * 20 + 97, 0, 0, 53, 51, 0, (byte) 0,
							3);
				}
				if (g_start + i == 24) {
					Tools.addObject(24, Map.setOffX + 240 - infos[g_start + i].length()/2 * 20 + 120,
							Map.setOffY + i * 20 + 82, 159, 0, 53, 51, 0, (byte) 0,
							3);
				}
				if (g_start + i == 26) {
					Tools.addObject(24, Map.setOffX + 240 - infos[g_start + i].length()/2 * 20 + 180,
							Map.setOffY + i * 20 + 85, 53, 0, 53, 51, 0, (byte) 0,
							3);
				}
			}
		}

		// The left arrow is hidden on the first page and the right arrow on the last.
		if (tempTime + 1 != 1) {
			Tools.addObject(203, Map.setOffX + 190, Map.setOffY + 233, 0, (byte) 1, 2);
		}

		if (tempTime + 1 != g_pages) {
			Tools.addObject(203, Map.setOffX + 140 + 119, Map.setOffY + 233, 0, (byte) 0,
					2);
		}

		Tools.addObject(161, Map.setOffX + 116 + 119, Map.setOffY + 250, 0, 0, 7, 9, 2, (byte) 0,
				3);
		Tools.drawnum(161, tempTime + 1, Map.setOffX + 110 + 119, Map.setOffY + 241, NumData, 0, 2,
				0, 3);
		Tools.drawnum(161, g_pages, Map.setOffX + 131 + 119, Map.setOffY + 241, NumData, 0, 2, 0,
				3);
		drawButton(1, Map.setOffX + 480 - 73, Map.setOffY + 320 - 32,1);
		
	}

	public void moreGameDraw(Canvas g,Paint p,int offx,int offy) {
		drawCleanScreen(g, 0xff000000, p);
			Tools.addObject(index1 + 3 + 154, offx + 152, offy + 30, 0,
					(byte) 0, 1);// 显示小图
		Tools.addObject((byte) 4, 20, gamename[index1], offx + 150,offy + 100, 0, -1, 1);

		String[] info = changeString(gameInfo[index1], 10);

		for (int i = 0; i < info.length; i ++) {
			Tools.addObject((byte) 4, 20, info[i], offx + 140,offy + 130 + i * 20, 0, -1, 1);
		}

		Tools.addObject(156, offx + 160,offy + 30 + 165 + 10, 0,(byte) 0, 1);
		Tools.addObject(155, offx + 187, offy + 255, 0, (byte) 0, 1);
		Tools.addObject((byte) 1,offx  + 190, offy + 258, moreTimeIndex * 2,
				3, true, 0, 0xFFFF0000, 1);
		// The arrows shift 1 px outward for two of every four frames.
		Tools.addObject(154, offx + 3 + (index % 4 < 2 ? 0 : -1),
				offy + 220, 0,(byte) 0, 1);
		Tools.addObject(154, offx + 480 - 18
				+ (index % 4 < 2 ? 0 : 1), offy + 220, 0,(byte) 1, 1);
		// 进度条走满后切换到下一个游戏
		moreTimeIndex++;
		// 51 frames per game, with the bar growing 2 px per frame up to 100 px. After the last
		// name it wraps to 0.
		if (moreTimeIndex > 50) {
			moreTimeIndex = 0;
			index1 = (index1 == gamename.length - 1 ? 0 : index1 + 1);
		}
		drawYesNo("免费下载", "返回菜单");
	}

	private void drawSound(Canvas g,Paint p){
		drawCleanScreen(g, 0xFF000000, p);
		
		Tools.addObject((byte) 4, 20, "是否开启声音?", Map.setOffX + 170, 170, 0,-1, 10);
		Tools.addObject(177, Map.setOffX + 240, Map.setOffY + 120, 3, (byte) 0,10);
		DrawKeyInfo(2, 3,-1,10);
	}

	static int gameTime = 0;
}
