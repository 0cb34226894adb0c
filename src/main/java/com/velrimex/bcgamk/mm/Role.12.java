package com.velrimex.bcgamk.mm;

import android.graphics.Canvas;

/**
 * One actor in the level, whether the main role, an enemy, a breakable object or a skill marker.
 * RunRole is called once per tick and dispatches on type. State, index, Aiwait and act carry the
 * animation and AI progress between ticks.
 */
public class Role {
    GCanvas canvas;
    short type;      //角色类型 0:人气宫|1：毒剑野猪|2：食人牛精|
                            //3:光焱战神|4:红甲战神|5:刀战神|6:轻甲恶犬|7:重甲恶犬|8:BOSS魔王
                            //9:可毁坏的石头箱子|10:毒箭|11:飞刀|12:飞火|13:怪弓手|14:怪弓手(有刀)|16:山体滚轮
    short state;     //0.正常|1.攻击|2.防御1|3.防御2|4.眩晕|5.跳跃|6.瞌睡|7.站立第一次攻击|8.移动|
                            //9、跳跃移动|10、跳跃攻击|11、死亡|12、跳跃死亡|13、怪弓手胜利|14、第二次攻击|15、步行|
                            //16、第一次特殊攻击|17、第二次特殊攻击|18、克隆犬光焱|19、unkown|20、移动状态近身（适用于刺猬）（动画不停）
                            //21.逃跑|22.移动攻击|23.召唤|24.吸血状态|25、移动状态刺（动画不停）|100 退出状态
    short frameX;    // 显示坐标
    short frameY;
    short Xmove;
    short Ymove;

    int x, y;        //底中点
    int h;
    byte w;
    short index;
    byte imgframe;
    int Aiwait;
    byte act; //皆： 0普通 1追逐 2跳跃追逐

    short[] hitarray;//0x方向|1y方向|2移动方向|3发招|4受伤|5攻击类型|6人物可以攻击到自己的次数(每攻击一次减一)
    /**
     * Static, so every Role instance reads and lowers the same value.
     */
    static short DfqMotoNaiJiu;//该坐骑剩余耐久

    //添加红色掉血特效
    public void addEftHurtRedFrame() {
        canvas.effect.addEffectV((short) 19,
                (short) 0,
                (short) 0,
                (short) 0,
                (short) 0,
                (short) 1000);
    }

