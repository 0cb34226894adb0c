package com.velrimex.bcgamk.mm;

import java.util.Vector;

/*
 * Engine: HUD drawing, the speech and aside text boxes, the name plate,
 * and the queue of scripted events.
 */
public final class Engine {

	public	void drawUI(int drawlvl){
		int NumData[]=new int[]{
			7,0,7,9,14,
			0,7,9,21,
			0,7,9,28,
			0,7,9,35,
			0,7,9,42,
			0,7,9,49,
			0,7,9,56,
			0,7,9,63,
			0,7,9,70,
			0,7,9
		};
		
		Tools.addObject(184,Map.setOffX,Map.setOffY,0,(byte)0,drawlvl);
		short x=(short) (Map.setOffX+47),y=(short) (Map.setOffY+8);
		// Each bar fills at most 162 px in proportion to its maximum, e.g. hp 50 of maxhp 100
		// gives 81.
		short HpRect_W=(short) ( ((int)MainRole.hp)*(162)/MainRole.maxhp);
		short RageRect_W=(short) ( ((int)MainRole.rage)*(162)/MainRole.maxrage);
		short ExpRect_W=(short) ( ((int)MainRole.exp)*(162)/getlvlupExp(MainRole.level));
		
		if(HpRect_W>0){
			Tools.addObject(15,x,y,0,0,HpRect_W,9,0,(byte) 0,drawlvl);
			// The HP sheen takes its offset from the back (W minus time mod W) while the rage
			// sheen below takes it from the front, so the two scroll in opposite directions; the
			// modulo is why both blocks need a width above zero.
			int index=HpRect_W-GCanvas.gameTime%HpRect_W;
			
				// The overlay is split in two slices that together cover the bar, so it wraps
				// round instead of running off the end.
				Tools.addObject(186,x,y,index,0,HpRect_W-index,9,0,(byte) 0,drawlvl);
				Tools.addObject(186,x+HpRect_W-index,y,0,0,index,9,0,(byte) 0,drawlvl);
		}
		if(RageRect_W>0){
			Tools.addObject(15,x,y+12,0,9,RageRect_W,9,0,(byte) 0,drawlvl);
			int index=GCanvas.gameTime%RageRect_W;
			
				Tools.addObject(186,x,y+12,index,0,RageRect_W-index,9,0,(byte) 0,drawlvl);
				Tools.addObject(186,x+RageRect_W-index,y+12,0,0,index,9,0,(byte) 0,drawlvl);

		}
		Tools.addObject(15,x,y+24,0,18,ExpRect_W,6,0,(byte) 0,drawlvl);
		Tools.drawnum(161,MainRole.level,Map.setOffX+86,Map.setOffY+42,NumData,0,2,0,drawlvl);
		
		if(!RoleIsDrive){
			Tools.addObject(206,Map.setOffX+280,Map.setOffY+25,0,0,56,14,0,(byte) 0,drawlvl);
			if(Engine. RoleWeaponID!=0){
				Tools.drawnum(161, Role.DaoNaiJiu[Engine.RoleWeaponID], Map.setOffX+360, Map.setOffY+27, NumData, 0, 3, 0, drawlvl);
			}else{
				Tools.addObject(206,Map.setOffX+345,Map.setOffY+27,56,0,28,14,0,(byte) 0,drawlvl);
			}
		}else{
			Tools.addObject(206,Map.setOffX+280,Map.setOffY+25,0,14,56,14,0,(byte) 0,drawlvl);
			Tools.drawnum(161, Role.DfqMotoNaiJiu, Map.setOffX+360, Map.setOffY+27, NumData, 0, 3, 0, drawlvl);
		}
		Tools.addObject(206,Map.setOffX+280,Map.setOffY+10,56,14,28,14,0,(byte) 0,drawlvl);
		Tools.drawnum(161,Jifen, Map.setOffX+360, Map.setOffY+13, NumData, 0, 0, 0, drawlvl);
		drawXueLanPingNum();
		// The kill counter shows only outside modes 1 and 2 and when gameRank is not 0.
		if(gameMode==1 || gameMode==2){
		}else if(gameRank!=0){
			int NumData1[]=new int[]{
					7,0,7,9,14,
					0,7,9,21,
					0,7,9,28,
					0,7,9,35,
					0,7,9,42,
					0,7,9,49,
					0,7,9,56,
					0,7,9,63,
					0,7,9,70,
					0,7,9
				};
			Tools.addObject((byte) 1,Map.setOffX+240-22, Map.setOffY+58, 44, 13, true, 0, GCanvas.gameTime%3>0?0xff000000|(0x0058B8):0xff000000|0x00D0E8, 999);
			Tools.addObject((byte) 1,Map.setOffX+240-21, Map.setOffY+59, 42, 11, true, 0, 0xff000000|0x100A53, 999);
			Tools.drawnum(161, Role.KOEnemyNum, Map.setOffX+240-22+9,  Map.setOffY+60, NumData1, 0, 2, 0, 1000);
			Tools.addObject(161, Map.setOffX+240-5,  Map.setOffY+60, 0,0,7, 9, 0,(byte)0, 1000);
			Tools.drawnum(161,EnemyLen, Map.setOffX+240+11,  Map.setOffY+60, NumData1, 0, 2, 0, 1000);
		}
		
		Tools.addObject(4,
				Map.setOffX, Map.setOffY+320, 2, (byte)0, drawlvl); 
		Tools.addObject(4,
				Map.setOffX+240, Map.setOffY+320, 2, (byte)1, drawlvl); 
				
		Tools.addObject(187, Map.setOffX, Map.setOffY+320,
				0, 0,
				73 , 32, 2, (byte)0,drawlvl+1);
		Tools.addObject(187, Map.setOffX+480, Map.setOffY+320,
				 0, 32,
				73 , 32, 8, (byte)0,drawlvl+1); 	
		
		// The rage marker is drawn only on two of every three frames, so it blinks, and moves
		// further left at each threshold of 30, 80 and 160.
		if(!RoleIsDrive && GCanvas.gameTime%3>0){
			if(MainRole.rage>=160){
				Tools.addObject((byte) 1,Map.setOffX+134,Map.setOffY+320-5,25,25, false, 2, 0xEE0000, 1000);
			}else if(MainRole.rage>=80){
				Tools.addObject((byte) 1,Map.setOffX+134-27,Map.setOffY+320-5,25,25, false, 2, 0xEE0000, 1000);
			}else if(MainRole.rage>=30){
				Tools.addObject((byte) 1,Map.setOffX+134-27*2,Map.setOffY+320-5,19,19, false, 2, 0xEE0000, 1000);
			}
			
		}
	}

	
	short  talkIndex;
	short  talkX,talkY,talkW,talkH,talkdrawlvl;
	public boolean  talkIsOpen;
	short talkIntervalH;
	public char colDat[];
	public String talk[];
	public short talkLen;
	byte talkisWait;

