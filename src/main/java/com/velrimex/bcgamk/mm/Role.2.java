package com.velrimex.bcgamk.mm;

import java.io.IOException;

//角色类(玩家与敌人)
public class Role {
	static short[] DaoNaiJiu = new short[4];
	//类型
	short type,index,state,hp,maxhp,Xmove,Ymove,attackpow,frameX,frameY,lastState,exp;
	//对应地图坐标
	int x,y,isLeft;
	byte stoptime; //停留时间或发呆时间
	boolean nextIsLeft; //下帧朝向
	//帧数据
	static short[][][] RoleClipData,RoleFrameData,RoleOffsetData;
	static short[][] RoleDaoProp;
	byte[][] DfqEff0Clip,DfqEff0Frame,DfqEff1Clip,DfqEff1Frame,DfqEff2Clip, DfqEff2Frame,DfqEff3Clip,
	DfqEff3Frame,DfqEff4Clip,DfqEff4Frame,DfqEff5Clip,DfqEff5Frame,DfqEff6Clip,DfqEff6Frame;
	byte[] ai;
	byte[][][] DfqDaDaoClip, DfqDaDaoFrame, DfqDaoGuangClip, DfqDaoGuangFrame, DfqDaDaoOffSet;
	byte[][] DfqMaskingClip, DfqMaskingFrame, DfqMaskingOffSet;
	public static int KOEnemyNum;
	byte[][] DfqMotoClip,DfqMotoFrame,bossMotoClip,bossMotoFrame;
	GCanvas canvas;
	/**
	 * Fills the shared clip, frame and offset tables. The arrays, canvas and canvas.effect must
	 * already exist. DfqDaDao* need 4 slots, RoleClipData and RoleFrameData need index 16, and
	 * EftClipData and EftFrameData need index 38.
	 */
	public void initAllData() throws IOException{
		// 迪法沃克武器丶雷切//
		DfqEff0Clip = ReadClip("eff0_c.pak");
		DfqEff0Frame = ReadFrame("eff0_f.pak");
		canvas.effect.DartClip = readFrameData("dart_c.dat");
		canvas.effect.DartFrame = readFrameData("dart_f.dat");
		DfqEff1Clip = ReadClip("eff1_c.pak");
		DfqEff1Frame = ReadFrame("eff1_f.pak");
		DfqEff2Clip = ReadClip("eff2_c.pak");
		DfqEff2Frame = ReadFrame("eff2_f.pak");
		DfqEff3Clip = ReadClip("eff3_c.pak");
		DfqEff3Frame = ReadFrame("eff3_f.pak");
		DfqEff4Clip = ReadClip("eff4_c.pak");
		DfqEff4Frame = ReadFrame("eff4_f.pak");
		DfqEff5Clip = ReadClip("eff5_c.pak");
		DfqEff5Frame = ReadFrame("eff5_f.pak");
		DfqEff6Clip = ReadClip("eff6_c.pak");
		DfqEff6Frame = ReadFrame("eff6_f.pak");
		// 其他动态数据
		canvas.effect.EftClipData[38] = readFrameData("drive_eff_c.pak");
		canvas.effect.EftFrameData[38] = readFrameData("drive_eff_f.pak");
		canvas.effect.EftClipData[36] = readFrameData("eft_shandian_c.pak");
		canvas.effect.EftFrameData[36] = readFrameData("eft_shandian_f.pak");
		/////////////////////////////角色和敌人数据区域/////////////////////////////
		//迪法沃克 //
		RoleClipData[0] = readFrameData("dfq_c.pak");
		RoleFrameData[0] = readFrameData("dfq_f.pak");
		RoleOffsetData[0] = readFrameData("dfq_o.pak");
		DfqDaDaoClip[0] = ReadClip("dfq1_c.pak");
		DfqDaDaoFrame[0] = ReadFrame("dfq1_f.pak");
		DfqDaoGuangClip[0] = ReadClip("dfq1_fc.pak");
		DfqDaoGuangFrame[0] = ReadFrame("dfq1_ff.pak");
		DfqDaDaoOffSet[0] = ReadClip("dfq1_o.pak");
		DfqDaDaoClip[1] = ReadClip("dfq2_c.pak");
		DfqDaDaoFrame[1] = ReadFrame("dfq2_f.pak");
		DfqDaoGuangClip[1] = ReadClip("dfq2_fc.pak");
		DfqDaoGuangFrame[1] = ReadFrame("dfq2_ff.pak");
		DfqDaDaoOffSet[1] = ReadClip("dfq2_o.pak");
		DfqDaDaoClip[2] = ReadClip("dfq3_c.pak");
		DfqDaDaoFrame[2] = ReadFrame("dfq3_f.pak");
		DfqDaoGuangClip[2] = ReadClip("dfq3_fc.pak");
		DfqDaoGuangFrame[2] = ReadFrame("dfq3_ff.pak");
		DfqDaDaoOffSet[2] = ReadClip("dfq3_o.pak");
		DfqDaDaoClip[3] = ReadClip("dfq4_c.pak");
		DfqDaDaoFrame[3] = ReadFrame("dfq4_f.pak");
		DfqDaoGuangClip[3] = ReadClip("dfq4_fc.pak");
		DfqDaoGuangFrame[3] = ReadFrame("dfq4_ff.pak");
		DfqDaDaoOffSet[3] = ReadClip("dfq4_o.pak");
		DfqMaskingClip = ReadClip("dfq4_mc.pak");
		DfqMaskingFrame = ReadFrame("dfq4_mf.pak");
		DfqMaskingOffSet = ReadClip("dfq4_mo.pak");
		DfqMotoClip = ReadClip("dfqmoto_c.pak");
		DfqMotoFrame = ReadFrame("dfqmoto_f.pak");
		canvas.effect.EftClipData[6] = readFrameData("moto_zd_c.dat");
		canvas.effect.EftFrameData[6] = readFrameData("moto_zd_f.dat");
		canvas.effect.EftClipData[8] = readFrameData("hiteft_c.dat");
		canvas.effect.EftFrameData[8] = readFrameData("hiteft_f.dat");
		canvas.effect.EftClipData[9] = readFrameData("fogeft_c.dat");
		canvas.effect.EftFrameData[9] = readFrameData("fogeft_f.dat");
		canvas.effect.EftClipData[17] = readFrameData("shinescreen_c.dat");
		canvas.effect.EftFrameData[17] = readFrameData("shinescreen_f.dat");
		canvas.effect.EftClipData[22] = readFrameData("baoqi_c.pak");
		canvas.effect.EftFrameData[22] = readFrameData("baoqi_f.pak");
		canvas.effect.EftClipData[24] = readFrameData("baozha_c.dat");
		canvas.effect.EftFrameData[24] = readFrameData("baozha_f.dat");
		canvas.effect.EftClipData[25] = readFrameData("lvlup_c.dat");
		canvas.effect.EftFrameData[25] = readFrameData("lvlup_f.dat");
		canvas.effect.EftClipData[2] = readFrameData("bloodeft_c.dat");
		canvas.effect.EftFrameData[2] = readFrameData("bloodeft_f.dat");
		Effect.ShineScreenReady = 1;
		// 猪头人 //
		RoleClipData[1] = readFrameData("boar_c.pak");
		RoleFrameData[1] = readFrameData("boar_f.pak");
		canvas.effect.EftClipData[3] = readFrameData("shoteft_c.dat");
		canvas.effect.EftFrameData[3] = readFrameData("shoteft_f.dat");
		// 牛头人 //
		RoleClipData[2] = readFrameData("cattle_c.pak");
		RoleFrameData[2] = readFrameData("cattle_f.pak");
		// 暗黑战士 //
		RoleClipData[3] = readFrameData("darkwarrior_c.pak");
		RoleFrameData[3] = readFrameData("darkwarrior_f.pak");
		canvas.effect.EftClipData[0] = readFrameData("swordeft_c.dat");
		canvas.effect.EftFrameData[0] = readFrameData("swordeft_f.dat");
		// 人类武士 //
		RoleClipData[4] = readFrameData("renzhe_c.pak");
		RoleFrameData[4] = readFrameData("renzhe_f.pak");
		// 闪电狼 //
		RoleClipData[6] = readFrameData("boltdog_c.pak");
		RoleFrameData[6] = readFrameData("boltdog_f.pak");
		RoleClipData[7] = readFrameData("bigboltdog_c.pak");
		RoleFrameData[7] = readFrameData("bigboltdog_f.pak");
		canvas.effect.EftClipData[13] = readFrameData("cannon_c.dat");
		canvas.effect.EftFrameData[13] = readFrameData("cannon_f.dat");
		// 摩托车boss //
		RoleClipData[8] = readFrameData("boss_c.pak");
		RoleFrameData[8] = readFrameData("boss_f.pak");
        // 地裂孢子 //
		RoleClipData[15] = readFrameData("vase_c.pak");
		RoleFrameData[15] = readFrameData("vase_f.pak");
        // 地裂轮胎 //
		RoleClipData[9] = readFrameData("can_c.pak");
		RoleFrameData[9] = readFrameData("can_f.pak");
		canvas.effect.EftClipData[35] = readFrameData("canBomb_c.pak");
		canvas.effect.EftFrameData[35] = readFrameData("canBomb_f.pak");
        // 轮胎堆 //
		RoleClipData[16] = readFrameData("tyre_c.pak");
		RoleFrameData[16] = readFrameData("tyre_f.pak");
        // boss摩托 //
        bossMotoClip = ReadClip("bossMoto_c.pak");
        bossMotoFrame = ReadFrame("bossMoto_f.pak");
	}
	/**
	 * 初始化玩家和敌人数据. 初始化动态读取的图片数据
	 * @param type 角色类型 0-玩家 8-摩托车boss
	 */
	public void InitRoleImgData(int type) throws IOException{
		//初始化敌人数据//
		canvas.effect.EftClipData[15] = null;
		canvas.effect.EftFrameData[15] = null;
		switch(type){
		// The player restores DaoNaiJiu from column 2 of RoleDaoProp rows 0 to 3.
		case 0:DaoNaiJiu[0] = RoleDaoProp[0][2];
		DaoNaiJiu[1] = RoleDaoProp[1][2];
		DaoNaiJiu[2] = RoleDaoProp[2][2];
		DaoNaiJiu[3] = RoleDaoProp[3][2];
		Effect.ShineScreenReady = 1;
		break;
		case 8://摩托车boss
			canvas.effect.EftClipData[15] = readFrameData("bossboomeft_c.dat");
		canvas.effect.EftFrameData[15] = readFrameData("bossboomeft_f.dat");
		break;
		}
	}
	/**
	 * 设置角色状态
	 * @param state
	 */
	public void SetRoleState(byte state){
		//初次状态设定处理
		if(state==11&&state==1){
			stoptime = this.ai[0];
			Xmove = Ymove = 0;
		}
		//特殊状态处理
		if(this.type == 0 && canvas.engine.RoleIsDrive && state == 14){
			this.index = 0;
		}
		//记录原状态
		this.lastState = this.state;
		//改写状态
		this.state = state;
		//重置帧序号
		if(this.type != 0 || !canvas.engine.RoleIsDrive){
			this.index = 0;
		}
	}
	/**
	 * 初始化敌人
	 * @param rank
	 */
	public void InitEnemy(int rank) throws IOException{
		byte tempType[] = new byte[10];byte typeLen = 0;
		// EnemyLen is rebuilt from zero for each stage.
		canvas.engine.EnemyLen=0;
		//0画面送死敌人
		if(rank == 0){
			//default type,x,y,attackpow,hp,exp
			short[][] enemyData = new short[][]{{5,-1,-1,10,100,0},{5,-1,-1,10,100,0},{5,-1,-1,10,100,0},{5,-1,-1,10,100,0}
			,{5,-1,-1,10,100,0},{5,-1,-1,10,100,0},{5,-1,-1,10,100,0},{5,-1,-1,10,100,0},{5,-1,-1,10,100,0}
			,{5,-1,-1,10,100,0},{1,-1,-1,10,100,0},{2,-1,-1,10,100,0},{8,-1,-1,10,100,0}};
			// Stage 0 uses 13 built-in enemies at (-1,-1) that give no exp. KOEnemyNum is not
			// reset on this path.
			canvas.engine.GameEnemyLen = enemyData.length;
			canvas.engine.GameEnemy = new Role[canvas.engine.GameEnemyLen];
			for(int i=0;i<canvas.engine.GameEnemyLen;i++)
			{
				canvas.engine.GameEnemy[i] = new Role();
				short type = enemyData[i][0];int x = enemyData[i][1];int y = enemyData[i][2];
				short attackpow = enemyData[i][3];short hp = enemyData[i][4];short exp = enemyData[i][5];
				canvas.engine.GameEnemy[i].InitRole(type,x,y);
				// Position is set again after InitRole. frameX and frameY are cast to short, so x
				// and y must fit in a short.
				canvas.engine.GameEnemy[i].x = x;canvas.engine.GameEnemy[i].y = y;
				canvas.engine.GameEnemy[i].frameX = (short)x;canvas.engine.GameEnemy[i].frameY = (short)y;
				canvas.engine.GameEnemy[i].attackpow = attackpow;canvas.engine.GameEnemy[i].hp = canvas.engine.GameEnemy[i].maxhp = hp;
				canvas.engine.GameEnemy[i].exp = exp;
				canvas.engine.GameEnemy[i].state = 0;
			}
			// Types 5, 1 and 2 only clear slot 15. Calling 8 last keeps the boss effect loaded.
			InitRoleImgData(5);
			InitRoleImgData(1);
			InitRoleImgData(2);
			InitRoleImgData(8);//摩托车boss特效
			return;
		}
		String tempC;
		//指令-取敌人数据文件
		if(rank>100)
			tempC = "emy"+((rank-101)%60+1)+".dat";
		else
			tempC = "emy"+rank+".dat";
		//文件读取敌人数据
		short[][] enemyArray = canvas.map.ReadEnemyData(tempC);
		canvas.engine.GameEnemyLen = enemyArray.length;
		if(rank==1 && canvas.engine.gameMode==2)
			//普通攻防模式加入布置12机器人和一个巨大机器人孢子
			canvas.engine.GameEnemyLen = enemyArray.length+13;
		else if(rank==21)//剧情边防线最后BOSS,第21关第13号
			canvas.engine.GameEnemyLen = enemyArray.length+1;
		canvas.engine.GameEnemy = new Role[canvas.engine.GameEnemyLen];
		// The kill count restarts for each stage loaded from a file.
		KOEnemyNum = 0;
		for(int i=0;i<enemyArray.length;i++){
			canvas.engine.GameEnemy[i] = new Role();
			short type = enemyArray[i][0];int x = enemyArray[i][1];int y = enemyArray[i][2];
			short attackpow = enemyArray[i][3],hp = 0,exp = 0;
			// Rows of 4 columns leave hp and exp at 0. Longer rows must hold at least 6 columns.
			if(enemyArray[i].length>4){
				hp = enemyArray[i][4];	
				exp = enemyArray[i][5];
			}
			// Scales the file value up, with integer division truncating: 10 gives (10+20)*3/2 =
			// 45, and 11 gives 93/2 = 46.
			attackpow = (short)((attackpow+20)*3/2);
			canvas.engine.GameEnemy[i].InitRole(type,x,y);
			canvas.engine.GameEnemy[i].x = x;canvas.engine.GameEnemy[i].y = y;
			canvas.engine.GameEnemy[i].frameX = (short)x;canvas.engine.GameEnemy[i].frameY = (short)y;
			canvas.engine.GameEnemy[i].attackpow = attackpow;canvas.engine.GameEnemy[i].hp = canvas.engine.GameEnemy[i].maxhp = hp;
			canvas.engine.GameEnemy[i].exp = exp;canvas.engine.GameEnemy[i].isLeft = 1;canvas.engine.GameEnemy[i].nextIsLeft = true;
			// Stages above 100 replace the file's attack, hp and exp with fixed values.
			if(Engine.gameRank>100){//加强敌人..危险
				canvas.engine.GameEnemy[i].attackpow = 155;canvas.engine.GameEnemy[i].hp = canvas.engine.GameEnemy[i].maxhp = 12000;
				canvas.engine.GameEnemy[i].exp = 61;
			}
			// Only types 1 to 8 count toward EnemyLen. Type 9 is not counted and gets 3 hp instead
			// of the file value.
			if(type>0&&type<9)canvas.engine.EnemyLen++;else if(type==9){canvas.engine.GameEnemy[i].hp=canvas.engine.GameEnemy[i].maxhp = 3;}//地裂轮胎
			//记录不重复的敌人类型
			if(i!=0){
				for(int j=0;j<typeLen;j++){
					if(tempType[j]==type)break;
					if(j==typeLen-1){tempType[typeLen]=(byte)type;typeLen++;break;}
				}
			}else{
				typeLen++;tempType[0] = (byte)type;
			}
		}
		if(rank==1 ){
			if(canvas.engine.gameMode==1){
				// Sets state directly rather than through SetRoleState, so lastState and index are
				// left unchanged.
				for(int i=0;i<canvas.engine.GameEnemy.length;i++)canvas.engine.GameEnemy[i].state=0;//机器人动画停止播放
			}else if(canvas.engine.gameMode==2){
				int x,y;
				InitRoleImgData(16);
				for(int i=0;i<enemyArray.length;i++){
					canvas.engine.GameEnemy[i].SetRoleState((byte)0);//机器人动画停止播放
				}
				for(int i=enemyArray.length;i<enemyArray.length+3;i++){
					// Three type-16 enemies on a diagonal: x 300, 320, 340 and y 175, 210, 245.
					x=(i-enemyArray.length)*20+300;y=(i-enemyArray.length)*35+175;
					canvas.engine.GameEnemy[i] = new Role();
					canvas.engine.GameEnemy[i].InitRole((short)16,x,y);
					canvas.engine.GameEnemy[i].frameX = (short)x;canvas.engine.GameEnemy[i].frameY = (short)y;
					canvas.engine.GameEnemy[i].SetRoleState((byte)1);
				}
				for(int i=enemyArray.length+3;i<enemyArray.length+6;i++){
					// Three type-9 enemies at x 350, 370, 390 and y 175, 210, 245.
					x=(i-enemyArray.length-3)*20+350;y=(i-enemyArray.length-3)*35+175;
					canvas.engine.GameEnemy[i] = new Role();
					canvas.engine.GameEnemy[i].InitRole((short)9,x,y);
					canvas.engine.GameEnemy[i].frameX = (short)x;canvas.engine.GameEnemy[i].frameY = (short)y;
					canvas.engine.GameEnemy[i].SetRoleState((byte)1);
				}
				for(int i=enemyArray.length+6;i<enemyArray.length+9;i++){
					// Three more type-16 enemies at x 385, 405, 425 and y 175, 210, 245.
					x=(i-enemyArray.length-6)*20+385;y=(i-enemyArray.length-6)*35+175;
					canvas.engine.GameEnemy[i] = new Role();
					canvas.engine.GameEnemy[i].InitRole((short)16,x,y);
					canvas.engine.GameEnemy[i].frameX = (short)x;canvas.engine.GameEnemy[i].frameY = (short)y;
					canvas.engine.GameEnemy[i].SetRoleState((byte)1);
				}
				for(int i=enemyArray.length+9;i<enemyArray.length+11;i++){
					// Two type-4 enemies at x 435, 475 and y 175, 235.
					x=(i-enemyArray.length-9)*40+435;y=(i-enemyArray.length-9)*60+175;
					canvas.engine.GameEnemy[i] = new Role();
					canvas.engine.GameEnemy[i].InitRole((short)4,x,y);
					canvas.engine.GameEnemy[i].frameX = (short)x;canvas.engine.GameEnemy[i].frameY = (short)y;
					canvas.engine.GameEnemy[i].SetRoleState((byte)1);
				}
				x=395;y=220;
				canvas.engine.GameEnemy[enemyArray.length+11] = new Role();
				canvas.engine.GameEnemy[enemyArray.length+11].InitRole((short)4,x,y);
				canvas.engine.GameEnemy[enemyArray.length+11].frameX = (short)x;canvas.engine.GameEnemy[enemyArray.length+11].frameY = (short)y;
				canvas.engine.GameEnemy[enemyArray.length+11].SetRoleState((byte)1);
				x=480;y=220;
				canvas.engine.GameEnemy[enemyArray.length+12] = new Role();
				canvas.engine.GameEnemy[enemyArray.length+12].InitRole((short)8,x,y);
				canvas.engine.GameEnemy[enemyArray.length+12].frameX = (short)x;canvas.engine.GameEnemy[enemyArray.length+12].frameY = (short)y;
				// Only this added enemy starts in state 17; the other added enemies start in state
				// 1.
				canvas.engine.GameEnemy[enemyArray.length+12].SetRoleState((byte)17);
				// These added types are not in tempType, so the loop at the end never loads images
				// for them.
				InitRoleImgData(8);
			}
		}else if(rank==21){
			canvas.engine.GameEnemy[12] = new Role();
			short type = 8;int x = 360;int y = 224;
			short attackpow = 0,hp = 30000,exp = 1000;
			canvas.engine.GameEnemy[12].InitRole(type,x,y);
			canvas.engine.GameEnemy[12].x = x;canvas.engine.GameEnemy[12].y = y;
			canvas.engine.GameEnemy[12].frameX = (short)x;canvas.engine.GameEnemy[12].frameY = (short)y;
			canvas.engine.GameEnemy[12].attackpow = attackpow;canvas.engine.GameEnemy[12].hp = canvas.engine.GameEnemy[12].maxhp = hp;
			canvas.engine.GameEnemy[12].exp = exp;canvas.engine.GameEnemy[12].isLeft = 1;canvas.engine.GameEnemy[12].nextIsLeft = true;
			InitRoleImgData(8);//摩托车boss特效
		}
		for(int i=0;i<typeLen;i++){
			InitRoleImgData(tempType[i]);
		}
	}
}