    public void RunRole(Canvas g) {
        // Clearing these each tick means the move flag and the hurt flag only hold for the tick in
        // which they are set again. Types that do not set frameX and frameY draw with a zero
        // offset.
        hitarray[2] = 0;
        hitarray[4] = 0;//刷新受伤状态
        frameX = frameY = 0;
        switch (type) {
            case 0:
            	if(canvas.engine.RoleIsDrive == true){
            		RunRoleDrive(g);//载剑主角
            	}else{
            		RunDfq();//主角
            	}
                break;
            case 1://毒剑野猪
                RunBoar();
                break;
            case 2://食人牛精
                RunCattle();
                break;
            case 3://光焱战神
            	RunDarkWarrior();
                break;
            case 4:
                RunRenZhe();
                break;
            case 5:
                RunBladeRenZhe();//刀战神
                break;
            case 6://6:轻甲恶犬
                RunBoltDog();//矮子
                break;
            case 7:
                RunBigBoltDog();//胖子
                break;
            case 8:
                RunBoss();//boos魔王
                break;
            case 9:
                frameX = (short) (x - 4);
                frameY = (short) (y + 4);
                runCan();//可毁坏的箱子
                break;
            case 10:
                // The marker only appears while the main role is inside this horizontal window.
                // The window is x-10 to x+42 here, x+80 for type 11 and x+50 for type 12.
                if (canvas.engine.MainRole.x > x - 10 && canvas.engine.MainRole.x < x + 42) {
                    canvas.engine.payKeyIndex = 2;    // 用来判断是否显示技能导航标记
                    // The parity of gameTime swaps the first sprite between source row 0 and row
                    // 22 on alternate ticks. This makes the marker animate, while the second
                    // sprite stays fixed.
                    if (GCanvas.gameTime % 2 == 0) {
                        Tools.addObject(136, x + w / 2 + 28, y - 65, 0, 0, 22, 22, 4, (byte) 0, 1000);
                        Tools.addObject(137, x + w / 2 + 28, y - 65, 58, 13, 14, 14, 4, (byte) 0, 1000);
                    } else {
                        Tools.addObject(136, x + w / 2 + 28, y - 65, 0, 22, 22, 22, 4, (byte) 0, 1000);
                        Tools.addObject(137, x + w / 2 + 28, y - 65, 58, 13, 14, 14, 4, (byte) 0, 1000);
                    }
                }
                break; // 毒箭
            case 11:
                if (canvas.engine.MainRole.x > x - 10 && canvas.engine.MainRole.x < x + 80) {
                    canvas.engine.payKeyIndex = 1;    // 用来判断是否显示技能导航标记
                    if (GCanvas.gameTime % 2 == 0) {
                        Tools.addObject(136, x + w / 2 + 40, y - 65, 0, 0, 22, 22, 4, (byte) 0, 1000);
                        Tools.addObject(137, x + w / 2 + 40, y - 65, 58, 13, 14, 14, 4, (byte) 0, 1000);
                    } else {
                        Tools.addObject(136, x + w / 2 + 40, y - 65, 0, 22, 22, 22, 4, (byte) 0, 1000);
                        Tools.addObject(137, x + w / 2 + 40, y - 65, 58, 13, 14, 14, 4, (byte) 0, 1000);
                    }
                }
                break; // 飞刀
            case 12:
                if (canvas.engine.MainRole.x > x - 10 && canvas.engine.MainRole.x < x + 50) {
                    canvas.engine.payKeyIndex = 3;    // 用来判断是否显示技能导航标记
                    if (GCanvas.gameTime % 2 == 0) {
                        Tools.addObject(136, x + w / 2 - 10, y - 65, 0, 0, 22, 22, 4, (byte) 0, 1000);
                        Tools.addObject(137, x + w / 2 - 10, y - 65, 58, 13, 14, 14, 4, (byte) 0, 1000);
                    } else {
                        Tools.addObject(136, x + w / 2 - 10, y - 65, 0, 22, 22, 22, 4, (byte) 0, 1000);
                        Tools.addObject(137, x + w / 2 - 10, y - 65, 58, 13, 14, 14, 4, (byte) 0, 1000);
                    }
                }
                break; // 飞火
            case 13://怪弓手
                byte[] imgframex = null;
                byte[] elementSelect = null;
                byte[] framexan = null;
                // The jump only starts from state 1. Resetting index makes the jump tables start
                // at their first entry.
                if ((Math.abs(canvas.engine.MainRole.y - y) < 40
                        && Math.abs(canvas.engine.MainRole.x - x) < 80) && state == 1)//起跳
                {
                    index = 0;
                    state = 3;
                }
                switch (state) {
                    case 1://站立
                        imgframe = -1;
                        break;
                    case 2:
                        imgframe = -1;
                        index++;
                        if (index >= Aiwait) {
                            index = 0;
                            state = 1;
                        }
                        break;
                    case 3://跳跃
                        // These are three parallel 16-entry tables read at the same index: the
                        // sprite frame, then the x and y offsets. Entries that are not assigned
                        // stay 0.
                        imgframex = new byte[16];
                        imgframex[1] = 1;
                        imgframex[2] = 2;
                        imgframex[3] = 3;
                        imgframex[4] = -1;
                        imgframex[6] = 1;
                        imgframex[7] = 2;
                        imgframex[8] = 3;
                        imgframex[9] = -1;
                        imgframex[10] = 4;
                        imgframex[11] = 5;
                        imgframex[12] = 6;
                        imgframex[13] = 7;
                        imgframex[14] = 8;
                        imgframex[15] = -1;
                        elementSelect = new byte[16];
                        elementSelect[0] = -8;
                        elementSelect[1] = -12;
                        elementSelect[2] = -14;
                        elementSelect[3] = -16;
                        elementSelect[5] = -8;
                        elementSelect[6] = -12;
                        elementSelect[7] = -14;
                        elementSelect[8] = -16;
                        elementSelect[10] = -8;
                        elementSelect[11] = -12;
                        elementSelect[12] = -16;
                        elementSelect[13] = -14;
                        elementSelect[14] = -2;
                        framexan = new byte[16];
                        framexan[0] = -6;
                        framexan[1] = -7;
                        framexan[2] = -7;
                        framexan[3] = -8;
                        framexan[5] = -6;
                        framexan[6] = -7;
                        framexan[7] = -7;
                        framexan[8] = -8;
                        framexan[10] = -8;
                        framexan[11] = -22;
                        framexan[12] = -22;
                        framexan[13] = -38;
                        framexan[14] = -8;
                        imgframe = imgframex[index];
                        frameX = (short) (x + elementSelect[index]);
                        frameY = (short) (y + framexan[index]);
                        // Damage is only checked at step 13, so each jump can hit at most once.
                        if (index == 13) {
                            if ((Math.abs(canvas.engine.MainRole.y - y) < 15)
                                    && (Math.abs(canvas.engine.MainRole.x - x) < 50)//掉血
                                    ) {
                                if (!canvas.engine.RoleIsDrive) {
                                    // Integer division rounds down. For example, maxhp 95 loses
                                    // 950 / 100 = 9.
                                    canvas.engine.MainRole.hp -= (canvas.engine.MainRole.maxhp * 10) / 100;
                                    // The death branch only runs while DeadEff is 0, and it then
                                    // sets DeadEff to 1. This keeps it from firing again on later
                                    // hits.
                                    if (canvas.engine.MainRole.hp <= 0 && canvas.engine.xuepingNum == 0
                                            && canvas.DeadEff == 0) { 		//挂掉
                                        SetRoleState((byte) 13);//胜利
                                        canvas.DeadEff = 1;
                                    }
                                }else{
                                	DfqMotoNaiJiu -= 50;//坐骑掉血
                                	if(DfqMotoNaiJiu <= 0){DfqMotoNaiJiu = 0;}
                                }
                                addEftHurtRedFrame();
                            }
                        }
                        index++;
                        // After 16 steps the archer rests in state 2 for Aiwait ticks and then
                        // returns to state 1.
                        if (index >= 16) {
                            index = 0;
                            state = 2;
                            Aiwait = Tools.NextInt(10) + 3;
                        }
                        break;
                }
                break;
            case 14:
                //怪弓手(带刀)怪弓手的跳跃攻击
                if (Math.abs(canvas.engine.MainRole.x - x) < 120 && state == 1)//起跳
                {
                    index = 0;
                    state = 3;
                }
                switch (state) {
                    case 1://站立
                        // This looks for another type-14 enemy at the same x but a different y.
                        // imgframe is reused to hold that enemy's slot in GameEnemy. Copying state
                        // and index keeps the pair animating in step, and h follows the partner's
                        // y minus 7.
                        for (byte i = 0; i < canvas.engine.GameEnemy.length; i++) {
                            if (canvas.engine.GameEnemy[i].x == x
                                    && canvas.engine.GameEnemy[i].y != y
                                    && canvas.engine.GameEnemy[i].type == 14)
                            {
                                imgframe = i;
                                h = canvas.engine.GameEnemy[imgframe].y - y - 7;
                                canvas.engine.GameEnemy[imgframe].state = 1;
                                canvas.engine.GameEnemy[imgframe].index = index;
                                break;
                            }
                        }
                        break;
                    case 2:
                        for (byte i = 0; i < canvas.engine.GameEnemy.length; i++) {
                            if (canvas.engine.GameEnemy[i].x == x
                                    && canvas.engine.GameEnemy[i].y != y
                                    && canvas.engine.GameEnemy[i].type == 14) {
                                imgframe = i;
                                canvas.engine.GameEnemy[imgframe].state = 2;
                                canvas.engine.GameEnemy[imgframe].index = index;
                                break;
                            }
                        }
                        index++;
                        if (index >= Aiwait) {
                            index = 0;
                            state = 1;
                        }
                        break;
                    case 3://跳跃
                        for (byte i = 0; i < canvas.engine.GameEnemy.length; i++) {
                            if (canvas.engine.GameEnemy[i].x == x
                                    && canvas.engine.GameEnemy[i].y != y
                                    && canvas.engine.GameEnemy[i].type == 14)
                            {
                                imgframe = i;
                                canvas.engine.GameEnemy[imgframe].state = 3;
                                canvas.engine.GameEnemy[imgframe].index = index;
                                h = canvas.engine.GameEnemy[imgframe].y - y - 7;
                                break;
                            }
                        }
                        // The hit zone lies vertically between this actor and its partner.
                        // Horizontally it runs from x minus the main role's width to x+10. The
                        // check runs on every tick after step 5, so the main role can be hit on
                        // each remaining tick of the 18-step jump.
                        if (index > 5 && (canvas.engine.MainRole.y > y) &&
                                (canvas.engine.MainRole.y < canvas.engine.GameEnemy[imgframe].y) &&
                                (canvas.engine.MainRole.x > x - canvas.engine.MainRole.w) &&
                                (canvas.engine.MainRole.x < x + 10)) {
                            if (!canvas.engine.RoleIsDrive) {
	                            // With maxhp 300, each hit takes 600 / 100 = 6.
	                            canvas.engine.MainRole.hp -= (canvas.engine.MainRole.maxhp * 2) / 100;
	                            if (canvas.engine.MainRole.hp <= 0 && canvas.engine.xuepingNum == 0 && canvas.DeadEff == 0) { 		//挂掉
	                                SetRoleState((byte) 13);//胜利
	                                canvas.DeadEff = 1;
	                            }
                            }else{
                            	DfqMotoNaiJiu -= 20;//坐骑扣血
                            	if(DfqMotoNaiJiu <= 0){DfqMotoNaiJiu = 0;}
                            }
                            addEftHurtRedFrame();
                        }
                        index++;
                        if (index >= 18) {
                            index = 0;
                            state = 2;
                            Aiwait = Tools.NextInt(10) + 3;
                        }
                        break;
                }
                break;
            case 16:
                frameX = (short) (x - 4);
                frameY = (short) (y + 4);
                runTyre();  //山体滚轮
                break;
        }
        //被激速时
        if (type != 0 && type < 9 && state == 8 && canvas.engine.MainRole.hitarray[4] == 2) {
            frameY = (short) (frameY - ((GCanvas.gameTime) % 2 * 2));
        }

    }

