package com.velrimex.bcgamk.mm;

import android.graphics.Canvas;

/**
 * One drawable role: player, enemy, vehicle, skill effect or trap, chosen by type. y doubles as
 * the draw depth passed to every queued object, and frameX and frameY are the draw position.
 */
public class Role
{
    GCanvas canvas;
    int x;
    int y;

	int isLeft;

	short index; //序号
	short type; //角色类型
	short state; //角色状态
	short frameX;
	short frameY;
	byte imgframe; //帧序号

	byte w;
	int h;

	byte showLife;
 	//变量定义
	
	//刀显示帧数
	byte[] weaponFrame;
	
	//刀后方遮罩帧数
	byte[] maskingFrame;
	
	//覆盖在人物上的帧数
	byte[] coverRole;



    static short RoleFrameData[][][];
    static short RoleClipData[][][];

    static short RoleOffsetData[][][];
    

    byte[][][]DfqDaDaoFrame;
    byte[][][]DfqDaDaoClip;
    byte[][][]DfqDaDaoOffSet;

    byte[][][]DfqDaoGuangFrame;
    byte[][][]DfqDaoGuangClip;

    byte[][]DfqMaskingOffSet;
    byte[][]DfqMaskingClip;
    byte[][]DfqMaskingFrame;

    byte[][] trap1Clip;
    byte[][] trap1frame;
    /**
     * Fills the layer lists for weapon 3. Arrays made with new byte[n] start at frame 0. So new
     * byte[2] draws blade frame 0 on both layers, while {-1,-1,6} draws only glow frame 6.
     * imgFrame values not listed leave every list null.
     */
    public void setFrameDao_D(int imgFrame) {
        switch(imgFrame) {
            case 0:
            case 1:
            case 26:
            case 27:
            {
                weaponFrame = new byte[2];
                coverRole = new byte[2];
                coverRole[1] = 1;
                // Cycles 0, 1, 2, changing every two ticks. At gameTime 10 the mask becomes
                // {2,5,2,5}.
                byte frame = (byte) (GCanvas.gameTime/2 % 3);
                maskingFrame = new byte[]{frame,(byte)(frame+3),frame,(byte)(frame+3)};
                break;
            }
            case 2:
            {
                weaponFrame = new byte[]{-1,-1,6};
                break;
            }
            case 16:
            {
                weaponFrame = new byte[2];
                weaponFrame[1] = 8;
                coverRole = new byte[2];
                coverRole[1] = 1;
                maskingFrame = new byte[]{2,8};
                break;
            }
            case 17:
            {
                weaponFrame = new byte[]{4,8};
                coverRole = new byte[2];
                coverRole[1] = 1;
                maskingFrame = new byte[]{5,8};
                break;
            }
            case 18:
            {
                weaponFrame = new byte[]{9,10};
                coverRole = new byte[2];
                coverRole[1] = 1;
                maskingFrame = new byte[]{5,8};
                break;
            }
            case 19:
            {
                weaponFrame = new byte[]{4,8};
                coverRole = new byte[2];
                coverRole[1] = 1;
                maskingFrame = new byte[]{5,8};
                break;
            }
            case 5:
            {
                weaponFrame = new byte[2];
                weaponFrame[1] = 3;
                coverRole = new byte[2];
                coverRole[1] = 1;
                break;
            }
            case 13:
            {
                weaponFrame = new byte[]{11,12};
                coverRole = new byte[2];
                coverRole[1] = 1;
                break;
            }
            case 21:
            {
                // Ends up as {-1,-1,0}, so only glow frame 0 is drawn.
                weaponFrame = new byte[3];
                weaponFrame[0] = -1;
                weaponFrame[1] = -1;
            break;
            }
            case 22:
            {
                weaponFrame = new byte[3];
                weaponFrame[1] = 3;
                weaponFrame[2] = 1;
                maskingFrame = new byte[]{2,5,7};
                break;
            }
            case 7:
            {
                weaponFrame = new byte[3];
                weaponFrame[1] = 3;
                weaponFrame[2] = 2;
                maskingFrame = new byte[]{2,5,7};
                break;
            }
            case 10:
            {
                weaponFrame = new byte[]{-1,-1,5};
                break;
            }
            case 8:
            {
                weaponFrame = new byte[]{4,5};
                coverRole = new byte[2];
                coverRole[1] = 1;
                maskingFrame = new byte[]{5,8};
                break;
            }
            case 9:
            {
                weaponFrame = new byte[]{7,7};
                coverRole = new byte[2];
                coverRole[1] = 1;
                maskingFrame = new byte[]{9,10};
                break;
            }
            case 23: 
            {
                weaponFrame = new byte[]{4,5};
                coverRole = new byte[2];
                coverRole[1] = 1;
                maskingFrame = new byte[]{5,8};
                break;
            }
            case 20:
            {
                // Three mask entries with coverRole null, so all of them share the role's depth.
                weaponFrame = new byte[]{2,1};
                maskingFrame = new byte[]{8,6,7};
                break;
            }
            case 24:
            {
                weaponFrame = new byte[3];
                weaponFrame[0] = -1;
                weaponFrame[2] = 3;
                maskingFrame = new byte[]{2,5};
                break;
            }
            case 25: 
            {
                weaponFrame = new byte[3];
                weaponFrame[0] = 6;
                weaponFrame[2] = 4;
                maskingFrame = new byte[]{2,5};
                break;
            }
        }
    }

