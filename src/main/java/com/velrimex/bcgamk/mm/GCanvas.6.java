package com.velrimex.bcgamk.mm;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import java.io.IOException;

public final class GCanvas extends SurfaceView implements SurfaceHolder.Callback,
		View.OnTouchListener,GestureDetector.OnGestureListener {

	static int index = 0;

	static boolean keyPressed;
	public static boolean reKey;
	static byte gameStatus = -4;
	static byte lastStatus = -4;
	static byte nextStatus = -4;
	static int keyCode;
	static byte systemEvent;
	static int textIndex;

	private boolean isInfo;
	private byte infoIndex;
	private boolean changeStartImg = false;
	private int startInfoPage = 0;
	public byte TiShiJifen5;
	boolean changeRankToMenu;
	static byte pauseSt;
	public byte[] RankState = new byte[7];

	int charIndex,charIndex1,charIndex2,charIndex3,charIndex4,charIndex5,
	charIndex6,charIndex7,charIndex8,charIndex9;
	byte propIndex;
	

	Engine engine;
	Role gameRole;
	Message msg;

	
	/**
	 * Plays the opening animation one frame per call, with the static index as the frame counter.
	 * It runs frames 0 to 22, then loads the saved data and switches to status 2.
	 */
	private void drawOpen(Canvas g, Paint p) {
		drawCleanScreen(g, 0xff000000, p);
		Tools.drawClipImage(g, 148, 0, 0, 0, 0, 533, 320, 0, 0, 0xffffffff);
		if (index < 6) {
			// For the first six frames the logo slides down from y = index*15-90, so frame 0 draws
			// it at -90 and frame 5 at -15. From frame 6 on it stays at 0.
			Tools.drawClipImage(g, 151, 240, index * 15 - 90, 0, 0, Tools
					.getImage(151).getWidth() - 1, Tools.getImage(151)
					.getHeight() - 1, 3, 0, 0xffffffff);
		} else {
			Tools.drawClipImage(g, 151, 240, 0, 0, 0, Tools.getImage(151).getWidth() - 1,
					Tools.getImage(151).getHeight() - 1, 3, 0, 0xffffffff);
			if (index > 10) {
				Tools.getImage(151);
				// Draws a 12-pixel strip that steps 12 pixels right each frame and repeats every
				// 21 frames. At frame 11 the strip offset is (11-6)%21*12 = 60.
				Tools.drawClipImage(g, 151, (480 - Tools.getImage(151).getWidth())
						/ 2 + (index - 6) % 21 * 12 + 1, 0, (index - 6) % 21
						* 12, 0, 12, 132, 0, 0, 0xffffffff);
				if (index < 13) {// 黄光停留
					// Rises 30 pixels per frame. Frame 11 draws at y 312 and frame 12 at y 282.
					Tools.drawClipImage(g, 150, 175, 320 - (index - 10) * 30 + 22, 0,
							0, Tools.getImage(150).getWidth() - 1, Tools.getImage(150).getHeight() - 1, 0, 0,
							0xffffffff);
					Tools.drawClipImage(g, 152, 201, 320 - (index - 10) * 30 + 28, 0,
							Engine.gameRank == 0 ? 0 : 14, 77, 14, 0, 0, 0xffffffff);
				} else {
					if (index < 22) {// 黄光分离
						// The two halves move 7 pixels apart each frame from frame 13. At frame 21
						// the left half is at x 140 and the right half at x 303. From frame 22 on
						// neither half is drawn.
						Tools.drawClipImage(g, 149, 196 - (index - 13) * 7, 260, 0, 0,
								Tools.getImage(149).getWidth() - 1, Tools.getImage(149).getHeight() - 1, 0, 1,
								0xffffffff);
						Tools.drawClipImage(g, 149, (index - 13) * 7 + 247, 260, 0, 0,
								Tools.getImage(149).getWidth() - 1, Tools.getImage(149).getHeight() - 1, 0, 0,
								0xffffffff);
					}
					Tools.drawClipImage(g, 150, 175, 269, 0, 0, Tools.getImage(150)
							.getWidth() - 1, Tools.getImage(150)
							.getHeight() - 1, 0, 0, 0xffffffff);
					Tools.drawClipImage(g, 152, 201, 275, 0, Engine.gameRank == 0 ? 0 : 14,
							77, 14, 0, 0, 0xffffffff);
				}
			}
		}
		index++;
		// index is shared with the menu code, so it is reset to 0 when the animation hands over to
		// the menu.
		if (index == 23) {
			readDB();
			gameStatus = 2;
			index = 0;
		}
	}
	
	/**
	 * Only key -6 closes the text area. Every other key is ignored but still consumed.
	 */
	void textAreaCtrl(int key) {
		switch (key) {
		case -6:
			systemEvent = 0;
			break;
		default:
			break;
		}
	}

	// returns true while a system event consumes the key
	private boolean systemEventCtrl(int key) {
		boolean b = true;
		// Any nonzero systemEvent swallows the key, including codes with no handler here.
		switch (systemEvent) {
		case 0:
			b = false;
			break;
		case 3:
			textAreaCtrl(key);
			break;
		default:
			break;
		}
		return b;
	}

	/**
	 * The checks run in a fixed order: pause first, then system events, then the info box, then
	 * the per-status handler. Each earlier check can consume the key before the later ones see it.
	 */
	public void keyPressed(int keyCode) throws IOException {
		// This static flag is only ever set here, never cleared.
		if (!keyPressed) {
			keyPressed = true;
		}
		GCanvas.keyCode = keyCode;
		
		// paused: only the back key resumes the previous state
		if (gameStatus == 9) {
			if (keyCode == -7) {
				gameStatus = pauseSt;
				System.out.println("设置回原来的状态：" + pauseSt);
				Sound.resume();
			}
			return;
		}
		if (systemEventCtrl(keyCode)) {
			return;
		}
		if (isInfo) {
			// A key press during frames 6 to 25 of the info box jumps straight to frame 26.
			// Outside that range the key is just dropped.
			if (infoIndex > 5 && infoIndex < 26) {
				infoIndex = 26;
			}
			return;
		}
		// This runs before the status switch, so reKey is set whatever the current status is.
		if(Engine.gameRank == 0 &&(engine.eventIndex == 24||engine.eventIndex == 18)){
			reKey = true;
		}
 		
		switch (gameStatus) {
		case 17:
			ctrlQuit(keyCode);
			break;
		case 16:
			moreGameCtrl(keyCode);
			break;
		case -2:
			ctrlSound(keyCode);
			break;
		case 2:
			MenuKeypress(keyCode);
			break;	
		case 3:
			MidMenuKeypress(keyCode);
			break;	
		case 5:
		case 6:
			HelpKeypress(keyCode);
			break;	
		case 4:
			SetupKeyPress(keyCode);
			break;
		case 7:
			engine.Keypress_Engine(keyCode);
			break;	
		case 12:
			if (keyCode == -6 || keyCode == -5 || keyCode == 53) {
				if (writeDB()) {
					setInfo("\u4fdd\u5b58\u6210\u529f\uff01");
				} else {
					setInfo("\u4fdd\u5b58\u5931\u8d25\uff01");
				}
				// After the save the status moves to 33 whether the save succeeded or failed.
				gameStatus = 33;
			}
			if (keyCode == -7) {
				gameStatus = 33;
			}
			break;
		case 15:
			if (keyCode == -6) {
				engine.gameMode = 0;
				engine.Jifen = 0;
				// Clears all seven rank states before InitGameData, so a new game starts with
				// every rank locked.
				for (int i = 0; i < 7; i++) {
					RankState[i] = 0;
				}
				InitGameData();
				setST((byte) 14);
				boolean isOpen = Sound.isOpen;
				Sound.stopCurMusic();
			} else if (keyCode == -7) {
				setST((byte) 2);
			}
			break;
		case 18:
			// Keys are ignored while the page-change animation runs. On page 3 the key leaves for
			// status 19 instead of turning the page.
			if (index > 0) {
				return;
			}
			if (changeStartImg){
				return;
			}
			if (keyCode == -6) {
				if(startInfoPage == 3){
					setST((byte) 19);
					engine.EventCtrl = true;
					engine.freeframetalk();
				}else{
					index = 0;
					textIndex = 0;
					changeStartImg = true;
				}
			}
			break;
		case 20:
			// Status 20 accepts confirm keys only after frame 10. Before that, only -7 leaves.
			if (index > 10) {
				switch (keyCode) {
				case -6:
				case 53:
				case -5:
					// propIndex is passed to setST before it is overwritten with 6, so these two
					// lines must stay in this order.
					setST(propIndex);
					index = 3;
					propIndex = 6;
					break;
				default:
					setInfo("\u6b64\u529f\u80fd\u5df2\u5f00\u901a");
					gameStatus = 7;
					break;

				}
			} else if (keyCode == -7) {
				gameStatus = 7;
			}
			break;
		case 21:
			if (keyCode == -6) {
				msg.toSendState(6, (byte) 7, (byte) 2);
			} else if (keyCode == -7) {
				engine.freeGameData();
				setST((byte) 2);
			}
			break;
			case 22:
				if (index > 10) {
					switch (keyCode) {
					case -6:
					case 53:
					case -5:
						setST((byte) 28);
						index = 3;
						// Statuses 22, 23 and 24 open the shop page (index 3) with an item
						// preselected: 2, 0 and 4 respectively.
						propIndex = 2;
						break;
					case -7:
						gameStatus = 7;
						break;
					}
				}
				break;			
			case 23:
				if (index > 10) {
					switch (keyCode) {
					case -6:
					case 53:
					case -5:
						setST((byte) 28);
						index = 3;
						propIndex = 0;
						break;
					case -7:
						gameStatus = 7;
						break;
					}
				}
				break;
			case 24:
				if (index > 10) {
					switch (keyCode) {
					case -6:
					case 53:
					case -5:
						if (Message.PAY4) {
							setInfo("\u6b64\u529f\u80fd\u5df2\u5f00\u901a");
							gameStatus = 7;
						} else {
							setST((byte) 28);
							index = 3;
							propIndex = 4;
						}
						break;
					case -7:
						gameStatus = 7;
						break;
					}
				}
				break;
			case 26:
				if (index > 10) {
					switch (keyCode) {
					case -6:
					case 53:
					case -5:
						if (Message.PAY3 && Role.DfqMotoNaiJiu != 0) {
							gameStatus = 7;
							if (!engine.RoleIsDrive) {
								engine.MainRole.SetRoleState((byte) 14);
							}
							// This break exits the inner switch only. The -7 check below cannot
							// match here, because keyCode is one of the confirm codes.
							break;
						} else {
							if (lastStatus == 7) {
								setST((byte) 28);
								index = 2;
							} else {
								// Sets the status directly without setST, so index keeps its
								// current value.
								gameStatus = 28;
							}
						}
						break;
					}
					if (keyCode == -7) {
						// Returns to lastStatus by direct assignment. When the next status would
						// be 28, it preselects vehicle item 3.
						gameStatus = lastStatus;
						if (nextStatus == 28) {
							propIndex = 3;
							index = 3;
						}
					}
				}
				break;
			case 27:
				if (index > 10) {
					switch (keyCode) {
					case -6:
					case 53:
					case -5:
						if (!Message.PAY1) {
							if (lastStatus == 7) {
								setST((byte) 28);
								index = 3;
								propIndex = 1;
							}else{
								msg.toSendState(9, (byte) 28, (byte) 28);
							}
						} else {
							Engine.RoleWeaponID = 3;
							gameStatus = 7;
						}
						break;
					}
					if (keyCode == -7) {
						setST(lastStatus);
						if (nextStatus == 28) {
							propIndex = 1;
							index = 3;
						}
					}
				}
				break;

			case 28:
				PropMenuKeyPress(keyCode);
				break;		
		case 29:
			switch (keyCode) {
			case -6:
				changeRankToMenu = false;
				System.gc();                                                                                                                                                    
				setST((byte) 31);
				break;
			case -7:
				System.gc();
				setST((byte) 3);
				index = 3;
				break;
			}
			break;
		case 30:
			if (keyCode == -6) {
				if(Sound.isOpen){
					Sound.stopCurMusic();
					Sound.setVolume(Sound.volume);		
					Sound.playmusic(R.raw.music1, true);			
				}
				engine.freeGameData();
				Tools.removeAllImage();
				System.gc();
				setST((byte) 2);
			}else if(keyCode==-7){
				System.gc();
				setST((byte) 3);
			}
			break;
		case 31:
			switch (keyCode) {
			case -6:
			case 53:
			case -5:
				// first rank index of each chapter
				byte[] toRank = { 1, 6, 13, 22, 33, 46, 0 };
				engine.isTiShiYaopin = 0;
				engine.isTiShiYaopin1 = 0;
				engine.isTiShiNuqi = 0;
				engine.isTiShiNuqi1 = 0;
				gameRole.isChangeState = false;
				// Only the seventh entry goes to rank 101, and it saves at once.
				if (index == 6 && RankState[6] == 1) {
					Engine.gameRank = 101;
					setST((byte) 14);
					writeDB();
					break;
				}
				if (RankState[index] == 1) {
					// Coming from the main menu (lastStatus 2), data is reinitialised and then
					// loaded. From anywhere else, the current progress is saved first.
					if (lastStatus == 2) {
						InitGameData();
						readDB();
					} else {
						writeDB();
					}
					Engine.gameRank = toRank[index];
					setST((byte) 14);
					if(!Message.PAY7){
						TiShiJifen5 = 0;
					}
					Map.setOff(0, 0);
					boolean isOpen = Sound.isOpen;
				} else {
					setInfo("\u901a\u8fc7\u4e0a\u4e00\u5173\u624d\u80fd\u89e3\u9501");
				}
				break;
			case -3:
			case 52:
				// The cursor wraps over 0 to 6 in both directions.
				if (index == 0) {
					index = 6;
				} else {
					index--;
				}
				break;
			case -4:
		   case 54:
				if (index == 6) {
					index = 0;
				}else{
					index++;
				}
				break;
			case -7:
				// -7 only acts when rank select was entered from the main menu. It leaves with
				// menu item 1 selected.
				if (changeRankToMenu) {
					changeRankToMenu = false;
					setST((byte) 2);
					index = 1;
				}
				break;
			}
			break;
		case 32:
			// Keys are ignored until frame 70 of this screen.
			if (index > 70) {
				if (keyCode == -6) {
					engine.freeGameData();
					setST((byte) 31);
					index = 6;
				} else if (keyCode == -7) {
					engine.freeGameData();
					setST((byte) 2);
				}
			}
			break;
		case 33:
			if (keyCode == -6 || keyCode == -5 || keyCode == 53) {
				if (!Message.PAY1) {
					setST((byte) 28);
					index = 3;
					propIndex = 1;
				} else {
					setST((byte) 28);
					propIndex = 0;
					index = 3;
				}
			} else if (keyCode == -7) {
				gameStatus = 7;
			}
			break;
		case 99:
			msg.ctrl(keyCode);
			break;
		}
	}
	/**
	 * index is the prop-menu page: 0 upgrade, 1 weapon, 2 vehicle, 3 shop. Left and right move
	 * around the ring 0-1-2-3 and reset propIndex to 0.
	 */
	public void PropMenuKeyPress(int keycode) {
		charIndex=0;
		charIndex1=0;
		charIndex2=0;
		charIndex3=0;
		charIndex4=0;
		charIndex5=0;
		charIndex6=0;
		charIndex7=0;
		charIndex8=0;
		charIndex9=0;
		switch (index) {
		case 0:// level upgrade page
			switch (keycode) {
			case -4:
			case 54:
				index = 1;
				propIndex = 0;
				break;
			case -3:
			case 52:
				index = 3;
				propIndex = 0;
				break;
			case -6:
			case -5:
			case 53:
				// The upgrade purchase is refused from level 95 up. Shop item 7 applies the same
				// limit.
				if(engine.MainRole.level >=95){
					setInfo("\u5373\u5c06\u5230\u8fbe\u7b49\u7ea7\u4e0a\u9650\uff0c\u4e0d\u9700\u8981\u8d2d\u4e70\u5347\u7ea7\uff01");
					break;
				}
				msg.toSendState(7, (byte) 28, (byte) 28);
				break;
			case -7:
				setST((byte) 7);
				break;	
			}
			break;
		case 1:// weapon page
			switch (keycode) {
			case -2:
			case 56:
				// Weapon cursor wraps over 0 to 3. The shop cursor wraps over 0 to 7.
				if(propIndex == 3)
					propIndex = 0;
				else
					propIndex++;
				break;
			case -1:
			case 50:
				if(propIndex == 0)
					propIndex = 3;
				else
					propIndex--;
				break;
			case -5:
			case -6:
			case 53:
				switch (propIndex) {
				case 0:
					if (Engine.RoleWeaponID == 0) {
						setInfo("\u5df2\u88c5\u5907");
					} else {
						Engine.RoleWeaponID = 0;
						setInfo("\u88c5\u5907\u6210\u529f");
					}
					break;
				case 1:
					if (Engine.RoleWeaponID == 1) {
						setInfo("\u5df2\u88c5\u5907");
					} else {
						Engine.RoleWeaponID = 1;
						setInfo("\u88c5\u5907\u6210\u529f");
					}
					break;
				case 2:
					if (Engine.RoleWeaponID == 2) {
						setInfo("\u5df2\u88c5\u5907");
					} else {
						Engine.RoleWeaponID = 2;
						setInfo("\u88c5\u5907\u6210\u529f");
					}
					break;
				case 3:
					// Weapon 3 can only be equipped after PAY1. Until then the purchase flow for
					// item 9 is started instead.
					if (!Message.PAY1) {
						msg.toSendState(9, (byte) 28, (byte) 28);
					} else {
						if (Engine.RoleWeaponID == 3) {
							setInfo("\u5df2\u88c5\u5907");
						} else {
							Engine.RoleWeaponID = 3;
							setInfo("\u88c5\u5907\u6210\u529f");
						}
					}
					break;
				}
				break;
			case -4:
			case 54:
				index = 2;
				propIndex = 0;
				break;
			case -3:
			case 52:
				index = 0;
				propIndex = 0;
				break;
			case -7:
				setST((byte) 7);
				break;
			}
			break;
		case 2:// vehicle page
			switch (keycode) {
			case -4:
			case 54:
				index = 3;
				propIndex = 0;
				break;
			case -3:
			case 52:
				index = 1;
				propIndex = 0;
				break;
			case -6:
			case -5:
			case 53:
				// Equipping the vehicle needs PAY3 and durability above 0. It resizes the role to
				// 104x64 and releases image 104.
				if(Message.PAY3&&Role.DfqMotoNaiJiu>0){
					if(engine.RoleIsDrive){
					setInfo("\u70c8\u7130\u6218\u8f66\u5df2\u88c5\u5907");
					}else{
						engine.RoleIsDrive = true;
						engine.MainRole.index = 0;
						engine.MainRole.w = 104;
						engine.MainRole.h = 64;
						Tools.removeImage(104);
						engine.removeImgDao();
					}
				}else{
					msg.toSendState(1, (byte) 28, (byte) 28);
				}
				break;
			case -7:
				setST((byte) 7);
				break;
			}
			break;
		case 3:// shop page
			switch (keycode) {
			case -2:
			case 56:
				charIndex6=0;
				if(propIndex == 7)
					propIndex = 0;
				else
					propIndex++;
				break;
			case -1:
			case 50:
				if(propIndex == 0)
					propIndex = 7;
				else
					propIndex--;
				break;
			case -6:
			case -5:
			case 53:
				switch (propIndex) {
				case 0:
					// Supplies are refused only when both counts are high (above 950 and above
					// 980).
					if (engine.xuepingNum > 950&&engine.lanpingNum > 980) {
						setInfo("\u8865\u7ed9\u5145\u8db3\uff0c\u65e0\u9700\u8d2d\u4e70\uff01");
					} else {
						msg.toSendState(5, (byte) 28, (byte) 28);
					}
					break;
				case 1:
						if(!Message.PAY1){
							msg.toSendState(9, (byte) 28, (byte) 28);
						}else{
							setInfo("\u5df2\u8d2d\u4e70");
						}
					break;
				case 2:
					// Repair is refused only when all three durabilities are at 500, 500 and 300.
					if (Role.DaoNaiJiu[1] == 500 && Role.DaoNaiJiu[2] == 500 && Role.DaoNaiJiu[3] == 300) {
						setInfo("\u6240\u6709\u6b66\u5668\u8010\u4e45\u503c\u5168\u6ee1\uff0c\u4e0d\u9700\u8981\u4fee\u590d\u6b66\u5668\uff01");
					} else {
						msg.toSendState(0, (byte) 28, (byte) 28);
					}
					break;
				case 3:
					if (!Message.PAY3||Role.DfqMotoNaiJiu==0) {
						msg.toSendState(1, (byte) 28, (byte) 28);
					} else {
						setInfo("\u5df2\u8d2d\u4e70");
					}
					break;
				case 4:
					if(!Message.PAY4){
						msg.toSendState(2, (byte) 28, (byte) 28);
					}else{
						setInfo("\u5df2\u8d2d\u4e70");
					}
					break;
				case 5:
					if(!Message.PAY5){
						msg.toSendState(3, (byte) 28, (byte) 28);
					}else{
						setInfo("\u5df2\u8d2d\u4e70");
					}					
					break;
				case 6:
					if(!Message.PAY6){
						msg.toSendState(4, (byte) 28, (byte) 28);
					}else{
						setInfo("\u5df2\u8d2d\u4e70");
					}				
					break;
				case 7:
					if(engine.MainRole.level >=95){
						setInfo("\u5373\u5c06\u5230\u8fbe\u7b49\u7ea7\u4e0a\u9650\uff0c\u4e0d\u9700\u8981\u8d2d\u4e70\u5347\u7ea7\uff01");
						break;
					}
					msg.toSendState(7, (byte) 28, (byte) 28);
					break;
				}
				break;
			case -3:
			case 52:
				charIndex6=0;
				index = 2;
				propIndex = 0;
				break;
			case -4:
			case 54:
				index = 0;
				propIndex = 0;
				break;
			case -7:
				setST((byte) 7);
				break;
			}
			break;
		}
	}

	// in-game pause menu
	public void MidMenuKeypress(int keycode) {
		switch (keycode) {
		case -6:
		case -5:
		case 53:
			switch (index) {
			case 0:// resume
				engine.freeframetalk();
				setST((byte) 7);
				break;
			case 1:// help
				setST((byte) 5);
				break;
			case 2:// settings
				setST((byte) 4);
				break;
			case 3:// rank select
				// Rank select is blocked while gameRank is 0.
				if(Engine.gameRank != 0){
					setST((byte) 29);
				}else{
					setInfo("\u6559\u5b66\u5173\u4e0d\u80fd\u8fdb\u5165\u91cd\u9009\u5173\u5361");
				}
				break;
			case 4:
				setST((byte) 30);
				
				break;
			}
			break;
		case -7:
			engine.freeframetalk();
			setST((byte) 7);
			break;
		case -2:
		case 56:
			// The pause-menu cursor wraps over 0 to 4.
			index = index == 4 ? 0 : index + 1;
			break;
		case -1:
		case 50:
			index = index < 1 ? 4 : index - 1;
			break;
		}
	}

	private void ctrlQuit(int keyCode) {
		switch (keyCode) {
		case -6:
			GMIDlet.quitApp();
			break;
		case -7:
			// -7 returns to whatever status was active before the quit prompt.
			setST(lastStatus);
			break;
		}
	}

}
