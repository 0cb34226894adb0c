package com.velrimex.bcgamk.mm;
import java.util.Vector;

//这个类是逻辑类 主要是负责各个逻辑判断 事件解析并及其输出。。。。。。。
public final class Engine {
	public static byte RoleWeaponID;// 人物武器ID

	GCanvas canvas;
	Role MainRole;
	static int gameRank = 0;// 0为教学关
	public byte gameMode = 0;
	public byte comBoSuccess;// 连招成功标志

	public short eventIndex;// 事件执行ID
	public boolean RoleIsDrive;
	public byte ShowKeyDir;// 0为上.1为下.2为左.3为右
	public byte showAttackKey; // 按键的ID 0,1为普通,2,3为绝招

	static Vector EventV = new Vector();
	public boolean EventCtrl;
	short nowEvent;// 当前事件ID
	short talkIndex = 0;
	public boolean talkIsOpen = false;

	/** 闪光效果 */
	static Vector ShanGuangEff1 = new Vector();

	static Vector ShanGuangEff2 = new Vector();
	static Vector ShanGuangEff3 = new Vector();
	byte keyEnterIsOk;
	byte keyEnterTime; // 拉键Time
	byte lianxuqianOK;// 连续钱操作ok 用于把正在预制前进的状态 变为前进
	byte lianxuqianTime;// 连续钱操作Time
	byte AsideTalkKeyflag;
	public boolean canCombo;// 剑气true等待连招
	public byte payKeyIndex;// 提示收费符号显示时的辅助判断变量
	byte talkisWait;
	public byte showKeyTime;
	byte stopGameRun;
	public short 	temprage;//  临时暴力值
	boolean enterReady;

	/* *********************************************************** */
	/* ----------------GAME EVENT STATUS----------------------- */
	/* *********************************************************** */

	/**
	 * GAME KEYPRESS
	 * 
	 * @param keycode
	 */

