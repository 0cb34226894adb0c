package com.velrimex.bcgamk.mm;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import java.io.IOException;
import java.lang.reflect.Array;

/**
 * Draws and steps the story, transition, rank-select and menu screens, one frame per call, all
 * placed relative to Map.setOffX/setOffY.
 */
public final class GCanvas extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, GestureDetector.OnGestureListener
{
	Map map;
	/**文字已显示完*/static boolean canPass;

	static byte gameStatus=-4;
	
    public static String[] textContent;
	/**键盘*/static boolean keyPressed;
	/**键盘键值*/static int keyCode;
	/**	用于文字滚动*/static int textIndex;
	/**常用*/static int index = 0;
	/**	系统时间片,用于计时*/static int gameTime=0;
    static int fin;  //文字滚动结束位置
	private boolean changeStartImg = false;
    private int startInfoPage=0;

    /**
     * One flag per rank slot. 1 lights the slot's dot green and 0 draws a lock over the slot's
     * picture.
     */
    public byte[] RankState = new byte[7];

	byte fangkuaiguoduIndex;  //方块过渡进度

    boolean changeRankToMenu;//换层或到主界面
	//游戏内容
	Engine engine;
    Role gameRole;

    public void DrawPassGame(Canvas g,Paint p) {
        drawCleanScreen(g, 0xff000000, p);
        //-----------
        if (index < 70) {
            if (index > 1) {
                Tools.addObject((byte) 4, 20, "从此以后.......",
                        Map.setOffX + 240 - 80, Map.setOffY + 80 - 20, 0,
                        0xffffffff, 1);
            }
            if (index > 11) {
                Tools.addObject((byte) 4, 20,
                        "斯特鲁和美丽的赛丽亚",
                        Map.setOffX + 240 - 100, Map.setOffY + 80 - 20 + 40 + 5, 0,
                        0xffffffff, 1);
            }
            if (index > 21) {
                Tools.addObject((byte) 4, 20, "快乐的生活在一起。",
                        Map.setOffX + 240 - 80, Map.setOffY + 80 + 40 + 10, 0,
                        0xffffffff, 1);
            }
            if (index > 41) {
                Tools.addObject((byte) 4, 20, "总觉得忘记了点什么",
                        Map.setOffX + 240 - 80, Map.setOffY + 80 + 60 + 15, 0,
                        0xffffffff, 1);
            }
        } else {
            if (index > 45) {
                Tools.addObject((byte) 4, 20, "恭喜通关！欢迎继续",
                        Map.setOffX + 240 - 80, Map.setOffY + 140, 0, 0xffffffff,
                        1);
                Tools.addObject((byte) 4, 20, "挑战无尽关卡！",
                        Map.setOffX + 240 - 60, Map.setOffY + 170, 0, 0xffffffff,
                        1);
                Tools.addObject((byte) 4, 20,
                        "更高难度！尽显雄风！", Map.setOffX + 240 - 100,
                        Map.setOffY + 200, 0, 0xffffffff, 1);
                DrawKeyInfo(0, 1, -1, 1);
            }
        }

        index++;
        // Clamped so the final text stays on screen without index growing further.
        if (index >= 100) {
            index = 100;
        }
    }

