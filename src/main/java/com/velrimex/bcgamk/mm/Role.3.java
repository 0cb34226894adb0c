package com.velrimex.bcgamk.mm;

import android.graphics.Canvas;

public class Role {
    int Aiwait;

    short     type;
    short         maxhp;  //最大血量值
    short        frameX,frameY;
    byte w;
    int h,x,y;
    short        exp,level;
    int isLeft;
    short state,Xmove,Ymove,index;
    byte imgframe;

    short secIndex;
    static short DfqMotoNaiJiu;

    byte     enterReady;
    byte     enterReadyTime;

    boolean  AiactCom;
    boolean nextIsLeft;

    GCanvas    canvas;

    static short[][][] RoleFrameData;
    static short[][][] RoleOffsetData;
    static Role me;
    static short[][][] RoleClipData;
    byte[][] DfqEff0Frame, DfqEff0Clip;
    short[] hitarray;

    public boolean isHit(int Rectx, int Recty, int Recw, int Rech, Role r) {
        boolean res = false;
        if (canvas.engine.gameMode == 0) {
            res = Tools.hit(Rectx, Recty, Recw, Rech, r.x, r.y, r.w, r.h / 4);
        } else {
            // shift the target into the screen segment the view is currently showing
            int offsetX = 0;
            // Only targets left of the view offset are shifted. A sceenMaxX of zero or less leaves
            // offsetX at 0 and skips the division.
            if (r.x + w < Map.setOffX) {
                int sceenMaxX = Map.me.sceen_maxX;
                if (sceenMaxX > 0) {
                    // This rounds setOffX down to a whole multiple of sceenMaxX: with 1000 and 800
                    // the offset is 800. With 1400 and 800, only 200 remains before the next
                    // multiple (under 480), so a target with x below 480 is shifted by 1600
                    // instead.
                    offsetX = Map.setOffX / sceenMaxX * sceenMaxX;
                    if (sceenMaxX - (Map.setOffX % sceenMaxX) < 480 && r.x < 480) {
                        offsetX += sceenMaxX;
                    }
                }
            }
            // Outside mode 0 the target box uses half its height instead of a quarter, and type 8
            // targets are shifted 30 pixels right.
            res = Tools.hit(Rectx, Recty, Recw, Rech, r.x + offsetX + ((r.type == 8) ? 30 : 0), r.y,
                r.w, r.h / 2);
        }
        return res;
    }

    /**
     * Entity types 13 and 14 never collide; every other type does.
     */
    public boolean canHit(int entityType) {

        boolean canHit = true;
        switch (entityType) {
        case 13:
        case 14:
            canHit = false;
            break;
        default:
            break;
        }

        return canHit;
    }

    /**
     * This is the experience needed at the given level. At 99 it is 9900, which still fits in a
     * short.
     */
    public short getlvlupExp(short level) {
        return (short) (level * level + level);
    }

    /**
     * This always changes canvas.engine.MainRole, not the receiver, so calling it on an enemy
     * still credits the main role. At level 99 nothing is added.
     */
    public void AddExp(short exp) {
        if (canvas.engine.MainRole.level != 99) {
            short allExp = getlvlupExp(canvas.engine.MainRole.level);
            canvas.engine.MainRole.exp += exp;
            // The threshold comes from the level before the increment. At level 5 it is 30, so 34
            // experience leaves 4 at level 6.
            if (canvas.engine.MainRole.exp >= allExp) {
                canvas.engine.MainRole.exp -= allExp;
                canvas.engine.MainRole.level++;

                // Integer division rounds the new level down to an even number: reaching level 3
                // adds 2, reaching level 4 adds 4. HP is then refilled to the new maximum.
                canvas.engine.MainRole.maxhp += ((canvas.engine.MainRole.level / 2) * 2);
                canvas.engine.MainRole.hp = canvas.engine.MainRole.maxhp;

                // Attack gains 30 on even levels and 20 on odd ones.
                canvas.engine.MainRole.attackpow += (canvas.engine.MainRole.level % 2 == 0 ? 30 : 20);
                canvas.engine.initXueLanPing();

                canvas.engine.MainRole.baoji++;

                if (GCanvas.gameStatus == 7) {
                    if (canvas.engine.MainRole.level % 10 == 0 && !Message.PAY6 && canvas.engine.MainRole.level != 10) {
                        GCanvas.lastStatus = 7;
                        GCanvas.lastStatus = 20;

                    }
                    canvas.effect.addEftlvlup((short) (canvas.engine.MainRole.x - 5),
                        (short) (canvas.engine.MainRole.y - 18), (short) (canvas.engine.MainRole.y + 3));
                }
            }
            // leftover experience may be enough for another level
            if (canvas.engine.MainRole.exp >= allExp) {
                // The recursive call adds nothing and checks against the next level's threshold.
                // It stops once exp is below that threshold or the level is 99.
                AddExp((short) 0);
            }
        }
    }

