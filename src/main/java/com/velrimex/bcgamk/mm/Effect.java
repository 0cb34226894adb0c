/*
 * Runs a queue of short-lived visual effects and floating numbers. Each queued entry is a short
 * array of six slots: type, x, y, a step counter, a status value and a draw depth. The add methods
 * build these arrays and append them to the static vectors EffectV and flynumberV. Each call to
 * drawEffectV or drawflynumberV queues the sprites through Tools, moves every entry's counter on
 * by one, and removes entries whose animation has ended. Several projectile and blast types also
 * test for hits against the main role or the enemies reached through canvas.engine, and change hp,
 * state, facing or Role.DfqMotoNaiJiu. Darts are kept apart as Dart0 objects in fixed-point units
 * scaled by Multiple.
 */
package com.velrimex.bcgamk.mm;

import android.graphics.Canvas;

import java.util.Vector;

/**
 * One instance is normally reached through the static me. The entry vectors are static, but the
 * shake, shine and hit-gate state belongs to each instance.
 */
public class Effect {
	/**
	 * Codes 20 and 21 share the type slot with the EFT_ codes, and drawEffectV handles both in the
	 * same case.
	 */
	public static final short EFFECT_HIT = 20;
	public static final byte EFFECT_HIT_2 = 21;
	
	/**
	 * Every element is a short[6] laid out by the EFT_ slot indexes below. The vector is static,
	 * so all Effect instances share it.
	 */
	static Vector EffectV = new Vector();
	static Vector flynumberV = new Vector();
	/**
	 * Slot indexes into an entry. EFT_DrawLevel is 5, so every entry array has length 6. Most
	 * cases read the EFT_STATUS slot as a direction or variant, and some projectiles use the
	 * EFT_DrawLevel slot to carry attack power instead of depth.
	 */
	public static final byte EFT_TYPE = 0,EFT_X=1,EFT_Y=2,EFT_INDEX=3,EFT_STATUS=4,EFT_DrawLevel=5;

	/**
	 * Fixed-point scale for dart positions. Stored values are divided by 1024 on drawing, so a
	 * stored x of 2048 draws 2 pixels from centerX.
	 */
	public static final int Multiple = 1024;
	/**
	 * Byte-typed effect codes. They share one numbering with the short codes below, and each code
	 * indexes EftClipData and EftFrameData.
	 */
	public static final byte EFT_SWORD = 0,
							 EFT_BLOOD=2,
							 EFT_SHOT = 3,
							 EFT_SHOTBOOM = 7,
							 EFT_HIT=8,
							 EFT_FOG = 9,
							 EFT_STOMPFOG = 10,
							 EFT_CANNON = 13,
							 EFT_FISTHIT = 14,
							 EFT_BOSSBOOM = 15,
							 EFT_SHOCKHIT=16,
							 EFT_SHAKESCREEN=18;
	/**
	 * Short-typed effect codes. Together with the byte codes above, the values run from 0 to 38.
	 */
	public static final short EFT_SWORDFLY = 1,
							  EFT_SHOTFLY = 4,
							  EFT_SHOTFLY_RENZHE = 5,
							  EFT_SHOTFLY_DRIVE = 6,
							  EFT_MOVEFOG = 11,
							  EFT_LIGHT = 12,
							  EFT_SHINESCREEN=17,
							  EFT_HURTREDFRAME = 19,
							  EFT_BAOQI = 22,
							  EFT_DART=23,
							  EFT_BAOZHA = 24,
							  EFT_LVLUP = 25,
							  EFT_GOLD = 26,
							  EFT_XuePing = 27,
							  EFT_LanPing = 28,
							  EFT_StrFly = 29,
							  EFT_JIAOTI = 30,
							  EFT_JINGXIANG = 31,
							  EFT_DAJI = 32,
							  EFT_VOLCANO = 33,
							  EFT_FOURTHHIT = 34,
							  EFT_CANBOMB = 35,
							  EFT_SHANDIAN = 36,
							  EFT_BOSS_BOMB = 37,
							  EFT_DRIVE = 38;
	
	/**
	 * One more than the highest code, 38, so that each code has a row in the per-type clip and
	 * frame tables.
	 */
	public static final short EFT_MAX = 39;
	
	
	/**
	 * Types for flynumberV entries, switched on in drawflynumberV.
	 */
	public static final byte FLYNUM_CRIT = 1,
							 FLYNUM_NORMAL = 0,
							 FLYNUM_addExp = 3;
	public static final short FLYNUM_COMBOSUCCESS = 2;
	
	/**
	 * Per-type clip and frame tables indexed by effect code. Types that draw through DrawFrame_C
	 * or DrawFrame_D need their rows filled before their entries are drawn.
	 */
	public short EftClipData[][][] = new short[EFT_MAX][][];
	public short EftFrameData[][][] = new short[EFT_MAX][][];
	public short DartClip[][];
	public short DartFrame[][];
	
	/**
	 * Gate for the shine entry. The add methods queue one only while this is 1 and then clear it,
	 * and the EFT_SHINESCREEN case sets it back to 1 when its entry ends. As a result, only one
	 * shine entry exists at a time.
	 */
	public static byte ShineScreenReady;
	
	
	/**
	 * ShakeY is set by the EFT_SHAKESCREEN case, and all three are zeroed when that entry ends.
	 */
	byte ShakeX,ShakeY,ShakeOpen;
	/**
	 * Set only by addEftShakeScreen, and only when ShakeTime is not positive.
	 */
	int ShakeTime,shakePower;
	
	/**
	 * addEFFECT_HIT and addEFFECT_HIT2 queue only while this is 0. The EFFECT_HIT case writes 0
	 * here when its entry finishes.
	 */
	byte hiteftopen;
	
	/**
	 * Set by the constructor, so it refers to the most recently built instance.
	 */
	static Effect me;
	
	/**
	 * Screen origin added to each dart's descaled position in drawEftDart.
	 */
	short centerX,centerY;
	
	GCanvas canvas;
	Engine engine;
	/**
	 * Per-direction step for darts in Multiple units, indexed by Dart0.dir (0 to 15) and added to
	 * x and y on each draw.
	 */
	int[][] dirStep=new int[16][2];
	Vector DartV = new Vector();
	
	/**
	 * Cleared by a combo-success number once that number passes step 11.
	 */
	byte comBoSuccess;
	
	/**
	 * Reads GCanvas.me and Engine.me once, so both must already be set before an Effect is built.
	 */
	public Effect(){
		me = this;
		canvas = GCanvas.me;
		engine = Engine.me;
	}
		
	/**
	 * Allocates a fresh six-slot array on each call, so no two entries share storage. Entries go
	 * to the end of EffectV; drawEffectV walks from the end, so the newest entry is handled first
	 * on each pass.
	 */
	public void addEffectV(short l_type,short l_x,short l_y,short l_index,short l_status,short l_DrawLevel){
		short i_Draw[] = new short[EFT_DrawLevel+1];
		i_Draw[EFT_TYPE] = l_type;
		i_Draw[EFT_X] = l_x;
		i_Draw[EFT_Y] = l_y;
		i_Draw[EFT_INDEX] = l_index;
		i_Draw[EFT_STATUS] = l_status;
		i_Draw[EFT_DrawLevel] = l_DrawLevel;
		EffectV.addElement(i_Draw);
	}
	
	/**
	 * The stored x and y do not steer this entry; the EFT_LVLUP case places the drawing relative
	 * to MainRole on every step.
	 */
	public void addEftlvlup(short l_x,short l_y,short l_DrawLevel){
		addEffectV(EFT_LVLUP,l_x, l_y,(short)0,(short)0,l_DrawLevel);
	}
	/**
	 * A request made while a shake is still counting down is dropped, not extended or
	 * strengthened.
	 */
	public void addEftShakeScreen(int ShakeFrame,int Power){
		if(ShakeTime<=0){
			ShakeTime = ShakeFrame;
			shakePower = Power;
		}
	}
	
	/**
	 * Does nothing unless ShineScreenReady is 1, so calls made while a shine runs are ignored.
	 */
	public void addEftShineScreen(short l_DrawLevel){
		if(ShineScreenReady==(byte)1){
			addEffectV(EFT_SHINESCREEN, (short)0, (short)0, (short)0, (short)0, l_DrawLevel);
			ShineScreenReady=0;
		}
	}
	
	/**
	 * Same layout as addEffectV, but for flynumberV. The number to show goes in the EFT_STATUS
	 * slot.
	 */
	public void addflynumberV(short l_type,short l_x,short l_y,short l_index,short l_status,short l_DrawLevel){
		short i_Draw[] = new short[EFT_DrawLevel+1];
		i_Draw[EFT_TYPE] = l_type;
		i_Draw[EFT_X] = l_x;
		i_Draw[EFT_Y] = l_y;
		i_Draw[EFT_INDEX] = l_index;
		i_Draw[EFT_STATUS] = l_status;
		i_Draw[EFT_DrawLevel] = l_DrawLevel;
		flynumberV.addElement(i_Draw);
		
	}
	
	
	/**
	 * The speed is stored in the status slot. The EFT_MOVEFOG case multiplies it by the step
	 * counter to shift x, and its sign picks the fog frame.
	 */
	public void addEftMoveFog(byte l_index, short l_x, short l_y, short l_Speed,short l_DrawLevel){
		addEffectV(EFT_MOVEFOG,l_x, l_y, l_index,l_Speed,l_DrawLevel);
	}
	/**
	 * Writes type 16, which is EFT_SHOCKHIT. That case only counts four steps and draws nothing.
	 */
	public void addEftShockHit(byte l_frame,short l_x, short l_y,short l_index,short l_status,short l_DrawLevel){
		short i_Draw[] = new short[EFT_DrawLevel+1];
		i_Draw[EFT_TYPE] = 16;
		i_Draw[EFT_X] = l_x;
		i_Draw[EFT_Y] = l_y;
		i_Draw[EFT_INDEX] = l_index;
		i_Draw[EFT_STATUS] = l_status;
		i_Draw[EFT_DrawLevel] = l_DrawLevel;
		EffectV.addElement(i_Draw);
	}
	
	
	
	/**
	 * Short-index overload with the same storage as the byte version above.
	 */
	public void addEftMoveFog(short l_index, short l_x, short l_y, short l_Speed,short l_DrawLevel){
		addEffectV(EFT_MOVEFOG,l_x, l_y,l_index,l_Speed,l_DrawLevel);
	}
	

	/**
	 * Puts the direction in the status slot and the attack power in the draw-level slot. The
	 * EFT_SHOTFLY case subtracts that slot from hp on a hit and computes its own depth from y.
	 */
	public void addEftShotFly(short l_x,short l_y,short l_direction,short l_atkpower){
		addEffectV(EFT_SHOTFLY,l_x, l_y,(short)0,l_direction,l_atkpower);
	}
	/**
	 * Blood, hit, fog, light, sword and cannon entries drawn by index are one-shot: drawEffectV
	 * draws them once and removes them in the same call.
	 */
	public void addEftBlood(byte l_index, short l_x, short l_y,byte l_isLeft,short l_DrawLevel){
		addEffectV(EFT_BLOOD,l_x, l_y,l_index,l_isLeft,l_DrawLevel);
	}
	public void addEftHit(byte l_index, short l_x, short l_y,byte l_isLeft,short l_DrawLevel){
		addEffectV(EFT_HIT,l_x, l_y,l_index,l_isLeft,l_DrawLevel);
	}
	/**
	 * Starts at step 0. The EFT_STOMPFOG case draws three steps of paired puffs.
	 */
	public void addEftStompFog(short l_x, short l_y,byte l_isLeft,short l_DrawLevel){
		addEffectV(EFT_STOMPFOG,l_x, l_y,(short)0,l_isLeft,l_DrawLevel);
	}
	/**
	 * Starts the 16-step flying sword, which deals damage to the main role.
	 */
	public void addEftSwordFly(short l_x, short l_y,byte l_isLeft,short l_DrawLevel){
		addEffectV(EFT_SWORDFLY,l_x, l_y,(short)0,l_isLeft,l_DrawLevel);
	}
	public void addEftSword(byte l_index, short l_x, short l_y,byte l_isLeft,short l_DrawLevel){
		addEffectV(EFT_SWORD,l_x, l_y,l_index,l_isLeft,l_DrawLevel);
	}
	public void addEftFog(byte l_index, short l_x, short l_y,byte l_isLeft,short l_DrawLevel){
		addEffectV(EFT_FOG,l_x, l_y,l_index,l_isLeft,l_DrawLevel);
	}
	