	/**
	 * Typewriter text: each call shows one more character, capped at 1000. Characters are 23 px
	 * wide and talkW must be at least 23, since futureNum is a divisor. With talkW 470 a line
	 * holds 20, dx is talkX+5, and 45 characters shown make 3 lines, the last with 5.
	 */
	public void drawframetalk1(){

		int futureNum=talkW/23;
		int dx=talkX+(talkW-futureNum*23)/2;
		
		
		if(talkIndex<1000)		talkIndex++;
		
		int i=talkLen*2;
		int charBlen=Math.min(talkIndex,talkLen);
		// talkisWait becomes 1 once the whole text is on screen.
		if(charBlen==talkLen)	talkisWait=1;
		
		int highNum;
		
		// With nothing revealed this still gives one line, since the zero case falls to the +1
		// branch.
		if(charBlen>0 && charBlen%futureNum==0)
			highNum=charBlen/futureNum;
		else
			highNum=charBlen/futureNum+1;
		int totalhighNum=talkLen/futureNum+1;
		int endNum=charBlen%futureNum;
		int maxhighNum=talkH/talkIntervalH;
		// When more lines are revealed than talkH holds, the oldest scroll off. talkH 50 over 20
		// px holds 2, so the third line starts from line 1.
		int starthighNum;
		if(maxhighNum>=highNum)
			starthighNum=0;
		else
			starthighNum=highNum-maxhighNum;
		int dy;
		
		if(totalhighNum<2)
			dy=talkY+(talkH+3-Math.min(totalhighNum,maxhighNum)*talkIntervalH)/2;
		else 
			dy=talkY+10+(talkH+3-Math.min(totalhighNum,maxhighNum)*talkIntervalH)/2;
		if(endNum>0){
			int j;
			for( j=starthighNum;j<highNum-1;j++)
				{
					drawMyTalk(dx,dy+(j-starthighNum)*talkIntervalH,j*futureNum,(j+1)*futureNum,talkdrawlvl);
				}
				drawMyTalk(dx,dy+(j-starthighNum)*talkIntervalH,j*futureNum,j*futureNum+endNum,talkdrawlvl);
	
		}
		else{
			for(int j=starthighNum;j<highNum;j++)
			{
				drawMyTalk(dx,dy+(j-starthighNum)*talkIntervalH,j*futureNum,(j+1)*futureNum,talkdrawlvl);
			}
		}
		
	}

