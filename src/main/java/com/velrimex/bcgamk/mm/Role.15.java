package com.velrimex.bcgamk.mm;

import android.graphics.Canvas;

public class Role {
    short type;
    /** AI行动阶段 */
    byte act;
    /** 敌人的位置X */
    int x;
    /** 敌人的位置Y */
    int y;
    /** 敌人的宽 */
    byte w;
    /** 敌人的状态 */
    short state;
    /** 敌人的序号 */
    short index;
    /** 敌人朝向左还是右 0 右 1左 */
    int isLeft;
    /** 敌人移动偏移量 */
    short Xmove, Ymove;
    /** 敌人的帧偏移量 */
    short frameX, frameY;
    /** 敌人攻击力 */
    short attackpow;
    /** 敌人的生命值与最大生命值 */
    short hp, maxhp;
    short[] hitarray;
    /** enemyAI等待帧数 */
    int   Aiwait;
    byte imgframe;
    byte[][] DfqMotoFrame;  
    byte[][] DfqMotoClip;
    static short DfqMotoNaiJiu;
    static short[][][] RoleOffsetData;
    boolean nextIsLeft,isChangeState;
    byte[] weaponFrame;
    byte[] coverRole;
    GCanvas canvas;
    
    public void setFrameDao_A(int frame){
        // Frames with no case keep the previous weaponFrame and coverRole. Cases that set only
        // weaponFrame also keep the old coverRole, which may be a different length.
        switch(frame){
            case 0:
                weaponFrame = new byte[]{0,1};
                break;
            case 1:
                weaponFrame = new byte[]{0,1};
                break;
            case 2:
                weaponFrame = new byte[]{-1,-1,5};
                break;
            case 5:
                weaponFrame = new byte[]{7,12};
                coverRole = new byte[]{0,1};
                break;
            case 7:
                weaponFrame = new byte[]{13,5};
                coverRole = new byte[]{0,1};
                break;
            case 8:
                weaponFrame = new byte[]{7,8};
                coverRole = new byte[]{0,1};
                break;
            case 9:
                weaponFrame = new byte[]{11,11};
                coverRole = new byte[]{1,1};
                break;
            case 10:
                weaponFrame = new byte[]{-1,-1,4};
                break;
            case 13:
                weaponFrame = new byte[]{7,12};
                coverRole = new byte[]{0,1};
                break;
            case 16:
                weaponFrame = new byte[]{0,12};
                coverRole = new byte[]{0,1};
                break;
            case 17:
                weaponFrame = new byte[]{13,14};
                coverRole = new byte[]{0,1};
                break;
            case 18:
                weaponFrame = new byte[]{7,15};
                coverRole = new byte[]{0,1};
                break;
            case 19:
                weaponFrame = new byte[]{13,14};
                coverRole = new byte[]{0,1};
                break;
            case 20:
                weaponFrame = new byte[]{3,2};
                coverRole = new byte[]{1,0};
                break;
            case 21:
                weaponFrame = new byte[]{-1,-1,0};
                break;
            case 22:
                weaponFrame = new byte[]{13,5,1};
                coverRole = new byte[]{0,1,0};
                break;
            case 23:
                weaponFrame = new byte[]{7,8};
                coverRole = new byte[]{0,1};
                break;
            case 24:
                weaponFrame = new byte[]{-1,9,2};
                break;
            case 25:
                weaponFrame = new byte[]{10,9,3};
                break;
            case 26:
                weaponFrame = new byte[]{0,1};
                break;
            case 27:
                weaponFrame = new byte[]{0,1};
                break;
        }
    }
    