    public void drawPassEffect(Canvas g,Paint p)  throws IOException
    {
		// Each cell is 30 px with a black square centred in it that grows 4 px per frame. By step
		// 8 the square is 32 px, so the 11 x 17 grid covers the whole screen.
		if (fangkuaiguoduIndex <= 8) {
			int SIDE = 15;
			int size = SIDE * 2;
			engine.DrawGame(g, p);
			for (int i = 0; i < 320 / size + 1; i++) {
				for (int j = 0; j < 480 / size + 1; j++) {
					Tools.addObject(
							(byte) 1,
							Map.setOffX + j * size + size / 2 - fangkuaiguoduIndex * 2,// 左上角坐标
							Map.setOffY + i * size + size / 2 - fangkuaiguoduIndex * 2,
							fangkuaiguoduIndex * 4,// 大小
							fangkuaiguoduIndex * 4, true, 0, 0xff000000, 9999);
				}
			}
		} else {
			Map.setOff(0, 0);
			if (Engine.gameRank == 1 && engine.eventIndex == 32)
			{
				engine.gameMode = 0;
				gameRole.InitEnemy(Engine.gameRank);
                setST((byte)19);
				gameRole.x = map.InitRoleXY[0];
				gameRole.y = map.InitRoleXY[1];
                Effect.EffectV.removeAllElements();
			} else if (Engine.gameRank == 61)
			{
				engine.freeGameData();
                setST((byte)32);
				// The endless slot is marked before writeDB so the saved state includes it.
				RankState[6] = 1;
				// Rank 61 is stepped back to 60.
				Engine.gameRank=60;
				writeDB();
			} else if (Engine.gameRank == 6 || Engine.gameRank == 13
					|| Engine.gameRank == 22 || Engine.gameRank == 33
					|| Engine.gameRank == 46) {
                setST((byte)31);
				// These ranks map to rankName slots 1..5 for DrawChangeRank, which reads index.
				if (Engine.gameRank == 6) {
					index = 1;
				}
				if (Engine.gameRank == 13) {
					index = 2;
				}
				if (Engine.gameRank == 22) {
					index = 3;
				}
				if (Engine.gameRank == 33) {
					index = 4;
				}
				if (Engine.gameRank == 46) {
					index = 5;
				}
			} else {
                setST((byte)14);
			}
		}
		fangkuaiguoduIndex++;
    }