	public void drawframetalk(){

		if(talkIsOpen){
			switch(talkIsOpen?1:0){
		
			case 1:
				drawframetalk1();
				break;
			}
		}
		
	}
	
	/**
	 * Splits str into single characters with a parallel colour code. "#X" sets the code for all
	 * following characters and takes up no slot; every '#' must be followed by a code that is not
	 * itself '#', or the counts and the read past the end go wrong. Text starts with code 'A'.
	 */
	public void getChangeString(String str){
		int point=0;
		int strLen=str.length();
		int  tempLen=strLen;
		char col='A';
		int i;
		for(i=0;i<strLen;i++){
			if(str.charAt(i)=='#')
				tempLen-=2;
			else	
				point++;
		}
		talk=new String[tempLen];
		colDat=new char[tempLen];
		talkLen=(short)tempLen;
		tempLen=0;
		char c;
		for(i=0;i<strLen;i++){
			c=str.charAt(i);
			if(c=='#'){
				col=str.charAt(++i);
			}else{
				talk[tempLen]=c+"";
				colDat[tempLen]=col;
				tempLen++;
			}
		}
		
	}
	
	/**
	 * Replaces any open speech; startindex lets the text begin partly revealed.
	 */
	public void AddFrameTalk(String charA,short x,short y,short wide,short hight,short startindex,short drawlvl){
			
		getChangeString(charA);
		talkIndex =startindex;
		talkisWait=0;
		talkX=x;
		talkY=y;
		talkW=wide;
		talkH=hight;
		talkdrawlvl=drawlvl;
		talkIntervalH=20;
		talkIsOpen=true;
	}
	
	public void drawTongyiFrame2(short x,short y,short w,short h,short drawlvl){
		Tools.addObject((byte) 1,x, y, w, h, true, 0, 0xFF000000|0x00D0E8, drawlvl);	
		Tools.addObject((byte) 1,x+2, y+2, w-4, h-4, true, 0, 0xFF000000|0x080808, drawlvl);	
	}
	public void drawTongyiFrame1(short x,short y,short w,short h,short drawlvl){
		Tools.addObject((byte) 1,x, y, w, h, true, 0, 0xFF000000|0x0058B8, drawlvl);	
		Tools.addObject((byte) 1,x+2, y+2, w-4, h-4, true, 0, 0xFF000000|0x080808, drawlvl);	
	}
	
	public void drawName(byte id,int x,int y,int h,int drawlvl){
		String []Name= {"\u65af\u7279\u9c81","\u5339\u683c","\u5927\u9524\u96f7\u5fb7","\u9b3c\u5251\u58eb",
				"\u76d7\u8d3c","\u957f\u5200\u76d7\u8d3c","\u70bd\u7130\u864e","\u673a\u68b0\u517d",
				"\u66b4\u9f99\u738b","\u8d5b\u4e3d\u4e9a","\u55bd\u5570\u7532","\u55bd\u5570\u4e59",
				"\u55bd\u5570\u4e19"};
		// id must be within the 13 names; ids 0, 8 and 9 also draw a portrait at the right edge.
		short wide=(short) (Name[id].length()*23+3);
		short w=wide,dx=8,dy=20;
		
		drawTongyiFrame1((short)x, (short)y, w, (short)h,(short) (drawlvl-1));
		Tools.addObject((byte)4,20, Name[id], x+dx-3,y+dy, 0, 0xffff0000, drawlvl);
		switch(id){
		case 0:
			Tools.addObject(147, Map.setOffX+480, Map.setOffY+320-54, 8, (byte)0, 2001);
			break;
		case 8:
			Tools.addObject(131, Map.setOffX+480, Map.setOffY+320-54, 8, (byte)0, 2001);
			break;
		case 9:
			Tools.addObject(31, Map.setOffX+480, Map.setOffY+320-54, 8, (byte)0, 2001);
			break;
		}
	}
	public void drawTongyiFrame3(short x,short y,short w,short h,short drawlvl){
		Tools.addObject((byte) 1,x, y, w, h, true, 0, 0xFF000000|0x18D8D0, drawlvl);	
		Tools.addObject((byte) 1,x+2, y+2, w-4, h-4, true, 0, 0xFF000000|0x031A36, drawlvl);	
	}
	