    /**
     * States 0, 8, 11 and 13 are excluded. Enemies struck while moving are put into state 13, so
     * each one is hit only once.
     */
    public boolean canHitStatus(int status) {
        boolean canHit = true;
        switch (status) {
        case 0:
        case 8:
        case 11:
        case 13:
            canHit = false;
            break;
        default:
            break;
        }
        return canHit;
    }

    /**
     * Types 1, 2, 3, 7 and 8 spawn eight drop effects, with the fifth argument running from 1 to
     * 8. Every other type spawns one.
     */
    public void RunDropItem() {
        if (type == 1 || type == 2 || type == 8 || type == 3
                || type == 7) {
            canvas.effect.addEffectV((short) 27, (short) x, (short) (y - 20), (short) 0, (short) 1,
                (short) (y));
            canvas.effect.addEffectV((short) 28, (short) x, (short) (y - 20), (short) 0, (short) 2,
                (short) (y));

            canvas.effect.addEffectV((short) 26, (short) x, (short) (y - 20), (short) 0, (short) 3,
                (short) (y));
            canvas.effect.addEffectV((short) 26, (short) x, (short) (y - 20), (short) 0, (short) 4,
                (short) (y));
            canvas.effect.addEffectV((short) 26, (short) x, (short) (y - 20), (short) 0, (short) 5,
                (short) (y));
            canvas.effect.addEffectV((short) 26, (short) x, (short) (y - 20), (short) 0, (short) 6,
                (short) (y));
            canvas.effect.addEffectV((short) 26, (short) x, (short) (y - 20), (short) 0, (short) 7,
                (short) (y));
            canvas.effect.addEffectV((short) 26, (short) x, (short) (y - 20), (short) 0, (short) 8,
                (short) (y));

        } else {
            canvas.effect.addEffectV((short) 26, (short) x, (short) (y - 20), (short) 0, (short) 2,
                (short) (y));
        }

    }