	public void addEftLight(byte l_index, short l_x, short l_y,short l_DrawLevel){
		addEffectV(EFT_LIGHT,l_x, l_y,l_index,(short)0,l_DrawLevel);
	}
	public void addEftCannon(byte l_index, short l_x,short l_y,byte l_isLeft,short l_DrawLevel){
		addEffectV(EFT_CANNON,l_x,l_y,l_index,l_isLeft,l_DrawLevel);
	}
	/**
	 * Starts the seven-step boss boom, which checks for a hit on the main role only at step 5.
	 */
	public void addEftBossBoom(short l_index, short l_x,short l_y,short l_DrawLevel){
		addEffectV(EFT_BOSSBOOM,l_x,l_y,l_index,(short)0,l_DrawLevel);
	}
	/**
	 * The facing value goes in the status slot, where the EFFECT_HIT case uses 1 to mirror the
	 * sprite.
	 */
	public void addEFFECT_HIT(short l_x,short l_y,short l_Index,short l_DrawLevel){
		if(hiteftopen==0){
			addEffectV(EFFECT_HIT,l_x, l_y,(short)0,l_Index,l_DrawLevel);
		}
	}
	public void addEFFECT_HIT2(short l_x,short l_y,short l_Index,short l_DrawLevel){
		if(hiteftopen==0){
			addEffectV(EFFECT_HIT_2,l_x, l_y,(short)0,l_Index,l_DrawLevel);
		}
	}
	/**
	 * Plain damage number that rises for three steps. The stored DrawLevel is ignored by
	 * drawflynumberV, which uses depth 500.
	 */
	public void addNormalnumber(short x,short y,short number,short DrawLevel){
		addflynumberV(FLYNUM_NORMAL, x, y, (short)0,number,DrawLevel);
	}
	/**
	 * Crit number that jumps up and settles over seven calls of drawflynumberV.
	 */
	public void addCritnumber(short x,short y,short number,short DrawLevel){
		addflynumberV(FLYNUM_CRIT, x, y, (short)0,number,DrawLevel);
	}
	/**
	 * Same behaviour as addEftShineScreen, including the ShineScreenReady gate.
	 */
	public void addEftShineScreen2(short l_DrawLevel){
		if(ShineScreenReady==(byte)1){
			addEffectV(EFT_SHINESCREEN, (short)0, (short)0, (short)0, (short)0, l_DrawLevel);
			ShineScreenReady=0;
		}
	}
	
	
	/**
	 * Draws one frame of the sword tables, mirrored according to direction.
	 */
	public void drawEftSword(byte frm_index,short x,short y,byte direction,short DrawLevel){
		Tools.DrawFrame_C((short)180, EftFrameData[EFT_SWORD], EftClipData[EFT_SWORD], x, y, frm_index, direction,DrawLevel);
	}
	

	/**
	 * Draws sword frames 0 and 1 together. Frame 0 is raised 13 pixels, and frame 1 moves 13
	 * pixels right when direction is positive.
	 */
	public void drawEftSwordFly(short x,short y,byte direction,short DrawLevel){
		Tools.DrawFrame_C((short)180, EftFrameData[EFT_SWORD], EftClipData[EFT_SWORD], x, (short)(y-13), 0, direction,DrawLevel);
		Tools.DrawFrame_C((short)180, EftFrameData[EFT_SWORD], EftClipData[EFT_SWORD], (short)(x + (direction>0?13:0)), y, 1, direction,DrawLevel);
	}
	/**
	 * Fixed depth of 1000 and step 0; the EFT_HURTREDFRAME case then draws its border for two
	 * steps.
	 */
	public void addEftHurtRedFrame(){
		addEffectV(EFT_HURTREDFRAME, (short)0, (short)0, (short)0, (short)0, (short)(1000));
	}
	

	public void drawEftBlood(byte frm_index,short x,short y,byte direction,short DrawLevel){
		Tools.DrawFrame_C((short)42, EftFrameData[EFT_BLOOD], EftClipData[EFT_BLOOD], x, y, frm_index, direction,DrawLevel);
	}
	

	public void drawEftShot(byte frm_index,short x,short y,byte direction,short DrawLevel){
		Tools.DrawFrame_C((short)176, EftFrameData[EFT_SHOT], EftClipData[EFT_SHOT], x, y, frm_index, direction,DrawLevel);
	}
	/**
	 * Starts at step 0. The EFT_SHOTBOOM case removes the entry after three steps, which keeps
	 * drawEftShotBoom's tables in range.
	 */
	public void addEftShotBoom(short x,short y,byte direction,short DrawLevel){

		addEffectV(EFT_SHOTBOOM,x, y,(short)0,direction,DrawLevel);
	}
	/**
	 * frm_index 0 to 2 selects shot frames 2, 3 and 4, each with its own offset. ldx applies when
	 * direction is positive, otherwise rdx. For example, step 1 with direction 1 draws frame 3 at
	 * x-3, y+5.
	 */
	public void drawEftShotBoom(byte frm_index,short x,short y,byte direction,short DrawLevel){
		byte[] tframe = new byte[]{2,3,4};
		byte[] rdx = new byte[]{0,-1,-4};
		byte[] ldx = new byte[]{0,-3,-7};
		byte[] dy = new byte[] {0,5,6};

		Tools.DrawFrame_C((short)176, EftFrameData[EFT_SHOT], EftClipData[EFT_SHOT], (short)(x+(direction>0?ldx[frm_index]:rdx[frm_index])),(short)(y+dy[frm_index]),tframe[frm_index], direction,DrawLevel);
	}
	

	public void drawEftHit(byte frm_index,short x,short y,byte direction,short DrawLevel){

		Tools.DrawFrame_C((short)135, EftFrameData[EFT_HIT], EftClipData[EFT_HIT], x, y, frm_index, direction,DrawLevel);
	}
	

	public void drawEftFog(byte frm_index,short x,short y,byte direction,short DrawLevel){
		Tools.DrawFrame_C((short)128, EftFrameData[EFT_FOG], EftClipData[EFT_FOG], x, y, frm_index, direction,DrawLevel);
	}
	/**
	 * Step s draws fog frames 2s and 2s+1 at the paired dx/dy offsets. Step 0 uses frames 0 and 1
	 * at x-28 and x+1; step 2 uses frames 4 and 5 at x-24, y-5 and x+11, y-7. Valid steps are 0 to
	 * 2.
	 */
	public void drawEftStompFog(byte frm_index,short x,short y,byte direction,short DrawLevel){
		byte[] tframe = new byte[6];
		tframe[1] = 1;
		tframe[2] = 2;
		tframe[3] = 3;
		tframe[4] = 4;
		tframe[5] = 5;
		byte[] dx = new byte[]{-28,1,-30,8,-24,11};

		byte[] dy = new byte[] {0,0,-3,-2,-5,-7};
		// two fog puffs per step
		byte nowindex = (byte)(frm_index*2);
		drawEftFog(tframe[nowindex],(short)(x+dx[nowindex]),(short)(y+dy[nowindex]), (byte)0,DrawLevel);
		// The pre-increment moves nowindex to the odd slot before dx and dy are read, so the frame
		// and both offsets of the second puff come from the same slot.
		drawEftFog(tframe[++nowindex],(short)(x+dx[nowindex]),(short)(y+dy[nowindex]), (byte)0,DrawLevel);
		// Only the first step adds a third puff. Its frame and x offset depend on whether
		// direction is positive.
		if(frm_index==0){
			
			if(direction>0){
				drawEftFog((byte)2, (short)(x-11), (short)(y-3),(byte)0,DrawLevel);
			}else{
				drawEftFog((byte)3, (short)(x-1), (short)(y-3),(byte)0,DrawLevel);
			}
		}	
	}
	/**
	 * Light draws through Tools.addObject with the step counter as the frame, not through the
	 * per-type tables.
	 */
	public void drawEftLight(byte frm_index,short x,short y,short DrawLevel){
		Tools.addObject(140,x, y, 2, frm_index, DrawLevel);
	}
	public void drawEftCannon(byte frm_index,short x,short y,byte direction,short DrawLevel){
		Tools.DrawFrame_C((short)51,EftFrameData[EFT_CANNON],EftClipData[EFT_CANNON],x,y,frm_index,direction, DrawLevel);
	}
	
	/**
	 * Reuses the EFT_HIT tables with frames 0 and 1 only. Its offsets put the sprite 17 left and
	 * 22 below the given point on frame 0.
	 */
	public void drawEftFistHit(byte frm_index,short x,short y,byte direction,short DrawLevel){
		byte[] rdx = new byte[]{-17,-17};
		byte[] ldx = new byte[]{-17,-16};
		byte[] dy = new byte[]{22,17};
		Tools.DrawFrame_C((short)135, EftFrameData[EFT_HIT], EftClipData[EFT_HIT], (short)(x+(direction>0?ldx[frm_index]:rdx[frm_index])), (short)(y+dy[frm_index]), frm_index, direction, DrawLevel);
	}
	
	/**
	 * Maps seven steps to frames 0, 1, 0, 1, 3, 4, 2 with small offsets. The sprite is never
	 * mirrored, and its depth comes from y.
	 */
	public void drawEftBossBoom(byte frm_index,short x,short y,short DrawLevel){
		byte[] frame = new byte[]{0,1,0,1,3,4,2};
		byte[] dx = new byte[]{0,-4,0,-4,-1,3,3};
		byte[] dy = new byte[]{0,0,0,0,0,-1,-1};
		Tools.DrawFrame_C((short)46, EftFrameData[EFT_BOSSBOOM], EftClipData[EFT_BOSSBOOM], (short)(x+dx[frm_index]), (short)(y+dy[frm_index]), frame[frm_index], (byte)0, y);
	}
	/**
	 * Fog frame is frm_index*2 when direction is not positive and frm_index*2+1 when it is. For
	 * example, step 2 moving right draws fog frame 5 at x+3, y-6.
	 */
	public void drawEftMoveFog(byte frm_index,short x,short y,byte direction,short DrawLevel){
		byte[] rdx = new byte[]{0,2,11};
		byte[] ldx = new byte[]{0,2,3};
		byte[] dy = new byte[]{0,0,-6};
		byte nowindex = 0;
		if(direction<=0){
			nowindex = (byte)(frm_index*2);
		}else{
			if(direction>0){
				nowindex = (byte)(frm_index*2+1);
			}
		}
		drawEftFog(nowindex,(short)(x+(direction>0?ldx[frm_index]:rdx[frm_index])), (short)(y+dy[frm_index]),(byte)0,DrawLevel);

	}