	/**
	 * Rebuilds the weapon layer lists from scratch for this frame. Clearing all three first means
	 * an imgFrame the setter does not list draws no weapon, instead of reusing the previous
	 * frame's layers. weaponFrame[i] is the sheet frame for layer i, and a negative entry skips
	 * that layer.
	 */
	public void drawRoleDao(int index,short x, short y,int imgFrame,int isLeft, short drawLev) {
        weaponFrame = null;
        coverRole = null;
        maskingFrame = null;
        switch(index) {
            case 0: {
                setFrameDao_A(imgFrame);
                break;
            }
            case 1: {
                setFrameDao_B(imgFrame);
                break;
            }
            case 2: {
                setFrameDao_C(imgFrame);
                break;
            }
            case 3: {
                setFrameDao_D(imgFrame);
                break;
            }
        }
        if (weaponFrame != null) {
            short lev = drawLev;
            // Offset tables stack one block of frameLen rows per layer, so layer i of frame
            // imgFrame is row i*frameLen+imgFrame. With frameLen 30, layer 1 of frame 7 reads row
            // 37. Column isLeft, which must be 0 or 1, gives the x offset for the facing, and
            // column 3 gives the y offset.
            int frameLen = RoleFrameData[0].length;
            for (int i = 0; i < weaponFrame.length; i++) {
                if (weaponFrame[i] >= 0) {
                    // Each layer sinks below the role's depth by its coverRole value. When
                    // coverRole is set it must be at least as long as weaponFrame; every such case
                    // in setFrameDao_D gives both length 2.
                    if (coverRole == null) 
                        lev = drawLev;
                    else
                        lev = (short) (drawLev - coverRole[i]);
                    // Layer 2 uses the glow sheet and tables, and layers 0 and 1 use the blade
                    // sheet. The image id is picked by index, so index must be 0 to 3.
                    switch(i) {
                        case 2:
                        {
                            Tools.DrawFrame_A_JAVA((new short[]{106,108,110,112})[index], DfqDaoGuangFrame[index], 
                                DfqDaoGuangClip[index], x - DfqDaDaoOffSet[index][i*frameLen+imgFrame][isLeft], 
                                DfqDaDaoOffSet[index][i*frameLen+imgFrame][3] + y , weaponFrame[i], (byte)isLeft, lev);
                            break;
                        }
                        default:
                        {
                            Tools.DrawFrame_A_JAVA((new short[]{105,107,109,111})[index], DfqDaDaoFrame[index], 
                                DfqDaDaoClip[index], x - DfqDaDaoOffSet[index][i*frameLen+imgFrame][isLeft], 
                                DfqDaDaoOffSet[index][i*frameLen+imgFrame][3] + y , weaponFrame[i], (byte)isLeft, lev);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Must run after drawRoleDao with the same index and imgFrame. It reads the maskingFrame and
     * coverRole that call left behind, and draws nothing when maskingFrame is null. Entry i takes
     * coverRole[i/2], so mask entries pair up per weapon layer. coverRole must hold at least half
     * as many entries as maskingFrame, rounded up.
     */
    public void drawRoleDaoMasking(int index, short x, short y, int imgFrame, int isLeft,short drawLev) {
        if (maskingFrame != null) {
            short lev = drawLev;
            int frameLen = RoleFrameData[0].length;
            for (int i = 0; i < maskingFrame.length; i++) {
                if (coverRole == null) {
                    lev = drawLev;
                } else{
                    lev = (short) (drawLev - coverRole[i/2]);
                }
                Tools.DrawFrame_A_JAVA((short)113, DfqMaskingFrame, 
                    DfqMaskingClip, x - DfqMaskingOffSet[i*frameLen+imgFrame][isLeft], 
                    DfqMaskingOffSet[i*frameLen+imgFrame][3] + y , maskingFrame[i], (byte)isLeft, lev);
            }
        }
    }
    /**
     * Builds the trap tables once; later calls find them non-null and leave them as they are.
     * Frame rows are 5 or 10 bytes long and are copied into fresh arrays.
     */
    public void InitTrap1Data() {
        int i;
        if (trap1Clip == null) {
            byte[][] clip = new byte[][]{{0,0,16,12},{16,0,24,15},{12,16,28,15},{12,31,32,16},{0,12,12,40},{4,12,5,8},{1,12,10,24}};

            trap1Clip = new byte[7][4];
            for (i = 0; i < 7; i++) {
                trap1Clip[i][0] = clip[i][0];
                trap1Clip[i][1] = clip[i][1];
                trap1Clip[i][2] = clip[i][2];
                trap1Clip[i][3] = clip[i][3];
            }
        }
        if(trap1frame == null) {
            byte[] frame0 = new byte[]{0,0,0,0,0};
            byte[] frame1 = new byte[]{1,0,0,0,0};
            byte[] frame2 = new byte[]{2,0,0,0,0};
            byte[] frame3 = new byte[]{3,0,0,0,0};
            byte[] frame4 = new byte[]{0,0,2,0,0,5,5,0,6,0};
            byte[] frame5 = new byte[]{1,0,15,0,0,6,7,0,7,0};
            byte[] frame6 = new byte[]{3,0,14,0,0,6,11,0,11,0};
            byte[] frame7 = new byte[]{2,0,31,0,0,4,8,0,8,0};
            byte[] frame8 = new byte[]{5,0,0,0,0};
            trap1frame = new byte[9][];
            trap1frame[0] = new byte[5];
            for(i = 0; i < 5;i++) {
                trap1frame[0][i] = frame0[i];
            }
            trap1frame[1] = new byte[5];
            for(i = 0; i < 5;i++) {
                trap1frame[1][i] = frame1[i];
            }
            trap1frame[2] = new byte[5];
            for(i = 0; i < 5;i++) {
                trap1frame[2][i] = frame2[i];
            }
            trap1frame[3] = new byte[5];
            for(i = 0; i < 5;i++) {
                trap1frame[3][i] = frame3[i];
            }
            trap1frame[4] = new byte[10];
            for(i = 0; i < 10;i++) {
                trap1frame[4][i] = frame4[i];
            }
            trap1frame[5] = new byte[10];
            for(i = 0; i < 10;i++) {
                trap1frame[5][i] = frame5[i];
            }
            trap1frame[6] = new byte[10];
            for(i = 0; i < 10;i++) {
                trap1frame[6][i] = frame6[i];
            }
            trap1frame[7] = new byte[10];
            for(i = 0; i < 10;i++) {
                trap1frame[7][i] = frame7[i];
            }
            trap1frame[8] = new byte[5];
            for(i = 0; i < 5;i++) {
                trap1frame[8][i] = frame8[i];
            }
        }
    }

	public void DrawRole(Canvas g)
	{
        // Boss HP is queued first, for every role type, before any wrap or role drawing.
        drawBossHp();
		if (canvas.engine.gameMode == 1) {
            // Wraps roles on a looping map. When the right edge lies left of the camera, frameX
            // moves forward by whole multiples of sceen_maxX. With sceen_maxX 800 and setOffX
            // 1400, frameX gains 800. Only 200 pixels then remain before the next wrap, less than
            // 480, so a role with x < 480 gains another 800. The sceen_maxX > 0 check avoids a
            // division by zero.
            if(frameX + w < Map.setOffX) {
                int sceen_maxX = Map.me.sceen_maxX;
                if(sceen_maxX > 0){
                    // frameX is a short and += narrows without a cast, so sums past 32767 wrap to
                    // negative values.
                    frameX += (Map.setOffX/sceen_maxX*sceen_maxX);
                    if(sceen_maxX-(Map.setOffX % sceen_maxX)<480 && x<480){
                        frameX += Map.me.sceen_maxX;
                    }
                }
            }
        }
		
		// In game mode 1 a non-player role passes both blocks. This second one shifts it again
		// only if the first left it still left of the camera.
		if (type != 0) {
            if(frameX + w < Map.setOffX) {
                int sceen_maxX = Map.me.sceen_maxX;
                if(sceen_maxX > 0){
                    frameX += (Map.setOffX/sceen_maxX*sceen_maxX);
                    if(sceen_maxX-(Map.setOffX % sceen_maxX)<480 && x<480){
                        frameX += Map.me.sceen_maxX;
                    }
                }
            }
        }
		switch(type) {
            case 0: {
                // While driving, the vehicle drawing replaces the on-foot role and weapon
                // entirely.
                if (canvas.engine.RoleIsDrive) {
                    DrawRoleDrive();
                    break;
                }
                
				//绘制单个主角
				if (imgframe != -1) {

					// Reached only when imgframe is not -1, which hides the role, its shadow and
					// its weapon together. The shadow is queued at depth y-1.
					drawRoleShadowW(imgframe, x, y, isLeft, y - 1);
					Tools.AddObject_FRAME_C((short)104, RoleFrameData[0], RoleClipData[0], (short)(frameX - RoleOffsetData[0][imgframe][isLeft]), (short)(frameY + RoleOffsetData[0][imgframe][3]), imgframe, isLeft, y);
                    // State 6 hides the weapon unless index is 1.
                    if (state == 6 && index != 1){
                    }else {
                        // Only weapon 3 gets the masking pass. Weapon layers start from the role's
                        // frameX and frameY and apply their own offsets.
                        switch(Engine.RoleWeaponID) {
                            case 3: {
                                drawRoleDao(Engine.RoleWeaponID, frameX, frameY, imgframe, isLeft, (short) y);
                                drawRoleDaoMasking(Engine.RoleWeaponID, frameX, frameY, imgframe, isLeft, (short) y);
                                break;
                            }
                            default: {
                                drawRoleDao(Engine.RoleWeaponID, frameX, frameY, imgframe, isLeft, (short) y);
                                break;
                            }
                        }
                    }
				}
				break;
			}
			case 1:
				Tools.AddObject_FRAME_C((short)43, RoleFrameData[1], RoleClipData[1], frameX, frameY, imgframe, isLeft,y);
				break;
			case 2:
                Tools.AddObject_FRAME_C((short)52, RoleFrameData[2],RoleClipData[2], frameX, frameY, imgframe, isLeft,y);
				break;
            case 3:
                Tools.AddObject_FRAME_C((short)58, RoleFrameData[3],RoleClipData[3], frameX, frameY, imgframe, isLeft,y);
                break;
			case 4:
                Tools.AddObject_FRAME_C((short)170, RoleFrameData[4],RoleClipData[4], frameX, frameY, imgframe, isLeft,y);
				break;
			case 5:
                // Type 5 reuses type 4's frame and clip tables with a different image id.
                Tools.AddObject_FRAME_C((short)171, RoleFrameData[4],RoleClipData[4], frameX, frameY, imgframe, isLeft,y);
				break;
			case 6:
                // These sheets face the other way, so the facing flag is inverted.
                Tools.AddObject_FRAME_C((short)44, RoleFrameData[6],RoleClipData[6], frameX, frameY, imgframe, isLeft == 0 ? 1 : 0,y);
				break;
			case 7:
                Tools.AddObject_FRAME_C((short)40, RoleFrameData[7],RoleClipData[7], frameX, frameY, imgframe, isLeft == 0 ? 1 : 0,y);
				break;
			case 8:
				//绘制摩托车
                switch(state){
                    // States 15 to 18 draw the bike from the main role's tables, raised 65 pixels.
                    case 15:
                    case 16:
                    case 17:
                    case 18:{
                        Tools.DrawFrame_B_JAVA((short)50, canvas.engine.MainRole.bossMotoFrame,canvas.engine.MainRole.bossMotoClip, frameX, frameY - 65, imgframe, isLeft,y);

				        byte frameW = canvas.engine.MainRole.bossMotoFrame[imgframe][canvas.engine.MainRole.bossMotoFrame[imgframe].length-2];
                        byte frameH = canvas.engine.MainRole.bossMotoFrame[imgframe][canvas.engine.MainRole.bossMotoFrame[imgframe].length-1];
                        break;
                    }

                    default: {
                        Tools.AddObject_FRAME_C((short)45, RoleFrameData[8],RoleClipData[8], frameX, frameY, imgframe, isLeft,y);
                        break;
                    }
                }
				
				break;
			case 9:
				if (imgframe != -1) {
					// On map type 2 this role uses set 15 and always faces 0.
					if (canvas.map.map_type == 2) {
                        Tools.AddObject_FRAME_C((short)96, RoleFrameData[15],RoleClipData[15], frameX, frameY, imgframe, 0,y);
                    }else
						Tools.AddObject_FRAME_C((short)95, RoleFrameData[9 ],RoleClipData[9], frameX, frameY, imgframe, isLeft,y);
				}
				break;
			case 10:
				//绘制技能1 地面闪光对象
				Tools.addObject(99, x, y - 10, 2, (byte) 0, y);
				Tools.addObject(172, x, y, 0, (byte) 0, y - 1);
                // The flash list is seeded only while empty. So RunDeckShanGuang runs once, and
                // later calls only redraw the list.
                if(canvas.engine.ShanGuangEff1.size() == 0) {
                    canvas.map.RunDeckShanGuang(x, y - 10, 42, 105, y, canvas.engine.ShanGuangEff1);
                }
				canvas.map.DrawDeckShanGuang(canvas.engine.ShanGuangEff1);
				break;
			case 11:
				//绘制技能2 地面闪光对象
				Tools.addObject(100, x, y - 10, 2, (byte) 0, y);
                // The ground strip is built from pieces of image 172: 27 wide at x, then 18, 18,
                // 18 and 28 wide at x+27, x+45, x+63 and x+81. That is 109 pixels in all, queued
                // at depth y-1.
                Tools.addObject(172, x, y, 0, 0, 27, 11, 0, (byte) 0, y - 1);
                Tools.addObject(172, x + 27, y, 9, 0, 18, 11, 0, (byte) 0, y - 1);

                Tools.addObject(172, x + 27 + 18, y, 9, 0, 18, 11, 0, (byte) 0, y - 1);

                Tools.addObject(172, x + 27 + 36, y, 9, 0, 18, 11, 0, (byte) 0, y - 1);
                Tools.addObject(172, x + 27 + 54, y, 9, 0, 28, 11, 0, (byte) 0, y - 1);
                if(canvas.engine.ShanGuangEff2.size() == 0) {
                    canvas.map.RunDeckShanGuang(x ,y - 10, 106, 46, y, canvas.engine.ShanGuangEff2);
                }
				canvas.map.DrawDeckShanGuang(canvas.engine.ShanGuangEff2);
				break;
			case 12: {
				//绘制技能3 地面闪光对象
				Tools.addObject(101, x, y - 10, 2, (byte) 0, y);
				Tools.addObject(172, x, y, 0, 0, 27, 11, 0, (byte) 0, y - 1);
                Tools.addObject(172, x + 27, y, 9, 0, 18, 11, 0, (byte) 0, y - 1);

                Tools.addObject(172, x + 27 + 18, y, 9, 0, 18, 11, 0, (byte) 0, y - 1);

                Tools.addObject(172, x + 27 + 30, y, 9, 0, 28, 11, 0, (byte) 0, y - 1);

                if(Engine.ShanGuangEff3.size() == 0) {
                    canvas.map.RunDeckShanGuang(x ,y - 10, 84, 76, y, canvas.engine.ShanGuangEff3);
                }
				canvas.map.DrawDeckShanGuang(canvas.engine.ShanGuangEff3);
				break;
			}
			case 13:
				// Cheap after the first call, since both tables are built only while null.
				InitTrap1Data();
				Tools.DrawFrame_B((short)103, trap1frame, trap1Clip, frameX, frameY, imgframe, 0,y);
				break;
			case 14:
				Tools.addObject(94, x, y, 2, (byte) 0, y);
				// Markers appear only in state 3. Index 0 to 4 blinks on even ticks. Higher
				// indexes stay lit and add vertical lines h pixels long starting at y-8, but only
				// while y < 240.
				if (state == 3) {
					switch (index) {
						case 0:
						case 1:
						case 2:
						case 3:
						case 4:
							if (GCanvas.gameTime % 2 == 0) Tools.addObject((byte) 1, x + 3, y - 8, 7, 7, true, 2, 0xffff0000, y);
							break;
						case 5:
							Tools.addObject((byte) 1, x + 3, y - 8, 7, 7, true, 2, 0xffff0000, y);
							if (y < 240) Tools.addObject((byte) 3, x + 3, y - 8, x + 3, y - 8 + h, 2, 0xffff0000, y);
							break;
						case 6:
							Tools.addObject((byte) 1, x + 3, y - 8, 7, 7, true, 2, 0xffff0000, y);
							if (y < 240) Tools.addObject((byte) 3, x + 4, y - 8, x + 4, y - 8 + h, 2, 0xffff0000, y);
							break;
						case 7:
							Tools.addObject((byte) 1, x + 3, y - 8, 7, 7, true, 2, 0xffff0000, y);
							if (y < 240) Tools.addObject((byte) 3, x + 3, y - 8, x + 3, y - 8 + h, 2, 0xffff0000, y);
							if (y < 240) Tools.addObject((byte) 3, x + 5, y - 8, x + 5, y - 8 + h, 2, 0xffff0000, y);
							break;
						case 8:
							Tools.addObject((byte) 1, x + 3, y - 8, 7, 7, true, 2, 0xffff0000, y);
							if (y < 240) Tools.addObject((byte) 3, x + 4, y - 8, x + 4, y - 8 + h, 2, 0xffff0000, y);
							if (y < 240) Tools.addObject((byte) 3, x + 6, y - 8, x + 6, y - 8 + h, 2, 0xffff0000, y);
							break;
						case 9:
							Tools.addObject((byte) 1, x + 3, y - 8, 7, 7, true, 2, 0xffff0000, y);
							if (y < 240) Tools.addObject((byte) 3, x + 3, y - 8, x + 3, y - 8 + h, 2, 0xffff0000, y);
							if (y < 240) Tools.addObject((byte) 3, x + 5, y - 8, x + 5, y - 8 + h, 2, 0xffff0000, y);
							if (y < 240) Tools.addObject((byte) 3, x + 7, y - 8, x + 7, y - 8 + h, 2, 0xffff0000, y);
							break;
						case 10:
						case 12:
							Tools.addObject((byte) 1, x + 3, y - 8, 7, 7, true, 2, 0xffff0000, y);
							if (y < 240) Tools.addObject((byte) 3, x + 4, y - 8, x + 4, y - 8 + h, 2, 0xffff0000, y);
							if (y < 240) Tools.addObject((byte) 3, x + 6, y - 8, x + 6, y - 8 + h, 2, 0xffff0000, y);
							if (y < 240) Tools.addObject((byte) 3, x + 8, y - 8, x + 8, y - 8 + h, 2, 0xffff0000, y);
							break;
						case 11:
							Tools.addObject((byte) 1, x + 3, y - 8, 7, 7, true, 2, 0xffff0000, y);
							if (y < 240) Tools.addObject((byte) 3, x + 3, y - 8, x + 3, y - 8 + h, 2, 0xffff0000, y);
							if (y < 240) Tools.addObject((byte) 3, x + 5, y - 8, x + 5, y - 8 + h, 2, 0xffff0000, y);
							if (y < 240) Tools.addObject((byte) 3, x + 7, y - 8, x + 7, y - 8 + h, 2, 0xffff0000, y);
							break;
						case 13:
							Tools.addObject((byte) 1, x + 3, y - 8, 7, 7, true, 2, 0xffff0000, y);
							if (y < 240) Tools.addObject((byte) 3, x + 5, y - 8, x + 5, y - 8 + h, 2, 0xffff0000, y);
							if (y < 240) Tools.addObject((byte) 3, x + 7, y - 8, x + 7, y - 8 + h, 2, 0xffff0000, y);
							break;
						case 14:
							Tools.addObject((byte) 1, x + 3, y - 8, 7, 7, true, 2, 0xffff0000, y);
							if (y < 240) Tools.addObject((byte) 3, x + 6, y - 8, x + 6, y - 8 + h, 2, 0xffff0000, y);
							if (y < 240) Tools.addObject((byte) 3, x + 8, y - 8, x + 8, y - 8 + h, 2, 0xffff0000, y);
							break;
						case 15:
							Tools.addObject((byte) 1, x + 3, y - 8, 7, 7, true, 2, 0xffff0000, y);
							if (y < 240) Tools.addObject((byte) 3, x + 7, y - 8, x + 7, y - 8 + h, 2, 0xffff0000, y);
							break;
						case 16:
							Tools.addObject((byte) 1, x + 3, y - 8, 7, 7, true, 2, 0xffff0000, y);
							if (y < 240) Tools.addObject((byte) 3, x + 8, y - 8, x + 8, y - 8 + h, 2, 0xffff0000, y);
							break;
						default:
							// 其余序号：小于5时隔帧闪烁，否则常亮
							if (index < 5) {
								if (GCanvas.gameTime % 2 == 0) Tools.addObject((byte) 1, x + 3, y - 8, 7, 7, true, 2, 0xffff0000, y);
							} else {
								Tools.addObject((byte) 1, x + 3, y - 8, 7, 7, true, 2, 0xffff0000, y);
							}
							break;
					}
				}
				break;
			case 16:
				if (imgframe != -1) {
                    Tools.AddObject_FRAME_C((short)102, RoleFrameData[16],RoleClipData[16], frameX, frameY, imgframe, isLeft,y);
				}
				break;
		}

        // showLife counts how many more draw calls show the life bar, dropping by one per call.
        // The player, type 0, never shows it.
        if (type != 0) {
            if (showLife > 0) {
                DrawEnemyLife();
                showLife--;
            }
        }
	}
}
