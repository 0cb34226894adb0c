package com.velrimex.bcgamk.mm;

/**
 * Static fields are shared by every Role. DaoNaiJiu has 4 slots, so Engine.RoleWeaponID must stay
 * within 0..3.
 */
public class Role {

	// 斩杀敌人数量
	public static int KOEnemyNum = 0;
	// 刀的属性：[0]攻击力，[1]暴击
	static short[][] RoleDaoProp;
	// 刀的耐久
	static short DaoNaiJiu[] = new short[4];
	// 刀是否掉耐久
	public static boolean NaiJiuDown = false;
	GCanvas canvas;

	byte w, canhit[], act;
	int h;
	short index, type, state, frameX, frameY, hp, exp, Xmove, Ymove, behitpower;
	int x, y, Aiwait;
	int isLeft;
	byte showLife;
	// 是否改变了装备状态
	boolean isChangeState = false;

	/**
	 * Applies MainRole's current attack to this unit. hitarray[0..3] is the hit box, and a width
	 * of 0 means no active attack. [4] becomes this unit's facing, and [5] picks the hit reaction.
	 */
	public void checkhit() {
		byte numLength = 2;

		if (type == 0) {
			return;
		}
		// State 13 is set on death, so a dead unit is never hit again.
		if (state == 11 || state == 13) {
			return;
		}
		// 出生状态
		if (state == 0) {
			return;
		}
		if (Engine.gameRank == 0) {
			if (canvas.engine.eventIndex >= 49 && canvas.engine.eventIndex <= 51) {
				return;
			}
		}

		// 判断对象是否是屏幕内对象
		if (!Tools.isDraw(frameX, frameY, w, h, 0)) {
			return;
		}

		short litRoleFrameX = canvas.engine.MainRole.hitarray[2];
		short litRoleFrameY = canvas.engine.MainRole.hitarray[3];
		// 类型9和15：命中时只减1点HP
		if (type == 9 || type == 15) {
			if (canvas.engine.MainRole.hitarray[2] != 0) {

				if (Tools.TopLeftHit(x, y - h, w, h,
						canvas.engine.MainRole.hitarray[0],
						canvas.engine.MainRole.hitarray[1],
						canvas.engine.MainRole.hitarray[2],
						canvas.engine.MainRole.hitarray[3])
						&& pandingY() && state == 1) {

					// 如果对象未死亡的状态下他的HP大于0
					if (hp > 0) {
						// 那么就让他减血
						hp--;
						// 然后重新计算状态
						SetRoleState((byte) 9);
						canvas.effect.addEFFECT_HIT((short) (x + w / 2),
								(short) (y - h / 2), (short) isLeft,
								(short) (y + 1));// 从左到右打击

						if (hp <= 0) {
							SetRoleState((byte) 13);
						}
					}
				}
			}
		} else {
			if (Engine.gameRank == 0) {
				if (type == 1) {
					// 新手前执行针对于BOSS的处理
					if (canvas.engine.eventIndex < 40) {
						return;
					}
				}

			}

			// 如果攻击帧不是0那么方可检测敌人是否被打到
			if (canvas.engine.MainRole.hitarray[2] != 0) {
				if (Tools.TopLeftHit(x, y - h, w, h,
						canvas.engine.MainRole.hitarray[0],
						canvas.engine.MainRole.hitarray[1],
						canvas.engine.MainRole.hitarray[2],
						canvas.engine.MainRole.hitarray[3])) {
					if ((this.pandingY())) {
						if (canhit[canvas.engine.MainRole.hittype] == 1) {
							// 如果是攻击小怪且状态为疾跑1则说明这是这个小怪尚且在移动
							if ((type == 7 && state == 2) || state == 14) {

							} else {
								canvas.engine.MainRole.lianhit = 1;
								// 如果主角是吉尔而且他的动作不是副职攻击跟侧攻击，而且武器耐久度不等于0
								if (canvas.engine.MainRole.type == 0
										&& canvas.engine.MainRole.state != 4
										&& canvas.engine.MainRole.state != 7
										&& !NaiJiuDown
										&& Engine.RoleWeaponID > 0) {
									// 掉武器耐久
									DaoNaiJiu[Engine.RoleWeaponID]--;
									// While this stays true, later hits skip the durability drop.
									// Nothing in this class sets it back to false.
									NaiJiuDown = true;
									// Clamps so that a weapon already at 0 does not go negative.
									DaoNaiJiu[Engine.RoleWeaponID] = (short) Math
											.max(
													DaoNaiJiu[Engine.RoleWeaponID],
													0);
									// Durability 0, 20 or 50 outside rank 0 triggers setST(22).
									// isChangeState is per instance, so each enemy can trigger it
									// at most once.
									if (DaoNaiJiu[Engine.RoleWeaponID] == 0 && Engine.gameRank != 0) {
										if (!isChangeState) {
											GCanvas.setST((byte) 22);
											isChangeState = true;
										}
									}

									if (DaoNaiJiu[Engine.RoleWeaponID] == 20
											&& Engine.gameRank != 0) {
										if (!isChangeState) {
											GCanvas.setST((byte) 22);
											isChangeState = true;
										}
									} else if (DaoNaiJiu[Engine.RoleWeaponID] == 50
											&& Engine.gameRank != 0) {
										if (!isChangeState) {
											GCanvas.setST((byte) 22);
											isChangeState = true;
										}
									}
								}
								if (canvas.engine.MainRole.hittype == 1) {
									canhit[canvas.engine.MainRole.hittype] = canhit[canvas.engine.MainRole.hittype];
								}

								int mWVarX = Tools.NextInt(4) - 2;
								int mWVarY = Tools.NextInt(1) - 1;
								boolean isCirt;
								// Crit roll against (baoji + weapon crit) / 20. For example, 200 +
								// 100 gives a threshold of 15.
								if (Tools.NextInt(100) < (canvas.engine.MainRole.baoji + RoleDaoProp[Engine.RoleWeaponID][1]) / 20) {
									isCirt = true;
								} else {
									isCirt = false;
								}

								// PAY5 triples the power before the combo bonus. Each band scales
								// it, e.g. 200 at combo 25 becomes 220, and above 100 combo it
								// doubles.
								short _attackpow = canvas.engine.MainRole.attackpow, _attackNum;
								if (Message.PAY5) {
									_attackpow *= 3;
								}
								if (canvas.engine.comboNumber > 10 && canvas.engine.comboNumber <= 20) {
									_attackpow = (short) (_attackpow * 105 / 100);
								} else if (canvas.engine.comboNumber > 20
										&& canvas.engine.comboNumber <= 30) {
									_attackpow = (short) (_attackpow * 110 / 100);
								} else if (canvas.engine.comboNumber > 30
										&& canvas.engine.comboNumber <= 40) {
									_attackpow = (short) (_attackpow * 115 / 100);
								} else if (canvas.engine.comboNumber > 40
										&& canvas.engine.comboNumber <= 50) {
									_attackpow = (short) (_attackpow * 120 / 100);
								} else if (canvas.engine.comboNumber > 50
										&& canvas.engine.comboNumber <= 60) {
									_attackpow = (short) (_attackpow * 135 / 100);
								} else if (canvas.engine.comboNumber > 60
										&& canvas.engine.comboNumber <= 70) {
									_attackpow = (short) (_attackpow * 140 / 100);
								} else if (canvas.engine.comboNumber > 70
										&& canvas.engine.comboNumber <= 80) {
									_attackpow = (short) (_attackpow * 150 / 100);
								} else if (canvas.engine.comboNumber > 80
										&& canvas.engine.comboNumber <= 90) {
									_attackpow = (short) (_attackpow * 160 / 100);
								} else if (canvas.engine.comboNumber > 90
										&& canvas.engine.comboNumber <= 100) {
									_attackpow = (short) (_attackpow * 180 / 100);
								} else if (canvas.engine.comboNumber > 100) {
									_attackpow = (short) (_attackpow * 200 / 100);
								}
								if (isCirt) {
									// Integer division truncates before the 1.5x crit factor. For
									// example, weapon 100 + attackpow 205 gives 305 / 10 = 30
									// normal, and 30 * 15 / 10 = 45 on a crit.
									_attackNum = (short) ((RoleDaoProp[Engine.RoleWeaponID][0] + _attackpow) / 10 * 15 / 10);
								} else {
									_attackNum = (short) ((RoleDaoProp[Engine.RoleWeaponID][0] + _attackpow) / 10);
								}
								// A weapon with no durability left deals 0 damage. Weapon 0 is
								// exempt, and it never loses durability because the drop needs
								// RoleWeaponID > 0.
								if (DaoNaiJiu[Engine.RoleWeaponID] <= 0 && Engine.RoleWeaponID != 0) {
									_attackNum = 0;
								}

								// 第0关剧情事件30之前
								if (Engine.gameRank == 0
										&& canvas.engine.eventIndex < 30) {
									// 伤害取8起的小随机值
									_attackNum = (short) (Tools.NextInt(5) + 8);
								}

								// 如果是暴击那么，主角命中敌人后加入震屏效果
								if (isCirt) {
									canvas.effect.addEftShakeScreen(2, 2);
								}
								// 怪物的血条的显示时间初始化为5
								showLife = 5;
								if (canhit[canvas.engine.MainRole.hittype] == 1) {
									canvas.engine.addCombo();
									if (canvas.engine.MainRole.hittype == 0) {
										putonggongjiSecess();
									}
									if (canvas.engine.MainRole.hittype == 1) {
										attacktype2Secess();
									}

									// The sixth straight normal hit while hitarray[5] is below 5
									// turns MainRole.hittype into 1 and hitarray[5] into 2 before
									// the effects and damage below are chosen. That hit is
									// therefore drawn and reacted to as hittype 1, ending in state
									// 8 with index 6.
									if (canvas.engine.MainRole.hittype == 0) {
										if (canvas.engine.MainRole.hitarray[5] < 5) {
											behitpower++;
											// 如果面前的敌人的承受量大于5的话那么便可以改变角色的状态为打飞状态
											if (behitpower > 5) {
												canvas.engine.MainRole.hittype = 1;
												canvas.engine.MainRole.hitarray[5] = 2;
												behitpower = 0;
											}
										} else {
											behitpower = 0;
										}
									}

									// 在敌人中心创建命中效果
									if (canvas.engine.MainRole.hittype == 0) {
										if (index == 7 || index == 8) {
											canvas.effect.addEFFECT_HIT(
													(short) (x + w / 2),
													(short) (y - h / 2),
													(short) isLeft,
													(short) (y + 1));
										} else if (index == 10) {
											canvas.effect.addEFFECT_HIT(
													(short) (x + w / 2),
													(short) (y - h / 2),
													(short) isLeft,
													(short) (y + 1));
										} else if (index == 11) {
											canvas.effect.addEFFECT_HIT(
													(short) (x + w / 2),
													(short) (y - h / 2),
													(short) isLeft,
													(short) (y + 1));
										} else {
											canvas.effect
													.addEFFECT_HIT2(
															(short) (x + w / 2),
															(short) (y - h / 2),
															(short) isLeft,
															(short) (y + 1));
										}
									}
									if (canvas.engine.MainRole.hittype == 2) {
										canvas.effect
												.addEFFECT_HIT(
														(short) (x + w / 2),
														(short) (y - h / 2),
														(short) isLeft,
														(short) (y + 1));
										// Only every fourth MainRole index, starting at 2, shakes
										// the screen.
										if (canvas.engine.MainRole.index % 4 == 2) {
											canvas.effect
													.addEftShakeScreen(3, 2);
										}
									}

									if (canvas.engine.MainRole.hittype == 1
											|| canvas.engine.MainRole.hittype == 3) {
										canvas.effect
												.addEFFECT_HIT((short) (x + w / 2),
														(short) (y - h / 2), (short) isLeft,
														(short) (y + 1));
									}
									if (canvas.engine.MainRole.hittype == 2) {
										if (!isCirt) {
											// 无暴击产生的效果
											canvas.effect
													.addNormalnumber(
															(short) (x + 20 + mWVarX * 10
																	* numLength / 2),
															(short) (y - 25 + mWVarY * 10),
															_attackNum, (short) 999);
										} else {
											canvas.effect
													.addCritnumber(
															(short) (x + 20 + (Tools
																		.NextInt(2) - 1)
																	* 17
																	* numLength
																	/ 2 + (canvas.engine.MainRole.isLeft > 0 ? -20
																		: 20)),
															(short) (y - 25 + mWVarY * 10),
															_attackNum, (short) 1000);
										}
										hp -= _attackNum;
									} else if (canvas.engine.MainRole.hittype == 3 || canvas.engine.MainRole.hittype == 4) {
										canvas.effect
												.addEFFECT_HIT((short) (x + w / 2),
														(short) (y - h / 2), (short) isLeft,
														(short) (y + 1));

										canvas.effect
												.addEftShineScreen2((short) 9999);
										canvas.effect
												.addNormalnumber(
														(short) (x + 20 + (Tools
																.NextInt(2) - 1) * 17
																* numLength / 2 + (canvas.engine.MainRole.isLeft > 0 ? -20
																	: 20)),
														(short) (y - 30 + (Tools
																.NextInt(2) - 1) * 10),
														_attackNum, (short) 1000);
										hp -= _attackNum;
									} else {
										if (!isCirt) {
											// 无暴击产生的效果
											canvas.effect.addNormalnumber(
													(short) (x + 20 + mWVarX
															* 10 * numLength
															/ 2),
													(short) (y - 30 + mWVarY * 10),
													_attackNum, (short) 999);
										} else {
											if (canvas.engine.MainRole.hittype != 2) {
												canvas.effect
														.addEftShineScreen2((short) 9999);
											}

											canvas.effect
													.addCritnumber(
															(short) (x + 20 + mWVarX
																	* 17
																	* numLength
																	/ 2 + (canvas.engine.MainRole.isLeft > 0 ? -20
																		: 20)),
															(short) (y - 30 + mWVarY * 10),
															_attackNum, (short) 1000);
										}
										hp -= _attackNum;
									}
									// An enemy dies only when hp goes below 0. At exactly 0 it
									// skips the death code and the reaction below, but still turns
									// and updates canhit.
									if (hp < 0) {
										// In rank 0 before event 27, a killing blow resets hp to
										// 20, so the enemy cannot die and gives no exp or drops.
										if (Engine.gameRank == 0 && canvas.engine.eventIndex < 27) {
											hp = 20;
										} else {
											AddExp((short) ((Message.PAY6) ? 2
													* exp : 1 * exp));
											SetRoleState((byte) 13);
											RunDropItem();
											KOEnemyNum++;
										}
									} else {
										if (hp > 0) {
											// When MainRole is in state 3, types 5/6 (80 in 1000)
											// or type 2 (150 in 1000) may get a chance to respond.
											// Only 10% of those turn to face the player and
											// counterattack; the rest take the normal reaction.
											if (canvas.engine.MainRole.state == 3
													&& (((type == 5 || type == 6) && Tools
															.NextInt(1000) < 80) || (type == 2 && Tools
															.NextInt(1000) < 150))) {
												if (Tools.NextInt(100) < 10) {
													if (canvas.engine.MainRole.x > x) {
														isLeft = 0;
													} else {
														isLeft = 1;
													}
													SetRoleState((byte) 3);
												} else {
													if (state != 6
															&& state != 5) {
														// hitarray[5] >= 5 or 2 gives state 8 (2 also sets
														// index 6), and 1 gives state 9. Values 0, 3 and 4
														// leave the state unchanged.
														if (canvas.engine.MainRole.hitarray[5] >= 5) {
															SetRoleState((byte) 8);
														} else if (canvas.engine.MainRole.hitarray[5] == 1) {
															SetRoleState((byte) 9);
														} else if (canvas.engine.MainRole.hitarray[5] == 2) {
															SetRoleState((byte) 8);
															index = 6;
														}

													}
												}
											} else {
												if (state != 6 && state != 5) {
													if (canvas.engine.MainRole.hitarray[5] >= 5) {
														SetRoleState((byte) 8);
													} else if (canvas.engine.MainRole.hitarray[5] == 1) {
														SetRoleState((byte) 9);
													} else if (canvas.engine.MainRole.hitarray[5] == 2) {
														SetRoleState((byte) 8);
														index = 6;
													}

												}
											}
										}

										// States 5 and 6 keep both their state and their facing
										// when hit.
										if (state != 6 && state != 5) {
											isLeft = canvas.engine.MainRole.hitarray[4];
										}

										// 如果主角连续被一种不能被连击的状态攻击到的话，那么就将那个状态值改变，别的可连击的状态值恢复
										if (canvas.engine.MainRole.hittypechageflag == 1) {
											if (canvas.engine.MainRole.hittype < 4) {
												canhit[canvas.engine.MainRole.hittype] = 0;
											}
											for (int i = 0; i < canvas.engine.MainRole.hittype; i++) {
												canhit[i] = 1;
											}
										}
									}
								}

							}
						}
					}
				}
			}
		}
	}

