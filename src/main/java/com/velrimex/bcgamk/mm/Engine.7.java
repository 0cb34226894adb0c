package com.velrimex.bcgamk.mm;

/**
 * Combo display, key locking and rage-cost attacks for MainRole.
 */
public final class Engine {

	public boolean canCombo;
	short comboNumber;

	byte comboTime; // 连击显示的时间
	public byte showKeyTime; // 显示跳跃或者攻击键的时间
	public byte showAttackKey; // 显示攻击时跳跃的键
	public byte comBoSuccess; // 连击成功
	byte stopGameRun; // 攻击时暂停的时间
	public byte keyLockStatus[] = new byte[14]; // 过关后,锁键盘
	public short temprage; // 扣除怒气前的怒气值
	GCanvas canvas;
	Role MainRole;

	public void respondKey() {
		// isLeft stores the flag as 1 or 0 so it can be compared as a number.
		MainRole.isLeft = (byte) (MainRole.nextIsLeft ? 1 : 0);
	}

	public void drawCombo() {
		// Bonus rises by 5 per ten hits up to 70, then jumps: 35 hits gives 15, 71 gives 50, over
		// 100 gives 100. Ten or fewer gives 0.
		int addc = 0; // 连击加成
		if (comboNumber > 10 && comboNumber <= 20) {
			addc = 5;
		} else if (comboNumber > 20 && comboNumber <= 30) {
			addc = 10;
		} else if (comboNumber > 30 && comboNumber <= 40) {
			addc = 15;
		} else if (comboNumber > 40 && comboNumber <= 50) {
			addc = 20;
		} else if (comboNumber > 50 && comboNumber <= 60) {
			addc = 25;
		} else if (comboNumber > 60 && comboNumber <= 70) {
			addc = 30;
		} else if (comboNumber > 70 && comboNumber <= 80) {
			addc = 50;
		} else if (comboNumber > 80 && comboNumber <= 90) {
			addc = 60;
		} else if (comboNumber > 90 && comboNumber <= 100) {
			addc = 80;
		} else if (comboNumber > 100) {
			addc = 100;
		}
		if (comboNumber >= 1) {
			if (comboTime > 0) {
				// Ten groups of four values; the first value steps by 13, the glyph width given in
				// each group.
				int comboNumData[] = new int[40];
				comboNumData[0] = 0;
				comboNumData[1] = 0;
				comboNumData[2] = 13;
				comboNumData[3] = 14;
				comboNumData[4] = 13;
				comboNumData[5] = 0;
				comboNumData[6] = 13;
				comboNumData[7] = 14;
				comboNumData[8] = 26;
				comboNumData[9] = 0;
				comboNumData[10] = 13;
				comboNumData[11] = 14;
				comboNumData[12] = 39;
				comboNumData[13] = 0;
				comboNumData[14] = 13;
				comboNumData[15] = 14;
				comboNumData[16] = 52;
				comboNumData[17] = 0;
				comboNumData[18] = 13;
				comboNumData[19] = 14;
				comboNumData[20] = 65;
				comboNumData[21] = 0;
				comboNumData[22] = 13;
				comboNumData[23] = 14;
				comboNumData[24] = 78;
				comboNumData[25] = 0;
				comboNumData[26] = 13;
				comboNumData[27] = 14;
				comboNumData[28] = 91;
				comboNumData[29] = 0;
				comboNumData[30] = 13;
				comboNumData[31] = 14;
				comboNumData[32] = 104;
				comboNumData[33] = 0;
				comboNumData[34] = 13;
				comboNumData[35] = 14;
				comboNumData[36] = 117;
				comboNumData[37] = 0;
				comboNumData[38] = 13;
				comboNumData[39] = 14;
				Tools.drawnum(141, comboNumber, Map.setOffX + 40, Map.setOffY
						+ 65 + 7, comboNumData, 0, 0, 0, 500);
				if (comboNumber < 100) {
					// The timer range is 25 below 100 hits and 10 at 100 or more, so each branch
					// alternates the frame over its own top three values.
					switch (comboTime) {
					case 23:
					case 25:
						Tools.addObject(55, Map.setOffX + 55, Map.setOffY + 72,
								0, 30, 40, 15, 0, (byte) 0, 500);
						break;

					case 24:
						Tools.addObject(55, Map.setOffX + 55, Map.setOffY + 72,
								0, 15, 40, 15, 0, (byte) 0, 500);
						break;

					default:
						Tools.addObject(55, Map.setOffX + 55, Map.setOffY + 72,
								0, 0, 40, 15, 0, (byte) 0, 500);
						break;
					}
				} else {
					switch (comboTime) {
					case 8:
					case 10:
						Tools.addObject(55, Map.setOffX + 55, Map.setOffY + 72,
								0, 15, 40, 15, 0, (byte) 0, 500);
						break;

					case 9:
						Tools.addObject(55, Map.setOffX + 55, Map.setOffY + 72,
								0, 30, 40, 15, 0, (byte) 0, 500);
						break;

					default:
						Tools.addObject(55, Map.setOffX + 55, Map.setOffY + 72,
								0, 0, 40, 15, 0, (byte) 0, 500);
						break;
					}
				}
			}
			// Skipping one game tick in four makes the bonus text blink.
			if (comboNumber > 10 && GCanvas.gameTime % 4 != 0) {
				int NumData[] = new int[40];
				NumData[0] = 7;
				NumData[1] = 0;
				NumData[2] = 7;
				NumData[3] = 9;
				NumData[4] = 14;
				NumData[5] = 0;
				NumData[6] = 7;
				NumData[7] = 9;
				NumData[8] = 21;
				NumData[9] = 0;
				NumData[10] = 7;
				NumData[11] = 9;
				NumData[12] = 28;
				NumData[13] = 0;
				NumData[14] = 7;
				NumData[15] = 9;
				NumData[16] = 35;
				NumData[17] = 0;
				NumData[18] = 7;
				NumData[19] = 9;
				NumData[20] = 42;
				NumData[21] = 0;
				NumData[22] = 7;
				NumData[23] = 9;
				NumData[24] = 49;
				NumData[25] = 0;
				NumData[26] = 7;
				NumData[27] = 9;
				NumData[28] = 56;
				NumData[29] = 0;
				NumData[30] = 7;
				NumData[31] = 9;
				NumData[32] = 63;
				NumData[33] = 0;
				NumData[34] = 7;
				NumData[35] = 9;
				NumData[36] = 70;
				NumData[37] = 0;
				NumData[38] = 7;
				NumData[39] = 9;
				// 连击提示
				Tools.addObject(207, Map.setOffX + 21, Map.setOffY + 98, 42, 14,
						41, 14, 0, (byte) 0, 500);
				Tools.addObject(161, Map.setOffX + 65, Map.setOffY + 101, 77, 0,
						7, 9, 0, (byte) 0, 500);
				Tools.drawnum(161, addc, Map.setOffX + 87, Map.setOffY + 101,
						NumData, 0, 0, 0, 500);
				Tools.addObject(161, Map.setOffX + 94, Map.setOffY + 101, 84, 0,
						9, 9, 0, (byte) 0, 500);
			}
			Tools.addObject(56, Map.setOffX + 15, Map.setOffY + 90, 0,
					(byte) 0, 500);
			// Bar width scales to 71 at full time: comboTime 25 below 100 hits, or 10 at 100 or
			// more. Integer division, e.g. 12 * 71 / 25 = 34.
			Tools.addObject(
					(byte) 1,
					Map.setOffX + 20,
					Map.setOffY + 92,
					(comboTime * 71) / (comboNumber < 100 ? 25 : 10),
					2,
					true,
					0,
					-688384,
					500);// 进度条
		}
	}

