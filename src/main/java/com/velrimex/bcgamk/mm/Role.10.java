package com.velrimex.bcgamk.mm;

/**
 * frameX and frameY are the drawn position, which is x and y plus a per-frame offset chosen by
 * facing.
 */
public class Role {

    boolean AiactCom;
    byte imgframe;
    short frameX, frameY;
    int x, y, isLeft;
    GCanvas canvas;
    short index, state;
    short Xmove, Ymove;
    byte[] canhit;
    short attackpow;

    /**
     * This runs one tick of the current state. The frame, offsets and effects are read at index
     * before it advances. Tables without a clamp need index within their length, or the read
     * throws. The chains are 8 to 5 to 3 to 1, 11 to 5, 9 to 1 and 13 to 0.
     */
    public void RunBigBoltDog() {
        switch (state) {
            case 1:
                byte[] tframe = {0, 1};
                byte[] Rightdx = {0, -2};
                byte[] Leftdx = {0, 1};
                byte[] dy = {1, 1};
                imgframe = tframe[index];
                if (this.isLeft == 0) {
                    this.frameX = (short) (this.x + Rightdx[index]);
                } else {
                    frameX = (short) (this.x + Leftdx[index]);
                }
                frameY = (short) (this.y + dy[index]);
                // The index advances only on even game ticks, so each of the two frames shows for
                // two ticks.
                if (GCanvas.gameTime % 2 == 0) {
                    for (int i = 0; i < 5; i++) {
                        canhit[i] = 1;
                    }
                    index++;
                    index %= 2;
                }
                break;
            case 2:
                byte[] tframe2 = {3, 4, 5, 6, -1, 6, 5, 4};
                byte[] dx2R = {6, 6, 6, 6, 6, 6, 6, 6};
                byte[] dx2L = {-1, -1, -1, -1, -1, -1, -1, -1};
                byte[] dy2 = {2, 1, 1, 0, -1, 0, 2, 4};

                roleMove(Xmove, Ymove);
                imgframe = tframe2[index];
                if (isLeft == 0) {
                    frameX = (short) (x + dx2R[index]);
                } else {
                    frameX = (short) (x + dx2L[index]);
                }
                frameY = (short) (y + dy2[index]);
                index++;
                index %= 8;
                for (int i = 0; i < 5; i++) {
                    canhit[i] = 1;
                }
                break;
            case 3:
                byte[] tframe3 = {7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8, 9};
                byte[] dx3R = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -4, 1};
                byte[] dx3L = {4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 9, -4};
                byte[] dy3 = {2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 1, 1};

                byte nowindex;
                // Past the last entry the final pose is held until index reaches 20.
                if (index < tframe3.length) {
                    nowindex = (byte) index;
                } else {
                    nowindex = (byte) (tframe3.length - 1);
                }
                imgframe = tframe3[nowindex];
                if (isLeft == 0) {
                    frameX = (short) (x + dx3R[nowindex]);//左右方向
                } else {
                    frameX = (short) (x + dx3L[nowindex]);//左右方向
                }
                frameY = (short) (y + dy3[nowindex]);
               if (index == 1) {
                    // Effects use frameX and frameY from this tick, so the position must be set
                    // before they spawn.
                    canvas.effect.addEffectV((short) 22, (short) (x + (isLeft == 1 ? 2 : 80)), (short) (y - 16), (short) 0, (short) 0, (short) (y + 1));
                }
                if (index >= 11) {
                    byte[] t1frame = {0, 1, 2, 3, 4, 3, 5, 6};

                    short[] rdx = {70, 83, 87, 87, 87, 87, 96, 95};
                    short[] ldx = {4, -18, -94, -155, -154, -155, -148, -149};
                    byte[] dy1 = {-5, 4, 1, 2, 1, 2, -5, -5};

                    // The cannon runs from index 11 to 18 (eight frames). Index 19 spawns nothing
                    // before the state ends at 20.
                    byte now1index = (byte) (index - 11);
                    if (now1index < t1frame.length) {
                        // Facing right, the offset is rdx minus 25. At index 11 that is frameX +
                        // 45.
                        canvas.effect.addEftCannon(t1frame[now1index], (short) (frameX + (isLeft > 0 ? ldx[now1index] : rdx[now1index] - 25)), (short) (frameY + dy1[now1index] - 10), (byte) isLeft, attackpow);
                    }
                }
                if (index == 2) {
                    canvas.effect.addEftStompFog((short) (frameX + (isLeft > 0 ? 40 : 50)), (short) (frameY + 3), (byte) isLeft, (short) (y + 1));
                }
                index++;
                if (index >= 20) {
                    for (int i = 0; i < 5; i++) {
                        canhit[i] = 1;
                    }
                    SetRoleState((byte) 1);
                    // AiactCom marks the attack as finished after the return to state 1.
                    this.AiactCom = true;
                }
                break;
            case 5:
                byte[] tframe5 = {8, 9, 9, 9, 9, 9};
                byte[] dx5R = {6, 6, 6, 6, 6, 6};
                byte[] dx5L = {-1, -1, -1, -1, -1, -1};
                byte[] dy5 = {1, 0, -1, 0, 2, 4};

                imgframe = tframe5[index];
                frameX = (short) (x + (isLeft == 1 ? dx5L[index] : dx5R[index]));
                frameY = (short) (y + dy5[index]);
                if (index == 1) {
                    canvas.effect.addEftShockHit((byte) 0, (short) (frameX + (isLeft > 0 ? 0 : 4)), (short) (frameY - 13), (short) 0, (short) 0, (short) (y - 1));
                }
                // The player is caught only within 20 px vertically and inside a 120x40 box
                // starting 35 px behind x. The 10 px shove happens only on the first tick.
                if (Math.abs(canvas.engine.MainRole.y - this.y) < 20 && Tools.hit((canvas.engine.MainRole.x), (canvas.engine.MainRole.y), canvas.engine.MainRole.w, canvas.engine.MainRole.h, this.x - 35, this.y + 15, 120, 40)) {
                    if (index == 0) {
                        canvas.engine.MainRole.x += (isLeft == 1 ? -10 : 10);
                    }

                    // The player's state is set only when it is not already 9, so repeated hits on
                    // later ticks do not re-enter it.
                    if (canvas.engine.MainRole.state != 9) {
                        canvas.engine.MainRole.SetRoleState((byte) 9);
                    }
                }
                if ((++index) > 5) {

                    for (int i = 0; i < 5; i++) {
                        canhit[i] = 1;
                    }

                    // A ground hit is always followed by the cannon sequence.
                    SetRoleState((byte) 3);
                }
                break;
            case 8:
                byte[] dx8R = {-5};
                byte[] dx8L = {0};

                byte[] dy8 = {-30, -60, -70, -60, -20, 3, -10, 3, 1, 3};
                imgframe = 0;
                // The image is hidden at index 12 and 15, which makes the end of the knockback
                // blink.
                if (index > 10 && index % 3 == 0) {
                    imgframe = -1;
                }
                if (this.isLeft == 0) {
                    if (index < 10) {
                        roleMove(-5, 0);
                    }
                    frameX = (short) (this.x + dx8R[0]);
                } else {
                    if (index < 10) {
                        roleMove(5, 0);
                    }
                    frameX = (short) (this.x + dx8L[0]);
                }
                if (index < dy8.length) {
                    frameY = (short) (this.y + dy8[index]);
                } else {
                    frameY = (short) (this.y + dy8[dy8.length - 1]);
                }
                // canhit[0] is cleared from index 10 on and restored when the state ends.
                if (index > 9) {
                    canhit[0] = 0;
                }
                index++;
                if (index >= 16) {

                    for (int i = 0; i < 5; i++) {
                        canhit[i] = 1;
                    }
                    SetRoleState((byte) 5);
                }
                break;
            case 9:
            case 11:
                byte[] tframe8 = {10, -1, 11, 1, 0};
                byte[] dx8Right = {0, 0, 0, 0, 0};
                byte[] dx8Left = {0, 0, 0, 0, 0};
                byte[] zdx = {1, -1, 1, -1, 1};
                byte[] dy8X = {1, 1, 1, 1, 1};
                byte nowindex8;
                if (index <= 4) {
                    nowindex8 = (byte) index;
                } else {
                    nowindex8 = 4;
                }
                imgframe = tframe8[nowindex8];
                if (isLeft == 0) {
                    if (index == 0) {
                        roleMove(-3, 0);
                    }
                    // zdx alternates by index parity, shaking the frame 1 px each tick. nowindex8
                    // clamps only the tables of length 5.
                    frameX = (short) (this.x + dx8Right[nowindex8] - zdx[index % 2]);//左右方向
                } else {
                    if (index == 0) {
                        roleMove(3, 0);
                    }
                    frameX = (short) (this.x + dx8Left[nowindex8] + zdx[index % 2]);//左右方向
                }
                frameY = (short) (this.y + dy8X[nowindex8]);
                if (index >= 1 && index <= 5) {
                    byte[] rindexarray = {1, 2, 1, 2, 1};
                    byte[] lindexarray = {0, 3, 0, 3, 0};
                    byte[] rdx = {24, 12, 6, 4, 10};
                    byte[] ldx = {14, 27, 27, 36, 32};
                    byte[] dy1 = {-19, -16, -17, -8, -15};
                    byte tindex = (byte) (index - 1);
                    canvas.effect.addEftLight((isLeft > 0 ? lindexarray[tindex] : rindexarray[tindex]), (short) (frameX + (isLeft > 0 ? ldx[tindex] : rdx[tindex])), (short) (frameY + dy1[tindex]), (short) (y + 1));
                }
                if ((++index) == 7) {

                    for (int i = 0; i < 5; i++) {
                        canhit[i] = 1;
                    }
                    // State 11 continues into the ground hit, while state 9 returns to state 1.
                    SetRoleState(state == 11 ? (byte) 5 : (byte) 1);
                }
                break;
            case 13:
                byte[] tframe13 = {11, 12, 13, 14, -1, 14, -1, 14, -1};
                byte[] dx13Right = {0, -16, -26, -37, -1, -37, -1, -37, 0};
                byte[] dx13Left = {0, 15, 27, 39, -1, 39, -1, 39, 0};
                byte[] dy13X = {3, 5, 5, 0, -1, 0, -1, 0, 0};
                byte nowindex13 = (byte) index;
                imgframe = tframe13[nowindex13];
                if (isLeft == 0) {
                    if (index <= 3) {
                        roleMove(-3, 0);
                        // For the first four ticks the offset gains 3 px per tick. At index 2
                        // facing right, -26 + 9 = -17.
                        frameX = (short) (this.x + dx13Right[nowindex13] + (nowindex13 + 1) * 3);//左右方向
                    } else {
                        frameX = (short) (this.x + dx13Right[nowindex13] + 12);
                    }
                } else {
                    if (index <= 3) {
                        roleMove(3, 0);
                        frameX = (short) (this.x + dx13Left[nowindex13] - (nowindex13 + 1) * 3);//左右方向
                    } else {
                        frameX = (short) (this.x + dx13Left[nowindex13] - 12);
                    }
                }
                frameY = (short) (this.y + dy13X[nowindex13]);
                // Lights spawn only on drawn frames. Frames 4 and 6 are -1 and skipped, so tindex
                // stays -1 only for them. Index 5 and 7 reuse light entry 4, and index 8 is
                // excluded by the range.
                if (index >= 0 && index <= 7) {
                    if (imgframe >= 0) {
                        byte[] rindexarray = {1, 2, 1, 2, 1};
                        byte[] lindexarray = {0, 3, 0, 3, 0};
                        byte[] rdx = {24, 12, 6, 4, 10};
                        byte[] ldx = {14, 27, 27, 36, 32};
                        byte[] dy1 = {-19, -16, -17, -8, -15};
                        byte tindex = -1;
                        if (index < 4) {
                            tindex = (byte) index;
                        } else if (index == 5 || index == 7) {
                            tindex = 4;
                        }
                        canvas.effect.addEftLight((isLeft > 0 ? lindexarray[tindex] : rindexarray[tindex]), (short) (frameX + (isLeft > 0 ? ldx[tindex] : rdx[tindex])), (short) (frameY + dy1[tindex]), (short) (y + 1));
                    }
                }
                // This state never resets canhit and goes straight to state 0 after nine ticks.
                if ((++index) == 9) {

                    SetRoleState((byte) 0);
                }
                break;
        }

    }

}
