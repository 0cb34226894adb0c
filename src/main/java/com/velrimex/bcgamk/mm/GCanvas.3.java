package com.velrimex.bcgamk.mm;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

public final class GCanvas extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener,
		GestureDetector.OnGestureListener {
	
	
	static byte gameStatus=-4;
	static byte lastStatus=-4;


	int charIndex1, charIndex2, charIndex3, charIndex4, charIndex5, charIndex6,
			charIndex7, charIndex8;

	
	static int index=0;
	static int gameTime=0;
	byte propIndex;
	Role gameRole;

		Engine engine;
	public void DrawBuyChe(Canvas g, Paint p) {
		byte imginfo[] = { 53, 57, 53 };
		if(lastStatus==7){
		engine.DrawGame(g,p);
		if(Message.PAY3){
			// Bright on two frames out of three and dim on the third, so the hint blinks.
			if(gameTime%3 !=0){
			Tools.addObject((byte)4,20, "点击确定装备", Map.setOffX+240-60, Map.setOffY+320-1-20, 0, 0xff00ffff, 3000);
			}else{
				Tools.addObject((byte)4,20, "点击确定装备", Map.setOffX+240-60, Map.setOffY+320-1-20, 0, 0xff007777, 3000);
				
			}
		}
		}
		else {
			// Outside the in-game case, the shop tab and its third item are forced. The index++
			// below leaves index at 4, and DrawPropMenu pins it back to 3 on the next frame.
			index=3;
	        propIndex=2;
			DrawPropMenu(g,p);
		}
		Tools.addObject((byte)1, Map.setOffX, Map.setOffY+320-90, 480, 90, true, 0, 0xff0058b8,2000);
		// Inset 2 px at the sides and 3 px at the top inside the blue box, leaving a blue border.
		Tools.addObject((byte)1, Map.setOffX+2, Map.setOffY+320-87, 480-4, 86, true, 0, 0xff080808,2000);
		if(Message.PAY3){
		String str1="一辆好的座驾，可以体现男儿豪情！超爽的攻击让你体验秒杀的快感！";
		// Loops over 30 frames, so the value passed goes 0, 1, 2 and then restarts; the longer
		// text below loops over 70 frames, giving 0..4.
		if (charIndex7 < 30) {
			Tools.DrawString_GB(str1, Map.setOffX+240-220, Map.setOffY+320-86+20, 480-40, 70, charIndex7 / 14, 0x000000, 0xffc6f039,2001);
			charIndex7++;
		} else
			charIndex7 = 0;
		}else{
			String str1="一辆好的座驾，可以体现男儿豪情！超爽的攻击让你体验秒杀的快感！快去购买战车吧！";
			if (charIndex8 < 70) {
				Tools.DrawString_GB(str1, Map.setOffX+240-100, Map.setOffY+320-86+20, 480-40-240, 70, charIndex8 / 14, 0x000000, 0xffc6f039,2001);
				charIndex8++;
			} else
				charIndex8 = 0;
		}
		Tools.addObject((byte)4,20, "确定", Map.setOffX+2, Map.setOffY+320-1-20, 0, 0xffeeeeee, 2000);
		Tools.addObject((byte)4,20, "返回", Map.setOffX+480-2-40, Map.setOffY+320-1-20, 0, 0xffeeeeee, 2000);
		index++;
		if(index>100)
		index=100;
	}
	
	void drawImgChar(String test, int x, int y, int lev){
	}
	public void DrawPropMenu(Canvas g, Paint p){
		int[] NumData = new int[] { 7, 0, 7, 9, 14, 0, 7, 9, 21, 0, 7, 9, 28, 0, 7, 9,
				35, 0, 7, 9, 42, 0, 7, 9, 49, 0, 7, 9, 56, 0, 7, 9, 63, 0, 7, 9,
				70, 0, 7, 9 };
		drawCleanScreen(g, 0xff000000, p);
		DrawSystemBg();
		int i;
		String str;
		// Only tabs 0..3 exist, so a larger index is pinned to the last tab before the highlight
		// and the switch.
		if(index>3)
			index=3;
		for(i=0;i<4;i++){
			if(index==i){
				Tools.addObject(8,Map.setOffX+46+i*48, Map.setOffY+94-35, 0, (byte)0, 1);
			}else
				Tools.addObject(7,Map.setOffX+46+i*48, Map.setOffY+97-35, 0, (byte)0, 1);
			Tools.addObject(188, Map.setOffX+55+i*48, Map.setOffY+99-35, 0, i*15, 29, 15, 0, (byte)0, 2);
		}
		switch(index){
		case 0:
			Tools.addObject(191, Map.setOffX+60, Map.setOffY+128, 0, (byte)0, 1);
			// These counters restart from 0 whenever the first tab is shown.
			charIndex1 = 0; 
			charIndex2 = 0; 
			charIndex3 = 0; 
			charIndex4 = 0; 
			charIndex5 = 0; 
			charIndex6 = 0;
			Tools.addObject((byte)4,20, "格斗之王", Map.setOffX+170, Map.setOffY+112,0, 0xffffff00, 2);
			Tools.addObject((byte)4,20, "斯特鲁", Map.setOffX+170, Map.setOffY+135,0, 0xffffff00, 2);
			String strLvlup = "按确认键升级";
			String attrInfo[] = { "等级：", "积分：", "生命：", "怒气：", "攻击：", "暴击：" };
			for ( i = 0; i < 6; i++)
				Tools.addObject(205, Map.setOffX+170+i/3*(98-12), Map.setOffY+190+i%3*24, 0, i*14, 28, 14, 0, (byte)0, 2);
			Tools.drawnum(161, engine.MainRole.level, Map.setOffX+249, Map.setOffY+196, NumData, 0, 1, 6, 3);
			Tools.drawnum(161, engine.MainRole.maxrage, Map.setOffX+346, Map.setOffY+196, NumData, 0, 1, 6, 3);
			Tools.addObject(161, Map.setOffX+318, Map.setOffY+196, 0, 0, 7, 9, 0, (byte)0, 3);
			Tools.drawnum(161, engine.MainRole.rage, Map.setOffX+319, Map.setOffY+196, NumData, 0, 1, 6, 3);
			Tools.drawnum(161, engine.Jifen, Map.setOffX+249, Map.setOffY+220, NumData, 0, 1, 6, 3);
			// The attack shown includes the equipped weapon's bonus and is tripled while
			// Message.PAY5 is set.
			Tools.drawnum(161, (engine.MainRole.attackpow + Role.RoleDaoProp[Engine.RoleWeaponID][0])*(Message.PAY5?3:1), Map.setOffX+346, Map.setOffY+220, NumData, 0, 1, 6, 3);
			Tools.drawnum(161, engine.MainRole.hp, Map.setOffX+249, Map.setOffY+244, NumData, 0, 1, 6, 3);
			Tools.drawnum(161, engine.MainRole.baoji + Role.RoleDaoProp[Engine.RoleWeaponID][1], Map.setOffX+346, Map.setOffY+244, NumData, 0, 1, 6, 3);
			if(gameTime%3 == 0){
				drawImgChar(strLvlup, Map.setOffX+207, Map.setOffY+320-10, 3);
			}
			break;
		case 1:
			String strName[]=new String[4];
			String strDaoProp[]=new String[3];
			String strEquip = "按确认键装备";
			strName[0] = "复仇烈焰"; 
			strName[1] = "冰怒寒霜"; 
			strName[2] = "魔宗秘刃"; 
			strName[3] = "毁灭之刃";
			strDaoProp[0] =  "攻击:"+Role.RoleDaoProp[propIndex][0];
			strDaoProp[1] =  "暴击:"+Role.RoleDaoProp[propIndex][1];
			// Weapon 0 has no durability limit; the others show current durability over their
			// maximum.
			if(propIndex==0){
				strDaoProp[2] = "耐久:无限";
			}else{
				strDaoProp[2] =  "耐久:"+Role.DaoNaiJiu[propIndex]+"/"+Role.RoleDaoProp[propIndex][2];
			}
			for(i=0;i<4;i++){
				if(propIndex==i){
					Tools.addObject(197, Map.setOffX+60, Map.setOffY+97+i*44, 0, 0, 100, 27, 0, (byte)0, 3);
					int dy = 20;
					switch(i){
					case 0:
						Tools.addObject(190, Map.setOffX+170, Map.setOffY+80+dy, 0, (byte)0, 2);
						break;
					case 1:
						Tools.addObject(194, Map.setOffX+170, Map.setOffY+80+dy, 0, (byte)0, 2);
						break;
					case 2:
						Tools.addObject(195, Map.setOffX+170, Map.setOffY+80+dy, 0, (byte)0, 2);
						break;
					case 3:
						Tools.addObject(196, Map.setOffX+170, Map.setOffY+80+dy, 0, (byte)0, 2);
						break;
					}
				}else{
					Tools.addObject(197, Map.setOffX+60, Map.setOffY+97+i*44, 0, 27, 100, 27, 0, (byte)0, 3);
				}
				int color = 0xffc6f039;
				if(Engine.RoleWeaponID==i){
					// equipped weapon gets a dark shadow under its name
					Tools.addObject((byte)4,20, strName[i], Map.setOffX+60+10, Map.setOffY+97+2+i*44+20, 0, 0xff000000, 3);
					Tools.addObject((byte)4,20, strName[i], Map.setOffX+60+10, Map.setOffY+97+1+i*44+20, 0, color, 3);
				}else{
					Tools.addObject((byte)4,20, strName[i], Map.setOffX+60+10, Map.setOffY+97+1+i*44+20, 0, color, 3);
				}
			}
			if(gameTime%3 == 0){
				drawImgChar(strEquip, Map.setOffX+207, Map.setOffY+320-10, 3);
			}
			Tools.addObject((byte)4,20, strDaoProp[0], Map.setOffX+240, Map.setOffY+110,0, 0xffec0808, 2);
			Tools.addObject((byte)4,20, strDaoProp[1], Map.setOffX+240, Map.setOffY+110+20,0, 0xffec0808, 2);
			switch(propIndex){
			case 0:
				str = "烈焰王子所锻造的武器！吸吮了敌人的鲜血之后便有了烈焰的花纹。";
				break;
			case 1:
				str = "古老的冰龙被赶到世界之角后，用尽所有的力量打造出这把威力极大的武器。";
				break;
			case 2:
				str = "神秘的魔宗在九幽之地锻造的禁忌魔器，企图用它血染大地。";
				break;
			case 3:
				str = "神亲自打造的毁灭之刃，任何灵魂在面对它的时候都会颤抖！";
				break;
			default:
				str = "";
				break;
			}
			int len = str.length();
			if(len>0){
				for(i=0;i<len;i++){
					if((i%13)==0){
						// Wraps the description at 13 characters per row, 23 px apart; the end
						// index is clamped to len, so a 30-character text gives rows starting at
						// 0, 13 and 26, the last holding 4 characters.
						Tools.addObject((byte)4,20, str.substring(i,(i+13>len?len:i+13)), Map.setOffX+180-14, Map.setOffY+180+(i/13)*23, 0, 0xffc6f039, 2);
					}
				}
			}
			break;
		case 2:
			strEquip = "按确认键装备";
			byte[] carFrame = new byte[]{0,1,2,1};
			byte[] carOffX = new byte[]{0,-6,-19,-6};
			byte[] carOffY = new byte[]{51,51,51,51};
			int dx = -57;
			int dy = -20;
			Tools.addObject(11, Map.setOffX+240-72, Map.setOffY+100,0,(byte)0,2000);
			Tools.addObject(11, Map.setOffX+240+72, Map.setOffY+100,6,(byte)1,2000);
			// gameTime%4 steps through frames 0,1,2,1, so the animation swings back and forth;
			// carOffX shifts each frame to match, and carOffY is the same for all four.
			Tools.DrawFrame_B_JAVA(114, gameRole.DfqMotoFrame, gameRole.DfqMotoClip,
					(short)(Map.setOffX+70+178+carOffX[gameTime%4]+dx),
					(short)(Map.setOffY+182-carOffY[gameTime%4]+dy), carFrame[gameTime%4], 0, 2001);
			Tools.addObject(172, Map.setOffX+80+178+dx, Map.setOffY+174+dy, 0, 0, 27, 11, 0, (byte)0, 2001);
			Tools.addObject(172, Map.setOffX+80+27+178+dx, Map.setOffY+174+dy, 9, 0, 18, 11, 0, (byte)0, 2001);
			Tools.addObject(172, Map.setOffX+80+27+18+178+dx, Map.setOffY+174+dy, 9, 0, 18, 11, 0, (byte)0, 2001);
			Tools.addObject(172, Map.setOffX+80+27+18*2+178+dx, Map.setOffY+174+dy, 15, 0, 22, 11, 0, (byte)0, 2001);
			str = "一辆好的座驾，可以体现男儿豪情！超爽的攻击让你体验秒杀的快感！";
			len = str.length();
			if(len>0){
				for(i=0;i<len;i++){
					if((i%18)==0){
						// The same wrapping as the weapon text, but 18 characters per row.
						Tools.addObject((byte)4,20, str.substring(i,(i+18>len?len:i+18)), Map.setOffX+60, Map.setOffY+215+(i/18)*23, 0, 0xffc6f039, 2001);
					}
				}
			}
			if(gameTime%3 == 0){
				drawImgChar(strEquip, Map.setOffX+207, Map.setOffY+320-10, 3);
			}
			break;
		case 3:
			// point and imgindex hold eight entries, so any out-of-range selection falls back to
			// the first item.
			if(propIndex<0||propIndex>7)
				propIndex = 0;
			String strBuy = "按确认键购买道具";
			String point[] = new String[8];
			byte imgindex[] = new byte[8];
			point[0] = "关键时刻，血量不够，如何击杀BOSS，救命礼包帮你轻松击杀BOSS。";
			point[1] = "神器！超炫的造型！超强的攻击！超高的暴击！一劳永逸，通关必备！";
			point[2] = "武器钝了怎么有效杀伤敌人，赶紧修复耐久，让神器更锋利。";
			point[3] = "一辆好的座驾，可以体现男儿豪情！超爽的攻击让你体验秒杀的快感！";
			point[4] = "超快的恢复速度，从此以后必杀无限放！５倍的恢复速度，让你想放就放！";
			point[5] = "没有攻击力如何保护你女人？最好的防御就是反击！瞬间三倍攻击，秒杀不是问题！";
			point[6] = "升级慢？压力大？双倍经验让你获得的经验加倍，等级提升飞快！";
			point[7] = "快速升级有木有！直接连升５级，实力暴涨，还在等什么？";
			imgindex[0] = 7;
			imgindex[1] = 0;
			imgindex[2] = 1;
			imgindex[3] = 2;
			imgindex[4] = 3;
			imgindex[5] = 4;
			imgindex[6] = 5;
			imgindex[7] = 6;
			for(i=0;i<8;i++){
				if(propIndex==i)
					Tools.addObject(197, Map.setOffX+67+i%3*123, Map.setOffY+95+i/3*32, 0, 0, 100, 27, 0, (byte)0, 1);
				else 
					Tools.addObject(197, Map.setOffX+67+i%3*123, Map.setOffY+95+i/3*32, 0, 27, 100, 27, 0, (byte)0, 1);
				Tools.addObject(54, Map.setOffX+87+i%3*123, Map.setOffY+101+i/3*32, 0, imgindex[i]*15, 61, 15, 0, (byte)0, 2);
			}
			// propIndex is kept in 0..7 by the check at the top of this case, so point[propIndex]
			// stays inside the eight-entry arrays.
			len = (short) point[propIndex].length();
			if(gameTime%3 == 0){
				drawImgChar(strBuy, Map.setOffX+196, Map.setOffY+320-10, 3);
				}
			for(i=0;i<len;i++){
				if((i%18)==0){
					str = point[propIndex].substring(i,(i+18>len?len:i+18));
					Tools.addObject((byte)4,20, str, Map.setOffX+60, Map.setOffY+232-15+(i/18)*23, 0, 0xffc6f039, 2);
				}
			}
			

			break;
		}
		// The two buttons are drawn only in game status 28.
		if(gameStatus==28){
			drawButton(0, Map.setOffX+3, Map.setOffY+320-35, 1);
			drawButton(1, Map.setOffX+480-76, Map.setOffY+320-35, 1);
		}
	}
}
