package com.velrimex.bcgamk.mm;

// This file is an excerpt of the Role class. It holds the per-state frame logic
// for the role's animation and attack states, and the fields those states read and write.
// Members used here but declared elsewhere in the class:
//   public void SetRoleState(byte state)
//   public void roleMove(int mx, int my)
public class Role {
	byte[] canhit;

	short state;
	byte w;

	int isLeft;
	short attackpow;
	int x, y;
	short frameX, frameY;
	short index;
	byte imgframe;

	short Xmove, Ymove;

	short startX, startY;

	GCanvas canvas;

	boolean AiactCom;

	boolean nextIsLeft;

	public void RunBoar() {// 野猪
		switch (state) {
		case 1:
			byte[] frameBx2 = new byte[2];
			frameBx2[1] = 1;
			byte[] frameBx3 = new byte[2];
			frameBx3[1] = 1;
			byte[] frameBy = { 3, 3 };
			// index advances only on even gameTime, so each of the two frames shows for two ticks.
			if (GCanvas.gameTime % 2 == 0) {
				index++;
				index %= 2;
			}
			imgframe = (byte) index;
			if (isLeft == 0) {
				frameX = (short) (x + frameBx2[index]);
			} else {
				frameX = (short) (x + frameBx3[index]);
			}
			frameY = (short) (y + frameBy[index]);
			// Every state resets all five canhit entries, so canhit needs length 5 or more.
			for (int i = 0; i < 5; i++) {
				canhit[i] = 1;
			}
			break;
		case 2:
			byte[] tframe = new byte[4];
			tframe[0] = 2;
			tframe[1] = 3;
			tframe[2] = 4;
			tframe[3] = 5;
			byte[] frameBx = new byte[4];
			frameBx[1] = 2;
			frameBx[2] = -1;
			frameBx[3] = 2;
			byte[] frameBx4 = new byte[4];
			frameBx4[1] = 2;
			frameBx4[2] = 1;
			frameBx4[3] = 2;
			byte[] frameBy2 = { 4, 5, 5, 5 };
			roleMove(Xmove, Ymove);
			// The tables have length 4, so index must be 0..3 on entry. Wrapping modulo 4 keeps it
			// there.
			imgframe = tframe[index];
			if (isLeft == 0) {
				frameX = (short) (x + frameBx[index]);
			} else {
				frameX = (short) (x + frameBx4[index]);
			}
			frameY = (short) (y + frameBy2[index]);
			index++;
			index %= 4;
			for (int i = 0; i < 5; i++) {
				canhit[i] = 1;
			}
			break;
		case 3:// 攻击

			byte[] tframe2 = new byte[10];
			tframe2[0] = 6;
			tframe2[1] = 7;
			tframe2[2] = 7;
			tframe2[3] = 6;
			tframe2[4] = 7;
			tframe2[5] = 7;
			tframe2[6] = 6;
			tframe2[7] = 6;
			tframe2[8] = 6;
			tframe2[9] = 7;

			byte[] Rightdx = new byte[10];
			Rightdx[1] = -2;
			Rightdx[2] = -2;
			Rightdx[4] = -2;
			Rightdx[5] = -2;
			Rightdx[8] = -2;
			Rightdx[9] = -2;

			byte[] Leftdx = { -13, -4, -4, -13, -4, -4, -13, -13, -4, -4 };

			byte dy = 4;

			byte nowindex = (byte) index;

			imgframe = tframe2[nowindex];

			if (isLeft == 0) {
				frameX = (short) (x + Rightdx[nowindex]);
			} else {
				frameX = (short) (x + Leftdx[nowindex]);
			}
			frameY = (short) (y + dy);

			// imgframe is 6 at indices 0, 3, 6, 7 and 8, so one attack fires five shots. The x
			// offset is -9 facing left and 56 facing right.
			if (imgframe == 6) {
				canvas.effect.addEftShotFly(
						(short) (frameX + (isLeft > 0 ? -9 : 56)),
						(short) (frameY - 44), (short) isLeft, attackpow);
			}

			index++;

			if (index == 10) {
				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}
				AiactCom = true;
				SetRoleState((byte) 1);
			}

			break;

		case 5:

			int dy2 = 4;
			imgframe = 8;
			frameX = (short) x;
			frameY = (short) (y + dy2);

			if (index == 1) {
				canvas.effect.addEftShockHit((byte) 0, (short) (frameX
						+ (isLeft > 0 ? -9 : -4)), (short) (frameY - 13),
						(short) 0, (short) 0, (short) (y - 1));
			}
			if (Math.abs(canvas.engine.MainRole.y - y) < 20
					&& Tools.hit(canvas.engine.MainRole.x, canvas.engine.MainRole.y,
							canvas.engine.MainRole.w, canvas.engine.MainRole.h, x - 35,
							y + 15, 120, 40)) {

				// The 10 px knockback applies only on the first tick. Later ticks only keep the
				// main role in state 9.
				if (index == 0) {
					canvas.engine.MainRole.x += isLeft == 1 ? -10 : 10;
				}

				if (canvas.engine.MainRole.state != 9) {
					canvas.engine.MainRole.SetRoleState((byte) 9);
				}
			}

			if (++index > 5) {
				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}
				SetRoleState((byte) 6);
			}