	// 战斗猪的AI
	public void AI_BOAR() {
		// 等待值大于0时只递减等待值
		if (Aiwait > 0) {
			// Xmove and Ymove keep their last values during the wait and are cleared only once it
			// ends.
			Aiwait--;
			return;
		}
		Xmove = 0;
		Ymove = 0;

		// 如果动作不是0，以百分之五的几率（非第0关）将状态变成6
		if (act != 0 && Tools.NextInt(100) < 5 && Engine.gameRank != 0) {
			SetRoleState((byte) 6);
			return;
		}
		// 根据小怪的动作阶段进行计算
		switch (act) {
		// 动作为0
		case 0:
			// 当小怪与角色的横向距离小于480像素时进入下一阶段
			if (Math.abs(x - canvas.engine.MainRole.x) < 480) {
				act = 1;
				Aiwait = 0;
			}
			break;

		// 第一阶段
		case 1:

			// 随机设置等待时间
			Aiwait = Tools.NextInt(5) + 5;
			// 如果和玩家的横向距离小于60，随机向一侧移动，否则执行下面代码
			if (Math.abs(x - canvas.engine.MainRole.x) < 60) {
				// 等待15帧
				Aiwait = 15;
				// 随机决定X轴移动方向
				Xmove = (short) (Tools.NextInt(100) < 50 ? 4 : -4);
				// 如果X轴为正数那么面向变为0，否则变为1
				if (Xmove > 0) {
					isLeft = 0;
				} else if (Xmove <= 0) {
					isLeft = 1;
				}
				// 然后再让状态设定为2（移动）
				if (state != 2) {
					SetRoleState((byte) 2);
				}
			} else {// 否则执行下面代码

				// 如果在玩家右侧超过240
				if (x - canvas.engine.MainRole.x > 240) {
					// 向左跑
					Xmove = -4;// 向玩家方向移动
					isLeft = 1;// 面向是1
					// 状态变为2（移动）
					if (state != 2) {
						SetRoleState((byte) 2);
					}
					// 如果在玩家左侧超过240
				} else if (canvas.engine.MainRole.x - x > 240) {
					// 向右跑
					Xmove = 4;// 向玩家方向移动
					isLeft = 0;// 面向是0
					// 状态变为2（移动）
					if (state != 2) {
						SetRoleState((byte) 2);
					}
				}

				// 根据Y轴位置向玩家靠近
				if (y > canvas.engine.MainRole.y) { // 如果当前怪物的y轴位置大于主角的y轴位置
					// 等待2帧
					Aiwait = 2;
					// 向上移动
					Ymove = -4;
					if (state != 2) {
						SetRoleState((byte) 2);
					}
				} else { // 否则
					// 等待2帧
					Aiwait = 2;
					// 向下移动
					Ymove = 4;
					if (state != 2) {
						SetRoleState((byte) 2);
					}
				}

				// 如果玩家和敌人的x轴的距离没有大于240，并且y轴的距离小于15的时候
				if (Math.abs(x - canvas.engine.MainRole.x) <= 240
						&& Math.abs(y - canvas.engine.MainRole.y) < 15) {
					act = 2;

					if (state != 3) {
						if (x > canvas.engine.MainRole.x) {
							isLeft = 1;// 面向是1
						} else {
							isLeft = 0;// 面向是0
						}
						SetRoleState((byte) 3);
					}
				}
			}
			break;

		// 第2阶段
		case 2:
			// 如果和玩家的距离小于240像素，并且大于60像素，并且Y的距离在15以内，那么执行下面代码，否则回到上一阶段
			if (Math.abs(x - canvas.engine.MainRole.x) < 240
					&& Math.abs(x - canvas.engine.MainRole.x) > 60
					&& Math.abs(y - canvas.engine.MainRole.y) < 15) {

				// 如果同x轴的绝对距离大于100像素
				if (Math.abs(x - canvas.engine.MainRole.x) > 100) {
					// 如果随机数小于40的时候
					if (Tools.NextInt(100) < 40) {
						// 如果敌人在玩家右边，面向设为1，否则为0
						if (x > canvas.engine.MainRole.x) {
							isLeft = 1;
						} else {
							isLeft = 0;
						}
						// 如果不在状态3
						if (state != 3) {
							SetRoleState((byte) 3);
						}

					} else {// 否则
						// 向玩家方向移动
						if (x > canvas.engine.MainRole.x) {
							Xmove = -6;
							isLeft = 1;

							if (state != 2) {
								SetRoleState((byte) 2);
							}

						} else {
							Xmove = 6;
							isLeft = 0;

							if (state != 2) {
								SetRoleState((byte) 2);
							}
						}
					}

				} else if (Math.abs(x - canvas.engine.MainRole.x) > 80) {
					// 如果随机数小于80的时候
					if (Tools.NextInt(100) < 80) {
						if (x > canvas.engine.MainRole.x) {
							isLeft = 1;
						} else {
							isLeft = 0;
						}

						if (state != 3) {
							SetRoleState((byte) 3);
						}
					} else {
						// 向玩家方向移动
						if (x > canvas.engine.MainRole.x) {
							Xmove = -6;
							isLeft = 1;

							if (state != 2) {
								SetRoleState((byte) 2);
							}
						} else {
							Xmove = 6;
							isLeft = 0;

							if (state != 2) {
								SetRoleState((byte) 2);
							}
						}
					}

				} else {
					if (x > canvas.engine.MainRole.x) {
						isLeft = 1;

					} else {
						isLeft = 0;

					}
					if (state != 3) {
						SetRoleState((byte) 3);
					}
				}
			} else {
				// 回到第一阶段，并随机设置等待时间
				act = 1;
				Aiwait = Tools.NextInt(5) + 5;
				// 设置状态为1（站立）
				if (state != 1) {
					SetRoleState((byte) 1);
				}
			}
			break;
		}
	}

