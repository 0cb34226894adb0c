package com.velrimex.bcgamk.mm;

import android.graphics.Canvas;
import android.graphics.Paint;
import java.util.Vector;

public final class Engine
{
	static int gameRank = 0;
	public	 byte	gameMode = 0;     //  0: 闯关模式    1：双人闯关模式      2： 双人对战模式
	public int blackBgTime;//指定黑背景的开关及时间
	public short[] face = new short[3];//[0]x [1]y [2]状态
	public byte showKeyTime;
	public boolean canCombo;//产生连击
	//PASS节点脚本
	public boolean isEvent;// 节点是否产生动作
	public boolean EventCtrl;// 是否控制人物,硬直,或移动
	public short	eventIndex;
	public short[] NvZhuProp= new short[3];// 女猪状态[0]x, [1] y ,[2]方向

	public byte RedBgShine;
	public boolean RoleIsDrive;//人物是否在骑车状态
	public static byte RoleWeaponID;
	Role[] GameEnemy;
	int GameEnemyLen;
	int EnemyLen;
	GCanvas canvas;
	Role MainRole;
	byte stopGameRun;//暂停游戏的剧情?
	static Vector EventV = new Vector();
	public boolean talkIsOpen;
	public short xuepingNum;// 血瓶数量
	public short lanpingNum;// 蓝瓶数量

	public void checkPassRank()
	{
		// Two-player modes never advance gameRank here.
		if( gameMode == 1 || gameMode == 2)         return;

		// Counts down from GameEnemyLen once for each enemy that has type >= 9 or state 0. The
		// loop runs over the whole array, not just GameEnemyLen entries, so the result can go
		// below zero.
		byte	deadNum = (byte)GameEnemyLen;

		// Rank 60 never advances here.
		if( gameRank == 60 )			return;

		for(int i = 0; i < GameEnemy.length; i++) {
			if(GameEnemy[i].type >= 9)
				deadNum--;
			else if(GameEnemy[i].state == 0) {
				deadNum--;
			}
		}
		// The stage counts as clear only when every enemy is down or exempt, the KO count matches
		// EnemyLen, and no event is running.
		if(deadNum <= 0 && EnemyLen == Role.KOEnemyNum && !EventCtrl && !isEvent) {
			// On rank 0 the exit stays shut until the script reaches node 72.
			if( (gameRank != 0 || eventIndex >= 72) ) {
				if( GCanvas.gameTime % 2 == 0 )
					Tools.addObject(98, Map.setOffX + 480 - 26, Map.setOffY + (canvas.map.MoveArea[2] + canvas.map.MoveArea[3]) / 2 - 25, 7, (byte)0, 50);
				// Only a quarter of the role's height is tested against the exit area.
				if( Tools.hit(MainRole.x, MainRole.y, MainRole.w, MainRole.h/4, canvas.map.NextRankArea[0], canvas.map.NextRankArea[1] + canvas.map.NextRankArea[3], canvas.map.NextRankArea[2], canvas.map.NextRankArea[3]) ) {
					initPassEffect();
					gameRank++;
					// Reaching one of these ranks unlocks the matching RankState slot. For
					// example, clearing rank 5 gives gameRank 6, which sets RankState[1].
					byte[] passRank =new byte[]  {1, 6, 13, 22, 33, 46};
					for(int i = 0; i < passRank.length; i++) {
						if( gameRank == passRank[i] ) {
							canvas.RankState[i] = 1;
							break;
						}
					}
					if( Message.pay10 )
						canvas.RankState[6] = 1;
					if(gameRank > 100) {
						byte[] shopRank = {4, 11, 17, 20, 26, 31, 39, 44, 50, 55, 59};
						for(int i=0;i<shopRank.length;i++)
							if( ((gameRank-100)%60)+1 == shopRank[i] ) {
								gameRank++;
								break;
							}
					}
				}
			}

		}
	}

	public void DrawGame(Canvas g, Paint p)
	{
		canvas.drawCleanScreen(g ,0xff000000 , p );
		if(GCanvas.gameStatus == 7 )
		{
			// At these script nodes the camera stays where it is.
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
				if(Map.followMainRoll) canvas.map.MoveScreen(MainRole.x, MainRole.y,  MainRole);
				else {
					switch(gameRank) {
						case 0:
							// While the camera does not follow the role, rank 0 node 0 pins the
							// view at x 410.
							if( eventIndex == 0 )
								Map.setOffX = 410;
							break;
					}
				}
			}

		}
		canvas.gameRole.DrawEnemy(g);
		if( GCanvas.systemEvent == 0 ) {
			drawDriveRole(g);
			if( MainRole.state != 0 )		MainRole.DrawRole(g);
		}
		if( GCanvas.gameStatus == 7 ) {
			canvas.effect.drawEffectV(g);//绘特效
			canvas.effect.drawEftDart();
			canvas.effect.drawflynumberV();//绘画数字

			if( stopGameRun == 0 && showKeyTime == 0 && !talkIsOpen ) {
				// Stage clearing is checked only while the game is not paused, no key prompt is
				// shown, and no talk window is open.
				checkPassRank() ;
			}
		}

		

