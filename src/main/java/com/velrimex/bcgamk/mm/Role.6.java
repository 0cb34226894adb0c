package com.velrimex.bcgamk.mm;

/**
 * Per-tick state machine for one enemy. x, y is the logic position; frameX and frameY are the
 * sprite position, recomputed from it each tick.
 */
public class Role {
	GCanvas canvas;
	short state;
	short Xmove, Ymove;
	boolean AiactCom;
	byte[] canhit;
	byte hittype;
	byte hittypechageflag;
	short[] hitarray;
	int x, y;
	short frameX, frameY;
	int isLeft;// 左边1，右边0
	short index;// 帧索引

	byte imgframe;
	byte w;

	// 每帧按当前状态更新动画帧、位移、攻击区域和特效
	public void RunCattle() {

		// index counts ticks within the current state and picks entries from that state's tables.
		// canhit needs at least 5 entries.
		switch (state) {
		case 1:// 走路

			byte tframe1[] = { 0, 1 };
			byte Rightdx1[] = { 0, 2 };
			byte Leftdx1[] = { 0, 1 };
			byte dy1[] = { 3, 3 };
			imgframe = tframe1[index];
			if (isLeft == 0) {// 向右走
				frameX = (short) (x + Rightdx1[index]);
			} else {
				frameX = (short) (x + Leftdx1[index]);
			}
			frameY = (short) (y + dy1[index]);

			// 换攻击碰撞区域
			if (GCanvas.gameTime % 2 == 0) {
				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}
				index++;
				index %= (2);
			}
			break;
		case 2:// 撞
			byte tframe2[] = { 2, 3, 4, 5 };
			byte Rightdx2[] = { 0, 4, 1, 3 };
			byte Leftdx2[] = { 0, 0, 0, 0 };
			byte dy2[] = { 3, 3, 3, 3 };
			// Move first so frameX follows the new position.
			roleMove(Xmove, Ymove);
			imgframe = tframe2[index];

			if (isLeft == 0) {// 向右走
				frameX = (short) (x + Rightdx2[index]);
			} else {
				frameX = (short) (x + Leftdx2[index]);
			}
			frameY = (short) (y + dy2[index]);
			index++;

			index %= (4);
			for (int i = 0; i < 5; i++) {
				canhit[i] = 1;
			}
			break;
		case 3:// 喷火

			byte tframe3[] = { 10, 11 };
			byte Rightdx3[] = { -4, 8 };

			byte Leftdx3[] = { 2, -25 };
			byte dy3[] = { 3, 3 };
			byte nowindex;
			// index runs 0..3 but the tables have two entries, so ticks 2 and 3 hold the last
			// frame.
			if (index < 2) {
				nowindex = (byte) index;
			} else {
				nowindex = 1;
			}
			imgframe = tframe3[nowindex];
			if (isLeft == 0) {
				frameX = (short) (x + Rightdx3[nowindex]);
			} else {
				frameX = (short) (x + Leftdx3[nowindex]);
			}
			frameY = (short) (y + dy3[nowindex]);
			// Fire shows on ticks 1 and 2; tindex maps them to entries 0 and 1.
			if (index >= 1 && index <= (2)) {
				// 喷火效果
				byte[] rdx = { 29, 30 };
				byte[] ldx = { -14, -14 };
				byte[] dy = { -21, -27 };
				byte tindex = (byte) (index - 1);
				canvas.effect.addEftHit(tindex, (short) (frameX + (isLeft > 0 ? ldx[tindex] : rdx[tindex])),
						(short) (frameY + dy[tindex]), (byte) isLeft, (short) (y + 1));
			}
			index++;
			if (index == (4)) {
				// 攻击判断换状态
				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}
				AiactCom = true;
				SetRoleState((byte) 1);
			}
			// This runs after the increment, so case 1 sets the hit box once, at the end of the
			// first tick. hitarray holds x, top y, width, height, direction (0 facing left, 1
			// facing right) and a flag.
			switch (index) {
			case 1:
				// 判断换碰撞攻击区域
				hitarray[2] = 40;
				hitarray[3] = 20;
				hitarray[0] = (short) (frameX + (isLeft > 0 ? -25 : 16));
				hitarray[1] = (short) (frameY - hitarray[3]);
				hitarray[4] = (short) (isLeft > 0 ? 0 : 1);// dir
				hitarray[5] = 1;
				hittype = 0;
				hittypechageflag = 0;
				break;
			default:
				break;
			}
			break;

		case 5:// 冲击
			byte tframe5[] = { 9 };
			byte Rightdx5[] = { 0 };
			byte dy5[] = { 4 };
			imgframe = tframe5[0];
			frameX = (short) (x + Rightdx5[0]);
			frameY = (short) (y + dy5[0]);