    public void roleMove(int nx, int ny) {
        if (nx != 0) {

            // In rank 0, horizontal moves skip every bounds and collision check here; only the
            // screen clamp at the end can limit them.
            if (Engine.gameRank == 0) {
                x += nx;
            } else {

                if (Engine.gameRank == 21 && canvas.engine.eventIndex == 1
                    && type == 8) {

                    x += nx;

                } else if ((x + nx >= 0 && x + w + nx <= canvas.map.MoveArea[1]) || canvas.engine.gameMode == 1
                    || canvas.engine.gameMode == 2) {
                    if (type == 0) {

                        if (state == 10 && !canvas.engine.RoleIsDrive) {

                            x += nx;
                        } else {
                            if (canvas.engine.GameEnemy.length == 0) {

                                x += nx;
                            } else {

                                for (int i = 0; i < canvas.engine.driveRole.length; i++) {
                                    // Roles in state 13 or 0 are skipped, matching two of the
                                    // states canHitStatus excludes for enemies.
                                    if (canvas.engine.driveRole[i].state == 13
                                        || canvas.engine.driveRole[i].state == 0) {
                                        continue;
                                    }
                                    if (canHit(canvas.engine.driveRole[i].type)) {
                                        // This test uses a fixed width of 106 instead of w, and
                                        // only the first driveRole hit per move is handled.
                                        if ((isHit(x + nx, y, 106, h / 2, canvas.engine.driveRole[i]))) {

                                            if (canvas.engine.gameMode != 0) {
                                                if (canvas.engine.driveRole[i].type != 8) {
                                                    canvas.engine.driveRole[i]
                                                        .AddExp((short) (exp * (Message.PAY6 ? 2 : 1)));
                                                    canvas.engine.driveRole[i].SetRoleState((byte) 13);
                                                    canvas.engine.Jifen += 10;

                                                    canvas.effect.addEffectV((short) 29, (short) (((frameX
                                                        - Map.setOffX) + 240)), (short) ((y - Map.setOffY) - 15),
                                                        (short) 0, (short) 0, (short) (y));

                                                } else if (canvas.engine.driveRole[i].type == 8) {

                                                    // A type 8 role is not knocked out. It is pushed 45
                                                    // pixels and loses a twentieth of this role's maxhp
                                                    // per contact. When its hp is at or below that
                                                    // amount and EventV is empty, its hp becomes 0 and
                                                    // event 2 starts.
                                                    canvas.engine.driveRole[i].x += 45;

                                                    if (canvas.engine.driveRole[i].hp <= maxhp / 20
                                                        && Engine.EventV.size() == 0) {

                                                        canvas.engine.eventIndex = 2;
                                                        canvas.engine.isEvent = true;
                                                        canvas.engine.EventCtrl = true;
                                                        canvas.engine.driveRole[i].hp = 0;
                                                    } else {
                                                        canvas.engine.driveRole[i].hp -= (maxhp / 20);
                                                    }

                                                }

                                                short effectX = (short) (canvas.engine.driveRole[i].frameX + canvas.engine.driveRole[i].w / 2);
                                                short effectY = (short) (canvas.engine.driveRole[i].frameY - 20);
                                                canvas.effect.addEffectV((short) 20, effectX, effectY,
                                                    (short) 2, (short) 0, (short) 1000);

                                            }
                                            break;
                                        }
                                    }
                                }

                                // x advances only if the loop reaches the last enemy without a
                                // hit. A hit breaks out of the loop. In mode 0 the hit snaps x to
                                // one pixel beside that enemy instead of moving.
                                for (int i = 0; i < canvas.engine.GameEnemy.length; i++) {
                                    if (canHitStatus(canvas.engine.GameEnemy[i].state)
                                        && canHit(canvas.engine.GameEnemy[i].type)
                                        && isHit(x + nx, y, w, h / 4, canvas.engine.GameEnemy[i])) {

                                        if (canvas.engine.gameMode != 0) {
                                            canvas.engine.GameEnemy[i]
                                                .AddExp((short) (exp * (Message.PAY6 ? 2 : 1)));
                                            canvas.engine.GameEnemy[i].SetRoleState((byte) 13);
                                            canvas.engine.GameEnemy[i].RunDropItem();
                                            x += nx;

                                            short effectX = canvas.engine.GameEnemy[i].frameX;
                                            short effectY = (short) (canvas.engine.GameEnemy[i].frameY - 20);
                                            canvas.effect.addEffectV((short) 20, effectX, effectY,
                                                (short) 0, (short) 0, (short) 1000);
                                        } else {
                                            if (x > canvas.engine.GameEnemy[i].x) {
                                                x = canvas.engine.GameEnemy[i].x
                                                    + canvas.engine.GameEnemy[i].w + 1;
                                            } else {
                                                x = canvas.engine.GameEnemy[i].x - w - 1;
                                            }
                                        }
                                        break;
                                    } else {
                                        if (i == canvas.engine.GameEnemy.length - 1) {
                                            x += nx;
                                        }
                                    }

                                }

                            }

                        }

                    } else {
                        // Roles other than type 0 are blocked by the main role. A horizontal block
                        // resets Aiwait; a vertical one sets AiactCom.
                        if (Tools.hit(x + nx, y, w, h / 2, canvas.engine.MainRole.x, canvas.engine.MainRole.y,
                            canvas.engine.MainRole.w, canvas.engine.MainRole.h / 2)) {

                            Aiwait = 0;
                        } else {
                            x += nx;
                        }

                    }

                } else if (x + nx < 0) {
                    AiactCom = true;
                    // During event 54 the role may move past x = 0.
                    if (canvas.engine.eventIndex == 54) {
                        x += nx;
                    } else {
                        x = 0;
                    }

                } else if (x + w + nx > canvas.map.MoveArea[1]) {
                    AiactCom = true;

                    x = canvas.map.MoveArea[1] - w;
                }

            }

        }

        if (ny != 0) {
            // Vertical moves past MoveArea[2] or MoveArea[3] are clamped to that edge and skip
            // collision checks.
            if (y + ny < canvas.map.MoveArea[2] || y + ny > canvas.map.MoveArea[3]) {
                if (y + ny < canvas.map.MoveArea[2]) {
                    AiactCom = true;
                    y = canvas.map.MoveArea[2];
                } else if (y + ny > canvas.map.MoveArea[3]) {
                    AiactCom = true;
                    y = canvas.map.MoveArea[3];
                }
            } else {
                if (type == 0) {
                    if (canvas.engine.GameEnemy.length == 0) {
                        y += ny;
                    } else {
                        // Only in mode 1 does a hit knock the enemy out and let the move through.
                        // In other modes y snaps just beyond the enemy, and a hit breaks out
                        // before any move.
                        for (int i = 0; i < canvas.engine.GameEnemy.length; i++) {
                            if (canHitStatus(canvas.engine.GameEnemy[i].state)
                                && canHit(canvas.engine.GameEnemy[i].type)
                                && isHit(x, y + ny, w, h / 4, canvas.engine.GameEnemy[i])) {

                                if (canvas.engine.gameMode == 1) {
                                    canvas.engine.GameEnemy[i]
                                        .AddExp((short) (exp * (Message.PAY6 ? 2 : 1)));
                                    canvas.engine.GameEnemy[i].SetRoleState((byte) 13);
                                    canvas.engine.GameEnemy[i].RunDropItem();

                                    short effectX = (short) (canvas.engine.GameEnemy[i].frameX + canvas.engine.GameEnemy[i].w / 2);
                                    short effectY = (short) (canvas.engine.GameEnemy[i].frameY - 20);
                                    canvas.effect.addEffectV((short) 20, effectX, effectY,
                                        (short) 0, (short) 0, (short) 1000);
                                    y += ny;
                                } else {
                                    if (y > canvas.engine.GameEnemy[i].y) {
                                        y = canvas.engine.GameEnemy[i].y + h / 4 + 1;
                                    } else {
                                        y = canvas.engine.GameEnemy[i].y
                                            - canvas.engine.GameEnemy[i].h / 4 - 1;
                                    }
                                }

                                break;
                            } else {
                                if (i == canvas.engine.GameEnemy.length - 1) {
                                    y += ny;
                                }
                            }

                        }
                    }
                } else {
                    if (Tools.hit(x, y + ny, w, h / 2, canvas.engine.MainRole.x, canvas.engine.MainRole.y,
                        canvas.engine.MainRole.w, canvas.engine.MainRole.h / 2)) {

                        AiactCom = true;
                    } else {
                        y += ny;
                    }
                }
            }
        }

        // keep the role inside the visible screen range
        if (GCanvas.gameStatus == 7) {
            if (canvas.engine.EventCtrl) {
            } else {
                if ((Engine.gameRank == 0 && canvas.engine.eventIndex == 68 && type == 1)
                    || (canvas.engine.gameMode == 1)
                    || (canvas.engine.gameMode == 2)) {
                } else {
                    // max is applied before min, so if the screen range is narrower than w the
                    // role ends at sceen_maxX - w.
                    if (x < canvas.map.sceen_minX || x + w > canvas.map.sceen_maxX) {
                        x = (short) (Math.max(canvas.map.sceen_minX, x));
                        x = (short) (Math.min(x, canvas.map.sceen_maxX - w));
                        AiactCom = true;
                    }
                }
            }
        }
    }