	// 牛的AI
	public void AI_CATTLE() {
		// 一旦小怪的等待值大于0那么不执行下面程序
		if (Aiwait > 0) {
			Aiwait--;
			return;
		}
		Xmove = 0;
		Ymove = 0;

		// 根据小怪的状态进行逻辑处理
		switch (act) {
		// 当动作为0的时候
		case 0:
			// 当当前怪物距离主角物体的横坐标小于480
			if (Math.abs(x - canvas.engine.MainRole.x) < 480) { // 那么进入下一阶段，并且等待帧为0
				act = 1;
				Aiwait = 0;
			}
			break;

		// 他的移动方式是1
		case 1:
			// 如果与主角的Y轴距离小于20像素，并且随机数小于10的时候，那么就执行下面代码
			if (Math.abs(canvas.engine.MainRole.y - y) < 20
					&& Tools.NextInt(100) < 10) {
				SetRoleState((byte) 6); // 设置状态6
				Aiwait = Tools.NextInt(5) + 3; // 将等待值进行随机数处理
				return;
			}
			// 如果与主角的X轴距离小于50像素，并且Y轴距离小于15像素时候，那么就执行下面代码
			if (Math.abs(x - canvas.engine.MainRole.x) < 50
					&& Math.abs(y - canvas.engine.MainRole.y) < 15) {
				Aiwait = Tools.NextInt(5) + 2; // 随机等待
				// 如果怪物的X坐标大于玩家的X坐标（怪物在玩家的右边）
				if (x > canvas.engine.MainRole.x) {
					isLeft = 1;
				} else { // 否则（在玩家的左边）
					isLeft = 0;
				}
				// 如果不在状态3则切换到状态3
				if (state != 3) {
					SetRoleState((byte) 3);
				}
				return;
			}
			// 如果与主角的X轴距离小于50像素时候，那么就执行下面代码
			if (Math.abs(x - canvas.engine.MainRole.x) < 50) {
				Aiwait = 15; // 设置等待值为15
				// 产生一个随机数来决定X轴的移动方向（为负数或者为正数）
				Xmove = (short) (Tools.NextInt(100) < 50 ? 6 : -6);

				// 如果X轴的移动方向为正数的时候
				if (Xmove > 0) {
					isLeft = 0;
					// 否则为负数
				} else if (Xmove <= 0) {
					isLeft = 1;
				}

				// 设置状态为2（突进状态）
				if (state != 2) {
					SetRoleState((byte) 2);
				}
				return;
			}

			// 如果在主角右侧且距离大于等于50像素时候，那么就执行下面代码
			if (x - canvas.engine.MainRole.x >= 50) {
				Xmove = -6;
				isLeft = 1;

				if (state != 2) {
					SetRoleState((byte) 2);
				}

				// 如果在主角左侧且距离大于等于50像素时候，那么就执行下面代码
			} else if (canvas.engine.MainRole.x - x >= 50) {
				Xmove = 6;
				isLeft = 0;

				if (state != 2) {
					SetRoleState((byte) 2);
				}
			}

			// 如果Y坐标大于主角
			if (y > canvas.engine.MainRole.y) {
				// 设置等待值
				Aiwait = Tools.NextInt(5) + 3;
				// 控制Y轴的移动方向
				Ymove = -2;

				if (state != 2) {
					SetRoleState((byte) 2);
				}

			} else {
				// 设置等待值
				Aiwait = Tools.NextInt(5) + 3;
				// 控制Y轴的移动方向
				Ymove = 2;

				if (state != 2) {
					SetRoleState((byte) 2);
				}
			}
			break;
		}
	}
}
