package com.velrimex.bcgamk.mm;

/**
 * Per-tick animation for one character: each state steps index through its frames and changes
 * state after the last one.
 */
public class Role  
{
	short state;
	int x;
	int y;
	short Xmove;
	short Ymove;
	byte imgframe;
	short index;
	int isLeft;
	short frameX;
	short frameY;
	byte []canhit;
	short[] hitarray;
	GCanvas canvas;
	byte hittypechageflag;
	byte hittype;
	boolean AiactCom;

	public void RunBoltDog() {
		switch (state) {
		case 9:// 刀
		case 11:// 枪
			imgframe = 1;
			// index runs 0 to 4 here. The frame shifts one pixel back and forth, and the step of 3
			// happens only on tick 0.
			byte []zdx={1,-1,1,-1,1};
			if (isLeft == 0) {
				if(index==0)roleMove(-3,0);
				frameX = (short) (x + 0 - zdx[index]);
			}
			else 
			{
				if(index==0)roleMove(3,0);
				frameX = (short) (x + 0 + zdx[index]);
			}
			
			frameY = (short) (y + 0);
            if(index>=1&&index<=3)
            {
            	byte [] rindexarray={3,1,5,3,5};
            	byte [] lindexarray={2,0,4,2,4};
            	byte [] rdx={15,40,17,51,67};
            	byte [] ldx={33,3,38,-5,-10};
            	short [] dy={0,1,-3,-1,-4};
            	byte tindex;
            	tindex=(byte)(index-1);
            	// The fog tables hold two entries per step. Step 0 uses entries 0 and 1, step 1
            	// uses 2 and 3, and step 2 uses only entry 4. At index 2 facing right, effects 5
            	// and 3 appear at frameX+17 and frameX+51.
            	if(tindex<2)
            	{
            		canvas.effect.addEftFog(isLeft>0?lindexarray[tindex*2]:rindexarray[tindex*2],(short)(frameX+(isLeft>0?ldx[tindex*2]:rdx[tindex*2])), (short)(frameY+dy[tindex*2]), (byte)0,(short)(y+1));
            		canvas.effect.addEftFog(isLeft>0?lindexarray[tindex*2+1]:rindexarray[tindex*2+1],(short)(frameX+(isLeft>0?ldx[tindex*2+1]:rdx[tindex*2+1])), (short)(frameY+dy[tindex*2+1]), (byte)0,(short)(y+1));
            	}else
            	{
            		canvas.effect.addEftFog(isLeft>0?lindexarray[tindex*2]:rindexarray[tindex*2],(short)(frameX+(isLeft>0?ldx[tindex*2]:rdx[tindex*2])), (short)(frameY+dy[tindex*2]), (byte)0,(short)(y+1));
            	}
            }
            if(index>=1&&index<=3)
            {
            	byte [] rindexarray={1,2,1};
            	byte [] lindexarray={0,3,0};
            	byte [] rdx={17,7,5};
            	byte [] ldx={6,17,18};
            	short [] dy={-10,-11,-8};
            	byte tindex;
            	tindex=(byte)(index-1);
            	canvas.effect.addEftLight(isLeft>0?lindexarray[tindex]:rindexarray[tindex], (short)(frameX+(isLeft>0?ldx[tindex]:rdx[tindex])),(short)(frameY+dy[tindex]),(short)(y+1));
            }
			
			index++;
			if (index== 5) {
				// canhit must hold at least five entries.
				for (int i = 0; i < 5; i++)// 不能被打了
					canhit[i] = 1;
				SetRoleState((byte) 1);// 站立
			}
			break;
		case 13:// 叉
			imgframe = 1;
			if(index==4||index==6)imgframe=-1;
			if(index<4){
				if (isLeft == 0) {
					roleMove(-3,0);
				}
				else 
					roleMove(3,0);
				}
			frameX = (short) x;
			frameY = (short) y;
            if((index>=1&&index<=3)||index==5||index==7)
            {
            	byte [] rindexarray={3,1,5,3,5};
            	byte [] lindexarray={2,0,4,2,4};
            	byte [] rdx={15,40,17,51,67};
            	byte [] ldx={33,3,38,-5,-10};
            	short [] dy={0,1,-3,-1,-4};
            	byte tindex;
            	// Ticks 5 and 7 reuse step 2, so each spawns only the last fog and the last light.
            	if(index<=3)
            	tindex=(byte)(index-1);
            	else
            	tindex=(byte)2;
            	if(tindex<2)
            	{
            		canvas.effect.addEftFog(isLeft>0?lindexarray[tindex*2]:rindexarray[tindex*2],(short)(frameX+(isLeft>0?ldx[tindex*2]:rdx[tindex*2])), (short)(frameY+dy[tindex*2]), (byte)0,(short)(y+1));
            		canvas.effect.addEftFog(isLeft>0?lindexarray[tindex*2+1]:rindexarray[tindex*2+1],(short)(frameX+(isLeft>0?ldx[tindex*2+1]:rdx[tindex*2+1])), (short)(frameY+dy[tindex*2+1]), (byte)0,(short)(y+1));
            	}else
            	{
            		canvas.effect.addEftFog(isLeft>0?lindexarray[tindex*2]:rindexarray[tindex*2],(short)(frameX+(isLeft>0?ldx[tindex*2]:rdx[tindex*2])), (short)(frameY+dy[tindex*2]), (byte)0,(short)(y+1));
            	}
            }
            if((index>=1&&index<=3)||index==5||index==7)
            {
            	byte [] rindexarray={1,2,1};
            	byte [] lindexarray={0,3,0};
            	byte [] rdx={17,7,5};
            	byte [] ldx={6,17,18};
            	short [] dy={-10,-11,-8};
            	byte tindex;
            	if(index<=3)
            	tindex=(byte)(index-1);
            	else
            	tindex=(byte)2;
            	canvas.effect.addEftLight(isLeft>0?lindexarray[tindex]:rindexarray[tindex], (short)(frameX+(isLeft>0?ldx[tindex]:rdx[tindex])),(short)(frameY+dy[tindex]),(short)(y+1));
            }

			index++;
			// This state ends in state 0, not 1, and leaves canhit unchanged.
			if (index>=9) {
				SetRoleState((byte) 0);
			}
			break;
		case 2:// 甩鞭
			// index must be 0 to 3 on entry. It wraps to 0 after frame 3, so this state never ends
			// by itself.
			byte [] tframe2={6,7,8,9};
			byte Rightdx2[]={-19,-17,3,5};
			byte Leftdx2[]={10,2,-19,-3};
			short dy2[]={-1,-1,-1,-1};
			roleMove(Xmove,Ymove);
			imgframe = tframe2[index];
			if (isLeft == 0) {
				frameX = (short) (x + Rightdx2[index]);
			} 
			else
				frameX = (short) (x + Leftdx2[index]);
			
			frameY = (short) (y + dy2[index]);
			index++;
			index%=4;
			for (int i = 0; i < 5; i++)// 不能被打了
				canhit[i] = 1;
			break;
		case 1:// 站立
			byte tframe[]={0,1};
			byte Rightdx[]={0,-1};
			byte Leftdx[]={0,1};
			short dy[]={0,0};
			imgframe = tframe[index];
			if (isLeft == 0) {
				frameX = (short) (x + Rightdx[index]);
			} else
				frameX = (short) (x + Leftdx[index]);
			frameY = (short) (y + dy[index]);
			// Frames and the canhit reset advance only on even gameTime, so each standing frame
			// shows for two ticks.
			if (GCanvas.gameTime % 2 == 0) {
				for (int i = 0; i < 5; i++)// 不能被打了
					canhit[i] = 1;
				index++;
				index%=2;
			}
			break;
		case 3:// 前跳
			byte tframe3[]={3,4,5};
			byte Rightdx3[]={1,-1,-3};
			short Leftdx3[]={-10,-6,0};
			short dy3[]={1,1,1};
			imgframe = tframe3[index];
			if (isLeft == 0) {
				frameX = (short) (x + Rightdx3[index]);
			} else
				frameX = (short) (x + Leftdx3[index]);
			frameY = (short) (y + dy3[index]);
			
			// Only tick 2 fills hitarray, which needs at least six entries.
			if (index == 2) {
				hitarray[2] = 50;
				hitarray[3] = 48;
				// The box starts 26 left of the frame when isLeft > 0 and 53 right of it
				// otherwise. With frameX 100 facing right it gives 153.
				hitarray[0] = (short) (frameX + (isLeft > 0 ? -26 : 53));
				// hitarray[3] must be written before this line, because the top edge is frameY
				// minus that height. With frameY 200 it gives 152.
				hitarray[1] = (short) (frameY - hitarray[3]);
				hitarray[4] = (isLeft > 0 ? (short) (0)
						: (short) (1));
				hitarray[5] = 3;
				hittype = 0;
				hittypechageflag = 0;
			}
			index++;
			if (index >= 3) {
				for (int i = 0; i < 5; i++)// 不能被打了
					canhit[i] = 1;
				SetRoleState((byte) 1);
				AiactCom = true;
			}
			break;
		case 8:// 跳劈
			byte rightdx8 = -5;
			byte leftdx8 = 0;
			// index runs to 15, moving 5 per tick for the first ten ticks, 50 in all.
			short dy8[] = { -30, -60, -70, -60, -20, 3, -10, 3, 1, 3 };
			if (index == 6) {
				imgframe = 0;
			} else if (index == 7) {
				imgframe = 0;
			} else
				imgframe = 0;
			if (isLeft == 0) {
				if(index<10)
				roleMove(-5,0);
				frameX = (short) (x + rightdx8);
			} else {
				if(index<10)
				roleMove(5,0);
				frameX = (short) (x + leftdx8);
			}
			// After ten ticks the jump stops moving, and frameY stays at dy8[9].
			if(index<10)
			frameY = (short) (y + dy8[index]);
			else
			frameY = (short) (y + dy8[9]);
				
			// From tick 10 only canhit[0] is 0. The loop below sets all five back to 1 when the
			// state ends.
			if (index > 9) {
				canhit[0] = 0;
			}
			index++;
			if (index >= 16) {
				for (int i = 0; i < 5; i++)// 可以被打了
					canhit[i] = 1;
				SetRoleState((byte) 1);
			}
			break;

		default:
			break;
		}

	}

}