	/**
	 * Returns 1 only when the slot for this key is set to 1. Negative codes share a slot with the
	 * digit they are grouped with, and unlisted keys return 0.
	 */
	public byte checkLockKey(int key) {
		switch (key) {
		default:
			return 0;

		case 49: // '1'
			if (keyLockStatus[0] == 1) {
				return 1;
			}
			break;

		case -1:
		case 50: // '2'
			if (keyLockStatus[1] == 1) {
				return 1;
			}
			break;

		case 51: // '3'
			if (keyLockStatus[2] == 1) {
				return 1;
			}
			break;

		case -3:
		case 52: // '4'
			if (keyLockStatus[3] == 1) {
				return 1;
			}
			break;

		case -5:
		case 53: // '5'
			if (keyLockStatus[4] == 1) {
				return 1;
			}
			break;

		case -4:
		case 54: // '6'
			if (keyLockStatus[5] == 1) {
				return 1;
			}
			break;

		case 55: // '7'
			if (keyLockStatus[6] == 1) {
				return 1;
			}
			break;

		case -2:
		case 56: // '8'
			if (keyLockStatus[7] == 1) {
				return 1;
			}
			break;

		case 57: // '9'
			if (keyLockStatus[8] == 1) {
				return 1;
			}
			break;

		case 42: // '*'
			if (keyLockStatus[9] == 1) {
				return 1;
			}
			break;

		case 48: // '0'
			if (keyLockStatus[10] == 1) {
				return 1;
			}
			break;

		case 35: // '#'
			if (keyLockStatus[11] == 1) {
				return 1;
			}
			break;

		case -6:
			if (keyLockStatus[12] == 1) {
				return 1;
			}
			break;

		case -7:
			if (keyLockStatus[13] == 1) {
				return 1;
			}
			break;
		}

		return 0;
	}