    public void setFrameDao_B(int frame){
        // Unlisted frames keep both arrays, as in setFrameDao_A.
        switch(frame){
            case 0:
                weaponFrame = new byte[]{0,7};
                coverRole = new byte[]{0,1};
                break;
            case 1:
                weaponFrame = new byte[]{0,7};
                coverRole = new byte[]{0,1};
                break;
            case 2:
                weaponFrame = new byte[]{-1,-1,6};
                break;
            case 5:
                weaponFrame = new byte[]{13,14};
                coverRole = new byte[]{0,1};
                break;
            case 7:
                weaponFrame = new byte[]{10,11,2};
                break;
            case 8:
                weaponFrame = new byte[]{13,14};
                coverRole = new byte[]{0,1};
                break;
            case 9:
                weaponFrame = new byte[]{18,18};
                coverRole = new byte[]{0,1};
                break;
            case 10:
                weaponFrame = new byte[]{-1,-1,5};
                break;
            case 13:
                weaponFrame = new byte[]{19,20};
                coverRole = new byte[]{0,1};
                break;
            case 16:
                weaponFrame = new byte[]{0,2};
                coverRole = new byte[]{0,1};
                break;
            case 17:
                weaponFrame = new byte[]{3,4};
                coverRole = new byte[]{0,1};
                break;
            case 18:
                weaponFrame = new byte[]{5,6};
                coverRole = new byte[]{0,1};
                break;
            case 19:
                weaponFrame = new byte[]{3,4};
                coverRole = new byte[]{0,1};
                break;
            case 20:
                weaponFrame = new byte[]{9,8};
                break;
            case 21:
                weaponFrame = new byte[]{-1,-1,0};
                break;
            case 22:
                weaponFrame = new byte[]{10,11,1};
                coverRole = new byte[]{0,1,0};
                break;
            case 23:
                weaponFrame = new byte[]{13,14};
                break;
            case 24:
                weaponFrame = new byte[]{-1,16,3};
                break;
            case 25:
                weaponFrame = new byte[]{17,16,4};
                break;
            case 26:
                weaponFrame = new byte[]{0,7};
                coverRole = new byte[]{0,1};
                break;
            case 27:
                weaponFrame = new byte[]{0,7};
                coverRole = new byte[]{0,1};
                break;
        }
    }
    
    public void setFrameDao_C(int frame){
        // Unlisted frames keep both arrays, as in setFrameDao_A.
        switch(frame){
            case 0:
                weaponFrame = new byte[]{0,1};
                break;
            case 1:
                weaponFrame = new byte[]{2,3};
                break;
            case 2:
                weaponFrame = new byte[]{6,-1,1};
                break;
            case 5:
                weaponFrame = new byte[]{2,3};
                break;
            case 7:
                weaponFrame = new byte[]{21,17,2};
                break;
            case 8:
                weaponFrame = new byte[]{24,23,2};
                coverRole = new byte[]{0,1,0};
                break;
            case 9:
                weaponFrame = new byte[]{2,3};
                break;
            case 10:
                weaponFrame = new byte[]{-1,-1,4};
                break;
            case 13:
                weaponFrame = new byte[]{16,17};
                break;
            case 16:
                weaponFrame = new byte[]{8,9};
                coverRole = new byte[]{0,1};
                break;
            case 17:
                weaponFrame = new byte[]{10,11};
                coverRole = new byte[]{0,1};
                break;
            case 18:
                weaponFrame = new byte[]{12,13};
                coverRole = new byte[]{0,1};
                break;
            case 19:
                weaponFrame = new byte[]{14,15};
                coverRole = new byte[]{0,1};
                break;
            case 20:
                weaponFrame = new byte[]{17,16};
                break;
            case 21:
                weaponFrame = new byte[]{18,-1,0};
                break;
            case 22:
                weaponFrame = new byte[]{19,20,1};
                break;
            case 23:
                weaponFrame = new byte[]{10,17};
                break;
            case 24:
                weaponFrame = new byte[]{-1,16,3};
                break;
            case 25:
                weaponFrame = new byte[]{22,21,1};
                break;
            case 26:
                weaponFrame = new byte[]{4,5};
                break;
            case 27:
                weaponFrame = new byte[]{6,7};
                break;
        }
    }

