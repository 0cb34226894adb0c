package com.velrimex.bcgamk.mm;

/**
 * Per-tick animation state for a character. Each Run method is called once per tick: it reads the
 * table entry at index for the current state, sets imgframe and the draw position frameX/frameY,
 * then advances index. isLeft 0 picks the right-facing offsets and any other value picks the
 * left-facing ones. canhit needs at least five entries and hitarray at least six.
 */
public class Role {
    byte[] canhit;
    short frameX;
    short frameY;
    short attackpow;
    byte imgframe;
    short state;
    short index;
    int x, y;
    int isLeft;
    boolean AiactCom;
    short Xmove, Ymove;
    GCanvas canvas;
    short[] hitarray;
    byte hittype;
    byte hittypechageflag;



    //任者
    public void RunRenZhe(){
        // States 1 and 2 loop on index. The other states expect index to start at 0 and leave
        // through SetRoleState when their counter runs out. If a state is entered with index past
        // its table length, the table read throws ArrayIndexOutOfBoundsException.
        byte[] tframe,Rightdx,Leftdx;
        short[] Rightdx_a, Leftdx_a;
        short[] dy;

        switch (state) {
            case 1:
                tframe = new byte[]{1, 0};
                Rightdx = new byte[]{0, -2};
                Leftdx = new byte[]{0, -2};
                dy = new short[]{3, 3};
                imgframe = tframe[index];
                if (isLeft == 0) {
                    frameX = (short) (x + Rightdx[index]);
                } else {
                    frameX = (short) (x + Leftdx[index]);
                }
                frameY = (short) (y + dy[index]);
                // Frames advance only on even gameTime, so each of the two idle frames is held for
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
                tframe = new byte[]{2, 3, 4, 5};
                Rightdx = new byte[]{0, -1, 0, -1};
                Leftdx = new byte[]{0, -1, 0, -1};
                dy = new short[]{4, 4, 4, 4};
                // The move is applied before frameX/frameY are taken, so the sprite is drawn at
                // the already moved position.
                roleMove(Xmove, Ymove);
                imgframe = tframe[index];
                if (isLeft == 0) {
                    frameX = (short) (x + Rightdx[index]);
                } else {
                    frameX = (short) (x + Leftdx[index]);
                }
                frameY = (short) (y + dy[index]);
                index++;
                index %= 4;
                for (int i = 0; i < 5; i++) {
                    canhit[i] = 1;
                }
                break;
            case 3:
                tframe = new byte[]{6, 7, 8};
                Rightdx = new byte[]{-1, 5, 5};
                Leftdx_a = new short[]{1, -24, -9};
                dy = new short[]{3, 3, 3};
                imgframe = tframe[index];
                if (isLeft == 0) {
                    frameX = (short) (x + Rightdx[index]);
                } else {
                    frameX = (short) (x + Leftdx_a[index]);
                }
                frameY = (short) (y + dy[index]);
                // The effect is spawned once, on the middle frame. Its x is 35 right of frameX
                // when facing right and 10 left of it when facing left.
                if (index == 1) {
                    canvas.effect.addEffectV((short) 5, (short) (frameX + (isLeft > 0 ? -10 : 35)), (short) (frameY - 38), (short) 0, (short) isLeft, attackpow);
                }
                index++;
                if (index >= 3) {
                    for (int i = 0; i < 5; i++) {
                        canhit[i] = 1;
                    }
                    SetRoleState((byte) 1);
                    AiactCom = true;
                }
                break;
            case 8:
                byte rightdx = -5;
                byte leftdx = 0;
                // Height offsets for the first ten ticks form an arc that peaks at -70 on tick 2.
                // From tick 10 the last value, 3, is held. Horizontal movement also stops at tick
                // 10, so with isLeft 0 the role moves 5 in negative x per tick, 50 over ten ticks.
                dy = new short[]{-30, -60, -70, -60, -20, 3, -10, 3, 1, 3};

                if (index == 6) {
                    imgframe= (byte)12;
                } else if (index == 7) {
                    imgframe= (byte)12;

                } else {
                    imgframe = (byte)12;
                }
                if (isLeft == 0) {
                    if(index<10)
                    roleMove(-5,0);

                    frameX = (short) (x + rightdx);
                } else {
                    if(index<10)
                    roleMove(5,0);
                    frameX = (short) (x + leftdx);
                }

                if (index < 10) {
                    frameY = (short) (y + dy[index]);
                }else{
                    frameY = (short) (y +dy[9]);
                }
                // From tick 10 until the state ends at 16, canhit[0] is cleared. The other four
                // entries keep their values.
                if (index>9){
                    canhit[0]=0;
                }
                index++;
                if (index >= 16) {
                    for (int i = 0; i < 5; i++) {
                        canhit[i] = 1;
                    }
                    SetRoleState((byte) 1);
                }
                break;
            case 9:
                imgframe = (byte) 13;
                rightdx = -10;
                leftdx =11;
                byte dy1 = 4;
                // zdx has four entries, matching the four ticks of this state, and shifts the
                // sprite one pixel each way in turn.
                byte[] zdx = new byte[]{1, -1, 1, -1};

                if (isLeft == 0) {
                    if (index == 0) {
                        roleMove(-1,0);
                    }
                    frameX = (short) (x + rightdx - zdx[index]);
                } else {
                    if (index == 0) {
                        roleMove(1,0);
                    }
                    frameX = (short) (x + leftdx + zdx[index]);
                }
                frameY = (short) (y + dy1);
                // Blood is spawned on ticks 0 to 2 only, passing the tick as the effect frame
                // number.
                if (index<=2) {
                    byte[] rdx = {28, 30, 27};
                    byte[] ldx = {-6, -10, 1};
                    short[] bloodDy = {-57, -58, -47};
                    canvas.effect.addEftBlood((byte) index, (short) (frameX + (isLeft > 0 ? ldx[index] : rdx[index])), (short) (frameY + bloodDy[index]), (byte) isLeft, (short) (y + 1));
                }
                index++;
                if (index == 4) {

                    SetRoleState((byte) 1);
                }

                break;
            case 11:
                tframe = new byte[]{9, 10, 11, 12};
                Rightdx_a = new short[]{-40, -73, -86, -92};
                Leftdx_a = new short[]{19, 48, 61, 66};
                dy = new short[]{3, 3, 3, 1};
                // nowindex clamps index to 3, so the last of the four frames is held for ticks 4
                // to 7. The state ends after tick 7.
                byte nowindex = 0;
                if (index < 4) {
                    nowindex = (byte) index;
                } else {
                    nowindex = 3;
                }
                imgframe = tframe[nowindex];

                if (isLeft == 0) {
                    if(index<4)
                        roleMove(-15,0);
                    // If roleMove shifts x by its first argument, the added (nowindex+1)*15
                    // cancels the 15-pixel steps taken so far. This keeps the sprite anchored
                    // where the move began: at nowindex 2, x has moved -45 and frameX adds back
                    // 45.
                    frameX = (short) (x + Rightdx_a[nowindex] + (short) ((nowindex+1) * 15));
                } else {
                    if(index<4)
                        roleMove(15,0);
                    frameX = (short) (x + Leftdx_a[nowindex] -(short) ((nowindex+1) * 15));
                }
                frameY = (short) (y + dy[nowindex]);
                index++;
                if (index > 7) {
                    for (int i = 0; i < 5; i++) {
                        canhit[i] = 1;
                    }
                    SetRoleState((byte) 1);
                }

                break;
            case 13:
                tframe = new byte[]{9, 10, 11, 12};
                Rightdx_a = new short[]{-40, -73, -86, -92};
                Leftdx_a = new short[]{19, 48, 61, 66};
                dy = new short[]{3, 3, 3, 1};

                nowindex = 0;
                if (index < 4) {
                    nowindex = (byte) index;
                } else {
                    nowindex = 3;
                }
                imgframe = tframe[nowindex];
                // Ticks 5 and 7 set imgframe to -1. No blood is spawned on those ticks, because
                // the spawn requires imgframe >= 0.
                if (index == 5 || index == 7) {
                    imgframe = -1;
                }
                if (isLeft == 0) {
                    if(index<4)
                        roleMove(-15,0);
                    frameX = (short) (x + Rightdx_a[nowindex] + (nowindex + 1) * 15);
                } else {
                    if(index<4)
                        roleMove(15,0);
                    frameX = (short) (x + Leftdx_a[nowindex] - (nowindex + 1) * 15);
                }
                frameY = (short) (y + dy[nowindex]);
                if (imgframe >= 0 && index < 9) {
                    byte[] rdx = {31, 4, 6, -6, 21};
                    byte[] ldx1 = {6, 30, 39, 36, 9};
                    short[] dy1a = new short[]{-67, -48,-20, 0, -1};
                    if(nowindex<3) {
                        canvas.effect.addEftBlood((byte) nowindex, (short) (frameX + (isLeft > 0 ? ldx1[nowindex] : rdx[nowindex])), (short) (frameY + dy1a[nowindex]), (byte) isLeft, (short) (y + 1));
                    }else if(nowindex==3) {
                        canvas.effect.addEftBlood((byte) nowindex, (short) (frameX + (isLeft > 0 ? ldx1[nowindex] : rdx[nowindex])), (short) (frameY + dy1a[nowindex]), (byte) isLeft, (short) (y - 1));
                        canvas.effect.addEftBlood((byte) nowindex, (short) (frameX + (isLeft > 0 ? ldx1[nowindex+1] : rdx[nowindex+1])), (short) (frameY + dy1a[nowindex+1]), (byte) isLeft, (short) (y - 1));
                    }
                }
                index++;

                if (index >= 10) {
                    // This state returns to state 0, not state 1, once index reaches 10.
                    SetRoleState((byte) 0);
                }
                break;


            case 14:
                dy = new short[]{-150, 3, 3, 3, 3};
                nowindex = 0;
                // For the first five ticks nowindex is negative, so only the shadow is drawn and
                // the sprite is hidden. From index 5, nowindex 0 draws at y - 150 and later ticks
                // draw at y + 3. At index 9, nowindex is 4 and the state goes back to 1.
                nowindex = (byte) (index - 5);
                if (nowindex < 0) {
                    canvas.engine.drawShadow(x, y - 6, y);
                    imgframe = (byte) -1;
                } else {
                    imgframe = (byte) 0;
                    frameX = (short) x;
                    frameY = (short) (y + dy[nowindex]);
                }
                index++;
                if (nowindex == 4) {
                    SetRoleState((byte) 1);
                }
                break;
        }
    }
//刃者
    public void RunBladeRenZhe(){
        // Same state layout as RunRenZhe, with different frame numbers and offsets.
        byte[] tframe,Rightdx,Leftdx;
        short[] Rightdx_a, Leftdx_a;
        short[] dy;

        switch (state) {
            case 1:
                tframe = new byte[]{14, 15};
                Rightdx = new byte[]{0, 0};
                Leftdx = new byte[]{0, 0};
                dy = new short[]{3, 3};
                imgframe = tframe[index];
                if (isLeft == 0) {
                    frameX = (short) (x + Rightdx[index]);
                } else {
                    frameX = (short) (x + Leftdx[index]);
                }
                frameY = (short) (y + dy[index]);
                if (GCanvas.gameTime % 2 == 0) {
                    for (int i = 0; i < 5; i++) {
                        canhit[i] = 1;
                    }
                    index++;
                    index %= 2;
                }

                break;
            case 2:
                tframe = new byte[]{16, 17, 18, 19};
                Rightdx = new byte[]{-2, -3, -2, -3};
                Leftdx = new byte[]{-2, 0, -2, -4};
                dy = new short[]{4, 4, 4, 4};
                roleMove(Xmove, Ymove);
                imgframe = tframe[index];
                if (isLeft == 0) {
                    frameX = (short) (x + Rightdx[index]);
                } else {
                    frameX = (short) (x + Leftdx[index]);
                }
                frameY = (short) (y + dy[index]);
                index++;
                index %= 4;
                for (int i = 0; i < 5; i++) {
                    canhit[i] = 1;
                }
                break;
            case 3:
                tframe = new byte[]{20, 21, 22,23};
                Rightdx = new byte[]{-3, 2, 3, 7};
                Leftdx_a = new short[]{12, -41, -41, -36};
                dy = new short[]{3, 3, 3, 3};
                imgframe = tframe[index];
                if (isLeft == 0) {
                    frameX = (short) (x + Rightdx[index]);
                } else {
                    frameX = (short) (x + Leftdx_a[index]);
                }
                frameY = (short) (y + dy[index]);
                // index is advanced before the hit box switch, so case 2 runs on the tick that
                // drew tframe[1].
                index++;
                if (index >= 4) {
                    for (int i = 0; i < 5; i++) {
                        canhit[i] = 1;
                    }
                    SetRoleState((byte) 1);
                    AiactCom = true;
                }
                // the slash hit box is set on the second frame
                switch(index){
                    case 2:
                        hitarray[2] = 45;
                        // hitarray[3] must be set before hitarray[1], which places the box 56
                        // above frameY.
                        hitarray[3] = 56;
                        // The box starts 28 right of frameX when facing right and 4 left of it
                        // when facing left.
                        hitarray[0] = (short) (frameX + (isLeft > 0 ? -4 : 28));
                        hitarray[1] = (short) (frameY - hitarray[3]);
                        hitarray[4]=(short) (isLeft>0?0:1);
                        hitarray[5]=1;
                        hittype=0;
                        hittypechageflag=0;
                        break;
                }
                break;
            case 8:
                byte rightdx = -5;
                byte leftdx = 0;
                dy = new short[]{-30, -60, -70, -60, -20, 3, -10, 3, 1, 3};

                if (index == 6) {
                    imgframe= (byte)28;
                } else if (index == 7) {
                    imgframe= (byte)28;

                } else {
                    imgframe = (byte)28;
                }
                if (isLeft == 0) {
                    if(index<10)
                        roleMove(-3,0);

                    frameX = (short) (x + rightdx);
                } else {
                    if(index<10)
                        roleMove(3,0);
                    frameX = (short) (x + leftdx);
                }

                if (index < 10) {
                    frameY = (short) (y + dy[index]);
                }else{
                    frameY = (short) (y +dy[9]);
                }
                if (index>9){
                    canhit[0]=0;
                }
                index++;
                if (index >= 16) {
                    for (int i = 0; i < 5; i++) {
                        canhit[i] = 1;
                    }
                    SetRoleState((byte) 1);
                }
                break;
            case 9:
                imgframe = (byte) 24;
                rightdx = -15;
                leftdx =11;
                byte dy1 = 4;
                byte[] zdx = new byte[]{1, -1, 1, -1};

                if (isLeft == 0) {
                    if (index == 0) {
                        roleMove(-1,0);
                    }
                    frameX = (short) (x + rightdx - zdx[index]);
                } else {
                    if (index == 0) {
                        roleMove(1,0);
                    }
                    frameX = (short) (x + leftdx + zdx[index]);
                }
                frameY = (short) (y + dy1);
                if (index<3) {
                    byte[] rdx = {28, 29, 27};
                    byte[] ldx = {6, 2, 13};
                    short[] bloodDy = {-56, -56, -46};
                    canvas.effect.addEftBlood((byte) index, (short) (frameX + (isLeft > 0 ? ldx[index] : rdx[index])), (short) (frameY + bloodDy[index]), (byte) isLeft, (short) (y - 1));
                }
                index++;
                if (index == 4) {
                    for (int i = 0; i < 5; i++) {
                        canhit[i] = 1;
                    }
                    SetRoleState((byte) 1);
                }

                break;
            case 11:
                tframe = new byte[]{25, 26, 27, 28};
                Rightdx_a = new short[]{-35, -68, -81, -86};
                Leftdx_a = new short[]{30, 61, 75, 80};
                dy = new short[]{3, 3, 3, 3};
                byte nowindex = 0;
                if (index < 4) {
                    nowindex = (byte) index;
                } else {
                    nowindex = 3;
                }
                imgframe = tframe[nowindex];

                if (isLeft == 0) {
                    if(index<4)
                    roleMove(-8,0);
                    frameX = (short) (x + Rightdx_a[nowindex] + (short) ((nowindex+1) * 15));
                } else {
                    if(index<4)
                    roleMove(8,0);
                    frameX = (short) (x + Leftdx_a[nowindex] -(short) ((nowindex+1) * 15));
                }
                frameY = (short) (y + dy[nowindex]);
                index++;
                if (index > 7) {
                    for (int i = 0; i < 5; i++) {
                        canhit[i] = 1;
                    }
                    SetRoleState((byte) 1);
                }

                break;
            case 13:
                tframe = new byte[]{25, 26, 27, 28};
                Rightdx_a = new short[]{-35, -68, -81, -86};
                Leftdx_a = new short[]{30, 61, 75, 80};
                dy = new short[]{3, 3, 3, 3};

                nowindex = 0;
                if (index < 4) {
                    nowindex = (byte) index;
                } else {
                    nowindex = 3;
                }
                imgframe = tframe[nowindex];
                // Here the hidden ticks are 6 and 8, and the state ends once index passes 10, one
                // tick later than in RunRenZhe.
                if (index == 6 || index == 8) {
                    imgframe = -1;
                }
                if (isLeft == 0) {
                    if(index<4)
                    roleMove(-15,0);

                    frameX = (short) (x + Rightdx_a[nowindex] + (nowindex + 1) * 15);
                } else {
                    if(index<4)
                    roleMove(15,0);
                    frameX = (short) (x + Leftdx_a[nowindex] - (nowindex + 1) * 15);
                }
                frameY = (short) (y + dy[nowindex]);
                if (imgframe >= 0 && index <= 9) {
                    byte[] rdx = {31, 4, 6, -6, 36,21};
                    byte[] ldx1 = {9, 30, 39, 37, -5,8};
                    short[] dy1a = new short[]{-67, -48,-20, 3, -9, 0};
                    if(nowindex<3) {
                        canvas.effect.addEftBlood((byte) nowindex, (short) (frameX + (isLeft > 0 ? ldx1[nowindex] : rdx[nowindex])), (short) (frameY + dy1a[nowindex]), (byte) isLeft, (short) (y + 1));
                    }else if(nowindex==3) {
                        canvas.effect.addEftBlood((byte) nowindex, (short) (frameX + (isLeft > 0 ? ldx1[nowindex] : rdx[nowindex])), (short) (frameY + dy1a[nowindex]), (byte) isLeft, (short) (y - 1));
                        // The two extra effects at nowindex 3 use entries 4 and 5 and pass the
                        // facing opposite to isLeft.
                        canvas.effect.addEftBlood((byte) nowindex, (short) (frameX + (isLeft > 0 ? ldx1[nowindex+1] : rdx[nowindex+1])), (short) (frameY + dy1a[nowindex+1]), (byte) (isLeft== 0? 1:0), (short) (y - 1));
                        canvas.effect.addEftBlood((byte) nowindex, (short) (frameX + (isLeft > 0 ? ldx1[nowindex+2] : rdx[nowindex+2])), (short) (frameY + dy1a[nowindex+2]), (byte) (isLeft== 0? 1:0), (short) (y - 1));
                    }
                }
                index++;

                if (index > 10) {
                    SetRoleState((byte) 0);
                }
                break;


            case 14:
                dy = new short[]{-150, 3, 3, 3, 3};
                nowindex = 0;
                nowindex = (byte) (index - 5);
                if (nowindex < 0) {
                    canvas.engine.drawShadow(x, y - 6, y);
                    imgframe = (byte) -1;
                } else {
                    imgframe = (byte) 0;
                    frameX = (short) x;
                    frameY = (short) (y + dy[nowindex]);
                }
                index++;
                if (nowindex == 4) {
                    SetRoleState((byte) 1);
                }
                break;
        }
    }

}