    // 载具BOSS的AI：等待结束后根据与屏幕的距离决定移动速度和上下方向
    public void AI_DRIVEBOSS() {
    	
        if (Aiwait > 0) {
            Aiwait--;
            return;
        } else {
            Ymove = 0;
            switch (act) {
	            case 0://默认移动
	            	// Once the main role is within 480 horizontally, act switches to chase. Aiwait
	            	// is left at 0 so the next call chases at once.
	            	if (Math.abs(x - canvas.engine.MainRole.x) < 480) {
		                act = 1;		//追逐命令
		                Aiwait = 0;
		            }
	                break;
	            case 1://追逐
	            	// This sets a fresh wait, so each chase decision holds for several ticks.
	            	Aiwait = Tools.nextInt(1,5) + 5;
	            	final int DriveBoss_MoveLength = x - Map.setOffX;
	                // The speed bands are tested in order by distance from Map.setOffX: below 0,
	                // below 60, above 200, and otherwise 60 to 200.
	                if(DriveBoss_MoveLength < 0){Xmove = Tools.nextShort(30, 35);}else//走远点
	                if(DriveBoss_MoveLength < 60){Xmove = Tools.nextShort(27, 30);}else//距离小保持行走
	                if(DriveBoss_MoveLength > 200){Xmove = Tools.nextShort(15, 20);}else//敌远点
	                {Xmove = Tools.nextShort(12, 22);}//普通
	                
	                // Within 10 of either MoveArea limit the boss moves back inward. In between,
	                // it picks up or down with equal chance.
	                if (y < canvas.map.MoveArea[2] + 10) {//到下边
	                    Ymove = 4;
	                } else if (y > canvas.map.MoveArea[3] - 10) {
	                    Ymove = -4;			//上移
	                } else {
	                    Ymove = (short) ((Tools.NextInt(100) < 50) ? 4 : -4);
	                }
	                SetRoleState((byte) 18);
	                break;
	            case 2://跳跃
	                if (Math.abs(x - canvas.engine.MainRole.x) < 480) {
	                    act = 1;
	                    Aiwait = 0;
	                }
	                break;
            }
        }
    }