	/**
	 * x and y are in Multiple units relative to centerX and centerY. dir picks the dirStep row,
	 * and index both counts the dart's life and picks its sprite modulo 3.
	 */
	public void addDartV(int x,int y, short dir,byte index){
		Dart0 _dart = new Dart0();
		_dart.x = x;
		_dart.y = y;
		_dart.dir = dir;
		_dart.index = index;
		DartV.addElement(_dart);
	}
	/**
	 * Draws and advances every EffectV entry once per call. Each case reads the stored slots,
	 * queues its sprites, may apply damage, moves its step counter on, and removes the entry when
	 * its animation ends.
	 */
	public void drawEffectV(Canvas g){
		if(EffectV.size()==0){
			return;
		}
		// The loop runs backwards so that removeElementAt(j) only shifts entries already visited.
		// Entries appended during the pass land past the start point and are first handled on the
		// next call.
		for(int j=EffectV.size()-1;j>=0;j--){
			short[] temp = (short[])EffectV.elementAt(j);
			short type = temp[EFT_TYPE];
			short x = temp[EFT_X];
			short y = temp[EFT_Y];
			short index = temp[EFT_INDEX];
			// For most types the status slot is a facing or direction. For EFT_StrFly it selects
			// the label variant, and for EFT_GOLD it selects the bounce pattern.
			short direction = temp[EFT_STATUS];
			short DrawLevel = temp[EFT_DrawLevel];
			switch(type){
			case EFT_SWORD:
				drawEftSword((byte)index, x, y, (byte)direction,DrawLevel);
				EffectV.removeElementAt(j);
				break;
				
			// Draws at depth y+15, then tests a 45x40 box above the entry against the role's box,
			// whose top is y-h. A hit needs the role's y within 20 of y+6, actstep 0, and a state
			// outside 13, 10, 14, 5, 4, 6, 7 and 11.
			case EFT_SWORDFLY:{
				drawEftSwordFly(x, y, (byte)direction, (short)(y+15));
				int tw = canvas.engine.MainRole.w;
				int th = canvas.engine.MainRole.h;
				int tx = canvas.engine.MainRole.x;
				int ty = canvas.engine.MainRole.y-th;
				if(Tools.TopLeftHit(x, y-40, 45,40, tx,ty,tw,th)&&
						Math.abs(y+6 - canvas.engine.MainRole.y)<20&&
						canvas.engine.MainRole.actstep==0
						&&canvas.engine.MainRole.state!=13
						&&canvas.engine.MainRole.state!=10&&
						canvas.engine.MainRole.state!=14&&
						canvas.engine.MainRole.state!=5&&
						canvas.engine.MainRole.state!=4&&
						canvas.engine.MainRole.state!=6&&
						canvas.engine.MainRole.state!=7&&
						canvas.engine.MainRole.state!=11){
					// While riding, each hit takes 10 from Role.DfqMotoNaiJiu instead of hp.
					// Reaching zero clamps the value and sets role state 14.
					if(canvas.engine.RoleIsDrive){
						canvas.engine.temphp = canvas.engine.MainRole.hp;
						Role.DfqMotoNaiJiu-=10;
						
						// Setting the counter to 16 ends the flight: after the increment below it
						// reaches 17, so the fist hit is spawned and the entry removed in this
						// same call.
						temp[EFT_INDEX] = 16;
						if(Role.DfqMotoNaiJiu<=0){
							Role.DfqMotoNaiJiu = 0;
							canvas.engine.MainRole.SetRoleState((byte)14);
						}
					}else{
						// Switches to state 9 only if the role is not already in it and behitpower
						// is 0. The damage comes from the draw-level slot, which holds the attack
						// power.
						if(canvas.engine.MainRole.state!=9&&canvas.engine.MainRole.behitpower==0)canvas.engine.MainRole.SetRoleState((byte)9);
						addEftHurtRedFrame();
						// temphp keeps the hp from before the damage.
						canvas.engine.temphp = canvas.engine.MainRole.hp; 
						canvas.engine.MainRole.hp-=temp[EFT_DrawLevel];
					
						temp[EFT_INDEX] = 16;
						// Turns the role to face the projectile only when the two are more than 10
						// pixels apart. An entry to the right gives isLeft 0.
						if(Math.abs(temp[EFT_X] - canvas.engine.MainRole.x)>10){
							if(temp[EFT_X]>canvas.engine.MainRole.x){
								canvas.engine.MainRole.nextIsLeft = false;
								canvas.engine.MainRole.isLeft = 0;
							}else{
								canvas.engine.MainRole.nextIsLeft = true;
								canvas.engine.MainRole.isLeft  = 1;
							}
						}
						// Death is entered only with hp at or below 0, xuepingNum at 0 and DeadEff
						// at 0. DeadEff is then set to 1, so this happens once.
						if(canvas.engine.MainRole.hp<=0&&canvas.engine.xuepingNum == 0&&canvas.DeadEff==0){
							canvas.engine.MainRole.SetRoleState((byte)13);
							canvas.DeadEff=1;
						}
					}
				}
				// Flies for 16 steps at 16 pixels per step, leftwards when direction is 1.
				// Starting at x 100 moving right, the 16th call finds x at 340 and spawns the fist
				// hit at 372.
				temp[EFT_INDEX]++;
				if(temp[EFT_INDEX]>=16){
					// The fist hit appears 32 pixels ahead in the direction of travel and 20
					// pixels up, at depth y+40.
					addEffectV(EFT_FISTHIT, (short)(direction==0?x+32:x-32),(short)(y-20),(short)0,(short)0,(short)(y+40));
					EffectV.removeElementAt(j);
				}else{
					temp[EFT_X]+=direction==1? -16:16;
				}

				break;}
			case EFT_BLOOD:
				drawEftBlood((byte)index, x, y, (byte)direction, DrawLevel);
				EffectV.removeElementAt(j);
				break;
			// Step 0 draws shot frame 0 two pixels lower, and every later step draws frame 1. The
			// depth is y+10.
			case EFT_SHOTFLY:{
				int tw = canvas.engine.MainRole.w;
				int th = canvas.engine.MainRole.h;
				int tx = canvas.engine.MainRole.x;
				int ty = canvas.engine.MainRole.y-th;
				if(index<1){
					drawEftShot((byte)index, x, (short)(y+2), (byte)direction, (short)(y+10));
				}else{
					drawEftShot((byte)1, x, y, (byte)direction, (short)(y+10));
				}
				// Uses a 15x4 box ending at y. The vertical check compares y+13 with the middle of
				// the role, y-h/2. The immune states and the actstep rule match the flying
				// sword's.
				if(canvas.engine.MainRole.state!=13&&
						canvas.engine.MainRole.state!=10&&
						canvas.engine.MainRole.state!=14&&
						canvas.engine.MainRole.state!=5&&
						canvas.engine.MainRole.state!=4&&
						canvas.engine.MainRole.state!=6&&
						canvas.engine.MainRole.state!=7&&
						canvas.engine.MainRole.state!=11&&
						Tools.TopLeftHit(x, y-4, 15, 4, tx,ty,tw,th)&&
						Math.abs(y+13 - (canvas.engine.MainRole.y-canvas.engine.MainRole.h/2))<20&&
						canvas.engine.MainRole.actstep==0){
					if(canvas.engine.RoleIsDrive){
						canvas.engine.temphp = canvas.engine.MainRole.hp;
						Role.DfqMotoNaiJiu-=10;
						temp[EFT_INDEX] = 16;
						if(Role.DfqMotoNaiJiu<=0){
							Role.DfqMotoNaiJiu = 0;
							canvas.engine.MainRole.SetRoleState((byte)14);
						}
					}else{
						if(canvas.engine.MainRole.state!=9&&canvas.engine.MainRole.behitpower==0)canvas.engine.MainRole.SetRoleState((byte)9);
						addEftHurtRedFrame();
						canvas.engine.temphp = canvas.engine.MainRole.hp;
						canvas.engine.MainRole.hp-=temp[EFT_DrawLevel];
						temp[EFT_INDEX] = 16;
						if(Math.abs(temp[EFT_X] - canvas.engine.MainRole.x)>10){
							if(temp[EFT_X]>canvas.engine.MainRole.x){
								canvas.engine.MainRole.nextIsLeft = false;
								canvas.engine.MainRole.isLeft = 0;
							}else{
								canvas.engine.MainRole.nextIsLeft = true;
								canvas.engine.MainRole.isLeft  = 1;
							}
						}
						if(canvas.engine.MainRole.hp<=0&&canvas.engine.xuepingNum == 0&&canvas.DeadEff==0){
							canvas.engine.MainRole.SetRoleState((byte)13);
							canvas.DeadEff=1;
						}
					}
				}
				// Unlike the flying sword, x advances even on the final step, by 16 pixels
				// leftwards when direction is positive.
				temp[EFT_INDEX]++;
				temp[EFT_X]+=direction>0?-16:16;
				if(temp[EFT_INDEX]>=16){
					
					// The burst is placed 5 pixels back when moving left and 9 pixels down. The
					// entry is then dropped.
					addEftShotBoom((short)(direction>0?x-5:x),(short)(y+9),(byte)direction,(short)(y+10));
					EffectV.removeElementAt(j);
				}
				break;}
			// Draws object 59 at the current position, mirrored when status is nonzero, and then
			// moves 16 pixels (8<<1). The hit test below therefore uses the new position, while
			// the drawing used the old one.
			case EFT_SHOTFLY_RENZHE:{
				Tools.addObject(59, temp[EFT_X], temp[EFT_Y], (byte)0, temp[EFT_STATUS]==0?(byte)0:(byte)1, temp[EFT_Y]+10);
				if(direction==0){
					temp[EFT_X]+=8<<1;
				}else{
					temp[EFT_X]-=8<<1;
				}
				int tw = canvas.engine.MainRole.w;
				int th = canvas.engine.MainRole.h;
				int tx = canvas.engine.MainRole.x;
				int ty = canvas.engine.MainRole.y-th;
					
				// Uses a 20x15 box centred on the entry's x and ending at its y.
				if(Tools.TopLeftHit(temp[EFT_X]-10, temp[EFT_Y]-15, 20, 15, tx,ty,tw,th)&&
						Math.abs(y - (canvas.engine.MainRole.y-canvas.engine.MainRole.h/2))<20&&
						canvas.engine.MainRole.state!=13&&
						canvas.engine.MainRole.state!=10&&
						canvas.engine.MainRole.state!=14&&
						canvas.engine.MainRole.state!=5&&
						canvas.engine.MainRole.actstep==0
						&&canvas.engine.MainRole.state!=4&&
						canvas.engine.MainRole.state!=6&&
						canvas.engine.MainRole.state!=7&&
						canvas.engine.MainRole.state!=11){
					if(canvas.engine.RoleIsDrive){
						canvas.engine.temphp = canvas.engine.MainRole.hp;
						Role.DfqMotoNaiJiu-=10;
						
						// While riding, the projectile is removed without spawning a fist hit.
						EffectV.removeElementAt(j);
						if(Role.DfqMotoNaiJiu<=0){
							Role.DfqMotoNaiJiu = 0;
							canvas.engine.MainRole.SetRoleState((byte)14);
						}
					}else{
						addEftHurtRedFrame();
						if(Math.abs(temp[EFT_X] - canvas.engine.MainRole.x)>10){
							if(temp[EFT_X]>canvas.engine.MainRole.x){
								canvas.engine.MainRole.nextIsLeft = false;
								canvas.engine.MainRole.isLeft = 0;
							}else{
								canvas.engine.MainRole.nextIsLeft = true;
								canvas.engine.MainRole.isLeft  = 1;
							}
						}
						canvas.engine.temphp = canvas.engine.MainRole.hp; 
						canvas.engine.MainRole.hp-=temp[EFT_DrawLevel];
						// Removing before adding is safe here, because addEffectV appends past
						// index j and the pass does not revisit it.
						EffectV.removeElementAt(j);
						addEffectV(EFT_FISTHIT, (short)(direction==0?x+32:x-32), y, (short)0, (short)0, (short)(y+40));
						if(canvas.engine.MainRole.hp<=0&&canvas.engine.xuepingNum == 0&&canvas.DeadEff==0){
							canvas.engine.MainRole.SetRoleState((byte)13);
							canvas.DeadEff=1;
						}

					}
					// Leaves the case at once, since the entry has already been removed in both
					// branches.
					break;
				}
				// drop once it leaves the visible area
				if(temp[EFT_X]<Map.setOffX-50||temp[EFT_X]>Map.setOffX+480+50){
					EffectV.removeElementAt(j);
				}
				break;}
			// Step 0 draws frame 3 and step 1 draws frame 2, both standing still. From step 2 the
			// frames alternate 0 and 1 with gameTime parity while the blast moves and damages
			// enemies.
			case EFT_SHOTFLY_DRIVE:{
				if(temp[EFT_INDEX]==0){
					Tools.DrawFrame_D((short)160, EftFrameData[EFT_SHOTFLY_DRIVE], EftClipData[EFT_SHOTFLY_DRIVE], temp[EFT_X], temp[EFT_Y], (short)3, temp[EFT_STATUS], temp[EFT_Y]+36);
				}
				if(temp[EFT_INDEX]==1){
					Tools.DrawFrame_D((short)160, EftFrameData[EFT_SHOTFLY_DRIVE], EftClipData[EFT_SHOTFLY_DRIVE], temp[EFT_X], temp[EFT_Y], (short)2, temp[EFT_STATUS], temp[EFT_Y]+36);
				}else{
					if(temp[EFT_INDEX]>1){
						byte index1 = GCanvas.gameTime%2==0?(byte)0:(byte)1;
						// Mirrored frames (status 1) are shifted left by 48 or 37 pixels to line
						// up with the unmirrored position.
						byte adj_x = (byte) (index1==0?-48:-37);
						Tools.DrawFrame_D((short)160, EftFrameData[EFT_SHOTFLY_DRIVE], EftClipData[EFT_SHOTFLY_DRIVE], (short)(temp[EFT_X]+ (temp[EFT_STATUS]==(byte)1?adj_x:(byte)0)), temp[EFT_Y], index1, temp[EFT_STATUS], temp[EFT_Y]+36);
	
						// The ternary groups as status 1 ? -24 : (24 + bonus), so the gameMode 1
						// bonus of 20 applies only to rightward travel. Moving right in mode 1
						// advances 44 pixels per step.
						temp[EFT_X]+=temp[EFT_STATUS]==1?-24:24+(canvas.engine.gameMode==1?20:0);
						// An enemy can be hit only with type 1 to 9 and state not 9, 11, 8, 13 or
						// 0. Its x must also be within the view margins and its y within 15 of
						// y+32, and its box must overlap a 61x13 box at the blast.
						for(int k=0;k<canvas.engine.GameEnemy.length;k++){
							if(canvas.engine.GameEnemy[k].type>0&&canvas.engine.GameEnemy[k].type<=9&&
									canvas.engine.GameEnemy[k].state!=9&&
									canvas.engine.GameEnemy[k].state!=11&&
									canvas.engine.GameEnemy[k].state!=8&&
									canvas.engine.GameEnemy[k].state!=13&&
									canvas.engine.GameEnemy[k].state!=0&&
									canvas.engine.GameEnemy[k].x>Map.setOffX-60&&
									canvas.engine.GameEnemy[k].x<(Map.setOffX+480+15)&&
									Math.abs(temp[EFT_Y]+32 - canvas.engine.GameEnemy[k].y)<15&&
									Tools.TopLeftHit(canvas.engine.GameEnemy[k].x,canvas.engine.GameEnemy[k].y-canvas.engine.GameEnemy[k].h, canvas.engine.GameEnemy[k].w, canvas.engine.GameEnemy[k].h, temp[EFT_X], temp[EFT_Y], 61, 13)){
								// Type 9 enemies lose exactly 1 hp per hit and show a hit spark
								// instead of a damage number.
								if(canvas.engine.GameEnemy[k].type==9){
									canvas.engine.GameEnemy[k].hp-=1;
									canvas.engine.GameEnemy[k].SetRoleState((byte)9);
									addEFFECT_HIT((short)(canvas.engine.GameEnemy[k].x+canvas.engine.GameEnemy[k].w/2),(short)(canvas.engine.GameEnemy[k].y-canvas.engine.GameEnemy[k].h/2), (short)canvas.engine.GameEnemy[k].isLeft, (short)(canvas.engine.GameEnemy[k].y+1));
									if(canvas.engine.GameEnemy[k].hp<=0){
										canvas.engine.GameEnemy[k].SetRoleState((byte)13);
									}
								}else{
									int c = Tools.NextInt(20);
									// With stored power p and c from Tools.NextInt(20), damage is
									// p + p*(10-c)/100. For example, p 200 gives 210 when c is 5
									// and 190 when c is 15.
									int add_number = (temp[EFT_DrawLevel]+temp[EFT_DrawLevel]*(10-c)/100);
									canvas.engine.GameEnemy[k].hp-=add_number;
									canvas.engine.GameEnemy[k].showLife = 5;
									// Only hp below zero counts as a kill. A kill awards exp,
									// doubled when Message.PAY6 is set, clamps hp to 0, sets state
									// 13, drops items and counts the kill. An enemy left at
									// exactly 0 takes the hurt branch.
									if(canvas.engine.GameEnemy[k].hp<0){
										canvas.gameRole.AddExp((short)((Message.PAY6?2:1)*canvas.engine.GameEnemy[k].exp));
										canvas.engine.GameEnemy[k].hp=0;
										canvas.engine.GameEnemy[k].SetRoleState((byte)13);
										canvas.engine.GameEnemy[k].RunDropItem();
										Role.KOEnemyNum++;
									}else{
										canvas.engine.GameEnemy[k].SetRoleState((byte)9);
									}
									// The number appears 37 pixels right of the enemy's x, shifted
									// 20 pixels by the main role's facing, 35 pixels above its y,
									// at depth 1000.
									short _x = (short) (canvas.engine.GameEnemy[k].x+37+(canvas.engine.MainRole.isLeft>0?-20:20));
									addCritnumber(_x, (short)(canvas.engine.GameEnemy[k].y-35), (short)add_number,(short)1000);

								}						
							}
						}
					}
				}
				temp[EFT_INDEX]++;
				
				// Ends after 16 steps, or once x is more than 100 pixels outside the 480-wide span
				// starting at Map.setOffX.
				if(temp[EFT_INDEX]>=16||temp[EFT_X]>Map.setOffX+480+100||temp[EFT_X]<Map.setOffX-100){
					EffectV.removeElementAt(j);
					break;
				}
				break;}
			// Three steps. The pre-increment removes the entry once the counter reaches 3.
			case EFT_SHOTBOOM:
				drawEftShotBoom((byte)index, x, y, (byte)direction, DrawLevel);
				if(++temp[EFT_INDEX]>=3){
					EffectV.removeElementAt(j);
				}
				break;
			case EFT_HIT:
				drawEftHit((byte)index, x, y, (byte)direction, DrawLevel);
				EffectV.removeElementAt(j);
				break;
			case EFT_FOG:
				drawEftFog((byte)index, x, y, (byte)direction,DrawLevel);
				EffectV.removeElementAt(j);
				break;
			// Three steps of paired puffs. Removal at 3 keeps drawEftStompFog's six-slot tables in
			// range.
			case EFT_STOMPFOG:
				drawEftStompFog((byte)index, x, y, (byte)direction,DrawLevel);
				if(++temp[EFT_INDEX]>=3){
					EffectV.removeElementAt(j);
				}
				break;
			// The drawn x moves by step times the stored speed. With speed 4 the fog is drawn at
			// x, x+4 and x+8 over its three steps.
			case EFT_MOVEFOG:
				drawEftMoveFog((byte)index, (short)(x+index*direction), y, (byte)direction, DrawLevel);
				temp[EFT_INDEX]++;
				if(temp[EFT_INDEX]>=3){
					EffectV.removeElementAt(j);
				}
				break;
			case EFT_LIGHT:
				drawEftLight((byte)index, x, y, DrawLevel);
				EffectV.removeElementAt(j);
				break;
			// Drawn once at depth y and always removed at the end of the case. Only steps 2 to 5
			// can hurt, using beam widths of 100, 160, 160 and 140 from AtkW, a box starting 2
			// left of x and reaching 30 above y.
			case EFT_CANNON:{

				drawEftCannon((byte)index, x,y,(byte)direction, y);
				
				if(index>1&&index<6){
					short[] AtkW = new short[]{0,0,100,160,160,140,0};
					int tw = canvas.engine.MainRole.w;
					int th = canvas.engine.MainRole.h;
					int tx = canvas.engine.MainRole.x;
					int ty = canvas.engine.MainRole.y-th;
					if(Tools.TopLeftHit(temp[EFT_X]-2, temp[EFT_Y]-30, AtkW[index],30, tx,ty,tw,th)&&
							Math.abs(y- canvas.engine.MainRole.y)<20&&
							canvas.engine.MainRole.actstep==0
							&&canvas.engine.MainRole.state!=13
							&&canvas.engine.MainRole.state!=10&&
							canvas.engine.MainRole.state!=14&&
							canvas.engine.MainRole.state!=5&&
							canvas.engine.MainRole.state!=4&&
							canvas.engine.MainRole.state!=6&&
							canvas.engine.MainRole.state!=7&&
							canvas.engine.MainRole.state!=11){
						if(canvas.engine.RoleIsDrive){
							canvas.engine.temphp = canvas.engine.MainRole.hp;
							Role.DfqMotoNaiJiu-=10;
							if(Role.DfqMotoNaiJiu<=0){
								Role.DfqMotoNaiJiu = 0;
								canvas.engine.MainRole.SetRoleState((byte)14);
							}
							
						}else{

							if(canvas.engine.MainRole.state!=9&&canvas.engine.MainRole.behitpower==0)canvas.engine.MainRole.SetRoleState((byte)9);
							addEftHurtRedFrame();
							// When direction is 1, facing is judged against the far end of the
							// beam, x plus its width, not against its start.
							if(Math.abs(temp[EFT_X]+(direction==1?AtkW[index]:(short)0 ) - canvas.engine.MainRole.x)>10){
								if(temp[EFT_X]+(direction==1?AtkW[index]:(short)0 )>canvas.engine.MainRole.x){
									canvas.engine.MainRole.nextIsLeft = false;
									canvas.engine.MainRole.isLeft = 0;
								}else{
									canvas.engine.MainRole.nextIsLeft = true;
									canvas.engine.MainRole.isLeft  = 1;
								}
							}
							canvas.engine.temphp = canvas.engine.MainRole.hp; 
							canvas.engine.MainRole.hp-=temp[EFT_DrawLevel];
							temp[EFT_INDEX] = 16;
							if(canvas.engine.MainRole.hp<=0&&canvas.engine.xuepingNum == 0&&canvas.DeadEff==0){
								canvas.engine.MainRole.SetRoleState((byte)13);
								canvas.DeadEff=1;
							}
						}
					}
				}
				EffectV.removeElementAt(j);
				
				
				break;
				
			}
				
			// Two steps, drawn with drawEftFistHit's two-entry offset tables.
			case EFT_FISTHIT:{
				drawEftFistHit((byte)index, x, y, (byte)direction,DrawLevel);
				if(++temp[EFT_INDEX]>=2){
					EffectV.removeElementAt(j);
				}
				break;}
			case EFT_BOSSBOOM:{
				drawEftBossBoom((byte)index, x, y, DrawLevel);
				// Only step 5 checks for a hit. That check uses a 32x22 box and omits the immunity
				// of states 14 and 5 that the other projectiles have.
				if(temp[EFT_INDEX]==5){
					int tw = canvas.engine.MainRole.w;
					int th = canvas.engine.MainRole.h;
					int tx = canvas.engine.MainRole.x;
					int ty = canvas.engine.MainRole.y-th;
					if(Tools.TopLeftHit(temp[EFT_X], temp[EFT_Y]-22, 32,22, tx,ty,tw,th)&&
							Math.abs(y- canvas.engine.MainRole.y)<20&&
							canvas.engine.MainRole.state!=13&&
							canvas.engine.MainRole.state!=10&&
							canvas.engine.MainRole.actstep==0
							&&canvas.engine.MainRole.state!=4&&
							canvas.engine.MainRole.state!=6&&
							canvas.engine.MainRole.state!=7&&
							canvas.engine.MainRole.state!=11){
						
						if(canvas.engine.RoleIsDrive){
							canvas.engine.temphp = canvas.engine.MainRole.hp;
							Role.DfqMotoNaiJiu-=10;
							if(Role.DfqMotoNaiJiu<=0){
								Role.DfqMotoNaiJiu = 0;
								canvas.engine.MainRole.SetRoleState((byte)14);
							}
						}else{
							// Not riding: state 11 and a fixed 420 hp loss, then the same one-time
							// death check as above.
							canvas.engine.MainRole.SetRoleState((byte)11);
							canvas.engine.temphp = canvas.engine.MainRole.hp;
							canvas.engine.MainRole.hp-=420;
							// Setting the counter to 16 means the increment below pushes it past
							// 7, so the boom is removed in this call.
							temp[EFT_INDEX] = 16;
							
							if(canvas.engine.MainRole.hp<=0&&canvas.engine.xuepingNum == 0&&canvas.DeadEff==0){
								canvas.engine.MainRole.SetRoleState((byte)13);
								canvas.DeadEff=1;
							}
						}
					}
				}
				temp[EFT_INDEX]++;
				if(temp[EFT_INDEX]>=7){
					EffectV.removeElementAt(j);
				}
				break;}
			// Draws nothing; it only lives for four steps.
			case EFT_SHOCKHIT:
				temp[EFT_INDEX]++;
				if(temp[EFT_INDEX]>=4){
					EffectV.removeElementAt(j);
				}
				break;
			// Lives three steps, then reopens ShineScreenReady so another shine can be queued.
			case EFT_SHINESCREEN:
			{
				byte TimesShine[] = new byte[]{1,1,1};
				if(TimesShine[index%2]>0){
					
				}
				temp[EFT_INDEX]++;
				
				if(temp[EFT_INDEX]>= 3){
					EffectV.removeElementAt(j);
					ShineScreenReady = 1;
				}
				break;	
			}
			// ShakeY is 1 on step 0 and -1 on step 1. On step 3 the entry is removed and ShakeX,
			// ShakeY and ShakeOpen are all zeroed.
			case EFT_SHAKESCREEN:
			{
				byte[] tey = new  byte[]{1,-1};
				if(index<2){
					ShakeY = tey[index];
				}
				temp[EFT_INDEX]++;
				
				if(temp[EFT_INDEX]>=3){
					EffectV.removeElementAt(j);
					ShakeY = 0;
					ShakeX = 0;
					ShakeOpen=0;
				}
				break;	
			}
			// Draws two nested rectangles over the 480x320 view at depth 1000, coloured from
			// colors by step. The entry is removed when the counter reaches 2, so only the first
			// two colours are shown.
			case EFT_HURTREDFRAME:{
				int[] colors = new int[]{0xFFFF6D6D,0xFFFF0000,0xFFFF6D6D};
				Tools.addObject((byte)(1), Map.setOffX + 0, Map.setOffY+0, 
						479, 319, false, 0, colors[index],1000);
				Tools.addObject((byte)(1), Map.setOffX + 1, Map.setOffY+1, 
						477, 317, false, 0, colors[index],1000);
				temp[EFT_INDEX]++;
				
				if(temp[EFT_INDEX]>= 2){
					EffectV.removeElementAt(j);
				}
				break;
			}
			// Five steps. Each picks a clip rectangle from data_hit and a position offset from
			// adjX and adjY, and mirrors the sprite when status is 1.
			case EFFECT_HIT:
			case EFFECT_HIT_2:
			{	
				byte[] adjX = new byte[]{0,-8,-13,-20,-19};
				byte[] adjY = new byte[]{0,12,18,22,18};
				byte[][] data_hit = new byte[][]{{0,0,18,19},{18,0,37,37},{55,0,47,47},{1,37,54,53},{55,47,49,47}};
				
				short clipIndex = 134;
				Tools.addObject(clipIndex, temp[EFT_X]+adjX[temp[EFT_INDEX]], temp[EFT_Y]+adjY[temp[EFT_INDEX]], data_hit[temp[EFT_INDEX]][0], data_hit[temp[EFT_INDEX]][1], data_hit[temp[EFT_INDEX]][2], data_hit[temp[EFT_INDEX]][3], 2,temp[EFT_STATUS]==1?(byte)1:(byte)0, DrawLevel);
				
				if(++temp[EFT_INDEX]==5){
					
					EffectV.removeElementAt(j);
					// Ending here clears the gate that addEFFECT_HIT and addEFFECT_HIT2 check.
					hiteftopen = 0;
				}
				break;
			}
			// Runs one step per frame row of EftFrameData[EFT_BAOQI]. The offset tables have seven
			// entries, so that table may hold at most seven rows.
			case EFT_BAOQI:{
					byte[] offx = new byte[]{-28,-37,-19,-20,-53,-43,-55};
					byte[] offy = new byte[]{-40,-39,-13,-42,-53,-49,-57};
					int frameSize = EftFrameData[EFT_BAOQI].length;
					if(temp[EFT_INDEX]==0){
						// On step 0, engine.blackBgTime is set to the step count.
						canvas.engine.blackBgTime = frameSize;
					}
					int _x = x+offx[temp[EFT_INDEX]];
					int _y = y+offy[temp[EFT_INDEX]];
					Tools.DrawFrame_D_JAVA((short)33, EftFrameData[EFT_BAOQI], EftClipData[EFT_BAOQI], (short)_x, (short)_y, temp[EFT_INDEX], (short)0, DrawLevel);
					
					temp[EFT_INDEX]++;
					if(temp[EFT_INDEX]>=frameSize){
						EffectV.removeElementAt(j);
					}
					break;
				}
			case EFT_DART:
				// spawn a ring of 16 darts every 4 frames
				if(index%4==0){
					for(short z=0;z<16;z++){
						// Tools.NextInt(1000)%3 picks one of three sprite phases for each dart.
						addDartV(dirStep[z][0]*0, dirStep[z][1]*0, z, (byte)(Tools.NextInt(1000)%3));
					}
				}
				// Lives 24 steps. With a spawn on every fourth step, rings start at steps 0, 4, 8,
				// 12, 16 and 20, six in all.
				temp[EFT_INDEX]++;
				if(temp[EFT_INDEX]==24){
					EffectV.removeElementAt(j);
				}
				break;
			// Five steps. Each draws frame index of the EFT_BAOZHA tables with its own offset from
			// BaozhaData.
			case EFT_BAOZHA:{
				byte[][] BaozhaData = new byte[][]{{-9,10},{-15,15},{-14,14},{-15,16},{-16,15}};
				Tools.DrawFrame_C((short)117, EftFrameData[EFT_BAOZHA], EftClipData[EFT_BAOZHA], (short)(BaozhaData[index][0]+x), (short)(BaozhaData[index][1]+y), index, 0, DrawLevel);
				temp[EFT_INDEX]++;
				if(temp[EFT_INDEX]==5){
					EffectV.removeElementAt(j);
				}
				break;
			}
			// Nine steps anchored to the main role, so the effect follows the role rather than the
			// stored x and y. motion holds each of frames 0 to 3 for two steps and ends on frame
			// 2; drawing of that sprite stops from step 8.
			case EFT_LVLUP:{
				byte[] motion = new byte[]{0,0,1,1,2,2,3,3,2};
				byte[] adjustX = new byte[]{0,8,4,8};
				byte[] adjustY = new byte[]{-1,-16,-89,-89};
				byte motionLen = 9;
				short x1 = (short)(canvas.engine.MainRole.x-5);
				short y1 = (short)(canvas.engine.MainRole.y-18);
				if(index<8){
					Tools.DrawFrame_D((short)145, EftFrameData[EFT_LVLUP], EftClipData[EFT_LVLUP], (short)(adjustX[motion[index]]+x1), (short)(adjustY[motion[index]]+y1), motion[index], (short)0, y1);
				}
				if(index==5||index==6){
					// Steps 5 and 6 draw object 143 rising 8 pixels, at y1-25 and then y1-33.
					Tools.addObject(143, x1+12, y1-25-(index-5)*8, 2, (byte)0, y1);
				}
				if(index==7){
					// motion[7] is 3 and adjustY[3] is -89, so step 7 draws at y1-54 and step 8 at
					// y1-60.
					Tools.addObject(143, x1+12, adjustY[motion[7]]+y1+35, 2, (byte)0, y1+1);
				}
				if(index>=8){
					Tools.addObject(143, x1+12, adjustY[motion[7]]+y1+29, 2, (byte)0, y1+1);
				}
				temp[EFT_INDEX]++;
				if(temp[EFT_INDEX]==motionLen){
					EffectV.removeElementAt(j);
				}
				break;
			}
			// The status slot picks a 10-step bounce. Patterns 1, 3 and 6 move left, 2, 4 and 7
			// move right, and 5 and 8 move only vertically; offyA, offyB and offyC give the height
			// profiles. Status 0 means the coin has landed and can be collected.
			case EFT_GOLD:
			{
				byte[][] clip = new byte[][]{{1,0,16,19},{0,19,19,19},{19,19,11,19},{21,0,6,19}};
				byte[][] clip1 = new byte[][]{{0,0,12,11},{0,11,12,14},{12,0,18,14},{14,14,14,12},{30,0,15,19},{34,21,5,5}};
				byte[] motion = new byte[]{0,1,2,3,2,1};
				// The phase comes from the global gameTime, not from the entry, so all coins spin
				// in step with each other.
				byte curIndex = motion[GCanvas.gameTime%6];
				// bounce offsets per step
				byte[] offxL = new byte[]{-5,-5,-5,-5,-4,-4,-4,-4,-3,-2};
				byte[] offxR = new byte[]{5,5,5,5,4,4,4,4,3,2};
				byte[] offyA = new byte[]{-20,-15,-6,6,15,20,20,-5,7,-3};
				byte[] offyB = new byte[]{-20,-15,-6,2,12,14,-5,7,-4,-1};
				byte[] offyC = new byte[]{-20,-15,-6,10,18,26,40,-5,7,-3};
				switch(direction){
				case 0:
					break;
				case 1:
					temp[EFT_X]+=offxL[index];
					temp[EFT_Y]+=offyA[index];
					// Pattern 1 keeps x between 16 and MoveArea[1]-32, while the other patterns
					// use 5 and MoveArea[1]-16.
					if(temp[EFT_X]<16){
						temp[EFT_X] = 16;
					}
					if(temp[EFT_X]>canvas.map.MoveArea[1]-32){
						temp[EFT_X] = (short)(canvas.map.MoveArea[1]-32);
					}
					// Only on step 6 is y clamped: to at least MoveArea[2]+5 for profiles A and B,
					// and to at most MoveArea[3] for profile C.
					if(index==6&&temp[EFT_Y]<canvas.map.MoveArea[2]+5){
						temp[EFT_Y] = (short)(canvas.map.MoveArea[2]+5);
					}
					break;
				case 2:
					temp[EFT_X]+=offxR[index];
					temp[EFT_Y]+=offyA[index];
					if(temp[EFT_X]<5){
						temp[EFT_X] = 5;
					}
					if(temp[EFT_X]>canvas.map.MoveArea[1]-16){
						temp[EFT_X] = (short)(canvas.map.MoveArea[1]-16);
					}
					if(index==6&&temp[EFT_Y]<canvas.map.MoveArea[2]+5){
						temp[EFT_Y] = (short)(canvas.map.MoveArea[2]+5);
					}
					break;
				case 3:
					temp[EFT_X]+=offxL[index];
					temp[EFT_Y]+=offyB[index];
					if(temp[EFT_X]<5){
						temp[EFT_X] = 5;
					}
					if(temp[EFT_X]>canvas.map.MoveArea[1]-16){
						temp[EFT_X] = (short)(canvas.map.MoveArea[1]-16);
					}
					if(index==6&&temp[EFT_Y]<(short)(canvas.map.MoveArea[2]+5)){
						temp[EFT_Y] = (short)(canvas.map.MoveArea[2]+5);
					}
					break;
				case 4:
					temp[EFT_X]+=offxR[index];
					temp[EFT_Y]+=offyB[index];
					if(temp[EFT_X]<5){
						temp[EFT_X] = 5;
					}
					if(temp[EFT_X]>canvas.map.MoveArea[1]-16){
						temp[EFT_X] = (short)(canvas.map.MoveArea[1]-16);
					}
					if(index==6&&temp[EFT_Y]<canvas.map.MoveArea[2]+5){
						temp[EFT_Y] = (short)(canvas.map.MoveArea[2]+5);
					}
					break;
				case 5:
					temp[EFT_Y]+=offyB[index];
					if(temp[EFT_X]<5){
						temp[EFT_X] = 5;
					}
					if(temp[EFT_X]>canvas.map.MoveArea[1]-16){
						temp[EFT_X] = (short)(canvas.map.MoveArea[1]-16);
					}
					if(index==6&&temp[EFT_Y]<canvas.map.MoveArea[2]+5){
						temp[EFT_Y] = (short)(canvas.map.MoveArea[2]+5);
					}
					break;
				case 6:
					temp[EFT_X]+=offxL[index];
					temp[EFT_Y]+=offyC[index];
					if(temp[EFT_X]<5){
						temp[EFT_X] = 5;
					}
					if(temp[EFT_X]>canvas.map.MoveArea[1]-16){
						temp[EFT_X] = (short)(canvas.map.MoveArea[1]-16);
					}
					if(index==6&&temp[EFT_Y]>canvas.map.MoveArea[3]){
						temp[EFT_Y] = canvas.map.MoveArea[3];
					}
					break;
				case 7:
					temp[EFT_X]+=offxR[index];
					temp[EFT_Y]+=offyC[index];
					if(temp[EFT_X]<5){
						temp[EFT_X] = 5;
					}
					if(temp[EFT_X]>canvas.map.MoveArea[1]-16){
						temp[EFT_X] = (short)(canvas.map.MoveArea[1]-16);
					}
					if(index==6&&temp[EFT_Y]>canvas.map.MoveArea[3]){
						temp[EFT_Y] = canvas.map.MoveArea[3];
					}
					break;
				case 8:
					temp[EFT_Y]+=offyC[index];
					if(temp[EFT_X]<5){
						temp[EFT_X] = 5;
					}
					if(temp[EFT_X]>canvas.map.MoveArea[1]-16){
						temp[EFT_X] = (short)(canvas.map.MoveArea[1]-16);
					}
					if(index==6&&temp[EFT_Y]>canvas.map.MoveArea[3]){
						temp[EFT_Y] = canvas.map.MoveArea[3];
					}
					break;
				default:
					// Unknown patterns land the coin at once by zeroing both the counter and the
					// status.
					temp[EFT_INDEX] = 0;
					temp[EFT_STATUS] = 0;
					break;
				}
				short x1 = temp[EFT_X];
				short y1 = temp[EFT_Y];
				// Status is reread after the bounce, so a reset made in this call lets the
				// collection check below run in the same call.
				direction = temp[EFT_STATUS];
				DrawLevel = temp[EFT_DrawLevel];
				Tools.addObject(132, x1, y1, clip[curIndex][0], clip[curIndex][1], clip[curIndex][2], clip[curIndex][3], 5, (byte)0, DrawLevel);
				// After ten bounce steps, the coin rests with status 0.
				if(++temp[EFT_INDEX]==10){
					temp[EFT_INDEX] = 0;
					temp[EFT_STATUS] = 0;
				}
				if(direction==0){
					Tools.addObject(133, x1, y1, clip1[curIndex][0], clip1[curIndex][1], clip1[curIndex][2], clip1[curIndex][3], 5, (byte)0, DrawLevel);
					// Only a resting coin draws its glint and can be collected, when the role's
					// box meets a 15x13 box at the coin.
					if(Tools.hit(canvas.engine.MainRole.x, canvas.engine.MainRole.y, canvas.engine.MainRole.w, canvas.engine.MainRole.h, x1, y1, 15, 13)){
						// The label is queued in screen coordinates (map offset removed, 25 left,
						// 15 up) with variant 0. EFT_StrFly adds the offset back on its first
						// step.
						addEffectV(EFT_StrFly, (short)(x1-Map.setOffX-25), (short)(y1-Map.setOffY-15), (short)0, (short)0, y1);
						EffectV.removeElementAt(j);
						// Returns instead of breaking, so entries below j are not drawn or
						// advanced until the next call.
						return;
					}
				}
				break;
			}
			// Only patterns 1 and 2 move a bottle; any other nonzero status lands it at once. Both
			// patterns keep x between 16 and MoveArea[1]-32.
			case EFT_XuePing:
			case EFT_LanPing:{
				byte[][] clip1 = new byte[][]{{0,0,12,11},{0,11,12,14},{12,0,18,14},{14,14,14,12},{30,0,15,19},{34,21,5,5}};
				byte[] motion = new byte[]{0,1,2,3,2,1};
				byte curIndex = motion[GCanvas.gameTime%6];
				byte[] offxL = new byte[]{-5,-5,-5,-5,-4,-4,-4,-4,-3,-2};
				byte[] offxR = new byte[]{5,5,5,5,4,4,4,4,3,2};
				byte[] offyA = new byte[]{-20,-15,-6,6,15,20,20,-5,7,-3};
				switch(direction){
				case 0:
					break;
				case 1:
					temp[EFT_X]+=offxL[index];
					temp[EFT_Y]+=offyA[index];
					if(temp[EFT_X]<16){
						temp[EFT_X] = 16;
					}
					if(temp[EFT_X]>canvas.map.MoveArea[1]-32){
						temp[EFT_X] = (short)(canvas.map.MoveArea[1]-32);
					}
					if(index==6&&temp[EFT_Y]<canvas.map.MoveArea[2]+5){
						temp[EFT_Y] = (short)(canvas.map.MoveArea[2]+5);
					}
					break;
				case 2:
					temp[EFT_X]+=offxR[index];
					temp[EFT_Y]+=offyA[index];
					if(temp[EFT_X]<16){
						temp[EFT_X] = 16;
					}
					if(temp[EFT_X]>canvas.map.MoveArea[1]-32){
						temp[EFT_X] = (short)(canvas.map.MoveArea[1]-32);
					}
					if(index==6&&temp[EFT_Y]<canvas.map.MoveArea[2]+5){
						temp[EFT_Y] = (short)(canvas.map.MoveArea[2]+5);
					}
					break;
				default:
					temp[EFT_INDEX] = 0;
					temp[EFT_STATUS] = 0;
					break;
				}
				short x1 = temp[EFT_X];
				short y1 = temp[EFT_Y];
				direction = temp[EFT_STATUS];
				DrawLevel = temp[EFT_DrawLevel];
				// red bottle at clip x 0, blue bottle at clip x 14
				Tools.addObject(193, x1, y1, type==EFT_XuePing?0:14, 0, 14, 16, 5, (byte)0, DrawLevel);
				if(++temp[EFT_INDEX]==10){
					temp[EFT_INDEX] = 0;
					temp[EFT_STATUS] = 0;
				}
				if(direction==0){
					Tools.addObject(133, x1, y1, clip1[curIndex][0], clip1[curIndex][1], clip1[curIndex][2], clip1[curIndex][3], 5, (byte)0, DrawLevel);
					if(Tools.hit(canvas.engine.MainRole.x, canvas.engine.MainRole.y, canvas.engine.MainRole.w, canvas.engine.MainRole.h, x1, y1, 15, 13)){
						// Picking up queues label variant 1 for EFT_XuePing and variant 2 for
						// EFT_LanPing, placed 52 pixels left.
						addEffectV(EFT_StrFly, (short)(x1-Map.setOffX-52), (short)(y1-Map.setOffY-15), (short)0, (short)(type==EFT_XuePing?1:2), y1);
						EffectV.removeElementAt(j);
					}
				}
				break;
			}
			// Moves a pickup label toward a fixed spot on screen and credits the counter when it
			// gets there. NumData gives ten 7x9 digit cells side by side.
			case EFT_StrFly:{
				int[] NumData = new int[]{
						7,0,7,9, 14,0,7,9, 21,0,7,9, 28,0,7,9, 35,0,7,9,
						42,0,7,9, 49,0,7,9, 56,0,7,9, 63,0,7,9, 70,0,7,9};
				// Step 0 turns the stored screen position back into world coordinates, using the
				// map offset at that moment.
				if(temp[EFT_INDEX]==0){
					temp[EFT_X]+=Map.setOffX;
					temp[EFT_Y]+=Map.setOffY;
				}
				switch(direction){
				case 0:
					// Variant 0 credits Jifen with 50 when Message.PAY7 is set and 10 otherwise.
					byte add_number = (byte) (Message.PAY7?50:10);
					Tools.addObject(206, temp[EFT_X], temp[EFT_Y]	, (byte)56, (byte)(14), (short)28, (short)14, (byte)(2),(byte)0, DrawLevel);
					Tools.addObject(161, temp[EFT_X]+27, temp[EFT_Y]-2	, (byte)(77), (byte)0, (short)7, (short)9, (byte)(2),(byte)0, DrawLevel);
					Tools.drawnum(161, (short)add_number, (short)(temp[EFT_X]+42), (short)(temp[EFT_Y]-2), NumData, (short)0, (byte)0, (byte)2, DrawLevel);
					// x moves toward the band from setOffX+170 to setOffX+194, 12 pixels per step
					// for six steps and 20 after that. Once inside the band, it snaps to
					// setOffX+182.
					if(temp[EFT_X]<Map.setOffX+170){
						temp[EFT_X]+= temp[EFT_INDEX]>5? 2*10:12;
					}else if(temp[EFT_X]>Map.setOffX+194){
						temp[EFT_X]-= temp[EFT_INDEX]>5? 2*10:12;
						
					}else{
						temp[EFT_X] = (short)(Map.setOffX+182);
					}
					
					// y rises by 12, or 24 after step 5, until it is at or above setOffY+33.
					if(temp[EFT_Y]>Map.setOffY+33){
						temp[EFT_Y]-= temp[EFT_INDEX]>5? 2 * 12:12;
					}
					temp[EFT_INDEX]++;
					if(temp[EFT_X]>=Map.setOffX+170&&temp[EFT_X]<=Map.setOffX+194&&
					temp[EFT_Y]<=Map.setOffY+33){
						canvas.engine.Jifen+=add_number;
						// Jifen is capped at 9999999.
						canvas.engine.Jifen = Math.min(9999999, canvas.engine.Jifen);
						if(canvas.TiShiJifen5==0&&Message.PAY7==false){
							int gameRank = Engine.gameRank;
						}
						EffectV.removeElementAt(j);
					
					}
					
					break;
				// Variant 1 heads for the band setOffX+124 to setOffX+148, then adds one to
				// xuepingNum, capped at 999. At the cap it draws object 209 instead of the +1
				// digits.
				case 1:
					add_number = 1;
					Tools.addObject(208, temp[EFT_X], temp[EFT_Y]	, (byte)0, (byte)(14), (short)56, (short)14, (byte)(2),(byte)0, DrawLevel);
					if(canvas.engine.xuepingNum<999){
						Tools.addObject(161, temp[EFT_X]+58, temp[EFT_Y]-2	, (byte)(77), (byte)0, (short)7, (short)9, (byte)(2),(byte)0, DrawLevel);
						Tools.drawnum(161, (short)add_number, (short)(temp[EFT_X]+69), (short)(temp[EFT_Y]-2), NumData, (short)0, (byte)0, (byte)2, DrawLevel);
					}else{
						Tools.addObject(209, temp[EFT_X]+57, temp[EFT_Y]	, (byte)2,(byte)0, DrawLevel);
					}
					
					if(temp[EFT_X]<Map.setOffX+124){
						temp[EFT_X]+= temp[EFT_INDEX]>5? 2*10:12;
					}else if(temp[EFT_X]>Map.setOffX+148){
						temp[EFT_X]-= temp[EFT_INDEX]>5? 2*10:12;
						
					}else{
						temp[EFT_X] = (short)(Map.setOffX+136);
					}
					
					if(temp[EFT_Y]>Map.setOffY+40){
						temp[EFT_Y]-= temp[EFT_INDEX]>5? 2 * 12:12;
					}
					temp[EFT_INDEX]++;
					if(temp[EFT_X]>=Map.setOffX+124&&temp[EFT_X]<=Map.setOffX+148&&
					temp[EFT_Y]<=Map.setOffY+40){
						canvas.engine.xuepingNum+=add_number;
						canvas.engine.xuepingNum = (short) Math.min(999, canvas.engine.xuepingNum);
						EffectV.removeElementAt(j);
						
					
					
					}
					break;
				// Variant 2 uses the band setOffX+176 to setOffX+190 and snaps to its left edge.
				// Moving left it steps 24 pixels after step 5. It credits lanpingNum, capped at
				// 999.
				case 2:{
					add_number = 1;
					Tools.addObject(208, temp[EFT_X], temp[EFT_Y]	, (byte)0, (byte)(28), (short)56, (short)14, (byte)(2),(byte)0, DrawLevel);
					if(canvas.engine.lanpingNum<999){
						Tools.addObject(161, temp[EFT_X]+58, temp[EFT_Y]-2	, (byte)(77), (byte)0, (short)7, (short)9, (byte)(2),(byte)0, DrawLevel);
						Tools.drawnum(161, (short)add_number, (short)(temp[EFT_X]+69), (short)(temp[EFT_Y]-2), NumData, (short)0, (byte)0, (byte)2, DrawLevel);
					}else{
						Tools.addObject(209, temp[EFT_X]+57, temp[EFT_Y]	, (byte)2,(byte)0, DrawLevel);

					}
					if(temp[EFT_X]<Map.setOffX+176){
						temp[EFT_X]+= temp[EFT_INDEX]>5? 2*10:12;
					}else if(temp[EFT_X]>Map.setOffX+190){
						temp[EFT_X]-= temp[EFT_INDEX]>5? 2*12:12;
					}else{
						temp[EFT_X] = (short)(Map.setOffX+176);
					}
					if(temp[EFT_Y]>Map.setOffY+40){
						temp[EFT_Y]-= temp[EFT_INDEX]>5? 2 * 12:12;
					}
					temp[EFT_INDEX]++;
					if(temp[EFT_X]>=Map.setOffX+176&&temp[EFT_X]<=Map.setOffX+190&&
					temp[EFT_Y]<=Map.setOffY+40){
						canvas.engine.lanpingNum+=add_number;
						canvas.engine.lanpingNum = (short) Math.min(999, canvas.engine.lanpingNum);
						EffectV.removeElementAt(j);
					
					}
						
					
					break;}
				// Variants 3 and 4 credit nothing. Their two stacked labels rise 4 times the step
				// count each call, 180 pixels in total over ten steps, and then disappear.
				case 3:{
					
					Tools.addObject(208, temp[EFT_X], temp[EFT_Y]	, (byte)0, (byte)(0), (short)56, (short)14, (byte)(2),(byte)0, DrawLevel);
					Tools.addObject(208, (short)(temp[EFT_X]+12), (short)(temp[EFT_Y]+15)	, (byte)0, (byte)(14), (short)56, (short)14, (byte)(2),(byte)0, DrawLevel);
					temp[EFT_Y]-= temp[EFT_INDEX]*4;
					temp[EFT_INDEX]++;
					if(temp[EFT_INDEX]>=10){
						EffectV.removeElementAt(j);
					}
					break;}
				case 4:{	
					
					Tools.addObject(208, temp[EFT_X], temp[EFT_Y]	, (byte)0, (byte)(0), (short)56, (short)14, (byte)(2),(byte)0, DrawLevel);
					Tools.addObject(208, (short)(temp[EFT_X]+12), (short)(temp[EFT_Y]+15)	, (byte)0, (byte)(28), (short)56, (short)14, (byte)(2),(byte)0, DrawLevel);
					temp[EFT_Y]-= temp[EFT_INDEX]*4;
					temp[EFT_INDEX]++;
					if(temp[EFT_INDEX]>=10){
						EffectV.removeElementAt(j);
					}
					break;}
				default:
					EffectV.removeElementAt(j);
					j--;
					continue;
				}
				
				break;}
			// Runs one step per row of gameRole.DfqEff2Frame, with frames drawn in the order 1
			// then 0. The offset tables have two entries, so that table may hold at most two rows.
			case EFT_JIAOTI:{
				int frameSize = canvas.gameRole.DfqEff2Frame.length;
				byte[] rdx = new byte[]{-15,36};
				byte[] ldx = new byte[]{81,68};
				byte[] dy = new byte[]  {-59,-54};
				int _x;
				if(temp[EFT_STATUS] == 0){
					_x = x+rdx[temp[EFT_INDEX]];
				}else{
					// When mirrored, x is measured back from the role's right edge: gameRole.w
					// plus x, minus the left-facing offset.
					_x = canvas.gameRole.w+x-ldx[temp[EFT_INDEX]];
				}
				Tools.DrawFrame_B_JAVA((short)123, canvas.gameRole.DfqEff2Frame, canvas.gameRole.DfqEff2Clip, _x, (y+dy[temp[EFT_INDEX]]),(short) ((temp[EFT_INDEX]+1)%2),temp[EFT_STATUS], DrawLevel);
				temp[EFT_INDEX]++;
				if(temp[EFT_INDEX]>=frameSize){
					EffectV.removeElementAt(j);
				}
				break;}
			// Removed after its first step, so only frame 0 and the first offset of each table are
			// ever used.
			case EFT_JINGXIANG:{
				byte[] rdx = new byte[]{-5,4,0};
				byte[] ldx = new byte[]{40,56,60};
				byte[] dy = new byte[]  {-55,-53,-57};
				int _x;
				if(temp[EFT_STATUS] == 0){
					_x = x+rdx[temp[EFT_INDEX]];
				}else{
					_x = canvas.gameRole.w+x-ldx[temp[EFT_INDEX]];
				}
				Tools.DrawFrame_B_JAVA((short)124,canvas.gameRole.DfqEff3Frame, canvas.gameRole.DfqEff3Clip, _x, (y+dy[temp[EFT_INDEX]]),temp[EFT_INDEX],temp[EFT_STATUS], DrawLevel);
				temp[EFT_INDEX]++;
				if(temp[EFT_INDEX]>=1){
					
					EffectV.removeElementAt(j);
				}
				break;}
			// Centres each of four frames on x and y, using the last two values of the frame row
			// as width and height, halved.
			case EFT_DAJI:{
				int frameSize = canvas.gameRole.DfqEff1Frame[temp[EFT_INDEX]].length-2;
				int _x = x-canvas.gameRole.DfqEff1Frame[temp[EFT_INDEX]][frameSize]/2;
				int _y = y-canvas.gameRole.DfqEff1Frame[temp[EFT_INDEX]][frameSize+1]/2;
				Tools.DrawFrame_B_JAVA((short)121,canvas.gameRole.DfqEff1Frame, canvas.gameRole.DfqEff1Clip, _x, _y, temp[EFT_INDEX], temp[EFT_STATUS], DrawLevel);
				temp[EFT_INDEX]++;
				if(temp[EFT_INDEX]>=4){
					EffectV.removeElementAt(j);
				}
				break;}
			// Draws two layers. The base uses DfqEff4 frame 1 on step 0 and frame 0 after that;
			// the plume steps through DfqEff5 using volcanoX and volcanoY. The offset tables have
			// five entries, which caps the steps at five.
			case EFT_VOLCANO:
			{
				int frameSize = canvas.gameRole.DfqEff5Frame.length;
				byte[] rdx = new byte[]{-34,-45};
				byte[] ldx = new byte[]{-7,-18};
				int _x = x+rdx[temp[EFT_INDEX]==0?0:1];
				int _y = y+ldx[temp[EFT_INDEX]==0?0:1];
				Tools.DrawFrame_B_JAVA((short)120,canvas.gameRole.DfqEff4Frame, canvas.gameRole.DfqEff4Clip, _x, _y, (short)(temp[EFT_INDEX]==0?1:0), 0, DrawLevel);
				int[] volcanoX = new int[]{-25,-36,-33,-17,-12};
				int[] volcanoY = new int[]{-30,-70,-224,-224,-228};
				_x = x+volcanoX[temp[EFT_INDEX]];
				_y = y+volcanoY[temp[EFT_INDEX]];
				Tools.DrawFrame_B_JAVA((short)126,canvas.gameRole.DfqEff5Frame, canvas.gameRole.DfqEff5Clip, _x, _y, temp[EFT_INDEX], 0, DrawLevel);
				temp[EFT_INDEX]++;
				if(temp[EFT_INDEX]>=frameSize){
					EffectV.removeElementAt(j);
					
				}
				break;
			}
			case EFT_FOURTHHIT:
			{
			int[] OffRight = new int[]{44,35,30};
			int[] OffLeft = new int[]{98,100,102};
			int[]offY = new int[]{-48,-55,-62};
			
			int frameSize = canvas.gameRole.DfqEff6Frame.length;
			// The offset side follows the entry's status, while the mirroring passed below follows
			// gameRole.isLeft.
			int _x = x + (temp[EFT_STATUS]==0?OffRight[temp[EFT_INDEX]]:canvas.gameRole.w-OffLeft[temp[EFT_INDEX]]);
			int _y = y + offY[temp[EFT_INDEX]];
			Tools.DrawFrame_B_JAVA((short)122,canvas.gameRole.DfqEff6Frame, canvas.gameRole.DfqEff6Clip, _x, _y,temp[EFT_INDEX], canvas.gameRole.isLeft, DrawLevel);
			
				
				
				temp[EFT_INDEX]++;
				if(temp[EFT_INDEX]>=frameSize){
					EffectV.removeElementAt(j);
			
					
				}
				break;	
			}
			case EFT_CANBOMB:
			{	
				// One step per frame row. Each frame is centred on the stored x and on y, using
				// the row's last two values as width and height, halved.
				int frameSize = EftFrameData[EFT_CANBOMB].length;
				int rowLen = EftFrameData[EFT_CANBOMB][temp[EFT_INDEX]].length;
				short ex = (short)(temp[EFT_X]-EftFrameData[EFT_CANBOMB][temp[EFT_INDEX]][rowLen-2]/2);
				short ey = (short)(y-EftFrameData[EFT_CANBOMB][temp[EFT_INDEX]][rowLen-1]/2);
				Tools.AddObject_FRAME_C((short)119,EftFrameData[EFT_CANBOMB], EftClipData[EFT_CANBOMB], ex, ey,temp[EFT_INDEX], temp[EFT_STATUS], DrawLevel);
			    temp[EFT_INDEX]++;
				if(temp[EFT_INDEX]>=frameSize){
					EffectV.removeElementAt(j);
					
				}
				
				break;
			}
			// Sixteen steps that cycle through eight frames, so step 10 draws frame 2 with its
			// offsets. Mirrored steps measure back from the role's right edge.
			case EFT_SHANDIAN:
			{
				short[] adjustRight = new short[]{-7,-9,52,48,0,-6,12,-8};
				short[] adjustLeft = new short[]{155,161,143,163,159,164,103,107};
				short[] adjustY = new short[]{-94,-94,-70,-71,-101,-106,-69,-102};
				short frameIndex = (short)(temp[EFT_INDEX]%adjustRight.length);
				int _x;
				if(temp[EFT_STATUS] == 0){
					_x = x+adjustRight[frameIndex];
				}else{
					_x = canvas.gameRole.w+x-adjustLeft[frameIndex];
				}
				Tools.DrawFrame_D_JAVA((short)125, EftFrameData[EFT_SHANDIAN], EftClipData[EFT_SHANDIAN], (short)_x, (short)(adjustY[frameIndex]+y), frameIndex, temp[EFT_STATUS], DrawLevel);
				temp[EFT_INDEX]++;
				if(temp[EFT_INDEX]>=16){
					EffectV.removeElementAt(j);
				}
				break;
			}
			// Nine steps at depth y+70. Steps 0 to 4 hold frame 0 and bob by offY (0, -35, -20, 0,
			// 20); frames 1 to 4 follow, each 20 pixels lower. Hit checks start at step 6.
			case EFT_BOSS_BOMB:
			{
				short[] tempFrame = new short[]{0,0,0,0,0,1,2,3,4};
				short[] offY = new short[]{0,-35,-20,0,20,20,20,20,20};
				int frameLen = EftFrameData[EFT_BOSS_BOMB][tempFrame[temp[EFT_INDEX]]].length;
				short frameIndex = tempFrame[temp[EFT_INDEX]];
				short ex = (short)(temp[EFT_X]-EftFrameData[EFT_BOSS_BOMB][frameIndex][frameLen-2]/2);
				short ey = (short)(temp[EFT_Y]-EftFrameData[EFT_BOSS_BOMB][frameIndex][frameLen-1]/2+offY[temp[EFT_INDEX]]);
				Tools.DrawFrame_D_JAVA((short)118, EftFrameData[EFT_BOSS_BOMB], EftClipData[EFT_BOSS_BOMB], ex, ey, frameIndex, temp[EFT_STATUS], temp[EFT_Y]+70);
				if(temp[EFT_INDEX]>5){
					int tw = 106;
					int th = 51;
					// The target box is a fixed 106x51 placed at the role's frameX and frameY, not
					// the role's own w and h.
					int tx = canvas.engine.MainRole.frameX;
					int ty = canvas.engine.MainRole.frameY-th/2;
					if(Tools.TopLeftHit(ex, ey, 48, 48, tx,ty,tw,th)&&
							Math.abs(y - (canvas.engine.MainRole.y-canvas.engine.MainRole.h/2))<20&&
							canvas.engine.MainRole.state!=13&&
							canvas.engine.MainRole.state!=10&&
							canvas.engine.MainRole.state!=14&&
							canvas.engine.MainRole.state!=5&&
							canvas.engine.MainRole.actstep==0
							&&canvas.engine.MainRole.state!=4&&
							canvas.engine.MainRole.state!=6&&
							canvas.engine.MainRole.state!=7&&
							canvas.engine.MainRole.state!=11){
						// only hurts while riding; otherwise the bomb holds its frame
						if(canvas.engine.RoleIsDrive){
							canvas.engine.temphp = canvas.engine.MainRole.hp;
							Tools.addObject((byte)(1), Map.setOffX + 0, Map.setOffY+52, 478, 318, true, 0, 0xFFFF0000, 1000);
							EffectV.removeElementAt(j);
							// A hit while riding flashes a red overlay, removes the bomb and takes
							// a quarter of maxhp from hp.
							canvas.engine.MainRole.hp-=canvas.engine.MainRole.maxhp/4;
						}
						break;
					}
				}
				temp[EFT_INDEX]++;
				if(temp[EFT_INDEX]>=tempFrame.length){
					EffectV.removeElementAt(j);
				}
				break;
			}
			// Shows each frame for two steps, so index/2 picks both the frame and its offset. The
			// entry lives frameSize*2 steps. offX and offY have five entries, so the table may
			// hold at most five rows.
			case EFT_DRIVE:
			{
				int frameSize = EftFrameData[EFT_DRIVE].length;
				int[] offX = new int[]{-45,-47,-58,-71,-27};
				int[] offY = new int[]{0,3,7,7,-70};
				short ex = (short)(offX[temp[EFT_INDEX]/2]+x);
				short ey = (short)(offY[temp[EFT_INDEX]/2]+y);
				Tools.AddObject_FRAME_C((short)115, EftFrameData[EFT_DRIVE], EftClipData[EFT_DRIVE], ex, ey, temp[EFT_INDEX]/2, 0, DrawLevel);
				temp[EFT_INDEX]++;
				if(temp[EFT_INDEX]>=frameSize*2){
					EffectV.removeElementAt(j);
				}
				break;
			}
			default:
				break;
			
			}
			
		}
	
	}
	
	
	/**
	 * Draws one dart frame from DartFrame and DartClip, never mirrored.
	 */
	public void drawDart(short x,short y,byte index,short DrawLevel){
		Tools.DrawFrame_C((short)126, DartFrame, DartClip, x, y, index, 0, DrawLevel);
	}
	
