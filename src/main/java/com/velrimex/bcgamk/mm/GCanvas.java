package com.velrimex.bcgamk.mm;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import java.io.IOException;
import java.util.Vector;

public final class GCanvas extends SurfaceView
		implements SurfaceHolder.Callback, View.OnTouchListener,
		GestureDetector.OnGestureListener {

	static float scaleWidthPercent, scaleHeightPercent;

	private final SurfaceHolder sfh;
	private final Paint paint;
	private final GestureDetector detector;
	private DrawThread dt;

	Vector Vjie = new Vector<>();

	static GCanvas me;
	public static final int SCREEN_WIDTH = 480;
	public static final int SCREEN_HEIGHT = 320;

	protected static final byte ST_LOADOPEN = -1;
	protected static final byte ST_OPEN = 0;
	protected static final byte ST_LOADING = 1;
	protected static final byte ST_MENU = 2;
	protected static final byte ST_MIDMENU = 3;
	protected static final byte ST_CP = -3;
	protected static final byte ST_SP = -4;
	protected static final byte ST_SETUP = 4;
	protected static final byte ST_HELP = 5;
	protected static final byte ST_ABOUT = 6;
	protected static final byte ST_PLAY = 7;
	protected static final byte ST_OVER = 8;
	protected static final byte ST_PAUSE = 9;
	protected static final byte ST_SAVE = 12; // 存档
	protected static final byte ST_LOADNEXT = 13;
	protected static final byte ST_LOAD = 14; // 读档
	protected static final byte ST_ISNEWGAME = 15; // 新游戏提示
	protected static final byte ST_MOREGAME = 16;
	protected static final byte ST_QUIT = 17; // 退出
	protected static final byte ST_STARTINFO = 18; // 开场故事
	protected static final byte ST_OPENEFT = 19; // 过场特效
	protected static final byte ST_BUYSHUANGBEIJINYAN = 20; // 双倍经验
	protected static final byte ST_DEAD = 21; // 死亡
	protected static final byte ST_BUYDAONAIJIU = 22; // 刀耐久
	protected static final byte ST_BUYYAOPIN = 23; // 补充药品
	protected static final byte ST_BUYNUQIZHIYUAN = 24; // 怒气值源
	protected static final byte ST_BUYCHE = 26; // 购买战车
	protected static final byte ST_BUYDAO = 27; // 购买刀
	protected static final byte ST_PROPMENU = 28; // 道具菜单
	protected static final byte ST_ISCHANGERANK = 29; // 问是否切換章节
	protected static final byte ST_ISTOMENU = 30; // 问是否马上切換菜单
	protected static final byte ST_CHANGERANK = 31; // 切換章节
	protected static final byte ST_PASSGAME = 32; // 通过游戏

	protected static final byte ST_PASSEFT = 25;

	protected static final byte ST_ISSOUND = -2; // 是否播放音乐
	protected static final byte ST_ISTOSHANGCHEN = 33; // 问是否进入商城

	protected static final byte ST_PP = 99;

	/**
	 * All three status fields start at ST_SP. Status codes are not contiguous (10 and 11 are
	 * unused, and there are negatives and 99), so they cannot index an array directly.
	 */
	static byte gameStatus = ST_SP, lastStatus = ST_SP,
			nextStatus = ST_SP;

	private static String GameRMS = "拳王2013格斗之王";
	private static String GameMessageRMS = "拳皇2013格斗之王";

	static int index = 0;
	static int gameTime = 0;
	static int ScreenW = 0;
	static int ScreenH = 0;

	/**
	 * imgId and imgName both have 12 entries, the same as CHARLEN.
	 */
	public static int[] imgId = { 0, 1, 9, 17, 18, 19, 20, 21, 22, 23, 2, 3 };
	public static final String imgName[] = { "按", "确", "认", "键", "装", "备", "升",
			"级", "购", "买", "道", "具" };

	static String gamename[] = { "机甲神龟-复仇利刃", "魔神傲世录2", "圣魔战记-地狱之歌" };// 游戏名
	static String gameInfo[] = { "FC经典重温，最爽快的动作游戏。",
			"一段感动天地的爱情故事。", "不老的传说，不败的神话。" };// 故事

	static String HelpText[] = {
			"生存在完美大陆阿拉德的人类和精灵，创", "造了被众多异界生命钦羡的阿拉德文明他",
			"们拥有一种叫“生命之水”的物体，可使获", "得者拥有无限的生命。 ",
			"【游戏规则】", "每关的敌人全部消灭后才能进入下一关卡。",
			"ＰＳ：烈焰战车能量耗尽后需重新购买方", "能使用。",
			"【操作说明】\u3000", "方向图标", "控制人物移动", "点击图标", "使用火焰旋风腿技能", "点击图标",
			"切换武器", "点击图标", "攻击/确定选择", "点击图标",
			"骑战车/普通状态切换（骑战车时无法切换", "武器和使用技能）", "菜单图标:", "查看菜单", "属性图标:",
			"查看属性", "点击图标", "使用幻影拳技能", "点击图标", "使用全屏必杀——佛怒红莲技能" };

	static String AboutText[] = { "游戏名称", "拳王2013格斗之王", "客服电话", "000-00000000",
			"客服邮箱", "service@support.example", "version:1.0" };

	static int touch_keyX, touch_keyY;

	static int keyCode, keys, drawMax, drawMenuIndex, fin;
	static byte SM_TYPE, alfIndex;
	static boolean canPass, isSkip;
	public static Resources res;

	public static final byte CHARLEN = 12; // 字的数量

	static final byte TA_MAX = 10, ROW_NUMBER = 6;

	public static final int KEY_C = -8, KEY_LS = -6, KEY_RS = -7,
			KEY_OK = -5, KEY_BACK = -11;

	public static final int KEY_RIGHT = -4, KEY_LEFT = -3, KEY_UP = -1,
			KEY_DOWN = -2;

	public static final int DrawKeyX = 62;
	public static final int DrawKeyY = 210;

	static boolean keyPressed;
	public static boolean isKey = true;

	public static int strHeight = 26;
	static final byte SYS_NULL = 0;
	static final byte SYS_INFO = 1;
	static final byte SYS_TEXT = 3;
	static byte systemEvent, withStatus, pauseSt;

	protected static final byte FONT_SIZE = 20;

	public static final byte KEY_STAR = 42, KEY_POUND = 35,
			KEY_0 = 48, KEY_1 = 49, KEY_2 = 50, KEY_3 = 51,
			KEY_4 = 52, KEY_5 = 53, KEY_6 = 54, KEY_7 = 55, KEY_8 = 56,
			KEY_9 = 57;

	public static final int WORD_NUM = 18;
	public static final int moveNum = 20;
	static final byte moveSpeed = 2;
	static final byte offH = 23;

	static int CurVol, MaxVol;

	public static String[] textContent;
	static int textIndex;

	/**
	 * These are fifteen black overlays whose alpha rises by 0x11 per step, from 0x11 up to fully
	 * opaque 0xff.
	 */
	static int[] alfCol = { 0x11000000, 0x22000000, 0x33000000, 0x44000000,
			0x55000000, 0x66000000, 0x77000000, 0x88000000, 0x99000000,
			0xaa000000, 0xbb000000, 0xcc000000, 0xdd000000, 0xee000000,
			0xff000000 };

	public static boolean reKey;

	static byte LoadInfo;

	Bitmap logo;

	byte fangkuaiguoduIndex;
	static int currentVol = 5;
	public byte DeadEff;

	public byte TiShiJifen5;

	static final byte h = 120;
	static int tempTime;
	/**
	 * Most rows hold five values but two hold six, so code reading them must not assume a fixed
	 * row length.
	 */
	static int[][] TouchData = {
			{ 0, 320, 73, 32, -1 },
			{ 407, 320, 73, 32, -1 },
			{ 409, 282, 67, 64, 7 },
			{ 364, 211, 52, 54, 7 },
			{ 331, 288, 54, 61, 7 },
			{ 247, 288, 54, 61, 7 },
			{ 424, 177, 52, 54, 7 },
			{ 163, 288, 54, 61, 7 },
			{ 175, 300, 135, 36, 2 },
			{ 134, 306, 48, 46, 2 },
			{ 307, 306, 48, 46, 2 },
			{ 165, 267, 55, 39, 5, 6 },
			{ 259, 267, 55, 39, 5, 6 },
			{ 190, 158, 100, 27, 4 }, { 190, 198, 100, 27, 4 },
			{ 176, 107, 129, 33, 3 }, { 46, 80, 53, 18, 28 } ,
			{ 138, 171, 45, 39, 31 },
			{ 298, 171, 45, 39, 31 },
			{ 0, 320, 480, 320, 9 } };

	public static int[] getXY = new int[2];

	boolean changeRankToMenu;
	int charIndex, charIndex1, charIndex2, charIndex3, charIndex4,
			charIndex5, charIndex6, charIndex7, charIndex8, charIndex9;
	short daoType;
	int g_pages;
	int g_start;
	int index1;
	private String[] info;
	private byte infoIndex;
	private boolean isInfo;
	boolean iskey;
	boolean isok;
	byte midIndex;
	byte moreTimeIndex;
	byte propIndex;
	private boolean changeStartImg = false;
	private int startInfoPage = 0;
	String[] KeyInfo = { "确定", "返回", "是", "否", "购买", " " };
	public byte[] RankState = new byte[7];
	public int[] _getXY = new int[2];
	int DownTouchID = -1;
	int UpTouchID = -1;
	int TouchMoveX = -1;
	int TouchMoveY = -1;
	int _seleIndex = -1;

	Effect effect;
	Engine engine;
	Map map;
	Role gameRole;
	Sound sound;
	Message msg;

	public GCanvas(Context context) throws IOException {
		super(context);
		// The static me is assigned before the subsystems are built and readDB runs, so anything
		// they reach through me already points at this instance.
		me = this;
		res = getResources();
		effect = new Effect();
		engine = new Engine();
		map = new Map();
		gameRole = Role.me;
		sound = new Sound(context);
		msg = new Message();
		sfh = getHolder();
		sfh.addCallback(this);
		paint = new Paint();
		paint.setColor(0xffff0000);
		paint.setAntiAlias(true);
		detector = new GestureDetector(this);
		setKeepScreenOn(true);
		setFocusable(true);
		setLongClickable(true);
		setOnTouchListener(this);
		detector.setIsLongpressEnabled(true);
		// Dividing by 1.0F first forces float division. A 960x640 screen gives 2.0 on both axes
		// against the 480x320 layout.
		scaleWidthPercent = GMIDlet.screenWidth / 1.0F / 480.0F;
		scaleHeightPercent = GMIDlet.screenHeight / 1.0F / 320.0F;
		// readDB runs last, after sound, map and the other parts exist.
		readDB();
	}

	public void DrawInfo() {
		// Box height is 20 per line plus half a line of padding, so 3 lines give 3*20+10 = 70.
		// info must not be null, because this runs before any infoIndex case, including the empty
		// ones.
		int boxH = info.length * FONT_SIZE + FONT_SIZE / 2;
		// This local h is the 320-pixel layout height and hides the static h of 120 here, so the
		// box centre line sits at 160.
		int h = 320;
		// 按 infoIndex 逐步展开/收起提示框
		switch (infoIndex) {
		// The steps come in mirrored pairs (1 and 29, 2 and 28, 3 and 27), so the box opens and
		// closes through the same frames. Steps 0 and 30 draw nothing.
		case 0:
		case 30:
			break;
		case 1:
		case 29:
			Tools.addObject((byte) 3, Map.setOffX + -10, Map.setOffY + h
					/ 2, Map.setOffX + 80, Map.setOffY + h / 2, 0, 0xfffffc00,
					3000);
			Tools.addObject((byte) 3, Map.setOffX + 480 - 80,
					Map.setOffY + h / 2, Map.setOffX + 20 + 480, Map.setOffY + h / 2, 0,
					0xfffffc00, 3000);
			break;
		case 2:
		case 28:
			Tools.addObject((byte) 3, Map.setOffX + -10, Map.setOffY + h
					/ 2, Map.setOffX + 20 + 480, Map.setOffY + h / 2, 0, 0xfffffc00,
					3000);
			break;
		case 3:
		case 27:
			Tools.addObject((byte) 1, Map.setOffX + -10, Map.setOffY + h / 2 - 6, 490, 12, true, 0,
					0xff000000, 3000);
			Tools.addObject((byte) 3, Map.setOffX + -10, Map.setOffY + h
					/ 2 - 6, Map.setOffX + 20 + 480, Map.setOffY + h / 2 - 6, 0,
					0xfffffc00, 3000);
			Tools.addObject((byte) 3, Map.setOffX + -10, Map.setOffY + h
					/ 2 + 6, Map.setOffX + 20 + 480, Map.setOffY + h / 2 + 6, 0,
					0xfffffc00, 3000);
			break;
		// Any other infoIndex draws the full box and its text. An empty info array still gets a
		// 10-pixel box but no text.
		default:
			Tools.addObject((byte) 1, Map.setOffX + -10, Map.setOffY + h
					/ 2 - boxH / 2, 510, boxH, true, 0,
					0xff000000, 3000);
			Tools.addObject((byte) 3, Map.setOffX + -10, Map.setOffY + h
					/ 2 - boxH / 2, Map.setOffX + 20 + 480, Map.setOffY + h / 2
					- boxH / 2, 0, 0xfffffc00, 3000);
			Tools.addObject((byte) 3, Map.setOffX + -10, Map.setOffY + h
					/ 2 + boxH / 2, Map.setOffX + 20 + 480, Map.setOffY + h / 2
					+ boxH / 2, 0, 0xfffffc00, 3000);
			if (info.length > 1) {
				for (int i = 0; i < info.length; i++) {
					// Text is centred on the 480-wide layout at FONT_SIZE pixels per character, so
					// 10 characters start at (480-200)/2 = 140. Lines longer than 24 characters
					// get a negative x. Line i sits i*20 below line 0.
					Tools.addObject((byte) 4, FONT_SIZE, info[i],
							Map.setOffX + (480 - (info[i].length() * FONT_SIZE)) / 2,
							Map.setOffY + h / 2 - boxH / 2 + i * FONT_SIZE
									+ 11 + FONT_SIZE, 0, 0xffffffff, 3001);
				}
			} else if (info.length == 1) {
				// A single line sits 10 pixels higher than line 0 would under the multi-line
				// formula. With boxH 30, the box spans 145 to 175 and the text y is 166.
				Tools.addObject((byte) 4, FONT_SIZE, info[0],
						Map.setOffX + (480 - (info[0].length() * FONT_SIZE)) / 2,
						Map.setOffY + h / 2 - boxH / 2 + 11
								+ FONT_SIZE / 2, 0, 0xffffffff, 3001);
			}
			break;
		}
	}
}
