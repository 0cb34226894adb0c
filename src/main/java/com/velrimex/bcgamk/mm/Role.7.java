package com.velrimex.bcgamk.mm;

/**
 * Per-tick state machine for one role. state selects the action and index is the tick within it.
 * Each case sets imgframe and the draw position frameX/frameY from x/y plus per-frame offsets
 * chosen by isLeft.
 */
public class Role{
	// RoleState;
	short state, index;
	int x, y;
	short Xmove, Ymove;
	// Real display position
	short frameX, frameY;
	// Look to the left 0 is the right 1 is the left
	int isLeft;
	
	GCanvas canvas;

	byte imgframe;
	byte hittype;
	boolean AiactCom;
	
	byte hittypechageflag;

	short attackpow;
	

	/**
	 * Holds six entries; the exit loops clear indices 0 to 5.
	 */
	short hitarray[];
	
	/**
	 * At least five entries; the loops reset indices 0 to 4.
	 */
	byte canhit[];
	
	//Role State Processing
	public void RunDarkWarrior() {
		switch (state) {
		// head static
		case 1:
			byte DarkWarriortframe[] = { 0, 1 };
			byte DarkWarriorRightframe_x[] = { 0, 2 };
			byte DarkWarriorLeftframe_x[] = { 0, 2 };
			byte DarkWarriorframe_y[] = { 4, 4 };

			imgframe = DarkWarriortframe[index];
			
			if (isLeft == 0)
				frameX = (short) (x + DarkWarriorRightframe_x[index]);
			else
				frameX = (short) (x + DarkWarriorLeftframe_x[index]);
			frameY = (short) (y + DarkWarriorframe_y[index]);

			// In idle, the frame advances once every 6 game ticks, and canhit is refreshed at that
			// moment.
			if (GCanvas.gameTime % 6 == 0) {
				for (int i = 0; i < 5; i++)
					canhit[i] = 1;
				index++;
				index %= 2;
			}
			break;
		// run
		case 2:
			byte DarkWarriorMoveFrame[] = { 2, 3, 4, 5 };
			byte DarkWarriorMoveFrame_xR[] = { -5, -6, -5, -6 };
			byte DarkWarriorMoveFrame_xL[] = { -3, -6, -3, -6 };
			byte DarkWarriorMoveFrame_y[] = { 4, 4, 4, 5 };
			
			//Role moves
			
			roleMove(Xmove,Ymove);
			imgframe = DarkWarriorMoveFrame[index];
			if (isLeft == 0)
				frameX = (short) (x + DarkWarriorMoveFrame_xR[index]);

			else
				frameX = (short) (x + DarkWarriorMoveFrame_xL[index]);
			frameY = (short) (y + DarkWarriorMoveFrame_y[index]);
						
			// Running advances one frame per tick, cycling through the four entries.
			index++;
			index %= 4;
			
			for (int i = 0; i < 5; i++)
				canhit[i] = 1;
			
			break;
	
		//Small five skills
		case 3:
			byte DarkWarriorattackframe[] = { 6, 7, 8, 7, 9, 10, 11, 10, 6, 7, 9, 11, 10 };
			byte DarkWarriorattackframe_xR[] = { -20, -16, -16, -14, -12, -12, -8, -8, -8, -6, -6, -5, -5 };
			short DarkWarriorattackframe_xL[] = { 12, -7, -7, -9, -3, -55, -59, -59, 2, -17, -9,  -57, -57 };
			byte DarkWarriorattackframe_y[] = { 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3 };
			
			imgframe = DarkWarriorattackframe[index];
			if (isLeft == 0) {
				frameX = (short) (x + DarkWarriorattackframe_xR[index]);

			} else
				frameX = (short) (x + DarkWarriorattackframe_xL[index]);
			frameY = (short) (y + DarkWarriorattackframe_y[index]);
			
			// Sword effects spawn on fixed ticks 2, 3, 5 and 6; the x offset depends on facing.
			switch (index) {
			case 2:
				
					canvas.effect.addEftSword((byte) 0, (short) (frameX + (isLeft == 1 ? -25
							: 44)), (short) (frameY - 24), (byte) isLeft, (short)(y-1));
				
				
				break;
			case 3:
				
					canvas.effect.addEftSword((byte) 2, (short) (frameX + (isLeft == 1 ? -8
							: 45)), (short) (frameY - 27), (byte) isLeft, (short)(y-1));
				
				break;
			case 5:
				
					canvas.effect.addEftSword((byte) 1, (short) (frameX + (isLeft == 1 ? -15
							: 80)), (short) (frameY - 1), (byte) isLeft, (short)(y-1));
				
				break;
			case 6:
				
					canvas.effect.addEftSword((byte) 2, (short) (frameX + (isLeft == 1 ? -7
							: 89)), (short) (frameY - 3), (byte) isLeft, (short)(y-1));
								
				break;
		
			default:
				break;
			}
			
			// The hit box is filled only on tick 6; both exits clear all six entries again.
			if(index==6)
			{
				hitarray[2]=65;
				hitarray[3]=30;
				hitarray[0]=(short)(frameX+(isLeft>0?-10:52));
				hitarray[1]=(short)(frameY-30);
				hitarray[4]=(isLeft>0?(short)0:(short)1);
				hitarray[5]=1;		
				hittype=0;
				hittypechageflag=0;
			}
			
			
			index++;
			// Only entries 0 to 7 of the attack tables are reached before returning to state 1.
			if (index >= 8) {
				
				SetRoleState((byte) 1);
				
				AiactCom = true;
				
				for (int i = 0; i < 6; i++) {
					this.hitarray[i] = 0;
				}
				
			}
			break;
		//Waist breaking hit by
		case 5:
			byte s5frame = 0;
			byte s5frame_y = 4;
			imgframe = s5frame;
			frameX = (short) (x);
			frameY = (short) (y + s5frame_y);
			if(index==1)
			{
				canvas.effect.addEftShockHit((byte)0,(short)(frameX+(isLeft>0?-9:-8)),(short)(frameY-13),(short)0,(short)0,(short)(y-1));
			}
			// Only touches the main role when it is within 20 vertically and overlaps this box.
			// The push happens only on the first tick.
			if(Math.abs(canvas.engine.MainRole.y-y)<20&&Tools.hit(canvas.engine.MainRole.x,canvas.engine.MainRole.y,canvas.engine.MainRole.w,canvas.engine.MainRole.h
					,x-35,y+15,120,40))
			{
				if(index==0)
					canvas.engine.MainRole.x+=(isLeft==1?-10:10);
				if(canvas.engine.MainRole.state!=9)
					canvas.engine.MainRole.SetRoleState((byte)9);
			}	
			
			if ((++index)>5) {
				for (int i = 0; i < 5; i++)
					canhit[i] = 1;
				SetRoleState((byte) 6);
			}
			break;
		//Waist break
		case 6:
			byte s6frame[] = { 6, 7, 9,10,11,6,7,8,6,7,8,6,7,8 };
			byte s6frame_xR[] = {-20,-16,-12,-12,-8,-20,-16,-16,-20,-16,-16,-20,-16,-16};
			short s6frame_xL[] = { 12, -7, -3, -55, -59,12,-7,-7,12,-7,-7,12,-7,-7 };
			byte s6frame_y[] = { 3,3,3,3,3,3,3,3,3,3,3,3,3,3};
			imgframe = s6frame[index];
			if (isLeft == 0) {
				frameX = (short) (x + s6frame_xR[index]);

			} else
				frameX = (short) (x + s6frame_xL[index]);
			frameY = (short) (y + s6frame_y[index]);
			// Both overlays draw straight from the state handler while index is inside these
			// ranges (2 to 12 and 4 to 12), not through the effect queue.
			if (index>1&&index<13) {
							Tools.DrawFrame_C((short) 180,
									canvas.effect.EftFrameData[0],
									canvas.effect.EftClipData[0],
									(short) (x + (isLeft == 1 ? -42 : 34)), (short) (y - 15), 0,
									isLeft, this.y - 1);
			}
			if (index>3&&index<13) {
			
								Tools.DrawFrame_C((short) 180,
								canvas.effect.EftFrameData[0],
								canvas.effect.EftClipData[0],
								(short) (x + (isLeft == 1 ? -32 : 36)), (short) (y - 4), 1,
								isLeft, this.y - 1);
				}
		
			if (index == 7||index==10||index==13) {
				
					// The flying sword deals 1.5 times attackpow, for example 20 gives 30.
					canvas.effect.addEftSwordFly((short)(frameX+(isLeft==1?-34:51)),(short)(frameY-6),(byte)isLeft,(short)(attackpow*3/2));
				
			}
			index++;
			if (index >= 14) {
				SetRoleState((byte) 1);
				AiactCom = true;
				for (int i = 0; i < 6; i++) {
					this.hitarray[i] = 0;
				}
			}
			break;			
		//big five skills
		case 8:
			byte DarkWarriorairattackframe[] = { 15, 15, 15, 15, 15, 15, 15, 15, 15, 15 ,15, 15, 15, 15, 15 ,15};
			byte DarkWarriorairattackframe_xR[] = { -5, -5, -5, -5, -5,-5, -5, -5, -5, -5,-5,-5,-5,-5,-5,-5 };
			byte DarkWarriorairattackframe_xL[] = { 0, 0, 0, 0, 0, 0, 0, 0, 0,0, 0, 0,0,0, 0, 0};
			byte DarkWarriorairattackframe_y[] = { -30,-60,-70,-60,-20,3,-10,3,1,3, 3, 3,3, 3, 3, 3};

			switch (index) {
			case 6:
				imgframe = DarkWarriorairattackframe[index];
				break;
			case 7:
				imgframe = DarkWarriorairattackframe[index];
				break;
			default:
				imgframe = DarkWarriorairattackframe[index];
			}

			if (isLeft == 0) {
				if(index<10)
					this.roleMove(-5, 0);
				frameX = (short) (x + DarkWarriorairattackframe_xR[index]);

			} else {
				if(index<10)
					this.roleMove(5, 0);
				frameX = (short) (x + DarkWarriorairattackframe_xL[index]);
			}
			// Movement and vertical offsets stop after 10 ticks. Ticks 10 to 15 keep the y offset
			// of entry 9.
			if(index<10)
				frameY = (short) (y + DarkWarriorairattackframe_y[index]);
			else 
				frameY = (short) (y + DarkWarriorairattackframe_y[9]);
			// From tick 10 on, canhit[0] is cleared until the exit below sets it back to 1.
			if (index > 9)
				canhit[0] = 0;
			index++;
			if (index >= 16) {
				for (int i = 0; i < 5; i++)
					canhit[i] = 1;
				SetRoleState((byte) 5);
				
				
			}
			break;
		//Back combat effect
		case 9:
			byte iisframe = 16;
			byte beatroleframe_x[] = {-9};
			byte beatroleframe_zx[] = {1,-1,1,-1};
			byte beatroleframe_xB[] = { 5};
			byte beatroleframe_y = 3;
			imgframe = iisframe;
			if (isLeft == 0) {
				if(index==0)
					this.roleMove(-1, 0);
				// beatroleframe_zx has four entries, matching index 0 to 3 before the return at 4.
				frameX = (short) (x + beatroleframe_x[0]+beatroleframe_zx[index]);
			} else {
				if(index==0)
					this.roleMove(1, 0);
				frameX = (short) (x + beatroleframe_xB[0]+beatroleframe_zx[index]);
			}
			frameY = (short) (y + beatroleframe_y);

			// Blood is spawned for the first three ticks only; index doubles as the effect kind.
			if(index<3)
			{
				byte beatframe_xr[]={12, 12, 15};
				byte beatframe_xlB[]={11, 10, 18};
	
				byte beatframe_y[]={-50, -48, -40};
		
						canvas.effect.addEftBlood((byte)index, (short) (frameX + (isLeft > 0 ? beatframe_xlB[index] : beatframe_xr[index])),
								(short) (frameY + beatframe_y[index]),(byte)isLeft,(short)(y+1));
				
			}
			index++;
			if (index == 4)
				SetRoleState((byte) 1);
			break;
		//five-button
		case 11:
			byte bindFrame[] = {6, 12, 13,14,15};
			short bindFrame_x[] = {0, -19, -66, -89,-92};
			short bindFrame_xB[] = {0, 18, 45, 62, 70};
			byte bindframe_y[] = { 4, 4, 4, 4 ,6};
			byte bindFrameindex;
			// Frame lookup is clamped to the last entry, so ticks 5 to 7 hold the final pose
			// without moving.
			if(index<5)
				bindFrameindex=(byte)index;
			else
				bindFrameindex=4;
			imgframe = bindFrame[bindFrameindex];

			if (isLeft == 0) {
				if(index<5)
					this.roleMove(-10, 0);
				// The +10*(n+1) term offsets the 10-unit step already applied. For example, at
				// frame index 2 the offset is -66+30 = -36.
				frameX = (short) (x + bindFrame_x[bindFrameindex]+(short)(10*(bindFrameindex+1)));
			} else {
				if(index<5)
					this.roleMove(10, 0);
				frameX = (short) (x + bindFrame_xB[bindFrameindex] -(short)(10*(bindFrameindex+1)));
			}
			frameY = (short) (y + bindframe_y[(byte)bindFrameindex]);

			index++;
			if (index > 7)
				SetRoleState((byte) 5);
			break;
			//Wrong five
		case 13:
			byte btindFrame[] = {6, 12, 13,14,15};
			short btindFrame_x[] = {0, -19, -66, -89,-92};
			short btindFrame_xB[] = {0, 18, 45, 62, 70};
			byte btindframe_y[] = { 4, 4, 4, 4 ,6};
			byte btindFrameindex;
			if(index<5)
				btindFrameindex=(byte)index;
			else
				btindFrameindex=4;
			imgframe = btindFrame[btindFrameindex];

			if (isLeft == 0) {
				if(index<5)
					this.roleMove(-10, 0);
				frameX = (short) (x + btindFrame_x[btindFrameindex]+(short)(10*(btindFrameindex+1)));
			} else {
				if(index<5)
					this.roleMove(10, 0);
				frameX = (short) (x + btindFrame_xB[btindFrameindex] -(short)(10*(btindFrameindex+1)));
			}
			frameY = (short) (y + btindframe_y[(byte)btindFrameindex]);
			index++;
			// Index keeps climbing past 10 when gameRank is 45; the frame lookup stays clamped at
			// entry 4, so the last pose holds.
			if (index > 10&&Engine.gameRank!=45)
				SetRoleState((byte) 0);
			
			// The state test follows the possible switch above, so no blood is spawned once this
			// tick has set the state to 0. Blood shows only for image frames 12 to 15.
			if (this.imgframe >= 12 && this.imgframe <= 15 && this.state != 0) {
				byte beatframe_x[]={12, 8, 13, -2 ,59, 18};
				byte beatframe_xlB[]={11, 35, 46, 46, -15, 26};
	
				byte beatframe_y[]={-60, -56, -18, 2 , 2, -13};
				// indexp runs 0 to 3. At 3 (image frame 15) the three calls read entries 3, 4 and
				// 5, which is why the offset tables hold six values.
				byte indexp=(byte) (this.imgframe-12);
				if(indexp<3)
				{
					canvas.effect.addEftBlood(indexp, (short) (frameX + (isLeft > 0 ? beatframe_xlB[indexp] : beatframe_x[indexp])),
							(short) (frameY + beatframe_y[indexp]),(byte)isLeft,(short)(y+1));
				}
				else {
					canvas.effect.addEftBlood(indexp,(short) (frameX + (isLeft > 0 ? beatframe_xlB[indexp] : beatframe_x[indexp])),
							(short) (frameY + beatframe_y[indexp]),(byte)isLeft,(short)(y-1));
					canvas.effect.addEftBlood(indexp,(short) (frameX + (isLeft > 0 ? beatframe_xlB[indexp+1] : beatframe_x[indexp+1])),
							(short) (frameY + beatframe_y[indexp+1]),(byte)isLeft,(short)(y-1));
					canvas.effect.addEftBlood(indexp,(short) (frameX + (isLeft > 0 ? beatframe_xlB[indexp+2] : beatframe_x[indexp+2])),
							(short) (frameY + beatframe_y[indexp+2]),(byte)isLeft,(short)(y-1));
				}
			}
				
			break;
		default:
			break;
		}
	}

}