    /** 敌人boss的AI */
    public void AI_BOSS() {
        // While Aiwait counts down, the boss keeps its last Xmove and Ymove. Each new decision
        // clears them first.
        if (Aiwait > 0) {
            Aiwait--;
            return;
        }
        Xmove = 0;
        Ymove = 0;
        switch (act) {
            case 0:// 等待

                // The boss wakes once the main role is within 480 on x. The vertical distance is
                // not checked.
                if (Math.abs(x - canvas.engine.MainRole.x) < 480) {
                    act = 1;
                    Aiwait = 0;
                }
                break;
            case 1:// 移动攻击
                Aiwait = Tools.NextInt(5) + 5;

                //x轴距离60以内，随机左右移开
                if (Math.abs(x - canvas.engine.MainRole.x) < 60) {
                    Aiwait = 5;
                    Xmove = (short) ((Tools.NextInt(100) < 50) ? 8 : -8);
                    if (Xmove > 0) {
                        isLeft = 0;
                    } else if (Xmove <= 0) {
                        isLeft = 1;
                    }
                    if (state != 2) {
                        SetRoleState((byte) 2);
                    }
                    break;
                }
                //x轴距离在200以外，向主角移动
                if (x - canvas.engine.MainRole.x > 200) {
                    Xmove = -8;
                    isLeft = 1;
                    if (state != 2) {
                        SetRoleState((byte) 2);
                    }
                } else if (canvas.engine.MainRole.x - x > 200) {
                    Xmove = 8;
                    isLeft = 0;
                    if (state != 2) {
                        SetRoleState((byte) 2);
                    }
                }
                //无论怎样，都要时刻移动
                if (y > canvas.engine.MainRole.y) {
                    Aiwait = 5;
                    Ymove = -4;
                    if (state != 2) {
                        SetRoleState((byte) 2);
                    }
                } else {
                    Aiwait = 5;
                    Ymove = 4;
                    if (state != 2) {
                        SetRoleState((byte) 2);
                    }
                }
                //概率控制攻击
                if (Math.abs(x - canvas.engine.MainRole.x) <= 220 && (Tools.NextInt(100) < 15 && state != 3)) {
                    if (x > canvas.engine.MainRole.x) {
                        isLeft = 1;
                    } else {
                        isLeft = 0;
                    }
                    //攻击
                    SetRoleState((byte) 3);
                    Aiwait = Tools.NextInt(8) + 10;
                }

                break;
            case 2:
                // Act 2 wakes under the same 480 rule as act 0.
                if (Math.abs(x - canvas.engine.MainRole.x) < 480) {
                    act = 1;
                    Aiwait = 0;
                }
                break;
        }
    }

        public void EnemyAI() {
        // In gameMode 1 only type 8 runs AI. Otherwise every type reaches the state checks.
        if (canvas.engine.gameMode != 1 || this.type == 8) {
            if (this.state != 9 && this.state != 8 && this.state != 11 && this.state != 13) {
                // AI only runs from state 1 or 2, and never while EventCtrl is set. Types outside
                // 1 to 8 have no AI here.
                if (this.state == 1 || this.state == 2) {
                    if (canvas.engine.EventCtrl || this.state == 5 || this.state == 6) {
                        return;
                    }
                    switch (this.type) {
                        case 1:
                            AI_BOAR();
                            break;
                        case 2:
                            AI_CATTLE();
                            break;
                        case 3:
                            AI_DW();
                            break;
                        case 4:
                            AI_Normal_Yuancheng();
                            break;
                        case 5:
                        case 6:
                            AI_Normal();
                            break;
                        case 7:
                            AI_BIGBLOTDOG();
                            break;
                        case 8:
                            AI_BOSS();
                            break;
                    }
                }
            }
        }
    }

