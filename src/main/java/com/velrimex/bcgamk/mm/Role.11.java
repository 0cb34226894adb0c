package com.velrimex.bcgamk.mm;

// Boss and effect state handlers (RunBoss, runCan and runTyre) that update a role's frame,
// position and hit flags for each state.
public class Role {
    static short[][][] RoleFrameData;
    boolean AiactCom;
    short Xmove;
    short Ymove;
    short attackpow;
    short frameX;
    short frameY;
    byte imgframe;
    short index;
    int isLeft;
    short state;
    int x;
    int y;
    byte[] canhit;
    GCanvas canvas;

    /**
     * Advances one tick of the boss for its current state. It sets imgframe and the draw position
     * frameX/frameY from per-state tables indexed by index. Most attack states restore all five
     * canhit flags before switching state.
     */
    public void RunBoss(){
        byte[] RightFrame;
        byte[] RightdX;
        byte[] LeftdX;
        byte[] dY;
        switch (this.state) {
            case 1:
                RightFrame = new byte[]{0, 1};
                RightdX = new byte[]{0, 1};
                LeftdX = new byte[]{0, 1};
                dY = new byte[]{4, 4};
                this.imgframe = RightFrame[this.index];
                if (this.isLeft == 0) {
                this.frameX = (short) (this.x + (short) RightdX[this.index]);
                } else {
                this.frameX = (short) (this.x + (short) LeftdX[this.index]);
                }
                this.frameY = (short) (this.y + (short) dY[this.index]);
                // index advances only on even gameTime ticks, so each of the two idle frames holds
                // for two ticks.
                if (GCanvas.gameTime % 2 == 0) {
                    for (int i = 0; i < 5; i++) {
                    this.canhit[i] = 1;
                    }
                    this.index++;
                    this.index %= 2;
                }
                break;
            case 2:
                int[] RightFrame1 = new int[]{2, 3, 4, 5};
                int[] RightdX1 = new int[]{2, 4, 3, 3};
                int[] LeftDX1 = new int[]{-4, -2, -2, -1};
                int[] dy1 = new int[]{3, 3, 3, 3};
                // The move is applied before the offsets, so the frame is drawn at the new
                // position.
                roleMove((int) this.Xmove, (int) this.Ymove);
                this.imgframe = (byte) RightFrame1[this.index];
                if (this.isLeft == 0) {
                this.frameX = (short) ((int) this.x + RightdX1[this.index]);
                } else {
                this.frameX = (short) ((int) this.x + LeftDX1[this.index]);
                }
                this.frameY = (short) ((int) this.y + dy1[this.index]);
                this.index++;
                this.index %= 4;
                for (int i = 0; i < 5; i++) {
                    canhit[i] = 1;
                }
                break;
            case 3:
                // This sequence has 20 steps. Offsets are 0 for steps 0 to 8, then -5 (right) or
                // -3 (left) from step 9 on, while frame 11 is held.
                byte[] RightFrame2 = {6, 7, 8, 9, 6, 7, 8, 9, 6, 10, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11};
                byte[] RightdX2 = new byte[20];
                byte[] LeftDX2 = new byte[20];
                byte[] dy2 = {3};
                RightdX2[9] = -5;
                RightdX2[10] = -5;
                RightdX2[11] = -5;
                RightdX2[12] = -5;
                RightdX2[13] = -5;
                RightdX2[14] = -5;
                RightdX2[15] = -5;
                RightdX2[16] = -5;
                RightdX2[17] = -5;
                RightdX2[18] = -5;
                RightdX2[19] = -5;
                LeftDX2[9] = -3;
                LeftDX2[10] = -3;
                LeftDX2[11] = -3;
                LeftDX2[12] = -3;
                LeftDX2[13] = -3;
                LeftDX2[14] = -3;
                LeftDX2[15] = -3;
                LeftDX2[16] = -3;
                LeftDX2[17] = -3;
                LeftDX2[18] = -3;
                LeftDX2[19] = -3;
                short effx;
                short effy;
                this.imgframe = RightFrame2[this.index];
                if (this.isLeft == 0) {
                this.frameX = (short) ((int) this.x + (short) RightdX2[this.index]);
                } else {
                this.frameX = (short) ((int) this.x + (short) LeftDX2[this.index]);
                }
                this.frameY = (short) ((int) this.y + (short) dy2[0]);
                // Step 0 spawns effect 22 at x + 38 when facing left and x + 16 otherwise.
                if (this.index == 0) {
                    this.canvas.effect.addEffectV((short) 22, (short) ((int) this.x + (this.isLeft > 0 ? 38 : 16)), (short) ((int) this.y - 32), (short) 0, (short) this.isLeft, (short) 1000);
                }
                // In the 20-step blast, steps 8, 11, 14 and 17 drop one boom beside MainRole plus
                // one random boom. Steps 9, 10, 12, 13, 15, 16, 18 and 19 drop only a random one.
                // Steps 0 to 7 drop none.
                switch (this.index) {
                    case 8:
                        effx = (short) (this.canvas.engine.MainRole.x + 20);
                        effy = (short) this.canvas.engine.MainRole.y;
                        this.canvas.effect.addEftBossBoom((short) 0, (short) effx, (short) effy, this.attackpow);
                        effx = (short) (Map.setOffX + Tools.NextInt(20) * 12);
                        // The random boom X lies on a 12-pixel grid from Map.setOffX. Its Y is
                        // snapped to a 4-pixel step above MoveArea[2], so it lands inside the move
                        // band's rows.
                        effy = (short) (Map.setOffY + this.canvas.map.MoveArea[2] + Tools.NextInt((this.canvas.map.MoveArea[3] - this.canvas.map.MoveArea[2]) / 4) * 4);
                        this.canvas.effect.addEftBossBoom((short) 0, effx, effy, attackpow);
                        break;
                    case 14:
                        effx = (short) (this.canvas.engine.MainRole.x - 20);
                        effy = (short) this.canvas.engine.MainRole.y;
                        // Steps 14 and 17 clamp the boom Y into MoveArea[2]..MoveArea[3]. Steps 8
                        // and 11 use MainRole.y as it is.
                        effy = (short) Math.max(this.canvas.map.MoveArea[2], effy);
                        effy = (short) Math.min(this.canvas.map.MoveArea[3], effy);
                        this.canvas.effect.addEftBossBoom((short) 0, (short) effx, (short) effy, this.attackpow);
                        effx = (short) (Map.setOffX + Tools.NextInt(20) * 12);
                        effy = (short) (Map.setOffY + this.canvas.map.MoveArea[2] + Tools.NextInt((this.canvas.map.MoveArea[3] - this.canvas.map.MoveArea[2]) / 4) * 4);
                        this.canvas.effect.addEftBossBoom((short) 0, effx, effy, attackpow);
                        break;
                    case 17:
                        effx = (short) (this.canvas.engine.MainRole.x + 20);
                        effy = (short) (this.canvas.engine.MainRole.y + 20);
                        effy = (short) Math.max(this.canvas.map.MoveArea[2], effy);
                        effy = (short) Math.min(this.canvas.map.MoveArea[3], effy);
                        this.canvas.effect.addEftBossBoom((short) 0, (short) effx, (short) effy, this.attackpow);
                        effx = (short) (Map.setOffX + Tools.NextInt(20) * 12);
                        effy = (short) (Map.setOffY + this.canvas.map.MoveArea[2] + Tools.NextInt((this.canvas.map.MoveArea[3] - this.canvas.map.MoveArea[2]) / 4) * 4);
                        this.canvas.effect.addEftBossBoom((short) 0, (short) effx, (short) effy, this.attackpow);
                        break;
                    case 12:
                    case 13:
                    case 16:
                    case 19:
                    case 9:
                    case 10:
                    case 15:
                    case 18:
                        effx = (short) (Map.setOffX + Tools.NextInt(20) * 12);
                        effy = (short) (Map.setOffY + this.canvas.map.MoveArea[2] + Tools.NextInt((this.canvas.map.MoveArea[3] - this.canvas.map.MoveArea[2]) / 4) * 4);
                        this.canvas.effect.addEftBossBoom((short) 0, effx, effy, attackpow);
                        break;
                    case 11:
                        effx = (short) (this.canvas.engine.MainRole.x + 20);
                        effy = (short) this.canvas.engine.MainRole.y;
                        this.canvas.effect.addEftBossBoom((short) 0, effx, effy, attackpow);
                        effx = (short) (Map.setOffX + Tools.NextInt(20) * 12);
                        effy = (short) (Map.setOffY + this.canvas.map.MoveArea[2] + Tools.NextInt((this.canvas.map.MoveArea[3] - this.canvas.map.MoveArea[2]) / 4) * 4);
                        this.canvas.effect.addEftBossBoom((short) 0, effx, effy, attackpow);
                        break;
                    default:
                        break;
                }
                this.index++;
                // After step 19 the boss returns to idle and AiactCom marks the action as
                // complete.
                if (this.index >= 20) {
                    this.SetRoleState((byte) 1);
                    this.AiactCom = true;
                }
                break;
            case 4:
                byte[] RightFrame3 = {8, 9, 10, 11};
                byte[] RightdX3 = {-10, -10, -10, -10};
                byte[] LeftDX3 = {-10, -10, -10, -10};
                byte[] dy3 = {3, 3, 3, 3};
                // The dash covers 16 px per tick toward the facing side. That is 160 px over the
                // 10 ticks before returning to state 1.
                roleMove((int) (this.isLeft == 0 ? 16 : -16), 0);
                // Frames cycle with index % 4 because index runs to 10, past the table length.
                this.imgframe = (byte) RightFrame3[this.index % 4];
                if (this.isLeft == 0) {
                this.frameX = (short) (this.x + (short) RightdX3[this.index % 4]);
                } else {
                this.frameX = (short) (this.x + (short) LeftDX3[this.index % 4]);
                }
                this.frameY = (short) (this.y + (short) dy3[this.index % 4]);
                this.index++;
                if (this.index == 10) {
                    for (int i = 0; i < 5; i++) {
                    this.canhit[i] = 1;
                    }
                    this.SetRoleState((byte) 1);
                }
                break;
            case 5:
                byte dy4 = 3;    //Y轴偏移
                this.imgframe = 0;    //图片索引
                this.frameX = (short) this.x;    //画X
                this.frameY = (short) ((int) this.y + (short) dy4);    //画Y
                if (this.index == 1) {
                    this.canvas.effect.addEftShockHit((byte) 0, (short) (this.frameX + (this.isLeft > 0 ? (byte) -9 : (byte) -4)), (short) ((int) this.frameY - 13), (short) 0, (short) 0, (short) ((int) this.y - 1));
                }
                // Damage needs MainRole within 20 px vertically and overlapping a 120 by 40 box
                // from (x - 35, y + 15).
                if (Math.abs((int) this.canvas.engine.MainRole.y - (int) this.y) < 20) {
                    if (Tools.hit(canvas.engine.MainRole.x, canvas.engine.MainRole.y, canvas.engine.MainRole.w, canvas.engine.MainRole.h, (int) this.x - 35, (int) this.y + 15, 120, 40)) {
                        // The 10-px shove away from the boss happens only on the first tick.
                        if (this.index == 0) {
                            canvas.engine.MainRole.x += this.isLeft == 1 ? -10 : 10;
                        }
                        // The state is checked first, so a MainRole already in state 9 is not
                        // restarted each tick.
                        if (this.canvas.engine.MainRole.state != 9) {
                            this.canvas.engine.MainRole.SetRoleState((byte) 9);
                        }
                    }
                }
                this.index++;
                // After six ticks (index 0 to 5) every hit flag is restored and the boss goes to
                // state 3.
                if (this.index > 5) {
                    for (int i = 0; i < 5; i++) {
                        canhit[i] = 1;
                    }
                    this.SetRoleState((byte) 3);
                }
                break;
            case 8:
                byte rightdx6 = -5;    //X轴偏移
                byte leftdx6 = 0;    //X轴偏移2
                // The first ten entries trace the jump arc. From index 10 on, entry 9 is reused
                // while the role stays put.
                byte[] dy5 = {-30, -60, -70, -60, -20, 3, -10, 3, 1, 3};    //Y轴偏移
                if (this.index == 6) {
                    this.imgframe = 16;    //图片索引
                } else if (this.index == 7) {
                    this.imgframe = 16;    //图片索引
                } else {
                    this.imgframe = 16;    //图片索引
                }
                if (this.isLeft == 0) {
                    // The role moves 5 px per tick away from its facing side during the jump only.
                    if (this.index < 10) {
                        roleMove(-5, 0);
                    }
                    this.frameX = (short) ((int) this.x + rightdx6);    //画X
                } else {
                    if (this.index < 10) {
                        roleMove(+5, 0);
                    }
                    this.frameX = (short) ((int) this.x + leftdx6);    //画X
                }
                if (this.index < 10) {
                    this.frameY = (short) ((int) this.y + dy5[this.index]);    //画Y
                } else {
                    this.frameY = (short) ((int) this.y + dy5[9]);    //画Y
                }
                // Hit flag 0 is cleared while landing (index 10 to 15). All flags come back when
                // the state switches to 5 at index 16.
                if (this.index > 9) {
                    this.canhit[0] = 0;
                }
                this.index++;
                if (this.index >= 16) {
                    for (int i = 0; i < 5; i++) {
                        this.canhit[i] = 1;
                    }
                    this.SetRoleState((byte) 5);
                }
                break;
            case 9:
                byte tframe7 = 12;    //图片索引
                byte rightdx7 = 0;    //X轴偏移
                byte leftdx7 = 0;    //X轴偏移2
                // The shake table is indexed by 0 to 3 only, because the state ends when index
                // reaches 4.
                byte[] zdx7 = {1, -1, 1, -1, 1};    //X轴抖动
                byte dy12 = 3;    //Y轴偏移

                this.imgframe = tframe7;    //图片索引
                if (this.isLeft == 0) {
                    // The 2-px recoil is applied once, on the first tick.
                    if (this.index == 0) {
                    roleMove(-2, 0);
                    }
                    this.frameX = (short) (this.x + rightdx7 - zdx7[this.index]);    //画X
                } else {
                    if (this.index == 0) {
                    roleMove(2, 0);
                    }
                    this.frameX = (short) ((int) this.x + leftdx7 + zdx7[this.index]);    //画X
                }
                this.frameY = (short) ((int) this.y + dy12);    //画Y
                // Blood effects spawn on the first three ticks, one per tick, with per-step
                // offsets for each facing.
                if (this.index < 3) {
                    short[] rdx = {25, 27, 27};
                    short[] ldx = {2, -1, 10};
                    short[] dy = {-51, -51, -40};
                    this.canvas.effect.addEftBlood((byte) this.index, (short) (this.frameX + (this.isLeft > 0 ? ldx[this.index] : rdx[this.index])), (short) ((int) this.frameY + dy[this.index]), (byte) this.isLeft, (short) ((int) this.y + 1));
                }
                this.index++;
                if (this.index == 4) {
                    for (int i = 0; i < 5; i++) {
                       this. canhit[i] = 1;
                    }
                    this.SetRoleState((byte) 1);
                }
                break;
            case 11:
                byte nowindex1 = 0;
                byte[] tframe11 = {13, 14, 15, 16};    //图片索引
                short[] rightdx11 = {-83, -96, -106, -108, -108};    //X轴偏移
                short[] leftdx11 = {63, 76, 86, 88, 88};    //X轴偏移2
                byte[] dy7 = {0, 0, 0, 5, 5};    //Y轴偏移
                // The step index is clamped to 3, so frame 16 and the last offsets hold until the
                // state ends.
                if (this.index < 4) {
                    nowindex1 = (byte) this.index;
                } else {
                    nowindex1 = 3;
                }
                this.imgframe = tframe11[nowindex1];    //图片索引
                if (this.isLeft == 0) {
                    if (this.index < 4) {
                        roleMove(-15, 0);
                    }
                    // frameX adds back 15 per step because the role itself moves 15 each tick. For
                    // example, facing right at step 0 the draw X is x - 83 + 15 = x - 68, and at
                    // step 3 it is x - 108 + 60 = x - 48. The fifth table entry is never read,
                    // because the step index is clamped to 3.
                    this.frameX = (short) (this.x + rightdx11[nowindex1] + (nowindex1 + 1) * 15);    //画X
                } else {
                    if (this.index < 4) {
                        roleMove(15, 0);
                    }
                    this.frameX = (short) (this.x + leftdx11[nowindex1] - (nowindex1 + 1) * 15);    //画X
                }
                this.frameY = (short) ((int) this.y + (short) dy7[nowindex1]);    //画Y
                this.index++;
                // The slide runs 11 ticks (index 0 to 10), then goes to state 5 with all hit flags
                // restored.
                if (this.index > 10) {
                    for (int i = 0; i < 5; i++) {
                        this.canhit[i] = 1;
                    }
                    this.SetRoleState((byte) 5);
                }
                break;
            case 13:
                byte nowindex = 0;
                byte[] tframe = {13, 14, 15, 16};    //图片索引
                short[] rdx = {-83, -96, -106, -108, -108};    //X轴偏移
                short[] ldx = {63, 76, 86, 88, 88};    //X轴偏移2
                byte[] dy13 = {0, 0, 0, 5, 5};    //Y轴偏移
                if (this.index < 4) {
                    nowindex = (byte) this.index;
                } else {
                    nowindex = 3;
                }
                this.imgframe = tframe[nowindex];    //图片索引
                if (this.isLeft == 0) {
                    if (this.index < 4) {
                        roleMove(-15, 0);
                    }
                    this.frameX = (short) (this.x + rdx[nowindex] + (nowindex + 1) * 15);    //画X
                } else {
                    if (this.index < 4) {
                        roleMove(15, 0);
                    }
                    this.frameX = (short) (this.x + ldx[nowindex] - (nowindex + 1) * 15);    //画X
                }
                this.frameY = (short) ((int) this.y + dy13[nowindex]);    //画Y
                //特效事件
                if (this.index < 3) {
                    short[] rdx11 = {9, 9, 13};
                    short[] ldx11 = {34, 33, 40};
                    short[] dy11 = {-58, -32, -18};
                    this.canvas.effect.addEftBlood((byte) this.index, (short) (this.frameX + (this.isLeft > 0 ? ldx11[this.index] : rdx11[this.index])), (short) ((int) this.frameY + dy11[this.index]), (byte) this.isLeft, (short) ((int) this.y + 1));
                } else {
                    // After the first three ticks, frame 16 (index 3 to 8) spawns three blood
                    // effects per tick. The middle one uses right[i] ^ isLeft, so it faces the
                    // other way from its neighbours.
                    if (this.imgframe == 16 && this.index < 9) {
                        byte[] frameD = {-8, 20, 41};
                        byte[] frameS = {44, 16, -5};
                        byte[] dy = {-3, 1, -11};
                        byte[] right = {0, 1, 0};
                        for (byte i = 0; i < 3; i++) {
                            this.canvas.effect.addEftBlood(nowindex, (short) (this.frameX + (this.isLeft > 0 ? frameS[i] : frameD[i])), (short) ((int) this.frameY + dy[i]), (byte) (right[i] ^ this.isLeft), (short) ((int) this.y - 1));
                        }
                    }
                }
                this.index++;
                // When Engine.gameRank is 60 this state never ends here. index keeps growing while
                // the frame stays clamped at step 3.
                if (this.index >= 10 && Engine.gameRank != 60) {
                    this.SetRoleState((byte) 0);
                }
                break;
            case 15:
                this.imgframe = 0;    //图片索引
                this.frameX = (short) this.x;    //画X
                this.frameY = (short) this.y;    //画Y
                break;
            case 16:
                int[] tframe2 = {0, 1, 2};
                int[] rdx1 = {13, 4, 0};
                // Only the first three left offsets are read, because index wraps at 3.
                int[] ldx1 = {-4, -2, -2, -1};
                roleMove((int) this.Xmove, (int) this.Ymove);
                this.imgframe = (byte) tframe2[this.index];
                if (this.isLeft == 0) {
                this.frameX = (short) ((int) this.x + rdx1[this.index]);
                } else {
                this.frameX = (short) ((int) this.x + ldx1[this.index]);
                }
                this.frameY = (short) this.y;
                this.index++;
                this.index %= 3;
                break;
            case 17:
                // This is a four-step walk cycle that shows frame 5 twice.
                int[] tframe3 = {4, 5, 6, 5};
                int[] rdx2 = {0, -9, -13, -9};
                int[] ldx2 = {-4, -2, -2, -2};
                roleMove((int) this.Xmove, (int) this.Ymove);
                this.imgframe = (byte) tframe3[this.index];
                if (this.isLeft == 0) {
                this.frameX = (short) ((int) this.x + rdx2[this.index]);
                } else {
                this.frameX = (short) ((int) this.x + ldx2[this.index]);
                }
                this.frameY = (short) this.y;
                this.index++;
                this.index %= 4;
                break;
            case 18:
                roleMove((int) Xmove, (int) Ymove);
                this.imgframe = 3;
                this.frameX = (short) (int) (this.x);
                this.frameY = (short) (int) (this.y);
                // Effect 37 spawns only on the first of the two ticks before the switch to state
                // 17.
                if (this.index == 0)
                this.canvas.effect.addEffectV((short) 37, (short) ((int) this.frameX + 3), (short) ((int) this.frameY - 69), (short) 0, (short) 0, (short) this.attackpow);
                this.index++;
                if (this.index >= 2) {
                this.SetRoleState((byte) 17);
                }
                break;
        }
    }
    /**
     * Per-tick update for a can object. State 1 is idle, state 9 is a three-tick shake, and state
     * 13 is a break animation.
     */
    public void runCan(){
        switch (this.state) {
            case 1:
                this.frameX = (short) (this.x - 4);
                this.frameY = (short) (this.y + 4);
                this.imgframe = 0;
                this.isLeft = 0;
                break;
            case 9:
                this.imgframe = 0;
                // isLeft is reset to 0 every tick and only set from MainRole's side on index 0. So
                // only the first shake step can use the isLeft == 1 direction.
                this.isLeft = 0;
                if(this.index == 0)
                    if(this.x>this.canvas.engine.MainRole.x)
                        this.isLeft = 1;
                    else
                        this.isLeft = 0;
                this.frameX = (short)(this.x - 4);
                this.frameY = (short)(this.y + 4);
                switch(this.index){
                    case 0:case 1:
                        this.frameX += (this.isLeft==1?3:-3);
                        this.frameY--;
                        break;
                    case 2:
                        this.frameX += (this.isLeft==1?1:-1);
                        break;
                }
                this.index++;
                // After three ticks the shake ends. state is set directly, with index reset here,
                // instead of through SetRoleState.
                if(this.index>2){
                    this.index = 0;
                    this.state = 1;
                }
                break;
            case 13:
            {
                // Here isLeft is 0 when the role is right of MainRole. That is the opposite sense
                // from state 9.
                this.isLeft = this.x>this.canvas.engine.MainRole.x?(byte)0:1;
                byte gameMode=this.canvas.engine.gameMode;
                // Map type 2 uses fixed offsets with no mirroring and spawns no effect.
                if(canvas.map.map_type!=2) {
                    int RightdX[] ={13,34};
                    int LeftdX[] = {44, 73};
                    int dy[] = {-4,-7};
                    switch(this.index){
                        case 0:
                            this.imgframe = 1;
                            this.canvas.effect.addEffectV((short) 35, (short) ((int) this.x+12), (short) ((int) this.y - 24), (short) 0, (short) this.isLeft,(short)this.y);
                            break;
                        case 1:
                            this.imgframe = 2;
                            break;
                        case 2:
                            this.imgframe = -1;
                            break;
                    }
                    // Frame -1 marks the end of the animation. Returning here skips both the
                    // offset lookup and the index update.
                    if(this.imgframe==-1)
                        return;
                    short[] data;
                    data = this.RoleFrameData[9][this.imgframe ];
                    int len=data.length;
                    // Facing left mirrors the offset against the second-to-last value of the
                    // frame's data. If that value were 60, step 0 would draw at x + 60 - 44 = x +
                    // 16.
                    this.frameX = (short)(this.x + (this.isLeft == 0 ? RightdX[this.index] : (data[len-2]-LeftdX[this.index])));
                    this.frameY = (short)(this.y + dy[this.index]);
                }else{
                    int RightdX[] = {-22,-34};
                    int dy[] = {4,4};
                    switch(this.index){
                        case 0:
                            this.imgframe = 1;
                            break;
                        case 1:
                            this.imgframe = 2;
                            break;
                        case 2:
                            this.imgframe = -1;
                            break;
                    }
                    if(this.imgframe==-1)
                        return;
                    this.frameX = (short)(this.x + RightdX[this.index]);
                    this.frameY = (short)(this.y + dy[this.index]);
                }
               this. index++;
                if(this.index>3){
                    this.state = 0;
                }
                break;
            }
        }
    }
    /**
     * Same state layout as runCan, but frames come from RoleFrameData[16] and the break spawns no
     * effect.
     */
    public void runTyre(){
        switch (this.state) {
            case 1:
                this.frameX = (short) (this.x - 4);
                this.frameY = (short) (this.y + 4);
                this.imgframe = 0;
                this.isLeft = 0;
                break;
            case 9:
                this.imgframe = 0;
                this.isLeft = 0;
                // Only index 0 can take isLeft == 1, because isLeft is reset to 0 every tick.
                if (this.index == 0)
                    if (this.x > this.canvas.engine.MainRole.x)
                        this.isLeft = 1;
                    else
                        this.isLeft = 0;
                this.frameX = (short) (this.x - 4);
                this.frameY = (short) (this.y + 4);
                switch (this.index) {
                    case 0:
                    case 1:
                        this.frameX = (short) (this.frameX + (this.isLeft == 1 ? 3 : -3));
                        this.frameY--;
                        break;
                    case 2:
                        this.frameX = (short) (this.frameX + (this.isLeft == 1 ? 1 : -1));
                        break;
                }
                this.index++;
                if (this.index > 2) {
                    this.index = 0;
                    this.state = 1;
                }
                break;
            case 13:
            {
                // isLeft is 0 when the tyre is right of MainRole, the opposite sense from state 9.
                this.isLeft = this.x > this.canvas.engine.MainRole.x ? (byte) 0 : 1;
                int RightdX[] = {13, 34};
                int LeftdX[] = {44, 73};
                int dy[] = {-4, -7};
                switch (this.index) {
                    case 0:
                        this.imgframe = 1;
                        break;
                    case 1:
                        this.imgframe = 2;
                        break;
                    case 2:
                        this.imgframe = -1;
                        break;
                }
                if (this.imgframe == -1)
                    return;
                short[] data;
                data = this.RoleFrameData[16][this.imgframe];
                int len = data.length;
                // The left offset is mirrored against the second-to-last value of the frame's
                // data, as in runCan.
                this.frameX = (short) (this.x + (this.isLeft == 0 ? RightdX[this.index] : (data[len - 2] - LeftdX[this.index])));
                this.frameY = (short) (this.y + dy[this.index]);
                this.index++;
                if (this.index > 3) {
                    this.state = 0;
                }
                break;
            }
        }
    }
}