	public void Keypress_Engine(int keycode) {
		// '1' and the confirm key (outside talk) add a Vjie before any other check, so this
		// happens even when the key is refused further down.
		if(keycode == '1'){
			canvas.AddVjie(24, 450, 150, 53, 51, 29,42,43,212,0,168,0);
		}else if(keycode == -5 && ! talkIsOpen){
			canvas.AddVjie(30, 440, 245, 60, 61, 28, 52, 53, 0, 0, 0, 0);
		}
		// 循环切换daoType
		if (42 == keycode) {
			// '*' cycles daoType from 0 to 24, then 24 wraps back to 0.
			canvas.daoType++;
			canvas.daoType %= 25;
		}

		
		/** 教学关中eventIndex大于57时，确定键不会响应 **/
		if (gameRank == 0 && eventIndex > 57
				&& (keycode == 53 || keycode == -5) && !EventCtrl) {
			canvas.setInfo("此按键不会响应");
			return;
		}
		// State 14 ignores every key here, including the payment prompts below.
		if (MainRole.state == 14) return;
		
		/** payKeyIndex不为0时显示收费提示，确定键进入对应界面 **/
		if (payKeyIndex != 0) {
			if (keycode == -5 || keycode == 53) {
				switch (payKeyIndex) {
				case 1:
					if (!RoleIsDrive) {
						GCanvas.lastStatus = 7;
						GCanvas.gameStatus = 26;
					} else
						canvas.setInfo("已购买");
					return;
				case 2:
					if (Message.PAY1) {
						canvas.setInfo("已购买");
						return;
					}
					GCanvas.lastStatus = 7;
					GCanvas.gameStatus = 27;

					return;
				case 3:
					GCanvas.gameStatus = 12;
					return;
				// 循环切换daoType
				case 42:
					canvas.daoType++;
					canvas.daoType %= 25;
					break;
				}
				
			}
		}
		
		/** 非事件控制时的按键处理 **/
		if (!EventCtrl) {
			/** DeadEff>0时不响应按键 **/
			if (canvas.DeadEff > 0)
				return;
			/** 非骑乘且状态为13或11时不响应 **/
			if (!RoleIsDrive
					&& (MainRole.state == 13 || MainRole.state == 11))
				return;
			
			/** 按键锁判断 **/
			if (checkLockKey(keycode) == 0) {
				canvas.setInfo("此按键已被锁");
				return;
			}
			
			/** 当keycode是55(骑乘) **/
			if (keycode == 55) {
				/* 第一就是骑了之后 **/
				if (RoleIsDrive) {
					if (gameRank == 1 && eventIndex > 0 && eventIndex < 30)canvas.setInfo("该场景下此按键不会响应");
					if (MainRole.state != 14) {
						MainRole.SetRoleState((byte) 14);
						MainRole.index = 0;
					}
					return;

				} else {
					/* 第二就是没骑时 **/
					/* 需要PAY3判断是否已购买 */
					if (Message.PAY3) {
						// Mounting needs both PAY3 and DfqMotoNaiJiu above 0. At 0 the flag is
						// cleared and saved, and a writeDB failure is swallowed so the switch to
						// status 26 still happens.
						if (Role.DfqMotoNaiJiu > 0) {
							if (MainRole.state != 14) {
								MainRole.SetRoleState((byte) 14);
							}
						} else {
							Message.PAY3 = false;
							try {
								canvas.writeDB();
							} catch (Exception e) {

							}
							GCanvas.lastStatus = 7;
							GCanvas.gameStatus = 26;
						}
					} else {
						GCanvas.lastStatus = 7;
						GCanvas.gameStatus = 26;
					}
					return;
				}
			}

			// Both menu keys are refused in the tutorial rank and whenever gameMode is not 0.
			if (keycode == -6) {
				if (gameRank == 0) {
					canvas.setInfo("教学关不能进入中途菜单");
					return;
				}
				if (gameMode != 0) {
					canvas.setInfo("无法进入中途菜单");
					return;
				}
				GCanvas.setST((byte) 3);
				return;
			}
			if (keycode == -7) {
				if (gameRank == 0) {
					canvas.setInfo("教学关不能进入属性菜单");
					return;
				}
				if (gameMode != 0) {
					canvas.setInfo("无法进入属性菜单");
					return;
				}
				GCanvas.setST((byte) 28);
				GCanvas.index = 3;
				canvas.propIndex = 0;
				return;
			}
			if (RoleIsDrive) {// 骑乘
				if (MainRole.state == 10) {
					return;
				}

				switch (keycode) {
				case -2:
				case 56:
					if (showAttackKey == 0) {
						MainRole.SetRoleState((byte) 2);
						MainRole.Xmove = 0;
						MainRole.Ymove = 10;
					}
					if (ShowKeyDir == 1) {
						if (showAttackKey == 1) {
							showAttackKey = 0;
							showKeyTime = 0;
							comBoSuccess = 1;
							MainRole.SetRoleState((byte) 6);
						}
						if (showAttackKey == 3 || showAttackKey == 2) {
							// The rage check comes before the 80 is subtracted, so rage stays at 0
							// or above, e.g. 95 becomes 15.
							if (MainRole.rage >= 80) {
								showAttackKey = 0;
								showKeyTime = 0;
								MainRole.SetRoleState((byte) 4);
								MainRole.rage -= 80;
								comBoSuccess = 1;
							} else if (!Message.PAY4)
								GCanvas.setST((byte) 24); // 紧急充值SHOW

						}
					}
					break;
				case -1:
				case 50:
					if (showAttackKey == 0) {
						MainRole.SetRoleState((byte) 2);
						MainRole.Xmove = 0;
						MainRole.Ymove = -10;
					}
					if (ShowKeyDir == 0) {// 上
						if (showAttackKey == 1) {

							showAttackKey = 0;
							showKeyTime = 0;
							comBoSuccess = 1;
							MainRole.SetRoleState((byte) 6);
						}
						if (showAttackKey == 3 || showAttackKey == 2) {
							if (MainRole.rage >= 80) {
								showAttackKey = 0;
								showKeyTime = 0;
								MainRole.SetRoleState((byte) 4);// 绝技动作
								MainRole.rage -= 80;
								comBoSuccess = 1;
							} else if (!Message.PAY4)
								GCanvas.setST((byte) 24); // 紧急充值SHOW
						}
					}
					break;
				case -3:
				case 52:
					if (showAttackKey == 0) {
						if (lianxuqianOK == -1 && !RoleIsDrive) {
							if (lianxuqianOK == -1 && !RoleIsDrive) {
								MainRole.SetRoleState((byte) 10);
							}
						} else {
							if (MainRole.isLeft == 1) {
								lianxuqianOK = -1;
								lianxuqianTime = 4;
							}
							MainRole.nextIsLeft = true;
							MainRole.SetRoleState((byte) 2);
							MainRole.Xmove = -10;
							MainRole.Ymove = 0;
						}
					}

					if (ShowKeyDir == 2) {
						if (showAttackKey == 1) {
							showAttackKey = 0;
							showKeyTime = 0;
							comBoSuccess = 1;
							MainRole.SetRoleState((byte) 6);
							break;
						}
						if (showAttackKey == 2) {
							if (MainRole.rage >= 80) {
								showAttackKey = 0;
								showKeyTime = 0;
								MainRole.SetRoleState((byte) 4);// 绝技动作
								MainRole.rage -= 80;
								comBoSuccess = 1;
							} else if (!Message.PAY4)
								GCanvas.setST((byte) 24); // 紧急充值SHOW
						}
					}
					break;
				case -4:
				case 54:
					// In gameMode 1 the right key while riding always sets state 10, before the
					// prompt checks below.
					if (gameMode == 1) {
						MainRole.SetRoleState((byte) 10);
					} else if (showAttackKey == 0) {
						if (lianxuqianOK == 1 && !RoleIsDrive) {
							if (lianxuqianOK == 1 && !RoleIsDrive) {
								MainRole.SetRoleState((byte) 10);
							}
						} else {
							if (MainRole.isLeft == 0) {
								lianxuqianOK = 1;
								lianxuqianTime = 4;
							}
							MainRole.nextIsLeft = false;
							MainRole.SetRoleState((byte) 2);
							MainRole.Xmove = 10;
							MainRole.Ymove = 0;
						}

					}
					if (ShowKeyDir == 3) {// 右
						if (showAttackKey == 1) {
							showAttackKey = 0;
							showKeyTime = 0;
							comBoSuccess = 1;
							MainRole.SetRoleState((byte) 6);
						}
						if (showAttackKey == 3) {
							if (MainRole.rage >= 80) {
								showAttackKey = 0;
								showKeyTime = 0;
								MainRole.SetRoleState((byte) 4);// 绝技动作
								MainRole.rage -= 80;
								comBoSuccess = 1;
							} else if (!Message.PAY4)
								GCanvas.setST((byte) 24); // 紧急充值SHOW
						}
					}
					break;
				default:
					canvas.setInfo("骑乘状态下该按键不会响应");
					break;

				}

			} else {
				// 普通状态
				switch (MainRole.state) {
				case 4:
					switch (keycode) {
					case -3:
					case 52:
						MainRole.nextIsLeft = true;
						break;
					case -4:
					case 54:
						MainRole.nextIsLeft = false;
						break;
					}
					break;
				case 5:
				case 6:
				case 7:
				case 10:
					break;
				case 9:
					switch (keycode) {
					case 56:
					case -2:
						MainRole.SetRoleState((byte) 2);
						MainRole.Xmove = 0;
						MainRole.Ymove = 10;
						break;
					case 50:
					case -1:
						MainRole.SetRoleState((byte) 2);
						MainRole.Xmove = 0;
						MainRole.Ymove = -10;
						break;
					case 35:
						if (showAttackKey == 0) {
							// A '#' move costs 160 rage; e.g. 170 leaves 10. stopGameRun is set to
							// 10 at the same time.
							if (MainRole.rage >= 160) {
								stopGameRun = 10;
								canvas.effect.addEffectV((short) 22,
										(short) ((MainRole.x - 7) + (MainRole.isLeft > 0 ? 32
												: 30)),
										(short) (MainRole.y - 40), (short) 0,
										(short) MainRole.isLeft, (short) 1000);
								MainRole.SetRoleState((byte) 7);
								MainRole.rage -= 160;
							} else if (!Message.PAY4)
								GCanvas.setST((byte) 24);
						}
					}

					break;
				default:
					
					if (keycode != 53 && keycode != -5) {
						if (canCombo) {// 招计算
							// When keyCombo handles a key, normal movement is skipped. Confirm
							// keys never reach the combo check.
							if (keyCombo(keycode)) {
								break;
							}
						}
					}

					switch (keycode) {
					case -5:
					case 53:
						if (enterReady) {
							keyEnterstart();
						}
						break;

					case -3:
					case 52:
						if (showAttackKey == 0) {
							// lianxuqianOK is -1 only after an earlier left press made while
							// isLeft was 1, which also set lianxuqianTime to 4. A left press while
							// it is armed sets state 10 instead of walking.
							if (lianxuqianOK == -1 && !RoleIsDrive) {
								if (lianxuqianOK == -1 && !RoleIsDrive) {
									MainRole.SetRoleState((byte) 10);
								}
							} else {
								if (MainRole.isLeft == 1) {
									lianxuqianOK = -1;
									lianxuqianTime = 4;
								}
								MainRole.nextIsLeft = true;
								MainRole.SetRoleState((byte) 2);
								MainRole.Xmove = -10;
								MainRole.Ymove = 0;
							}
						}
						break;

					case -4:
					case 54:
						if (showAttackKey == 0) {
							if (lianxuqianOK == 1 && !RoleIsDrive) {
								if (lianxuqianOK == 1 && !RoleIsDrive) {
									MainRole.SetRoleState((byte) 10);
								}
							} else {
								if (MainRole.isLeft == 0) {
									lianxuqianOK = 1;
									lianxuqianTime = 4;
								}
								MainRole.nextIsLeft = false;
								MainRole.SetRoleState((byte) 2);
								MainRole.Xmove = 10;
								MainRole.Ymove = 0;
							}
						}
						break;
					case -2:
					case 56:
						if (showAttackKey == 0) {
							MainRole.SetRoleState((byte) 2);
							MainRole.Xmove = 0;
							MainRole.Ymove = 10;
						}
						break;
					case -1:
					case 50:
						if (showAttackKey == 0) {
							MainRole.SetRoleState((byte) 2);
							MainRole.Xmove = 0;
							MainRole.Ymove = -10;
						}
						break;
					case 49:// 换刀或换武器
						if (MainRole.state == 1
								&& showAttackKey == 0) {
							// The weapon cycles 0, 1, 2, 3, 0. Without PAY1, 3 is skipped, so 2
							// goes straight back to 0.
							RoleWeaponID = (byte) ((RoleWeaponID + 1) % 4);
							if (!Message.PAY1 && RoleWeaponID == 3) {
								RoleWeaponID = 0;
							}
							// These are the same nine images that removeImgDao frees; keep both
							// lists the same.
							Tools.removeImage(105);
							Tools.removeImage(106);
							Tools.removeImage(107);
							Tools.removeImage(108);
							Tools.removeImage(109);
							Tools.removeImage(110);
							Tools.removeImage(111);
							Tools.removeImage(112);
							Tools.removeImage(113);
						}
						break;
					case 35:

						if (showAttackKey == 0) {// 无招计算
							if (MainRole.rage >= 160) {
								stopGameRun = 10;
								canvas.effect.addEffectV((short) 22,
										(short) ((MainRole.x - 7) + (MainRole.isLeft > 0 ? 32
												: 30)),
										(short) (MainRole.y - 40), (short) 0,
										(short) MainRole.isLeft, (short) 1000);
								MainRole.SetRoleState((byte) 7);
								MainRole.rage -= 160;
							} else if (!Message.PAY4)
								GCanvas.setST((byte) 24); // 紧急充值SHOW
						}
						break;
					}
				}
			}
		} else {
			if (gameRank == 0
					&& (eventIndex == 16 || eventIndex == 18
							|| eventIndex == 24 || eventIndex == 61)) {
				if (checkLockKey(keycode) == 0) {
					canvas.setInfo("此按键已被锁");
					return;
				}
				if (eventIndex == 61) {
					MainRole.SetRoleState((byte) 14);
					MainRole.index = 0;
				}
				switch (MainRole.state) {
				case 4:
				case 5:
				case 6:
				case 7:
				case 9:
				case 10:
					break;
				default:
					switch (keycode) {
					case -5:
					case 53:
						if (enterReady) {
							keyEnterstart();
							// Event 16 advances only on a confirm press made while enterReady is
							// set.
							if (eventIndex == 16)
								eventIndex++;
						}
						break;
					}
					break;
				}
			} else if (gameRank == 0
					&& (eventIndex == 22 || eventIndex == 27)) {
				if (checkLockKey(keycode) == 0) {
					canvas.setInfo("此按键已被锁");
					return;
				}
				// canvas.iskey is consumed once per prompt. ShowKeyDir and canCombo are cleared
				// whether or not the direction matched, so one wrong key ends the prompt.
				if ((showAttackKey != 0 || canCombo) && canvas.iskey) {
					canvas.iskey = false;
					byte showkeyTempIndex = -1;
					switch (keycode) {
					case -4:
					case 54:
						showkeyTempIndex = 3;// 右
						break;
					case -3:
					case 52:
						showkeyTempIndex = 2;// 左
						break;
					case -1:
					case 50:
						showkeyTempIndex = 0;// 上
						break;
					case -2:
					case 56:
						showkeyTempIndex = 1;// 下
						break;
					}
					// eventIndex advances on a matching key even when rage is too low for the
					// move.
					if (showkeyTempIndex == ShowKeyDir) {
						if (ShowKeyDir == 0) {// 上
							// The up direction costs 30 rage; every other direction costs 80.
							if (MainRole.rage >= 30) {
								MainRole.rage -= 30;
								showAttackKey = 0;
								showKeyTime = 0;
								comBoSuccess = 1;
								MainRole.SetRoleState((byte) 6);
							} else if (!Message.PAY4)
								GCanvas.setST((byte) 24); // 紧急充值SHOW
							eventIndex++;
						} else {
							if (MainRole.rage >= 80) {
								MainRole.imgframe = 1;
								MainRole.frameX = (short) MainRole.x;
								MainRole.frameY = (short) MainRole.y;
								stopGameRun = 10;
								canvas.effect.addEffectV((short) 22,
										(short) ((MainRole.x - 7) + (MainRole.isLeft > 0 ? 32
												: 30)),
										(short) (MainRole.y - 40), (short) 0,
										(short) MainRole.isLeft, (short) 1000);
								showAttackKey = 0;
								showKeyTime = 0;
								comBoSuccess = 1;
								MainRole.SetRoleState((byte) 4);
								// temprage keeps the rage from before the 80 is taken off.
								temprage = MainRole.rage;
								MainRole.rage -= 80;
							} else if (!Message.PAY4)
								GCanvas.setST((byte) 24); // 紧急充值SHOW
							eventIndex++;
						}

					}
					ShowKeyDir = 0;
					canCombo = false;
				}
			} else {
				if(gameRank == 0 &&  eventIndex == 36){
					if (checkLockKey(keycode) == 0) {
						canvas.setInfo("此按键已被锁");
						return;
					}
					if(keycode == '1'){
						RoleWeaponID = 3;
						removeImgDao();
					}
				}else if(gameRank == 0 &&  eventIndex == 40){
					if (checkLockKey(keycode) == 0) {
						canvas.setInfo("此按键已被锁");
						return;
					}
					
					if (keycode == 35) {// 无招计算
						stopGameRun = 10;
						canvas.effect.addEffectV((short) 22, (short) ((MainRole.x - 7) + (MainRole.isLeft > 0 ? 32 : 30)),(short) (MainRole.y - 40), (short) 0, (short) MainRole.isLeft, (short) 1000);
						MainRole.SetRoleState((byte) 7);
						eventIndex++;
					}
				}else
				switch (nowEvent) {
				// 对话事件
				case 0:
					// While a line is waiting, only confirm frees it; otherwise any key advances
					// talkIndex by 10.
					if (talkisWait == 1) {
						if (keycode == -5 || keycode == 53) {
							freeframetalk();
						}
					} else {
						talkIndex += 10;
					}
					break;
				// 旁白对话
				case 6:
					// Only flag value 2 accepts the confirm key, which resets it to 0.
					if (AsideTalkKeyflag == 2) {
						if (keycode == -5 || keycode == 53) {
							AsideTalkKeyflag = 0;
						}
					}
					break;
				}
			}
		}
		/** gameMode为1且非事件时，不改变朝向 **/
		if (canvas.engine.gameMode == 1 && !canvas.engine.isEvent
				&& GCanvas.gameStatus != 19)
			MainRole.nextIsLeft = false; // 设置行为方向
	}

