package com.velrimex.bcgamk.mm;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import java.io.IOException;

public final class GCanvas extends SurfaceView implements
		SurfaceHolder.Callback, View.OnTouchListener, GestureDetector.OnGestureListener{

	/**线程源*/
	private DrawThread dt;

	/**主选择下标*/
	static int index = 0;
	
	/**游戏主状态*/
	static byte gameStatus = -4;
	
	/**暂停时的状态*/
	static byte pauseSt;
	
	static byte lastStatus = -4;
	
	/**当前按键的状态*/
	static boolean keyPressed;
	/**当前按下的键值*/
	static int keyCode;
	
	/**允许按键的状态*/
	public static boolean isKey = true;
	
	public static int getXY[];
	public int _getXY[] = new int[2];
	
	/** 触屏方向键的偏移 */
	static int touch_keyX;
	static int touch_keyY;
	
	/** 
	 * 触摸区域：0-3为矩形区域，4起为响应的游戏状态(-1为所有状态)
	 * */
	static int[][] TouchData ;
	
	/** 屏幕实际宽  */
	static int ScreenW = 0;
	/** 屏幕实际高  */
	static int ScreenH = 0;
	
	/** 程序运行的时间计数 */
	static int gameTime = 0;
	
	/**下滑的游戏名称*/
	static String[] gamename;

	/**文字滚动*/
	static int textIndex;
	static int fin;
	static boolean canPass;
	public static String[]  textContent;
	static byte systemEvent;
	
	/**帮助界面的当前页*/
	static int tempTime;
	
	/**屏幕缩放比例*/
	static float scaleWidthPercent;
	static float scaleHeightPercent;

	boolean iskey;
    int g_pages;
    /**
     * 游戏逻辑的成员
     * */
    Engine engine;
	Role gameRole;
	
	Message msg;

	int DownTouchID = -1;
	int UpTouchID = -1;

	// 控制手机动感的变量
	int TouchMoveX = -1;
	int TouchMoveY = -1;
	
	byte moreTimeIndex;
	int index1;
	
	/**关卡状态*/
	public byte[] RankState = new byte[7];
	
	/**更多游戏按键处理*/
	public void moreGameCtrl(int key){
		switch(key){
			case -3:
				moreTimeIndex = 0;
				// Left and right wrap around the list of games.
				index1 = index1 == 0 ? (gamename.length - 1) : (index1 - 1);
				break;
			case -4:
				moreTimeIndex = 0;
				index1 = index1 == (gamename.length - 1) ? 0 : (index1 + 1);
				break;
			case -7:
				setST((byte) 2);
				break;
			case -6:
				GMIDlet.instance.download(index1);
				break;
			default:
				break;
		}
	}
	
	byte propIndex;
	/**
	 * Any up or down key toggles index between 0 (music on) and 1 (music off). Confirming or
	 * backing out returns to lastStatus.
	 */
	public void SetupKeyPress(int keycode) {
		switch (keycode) {
		case 50:
		case -1:
		case 56:
		case -2:
			index++;
			index %= 2;
			break;
		case -6:
			if (index == 0) {
				if (!Sound.isOpen || !Sound.isMusic) {
					if (lastStatus == 3) {
						Sound.stopCurMusic();
						Sound.playmusic(R.raw.music1, true);
					} else {
						Sound.stopCurMusic();
						Sound.playmusic(R.raw.music1, true);
					}
					Sound.isOpen = true;
				}

			} else if (index == 1) {
				if (Sound.isOpen) {
					Sound.stopCurMusic();
					Sound.isOpen = false;
				}

			}
			setST(lastStatus);
			break;
		case -7:
			setST(lastStatus);
			break;
		default:
			break;
		}
	}
	
	/**帮助界面*/
	public void HelpKeypress(int keycode) {
		switch(keycode){
			case -4:
			case 54:
				// tempTime stays within 0 to g_pages - 1.
				if(tempTime < g_pages - 1){
					tempTime ++ ;
				}
				break;
			case -3:
			case 52:
				if(tempTime > 0){
					tempTime --;
				}
				break;
			case -7:{
				if(lastStatus == 2){
					setST(lastStatus);
				}else{
					setST(lastStatus);
				}
			}
			break;
			default:
				break;
		}
	}
	
	private boolean isInfo;
	/**简介的当前行*/
	private byte infoIndex;
	public void setInfo(String str){
		byte RowWordNum = 23;
		int strrLen = str.length();
		// Always one more row than the full 23-character rows, so a length of exactly 46 gives 3
		// rows with an empty last row. infoLen is a byte, so the text must stay under 2921
		// characters.
		byte infoLen = (byte)(strrLen / RowWordNum + 1);
		info = new String[infoLen];
		for(int i = 0 ; i < infoLen ; i++){
			short start = (short) (i * RowWordNum);
			info[i] = str.substring(start, Math.min(strrLen, start + RowWordNum));
		}
		isInfo = true;
		infoIndex = 0;
	}

	/**简介的数据*/
	private String[] info;
	
	/**主菜单的按键处理*/
	public void MenuKeypress(int keycode) throws IOException {
		switch (keycode) {
		case -3:
		case 52:
			index = (index > 0 ? (index - 1) : 5);
			break;
		case -4:
		case 54:
			index++;
			index %= 5;
			break;
		case 53:
		case -5:
		case -6:
			if(Engine.gameRank == 1){
				if(!readDB()){
					engine.gameMode = 0;
				}
			}
			// Whether a new game is entry 0 or entry 1 depends on gameRank: when gameRank is 0,
			// entry 0 starts or resumes and entry 1 continues; otherwise the roles swap.
			switch (index) {
			case 0:
				if(Engine.gameRank == 0){
					if(!readDB()){
						//新游戏
						engine.RoleIsDrive = false;
						engine.gameMode = 0;
						engine.Jifen = 0;
						//初始化游戏数据，并进入cg
						InitGameData();
						setST((byte) 14);
						if (Sound.isOpen) {
							Sound.setVolume(Sound.volume);
						}
						Sound.stopCurMusic();
					}else{
						setST((byte) 15);
					}
					Map.followMainRoll = false;
					// A fresh start moves the map to offset (410, 0), with the camera not
					// following the main role.
					Map.setOff(410,0);
					break;
				}else{
	                if(!readDB()){
	                	setInfo("没有存档，请开始新游戏");
	                	break;
	                }
	            	// InitGameData resets gameRank and the role stats, so readDB runs again
	            	// afterwards to put the saved values back over those defaults.
	            	InitGameData();
	            	readDB();
	            	// Without pay11, the game is not entered directly; the mode is set to 2 and
	            	// the request goes through msg.toSendState.
	            	if(!Message.pay11) {
						engine.RoleIsDrive = true;
						engine.gameMode = 2;
						msg.toSendState(8, (byte) 14, (byte) 2);
					}else{
	            		 setST((byte) 14);
	                     Sound.stopCurMusic();
	                     if (Sound.isOpen) {
	                         Sound.stopCurMusic();
	                         Sound.setVolume(Sound.volume);
	                     }
	            	}
				break;
				}
			case 1:
				if(Engine.gameRank != 0){
					if(!readDB()){
						//新游戏
						engine.Jifen = 0;
						//初始化游戏数据，并进入cg
						InitGameData();
						setST((byte) 14);
						if (Sound.isOpen) {
							Sound.setVolume(Sound.volume);
						}
						Sound.stopCurMusic();
					}else{
						setST((byte) 15);
					}
					Map.followMainRoll = false;
					Map.setOff(410,0);
					break;
				}else{
					if(!readDB()){
	                	setInfo("没有存档，请开始新游戏");
	                	break;
	                }
					InitGameData();
	            	readDB();
	            	if(!Message.pay11) {
						engine.RoleIsDrive = true;
						engine.gameMode = 2;
						msg.toSendState(8, (byte) 14, (byte) 2);
					}else {
						setST((byte) 14);
						Sound.stopCurMusic();
						if (Sound.isOpen) {
							Sound.stopCurMusic();
							Sound.setVolume(Sound.volume);
						}
					}
				break;
				}
            case 2:
                setST((byte) 5);
				break;
            case 3:
            	setST((byte) 4);
            	break;
            case 4:
            	setST((byte) 6);
			break;
            case 5:
            	setST((byte) 17);
				break;
			default: break;
			}
			break;
		default: ;
		}
	}
	
	/**
	 * Resets the role, weapons, rank progress and potions to new-game values. Any saved data must
	 * be read after this call, not before.
	 */
	public void InitGameData() throws IOException {
		// 初始化当前人物
		gameRole.InitRoleImgData(0);
		engine.MainRole.InitRole((short)0, 0, 0);
		
		// 初始化关卡
		Engine.gameRank = 0;
		engine.MainRole.level = 1;
		// 初始化属性
		Role role = engine.MainRole; // 角色
		engine.MainRole.maxhp = 400;
		role.hp = 400;
		engine.MainRole.attackpow = 20;
		engine.MainRole.rage = 300;
		engine.MainRole.maxrage = 300;
		engine.MainRole.baoji = 0;
		engine.RoleIsDrive = false;
		// 武器
		Engine.RoleWeaponID  = 1;
		Role.DaoNaiJiu[0] = Role.RoleDaoProp[0][2];
		// Weapons 1 and 2 start at half their full durability, and weapons 0 and 3 start at full
		// durability.
		Role.DaoNaiJiu[1] = (short) (Role.RoleDaoProp[1][2] / 2);
		Role.DaoNaiJiu[2] = (short) (Role.RoleDaoProp[2][2] / 2);
		Role.DaoNaiJiu[3] = Role.RoleDaoProp[3][2];
		Role.DfqMotoNaiJiu = 1000;
		Role.NaiJiuDown = false;
		// 状态
		for(int i = 0; i < 7; i++){
			RankState[i] = 0;
		}
		for(int i = 0;i<61;i++) {
			engine.isInitGold[i] = 0;
		}
		
		// With pay10, rank slot 6 starts unlocked.
		if (Message.pay10) {
			RankState[6] = 1;
		}
		
		//初始化血瓶和蓝瓶的数量
		engine.xuepingNum = 20;
		engine.lanpingNum = 10;
		
		engine.isEvent = true;
		engine.eventIndex = 0;
	}

	private void ctrlSound(int keyCode) {
		switch (keyCode) {
		case -7:
			Sound.isOpen = false;
			if (gameStatus == -2) {
				setST((byte) 0);
			} else if (gameStatus == 4) {
				setST(lastStatus);
			}

			break;
		case 53:
		case -5:
		case -6:
			Sound.playmusic(R.raw.music1, true);
			Sound.isOpen = true;
			setST((byte) 0);
			break;
		default:
			break;
		}
	}
	
	private final GestureDetector detector;
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		ScreenW = GCanvas.this.getWidth();
		ScreenH = GCanvas.this.getHeight();
		// A new DrawThread is created each time the surface is created. surfaceDestroyed stops it
		// only by clearing isViewOn.
		dt = new DrawThread(this, getHolder());
		dt.isViewOn = true;
		if (!(dt.isAlive()))
			dt.start();

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		dt.isViewOn = false;
	}
	

	/**
	 * 绘制清屏
	 * 
	 * @param g
	 * @param iscol
	 * @param p
	 */
	public void drawCleanScreen(Canvas g, int iscol, Paint p) {
		p.setStyle(Paint.Style.FILL);
		p.setColor(iscol);
		g.drawRect(0, 0, 480, 320, p);
	}

	/***
	 * 绘制主菜单背景
	 * */
	public void drawMenuBG() {
		Engine.drawColorScreenBG(Color.BLACK, 0);

	}

	/** 按每行的字数拆分字符串 */
	public static String[] changeString(String str, int tempInt) {
		// Rounds up: 10 characters at 4 per row gives 3 rows of 4, 4 and 2. An empty string gives
		// no rows, and tempInt must not be 0.
		byte num = (byte) ((str.length() + tempInt - 1) / tempInt);
		String[] tem = new String[num];
		for (int i = 0; i < num; i++) {
			tem[i] = str.substring(i * tempInt, Math.min(i
					* tempInt + tempInt, str.length()));
		}
		
		return tem;
	}
	
	private void systemEventDraw(Canvas g, Paint p) {
		switch(systemEvent){
		case 3:
			drawCleanScreen(g, Color.BLACK, p);
			
			drawTextArea(Map.setOffX, Map.setOffY, 5000);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Scrolls the text up 2 px per frame. canPass becomes true once textIndex reaches fin, and the
	 * event ends at fin + 35, before the reset at fin + 40 can happen.
	 */
	private void drawTextArea(int setOffX, int setOffY, int layer) {
		if(textContent != null){
			int len = textContent.length;
			Tools.addObject((byte) 1, setOffX, 0,
					480, setOffY + 120, true, 0, Color.BLACK, layer + 1);
			Tools.addObject((byte) 1, setOffX + 10 + 40, setOffY + 200,
					300, 120 - setOffY, true, 0, Color.BLACK, layer + 1);
			int startX;// 开始绘制的坐标X
			// A single line is centred on an assumed 20 px per character, so 6 characters start 60
			// px left of centre. Several lines start 100 px left of centre.
			if (len == 1) {
				startX = setOffX + 480 / 2 - textContent[0].length()
						* 20 / 2;
			} else {
				startX = setOffX + 480 / 2 - (10 * 10);
			}

			for (int i = 0; i < textContent.length; i++) {
				Tools.addObject((byte) 4, 20,
						textContent[i], startX, setOffY + 320
								- 120 + 20 + i * 23 - textIndex * 2, 0,
						Color.WHITE, layer);
			}
			textIndex += 1;
			if(textIndex >= fin){
				canPass = true;
			}
			if(textIndex > fin + 40){
				textIndex = 0;
			}
		}
		
		Tools.addObject((byte) 1, setOffX, setOffY + 320 - 30,
				480, 30, 0, Color.BLACK,
				layer);
		Tools.addObject((byte) 4, 20, "跳过", setOffX
				+ 2, setOffY + 320 - 10 + 10 - 20, 0, Color.WHITE,
				layer);
		if(textIndex >= fin + 40 - 5){
			systemEvent = 0;
		}
		// Holding key -7 adds a second step each frame, which doubles the scroll speed.
		if(keyPressed && keyCode == -7){
			textIndex ++;
		}
	}

	/**
	 * The first call only sets Message.isPause; the state switches to 9 on a later call. pauseSt
	 * keeps the state to resume to. States -4, 9 and 99 are never paused.
	 */
	public void showNotify() {
		Sound.pauseCurMusic();
		if(gameStatus == -4||gameStatus == 9||gameStatus == 99){
			
		}else{
			pauseSt = gameStatus;
			if(Message.isPause){
				gameStatus = 9;
			}else{
				Message.isPause = true;
			}
		}
	}

	// 暂停
	public void hideNotify() {
		if(gameStatus == -4||gameStatus == 9
				||gameStatus == 2||gameStatus == 99){
			
		}else{
			pauseSt = gameStatus;
			if(Message.isPause){
				gameStatus = 9;
			}else{
				Message.isPause = true;
			}
		}
		// isMusic is set back to true after stopping, so the music flag survives the pause.
		if (Sound.isMusic) {
			Sound.stopCurMusic();
			Sound.isMusic = true;
		 } else {
			 Sound.stopCurMusic();
		 }
	}
	
	void pauseDraw(Canvas g, Paint p){
		p.setColor(Color.BLACK);
		g.drawRect(0, 0, 480, 320, p);
		// The text is red on every third frame, so it blinks.
		p.setColor(gameTime % 3 == 0 ? Color.RED : Color.WHITE);
		p.setTextAlign(Paint.Align.CENTER);
		p.setTextSize(28);
		g.drawText("暂 停", 240, 160, p);
		g.drawText("点击屏幕返回", 240, 200, p);
		p.setTextAlign(Paint.Align.LEFT);
	}
	
	/**
	 * A virtual joystick centred at (62, 210) with a reach of 80 px. _getXY[0] is 1 for right and
	 * -1 for left; _getXY[1] is 1 for up and -1 for down.
	 */
	private void playKey(){
		if(isKey){
		   // Crossing back over the centre on either axis clears the held direction and releases
		   // all keys before a new direction is chosen.
		   if (getXY[0] - 62 > 0 && _getXY[0] == -1) {
			_getXY[0] = 0;
			GCanvas.touch_keyX = 0;
			GCanvas.touch_keyY = 0;
			reAllKey();
		}
		if (getXY[0] - 62 < 0 && _getXY[0] == 1) {
			_getXY[0] = 0;
			GCanvas.touch_keyX = 0;
			GCanvas.touch_keyY = 0;
			reAllKey();
		}
		if (getXY[1] - 210 > 0 && _getXY[1] == 1) {
			_getXY[1] = 0;
			GCanvas.touch_keyX = 0;
			GCanvas.touch_keyY = 0;
			reAllKey();
		}
		if (getXY[1] - 210 < 0 && _getXY[1] == -1) {
			_getXY[1] = 0;
			GCanvas.touch_keyX = 0;
			GCanvas.touch_keyY = 0;
			reAllKey();
		}
		// Only the axis with the larger distance from the centre counts. Entering a direction
		// first releases the other direction keys, then presses the new one once.
		if (Math.abs(getXY[0] - 62) > Math.abs(getXY[1] - 210)) {// 判断左右移动的情况
			GCanvas.touch_keyY = 0;
			if (getXY[0] > 62 && Math.abs(getXY[0] - 62) < 80) {// 判断右移
				if (_getXY[0] == 0) {
					_getXY[0] = 1;
					_getXY[1] = 0;
					GCanvas.this.keyReleased(-1);
					GCanvas.this.keyReleased(-2);
					GCanvas.this.keyReleased(-3);
					try {
						GCanvas.this.keyPressed(-4);
					} catch (IOException e) {
						e.printStackTrace();
					}// *****按下（保持）右键****
				}
				// touch_keyX and touch_keyY move in steps of 5 and stop at ±20.
				if (GCanvas.touch_keyX < 20)
					GCanvas.touch_keyX += 5;

			} else if (getXY[0] < 62 && Math.abs(getXY[0] - 62) < 80) {// 判断左移
				if (_getXY[0] == 0) {
					_getXY[0] = -1;
					_getXY[1] = 0;
					GCanvas.this.keyReleased(-1);
					GCanvas.this.keyReleased(-2);
					GCanvas.this.keyReleased(-4);
					try {
						GCanvas.this.keyPressed(-3);
					} catch (IOException e) {
						e.printStackTrace();
					}// *****按下（保持）左键****
				}
				if (GCanvas.touch_keyX > -20)
					GCanvas.touch_keyX -= 5;
			}
		} else {// 判断上下移动的情况
			GCanvas.touch_keyX = 0;
			if (getXY[1] < 210 && Math.abs(getXY[1] - 210) < 80) {// 判断上移
				if (_getXY[1] == 0) {
					_getXY[1] = 1;
					_getXY[0] = 0;
					GCanvas.this.keyReleased(-2);
					GCanvas.this.keyReleased(-3);
					GCanvas.this.keyReleased(-4);
					try {
						GCanvas.this.keyPressed(-1);
					} catch (IOException e) {
						e.printStackTrace();
					}// *****按下（保持）上键****
				}
				if (GCanvas.touch_keyY > -20)
					GCanvas.touch_keyY -= 5;
			} else if (getXY[1] > 210 && Math.abs(getXY[1] - 210) < 80) {// 判断下移
				if (_getXY[1] == 0) {
					_getXY[1] = -1;
					_getXY[0] = 0;
					GCanvas.this.keyReleased(-1);
					GCanvas.this.keyReleased(-4);
					GCanvas.this.keyReleased(-3);
					try {
						GCanvas.this.keyPressed(-2);
					} catch (IOException e) {
						e.printStackTrace();
					}// *****按下（保持）下键****
				}
				if (GCanvas.touch_keyY < 20)
					GCanvas.touch_keyY += 5;
			}
		}

		}
	}
	/**
	 * Returns the TouchData row the point falls in. Column 4 onward lists the game states a row
	 * answers in, and -1 means every state. In states 3 and 28, the first tap on an entry only
	 * moves the selection, and a second tap on the already selected entry returns the row.
	 */
	private int HitTouch(int x, int y) {
		for (int i = 0; i < TouchData.length; i++) {
			if (TouchData[i][4] == -1) {// 所有状态都接受
				if (Tools.hit(x,y,1,1,TouchData[i][0], TouchData[i][1],
				             TouchData[i][2], TouchData[i][3])) {
					return i;
				}
			} else {
				// State 3 repeats the row's rectangle five times, 45 px apart vertically; tapping
				// entry j sets index to j.
				if (gameStatus == 3 && TouchData[i][4]==3) {
					for (int j = 0; j < 5; j++) {
						if(Tools.hit(x,y,1,1,TouchData[i][0], TouchData[i][1] + j
				             * 45, TouchData[i][2],TouchData[i][3])){
							if(index == j){
								return i;
							}
							index = j;
						}
						
					}
				}else if(gameStatus == 28 && TouchData[i][4]==28){
					// State 28 repeats the rectangle four times, 48 px apart horizontally, as
					// tabs; switching tabs resets propIndex.
					for (int j = 0; j < 4; j++) {
						if(!Tools.hit(x,y,1,1,TouchData[i][0] + j
				             * 48, TouchData[i][1], TouchData[i][2],
				             TouchData[i][3])){
							continue;
						}
						if(index == j){
							continue;
						}
						index = j;
						propIndex = 0;
					}
					if(index == 1){
						for(int z = 0; z < 4; z ++){
							if(Tools.hit(x,y,1,1,60, 
								97 + z * 44 + 27, 100, 27)){
								if(propIndex == z){
									return i;
								}
								propIndex = (byte)z;
							}
						}
					}else if(index == 3){
						// Tab 3 is a grid of three columns 123 px apart and rows 32 px apart; for
						// example z = 4 is column 1, row 1, so its box is at (190, 154).
						for(int z = 0; z < 8; z ++){
							if(Tools.hit(x,y,1,1,67 + z % 3 * 123, 
								95 + z / 3 * 32 + 27, 100, 27)){
								if(propIndex == z){
									return i;
								}
								propIndex = (byte)z;
							}
						}
					}
				}else {
					for (int j = 4; j < TouchData[i].length; j++) {
						if (TouchData[i][j] == gameStatus) {
							if(!Tools.hit(x,y,1,1,TouchData[i][0],TouchData[i][1], TouchData[i][2],TouchData[i][3])){
								//判断是否在区域之内
								continue;
							}
						    // Regions 3 and 4 only respond in state 7 when showKeyTime > 2 and
						    // canCombo is set; in every other case they are skipped.
						    if(GCanvas.gameStatus == 7
						    	&& GCanvas.this.engine.showKeyTime > 2
						    	&& engine.canCombo
						    	&& (i == 3 || i == 4)){
						    	iskey = true;
						    }else if(i == 3 || i == 4){
						    	continue;
						    }
							return i;
						}
					}//判断触点区域是否在数组内
				}
			}
		}
		// -719 means no region was hit; TouchEvent has no case for it, so such a tap does nothing.
		return -719;
	}
	
	private void TouchEvent(int id) throws IOException {
		switch (id) {
		case 0:
			GCanvas.this.keyPressed(-6);
			break;
		case 1:
		case 19:
			GCanvas.this.keyPressed(-7);
			break;
		case 2:
		case 8:
		case 15:
		case 16:
			GCanvas.this.keyPressed(-5);
	 		break;
		case 3:
		case 13:
	 		GCanvas.this.keyPressed(-1);// 上
	 		break;
		case 4:
		case 14:
	 		GCanvas.this.keyPressed(-2);// 下
	 		break;
		case 5:
			GCanvas.this.keyPressed(35);
			break;
		case 6:
			GCanvas.this.keyPressed(49);
	 		break;
		case 7:
			GCanvas.this.keyPressed(55);
			break;
	 	case 9:
		case 11:
		case 17:
	 		GCanvas.this.keyPressed(-3);// 左
	 		break;
	 		
	 	case 10:
		case 12:
		case 18:
	 		GCanvas.this.keyPressed(-4);// 右
	 		break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
 		// 触屏事件处理
		
		// x ,y 为当前触碰的点,按缩放比例转换为游戏坐标
		GCanvas.getXY[0] = (int)(event.getX() / scaleWidthPercent);
		GCanvas.getXY[1] = (int)(event.getY() / scaleHeightPercent);
		// Positions are already in 480x320 game units, the same space that HitTouch and
		// drawCleanScreen use.
		switch (event.getAction()) {
		
		// 触屏事件控制
		case MotionEvent.ACTION_DOWN:
			try {
				// While a talk is open, a press only advances it as key -5. Returning false from
				// ACTION_DOWN stops the rest of that gesture from being delivered.
				if((! engine.talkIsOpen) && engine.AsideTalkKeyflag == 0
						|| gameStatus==9)
					{DownTouchID = HitTouch(GCanvas.getXY[0],GCanvas.getXY[1]);
					}
				else{
					//为说话时则，直接调用执行
					try {
						this.keyPressed(-5);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					
					return false;
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			}
			break;
		case MotionEvent.ACTION_UP:
			try {
				UpTouchID = HitTouch(GCanvas.getXY[0],GCanvas.getXY[1]);
				// A region fires only when the finger lifts inside the same region it went down
				// in.
				if(UpTouchID == DownTouchID && UpTouchID != -1)
				TouchEvent(UpTouchID);
				UpTouchID = DownTouchID = TouchMoveX = TouchMoveY = -1;
				if (GCanvas.touch_keyX != 0 || GCanvas.touch_keyY != 0) {
					GCanvas.touch_keyX = 0;
					GCanvas.touch_keyY = 0;
				}
				// Each lift clears the joystick direction and releases every key.
				_getXY[0] = _getXY[1] = 0;
				reAllKey();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// 侧滑事件处理
			if(gameStatus == 7)
				playKey();
			break;
		default:
			break;
		}		
		
		return true;

	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		return detector.onTouchEvent(event);		
	}
	
}