    /** 敌人运动 */
    public void RunEnemy(Canvas g) {
        // The loop reads this instance's isChangeState, not each enemy's. Setting it on the caller
        // during the pass stops the remaining enemies this frame.
        isChangeState = false;
        if (GCanvas.gameStatus == 7 || GCanvas.gameStatus == 21) {
            for (short i = 0; i < canvas.engine.GameEnemy.length&&!isChangeState; i++) {
                if (canvas.engine.GameEnemy[i].state != 0 && canvas.engine.GameEnemy[i].type<=9){
                    if (GCanvas.gameStatus == 21) {
                        // In status 21, enemies outside states 1, 2 and 13 are forced back to
                        // state 1 before they run.
                        if (canvas.engine.GameEnemy[i].state != 2 && canvas.engine.GameEnemy[i].state != 1 && canvas.engine.GameEnemy[i].state != 13) {
                            canvas.engine.GameEnemy[i].SetRoleState((byte) 1);
                        }
                    }
                  
                    canvas.engine.GameEnemy[i].RunRole(g);
                    canvas.engine.GameEnemy[i].checkhit();
                    // Type 9 moves and checks hits but gets no AI and never damages the main role.
                    if (canvas.engine.GameEnemy[i].type < 9) {
                        canvas.engine.GameEnemy[i].EnemyAI();
                        if (canvas.engine.MainRole.state == 1 || canvas.engine.MainRole.x == 2 || canvas.engine.MainRole.state == 3) {
                            canvas.engine.GameEnemy[i].checkhitRole();
                        }
                    }
                    // These rank and event pairs skip the clamp, so enemies there may leave
                    // MoveArea.
                    if (Engine.gameRank == 0 && (canvas.engine.eventIndex == 54 || canvas.engine.eventIndex == 68) || Engine.gameRank == 21 && canvas.engine.eventIndex == 1) {
                    } else {
                        if (canvas.engine.GameEnemy[i].y < canvas.map.MoveArea[2]) {
                            canvas.engine.GameEnemy[i].y = canvas.map.MoveArea[2];
                        }
                        if (canvas.engine.GameEnemy[i].y > canvas.map.MoveArea[3]) {
                            canvas.engine.GameEnemy[i].y = canvas.map.MoveArea[3];
                        }
                        if (canvas.engine.GameEnemy[i].x < canvas.map.MoveArea[0]) {
                            canvas.engine.GameEnemy[i].x = canvas.map.MoveArea[0];
                        }
                        // The right bound subtracts the enemy width so the whole body stays inside
                        // MoveArea[1].
                        if (canvas.engine.GameEnemy[i].x > canvas.map.MoveArea[1] - canvas.engine.GameEnemy[i].w) {
                            canvas.engine.GameEnemy[i].x = canvas.map.MoveArea[1] - canvas.engine.GameEnemy[i].w;
                        }
                    }
                } else {
                    // Entries in state 0 or with type above 9 still get RunRole, except type 14
                    // below y 240.
                    if(canvas.engine.GameEnemy[i].type==14&&canvas.engine.GameEnemy[i].y>240){
                        
                    }else{
                        canvas.engine.GameEnemy[i].RunRole(g);
                    }
                }
            }
        }
    }