    public void DrawChangeRank(Canvas g, Paint p) {
        String rankName[] = new String[7];
        end:
        {
            rankName[0] = "马勒戈壁";
            rankName[1] = "楼兰古城";
            rankName[2] = "楼兰密室";
            rankName[3] = "楼兰古城外围";
            rankName[4] = "马勒戈壁中部";
            rankName[5] = "戈壁密室";
            rankName[6] = "无尽关卡";
        }
        String rankInfo[][] = new String[7][3];
        end2:
        {
            rankInfo[0][0] = "曾经的乐园，已";
            rankInfo[0][1] = "被天火灼成荒漠。";

            rankInfo[1][0] = "阿拉德文明的发";
            rankInfo[1][1] = "源地，已成废墟。";

            rankInfo[2][0] = "收藏着德玛西亚";
            rankInfo[2][1] = "的神秘遗产。";

            rankInfo[3][0] = "楼兰古城的集市";
            rankInfo[3][1] = "点。";


            rankInfo[4][0] = "马勒戈壁大沙漠";
            rankInfo[4][1] = "的中心地带。";

            rankInfo[5][0] = "被黄沙深埋一千";
            rankInfo[5][1] = "多年的神秘密室。";

            rankInfo[6][0] = "无穷的怪物，等";
            rankInfo[6][1] = "你去征服。";
        }


        drawCleanScreen(g, 0xff000000, p);
        DrawSystemBg();
        Tools.addObject((byte) 4,
                20, rankName[index], Map.setOffX + (480 - rankName[index].length() * 20) / 2, Map.setOffY + 80 + 20, 0, 0xffc6f039, 3);
        // index must be 0..6, or the rankName and rankInfo lookups throw.
        switch (index) {
            case 0:
            case 4:
                Tools.addObject(168, Map.setOffX + 240, Map.setOffY + 160 - 54, 3, (byte) 0, 1);
                break;
            case 1:
            case 3:
                Tools.addObject(167, Map.setOffX + 240, Map.setOffY + 160 - 54, 3, (byte) 0, 1);
                break;
            case 2:
            case 5:
                Tools.addObject(169, Map.setOffX + 240, Map.setOffY + 160 - 54, 3, (byte) 0, 1);
                break;
            case 6:
                // The endless slot cycles pictures 167..169, changing every 3 ticks.
                Tools.addObject(167 + gameTime / 3 % 3, Map.setOffX + 240, Map.setOffY + 160 - 54, 3, (byte) 0, 1);
                break;
        }
        if (RankState[index] == 0) {
            Tools.addObject(142, Map.setOffX + 239, Map.setOffY + 154, 4, (byte) 0,2);
        }
        //切换
        Tools.addObject(203, Map.setOffX + 240 - 92, Map.setOffY + 137, 0, (byte) 1, 2);
        Tools.addObject(203, Map.setOffX + 240 + 63, Map.setOffY + 137, 0, (byte) 0, 2);
        for (int i = 0; i < 7; i++) {
            if (i == 6) {
                // The endless slot's dot blinks every tick whatever its state.
                Tools.addObject((byte) 1, Map.setOffX + 192 + i * 15, Map.setOffY + 204 + 1, 10, 10, true, 0, gameTime % 2 == 0 ? 0xffff00ff : 0xff770077, 3);
            } else {
                Tools.addObject((byte) 1, Map.setOffX + 192 + i * 15, Map.setOffY + 204 + 1, 10, 10, true, 0, RankState[i] == 1 ? 0xff00ff00 : 0xff000000, 3);
            }
        }
        // A 13 px outline 2 px up and left of the 10 px dot frames the current slot.
        Tools.addObject((byte) 1, Map.setOffX + 192 + index * 15 - 2, Map.setOffY + 204 + 1 - 2, 13, 13, false, 0, 0xffff0000, 3);


        Tools.addObject((byte) 4,
                20, rankInfo[index][0], Map.setOffX + (480 - rankInfo[index][0].length() * 20) / 2, Map.setOffY + 160 + 78 + 1, 0, 0xffc6f039, 3);
        Tools.addObject((byte) 4,
                20, rankInfo[index][1], Map.setOffX + (480 - rankInfo[index][1].length() * 20) / 2, Map.setOffY + 160 + 80 + 20 + 1, 0, 0xffc6f039, 3);
        // The prompt is hidden one tick in three, and drawing it twice 1 px apart gives a shadow.
        if (gameTime % 3 != 0) {
            Tools.addObject((byte) 4, 20, "点击确认进入！", Map.setOffX + 480 - 140, Map.setOffY + 160 + 140, 0, 0xff000000, 1000);
            Tools.addObject((byte) 4, 20, "点击确认进入！", Map.setOffX + 480 - 140 - 1, Map.setOffY + 160 + 139, 0, 0xffffff00, 1000);
        }
        drawYesOrNo(true, false);
        if (changeRankToMenu) {
            drawYesOrNo(false, true);
        }
    }
    public void DrawMidMenu(Canvas g, Paint p) {
        int[] menuIndex = new int[5];
        // Slot 0 stays 0. Each entry picks a 14 px strip of image 204.
        menuIndex[1] = 1;
        menuIndex[2] = 2;
        menuIndex[3] = 3;
        menuIndex[4] = 4;
        byte len = 5;

        drawCleanScreen(g, 0xff000000, p);
        Tools.addObject(5, Map.setOffX, Map.setOffY, 0, (byte) 0, 0);
        for (int i = 0; i < len; i++) {

            if (index == i) {
                // 4 - gameTime % 2 swings the arrows by 1 px each tick.
                Tools.addObject(203, Map.setOffX + 240 - 84 - 27+(4-gameTime%2), Map.setOffY + 75 + i * 45 + 2, 0, (byte) 0, 1);	//索引
                Tools.addObject(203, Map.setOffX + 240 + 84 + 27-(4-gameTime%2), Map.setOffY + 75 + i * 45 + 2, 6, (byte) 1, 1);	//索引
                Tools.addObject(13, Map.setOffX + 240, Map.setOffY + 75 + i * 45 + 16, 0, 0, 129, 33, 4, (byte) 0, 1);
            } else {
                Tools.addObject(13, Map.setOffX + 240, Map.setOffY + 75 + i * 45 + 16, 0, 33, 129, 34, 4, (byte) 0, 1);
            }
            Tools.addObject(204, Map.setOffX + 240, Map.setOffY + 75 + i * 45 + 16, 0, menuIndex[i] * 14, 77, 14, 4, (byte) 0, 1);
        }
        drawYesOrNo(true,true);
    }
    