    public void RunRoleDrive(Canvas g) {
        final short offx = 25;
        frameX = (short) (x);
        frameY = (short) (y);

        // DfqMotoNaiJiu is static, so every Role shares one value. The state check resets index
        // only once, on entry into state 14.
        if (DfqMotoNaiJiu <= 0 && state != 14) {
            index = 0;
            state = 14;
        }

        if (canvas.engine.gameMode == 1) {

            if (!canvas.engine.isEvent && GCanvas.gameStatus != 19) {
                nextIsLeft = false;
                // Mode 1 forces a rightward run. Speed is raised to 20 when it is 10 or less, and
                // any state other than 2 or 10 becomes state 2.
                if (Xmove <= 10) {

                    Xmove = 20;
                }

                if (state != 2 && state != 10) {
                    SetRoleState((byte) 2);

                    Ymove = 0;
                }
            }
        }

            switch (state) {
		case 10:
                Ymove = 0;
                // State 10 moves 55 pixels per frame for its first three frames, then stands
                // still.
                switch (secIndex) {
                case 0:
                case 1:
                case 2:
                    Xmove = 55;
                    break;
                default:
                    Xmove = 0;
                    break;
                }
                // after the first frames, a role near the left screen edge goes back to moving
                if (x - Map.setOffX < 40 && secIndex > 2) {
                    x = Map.setOffX + 20;
                    Xmove = 20;
                    roleMove(Xmove, Ymove);
                    SetRoleState((byte) 2);
                    secIndex = 0;
                    break;
                }
                roleMove(Xmove, Ymove);
                frameX = (short) (x);
                frameY = (short) (y);
                secIndex++;
                break;
                            case 2:

                                roleMove(Xmove, Ymove);
                frameX = (short) x;
                frameY = (short) y;
                break;
                            case 14:
                // The table is indexed by index. It is set to 0 when state 14 starts, and the
                // state is left once index reaches 3, so the lookup stays within these four
                // entries.
                final byte[] actionjump = { 11, 12, 28, 29 };
                imgframe = -1;
                frameX = (short) (x);
                frameY = (short) (y);
                byte action_num = (byte) actionjump[index];
                Tools.AddObject_FRAME_C((short) 104, RoleFrameData[0], RoleClipData[0],
                    (short) (frameX - RoleOffsetData[0][action_num][isLeft] + offx),
                    (short) (frameY + RoleOffsetData[0][action_num][3]), action_num, isLeft, y);

                byte action_xy = (byte) ((isLeft == 0) ? 0 : 1);
                // The effect drifts 60 pixels further each frame. With isLeft 0 it sits 60, 120,
                // 180 and 240 pixels to the right for index 0 to 3; otherwise the offsets are
                // mirrored to the left.
                int renovar = ((isLeft == 0) ? (index + 1) * 60 : (-60 * (index + 1)));
                Tools.addObject(100, x + ((isLeft == 0) ? -20 : w - 86) + renovar, y, 2, action_xy,
                    y - 10);

                                Tools.DrawFrame_A_JAVA((short) 116, DfqEff0Frame,
                    DfqEff0Clip, frameX, frameY - 20, (byte) (index % 4),
                    (byte) isLeft, (short) (y + 100));

                // On the last frame of state 14, driving ends and the role goes to state 1. The
                // main role is pushed 20 pixels and given a width of 48.
                if (index == 3) {
                    canvas.engine.RoleIsDrive = false;
                    SetRoleState((byte) 1);
                    canvas.effect.addEftShakeScreen(3, 4);
                    canvas.engine.MainRole.x += 20;
                    canvas.engine.MainRole.w = 48;
                }
                break;
            default:
                break;
            }
        // index wraps after 24 frames, so index % 6 below is 0 four times per cycle.
        index += 1;
        if ((index >= 24)) {
            index = 0;
            }

        if (Engine.gameRank != 0 || canvas.engine.eventIndex < 51 || !canvas.engine.isEvent) {
            if (state != 14) {
                if (Engine.gameRank != 0 || canvas.engine.eventIndex < 66) {
                    if (GCanvas.gameStatus == 7) {
                        if (!canvas.engine.EventCtrl) {
                            if (canvas.engine.gameMode == 1
                                || canvas.engine.gameMode == 2) {
                            } else {
                                // The trail effect spawns every sixth frame and lasts 3000 with
                                // PAY5, otherwise 1000.
                                if (index % 6 == 0) {
                                    canvas.effect.addEffectV((short) 6, (short) (x
                                        + (isLeft == 1 ? -10 : 76)), (short) (y - 32), (short) 0,
                                        (short) (isLeft == 1 ? 1 : 0), (short) (Message.PAY5 ? 3000 : 1000));
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * enterReadyTime restarts at 3 each time readiness is cleared.
     */
    public void SetEnterReadyFalse() {
        enterReady = 0;
        enterReadyTime = 3;
    }

    /**
     * hitarray must hold at least 6 entries, in the order x, y, w, h, dir, pow.
     */
    public void SetHitArray(short x, short y, short w, short h, byte dir, byte pow) {
        hitarray[2] = w;
        hitarray[3] = h;
        hitarray[0] = x;
        hitarray[1] = y;
        hitarray[4] = dir;
        hitarray[5] = pow;

    }
}