    /**
     * 执行敌人碰撞
     */
    public void checkhitRole() {
        // These locals shadow the fields, so x, y and w here mean the main role. The enemy is
        // reached through this.x and this.y.
        int w = canvas.engine.MainRole.w;
        int h = canvas.engine.MainRole.h;
        int x = canvas.engine.MainRole.x;
        // The main role's y is its bottom edge, so the box top is y minus h.
        int y = canvas.engine.MainRole.y - h;
        if(canvas.engine.MainRole.state==14)return;
        // hitarray[2] == 0 means the enemy has no active attack box this frame.
        if (hitarray[2] != 0&&Tools.TopLeftHit(x, y, w, h, hitarray[0], hitarray[1], hitarray[2], hitarray[3])) {
            if (canvas.engine.MainRole.state==13||canvas.engine.MainRole.state == 10||canvas.engine.MainRole.state==5||canvas.engine.MainRole.state==4||canvas.engine.MainRole.state==6||canvas.engine.MainRole.state==7
                    ||canvas.engine.MainRole.state==11||!(Math.abs(canvas.engine.MainRole.y-this.y)<15)
                    ||canvas.engine.MainRole.actstep!=0)return;
            
            if (canvas.engine.RoleIsDrive) {
                canvas.engine.temphp = canvas.engine.MainRole.hp;
                // While driving, a hit costs the shared static durability 10 instead of hp. At 0
                // it clamps and sends the main role to state 14.
                DfqMotoNaiJiu -= 10;
                if (DfqMotoNaiJiu <= 0) {
                    DfqMotoNaiJiu = 0;
                    canvas.engine.MainRole.SetRoleState((byte) 14);
                }
            } else {
                // The hit reaction only starts when not already in state 9 and behitpower is 0.
                // Damage below is still applied.
                if (canvas.engine.MainRole.state != 9 && canvas.engine.MainRole.behitpower == 0) {
                    canvas.engine.MainRole.AiactCom = true;
                    if (Math.abs(this.x - canvas.engine.MainRole.x) > 10) {
                        // The main role turns to face the attacker: an enemy facing left (1) makes
                        // it face right (0). This is skipped when they are within 10 on x.
                        canvas.engine.MainRole.Fsetfacedir((isLeft == 1) ? 0 : 1);
                    }
                    canvas.engine.MainRole.SetRoleState((byte) 9);
                }
                addEftHurtRedFrame();
                // temphp stores hp from before the damage.
                canvas.engine.temphp = canvas.engine.MainRole.hp;
                canvas.engine.MainRole.hp -= attackpow ;
                // Death starts only with no xuepingNum left and runs once, guarded by DeadEff.
                if (canvas.engine.MainRole.hp <= 0 && canvas.engine.xuepingNum == 0) {
                    if(canvas.DeadEff==0){
                        canvas.engine.MainRole.SetRoleState((byte) 13);
                        canvas.DeadEff = 1;
                    } 
                }
            }
        }
    }

    public void Fsetfacedir(int isleft) {
        // Any non-zero argument counts as left, so isLeft only ever becomes 0 or 1.
        nextIsLeft = isleft != 0;
        isLeft = (isleft == 0) ? 0 : 1;
    }

    /** 绘制敌人 */
    public void DrawEnemy(Canvas g) {
        for (short i = 0; i < canvas.engine.GameEnemy.length; i++) {
            if (canvas.engine.GameEnemy[i].state != 0){
                canvas.engine.GameEnemy[i].DrawRole(g);
            }
        }
    }

    /** 绘制BOSS血条 */
    public void drawBossHp() {
        int img= -1;
        int one =0;
        int two =0;
        // This is parsed as isEvent || (gameRank != 0 && gameMode != 1), so mode 1 shows the bar
        // at any rank.
        if(canvas.engine.isEvent||Engine.gameRank != 0&&canvas.engine.gameMode != 1)return;
        switch(type){
            case 1:
                img = 3;
               
            break;
             case 2:
                 img = 1;
            break;
            case 3:
                img = 4;
            break;
            case 7:
                img = 2;
            break;
            case 8:
                img = 0;
            break;
            // Only types 1, 2, 3, 7 and 8 have a portrait; every other type draws no bar.
            default:return;
        }
        
        // Each bar layer holds temp2 hp, and the +1 keeps temp2 at least 1 for non-negative maxhp.
        // Because temp2 is above maxhp/8, a full bar gives a quotient of at most 7. Example: maxhp
        // 400 gives temp2 51. At hp 400 that is 7 full layers with 43 left over.
        int temp2 =maxhp/8+1;
        // The full layer's colour row cycles through 5 rows of 8 pixels. At 7 layers this is row
        // 2. With no full layer left, one is -1.
        one = (hp/temp2)==0?-1:(hp/temp2)%5;
        // The partial layer uses the next colour row. If hp divides evenly by temp2, it reuses the
        // full layer's row.
        two = (hp%temp2)==0?one:one+1;
        int xx = Map.setOffX+134;
        int yy = Map.setOffY+57;
        //BOSS头像
        Tools.addObject(47,xx,yy-1, img*16,0,16,16,0, (byte) 0, 1000);
        //血条盒子
        Tools.addObject(49, xx+16,yy, 0, (byte) 0, 1000);
        //血条
        Tools.addObject(48,xx+19,yy+4, 0,one*8,189,8, 0, (byte) 0, 1000);
        // Rows at 5 or above clamp to row 4. The width is the leftover share of 189 pixels, so 43
        // of 51 draws 159 pixels.
        Tools.addObject(48,xx+19,yy+4, 0,two>=5?4*8:two*8,189*(hp%temp2)/temp2, 8, 0, (byte) 0, 1000);
        //剩余血条层数
        Tools.addObject(198,xx+19+169,yy+4, 45,0,7,8, 0, (byte) 0, 1000);
        // The source x is layers times 5, one 5-pixel-wide glyph per count. 7 layers reads from x
        // 35.
        Tools.addObject(198,xx+19+178,yy+4, hp/temp2*5,0,5,8, 0, (byte) 0, 1000);
    }