	/**
	 * Shows all of talkLen at once, centred on talkY, with its frame one draw level below the
	 * text.
	 */
	public void drawframetalkAside(int talkX,int talkY,int talkW,int talkIntervalH,int talkdrawlvl){
		int dx;
		int futureNum=(talkW-8)/23;
		dx=talkX+4+(talkW-8-Math.min(futureNum,talkLen)*23)/2;
		int charBlen=talkLen;
		int highNum;
		if(charBlen>0 && charBlen%futureNum==0)
			highNum=charBlen/futureNum;
		else
			highNum=charBlen/futureNum+1;
		int totalhighNum=highNum;
		int endNum=charBlen%futureNum;
		int dy=talkY-totalhighNum*talkIntervalH/2;
		drawTongyiFrame3((short)(Map.setOffX+talkX), (short)(Map.setOffY+dy-2-20),(short)talkW,(short) (totalhighNum*talkIntervalH+8), (short)(talkdrawlvl-1));
		int j,i;
		if(endNum>0){
			for(i=0;i<highNum-1;i++)
				{
					drawMyTalk(dx,dy+(i)*talkIntervalH,i*futureNum,(i+1)*futureNum,talkdrawlvl);
				}
				drawMyTalk(dx,dy+(i)*talkIntervalH,i*futureNum,i*futureNum+endNum,talkdrawlvl);
	
		}
		else{
			for( j=0;j<highNum;j++)
			{
				drawMyTalk(dx,dy+j*talkIntervalH,j*futureNum,(j+1)*futureNum,talkdrawlvl);
			}
		}
		
	}

	public int getColor(char col){
		int color;
		switch(col){
		case 'A':
			color=0xffffffff;
			break;
		case 'B':
			color=0xffff0000;
			break;
		case 'C':
			color=0xffffff33;
			break;
		case 'D':
			color=0xffD15D00;
			break;
		case 'E':
			color=0xff00CC22;
			break;
		// Any code other than 'A' to 'E' falls back to this colour.
		default:
			color=0xffFFF000;
			break;
		}
		return  color;
	}
	public void drawMyTalk(int tx,int ty,int start,int end,int lev){
		for(int i=start;i<end;i++){
			Tools.addObject((byte)4,20,talk[i],i*23-start*23+tx+Map.setOffX,ty+Map.setOffY,0,getColor(colDat[i]),lev);
		}
	
	}
	static Vector EventTalk=new Vector();
	