		//绘制女猪
		if(gameRank == 0) {
			// The direction value 1 maps to flip 0, and anything else maps to 1.
			Tools.addObject(162, NvZhuProp[0], NvZhuProp[1], 0, 29, 25, 31, 2, (NvZhuProp[2] == 1 ? (byte)0 : 1), NvZhuProp[1]);
			Tools.addObject(162, NvZhuProp[0], NvZhuProp[1] - 31 + (GCanvas.gameTime % 4 < 2 ? 0: 1), 0, 0, 25, 29, 2, (NvZhuProp[2] == 1 ? (byte)0 : 1), NvZhuProp[1]);

			if( face[2] > 0 ) {
				byte[][] clip = 
					{{0, 0, 10, 22},
					{10, 0, 16, 22},
					{26, 0, 20, 22},
					{46, 0, 20, 22}};

				Tools.addObject(127, face[0], face[1], clip[face[2] - 1][0], clip[face[2] - 1][1], clip[face[2] - 1][2], clip[face[2] - 1][3], 2, (byte)0, 300);
				// face[2] values 1 to 4 pick clip rows 0 to 3, one per frame. After row 3 it
				// resets to 0, so the face plays once until it is set again.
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
			if(RedBgShine > 0) {//红闪
				int[] color = new int[]{0xffff0000, 0xffffffff};
				// In a 6-frame cycle, frame 0 fills red, frame 3 fills white, and the other frames
				// draw the map. The red flash takes priority, and blackBgTime does not count down
				// while it runs. During blackBgTime the map is not drawn, so the cleared black
				// screen stays visible.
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

		if(GCanvas.gameStatus == 7) {
			drawCombo();// 连击
			respondKey();//响应按键
			if(isEvent)	EventRun();//游戏节点事件
			checkEvent(EventV);
			drawframetalk( );
		}
		if( GCanvas.systemEvent == 0 )	drawUI(1000);

		// This runs after drawing and key handling, so a trigger set here takes effect in the next
		// frame.
		if(GCanvas.gameStatus == 7)	checkRunEvent();
	}//DrawGame()

	public void checkRunEvent()
	{
		if( !isEvent )
			switch(gameRank) {
				case 0:
					if(eventIndex == 7 && GameEnemy[0].x < 170 && GameEnemy[1].x < 170) {
						GameEnemy[0].SetRoleState((byte)1);
						GameEnemy[1].SetRoleState((byte)1);
						isEvent = true;
					}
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
					if( eventIndex == 23 || eventIndex == 28) {
						if( EventV.size() == 0 && MainRole.state == 1 ) {
							isEvent = true;
							// The break leaves the switch for this frame. Without it, the
							// eventIndex 24 check below could also fire in the same frame and
							// advance a second time.
							if(eventIndex == 23) eventIndex++;//如果是28,那么不用加
							break;
						}
					}
					if(eventIndex == 24 && EventV.size() == 0 && showKeyTime > 0) {
						isEvent = true;
						eventIndex++;
					}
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
					if(eventIndex == 36) {
						if(RoleWeaponID == 3) {//装备后
							eventIndex++;
							// The break keeps the eventIndex 37 block from running in the same
							// frame the weapon is equipped.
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
					if(eventIndex == 37) {
						if(canCombo) {
							GameEnemy[0].SetRoleState((byte)14);
							GameEnemy[1].SetRoleState((byte)14);
							GameEnemy[2].SetRoleState((byte)14);
							GameEnemy[3].SetRoleState((byte)14);
							GameEnemy[4].SetRoleState((byte)14);
							MainRole.SetRoleState((byte)1);
							eventIndex++;
							// The break keeps the eventIndex 38 check from starting the event in
							// the same frame as the combo.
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
					if(eventIndex == 59) {
						// Keeps hp at 5000 or more, so this enemy survives until the main role
						// reaches state 9.
						if( GameEnemy[10].hp < 5000 )    GameEnemy[10].hp = 5000;//防止死亡
						if( EventV.size() == 0 && MainRole.state == 9 ) {
							isEvent = true;
							eventIndex++;
						}
					}
					if( eventIndex == 65 &&    EventV.size() == 0)	isEvent = true;
					if( eventIndex == 68 && GameEnemy[10].x >= (Map.setOffX + 480 + 15) )	isEvent = true;
					break;
				case 1:
					// In two-player mode, a dead role with no health potions is revived at 1 hp
					// and sent to node 2.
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
					if( eventIndex == 0 && Map.setOffX < 140 )		{isEvent = true;EventCtrl = true;}
					break;
				case 45:
					if( eventIndex == 5 && GameEnemy[0].state == 13 && MainRole.state == 1 && !EventCtrl) {
						isEvent = true;
						EventCtrl = true;
					}
					break;
				case 60:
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

	public void drawXueLanPingNum()
	{
		// Holds 10 digits with 4 values each (x, y, w, h). Digit d sits at x = 7d with size 7x10,
		// so digit 3 is {21, 0, 7, 10}.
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
	
	public short getlvlupExp(short lvl) {
		// lvl 10 needs 110. From lvl 181 on (181 * 182 = 32942) the result no longer fits in a
		// short and wraps.
		return (short)(lvl * lvl + lvl);
	}
}//class