	/**
	 * Each dart is drawn at its descaled position plus the centre point, then moved by its dirStep
	 * row. It is removed after 12 calls. The forward loop steps i back after a removal so the next
	 * dart is not skipped.
	 */
	public void drawEftDart(){
		Dart0 _dart = new Dart0();
		if(DartV.size()==0){
			return;
		}
		for(int i=0;i<DartV.size();i++){
			_dart = (Dart0)DartV.elementAt(i);
			short y = (short)(_dart.y/Multiple + centerY);
			drawDart((short)(_dart.x/Multiple + centerX), y, (byte)(_dart.index%3), (short)2000);
			byte dir = (byte)_dart.dir;
			_dart.x+=dirStep[dir][0];
			_dart.y+=dirStep[dir][1];
			_dart.index++;
			if(_dart.index==12){
				DartV.removeElementAt(i);
				i--;
			}
		}

	}

	/**
	 * Draws and advances each flying number. The loop runs forward and steps i back after a
	 * removal so no entry is skipped.
	 */
	public void drawflynumberV(){
		if(flynumberV.size()==0){
			return;
		}
		for(int i=0;i<flynumberV.size();i++){
			short[] temp = (short[])flynumberV.elementAt(i);
			short type = temp[EFT_TYPE];
			short x = temp[EFT_X];
			short y = temp[EFT_Y];
			short index = temp[EFT_INDEX];
			short number = temp[EFT_STATUS];
			short DrawLevel = temp[EFT_DrawLevel];
			switch(type){
			case FLYNUM_NORMAL:
				int[] NumData = new int[]{
						0,0,13,14, 13,0,13,14, 26,0,13,14, 39,0,13,14, 52,0,13,14,
						65,0,13,14, 78,0,13,14, 91,0,13,14, 104,0,13,14, 117,0,13,14};


				// Plain numbers use 13x14 digit cells at depth 500, whatever depth was stored.
				Tools.drawnum(141, number, x, y, NumData, (short)0, (byte)0, (byte)0, (short)500);
				// Rises 14 pixels on each of the first three calls, holds for one more, and is
				// removed on the fifth call.
				if(temp[EFT_INDEX]<3){
					temp[EFT_INDEX]++;
					temp[EFT_Y]-=14;
				}else{
					if(temp[EFT_INDEX]<4){
						temp[EFT_INDEX]++;
					}else{
						flynumberV.removeElementAt(i);
						i--;
					}
				}
				break;
			// The y position changes by -20, -40, +6 and -2 over steps 0 to 3, a net rise of 56,
			// while drawing uses the y read before the change. The entry is removed on the seventh
			// call.
			case FLYNUM_CRIT:{
				if(index==0){
					temp[EFT_Y]-=20;
				}else if(index==(byte)1){
					temp[EFT_Y]-=40;
				}else if(index==(byte)2){
					temp[EFT_Y]+=6;
				}else if(index==(byte)3){
					temp[EFT_Y]-=2;
				}	
				if(index<2){
					int[] NumData1 = new int[]{
							0,0,19,21, 19,0,19,21, 38,0,19,21, 57,0,19,21, 76,0,19,21,
							95,0,19,21, 114,0,19,21, 133,0,19,21, 152,0,19,21, 171,0,19,21};
					Tools.drawnum(41, number, x, y, NumData1, (short)0, (byte)0, (byte)0, DrawLevel);
				}else{
					int[] NumData1 = new int[]{
							0,0,19,21, 19,0,19,21, 38,0,19,21, 57,0,19,21, 76,0,19,21,
							95,0,19,21, 114,0,19,21, 133,0,19,21, 152,0,19,21, 171,0,19,21};
					Tools.drawnum(41, number, x, y, NumData1, (short)0, (byte)0, (byte)0, DrawLevel);
				}
				if(temp[EFT_INDEX]<6){
					temp[EFT_INDEX]++;
				}else{
					flynumberV.removeElementAt(i);
					i--;
				}
				break;}
			case FLYNUM_COMBOSUCCESS:{
				short classfy_Cod2[][] = new short[4][4];
				classfy_Cod2[0][2] = 28 ;classfy_Cod2[0][3] = 14 ;
				classfy_Cod2[1][1] = 14 ;classfy_Cod2[1][2] = 42 ;classfy_Cod2[1][3] = 14 ;
				classfy_Cod2[2][0] = 28 ;classfy_Cod2[2][2] = 28 ;classfy_Cod2[2][3] = 14 ;
				classfy_Cod2[3][0] = 56 ;classfy_Cod2[3][2] = 28 ;classfy_Cod2[3][3] = 14 ;
				// number is the row in classfy_Cod2, 0 to 3. A value of 4 shares row 3.
				if(number==(byte)4){
					number = 3;
				}
				// blinks during the first frames, then stays visible
				if(temp[EFT_INDEX]>=7||((GCanvas.gameTime%3)!=0)){
					Tools.addObject(207, x ,y,classfy_Cod2[number][0], classfy_Cod2[number][1], classfy_Cod2[number][2], classfy_Cod2[number][3], (byte)2,(byte)0, DrawLevel);
				
				}
				// After step 11 the label drifts up 8 pixels per call and clears comBoSuccess. It
				// is removed once the counter reaches 15.
				temp[EFT_INDEX]++;
				if(temp[EFT_INDEX]>11){
					comBoSuccess = 0;
					temp[EFT_Y]-=8;
				}
				if(temp[EFT_INDEX]>=15){
					
					flynumberV.removeElementAt(i);
					i--;
				}
				break;}
				
			}
		}
	}
	
	
}