	/** 释放刀的图片 **/
	public void removeImgDao() {
		Tools.removeImage(105);
		Tools.removeImage(106);
		Tools.removeImage(107);
		Tools.removeImage(108);
		Tools.removeImage(109);
		Tools.removeImage(110);
		Tools.removeImage(111);
		Tools.removeImage(112);
		Tools.removeImage(113);
	}

	/**
	 * The first confirm press enters state 3 with keyEnterTime 3. Each repeat while still in state
	 * 3 adds 3 until the value reaches 20 or more: 3, 6, 9 … 18, 21. If the role has left state 3,
	 * one press resets both values to 0 and the next press starts over.
	 */
	public void keyEnterstart() {
		if (keyEnterIsOk == 0) {
			MainRole.SetRoleState((byte) 3);
			keyEnterIsOk = 1;
			keyEnterTime = 3;
		} else {
			if (MainRole.state == 3) {
				if (keyEnterTime < 20) {
					keyEnterTime += 3;
				}
			} else {
				keyEnterTime = 0;
				keyEnterIsOk = 0;

			}
		}
	}

	/**
	 * EventV, the effect vectors and the ShanGuang vectors are static, so they outlive this object
	 * and must be emptied here between games.
	 */
	public void freeGameData() {
		canvas.gameRole.trap1Clip = null;
		canvas.gameRole.trap1frame = null;
		Engine.EventV.removeAllElements();
		Effect.EffectV.removeAllElements();
		Effect.flynumberV.removeAllElements();
		ShanGuangEff1.removeAllElements();
		ShanGuangEff2.removeAllElements();
		ShanGuangEff3.removeAllElements();
		freeframetalk();
		freeEnemyData();
		freeAllEvent();
	}

	/**
	 * GAME KEYRELEASE
	 * 
	 * @param keycode
	 */

	public void KeyRelease_Engine(int keycode) {
		// This test is the exact negation of the tutorial early return in Keypress_Engine
		// (gameRank 0, eventIndex above 57, confirm key, no EventCtrl), plus the state 14 return,
		// so a release never resets the role after a press that was refused.
		if((gameRank != 0 || eventIndex <= 57 || (keycode != 53 && keycode != -5) || EventCtrl)
				&& MainRole.state != 14){
			// The role drops back to state 1 only when no event is queued and no key prompt is
			// counting down; the listed states are left to finish on their own.
			if (EventV.size() == 0 && showKeyTime == 0) {
				switch (MainRole.state) {
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 9:
				case 10:
				case 11:
				case 13:
					break;
				default:
					MainRole.SetRoleState((byte) 1);
					break;
				}
			}
			if (canvas.engine.gameMode == 1 && !canvas.engine.isEvent
					&& GCanvas.gameStatus != 19)
				MainRole.nextIsLeft = false; // 设置行为方向
		}
	}

}