	static Vector EventV=new Vector();
	public short index=0;
	short nowEvent;
	int AsideX,AsideY;
	public boolean isEvent;
	byte  AsideTalkKeyflag;
	public short eventIndex;
	/**
	 * Runs only the head of the queue, once per call. Each entry is six shorts: type, parameters,
	 * and temp[5] as its progress counter. Completing one sets isEvent and bumps eventIndex.
	 */
	public void checkEvent(Vector eventV){
		nowEvent=-1;
		if(eventV.size()==0)
			return ;
		short temp[]=(short[])eventV.elementAt(0);
		short  eventType=temp[0];
		String charA;
		nowEvent=eventType;
		switch(eventType){
		case 0:
			// The first call opens the box; the entry is removed only after talkIsOpen is cleared.
			// temp[1] of -1 means no name plate.
			if(temp[5]==0){
				charA=(String)EventTalk.elementAt(temp[2]);
				if(temp[1]==-1)
					AddFrameTalk(charA, (short)(5), (short)274, (short)470, (short)50, (short)0, (short)2000);
				else
					AddFrameTalk(charA, (short)(5), (short)274, (short)470, (short)50, (short)0, (short)2000);
				temp[5]++;
			}else if(!talkIsOpen){
				isEvent=true;
				eventIndex++;
				eventV.removeElementAt(0);
			}
			if(talkIsOpen)
				if(temp[1]==-1)
				drawTongyiFrame2( (short)(Map.setOffX), (short)(Map.setOffY+320-54), (short)480, (short)54, (short)1995);
				else{
				drawName((byte)temp[1], Map.setOffX, Map.setOffY+320-81, 27, 1996);
				drawTongyiFrame2( (short)(Map.setOffX), (short)(Map.setOffY+320-54), (short)480, (short)54, (short)1995);
				}
			break;
		case 8:
			// temp[1] is the number of calls to wait and must be at least 1, since the counter is
			// checked after it rises.
			temp[5]++;
			if(temp[5]==temp[1]){
				isEvent=true;
				eventIndex++;
				eventV.removeElementAt(0);
			}
			break;
		case 2:
			int toX=temp[2],toY=temp[3];
			// Role 0 is the main role and values above 100 pick GameEnemy[n-100]; any other value
			// never completes. The first call only sets state 2 and moving starts on the next.
			if(temp[1]==0){
				if(temp[5]==0){
					MainRole.SetRoleState((byte)2);
					temp[5]++;
					break;
				}
				if(MainRole.RunToPoint(toX, toY)){
					isEvent=true;
					eventIndex++;
					MainRole.SetRoleState((byte)1);
					eventV.removeElementAt(0);
				}
			}else if(temp[1]>100){
				if(temp[5]==0){
					GameEnemy[temp[1]-100].SetRoleState((byte)2);
					temp[5]++;
					break;
				}
				if(GameEnemy[temp[1]-100].RunToPoint(toX, toY)){
					isEvent=true;
					eventIndex++;
					GameEnemy[temp[1]-100].SetRoleState((byte)1);
					eventV.removeElementAt(0);
				}
			}
			break;
		case 4:
			temp[5]++;
			if(temp[5]==6){
				isEvent=true;
				eventIndex++;
				gameRank++;
				initPassEffect();
				eventV.removeElementAt(0);
			}
			break;
		case 6:
			if(temp[5]==0){
				charA=(String)EventTalk.elementAt(temp[1]);
				getChangeString(charA);
				
				AsideTalkKeyflag=1;
				
				temp[5]++;
				AsideX=480;
				AsideY=125;
			}else if(temp[5]==1){
				// Slides in 80 px per call, reaching x 0 after 6 calls.
				if(AsideX>0)	AsideX-=80*1;
				drawframetalkAside(AsideX,AsideY,480,20,1000);
				if(AsideTalkKeyflag==1)	temp[5]++;
			}else{
				if(temp[5]==5)
					AsideTalkKeyflag=2;
				temp[5]++;
				// Held at 10 so the counter cannot overflow while waiting.
				if(temp[5]>10)
					temp[5]=10;
				// Sliding out to -480 begins only once AsideTalkKeyflag is 0; until then the box
				// stays at or moves towards x 0.
				if(AsideTalkKeyflag==0){
					if( AsideX>-480){
						AsideX-=80*1;
						drawframetalkAside(AsideX,AsideY,480,20,1000);
					}
					else{
							isEvent=true;
							eventIndex++;
							eventV.removeElementAt(0);
							freeframetalk();
					}
				}else{
					if(AsideX>0){
						AsideX-=80 ;
						drawframetalkAside(AsideX,AsideY,480,20,1000);
					}else{
						AsideX =0;
						drawframetalkAside(AsideX,AsideY,480,20,1000);
					}
				}
				
			}
			break;
		}
	}
	public void addEventV(short eventType,short para1,short para2,short para3,short para4,short para5){
		short temp[]=new short[6];
		temp[0]=eventType;
		temp[1]=para1;
		temp[2]=para2;
		temp[3]=para3;
		temp[4]=para4;
		temp[5]=para5;
		EventV.addElement(temp);
	}
	public void addEventTalk(String charA,short head){
		// The text's index in EventTalk is what the queued entry stores.
		short number=(short) EventTalk.size();
		EventTalk.addElement(charA);
		addEventV((short)0,head,number,(short)0,(short)0,(short)0);
		TalkTime=3;
	}
	public void addEventasideTalk(String charA){
		short number=(short) EventTalk.size();
		EventTalk.addElement(charA);
		addEventV((short)6,number,(short)0,(short)0,(short)0,(short)0);
	}
	public void addEventWait(short timeO){
		addEventV((short)8,timeO,(short)0,(short)0,(short)0,(short)0);
	}
	public void addEventRuntoXY(short roleNumber,short toX,short toY){
		addEventV((short)2,roleNumber,toX,toY,(short)0,(short)0);
		
	}
	int TalkTime;
public static byte RoleWeaponID=0;
	public byte gameMode=0;
	static int gameRank=0;
	Role MainRole;
	  Role GameEnemy[];
	int Jifen;
	int EnemyLen;
	public  boolean RoleIsDrive;
}
