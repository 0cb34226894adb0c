package com.velrimex.bcgamk.mm;

/**
 * One character's animation state machine: state picks the sequence, index is the tick within it,
 * and each tick sets the image frame, movement, hit box and effects.
 */
public class Role {
    /**
     * Indexed by offset set, image frame and column. Columns 0 and 1 are x offsets chosen by
     * isLeft, and column 3 is the y offset. Only set 0 is read here.
     */
    static short RoleOffsetData[][][];

    GCanvas canvas;

    short index;
    short state;
    int x;
    int y;
    byte w;
    short hp;
    short[] hitarray;
    short frameX;
    short frameY;
    int isLeft;
    byte imgframe;
    byte actstep;
    short behitpower;
    byte hittype;
    byte hittypechageflag;
    byte lianhit;
    byte DfqEff0Frame[][];
    byte DfqEff0Clip[][];
    short Xmove;
    short Ymove;

    /**
     * Advances this role by one tick. Most states end by calling SetRoleState with 1, which starts
     * the next sequence.
     */
    public void RunDfq() {
        int offsetY = 0;
        if (actstep > 0) {
            actstep--;
        }
        // Death needs hp strictly below zero. With xuepingNum non-zero, a role at negative hp
        // keeps running its current state.
        if (hp < 0 && state != 13 && canvas.engine.xuepingNum == 0) {
            SetRoleState((byte) 13);
        }

        // The main role's behitpower counts down one per tick, but not while it is in state 9.
        // State 9 sets it to 20 on entry, so the full countdown starts only after the hurt
        // animation ends.
        if (canvas.engine.MainRole.behitpower > 0 && canvas.engine.MainRole.state != 9) {
            canvas.engine.MainRole.behitpower--;
        }
        // Width and height are cleared every tick, so a hit box lasts one tick unless the current
        // state sets it again. States that set no box deal no damage on that tick.
        hitarray[2] = 0;
        hitarray[3] = 0;
        // At level 99 exp is pinned to the level-99 threshold, so it never grows past it.
        if (canvas.engine.MainRole.level == 99) {
            canvas.engine.MainRole.exp = getlvlupExp((short) 99);
        }
        switch (state) {
            case 1:
                byte TData5[] = {0, 1, 26, 27};
                // The idle frame advances on even gameTime only, so each of the four frames shows
                // for two ticks.
                if (GCanvas.gameTime % 2 == 0) {
                    index++;
                    index %= 4;
                }
                imgframe = TData5[index];
                frameX = (short) x;
                frameY = (short) y;
                break;
            case 2:
                byte[] TData1 = {16, 17, 18, 19};
                // Moving right forces facing right, and x below 0 forces facing left.
                if (isLeft == 1 && Xmove > 0) {
                    isLeft = 0;
                }
                if (isLeft == 0 && x < 0) {
                    isLeft = 1;
                }
                roleMove(Xmove, Ymove);
                // Wrap before reading, since index may arrive from another state larger than 3. It
                // advances only on even gameTime.
                index %= TData1.length;
                imgframe = TData1[index];
                if (GCanvas.gameTime % 2 == 0) {
                    index++;
                }
                break;
            case 3:
                byte xIsLeftR = (byte) (isLeft > 0 ? -1 : 1);
                byte[] TData2 = {20, 21, 22, 7,
                        23, 24, 25, 7,
                        8, 8, 8, 9,
                        9, 9, 9, 10,
                        2, 2, 0
                };

                switch (index) {
                    case 3:
                        // Indices 3, 6 and 10 set stopGameRun to 1. Index 0 of state 6 sets it to
                        // 10 and index 14 sets it to 5.
                        canvas.engine.stopGameRun = 1;
                        break;
                    case 6:
                        canvas.engine.stopGameRun = 1;
                        break;
                    case 8:
                        canvas.effect.addEffectV((short) 30, (short) canvas.engine.MainRole.x, (short) canvas.engine.MainRole.y,
                                (short) 0, (short) canvas.engine.MainRole.isLeft, (short) 1000);
                        break;
                    case 10:
                        canvas.engine.stopGameRun = 1;
                        break;
                    case 15:
                        canvas.effect.addEffectV((short) 34, (short) canvas.engine.MainRole.x, (short) canvas.engine.MainRole.y, (short) 0,
                                (short) canvas.engine.MainRole.isLeft, (short) 1000);
                        break;
                    case 16:
                        canvas.effect.addEftShakeScreen(3, 6);
                        break;
                    default:
                        break;
                }
                if (Sound.isOpen) {
                    if ((canvas.engine.MainRole.index == 1
                            || canvas.engine.MainRole.index == 4
                            || canvas.engine.MainRole.index == 9
                            || canvas.engine.MainRole.index == 14)) {
                        Sound.setVolume(Sound.volume);
                        Sound.playmusic(R.raw.music3, false);
                    }
                }
                // 前扑时逐帧抬高人物
                switch (index) {
                    // Cases 2, 3, 6 and 8 fall through to 9 on purpose, so they all step 2 px
                    // forward. xIsLeftR is -1 when facing left and 1 when facing right.
                    case 2:
                    case 3:
                    case 6:
                    case 8:

                    case 9:
                        roleMove(xIsLeftR * 2, 0);
                        break;
                    case 11:
                        roleMove(xIsLeftR * 2, 0);
                        offsetY = -12;
                        break;
                    case 12:
                        roleMove(xIsLeftR * 2, 0);
                        offsetY = -20;
                        break;
                    case 13:
                        roleMove(xIsLeftR * 1, 0);
                        offsetY = -26;
                        break;

                    case 14:
                        roleMove(xIsLeftR * 1, 0);
                        offsetY = -30;
                        break;
                    case 15:
                        roleMove(xIsLeftR * 5, 0);
                        offsetY = 0;
                        break;
                    default:
                }
                imgframe = TData2[index];
                // isLeft is used as a column index here, so it must stay 0 or 1. Column 3 holds
                // the vertical offset of the image frame.
                frameX = (short) (x - RoleOffsetData[0][imgframe][isLeft]);
                frameY = (short) (y + RoleOffsetData[0][imgframe][3] + offsetY);
                // The hit box below is chosen by the index after this increment. The box for index
                // 1 is therefore set on the tick that drew frame 0.
                index++;
                // After the last of the 19 frames the Enter key is released and the attack
                // restarts from frame 0.
                if (index == TData2.length) {
                    SetEnterReadyFalse();
                    canvas.engine.keyEnterFree();
                    index = 0;
                }
                // Without the combo flag the attack wraps after frame 6, so only the first seven
                // frames play. Indices 8 and later, with their hit boxes and effects, need lianhit
                // == 1.
                if (lianhit != 1 && index >= 7) {
                    index = 0;
                }
                switch (index) {
                    case 1:
                    case 5:
                        hitarray[2] = 60;
                        hitarray[3] = 45;
                        hitarray[0] = (short) (frameX + (isLeft > 0 ? -40 : 30));
                        hitarray[1] = (short) (frameY - hitarray[3]); //Y坐标是rect的下边
                        hitarray[4] = isLeft > 0 ? (short) 0 : (short) 1;
                        hitarray[5] = 1;
                        hittype = 0;
                        hittypechageflag = 0;
                        break;
                    case 8:
                        hitarray[2] = 60;
                        hitarray[3] = 45;
                        hitarray[0] = (short) (frameX + (isLeft > 0 ? -40 : 30));
                        hitarray[1] = (short) (frameY - hitarray[3]); //Y坐标是rect的下边
                        hitarray[4] = isLeft > 0 ? (short) 0 : (short) 1;
                        hitarray[5] = 1;
                        hittype = 0;
                        hittypechageflag = 0;
                        break;
                    case 15:
                        hitarray[2] = 60;
                        hitarray[3] = 50;
                        hitarray[0] = (short) (frameX + (isLeft > 0 ? -40 : 30));
                        hitarray[1] = (short) (frameY - hitarray[3]); //Y坐标是rect的下边
                        hitarray[4] = isLeft > 0 ? (short) 0 : (short) 1;
                        hitarray[5] = 5;
                        hittype = 0;
                        hittypechageflag = 1;
                        break;

                    // Reaching 16 re-opens combo input and clears lianhit, so the next round needs
                    // the flag set again.
                    case 16:
                        canvas.engine.showKeyTime = 28;
                        canvas.engine.canCombo = true;
                        lianhit = 0;
                        break;
                }

                // In rank 0 during event 10 the box is moved up 100 and made 200 taller. This
                // happens even on ticks where width is 0.
                if (Engine.gameRank == 0
                        && canvas.engine.eventIndex == 10) {
                    hitarray[1] -= 100;
                    hitarray[3] += 200;
                }
                break;
            case 4:
                byte[] TData3 = {11, 12, 28, 29};
                byte[] Rightdx = {-14, -14, -35, -26};
                byte[] Leftdx = {91, 85, 66, 60};
                byte nowindex = (byte) (index % 4);

                if (Sound.isOpen && (index == 1 || index == 4 || index == 9)) {
                    Sound.setVolume(Sound.volume);
                    Sound.playmusic(R.raw.music4, false);
                }
                imgframe = TData3[nowindex];
                if (isLeft == 0) {
                    roleMove(5, 0);
                    frameX = (short) (x + Rightdx[nowindex]);
                } else {
                    roleMove(-5, 0);
                    frameX = (short) (x + canvas.gameRole.w - Leftdx[nowindex]);
                }
                frameY = (short) (y - 15);
                // index % 6 == 1 flashes the screen at index 1 and 7, once per six ticks of this
                // 12-tick state.
                if (index % 6 == 1) {
                    canvas.effect.addEftShineScreen((short) 9999);
                }
                Tools.DrawFrame_A_JAVA((short) 116, DfqEff0Frame, DfqEff0Clip
                        , frameX, frameY, nowindex, (byte) isLeft, (short) (y + 100));
                index++;
                hitarray[2] = 120;
                hitarray[3] = 45;
                hitarray[0] = (short) (frameX - 34);
                hitarray[1] = (short) (frameY - hitarray[3]); //Y坐标是rect的下边
                hitarray[4] = isLeft > 0 ? (short) 0 : (short) 1;
                hitarray[5] = 5;
                hittype = 2;
                hittypechageflag = 0;
                // Index 12 ends the attack after three passes over the four frames. The combo
                // number appears only when comBoSuccess is 1.
                if (index == 12) {
                    if (canvas.engine.comBoSuccess == 1) {
                        canvas.effect.addflynumberV((short) 2, (short) canvas.engine.MainRole.x, (short) (canvas.engine.MainRole.y - 60), (short) 0, (short) (Tools.NextInt(100) % 5), (short) (canvas.engine.MainRole.y + 1));
                    }
                    index = 0;
                    hittypechageflag = 1;
                    SetRoleState((byte) 1);
                }
                break;
            case 5:
                byte[] TData4 = {5, 6, 7, 7};
                byte[] rdx = {2, 1, 1, 1};
                byte[] ldx = {-2, 1, 1, 2};
                imgframe = TData4[index];
                frameX = (short) (x + (isLeft > 0 ? ldx[index] : rdx[index]));
                frameY = (short) (y);
                if (index == 3) {
                    // Only index 3 hits, with a 173x143 box. The state lasts four ticks, one per
                    // TData4 entry.
                    SetHitArray((short) (frameX - 80), (short) (frameY - 70), (short) (100 + 73), (short) (100 + 43), isLeft > 0 ? (byte) 0 : (byte) 1, (byte) 5);
                    canvas.effect.addEftShakeScreen(3, 4);
                    hittype = 4;
                    hittypechageflag = 1;
                    canvas.effect.addEftShockHit((byte) 0, (short) (frameX + (isLeft > 0 ? -29 : 15)), (short) (frameY - 13), (short) 0, (short) 0, (short) (y + 1));
                }
                index++;
                if (index >= 4) {
                    SetRoleState((byte) 1);
                }
                break;
            case 6:
                // 每帧第一个值是图像帧，其后是附加特效的参数
                byte eFrame[][] = {
                        {5},
                        {6, 0},
                        {6},
                        {5, 1},
                        {7, 0, 1},
                        {7, 1},
                        {7},
                        {5, 2},
                        {6, 0, 2},
                        {6, 0},
                        {6},
                        {6},
                        {6},
                        {5, 1},
                        {24},
                        {25},
                        {25},
                        {25},
                        {0}
                };
                // eFrame has 19 rows, so this state lasts 19 ticks before returning to state 1.
                imgframe = eFrame[index][0];
                frameX = (short) x;
                frameY = (short) y;
                int i;
                if (eFrame[index].length > 1) {
                    for (i = 1; i < eFrame[index].length; i++) {
                        canvas.effect.addEffectV((short) 31, (short) canvas.engine.MainRole.x, (short) canvas.engine.MainRole.y, (short) eFrame[index][i], (short) canvas.engine.MainRole.isLeft, (short) 1000);
                    }
                }

                if (index == 0) {
                    // The opening frame sets stopGameRun to 10, the longest value set in this
                    // method.
                    canvas.engine.stopGameRun = 10;
                    canvas.effect.addEffectV((short) 22, (short) (canvas.engine.MainRole.x - 7 + (canvas.engine.MainRole.isLeft > 0 ? 32 : 30)), (short) (canvas.engine.MainRole.y - 40), (short) 0, (short) canvas.engine.MainRole.isLeft, (short) 1000);
                }
                byte ii[] = {1, 3, 5, 8, 14};
                short iii[] = {69, 81, 59, 82, 67};
                short jjj[] = {-38, -46, -20, -29, -49};
                for (i = 0; i < ii.length; i++) {
                    if (index == ii[i]) {
                        // Facing left mirrors the offset inside width w. For example, iii 69 with
                        // w 106 gives x + 37.
                        short tx = (short) (x + (isLeft == 0 ? iii[i] : w - iii[i]));
                        short ty = (short) (y + jjj[i]);
                        canvas.effect.addEffectV((short) 32, tx, ty, (short) 0, (short) canvas.engine.MainRole.isLeft, (short) 1000);
                    }
                }
                // This step writes x directly rather than calling roleMove, at 3 px per tick.
                if (isLeft == 0) {
                    x += 3;
                } else {
                    x -= 3;
                }
                switch (index) {
                    case 1:
                        canvas.effect.addEffectV((short) 36, (short) canvas.engine.MainRole.x, (short) canvas.engine.MainRole.y, (short) 0, (short) canvas.engine.MainRole.isLeft, (short) 1000);
                    // Case 1 falls through on purpose: index 1 adds effect 36 and then gets the
                    // same hit box as 4 and 8.
                    case 4:
                    case 8:
                        canvas.engine.stopGameRun = 1;
                        hitarray[2] = 120;
                        hitarray[3] = 120;
                        hitarray[0] = (short) (frameX + (isLeft > 0 ? -105 : 30));
                        hitarray[1] = (short) (frameY - 90);
                        hitarray[4] = isLeft > 0 ? (short) 0 : (short) 1;
                        hitarray[5] = 5;
                        hittype = 2;
                        hittypechageflag = 0;
                        break;
                    case 14:
                        canvas.engine.stopGameRun = 5;
                        hitarray[2] = 120;
                        hitarray[3] = 120;
                        hitarray[0] = (short) (frameX + (isLeft > 0 ? -105 : 30));
                        hitarray[1] = (short) (frameY - 90);
                        hitarray[4] = isLeft > 0 ? (short) 0 : (short) 1;
                        hitarray[5] = 5;
                        canvas.effect.addEftShakeScreen(5, 6);
                        hittype = 4;
                        hittypechageflag = 1;
                        break;
                }
                if (Sound.isOpen) {
                    if ((index == 1 || index == 4 || index == 9 || index == 15)) {
                        Sound.setVolume(Sound.volume);
                        Sound.playmusic(R.raw.music2, false);
                    }
                }
                index++;
                if (index >= eFrame.length) {
                    if (canvas.engine.comBoSuccess == 1) {
                        canvas.effect.addflynumberV((short) 2, (short) canvas.engine.MainRole.x, (short) (canvas.engine.MainRole.y - 60), (short) 0, (short) (Tools.NextInt(100) % 5), (short) (canvas.engine.MainRole.y + 1));
                    }
                    SetRoleState((byte) 1);
                }
                break;
            case 7:
                byte[] TData6 = {11, 12, 28, 29};
                byte nowindex2 = (byte) (index % 4);
                imgframe = TData6[nowindex2];
                if (index % 10 == 2) {
                    canvas.effect.addEftShakeScreen(4, 4);
                }

                if (Sound.isOpen) {
                    if ((index == 1 || index == 6 || index == 11 || index == 16)) {
                        Sound.setVolume(Sound.volume);
                        Sound.playmusic(R.raw.music4, false);
                    }
                }
                if (index < 24) {
                    if (index % 4 == 1) {
                        canvas.effect.addEftShineScreen((short) 9999);
                    }
                }

                byte[] Rightdx1 = {-14, -14, -35, -26};
                byte[] Leftdx1 = {91, 85, 66, 60};
                byte[] dy1 = {-11, -14, -15, -33};
                int frameX1;
                if (isLeft == 0) {
                    frameX1 = (short) (x + Rightdx1[nowindex2]);
                } else {
                    frameX1 = (short) (x + canvas.gameRole.w - Leftdx1[nowindex2]);
                }
                int frameY1 = (short) (y + dy1[nowindex2]);
                Tools.DrawFrame_A_JAVA((short) 116, DfqEff0Frame, DfqEff0Clip
                        , frameX1, frameY1, (byte) (index % 4), (byte) isLeft, (short) (y + 10));
                index++;
                // The state leaves at index 20, so this index < 24 test holds on every tick spent
                // here. The 960x640 box with direction 2 covers both sides.
                if (index < 24) {
                    hitarray[2] = 960;
                    hitarray[3] = 640;
                    hitarray[0] = (short) (frameX1 - 9 - 120);
                    hitarray[1] = (short) (frameY1 - 160);
                    hitarray[4] = 2;
                    hitarray[5] = 5;
                    hittype = 4;
                    hittypechageflag = 0;
                }
                if (index < 15) {
                    // The 480-wide view is split into four 120-px columns and index % 4 picks one.
                    // For example, index 5 gives a random x from setOffX+120 up to setOffX+240.
                    short tx1 = (short) Tools.nextInt(Map.setOffX + index % 4 * 480 / 4, Map.setOffX + (index % 4 + 1) * 480 / 4);
                    short ty1 = (short) Tools.nextInt(Map.setOffY + 180, Map.setOffY + 190 + 70);
                    canvas.effect.addEffectV((short) 33, tx1, ty1, (short) 0, (short) canvas.engine.MainRole.isLeft, ty1);
                }
                // Leaving at 20 gives 20 ticks: five passes over the four frames.
                if (index == 20) {
                    hittypechageflag = 1;
                    SetRoleState((byte) 1);
                }
                break;
            case 9:
                imgframe = 13;
                byte hurtRightdx = -6;
                byte hurtLeftdx = 6;
                byte hurtDy = 0;
                // The hit pushes the role back 2 px on each of the first two ticks, against its
                // facing. The state ends after 5 ticks.
                if (isLeft == 0) {
                    if (index < 2) {
                        roleMove(-2, 0);
                    }
                    frameX = (short) (x + hurtRightdx);
                } else {
                    if (index < 2) {
                        roleMove(2, 0);
                    }
                    frameX = (short) (x + hurtLeftdx);
                }
                frameY = (short) (y + hurtDy);
                if (index == 0) {
                    behitpower = 20;
                    canvas.effect.addEftMoveFog((short) 0, (short) (frameX + (isLeft > 0 ? 33 : -12)), (short) (frameY + 1), (short) ((isLeft > 0) ? 2 : -2), (short) (y + 1));
                    canvas.effect.addEftMoveFog((short) 1, (short) (frameX + (isLeft > 0 ? 7 : 14)), (short) (frameY + 1), (short) ((isLeft > 0) ? 2 : -2), (short) (y + 1));
                }
                index++;
                if (index == 5) {
                    SetRoleState((byte) 1);
                }
                break;

            case 10:
                byte TData8[] = {3, 4, 4, 4, 8, 8, 8};
                byte rdx8[] = {10, 10, 10, 10, -17, -17, -17, -17};
                byte ldx8[] = {10, 10, 10, 10, -17, -17, -17, -17};
                // TData8 has 7 entries and index runs 0 to 6. The dash moves 15 px for the first
                // four ticks and then 8 px.
                imgframe = TData8[index];
                frameX = (short) (x + (isLeft > 0 ? ldx8[index] : rdx8[index]));
                frameY = (short) (y);
                if (index < 4) roleMove(isLeft > 0 ? -15 : 15, 0);
                if (index >= 4) roleMove(isLeft > 0 ? -8 : 8, 0);
                if (index == 0)
                    canvas.effect.addEftMoveFog((byte) 0, (short) (frameX + (isLeft > 0 ? 33 : -12)), (short) (frameY + 1), (short) ((isLeft > 0) ? 2 : -2), (short) (y + 1));
                else if (index == 3)
                    canvas.effect.addEftMoveFog((byte) 0, (short) (frameX + (isLeft > 0 ? 33 : -12)), (short) (frameY + 1), (short) ((isLeft > 0) ? 2 : -2), (short) (y + 1));
                if (index == 4) {
                    canvas.effect.addEffectV((short) 30, (short) canvas.engine.MainRole.x, (short) canvas.engine.MainRole.y, (short) (index - 4), (short) canvas.engine.MainRole.isLeft, (short) 1000);
                    // The single hit of this dash lands at index 4, together with effect 30.
                    SetHitArray((short) (frameX - 9), (short) (frameY - 43), (short) (64 + 9), (short) (36 + 7), isLeft > 0 ? (byte) 0 : (byte) 1, (byte) 5);
                    hittype = 1;
                    hittypechageflag = 1;
                }
                index++;
                if (index >= 7) {
                    SetRoleState((byte) 1);
                }
                break;
            case 11:
                byte TData9[] = {14, 15};
                byte Rightdx9[] = {-28, -27};
                byte Leftdx9[] = {17, 17};
                byte dy9[] = {-20, -3};
                byte nowindex9;
                // From index 2 onward the second frame is held. The step table traces a hop that
                // ends by index 8, and the state ends at index 10.
                if (index < 2) {
                    nowindex9 = (byte) index;
                } else {
                    nowindex9 = (byte) 1;
                }
                imgframe = TData9[nowindex9];
                if (isLeft == 0) {
                    if (index < 2) {
                        roleMove(-16, -8);
                    } else if (index < 4) {
                        roleMove(-8, 8);
                    } else if (index < 5) {
                        roleMove(-2, -2);
                    } else if (index < 6) {
                        roleMove(-2, 2);
                    } else if (index < 7) {
                        roleMove(-1, -1);
                    } else if (index < 8) {
                        roleMove(-1, 1);
                    }
                    frameX = (short) (x + Rightdx9[nowindex9]);
                } else {
                    if (index < 2) {
                        roleMove(16, -8);
                    } else if (index < 4) {
                        roleMove(8, 8);
                    } else if (index < 5) {
                        roleMove(2, -2);
                    } else if (index < 6) {
                        roleMove(2, 2);
                    } else if (index < 7) {
                        roleMove(1, -1);
                    } else if (index < 8) {
                        roleMove(1, 1);
                    }
                    frameX = (short) (x + Leftdx9[nowindex9]);
                }
                frameY = (short) (y + dy9[nowindex9]);
                index++;
                if (index >= 10) {
                    SetRoleState((byte) 1);
                }
                break;
            case 13:
                // 倒地后转入游戏结束画面
                byte TData13[] = {14, 15};
                byte Rightdx13[] = {-28, -27};
                byte Leftdx13[] = {17, 17};
                byte dy13[] = {-20, -3};
                byte nowindex13;
                if (index < 2) {
                    nowindex13 = (byte) index;
                } else {
                    nowindex13 = (byte) 1;
                }
                imgframe = TData13[nowindex13];
                if (isLeft == 0) {
                    // The death slide moves 25 px on each of the first two ticks, against the
                    // facing.
                    if (index < 2) {
                        roleMove(-25, 0);
                    }
                    frameX = (short) (x + Rightdx13[nowindex13]);
                } else {
                    if (index < 2) {
                        roleMove(25, 0);
                    }
                    frameX = (short) (x + Leftdx13[nowindex13]);
                }
                frameY = (short) (y + dy13[nowindex13]);
                index++;
                // From index 10 the game-over status is set on every tick, because state 13 is
                // never left here.
                if (index >= 10) {
                    GCanvas.gameStatus = 21;
                    GCanvas.index = 0;
                    canvas.DeadEff = -1;
                }
                break;
            case 14:
                // The final entry -1 is replaced by imgframe 0 when the state ends on the same
                // tick.
                byte TData11[] = {11, 11, 12, 12, 28, 28, 29, 29, -1};
                imgframe = TData11[index];
                frameX = (short) x;
                frameY = (short) y;
                if (index == 4) frameY += 10;
                byte ttt2;
                if (isLeft == 0) ttt2 = 0;
                else ttt2 = 1;
                switch (index) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        // Indices 1 to 7 each add object 100 beside the role. The x offset is
                        // mirrored inside w when facing left.
                        Tools.addObject(100, x + (isLeft == 0 ? -20 : w - 86), y, 2, ttt2, y - 10);
                        break;
                    case 0:
                        canvas.effect.addEffectV((short) 38, (short) (x + w / 2), (short) y, (short) 0, (short) 0, (short) y);
                        break;
                    case 8:
                        // The end shift is 20 px facing right and 50 px facing left.
                        if (isLeft == 0) {
                            x = x - 20;
                        } else {
                            x = x - 50;
                        }
                        break;
                }
                // After 9 ticks the role is marked as driving, returns to idle and takes width
                // 106.
                if (++index >= TData11.length) {
                    canvas.effect.addEftShakeScreen(2, 2);
                    canvas.engine.RoleIsDrive = true;
                    SetRoleState((byte) 1);
                    imgframe = 0;
                    w = 106;
                }
                break;
            default:
                break;
        }
        // This runs after every state and overwrites frameX and frameY with x and y plus offsetY.
        // The per-state frameX and frameY values therefore only feed hit boxes and effect
        // positions within this tick. offsetY is non-zero only in state 3, indices 11 to 14.
        frameX = (short) x;
        frameY = (short) (y + offsetY);
    }


}