	public boolean keyCombo(int key) {
		switch (key) {
		case -2:
		case 56:
			// iskey is cleared after any attempt, successful or not, so one press triggers at most
			// one attack.
			if (canvas.iskey) {
				if (MainRole.rage >= 80) { // 怒气足够时发动攻击
					MainRole.imgframe = 1;
					MainRole.frameX = (short) MainRole.x;
					MainRole.frameY = (short) MainRole.y;
					stopGameRun = 10; // 攻击时暂停游戏的时间
					canvas.effect.addEffectV((short) 22,
							(short) ((MainRole.x - 7) + (MainRole.isLeft <= 0 ? 30 : 32)),
							(short) (MainRole.y - 40), (short) 0,
							(short) MainRole.isLeft, (short) 1000); // 攻击时的特效
					showAttackKey = 0; // 攻击时跳跃的键
					showKeyTime = 0; // 这个一定要置0
					comBoSuccess = 1; // 连击成功
					MainRole.SetRoleState((byte) 4);
					// Must be read before the 80 is taken off, or the pre-attack rage is lost.
					temprage = MainRole.rage; // 扣除怒气前的怒气值
					MainRole.rage -= 80;
				} else if (!Message.PAY4) {
					GCanvas.setST((byte) 24);
				}
				canvas.iskey = false;
			}
			break;

		case -1:
		case 50:
			if (canvas.iskey) {
				// Below the cost, no rage is spent; state 24 is set unless Message.PAY4 is true.
				if (MainRole.rage >= 30) {
					MainRole.rage -= 30;
					showAttackKey = 0; // 攻击时跳跃的键
					showKeyTime = 0; // 这个一定要置0
					comBoSuccess = 1; // 连击成功
					MainRole.SetRoleState((byte) 6);
				} else if (!Message.PAY4) {
					GCanvas.setST((byte) 24);
				}
				canvas.iskey = false;
			}
			break;

		default:
			showKeyTime = 0;
			canCombo = false;
			return false;
		}
		// Both attack keys end the combo window whether or not the attack fired.
		showKeyTime = 0;
		canCombo = false;
		return true;
	}
}