			break;

		case 6:

			byte[] tframe5 = new byte[18];
			tframe5[0] = 2;
			tframe5[1] = 3;
			tframe5[2] = 4;
			tframe5[3] = 5;

			tframe5[4] = 6;
			tframe5[5] = 7;
			tframe5[6] = 2;

			tframe5[7] = 6;
			tframe5[8] = 7;
			tframe5[9] = 2;

			tframe5[10] = 6;
			tframe5[11] = 7;
			tframe5[12] = 2;

			tframe5[13] = 6;
			tframe5[14] = 7;
			tframe5[15] = 2;

			tframe5[16] = 6;
			tframe5[17] = 7;

			byte[] Rightdx2 = new byte[18];
			Rightdx2[1] = 2;
			Rightdx2[2] = -1;
			Rightdx2[3] = 2;
			Rightdx2[5] = -2;
			Rightdx2[8] = -2;
			Rightdx2[11] = -2;
			Rightdx2[14] = -2;
			Rightdx2[17] = -2;

			byte[] Leftdx2 = new byte[18];
			Leftdx2[1] = 2;
			Leftdx2[2] = 1;
			Leftdx2[3] = 2;
			Leftdx2[4] = -13;
			Leftdx2[5] = -4;
			Leftdx2[7] = -13;
			Leftdx2[8] = -4;
			Leftdx2[10] = -13;
			Leftdx2[11] = -4;
			Leftdx2[13] = -13;
			Leftdx2[14] = -4;
			Leftdx2[16] = -13;
			Leftdx2[17] = -4;

			byte[] dy3 = new byte[] { 4, 5, 5, 5, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4,
					4, 4, 4, 4 };
			imgframe = tframe5[index];
			if (index < 4) {
				if (index == 0) {
					// The first tick stores a quarter of the distance to the right edge (480 past
					// Map.setOffX, minus w) in startX and startY, so ticks 0 to 3 cover it. With
					// setOffX 0, x 100 and w 40: 340 / 4 = 85, and x ends at 440.
					startX = (short) ((Map.setOffX + 480 - x - w) / 4);
					startY = (short) ((Map.setOffY
							+ canvas.map.MoveArea[2] - y) / 4);
				}
				isLeft = 0;
				nextIsLeft = false;
				x += startX;
				y += startY;
			} else if (index == 4) {
				isLeft = 1;
				nextIsLeft = true;
			} else if (index == 6 || index == 9 || index == 12 || index == 15) {
				y += 20;
			}
			if (isLeft == 0) {
				frameX = (short) (x + Rightdx2[index]);
			} else {
				frameX = (short) (x + Leftdx2[index]);
			}
			frameY = (short) (y + dy3[index]);