  //开场遮挡条逐条收起的动画-----------------------------------------------
    public byte drawFrashScreen(int openIndex)
    {
        byte i = 1;
        byte side=15;
        byte speed=1;
        // 480 / 15 + 1 = 33 strips. The animation runs while openIndex <= 15 + 33 = 48.
        byte hyp = (byte) (480/side + 1);
        if (openIndex <= side/speed + hyp)
        {
            for (int k = 0; k <hyp; k++) {
                // Strip k starts moving on frame k, sliding right 1 px a frame while its width
                // drops from 12 to 0. The last strip is gone by frame 44.
                if(openIndex>=k)
                	Tools.addObject((byte)1,Map.setOffX+((openIndex-k)*speed)+k*side,Map.setOffY,Math.max(0,12-((openIndex-k)*speed)), 320, true,0,0xff000000,9999);	
                else 
                	Tools.addObject((byte)1,Map.setOffX+k*side,Map.setOffY,side, 320, true,0,0xff000000,9999);
            }
            return 0;//动画进程
        }
        return i;//结束
    }
    
  //开始游戏时的开场动画
    public void DrawStartEff(Canvas g, Paint p)throws IOException {

        // Re-applied every frame while the opening plays.
        if(Engine.gameRank==1&&engine.gameMode==2){
            Map.setOff(340,0);
            engine.RoleIsDrive=true;
        }
    	
    	engine.RunGame(g);
    	engine.DrawGame(g, p);
        if (drawFrashScreen(index)==1)
        {
        	gameStatus=7;
        }
        // Every value falls to default, so index advances one frame per call and must start at 0.
        switch(index)
        {
        	default:index++;
        }
    }
    
    
    //文字框
	private void drawStartTextArea(int x,int y,int layer) 
	{
		if(textContent!=null)
		{
			int len=textContent.length;
			// These black bands mask text that scrolls above or below the window.
			Tools.addObject((byte)1,x, 0, 480, 120+y, true,0,0xff000000,layer+1);
			Tools.addObject((byte)1,x+50, 200+y, 300, 120-y, true,0,0xff000000,layer+1);
			int startX = 0;
			if(len==1)
			{
				// One line is centred. Longer text is split into 10-character lines (200 px),
				// starting at x = 140.
				startX=240-textContent[0].length()*20/2;
			}
			else
				startX=240-200/2;
			for (int i = 0; i < textContent.length; i++) {
				Tools.addObject((byte) 4, 20,
						textContent[i], x+startX,220+y+ i * 23-textIndex*2, 0, 0xffffffff,
						layer);
			}
			
			// fin = lines * 23 / 2 and text rises 2 px a tick, so it has scrolled its full height
			// at fin. For example, 8 lines give fin 92 and 184 px.
			textIndex++;
			if(textIndex>=fin){
				canPass=true;
			}
			if (textIndex >= fin+40-5) { // 文字完全渐出
				// The last page starts the game and returns before changeStartImg is set.
				if(startInfoPage==3){
					index = 0; // 开始游戏
                    setST((byte)19);
                    engine.EventCtrl=true;
                    engine.freeframetalk();
					return;
				}
				changeStartImg=true;
			}
			// Wraps to 0 so DrawStartInfo reloads the current page.
			if(textIndex>fin+40){
				textIndex=0;
			}
		}
		
		// 跳过 提示
		Tools.addObject((byte) 1, x, 320+ y-30, 480, 30, false, 0,0xff000000, layer);//跳过栏边框
		Tools.addObject((byte) 4, 20, "跳过", 2 + x, y + 320
				- 20, 0, 0xffffffff, layer);
		// 跳过
		if (keyPressed && keyCode == -7) {
			textIndex++;
		}	
	}
    
    
  //开始剧情介绍=========================
    public void DrawStartInfo(Canvas g, Paint p) {
        // textIndex 0 is the signal to (re)build the lines for the current page.
        if(textIndex==0)//文字没初始化
    	{
        	textContent= new String[] { 
        			"生存在完美大陆阿拉德的人类和精灵，用诸神赋予的智慧，创造了被众多异界生命钦羡的阿拉德文明。他们拥有一种叫“生命之水”的物体，可使获得者拥有无限的生命。",
        			"魔族使徒“暴龙王”巴卡尔为抢夺生命之水，率领其手下的龙人和以赫尔德为中心的魔族使徒们展开了被称为“龙之战争”的魔族大战！战败的巴卡尔通过寂静城逃向了天界，并堵死了魔界通往天界的所有道路。",
        			"千年后，一场突如其来的异变，让原本归于平静的阿拉德大陆再次卷入血雨腥风之中……",
        			"事到如今，唯有你才能为这混乱的世界找到一个解救之道！成为对抗邪恶力量的神谕之人!"};
        	// If a page change is pending, the next page is loaded instead.
        	textContent=Tools.changeString(textContent[startInfoPage+(changeStartImg?1:0)],10);
        	fin=textContent.length*23/2;
    	}
    
    	//正文
        drawCleanScreen(g,0xff000000,p);
        drawStartTextArea(Map.setOffX,Map.setOffY,1);
        int offX=0;
        int cls[]=new int[5];
        cls[1]=0x44000000;
        cls[2]=0x88000000;
        cls[3]=0xcc000000;
        cls[4]=0xff000000;
        if(changeStartImg){
            // index 0..4 darkens the picture in steps up to opaque black. After 6 frames the page
            // switches.
            Tools.addMask(Map.setOffX, Map.setOffY + 20, 480, Tools.getImage(163 + startInfoPage).getHeight(), cls[Math.min(index, 4)], 2);
            if(++index>5){
                changeStartImg=false;
                startInfoPage=(startInfoPage+1)%4;
                // Set to 5, not 0, so the reload check does not rebuild the page on the next
                // frame.
                textIndex=5;
                textContent= new String[] {"生存在完美大陆阿拉德的人类和精灵，用诸神赋予的智慧，创造了被众多异界生命钦羡的阿拉德文明。他们拥有一种叫“生命之水”的物体，可使获得者拥有无限的生命。",
                        "魔族使徒“暴龙王”巴卡尔为抢夺生命之水，率领其手下的龙人和以赫尔德为中心的魔族使徒们展开了被称为“龙之战争”的魔族大战！战败的巴卡尔通过寂静城逃向了天界，并堵死了魔界通往天界的所有道路。",
                        "千年后，一场突如其来的异变，让原本归于平静的阿拉德大陆再次卷入血雨腥风之中……",
                        "事到如今，唯有你才能为这混乱的世界找到一个解救之道！成为对抗邪恶力量的神谕之人!"};
                textContent=Tools.changeString(textContent[startInfoPage+(changeStartImg ?1:0)],10);
                fin=textContent.length*23/2;
            }
        }
        else{
            Tools.addMask(Map.setOffX, Map.setOffY + 20, 480, Tools.getImage(163 + startInfoPage).getHeight(), cls[Math.min(index, 4)], 2);
            if(index>0)index--;
        }
        Tools.addObject(163+startInfoPage,Map.setOffX+240+offX,Map.setOffY+20,3,(byte)0,2);//剧情图片
    }
}