    /** 绘制机车人物 */
    public void DrawRoleDrive() {
        if (imgframe == -1) {
            return;
        }
        byte[] ansx = new byte[3];
        ansx[0] = 0;
        ansx[1] = -7;
        ansx[2] = -21;
        byte[] ansy = new byte[3];
        ansy[0] = 51;
        ansy[1] = 51;
        ansy[2] = 51;
        byte[] ansy2 = new byte[3];
        ansy2[0] = 106;
        ansy2[1] = 106;
        ansy2[2] = 106;
        // Three frames cycle with gameTime. Facing right uses ansx, and facing left mirrors from w
        // using ansy2. Example: num 1 facing right draws at frameX - 7, frameY - 51.
        byte num = (byte) (GCanvas.gameTime % 3);
        // In state 14, the bike is hidden from index 12 on. Before that it draws but without
        // exhaust.
        if (state == 14 && (index >= 12)){
            return;
        }
        Tools.DrawFrame_B_JAVA(114, DfqMotoFrame, DfqMotoClip, frameX + ((isLeft == 0) ? ansx[num] : w - ansy2[num]), frameY - ansy[num], num, isLeft, y);

        if (state == 14){
            return;
        }
        // Exhaust cycles every 4 frames, and the fourth frame draws none.
        if (isLeft == 0) {
            if (GCanvas.gameTime % 4 == 0) {
                Tools.addObject(128, x - 20, y, 0, 0, 27, 14, 2, (byte) 0, y);
                Tools.addObject(128, x + 42, y + 2, 0, 0, 27, 14, 2, (byte) 0, y);
            } else if (GCanvas.gameTime % 4 == 1) {
                Tools.addObject(128, x - 20, y, 0, 14, 22, 12, 2, (byte) 0, y);
                Tools.addObject(128, x + 42, y + 2, 0, 14, 22, 12, 2, (byte) 0, y);
            } else if (GCanvas.gameTime % 4 == 2) {
                Tools.addObject(128, x - 20, y, 22, 14, 12, 9, 2, (byte) 0, y);
                Tools.addObject(128, x + 42, y + 2, 22, 14, 12, 9, 2, (byte) 0, y);
            } 
        } else {
            if (GCanvas.gameTime % 4 == 0) {
                Tools.addObject(128, x + 103, y, 0, 0, 27, 14, 8, (byte) 1, y);
                Tools.addObject(128, x + 48, y + 2, 0, 0, 27, 14, 8, (byte) 1, y);
            } else if (GCanvas.gameTime % 4 == 1) {
                Tools.addObject(128, x + 103, y, 0, 14, 22, 12, 8, (byte) 1, y);
                Tools.addObject(128, x + 48, y + 2, 0, 14, 22, 12, 8, (byte) 1, y);
            } else if (GCanvas.gameTime % 4 == 2) {
                Tools.addObject(128, x + 103, y, 22, 14, 12, 9, 8, (byte) 1, y);
                Tools.addObject(128, x + 48, y + 2, 22, 14, 12, 9, 8, (byte) 1, y);
            } 
        }
       
    }

    public void drawRoleShadowW(byte sdata, int nx, int ny, int ispos, int ry) {
        // An sdata of -1 draws the shadow at nx with no offset.
        if(sdata!=-1)
            nx -= RoleOffsetData[0][sdata][ispos];
        Tools.addObject(172, nx, ny + 1,2, (byte) 0, ry);
    }
   
}