			if (imgframe == 6) {
				canvas.effect.addEftShotFly(
						(short) (frameX + (isLeft > 0 ? -9 : 56)),
						(short) (frameY - 44), (short) isLeft, attackpow);

			}
			if (++index >= 18) {

				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}
				SetRoleState((byte) 1);
			}

			break;

		case 8:
			byte leftdx8 = 0;
			byte rightdx = -5;

			byte[] frameAy1 = new byte[] { -30, -60, -70, -60, -20, 3, -10, 3,
					1, 3 };

			if (index == 5 || index >= 8) {
				imgframe = 11;
			} else {
				imgframe = 10;
			}

			if (isLeft == 0) {
				if (index < 10)
					roleMove(-5, 0);
				frameX = (short) (x + rightdx);

			} else {
				if (index < 10)
					roleMove(5, 0);
				frameX = (short) (x + leftdx8);
			}

			// Movement and the frameAy1 lookup stop after index 9. The last 10 ticks hold the
			// landing offset.
			if (index < 10) {
				frameY = (short) (y + frameAy1[index]);

			} else {
				frameY = (short) (y + frameAy1[9]);
			}
			// From tick 10 on, canhit[0] is 0 until the state ends and resets all five entries.
			if (index > 9) {
				canhit[0] = 0;
			}

			if (++index >= 20) {

				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}
				SetRoleState((byte) 5);
			}

			break;

		case 9:

			byte tframe6 = (byte) (8);

			byte[] zdx = new byte[4];
			zdx[0] = 1;
			zdx[1] = -1;
			zdx[2] = 1;
			zdx[3] = -1;

			byte Rightdx8 = -9, leftdx1 = 1, dy4 = 4;
			imgframe = tframe6;
			if (isLeft == 0) {
				if (index == 0)
					roleMove(-1, 0);

				// zdx jitters the sprite by ±1 px each tick.
				frameX = (short) (x + Rightdx8 + zdx[index % zdx.length]);
			} else {
				if (index == 0)
					roleMove(1, 0);

				frameX = (short) (x + leftdx1 + zdx[index % zdx.length]);
			}
			frameY = (short) (y + dy4);

			// Blood appears only on ticks 0 to 2, one table entry per tick.
			if (index < 3) {

				byte[] rdx = new byte[] { 30, 30, 32 };

				byte[] leftdx = new byte[] { -2, -3, 6 };

				byte[] bloodDy = { -46, -46, -32 };
				canvas.effect.addEftBlood((byte) (index), (short) (frameX
						+ (isLeft > 0 ? leftdx[index] : rdx[index])),
						(short) (frameY + bloodDy[index]), (byte) isLeft,
						(short) (y + 1));
			}

			if (++index == 4) {

				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}
				SetRoleState((byte) 1);
			}

			break;

		case 11:
			byte tframe7[] = new byte[] { 8, 9, 10, 11 };

			byte Rightdx9[] = { -27, -49, -69, -71 };

			byte Leftdx2a[] = { 18, 38, 59, 59 };

			byte dy9[] = { 5, 5, 5, 7 };

			byte nowindex8;
			if (index < 4)
				nowindex8 = (byte) index;
			else
				nowindex8 = 3;
			imgframe = tframe7[nowindex8];

			if (isLeft == 0) {
				if (index < 4)
					roleMove(-13, 0);
				// Adding (n + 1) * 13 cancels the 13 px moved on each of the ticks so far, so the
				// sprite stays anchored to the entry x. From x 200 at index 2: x is 161, and
				// frameX is 161 - 69 + 39 = 131 = 200 - 69.
				frameX = (short) (x + Rightdx9[nowindex8] + (nowindex8 + 1)
						* 13);
			} else {
				if (index < 4)
					roleMove(13, 0);
				frameX = (short) (x + Leftdx2a[nowindex8] - (nowindex8 + 1)
						* 13);
			}

			frameY = (short) (y + dy9[nowindex8]);

			if (++index == 8) {

				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}
				SetRoleState((byte) 5);
			}

			break;

		case 13:
			byte tframe8[] = new byte[] { 8, 9, 10, 11 };

			byte Rightdx3[] = { -27, -49, -69, -71 };

			byte Leftdx3[] = { 18, 38, 59, 59 };

			byte dy5[] = { 5, 5, 5, 7 };

			byte nowindex3;
			if (index < 4)
				nowindex3 = (byte) index;
			else
				nowindex3 = 3;
			imgframe = tframe8[nowindex3];

			if (isLeft == 0) {
				if (index < 4)
					roleMove(-13, 0);
				frameX = (short) (x + Rightdx3[nowindex3] + (nowindex3 + 1)
						* 13);
			} else {
				if (index < 4)
					roleMove(13, 0);
				frameX = (short) (x + Leftdx3[nowindex3] - (nowindex3 + 1)
						* 13);
			}

			frameY = (short) (y + dy5[nowindex3]);

			// Ticks 6 and 8 draw nothing, so the sprite blinks before the state ends.
			if (index == 6 || index == 8) {
				imgframe = -1;
			}
			if (++index > 10)
				SetRoleState((byte) 0);

			// This check runs after the state change, so the tick that switches to state 0 adds no
			// blood. The 8..11 range also skips the hidden -1 frames and keeps tindex within 0..3.
			if (imgframe >= 8 && imgframe <= 11 && state != 0) {
				byte[] rightdx8 = new byte[] { 30, 8, 8, -8 };

				byte[] leftdx4 = new byte[] { -2, 21, 31, 35 };

				byte[] dy6 = { -46, -38, -15, 0 };
				byte tindex = (byte) (imgframe - 8);

				canvas.effect.addEftBlood(
						tindex,
						(short) (frameX + (isLeft > 0 ? leftdx4[tindex]
								: rightdx8[tindex])),
						(short) (frameY + dy6[tindex]), (byte) isLeft,
						(short) (y + 1));
			}

			break;
		}
	}
}
