package com.velrimex.bcgamk.mm;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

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
	
	public static Engine me; 
	public static Map map;
	private static byte nextState=0; 
	public boolean RoleIsDrive;// 是否坐骑
	public static byte RoleWeaponID;// 当前武器
	static boolean loadCompleted;
	public byte gameMode = 0;// 游戏模式 走，骑，跑
	public static final byte MODE_NORMAL = 0;// 常规 走
	public static final byte MODE_DRIVE = 1;// 骑
	public static final byte MODE_PURSUE = 2;// 追逐 跑
	static int shakeTime;
	public byte isInitGold[] = new byte[61];// 是否初始化地上的金币
	public static final short UIdrawlvl = 1000;
	public char colDat[];
	int Jifen;
	static int gameRank = 0;
	public static boolean gameFinish = false;
	public short eventIndex;

	public String talk[];
	public boolean talkIsOpen;
	short talkX, talkY, talkW, talkH, talkIndex, talkIntervalH, talkdrawlvl;
	int len;
	byte talkisWait;// =0趣掉文字,=1趣掉等待符号,=2取掉纯文字
	GCanvas canvas;
	public short talkLen;
	static Timer timer;
	int TalkTime; //连续说话轮流的标志
	byte AsideTalkKeyflag; //旁白说话过程中按了一次确定键的标志 
	int AsideX;
	int AsideY;

	public boolean isEvent = false;// 是否处于剧情
	public boolean EventCtrl;
	short nowEvent;

	public static final short Event_talk = 0;// 说话
	public static final short Event_biaoqing = 1;// 表情
	
	public static final short Event_runtoxy = 2;// 移动
	public static final short Event_setdir = 3;// 转身
	
	public static final short Event_addMonster = 5;// 加怪物
	public static final short Event_asideTalk = 6;// 旁白
	public static final short Event_moveScreentoXY = 7;// 移动屏幕
	public static final short Event_wait = 8;// 等待

	public short index;

	Role MainRole;
	byte lianxuqianTime; //连续前标志
	byte lianxuqianOK; //连续前运行的标志
	boolean enterReady; //点击确定键退出时 记录此标志 
	byte enterReadyTime;
	byte keyEnterTime;
	byte keyEnterIsOk; //判断点击确定键时标志
	byte stopGameRun;
	byte fangkuaiguoduIndex;
	
	public short face[] = new short[3];
	public short NvZhuProp[] = new short[3];//女主属性
	byte isTiShiYaopin; //药瓶提示
	byte isTiShiNuqi; //怒气提示
	byte isTiShiYaopin1;
	byte isTiShiNuqi1;
	Role[] driveRole = new Role[0];
	Vector driveRoleArray = new Vector();//层叠显示活动物
	public boolean canCombo;
	short comboNumber;
	byte comboTime;
	public byte comBoSuccess;
	public int blackBgTime;
	public byte[] keyLockStatus = new byte[14];//按键页面锁 系统通用 用以控制页面跳转后按键的延迟生效
	

	 
	public byte AttackCount;//总攻击次数 
	public byte showKeyTime;
	public byte payKeyIndex;   
	public short temphp; 
	public short temprage;   
	public byte showAttackKey;  
	public byte ShowKeyDir;
	public short xuepingNum;
	public short lanpingNum;
	public short addHpnum;
	public short addMpnum;
	public byte AttackCountTime;
	public byte RedBgShine; //点击之后红色背景闪烁
	public Engine() throws IOException {
		me = this;
		canvas = GCanvas.me;
		map = new Map(0, 0);
		MainRole = new Role();
		len = 0;
		gameRank = 0;
		MainRole.initAllData();
	}
	static void initGame(short script[])
	{
		gameFinish = false;
	}
	static byte screenFlashTime = 0;
	static int screenFlashColor = 0xff000000;
	static void drawScreenFlash()
	{
		// A negative screenFlashTime is never counted down, so the flash keeps running until it is
		// reset.
		if(screenFlashTime!=0)
		{
			if(screenFlashTime>0)
			{
				screenFlashTime--;
			}
			// The overlay is drawn only on odd counts, so the screen blinks every other frame.
			if(screenFlashTime%2!=0)
			{
				Tools.addObject((byte) 1, Map.setOffX, Map.setOffY, Map.screenWidth, Map.screenHeight, true, 0, screenFlashColor, 4000);
			}
		}
	}
	static void setScreenFlash(int flag,int times)
	{
		// Doubling gives one visible blink per flag. Values of flag above 63 overflow the byte.
		screenFlashTime = (byte) (flag*2);
		int[] color = {0xffffffff,0xffff0000,0xff0000ff,0xffffff00,0xff00ff00,0xff000000,};
		// times indexes this six-colour table, so it must be between 0 and 5.
		screenFlashColor = color[times];
	}
	static int shakeWave = 2;
	public static int getShakeY(){
		// The sign flips on each game tick, so the offset alternates up and down.
		return GMIDlet.gameIndex%2 ==0?shakeWave:-shakeWave;
	}
	static void screenShake()
	{
		if(shakeTime!=0)
		{
			// A negative shakeTime shakes without end.
			if(shakeTime>0)shakeTime--;
			map.setOffY+=getShakeY();
			// The offset is clamped to the map height, widened by shakeWave on both ends so the
			// shake stays visible at the edges.
			map.setOffY = (short) Math.max(map.setOffY, -shakeWave);
			map.setOffY = (short) Math.min(map.setOffY, map.mapSize_hight*Map.tileHight - Map.screenHeight+shakeWave);
		}
	}
	/**
	 * Expects level >= 1, since the loop runs until lev reaches 1. Each level multiplies by 1.9
	 * with integer truncation, so level 3 gives 100, then 190, then 361, and level 4 gives 685.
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

	public static void tonextST(byte type) {
		GCanvas.setST((byte) 13, 0);
		GCanvas.SM_TYPE = type;
	}

	public static void sourceManager(final byte type) {

		// Stays false until the timer task finishes, even when loading throws.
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

				loadCompleted = true;
			}
		}, GMIDlet.sleepTime);

		// This only drops the reference. The scheduled task still runs after GMIDlet.sleepTime on
		// the timer thread.
		timer = null;

	}

	public static void SM_initMainMenu() throws IOException {
	}
	static void drawColorScreenBG(int color,int drawlvl)
	{
	}
	static void drawShandow(int x, int y, int w, int h, int color,int drawlvl) {
	}

	static void free() {
		

	}
	public void freeframetalk()
	{
		talkIsOpen = false;
		if(talk!=null){
		talk = null;}
		if(colDat!=null){
		colDat = null;}
	}
	static Vector EventTalk = new Vector(); //说话处理
	static Vector EventV = new Vector(); //事件处理
	static Vector ShanGuangEff1 = new Vector();
	static Vector ShanGuangEff2 = new Vector();
	static Vector ShanGuangEff3 = new Vector();
	int EnemyLen;
	Role GameEnemy[];
	int GameEnemyLen;
	public void freeEnemyData(){
		// Requires GameEnemy to be non-null whenever GameEnemyLen is above zero.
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
	 * Keycode -1 locks all 14 keys. Any other code clears every lock and then locks only the slot
	 * mapped to that code, so an unmapped code leaves all keys unlocked.
	 */
	public void LockKey(int Keycode){  //页面切换 或者NPC点击后 按键延迟生效 keycode传入的代表此按键按起时的按键值
		
		if(Keycode==-1){
			// The bound 14 matches the length of keyLockStatus. Slots 0-11 follow the keypad grid,
			// and 12 and 13 are the left and right soft keys.
			for(int i=0;i<14;i++){
				keyLockStatus[i] = 1;
			}
		}else{
			
			for(int i=0;i<14;i++){
				keyLockStatus[i] = 0;
			}
			
			switch (Keycode) {
			case -6: keyLockStatus[12] = 1; break;//左softkey 
			case -7: keyLockStatus[13] = 1; break;//右softkey 
			case -1: case 50 : keyLockStatus[1] = 1; break;//方向上
			case -5: case 53 : keyLockStatus[4] = 1; break;//方向中
			case -2: case 56 : keyLockStatus[7] = 1; break;//方向下
			case 48: keyLockStatus[10] = 1; break;//数字0
			case 49: keyLockStatus[0] = 1; break;//数字1
			case 51: keyLockStatus[2] = 1; break;//数字3
			case 52: case -3 : keyLockStatus[3] = 1; break;//方向左
			case -4: case 54 : keyLockStatus[5] = 1; break;//方向右
			case 55: keyLockStatus[6] = 1; break;//数字7
			case 57: keyLockStatus[8] = 1; break;//数字9
			case 42: keyLockStatus[9] = 1; break;//*
			case 35: keyLockStatus[11] = 1; break;//#数字
			}
		}
		
		
	}
	
}