    public boolean pandingY() {
        // Above 120, the vertical check always passes.
        if (canvas.engine.MainRole.hitarray[3] > 120) {
            return true;
        }

        // While the main role is in state 4 the vertical tolerance widens from 25 to 40.
        boolean ischeck = Math.abs(canvas.engine.MainRole.y - y) <
                (canvas.engine.MainRole.state == 4
                        ? 40
                        : 25);
        return ischeck;
    }

    /*
    通过普通攻击积累怒气
    */
    public void putonggongjiSecess() {
        // With Message.PAY4 set, each hit gains 10 rage instead of 2.
        if (Message.PAY4) {
            canvas.engine.MainRole.rage += 10;
            canvas.engine.temprage += 10;
        } else {
            canvas.engine.MainRole.rage += 2;
            canvas.engine.temprage += 2;
        }

        /* 最后积累满  */
        if (canvas.engine.MainRole.rage > canvas.engine.MainRole.maxrage) {
            canvas.engine.MainRole.rage = canvas.engine.MainRole.maxrage;
            canvas.engine.temprage = canvas.engine.MainRole.maxrage;
        }
    }

    /*
    * 攻击类型2积累怒气 招式或跳跃招式命中怪物
    * */
    public void attacktype2Secess() {
        // This has the same gain and cap as putonggongjiSecess.
        if (Message.PAY4) {
            canvas.engine.MainRole.rage += 10;
            canvas.engine.temprage += 10;
        } else {
            canvas.engine.MainRole.rage += 2;
            canvas.engine.temprage += 2;
        }

        /* 最后积累满  */
        if (canvas.engine.MainRole.rage > canvas.engine.MainRole.maxrage) {
            canvas.engine.MainRole.rage = canvas.engine.MainRole.maxrage;
            canvas.engine.temprage = canvas.engine.MainRole.maxrage;
        }
    }

}
