package com.velrimex.bcgamk.mm;

/**
 * Holds a role's position, facing and per-tick movement, plus the AI routines that set them. act
 * is a small state machine: 0 waits for the main role, 1 tracks it and 2 attacks.
 */
public class Role {

	short state;//角色状态(动作号)
	int x, y; // 角色所走路径的坐标
	short Xmove, Ymove;
	byte act;
	int isLeft;
	byte w;

	/**
	 * Ticks left before the next AI decision. Each call while it is positive only decrements it,
	 * so the last Xmove and Ymove stay in force.
	 */
	int Aiwait;
	GCanvas canvas;

	public void AI_DW() {//洞妈AI
		if (Aiwait > 0) {
			Aiwait--;
		} else {
			// Movement is cleared before every decision; a branch that sets no Xmove or Ymove
			// leaves the role standing.
			Xmove = 0;
			Ymove = 0;
			switch (act) {
			case 0:
				// Idles until the main role is within 480 horizontally; vertical distance is not
				// checked.
				if (Math.abs(x - canvas.engine.MainRole.x) < 480) {
					act = 1;// 调用跟踪动作
					// Zero, so the next tick already makes a tracking decision.
					Aiwait = 0;
				}
				break;
			case 1:
				// Only the sidestep branch keeps this value; the vertical step below always
				// assigns Aiwait again.
				Aiwait = Tools.NextInt(5) + 3;
				if (Math.abs(x - canvas.engine.MainRole.x) < 40) {
					Aiwait = 3;
					Xmove = (short) (Tools.NextInt(100) < 50 ? 6 : -6);
					if (Xmove > 0)
						isLeft = 0;
					else if (Xmove <= 0)
						isLeft = 1;
					// SetRoleState is called only on a change of state, so an ongoing state is not
					// re-entered on every decision.
					if (state != 2) {
						SetRoleState((byte) 2);
					}
					break;
				} else if (x - canvas.engine.MainRole.x >= 80) {
					Xmove = -6;
					isLeft = 1;
					if (state != 2) {
						SetRoleState((byte) 2);
					}
				} else if (canvas.engine.MainRole.x - x >= 80) {
					Xmove = 6;
					isLeft = 0;
					if (state != 2) {
						SetRoleState((byte) 2);
					}
				}
				// Ymove is never 0 here: when y equals the main role's y, the role still steps
				// down by 2.
				if (y > canvas.engine.MainRole.y) {
					Aiwait = Tools.NextInt(5) + 3;
					Ymove = -2;
					if (state != 2) {// 判断当前状态是否为走路
						SetRoleState((byte) 2);
					}
				} else {
					Aiwait = Tools.NextInt(5) + 3;
					Ymove = 2;
					if (state != 2) {
						SetRoleState((byte) 2);
					}
				}
				// Checked last, so a vertically aligned role switches to attack state 6 and the
				// wait set here replaces the tracking one.
				if (Math.abs(y - canvas.engine.MainRole.y) < 15) {// 近身攻击
					act = 2;// 调用近身攻击
					Aiwait = Tools.NextInt(5) + 3;
					if (x > canvas.engine.MainRole.x) {
						isLeft = 1;
					} else {
						isLeft = 0;
					}
					if (state != 6) {
						SetRoleState((byte) 6);
					}
				}

				break;
			case 2:// 攻击
				// Leaving this range on either axis returns the role to tracking with state 1.
				if (Math.abs(x - canvas.engine.MainRole.x) < 80 && Math.abs(y - canvas.engine.MainRole.y) < 15) {
					if (Math.abs(x - canvas.engine.MainRole.x) > 80) {
						if (Tools.NextInt(100) < 30) {
							if (x > canvas.engine.MainRole.x) {
								isLeft = 1;
							} else {
								isLeft = 0;
							}
							if (state != 6) {
								SetRoleState((byte) 6);
								Aiwait = Tools.NextInt(8) + 10;
							}

						} else {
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
					} else if (Math.abs(x - canvas.engine.MainRole.x) > 70) {
						if (Tools.NextInt(100) < 40) {
							if (x > canvas.engine.MainRole.x) {
								isLeft = 1;
							} else {
								isLeft = 0;
							}
							if (state != 3) {
								SetRoleState((byte) 3);
								// Aiwait is set only when the attack state is newly entered. While
								// the attack continues, Aiwait stays 0 and the role decides again
								// next tick.
								Aiwait = Tools.NextInt(8) + 10;
							}
						} else {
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
					} else if (Math.abs(x - canvas.engine.MainRole.x) > 60) {
						if (Tools.NextInt(100) < 80) {
							if (x > canvas.engine.MainRole.x) {
								isLeft = 1;
							} else {
								isLeft = 0;
							}
							if (state != 3) {
								SetRoleState((byte) 3);
								Aiwait = Tools.NextInt(8) + 10;
							}
						} else {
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
							Aiwait = Tools.NextInt(8) + 10;
						}
					}

					break;
				} else {
					act = 1;// 调用跟踪动作
					Aiwait = Tools.NextInt(3) + 3;
					if (state != 1) {
						SetRoleState((byte) 1);
					}
				}
			}
		}
	}

	public void AI_Normal_Yuancheng() {// 普通远程AI
		if (Aiwait > 0) {
			Aiwait--;
		} else {
			Xmove = 0;
			Ymove = 0;
			switch (act) {
			case 0:
				if (Math.abs(x - canvas.engine.MainRole.x) < 480) {
					act = 1;// 调用跟踪动作
					Aiwait = 0;
				}
				break;
			case 1:
				Aiwait = Tools.NextInt(5) + 5;
				// A ranged role closer than 60 wanders sideways at speed 4 for 15 ticks instead of
				// closing in.
				if (Math.abs(x - canvas.engine.MainRole.x) < 60) {
					Aiwait = 15;
					Xmove = (short) (Tools.NextInt(100) < 50 ? 4 : -4);
					if (Xmove > 0)
						isLeft = 0;
					else if (Xmove <= 0)
						isLeft = 1;
					if (state != 2) {
						SetRoleState((byte) 2);
					}

					break;
				}
				// It only approaches when more than 240 away, so from 60 to 240 it holds its
				// horizontal position.
				if (x - canvas.engine.MainRole.x > 240) {
					Xmove = -4;
					isLeft = 1;
					if (state != 2) {
						SetRoleState((byte) 2);
					}
				} else if (canvas.engine.MainRole.x - x > 240) {
					Xmove = 4;
					isLeft = 0;
					if (state != 2) {
						SetRoleState((byte) 2);
					}
				}

				if (y > canvas.engine.MainRole.y) {
					// Vertical alignment always overwrites Aiwait with 2, so the waits set above
					// last only when the method breaks early.
					Aiwait = 2;
					Ymove = -4;
					if (state != 2) {// 判断当前状态是否为走路
						SetRoleState((byte) 2);
					}
				} else {
					Aiwait = 2;
					Ymove = 4;
					if (state != 2) {
						SetRoleState((byte) 2);
					}
				}

				// The attack starts at up to 240 horizontally, but the attack case keeps it only
				// for gaps strictly between 60 and 240. At exactly 240 the next decision returns
				// to tracking.
				if (Math.abs(x - canvas.engine.MainRole.x) <= 240 && Math.abs(y - canvas.engine.MainRole.y) < 15) {
					act = 2;// 调用攻击动作
					if (state != 3) {
						if (x > canvas.engine.MainRole.x) {
							isLeft = 1;
						} else {
							isLeft = 0;
						}
						SetRoleState((byte) 3);
						Aiwait = Tools.NextInt(8) + 2;
					}
				}

				break;
			case 2:// 攻击
				if (Math.abs(x - canvas.engine.MainRole.x) < 240 && Math.abs(x - canvas.engine.MainRole.x) > 60
						&& Math.abs(y - canvas.engine.MainRole.y) < 15) {
					// Bands by horizontal gap: 101 to 239 attacks 40 percent of the time and
					// otherwise steps 6 toward the main role, 81 to 100 attacks 80 percent, and 61
					// to 80 always attacks.
					if (Math.abs(x - canvas.engine.MainRole.x) > 100) {
						if (Tools.NextInt(100) < 40) {
							if (x > canvas.engine.MainRole.x) {
								isLeft = 1;
							} else {
								isLeft = 0;
							}
							if (state != 3) {
								SetRoleState((byte) 3);
								Aiwait = Tools.NextInt(8) + 2;
							}

						} else {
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
						if (Tools.NextInt(100) < 80) {
							if (x > canvas.engine.MainRole.x) {
								isLeft = 1;
							} else {
								isLeft = 0;
							}
							if (state != 3) {
								SetRoleState((byte) 3);
								Aiwait = Tools.NextInt(8) + 2;
							}
						} else {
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
							Aiwait = Tools.NextInt(8) + 2;
						}
					}
				} else {
					act = 1;// 调用跟踪动作
					Aiwait = Tools.NextInt(5) + 5;
					if (state != 1) {
						SetRoleState((byte) 1);
					}
				}
				break;

			}
		}
	}

	public void AI_Normal() {// 普通AI
		if (Aiwait > 0) {
			Aiwait--;
		} else {
			Xmove = 0;
			Ymove = 0;
			switch (act) {
			case 0:
				if (Math.abs(x - canvas.engine.MainRole.x) < 480) {
					act = 1;// 调用跟踪动作
					Aiwait = 0;
				}
				break;
			case 1:
				Aiwait = Tools.NextInt(5) + 3;

				if (x > canvas.engine.MainRole.x) {
					// The reach test uses the width of whichever role is further left: MainRole.w
					// here, where the main role is on the left, and this role's w in the branch
					// below.
					if (x - canvas.engine.MainRole.x < (canvas.engine.MainRole.w + 10) && Math.abs(y - canvas.engine.MainRole.y) < 15) {
						act = 2;// 调用近身攻击
						Aiwait = Tools.NextInt(5) + 3;
						if (x > canvas.engine.MainRole.x) {
							isLeft = 1;
						} else {
							isLeft = 0;
						}
						// The break sits inside the state check. When state is already 3, the
						// movement checks below still run in this same decision and can overwrite
						// Xmove, Ymove and Aiwait.
						if (state != 3) {
							SetRoleState((byte) 3);
							Aiwait = Tools.NextInt(8) + 3;
							break;
						}

					}
				} else {
					if ((canvas.engine.MainRole.x - x) < (w + 10) && Math.abs(y - canvas.engine.MainRole.y) < 15) {
						act = 2;// 调用近身攻击
						Aiwait = Tools.NextInt(5) + 3;
						if (x > canvas.engine.MainRole.x) {
							isLeft = 1;
						} else {
							isLeft = 0;
						}
						if (state != 3) {
							SetRoleState((byte) 3);
							Aiwait = Tools.NextInt(8) + 3;
							break;
						}
					}
				}

				// Both gaps below the widths means the roles overlap horizontally, and the role
				// sidesteps randomly instead.
				if ((x - canvas.engine.MainRole.x) < canvas.engine.MainRole.w && (canvas.engine.MainRole.x - x) < w) {
					Aiwait = 3;
					Xmove = (short) (Tools.NextInt(100) < 50 ? 6 : -6);
					if (Xmove > 0)
						isLeft = 0;
					else if (Xmove <= 0)
						isLeft = 1;
					// As above, this breaks only when the walk state is newly set; otherwise the
					// approach and vertical steps below also apply.
					if (state != 2) {
						SetRoleState((byte) 2);
						break;
					}
				}
				// A gap from w+10 up to w+20 sets no Xmove, so in that band the role only adjusts
				// vertically.
				if (x - canvas.engine.MainRole.x >= (canvas.engine.MainRole.w + 20)) {
					Xmove = -6;
					isLeft = 1;
					if (state != 2) {
						SetRoleState((byte) 2);
						break;
					}
				} else if (canvas.engine.MainRole.x - x >= (w + 20)) {
					Xmove = 6;
					isLeft = 0;
					if (state != 2) {
						SetRoleState((byte) 2);
						break;
					}
				}
				if (y > canvas.engine.MainRole.y) {
					Aiwait = Tools.NextInt(5) + 3;
					Ymove = -2;
					if (state != 2) {// 判断当前状态是否为走路
						SetRoleState((byte) 2);
					}
				} else {
					Aiwait = Tools.NextInt(5) + 3;
					Ymove = 2;
					if (state != 2) {
						SetRoleState((byte) 2);
					}
				}

				break;
			case 2:// 攻击

				if (x > canvas.engine.MainRole.x) {
					if ((x - canvas.engine.MainRole.x) > (canvas.engine.MainRole.w + 40) && Math.abs(y - canvas.engine.MainRole.y) < 15) {

						if ((x - canvas.engine.MainRole.x) >= (canvas.engine.MainRole.w + 40)) {

							if ((x - canvas.engine.MainRole.x) >= (canvas.engine.MainRole.w + 20)) {
								if ((x - canvas.engine.MainRole.x) < canvas.engine.MainRole.w) {
									if (x > canvas.engine.MainRole.x) {
										isLeft = 1;
									} else {
										isLeft = 0;
									}
									if (state != 3) {
										SetRoleState((byte) 3);
										Aiwait = Tools.NextInt(3) + 5;
									}
								}
							} else if (Tools.NextInt(100) < 80) {
								if (x > canvas.engine.MainRole.x) {
									isLeft = 1;
								} else {
									isLeft = 0;
								}
								if (state != 3) {
									SetRoleState((byte) 3);
									Aiwait = Tools.NextInt(3) + 5;
								}

							} else {
								// 追人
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

						} else if (Tools.NextInt(100) < 40) {
							if (x > canvas.engine.MainRole.x) {
								isLeft = 1;
							} else {
								isLeft = 0;
							}
							if (state != 3) {
								SetRoleState((byte) 3);
								Aiwait = Tools.NextInt(3) + 5;
							}
						} else {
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

						break;
					}

				} else {
					if ((canvas.engine.MainRole.x - x) > (w + 40) && Math.abs(y - canvas.engine.MainRole.y) < 15) {

						if ((canvas.engine.MainRole.x - x) >= (w + 40)) {

							if ((canvas.engine.MainRole.x - x) >= (w + 20)) {
								if ((canvas.engine.MainRole.x - x) < w) {
									if (x > canvas.engine.MainRole.x) {
										isLeft = 1;
									} else {
										isLeft = 0;
									}
									if (state != 3) {
										SetRoleState((byte) 3);
										Aiwait = Tools.NextInt(3) + 5;
									}
								}
							} else if (Tools.NextInt(100) < 80) {
								if (x > canvas.engine.MainRole.x) {
									isLeft = 1;
								} else {
									isLeft = 0;
								}
								if (state != 3) {
									SetRoleState((byte) 3);
									Aiwait = Tools.NextInt(3) + 5;
								}

							} else {
								// 追人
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

						} else if (Tools.NextInt(100) < 40) {
							if (x > canvas.engine.MainRole.x) {
								isLeft = 1;
							} else {
								isLeft = 0;
							}
							if (state != 3) {
								SetRoleState((byte) 3);
								Aiwait = Tools.NextInt(3) + 5;
							}
						} else {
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

						break;
					}
				}

				// Reached whenever the range test above does not break; the role goes back to
				// tracking with state 1.
				act = 1;
				Aiwait = Tools.NextInt(3) + 3;
				if (state != 1) {
					SetRoleState((byte) 1);
				}
				break;

			}
		}
	}

	public void AI_BIGBLOTDOG() {// 大肥狗AI
		if (Aiwait > 0) {
			Aiwait--;
		} else {
			Xmove = 0;
			Ymove = 0;

			switch (act) {
			case 0:
				if (Math.abs(x - canvas.engine.MainRole.x) < 480) {
					act = 1;// 调用跟踪动作
					Aiwait = 0;
				}
				break;
			case 1:
				// This role decides less often: its tracking waits are 10, 15, or 15 plus a random
				// amount.
				Aiwait = Tools.NextInt(5) + 15;
				// 平时攻击模式
				if (x > canvas.engine.MainRole.x) {
					// When not overlapping, it closes in at speed 8 only beyond MainRole.w+240,
					// aligns vertically, and attacks inside that range once within 15 vertically.
					if (x - canvas.engine.MainRole.x >= canvas.engine.MainRole.w) {
						if (x - canvas.engine.MainRole.x > canvas.engine.MainRole.w + 240) {
							Xmove = -8;
							isLeft = 1;
							if (state != 2) {
								SetRoleState((byte) 2);
							}
						}
						if (y > canvas.engine.MainRole.y) {
							Aiwait = 10;
							Ymove = -4;
							if (state != 2) {// 判断当前状态是否为走路
								SetRoleState((byte) 2);
							}
						} else {
							Aiwait = Tools.NextInt(8) + 15;
							Ymove = 4;
							if (state != 2) {
								SetRoleState((byte) 2);
							}
						}

						if (x - canvas.engine.MainRole.x < canvas.engine.MainRole.w + 240 && Math.abs(y - canvas.engine.MainRole.y) < 15) {
							act = 2;// 调用攻击动作
							if (state != 3) {
								if (x > canvas.engine.MainRole.x) {
									isLeft = 1;
								} else {
									isLeft = 0;
								}
								SetRoleState((byte) 3);
								Aiwait = Tools.NextInt(8) + 15;
							}
						}
						break;
					}
				} else {
					if ((canvas.engine.MainRole.x - x) >= w) {
						if ((canvas.engine.MainRole.x - x) > w + 240) {
							Xmove = 8;
							isLeft = 0;
							if (state != 2) {
								SetRoleState((byte) 2);
							}
						}

						if (y > canvas.engine.MainRole.y) {
							Aiwait = 10;
							Ymove = -4;
							if (state != 2) {// 判断当前状态是否为走路
								SetRoleState((byte) 2);
							}
						} else {
							Aiwait = Tools.NextInt(8) + 15;
							Ymove = 4;
							if (state != 2) {
								SetRoleState((byte) 2);
							}
						}
						if (canvas.engine.MainRole.x - x < w + 240 && Math.abs(y - canvas.engine.MainRole.y) < 15) {
							act = 2;// 调用攻击动作
							if (state != 3) {
								if (x > canvas.engine.MainRole.x) {
									isLeft = 1;
								} else {
									isLeft = 0;
								}
								SetRoleState((byte) 3);
								Aiwait = Tools.NextInt(8) + 15;
							}
						}
						break;
					}
				}

				// Reached only when the roles overlap horizontally. The role then walks off in a
				// random direction for 15 ticks.
				Aiwait = 15;
				Xmove = (short) (Tools.NextInt(100) < 50 ? 8 : -8);
				if (Xmove > 0)
					isLeft = 0;
				else if (Xmove <= 0)
					isLeft = 1;
				// Keeps the random walk from passing the right bound. With Map.setOffX 0 and w 40,
				// any x of 440 or more forces a step of -8 whatever the coin flip chose.
				if (x >= Map.setOffX + 480 - w) {
					isLeft = 1;
					Xmove = (short) -Math.abs(Xmove);
				}

				if (state != 2) {
					SetRoleState((byte) 2);
				}
				break;
			case 2:// 攻击
				if (x > canvas.engine.MainRole.x) {
					if (((x - canvas.engine.MainRole.x) > (canvas.engine.MainRole.w + 240)) && ((x - canvas.engine.MainRole.x) < (canvas.engine.MainRole.w + 40))
							&& Math.abs(y - canvas.engine.MainRole.y) < 15) {
						if ((x - canvas.engine.MainRole.x) <= (canvas.engine.MainRole.w + 100)) {
							// 追人模式
							if ((x - canvas.engine.MainRole.x) >= (canvas.engine.MainRole.w + 80)) {
								if (x > canvas.engine.MainRole.x) {
									isLeft = 1;
								} else {
									isLeft = 0;
								}
								if (state != 3) {
									SetRoleState((byte) 3);
									Aiwait = Tools.NextInt(8) + 15;
								}
								break;
							} else {
								if (Tools.NextInt(100) < 80) {
									if (x > canvas.engine.MainRole.x) {
										isLeft = 1;
									} else {
										isLeft = 0;
									}
									if (state != 3) {
										SetRoleState((byte) 3);
										Aiwait = Tools.NextInt(8) + 15;
									}

								} else {
									if (x > canvas.engine.MainRole.x) {
										Xmove = -6;
										isLeft = 1;
										if (state != 2) {
											SetRoleState((byte) 2);
											Aiwait = Tools.NextInt(5) + 15;
										}
									} else {
										Xmove = 6;
										isLeft = 0;
										if (state != 2) {
											SetRoleState((byte) 2);
											Aiwait = Tools.NextInt(5) + 15;
										}
									}
								}
							}
						} else {
							if (Tools.NextInt(100) < 40) {
								if (x > canvas.engine.MainRole.x) {
									isLeft = 1;
								} else {
									isLeft = 0;
								}
								if (state != 3) {
									SetRoleState((byte) 3);
									Aiwait = Tools.NextInt(8) + 15;
								}
							} else {
								if (x > canvas.engine.MainRole.x) {
									Xmove = -6;
									isLeft = 1;
									if (state != 2) {
										SetRoleState((byte) 2);
									}
									Aiwait = Tools.NextInt(5) + 15;
								} else {
									Xmove = 6;
									isLeft = 0;
									if (state != 2) {
										SetRoleState((byte) 2);
										Aiwait = Tools.NextInt(5) + 15;
									}
								}
							}
						}
						break;
					}
				}

				else {
					if ((canvas.engine.MainRole.x - x) > (w + 240) && (canvas.engine.MainRole.x - x) < (w + 40) && Math.abs(y - canvas.engine.MainRole.y) < 15) {
						if ((canvas.engine.MainRole.x - x) <= (w + 100)) {
							// 追人模式
							if ((canvas.engine.MainRole.x - x) >= (w + 80)) {
								if (x > canvas.engine.MainRole.x) {
									isLeft = 1;
								} else {
									isLeft = 0;
								}
								if (state != 3) {
									SetRoleState((byte) 3);
									Aiwait = Tools.NextInt(8) + 15;
								}
								break;
							} else {
								if (Tools.NextInt(100) < 80) {
									if (x > canvas.engine.MainRole.x) {
										isLeft = 1;
									} else {
										isLeft = 0;
									}
									if (state != 3) {
										SetRoleState((byte) 3);
										Aiwait = Tools.NextInt(8) + 15;
									}

								} else {
									if (x > canvas.engine.MainRole.x) {
										Xmove = -6;
										isLeft = 1;
										if (state != 2) {
											SetRoleState((byte) 2);
											Aiwait = Tools.NextInt(5) + 15;
										}
									} else {
										Xmove = 6;
										isLeft = 0;
										if (state != 2) {
											SetRoleState((byte) 2);
											Aiwait = Tools.NextInt(5) + 15;
										}
									}
								}
							}
						} else {
							if (Tools.NextInt(100) < 40) {
								if (x > canvas.engine.MainRole.x) {
									isLeft = 1;
								} else {
									isLeft = 0;
								}
								if (state != 3) {
									SetRoleState((byte) 3);
									Aiwait = Tools.NextInt(8) + 15;
								}
							} else {
								if (x > canvas.engine.MainRole.x) {
									Xmove = -6;
									isLeft = 1;
									if (state != 2) {
										SetRoleState((byte) 2);
									}
									Aiwait = Tools.NextInt(5) + 15;
								} else {
									Xmove = 6;
									isLeft = 0;
									if (state != 2) {
										SetRoleState((byte) 2);
										Aiwait = Tools.NextInt(5) + 15;
									}
								}
							}
						}
						break;
					}
				}
				// Reached whenever the range test above does not break; the role goes back to
				// tracking with state 1.
				act = 1;// 调用跟踪动作
				Aiwait = Tools.NextInt(5) + 15;
				if (state != 1) {
					SetRoleState((byte) 1);
				}
				break;

			}
		}
	}
}
