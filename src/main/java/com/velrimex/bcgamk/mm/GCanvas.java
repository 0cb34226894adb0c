/*
 * Runs the whole game screen as an Android SurfaceView, with a static gameStatus code choosing
 * what each frame draws and how each key is handled. Each call to paint is one frame: it scales
 * the canvas to a fixed 480x320 layout, lets the current state queue its objects through
 * Tools.addObject with a layer number, and flushes them with drawAll, which sorts by layer so
 * higher numbers land on top. Touches are mapped back into 480x320 coordinates and matched against
 * TouchData or the virtual stick, then turned into the same key codes keyPressed dispatches per
 * state. State changes go through setST, which also resets the shared counter index that most
 * screens use as a frame timer or a selection. readDB and writeDB keep progress in a 120-byte
 * private file, and the two must share the same field order.
 */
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
import android.graphics.Canvas;
import android.graphics.PaintFlagsDrawFilter;
import java.lang.reflect.Array;
import android.graphics.Color;
import android.view.MotionEvent;
import android.content.Intent;
import android.net.Uri;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Implements the surface callbacks to start and stop the drawing thread, plus the touch and
 * gesture listener interfaces; the gesture callbacks do nothing, and the real touch handling lives
 * in onTouchEvent.
 */
public final class GCanvas extends SurfaceView
		implements SurfaceHolder.Callback, View.OnTouchListener,
		GestureDetector.OnGestureListener {

	/**
	 * Ratios of the real view size to the 480x320 layout, set in the constructor; paint scales the
	 * canvas by them and onTouchEvent divides touch points by them. For a 960x640 screen both are
	 * 2.0, so a touch at (200, 100) becomes (100, 50).
	 */
	static float scaleWidthPercent, scaleHeightPercent;

	private final SurfaceHolder sfh;
	private final Paint paint;
	private final GestureDetector detector;
	private DrawThread dt;

	/**
	 * Short-lived button highlight records, each an int[13] built by AddVjie and aged out by
	 * drawVjie after 20 frames.
	 */
	Vector Vjie = new Vector<>();

	/**
	 * The single live canvas, set first thing in the constructor.
	 */
	static GCanvas me;
	public static final int SCREEN_WIDTH = 480;
	public static final int SCREEN_HEIGHT = 320;

	/**
	 * State codes held in gameStatus; paint draws and keyPressed handles input by switching on
	 * them, so a new state needs a case in both.
	 */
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
	 * gameStatus is the screen drawn this frame, lastStatus the one current before the last setST
	 * (many back keys return to it), and nextStatus the target of a fade started by setST.
	 */
	static byte gameStatus = ST_SP, lastStatus = ST_SP,
			nextStatus = ST_SP;

	/**
	 * Name of the private app file that readDB and writeDB use for the save.
	 */
	private static String GameRMS = "拳王2013格斗之王";
	private static String GameMessageRMS = "拳皇2013格斗之王";

	/**
	 * Shared per-state counter: a frame timer on animated screens and the selected row or page on
	 * menus. setST resets it to 0, so code that wants a particular page sets it after calling
	 * setST.
	 */
	static int index = 0;
	/**
	 * Frame count, bumped once per paint; blinking and sprite cycling use gameTime % n.
	 */
	static int gameTime = 0;
	static int ScreenW = 0;
	static int ScreenH = 0;

	/**
	 * Parallel to imgName: imgId[j] is the image drawImgChar draws for the character imgName[j];
	 * both hold CHARLEN (12) entries.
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

	/**
	 * Offset of the stick knob from its base at (62, 210); playKey moves it in steps of 5 up to
	 * plus or minus 20, and finger lift clears it.
	 */
	static int touch_keyX, touch_keyY;

	/**
	 * keyCode is the last key passed to keyPressed; keys is a bitmask of getKeyIndex bits that
	 * release clears; fin is the scroll count at which scrolling text counts as fully shown.
	 */
	static int keyCode, keys, drawMax, drawMenuIndex, fin;
	static byte SM_TYPE, alfIndex;
	/**
	 * isSkip is true while a status-change fade runs; canPass turns true once text scrolling
	 * reaches fin.
	 */
	static boolean canPass = false, isSkip;
	public static Resources res;

	public static final byte CHARLEN = 12; // 字的数量

	static final byte TA_MAX = 10, ROW_NUMBER = 6;

	/**
	 * Soft, select and direction keys use negative codes, so they never clash with the number
	 * keys, which use their character codes ('0' is 48).
	 */
	public static final int KEY_C = -8, KEY_LS = -6, KEY_RS = -7,
			KEY_OK = -5, KEY_BACK = -11;

	public static final int KEY_RIGHT = -4, KEY_LEFT = -3, KEY_UP = -1,
			KEY_DOWN = -2;

	public static final int DrawKeyX = 62;
	public static final int DrawKeyY = 210;

	static boolean keyPressed = false;
	public static boolean isKey = true;

	public static int strHeight = 26;
	static final byte SYS_NULL = 0;
	static final byte SYS_INFO = 1;
	static final byte SYS_TEXT = 3;
	/**
	 * systemEvent 3 means a scrolling text overlay is active (see showTextArea); while systemEvent
	 * is non-zero, keyPressed hands keys to systemEventCtrl instead of the screen. pauseSt
	 * remembers the state to restore after ST_PAUSE.
	 */
	static byte systemEvent = 0, withStatus, pauseSt;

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
	 * Fifteen black colours of rising alpha; drawChangeStatusEffect steps alfIndex through them,
	 * one per frame.
	 */
	static int[] alfCol = { 0x11000000, 0x22000000, 0x33000000, 0x44000000,
			0x55000000, 0x66000000, 0x77000000, 0x88000000, 0x99000000,
			0xaa000000, 0xbb000000, 0xcc000000, 0xdd000000, 0xee000000,
			0xff000000 };

	/**
	 * Set by keyPressed during two rank-0 events; while it is set and engine.showKeyTime is at
	 * most 2, paint resends KEY_5 every frame.
	 */
	public static boolean reKey;

	static byte LoadInfo;

	Bitmap logo;

	byte fangkuaiguoduIndex;
	static int currentVol = 5;
	/**
	 * Counter for the tiled overlay that paint draws after the queue flush; positive values climb
	 * by one per frame, and any other non-zero value is cleared.
	 */
	public byte DeadEff;

	public byte TiShiJifen5;

	static final byte h = 120;
	static int tempTime;
	/**
	 * Touch zones, one row each: x, y, width, height, then one or more gameStatus codes the zone
	 * answers to, with -1 meaning every state. The row number is what HitTouch returns and what
	 * TouchEvent turns into a key. Rows 0 and 1 match the buttons drawYesOrNo draws at (0, 288)
	 * and (407, 288), 73 by 32, but their y is 320, the buttons' bottom edge. Rows 15 and 16 are
	 * the first pause menu item and the first property tab; HitTouch repeats them along the list
	 * and the tabs.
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

	/**
	 * Latest touch point in 480x320 coordinates, written by onTouchEvent.
	 */
	public static int[] getXY = new int[2];

	boolean changeRankToMenu;
	int charIndex, charIndex1, charIndex2, charIndex3, charIndex4,
			charIndex5, charIndex6, charIndex7, charIndex8, charIndex9;
	short daoType;
	int g_pages;
	int g_start;
	int moreGameIndex;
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
	/**
	 * One byte per chapter-select entry, set to 1 when that entry can be entered; saved and loaded
	 * with the rest of the progress.
	 */
	public byte[] RankState = new byte[7];
	/**
	 * Direction the virtual stick currently holds: [0] is 1 for right and -1 for left, [1] is 1
	 * for up and -1 for down, and 0 means none.
	 */
	public int[] _getXY = new int[2];
	/**
	 * Zone hit on finger down; a TouchEvent fires only if finger up hits the same zone.
	 */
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

	/**
	 * Builds the game objects, hooks up the surface and touch listeners, and works out the scale
	 * factors. readDB runs last because it writes into engine and engine.MainRole, which must
	 * exist by then; if a save exists, its progress is loaded straight away.
	 */
	public GCanvas(Context context) throws IOException {
		super(context);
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
		// This view is its own gesture listener; every callback either returns false or does
		// nothing.
		detector = new GestureDetector(this);
		setKeepScreenOn(true);
		setFocusable(true);
		setLongClickable(true);
		setOnTouchListener(this);
		detector.setIsLongpressEnabled(true);
		// Dividing by 1.0F forces float division before the split by the 480-pixel layout width.
		scaleWidthPercent = GMIDlet.screenWidth / 1.0F / 480.0F;
		scaleHeightPercent = GMIDlet.screenHeight / 1.0F / 320.0F;
		readDB();
	}

	/**
	 * Queues one frame of the info pop-up set by setInfo; paint calls it with infoIndex from 1 to
	 * 29. Frames 1 and 29 draw short yellow lines from both edges, 2 and 28 a full-width line, 3
	 * and 27 a 12-pixel black bar between two lines, and frames 4 to 26 the full box with text,
	 * giving an opening, a hold and a reversed closing. Cases 0 and 30 are not reached from paint,
	 * because the counter is bumped before the call and reset at 30.
	 */
	public void DrawInfo() {
		// Height is 20 pixels per line plus a 10-pixel margin: two lines give 50.
		int boxH = info.length * FONT_SIZE + FONT_SIZE / 2;
		// 按 infoIndex 逐步展开/收起提示框
		switch (infoIndex) {
		case 0:
		case 30:
			break;
		case 1:
		case 29:
			Tools.addObject((byte) 3, Map.setOffX - 10, Map.setOffY + SCREEN_HEIGHT
					/ 2, Map.setOffX + 80, Map.setOffY + SCREEN_HEIGHT / 2, 0, 0xfffffc00,
					3000);
			Tools.addObject((byte) 3, Map.setOffX + 480 - 80,
					Map.setOffY + SCREEN_HEIGHT / 2, Map.setOffX + 20 + 480, Map.setOffY + SCREEN_HEIGHT / 2, 0,
					0xfffffc00, 3000);
			break;
		case 2:
		case 28:
			Tools.addObject((byte) 3, Map.setOffX - 10, Map.setOffY + SCREEN_HEIGHT
					/ 2, Map.setOffX + 20 + 480, Map.setOffY + SCREEN_HEIGHT / 2, 0, 0xfffffc00,
					3000);
			break;
		case 3:
		case 27:
			Tools.addObject((byte) 1, Map.setOffX - 10, Map.setOffY + SCREEN_HEIGHT / 2 - 6, 490, 12, true, 0,
					0xff000000, 3000);
			Tools.addObject((byte) 3, Map.setOffX - 10, Map.setOffY + SCREEN_HEIGHT
					/ 2 - 6, Map.setOffX + 20 + 480, Map.setOffY + SCREEN_HEIGHT / 2 - 6, 0,
					0xfffffc00, 3000);
			Tools.addObject((byte) 3, Map.setOffX - 10, Map.setOffY + SCREEN_HEIGHT
					/ 2 + 6, Map.setOffX + 20 + 480, Map.setOffY + SCREEN_HEIGHT / 2 + 6, 0,
					0xfffffc00, 3000);
			break;
		default:
			Tools.addObject((byte) 1, Map.setOffX - 10, Map.setOffY + SCREEN_HEIGHT
					/ 2 - boxH / 2, 510, boxH, true, 0,
					0xff000000, 3000);
			Tools.addObject((byte) 3, Map.setOffX - 10, Map.setOffY + SCREEN_HEIGHT
					/ 2 - boxH / 2, Map.setOffX + 20 + 480, Map.setOffY + SCREEN_HEIGHT / 2
					- boxH / 2, 0, 0xfffffc00, 3000);
			Tools.addObject((byte) 3, Map.setOffX - 10, Map.setOffY + SCREEN_HEIGHT
					/ 2 + boxH / 2, Map.setOffX + 20 + 480, Map.setOffY + SCREEN_HEIGHT / 2
					+ boxH / 2, 0, 0xfffffc00, 3000);
			// Multi-line text steps 20 pixels per line from below the top edge, while a single
			// line sits 10 pixels higher, nearer the box centre. Each line is centred assuming 20
			// pixels per character, so a 5-character line starts at x 190.
			if (info.length > 1) {
				for (int i = 0; i < info.length; i++) {
					Tools.addObject((byte) 4, FONT_SIZE, info[i],
							Map.setOffX + (480 - (info[i].length() * FONT_SIZE)) / 2,
							Map.setOffY + SCREEN_HEIGHT / 2 - boxH / 2 + i * FONT_SIZE
									+ 11 + FONT_SIZE, 0, 0xffffffff, 3001);
				}
			} else if (info.length == 1) {
				Tools.addObject((byte) 4, FONT_SIZE, info[0],
						Map.setOffX + (480 - (info[0].length() * FONT_SIZE)) / 2,
						Map.setOffY + SCREEN_HEIGHT / 2 - boxH / 2 + 11
								+ FONT_SIZE / 2, 0, 0xffffffff, 3001);
			}
			break;
		}
	}


	/**
	 * One frame: scales and clips to the 480x320 layout, advances the shared timers, lets the
	 * current state queue its objects, and flushes the queue with drawAll. The touch controls are
	 * then passed to Tools.drawClipImage with the canvas after that flush.
	 */
	protected void paint(Canvas g2) throws IllegalArgumentException, SecurityException, IllegalAccessException,
			NoSuchFieldException, IOException {
		g2.save();
		// Scales only when the screen differs from 480x320; the draw filter adds anti-aliasing and
		// bitmap filtering (flags 1 and 2) so stretched images are smoothed.
		if (scaleWidthPercent != 1.0F || scaleHeightPercent != 1.0F) {
			g2.scale(scaleWidthPercent, scaleHeightPercent);
			g2.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
		}
		// Everything below is in layout coordinates, and the clip keeps drawing inside the 480x320
		// area.
		g2.clipRect(0, 0, 480, 320);
		gameTime++;
		Engine.drawScreenFlash();
		// 过渡效果结束后切换到下一状态
		if (isSkip && drawChangeStatusEffect()) {
			gameStatus = nextStatus;
			isSkip = false;
			alfIndex = 0;
		}
		// Chapter-select entry 0 is marked enterable as soon as gameRank reaches 1.
		if (Engine.gameRank >= 1) {
			RankState[0] = 1;
		}
		// The info pop-up runs for 29 frames, then isInfo clears.
		if (isInfo) {
			if (++infoIndex < 30) {
				DrawInfo();
			} else {
				infoIndex = 0;
				isInfo = false;
			}
		}
		// The talk timer counts down only while no talk is open; the touch controls below stay
		// hidden until it reaches 0.
		if (!engine.talkIsOpen && engine.TalkTime > 0) {
			engine.TalkTime--;
		}
		// Once showKeyTime passes 2, the repeat stops and the flag clears.
		if (engine.showKeyTime <= 2 && reKey) {
			keyPressed(KEY_5);
		} else {
			reKey = false;
		}
		switch (gameStatus) {
			case ST_SP:
				drawSP(g2, paint);
				break;
			case ST_CP:
				drawCP(g2, paint);
				break;
			case ST_ISSOUND:
				drawSound(g2, paint);
				break;
			case ST_OPEN:
				drawOpen(g2, paint);
				break;
			case ST_MENU:
				DrawMenu(g2, paint);
				break;
			case ST_MIDMENU:
				DrawMidMenu(g2, paint);
				break;
			case ST_SETUP:
				DrawSetup(g2, paint);
				break;
			case ST_HELP:
				DrawHelp(g2, paint, HelpText);
				break;
			case ST_ABOUT:
				DrawHelp(g2, paint, AboutText);
				break;
			case ST_PLAY:
				// Game logic stops while Message.isrun is set, but the scene is still drawn.
				if (!Message.isrun) {
					engine.RunGame(g2);
				}
				engine.DrawGame(g2, paint);
				break;
			case ST_PAUSE:
				pauseDraw(g2, paint);
				break;
			case ST_SAVE:
				DrawSave(g2, paint);
				break;
			// Steps the counter each frame and hands over to Engine.sourceManager with SM_TYPE
			// once loading is flagged complete.
			case ST_LOADNEXT:
				drawLoad(Map.setOffX, Map.setOffY);
				if (Engine.loadCompleted) {
					Engine.sourceManager(SM_TYPE);
				}
				break;
			case ST_LOAD:
				DrawLoad(g2, paint);
				break;
			// Each overlay state below redraws its background screen first. It then queues two
			// nested rectangles (outer frame and inner fill) at layer 2000 and the prompt at 2001,
			// so the prompt sorts above them. The two key labels go in the bottom-left and
			// bottom-right corners, which KEY_LS and KEY_RS answer to in keyPressed.
			case ST_ISNEWGAME:
				drawCleanScreen(g2, -16777216, paint);
				DrawMenu(g2, paint);
				Tools.addObject((byte) 1, Map.setOffX, Map.setOffY + 320 - 80, 480, 80, true, 0, -16754504, 2000);
				Tools.addObject((byte) 1, Map.setOffX + 2, Map.setOffY + 320 - 77, 476, 76, true, 0, -16250872, 2000);
				Tools.addObject((byte) 4, 20,
						"\u5f00\u542f\u65b0\u6e38\u620f\u4f1a\u8986\u76d6\u4e4b\u524d\u5b58\u6863\u3002\u662f\u5426\u7ee7\u7eed\uff1f",
						Map.setOffX + 6 + 50, Map.setOffY + 246 + 20, 0, -3739591, 2001);
				Tools.addObject((byte) 4, 20, "\u786e\u5b9a", Map.setOffX + 4, Map.setOffY + 320 - 2 - 20, 0, -1118482,
						2000);
				Tools.addObject((byte) 4, 20, "\u8fd4\u56de", Map.setOffX + 480 - 4 - 40, Map.setOffY + 320 - 2 - 20, 0,
						-1118482, 2000);
				break;
			case ST_MOREGAME:
				moreGameDraw(g2, paint, Map.setOffX, Map.setOffY);
				break;
			case ST_QUIT:
				drawQuit(g2, paint);
				break;
			case ST_STARTINFO:
				DrawStartInfo(g2, paint);
				break;
			case ST_OPENEFT:
				DrawStartEff(g2, paint);
				break;
			// The counter climbs to a cap of 30, and keyPressed ignores this screen until it
			// passes 10, so about ten frames pass before a key is accepted.
			case ST_BUYSHUANGBEIJINYAN:
				index++;
				if (index > 30) {
					index = 30;
				}
				engine.DrawGame(g2, paint);
				Tools.addObject((byte) 1, Map.setOffX, Map.setOffY + 320 - 90, 480, 110, true, 0, -16754504, 2000);
				Tools.addObject((byte) 1, Map.setOffX + 2, Map.setOffY + 320 - 87, 476, 106, true, 0, -16250872, 2000);
				Tools.addObject((byte) 4, 20, "", Map.setOffX + 10, Map.setOffY + 236, 0, -3739591, 2001);
				Tools.addObject((byte) 4, 20,
						"\u5347\u7ea7\u6162\uff1f\u538b\u529b\u5927\uff1f\u53cc\u500d\u7ecf\u9a8c\u8ba9\u4f60\u83b7\u5f97\u7684\u7ecf\u9a8c\u52a0\u500d\uff0c\u7b49",
						Map.setOffX + 10, Map.setOffY + 259, 0, -65536, 2001);
				Tools.addObject((byte) 4, 20, "\u7ea7\u63d0\u5347\u98de\u5feb\u3002\u662f\u5426\u9700\u8981\uff1f",
						Map.setOffX + 10, Map.setOffY + 281, 0, -3739591, 2001);
				Tools.addObject((byte) 4, 20, "\u786e\u5b9a", Map.setOffX + 4, Map.setOffY + 320 - 2 - 20, 0, -1118482,
						2000);
				Tools.addObject((byte) 4, 20, "\u8fd4\u56de", Map.setOffX + 480 - 4 - 40, Map.setOffY + 320 - 2 - 20, 0,
						-1118482, 2000);
				break;
			// drawAll runs here as well as at the end of paint, so the game scene queued so far is
			// flushed first. The tiled overlay and the buttons queued after it therefore draw over
			// the whole scene, whatever their layers.
			case ST_DEAD:
				engine.DrawGame(g2, paint);
				drawAll(g2);
				// DeadEff is cleared every frame here, so the after-flush overlay in paint does
				// not run on this screen.
				DeadEff = 0;
				bitmapShow(11);
				Tools.addObject(129, Map.setOffX + 240, Map.setOffY + 160, 4, (byte) 0, 1);
				drawYesOrNo(true, true, 2000);
				index++;
				if (index > 10) {
					index = 10;
				}
				break;
			case ST_BUYDAONAIJIU:
				index++;
				if (index > 30) {
					index = 30;
				}
				engine.DrawGame(g2, paint);
				Tools.addObject((byte) 1, Map.setOffX, Map.setOffY + 320 - 110, 480, 110, true, 0, -16754504, 2000);
				Tools.addObject((byte) 1, Map.setOffX + 2, Map.setOffY + 320 - 107, 476, 106, true, 0, -16250872, 2000);
				Tools.addObject((byte) 4, 20,
						"\u7537\u4eba\u9700\u8981\u6301\u4e45\uff01\u5168\u90e8\u6b66\u5668\u8010\u4e45\u503c\u6062\u590d\u5230\u8010\u4e45\u4e0a\u9650\u8ba9\u4f60",
						Map.setOffX + 10, Map.setOffY + 320 - 106 + 20, 0, -3739591, 2001);
				Tools.addObject((byte) 4, 20, "\u7684\u795e\u5668\u66f4\u6301\u4e45\uff01", Map.setOffX + 240 - 80,
						Map.setOffY + 320 - 106 + 60, 0, -3739591, 2001);
				Tools.addObject((byte) 4, 20, "\u786e\u5b9a", Map.setOffX + 4, Map.setOffY + 320 - 2 - 20, 0, -1118482,
						2000);
				Tools.addObject((byte) 4, 20, "\u8fd4\u56de", Map.setOffX + 480 - 4 - 40, Map.setOffY + 320 - 2 - 20, 0,
						-1118482, 2000);
				break;
			case ST_BUYYAOPIN:
				index++;
				if (index > 30) {
					index = 30;
				}
				engine.DrawGame(g2, paint);
				Tools.addObject((byte) 1, Map.setOffX, Map.setOffY + 320 - 110, 480, 110, true, 0, -16754504, 2000);
				Tools.addObject((byte) 1, Map.setOffX + 2, Map.setOffY + 320 - 107, 476, 106, true, 0, -16250872, 2000);
				Tools.addObject((byte) 4, 20,
						"50\u74f6\u751f\u547d\u836f\u5242\u548c20\u74f6\u84dd\uff01\u77ac\u95f4\u6ee1\u8840\u6ee1\u84dd",
						Map.setOffX + 20, Map.setOffY + 320 - 106 + 20, 0, -3739591, 2001);
				Tools.addObject((byte) 4, 20, "\u7545\u4eab\u6218\u6597\u4f53\u9a8c\uff01", Map.setOffX + 20,
						Map.setOffY + 320 - 106 + 40, 0, -3739591, 2001);
				Tools.addObject((byte) 4, 20, "\u786e\u5b9a", Map.setOffX + 4, Map.setOffY + 320 - 2 - 20, 0, -1118482,
						2000);
				Tools.addObject((byte) 4, 20, "\u8fd4\u56de", Map.setOffX + 480 - 4 - 40, Map.setOffY + 320 - 2 - 20, 0,
						-1118482, 2000);
				break;
			case ST_BUYNUQIZHIYUAN:
				index++;
				if (index > 30) {
					index = 30;
				}
				engine.DrawGame(g2, paint);
				Tools.addObject((byte) 1, Map.setOffX, Map.setOffY + 320 - 110, 480, 110, true, 0, -16754504, 2000);
				Tools.addObject((byte) 1, Map.setOffX + 2, Map.setOffY + 320 - 107, 476, 106, true, 0, -16250872, 2000);
				Tools.addObject((byte) 4, 20,
						"\u8d85\u5feb\u6062\u590d\u901f\u5ea6\uff0c\u4ece\u6b64\u5fc5\u6740\u65e0\u9650\u653e\uff01\uff15\u500d\u6062",
						Map.setOffX + 15 + 60, Map.setOffY + 320 - 106 + 20, 0, -3739591, 2001);
				Tools.addObject((byte) 4, 20, "\u590d\u901f\u5ea6\uff0c\u60f3\u653e\u5c31\u653e\uff01",
						Map.setOffX + 15 + 60, Map.setOffY + 320 - 106 + 40, 0, -3739591, 2001);
				Tools.addObject((byte) 4, 20, "\u786e\u5b9a", Map.setOffX + 4, Map.setOffY + 320 - 2 - 20, 0, -1118482,
						2000);
				Tools.addObject((byte) 4, 20, "\u8fd4\u56de", Map.setOffX + 480 - 4 - 40, Map.setOffY + 320 - 2 - 20, 0,
						-1118482, 2000);
				break;
			case ST_PASSEFT:
				drawPassEffect(g2, paint);
				break;
			case ST_BUYCHE:
				DrawBuyChe(g2, paint);
				break;
			case ST_BUYDAO:
				DrawBuyDao(g2, paint);
				break;
			case ST_PROPMENU:
				DrawPropMenu(g2, paint);
				break;
			// DrawMidMenu is the backdrop, with index forced each frame to the row that opens this
			// prompt: 3 here and 4 for ST_ISTOMENU, matching MidMenuKeypress.
			case ST_ISCHANGERANK:
				index = 3;
				DrawMidMenu(g2, paint);
				Tools.addObject((byte) 1, Map.setOffX, Map.setOffY + 320 - 100, 480, 100, true, 0, -16754504, 2000);
				Tools.addObject((byte) 1, Map.setOffX + 2, Map.setOffY + 320 - 97, 476, 96, true, 0, -16250872, 2000);
				Tools.addObject((byte) 4, 20,
						"\u8fdb\u5165\u6e38\u620f\u5173\u5361\u5c06\u65e0\u6cd5\u8fd4\u56de\u7ee7\u7eed\u6e38\u620f\u3002\u786e\u5b9a\u8fdb\u5165\u5417\uff1f",
						Map.setOffX + 1 + 20, Map.setOffY + 226 + 20, 0, -3739591, 2001);
				Tools.addObject((byte) 4, 20, "\u786e\u5b9a", Map.setOffX + 4, Map.setOffY + 320 - 2 - 20, 0, -1118482,
						2000);
				Tools.addObject((byte) 4, 20, "\u8fd4\u56de", Map.setOffX + 480 - 4 - 40, Map.setOffY + 320 - 2 - 20, 0,
						-1118482, 2000);
				break;
			case ST_ISTOMENU:
				drawCleanScreen(g2, -16777216, paint);
				index = 4;
				DrawMidMenu(g2, paint);
				Tools.addObject((byte) 1, Map.setOffX, Map.setOffY + 320 - 70, 480, 70, true, 0, -16754504, 2000);
				Tools.addObject((byte) 1, Map.setOffX + 2, Map.setOffY + 320 - 67, 476, 66, true, 0, -16250872, 2000);
				Tools.addObject((byte) 4, 20, "\u662f\u5426\u8fd4\u56de\u4e3b\u83dc\u5355\uff1f",
						Map.setOffX + 240 - 80, Map.setOffY + 258 + 20, 0, -3739591, 2001);
				Tools.addObject((byte) 4, 20, "\u786e\u5b9a", Map.setOffX + 4, Map.setOffY + 320 - 2 - 20, 0, -1118482,
						2000);
				Tools.addObject((byte) 4, 20, "\u8fd4\u56de", Map.setOffX + 480 - 4 - 40, Map.setOffY + 320 - 2 - 20, 0,
						-1118482, 2000);
				break;
			case ST_CHANGERANK:
				DrawChangeRank(g2, paint);
				break;
			case ST_PASSGAME:
				DrawPassGame(g2, paint);
				break;
			case ST_ISTOSHANGCHEN:
				engine.DrawGame(g2, paint);
				Tools.addObject((byte) 1, Map.setOffX, Map.setOffY + 320 - 80, 480, 80, true, 0, -16754504, 2000);
				Tools.addObject((byte) 1, Map.setOffX + 2, Map.setOffY + 320 - 77, 476, 76, true, 0, -16250872, 2000);
				Tools.addObject((byte) 4, 20,
						"\u5373\u5c06\u9047\u4e0a\u5f3a\u529bBOSS!\u662f\u5426\u5f3a\u5316\u81ea\u5df1\u80fd\u529b\uff1f",
						Map.setOffX + 60, Map.setOffY + 244 + 20, 0, -3739591, 2001);
				Tools.addObject((byte) 4, 20, "\u786e\u5b9a", Map.setOffX + 4, Map.setOffY + 320 - 2 - 20, 0, -1118482,
						2000);
				Tools.addObject((byte) 4, 20, "\u8fd4\u56de", Map.setOffX + 480 - 4 - 40, Map.setOffY + 320 - 2 - 20, 0,
						-1118482, 2000);
				break;
			case ST_PP:
				msg.paint(g2, Map.setOffX, Map.setOffY, 21);
				break;
			default:
				break;
		}
		// Paused frames skip the text overlay.
		if (gameStatus != ST_PAUSE) {
			systemEventDraw(g2, paint);
		}
		drawAll(g2);
		// Any non-zero value draws the tiled image 130 grid at layer 11, and all three cases are
		// the same. Positive values climb by one per frame until the byte wraps past 127 to a
		// negative value, which the next frame clears to 0.
		if (DeadEff != 0) {
			switch (DeadEff) {
				case 1:
					bitmapShow(11);
					break;
				case 2:
					bitmapShow(11);
					break;
				default:
					bitmapShow(11);
					break;
			}
			if (DeadEff > 0) {
				DeadEff++;
			} else {
				DeadEff = 0;
			}
		}
		// 游戏中绘制触屏按键
		if (isKey && gameStatus == ST_PLAY && engine.TalkTime == 0 && systemEvent == 0) {
			// Shown only during play, with no talk running and no text overlay. Draws the stick
			// base at (62, 210) with its knob offset by touch_keyX/Y, three buttons at x 190, 274
			// and 358, and three more on the right edge.
			int dx = 20;
			Tools.drawClipImage(g2, 25, 62, 210, 0, 0, Tools.getImage(25).getWidth(), Tools.getImage(25).getHeight(), 4,
					0, -1);
			Tools.drawClipImage(g2, 185, touch_keyX + 62, touch_keyY + 210, 0, 0, Tools.getImage(185).getWidth(),
					Tools.getImage(185).getHeight(), 4, 0, -1);
			Tools.drawClipImage(g2, 27, 250 - dx * 3, 255, 0, 0, 42, 43, 4, 0, -1);
			Tools.drawClipImage(g2, 27, 314 - dx * 2, 255, 42, 0, 42, 43, 4, 0, -1);
			Tools.drawClipImage(g2, 27, 378 - dx, 255, 84, 0, 42, 43, 4, 0, -1);
			Tools.drawClipImage(g2, 26, 440, 245, 0, 0, 52, 53, 4, 0, -1);
			Tools.drawClipImage(g2, 27, 395, 189, 126, 0, 42, 43, 4, 0, -1);
			Tools.drawClipImage(g2, 27, 450, 150, 168, 0, 42, 43, 4, 0, -1);
			// Outside rank 0, the first two buttons get a highlight record every fourth frame;
			// each lasts 20 frames, so about five overlap per button.
			if (gameTime % 4 == 0 && Engine.gameRank != 0) {
				AddVjie(24, 190, 255, 53, 51, 29, 42, 43, 0, 0, 0, 0);
				AddVjie(24, 274, 255, 53, 51, 29, 42, 43, 53, 0, 42, 0);
			}
			drawVjie(g2);
		}
		g2.restore();
	}

	/**
	 * Draws each highlight record and ages it: the base image shows for all 20 frames of its life,
	 * and the second image only on frames 11 to 19. Walking backwards lets removeElementAt drop an
	 * entry without skipping the next one.
	 */
	public void drawVjie(Canvas g) {
		for (int i = Vjie.size() - 1; i >= 0; i--) {
			int[] temp = (int[]) Vjie.elementAt(i);
			Tools.drawClipImage(g, temp[0], temp[1], temp[2], temp[9], temp[10], temp[3], temp[4], 4, 0, -1);
			// temp[5] is the age; the increment and test come after the base image is drawn, so
			// the record is removed on the frame its age reaches 20.
			if (++temp[5] < 20) {
				if (temp[5] > 10) {
					Tools.drawClipImage(g, temp[6], temp[1], temp[2], temp[11], temp[12], temp[7], temp[8], 4, 0, -1);
				}
			} else {
				Vjie.removeElementAt(i);
			}
		}
	}

	// 数组: 图0, x, y, 宽0, 高0, 计时, 图1, 宽1, 高1, 裁x0, 裁y0, 裁x1, 裁y1
	public void AddVjie(int img0, int x, int y, int clipx0, int clipy0, int img1, int clipx1, int clipy1, int x0,
			int y0, int cx, int cy) {
		// drawVjie uses clipx0/clipy0 as the base image's width and height and x0/y0 as its source
		// offset; clipx1/clipy1 and cx/cy play the same roles for img1. The age slot starts at 0.
		int[] entry = {img0, x, y, clipx0, clipy0, 0, img1, clipx1, clipy1, x0, y0, cx, cy};
		Vjie.addElement(entry);
	}

	/**
	 * Queues the confirm and back buttons in the bottom corners at the given layer, in the same
	 * positions as the two-argument overload, which uses layer 1.
	 */
	public void drawYesOrNo(boolean drawLeft, boolean drawRight, int lev) {
		if (drawLeft) {
			drawButton(0, Map.setOffX, Map.setOffY + 320 - 32, lev);
		}
		if (drawRight) {
			drawButton(1, Map.setOffX + 480 - 73, Map.setOffY + 320 - 32, lev);
		}
	}

	/**
	 * Tiles image 130 over the screen in a 4 by 2 grid of 120 by 160 cells at the given layer.
	 */
	public void bitmapShow(int lev) {
		Tools.addObject(130, Map.setOffX + 0, Map.setOffY + 0, 0, (byte) 0, lev);
		Tools.addObject(130, Map.setOffX + 120, Map.setOffY + 0, 0, (byte) 0, lev);
		Tools.addObject(130, Map.setOffX + 0, Map.setOffY + 160, 0, (byte) 0, lev);
		Tools.addObject(130, Map.setOffX + 120, Map.setOffY + 160, 0, (byte) 0, lev);
		Tools.addObject(130, Map.setOffX + 240, Map.setOffY + 0, 0, (byte) 0, lev);
		Tools.addObject(130, Map.setOffX + 360, Map.setOffY + 0, 0, (byte) 0, lev);
		Tools.addObject(130, Map.setOffX + 240, Map.setOffY + 160, 0, (byte) 0, lev);
		Tools.addObject(130, Map.setOffX + 360, Map.setOffY + 160, 0, (byte) 0, lev);
	}

	/**
	 * Confirmation overlay over the game scene; keyPressed writes the save on KEY_LS, KEY_OK or
	 * KEY_5, and moves on to ST_ISTOSHANGCHEN either way.
	 */
	public void DrawSave(Canvas g, Paint p) {
		engine.DrawGame(g, p);
		Tools.addObject((byte) 1, Map.setOffX, Map.setOffY + 320 - 70, 480, 70, true, 0, -16754504, 2000);
		Tools.addObject((byte) 1, Map.setOffX + 2, Map.setOffY + 320 - 67, 476, 66, true, 0, -16250872, 2000);
		Tools.addObject((byte) 4, 20, "\u662f\u5426\u4fdd\u5b58\u6e38\u620f\u8fdb\u5ea6\uff1f", Map.setOffX + 150,
				Map.setOffY + 258 + 20, 0, -3739591, 2001);
		Tools.addObject((byte) 4, 20, "\u786e\u5b9a", Map.setOffX + 4, Map.setOffY + 320 - 2 - 20, 0, -1118482, 2000);
		Tools.addObject((byte) 4, 20, "\u8fd4\u56de", Map.setOffX + 480 - 4 - 40, Map.setOffY + 320 - 2 - 20, 0,
				-1118482, 2000);
	}

	/**
	 * The backdrop depends on lastStatus. From ST_PLAY it is the running game with a blinking
	 * prompt spelled in glyph images; otherwise it is the shop page of DrawPropMenu with item 0
	 * selected. The counter climbs to a cap of 100, and keyPressed waits for it to pass 10.
	 */
	public void DrawBuyDao(Canvas g, Paint p) {
		if (lastStatus == ST_PLAY) {
			engine.DrawGame(g, p);
			// gameTime % 3 != 0 shows the prompt two frames out of three, which makes it blink.
			if (gameTime % 3 != 0) {
				drawImgChar("\u70b9\u51fb\u786e\u8ba4\u88c5\u5907", Map.setOffX + 207, Map.setOffY + 320 - 3, 3000);
			}
		} else {
			index = 3;
			propIndex = 0;
			DrawPropMenu(g, p);
		}
		Tools.addObject((byte) 1, Map.setOffX, Map.setOffY + 320 - 110, 480, 110, true, 0, -16754504, 2000);
		Tools.addObject((byte) 1, Map.setOffX + 2, Map.setOffY + 320 - 107, 476, 106, true, 0, -16250872, 2000);
		Tools.addObject((byte) 4, 20,
				"\u795e\u5668\uff01\u8d85\u70ab\u7684\u9020\u578b\uff01\u8d85\u5f3a\u7684\u653b\u51fb\uff01\u4e00\u52b3\u6c38",
				Map.setOffX + 20 + 40, Map.setOffY + 216 + 20, 0, -3739591, 2001);
		Tools.addObject((byte) 4, 20, "\u9038\uff0c\u901a\u5173\u5fc5\u5907\uff01", Map.setOffX + 20 + 40,
				Map.setOffY + 216 + 40, 0, -3739591, 2001);
		Tools.addObject((byte) 4, 20, "\u786e\u5b9a", Map.setOffX + 4, Map.setOffY + 320 - 2 - 20, 0, -1118482, 2000);
		Tools.addObject((byte) 4, 20, "\u8fd4\u56de", Map.setOffX + 480 - 4 - 40, Map.setOffY + 320 - 2 - 20, 0,
				-1118482, 2000);
		index++;
		if (index > 100) {
			index = 100;
		}
	}
	/**
	 * Same layout as DrawBuyDao, but the non-play backdrop is the shop page with item 2 selected.
	 * Message.PAY3 chooses between a pulsing prompt with the shorter text and the longer text
	 * without a prompt.
	 */
	public void DrawBuyChe(Canvas g, Paint p) {
		byte imginfo[] = { 53, 57, 53 };
		if(lastStatus==ST_PLAY){
		engine.DrawGame(g,p);
		if(Message.PAY3){
			// Alternating cyan shades every third frame make the prompt pulse.
			if(gameTime%3 !=0){
			Tools.addObject((byte)4,20, "点击确定装备", Map.setOffX+240-60, Map.setOffY+320-1-20, 0, 0xff00ffff, 3000);
			}else{
				Tools.addObject((byte)4,20, "点击确定装备", Map.setOffX+240-60, Map.setOffY+320-1-20, 0, 0xff007777, 3000);
				
			}
		}
		}
		else {
			index=3;
	        propIndex=2;
			DrawPropMenu(g,p);
		}
		Tools.addObject((byte)1, Map.setOffX, Map.setOffY+320-90, 480, 90, true, 0, 0xff0058b8,2000);
		Tools.addObject((byte)1, Map.setOffX+2, Map.setOffY+320-87, 480-4, 86, true, 0, 0xff080808,2000);
		if(Message.PAY3){
		String str1="一辆好的座驾，可以体现男儿豪情！超爽的攻击让你体验秒杀的快感！";
		// charIndex7 cycles 0 to 29 and charIndex8 0 to 69, and each value divided by 14 goes to
		// DrawString_GB; PropMenuKeyPress clears both counters.
		if (charIndex7 < 30) {
			Tools.DrawString_GB(str1, Map.setOffX+240-220, Map.setOffY+320-86+20, 480-40, 70, charIndex7 / 14, 0x000000, 0xffc6f039,2001);
			charIndex7++;
		} else
			charIndex7 = 0;
		}else{
			String str1="一辆好的座驾，可以体现男儿豪情！超爽的攻击让你体验秒杀的快感！快去购买战车吧！";
			if (charIndex8 < 70) {
				Tools.DrawString_GB(str1, Map.setOffX+240-100, Map.setOffY+320-86+20, 480-40-240, 70, charIndex8 / 14, 0x000000, 0xffc6f039,2001);
				charIndex8++;
			} else
				charIndex8 = 0;
		}
		Tools.addObject((byte)4,20, "确定", Map.setOffX+2, Map.setOffY+320-1-20, 0, 0xffeeeeee, 2000);
		Tools.addObject((byte)4,20, "返回", Map.setOffX+480-2-40, Map.setOffY+320-1-20, 0, 0xffeeeeee, 2000);
		index++;
		if(index>100)
		index=100;
	}
	
	/**
	 * Spells text with glyph images: each character found in imgName draws the matching imgId
	 * image anchored at its left-bottom, and x advances by that image's width. Characters not in
	 * the table are skipped without moving x, so only the twelve known glyphs can appear.
	 */
	void drawImgChar(String text, int x, int y, int lev){
		for (int i = 0; i < text.length(); i++) {
			for (int j = 0; j < CHARLEN; j++) {
				if (imgName[j].charAt(0) == text.charAt(i)) {
					Tools.addObject(imgId[j], x, y, Tools.LEFT_BOTTOM, (byte) 0, lev);
					x += Tools.getImage(imgId[j]).getWidth();
				}
			}
		}
	}
	/**
	 * Draws the four-tab menu: index picks the page (0 level, 1 weapons, 2 vehicle, 3 shop) and
	 * propIndex picks the row on pages 1 and 3. Buy screens also call this as a backdrop, so the
	 * two buttons are added only while gameStatus is ST_PROPMENU.
	 */
	public void DrawPropMenu(Canvas g, Paint p){
		// Glyph table handed to Tools.drawnum, ten groups of four numbers; DrawHelp builds the
		// same values entry by entry.
		int[] NumData = new int[] { 7, 0, 7, 9, 14, 0, 7, 9, 21, 0, 7, 9, 28, 0, 7, 9,
				35, 0, 7, 9, 42, 0, 7, 9, 49, 0, 7, 9, 56, 0, 7, 9, 63, 0, 7, 9,
				70, 0, 7, 9 };
		drawCleanScreen(g, 0xff000000, p);
		DrawSystemBg();
		int i;
		String str;
		// Values above 3 fall back to the shop page.
		if(index>3)
			index=3;
		// Tabs are 48 pixels apart. The selected tab uses image 8 and sits 3 pixels higher than
		// the others, which use image 7; the tab labels are 15-pixel rows of image 188.
		for(i=0;i<4;i++){
			if(index==i){
				Tools.addObject(8,Map.setOffX+46+i*48, Map.setOffY+94-35, 0, (byte)0, 1);
			}else
				Tools.addObject(7,Map.setOffX+46+i*48, Map.setOffY+97-35, 0, (byte)0, 1);
			Tools.addObject(188, Map.setOffX+55+i*48, Map.setOffY+99-35, 0, i*15, 29, 15, 0, (byte)0, 2);
		}
		switch(index){
		case 0:
			Tools.addObject(191, Map.setOffX+60, Map.setOffY+128, 0, (byte)0, 1);
			charIndex1 = 0; 
			charIndex2 = 0; 
			charIndex3 = 0; 
			charIndex4 = 0; 
			charIndex5 = 0; 
			charIndex6 = 0;
			Tools.addObject((byte)4,20, "格斗之王", Map.setOffX+170, Map.setOffY+112,0, 0xffffff00, 2);
			Tools.addObject((byte)4,20, "斯特鲁", Map.setOffX+170, Map.setOffY+135,0, 0xffffff00, 2);
			String strLvlup = "按确认键升级";
			String attrInfo[] = { "等级：", "积分：", "生命：", "怒气：", "攻击：", "暴击：" };
			for ( i = 0; i < 6; i++)
				Tools.addObject(205, Map.setOffX+170+i/3*(98-12), Map.setOffY+190+i%3*24, 0, i*14, 28, 14, 0, (byte)0, 2);
			Tools.drawnum(161, engine.MainRole.level, Map.setOffX+249, Map.setOffY+196, NumData, 0, 1, 6, 3);
			Tools.drawnum(161, engine.MainRole.maxrage, Map.setOffX+346, Map.setOffY+196, NumData, 0, 1, 6, 3);
			Tools.addObject(161, Map.setOffX+318, Map.setOffY+196, 0, 0, 7, 9, 0, (byte)0, 3);
			Tools.drawnum(161, engine.MainRole.rage, Map.setOffX+319, Map.setOffY+196, NumData, 0, 1, 6, 3);
			Tools.drawnum(161, engine.Jifen, Map.setOffX+249, Map.setOffY+220, NumData, 0, 1, 6, 3);
			// The attack shown adds the equipped weapon's bonus and triples the sum when
			// Message.PAY5 is set: a base of 20 with a bonus of 10 shows 90.
			Tools.drawnum(161, (engine.MainRole.attackpow + Role.RoleDaoProp[Engine.RoleWeaponID][0])*(Message.PAY5?3:1), Map.setOffX+346, Map.setOffY+220, NumData, 0, 1, 6, 3);
			Tools.drawnum(161, engine.MainRole.hp, Map.setOffX+249, Map.setOffY+244, NumData, 0, 1, 6, 3);
			Tools.drawnum(161, engine.MainRole.baoji + Role.RoleDaoProp[Engine.RoleWeaponID][1], Map.setOffX+346, Map.setOffY+244, NumData, 0, 1, 6, 3);
			if(gameTime%3 == 0){
				drawImgChar(strLvlup, Map.setOffX+207, Map.setOffY+320-10, 3);
			}
			break;
		case 1:
			String strName[]=new String[4];
			String strDaoProp[]=new String[3];
			String strEquip = "按确认键装备";
			strName[0] = "复仇烈焰"; 
			strName[1] = "冰怒寒霜"; 
			strName[2] = "魔宗秘刃"; 
			strName[3] = "毁灭之刃";
			// The list shows columns 0 and 1 of Role.RoleDaoProp, and then Role.DaoNaiJiu over
			// column 2; weapon 0 shows fixed text instead of the last pair.
			strDaoProp[0] =  "攻击:"+Role.RoleDaoProp[propIndex][0];
			strDaoProp[1] =  "暴击:"+Role.RoleDaoProp[propIndex][1];
			if(propIndex==0){
				strDaoProp[2] = "耐久:无限";
			}else{
				strDaoProp[2] =  "耐久:"+Role.DaoNaiJiu[propIndex]+"/"+Role.RoleDaoProp[propIndex][2];
			}
			// Weapon rows are 44 pixels apart, and image 197 holds a 27-pixel selected frame above
			// the plain one. The selected weapon also gets its large picture (image 190, 194, 195
			// or 196).
			for(i=0;i<4;i++){
				if(propIndex==i){
					Tools.addObject(197, Map.setOffX+60, Map.setOffY+97+i*44, 0, 0, 100, 27, 0, (byte)0, 3);
					int dy = 20;
					switch(i){
					case 0:
						Tools.addObject(190, Map.setOffX+170, Map.setOffY+80+dy, 0, (byte)0, 2);
						break;
					case 1:
						Tools.addObject(194, Map.setOffX+170, Map.setOffY+80+dy, 0, (byte)0, 2);
						break;
					case 2:
						Tools.addObject(195, Map.setOffX+170, Map.setOffY+80+dy, 0, (byte)0, 2);
						break;
					case 3:
						Tools.addObject(196, Map.setOffX+170, Map.setOffY+80+dy, 0, (byte)0, 2);
						break;
					}
				}else{
					Tools.addObject(197, Map.setOffX+60, Map.setOffY+97+i*44, 0, 27, 100, 27, 0, (byte)0, 3);
				}
				int color = 0xffc6f039;
				if(Engine.RoleWeaponID==i){
					// equipped weapon gets a dark shadow under its name
					Tools.addObject((byte)4,20, strName[i], Map.setOffX+60+10, Map.setOffY+97+2+i*44+20, 0, 0xff000000, 3);
					Tools.addObject((byte)4,20, strName[i], Map.setOffX+60+10, Map.setOffY+97+1+i*44+20, 0, color, 3);
				}else{
					Tools.addObject((byte)4,20, strName[i], Map.setOffX+60+10, Map.setOffY+97+1+i*44+20, 0, color, 3);
				}
			}
			if(gameTime%3 == 0){
				drawImgChar(strEquip, Map.setOffX+207, Map.setOffY+320-10, 3);
			}
			Tools.addObject((byte)4,20, strDaoProp[0], Map.setOffX+240, Map.setOffY+110,0, 0xffec0808, 2);
			Tools.addObject((byte)4,20, strDaoProp[1], Map.setOffX+240, Map.setOffY+110+20,0, 0xffec0808, 2);
			switch(propIndex){
			case 0:
				str = "烈焰王子所锻造的武器！吸吮了敌人的鲜血之后便有了烈焰的花纹。";
				break;
			case 1:
				str = "古老的冰龙被赶到世界之角后，用尽所有的力量打造出这把威力极大的武器。";
				break;
			case 2:
				str = "神秘的魔宗在九幽之地锻造的禁忌魔器，企图用它血染大地。";
				break;
			case 3:
				str = "神亲自打造的毁灭之刃，任何灵魂在面对它的时候都会颤抖！";
				break;
			default:
				str = "";
				break;
			}
			// The description wraps every 13 characters at 23 pixels per line: a 30-character text
			// gives lines of 13, 13 and 4.
			int len = str.length();
			if(len>0){
				for(i=0;i<len;i++){
					if((i%13)==0){
						Tools.addObject((byte)4,20, str.substring(i,(i+13>len?len:i+13)), Map.setOffX+180-14, Map.setOffY+180+(i/13)*23, 0, 0xffc6f039, 2);
					}
				}
			}
			break;
		case 2:
			strEquip = "按确认键装备";
			// The vehicle sprite animates through frames 0, 1, 2, 1 by gameTime % 4, each frame
			// shifted by its own x offset.
			byte[] carFrame = new byte[]{0,1,2,1};
			byte[] carOffX = new byte[]{0,-6,-19,-6};
			byte[] carOffY = new byte[]{51,51,51,51};
			int dx = -57;
			int dy = -20;
			Tools.addObject(11, Map.setOffX+240-72, Map.setOffY+100,0,(byte)0,2000);
			Tools.addObject(11, Map.setOffX+240+72, Map.setOffY+100,6,(byte)1,2000);
			Tools.DrawFrame_B_JAVA(114, gameRole.DfqMotoFrame, gameRole.DfqMotoClip,
					(short)(Map.setOffX+70+178+carOffX[gameTime%4]+dx),
					(short)(Map.setOffY+182-carOffY[gameTime%4]+dy), carFrame[gameTime%4], 0, 2001);
			Tools.addObject(172, Map.setOffX+80+178+dx, Map.setOffY+174+dy, 0, 0, 27, 11, 0, (byte)0, 2001);
			Tools.addObject(172, Map.setOffX+80+27+178+dx, Map.setOffY+174+dy, 9, 0, 18, 11, 0, (byte)0, 2001);
			Tools.addObject(172, Map.setOffX+80+27+18+178+dx, Map.setOffY+174+dy, 9, 0, 18, 11, 0, (byte)0, 2001);
			Tools.addObject(172, Map.setOffX+80+27+18*2+178+dx, Map.setOffY+174+dy, 15, 0, 22, 11, 0, (byte)0, 2001);
			str = "一辆好的座驾，可以体现男儿豪情！超爽的攻击让你体验秒杀的快感！";
			len = str.length();
			if(len>0){
				for(i=0;i<len;i++){
					if((i%18)==0){
						Tools.addObject((byte)4,20, str.substring(i,(i+18>len?len:i+18)), Map.setOffX+60, Map.setOffY+215+(i/18)*23, 0, 0xffc6f039, 2001);
					}
				}
			}
			if(gameTime%3 == 0){
				drawImgChar(strEquip, Map.setOffX+207, Map.setOffY+320-10, 3);
			}
			break;
		case 3:
			// Guards the array lookups below: a propIndex left over from another page outside 0 to
			// 7 becomes 0.
			if(propIndex<0||propIndex>7)
				propIndex = 0;
			String strBuy = "按确认键购买道具";
			String point[] = new String[8];
			byte imgindex[] = new byte[8];
			point[0] = "关键时刻，血量不够，如何击杀BOSS，救命礼包帮你轻松击杀BOSS。";
			point[1] = "神器！超炫的造型！超强的攻击！超高的暴击！一劳永逸，通关必备！";
			point[2] = "武器钝了怎么有效杀伤敌人，赶紧修复耐久，让神器更锋利。";
			point[3] = "一辆好的座驾，可以体现男儿豪情！超爽的攻击让你体验秒杀的快感！";
			point[4] = "超快的恢复速度，从此以后必杀无限放！５倍的恢复速度，让你想放就放！";
			point[5] = "没有攻击力如何保护你女人？最好的防御就是反击！瞬间三倍攻击，秒杀不是问题！";
			point[6] = "升级慢？压力大？双倍经验让你获得的经验加倍，等级提升飞快！";
			point[7] = "快速升级有木有！直接连升５级，实力暴涨，还在等什么？";
			// imgindex maps each slot to its label row in image 54: slot 0 shows row 7, and slots
			// 1 to 7 show rows 0 to 6.
			imgindex[0] = 7;
			imgindex[1] = 0;
			imgindex[2] = 1;
			imgindex[3] = 2;
			imgindex[4] = 3;
			imgindex[5] = 4;
			imgindex[6] = 5;
			imgindex[7] = 6;
			// Eight items in a three-column grid, 123 pixels across and 32 down: item 4 sits at
			// column 1, row 1, which is x 190 and y 127.
			for(i=0;i<8;i++){
				if(propIndex==i)
					Tools.addObject(197, Map.setOffX+67+i%3*123, Map.setOffY+95+i/3*32, 0, 0, 100, 27, 0, (byte)0, 1);
				else 
					Tools.addObject(197, Map.setOffX+67+i%3*123, Map.setOffY+95+i/3*32, 0, 27, 100, 27, 0, (byte)0, 1);
				Tools.addObject(54, Map.setOffX+87+i%3*123, Map.setOffY+101+i/3*32, 0, imgindex[i]*15, 61, 15, 0, (byte)0, 2);
			}
			// This description wraps every 18 characters.
			len = (short) point[propIndex].length();
			if(gameTime%3 == 0){
				drawImgChar(strBuy, Map.setOffX+196, Map.setOffY+320-10, 3);
				}
			for(i=0;i<len;i++){
				if((i%18)==0){
					str = point[propIndex].substring(i,(i+18>len?len:i+18));
					Tools.addObject((byte)4,20, str, Map.setOffX+60, Map.setOffY+232-15+(i/18)*23, 0, 0xffc6f039, 2);
				}
			}
			

			break;
		}
		if(gameStatus==ST_PROPMENU){
			drawButton(0, Map.setOffX+3, Map.setOffY+320-35, 1);
			drawButton(1, Map.setOffX+480-76, Map.setOffY+320-35, 1);
		}
	}


    /**
     * Ending text shown line by line. While index is below 70, four lines appear once it passes 1,
     * 11, 21 and 41; from 70 the screen switches to the closing lines and key labels. index stops
     * at 100, and keyPressed accepts keys only once it passes 70.
     */
    public void DrawPassGame(Canvas g,Paint p) {
        drawCleanScreen(g, 0xff000000, p);
        //-----------
        if (index < 70) {
            if (index > 1) {
                Tools.addObject((byte) 4, 20, "从此以后.......",
                        Map.setOffX + 240 - 80, Map.setOffY + 80 - 20, 0,
                        0xffffffff, 1);
            }
            if (index > 11) {
                Tools.addObject((byte) 4, 20,
                        "斯特鲁和美丽的赛丽亚",
                        Map.setOffX + 240 - 100, Map.setOffY + 80 - 20 + 40 + 5, 0,
                        0xffffffff, 1);
            }
            if (index > 21) {
                Tools.addObject((byte) 4, 20, "快乐的生活在一起。",
                        Map.setOffX + 240 - 80, Map.setOffY + 80 + 40 + 10, 0,
                        0xffffffff, 1);
            }
            if (index > 41) {
                Tools.addObject((byte) 4, 20, "总觉得忘记了点什么",
                        Map.setOffX + 240 - 80, Map.setOffY + 80 + 60 + 15, 0,
                        0xffffffff, 1);
            }
        } else {
            if (index > 45) {
                Tools.addObject((byte) 4, 20, "恭喜通关！欢迎继续",
                        Map.setOffX + 240 - 80, Map.setOffY + 140, 0, 0xffffffff,
                        1);
                Tools.addObject((byte) 4, 20, "挑战无尽关卡！",
                        Map.setOffX + 240 - 60, Map.setOffY + 170, 0, 0xffffffff,
                        1);
                Tools.addObject((byte) 4, 20,
                        "更高难度！尽显雄风！", Map.setOffX + 240 - 100,
                        Map.setOffY + 200, 0, 0xffffffff, 1);
                DrawKeyInfo(0, 1, -1, 1);
            }
        }

        index++;
        if (index >= 100) {
            index = 100;
        }
    }

    /**
     * Closes the rank with a block wipe on counter values 0 to 8, then picks the next screen from
     * the finished rank on value 9; fangkuaiguoduIndex grows by one each call.
     */
    public void drawPassEffect(Canvas g,Paint p)  throws IOException
    {
		if (fangkuaiguoduIndex <= 8) {
			int SIDE = 15;
			int size = SIDE * 2;
			engine.DrawGame(g, p);
			// An 11 by 17 grid of 30-pixel cells (320/30+1 rows, 480/30+1 columns) gets a black
			// square centred in each cell, with a side 4 times the counter. At 8 the side is 32
			// pixels, more than the cell, so the screen is covered.
			for (int i = 0; i < 320 / size + 1; i++) {
				for (int j = 0; j < 480 / size + 1; j++) {
					Tools.addObject(
							(byte) 1,
							Map.setOffX + j * size + size / 2 - fangkuaiguoduIndex * 2,// 左上角坐标
							Map.setOffY + i * size + size / 2 - fangkuaiguoduIndex * 2,
							fangkuaiguoduIndex * 4,// 大小
							fangkuaiguoduIndex * 4, true, 0, 0xff000000, 9999);
				}
			}
		} else {
			// Resets the view offset, then branches on Engine.gameRank. Rank 1 at event 32
			// re-enters play through ST_OPENEFT, with enemies reset and the role at
			// map.InitRoleXY. Rank 61 opens ST_PASSGAME, marks RankState entry 6, steps the rank
			// back to 60 and saves. Ranks 6, 13, 22, 33 and 46 open the chapter select on the
			// entry whose toRank value (in keyPressed) equals that rank, and any other rank goes
			// to loading.
			Map.setOff(0, 0);
			if (Engine.gameRank == 1 && engine.eventIndex == 32)
			{
				engine.gameMode = 0;
				gameRole.InitEnemy(Engine.gameRank);
                setST(ST_OPENEFT);
				gameRole.x = map.InitRoleXY[0];
				gameRole.y = map.InitRoleXY[1];
                Effect.EffectV.removeAllElements();
			} else if (Engine.gameRank == 61)
			{
				engine.freeGameData();
                setST(ST_PASSGAME);
				RankState[6] = 1;
				Engine.gameRank=60;
				writeDB();
			} else if (Engine.gameRank == 6 || Engine.gameRank == 13
					|| Engine.gameRank == 22 || Engine.gameRank == 33
					|| Engine.gameRank == 46) {
                setST(ST_CHANGERANK);
				if (Engine.gameRank == 6) {
					index = 1;
				}
				if (Engine.gameRank == 13) {
					index = 2;
				}
				if (Engine.gameRank == 22) {
					index = 3;
				}
				if (Engine.gameRank == 33) {
					index = 4;
				}
				if (Engine.gameRank == 46) {
					index = 5;
				}
			} else {
                setST(ST_LOAD);
			}
		}
		fangkuaiguoduIndex++;
    }

    /**
     * Chapter select over the 7 RankState entries, with index as the entry shown. Entries 0 to 5
     * reuse three pictures in pairs, and entry 6 cycles through all three every 3 frames. An entry
     * whose RankState is 0, which keyPressed refuses to enter, gets image 142 over its picture.
     */
    public void DrawChangeRank(Canvas g, Paint p) {
        String rankName[] = new String[7];
        end:
        {
            rankName[0] = "马勒戈壁";
            rankName[1] = "楼兰古城";
            rankName[2] = "楼兰密室";
            rankName[3] = "楼兰古城外围";
            rankName[4] = "马勒戈壁中部";
            rankName[5] = "戈壁密室";
            rankName[6] = "无尽关卡";
        }
        String rankInfo[][] = new String[7][3];
        end2:
        {
            rankInfo[0][0] = "曾经的乐园，已";
            rankInfo[0][1] = "被天火灼成荒漠。";

            rankInfo[1][0] = "阿拉德文明的发";
            rankInfo[1][1] = "源地，已成废墟。";

            rankInfo[2][0] = "收藏着德玛西亚";
            rankInfo[2][1] = "的神秘遗产。";

            rankInfo[3][0] = "楼兰古城的集市";
            rankInfo[3][1] = "点。";


            rankInfo[4][0] = "马勒戈壁大沙漠";
            rankInfo[4][1] = "的中心地带。";

            rankInfo[5][0] = "被黄沙深埋一千";
            rankInfo[5][1] = "多年的神秘密室。";

            rankInfo[6][0] = "无穷的怪物，等";
            rankInfo[6][1] = "你去征服。";
        }


        drawCleanScreen(g, 0xff000000, p);
        DrawSystemBg();
        Tools.addObject((byte) 4,
                20, rankName[index], Map.setOffX + (480 - rankName[index].length() * 20) / 2, Map.setOffY + 80 + 20, 0, 0xffc6f039, 3);
        switch (index) {
            case 0:
            case 4:
                Tools.addObject(168, Map.setOffX + 240, Map.setOffY + 160 - 54, 3, (byte) 0, 1);
                break;
            case 1:
            case 3:
                Tools.addObject(167, Map.setOffX + 240, Map.setOffY + 160 - 54, 3, (byte) 0, 1);
                break;
            case 2:
            case 5:
                Tools.addObject(169, Map.setOffX + 240, Map.setOffY + 160 - 54, 3, (byte) 0, 1);
                break;
            case 6:
                Tools.addObject(167 + gameTime / 3 % 3, Map.setOffX + 240, Map.setOffY + 160 - 54, 3, (byte) 0, 1);
                break;
        }
        if (RankState[index] == 0) {
            Tools.addObject(142, Map.setOffX + 239, Map.setOffY + 154, 4, (byte) 0,2);
        }
        //切换
        Tools.addObject(203, Map.setOffX + 240 - 92, Map.setOffY + 137, 0, (byte) 1, 2);
        Tools.addObject(203, Map.setOffX + 240 + 63, Map.setOffY + 137, 0, (byte) 0, 2);
        // Seven 10-pixel squares, 15 pixels apart from x 192, are green for enterable entries and
        // black otherwise, and the last one blinks magenta every other frame. The unfilled red
        // square after the loop outlines the current index.
        for (int i = 0; i < 7; i++) {
            if (i == 6) {
                Tools.addObject((byte) 1, Map.setOffX + 192 + i * 15, Map.setOffY + 204 + 1, 10, 10, true, 0, gameTime % 2 == 0 ? 0xffff00ff : 0xff770077, 3);
            } else {
                Tools.addObject((byte) 1, Map.setOffX + 192 + i * 15, Map.setOffY + 204 + 1, 10, 10, true, 0, RankState[i] == 1 ? 0xff00ff00 : 0xff000000, 3);
            }
        }
        Tools.addObject((byte) 1, Map.setOffX + 192 + index * 15 - 2, Map.setOffY + 204 + 1 - 2, 13, 13, false, 0, 0xffff0000, 3);


        Tools.addObject((byte) 4,
                20, rankInfo[index][0], Map.setOffX + (480 - rankInfo[index][0].length() * 20) / 2, Map.setOffY + 160 + 78 + 1, 0, 0xffc6f039, 3);
        Tools.addObject((byte) 4,
                20, rankInfo[index][1], Map.setOffX + (480 - rankInfo[index][1].length() * 20) / 2, Map.setOffY + 160 + 80 + 20 + 1, 0, 0xffc6f039, 3);
        if (gameTime % 3 != 0) {
            Tools.addObject((byte) 4, 20, "点击确认进入！", Map.setOffX + 480 - 140, Map.setOffY + 160 + 140, 0, 0xff000000, 1000);
            Tools.addObject((byte) 4, 20, "点击确认进入！", Map.setOffX + 480 - 140 - 1, Map.setOffY + 160 + 139, 0, 0xffffff00, 1000);
        }
        // The confirm button always shows; the back button shows only when changeRankToMenu is
        // set, which is also the only case where KEY_RS acts here.
        drawYesOrNo(true, false);
        if (changeRankToMenu) {
            drawYesOrNo(false, true);
        }
    }
    /**
     * Pause menu: five rows 45 pixels apart from y 91, with two arrows on the selected row that
     * move in and out by a pixel each frame. menuIndex maps each row to its label strip in image
     * 204 and is the identity 0 to 4.
     */
    public void DrawMidMenu(Canvas g, Paint p) {
        int[] menuIndex = new int[5];
        menuIndex[1] = 1;
        menuIndex[2] = 2;
        menuIndex[3] = 3;
        menuIndex[4] = 4;
        byte len = 5;

        drawCleanScreen(g, 0xff000000, p);
        Tools.addObject(5, Map.setOffX, Map.setOffY, 0, (byte) 0, 0);
        for (int i = 0; i < len; i++) {

            if (index == i) {
                Tools.addObject(203, Map.setOffX + 240 - 84 - 27+(4-gameTime%2), Map.setOffY + 75 + i * 45 + 2, 0, (byte) 0, 1);	//索引
                Tools.addObject(203, Map.setOffX + 240 + 84 + 27-(4-gameTime%2), Map.setOffY + 75 + i * 45 + 2, 6, (byte) 1, 1);	//索引
                Tools.addObject(13, Map.setOffX + 240, Map.setOffY + 75 + i * 45 + 16, 0, 0, 129, 33, 4, (byte) 0, 1);
            } else {
                Tools.addObject(13, Map.setOffX + 240, Map.setOffY + 75 + i * 45 + 16, 0, 33, 129, 34, 4, (byte) 0, 1);
            }
            Tools.addObject(204, Map.setOffX + 240, Map.setOffY + 75 + i * 45 + 16, 0, menuIndex[i] * 14, 77, 14, 4, (byte) 0, 1);
        }
        drawYesOrNo(true,true);
    }
    
  //开场遮挡条逐条收起的动画-----------------------------------------------
    public byte drawFrashScreen(int openIndex)
    {
        // Draws one frame of 33 black strips, 15 pixels wide, that open from left to right; it
        // returns 1 once openIndex passes 48 (side/speed + hyp), and 0 before that. Strip k stays
        // full until openIndex reaches k, then drops to 12 pixels and loses one pixel per frame
        // while sliding right by the same amount. At openIndex 20, strip 5 sits at x 90 with width
        // 0.
        byte i = 1;
        byte side=15;
        byte speed=1;
        byte hyp = (byte) (480/side + 1);
        if (openIndex <= side/speed + hyp)
        {
            for (int k = 0; k <hyp; k++) {
                if(openIndex>=k)
                	Tools.addObject((byte)1,Map.setOffX+((openIndex-k)*speed)+k*side,Map.setOffY,Math.max(0,12-((openIndex-k)*speed)), 320, true,0,0xff000000,9999);	
                else 
                	Tools.addObject((byte)1,Map.setOffX+k*side,Map.setOffY,side, 320, true,0,0xff000000,9999);
            }
            return 0;//动画进程
        }
        return i;//结束
    }
    
  //开始游戏时的开场动画
    public void DrawStartEff(Canvas g, Paint p)throws IOException {

        // The game is run and drawn under drawFrashScreen's strips, with index as the strip frame.
        // gameStatus is set directly to ST_PLAY once the strips have opened, so setST's reset of
        // index does not happen. When rank 1 is entered in gameMode 2, the view starts at offset
        // 340 with the role driving.
        if(Engine.gameRank==1&&engine.gameMode==2){
            Map.setOff(340,0);
            engine.RoleIsDrive=true;
        }
    	
    	engine.RunGame(g);
    	engine.DrawGame(g, p);
        if (drawFrashScreen(index)==1)
        {
        	gameStatus=ST_PLAY;
        }
        // The switch has only a default, so index grows by one every frame.
        switch(index)
        {
        	default:index++;
        }
    }
    
    
    //文字框
	private void drawStartTextArea(int x,int y,int layer) 
	{
		// Scrolls textContent up 2 pixels per frame from y 220. The two black rectangles sit one
		// layer above the text and cover everything above y 120 and the band from x 50 to 350
		// below y 200, so lines show only between those heights. canPass turns true at fin, the
		// page ends at fin + 35, and the counter wraps at fin + 40.
		if(textContent!=null)
		{
			int len=textContent.length;
			Tools.addObject((byte)1,x, 0, 480, 120+y, true,0,0xff000000,layer+1);
			Tools.addObject((byte)1,x+50, 200+y, 300, 120-y, true,0,0xff000000,layer+1);
			// A single line is centred at 20 pixels per character; longer texts start at x 140,
			// the left edge of a 10-character, 200-pixel line.
			int startX = 0;
			if(len==1)
			{
				startX=240-textContent[0].length()*20/2;
			}
			else
				startX=240-200/2;
			for (int i = 0; i < textContent.length; i++) {
				Tools.addObject((byte) 4, 20,
						textContent[i], x+startX,220+y+ i * 23-textIndex*2, 0, 0xffffffff,
						layer);
			}
			
			textIndex++;
			if(textIndex>=fin){
				canPass=true;
			}
			if (textIndex >= fin+40-5) { // 文字完全渐出
				// On the last of the four pages, the story ends and the opening effect starts with
				// index 0 for drawFrashScreen. On other pages, changeStartImg makes DrawStartInfo
				// fade to the next page.
				if(startInfoPage==3){
					index = 0; // 开始游戏
                    setST(ST_OPENEFT);
                    engine.EventCtrl=true;
                    engine.freeframetalk();
					return;
				}
				changeStartImg=true;
			}
			if(textIndex>fin+40){
				textIndex=0;
			}
		}
		
		// 跳过 提示
		Tools.addObject((byte) 1, x, 320+ y-30, 480, 30, false, 0,0xff000000, layer);//跳过栏边框
		Tools.addObject((byte) 4, 20, "跳过", 2 + x, y + 320
				- 20, 0, 0xffffffff, layer);
		// 跳过
		if (keyPressed && keyCode == KEY_RS) {
			// While a KEY_RS press is held, a second step per frame doubles the scroll speed.
			textIndex++;
		}	
	}
    
    
  //开始剧情介绍=========================
    public void DrawStartInfo(Canvas g, Paint p) {
        // When textIndex is 0, the current page's text is split into 10-character lines and fin is
        // set to half their total height (lines * 23 / 2), so 8 lines give 92. While
        // changeStartImg is set, a mask over the picture darkens until it is opaque at index 4.
        // After index passes 5, the page advances (wrapping after 4), the text is rebuilt, and the
        // mask fades out as index counts down.
        if(textIndex==0)//文字没初始化
    	{
        	textContent= new String[] { 
        			"生存在完美大陆阿拉德的人类和精灵，用诸神赋予的智慧，创造了被众多异界生命钦羡的阿拉德文明。他们拥有一种叫“生命之水”的物体，可使获得者拥有无限的生命。",
        			"魔族使徒“暴龙王”巴卡尔为抢夺生命之水，率领其手下的龙人和以赫尔德为中心的魔族使徒们展开了被称为“龙之战争”的魔族大战！战败的巴卡尔通过寂静城逃向了天界，并堵死了魔界通往天界的所有道路。",
        			"千年后，一场突如其来的异变，让原本归于平静的阿拉德大陆再次卷入血雨腥风之中……",
        			"事到如今，唯有你才能为这混乱的世界找到一个解救之道！成为对抗邪恶力量的神谕之人!"};
        	// While a page change is pending (KEY_LS sets textIndex to 0 and changeStartImg), the
        	// next page's text is used, so it appears during the fade.
        	textContent=Tools.changeString(textContent[startInfoPage+(changeStartImg?1:0)],10);
        	fin=textContent.length*23/2;
    	}
    
    	//正文
        drawCleanScreen(g,0xff000000,p);
        drawStartTextArea(Map.setOffX,Map.setOffY,1);
        int offX=0;
        int cls[]=new int[5];
        cls[1]=0x44000000;
        cls[2]=0x88000000;
        cls[3]=0xcc000000;
        cls[4]=0xff000000;
        if(changeStartImg){
            Tools.addMask(Map.setOffX, Map.setOffY + 20, 480, Tools.getImage(163 + startInfoPage).getHeight(), cls[Math.min(index, 4)], 2);
            if(++index>5){
                changeStartImg=false;
                startInfoPage=(startInfoPage+1)%4;
                // textIndex 5 rather than 0 keeps the check at the top of this method from
                // rebuilding the text on the next frame.
                textIndex=5;
                textContent= new String[] {"生存在完美大陆阿拉德的人类和精灵，用诸神赋予的智慧，创造了被众多异界生命钦羡的阿拉德文明。他们拥有一种叫“生命之水”的物体，可使获得者拥有无限的生命。",
                        "魔族使徒“暴龙王”巴卡尔为抢夺生命之水，率领其手下的龙人和以赫尔德为中心的魔族使徒们展开了被称为“龙之战争”的魔族大战！战败的巴卡尔通过寂静城逃向了天界，并堵死了魔界通往天界的所有道路。",
                        "千年后，一场突如其来的异变，让原本归于平静的阿拉德大陆再次卷入血雨腥风之中……",
                        "事到如今，唯有你才能为这混乱的世界找到一个解救之道！成为对抗邪恶力量的神谕之人!"};
                textContent=Tools.changeString(textContent[startInfoPage+(changeStartImg ?1:0)],10);
                fin=textContent.length*23/2;
            }
        }
        else{
            Tools.addMask(Map.setOffX, Map.setOffY + 20, 480, Tools.getImage(163 + startInfoPage).getHeight(), cls[Math.min(index, 4)], 2);
            if(index>0)index--;
        }
        Tools.addObject(163+startInfoPage,Map.setOffX+240+offX,Map.setOffY+20,3,(byte)0,2);//剧情图片
    }

	/**
	 * 游戏显示类
	 */

	public void DrawLoad(Canvas g, Paint p) throws IOException {
		// Advances Engine.InitGame by one step per frame, with index as the step number, while
		// showing a tip chosen by LoadInfo and a bike that crosses the screen in step with the
		// loading.
		String[] LoadInfoStr = new String[2];
		// From rank 1 on, the view offset returns to the origin; rank 0 keeps the offset set by
		// the menu.
		if (Engine.gameRank != 0) {
			Map.setOff(0, 0);
		}
		drawCleanScreen(g, 0xFF000000, p);
		// 加载界面的提示文字
		switch (LoadInfo) {
		case 0:
			LoadInfoStr[0] = "\u8d85\u5e05\u8d85\u723d\u6700\u5f3a\u7684\u6b66\u5668";
			LoadInfoStr[1] = "\u5728\u6b66\u5668\u754c\u9762\u88c5\u5907\u4e0a\u5427";
			break;
		case 1:
			LoadInfoStr[0] = "\u8d2d\u4e70\u5546\u57ce\u4e2d\u7684\u529f\u80fd\u53ef";
			LoadInfoStr[1] = "\u4ee5\u73a9\u5f97\u66f4\u52a0\u723d\u5feb";
			break;
		case 2:
			LoadInfoStr[0] = "\u89c9\u5f97\u5347\u7ea7\u53d8\u6162\u4e86\uff1f\u76f4";
			LoadInfoStr[1] = "\u63a5\u63d0\u5347\uff15\u7ea7\u5427";
			break;
		case 3:
			LoadInfoStr[0] = "\u70b9\u51fb\u6218\u8f66\u56fe\u6807\u6362\u4e0a\u9177";
			LoadInfoStr[1] = "\u5e05\u7684\u70c8\u7130\u6218\u8f66";
			break;
		case 4:
			LoadInfoStr[0] = "\u5173\u95ed\u6e38\u620f\u97f3\u4e50\u53ef\u4f7f";
			LoadInfoStr[1] = "\u6e38\u620f\u66f4\u6d41\u7545";
			break;
		default:
			LoadInfoStr[0] = "";
			LoadInfoStr[1] = "";
			break;
		}
		Tools.drawClipImage(g, 151, 240 - Tools.getImage(151).getWidth() / 2, 30, 0, 0,
				Tools.getImage(151).getWidth() - 1, Tools.getImage(151).getHeight() - 1, 0, 0, -1);
		// A 7-pixel slice of image 151, redrawn at one of 27 positions 7 pixels apart, moves a
		// highlight across it.
		Tools.drawClipImage(g, 151, (480 - Tools.getImage(151).getWidth()) / 2 + gameTime % 27 * 7 + 1, 30,
				gameTime % 27 * 7, 0, 7, 132, 0, 0, -1);
		Tools.addObject((byte) 1, Map.setOffX, Map.setOffY + 225, 480, 20, true, 0, -11383213, 0);
		// 摩托车随帧抖动的横向偏移
		short[] offX = new short[3];
		offX[1] = -7;
		offX[2] = -21;
		// The bike moves 23 pixels per loading step, starting 80 pixels left of the view: step 10
		// puts it at x 150.
		short MotoX = (short) (index * 23 - 80 + Map.setOffX);
		short MotoY = (short) (Map.setOffY + 230);
		// The shift and the frame both follow gameTime % 3 for a three-frame wobble; the dust
		// sprites below follow gameTime % 4 and draw nothing on the fourth frame.
		Tools.DrawFrame_B_JAVA(114, gameRole.DfqMotoFrame, gameRole.DfqMotoClip, offX[gameTime % 3] + MotoX,
				MotoY - 51, gameTime % 3, 0, 1);
		if (gameTime % 4 == 0) {
			Tools.addObject(128, MotoX - 22, MotoY, 0, 0, 27, 14, 2, (byte) 0, 1);
			Tools.addObject(128, MotoX - 22 + 60, MotoY + 2, 0, 0, 27, 14, 2, (byte) 0, 1);
		} else if (gameTime % 4 == 1) {
			Tools.addObject(128, MotoX - 22, MotoY, 0, 14, 22, 12, 2, (byte) 0, 1);
			Tools.addObject(128, MotoX - 22 + 60, MotoY + 2, 0, 14, 22, 12, 2, (byte) 0, 1);
		} else if (gameTime % 4 == 2) {
			Tools.addObject(128, MotoX - 22, MotoY, 22, 14, 12, 9, 2, (byte) 0, 1);
			Tools.addObject(128, MotoX - 22 + 60, MotoY + 2, 22, 14, 12, 9, 2, (byte) 0, 1);
		}
		int dy = 6;
		Tools.addObject((byte) 4, 20, "\u5c0f\u63d0\u793a\uff1a", Map.setOffX + 5, Map.setOffY + 320 - 1 - 60 + dy, 0,
				-1, 2);
		Tools.addObject((byte) 4, 20, LoadInfoStr[0], Map.setOffX + 5, Map.setOffY + 320 - 1 - 40 + dy, 0, -1, 2);
		Tools.addObject((byte) 4, 20, LoadInfoStr[1], Map.setOffX + 5, Map.setOffY + 320 - 1 - 20 + dy, 0, -1, 2);
		// 分步初始化游戏，完成后切换状态
		if (engine.InitGame(index)) {
			index = 0;
			// NextInt(100) % 5 picks the next tip; a value outside 0 to 4 falls to the default
			// case and shows empty lines.
			LoadInfo = (byte) (Tools.NextInt(100) % 5);
			if (Engine.gameRank == 0) {
				setST(ST_STARTINFO);
				textIndex = 0;
				startInfoPage = 0;
				Tools.removeAllImage();
			} else {
				setST(ST_OPENEFT);
				Tools.removeAllImage();
			}
		} else if (!Message.isrun) {
			index++;
		}
	}

	/**
	 * Only advances index, which ST_LOADNEXT uses as a frame counter.
	 */
	private void drawLoad(int x, int y) {
		index++;
	}

	/**
	 * Switches to st and starts the fade. withStatus is always set to 1, so gameStatus and
	 * nextStatus change at once and isSkip keeps drawChangeStatusEffect running for 15 frames.
	 * index resets to 0, except on a move from ST_PP into ST_PROPMENU, which keeps the current
	 * property page. Entering ST_LOAD also rolls a new loading tip.
	 */
	public static void setST(byte st) {
		if (gameStatus != ST_PP || st != ST_PROPMENU) {
			index = 0;
		}
		tempTime = 0;
		if (st == ST_LOAD) {
			LoadInfo = (byte) (Tools.NextInt(100) % 5);
		}
		lastStatus = gameStatus;
		withStatus = 1;

		switch (withStatus) {
		case 0:
			gameStatus = st;
			isSkip = false;
			break;
		case 1:
			gameStatus = st;
			nextStatus = st;
			alfIndex = 0;
			isSkip = true;
			break;
		case 2:
			nextStatus = st;
			alfIndex = 0;
			isSkip = true;
			break;
		default:
			break;
		}
	}
	
	/**
	 * Here way picks the mode: 0 switches at once with no fade, 1 behaves like setST(byte), and 2
	 * keeps drawing the current state until the 15-frame fade ends, when paint moves gameStatus to
	 * nextStatus. index is always reset.
	 */
	public static void setST(byte st,int way) {
		index = 0;
		lastStatus = gameStatus;
		withStatus = (byte) way;

		switch (withStatus) {
		case 0:
			gameStatus = st;
			isSkip = false;
			break;
		case 1:
			gameStatus = st;
			nextStatus = st;
			alfIndex = 0;
			isSkip = true;
			break;
		case 2:
			nextStatus = st;
			alfIndex = 0;
			isSkip = true;
			break;
		default:
			break;
		}
	}

	/**
	 * Advances the fade by one of the 15 alfCol steps and returns true on the step that wraps
	 * alfIndex back to 0, so a fade started at 0 ends on its 15th call. For withStatus 1, the
	 * steps are read from the opaque end down.
	 */
	public static boolean drawChangeStatusEffect() {
		
		int alf = alfCol[withStatus == 1 ? alfCol.length  - 1 - alfIndex
				: alfIndex];
		boolean r = false;
		if (++alfIndex >= alfCol.length ) {
			alfIndex = 0;
			r = true;
		}
		return r;
	}

	/**
	 * 白屏后切换到下一状态
	 * 
	 * @param g
	 *            [传入画布的引入]
	 */
	private void drawSP(Canvas g, Paint p) {
		// First start-up screen, one white frame; setST left index at 0, so the first bump moves
		// on to drawCP, which likewise hands over to the sound prompt one frame later.
		drawCleanScreen(g, 0xFFFFFFFF, p);
		if (++index >= 1) {
			setST(ST_CP);
		}
	}

	private void drawCP(Canvas g, Paint p) {
		drawCleanScreen(g, 0xFF000000, p);
		if (++index >= 1) {
			setST(ST_ISSOUND);
		}
	}

	/**
	 * 根据传入的参数绘制出keyinfo
	 * 
	 * @param leftIndex
	 *            [传入的keyinfo的左下角的索引值]
	 * @param rightIndex
	 *            [传入的keyinfo的右下角的索引值]
	 */
	public void DrawKeyInfo(int leftIndex, int rightIndex,int trans,int layer) {
		// Queues KeyInfo labels in the bottom corners; an index outside KeyInfo, such as -1,
		// leaves that corner empty. The right label is right-aligned at 20 pixels per character,
		// so a 2-character label starts at x 440.
		if ((leftIndex >= 0 && leftIndex < KeyInfo.length)) {
			Tools.addObject((byte) 4, 20, KeyInfo[leftIndex], Map.setOffX, Map.setOffY + 320 - 20, 0,
					trans, layer);
		}
		
		if (rightIndex >= 0 && rightIndex < KeyInfo.length) {
			Tools.addObject((byte) 4, 20, KeyInfo[rightIndex], Map.setOffX + 480 - KeyInfo[rightIndex].length() * 20, Map.setOffY
					+ 320 - 20, 0, trans, layer);
		}
	}

	/**
	 * Sound options: two rows 40 pixels apart, with an arrow that bobs by gameTime % 4 beside the
	 * selected index, over the shared system background.
	 */
	public void DrawSetup(Canvas g,Paint p) {
		drawCleanScreen(g, 0xFF000000, p);
		
		DrawSystemBg();
		Tools.addObject(202, Map.setOffX + 76 - 52 + 22, Map.setOffY + 83,
				0, 0, 40, 29, 2, (byte) 0, 2);
		Tools.addObject(202, Map.setOffX + 110 - 52 + 22, Map.setOffY + 83,
				10, 0, 20, 29, 2, (byte) 0, 2);
		Tools.addObject(202, Map.setOffX + 124 - 52 + 22, Map.setOffY + 83,
				0, 0, 40, 29, 2, (byte) 1, 2);

		Tools.addObject(152, Map.setOffX + 51, Map.setOffY + 90 - 24, 0,
				42, 77, 14, 0, (byte) 0, 2);
		Tools.addObject(203,
				Map.setOffX + 188 + (2 - gameTime % 4) - 33, Map.setOffY
						+ 130 + index * 40, 0, (byte) 0, 2);
		
		for (int i = 0; i < 2; i++) {
			Tools.addObject(197, Map.setOffX + 240, Map.setOffY
					+ 145 + i * 40, 0, index == i ? 0 : 27, 100, 27, 4, (byte) 0,
					2);
		}
		Tools.addObject((byte) 4, 20, "\u58f0\u97f3\u5f00\u542f", Map.setOffX + 240 - 40, Map.setOffY + 153, 0,
				-3739591, 3);
		Tools.addObject((byte) 4, 20, "\u58f0\u97f3\u5173\u95ed", Map.setOffX + 240 - 40, Map.setOffY + 193, 0,
				-3739591, 3);
		
		// 提示文字闪烁
		if (gameTime % 3 != 0) {
				Tools.addObject((byte) 4, 20, "关闭音乐游戏更流畅", Map.setOffX + 150, Map.setOffY
							+ 320 - 30 - 40, 0, -256, 3000);
		}else{
				Tools.addObject((byte) 4, 20, "关闭音乐游戏更流畅", Map.setOffX + 150, Map.setOffY
							+ 320 - 30 - 40, 0, -8947968, 3000);
		}
		drawYesOrNo(true, true);
	}

	/**
	 * 绘制yesOrNo方法 <br>
	 * <br>
	 * 
	 * @param leftSw
	 *            [是否绘制左侧按钮]
	 * @param rightSw
	 *            [是否绘制右侧按钮]
	 */
	public void drawYesOrNo(boolean leftSw, boolean rightSw) {
		// Layer-1 version of drawYesOrNo(boolean, boolean, int).
		if (leftSw)
			drawButton(0, Map.setOffX,
					Map.setOffY + 320 - 32,1);
		if (rightSw)
			drawButton(1,
					Map.setOffX + 480 - 73,
					Map.setOffY + 320 - 32,1);

	}

	/**
	 * 绘制游戏系统背景
	 */
	public void DrawSystemBg() {

		// Full background image 5 at layer 0 and two copies of image 16, 196 pixels apart, where
		// the second passes 1 in the slot the first passes 0.
		Tools.addObject(5, Map.setOffX, Map.setOffY, 0, (byte) 0, 0);
		byte[] context = new byte[2];
		context[1] = 1;

		for (int i = 0; i < 2; i++) {

			Tools.addObject(16, Map.setOffX + (i == 0 ? 0 : 196) + 44,
					Map.setOffY + 80, 0, context[i], 1);

		}
	}

	/**
	 * ctrlQuit handles this screen's keys: KEY_LS exits the app and KEY_RS returns to lastStatus.
	 */
	public void drawQuit(Canvas g, Paint p) {
		drawCleanScreen(g, 0xff000000, p);

		Tools.addObject((byte) 4, 20, "确认退出游戏?", Map.setOffX + 240 - 60, Map.setOffY
				+ 160, 0, -1, 1);
		Tools.addObject((byte) 4, 20, "是", Map.setOffX + 5, Map.setOffY + 300, 0, -1,
				1);
		Tools.addObject((byte) 4, 20, "否", Map.setOffX + 455, Map.setOffY + 300, 0,
				-1, 1);
		
	}

	/**
	 * Label variant with caller text: a null side is skipped, and the right label is right-aligned
	 * at 20 pixels per character.
	 */
	public void drawYesNo(String valueLeft, String valueRight) {
		if (valueLeft != null){
			Tools.addObject((byte) 4, 20, valueLeft, Map.setOffX + 2,
					Map.setOffY + 320 - 2 - 20, 0, -1879, 500);
		}

		if (valueRight != null){
			Tools.addObject((byte) 4, 20, valueRight, Map.setOffX + 480 - 2 - valueRight.length() * 20,Map.setOffY + 320 - 2 - 20, 0, -1879, 500);
		}
	}
	
	/**
	 * Both buttons come from image 200, 73 by 32: id 0 uses the top strip and any other id the
	 * strip 32 pixels below. The last argument is the draw layer.
	 */
	public void drawButton(int id,int px,int py,int alf){
		Tools.addObject(200,px, py, 0,id == 0 ? 0 : 32, 73, 32, 0, (byte) 0, alf);
	}

	/**
	 * Main menu, drawn with drawClipImage calls: title art, two side pieces that wobble 2 pixels
	 * per frame, and one label from image 152 for the selected entry.
	 */
	public void DrawMenu(Canvas g,Paint p) {

		drawCleanScreen(g, 0xFF000000, p);

		Tools.drawClipImage(g, 148, 0, 0, 0, 0, Tools.getImage(148).getWidth(),
				Tools.getImage(148).getHeight(), 0, 0, 0xFFFFFFFF);

		Tools.drawClipImage(g, 151, 240, 0, 0, 0, Tools.getImage(151).getWidth() - 1,
				Tools.getImage(151).getHeight() - 1, 3, 0, 0xFFFFFFFF);

		Tools.drawClipImage(g, 149, 140 + (2 - gameTime % 4) * 2, 260, 0, 0,
				Tools.getImage(149).getWidth() - 1, Tools.getImage(149).getHeight() - 1, 0, 1, 0xFFFFFFFF);
		Tools.drawClipImage(g, 149, 311 - (2 - gameTime % 4) * 2, 260, 0, 0,
				Tools.getImage(149).getWidth() - 1, Tools.getImage(149).getHeight() - 1, 0, 0, 0xFFFFFFFF);

		Tools.drawClipImage(g, 150, 175, 269, 0, 0, Tools.getImage(150).getWidth() - 1,
				Tools.getImage(150).getHeight() - 1, 0, 0, 0xFFFFFFFF);
		int y = 0;
		int[] context1;

		// 菜单项对应的图片行
		if (Engine.gameRank != 0) {
			// With a rank in progress, the first two entries trade labels: index 0 shows row 1 and
			// index 1 shows row 0. MenuKeypress swaps its branches the same way, so label row 0
			// always leads to the fresh-start branch and row 1 to the branch that loads the save.
			context1 = new int[6];
			context1[0] = 1;
			context1[2] = 2;
			context1[3] = 3;
			context1[4] = 4;
			context1[5] = 5;
		} else {
			context1 = new int[6];
			context1[1] = 1;
			context1[2] = 2;
			context1[3] = 3;
			context1[4] = 4;
			context1[5] = 5;
		}

		y = context1[index];
		Tools.drawClipImage(g, 152, 201, 275, 0, y * 14, 77, 14, 0, 0,
				0xFFFFFFFF);

	}

	/**
	 * Flushes the object queue: sorts it by layer, draws every entry with the shared paint, and
	 * empties it. drawMax keeps the count drawn.
	 */
	public void drawAll(Canvas g) {
		sort();
		drawMax = Tools.max_obj;
		for (int i = 0; i < Tools.max_obj; i++) {
			Tools.drawMe(g, Tools.drawObj[i],paint);
		}
		Tools.max_obj = 0;
	}
	
	/**
	 * 按绘制层级对绘制对象做插入排序
	 */
	private void sort() {

		// Insertion sort of Tools.drawObj by Tools.drawLevel, ascending, so lower layers draw
		// first and higher ones cover them. Only strictly lower levels move back, so objects with
		// equal layers keep their queue order: levels 3000, 2, 2000 come out as 2, 2000, 3000.
		int i, j, tmp;

		for (i = 1; i < Tools.max_obj; ++i) {

			if (Tools.drawLevel[Tools.drawObj[i]] < Tools.drawLevel[Tools.drawObj[i - 1]]) {

				tmp = Tools.drawObj[i];

				j = i - 1;

				do

				{

					Tools.drawObj[j + 1] = Tools.drawObj[j];

					--j;

				}

				while (j >= 0 && Tools.drawLevel[tmp] < Tools.drawLevel[Tools.drawObj[j]]);

				Tools.drawObj[j + 1] = tmp;

			}

		}

	}

	/**
	 * Shared pager for the help and about texts, six lines per page, with tempTime as the page
	 * number. HelpText's 28 lines give 5 pages and AboutText's 7 give 2.
	 */
	public void DrawHelp(Canvas g, Paint p,String[] infos) {

		// Same glyph table DrawPropMenu passes to Tools.drawnum, filled entry by entry.
		int[] NumData;

		NumData = new int[40];
		NumData[0] = 7;
		NumData[2] = 7;
		NumData[3] = 9;
		NumData[4] = 14;
		NumData[6] = 7;
		NumData[7] = 9;
		NumData[8] = 21;
		NumData[10] = 7;
		NumData[11] = 9;
		NumData[12] = 28;
		NumData[14] = 7;
		NumData[15] = 9;
		NumData[16] = 35;
		NumData[18] = 7;
		NumData[19] = 9;
		NumData[20] = 42;
		NumData[22] = 7;
		NumData[23] = 9;
		NumData[24] = 49;
		NumData[26] = 7;
		NumData[27] = 9;
		NumData[28] = 56;
		NumData[30] = 7;
		NumData[31] = 9;
		NumData[32] = 63;
		NumData[34] = 7;
		NumData[35] = 9;
		NumData[36] = 70;
		NumData[38] = 7;
		NumData[39] = 9;

		drawCleanScreen(g, 0xFF000000, p);

		DrawSystemBg();

		Tools.addObject(202, Map.setOffX + 76 - 52 + 22, Map.setOffY + 83,
				0, 0, 40, 29, 2, (byte) 0, 2);
		Tools.addObject(202, Map.setOffX + 110 - 52 + 22,Map.setOffY  + 83,
				10, 0, 20, 29, 2, (byte) 0, 2);
		Tools.addObject(202, Map.setOffX + 124 - 52 + 22, Map.setOffY + 83,
				0, 0, 40, 29, 2, (byte) 1, 2);
		if (gameStatus == ST_HELP) {
			Tools.addObject(152, Map.setOffX + 51, Map.setOffY + 90 - 24, 0,
					28, 77, 14, 0, (byte) 0, 2);
		}
		if (gameStatus == ST_ABOUT) {
			Tools.addObject(152, Map.setOffX + 51, Map.setOffY + 90 - 24, 0,
					56, 77, 14, 0, (byte) 0, 2);
		}

		// 每页6行，页码循环
		g_pages = (infos.length - 1) / 6 + 1;
		// (infos.length - 1) / 6 + 1 rounds up, so 28 lines give 5 pages. An out-of-range page
		// wraps: -1 becomes the last page.
		if (tempTime >= g_pages || tempTime < 0) {
			tempTime = (tempTime + g_pages) % g_pages;
		}

		g_start = tempTime * 6;
		for (short i = 0; i < 6 && g_start + i < infos.length; i++) {
			// Centring uses length / 2 * 20 with the integer division first, so a 7-character line
			// starts at x 180.
			Tools.addObject((byte) 4, 20, infos[g_start + i], Map.setOffX + 240 - infos[g_start + i].length()/2 * 20, Map.setOffY
					+ i * 23 + 110, 0, -3739591, 3);
			// Entries 11, 13, 15, 17, 24 and 26 of HelpText get a button picture beside them; the
			// index counts over the whole text, so the check holds on whichever page shows the
			// entry.
			if (gameStatus == ST_HELP) {
				if (g_start + i == 11) {
					Tools.addObject(24, Map.setOffX + 240 - infos[g_start + i].length()/2 * 20 + 100,
							Map.setOffY + i * 20 + 90, 106, 0, 53, 51, 0, (byte) 0,
							3);
				}
				if (g_start + i == 13) {
					Tools.addObject(24, Map.setOffX + 240 - infos[g_start + i].length()/2 * 20 + 140,
							Map.setOffY + i * 20 + 80, 212, 0, 53, 51, 0, (byte) 0,
							3);
				}
				if (g_start + i == 15) {
					Tools.addObject(30,Map.setOffX + 240 - infos[g_start + i].length()/2 * 20 + 100,
							Map.setOffY + i * 20 + 77, 0, 0, 60, 61, 0, (byte) 0,
							3);
				}
				if (g_start + i == 17) {
					Tools.addObject(24, Map.setOffX + 240 - infos[g_start + i].length()/2 * 20 + 100,
							Map.setOffY + i * 20 + 97, 0, 0, 53, 51, 0, (byte) 0,
							3);
				}
				if (g_start + i == 24) {
					Tools.addObject(24, Map.setOffX + 240 - infos[g_start + i].length()/2 * 20 + 120,
							Map.setOffY + i * 20 + 82, 159, 0, 53, 51, 0, (byte) 0,
							3);
				}
				if (g_start + i == 26) {
					Tools.addObject(24, Map.setOffX + 240 - infos[g_start + i].length()/2 * 20 + 180,
							Map.setOffY + i * 20 + 85, 53, 0, 53, 51, 0, (byte) 0,
							3);
				}
			}
		}

		// Left arrow unless on the first page, right arrow unless on the last.
		if (tempTime + 1 != 1) {
			Tools.addObject(203, Map.setOffX + 190, Map.setOffY + 233, 0, (byte) 1, 2);
		}

		if (tempTime + 1 != g_pages) {
			Tools.addObject(203, Map.setOffX + 140 + 119, Map.setOffY + 233, 0, (byte) 0,
					2);
		}

		Tools.addObject(161, Map.setOffX + 116 + 119, Map.setOffY + 250, 0, 0, 7, 9, 2, (byte) 0,
				3);
		Tools.drawnum(161, tempTime + 1, Map.setOffX + 110 + 119, Map.setOffY + 241, NumData, 0, 2,
				0, 3);
		Tools.drawnum(161, g_pages, Map.setOffX + 131 + 119, Map.setOffY + 241, NumData, 0, 2, 0,
				3);
		drawButton(1, Map.setOffX + 480 - 73, Map.setOffY + 320 - 32,1);
		
	}

	/**
	 * Cycles through the gamename entries, each with picture 157 + moreGameIndex and its gameInfo
	 * text in 10-character lines. A red bar grows 2 pixels per frame, and after 51 frames the next
	 * entry shows, wrapping to the first.
	 */
	public void moreGameDraw(Canvas g,Paint p,int offx,int offy) {
		drawCleanScreen(g, 0xff000000, p);
			Tools.addObject(moreGameIndex + 3 + 154, offx + 152, offy + 30, 0,
					(byte) 0, 1);// 显示小图
		Tools.addObject((byte) 4, 20, gamename[moreGameIndex], offx + 150,offy + 100, 0, -1, 1);

		String[] info = changeString(gameInfo[moreGameIndex], 10);

		for (int i = 0; i < info.length; i ++) {
			Tools.addObject((byte) 4, 20, info[i], offx + 140,offy + 130 + i * 20, 0, -1, 1);
		}

		Tools.addObject(156, offx + 160,offy + 30 + 165 + 10, 0,(byte) 0, 1);
		Tools.addObject(155, offx + 187, offy + 255, 0, (byte) 0, 1);
		Tools.addObject((byte) 1,offx  + 190, offy + 258, moreTimeIndex * 2,
				3, true, 0, 0xFFFF0000, 1);
		Tools.addObject(154, offx + 3 + (index % 4 < 2 ? 0 : -1),
				offy + 220, 0,(byte) 0, 1);
		Tools.addObject(154, offx + 480 - 18
				+ (index % 4 < 2 ? 0 : 1), offy + 220, 0,(byte) 1, 1);
		// 进度条走满后切换到下一个游戏
		moreTimeIndex++;
		if (moreTimeIndex > 50) {
			moreTimeIndex = 0;
			moreGameIndex = (moreGameIndex == gamename.length - 1 ? 0 : moreGameIndex + 1);
		}
		drawYesNo("免费下载", "返回菜单");
	}

	/**
	 * Sound prompt shown at start-up, labelled with KeyInfo[2] and KeyInfo[3]; ctrlSound handles
	 * its keys.
	 */
	private void drawSound(Canvas g,Paint p){
		drawCleanScreen(g, 0xFF000000, p);
		
		Tools.addObject((byte) 4, 20, "是否开启声音?", Map.setOffX + 170, 170, 0,-1, 10);
		Tools.addObject(177, Map.setOffX + 240, Map.setOffY + 120, 3, (byte) 0,10);
		DrawKeyInfo(2, 3,-1,10);
	}

	
	/**
	 * Title intro timed by index. For frames 0 to 5 the logo drops 15 pixels a frame from y -90.
	 * From frame 11 a 12-pixel highlight sweeps across it, and frames 11 and 12 slide the label
	 * frame up 30 pixels a frame. Frames 13 to 21 pull the two side pieces apart 7 pixels a frame,
	 * to the places DrawMenu uses.
	 */
	private void drawOpen(Canvas g, Paint p) {
		drawCleanScreen(g, 0xff000000, p);
		Tools.drawClipImage(g, 148, 0, 0, 0, 0, 533, 320, 0, 0, 0xffffffff);
		if (index < 6) {
			Tools.drawClipImage(g, 151, 240, index * 15 - 90, 0, 0, Tools
					.getImage(151).getWidth() - 1, Tools.getImage(151)
					.getHeight() - 1, 3, 0, 0xffffffff);
		} else {
			Tools.drawClipImage(g, 151, 240, 0, 0, 0, Tools.getImage(151).getWidth() - 1,
					Tools.getImage(151).getHeight() - 1, 3, 0, 0xffffffff);
			if (index > 10) {
				Tools.getImage(151);
				Tools.drawClipImage(g, 151, (480 - Tools.getImage(151).getWidth())
						/ 2 + (index - 6) % 21 * 12 + 1, 0, (index - 6) % 21
						* 12, 0, 12, 132, 0, 0, 0xffffffff);
				if (index < 13) {// 黄光停留
					Tools.drawClipImage(g, 150, 175, 320 - (index - 10) * 30 + 22, 0,
							0, Tools.getImage(150).getWidth() - 1, Tools.getImage(150).getHeight() - 1, 0, 0,
							0xffffffff);
					Tools.drawClipImage(g, 152, 201, 320 - (index - 10) * 30 + 28, 0,
							Engine.gameRank == 0 ? 0 : 14, 77, 14, 0, 0, 0xffffffff);
				} else {
					if (index < 22) {// 黄光分离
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
		// On frame 23 the save is read, so DrawMenu and MenuKeypress see the saved rank;
		// gameStatus is set directly, so there is no fade.
		if (index == 23) {
			readDB();
			gameStatus = ST_MENU;
			index = 0;
		}
	}
	
	/**
	 * Only KEY_LS closes the overlay; other keys are swallowed.
	 */
	void textAreaCtrl(int key) {
		switch (key) {
		case KEY_LS:
			systemEvent = 0;
			break;
		default:
			break;
		}
	}

	// returns true while a system event consumes the key
	private boolean systemEventCtrl(int key) {
		// Any non-zero systemEvent swallows the key; only 3 acts on it.
		boolean b = true;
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
	 * Entry point for both real and touch-generated keys. Filters run in order: pause takes only
	 * KEY_RS, an open text overlay or info pop-up swallows the key, and then the current
	 * gameStatus handles it. keyCode is stored first so the scroll code can see a held KEY_RS.
	 */
	public void keyPressed(int keyCode) throws IOException {
		if (!keyPressed) {
			keyPressed = true;
		}
		GCanvas.keyCode = keyCode;
		
		// paused: only the back key resumes the previous state
		if (gameStatus == ST_PAUSE) {
			if (keyCode == KEY_RS) {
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
			// A key during the hold part of the pop-up jumps to frame 26, so the closing frames
			// play at once; during the opening or closing frames, keys are ignored.
			if (infoIndex > 5 && infoIndex < 26) {
				infoIndex = 26;
			}
			return;
		}
		// In rank 0 at events 24 and 18, a key arms reKey, which paint turns into repeated KEY_5
		// presses.
		if(Engine.gameRank == 0 &&(engine.eventIndex == 24||engine.eventIndex == 18)){
			reKey = true;
		}
 		
		switch (gameStatus) {
		case ST_QUIT:
			ctrlQuit(keyCode);
			break;
		case ST_MOREGAME:
			moreGameCtrl(keyCode);
			break;
		case ST_ISSOUND:
			ctrlSound(keyCode);
			break;
		case ST_MENU:
			MenuKeypress(keyCode);
			break;	
		case ST_MIDMENU:
			MidMenuKeypress(keyCode);
			break;	
		case ST_HELP:
		case ST_ABOUT:
			HelpKeypress(keyCode);
			break;	
		case ST_SETUP:
			SetupKeyPress(keyCode);
			break;
		case ST_PLAY:
			engine.Keypress_Engine(keyCode);
			break;	
		case ST_SAVE:
			// The result of writeDB picks the pop-up text; either way, and also on KEY_RS, the
			// next screen is ST_ISTOSHANGCHEN.
			if (keyCode == KEY_LS || keyCode == KEY_OK || keyCode == KEY_5) {
				if (writeDB()) {
					setInfo("\u4fdd\u5b58\u6210\u529f\uff01");
				} else {
					setInfo("\u4fdd\u5b58\u5931\u8d25\uff01");
				}
				gameStatus = ST_ISTOSHANGCHEN;
			}
			if (keyCode == KEY_RS) {
				gameStatus = ST_ISTOSHANGCHEN;
			}
			break;
		case ST_ISNEWGAME:
			// Confirming clears Jifen and the chapter entries; InitGameData then resets the rest,
			// and loading begins.
			if (keyCode == KEY_LS) {
				engine.gameMode = 0;
				engine.Jifen = 0;
				for (int i = 0; i < 7; i++) {
					RankState[i] = 0;
				}
				InitGameData();
				setST(ST_LOAD);
				Sound.stopCurMusic();
			} else if (keyCode == KEY_RS) {
				setST(ST_MENU);
			}
			break;
		case ST_STARTINFO:
			// Keys are ignored during the picture fade (index above 0) and while a page change is
			// pending.
			if (index > 0) {
				return;
			}
			if (changeStartImg){
				return;
			}
			if (keyCode == KEY_LS) {
				if(startInfoPage == 3){
					setST(ST_OPENEFT);
					engine.EventCtrl = true;
					engine.freeframetalk();
				}else{
					index = 0;
					textIndex = 0;
					changeStartImg = true;
				}
			}
			break;
		case ST_BUYSHUANGBEIJINYAN:
			if (index > 10) {
				// Once the guard has passed, any key other than the three confirm keys shows the
				// pop-up and returns to play.
				switch (keyCode) {
				case KEY_LS:
				case KEY_5:
				case KEY_OK:
					// Like offers 22 to 24, this opens the shop page (index 3) on its item, 6.
					setST(ST_PROPMENU);
					index = 3;
					propIndex = 6;
					break;
				default:
					setInfo("\u6b64\u529f\u80fd\u5df2\u5f00\u901a");
					gameStatus = ST_PLAY;
					break;

				}
			} else if (keyCode == KEY_RS) {
				gameStatus = ST_PLAY;
			}
			break;
		case ST_DEAD:
			if (keyCode == KEY_LS) {
				// Confirm calls msg.toSendState with ST_PLAY and ST_MENU as its two states; KEY_RS
				// frees the game data and goes to the menu.
				msg.toSendState(Message.PP_原地复活, ST_PLAY, ST_MENU);
			} else if (keyCode == KEY_RS) {
				engine.freeGameData();
				setST(ST_MENU);
			}
			break;
			case ST_BUYDAONAIJIU:
				if (index > 10) {
					switch (keyCode) {
					case KEY_LS:
					case KEY_5:
					case KEY_OK:
						// setST clears index, so the shop page and item must be set after it.
						setST(ST_PROPMENU);
						index = 3;
						propIndex = 2;
						break;
					case KEY_RS:
						gameStatus = ST_PLAY;
						break;
					}
				}
				break;			
			case ST_BUYYAOPIN:
				if (index > 10) {
					switch (keyCode) {
					case KEY_LS:
					case KEY_5:
					case KEY_OK:
						setST(ST_PROPMENU);
						index = 3;
						propIndex = 0;
						break;
					case KEY_RS:
						gameStatus = ST_PLAY;
						break;
					}
				}
				break;
			case ST_BUYNUQIZHIYUAN:
				if (index > 10) {
					switch (keyCode) {
					case KEY_LS:
					case KEY_5:
					case KEY_OK:
						if (Message.PAY4) {
							setInfo("\u6b64\u529f\u80fd\u5df2\u5f00\u901a");
							gameStatus = ST_PLAY;
						} else {
							setST(ST_PROPMENU);
							index = 3;
							propIndex = 4;
						}
						break;
					case KEY_RS:
						gameStatus = ST_PLAY;
						break;
					}
				}
				break;
			case ST_BUYCHE:
				if (index > 10) {
					switch (keyCode) {
					case KEY_LS:
					case KEY_5:
					case KEY_OK:
						// With Message.PAY3 set and DfqMotoNaiJiu non-zero, play resumes, and the
						// role gets ROLE_SWIFTFALL unless it is already driving. Otherwise the
						// property menu opens: through setST on page 2 when coming from play, or
						// by a direct status change that keeps the current index.
						if (Message.PAY3 && Role.DfqMotoNaiJiu != 0) {
							gameStatus = ST_PLAY;
							if (!engine.RoleIsDrive) {
								engine.MainRole.SetRoleState(Role.ROLE_SWIFTFALL);
							}
							break;
						} else {
							if (lastStatus == ST_PLAY) {
								setST(ST_PROPMENU);
								index = 2;
							} else {
								gameStatus = ST_PROPMENU;
							}
						}
						break;
					}
					// Back returns to lastStatus, and when the fade target was the property menu,
					// the shop page with item 3 is restored.
					if (keyCode == KEY_RS) {
						gameStatus = lastStatus;
						if (nextStatus == ST_PROPMENU) {
							propIndex = 3;
							index = 3;
						}
					}
				}
				break;
			case ST_BUYDAO:
				if (index > 10) {
					switch (keyCode) {
					case KEY_LS:
					case KEY_5:
					case KEY_OK:
						// Without Message.PAY1, the purchase starts: from play through the shop
						// page on item 1, otherwise straight through msg.toSendState. With it,
						// weapon 3 is equipped and play resumes.
						if (!Message.PAY1) {
							if (lastStatus == ST_PLAY) {
								setST(ST_PROPMENU);
								index = 3;
								propIndex = 1;
							}else{
								msg.toSendState(Message.PP_神之惩戒, ST_PROPMENU, ST_PROPMENU);
							}
						} else {
							Engine.RoleWeaponID = 3;
							gameStatus = ST_PLAY;
						}
						break;
					}
					if (keyCode == KEY_RS) {
						// Unlike ST_BUYCHE, this returns through setST, so index resets before the
						// shop page is restored.
						setST(lastStatus);
						if (nextStatus == ST_PROPMENU) {
							propIndex = 1;
							index = 3;
						}
					}
				}
				break;

			case ST_PROPMENU:
				PropMenuKeyPress(keyCode);
				break;		
		case ST_ISCHANGERANK:
			switch (keyCode) {
			case KEY_LS:
				changeRankToMenu = false;
				System.gc();                                                                                                                                                    
				setST(ST_CHANGERANK);
				break;
			case KEY_RS:
				System.gc();
				setST(ST_MIDMENU);
				index = 3;
				break;
			}
			break;
		case ST_ISTOMENU:
			if (keyCode == KEY_LS) {
				// Going back to the menu restarts the menu music when sound is on, then frees game
				// data and images.
				if(Sound.isOpen){
					Sound.stopCurMusic();
					Sound.setVolume(Sound.volume);		
					Sound.playmusic(R.raw.music1, true);			
				}
				engine.freeGameData();
				Tools.removeAllImage();
				System.gc();
				setST(ST_MENU);
			}else if(keyCode==KEY_RS){
				System.gc();
				setST(ST_MIDMENU);
			}
			break;
		case ST_CHANGERANK:
			switch (keyCode) {
			case KEY_LS:
			case KEY_5:
			case KEY_OK:
				// first rank index of each chapter
				byte[] toRank = { 1, 6, 13, 22, 33, 46, 0 };
				// The four isTiShi counters on engine and the role's isChangeState are cleared
				// before any rank change.
				engine.isTiShiYaopin = 0;
				engine.isTiShiYaopin1 = 0;
				engine.isTiShiNuqi = 0;
				engine.isTiShiNuqi1 = 0;
				gameRole.isChangeState = false;
				// Entry 6, once marked, loads rank 101 and saves before any other check.
				if (index == 6 && RankState[6] == 1) {
					Engine.gameRank = 101;
					setST(ST_LOAD);
					writeDB();
					break;
				}
				// An enterable entry loads its rank from toRank. Coming from the main menu, the
				// data is reset and then overwritten from the save, so progress comes from the
				// file; from inside a game, the current progress is saved first.
				if (RankState[index] == 1) {
					if (lastStatus == ST_MENU) {
						InitGameData();
						readDB();
					} else {
						writeDB();
					}
					Engine.gameRank = toRank[index];
					setST(ST_LOAD);
					// TiShiJifen5 is cleared only when Message.PAY7 is not set.
					if(!Message.PAY7){
						TiShiJifen5 = 0;
					}
					Map.setOff(0, 0);
				} else {
					setInfo("\u901a\u8fc7\u4e0a\u4e00\u5173\u624d\u80fd\u89e3\u9501");
				}
				break;
			case KEY_LEFT:
			case KEY_4:
				// Left and right wrap around the seven entries 0 to 6.
				if (index == 0) {
					index = 6;
				} else {
					index--;
				}
				break;
			case KEY_RIGHT:
		   case KEY_6:
				if (index == 6) {
					index = 0;
				}else{
					index++;
				}
				break;
			case KEY_RS:
				if (changeRankToMenu) {
					changeRankToMenu = false;
					setST(ST_MENU);
					index = 1;
				}
				break;
			}
			break;
		case ST_PASSGAME:
			// Keys wait until DrawPassGame's counter passes 70, when its closing lines show;
			// KEY_LS opens the chapter select on entry 6.
			if (index > 70) {
				if (keyCode == KEY_LS) {
					engine.freeGameData();
					setST(ST_CHANGERANK);
					index = 6;
				} else if (keyCode == KEY_RS) {
					engine.freeGameData();
					setST(ST_MENU);
				}
			}
			break;
		case ST_ISTOSHANGCHEN:
			// Confirm opens the shop page on item 1 without Message.PAY1, or on item 0 with it;
			// KEY_RS resumes play.
			if (keyCode == KEY_LS || keyCode == KEY_OK || keyCode == KEY_5) {
				if (!Message.PAY1) {
					setST(ST_PROPMENU);
					index = 3;
					propIndex = 1;
				} else {
					setST(ST_PROPMENU);
					propIndex = 0;
					index = 3;
				}
			} else if (keyCode == KEY_RS) {
				gameStatus = ST_PLAY;
			}
			break;
		case ST_PP:
			msg.ctrl(keyCode);
			break;
		}
	}
	/**
	 * Key handling for the four DrawPropMenu pages, with index as the page and propIndex as the
	 * row. Left and right move around the ring 0, 1, 2, 3 and reset propIndex, and KEY_RS returns
	 * to play from every page. Purchases go through msg.toSendState with ST_PROPMENU as both
	 * states, while items already owned or full get a pop-up instead.
	 */
	public void PropMenuKeyPress(int keycode) {
		// Every key restarts all text animation counters, so the next page's text starts over.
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
			case KEY_RIGHT:
			case KEY_6:
				index = 1;
				propIndex = 0;
				break;
			case KEY_LEFT:
			case KEY_4:
				index = 3;
				propIndex = 0;
				break;
			case KEY_LS:
			case KEY_OK:
			case KEY_5:
				// Level 95 and above refuses Message.PP_连升5级; the same check guards shop item 7.
				if(engine.MainRole.level >=95){
					setInfo("\u5373\u5c06\u5230\u8fbe\u7b49\u7ea7\u4e0a\u9650\uff0c\u4e0d\u9700\u8981\u8d2d\u4e70\u5347\u7ea7\uff01");
					break;
				}
				msg.toSendState(Message.PP_连升5级, ST_PROPMENU, ST_PROPMENU);
				break;
			case KEY_RS:
				setST(ST_PLAY);
				break;	
			}
			break;
		case 1:// weapon page
			switch (keycode) {
			case KEY_DOWN:
			case KEY_8:
				// Four weapon rows, wrapping at both ends.
				if(propIndex == 3)
					propIndex = 0;
				else
					propIndex++;
				break;
			case KEY_UP:
			case KEY_2:
				if(propIndex == 0)
					propIndex = 3;
				else
					propIndex--;
				break;
			case KEY_OK:
			case KEY_LS:
			case KEY_5:
				// Weapons 0 to 2 equip directly; weapon 3 needs Message.PAY1 and otherwise starts
				// its purchase.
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
					if (!Message.PAY1) {
						msg.toSendState(Message.PP_神之惩戒, ST_PROPMENU, ST_PROPMENU);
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
			case KEY_RIGHT:
			case KEY_6:
				index = 2;
				propIndex = 0;
				break;
			case KEY_LEFT:
			case KEY_4:
				index = 0;
				propIndex = 0;
				break;
			case KEY_RS:
				setST(ST_PLAY);
				break;
			}
			break;
		case 2:// vehicle page
			switch (keycode) {
			case KEY_RIGHT:
			case KEY_6:
				index = 3;
				propIndex = 0;
				break;
			case KEY_LEFT:
			case KEY_4:
				index = 1;
				propIndex = 0;
				break;
			case KEY_LS:
			case KEY_OK:
			case KEY_5:
				// Driving needs Message.PAY3 and DfqMotoNaiJiu above 0. Mounting resets the role's
				// frame index, sets its size to 104 by 64, and drops image 104 and the weapon
				// images.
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
					msg.toSendState(Message.PP_无敌战车, ST_PROPMENU, ST_PROPMENU);
				}
				break;
			case KEY_RS:
				setST(ST_PLAY);
				break;
			}
			break;
		case 3:// shop page
			switch (keycode) {
			case KEY_DOWN:
			case KEY_8:
				charIndex6=0;
				if(propIndex == 7)
					propIndex = 0;
				else
					propIndex++;
				break;
			case KEY_UP:
			case KEY_2:
				if(propIndex == 0)
					propIndex = 7;
				else
					propIndex--;
				break;
			case KEY_LS:
			case KEY_OK:
			case KEY_5:
				switch (propIndex) {
				case 0:
					// Item 0 is refused only when both counts are near their cap: xuepingNum above
					// 950 and lanpingNum above 980.
					if (engine.xuepingNum > 950&&engine.lanpingNum > 980) {
						setInfo("\u8865\u7ed9\u5145\u8db3\uff0c\u65e0\u9700\u8d2d\u4e70\uff01");
					} else {
						msg.toSendState(Message.PP_救命礼包, ST_PROPMENU, ST_PROPMENU);
					}
					break;
				case 1:
						if(!Message.PAY1){
							msg.toSendState(Message.PP_神之惩戒, ST_PROPMENU, ST_PROPMENU);
						}else{
							setInfo("\u5df2\u8d2d\u4e70");
						}
					break;
				case 2:
					// Item 2 is refused only when Role.DaoNaiJiu for weapons 1, 2 and 3 equals
					// 500, 500 and 300 exactly.
					if (Role.DaoNaiJiu[1] == 500 && Role.DaoNaiJiu[2] == 500 && Role.DaoNaiJiu[3] == 300) {
						setInfo("\u6240\u6709\u6b66\u5668\u8010\u4e45\u503c\u5168\u6ee1\uff0c\u4e0d\u9700\u8981\u4fee\u590d\u6b66\u5668\uff01");
					} else {
						msg.toSendState(Message.PP_耐久修复, ST_PROPMENU, ST_PROPMENU);
					}
					break;
				case 3:
					// Item 3 can be bought again once DfqMotoNaiJiu reaches 0.
					if (!Message.PAY3||Role.DfqMotoNaiJiu==0) {
						msg.toSendState(Message.PP_无敌战车, ST_PROPMENU, ST_PROPMENU);
					} else {
						setInfo("\u5df2\u8d2d\u4e70");
					}
					break;
				case 4:
					if(!Message.PAY4){
						msg.toSendState(Message.PP_怒气之源, ST_PROPMENU, ST_PROPMENU);
					}else{
						setInfo("\u5df2\u8d2d\u4e70");
					}
					break;
				case 5:
					if(!Message.PAY5){
						msg.toSendState(Message.PP_三倍攻击, ST_PROPMENU, ST_PROPMENU);
					}else{
						setInfo("\u5df2\u8d2d\u4e70");
					}					
					break;
				case 6:
					if(!Message.PAY6){
						msg.toSendState(Message.PP_双倍经验, ST_PROPMENU, ST_PROPMENU);
					}else{
						setInfo("\u5df2\u8d2d\u4e70");
					}				
					break;
				case 7:
					if(engine.MainRole.level >=95){
						setInfo("\u5373\u5c06\u5230\u8fbe\u7b49\u7ea7\u4e0a\u9650\uff0c\u4e0d\u9700\u8981\u8d2d\u4e70\u5347\u7ea7\uff01");
						break;
					}
					msg.toSendState(Message.PP_连升5级, ST_PROPMENU, ST_PROPMENU);
					break;
				}
				break;
			case KEY_LEFT:
			case KEY_4:
				charIndex6=0;
				index = 2;
				propIndex = 0;
				break;
			case KEY_RIGHT:
			case KEY_6:
				index = 0;
				propIndex = 0;
				break;
			case KEY_RS:
				setST(ST_PLAY);
				break;
			}
			break;
		}
	}

	// in-game pause menu
	public void MidMenuKeypress(int keycode) {
		// Confirm acts on the row, and row 3 is refused in rank 0; up and down wrap over 0 to 4.
		// KEY_RS also resumes, and both resume paths call engine.freeframetalk first.
		switch (keycode) {
		case KEY_LS:
		case KEY_OK:
		case KEY_5:
			switch (index) {
			case 0:// resume
				engine.freeframetalk();
				setST(ST_PLAY);
				break;
			case 1:// help
				setST(ST_HELP);
				break;
			case 2:// settings
				setST(ST_SETUP);
				break;
			case 3:// rank select
				if(Engine.gameRank != 0){
					setST(ST_ISCHANGERANK);
				}else{
					setInfo("\u6559\u5b66\u5173\u4e0d\u80fd\u8fdb\u5165\u91cd\u9009\u5173\u5361");
				}
				break;
			case 4:
				setST(ST_ISTOMENU);
				
				break;
			}
			break;
		case KEY_RS:
			engine.freeframetalk();
			setST(ST_PLAY);
			break;
		case KEY_DOWN:
		case KEY_8:
			index = index == 4 ? 0 : index + 1;
			break;
		case KEY_UP:
		case KEY_2:
			index = index < 1 ? 4 : index - 1;
			break;
		}
	}

	/**
	 * KEY_LS exits through GMIDlet.quitApp; KEY_RS returns to the screen before the prompt.
	 */
	private void ctrlQuit(int keyCode) {
		switch (keyCode) {
		case KEY_LS:
			GMIDlet.quitApp();
			break;
		case KEY_RS:
			setST(lastStatus);
			break;
		}
	}
	
	/**更多游戏按键处理*/
	public void moreGameCtrl(int key){
		// Left and right step through gamename with wrap and restart the progress bar; KEY_LS
		// passes the index to GMIDlet.instance.download.
		switch(key){
			case KEY_LEFT:
				moreTimeIndex = 0;
				moreGameIndex = moreGameIndex == 0 ? (gamename.length - 1) : (moreGameIndex - 1);
				break;
			case KEY_RIGHT:
				moreTimeIndex = 0;
				moreGameIndex = moreGameIndex == (gamename.length - 1) ? 0 : (moreGameIndex + 1);
				break;
			case KEY_RS:
				setST(ST_MENU);
				break;
			case KEY_LS:
				GMIDlet.instance.download(moreGameIndex);
				break;
			default:
				break;
		}
	}
	/**
	 * Any up or down key toggles index between the two rows. KEY_LS applies row 0 (start music if
	 * it is off or not playing) or row 1 (stop it) and returns to lastStatus; KEY_RS returns with
	 * no change.
	 */
	public void SetupKeyPress(int keycode) {
		switch (keycode) {
		case KEY_2:
		case KEY_UP:
		case KEY_8:
		case KEY_DOWN:
			index++;
			index %= 2;
			break;
		case KEY_LS:
			if (index == 0) {
				if (!Sound.isOpen || !Sound.isMusic) {
					if (lastStatus == ST_MIDMENU) {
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
		case KEY_RS:
			setST(lastStatus);
			break;
		default:
			break;
		}
	}
	
	/**帮助界面*/
	public void HelpKeypress(int keycode) {
		// Page keys stay within 0 to g_pages - 1 without wrapping; KEY_RS returns to lastStatus.
		switch(keycode){
			case KEY_RIGHT:
			case KEY_6:
				if(tempTime < g_pages - 1){
					tempTime ++ ;
				}
				break;
			case KEY_LEFT:
			case KEY_4:
				if(tempTime > 0){
					tempTime --;
				}
				break;
			case KEY_RS:{
				if(lastStatus == ST_MENU){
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
	/**
	 * Splits str into rows of 23 characters and starts the 29-frame pop-up drawn by DrawInfo. The
	 * row count is length / 23 + 1, so 30 characters give rows of 23 and 7, and exactly 46
	 * characters give a third, empty row.
	 */
	public void setInfo(String str){
		byte RowWordNum = 23;
		int strrLen = str.length();
		byte infoLen = (byte)(strrLen / RowWordNum + 1);
		info = new String[infoLen];
		for(int i = 0 ; i < infoLen ; i++){
			short start = (short) (i * RowWordNum);
			info[i] = str.substring(start, Math.min(strrLen, start + RowWordNum));
		}
		isInfo = true;
		infoIndex = 0;
	}
	
	/**主菜单的按键处理*/
	public void MenuKeypress(int keycode) throws IOException {
		// Left and right wrap index over the six entries 0 to 5. Confirm first re-reads the save
		// when the rank is 1, leaving gameMode 0 if none exists, then runs the entry. Entries 0
		// and 1 swap branches with the rank, matching DrawMenu. The fresh-start branch asks for
		// confirmation through ST_ISNEWGAME when a save exists, and the save branch shows a pop-up
		// when none exists.
		switch (keycode) {
		case KEY_LEFT:
		case KEY_4:
			index = (index > 0 ? (index - 1) : 5);
			break;
		case KEY_RIGHT:
		case KEY_6:
			index++;
			index %= 6;
			break;
		case KEY_5:
		case KEY_OK:
		case KEY_LS:
			if(Engine.gameRank == 1){
				if(!readDB()){
					engine.gameMode = 0;
				}
			}
			switch (index) {
			case 0:
				// readDB doubles as the save-exists test and loads the file into the game whenever
				// it succeeds.
				if(Engine.gameRank == 0){
					if(!readDB()){
						//新游戏
						engine.RoleIsDrive = false;
						engine.gameMode = 0;
						engine.Jifen = 0;
						//初始化游戏数据，并进入cg
						InitGameData();
						setST(ST_LOAD);
						if (Sound.isOpen) {
							Sound.setVolume(Sound.volume);
						}
						Sound.stopCurMusic();
					}else{
						setST(ST_ISNEWGAME);
					}
					Map.followMainRoll = false;
					Map.setOff(410,0);
					break;
				}else{
	                if(!readDB()){
	                	setInfo("没有存档，请开始新游戏");
	                	break;
	                }
	            	// InitGameData sets defaults and the second readDB overwrites them from the
	            	// save, so fields the file does not carry, such as isEvent and eventIndex,
	            	// keep their defaults.
	            	InitGameData();
	            	readDB();
	            	// Without Message.pay11, the role starts driving in gameMode 2 and
	            	// msg.toSendState is called with ST_LOAD and ST_MENU; with it, loading starts
	            	// directly.
	            	if(!Message.pay11) {
						engine.RoleIsDrive = true;
						engine.gameMode = 2;
						msg.toSendState(Message.PP_开启后续关卡, ST_LOAD, ST_MENU);
					}else{
	            		 setST(ST_LOAD);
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
						setST(ST_LOAD);
						if (Sound.isOpen) {
							Sound.setVolume(Sound.volume);
						}
						Sound.stopCurMusic();
					}else{
						setST(ST_ISNEWGAME);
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
						msg.toSendState(Message.PP_开启后续关卡, ST_LOAD, ST_MENU);
					}else {
						setST(ST_LOAD);
						Sound.stopCurMusic();
						if (Sound.isOpen) {
							Sound.stopCurMusic();
							Sound.setVolume(Sound.volume);
						}
					}
				break;
				}
            case 2:
                setST(ST_HELP);
				break;
            case 3:
            	setST(ST_SETUP);
            	break;
            case 4:
            	setST(ST_ABOUT);
			break;
            case 5:
            	setST(ST_QUIT);
				break;
			default: break;
			}
			break;
		default: ;
		}
	}
	
	/**
	 * Resets the role and progress to starting values: rank 0, level 1, 400 hp, 20 attack, 300
	 * rage, weapon 1, xuepingNum 20 and lanpingNum 10. All RankState entries are cleared except
	 * entry 6 when Message.pay10 is set, and the event chain goes back to its start. Message flags
	 * and the save file are left alone.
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
		// Weapons 1 and 2 start at half their Role.RoleDaoProp maximum; weapons 0 and 3 start
		// full.
		Role.DaoNaiJiu[1] = (short) (Role.RoleDaoProp[1][2] / 2);
		Role.DaoNaiJiu[2] = (short) (Role.RoleDaoProp[2][2] / 2);
		Role.DaoNaiJiu[3] = Role.RoleDaoProp[3][2];
		Role.DfqMotoNaiJiu = 1000;
		Role.NaiJiuDown = false;
		// 状态
		for(int i = 0; i < 7; i++){
			RankState[i] = 0;
		}
		// 61 entries, the same count writeDB and readDB store.
		for(int i = 0;i<61;i++) {
			engine.isInitGold[i] = 0;
		}
		
		if (Message.pay10) {
			RankState[6] = 1;
		}
		
		//初始化血瓶和蓝瓶的数量
		engine.xuepingNum = 20;
		engine.lanpingNum = 10;
		
		engine.isEvent = true;
		engine.eventIndex = 0;
	}

	/**
	 * At the start-up prompt, KEY_RS turns sound off and the confirm keys start the menu music;
	 * both then go to the intro.
	 */
	private void ctrlSound(int keyCode) {
		switch (keyCode) {
		case KEY_RS:
			Sound.isOpen = false;
			if (gameStatus == ST_ISSOUND) {
				setST(ST_OPEN);
			} else if (gameStatus == ST_SETUP) {
				setST(lastStatus);
			}

			break;
		case KEY_5:
		case KEY_OK:
		case KEY_LS:
			Sound.playmusic(R.raw.music1, true);
			Sound.isOpen = true;
			setST(ST_OPEN);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Each new surface records the view size and starts a fresh DrawThread with isViewOn set;
	 * surfaceDestroyed clears that flag on the current thread.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		ScreenW = GCanvas.this.getWidth();
		ScreenH = GCanvas.this.getHeight();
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
		// Fills the 480 by 320 layout area with iscol, leaving the paint in fill style with that
		// colour.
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
		// Splits str into pieces of tempInt characters, with a shorter last piece: 25 characters
		// at 10 give 10, 10 and 5. An empty string gives an empty array.
		byte num = (byte) ((str.length() + tempInt - 1) / tempInt);
		String[] tem = new String[num];
		for (int i = 0; i < num; i++) {
			tem[i] = str.substring(i * tempInt, Math.min(i
					* tempInt + tempInt, str.length()));
		}
		
		return tem;
	}
	
	/**
	 * Only systemEvent 3 draws anything: a black screen with the scrolling text at layer 5000,
	 * above ordinary screen objects.
	 */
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
	 * Same scrolling as drawStartTextArea, but opened by showTextArea: lines rise 2 pixels per
	 * frame from y 220 and show only between the two black rectangles one layer above them. When
	 * textIndex reaches fin + 35, systemEvent returns to 0 and the overlay closes; with 3 lines,
	 * fin is 34 and it closes at 69.
	 */
	private void drawTextArea(int setOffX, int setOffY, int layer) {
		if(textContent != null){
			int len = textContent.length;
			Tools.addObject((byte) 1, setOffX, 0,
					480, setOffY + 120, true, 0, Color.BLACK, layer + 1);
			Tools.addObject((byte) 1, setOffX + 10 + 40, setOffY + 200,
					300, 120 - setOffY, true, 0, Color.BLACK, layer + 1);
			int startX;// 开始绘制的坐标X
			if (len == 1) {
				startX = setOffX + 480 / 2 - textContent[0].length()
						* 20 / 2;
			} else {
				// Ten characters at 20 pixels each make a 200-pixel line, so multi-line text
				// starts 100 pixels left of centre.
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
		if(keyPressed && keyCode == KEY_RS){
			textIndex ++;
		}
	}

	/**
	 * On becoming visible, music pauses and, unless the state is ST_SP, ST_PAUSE or ST_PP, it is
	 * kept in pauseSt. The switch to ST_PAUSE happens only when Message.isPause is already set;
	 * otherwise this call just sets the flag.
	 */
	public void showNotify() {
		Sound.pauseCurMusic();
		if(gameStatus == ST_SP||gameStatus == ST_PAUSE||gameStatus == ST_PP){
			
		}else{
			pauseSt = gameStatus;
			if(Message.isPause){
				gameStatus = ST_PAUSE;
			}else{
				Message.isPause = true;
			}
		}
	}

	// 暂停
	public void hideNotify() {
		// Same pause rule as showNotify, also skipping ST_MENU, then stops the music. If isMusic
		// was true, it is set back to true after the stop, so its value survives stopCurMusic.
		if(gameStatus == ST_SP||gameStatus == ST_PAUSE
				||gameStatus == ST_MENU||gameStatus == ST_PP){
			
		}else{
			pauseSt = gameStatus;
			if(Message.isPause){
				gameStatus = ST_PAUSE;
			}else{
				Message.isPause = true;
			}
		}
		if (Sound.isMusic) {
			Sound.stopCurMusic();
			Sound.isMusic = true;
		 } else {
			 Sound.stopCurMusic();
		 }
	}
	
	/**
	 * Draws with the shared paint: the text blinks red every third frame, and the alignment goes
	 * back to LEFT afterwards so later text drawn with this paint is not centred.
	 */
	void pauseDraw(Canvas g, Paint p){
		p.setColor(Color.BLACK);
		g.drawRect(0, 0, 480, 320, p);
		p.setColor(gameTime % 3 == 0 ? Color.RED : Color.WHITE);
		p.setTextAlign(Paint.Align.CENTER);
		p.setTextSize(28);
		g.drawText("暂 停", 240, 160, p);
		g.drawText("点击屏幕返回", 240, 200, p);
		p.setTextAlign(Paint.Align.LEFT);
	}
	
	/**
	 * Virtual stick centred at (62, 210), run on each finger move during play. Crossing the centre
	 * against the held direction releases all keys and recentres the knob. The larger of the
	 * horizontal and vertical distances then picks the axis. Within 80 pixels of centre, the new
	 * direction is pressed once after releasing the other three, and the knob moves 5 pixels
	 * toward the finger per move, up to 20. A finger at (100, 200) gives dx 38 against dy 10, so
	 * KEY_RIGHT is pressed and touch_keyX goes from 0 to 5.
	 */
	private void playKey(){
		if(isKey){
		   // Each of these four checks resets one axis when the finger is on the wrong side of
		   // centre for the direction that axis holds.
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
		if (Math.abs(getXY[0] - 62) > Math.abs(getXY[1] - 210)) {// 判断左右移动的情况
			GCanvas.touch_keyY = 0;
			if (getXY[0] > 62 && Math.abs(getXY[0] - 62) < 80) {// 判断右移
				if (_getXY[0] == 0) {
					_getXY[0] = 1;
					_getXY[1] = 0;
					GCanvas.this.keyReleased(KEY_UP);
					GCanvas.this.keyReleased(KEY_DOWN);
					GCanvas.this.keyReleased(KEY_LEFT);
					try {
						GCanvas.this.keyPressed(KEY_RIGHT);
					} catch (IOException e) {
						e.printStackTrace();
					}// *****按下（保持）右键****
				}
				if (GCanvas.touch_keyX < 20)
					GCanvas.touch_keyX += 5;

			} else if (getXY[0] < 62 && Math.abs(getXY[0] - 62) < 80) {// 判断左移
				if (_getXY[0] == 0) {
					_getXY[0] = -1;
					_getXY[1] = 0;
					GCanvas.this.keyReleased(KEY_UP);
					GCanvas.this.keyReleased(KEY_DOWN);
					GCanvas.this.keyReleased(KEY_RIGHT);
					try {
						GCanvas.this.keyPressed(KEY_LEFT);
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
					GCanvas.this.keyReleased(KEY_DOWN);
					GCanvas.this.keyReleased(KEY_LEFT);
					GCanvas.this.keyReleased(KEY_RIGHT);
					try {
						GCanvas.this.keyPressed(KEY_UP);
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
					GCanvas.this.keyReleased(KEY_UP);
					GCanvas.this.keyReleased(KEY_RIGHT);
					GCanvas.this.keyReleased(KEY_LEFT);
					try {
						GCanvas.this.keyPressed(KEY_DOWN);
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
	 * Returns the TouchData row hit at (x, y) for the current gameStatus, or -719 when none is
	 * hit; rows marked -1 match in every state. The pause menu row and the property tab row repeat
	 * along their lists and work as select-then-confirm. A touch on an unselected item only moves
	 * index or propIndex, while a touch on the selected one returns the row, which TouchEvent
	 * turns into KEY_OK.
	 */
	private int HitTouch(int x, int y) {
		for (int i = 0; i < TouchData.length; i++) {
			if (TouchData[i][4] == -1) {// 所有状态都接受
				if (Tools.hit(x,y,1,1,TouchData[i][0], TouchData[i][1],
				             TouchData[i][2], TouchData[i][3])) {
					return i;
				}
			} else {
				// Menu items are 45 pixels apart, as in DrawMidMenu.
				if (gameStatus == ST_MIDMENU && TouchData[i][4]==3) {
					for (int j = 0; j < 5; j++) {
						if(Tools.hit(x,y,1,1,TouchData[i][0], TouchData[i][1] + j
				             * 45, TouchData[i][2],TouchData[i][3])){
							if(index == j){
								return i;
							}
							index = j;
						}
						
					}
				}else if(gameStatus == ST_PROPMENU && TouchData[i][4]==28){
					// Tabs are 48 pixels apart; hitting another tab switches the page and resets
					// propIndex but returns nothing.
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
							// Weapon rows are 44 pixels apart, and the y passed is each row's
							// drawn top plus its 27-pixel height, the same bottom-edge offset the
							// TouchData rows use.
							if(Tools.hit(x,y,1,1,60, 
								97 + z * 44 + 27, 100, 27)){
								if(propIndex == z){
									return i;
								}
								propIndex = (byte)z;
							}
						}
					}else if(index == 3){
						// Shop grid of 8 items in three columns, laid out as in DrawPropMenu.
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
						    // Rows 3 and 4 count only during play when engine.showKeyTime is above
						    // 2 and engine.canCombo is set, and then they also set iskey;
						    // otherwise they are skipped.
						    if(GCanvas.gameStatus == ST_PLAY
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
		return -719;
	}
	
	/**
	 * Maps a TouchData row to a key: 0 is KEY_LS; 1 and 19 are KEY_RS; 2, 8, 15 and 16 are KEY_OK;
	 * 3 and 13 are up; 4 and 14 are down; 9, 11 and 17 are left; 10, 12 and 18 are right; 5 is
	 * KEY_POUND; 6 is KEY_1; 7 is KEY_7. Anything else, including -719, does nothing.
	 */
	private void TouchEvent(int id) throws IOException {
		switch (id) {
		case 0:
			GCanvas.this.keyPressed(KEY_LS);
			break;
		case 1:
		case 19:
			GCanvas.this.keyPressed(KEY_RS);
			break;
		case 2:
		case 8:
		case 15:
		case 16:
			GCanvas.this.keyPressed(KEY_OK);
	 		break;
		case 3:
		case 13:
	 		GCanvas.this.keyPressed(KEY_UP);// 上
	 		break;
		case 4:
		case 14:
	 		GCanvas.this.keyPressed(KEY_DOWN);// 下
	 		break;
		case 5:
			GCanvas.this.keyPressed(KEY_POUND);
			break;
		case 6:
			GCanvas.this.keyPressed(KEY_1);
	 		break;
		case 7:
			GCanvas.this.keyPressed(KEY_7);
			break;
	 	case 9:
		case 11:
		case 17:
	 		GCanvas.this.keyPressed(KEY_LEFT);// 左
	 		break;
	 		
	 	case 10:
		case 12:
		case 18:
	 		GCanvas.this.keyPressed(KEY_RIGHT);// 右
	 		break;
		default:
			break;
		}
	}
	
	/**
	 * Scales the touch into layout coordinates and acts on it. On down, the zone is recorded; but
	 * when a talk is open or engine.AsideTalkKeyflag is set outside pause, KEY_OK is sent at once
	 * and false is returned. On up, the zone fires only if it matches the down zone, so a touch
	 * that slides onto another button does nothing; the stick then recentres and every key is
	 * released. Moves feed the stick during play.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event){
 		// 触屏事件处理
		
		// x ,y 为当前触碰的点,按缩放比例转换为游戏坐标
		GCanvas.getXY[0] = (int)(event.getX() / scaleWidthPercent);
		GCanvas.getXY[1] = (int)(event.getY() / scaleHeightPercent);
		switch (event.getAction()) {
		
		// 触屏事件控制
		case MotionEvent.ACTION_DOWN:
			try {
				if((! engine.talkIsOpen) && engine.AsideTalkKeyflag == 0
						|| gameStatus==ST_PAUSE)
					{DownTouchID = HitTouch(GCanvas.getXY[0],GCanvas.getXY[1]);
					}
				else{
					//为说话时则，直接调用执行
					try {
						this.keyPressed(KEY_OK);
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
				// A miss on both gives -719 for both, which passes this test; TouchEvent ignores
				// that value.
				if(UpTouchID == DownTouchID && UpTouchID != -1)
				TouchEvent(UpTouchID);
				UpTouchID = DownTouchID = TouchMoveX = TouchMoveY = -1;
				if (GCanvas.touch_keyX != 0 || GCanvas.touch_keyY != 0) {
					GCanvas.touch_keyX = 0;
					GCanvas.touch_keyY = 0;
				}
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
			if(gameStatus == ST_PLAY)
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
	/**
	 * Passes events to the gesture detector; since every gesture callback here returns false, this
	 * normally returns false, and Android then calls onTouchEvent.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		return detector.onTouchEvent(event);		
	}
	/**
	 * Opens the scrolling text overlay, with text split into 10-character lines and fin at half
	 * their total height. The literal string "null" instead drops the current text without
	 * changing systemEvent.
	 */
	public static void showTextArea(String text){
		if(text.equals("null")){
			textContent = null;
		}else{
			textIndex = 0;
			textContent = changeString(text, 10);
			canPass = false;
			fin = ((textContent.length * 23)/2);
			systemEvent = 3;
		}	
	}
	/**
	 * Writes progress to the private file GameRMS in a fixed order, 120 bytes in all: 61
	 * isInitGold bytes, the rank, role stats, weapon, two counts, Jifen, the vehicle and weapon
	 * values, 7 RankState bytes and 11 Message flags. readDB must read the same fields with the
	 * same widths in the same order. Any exception makes this return false, with nothing reported.
	 */
	public boolean writeDB() {
		boolean isWrite = false;
		try {
			int i;
			FileOutputStream DataInFile = GMIDlet.context.openFileOutput(GameRMS,
					Context.MODE_PRIVATE);
			DataOutputStream DataIn = new DataOutputStream(DataInFile);
			for (i = 0; i < 61; i++) {
				DataIn.writeByte(engine.isInitGold[i]);
			}
			DataIn.writeInt(Engine.gameRank);
			DataIn.writeShort(engine.MainRole.hp);
			DataIn.writeShort(engine.MainRole.maxhp);
			DataIn.writeShort(engine.MainRole.level);
			DataIn.writeShort(engine.MainRole.attackpow);
			// baoji and Jifen are the only int fields besides the rank; any change of width here
			// must be matched in readDB.
			DataIn.writeInt(engine.MainRole.baoji);
			DataIn.writeShort(engine.MainRole.exp);
			DataIn.writeShort(engine.MainRole.rage);
			DataIn.writeShort(engine.MainRole.maxrage);
			DataIn.writeByte(Engine.RoleWeaponID);
			DataIn.writeShort(engine.xuepingNum);
			DataIn.writeShort(engine.lanpingNum);
			DataIn.writeInt(engine.Jifen);
			DataIn.writeShort(Role.DfqMotoNaiJiu);
			for (i = 0; i < 4; i++) {
				DataIn.writeShort(Role.DaoNaiJiu[i]);
			}
			for (i = 0; i < 7; i++) {
				DataIn.writeByte(RankState[i]);
			}
			DataIn.writeBoolean(Message.PAY1);
			DataIn.writeBoolean(Message.PAY2);
			DataIn.writeBoolean(Message.PAY3);
			DataIn.writeBoolean(Message.PAY4);
			DataIn.writeBoolean(Message.PAY5);
			DataIn.writeBoolean(Message.PAY6);
			DataIn.writeBoolean(Message.PAY7);
			DataIn.writeBoolean(Message.PAY8);
			DataIn.writeBoolean(Message.PAY9);
			DataIn.writeBoolean(Message.pay10);
			DataIn.writeBoolean(Message.pay11);
			DataInFile.close();
			DataIn.close();
			isWrite = true;
		} catch (Exception e) {
		}
		return isWrite;

	}

	/**
	 * Loads the file written by writeDB straight into the live game, role and Message fields, and
	 * returns true on success. A missing or short file returns false, but fields read before the
	 * failure keep their new values. Callers also use this as the save-exists test, so each
	 * successful call overwrites the current progress.
	 */
	public boolean readDB() {
		try {
			int i;
			FileInputStream fis = GMIDlet.context.openFileInput(GameRMS);
			DataInputStream DataIn = new DataInputStream(fis);
			for (i = 0; i < 61; i++) {
				engine.isInitGold[i] = DataIn.readByte();
			}
			Engine.gameRank = DataIn.readInt();
			engine.MainRole.hp = DataIn.readShort();
			engine.MainRole.maxhp = DataIn.readShort();
			engine.MainRole.level = DataIn.readShort();
			engine.MainRole.attackpow = DataIn.readShort();
			engine.MainRole.baoji = DataIn.readInt();
			engine.MainRole.exp = DataIn.readShort();
			engine.MainRole.rage = DataIn.readShort();
			engine.MainRole.maxrage = DataIn.readShort();
			Engine.RoleWeaponID = DataIn.readByte();
			engine.xuepingNum = DataIn.readShort();
			engine.lanpingNum = DataIn.readShort();
			engine.Jifen = DataIn.readInt();
			Role.DfqMotoNaiJiu = DataIn.readShort();
			for (i = 0; i < 4; i++) {
				Role.DaoNaiJiu[i] = DataIn.readShort();
			}
			for (i = 0; i < 7; i++) {
				RankState[i] = DataIn.readByte();
			}
			Message.PAY1 = DataIn.readBoolean();
			Message.PAY2 = DataIn.readBoolean();
			Message.PAY3 = DataIn.readBoolean();
			Message.PAY4 = DataIn.readBoolean();
			Message.PAY5 = DataIn.readBoolean();
			Message.PAY6 = DataIn.readBoolean();
			Message.PAY7 = DataIn.readBoolean();
			Message.PAY8 = DataIn.readBoolean();
			Message.PAY9 = DataIn.readBoolean();
			Message.pay10 = DataIn.readBoolean();
			Message.pay11 = DataIn.readBoolean();
			fis.close();
			DataIn.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("READ ERROR!");
		}
		return false;
	}
	/**
	 * Clears the bit getKeyIndex gives for key; keys with no bit leave keys unchanged.
	 */
	public static void release(int key) {
		keys &= ~getKeyIndex(key);
	}
	
	/**
	 * One bit per key: directions 1, 2, 4 and 8, soft keys 16 and 32, fire 64, and digits from 128
	 * for KEY_0 up to 65536 for KEY_9. Other codes, such as KEY_POUND and KEY_STAR, map to 0.
	 */
	public static int getKeyIndex(int key) {
		switch (key) {
		case KEY_UP:
			return 1;
		case KEY_DOWN:
			return 2;
		case KEY_LEFT:
			return 4;
		case KEY_RIGHT:
			return 8;
		case KEY_OK: // fire
			return 64;
		case KEY_LS:
			return 16;
		case KEY_RS:
			return 32;
		case KEY_0:
		case KEY_1:
		case KEY_2:
		case KEY_3:
		case KEY_4:
		case KEY_5:
		case KEY_6:
		case KEY_7:
		case KEY_8:
		case KEY_9:
			// number keys take bits 7 to 16
			return 1 << (key - KEY_0 + 7);
		default: // undefined key
			return 0;
		}
	}
/**
 * Clears the pressed flag, forwards the release to the engine during play, and clears the key's
 * bit.
 */
public void keyReleased(int keyCode){
	if(keyPressed){
		keyPressed = false;
	}
	if(gameStatus == ST_PLAY){
		engine.KeyRelease_Engine(keyCode);	
	}
	release(keyCode);
}
/**
 * Releases every key; the stick recentring and finger lift call this so no direction stays held in
 * the engine.
 */
public void reAllKey(){
	keyReleased(KEY_RIGHT);
	keyReleased(KEY_LEFT);
	keyReleased(KEY_UP);
	keyReleased(KEY_DOWN);
	keyReleased(KEY_LS);
	keyReleased(KEY_RS);
	keyReleased(KEY_OK);
	keyReleased(KEY_0);
	keyReleased(KEY_1);
	keyReleased(KEY_2);
	keyReleased(KEY_3);
	keyReleased(KEY_4);
	keyReleased(KEY_5);
	keyReleased(KEY_6);
	keyReleased(KEY_7);
	keyReleased(KEY_8);
	keyReleased(KEY_9);
	keyReleased(KEY_POUND);
	keyReleased(KEY_STAR);
}

	/**
	 * Starts an ACTION_VIEW intent for a fixed web address from this view's context.
	 */
	public void download() {

		Intent intent = new Intent("android.intent.action.VIEW",
				Uri.parse("http://wapgame.189.cn"));
		getContext().startActivity(intent);
	}}