			if (index == 1) {
				// 出现冲击效果
				canvas.effect.addEftShockHit((byte) 0, (short) (frameX + (isLeft > 0 ? -9 : -4)),
						(short) (frameY - 13), (short) (0), (short) (0), (short) (y - 1));
			}
			// 判断冲击碰撞，是否有冲击碰撞？
			if (Math.abs(canvas.engine.MainRole.y - y) < 20) {
				if (Tools.hit(canvas.engine.MainRole.x, canvas.engine.MainRole.y, canvas.engine.MainRole.w,
						canvas.engine.MainRole.h, x - 35, y + 15, 120, 40)) {
					// Push the player 10 in the facing direction, on the first tick only.
					if (index == 0) {
						canvas.engine.MainRole.x += (isLeft == 1 ? -10 : 10);
					}
					if (canvas.engine.MainRole.state != 9) {
						canvas.engine.MainRole.SetRoleState((byte) 9);
					}
				}
			}

			index++;
			// Six ticks (0..5), then the charge state 6.
			if (index > 5) {
				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}
				SetRoleState(((byte) 6));
			}
			break;
		case 6:// 冲撞
			byte tframe6[] = { 2, 3, 2, 3, 2, 3, 2, 3, 2, 3, 11, 11, 11, 11, 11, 11, 11, 11 };
			byte Rightdx6[] = { 0, 4, 0, 4, 0, 4, 0, 4, 0, 4, 8, 8, 8, 8, 8, 8, 8, 8 };
			byte Leftdx6[] = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -25, -25, -25, -25, -25, -25, -25, -25 };
			byte dy6[] = { 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3 };
			imgframe = tframe6[index];
			int tmpx;
			// Ticks 0..9 wind up in place. Ticks 10..17 move 14 per tick, 112 in total.
			if (index > 9) {
				tmpx = (isLeft == 1 ? -14 : 14);
				roleMove(tmpx, 0);
			}
			if (index % 4 == 0) {
				// Dust spawns behind the body: x+w+8 when facing left, x-8 when facing right.
				Tools.addObject(128, x + (isLeft == 1 ? w + 8 : -8), y - 3, 0, 0, 27, 14, isLeft == 1 ? 8 : 2,
						isLeft == 1 ? (byte) 1 : (byte) (0), 1);
			} else if (GCanvas.gameTime % 4 == 1) {
				Tools.addObject(128, x + (isLeft == 1 ? w + 8 : -8), y - 3, 0, 14, 22, 12, isLeft == 1 ? 8 : 2,
						isLeft == 1 ? (byte) 1 : (byte) (0), 1);
			} else if (GCanvas.gameTime % 4 == 2) {
				Tools.addObject(128, x + (isLeft == 1 ? w + 8 : -8), y - 3, 22, 14, 12, 9, isLeft == 1 ? 8 : 2,
						isLeft == 1 ? (byte) 1 : (byte) (0), 1);
			}
			if (isLeft == 0) {
				frameX = (short) (x + Rightdx6[index]);
			} else {
				frameX = (short) (x + Leftdx6[index]);
			}
			frameY = (short) (y + dy6[index]);
			// 判断攻击
			if (imgframe == 11) {
				if (canvas.engine.MainRole.state != 7 && canvas.engine.MainRole.state != 9
						&& canvas.engine.MainRole.state != 8 && canvas.engine.MainRole.state != 11) {
					if (Math.abs(y - canvas.engine.MainRole.y) < 20) {
						if (Tools.hit(canvas.engine.MainRole.x, canvas.engine.MainRole.y, canvas.engine.MainRole.w,
								canvas.engine.MainRole.h, frameX + (isLeft > 0 ? -55 : 16), frameY - 2, 70, 40)) {
							canvas.effect.addEftHit((byte) 0, (short) (frameX + (isLeft > 0 ? -14 : 30)),
									(short) (frameY - 27), (byte) (isLeft), (short) (y + 1));
							canvas.engine.MainRole.SetRoleState((byte) 11);
						}
					}
				}
			}
			index++;
			if (index >= (18)) {
				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}
				SetRoleState((byte) 1);
			}
			break;
		case 8:// 出现,跳出地面，烟雾，跳入
			byte Rightdx7 = -5;// 向右x
			byte Leftdx7 = 0;// 向左x
			// Jump arc offsets for ticks 0..9; later ticks hold the last one.
			byte dy7[] = { -30, -60, -70, -60, -20, 7, -13, 7, 5, 7 };

			if (index == 6) {
				imgframe = 8;
			} else if (index == 7) {
				imgframe = 8;
			} else {
				imgframe = 8;
			}
			if (index == 5) {
				// 出现
				canvas.effect.addEftStompFog((short) (x + (isLeft > 0 ? 35 : 16)), (short) (y + 7), (byte) 0,
						(short) (y + 1));
			}

			if (isLeft == 0) {// 向右走
				// Slides 5 per tick against the facing direction for 10 ticks, 50 in total.
				if (index < 10) {
					roleMove(-5, 0);
				}
				frameX = (short) (x + Rightdx7);
			} else {
				if (index < 10) {
					roleMove(5, 0);
				}
				frameX = (short) (x + Leftdx7);
			}
			if (index < 10) {
				frameY = (short) (y + dy7[index]);
			} else {
				frameY = (short) (y + dy7[9]);
			}

			// 无敌
			if (index > 9) {
				canhit[0] = 0;
			}
			index++;
			if (index >= 16) {

				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}
				SetRoleState((byte) 5);
			}
			break;
		case 9:// 受伤
			byte tframe8[] = { 9, 9, 9, 9 };
			byte Rightdx8[] = { 1, -1, 1, -1 };
			byte Leftdx8[] = { 1, -1, 1, -1 };
			byte dy9 = 4;
			imgframe = tframe8[index];
			if (isLeft == 0) {
				// 向右走
				if (index == 0) {
					roleMove(-1, 0);
				}
				frameX = (short) (x + Rightdx8[index]);
			} else {
				// 向左走
				if (index == 0) {
					roleMove(1, 0);
				}
				frameX = (short) (x + Leftdx8[index]);
			}
			frameY = (short) (y + dy9);
			if (index < 3) {
				byte rdx[] = new byte[] { 31, 34, 36 };
				byte ldx[] = new byte[] { -6, -9, -2 };
				byte dy[] = new byte[] { -48, -47, -38 };
				canvas.effect.addEftBlood((byte) index,
						(short) (frameX + (isLeft > 0 ? ldx[index] : rdx[index])),
						(short) (frameY + dy[index]), (byte) (isLeft), (short) (y + 1));

			}
			index++;
			if (index == 4) {
				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}
				SetRoleState((byte) 1);// 走动
			}
			break;
		case 11:// 触电
			
			byte tframe13[] = { 6, 7, 8, 8 };
			byte Rightdx13[] = { 0, 0, 0, 0 };
			byte Leftdx13[] = { 0, 0, 0, 0 };
			byte dy13[] = { 3, 3, 3, 10 };
			byte nowindex2;
			if (index < 4) {
				nowindex2 = (byte) index;
			} else {
				nowindex2 = 3;
			}
			imgframe = tframe13[nowindex2];
			if (isLeft == 0) {
				// 向右走
				if (index < 4) {
					roleMove(-10, 0);
				}
				frameX = (short) (x + Rightdx13[nowindex2]);
			} else {
				// 向左走
				if (index < 4) {
					roleMove(10, 0);
				}
				frameX = (short) (x + Leftdx13[nowindex2]);
			}
			frameY = (short) (y + dy13[nowindex2]);
			index++;
			// Seven ticks; pushed 10 per tick for the first four (40 in total), then state 5.
			if (index > (6)) {
				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}
				SetRoleState((byte) 5);
			}
			break;
		case 13:// 死亡
			
			byte tframe15[] = { 6, 7, 8, 8 };
			byte Rightdx15[] = { -36, -53, -66, -68 };
			byte Leftdx15[] = { 25, 41, 54, 57 };
			byte dy15[] = { 3, 3, 3, 10 };
			byte nowindex8;
			if (index < 4) {
				nowindex8 = (byte) index;
			} else {
				nowindex8 = 3;
			}
			imgframe = tframe15[nowindex8];
			if (isLeft == 0) {
				// 向右走
				if (index < 4) {
					roleMove(-13, 0);
				}
				// Example facing right: tick 0 gives x - 36 + 13 = x - 23, and tick 3 gives x - 68
				// + 52 = x - 16.
				frameX = (short) (x + Rightdx15[nowindex8] + (nowindex8 + 1) * 13);
			} else {
				// 向左走
				if (index < 4) {
					roleMove(13, 0);
				}
				frameX = (short) (x + Leftdx15[nowindex8] - (nowindex8 + 1) * 13);
			}
			frameY = (short) (y + dy15[nowindex8]);
			// 闪烁，不显示
			if (index == 6 || index == 8) {
				imgframe = (byte) (-1);

			}
			index++;
			if (index > (10)) {
				SetRoleState((byte) 0);
			}
			// No blood while hidden or once the state has ended. tindex is the pre-increment tick
			// clamped to 3. At 3, two splashes use entries 3 and 4, so the tables need five
			// entries.
			if (imgframe != (byte) (-1) && state != 0) {
				byte rdx[] = new byte[] { 12, 12, 13, -4, 20 };
				byte ldx[] = new byte[] { 19, 18, 28, 28, 4 };
				byte dy[] = new byte[] { -54, -33, -16, -1, -2 };
				byte tindex;
				if (index - 1 < 3) {
					tindex = (byte) (index - 1);
				} else {
					tindex = 3;
				}
				if (tindex < 3) {
					canvas.effect.addEftBlood(tindex,
							(short) (frameX + (isLeft > 0 ? ldx[tindex] : rdx[tindex])),
							(short) (frameY + dy[tindex]), (byte) (isLeft), (short) (y + 1));
				} else {
					canvas.effect.addEftBlood(tindex,
							(short) (frameX + (isLeft > 0 ? ldx[tindex] : rdx[tindex])),
							(short) (frameY + dy[tindex]), (byte) (isLeft), (short) (y - 1));
					canvas.effect.addEftBlood(tindex,
							(short) (frameX + (isLeft > 0 ? ldx[tindex + 1] : rdx[tindex + 1])),
							(short) (frameY + dy[tindex + 1]), (byte) (isLeft), (short) (y - 1));
				}
			}
			break;
		default:
			break;
		}
	}
}
