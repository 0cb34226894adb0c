/*
 * Runs one play session of a side-scrolling brawler: the per-frame update (RunGame), drawing and
 * the HUD (DrawGame, drawUI), key handling (Keypress_Engine, KeyRelease_Engine), level loading in
 * stages (InitGame) and a scripted scene system. Scenes work in a loop. EventRun queues short[6]
 * records into the static EventV queue through the add* helpers. Each drawn frame, checkEvent
 * plays the head record; when it finishes, checkEvent pops it, increments eventIndex and sets
 * isEvent, so the next DrawGame calls EventRun for the following step. When no scene is running,
 * checkRunEvent watches enemy positions, role states and the queue, and resumes the script by
 * setting isEvent again. Much of the shared state is static (gameRank, Map offsets, the event
 * queues), and the constructor publishes the instance through Engine.me.
 */
package com.velrimex.bcgamk.mm;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class Engine {

	
	static final byte RT_TRANLINE = 0;// 传送线:只能从一头往另一头传
	static final byte RT_RECT = 1;// 长方形矩形
	static final byte RT_LR = 2;// 左右1
	static final byte RT_OBLILINE = 3;// 斜护栏
	static final byte RT_UDPOINT = 4;// 上下点
	static final byte RT_WAVE = 5;// 一条线以正负xpix为波
	static final byte RT_LONGWAVE = 6;// 一条线以正负wave为波
	static final byte RT_FOUR = 7;// 以正负xpix后正负ypix为波，波长为wave
	static final byte RT_BOSS = 8;// 在矩形范围内随机位置出现boss
	static boolean[] layer = new boolean[10];
	/** 是否升级 */
	public static final short Event_GameRankadd = 4;
	
	/**
	 * Set by the constructor to the Engine built most recently, so static code and other classes
	 * can reach the live instance.
	 */
	public static Engine me; 
	/**
	 * Created by the constructor with the screen size taken from GCanvas; screenShake moves its
	 * vertical offset.
	 */
	public static Map map;
	private static byte nextState=0; 
	public boolean RoleIsDrive = false;// 是否坐骑
	/**
	 * Index into Role.DaoNaiJiu, from 0 to 3. drawUI shows no durability number for 0. KEY_1
	 * cycles the value, and 3 is only kept while Message.PAY1 is set, except at tutorial step 36,
	 * where the '1' key assigns it directly.
	 */
	public static byte RoleWeaponID = 0;// 当前武器
	/**
	 * Cleared by sourceManager before it schedules the load, and set by the timer task once the
	 * loader has run, even if the loader threw IOException.
	 */
	static boolean loadCompleted;
	/**
	 * Modes 1 and 2 skip the pass check in checkPassRank and block both soft-key menus. Mode 1
	 * also makes the role face right after each key event outside scenes, and is the only mode in
	 * which runDriveRole spawns drive enemies.
	 */
	public byte gameMode = 0;// 游戏模式 走，骑，跑
	public static final byte MODE_NORMAL = 0;// 常规 走
	public static final byte MODE_DRIVE = 1;// 骑
	public static final byte MODE_PURSUE = 2;// 追逐 跑
	/**
	 * Frames of screen shake left. screenShake counts a positive value down to 0; a negative value
	 * is never decremented, so the shake goes on until the value is reset.
	 */
	static int shakeTime;
	/**
	 * One flag per level number from 0 to 60. InitGame stage 9 seeds a level's pickups only while
	 * its flag is 0 and then sets the flag, so each level's items appear once for the life of this
	 * Engine, even when the level is replayed.
	 */
	public byte isInitGold[] = new byte[61];// 是否初始化地上的金币
	public static final short UIdrawlvl = 1000;
	public char colDat[];
	/**
	 * Score value drawn in the top HUD by drawUI.
	 */
	int Jifen;
	/**
	 * Current level number. Values above 100 are folded back into 1..60 by ((gameRank - 101) % 60)
	 * + 1 wherever a per-level table is looked up; for example, 101 maps to 1 and 161 maps to 1
	 * again.
	 */
	static int gameRank = 0;
	public static boolean gameFinish = false;
	/**
	 * Step of the current level's script. EventRun, checkRunEvent, DrawGame and both key handlers
	 * read it. checkEvent advances it when a queued record finishes, and many script steps advance
	 * it or jump it directly.
	 */
	public short eventIndex = 0;

	/**
	 * Holds one single-character String per visible character of the open text, filled by
	 * getChangeString; colDat holds the colour code for the same index.
	 */
	public String talk[];
	public boolean talkIsOpen = false;
	/**
	 * Text box geometry in screen coordinates for drawframetalk1. talkIndex counts the characters
	 * revealed so far, talkIntervalH is the line height (AddFrameTalk sets it to 20) and
	 * talkdrawlvl is the draw layer passed to drawMyTalk.
	 */
	short talkX, talkY, talkW, talkH, talkIndex = 0, talkIntervalH, talkdrawlvl;
	int len;
	/**
	 * AddFrameTalk sets this to 0, and drawframetalk1 sets it to 1 once every character is
	 * visible. Only at 1 does OK close the box in Keypress_Engine; before that, any key skips ten
	 * characters ahead.
	 */
	byte talkisWait;// =0趣掉文字,=1趣掉等待符号,=2取掉纯文字
	GCanvas canvas;
	/**
	 * Number of visible characters after colour codes are removed; it equals talk.length.
	 */
	public short talkLen;
	static Timer timer;
	int TalkTime; //连续说话轮流的标志
	/**
	 * Handshake with checkEvent's aside case. It is 1 while the box slides in, becomes 2 a few
	 * frames later when OK starts to count, and Keypress_Engine sets it to 0 on OK so that the box
	 * slides out.
	 */
	byte AsideTalkKeyflag; //旁白说话过程中按了一次确定键的标志 
	/**
	 * Left edge and vertical centre of the aside box in screen coordinates. AsideX moves in steps
	 * of 80 from 480 down to 0 while the box enters, then from 0 to -480 while it leaves.
	 */
	int AsideX;
	int AsideY;

	/**
	 * While this is true, DrawGame calls EventRun every frame. EventRun clears it after any step
	 * that ends with break; checkEvent (when a record finishes) or checkRunEvent (when a world
	 * condition is met) sets it again.
	 */
	public boolean isEvent = false;// 是否处于剧情
	/**
	 * While this is true, Keypress_Engine takes its scripted branch, where only talk, aside and
	 * certain tutorial steps react. The pass check in checkPassRank also waits until it is false.
	 */
	public boolean EventCtrl;
	/**
	 * Type of the queue head during the last checkEvent call, or -1 if the queue was empty;
	 * Keypress_Engine uses it to send key presses to the talk or aside handling.
	 */
	short nowEvent;

	/**
	 * These values match record types in checkEvent, which handles 0 (talk), 2 (move), 4, 6
	 * (aside) and 8 (wait); types 1, 3, 5 and 7 have no case there. The add* helpers write the
	 * literal numbers instead of these names.
	 */
	public static final short Event_talk = 0;// 说话
	public static final short Event_biaoqing = 1;// 表情
	
	public static final short Event_runtoxy = 2;// 移动
	public static final short Event_setdir = 3;// 转身
	
	public static final short Event_addMonster = 5;// 加怪物
	public static final short Event_asideTalk = 6;// 旁白
	public static final short Event_moveScreentoXY = 7;// 移动屏幕
	public static final short Event_wait = 8;// 等待

	/**
	 * Frame counter for script steps that last several frames, such as rank 0 step 50. EventRun
	 * resets it to 0 whenever a step ends with break rather than return.
	 */
	public short index = 0;

	Role MainRole;
	/**
	 * Frames left in the double-tap window; keyEnterRun counts it down and clears lianxuqianOK
	 * when it reaches 0.
	 */
	byte lianxuqianTime; //连续前标志
	/**
	 * Direction of a pending double tap: 1 for right, -1 for left, 0 for none. A second press in
	 * the same direction while it is set puts the walking role into state 10.
	 */
	byte lianxuqianOK; //连续前运行的标志
	/**
	 * OK only starts an attack while this is true; RunEnterReadyTime sets it once enterReadyTime
	 * has counted down to 0.
	 */
	boolean enterReady; //点击确定键退出时 记录此标志 
	byte enterReadyTime;
	byte keyEnterTime;
	/**
	 * 1 while an OK attack is running; keyEnterTime is then the number of frames left before
	 * keyEnterRun returns the role from state 3 to idle.
	 */
	byte keyEnterIsOk; //判断点击确定键时标志
	/**
	 * Frames of freeze after a special attack (set to 10). While it is nonzero, RunGame only
	 * counts it down, and DrawGame skips the pass check.
	 */
	byte stopGameRun;
	byte fangkuaiguoduIndex;
	
	/**
	 * Holds x, y and the animation frame of the small overlay drawn on rank 0. Frame 0 hides it;
	 * frames 1 to 4 select rows of DrawGame's clip table, after which the frame returns to 0.
	 */
	public short face[] = new short[3];
	/**
	 * Holds x, y and facing, where 1 draws the sprite unmirrored; InitGame stage 5 sets them for
	 * ranks 0, 21 and 60, and several script steps move them.
	 */
	public short NvZhuProp[] = new short[3];//女主属性
	byte isTiShiYaopin; //药瓶提示
	byte isTiShiNuqi; //怒气提示
	/**
	 * These latch to 1 after runXueLanPing has shown its prompt once; nothing in this class sets
	 * them back to 0.
	 */
	byte isTiShiYaopin1 = 0;
	byte isTiShiNuqi1 = 0;
	/**
	 * Flat array of the enemies spawned in drive mode, rebuilt by runDriveRole from the groups in
	 * driveRoleArray. It starts empty rather than null, so loops over it run zero times before the
	 * first spawn.
	 */
	Role[] driveRole = new Role[0];
	/**
	 * Holds one Role[] per spawned group; runDriveRole drops the oldest group whenever more than
	 * two remain.
	 */
	Vector driveRoleArray = new Vector();//层叠显示活动物
	public boolean canCombo = false;
	/**
	 * comboNumber counts the hits in the current chain, and comboTime holds the frames left before
	 * ComboRun resets the chain; addCombo sets the window.
	 */
	short comboNumber;
	byte comboTime;
	/**
	 * Set to 1 when a prompted skill fires, and cleared together with the prompt by drawShowKey
	 * when showKeyTime reaches 0.
	 */
	public byte comBoSuccess;
	/**
	 * Frames for which DrawGame skips drawing the map, leaving only the black clear on screen.
	 */
	public int blackBgTime;
	/**
	 * Slots 0 to 11 follow the keys 1,2,3,4,5,6,7,8,9,*,0,#; the up, left, OK, right and down keys
	 * share slots 1, 3, 4, 5 and 7; slots 12 and 13 are the soft keys. A slot holding 1 lets its
	 * key through checkLockKey, while 0 makes Keypress_Engine reject the key.
	 */
	public byte[] keyLockStatus = new byte[14];//按键页面锁 系统通用 用以控制页面跳转后按键的延迟生效
	

	 
	public byte AttackCount;//总攻击次数 
	/**
	 * Frames the combo prompt stays up. drawShowKey draws it while the value is above 2 and counts
	 * it down. Any value above 0 blocks the pass check and the return to idle in
	 * KeyRelease_Engine.
	 */
	public byte showKeyTime;
	/**
	 * When nonzero, this selects which screen OK opens in Keypress_Engine; RunGame resets it to 0
	 * at the start of every update.
	 */
	public byte payKeyIndex;   
	/**
	 * Trailing copies of hp and rage that keyEnterRun lowers by 2 per frame until they reach the
	 * current values.
	 */
	public short temphp; 
	public short temprage;   
	/**
	 * Which prompted skill the next direction key answers. 0 means there is none, and direction
	 * keys then walk.
	 */
	public byte showAttackKey;  
	/**
	 * Direction that answers the prompt: 0 is up, 1 down, 2 left and 3 right, as the key handlers
	 * and the tutorial branch compare it.
	 */
	public byte ShowKeyDir;
	/**
	 * Red and blue potion stock, which runXueLanPing spends automatically; drawXueLanPingNum draws
	 * both counts.
	 */
	public short xuepingNum;
	public short lanpingNum;
	/**
	 * Amount one potion restores, set by initXueLanPing.
	 */
	public short addHpnum;
	public short addMpnum;
	public byte AttackCountTime;
	public byte RedBgShine; //点击之后红色背景闪烁
	/**
	 * Publishes itself through me before building the map and the main role, so Engine.me is
	 * already set while Role's constructor and initAllData run. gameRank is reset to 0, the
	 * tutorial level.
	 */
	public Engine() throws IOException {
		me = this;
		canvas = GCanvas.me;
		map = new Map(GCanvas.SCREEN_WIDTH, GCanvas.SCREEN_HEIGHT);
		MainRole = new Role();
		len = 0;
		gameRank = 0;
		MainRole.initAllData();
	}
	/**
	 * Only clears gameFinish; the script parameter is not read.
	 */
	static void initGame(short script[])
	{
		gameFinish = false;
	}
	static byte screenFlashTime = 0;
	static int screenFlashColor = 0xff000000;
	/**
	 * Called once per frame. A positive screenFlashTime counts down by one per call; a negative
	 * value never changes, so the flash repeats until it is reset. The full-screen colour
	 * rectangle is queued at layer 4000 only on odd counts, so it appears every other frame.
	 */
	static void drawScreenFlash()
	{
		if(screenFlashTime!=0)
		{
			if(screenFlashTime>0)
			{
				screenFlashTime--;
			}
			if(screenFlashTime%2!=0)
			{
				Tools.addObject((byte) 1, Map.setOffX, Map.setOffY, Map.screenWidth, Map.screenHeight, true, 0, screenFlashColor, 4000);
			}
		}
	}
	/**
	 * Sets the frame count to flag*2, which gives flag flashes: for flag 3 the counts run
	 * 5,4,3,2,1,0, and the rectangle shows at 5, 3 and 1. times must be 0..5 to index the colour
	 * table, and flag*2 must fit in a byte, so flag can be at most 63.
	 */
	static void setScreenFlash(int flag,int times)
	{
		screenFlashTime = (byte) (flag*2);
		int[] color = {0xffffffff,0xffff0000,0xff0000ff,0xffffff00,0xff00ff00,0xff000000,};
		screenFlashColor = color[times];
	}
	static int shakeWave = 2;
	/**
	 * Returns +shakeWave or -shakeWave according to the parity of GMIDlet.gameIndex.
	 */
	public static int getShakeY(){
		return GMIDlet.gameIndex%2 ==0?shakeWave:-shakeWave;
	}
	/**
	 * Shifts the vertical camera offset by the shake step, then clamps it. With shakeWave 2, the
	 * offset stays between -2 and the map's pixel height minus the screen height plus 2, so the
	 * shake can reach only 2 px past either edge.
	 */
	static void screenShake()
	{
		if(shakeTime!=0)
		{
			if(shakeTime>0)shakeTime--;
			map.setOffY+=getShakeY();
			map.setOffY = (short) Math.max(map.setOffY, -shakeWave);
			map.setOffY = (short) Math.min(map.setOffY, map.mapSize_hight*Map.tileHight - Map.screenHeight+shakeWave);
		}
	}
	/**
	 * Starts from 100 and multiplies by 1.9 with integer division once for each level above 1:
	 * level 2 gives 190, and level 3 gives 190*19/10 = 361. For level 1 the loop does not run, and
	 * the result is 100.
	 */
	public static int getExpMax(int level){
		int e = 100 ;
		int lev = level ;
		while(lev-1!=0)
		{
			e=e*19/10;
			lev--;
		}
		return level==1?100:e;
	}
	static final byte F_MAP=0, F_SPRITE=1, F_BOMB=2, F_EFF=3,F_FG=4;
	public final static byte SM_INITMENU = 0;

	/**
	 * Puts GCanvas into the next-load state first and then records which load to run; both are
	 * static values read by GCanvas.
	 */
	public static void tonextST(byte type) {
		GCanvas.setST(GCanvas.ST_LOADNEXT, 0);
		GCanvas.SM_TYPE = type;
	}

	/**
	 * Runs the selected loader once on a java.util.Timer thread after GMIDlet.sleepTime
	 * milliseconds, so the load happens off the caller's thread. Callers learn that it has
	 * finished by polling loadCompleted.
	 */
	public static void sourceManager(final byte type) {

		loadCompleted = false;

		timer = new Timer();

		timer.schedule(new TimerTask() {

			public void run() {

				switch (type) {
				case SM_INITMENU:

					try {
						SM_initMainMenu();
					} catch (IOException e2) {
						e2.printStackTrace();
					}

					break;
				}

				// Reached after the switch whether or not SM_initMainMenu threw, because the
				// IOException is caught above.
				loadCompleted = true;
			}
		}, GMIDlet.sleepTime);

		// Clearing the field does not cancel the task; the Timer keeps its own thread and queue
		// and still runs it.
		timer = null;

	}

	public static void SM_initMainMenu() throws IOException {
	}
	/**
	 * Queues a filled rectangle the size of the screen at the current camera offset, in the given
	 * colour and on the given layer.
	 */
	static void drawColorScreenBG(int color,int drawlvl)
	{
		Tools.addObject((byte) 1, Map.setOffX, Map.setOffY, Map.screenWidth, Map.screenHeight, true, 0, color, drawlvl);
	}
	static void drawShandow(int x, int y, int w, int h, int color,int drawlvl) {
	}

	static void free() {
		

	}
	/**
	 * Closes the text box and drops both character arrays. The talk and aside code in checkEvent
	 * reopens them through getChangeString.
	 */
	public void freeframetalk()
	{
		talkIsOpen = false;
		if(talk!=null){
		talk = null;}
		if(colDat!=null){
		colDat = null;}
	}
	/**
	 * Static list of texts that talk and aside records refer to by index. Each record stores the
	 * list size at the moment it was queued, so entries must not be removed until the whole list
	 * is emptied by freeAllEvent.
	 */
	static Vector EventTalk = new Vector(); //说话处理
	/**
	 * Static FIFO of short[6] event records: [0] is the type, [1] to [4] are parameters, and [5]
	 * is the progress counter checkEvent advances, starting at 0.
	 */
	static Vector EventV = new Vector(); //事件处理
	static Vector ShanGuangEff1 = new Vector();
	static Vector ShanGuangEff2 = new Vector();
	static Vector ShanGuangEff3 = new Vector();
	/**
	 * Enemy total for the level. It is compared with Role.KOEnemyNum in the pass check, RunGame
	 * clamps the kill count to it, and drawUI draws it as the second number of the kill counter.
	 */
	int EnemyLen;
	Role GameEnemy[];
	int GameEnemyLen;
	/**
	 * Nulls the first GameEnemyLen entries and then the array itself; when GameEnemyLen is above
	 * 0, GameEnemy must not be null.
	 */
	public void freeEnemyData(){
		for(int i=0;i<GameEnemyLen;i++){
			GameEnemy[i] = null;
		}
		GameEnemy =null;
		GameEnemyLen = 0;
	}
	public void freeAllEvent(){
		EventTalk.removeAllElements();//事件处理
		EventV.removeAllElements();//事件处理
	}
	/**
	 * With -1 every slot is set to 1, so checkLockKey accepts every key. Any other code clears all
	 * 14 slots and then sets only that key's slot, so afterwards only that key and its alias pass;
	 * for KEY_5 this means OK and 5. A code not listed in the switch leaves all slots at 0, and
	 * every key is then rejected.
	 */
	public void LockKey(int Keycode){  //页面切换 或者NPC点击后 按键延迟生效 keycode传入的代表此按键按起时的按键值
		
		if(Keycode==-1){
			for(int i=0;i<14;i++){
				keyLockStatus[i] = 1;
			}
		}else{
			
			for(int i=0;i<14;i++){
				keyLockStatus[i] = 0;
			}
			
			switch (Keycode) {
			case GCanvas.KEY_LS: keyLockStatus[12] = 1; break;//左softkey 
			case GCanvas.KEY_RS: keyLockStatus[13] = 1; break;//右softkey 
			case GCanvas.KEY_UP: case GCanvas.KEY_2 : keyLockStatus[1] = 1; break;//方向上
			case GCanvas.KEY_OK: case GCanvas.KEY_5 : keyLockStatus[4] = 1; break;//方向中
			case GCanvas.KEY_DOWN: case GCanvas.KEY_8 : keyLockStatus[7] = 1; break;//方向下
			case GCanvas.KEY_0: keyLockStatus[10] = 1; break;//数字0
			case GCanvas.KEY_1: keyLockStatus[0] = 1; break;//数字1
			case GCanvas.KEY_3: keyLockStatus[2] = 1; break;//数字3
			case GCanvas.KEY_4: case GCanvas.KEY_LEFT : keyLockStatus[3] = 1; break;//方向左
			case GCanvas.KEY_RIGHT: case GCanvas.KEY_6 : keyLockStatus[5] = 1; break;//方向右
			case GCanvas.KEY_7: keyLockStatus[6] = 1; break;//数字7
			case GCanvas.KEY_9: keyLockStatus[8] = 1; break;//数字9
			case GCanvas.KEY_STAR: keyLockStatus[9] = 1; break;//*
			case GCanvas.KEY_POUND: keyLockStatus[11] = 1; break;//#数字
			}
		}
		
		
	}


	/**
	 * Seeds the pickups of a level that has a placement table. Each row holds {kind, x, y}: kind 0
	 * adds a gold effect, 1 an EFT_XuePing and 2 an EFT_LanPing. Levels without a case return at
	 * the default branch and add nothing.
	 */
	public void InitGold(short GameRank) {
		short[][] GoldXY;
		byte GoldNum;
		// Sized 26 because the largest table, for level 55, fills 26 rows; only the first GoldNum
		// rows are read.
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
		default:
			return;
		}

		// The y value is passed twice: once as the position and again as the final argument of
		// addEffectV. Rows of a kind other than 0, 1 or 2 are skipped.
		for (int i = 0; i < GoldNum; i++) {
			switch (GoldXY[i][0]) {
			case 0:
				canvas.effect.addEffectV(Effect.EFT_GOLD, GoldXY[i][1], GoldXY[i][2], (short) 0, (short) 0, GoldXY[i][2]);
				break;
			case 1:
				canvas.effect.addEffectV(Effect.EFT_XuePing, GoldXY[i][1], GoldXY[i][2], (short) 0, (short) 0, GoldXY[i][2]);
				break;
			case 2:
				canvas.effect.addEffectV(Effect.EFT_LanPing, GoldXY[i][1], GoldXY[i][2], (short) 0, (short) 0, GoldXY[i][2]);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * A red potion restores 30 percent of max hp with integer division, so 530 max hp gives 159; a
	 * blue potion always restores 90 rage.
	 */
	public void initXueLanPing() {
		addHpnum = (short) (MainRole.maxhp * 30 / 100);
		addMpnum = 90;

	}

	/**
	 * Runs one loading stage chosen by initMode. Only 25 returns true; every other value, listed
	 * or not, runs its stage (if any) and returns false. canCombo is cleared on every call.
	 */
	public boolean InitGame(int initMode) throws IOException {
		int i;
		canCombo = false;
		switch (initMode) {
		case 0:// 初始化

			// Sets every key slot to 1, so all keys are accepted at level start.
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

			System.gc();

			payKeyIndex = 0;
			canvas.DeadEff = 0;
			showAttackKey = 0;
			showKeyTime = 0;

			AttackCount = 0;
			AttackCountTime = 0;

			comBoSuccess = 0;

			// The heroine's position and facing and the starting durability of weapon 1 are set
			// only for ranks 0, 21 and 60, the ranks where DrawGame draws her; other ranks keep
			// their earlier values.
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
			canvas.map.InitMap(gameRank);
			// The flag and the gold table are looked up with the folded level number, while
			// InitMap above receives the raw rank; for rank 165, index ((165-101)%60)+1 = 5 is
			// used.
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
			// These ranks begin inside a scripted scene, so EventRun runs from step 0 on the first
			// frame; all other ranks start with input and the pass check enabled.
			if (gameRank == 0 || gameRank == 4 || gameRank == 5 || gameRank == 6 || gameRank == 12 || gameRank == 13
					|| gameRank == 17 || gameRank == 21 || gameRank == 22 || gameRank == 32 || gameRank == 33
					|| gameRank == 45 || gameRank == 46 || gameRank == 60) {
				isEvent = true;
				EventCtrl = true;
			} else {
				isEvent = false;
				EventCtrl = false;
			}
			// Ranks 22 and 13 always start on foot with the role's width set back to 48.
			if (gameRank == 22 || gameRank == 13) {
				RoleIsDrive = false;
				MainRole.w = 48;

			}
			eventIndex = 0;
			break;
		// Places the role at the map's start point facing right, idle (state 1) and with motion,
		// animation step, hit power and animation index cleared.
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
		// The only stage that reports true to the caller.
		case 25:
			return true;
		default:
			break;
		}
		return false;
	}

  /**
   * Spacing between formation slots for initDriveRole: [0] is the x step and [1] the y step. Types
   * 2, 7 and 8 use their own tables and get null.
   */
  private int[] getOffXY(byte type) {
    int[] offXY = new int[2];
    switch (type) {
    case 0:
      offXY[0] = 68;
      offXY[1] = 260;
      break;
    case 1:
      offXY[0] = 190;
      offXY[1] = 50;
      break;
    case 3:
      offXY[0] = 45;
      offXY[1] = -16;
      break;
    case 4:
      offXY[0] = 130;
      offXY[1] = 50;
      break;
    case 5:
      offXY[0] = 60;
      offXY[1] = 35;
      break;
    case 6:
      offXY[0] = 35;
      offXY[1] = 15;
      break;
    default:
      offXY = null;
      break;
    }
    return offXY;
  }

  /**
   * Builds one group of drive-mode enemies. txy rows hold {role type, x offset, y}. Each role is
   * created 480 px to the right of Map.setOffX (the width the HUD code also assumes) and appended
   * as one array to driveRoleArray. type must be 0 to 8, because any other value leaves txy null,
   * and roleType needs at least one element.
   */
  public void initDriveRole(byte type, int[] roleType) throws IOException {
    int i;
    int[] offXY = getOffXY(type);
    int[][] txy = (int[][]) null;
    switch (type) {
    case 0:
      txy = new int[7][3];
      for (i = 0; i < txy.length; i++) {
        // A slot with no matching roleType entry reuses roleType[0], so a one-element array fills
        // the whole formation with one enemy type.
        txy[i][0] = (i < roleType.length) ? roleType[i] : roleType[0];
        // A single row 68 px apart at y 260: x runs 0, 68, ..., 408.
        txy[i][1] = offXY[0] * i;
        txy[i][2] = offXY[1];
      }
      break;
    case 1:
      txy = new int[6][3];

      for (i = 0; i < txy.length; i++) {
        txy[i][0] = (i < roleType.length) ? roleType[i] : roleType[0];
        // Two rows of three: slot i goes to column i%3 and row i/3, so slot 4 lands at x 190, y
        // 250.
        txy[i][1] = i % 3 * offXY[0];
        txy[i][2] = i / 3 * offXY[1] + 200;
      }
      break;
    case 2:
      txy = new int[8][3];
      // Two groups of four, mirrored about x 170: 0 and 340, 40 and 300, 70 and 270.
      int offX[] = new int[] {
          0, 40, 70, 40, 340, 300, 270, 300
      },
          offY[] = new int[] {
          173, 199, 234, 275, 173, 199, 234, 275
      };
      for (i = 0; i < txy.length; i++) {
        txy[i][0] = (i < roleType.length) ? roleType[i] : roleType[0];
        txy[i][1] = offX[i];
        txy[i][2] = offY[i];
      }
      break;
    case 3:
      txy = new int[8][3];
      // A diagonal climbing 16 px per 45 px step from y 260. The last slot continues in x (315)
      // but takes the y of the slot before it (260 - 16*6 = 164).
      for (i = 0; i < txy.length - 1; i++) {
        txy[i][0] = (i < roleType.length) ? roleType[i] : roleType[0];
        txy[i][1] = offXY[0] * i;
        txy[i][2] = offXY[1] * i + 260;
      }
      txy[txy.length - 1][0] = (txy.length - 1 < roleType.length)
          ? roleType[txy.length - 1] : roleType[0];
      txy[txy.length - 1][1] = offXY[0] * (txy.length - 1);
      txy[txy.length - 1][2] = offXY[1] * (txy.length - 2) + 260;
      break;
    case 4:
      txy = new int[4][3];
      for (i = 0; i < txy.length; i++) {
        txy[i][0] = (i < roleType.length) ? roleType[i] : roleType[0];
        // Two pairs 300 px apart, each with a lower member offset by (130, 50): (0,197),
        // (130,247), (300,197), (430,247).
        txy[i][1] = (i % 2 * offXY[0]) + i / 2 * 300;
        txy[i][2] = (i % 2 * offXY[1]) + 197;
      }
      break;
    case 5: {
      txy = new int[9][3];

      // index bounces between 1 and -1, giving 0,1,0,-1,0,1,0,-1,0, so y follows
      // 220,185,220,255,... in a zigzag 35 px deep.
      int index = 0, ofX = 1;
      for (i = 0; i < txy.length; i++) {
        txy[i][0] = (i < roleType.length) ? roleType[i] : roleType[0];
        txy[i][1] = offXY[0] * i;
        txy[i][2] = 220 - offXY[1] * index;
        if (index == 1) {
          ofX = -1;
        }
        else if (index == -1) {
          ofX = 1;
        }
        index += ofX;
      }

    }
    break;
    case 6: {
      txy = new int[15][3];

      // The same bounce between 4 and -3 gives the index sequence
      // 0,1,2,3,4,3,2,1,0,-1,-2,-3,-2,-1,0, so y climbs from 210 to 150 and falls to 255 before
      // returning.
      int index = 0, ofX = 1;
      for (i = 0; i < txy.length; i++) {
        txy[i][0] = (i < roleType.length) ? roleType[i] : roleType[0];
        txy[i][1] = offXY[0] * i;
        txy[i][2] = 210 - offXY[1] * index;
        if (index == 4) {
          ofX = -1;
        }
        else if (index == -3) {
          ofX = 1;
        }
        index += ofX;
      }
    }
    break;
    case 7:
      // Loads role image set 16 on first use only; afterwards the null check skips the load.
      if (Role.RoleClipData[16] == null) {
        MainRole.InitRoleImgData(16);
      }
      txy = new int[4][3];
      offX = new int[] {
          0, 0, 44, 44
      };
      offY = new int[] {
          198, 243, 176, 265
      };
      for (i = 0; i < txy.length; i++) {
        txy[i][0] = (i < roleType.length) ? roleType[i] : roleType[0];
        txy[i][1] = offX[i];
        txy[i][2] = offY[i];
      }
      break;
    // A single boss of role type 8 at y 240, whatever roleType holds. Its clip and frame data and
    // effect slot 37 are read only while they are still null.
    case 8: //关底boss
      txy = new int[1][];
      txy[0] = new int[3];
      txy[0][0] = 8;
      txy[0][2] = 240;
      if (MainRole.bossMotoClip == null) {
        MainRole.bossMotoClip = MainRole.ReadClip("bossMoto_c.pak");
        MainRole.bossMotoFrame = MainRole.ReadFrame("bossMoto_f.pak");
      }
      if (canvas.effect.EftFrameData[37] == null) {
        canvas.effect.EftClipData[37] = MainRole.readFrameData("eft_boss_bomb_c.pak");
        canvas.effect.EftFrameData[37] = MainRole.readFrameData("eft_boss_bomb_f.pak");
      }
      break;
    default:
      break;
    }

    // The boss starts in state 17 with isLeft 0; every other role has isLeft 1.
    Role[] dRole = new Role[txy.length];
    for (i = 0; i < txy.length; i++) {
      dRole[i] = new Role();
      dRole[i].InitRole((short) txy[i][0],
                        txy[i][1] + Map.setOffX + 480,
                        txy[i][2]);
      if (dRole[i].type == Role.TYPE_BOSS) {
        dRole[i].SetRoleState((byte) 17);
        dRole[i].isLeft = 0;
      }
      else {
        dRole[i].isLeft = 1;
      }
    }
    driveRoleArray.addElement(dRole);
  }

  /**
   * Maps the spawn counter to a formation type and role type; counters without a case add no
   * group.
   */
  public void setDriveRole(int index) throws IOException {
    switch (index) {
    case 1:
      initDriveRole((byte) 0, new int[] {
                    9});
      break;
    case 4:
      initDriveRole((byte) 1, new int[] {
                    4});
      break;
    case 7:
      initDriveRole((byte) 7, new int[] {
                    4});
      break;
    case 8:
      initDriveRole((byte) 7, new int[] {
                    9});
      break;
    case 10:
      initDriveRole((byte) 7, new int[] {
                    16});
      break;
    case 11:
      initDriveRole((byte) 7, new int[] {
                    9});
      break;
    case 14:
      initDriveRole((byte) 1, new int[] {
                    9});
      break;
    case 16:
      initDriveRole((byte) 2, new int[] {
                    4});
      break;
    case 19:
      initDriveRole((byte) 3, new int[] {
                    4});
      break;
    case 22:
      initDriveRole((byte) 3, new int[] {
                    4});
      break;
    case 25:
      initDriveRole((byte) 4, new int[] {
                    4});
      break;
    case 28:
      initDriveRole((byte) 5, new int[] {
                    4});
      break;
    case 31:
      initDriveRole((byte) 6, new int[] {
                    4});
      break;
    case 34:
      initDriveRole((byte) 6, new int[] {
                    4});
      break;
    case 38:
      initDriveRole((byte) 8, new int[] {
                    8});
      break;

    }

  }

  /**
   * In drive mode only, spawns the next group when the camera nears a 480 px boundary, then runs
   * every drive enemy; bosses also get their drive AI each frame.
   */
  public void runDriveRole(Canvas g) throws IOException {

    if (gameMode == 1) {
      // off runs from 1 to 480, and the spawn window is off 1..20, i.e. Map.setOffX % 480 between
      // 460 and 479. At offset 950, 950 % 480 = 470 gives off 10, so a spawn happens. Each frame
      // that falls inside the window consumes one more counter value.
      int off = 480 - (Map.setOffX % 480);
      if (off > 0 && off <= 20) {
        setDriveRole(index);
        index++;
        // Keeps at most the two newest groups, so older enemies are dropped from both the list and
        // the flattened array.
        if (driveRoleArray.size() > 2) {
          driveRoleArray.removeElementAt(0);
        }
        Role[][] roles = new Role[driveRoleArray.size()][];
        driveRoleArray.copyInto(roles);

        // Flattens the remaining groups into one array that runDriveRole, drawDriveRole, RunGame
        // and the rank 1 script all index.
        Vector v = new Vector();
        for (int i = 0; i < roles.length; i++) {
          for (int j = 0; j < roles[i].length; j++) {
            v.addElement(roles[i][j]);
          }
        }
        driveRole = new Role[v.size()];
        v.copyInto(driveRole);
      }

      if (driveRole != null) {
        for (int i = 0; i < driveRole.length; i++) {
          driveRole[i].RunRole(g);
          if (driveRole[i].type == Role.TYPE_BOSS) {
            driveRole[i].AI_DRIVEBOSS();
          }
        }
      }
    }
  }

  /**
   * Per-frame game logic. It is frozen while stopGameRun counts down; while a text box is open,
   * only the prompt, OK-attack, ready and potion timers run.
   */
  public void RunGame(Canvas g) throws IOException {
    payKeyIndex = 0;
    // On the tutorial level, hp and rage are refilled every frame, so the role cannot run out of
    // either there.
    if (gameRank == 0) {
      MainRole.hp = MainRole.maxhp;
      MainRole.rage = MainRole.maxrage;
    }
    Role.NaiJiuDown = false;
    // Keeps the kill count from exceeding the level total, which the pass check compares for
    // equality.
    Role.KOEnemyNum = Math.min(Role.KOEnemyNum, EnemyLen);
    if (stopGameRun == 0) {
      if (!talkIsOpen) {
        //是否在打击停顿状态
        if (canvas.gameRole.hitAA > 0) {
          canvas.gameRole.hitAA--;
          return;
        }
        if (Message.PAY4) {
          MainRole.rage = (short) Math.min(MainRole.rage, MainRole.maxrage);
        }
        ComboRun();

        MainRole.RunRole(g);

        // On foot this part is skipped while the role is in state 14; in the other modes it always
        // runs.
        if ( (gameMode == 0 &&
              (MainRole.state != 14)) || gameMode != 0) {
          //地图偏移过大时回卷
          if ( (Map.setOffX / canvas.map.sceen_maxX) >= 25) {
            Map.setOffX =
                Map.setOffX % canvas.map.sceen_maxX + canvas.map.sceen_maxX;
            MainRole.x = Map.setOffX;
            for (int i = 0; i < driveRole.length; i++) {
              if (driveRole[i].type == Role.TYPE_BOSS) {
                driveRole[i].x =
                    driveRole[i].x % canvas.map.sceen_maxX +
                    canvas.map.sceen_maxX;
              }
            }
          }
          runDriveRole(g);
          canvas.gameRole.RunEnemy(g);
        }
        //第45关首个敌人死亡时清除其余小怪
        if (gameRank == 45 && GameEnemy[0].hp <= 0) {
          for (int i = 1; i < GameEnemy.length; i++) {
            if (GameEnemy[i].type > 0 &&
                GameEnemy[i].type < 9 &&
                (GameEnemy[i].state != 0) && (GameEnemy[i].hp > 0)) {
              GameEnemy[i].hp = 0;
              GameEnemy[i].SetRoleState((byte) 13);
            }
          }
        }
      }
      // Still runs while a text box is open, so the prompt, OK-attack and ready timers keep
      // counting during dialogue.
      drawShowKey();

      keyEnterRun();
      RunEnterReadyTime();
      runXueLanPing();
    }
    else {
      // Each frame of a freeze skips the update entirely; after a special attack sets 10, ten
      // frames pass.
      stopGameRun--;
    }
  }

  /**
   * Spends potions automatically when hp falls below half or rage falls to 210 or less. On the
   * first shortage it shows the matching prompt once, and it puts the role into its death state
   * when hp goes negative with no potions left.
   */
  public void runXueLanPing() {
    //主线模式驾驶时不处理血瓶和蓝瓶
    if (RoleIsDrive && gameMode == 0) {
      return;
    }

    // The prompt opens only if it has not been shown yet, no red potion is left and the role is
    // not already dying; the early return skips the rage check for that frame.
    if (MainRole.hp < (MainRole.maxhp * 50 / 100)) {
      if (isTiShiYaopin1 == 0 && xuepingNum == 0 &&
          (MainRole.state != 13)) {
        isTiShiYaopin1 = 1;
        GCanvas.gameStatus = GCanvas.ST_BUYYAOPIN;
        return;
      }
      else if (xuepingNum > 0) {
        // Drinks one potion at a time until hp is full or the stock runs out. With max 530, gain
        // 159 and hp 200, the values go 359, 518 and then 530, using three potions.
        while (MainRole.hp < MainRole.maxhp && xuepingNum > 0) {
          xuepingNum--;
          MainRole.hp += addHpnum;
          MainRole.hp = (short) Math.min(MainRole.maxhp, MainRole.hp);
        }
        canvas.effect.addEffectV(Effect.EFT_StrFly,
                                 (short) (MainRole.x - Map.setOffX - 20),
                                 (short) (MainRole.y - 35 - Map.setOffY),
                                 (short) 0, (short) 3, (short) MainRole.y);

      }
      else if (MainRole.hp < 0 && canvas.DeadEff == 0 && xuepingNum == 0) {
        MainRole.SetRoleState((byte) 13);
        canvas.DeadEff = 1;
      }
    }

    // The prompt and the refill are separate checks, so with blue potions in stock the refill
    // still runs in the frame the prompt latch is set. The prompt screen is skipped while
    // Message.PAY4 is set.
    if (MainRole.rage <= 210) {
      if (isTiShiNuqi1 == 0 && lanpingNum == 0) {
        isTiShiNuqi1 = 1;
        if (!Message.PAY4) {
          GCanvas.setST(GCanvas.ST_BUYNUQIZHIYUAN);
        }
      }

      if (lanpingNum > 0) {
        while (MainRole.rage < MainRole.maxrage && lanpingNum > 0) {
          lanpingNum--;
          MainRole.rage += addMpnum;
          MainRole.rage = (short) Math.min(MainRole.maxrage, MainRole.rage);
        }
        canvas.effect.addEffectV(Effect.EFT_StrFly,
                                 (short) (MainRole.x - Map.setOffX - 20),
                                 (short) (MainRole.y - 35 - Map.setOffY),
                                 (short) 0, (short) 4, (short) MainRole.y);

      }
    }
  }

  /**
   * While enterReady is false, counts enterReadyTime down and sets enterReady when it reaches 0,
   * so OK attacks become available after that delay.
   */
  public void RunEnterReadyTime() {
    if (!this.enterReady) {
      if (this.enterReadyTime > 0) {
        this.enterReadyTime--;
      }
      else {
        this.enterReady = true;
      }
    }
  }

  /**
   * Ends an OK attack when its timer runs out and returns the role to idle if it is still in state
   * 3. It also closes the double-tap window and lets the trailing hp and rage values catch up.
   */
  public void keyEnterRun() {
    if (keyEnterIsOk == 1) {
      if (keyEnterTime > 0) {
        keyEnterTime--;
      }
      else {
        keyEnterIsOk = 0;
        keyEnterTime = 0;
        if (MainRole.state == 3) {
          MainRole.SetRoleState((byte) 1);
        }
      }
    }

    //连招前判断
    if (lianxuqianOK != 0) {
      if (lianxuqianTime > 0) {
        lianxuqianTime--;
      }
      else {
        lianxuqianOK = 0;
      }
    }
    // Steps down 2 per frame and stops at the current value; a rise in hp is not followed here.
    if (temphp > MainRole.hp) {
      this.temphp -= 2;
      if (temphp < MainRole.hp) {
        temphp = MainRole.hp;
      }
    }
    if (temprage > MainRole.rage) {
      this.temprage -= 2;
      if (temprage < MainRole.rage) {
        temprage = MainRole.rage;
      }
    }
  }

  /**
   * Draws the combo prompt buttons and the tutorial key hints, and counts down showKeyTime.
   */
  public void drawShowKey()

  {
    // During the tutorial before step 26, nothing is drawn unless the up or down slot is enabled.
    if ( (gameRank == 0 && (eventIndex < 26)) &&
        keyLockStatus[7] != 1 &&
        keyLockStatus[1] != 1) {
      return;
    }

    byte keyIndex = 0, keyIndexUp = 0, keyIndexDown = 1;
    short showKeyFrameBuffer[][] = new short[][] {
        {14, 13, 14, 14},
        {44, 0, 14, 13},
        {0, 13, 14, 14},
        {30, 0, 14, 13},
        {15, 0, 15, 13},
        {43, 13, 15, 14},
        {0, 0, 15, 13},
        {28, 13, 15, 13},
    };
    // Tutorial steps 35 to 38 clear any prompt each frame.
    if ( (eventIndex >= 35 && eventIndex <= 38) &&
        gameRank == 0) {
      comBoSuccess = 0;
      showKeyTime = 0;
      showAttackKey = 0;
    }

    // On even frames the down and up buttons are added through AddVjie, each only when its slot is
    // enabled or outside the tutorial.
    if (showKeyTime > 2) {
      if (canCombo) {
        if ( (GCanvas.gameTime % 2) == 0) {
          if (keyLockStatus[7] != 1 || gameRank != 0) {

            keyIndex = (byte) (keyIndexUp * 2 + 1);

            canvas.AddVjie(24, 395, 189, 53, 51, 29, 42, 43,
                           159, 0, 126, 0);
          }
          if (keyLockStatus[1] != 1 || gameRank != 0) {
            keyIndex = (byte) (keyIndexDown * 2 + 1);

            canvas.AddVjie(24, 358, 255, 53, 51, 29, 42, 43,
                           106, 0, 84, 0);
          }
        }
        else {
          if (keyLockStatus[1] != 1 || gameRank != 0) {
            keyIndex = (byte) (keyIndexDown * 2);
          }
        }
      }
      // Steps 22 and 27 show a hint above the role that bobs 2 px: its top offset alternates
      // between 81 and 79 on even and odd frames.
      if (eventIndex == 22) {
        if ( (GCanvas.gameTime % 2) == 0) {
          Tools.addObject(24, MainRole.frameX -
                          Role.RoleOffsetData[0][canvas.gameRole.imgframe][
                          canvas.gameRole.isLeft] + 5,
                          canvas.gameRole.frameY +
                          Role.RoleOffsetData[0][canvas.gameRole.imgframe][3] -
                          71 - 10, 159, 0, 53, 51, 2, (byte) 0, 1000);
        }
        else {
          Tools.addObject(24, MainRole.frameX -
                          Role.RoleOffsetData[0][canvas.gameRole.imgframe][
                          canvas.gameRole.isLeft] + 5,
                          canvas.gameRole.frameY +
                          Role.RoleOffsetData[0][canvas.gameRole.imgframe][3] -
                          69 - 10, 159, 0, 53, 51, 2, (byte) 0, 1000);
        }
      }
      if (eventIndex == 27) {
        if ( (GCanvas.gameTime % 2) == 0) {
          Tools.addObject(24, MainRole.frameX -
                          Role.RoleOffsetData[0][canvas.gameRole.imgframe][
                          canvas.gameRole.isLeft] + 5,
                          canvas.gameRole.frameY +
                          Role.RoleOffsetData[0][canvas.gameRole.imgframe][3] -
                          71 - 10, 106, 0, 53, 51, 2, (byte) 0, 1000);
        }
        else {
          Tools.addObject(24, MainRole.frameX -
                          Role.RoleOffsetData[0][canvas.gameRole.imgframe][
                          canvas.gameRole.isLeft] + 5,
                          canvas.gameRole.frameY +
                          Role.RoleOffsetData[0][canvas.gameRole.imgframe][3] -
                          69 - 10, 106, 0, 53, 51, 2, (byte) 0, 1000);
        }
      }

    }
    // During tutorial steps 19 to 27 the prompt timer is frozen, so the prompt stays until the key
    // is pressed.
    if (showKeyTime > 0 &&
        !(gameRank == 0 && (eventIndex >= 19 && eventIndex <= 27))) {
      showKeyTime--;
    }
    // When the timer reaches 0, the prompt state and the success flag are cleared with it.
    if (showKeyTime == 0) {
      showKeyTime = showAttackKey = comBoSuccess = 0;
    }
  }

  /**
   * Counts the combo window down; once it reaches 0 with hits recorded, the chain resets to 0.
   */
  public void ComboRun() {
    if (comboNumber > 0) {
      if (comboTime == 0) {
        comboNumber = 0;
      }
      else if (comboTime > 0) {
        comboTime--; //连击时间
      }
    }
  }

  /**
   * Cancels a running OK attack at once and returns the role to idle.
   */
  public void keyEnterFree() {
    keyEnterIsOk = keyEnterTime = 0;
    MainRole.SetRoleState((byte) 1);
  }

  public void drawShadow(int x, int y, int drawlvl) { // 画影子
    Tools.addObject(172, x, y, 0,
                    (byte) 0,
                    drawlvl);
  }

  /**
   * Each hit extends the window: 25 frames while the chain is below 100 hits and 10 frames from
   * 100 on, so long chains need faster hits.
   */
  public void addCombo() {
    comboNumber++;
    comboTime = (comboNumber >= 100) ? (byte) 10 : (byte) 25;
  }

  /**
   * Draws drive enemies only in drive mode.
   */
  public void drawDriveRole(Canvas g) {
    if (driveRole != null && gameMode == 1) {
      for (int i = 0; i < driveRole.length; i++) {
        driveRole[i].DrawRole(g);
      }
    }
  }

  /**
   * Resets the transition index and switches GCanvas to the pass-effect state.
   */
  public void initPassEffect() {
    fangkuaiguoduIndex = 0;
    GCanvas.gameStatus = GCanvas.ST_PASSEFT;
  }

	/**
	 * When every enemy is down, shows the exit marker and, once the role reaches the exit area,
	 * advances gameRank.
	 */
	public void checkPassRank()
	{
		if( gameMode == 1 || gameMode == 2)         return;

		// Starts from the enemy count and subtracts one for each enemy of type 9 or above and each
		// inactive enemy (state 0); the level is clear when it reaches 0 or less.
		byte	deadNum = (byte)GameEnemyLen;

		if( gameRank == 60 )			return;

		for(int i = 0; i < GameEnemy.length; i++) {
			if(GameEnemy[i].type >= 9)
				deadNum--;
			else if(GameEnemy[i].state == 0) {
				deadNum--;
			}
		}
		// All kills must also be counted and no scene may be running; on the tutorial level the
		// script must have reached step 72.
		if(deadNum <= 0 && EnemyLen == Role.KOEnemyNum && !EventCtrl && !isEvent) {
			if( (gameRank != 0 || eventIndex >= 72) ) {
				if( GCanvas.gameTime % 2 == 0 )
					Tools.addObject(98, Map.setOffX + 480 - 26, Map.setOffY + (canvas.map.MoveArea[2] + canvas.map.MoveArea[3]) / 2 - 25, 7, (byte)0, 50);
				// The role's box uses only a quarter of its height and is tested against
				// NextRankArea with the area's y shifted down by the area's own height.
				if( Tools.hit(MainRole.x, MainRole.y, MainRole.w, MainRole.h/4, canvas.map.NextRankArea[0], canvas.map.NextRankArea[1] + canvas.map.NextRankArea[3], canvas.map.NextRankArea[2], canvas.map.NextRankArea[3]) ) {
					initPassEffect();
					gameRank++;
					// Entering one of these levels marks the matching RankState slot, 0 to 5.
					byte[] passRank =new byte[]  {1, 6, 13, 22, 33, 46};
					for(int i = 0; i < passRank.length; i++) {
						if( gameRank == passRank[i] ) {
							canvas.RankState[i] = 1;
							break;
						}
					}
					if( Message.pay10 )
						canvas.RankState[6] = 1;
					// Above 100, a level whose folded number is in this list is skipped by a
					// second increment: 103 becomes 104, which folds to 4, is in the list and so
					// becomes 105.
					if(gameRank > 100) {
						byte[] shopRank = {4, 11, 17, 20, 26, 31, 39, 44, 50, 55, 59};
						for(int i=0;i<shopRank.length;i++)
							if( ((gameRank-101)%60)+1 == shopRank[i] ) {
								gameRank++;
								break;
							}
					}
				}
			}

		}
	}

	/**
	 * Draws one frame and, while playing, also runs the scripted parts: the combo display, facing,
	 * script steps, the event queue, the text box and the HUD, with the event checks last.
	 */
	public void DrawGame(Canvas g, Paint p)
	{
		canvas.drawCleanScreen(g ,0xff000000 , p );
		if(GCanvas.gameStatus == GCanvas.ST_PLAY )
		{
			// In these scene steps the script pans Map.setOffX itself, so the camera does not
			// follow the role.
			if( (gameRank == 0 && (eventIndex >= 45 && eventIndex < 59)) || (gameRank == 4 && (eventIndex >= 0 && eventIndex < 2)) ||
					( gameRank == 5 && (eventIndex ==0)) ||
					(gameRank == 12 && (eventIndex ==0)) ||
					(gameRank == 17 && (eventIndex >= 0 && eventIndex < 2)) ||
					(gameRank == 21 && (eventIndex ==0 || eventIndex ==1)) || (gameRank == 32 && (eventIndex ==0)) ||
					(gameRank == 45 && (eventIndex ==0 || eventIndex ==1|| eventIndex ==2)) ||
					(gameRank == 60 && (eventIndex ==0 || eventIndex ==1|| eventIndex ==2|| eventIndex ==3)))
			{
				// 这些剧情节点中画面不跟随移动
			}
			else
			{
				// When following is off on tutorial step 0, the camera is pinned at x 410.
				if(Map.followMainRoll) canvas.map.MoveScreen(MainRole.x, MainRole.y,  MainRole);
				else {
					switch(gameRank) {
						case 0:
							if( eventIndex == 0 )
								Map.setOffX = 410;
							break;
					}
				}
			}

		}
		// Enemies are drawn first, then drive enemies and the role; the role is skipped in state
		// 0, and both are hidden while a system event is active.
		canvas.gameRole.DrawEnemy(g);
		if( GCanvas.systemEvent == 0 ) {
			drawDriveRole(g);
			if( MainRole.state != 0 )		MainRole.DrawRole(g);
		}
		if( GCanvas.gameStatus == GCanvas.ST_PLAY ) {
			canvas.effect.drawEffectV(g);//绘特效
			canvas.effect.drawEftDart();
			canvas.effect.drawflynumberV();//绘画数字

			// The exit check waits until there is no freeze, no combo prompt and no open text box.
			if( stopGameRun == 0 && showKeyTime == 0 && !talkIsOpen ) {
				checkPassRank() ;
			}
		}

		

		//绘制女猪
		if(gameRank == 0) {
			// The heroine is drawn in two parts, a body and a head 31 px higher that bobs 1 px in
			// the second half of every 4 frames. Her y is passed as the draw layer, and she is
			// mirrored when NvZhuProp[2] is not 1.
			Tools.addObject(162, NvZhuProp[0], NvZhuProp[1], 0, 29, 25, 31, 2, (NvZhuProp[2] == 1 ? (byte)0 : 1), NvZhuProp[1]);
			Tools.addObject(162, NvZhuProp[0], NvZhuProp[1] - 31 + (GCanvas.gameTime % 4 < 2 ? 0: 1), 0, 0, 25, 29, 2, (NvZhuProp[2] == 1 ? (byte)0 : 1), NvZhuProp[1]);

			// Each frame advances the overlay one row of the clip table; after frame 4 it returns
			// to 0 and disappears.
			if( face[2] > 0 ) {
				byte[][] clip = 
					{{0, 0, 10, 22},
					{10, 0, 16, 22},
					{26, 0, 20, 22},
					{46, 0, 20, 22}};

				Tools.addObject(127, face[0], face[1], clip[face[2] - 1][0], clip[face[2] - 1][1], clip[face[2] - 1][2], clip[face[2] - 1][3], 2, (byte)0, 300);
				face[2]++;
				if(face[2] >= 5) face[2] = 0;
			}
		}
		else if(gameRank == 21 || gameRank == 60) {
			Tools.addObject(162, NvZhuProp[0], NvZhuProp[1], 0, 29, 25, 31, 2, (NvZhuProp[2] == 1 ? (byte)0 : 1), NvZhuProp[1]);
			Tools.addObject(162, NvZhuProp[0], NvZhuProp[1] - 31 + (GCanvas.gameTime % 4 < 2 ? 0: 1), 0, 0, 25, 29, 2, (NvZhuProp[2] == 1 ? (byte)0 : 1), NvZhuProp[1]);
		}
		
		//黑背景
		if( (blackBgTime > 0) || RedBgShine != 0 ) { 
			// Out of every 6 frames, frame 0 shows a red full screen and frame 3 a white one
			// instead of the map, while RedBgShine counts down every frame.
			if(RedBgShine > 0) {//红闪
				int[] color = new int[]{0xffff0000, 0xffffffff};
				if(GCanvas.gameTime % 6 == 0)
					Tools.addObject((byte)1, Map.setOffX, Map.setOffY, 480, 320, 0, color[0], 0);
				else if(GCanvas.gameTime % 6 == 3)
					Tools.addObject((byte)1, Map.setOffX, Map.setOffY, 480, 320, 0, color[1], 0);
				else {
					canvas.map.DrawMap(g, p);//mapDraw
				}
				RedBgShine--;
			} else if( blackBgTime > 0) {
				blackBgTime--;
			}
			
		} else {
				canvas.map.DrawMap(g, p);//mapDraw
		}

		// EventRun runs before checkEvent, so records a step queues are started in the same frame.
		if(GCanvas.gameStatus == GCanvas.ST_PLAY) {
			drawCombo();// 连击
			respondKey();//响应按键
			if(isEvent)	EventRun();//游戏节点事件
			checkEvent(EventV);
			drawframetalk( );
		}
		if( GCanvas.systemEvent == 0 )	drawUI(1000);

		if(GCanvas.gameStatus == GCanvas.ST_PLAY)	checkRunEvent();
	}//DrawGame()

	/**
	 * Runs only while no scene is running. Per rank it watches world conditions such as enemy
	 * positions, role states, the queue, prompts and the weapon, and resumes the script by setting
	 * isEvent, sometimes advancing eventIndex first. Several tutorial steps also draw blinking
	 * hints here.
	 */
	public void checkRunEvent()
	{
		if( !isEvent )
			switch(gameRank) {
				case 0:
					// Step 7 resumes once the first two enemies are left of x 170; they are
					// stopped first.
					if(eventIndex == 7 && GameEnemy[0].x < 170 && GameEnemy[1].x < 170) {
						GameEnemy[0].SetRoleState((byte)1);
						GameEnemy[1].SetRoleState((byte)1);
						isEvent = true;
					}
					// Step 16 draws a hint above the role every frame, bobbing by 2 px, and adds
					// the on-screen button on 2 of every 3 frames.
					if(eventIndex == 16) {
						if(GCanvas.gameTime % 2 == 0)
							Tools.addObject(30, MainRole.frameX - Role.RoleOffsetData[0][canvas.gameRole.imgframe][canvas.gameRole.isLeft] + 5, canvas.gameRole.frameY + Role.RoleOffsetData[0][canvas.gameRole.imgframe][3] - 8 - 20 - 50, 2, (byte)0, 1000);
						else
							Tools.addObject(30, MainRole.frameX - Role.RoleOffsetData[0][canvas.gameRole.imgframe][canvas.gameRole.isLeft] + 5, canvas.gameRole.frameY + Role.RoleOffsetData[0][canvas.gameRole.imgframe][3] - 26 - 50, 2, (byte)0, 1000);
						if( GCanvas.gameTime % 3 != 0 )	canvas.AddVjie(30, 440, 245, 60, 61, 28, 52, 53, 0, 0, 0, 0);
					}
					if(eventIndex == 17 && EventV.size() == 0 && MainRole.state == 1) {
						isEvent = true;
					}
					// Step 18 resumes and moves to 19 as soon as a combo prompt appears; until
					// then it shows the same hint as step 16.
					if(eventIndex == 18 && EventV.size() == 0) {
						if(showKeyTime > 0){
							isEvent = true;
							eventIndex++;
						} else {
							if(GCanvas.gameTime % 2 == 0)
								Tools.addObject(30, MainRole.frameX - Role.RoleOffsetData[0][canvas.gameRole.imgframe][canvas.gameRole.isLeft] + 5, canvas.gameRole.frameY + Role.RoleOffsetData[0][canvas.gameRole.imgframe][3] - 8 - 20 - 50, 2, (byte)0, 1000);
							else
								Tools.addObject(30, MainRole.frameX - Role.RoleOffsetData[0][canvas.gameRole.imgframe][canvas.gameRole.isLeft] + 5, canvas.gameRole.frameY + Role.RoleOffsetData[0][canvas.gameRole.imgframe][3] - 26 - 50, 2, (byte)0, 1000);
							if( GCanvas.gameTime % 3 != 0 )	canvas.AddVjie(30, 440, 245, 60, 61, 28, 52, 53, 0, 0, 0, 0);
						}
					}
					if(eventIndex == 22 && MainRole.state == 1)		isEvent = true;
					// The break leaves the rank 0 switch, so none of the later step checks run in
					// this frame.
					if( eventIndex == 23 || eventIndex == 28) {
						if( EventV.size() == 0 && MainRole.state == 1 ) {
							isEvent = true;
							if(eventIndex == 23) eventIndex++;//如果是28,那么不用加
							break;
						}
					}
					if(eventIndex == 24 && EventV.size() == 0 && showKeyTime > 0) {
						isEvent = true;
						eventIndex++;
					}
					// Step 32 resumes and wakes enemies 5 to 9 once enemy 5 has come within 396 px
					// of the camera's left edge and enemy 0 is down.
					if(eventIndex == 32 && GameEnemy[5].x < Map.setOffX + 396 && GameEnemy[0].state == 0) {
						GameEnemy[5].SetRoleState((byte)1);
						GameEnemy[6].SetRoleState((byte)1);
						GameEnemy[7].SetRoleState((byte)1);
						GameEnemy[8].SetRoleState((byte)1);
						GameEnemy[9].SetRoleState((byte)1);
						isEvent = true;
					}
					if(eventIndex == 34 && Role.DaoNaiJiu[1] == 0 && MainRole.state == 1 && EventV.size() == 0) {
						isEvent = true;
					}
					// Step 36 waits for weapon 3 (equipped with '1' in Keypress_Engine) and draws
					// the hint until then.
					if(eventIndex == 36) {
						if(RoleWeaponID == 3) {//装备后
							eventIndex++;
							break;
						}
						else {
							if(GCanvas.gameTime % 2 == 0)
								Tools.addObject(24, MainRole.frameX - Role.RoleOffsetData[0][canvas.gameRole.imgframe][canvas.gameRole.isLeft] - 5, canvas.gameRole.frameY + Role.RoleOffsetData[0][canvas.gameRole.imgframe][3] - 71, 212, 0, 53, 51, 2, (byte)0, 1000);
							else
								Tools.addObject(24, MainRole.frameX - Role.RoleOffsetData[0][canvas.gameRole.imgframe][canvas.gameRole.isLeft] - 5, canvas.gameRole.frameY + Role.RoleOffsetData[0][canvas.gameRole.imgframe][3] - 69, 212, 0, 53, 51, 2, (byte)0, 1000);
							if( GCanvas.gameTime % 3 != 0 )	canvas.AddVjie(24, 450, 150, 53, 51, 29, 42, 43, 212, 0, 168, 0);
						}
					}
					// Step 37 holds the role in attack state 3 until the combo window opens; then
					// enemies 0 to 4 go to state 14, the role is set idle and the script moves to
					// 38.
					if(eventIndex == 37) {
						if(canCombo) {
							GameEnemy[0].SetRoleState((byte)14);
							GameEnemy[1].SetRoleState((byte)14);
							GameEnemy[2].SetRoleState((byte)14);
							GameEnemy[3].SetRoleState((byte)14);
							GameEnemy[4].SetRoleState((byte)14);
							MainRole.SetRoleState((byte)1);
							eventIndex++;
							break;
						} else {
							if(MainRole.state != 3)
								MainRole.SetRoleState((byte)3);
						}
					}
					if(eventIndex == 38 && EventV.size() == 0)		isEvent = true;
					if(eventIndex == 40) {
						if( EventV.size() == 0) {
							if(GCanvas.gameTime % 2 == 0)
								Tools.addObject(24, MainRole.frameX - Role.RoleOffsetData[0][canvas.gameRole.imgframe][canvas.gameRole.isLeft] - 5, canvas.gameRole.frameY + Role.RoleOffsetData[0][canvas.gameRole.imgframe][3] - 71 - 10, 53, 0, 53, 51, 2, (byte)0, 1000);
							else
								Tools.addObject(24, MainRole.frameX - Role.RoleOffsetData[0][canvas.gameRole.imgframe][canvas.gameRole.isLeft] - 5, canvas.gameRole.frameY + Role.RoleOffsetData[0][canvas.gameRole.imgframe][3] - 69 - 10, 53, 0, 53, 51, 2, (byte)0, 1000);
							if( GCanvas.gameTime % 3 != 0 )	canvas.AddVjie(24, 274, 255, 53, 51, 29, 42, 43, 53, 0, 42, 0);
						}
					}
					if(eventIndex == 61 && EventV.size() == 0) {
						if( RoleIsDrive ) {
							eventIndex++;
							isEvent = true;
						}
						else {
							if(GCanvas.gameTime % 2 == 0)
								Tools.addObject(24, MainRole.frameX - Role.RoleOffsetData[0][canvas.gameRole.imgframe][canvas.gameRole.isLeft] + 5, canvas.gameRole.frameY + Role.RoleOffsetData[0][canvas.gameRole.imgframe][3] - 71, 0, 0, 53, 51, 2, (byte)0, 1000);
							else
								Tools.addObject(24, MainRole.frameX - Role.RoleOffsetData[0][canvas.gameRole.imgframe][canvas.gameRole.isLeft] + 5, canvas.gameRole.frameY + Role.RoleOffsetData[0][canvas.gameRole.imgframe][3] - 69, 0, 0, 53, 51, 2, (byte)0, 1000);
							if( GCanvas.gameTime % 3 != 0 )	canvas.AddVjie(24, 190, 255, 53, 51, 29, 42, 43, 0, 0, 0, 0);
						}
					}
					if(eventIndex == 41 && EventV.size() == 0)	isEvent = true;
					if( eventIndex == 45 &&    EventV.size() == 0)	isEvent = true;
					if( eventIndex == 51 &&    EventV.size() == 0)	isEvent = true;
					if( eventIndex == 55 &&    EventV.size() == 0)	isEvent = true;
					if( eventIndex == 56 &&    EventV.size() == 0)	isEvent = true;
					if( eventIndex == 58 &&    EventV.size() == 0)	isEvent = true;
					// Step 59 resumes and moves to 60 once the role reaches state 9 with the queue
					// empty.
					if(eventIndex == 59) {
						if( GameEnemy[10].hp < 5000 )    GameEnemy[10].hp = 5000;//防止死亡
						if( EventV.size() == 0 && MainRole.state == 9 ) {
							isEvent = true;
							eventIndex++;
						}
					}
					if( eventIndex == 65 &&    EventV.size() == 0)	isEvent = true;
					// Step 68 resumes once enemy 10 is 15 px past the right screen edge.
					if( eventIndex == 68 && GameEnemy[10].x >= (Map.setOffX + 480 + 15) )	isEvent = true;
					break;
				case 1:
					// In drive mode, when hp reaches 0 with no red potions, hp is set to 1 and the
					// script jumps to step 2 instead of the role dying. Step 0 then branches by
					// mode: 20 for driving, 10 for the chase.
					if(gameMode == 1 && MainRole.hp <= 0 && xuepingNum == 0) {//双人闯关幽灵状态
						MainRole.hp = 1;
						canvas.engine.eventIndex = 2;
						canvas.engine.isEvent = true;
						canvas.engine.EventCtrl = true;
					} else if( eventIndex == 0 && gameMode == 1 ) {
						eventIndex = 20;
						isEvent = true;
						EventCtrl = true;
					}
					else if(eventIndex == 0 && gameMode == 2) {
						eventIndex = 10;
						isEvent = true;
						EventCtrl = true;
					}


					break;
				case 5:
					// Rank 5's opening scene starts while the camera is left of x 140.
					if( eventIndex == 0 && Map.setOffX < 140 )		{isEvent = true;EventCtrl = true;}
					break;
				case 45:
					// Rank 45 step 5 starts once the first enemy is in state 13 and the role is
					// idle outside event control.
					if( eventIndex == 5 && GameEnemy[0].state == 13 && MainRole.state == 1 && !EventCtrl) {
						isEvent = true;
						EventCtrl = true;
					}
					break;
				case 60:
					// Rank 60 steps 6 and 9 start when enemy 3 is in state 13, and step 12 when
					// enemies 0 to 3 all are, each only with the role idle.
					if(eventIndex == 6 && !EventCtrl && GameEnemy[3].state == 13 && MainRole.state == 1) {
						isEvent = true;
						EventCtrl = true;
					}
					if(eventIndex == 9 && !EventCtrl && GameEnemy[3].state == 13 && MainRole.state == 1) {
						isEvent = true;
						EventCtrl = true;
					}
					if(eventIndex == 12 && !EventCtrl && GameEnemy[0].state == 13 && GameEnemy[1].state == 13 && GameEnemy[2].state == 13 && GameEnemy[3].state == 13 && MainRole.state == 1) {
						isEvent = true;
						EventCtrl = true;
					}
					break;
				default:
					break;
			}
	}//checkRunEvent

	/**
	 * Draws the two potion icons and their counts at the top right. NumData gives Tools.drawnum
	 * four entries per digit glyph; entries not assigned here stay 0 from array creation.
	 */
	public void drawXueLanPingNum()
	{
		int[] NumData = new int[40];
		{NumData[2] = 7;NumData[3] = 10;}
		{NumData[4] = 7;NumData[6] = 7;}
		{NumData[7] = 10;NumData[8] = 14;}
		{NumData[10] = 7;NumData[11] = 10;}
		{NumData[12] = 21;NumData[14] = 7;}
		{NumData[15] = 10;NumData[16] = 28;}
		{NumData[18] = 7;NumData[19] = 10;}
		{NumData[20] = 35;NumData[22] = 7;}
		{NumData[23] = 10;NumData[24] = 42;}
		{NumData[26] = 7;NumData[27] = 10;}
		{NumData[28] = 49;NumData[30] = 7;}
		{NumData[31] = 10;NumData[32] = 56;}
		{NumData[34] = 7;NumData[35] = 10;}
		{NumData[36] = 63;NumData[38] = 7;}
		{NumData[39] = 10;}
		Tools.addObject(193, Map.setOffX + 400, Map.setOffY + 10, 0, 0, 14,  16, 0, (byte)0, 1000);
		Tools.addObject(193, Map.setOffX + 400, Map.setOffY + 27, 14, 0, 14,  16, 0, (byte)0, 1000);
		Tools.drawnum(153, xuepingNum, Map.setOffX + 430, Map.setOffY + 12, NumData, 0, 1, 0, 1000);
		Tools.drawnum(153, lanpingNum, Map.setOffX + 430, Map.setOffY + 32, NumData, 0, 1, 0, 1000);
	}
	
	/**
	 * Experience needed at a level is lvl squared plus lvl, so level 5 needs 30. lvl must be
	 * positive, because drawUI divides by the result.
	 */
	public short getlvlupExp(short lvl) {
		return (short)(lvl * lvl + lvl);
	}

	/*
	 * Engine: HUD drawing, the speech and aside text boxes, the name plate,
	 * and the queue of scripted events.
	 */

	public	void drawUI(int drawlvl){
		// Each bar is 162 px wide when full. The scrolling highlight is drawn as two pieces that
		// wrap around, and the weapon or vehicle durability, score, potion counts, kill counter,
		// bottom corners and rage markers are drawn after it.
		int NumData[]=new int[]{
			7,0,7,9,14,
			0,7,9,21,
			0,7,9,28,
			0,7,9,35,
			0,7,9,42,
			0,7,9,49,
			0,7,9,56,
			0,7,9,63,
			0,7,9,70,
			0,7,9
		};
		
		Tools.addObject(184,Map.setOffX,Map.setOffY,0,(byte)0,drawlvl);
		short x=(short) (Map.setOffX+47),y=(short) (Map.setOffY+8);
		// Bar widths scale the value to 162 px with integer division: hp 265 of 530 gives 81. A
		// value of 0 or below skips the bar and its highlight.
		short HpRect_W=(short) ( ((int)MainRole.hp)*(162)/MainRole.maxhp);
		short RageRect_W=(short) ( ((int)MainRole.rage)*(162)/MainRole.maxrage);
		short ExpRect_W=(short) ( ((int)MainRole.exp)*(162)/getlvlupExp(MainRole.level));
		
		if(HpRect_W>0){
			Tools.addObject(15,x,y,0,0,HpRect_W,9,0,(byte) 0,drawlvl);
			// The highlight offset changes each frame, and its two pieces always add up to the bar
			// width. The hp offset counts down while the rage offset counts up, so the two
			// highlights scroll in opposite directions; the > 0 checks keep the modulus from being
			// 0.
			int index=HpRect_W-GCanvas.gameTime%HpRect_W;
			
				Tools.addObject(186,x,y,index,0,HpRect_W-index,9,0,(byte) 0,drawlvl);
				Tools.addObject(186,x+HpRect_W-index,y,0,0,index,9,0,(byte) 0,drawlvl);
		}
		if(RageRect_W>0){
			Tools.addObject(15,x,y+12,0,9,RageRect_W,9,0,(byte) 0,drawlvl);
			int index=GCanvas.gameTime%RageRect_W;
			
				Tools.addObject(186,x,y+12,index,0,RageRect_W-index,9,0,(byte) 0,drawlvl);
				Tools.addObject(186,x+RageRect_W-index,y+12,0,0,index,9,0,(byte) 0,drawlvl);

		}
		Tools.addObject(15,x,y+24,0,18,ExpRect_W,6,0,(byte) 0,drawlvl);
		Tools.drawnum(161,MainRole.level,Map.setOffX+86,Map.setOffY+42,NumData,0,2,0,drawlvl);
		
		// On foot the durability of the current weapon is shown, or a fixed placeholder for weapon
		// 0; while driving, the vehicle's durability is shown.
		if(!RoleIsDrive){
			Tools.addObject(206,Map.setOffX+280,Map.setOffY+25,0,0,56,14,0,(byte) 0,drawlvl);
			if(Engine. RoleWeaponID!=0){
				Tools.drawnum(161, Role.DaoNaiJiu[Engine.RoleWeaponID], Map.setOffX+360, Map.setOffY+27, NumData, 0, 3, 0, drawlvl);
			}else{
				Tools.addObject(206,Map.setOffX+345,Map.setOffY+27,56,0,28,14,0,(byte) 0,drawlvl);
			}
		}else{
			Tools.addObject(206,Map.setOffX+280,Map.setOffY+25,0,14,56,14,0,(byte) 0,drawlvl);
			Tools.drawnum(161, Role.DfqMotoNaiJiu, Map.setOffX+360, Map.setOffY+27, NumData, 0, 3, 0, drawlvl);
		}
		Tools.addObject(206,Map.setOffX+280,Map.setOffY+10,56,14,28,14,0,(byte) 0,drawlvl);
		Tools.drawnum(161,Jifen, Map.setOffX+360, Map.setOffY+13, NumData, 0, 0, 0, drawlvl);
		drawXueLanPingNum();
		// Drive and chase modes and the tutorial show no kill counter. Elsewhere a box at the top
		// centre shows kills and the total, and its border colour changes on one of every three
		// frames.
		if(gameMode==1 || gameMode==2){
		}else if(gameRank!=0){
			int NumData1[]=new int[]{
					7,0,7,9,14,
					0,7,9,21,
					0,7,9,28,
					0,7,9,35,
					0,7,9,42,
					0,7,9,49,
					0,7,9,56,
					0,7,9,63,
					0,7,9,70,
					0,7,9
				};
			Tools.addObject((byte) 1,Map.setOffX+240-22, Map.setOffY+58, 44, 13, true, 0, GCanvas.gameTime%3>0?0xff000000|(0x0058B8):0xff000000|0x00D0E8, 999);
			Tools.addObject((byte) 1,Map.setOffX+240-21, Map.setOffY+59, 42, 11, true, 0, 0xff000000|0x100A53, 999);
			Tools.drawnum(161, Role.KOEnemyNum, Map.setOffX+240-22+9,  Map.setOffY+60, NumData1, 0, 2, 0, 1000);
			Tools.addObject(161, Map.setOffX+240-5,  Map.setOffY+60, 0,0,7, 9, 0,(byte)0, 1000);
			Tools.drawnum(161,EnemyLen, Map.setOffX+240+11,  Map.setOffY+60, NumData1, 0, 2, 0, 1000);
		}
		
		Tools.addObject(4,
				Map.setOffX, Map.setOffY+320, 2, (byte)0, drawlvl); 
		Tools.addObject(4,
				Map.setOffX+240, Map.setOffY+320, 2, (byte)1, drawlvl); 
				
		Tools.addObject(187, Map.setOffX, Map.setOffY+320,
				0, 0,
				73 , 32, 2, (byte)0,drawlvl+1);
		Tools.addObject(187, Map.setOffX+480, Map.setOffY+320,
				 0, 32,
				73 , 32, 8, (byte)0,drawlvl+1); 	
		
		// On foot, the costliest skill the current rage can pay for is outlined, blinking on 2 of
		// every 3 frames: 160 or more, 80 or more, or 30 or more. The outlines sit 27 px apart,
		// and the last one is smaller.
		if(!RoleIsDrive && GCanvas.gameTime%3>0){
			if(MainRole.rage>=160){
				Tools.addObject((byte) 1,Map.setOffX+134,Map.setOffY+320-5,25,25, false, 2, 0xEE0000, 1000);
			}else if(MainRole.rage>=80){
				Tools.addObject((byte) 1,Map.setOffX+134-27,Map.setOffY+320-5,25,25, false, 2, 0xEE0000, 1000);
			}else if(MainRole.rage>=30){
				Tools.addObject((byte) 1,Map.setOffX+134-27*2,Map.setOffY+320-5,19,19, false, 2, 0xEE0000, 1000);
			}
			
		}
	}

	/**
	 * Typewriter text: one more character shows each frame, the text wraps every talkW/23
	 * characters, and only the last lines that fit are drawn. For the 470 x 50 talk box that is 20
	 * characters per line and two lines; a 45-character text first scrolls when the third line
	 * starts.
	 */
	public void drawframetalk1(){

		int futureNum=talkW/23;
		// Centres whole character cells in the box: 470 - 20*23 = 10, so the lines start 5 px in
		// from talkX.
		int dx=talkX+(talkW-futureNum*23)/2;
		
		
		// The cap keeps the counter from overflowing the short; key presses also add 10 to it to
		// skip ahead.
		if(talkIndex<1000)		talkIndex++;
		
		int charBlen=Math.min(talkIndex,talkLen);
		if(charBlen==talkLen)	talkisWait=1;
		
		int highNum;
		
		// highNum is the number of lines now visible: 45 characters give 2 full lines plus 5, so 3
		// lines.
		if(charBlen>0 && charBlen%futureNum==0)
			highNum=charBlen/futureNum;
		else
			highNum=charBlen/futureNum+1;
		int totalhighNum=talkLen/futureNum+1;
		int endNum=charBlen%futureNum;
		int maxhighNum=talkH/talkIntervalH;
		int starthighNum;
		// When more lines are visible than fit, the first line shown moves down so the newest
		// lines stay in view.
		if(maxhighNum>=highNum)
			starthighNum=0;
		else
			starthighNum=highNum-maxhighNum;
		int dy;
		
		// Multi-line texts sit 10 px lower. For 45 characters (3 lines, 2 shown) dy = 274 + 10 +
		// (50 + 3 - 40)/2 = 290.
		if(totalhighNum<2)
			dy=talkY+(talkH+3-Math.min(totalhighNum,maxhighNum)*talkIntervalH)/2;
		else 
			dy=talkY+10+(talkH+3-Math.min(totalhighNum,maxhighNum)*talkIntervalH)/2;
		// When the last visible line is partial, it is drawn only up to endNum; otherwise every
		// visible line is drawn in full.
		if(endNum>0){
			int j;
			for( j=starthighNum;j<highNum-1;j++)
				{
					drawMyTalk(dx,dy+(j-starthighNum)*talkIntervalH,j*futureNum,(j+1)*futureNum,talkdrawlvl);
				}
				drawMyTalk(dx,dy+(j-starthighNum)*talkIntervalH,j*futureNum,j*futureNum+endNum,talkdrawlvl);
	
		}
		else{
			for(int j=starthighNum;j<highNum;j++)
			{
				drawMyTalk(dx,dy+(j-starthighNum)*talkIntervalH,j*futureNum,(j+1)*futureNum,talkdrawlvl);
			}
		}
		
	}

	public void drawframetalk(){

		if(talkIsOpen){
			switch(talkIsOpen?1:0){
		
			case 1:
				drawframetalk1();
				break;
			}
		}
		
	}
	
	/**
	 * Removes '#' colour codes: each '#' and the character after it are dropped and that character
	 * becomes the colour of what follows, starting from 'A'. "#BHi#A!" gives three characters, H
	 * and i in B and ! in A. Every '#' must be followed by a code character, because the code is
	 * read with ++i.
	 */
	public void getChangeString(String str){
		int point=0;
		int strLen=str.length();
		int  tempLen=strLen;
		char col='A';
		int i;
		for(i=0;i<strLen;i++){
			if(str.charAt(i)=='#')
				tempLen-=2;
			else	
				point++;
		}
		talk=new String[tempLen];
		colDat=new char[tempLen];
		talkLen=(short)tempLen;
		tempLen=0;
		char c;
		// A second pass fills one String and one colour code per visible character, in order.
		for(i=0;i<strLen;i++){
			c=str.charAt(i);
			if(c=='#'){
				col=str.charAt(++i);
			}else{
				talk[tempLen]=c+"";
				colDat[tempLen]=col;
				tempLen++;
			}
		}
		
	}
	
	/**
	 * Opens a typed text box. startindex sets how many characters are shown at once, and
	 * checkEvent always passes 0.
	 */
	public void AddFrameTalk(String charA,short x,short y,short wide,short hight,short startindex,short drawlvl){
			
		getChangeString(charA);
		talkIndex =startindex;
		talkisWait=0;
		talkX=x;
		talkY=y;
		talkW=wide;
		talkH=hight;
		talkdrawlvl=drawlvl;
		talkIntervalH=20;
		talkIsOpen=true;
	}
	
	/**
	 * Draws a 2 px coloured border as a full rectangle with a dark rectangle inset by 2 on each
	 * side; drawTongyiFrame1 and drawTongyiFrame3 differ only in colours.
	 */
	public void drawTongyiFrame2(short x,short y,short w,short h,short drawlvl){
		Tools.addObject((byte) 1,x, y, w, h, true, 0, 0xFF000000|0x00D0E8, drawlvl);	
		Tools.addObject((byte) 1,x+2, y+2, w-4, h-4, true, 0, 0xFF000000|0x080808, drawlvl);	
	}
	public void drawTongyiFrame1(short x,short y,short w,short h,short drawlvl){
		Tools.addObject((byte) 1,x, y, w, h, true, 0, 0xFF000000|0x0058B8, drawlvl);	
		Tools.addObject((byte) 1,x+2, y+2, w-4, h-4, true, 0, 0xFF000000|0x080808, drawlvl);	
	}
	
	/**
	 * Draws a speaker's name plate. id must index the 13-entry name table, 0 to 12, and the plate
	 * grows 23 px per name character plus 3. Ids 0, 8 and 9 also queue an extra image anchored at
	 * the lower right of the screen on layer 2001.
	 */
	public void drawName(byte id,int x,int y,int h,int drawlvl){
		String []Name= {"\u65af\u7279\u9c81","\u5339\u683c","\u5927\u9524\u96f7\u5fb7","\u9b3c\u5251\u58eb",
				"\u76d7\u8d3c","\u957f\u5200\u76d7\u8d3c","\u70bd\u7130\u864e","\u673a\u68b0\u517d",
				"\u66b4\u9f99\u738b","\u8d5b\u4e3d\u4e9a","\u55bd\u5570\u7532","\u55bd\u5570\u4e59",
				"\u55bd\u5570\u4e19"};
		short wide=(short) (Name[id].length()*23+3);
		short w=wide,dx=8,dy=20;
		
		drawTongyiFrame1((short)x, (short)y, w, (short)h,(short) (drawlvl-1));
		Tools.addObject((byte)4,20, Name[id], x+dx-3,y+dy, 0, 0xffff0000, drawlvl);
		switch(id){
		case 0:
			Tools.addObject(147, Map.setOffX+480, Map.setOffY+320-54, 8, (byte)0, 2001);
			break;
		case 8:
			Tools.addObject(131, Map.setOffX+480, Map.setOffY+320-54, 8, (byte)0, 2001);
			break;
		case 9:
			Tools.addObject(31, Map.setOffX+480, Map.setOffY+320-54, 8, (byte)0, 2001);
			break;
		}
	}
	public void drawTongyiFrame3(short x,short y,short w,short h,short drawlvl){
		Tools.addObject((byte) 1,x, y, w, h, true, 0, 0xFF000000|0x18D8D0, drawlvl);	
		Tools.addObject((byte) 1,x+2, y+2, w-4, h-4, true, 0, 0xFF000000|0x031A36, drawlvl);	
	}
	
	/**
	 * Draws the whole aside text at once, centred on talkY, with 8 px of padding inside a bordered
	 * box. For width 480, (480-8)/23 = 20 characters fit on a line.
	 */
	public void drawframetalkAside(int talkX,int talkY,int talkW,int talkIntervalH,int talkdrawlvl){
		int dx;
		int futureNum=(talkW-8)/23;
		// Short texts are centred by their real width: 5 characters start 4 + (472 - 115)/2 = 182
		// px in, while a full line starts 10 px in.
		dx=talkX+4+(talkW-8-Math.min(futureNum,talkLen)*23)/2;
		int charBlen=talkLen;
		int highNum;
		if(charBlen>0 && charBlen%futureNum==0)
			highNum=charBlen/futureNum;
		else
			highNum=charBlen/futureNum+1;
		int totalhighNum=highNum;
		int endNum=charBlen%futureNum;
		// Centres the lines on talkY: two lines at talkY 125 start at 105, and the box top is 22
		// px above that.
		int dy=talkY-totalhighNum*talkIntervalH/2;
		drawTongyiFrame3((short)(Map.setOffX+talkX), (short)(Map.setOffY+dy-2-20),(short)talkW,(short) (totalhighNum*talkIntervalH+8), (short)(talkdrawlvl-1));
		int j,i;
		if(endNum>0){
			for(i=0;i<highNum-1;i++)
				{
					drawMyTalk(dx,dy+(i)*talkIntervalH,i*futureNum,(i+1)*futureNum,talkdrawlvl);
				}
				drawMyTalk(dx,dy+(i)*talkIntervalH,i*futureNum,i*futureNum+endNum,talkdrawlvl);
	
		}
		else{
			for( j=0;j<highNum;j++)
			{
				drawMyTalk(dx,dy+j*talkIntervalH,j*futureNum,(j+1)*futureNum,talkdrawlvl);
			}
		}
		
	}

	/**
	 * Turns a colour code from getChangeString into an ARGB value; any code other than A to E gets
	 * the default branch's colour.
	 */
	public int getColor(char col){
		int color;
		switch(col){
		case 'A':
			color=0xffffffff;
			break;
		case 'B':
			color=0xffff0000;
			break;
		case 'C':
			color=0xffffff33;
			break;
		case 'D':
			color=0xffD15D00;
			break;
		case 'E':
			color=0xff00CC22;
			break;
		default:
			color=0xffFFF000;
			break;
		}
		return  color;
	}
	/**
	 * Draws characters start to end-1 on one line, 23 px apart, offset by the camera so screen
	 * coordinates can be passed in.
	 */
	public void drawMyTalk(int tx,int ty,int start,int end,int lev){
		for(int i=start;i<end;i++){
			Tools.addObject((byte)4,20,talk[i],i*23-start*23+tx+Map.setOffX,ty+Map.setOffY,0,getColor(colDat[i]),lev);
		}
	
	}
	/**
	 * Plays the head of EventV for one frame. When the record finishes, it pops the record,
	 * increments eventIndex and sets isEvent so that EventRun runs the next step. nowEvent ends as
	 * the head's type, or -1 for an empty queue.
	 */
	public void checkEvent(Vector eventV){
		nowEvent=-1;
		if(eventV.size()==0)
			return ;
		short temp[]=(short[])eventV.elementAt(0);
		short  eventType=temp[0];
		String charA;
		nowEvent=eventType;
		switch(eventType){
		// On the first frame the text opens in the 470 x 50 box near the bottom. The record pops
		// only after Keypress_Engine has closed the box, which requires the whole text to be shown
		// first.
		case 0:
			if(temp[5]==0){
				charA=(String)EventTalk.elementAt(temp[2]);
				if(temp[1]==-1)
					AddFrameTalk(charA, (short)(5), (short)274, (short)470, (short)50, (short)0, (short)2000);
				else
					AddFrameTalk(charA, (short)(5), (short)274, (short)470, (short)50, (short)0, (short)2000);
				temp[5]++;
			}else if(!talkIsOpen){
				isEvent=true;
				eventIndex++;
				eventV.removeElementAt(0);
			}
			// Speaker -1 draws only the bottom frame; any other speaker also gets a name plate
			// above it.
			if(talkIsOpen)
				if(temp[1]==-1)
				drawTongyiFrame2( (short)(Map.setOffX), (short)(Map.setOffY+320-54), (short)480, (short)54, (short)1995);
				else{
				drawName((byte)temp[1], Map.setOffX, Map.setOffY+320-81, 27, 1996);
				drawTongyiFrame2( (short)(Map.setOffX), (short)(Map.setOffY+320-54), (short)480, (short)54, (short)1995);
				}
			break;
		// addEventWait(n) pops on the nth call, so n must be at least 1.
		case 8:
			temp[5]++;
			if(temp[5]==temp[1]){
				isEvent=true;
				eventIndex++;
				eventV.removeElementAt(0);
			}
			break;
		// Target 0 moves the main role and targets above 100 move GameEnemy[target - 100]; values
		// 1 to 100 match neither branch, so the record stays at the head. The first frame only
		// switches to the walking state; after that RunToPoint runs each frame until it reports
		// arrival.
		case 2:
			int toX=temp[2],toY=temp[3];
			if(temp[1]==0){
				if(temp[5]==0){
					MainRole.SetRoleState((byte)2);
					temp[5]++;
					break;
				}
				if(MainRole.RunToPoint(toX, toY)){
					isEvent=true;
					eventIndex++;
					MainRole.SetRoleState((byte)1);
					eventV.removeElementAt(0);
				}
			}else if(temp[1]>100){
				if(temp[5]==0){
					GameEnemy[temp[1]-100].SetRoleState((byte)2);
					temp[5]++;
					break;
				}
				if(GameEnemy[temp[1]-100].RunToPoint(toX, toY)){
					isEvent=true;
					eventIndex++;
					GameEnemy[temp[1]-100].SetRoleState((byte)1);
					eventV.removeElementAt(0);
				}
			}
			break;
		// After six frames, gameRank is raised and the pass effect starts.
		case 4:
			temp[5]++;
			if(temp[5]==6){
				isEvent=true;
				eventIndex++;
				gameRank++;
				initPassEffect();
				eventV.removeElementAt(0);
			}
			break;
		// Phase 0 parses the text and places the box off screen at x 480. Phase 1 lasts one frame,
		// because the flag is still 1. The box then slides in 80 px per frame and holds at 0.
		case 6:
			if(temp[5]==0){
				charA=(String)EventTalk.elementAt(temp[1]);
				getChangeString(charA);
				
				AsideTalkKeyflag=1;
				
				temp[5]++;
				AsideX=480;
				AsideY=125;
			}else if(temp[5]==1){
				if(AsideX>0)	AsideX-=80*1;
				drawframetalkAside(AsideX,AsideY,480,20,1000);
				if(AsideTalkKeyflag==1)	temp[5]++;
			}else{
				// The flag turns 2 on the fourth frame after phase 1, so OK is ignored until then.
				// Once Keypress_Engine sets it to 0, the box slides out to -480 in six frames and
				// is then popped and freed.
				if(temp[5]==5)
					AsideTalkKeyflag=2;
				temp[5]++;
				if(temp[5]>10)
					temp[5]=10;
				if(AsideTalkKeyflag==0){
					if( AsideX>-480){
						AsideX-=80*1;
						drawframetalkAside(AsideX,AsideY,480,20,1000);
					}
					else{
							isEvent=true;
							eventIndex++;
							eventV.removeElementAt(0);
							freeframetalk();
					}
				}else{
					if(AsideX>0){
						AsideX-=80 ;
						drawframetalkAside(AsideX,AsideY,480,20,1000);
					}else{
						AsideX =0;
						drawframetalkAside(AsideX,AsideY,480,20,1000);
					}
				}
				
			}
			break;
		}
	}
	/**
	 * Appends a record in the layout EventV expects; [5] starts as 0 in every helper below.
	 */
	public void addEventV(short eventType,short para1,short para2,short para3,short para4,short para5){
		short temp[]=new short[6];
		temp[0]=eventType;
		temp[1]=para1;
		temp[2]=para2;
		temp[3]=para3;
		temp[4]=para4;
		temp[5]=para5;
		EventV.addElement(temp);
	}
	/**
	 * Stores the text and queues a talk record that holds the speaker id in [1] and the text's
	 * list index in [2].
	 */
	public void addEventTalk(String charA,short head){
		short number=(short) EventTalk.size();
		EventTalk.addElement(charA);
		addEventV((short)0,head,number,(short)0,(short)0,(short)0);
		TalkTime=3;
	}
	/**
	 * The aside record holds the text's list index in [1], not in [2] as talk records do.
	 */
	public void addEventasideTalk(String charA){
		short number=(short) EventTalk.size();
		EventTalk.addElement(charA);
		addEventV((short)6,number,(short)0,(short)0,(short)0,(short)0);
	}
	public void addEventWait(short timeO){
		addEventV((short)8,timeO,(short)0,(short)0,(short)0,(short)0);
	}
	public void addEventRuntoXY(short roleNumber,short toX,short toY){
		addEventV((short)2,roleNumber,toX,toY,(short)0,(short)0);
		
	}


	// Advances the scripted scene of the current rank by one step.
	// A step that returns early keeps isEvent and index as they are.
	public void EventRun() {
		// A step that ends with break falls through to the end, which clears isEvent and index;
		// any record it queued then plays through checkEvent, whose completion starts the next
		// step. A step that returns keeps isEvent, so it runs again next frame, and it is then
		// either polling a condition or has advanced eventIndex itself.
		switch (gameRank) {

		case 0:
			switch (eventIndex) {
			// Places the four opening enemies around the heroine with 130 hp each, then waits one
			// frame before step 1.
			case 0:
				EventCtrl=true;
				GameEnemy[0].x=440;
				GameEnemy[0].y=215;
				GameEnemy[0].isLeft=0;
				GameEnemy[0].state=1;
				GameEnemy[0].hp=GameEnemy[0].maxhp=130;
				GameEnemy[1].x=450;
				GameEnemy[1].y=240;
				GameEnemy[1].isLeft=0;
				GameEnemy[1].state=1;
				GameEnemy[1].hp=GameEnemy[1].maxhp=130;
				GameEnemy[2].x=600;
				GameEnemy[2].y=240;
				GameEnemy[2].isLeft=1;
				GameEnemy[2].state=1;
				GameEnemy[2].hp=GameEnemy[2].maxhp=130;
				GameEnemy[3].x=600;
				GameEnemy[3].y=215;
				GameEnemy[3].isLeft=1;
				GameEnemy[3].state=1;
				GameEnemy[3].hp=GameEnemy[3].maxhp=130;
				// Talk steps pass a speaker id as the second argument to addEventTalk; it becomes
				// the id for drawName, and 0 selects the first entry there.
				addEventWait((short)1);
				break;
			case 1:
				EventCtrl=true;
				addEventTalk("\u60f3\u4e0d\u5230\u8fd9\u8352\u5e9f\u7684\u6751\u5b50\u91cc\uff0c\u5c45\u7136\u8fd8\u85cf\u6709\u5973\u4eba\uff01",(short) 10);
				break;
			case 2:
				EventCtrl=true;
				addEventTalk("\u4f60\u4eec\u60f3\u5e72\u561b\uff01\u4f60\u4eec\u518d\u9760\u8fd1\uff0c\u6211\u53ef\u8981\u53eb\u4e86\u2026\u2026",(short) 9);
				break;
			case 3:
				EventCtrl=true;
				addEventTalk("\u5582\uff01\u7b49\u7b49\u2026\u2026\u8001\u5927\u8bf4\u4e86\uff0c\u505a\u4e3a\u66b4\u9f99\u519b\u56e2\u7684\u55bd\u5570\u3002",(short) 11);
				break;
			case 4:
				EventCtrl=true;
				addEventTalk("\u4e00\u5b9a\u8981\u505a\u4e00\u4e2a\u9ad8\u5c1a\u7684\u55bd\u5570\uff0c\u4e00\u4e2a\u7eaf\u7cb9\u7684\u55bd\u5570\uff0c\u4e00\u4e2a\u6709\u9053\u5fb7\u7684\u55bd\u5570\uff0c\u4e00\u4e2a\u8131\u79bb\u4e86\u4f4e\u7ea7\u8da3\u5473\u7684\u55bd\u5570\uff0c\u4e00\u4e2a\u6709\u76ca\u4e8e\u519b\u56e2\u7684\u55bd\u5570\uff01",(short) 11);
				// Enemies 0 and 1 get x speed 8 and enemies 2 and 3 get -8; step 7 uses these
				// speeds to close in.
				for (int i = 0; i < 4; i++) {
					GameEnemy[i].Xmove=(short) (i<2?8:-8);
				}
				break;
			case 5:
				EventCtrl=true;
				addEventTalk("\u563f\u563f\uff01\u6211\u8981\u5973\u4eba\uff01",(short) 10);
				break;
			case 6:
				EventCtrl=true;
				addEventTalk("\u2026\u2026\u592a\u6ca1\u8ffd\u6c42\u4e86\uff01",(short) 11);
				break;
			case 7:
				{
				EventCtrl=true;
				// Each frame, an enemy short of its posX target keeps walking and the step
				// repeats. Once no enemy needs to move, a one-frame wait is queued, which leads to
				// step 8.
				int[] posX={480,490,560,560};
				boolean allStop=true;
				for (int i = 0; i < 4; i++) {
					boolean isLeft=GameEnemy[i].x>NvZhuProp[0]?true:false;
					if (!isLeft&&GameEnemy[i].x<posX[i]&&GameEnemy[i].state!=2) {
						GameEnemy[i].state=2;
						GameEnemy[i].roleMove(8, 0);
						allStop=false;
					}else GameEnemy[i].SetRoleState((byte)1);
					if (isLeft&&GameEnemy[i].x>posX[i]&&GameEnemy[i].state!=2) {
						GameEnemy[i].state=2;
						allStop=false;
					}else GameEnemy[i].SetRoleState((byte)1);
				}
				if (allStop) {
					addEventWait((short)1);
					break;
				}
				return;
				}
			case 8:
				EventCtrl=true;
				addEventTalk("\u8be5\u6b7b\u7684\uff0c\u65af\u7279\u9c81\u4f60\u4e2a\u6df7\u7403\u518d\u4e0d\u51fa\u6765\uff0c\u665a\u4e0a\u4f60\u5c31\u7b49\u7740\u7761\u6c99\u53d1\u5427\uff01",(short) 9);
				break;
			case 9:
				EventCtrl=true;
				MainRole.x=300;
				addEventTalk("\u54a6\uff1f\u8fd9\u6740\u6c14\u2026\u2026\u6211\u9884\u611f\u6211\u8981\u5012\u9709\u4e86\uff01",(short) 10);
				break;
			case 10:
				GameEnemy[1].isLeft=1;
				addEventWait((short)10);
				break;
			case 11:
				EventCtrl=true;
				addEventTalk("\u9884\u611f\u4f60\u59b9\u554a\uff01\u5c31\u5728\u6211\u4eec\u80cc\u540e\uff01",(short) 11);
				break;
			case 12:
				EventCtrl=true;
				Map.followMainRoll=true;
				addEventWait((short)20);
				break;
			// Walks the role to (420, 245); the move record advances the script when the role
			// arrives.
			case 13:
				EventCtrl=true;
				addEventRuntoXY((short)0, (short)420, (short)245);
				break;
			// Enemies 2 and 3 move down to y 255 and 277 and walk left until they are within 8 px
			// of enemies 1 and 0. When both have arrived, the script jumps to step 115.
			case 14:
				EventCtrl=true;
				GameEnemy[0].isLeft=1;
				if (GameEnemy[2].y<255)GameEnemy[2].Ymove=8;
				else GameEnemy[2].Ymove=0;
				if (GameEnemy[3].y<277)GameEnemy[3].Ymove=8;
				else GameEnemy[3].Ymove=0;
				if (GameEnemy[2].x<GameEnemy[1].x+8) GameEnemy[2].SetRoleState((byte)1);
				else if (GameEnemy[2].state!=2) GameEnemy[2].SetRoleState((byte)2);
				if (GameEnemy[3].x<GameEnemy[0].x+8) GameEnemy[3].SetRoleState((byte)1);
				else if (GameEnemy[3].state!=2) GameEnemy[3].SetRoleState((byte)2);
				if (GameEnemy[2].x<GameEnemy[1].x+8&&GameEnemy[3].x<GameEnemy[0].x+8) eventIndex=115;
				return;
			case 15:
				EventCtrl=true;
				addEventTalk("\u70b9\u51fb\u53f3\u4e0b\u65b9#B\u95ea\u70c1\u56fe\u6807#A\u662f\u653b\u51fb\u3002",(short) 0);
				break;
			case 16:
				// Only OK and 5 stay enabled, and the break ends the scene; checkRunEvent and the
				// tutorial branch of Keypress_Engine take over.
				EventCtrl=true;
				LockKey(GCanvas.KEY_5);
				break;
			case 17:
				EventCtrl=true;
				addEventTalk("\u8fde\u7eed\u70b9\u51fb\u53f3\u4e0b\u65b9#B\u95ea\u70c1\u56fe\u6807#A\u662f\u8fde\u51fb\u3002", (short)0);
				break;
			case 18:
				EventCtrl=true;
				LockKey(GCanvas.KEY_5);
				break;
			case 19:
				EventCtrl=true;
				// Only up and 2 are enabled, and slot 4 is set as well, so OK and 5 pass too.
				LockKey(GCanvas.KEY_2);
				keyLockStatus[4]=1;
				addEventTalk("\u4f60\u5934\u4e0a\u7684\u56fe\u6807\u662f\u4ec0\u4e48\uff1f",(short) 9);
				break;
			case 20:
				EventCtrl=true;
				addEventTalk("\u8fd9\u662f\u81ea\u521b\u7684\u62db\u5f0f\uff01\u8fde\u7eed\u653b\u51fb\u4e09\u6b21\u518d\u70b9\u95ea\u70c1\u56fe\u6807\u5373\u53ef\u91ca\u653e\u653b\u51fb\u6280#B\u5e7b\u5f71\u62f3#A\uff01", (short)0);
				break;
			case 21:
				// Advances without ending the scene: the return keeps isEvent true, so the next
				// step runs on the following frame. Steps 30, 32, 33 and 57 do the same.
				EventCtrl=true;
				eventIndex++;
				return;
			case 22:
				EventCtrl=true;
				// Opens the combo window with up (0) as the answer direction and ends the scene;
				// Keypress_Engine's step 22 branch waits for that key.
				canCombo=true;
				ShowKeyDir=0;
				break;
			case 23:
				// Waits until the role is idle with a nonzero animation index, and only then
				// queues the line.
				if (MainRole.state==1&&MainRole.index>0) {
					EventCtrl=true;
					addEventTalk("\u91cd\u51fb\u5b8c\u4e86\u540e\u6211\u7684\u5feb\u901f\u51fa\u5200\u8fd8\u80fd\u7ee7\u7eed\u653b\u51fb\u54e6\uff01", (short)0);
					break;
				}
				return;
			case 24:
				EventCtrl=true;
				LockKey(GCanvas.KEY_5);
				break;
			case 25:
				EventCtrl=true;
				LockKey(GCanvas.KEY_8);
				keyLockStatus[4]=1;
				addEventTalk("\u4f60\u5934\u4e0a\u7684\u56fe\u6807\u53c8\u662f\u4ec0\u4e48\uff1f",(short) 9);
				break;
			case 26:
				EventCtrl=true;
				addEventTalk("\u5e7b\u5f71\u62f3\u4e4b\u540e\u7ee7\u7eed\u8fde\u51fb\u4e09\u6b21\uff0c\u70b9\u51fb\u95ea\u70c1\u56fe\u6807\u5373\u53ef\u91ca\u653e\u6700\u5f3a\u62db\u5f0f#B\u706b\u7130\u65cb\u98ce\u817f#A\u3002", (short)0);
				break;
			case 27:
				EventCtrl=true;
				canCombo=true;
				ShowKeyDir=1;
				keyLockStatus[4]=0;
				break;
			case 28:
				MainRole.SetRoleState((byte)1);
				EventCtrl=true;
				addEventTalk("\u54c7\uff01\u4eb2\u7231\u7684\uff0c\u5e05\u5446\u4e86\uff01",(short) 9);
				break;
			case 29:
				eventIndex=29;
				EventCtrl=true;
				addEventTalk("\u90a3\u662f\u5f53\u7136\uff0c\u963f\u62c9\u5fb7\u5927\u9646\u4e0a\u6700\u5f3a\u7684\u683c\u6597\u4e4b\u738b\u5c31\u662f\u6211\u4e86\uff01", (short)0);
				break;
			case 30:
				EventCtrl=true;
				eventIndex++;
				return;
			case 31:
				{
				// Rows hold {x offset from camera, y, facing, hp, x speed, state}. Five enemies
				// stand idle on the left, and five enter from the right walking left at speed 8.
				short[][] point={{260,190,0,330,0,0},{260,230,0,330,0,0},{260,270,0,330,0,0},
						{290,210,0,330,0,0},{290,250,0,330,0,0},
						{530,190,1,330,-8,2},{530,230,1,330,-8,2},{530,270,1,330,-8,2},
						{500,210,1,330,-8,2},{500,250,1,330,-8,2}
				};
				for (int i = 0; i <point.length; i++) {
					GameEnemy[i].x=Map.setOffX+point[i][0];
					GameEnemy[i].y=point[i][1];
					GameEnemy[i].isLeft=point[i][2];
					GameEnemy[i].nextIsLeft=point[i][2]==1?true:false;
					GameEnemy[i].Xmove=point[i][4];
					GameEnemy[i].hp=GameEnemy[i].maxhp=point[i][3];
					GameEnemy[i].SetRoleState((byte) point[i][5]);
				}
				EventCtrl=true;
				eventIndex++;
				break;
				}
			case 32:
				EventCtrl=true;
				eventIndex++;
				return;
			case 33:
				EventCtrl=true;
				Role.DaoNaiJiu[1]=1;
				eventIndex++;
				return;
			case 34:
				EventCtrl=true;
				addEventTalk("\u505a\u4e3a\u683c\u6597\u4e4b\u738b\uff0c\u53c8\u600e\u4e48\u80fd\u5c11\u7684\u4e86\u6211\u8eab\u4efd\u7684\u8c61\u5f81\uff01\u51fa\u6765\u5427\uff0c#B\u6bc1\u706d\u4e4b\u5203#A\uff01",(short) 0);
				break;
			case 35:
				// Only KEY_1 stays enabled. The index moves to 36 before the break ends the scene,
				// so checkRunEvent shows the weapon hint until weapon 3 is equipped.
				EventCtrl=true;
				LockKey(GCanvas.KEY_1);
				eventIndex++;
				break;
			case 36:
				EventCtrl=true;
				break;
			case 37:
				EventCtrl=true;
				break;
			case 38:
				// The line is queued only once the first enemy and the role are both idle. The
				// break ends the scene either way, and checkRunEvent restarts it when the queue is
				// empty.
				if (GameEnemy[0].state==1&&MainRole.state==1) {
					EventCtrl=true;
					addEventTalk("\u5c45\u7136\u4f1a\u6709\u8fd9\u4e48\u591a\u4eba\uff0c\u5c1d\u5c1d\u6211\u7684\u6012\u706b\u5427\uff01#B\u4f5b\u6012\u7ea2\u83b2#A\uff01",(short) 0);
				}
				break;
			case 39:
				EventCtrl=true;
				LockKey(GCanvas.KEY_POUND);
				eventIndex++;
				break;
			case 40:
				EventCtrl=true;
				break;
			case 41:
				EventCtrl=true;
				if (MainRole.state==1&&MainRole.index>0) {
					addEventTalk("\u563f\uff0c\u5168\u90fd\u89e3\u51b3\u4e86\u3002", (short)0);
				}
				break;
			case 42:
				EventCtrl=true;
				addEventTalk("\u522b\u6cbe\u6cbe\u81ea\u559c\u4e86\uff0c\u4e0d\u8fc7\u662f\u4e9b\u5c0f\u55bd\u5570\u800c\u5df2\u2026\u2026",(short) 9);
				break;
			case 43:
				EventCtrl=true;
				addEventTalk("\u6765\u518d\u591a\u4e5f\u6ca1\u7528\uff0c\u54c8\u54c8\uff0c\u8fd9\u4e2a\u4e16\u754c\u5373\u5c06\u6210\u4e3a\u6211\u7684\u821e\u53f0\uff01", (short)0);
				break;
			case 44:
				EventCtrl=true;
				// Places enemy 12 at x 60, in state 15, with 500 hp and x speed 15 for the
				// sequence that follows.
				GameEnemy[12].x=60;
				GameEnemy[12].y=230;
				GameEnemy[12].state=15;
				GameEnemy[12].isLeft=0;
				GameEnemy[12].hp=GameEnemy[12].maxhp=500;
				GameEnemy[12].Xmove=15;
				eventIndex++;
				return;
			case 45:
				EventCtrl=true;
				// Pans the camera left 20 px per frame until it is at 10 or less.
				if (Map.setOffX>10) {
					Map.setOffX-=20;
					return;
				}
				eventIndex++;
				return;
			case 46:
				EventCtrl=true;
				addEventTalk("\u6709\u6211\u66b4\u9f99\u738b\u7684\u5b58\u5728\uff0c\u4f60\u4e5f\u6562\u53f7\u79f0\u683c\u6597\u4e4b\u738b\uff1f",(short) 8);
				break;
			case 47:
				EventCtrl=true;
				addEventTalk("\u7b11\u8bdd\uff01\u8ba9\u6211\u5148\u6765\u966a\u4f60\u73a9\u73a9\u5427\uff01",(short) 8);
				break;
			case 48:
				EventCtrl=true;
				// Scrolls the camera 15 px per frame with enemy 12 walking until it is within 80
				// px of the heroine's x.
				if (GameEnemy[12].x+80>NvZhuProp[0]) {
					eventIndex++;
					return;
				}
				Map.setOffX+=15;
				if (GameEnemy[12].state!=16) {
					GameEnemy[12].SetRoleState((byte)16);
				}
				return;
			case 49:
				EventCtrl=true;
				addEventTalk("\u554a\uff01",(short) 9);
				break;
			case 50:
				EventCtrl=true;
				 // index counts frames. On frame 0 the heroine is moved off screen to y -100 and
				 // enemy 12 is set to state 17; the step ends on frame 7, the first odd frame
				 // above 6, which makes eight frames in all.
				 if (index%2==0) {
					 if (index%4==0) {
						 NvZhuProp[1]=-100;
						 GameEnemy[12].SetRoleState((byte)17);
					}
				} else {
					if (index>6) {
						eventIndex++;
					}
				}
				index++;
				return;
			case 51:
				EventCtrl=true;
				// Enemy 12 keeps state 17 until it passes the right screen edge; it is then
				// deactivated.
				if (GameEnemy[12].x>Map.setOffX+Map.screenWidth) {
					GameEnemy[12].SetRoleState((byte)0);
					eventIndex++;
					return;
				}
				if (GameEnemy[12].state!=17) {
					GameEnemy[12].SetRoleState((byte)17);
				}
				return;
			case 52:
				EventCtrl=true;
				Map.followMainRoll=false;
				eventIndex++;
				return;
			case 53:
				EventCtrl=true;
				addEventTalk("#B\u8d5b\u4e3d\u4e9a#A\uff01", (short)0);
				break;
			case 54:
				EventCtrl=true;
				// Jumps over step 55; step 58 below jumps to 60 in the same way.
				eventIndex=56;
				return;
			case 56:
				EventCtrl=true;
				addEventTalk("\u54c8\u54c8\u54c8\u54c8\uff0c\u59b9\u5b50\uff0c\u56de\u53bb\u54e5\u8ba9\u4f60\u77e5\u9053\u4ec0\u4e48\u624d\u662f\u771f\u529f\u592b\uff01", (short)8);
				break;
			case 57:
				EventCtrl=true;
				eventIndex++;
				return;
			case 58:
				EventCtrl=true;
				eventIndex=60;
				return;
			case 59:
				EventCtrl=false;
				break;
			case 60:
				EventCtrl=true;
				addEventTalk("\u8be5\u6b7b\uff01\u6ca1\u60f3\u5230\u4ed6\u771f\u6b63\u7684\u76ee\u6807\u4f1a\u662f\u8d5b\u5229\u4e9a\uff01\u5fc5\u987b\u7acb\u523b\u8ffd\u4e0a\u53bb\uff0c\u51fa\u6765\u5427\u2014\u2014#B\u70c8\u7130\u6218\u8f66#A\uff01", (short)0);
				break;
			case 61:
				EventCtrl=true;
				// Only KEY_7 stays enabled; pressing it at step 61 puts the role into state 14 in
				// Keypress_Engine.
				LockKey(GCanvas.KEY_7);
				break;
			case 62:
				Map.followMainRoll=false;
				eventIndex=65;
				return;
			case 63:
				EventCtrl=true;
				eventIndex++;
				return;
			case 64:
				{
					EventCtrl=true;
					addEventTalk("\u65e2\u7136\u8fd9\u4e2a\u4e16\u754c\u5df2\u7ecf\u5343\u75ae\u767e\u5b54\uff0c\u5c31\u8ba9\u6211\u6765\u5c06\u8fd9\u4e00\u5207\u6df7\u4e71\u91cd\u5f52\u5e73\u9759\uff01", (short)0);
					Map.followMainRoll=false;
				}break;
			case 65:
				EventCtrl=true;
				// Walks the role right at speed 15 until it passes the right screen edge, then
				// jumps to step 70.
				if (MainRole.x>Map.setOffX+480) {
					eventIndex=70;
					return;
				}
				if (MainRole.state!=2) {
					MainRole.roleMove(15, 0);
				}
				return;
			case 66:
				EventCtrl=true;
				addEventTalk("\u4e3a\u4ec0\u4e48\u53d7\u4f24\u7684\u603b\u662f\u6211\uff01", (short)1);
				break;
			case 67:
				EventCtrl=true;
				GameEnemy[10].Xmove=10;
				GameEnemy[10].isLeft=0;
				GameEnemy[10].SetRoleState((byte)2);
				eventIndex++;
				break;
			case 68:
				EventCtrl=true;
				// Keeps enemy 10 walking right at speed 10 until it is 15 px past the right screen
				// edge, then deactivates it.
				if (GameEnemy[10].x>=(Map.setOffX+480+15)) {
					GameEnemy[10].SetRoleState((byte)0);
					eventIndex++;
					return;
				}
				GameEnemy[10].Xmove=10;
				if (GameEnemy[10].state!=2) {
					GameEnemy[10].SetRoleState((byte)2);
				}
				break;
			case 69:
				EventCtrl=true;
				addEventTalk("\u66b4\u9f99\u738b\uff0c\u6211\u4e00\u5b9a\u8981\u628a#B\u827e\u5c14#A\u4ece\u4f60\u624b\u91cc\u6551\u51fa\u6765\u7684\uff01\u4ece\u4eca\u5929\u8d77\u6211\u7684\u540d\u5b57\u53eb\u505a\u590d\u4ec7\u4e4b\u5203\uff01", (short)0);
				break;
			case 70:
				// Leaves the tutorial: moves to rank 1 in drive mode with no weapon selected,
				// halves the stored durability values for weapons 1 and 2, restores weapon 3's,
				// and switches to the load state.
				gameRank++;
				Map.followMainRoll=true;
				gameMode=1;
				RoleIsDrive=true;
				RoleWeaponID=0;
				canvas.RankState[0]=1;
				MainRole.w=48;
				Role.DaoNaiJiu[1]=(short) (Role.RoleDaoProp[1][2]/2);
				Role.DaoNaiJiu[2]=(short) (Role.RoleDaoProp[2][2]/2);
				Role.DaoNaiJiu[3]=Role.RoleDaoProp[3][2];
				GCanvas.setST(GCanvas.ST_LOAD);
				if (!Message.pay11)canvas.msg.toSendState(Message.PP_开启后续关卡, GCanvas.ST_LOAD,GCanvas.ST_MENU);
				break;
			case 104:
				{
				short[][] point={{20,190,0,330,0,0},{20,230,0,330,0,0},{20,270,0,330,0,0},
						{50,210,0,330,0,0},{50,250,0,330,0,0},
						{290,190,1,330,-8,2},{290,230,1,330,-8,2},{290,270,1,330,-8,2},
						{260,210,1,330,-8,2},{260,250,1,330,-8,2}
				};
				// Keeps enemies 0 to 9 in their formation states until enemy 5 is 115 px left of
				// its listed x, then idles the five right-hand enemies and returns to step 15.
				if (GameEnemy[5].x<=Map.setOffX+point[5][0]-115) {
					for (int i = 5; i < 10; i++) {
						GameEnemy[i].SetRoleState((byte)1);
					}
					eventIndex=15;
					return;
				}
				for (int i = 0; i < 10; i++) {
					if (GameEnemy[i].state!=point[i][5]) {
						GameEnemy[i].SetRoleState((byte) point[i][5]);
					}
				}
				return;
				}
			case 115:
				EventCtrl=true;
				// Only OK and 5 stay enabled, and the script continues at once with step 116.
				LockKey(GCanvas.KEY_5);
				eventIndex++;
				return;
			case 116:
				EventCtrl=true;
				// The heroine is flipped, and the overlay animation starts at (110, 130) during a
				// five-frame wait.
				NvZhuProp[2]=0;
				face[0]=110;
				face[1]=130;
				face[2]=1;
				addEventWait((short)5);
				break;
			case 117:
				EventCtrl=true;
				MainRole.isLeft=1;
				addEventTalk("\u4eb2\u7231\u7684\uff0c\u6211\u8fd9\u4e0d\u662f\u7b2c\u4e00\u6b21\u767b\u573a\u561b\uff0c\u597d\u6b79\u8981\u6ce8\u610f\u4e00\u4e0b\u5f62\u8c61\uff0c\u4f60\u53ef\u522b\u751f\u6c14\u3002", (short)0);
				break;
			case 118:
				EventCtrl=true;
				addEventTalk("\u8d76\u7d27\u628a\u8fd9\u4e9b\u70e6\u4eba\u7684\u5bb6\u4f19\u8d76\u8d70\u3002",(short) 9);
				break;
			case 119:
				EventCtrl=true;
				addEventTalk("\u9b54\u65cf\u8d8a\u6765\u8d8a\u591a\uff0c\u6211\u4eec\u5fc5\u987b\u5c3d\u5feb\u8fd4\u56de\u6751\u5e84\uff0c\u628a\u8fd9\u91cc\u5df2\u7ecf\u88ab\u5360\u9886\u7684\u60c5\u51b5\u544a\u8bc9\u6751\u957f\uff01",(short) 9);
				break;
			case 120:
				EventCtrl=true;
				addEventTalk("\u8fd9\u5fe7\u90c1\u7684\u773c\u795e\uff01\u8fd9\u77eb\u6377\u7684\u8eab\u624b\uff01\u8fd9\u8be1\u5f02\u7684\u6b66\u5668\uff01",(short) 10);
				break;
			case 121:
				EventCtrl=true;
				addEventTalk("\u96be\u9053\u4ed6\u5c31\u662f\u7ef0\u53f7\u683c\u6597\u4e4b\u738b\u7684\u65af\u7279\u9c81\uff1f",(short) 10);
				break;
			case 122:
				EventCtrl=true;
				addEventTalk("\u5144\u5f1f\u4eec\uff0c\u4e00\u8d77\u4e0a\uff0c\u5973\u4eba\u7559\u7ed9\u6211\uff01",(short) 10);
				break;
			case 123:
				EventCtrl=true;
				addEventTalk("\u5c45\u7136\u6562\u6253\u6211\u5973\u4eba\u7684\u4e3b\u610f\uff0c\u6d3b\u5f97\u4e0d\u8010\u70e6\u4e86\u662f\u5427\uff1f\u780d\u6b7b\u4f60\u4eec\uff01",(short) 0);
				break;
			case 124:
				// Ends the lead-in block by returning to step 15, where the tutorial lines begin.
				eventIndex=15;
				return;
			default:
				break;
			}
			break;

			case 1:
				switch (eventIndex) {
				case 2:
					EventCtrl=true;
					addEventTalk("\u54fc\uff01\u8001\u5b9e\u56de\u5bb6\u7b49\u7740\u5427\uff0c\u7b49\u6211\u73a9\u817b\u4e86\u81ea\u7136\u653e\u5979\u56de\u6765\u3002",(short) 8);
					break;
				case 3:
					// Drives the boss right at speed 20 until it passes the right screen edge,
					// while holding the role in state 15.
					for (int i = 0; i < driveRole.length; i++) {
						if (driveRole[i].type==Role.TYPE_BOSS) {
							if (driveRole[i].frameX>=Map.setOffX+480) {
								eventIndex++;
								return;
							}
							driveRole[i].Xmove=20;
							if (driveRole[i].state!=17) {
								driveRole[i].SetRoleState((byte)17);
							}
						}
					}
					if (MainRole.state!=15) {
						MainRole.SetRoleState((byte)15);
					}
					return;
				case 4:
					EventCtrl=true;
					addEventTalk("\u6df7\u86cb\uff01", (short)0);
					break;
				case 5:
					// Switches to chase mode and starts the pass effect; the camera stops
					// following the role.
					canvas.engine.gameMode=2;
					initPassEffect();
					Map.followMainRoll=false;
					return;
				case 10:
					EventCtrl=true;
					addEventTalk("\u54fc\uff01\u4e0d\u8fc7\u5982\u6b64\uff0c\u60f3\u8981\u8ffd\u4e0a\u6211\uff0c\u4f60\u8fd8\u65e9\u7684\u5f88\u5450\uff01\u7ed9\u6211\u62e6\u4f4f\u4ed6\uff01",(short) 8);
					break;
				case 11:
					EventCtrl=true;
					addEventTalk("\u662f\uff0c\u8001\u5927\uff01",(short) 12);
					GameEnemy[GameEnemy.length-1].Xmove=20;
					break;
				case 12:
					// The last enemy is the boss; it is held in state 17 until it reaches the
					// middle of the screen, 240 px from the left edge.
					int bossIndex=GameEnemy.length-1;
					if (GameEnemy[bossIndex].x<Map.setOffX+480-240) {
						if (GameEnemy[bossIndex].state!=17) {
							GameEnemy[bossIndex].SetRoleState((byte)17);
						}
						return;
					}
					eventIndex++;
					return;
				case 13:
					// The three enemies before the boss turn to face left.
					for (int i = GameEnemy.length-4; i < GameEnemy.length-1; i++) {
						GameEnemy[i].isLeft=1;
					}
					Map.followMainRoll=true;
					MainRole.Xmove=20;
					eventIndex++;
					return;
				case 14:
					// Walks the role to x 360, knocking every idle enemy it passes into state 13;
					// the twelve enemies before the boss are checked.
					if (MainRole.x<360) {
						for (int i = GameEnemy.length-13; i < GameEnemy.length-1; i++) {
							if (MainRole.x>GameEnemy[i].x&&GameEnemy[i].state==1) {
								GameEnemy[i].SetRoleState((byte)13);
							}
						}
						if (MainRole.state!=2) {
							MainRole.SetRoleState((byte)2);
						}
						return;
					}
					MainRole.SetRoleState((byte)1);
					eventIndex++;
					return;
				case 15:
					for (int i = GameEnemy.length-13; i < GameEnemy.length-1; i++) {
						if (GameEnemy[i].state==1) {
							GameEnemy[i].SetRoleState((byte)13);
						}
					}
					eventIndex++;
					return;
				case 16:
					// Puts the role in state 14 and resets its animation; step 17 waits until it
					// leaves that state.
					if (MainRole.state!=14) {
						MainRole.SetRoleState((byte)14);
						MainRole.index=0;
					}
					eventIndex++;
					return;
				case 17:
					if (MainRole.state!=14) {
						addEventTalk("\u8d5b\u4e3d\u4e9a\uff0c\u7b49\u7740\u6211\uff01", (short)0);
						break;
					}
					return;
				case 18:
					EventCtrl=true;
					addEventTalk("\u65e2\u7136\u8fd9\u4e2a\u4e16\u754c\u5df2\u7ecf\u5343\u75ae\u767e\u5b54\uff0c\u5c31\u8ba9\u6211\u6765\u5c06\u8fd9\u4e00\u5207\u6df7\u4e71\u91cd\u5f52\u5e73\u9759\uff01", (short)0);
					break;
				case 19:
					// Clears effects and drive enemies, shows the text area, and then waits at
					// step 30 until no system event is active.
					Effect.EffectV.removeAllElements();
					driveRole=new Role[0];
					driveRoleArray.removeAllElements();
					GCanvas.showTextArea("\u8fd9\u4e2a\u4e16\u754c\u5df2\u7ecf\u906d\u5230\u4e25\u91cd\u7684\u7834\u574f\uff0c\u5982\u679c\u4e0d\u963b\u6b62\u66b4\u9f99\u519b\u56e2\u7684\u6076\u884c\uff0c\u4eba\u7c7b\u5fc5\u5c06\u88ab\u6bc1\u706d\uff0c\u7f8e\u4e3d\u7684\u963f\u62c9\u5fb7\u5927\u9646\u4e5f\u5c06\u4e0d\u590d\u5b58\u5728\uff01\u4e16\u754c\u5728\u7b49\u7740\u4f60\u6765\u62ef\u6551\uff0c\u7acb\u523b\u6210\u4e3a\u6551\u4e16\u4e3b\uff0c\u6551\u56de\u8d5b\u5229\u4e9a\uff01\u5f7b\u5e95\u6bc1\u706d\u66b4\u9f99\u519b\u56e2\u5427\uff01");
					eventIndex=30;
					return;
				case 20:
					addEventTalk("\u7edd\u5bf9\u8981\u628a\u8d5b\u5229\u4e9a\u62a2\u56de\u6765\uff01", (short)0);
					break;
				case 21:
					addEventTalk("\u70b9\u51fb#B\u65b9\u5411\u56fe\u6807#A\u63a7\u5236\u6218\u8f66\u79fb\u52a8\uff0c\u52a0\u6cb9\u51b2\u5427\uff01", (short)0);
					break;
				case 22:
					EventCtrl=false;
					break;
				case 30:
					EventCtrl=true;
					if (GCanvas.systemEvent==0) {
						eventIndex=31;
					}
					return;
				case 31:
					eventIndex++;
					return;
				case 32:
					// Holds here until Message.pay11 is set; then the game returns to walking mode
					// and the pass effect starts.
					if (Message.pay11) {
						gameMode=0;
						initPassEffect();
						EventCtrl=false;
						break;
					}
					return;
				default:
					break;
				}
				break;

			case 4:
				switch (eventIndex) {
				case 0:
				EventCtrl=true;
				addEventTalk("\u8fd9\u2026\u2026\u8fd9\u4e9b\u4e1c\u897f\u5982\u679c\u80fd\u4e3a\u6211\u6240\u7528\uff0c\u66b4\u9f99\u738b\u4ec0\u4e48\u7684\u90fd\u5c06\u88ab\u6211\u8e29\u5728\u811a\u4e0b\uff01", (short)0);
				break;
				case 1:
				// Pans right to x 160, then ends the scene and, if the role is not driving, opens
				// the ST_BUYCHE screen with ST_PLAY saved as the return state.
				if (Map.setOffX<160) {
					Map.setOffX+=20;
					return;
				}
				eventIndex++;
				return;
				case 2:
				isEvent=false;
				EventCtrl=false;
				if (!RoleIsDrive) {
					GCanvas.lastStatus=GCanvas.ST_PLAY;
					GCanvas.gameStatus=GCanvas.ST_BUYCHE;
				}
				break;
				default:
				break;
			}
			break;

			case 5:
				switch (eventIndex) {
				case 0:
					EventCtrl=true;
					if (Map.setOffX<140) {
						Map.setOffX+=20;
						return;
					}
					addEventTalk("\u53c8\u6765\u4e86\u4e2a\u4e0d\u77e5\u6b7b\u6d3b\u7684\u4e1c\u897f\u2026\u2026\u770b\u6765\u4eca\u5929\u53ef\u4ee5\u6709\u8089\u5403\u4e86\uff01", (short)7);
					break;
				case 1:EventCtrl=true;
					if (Map.setOffX<=10) {
						addEventTalk("\u673a\u68b0\u517d\uff1f\u771f\u9ebb\u70e6\uff0c\u5c31\u8ba9\u4f60\u6210\u4e3a\u6211\u62ef\u6551\u4e16\u754c\u7684\u7b2c\u4e00\u4e2a\u57ab\u811a\u77f3\u5427\uff01", (short)0);
						break;
					}
					return;
				case 2:
					EventCtrl=false;
					isEvent=false;
					break;
				default:
					break;
				}
				break;

			case 6:
			switch (eventIndex) {
			case 0:
				EventCtrl=true;
				addEventasideTalk("#E\u6211\u4e0d\u63a5\u7535\u8bdd\u554a\uff0c\u56e0\u4e3a\u6211\u6709\u75c5\uff0c\u6211\u6709\u4ec0\u4e48\u75c5\u554a\uff0c\u6211\u6709\u795e\u7ecf\u75c5\u2026\u2026#A");
				break;
			case 1:
				EventCtrl=true;
				addEventTalk("\u8c01\u5728\u8fd9\u65f6\u5019\u6253\u7535\u8bdd\u7ed9\u6211\uff1f\u5582\u5582\uff1f\u662f\u8c01\uff1f\u6211\u5f88\u5fd9\u7684\uff01", (short)0);
				break;
			case 2:
				EventCtrl=true;
				addEventTalk("\u683c\u6597\u4e4b\u738b\uff0c\u60f3\u4e0d\u60f3\u542c\u542c\u4f60\u5973\u4eba\u7684\u53eb\u58f0\uff1f",(short) 8);
				break;
			case 3:
				EventCtrl=true;
				addEventTalk("\u4eb2\u7231\u7684\uff0c\u8d76\u7d27\u6765\u6551\u6211\uff01\u554a~~\u522b\u2026\u522b\u8fc7\u6765\u2026\u4e0d\u8981\u6478\u8fd9\u91cc~~~~\u90a3\u91cc\u4e5f\u4e0d\u884c\u4e86\uff01\u5662\u554a\u554a\u554a\u554a\u2026", (short)9);
				break;
			case 4:
				EventCtrl=true;
				addEventTalk("\u5567\u5567\uff0c\u624b\u611f\u771f\u4e0d\u9519\u2026\u683c\u6597\u4e4b\u738b\uff0c\u5e0c\u671b\u4f60\u80fd\u6765\u5f97\u53ca\u8d76\u4e0a\u6211\u8ddf\u4f60\u5973\u4eba\u7684\u8fd9\u90e8\u597d\u620f\u3002",(short) 8);
				break;
			case 5:
				EventCtrl=true;
				addEventTalk("\u8d5b\u4e3d\u4e9a\u2026\u2026\u7b49\u6211\uff01", (short)0);
				break;
			case 6:
				isEvent=false;
				EventCtrl=false;
				break;

			default:
				break;
			}
			break;

			case 12:
				switch (eventIndex) {
			case 0:
				EventCtrl=true;
				if (Map.setOffX<240) {
					Map.setOffX+=20;
					return;
				}
				addEventTalk("\u54d4\u535f\uff0e\uff0e\uff0e\u654c\u4eba\uff0c\u6d88\u706d\uff01",(short) 7);
				break;
			case 1:EventCtrl=true;
				if (Map.setOffX<=10) {
					addEventTalk("\u2026\u2026\u53c8\u662f\u8fd9\u4e9b\u5bb6\u4f19\uff0c\u80fd\u6362\u4e2a\u82b1\u6837\u5417\uff1f\u4f11\u60f3\u963b\u6321\u6211\uff01", (short)0);
					break;
				}
				return;
			case 2:
				EventCtrl=false;
				isEvent=false;
				break;

			default:
				break;
			}
			break;

			case 13:
				switch (eventIndex) {
			case 0:
				EventCtrl=true;
				RoleWeaponID=0;
				addEventTalk("\u8d5b\u4e3d\u4e9a\u2026\u2026\u4e0d\u77e5\u9053\u600e\u4e48\u6837\u4e86\uff01\u5f97\u6293\u7d27\u65f6\u95f4\uff01\u53ef\u60dc\u8fd9\u4e9b\u6b66\u5668\u5f31\u66b4\u4e86\uff0c\u8fd8\u662f\u6362\u4e0a\u5f3a\u529b\u7684\u6b66\u5668\u5427\uff01", (short)0);
				break;
			case 1:
				EventCtrl=true;
				// Switches to weapon 2 and waits five frames. Until the wait pops, this step runs
				// again, finds weapon 2 and breaks, which clears isEvent.
				if (RoleWeaponID!=2) {
					RoleWeaponID=2;
					addEventWait((short)5);
					return;
				}
				break;
			case 2:EventCtrl=true;
				// Holds the role in an attack state until the combo window opens, then fires state
				// 6 with the prompt cleared.
				if (MainRole.state!=3&&MainRole.state!=6) {
					MainRole.SetRoleState((byte)3);
				}
				if(canCombo){
					showAttackKey=0;showKeyTime=0;comBoSuccess=1;
					MainRole.SetRoleState((byte)6);
				eventIndex++;
				}
					return;
			case 3:EventCtrl=true;
				if (MainRole.state==1) {
					addEventTalk("\u8fd8\u662f\u8fd9\u6837\u6bd4\u8f83\u723d\uff0c\u5982\u679c\u80fd\u6362\u6210#B\u5546\u57ce\u91cc\u7684\u795e\u5668#A\uff0c\u90a3\u6211\u5c31\u80fd\u79d2\u6740\u8fd9\u4e9b\u70e6\u4eba\u7684\u5bb6\u4f19\u4e86\uff01", (short)0);
					break;
				}
				return;
			case 4:
				isEvent=false;
				EventCtrl=false;
				break;
			default:
				break;
			}
			break;

			case 17:
				switch (eventIndex) {
			case 0: 
				if (Map.setOffX<320) {
					Map.setOffX+=20;
					return;
				}
				EventCtrl=true;
				addEventTalk("\u6211\u7684\u6218\u8f66\uff01\u6211\u7684\u795e\u5668\uff01\u7ec8\u4e8e\u53c8\u89c1\u5230\u4f60\u4eec\u4e86\uff01", (short)0);
				break;
				case 1:
					// If the role is already driving, the line and the ST_BUYCHE screen are
					// skipped: the scene ends with the step already set to 2.
					if(!RoleIsDrive) {
					EventCtrl=true;
					addEventTalk("\u66fe\u7ecf\u6709\u4e2a\u53d8\u8eab\u6210\u795e\u7684\u673a\u4f1a\u653e\u5728\u6211\u7684\u9762\u524d\uff0c\u6211\u6ca1\u6709\u597d\u597d\u73cd\u60dc\uff0c\u7ed3\u679c\u8ba9\u6211\u4e00\u8def\u574e\u5777\uff0c\u4e00\u8def\u5fc3\u9178\uff0c\u5982\u679c\u518d\u7ed9\u6211\u4e00\u6b21\u673a\u4f1a\uff0c\u6211\u4e00\u5b9a\u4f1a\u9009\u62e9\u88c5\u5907\u795e\u5668\uff01", (short)0);
					break;
					}
					eventIndex=2;
					isEvent=false;
					EventCtrl=false;
					break;
				case 2:
				isEvent=false;
				EventCtrl=false;
				if (!RoleIsDrive) {
					GCanvas.lastStatus=GCanvas.ST_PLAY;
					GCanvas.gameStatus=GCanvas.ST_BUYCHE;
				}
				break;
			default:
				break;
			}
			break;

			case 21:
				switch (eventIndex) {
			case 0:
				EventCtrl=true;
				if (Map.setOffX<140) {
					Map.setOffX+=20;
					return;
				}
				addEventTalk("\u54a6\uff1f\u8fd9\u4e48\u5feb\u5c31\u8ffd\u6765\u4e86\uff1f\u6211\u8fd8\u6ca1\u4eab\u53d7\u5b8c\u5462\uff0c\u6b7b\u80d6\u5b50\uff0c\u7ed9\u6211\u6321\u4f4f\u4ed6\uff01\u5c0f\u7f8e\u4eba~\u6211\u4eec\u53bb#B\u6208\u58c1\u5bc6\u5ba4#A\u518d\u6218\u4e09\u767e\u56de\u5408\uff01", (short)8);
				break;
				case 1:
				EventCtrl=true;
				// Enemy 12 walks right at speed 8 and the heroine moves with it, 8 px per frame;
				// once it passes 20 px beyond MoveArea[1] it is deactivated, and a three-frame
				// wait follows.
				if (GameEnemy[12].state!=0) {
					GameEnemy[12].isLeft=0;
					GameEnemy[12].nextIsLeft=false;
					GameEnemy[12].Xmove=8;
					NvZhuProp[0]+=8;
					NvZhuProp[2]=0;
					if (GameEnemy[12].state!=2) {
						GameEnemy[12].SetRoleState((byte)2);
					}
					if(GameEnemy[12].x>canvas.map.MoveArea[1]+20){
						GameEnemy[12].SetRoleState((byte)0);
					}
					return;
				}
				addEventWait((short)3);
				break;
			case 2:EventCtrl=true;
				if (Map.setOffX<=10) {
					addEventTalk("\u6df7\u86cb\u683c\u6597\u4e4b\u738b\uff01\u9a6c\u4e0a\u90fd\u8be5\u8f6e\u5230\u6211\u723d\u4e86\uff0c\u4f60\u5c45\u7136\u8dd1\u51fa\u6765\u6405\u5c40\uff1f\u6211\u8981\u5728\u4f60\u8eab\u4e0a\u53d1\u6cc4\u6211\u7684\u6b32\u706b\uff01", (short)2);
					break;
				}
				return;
			case 3:EventCtrl=true;
				addEventTalk("\u6b7b\u80d6\u5b50\u6ca1\u60f3\u5230\u4f60\u8fd8\u6709\u8fd9\u79cd\u55dc\u597d\uff01\u53bb\u5730\u72f1\u5bfb\u627e\u4f60\u7684\u57fa\u53cb\u5427\uff01", (short)0);
				break;
			case 4:EventCtrl=true;
				addEventTalk("\u5148\u6253\u5b8c\u4e86\u518d\u8bf4\uff01", (short)2);
				break;
			case 5:
				EventCtrl=false;
				isEvent=false;
				break;
			default:
				break;
			}
				break;

				case 22:
				switch (eventIndex) {
			case 0:
				EventCtrl=true;
				addEventTalk("\u8fd9\u662f\u4ec0\u4e48\u5730\u65b9...\u6211\u600e\u4e48\u597d\u50cf\u4ece\u6765\u6ca1\u6765\u8fc7...\u5b8c\u4e86\uff0c\u4e0d\u4f1a\u662f\u8ff7\u8def\u4e86\u5427\u3002",(short) 0);
				break;
			case 1:
				if (!RoleIsDrive){
					EventCtrl=true;
					addEventTalk("\u8981\u662f\u6709#B\u5546\u57ce\u91cc\u5356\u7684\u6218\u8f66#A\u5c31\u723d\u6b7b\u4e86\uff01\u8dd1\u7684\u53c8\u5feb\uff0c\u653b\u51fb\u53c8\u9ad8\uff0c\u8fd9\u4e9b\u6742\u6bdb\u5c31\u662f\u88ab\u79d2\u6740\u7684\u8d27\uff01",(short) 0);
					break;
				}
				isEvent=false;
				EventCtrl=false;
				break;
			case 2:
				isEvent=false;
				EventCtrl=false;
				GCanvas.setST(GCanvas.ST_BUYCHE);
				break;
			default:
				break;
			}
			break;

			case 32:
				switch (eventIndex) {
			case 0:
				EventCtrl=true;
				addEventTalk("\u53c8\u662f\u4f60\uff0c\u8fd9\u6b21\u6211\u8981\u628a\u4f60\u6253\u6210\u7b5b\u5b50\u3002", (short)1);
				break;
			case 1:
				EventCtrl=true;
				addEventTalk("\u54c8\u54c8\uff0c\u521a\u521a\u4f60\u7684\u8001\u76f8\u597d\u8fd8\u5728\u5ff5\u53e8\u7740\u4f60\u5462\uff01\u4e0d\u8fc7\u6211\u5df2\u7ecf\u9001\u4ed6\u4e0b\u5730\u72f1\u4e86\uff0c\u653e\u5fc3\uff01\u6211\u9a6c\u4e0a\u5c31\u9001\u4f60\u4e0b\u53bb\u89c1\u4ed6\uff01\u4f60\u4eec\u8fd8\u771f\u662f\u91cd\u53e3\u5473\u554a\u2026\u2026", (short)0);
				break;
			case 2:
				EventCtrl=false;
				isEvent=false;
				break;
			default:
				break;
			}
			break;

			case 33:
				switch (eventIndex) {
			case 0:
				EventCtrl=true;
				addEventTalk("\u8fd9\u79cd\u5473\u9053\u2026\u6ca1\u9519\uff0c\u662f\u8d5b\u4e3d\u4e9a\u7684\u4f53\u9999\uff0c\u770b\u6765\u6211\u5df2\u7ecf\u5feb\u63a5\u8fd1\u4ed6\u4eec\u4e86\uff01", (short)0);
				break;
			case 1:
				EventCtrl=true;
				addEventasideTalk("#E\u6211\u4e0d\u63a5\u7535\u8bdd\u554a\uff0c\u56e0\u4e3a\u6211\u6709\u75c5\uff0c\u6211\u6709\u4ec0\u4e48\u75c5\u554a\uff0c\u6211\u6709\u795e\u7ecf\u75c5\u2026\u2026#A");
				break;
			case 2:
				EventCtrl=true;
				addEventTalk("\u53c8\u662f\u8c01\uff01\u5582\u5582\uff1f\u8d76\u7d27\u7ed9\u6211\u8bf4\u8bdd\uff01", (short)0);
				break;
			case 3:
				EventCtrl=true;
				addEventTalk("\u65af\u7279\u9c81\u2026\u2026\u5feb\u6765\u2026\u2026\u6211\u5df2\u7ecf\u5403\u4e0d\u6d88\u4e86\u2026\u2026", (short)9);
				break;
			case 4:
				EventCtrl=true;
				addEventTalk("\u8d5b\u4e3d\u4e9a\uff01\u4e00\u5b9a\u8981\u7559\u7740\u529b\u6c14\u7b49\u6211\u6765\uff01", (short)0);
				break;
			case 5:
				EventCtrl=true;
				addEventTalk("\u5c0f\u7f8e\u4eba\u2026\u2026\u4e0d\u8981\u505c\u554a\u2026\u2026\u6211\u4eec\u7ee7\u7eed\u2026\u2026", (short)8);
				break;
			case 6:
				EventCtrl=true;
				addEventTalk("\u6df7\u86cb\uff01\u4f60\u628a\u6211\u60f9\u706b\u4e86\uff01\u66b4\u9f99\u519b\u56e2\uff01", (short)0);
				break;
			case 7:
				isEvent=false;
				EventCtrl=false;
				break;
			default:
				break;
			}
			break;

			case 45:
						switch (eventIndex) {
					case 0:
						EventCtrl=true;
						if (Map.setOffX<120) {
							Map.setOffX+=20;
							return;
						}
						addEventTalk("\u6b64\u2026\u6b64\u2026\u6b64\u6811\u662f\u6211\u683d\u2026\u683d\uff0c\u6b64\u2026\u6b64\u8def\u662f\u6211\u2026\u6211\u2026\u5f00\uff0c\u8981\u60f3\u8fc7\u2026\u8fc7\u2026\u6b64\u8def\uff0c\u7559\u4e0b\u4e70\u8def\u2026\u8def\u2026\u8def\u2026", (short)3);
						break;
					case 1:
						EventCtrl=true;
						addEventTalk("\u8d22\u4f60\u59b9\u554a\uff01\u53c8\u662f\u54ea\u5192\u51fa\u6765\u7684\u50bb\u5e3d\uff0c\u5feb\u7ed9\u54e5\u95ea\u5f00\uff01", (short)0);
						break;
					case 2:
						EventCtrl=true;
						addEventTalk("\u8001...\u8001...\u8001\u677f\u4ea4...\u4ea4...\u4ee3\u8fc7\uff0c\u4e0d...\u4e0d...\u4e0d\u80fd...\u80fd...\u80fd\u8ba9\u4f60\u8fc7...\u8fc7...", (short)3);
						break;
					case 3:
						EventCtrl=true;
						if (Map.setOffX<=10) {
							addEventTalk("\u770b\u5200\uff01\u4f60\u4e2a\u4e8c\u8d27\uff01", (short)0);
							break;
						}
						return;
					case 4:
						// Ends this scene with the step already at 5; checkRunEvent starts step 5
						// once the first enemy is down and the role is idle.
						EventCtrl=false;
						isEvent=false;
						eventIndex++;
						break;
					case 5:
						EventCtrl=true;
						addEventTalk("\u5927\u7237\u9976\u547d\u554a\uff5e\u6211\u4e0a\u6709\uff18\uff10\u8001\u6bcd\uff0c\u4e0b\u6709\uff17\u5c81\u5c0f\u5a03\uff0c\u5168\u5bb6\u5c31\u9760\u6211\u4e00\u4eba\u8fc7\u6d3b\u4e86\uff0c\u5927\u4eba\u9976\u547d\u554a\uff01", (short)3);
						break;
					case 6:
						EventCtrl=true;
						addEventTalk("\u6211\u9760\uff01\u4f60\u600e\u4e48\u4e0d\u7ed3\u5df4\u4e86\uff1f", (short)0);
						break;
					case 7:
						EventCtrl=true;
						addEventTalk("\u8fd9\u4e2a...\u6211\u4eec\u5c9b\u56fd\u4eba\u5e73\u65f6\u6c42\u9976\u7684\u8bdd\u8bf4\u7684\u6bd4\u8f83\u591a...", (short)3);
						break;
					case 8:
						EventCtrl=true;
						addEventTalk("\u53bb\u6b7b\u5427\uff01", (short)0);
						break;
					case 9:
						EventCtrl=true;
						addEventTalk("\u554a...\u96c5\u881b\u8776\uff01", (short)3);
						break;
					case 10:
						gameRank++;
						// Marks progress the same way checkPassRank does when this rank ends by
						// script instead of at the exit area.
						byte[] toRank={1,6,13,22,33,46};
						for (int i = 0; i < toRank.length; i++) {
							if (gameRank==toRank[i]) {
								canvas.RankState[i]=1;
								break;
							}
						}
						if (Message.pay10) {
							canvas.RankState[6]=1;
						}
						initPassEffect();
						eventIndex++;
						EventCtrl=false;
						isEvent=false;
						break;
					default:
						break;
					}
							break;

			case 46:
				switch (eventIndex) {
				case 0:
					EventCtrl=true;
					addEventTalk("\u7ec8\u4e8e\u8981\u5230\u4e86\uff0c\u5c0f\u5b9d\u8d1d\uff01\u4f60\u4e00\u5b9a\u8981\u575a\u6301\u7b49\u5230\u6211\u6765\uff01", (short)0);
					break;
				case 1:
					if (!RoleIsDrive) {
						EventCtrl=true;
						addEventasideTalk("#C\u7f8e\u5973\u5373\u5c06\u6e05\u767d\u4e0d\u4fdd\uff0c\u4e00\u5207\u52aa\u529b\u5c06\u8981\u5316\u4e3a\u865a\u6709\uff0c\u662f\u5426\u9a91\u4e0a#A#B\u6218\u8f66#A#C\u8282\u7ea6\u65f6\u95f4\uff0c\u7acb\u523b\u8d76\u5f80\u73b0\u573a\u82f1\u96c4\u6551\u7f8e\uff1f#A");
						break;
					}
					isEvent=false;
					EventCtrl=false;
					break;
				case 2:
					isEvent=false;
					EventCtrl=false;
					if (!RoleIsDrive)GCanvas.setST(GCanvas.ST_BUYCHE);
					break;

				default:
					break;
				}
				break;

			case 60:
				switch (eventIndex) {
			case 0:
				EventCtrl=true;
				if (Map.setOffX<160) {
					Map.setOffX+=20;
					return;
				}
				addEventTalk("\u554a~\u4f60\u522b\u8fc7\u6765\uff01",(short) 9);
				break;
			case 1:
				EventCtrl=true;
				addEventTalk("\u5c0f\u5b9d\u8d1d\uff0c\u4f60\u53eb\u554a\uff0c\u4f60\u53eb\u7834\u5589\u5499\u4e5f\u6ca1\u4eba\u7406\u4f60\uff0c\u73b0\u5728\u5c31\u8ba9\u6211\u5b8c\u5168\u7684\u5360\u6709\u4f60\u5427\uff01", (short)8);
				break;
			case 2:
				EventCtrl=true;
				addEventTalk("\u8fd8\u597d\u6211\u8d76\u6765\u53ca\u65f6\uff01\u5454\uff01\u4f60\u4e2a\u5e9f\u7269\u79bb\u6211\u7684\u5c0f\u5b9d\u8d1d\u8fdc\u70b9\uff01",(short) 0);
				break;
			case 3:
				addEventTalk("\u6211\u9760\uff0c\u5c45\u7136\u7ed9\u4f60\u8ffd\u5230\u8fd9\u91cc\uff01\u770b\u6765\u6211\u5f97\u4eb2\u81ea\u8ba9\u4f60\u5c1d\u5c1d\u6211\u7684\u5389\u5bb3\u4e86\uff01", (short)8);
				break;
			case 4:
				EventCtrl=true;
				if (Map.setOffX<=10) {
					NvZhuProp[0]=700;
					NvZhuProp[1]=400;
					addEventTalk("\u54e5\u4eca\u5929\u5c31\u8981\u4ee3\u8868\u6708\u4eae\u6d88\u706d\u4f60\uff0c\u7eb3\u547d\u6765\uff01", (short)0);
					break;
				}
				return;
			case 5:
				EventCtrl=false;
				isEvent=false;
				eventIndex++;
				break;
				case 6:EventCtrl=true;
				addEventTalk("\u6709\u4e24\u4e0b\u5b50\uff0c\u770b\u6765\u8981\u8d39\u70b9\u529b\u6c14\u4e86\uff0c\u770b\u62db\uff01", (short)8);
				break;
				case 7:
						// Enemy 3 is given 30000 hp and set to state 3; the step then advances
						// without ending the scene.
						GameEnemy[3].hp=GameEnemy[3].maxhp=30000;
				GameEnemy[3].SetRoleState((byte)3);
				eventIndex++;
				return;
				case 8:
				EventCtrl=false;
				isEvent=false;
				eventIndex++;
				break;
				
				case 9:
					EventCtrl=true;
					// Deactivates enemies 0 to 2 before the line; step 10 revives them as type 8
					// stacked 20 px apart at x offset 110, each with 30000 hp.
					if (GameEnemy[0].state!=0) {
						GameEnemy[0].SetRoleState((byte)0);
					}
					if (GameEnemy[1].state!=0) {
						GameEnemy[1].SetRoleState((byte)0);
					}
					if (GameEnemy[2].state!=0) {
						GameEnemy[2].SetRoleState((byte)0);
					}
					addEventTalk("\u54e5\uff0c\u4f11\u606f\u4e0b\u884c\u4e0d\u2026\u6211\u8fd9\u628a\u8001\u9aa8\u5934\u7ecf\u4e0d\u8d77\u4f60\u8fd9\u4e48\u6298\u817e\u554a\uff01\u54ce\u54df\uff01", (short)8);
					break;
				case 10:
				EventCtrl=true;
				GameEnemy[0].type=8;
				GameEnemy[0].hp=GameEnemy[0].maxhp=30000;
				GameEnemy[0].x=Map.setOffX+110;
				GameEnemy[0].y=Map.setOffY+200;
				GameEnemy[0].SetRoleState((byte)1);
				GameEnemy[1].type=8;
				GameEnemy[1].hp=GameEnemy[1].maxhp=30000;
				GameEnemy[1].x=Map.setOffX+110;
				GameEnemy[1].y=Map.setOffY+220;
				GameEnemy[1].SetRoleState((byte)1);
				GameEnemy[2].type=8;
				GameEnemy[2].hp=GameEnemy[2].maxhp=30000;
				GameEnemy[2].x=Map.setOffX+110;
				GameEnemy[2].y=Map.setOffY+240;
				GameEnemy[2].SetRoleState((byte)1);
				GameEnemy[3].hp=GameEnemy[3].maxhp=30000;
				GameEnemy[3].SetRoleState((byte)3);
				eventIndex++;
				return;
				case 11:
				isEvent=false;
				EventCtrl=false;
				eventIndex++;
				break;
				case 12:
				EventCtrl=true;
				addEventTalk("\u8ddf\u6211\u62a2\u5973\u4eba\uff01\u54c8\u54c8\u54c8\u54c8\uff01\u6211\u6253\u4f60\u4e2a\u4e0d\u80fd\u81ea\u7406\uff01", (short)0);
				break;
				case 13:
				EventCtrl=true;
				addEventTalk("\u65af\u7279\u9c81\u4f60\u597d\u5e05\uff01", (short)9);
				break;
			case 14:
				gameRank++;
				initPassEffect();
				eventIndex++;
				EventCtrl=false;
				isEvent=false;
				break;
			default:
				break;
			}
			break;

		default:
			break;
		}
		// Reached only by steps that end with break; see the rule above the switch.
		isEvent=false;
		index=0;
	}


	/**
	 * Applies the facing chosen by the key handlers once per drawn frame.
	 */
	public void respondKey() {
		MainRole.isLeft = (byte) (MainRole.nextIsLeft ? 1 : 0);
	}

	/**
	 * Draws the hit count and its label while the combo window is open, a bonus line above 10
	 * hits, and a bar that shrinks with the remaining window.
	 */
	public void drawCombo() {
		int addc = 0; // 连击加成
		// The bonus grows in tiers of 10 hits: 11 to 20 give 5, 61 to 70 give 30, and from 71 on
		// the steps are larger, up to 100 above 100 hits.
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
				// The label row changes during the first frames after each hit: window values 25
				// and 23 use row 30 and 24 uses row 15 below 100 hits, while 10, 9 and 8 play the
				// same role from 100 on. All later frames use row 0.
				if (comboNumber < 100) {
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
			// The bonus line is shown on three of every four frames.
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
			// The bar width is comboTime * 71 / window: 71 px right after a hit, and 28 px with 10
			// of 25 frames left.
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
	 * Returns 1 when the key's slot holds 1, so Keypress_Engine lets it through; unmapped keys
	 * return 0.
	 */
	public byte checkLockKey(int key) {
		switch (key) {
		default:
			return 0;

		case GCanvas.KEY_1:
			if (keyLockStatus[0] == 1) {
				return 1;
			}
			break;

		case GCanvas.KEY_UP:
		case GCanvas.KEY_2:
			if (keyLockStatus[1] == 1) {
				return 1;
			}
			break;

		case GCanvas.KEY_3:
			if (keyLockStatus[2] == 1) {
				return 1;
			}
			break;

		case GCanvas.KEY_LEFT:
		case GCanvas.KEY_4:
			if (keyLockStatus[3] == 1) {
				return 1;
			}
			break;

		case GCanvas.KEY_OK:
		case GCanvas.KEY_5:
			if (keyLockStatus[4] == 1) {
				return 1;
			}
			break;

		case GCanvas.KEY_RIGHT:
		case GCanvas.KEY_6:
			if (keyLockStatus[5] == 1) {
				return 1;
			}
			break;

		case GCanvas.KEY_7:
			if (keyLockStatus[6] == 1) {
				return 1;
			}
			break;

		case GCanvas.KEY_DOWN:
		case GCanvas.KEY_8:
			if (keyLockStatus[7] == 1) {
				return 1;
			}
			break;

		case GCanvas.KEY_9:
			if (keyLockStatus[8] == 1) {
				return 1;
			}
			break;

		case GCanvas.KEY_STAR:
			if (keyLockStatus[9] == 1) {
				return 1;
			}
			break;

		case GCanvas.KEY_0:
			if (keyLockStatus[10] == 1) {
				return 1;
			}
			break;

		case GCanvas.KEY_POUND:
			if (keyLockStatus[11] == 1) {
				return 1;
			}
			break;

		case GCanvas.KEY_LS:
			if (keyLockStatus[12] == 1) {
				return 1;
			}
			break;

		case GCanvas.KEY_RS:
			if (keyLockStatus[13] == 1) {
				return 1;
			}
			break;
		}

		return 0;
	}

	/**
	 * Answers an open combo window. Down or 8 spends 80 rage on skill state 4 with a 10-frame
	 * freeze, and up or 2 spends 30 on state 6; with too little rage the buy screen opens unless
	 * Message.PAY4 is set. Every key closes the window, but only these two report true, so other
	 * keys go on to their normal handling.
	 */
	public boolean keyCombo(int key) {
		switch (key) {
		case GCanvas.KEY_DOWN:
		case GCanvas.KEY_8:
			if (canvas.iskey) {
				if (MainRole.rage >= 80) { // 怒气足够时发动攻击
					MainRole.imgframe = 1;
					MainRole.frameX = (short) MainRole.x;
					MainRole.frameY = (short) MainRole.y;
					stopGameRun = 10; // 攻击时暂停游戏的时间
					canvas.effect.addEffectV(Effect.EFT_BAOQI,
							(short) ((MainRole.x - 7) + (MainRole.isLeft <= 0 ? 30 : 32)),
							(short) (MainRole.y - 40), (short) 0,
							(short) MainRole.isLeft, (short) 1000); // 攻击时的特效
					showAttackKey = 0; // 攻击时跳跃的键
					showKeyTime = 0; // 这个一定要置0
					comBoSuccess = 1; // 连击成功
					MainRole.SetRoleState((byte) 4);
					// temprage keeps the rage before the cost is paid, so the trailing value
					// starts at the old amount.
					temprage = MainRole.rage; // 扣除怒气前的怒气值
					MainRole.rage -= 80;
				} else if (!Message.PAY4) {
					GCanvas.setST(GCanvas.ST_BUYNUQIZHIYUAN);
				}
				canvas.iskey = false;
			}
			break;

		case GCanvas.KEY_UP:
		case GCanvas.KEY_2:
			if (canvas.iskey) {
				if (MainRole.rage >= 30) {
					MainRole.rage -= 30;
					showAttackKey = 0; // 攻击时跳跃的键
					showKeyTime = 0; // 这个一定要置0
					comBoSuccess = 1; // 连击成功
					MainRole.SetRoleState((byte) 6);
				} else if (!Message.PAY4) {
					GCanvas.setST(GCanvas.ST_BUYNUQIZHIYUAN);
				}
				canvas.iskey = false;
			}
			break;

		default:
			showKeyTime = 0;
			canCombo = false;
			return false;
		}
		showKeyTime = 0;
		canCombo = false;
		return true;
	}

	//这个类是逻辑类 主要是负责各个逻辑判断 事件解析并及其输出。。。。。。。

	/* *********************************************************** */
	/* ----------------GAME EVENT STATUS----------------------- */
	/* *********************************************************** */

	/**
	 * GAME KEYPRESS
	 * 
	 * @param keycode
	 */

	public void Keypress_Engine(int keycode) {
		// Key code '1' adds an on-screen button, and OK does the same while no text box is open.
		if(keycode == '1'){
			canvas.AddVjie(24, 450, 150, 53, 51, 29,42,43,212,0,168,0);
		}else if(keycode == GCanvas.KEY_OK && ! talkIsOpen){
			canvas.AddVjie(30, 440, 245, 60, 61, 28, 52, 53, 0, 0, 0, 0);
		}
		// 循环切换daoType
		if (42 == keycode) {
			// Code 42 cycles canvas.daoType through 0 to 24 before any other handling.
			canvas.daoType++;
			canvas.daoType %= 25;
		}

		
		/** 教学关中eventIndex大于57时，确定键不会响应 **/
		if (gameRank == 0 && eventIndex > 57
				&& (keycode == GCanvas.KEY_5 || keycode == GCanvas.KEY_OK) && !EventCtrl) {
			canvas.setInfo("此按键不会响应");
			return;
		}
		// State 14 ignores every key from here on.
		if (MainRole.state == 14) return;
		
		/** payKeyIndex不为0时显示收费提示，确定键进入对应界面 **/
		if (payKeyIndex != 0) {
			// While payKeyIndex is set, OK opens the screen it selects and ends the key's
			// handling.
			if (keycode == GCanvas.KEY_OK || keycode == GCanvas.KEY_5) {
				switch (payKeyIndex) {
				case 1:
					if (!RoleIsDrive) {
						GCanvas.lastStatus = GCanvas.ST_PLAY;
						GCanvas.gameStatus = GCanvas.ST_BUYCHE;
					} else
						canvas.setInfo("已购买");
					return;
				case 2:
					if (Message.PAY1) {
						canvas.setInfo("已购买");
						return;
					}
					GCanvas.lastStatus = GCanvas.ST_PLAY;
					GCanvas.gameStatus = GCanvas.ST_BUYDAO;

					return;
				case 3:
					GCanvas.gameStatus = GCanvas.ST_SAVE;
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
				// Reached only outside event control, when the role is not dying and is not in
				// state 13 or 11 on foot. A 0 from checkLockKey means the key's slot is not
				// enabled.
				canvas.setInfo("此按键已被锁");
				return;
			}
			
			/** 当keycode是55(骑乘) **/
			if (keycode == GCanvas.KEY_7) {
				/* 第一就是骑了之后 **/
				if (RoleIsDrive) {
					// While driving, KEY_7 puts the role in state 14 and resets its animation; on
					// rank 1 steps 1 to 29 it also shows a notice but still goes ahead.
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
						// On foot, KEY_7 needs PAY3 and remaining vehicle durability. When
						// durability has run out, PAY3 is cleared and saved, with save errors
						// ignored, and the ST_BUYCHE screen opens instead.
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
							GCanvas.lastStatus = GCanvas.ST_PLAY;
							GCanvas.gameStatus = GCanvas.ST_BUYCHE;
						}
					} else {
						GCanvas.lastStatus = GCanvas.ST_PLAY;
						GCanvas.gameStatus = GCanvas.ST_BUYCHE;
					}
					return;
				}
			}

			// The soft keys open the mid-game and property menus only on foot and outside the
			// tutorial.
			if (keycode == GCanvas.KEY_LS) {
				if (gameRank == 0) {
					canvas.setInfo("教学关不能进入中途菜单");
					return;
				}
				if (gameMode != 0) {
					canvas.setInfo("无法进入中途菜单");
					return;
				}
				GCanvas.setST(GCanvas.ST_MIDMENU);
				return;
			}
			if (keycode == GCanvas.KEY_RS) {
				if (gameRank == 0) {
					canvas.setInfo("教学关不能进入属性菜单");
					return;
				}
				if (gameMode != 0) {
					canvas.setInfo("无法进入属性菜单");
					return;
				}
				GCanvas.setST(GCanvas.ST_PROPMENU);
				GCanvas.index = 3;
				canvas.propIndex = 0;
				return;
			}
			// While driving, state 10 ignores keys. Up and down move the role vertically 10 px,
			// and any key outside the direction keys only shows a notice.
			if (RoleIsDrive) {// 骑乘
				if (MainRole.state == 10) {
					return;
				}

				switch (keycode) {
				case GCanvas.KEY_DOWN:
				case GCanvas.KEY_8:
					if (showAttackKey == 0) {
						MainRole.SetRoleState((byte) 2);
						MainRole.Xmove = 0;
						MainRole.Ymove = 10;
					}
					// Down answers a prompt whose direction is 1: showAttackKey 1 fires state 6 at
					// no cost, and 2 or 3 fire state 4 for 80 rage.
					if (ShowKeyDir == 1) {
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
								MainRole.SetRoleState((byte) 4);
								MainRole.rage -= 80;
								comBoSuccess = 1;
							} else if (!Message.PAY4)
								GCanvas.setST(GCanvas.ST_BUYNUQIZHIYUAN); // 紧急充值SHOW

						}
					}
					break;
				case GCanvas.KEY_UP:
				case GCanvas.KEY_2:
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
								GCanvas.setST(GCanvas.ST_BUYNUQIZHIYUAN); // 紧急充值SHOW
						}
					}
					break;
				case GCanvas.KEY_LEFT:
				case GCanvas.KEY_4:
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
								GCanvas.setST(GCanvas.ST_BUYNUQIZHIYUAN); // 紧急充值SHOW
						}
					}
					break;
				case GCanvas.KEY_RIGHT:
				case GCanvas.KEY_6:
					// In drive mode, right always starts state 10 and does not walk.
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
								GCanvas.setST(GCanvas.ST_BUYNUQIZHIYUAN); // 紧急充值SHOW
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
				// During state 4 keys only change the facing that respondKey applies.
				case 4:
					switch (keycode) {
					case GCanvas.KEY_LEFT:
					case GCanvas.KEY_4:
						MainRole.nextIsLeft = true;
						break;
					case GCanvas.KEY_RIGHT:
					case GCanvas.KEY_6:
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
					case GCanvas.KEY_8:
					case GCanvas.KEY_DOWN:
						MainRole.SetRoleState((byte) 2);
						MainRole.Xmove = 0;
						MainRole.Ymove = 10;
						break;
					case GCanvas.KEY_2:
					case GCanvas.KEY_UP:
						MainRole.SetRoleState((byte) 2);
						MainRole.Xmove = 0;
						MainRole.Ymove = -10;
						break;
					case GCanvas.KEY_POUND:
						if (showAttackKey == 0) {
							if (MainRole.rage >= 160) {
								stopGameRun = 10;
								canvas.effect.addEffectV(Effect.EFT_BAOQI,
										(short) ((MainRole.x - 7) + (MainRole.isLeft > 0 ? 32
												: 30)),
										(short) (MainRole.y - 40), (short) 0,
										(short) MainRole.isLeft, (short) 1000);
								MainRole.SetRoleState((byte) 7);
								MainRole.rage -= 160;
							} else if (!Message.PAY4)
								GCanvas.setST(GCanvas.ST_BUYNUQIZHIYUAN);
						}
					}

					break;
				default:
					
					// OK and 5 never answer the combo window; any other key goes to keyCombo first
					// while the window is open, and is consumed there when keyCombo returns true.
					if (keycode != GCanvas.KEY_5 && keycode != GCanvas.KEY_OK) {
						if (canCombo) {// 招计算
							if (keyCombo(keycode)) {
								break;
							}
						}
					}

					switch (keycode) {
					case GCanvas.KEY_OK:
					case GCanvas.KEY_5:
						// OK attacks only after the enterReady delay; keyEnterstart starts or
						// extends the attack.
						if (enterReady) {
							keyEnterstart();
						}
						break;

					case GCanvas.KEY_LEFT:
					case GCanvas.KEY_4:
						if (showAttackKey == 0) {
							// Double tap: a first press toward the current facing opens a
							// four-frame window and walks, and a second press in the same
							// direction inside the window starts state 10. A press that turns the
							// role opens no window.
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

					case GCanvas.KEY_RIGHT:
					case GCanvas.KEY_6:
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
					case GCanvas.KEY_DOWN:
					case GCanvas.KEY_8:
						if (showAttackKey == 0) {
							MainRole.SetRoleState((byte) 2);
							MainRole.Xmove = 0;
							MainRole.Ymove = 10;
						}
						break;
					case GCanvas.KEY_UP:
					case GCanvas.KEY_2:
						if (showAttackKey == 0) {
							MainRole.SetRoleState((byte) 2);
							MainRole.Xmove = 0;
							MainRole.Ymove = -10;
						}
						break;
					case GCanvas.KEY_1:// 换刀或换武器
						if (MainRole.state == 1
								&& showAttackKey == 0) {
							// Cycles the weapon only when the role is idle. Without PAY1 the cycle
							// is 0, 1, 2, 0, because 3 is turned into 0; the cached images 105 to
							// 113 are released afterwards.
							RoleWeaponID = (byte) ((RoleWeaponID + 1) % 4);
							if (!Message.PAY1 && RoleWeaponID == 3) {
								RoleWeaponID = 0;
							}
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
					case GCanvas.KEY_POUND:

						// With 160 rage, # starts skill state 7 with a 10-frame freeze and spends
						// the rage.
						if (showAttackKey == 0) {// 无招计算
							if (MainRole.rage >= 160) {
								stopGameRun = 10;
								canvas.effect.addEffectV(Effect.EFT_BAOQI,
										(short) ((MainRole.x - 7) + (MainRole.isLeft > 0 ? 32
												: 30)),
										(short) (MainRole.y - 40), (short) 0,
										(short) MainRole.isLeft, (short) 1000);
								MainRole.SetRoleState((byte) 7);
								MainRole.rage -= 160;
							} else if (!Message.PAY4)
								GCanvas.setST(GCanvas.ST_BUYNUQIZHIYUAN); // 紧急充值SHOW
						}
						break;
					}
				}
			}
		} else {
			// At these tutorial steps only the enabled key counts. At step 61 every accepted key
			// puts the role into state 14, and OK at step 16 also moves the script to 17 once the
			// attack starts.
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
					case GCanvas.KEY_OK:
					case GCanvas.KEY_5:
						if (enterReady) {
							keyEnterstart();
							if (eventIndex == 16)
								eventIndex++;
						}
						break;
					}
					break;
				}
			} else if (gameRank == 0
					&& (eventIndex == 22 || eventIndex == 27)) {
				// At steps 22 and 27, the key is mapped to a direction and compared with
				// ShowKeyDir. A match fires state 6 for 30 rage when the direction is up, and
				// state 4 for 80 rage otherwise; the step advances even when rage is short. Any
				// accepted key closes the window.
				if (checkLockKey(keycode) == 0) {
					canvas.setInfo("此按键已被锁");
					return;
				}
				if ((showAttackKey != 0 || canCombo) && canvas.iskey) {
					canvas.iskey = false;
					byte showkeyTempIndex = -1;
					switch (keycode) {
					case GCanvas.KEY_RIGHT:
					case GCanvas.KEY_6:
						showkeyTempIndex = 3;// 右
						break;
					case GCanvas.KEY_LEFT:
					case GCanvas.KEY_4:
						showkeyTempIndex = 2;// 左
						break;
					case GCanvas.KEY_UP:
					case GCanvas.KEY_2:
						showkeyTempIndex = 0;// 上
						break;
					case GCanvas.KEY_DOWN:
					case GCanvas.KEY_8:
						showkeyTempIndex = 1;// 下
						break;
					}
					if (showkeyTempIndex == ShowKeyDir) {
						if (ShowKeyDir == 0) {// 上
							if (MainRole.rage >= 30) {
								MainRole.rage -= 30;
								showAttackKey = 0;
								showKeyTime = 0;
								comBoSuccess = 1;
								MainRole.SetRoleState((byte) 6);
							} else if (!Message.PAY4)
								GCanvas.setST(GCanvas.ST_BUYNUQIZHIYUAN); // 紧急充值SHOW
							eventIndex++;
						} else {
							if (MainRole.rage >= 80) {
								MainRole.imgframe = 1;
								MainRole.frameX = (short) MainRole.x;
								MainRole.frameY = (short) MainRole.y;
								stopGameRun = 10;
								canvas.effect.addEffectV(Effect.EFT_BAOQI,
										(short) ((MainRole.x - 7) + (MainRole.isLeft > 0 ? 32
												: 30)),
										(short) (MainRole.y - 40), (short) 0,
										(short) MainRole.isLeft, (short) 1000);
								showAttackKey = 0;
								showKeyTime = 0;
								comBoSuccess = 1;
								MainRole.SetRoleState((byte) 4);
								temprage = MainRole.rage;
								MainRole.rage -= 80;
							} else if (!Message.PAY4)
								GCanvas.setST(GCanvas.ST_BUYNUQIZHIYUAN); // 紧急充值SHOW
							eventIndex++;
						}

					}
					ShowKeyDir = 0;
					canCombo = false;
				}
			} else {
				// Step 36 equips weapon 3 on the '1' key without the PAY1 check; step 40 fires
				// skill state 7 on # without spending rage.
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
					
					if (keycode == GCanvas.KEY_POUND) {// 无招计算
						stopGameRun = 10;
						canvas.effect.addEffectV(Effect.EFT_BAOQI, (short) ((MainRole.x - 7) + (MainRole.isLeft > 0 ? 32 : 30)),(short) (MainRole.y - 40), (short) 0, (short) MainRole.isLeft, (short) 1000);
						MainRole.SetRoleState((byte) 7);
						eventIndex++;
					}
				}else
				switch (nowEvent) {
				// 对话事件
				case 0:
					// In a talk, OK closes the box only once every character is shown; before
					// that, any key reveals ten more characters.
					if (talkisWait == 1) {
						if (keycode == GCanvas.KEY_OK || keycode == GCanvas.KEY_5) {
							freeframetalk();
						}
					} else {
						talkIndex += 10;
					}
					break;
				// 旁白对话
				case 6:
					// In an aside, OK starts the slide-out only after checkEvent has set the flag
					// to 2.
					if (AsideTalkKeyflag == 2) {
						if (keycode == GCanvas.KEY_OK || keycode == GCanvas.KEY_5) {
							AsideTalkKeyflag = 0;
						}
					}
					break;
				}
			}
		}
		/** gameMode为1且非事件时，不改变朝向 **/
		if (canvas.engine.gameMode == 1 && !canvas.engine.isEvent
				&& GCanvas.gameStatus != GCanvas.ST_OPENEFT)
			MainRole.nextIsLeft = false; // 设置行为方向
	}

	/** 释放刀的图片 **/
	public void removeImgDao() {
		// Releases the same cached images 105 to 113 that the weapon switch in Keypress_Engine
		// drops.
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

	public void keyEnterstart() {
		// The first press starts attack state 3 with a 3-frame timer. Further presses while still
		// in state 3 add 3 each while the timer is below 20, so it tops out at 21; if the role has
		// left state 3, the press clears the attack instead of restarting it.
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

	public void freeGameData() {
		// Combines the container clears of InitGame stage 0 with the releases of stage 5, without
		// the per-level resets.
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
		// Skips the same tutorial OK presses that Keypress_Engine rejects after step 57, and does
		// nothing in state 14. With no queued event and no prompt, releasing a key returns the
		// role to idle unless it is in one of the listed action states.
		if((gameRank != 0 || eventIndex <= 57 || (keycode != GCanvas.KEY_5 && keycode != GCanvas.KEY_OK) || EventCtrl)
				&& MainRole.state != 14){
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
					&& GCanvas.gameStatus != GCanvas.ST_OPENEFT)
				MainRole.nextIsLeft = false; // 设置行为方向
		}
	}}
