package com.velrimex.bcgamk.mm;

import java.io.IOException;
import java.util.Vector;

/**
 * Drives level setup in numbered stages through InitGame and places each level's gold pickups once
 * per mapped level number.
 */
public final class Engine {
	static int gameRank = 0;
	public byte AttackCount, AttackCountTime;
	public byte showKeyTime, showAttackKey, comBoSuccess;
	/**
	 * The static containers are shared by every Engine instance, so InitGame stage 0 must empty
	 * them or the previous level's entries carry over.
	 */
	static Vector EventV = new Vector();
	public boolean EventCtrl;
	public boolean isEvent;
	public boolean canCombo;
	public byte payKeyIndex;
	static Vector ShanGuangEff1 = new Vector();
	static Vector ShanGuangEff2 = new Vector();
	static Vector ShanGuangEff3 = new Vector();
	/**
	 * Holds one flag per level 0..60, set to 1 once that level's gold has been placed, so
	 * reloading a level does not place its gold again.
	 */
	public byte[] isInitGold = new byte[61];
	public short[] face = new short[3];
	public boolean RoleIsDrive;
	public short addHpnum, addMpnum;
	public short[] NvZhuProp = new short[3];
	public short eventIndex;

	GCanvas canvas;

	Role MainRole;

	/**
	 * Each row of the table is {type, x, y}. Types 0, 1 and 2 become effects 26, 27 and 28. Any
	 * other type is skipped.
	 */
	public void InitGold(short GameRank) {
		short[][] GoldXY;
		byte GoldNum;
		// 26 rows fit the largest layout, which is level 55 with 26 entries. A layout with more
		// entries needs a bigger table.
		GoldXY = new short[26][3];
		switch (GameRank) {
		case 3:
			GoldNum = 6;
			GoldXY[0][0] = 1;
			GoldXY[0][1] = 100;
			GoldXY[0][2] = 190;

			GoldXY[1][0] = 1;
			GoldXY[1][1] = 100;
			GoldXY[1][2] = 210;

			GoldXY[2][0] = 1;
			GoldXY[2][1] = 480;
			GoldXY[2][2] = 240;

			GoldXY[3][0] = 2;
			GoldXY[3][1] = 530;
			GoldXY[3][2] = 240;

			GoldXY[4][0] = 2;
			GoldXY[4][1] = 580;
			GoldXY[4][2] = 240;

			GoldXY[5][0] = 1;
			GoldXY[5][1] = 630;
			GoldXY[5][2] = 240;
			break;
		case 4:
			GoldNum = 13;
			GoldXY[0][0] = 0;
			GoldXY[0][1] = 60;
			GoldXY[0][2] = 238;

			GoldXY[1][0] = 0;
			GoldXY[1][1] = 80;
			GoldXY[1][2] = 218;

			GoldXY[2][0] = 0;
			GoldXY[2][1] = 100;
			GoldXY[2][2] = 198;

			GoldXY[3][0] = 0;
			GoldXY[3][1] = 120;
			GoldXY[3][2] = 178;

			GoldXY[4][0] = 0;
			GoldXY[4][1] = 160;
			GoldXY[4][2] = 178;

			GoldXY[5][0] = 0;
			GoldXY[5][1] = 200;
			GoldXY[5][2] = 178;

			GoldXY[6][0] = 0;
			GoldXY[6][1] = 240;
			GoldXY[6][2] = 178;

			GoldXY[7][0] = 0;
			GoldXY[7][1] = 280;
			GoldXY[7][2] = 178;

			GoldXY[8][0] = 0;
			GoldXY[8][1] = 320;
			GoldXY[8][2] = 178;

			GoldXY[9][0] = 0;
			GoldXY[9][1] = 360;
			GoldXY[9][2] = 178;

			GoldXY[10][0] = 0;
			GoldXY[10][1] = 380;
			GoldXY[10][2] = 198;

			GoldXY[11][0] = 0;
			GoldXY[11][1] = 400;
			GoldXY[11][2] = 218;

			GoldXY[12][0] = 0;
			GoldXY[12][1] = 420;
			GoldXY[12][2] = 238;
			break;
		case 5:
			GoldNum = 2;
			GoldXY[0][0] = 0;
			GoldXY[0][1] = 350;
			GoldXY[0][2] = 200;

			GoldXY[1][0] = 2;
			GoldXY[1][1] = 430;
			GoldXY[1][2] = 200;
			break;
		case 6:
			GoldNum = 1;
			GoldXY[0][0] = 2;
			GoldXY[0][1] = 620;
			GoldXY[0][2] = 200;
			break;
		case 11:
			GoldNum = 12;
			GoldXY[0][0] = 1;
			GoldXY[0][1] = 108;
			GoldXY[0][2] = 215;

			GoldXY[1][0] = 2;
			GoldXY[1][1] = 148;
			GoldXY[1][2] = 215;

			GoldXY[2][0] = 1;
			GoldXY[2][1] = 78;
			GoldXY[2][2] = 260;

			GoldXY[3][0] = 2;
			GoldXY[3][1] = 118;
			GoldXY[3][2] = 260;

			GoldXY[4][0] = 1;
			GoldXY[4][1] = 390;
			GoldXY[4][2] = 200;

			GoldXY[5][0] = 2;
			GoldXY[5][1] = 430;
			GoldXY[5][2] = 195;

			GoldXY[6][0] = 2;
			GoldXY[6][1] = 390;
			GoldXY[6][2] = 220;

			GoldXY[7][0] = 1;
			GoldXY[7][1] = 430;
			GoldXY[7][2] = 215;

			GoldXY[8][0] = 1;
			GoldXY[8][1] = 390;
			GoldXY[8][2] = 240;

			GoldXY[9][0] = 2;
			GoldXY[9][1] = 430;
			GoldXY[9][2] = 235;

			GoldXY[10][0] = 2;
			GoldXY[10][1] = 390;
			GoldXY[10][2] = 260;

			GoldXY[11][0] = 1;
			GoldXY[11][1] = 430;
			GoldXY[11][2] = 255;
			break;
		case 12:
			GoldNum = 1;
			GoldXY[0][0] = 1;
			GoldXY[0][1] = 130;
			GoldXY[0][2] = 195;
			break;
		case 17:
			GoldNum = 23;
			GoldXY[0][0] = 0;
			GoldXY[0][1] = 150;
			GoldXY[0][2] = 180;

			GoldXY[1][0] = 0;
			GoldXY[1][1] = 190;
			GoldXY[1][2] = 180;

			GoldXY[2][0] = 0;
			GoldXY[2][1] = 230;
			GoldXY[2][2] = 180;

			GoldXY[3][0] = 0;
			GoldXY[3][1] = 270;
			GoldXY[3][2] = 180;

			GoldXY[4][0] = 0;
			GoldXY[4][1] = 150;
			GoldXY[4][2] = 210;

			GoldXY[5][0] = 0;
			GoldXY[5][1] = 150;
			GoldXY[5][2] = 240;

			GoldXY[6][0] = 0;
			GoldXY[6][1] = 150;
			GoldXY[6][2] = 270;

			GoldXY[7][0] = 0;
			GoldXY[7][1] = 270;
			GoldXY[7][2] = 210;

			GoldXY[8][0] = 0;
			GoldXY[8][1] = 270;
			GoldXY[8][2] = 240;

			GoldXY[9][0] = 0;
			GoldXY[9][1] = 270;
			GoldXY[9][2] = 270;

			GoldXY[10][0] = 0;
			GoldXY[10][1] = 490;
			GoldXY[10][2] = 180;

			GoldXY[11][0] = 0;
			GoldXY[11][1] = 530;
			GoldXY[11][2] = 180;

			GoldXY[12][0] = 0;
			GoldXY[12][1] = 570;
			GoldXY[12][2] = 180;

			GoldXY[13][0] = 0;
			GoldXY[13][1] = 610;
			GoldXY[13][2] = 180;

			GoldXY[14][0] = 0;
			GoldXY[14][1] = 610;
			GoldXY[14][2] = 210;

			GoldXY[15][0] = 0;
			GoldXY[15][1] = 490;
			GoldXY[15][2] = 240;

			GoldXY[16][0] = 0;
			GoldXY[16][1] = 530;
			GoldXY[16][2] = 240;

			GoldXY[17][0] = 0;
			GoldXY[17][1] = 570;
			GoldXY[17][2] = 240;

			GoldXY[18][0] = 0;
			GoldXY[18][1] = 610;
			GoldXY[18][2] = 240;

			GoldXY[19][0] = 0;
			GoldXY[19][1] = 490;
			GoldXY[19][2] = 270;

			GoldXY[20][0] = 0;
			GoldXY[20][1] = 530;
			GoldXY[20][2] = 270;

			GoldXY[21][0] = 0;
			GoldXY[21][1] = 570;
			GoldXY[21][2] = 270;

			GoldXY[22][0] = 0;
			GoldXY[22][1] = 610;
			GoldXY[22][2] = 270;
			break;
		case 20:
			GoldNum = 8;
			GoldXY[0][0] = 1;
			GoldXY[0][1] = 150;
			GoldXY[0][2] = 180;

			GoldXY[1][0] = 1;
			GoldXY[1][1] = 150;
			GoldXY[1][2] = 210;

			GoldXY[2][0] = 1;
			GoldXY[2][1] = 150;
			GoldXY[2][2] = 240;

			GoldXY[3][0] = 1;
			GoldXY[3][1] = 150;
			GoldXY[3][2] = 270;

			GoldXY[4][0] = 2;
			GoldXY[4][1] = 340;
			GoldXY[4][2] = 180;

			GoldXY[5][0] = 2;
			GoldXY[5][1] = 340;
			GoldXY[5][2] = 210;

			GoldXY[6][0] = 2;
			GoldXY[6][1] = 340;
			GoldXY[6][2] = 240;

			GoldXY[7][0] = 2;
			GoldXY[7][1] = 340;
			GoldXY[7][2] = 270;
			break;
		case 30:
			GoldNum = 4;
			GoldXY[0][0] = 1;
			GoldXY[0][1] = 600;
			GoldXY[0][2] = 235;

			GoldXY[1][0] = 2;
			GoldXY[1][1] = 630;
			GoldXY[1][2] = 260;

			GoldXY[2][0] = 1;
			GoldXY[2][1] = 685;
			GoldXY[2][2] = 260;

			GoldXY[3][0] = 2;
			GoldXY[3][1] = 710;
			GoldXY[3][2] = 235;
			break;
		case 31:
			GoldNum = 8;
			GoldXY[0][0] = 2;
			GoldXY[0][1] = 136;
			GoldXY[0][2] = 200;

			GoldXY[1][0] = 1;
			GoldXY[1][1] = 136;
			GoldXY[1][2] = 225;

			GoldXY[2][0] = 2;
			GoldXY[2][1] = 136;
			GoldXY[2][2] = 250;

			GoldXY[3][0] = 1;
			GoldXY[3][1] = 136;
			GoldXY[3][2] = 275;

			GoldXY[4][0] = 1;
			GoldXY[4][1] = 220;
			GoldXY[4][2] = 225;

			GoldXY[5][0] = 2;
			GoldXY[5][1] = 280;
			GoldXY[5][2] = 250;

			GoldXY[6][0] = 1;
			GoldXY[6][1] = 320;
			GoldXY[6][2] = 250;

			GoldXY[7][0] = 2;
			GoldXY[7][1] = 350;
			GoldXY[7][2] = 215;
			break;
		case 39:
			GoldNum = 12;
			GoldXY[0][0] = 0;
			GoldXY[0][1] = 140;
			GoldXY[0][2] = 215;

			GoldXY[1][0] = 0;
			GoldXY[1][1] = 170;
			GoldXY[1][2] = 215;

			GoldXY[2][0] = 0;
			GoldXY[2][1] = 200;
			GoldXY[2][2] = 215;

			GoldXY[3][0] = 0;
			GoldXY[3][1] = 230;
			GoldXY[3][2] = 215;

			GoldXY[4][0] = 0;
			GoldXY[4][1] = 260;
			GoldXY[4][2] = 215;

			GoldXY[5][0] = 0;
			GoldXY[5][1] = 290;
			GoldXY[5][2] = 215;

			GoldXY[6][0] = 0;
			GoldXY[6][1] = 220;
			GoldXY[6][2] = 215;

			GoldXY[7][0] = 0;
			GoldXY[7][1] = 350;
			GoldXY[7][2] = 215;

			GoldXY[8][0] = 0;
			GoldXY[8][1] = 380;
			GoldXY[8][2] = 215;

			GoldXY[9][0] = 0;
			GoldXY[9][1] = 410;
			GoldXY[9][2] = 215;

			GoldXY[10][0] = 0;
			GoldXY[10][1] = 440;
			GoldXY[10][2] = 215;

			GoldXY[11][0] = 0;
			GoldXY[11][1] = 580;
			GoldXY[11][2] = 215;
			break;
		case 44:
			GoldNum = 12;
			GoldXY[0][0] = 1;
			GoldXY[0][1] = 100;
			GoldXY[0][2] = 220;

			GoldXY[1][0] = 1;
			GoldXY[1][1] = 130;
			GoldXY[1][2] = 240;

			GoldXY[2][0] = 1;
			GoldXY[2][1] = 160;
			GoldXY[2][2] = 220;

			GoldXY[3][0] = 1;
			GoldXY[3][1] = 190;
			GoldXY[3][2] = 200;

			GoldXY[4][0] = 1;
			GoldXY[4][1] = 220;
			GoldXY[4][2] = 180;

			GoldXY[5][0] = 0;
			GoldXY[5][1] = 245;
			GoldXY[5][2] = 195;

			GoldXY[6][0] = 1;
			GoldXY[6][1] = 270;
			GoldXY[6][2] = 210;

			GoldXY[7][0] = 1;
			GoldXY[7][1] = 295;
			GoldXY[7][2] = 225;

			GoldXY[8][0] = 1;
			GoldXY[8][1] = 320;
			GoldXY[8][2] = 210;

			GoldXY[9][0] = 1;
			GoldXY[9][1] = 345;
			GoldXY[9][2] = 195;

			GoldXY[10][0] = 1;
			GoldXY[10][1] = 370;
			GoldXY[10][2] = 180;

			GoldXY[11][0] = 1;
			GoldXY[11][1] = 395;
			GoldXY[11][2] = 195;
			break;
		case 50:
			GoldNum = 14;
			GoldXY[0][0] = 0;
			GoldXY[0][1] = 80;
			GoldXY[0][2] = 215;

			GoldXY[1][0] = 0;
			GoldXY[1][1] = 110;
			GoldXY[1][2] = 215;

			GoldXY[2][0] = 0;
			GoldXY[2][1] = 140;
			GoldXY[2][2] = 215;

			GoldXY[3][0] = 0;
			GoldXY[3][1] = 170;
			GoldXY[3][2] = 215;

			GoldXY[4][0] = 0;
			GoldXY[4][1] = 200;
			GoldXY[4][2] = 195;

			GoldXY[5][0] = 0;
			GoldXY[5][1] = 200;
			GoldXY[5][2] = 215;

			GoldXY[6][0] = 0;
			GoldXY[6][1] = 200;
			GoldXY[6][2] = 235;

			GoldXY[7][0] = 0;
			GoldXY[7][1] = 230;
			GoldXY[7][2] = 215;

			GoldXY[8][0] = 0;
			GoldXY[8][1] = 260;
			GoldXY[8][2] = 195;

			GoldXY[9][0] = 0;
			GoldXY[9][1] = 260;
			GoldXY[9][2] = 215;

			GoldXY[10][0] = 0;
			GoldXY[10][1] = 260;
			GoldXY[10][2] = 235;

			GoldXY[11][0] = 0;
			GoldXY[11][1] = 290;
			GoldXY[11][2] = 215;

			GoldXY[12][0] = 0;
			GoldXY[12][1] = 320;
			GoldXY[12][2] = 215;

			GoldXY[13][0] = 0;
			GoldXY[13][1] = 350;
			GoldXY[13][2] = 215;
			break;
		case 55:
			GoldNum = 26;
			GoldXY[0][0] = 0;
			GoldXY[0][1] = 100;
			GoldXY[0][2] = 180;

			GoldXY[1][0] = 0;
			GoldXY[1][1] = 130;
			GoldXY[1][2] = 180;

			GoldXY[2][0] = 0;
			GoldXY[2][1] = 160;
			GoldXY[2][2] = 180;

			GoldXY[3][0] = 0;
			GoldXY[3][1] = 190;
			GoldXY[3][2] = 180;

			GoldXY[4][0] = 0;
			GoldXY[4][1] = 100;
			GoldXY[4][2] = 210;

			GoldXY[5][0] = 0;
			GoldXY[5][1] = 100;
			GoldXY[5][2] = 240;

			GoldXY[6][0] = 0;
			GoldXY[6][1] = 100;
			GoldXY[6][2] = 270;

			GoldXY[7][0] = 0;
			GoldXY[7][1] = 190;
			GoldXY[7][2] = 210;

			GoldXY[8][0] = 0;
			GoldXY[8][1] = 190;
			GoldXY[8][2] = 240;

			GoldXY[9][0] = 0;
			GoldXY[9][1] = 190;
			GoldXY[9][2] = 270;

			GoldXY[10][0] = 0;
			GoldXY[10][1] = 220;
			GoldXY[10][2] = 270;

			GoldXY[11][0] = 0;
			GoldXY[11][1] = 250;
			GoldXY[11][2] = 270;

			GoldXY[12][0] = 0;
			GoldXY[12][1] = 280;
			GoldXY[12][2] = 270;

			GoldXY[13][0] = 0;
			GoldXY[13][1] = 280;
			GoldXY[13][2] = 240;

			GoldXY[14][0] = 0;
			GoldXY[14][1] = 280;
			GoldXY[14][2] = 210;

			GoldXY[15][0] = 0;
			GoldXY[15][1] = 280;
			GoldXY[15][2] = 180;

			GoldXY[16][0] = 0;
			GoldXY[16][1] = 355;
			GoldXY[16][2] = 180;

			GoldXY[17][0] = 0;
			GoldXY[17][1] = 385;
			GoldXY[17][2] = 180;

			GoldXY[18][0] = 0;
			GoldXY[18][1] = 415;
			GoldXY[18][2] = 180;

			GoldXY[19][0] = 0;
			GoldXY[19][1] = 355;
			GoldXY[19][2] = 210;

			GoldXY[20][0] = 0;
			GoldXY[20][1] = 385;
			GoldXY[20][2] = 210;

			GoldXY[21][0] = 0;
			GoldXY[21][1] = 415;
			GoldXY[21][2] = 210;

			GoldXY[22][0] = 0;
			GoldXY[22][1] = 355;
			GoldXY[22][2] = 240;

			GoldXY[23][0] = 0;
			GoldXY[23][1] = 355;
			GoldXY[23][2] = 270;

			GoldXY[24][0] = 0;
			GoldXY[24][1] = 385;
			GoldXY[24][2] = 270;

			GoldXY[25][0] = 0;
			GoldXY[25][1] = 415;
			GoldXY[25][2] = 270;
			break;
		case 59:
			GoldNum = 4;
			GoldXY[0][0] = 1;
			GoldXY[0][1] = 140;
			GoldXY[0][2] = 200;

			GoldXY[1][0] = 1;
			GoldXY[1][1] = 180;
			GoldXY[1][2] = 200;

			GoldXY[2][0] = 1;
			GoldXY[2][1] = 220;
			GoldXY[2][2] = 200;

			GoldXY[3][0] = 1;
			GoldXY[3][1] = 300;
			GoldXY[3][2] = 200;
			break;
		// Levels without a layout return here, before the loop. This also keeps the unassigned
		// GoldNum from being read, which Java would reject at compile time.
		default:
			return;
		}

		// Only the first GoldNum rows are read. Rows beyond that stay at zero and are never
		// placed.
		for (int i = 0; i < GoldNum; i++) {
			switch (GoldXY[i][0]) {
			case 0:
				// The y coordinate is also passed as the last argument.
				canvas.effect.addEffectV((short) 26, GoldXY[i][1], GoldXY[i][2], (short) 0, (short) 0, GoldXY[i][2]);
				break;
			case 1:
				canvas.effect.addEffectV((short) 27, GoldXY[i][1], GoldXY[i][2], (short) 0, (short) 0, GoldXY[i][2]);
				break;
			case 2:
				canvas.effect.addEffectV((short) 28, GoldXY[i][1], GoldXY[i][2], (short) 0, (short) 0, GoldXY[i][2]);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * The health refill is 30% of the main role's max hp, with integer division truncating. For
	 * example, maxhp 500 gives 500*30/100 = 150, and maxhp 7 gives 210/100 = 2. Multiplying before
	 * dividing keeps small values from collapsing to 0. The mana refill is always 90.
	 */
	public void initXueLanPing() {
		addHpnum = (short) (MainRole.maxhp * 30 / 100);
		addMpnum = (short) 90;

	}

	/**
	 * This runs one setup stage per call, chosen by initMode. It returns true only for stage 25
	 * and false for every other mode, including unknown ones. canCombo is cleared on every call,
	 * whatever the stage.
	 */
	public boolean InitGame(int initMode) throws IOException {
		int i;
		canCombo = false;
		switch (initMode) {
		case 0:// 初始化

			// The -1 argument is passed to LockKey before any state is reset.
			LockKey(-1);// 按键锁定

			for (i = 0; i <= 2; i++)
				face[i] = 0;

			canvas.gameRole.trap1Clip = null;
			canvas.gameRole.trap1frame = null;
			EventV.removeAllElements();// 事件容器清理
			Effect.EffectV.removeAllElements();// 特效容器清理
			Effect.flynumberV.removeAllElements();// 飘数字容器清理
			ShanGuangEff1.removeAllElements();
			ShanGuangEff2.removeAllElements();
			ShanGuangEff3.removeAllElements();
			break;
		case 5:// 释放资源

			freeframetalk();
			freeEnemyData();
			freeAllEvent();

			// Garbage collection is requested only after the frame, enemy and event data have been
			// freed.
			System.gc();

			payKeyIndex = 0;
			canvas.DeadEff = 0;
			showAttackKey = 0;
			showKeyTime = 0;

			AttackCount = 0;
			AttackCountTime = 0;

			comBoSuccess = 0;

			// Only levels 0, 21 and 60 reset NvZhuProp and Role.DaoNaiJiu[1]. Every other level
			// keeps the values already there.
			if (gameRank == 0) {
				NvZhuProp[0] = 530;
				NvZhuProp[1] = 220;
				NvZhuProp[2] = 1;
				Role.DaoNaiJiu[1] = 20;
			} else if (gameRank == 21) {
				NvZhuProp[0] = 400;
				NvZhuProp[1] = 220;
				NvZhuProp[2] = 1;
				Role.DaoNaiJiu[1] = 20;
			} else if (gameRank == 60) {
				NvZhuProp[0] = 400;
				NvZhuProp[1] = 220;
				NvZhuProp[2] = 1;
				Role.DaoNaiJiu[1] = 20;
			}
			canvas.DeadEff = 0;
			break;
		case 9:// 载入地图
			// Levels above 100 map onto 1..60 as ((gameRank - 101) % 60) + 1, so 101 gives 1, 160
			// gives 60 and 161 gives 1 again. Levels up to 100 index directly, so the caller must
			// keep them within 0..60 for the 61-entry flag array. The flag is set even when
			// InitGold has no layout for that level, so it is never tried again.
			canvas.map.InitMap(gameRank);
			if (isInitGold[gameRank > 100 ? ((gameRank - 101) % 60) + 1 : gameRank] == 0) {
				InitGold((short) (gameRank > 100 ? ((gameRank - 101) % 60) + 1 : gameRank));
				isInitGold[gameRank > 100 ? ((gameRank - 101) % 60) + 1 : gameRank] = 1;
			}
			initXueLanPing();
			break;
		case 13:// 载入怪物
			canvas.gameRole.InitEnemy(gameRank);
			break;
		case 17:// 载入事件
			// Only these levels start with events on. Every other level turns both isEvent and
			// EventCtrl off.
			if (gameRank == 0 || gameRank == 4 || gameRank == 5 || gameRank == 6 || gameRank == 12 || gameRank == 13
					|| gameRank == 17 || gameRank == 21 || gameRank == 22 || gameRank == 32 || gameRank == 33
					|| gameRank == 45 || gameRank == 46 || gameRank == 60) {
				isEvent = true;
				EventCtrl = true;
			} else {
				isEvent = false;
				EventCtrl = false;
			}
			// Levels 22 and 13 are both in the event list above. They also clear RoleIsDrive and
			// set the role width to 48.
			if (gameRank == 22 || gameRank == 13) {
				RoleIsDrive = false;
				MainRole.w = 48;

			}
			// The event index restarts at 0 on every load, whether or not the level has events.
			eventIndex = 0;
			break;
		// This places the main role at the start position from canvas.map and resets its facing,
		// state, movement, action step, hit power and index. Stale movement from the previous
		// level therefore does not carry over.
		case 21:// 人物初始坐标
			MainRole.x = canvas.map.InitRoleXY[0];
			MainRole.y = canvas.map.InitRoleXY[1];
			MainRole.isLeft = 0;
			MainRole.nextIsLeft = false;
			MainRole.state = 1;
			MainRole.Xmove = 0;
			MainRole.Ymove = 0;
			MainRole.actstep = 0;
			MainRole.behitpower = 0;
			MainRole.index = 0;
			break;
		case 25:
			return true;
		default:
			break;
		}
		return false;
	}

}
