package com.velrimex.bcgamk.mm;
import java.util.Vector;

/**
 * Holds the scene state for the current rank and advances it through EventRun. gameRank and
 * RoleWeaponID are static, so every Engine shares them, and changing gameRank switches which scene
 * table the next call reads.
 */
public final class Engine {
	GCanvas canvas;
	public static byte RoleWeaponID;
	public byte gameMode=0;
	static int gameRank=0;
	/**
	 * Starts empty so loops over driveRole do nothing until roles are added. Step 19 of rank 1
	 * resets it to empty again, together with driveRoleArray.
	 */
	Role[] driveRole=new Role[0];
	/**
	 * Fourteen slots. The scenes in this method only ever write slot 4.
	 */
	public byte[] keyLockStatus=new byte[14];
	/**
	 * face and NvZhuProp each hold three values. The scenes here read and write only indices 0 to
	 * 2.
	 */
	public short[] face=new short[3];
	public short[] NvZhuProp=new short[3];
	Role MainRole;
	Role[] GameEnemy;
	public boolean EventCtrl;
	public boolean canCombo;
	public short eventIndex=0;
	public short index;
	public boolean RoleIsDrive;
	Vector driveRoleArray=new Vector();
	public boolean isEvent;
	public byte showAttackKey;
	public byte showKeyTime;
	public byte comBoSuccess;
	public byte ShowKeyDir;

	// Advances the scripted scene of the current rank by one step.
	// A step that returns early keeps isEvent and index as they are.
	public void EventRun() {
		// Only steps that assign eventIndex here actually move it. A step that just calls
		// addEventTalk, addEventWait or LockKey leaves eventIndex unchanged in this method. A rank
		// without a case, or a step number without a case, falls through to the reset at the end.
		switch (gameRank) {

		case 0:
			switch (eventIndex) {
			case 0:
				EventCtrl=true;
				GameEnemy[0].x=440;
				GameEnemy[0].y=215;
				GameEnemy[0].isLeft=0;
				GameEnemy[0].state=1;
				GameEnemy[0].hp=GameEnemy[0].maxhp=130;
				GameEnemy[1].x=450;
				GameEnemy[1].y=240;
				GameEnemy[1].isLeft=0;
				GameEnemy[1].state=1;
				GameEnemy[1].hp=GameEnemy[1].maxhp=130;
				GameEnemy[2].x=600;
				GameEnemy[2].y=240;
				GameEnemy[2].isLeft=1;
				GameEnemy[2].state=1;
				GameEnemy[2].hp=GameEnemy[2].maxhp=130;
				GameEnemy[3].x=600;
				GameEnemy[3].y=215;
				GameEnemy[3].isLeft=1;
				GameEnemy[3].state=1;
				GameEnemy[3].hp=GameEnemy[3].maxhp=130;
				addEventWait((short)1);
				break;
			case 1:
				EventCtrl=true;
				addEventTalk("\u60f3\u4e0d\u5230\u8fd9\u8352\u5e9f\u7684\u6751\u5b50\u91cc\uff0c\u5c45\u7136\u8fd8\u85cf\u6709\u5973\u4eba\uff01",(short) 10);
				break;
			case 2:
				EventCtrl=true;
				addEventTalk("\u4f60\u4eec\u60f3\u5e72\u561b\uff01\u4f60\u4eec\u518d\u9760\u8fd1\uff0c\u6211\u53ef\u8981\u53eb\u4e86\u2026\u2026",(short) 9);
				break;
			case 3:
				EventCtrl=true;
				addEventTalk("\u5582\uff01\u7b49\u7b49\u2026\u2026\u8001\u5927\u8bf4\u4e86\uff0c\u505a\u4e3a\u66b4\u9f99\u519b\u56e2\u7684\u55bd\u5570\u3002",(short) 11);
				break;
			case 4:
				EventCtrl=true;
				addEventTalk("\u4e00\u5b9a\u8981\u505a\u4e00\u4e2a\u9ad8\u5c1a\u7684\u55bd\u5570\uff0c\u4e00\u4e2a\u7eaf\u7cb9\u7684\u55bd\u5570\uff0c\u4e00\u4e2a\u6709\u9053\u5fb7\u7684\u55bd\u5570\uff0c\u4e00\u4e2a\u8131\u79bb\u4e86\u4f4e\u7ea7\u8da3\u5473\u7684\u55bd\u5570\uff0c\u4e00\u4e2a\u6709\u76ca\u4e8e\u519b\u56e2\u7684\u55bd\u5570\uff01",(short) 11);
				for (int i = 0; i < 4; i++) {
					// Enemies 0 and 1 get Xmove 8 and enemies 2 and 3 get -8, so the two pairs
					// move in opposite directions.
					GameEnemy[i].Xmove=(short) (i<2?8:-8);
				}
				break;
			case 5:
				EventCtrl=true;
				addEventTalk("\u563f\u563f\uff01\u6211\u8981\u5973\u4eba\uff01",(short) 10);
				break;
			case 6:
				EventCtrl=true;
				addEventTalk("\u2026\u2026\u592a\u6ca1\u8ffd\u6c42\u4e86\uff01",(short) 11);
				break;
			case 7:
				{
				EventCtrl=true;
				int[] posX={480,490,560,560};
				boolean allStop=true;
				for (int i = 0; i < 4; i++) {
					// An enemy right of NvZhuProp[0] counts as isLeft. posX holds each enemy's own
					// stop column, and an enemy keeps walking until it reaches its entry. allStop
					// stays true only when no enemy is still short of its column. Until then the
					// step returns and repeats.
					boolean isLeft=GameEnemy[i].x>NvZhuProp[0]?true:false;
					if (!isLeft&&GameEnemy[i].x<posX[i]&&GameEnemy[i].state!=2) {
						GameEnemy[i].state=2;
						GameEnemy[i].roleMove(8, 0);
						allStop=false;
					}else GameEnemy[i].SetRoleState((byte)1);
					if (isLeft&&GameEnemy[i].x>posX[i]&&GameEnemy[i].state!=2) {
						GameEnemy[i].state=2;
						allStop=false;
					}else GameEnemy[i].SetRoleState((byte)1);
				}
				if (allStop) {
					addEventWait((short)1);
					break;
				}
				return;
				}
			case 8:
				EventCtrl=true;
				addEventTalk("\u8be5\u6b7b\u7684\uff0c\u65af\u7279\u9c81\u4f60\u4e2a\u6df7\u7403\u518d\u4e0d\u51fa\u6765\uff0c\u665a\u4e0a\u4f60\u5c31\u7b49\u7740\u7761\u6c99\u53d1\u5427\uff01",(short) 9);
				break;
			case 9:
				EventCtrl=true;
				MainRole.x=300;
				addEventTalk("\u54a6\uff1f\u8fd9\u6740\u6c14\u2026\u2026\u6211\u9884\u611f\u6211\u8981\u5012\u9709\u4e86\uff01",(short) 10);
				break;
			case 10:
				GameEnemy[1].isLeft=1;
				addEventWait((short)10);
				break;
			case 11:
				EventCtrl=true;
				addEventTalk("\u9884\u611f\u4f60\u59b9\u554a\uff01\u5c31\u5728\u6211\u4eec\u80cc\u540e\uff01",(short) 11);
				break;
			case 12:
				EventCtrl=true;
				Map.followMainRoll=true;
				addEventWait((short)20);
				break;
			case 13:
				EventCtrl=true;
				addEventRuntoXY((short)0, (short)420, (short)245);
				break;
			case 14:
				EventCtrl=true;
				GameEnemy[0].isLeft=1;
				// Enemies 2 and 3 move down 8 per call until y reaches 255 and 277. Each walks
				// until its x is below enemy 1's, or enemy 0's, x plus 8.
				if (GameEnemy[2].y<255)GameEnemy[2].Ymove=8;
				else GameEnemy[2].Ymove=0;
				if (GameEnemy[3].y<277)GameEnemy[3].Ymove=8;
				else GameEnemy[3].Ymove=0;
				if (GameEnemy[2].x<GameEnemy[1].x+8) GameEnemy[2].SetRoleState((byte)1);
				else if (GameEnemy[2].state!=2) GameEnemy[2].SetRoleState((byte)2);
				if (GameEnemy[3].x<GameEnemy[0].x+8) GameEnemy[3].SetRoleState((byte)1);
				else if (GameEnemy[3].state!=2) GameEnemy[3].SetRoleState((byte)2);
				// Once both flanking enemies have closed in, the scene detours to 115. Steps 115
				// to 124 run and 124 sends it back to 15. Until both have arrived, the step
				// returns and repeats.
				if (GameEnemy[2].x<GameEnemy[1].x+8&&GameEnemy[3].x<GameEnemy[0].x+8) eventIndex=115;
				return;
			case 15:
				EventCtrl=true;
				addEventTalk("\u70b9\u51fb\u53f3\u4e0b\u65b9#B\u95ea\u70c1\u56fe\u6807#A\u662f\u653b\u51fb\u3002",(short) 0);
				break;
			case 16:
				EventCtrl=true;
				LockKey(53);
				break;
			case 17:
				EventCtrl=true;
				addEventTalk("\u8fde\u7eed\u70b9\u51fb\u53f3\u4e0b\u65b9#B\u95ea\u70c1\u56fe\u6807#A\u662f\u8fde\u51fb\u3002", (short)0);
				break;
			case 18:
				EventCtrl=true;
				LockKey(53);
				break;
			case 19:
				EventCtrl=true;
				LockKey(50);
				keyLockStatus[4]=1;
				addEventTalk("\u4f60\u5934\u4e0a\u7684\u56fe\u6807\u662f\u4ec0\u4e48\uff1f",(short) 9);
				break;
			case 20:
				EventCtrl=true;
				addEventTalk("\u8fd9\u662f\u81ea\u521b\u7684\u62db\u5f0f\uff01\u8fde\u7eed\u653b\u51fb\u4e09\u6b21\u518d\u70b9\u95ea\u70c1\u56fe\u6807\u5373\u53ef\u91ca\u653e\u653b\u51fb\u6280#B\u5e7b\u5f71\u62f3#A\uff01", (short)0);
				break;
			case 21:
				EventCtrl=true;
				eventIndex++;
				return;
			case 22:
				EventCtrl=true;
				canCombo=true;
				ShowKeyDir=0;
				break;
			case 23:
				// Waits, returning on every call, until MainRole is in state 1 with index above
				// zero.
				if (MainRole.state==1&&MainRole.index>0) {
					EventCtrl=true;
					addEventTalk("\u91cd\u51fb\u5b8c\u4e86\u540e\u6211\u7684\u5feb\u901f\u51fa\u5200\u8fd8\u80fd\u7ee7\u7eed\u653b\u51fb\u54e6\uff01", (short)0);
					break;
				}
				return;
			case 24:
				EventCtrl=true;
				LockKey(53);
				break;
			case 25:
				EventCtrl=true;
				LockKey(56);
				keyLockStatus[4]=1;
				addEventTalk("\u4f60\u5934\u4e0a\u7684\u56fe\u6807\u53c8\u662f\u4ec0\u4e48\uff1f",(short) 9);
				break;
			case 26:
				EventCtrl=true;
				addEventTalk("\u5e7b\u5f71\u62f3\u4e4b\u540e\u7ee7\u7eed\u8fde\u51fb\u4e09\u6b21\uff0c\u70b9\u51fb\u95ea\u70c1\u56fe\u6807\u5373\u53ef\u91ca\u653e\u6700\u5f3a\u62db\u5f0f#B\u706b\u7130\u65cb\u98ce\u817f#A\u3002", (short)0);
				break;
			case 27:
				EventCtrl=true;
				canCombo=true;
				ShowKeyDir=1;
				keyLockStatus[4]=0;
				break;
			case 28:
				MainRole.SetRoleState((byte)1);
				EventCtrl=true;
				addEventTalk("\u54c7\uff01\u4eb2\u7231\u7684\uff0c\u5e05\u5446\u4e86\uff01",(short) 9);
				break;
			case 29:
				eventIndex=29;
				EventCtrl=true;
				addEventTalk("\u90a3\u662f\u5f53\u7136\uff0c\u963f\u62c9\u5fb7\u5927\u9646\u4e0a\u6700\u5f3a\u7684\u683c\u6597\u4e4b\u738b\u5c31\u662f\u6211\u4e86\uff01", (short)0);
				break;
			case 30:
				EventCtrl=true;
				eventIndex++;
				return;
			case 31:
				{
				// Each row is {x from Map.setOffX, y, isLeft, hp and maxhp, Xmove, state}. Rows
				// 0-4 stand still with isLeft 0. Rows 5-9 have isLeft 1 and Xmove -8. With ten
				// rows, GameEnemy needs at least ten entries here, and thirteen by step 44, which
				// uses index 12.
				short[][] point={{260,190,0,330,0,0},{260,230,0,330,0,0},{260,270,0,330,0,0},
						{290,210,0,330,0,0},{290,250,0,330,0,0},
						{530,190,1,330,-8,2},{530,230,1,330,-8,2},{530,270,1,330,-8,2},
						{500,210,1,330,-8,2},{500,250,1,330,-8,2}
				};
				for (int i = 0; i <point.length; i++) {
					GameEnemy[i].x=Map.setOffX+point[i][0];
					GameEnemy[i].y=point[i][1];
					GameEnemy[i].isLeft=point[i][2];
					GameEnemy[i].nextIsLeft=point[i][2]==1?true:false;
					GameEnemy[i].Xmove=(short) point[i][4];
					GameEnemy[i].hp=GameEnemy[i].maxhp=point[i][3];
					GameEnemy[i].SetRoleState((byte) point[i][5]);
				}
				EventCtrl=true;
				eventIndex++;
				break;
				}
			case 32:
				EventCtrl=true;
				eventIndex++;
				return;
			case 33:
				EventCtrl=true;
				Role.DaoNaiJiu[1]=1;
				eventIndex++;
				return;
			case 34:
				EventCtrl=true;
				addEventTalk("\u505a\u4e3a\u683c\u6597\u4e4b\u738b\uff0c\u53c8\u600e\u4e48\u80fd\u5c11\u7684\u4e86\u6211\u8eab\u4efd\u7684\u8c61\u5f81\uff01\u51fa\u6765\u5427\uff0c#B\u6bc1\u706d\u4e4b\u5203#A\uff01",(short) 0);
				break;
			case 35:
				EventCtrl=true;
				LockKey(49);
				eventIndex++;
				break;
			case 36:
				EventCtrl=true;
				break;
			case 37:
				EventCtrl=true;
				break;
			case 38:
				// If either role is not yet in state 1, the step breaks with no talk. That clears
				// isEvent and index, and a later call retries the same eventIndex. Step 41 behaves
				// the same way.
				if (GameEnemy[0].state==1&&MainRole.state==1) {
					EventCtrl=true;
					addEventTalk("\u5c45\u7136\u4f1a\u6709\u8fd9\u4e48\u591a\u4eba\uff0c\u5c1d\u5c1d\u6211\u7684\u6012\u706b\u5427\uff01#B\u4f5b\u6012\u7ea2\u83b2#A\uff01",(short) 0);
				}
				break;
			case 39:
				EventCtrl=true;
				LockKey(35);
				eventIndex++;
				break;
			case 40:
				EventCtrl=true;
				break;
			case 41:
				EventCtrl=true;
				if (MainRole.state==1&&MainRole.index>0) {
					addEventTalk("\u563f\uff0c\u5168\u90fd\u89e3\u51b3\u4e86\u3002", (short)0);
				}
				break;
			case 42:
				EventCtrl=true;
				addEventTalk("\u522b\u6cbe\u6cbe\u81ea\u559c\u4e86\uff0c\u4e0d\u8fc7\u662f\u4e9b\u5c0f\u55bd\u5570\u800c\u5df2\u2026\u2026",(short) 9);
				break;
			case 43:
				EventCtrl=true;
				addEventTalk("\u6765\u518d\u591a\u4e5f\u6ca1\u7528\uff0c\u54c8\u54c8\uff0c\u8fd9\u4e2a\u4e16\u754c\u5373\u5c06\u6210\u4e3a\u6211\u7684\u821e\u53f0\uff01", (short)0);
				break;
			case 44:
				EventCtrl=true;
				// Enemy 12 enters at x 60 with 500 hp and Xmove 15. Steps 48 to 51 then drive it.
				GameEnemy[12].x=60;
				GameEnemy[12].y=230;
				GameEnemy[12].state=15;
				GameEnemy[12].isLeft=0;
				GameEnemy[12].hp=GameEnemy[12].maxhp=500;
				GameEnemy[12].Xmove=15;
				eventIndex++;
				return;
			case 45:
				EventCtrl=true;
				// Pans 20 per call until Map.setOffX is 10 or less. From 100 that takes five
				// calls: 80, 60, 40, 20, 0. A start that is not a multiple of 20 can end below
				// zero, for example 15 becomes -5.
				if (Map.setOffX>10) {
					Map.setOffX-=20;
					return;
				}
				eventIndex++;
				return;
			case 46:
				EventCtrl=true;
				addEventTalk("\u6709\u6211\u66b4\u9f99\u738b\u7684\u5b58\u5728\uff0c\u4f60\u4e5f\u6562\u53f7\u79f0\u683c\u6597\u4e4b\u738b\uff1f",(short) 8);
				break;
			case 47:
				EventCtrl=true;
				addEventTalk("\u7b11\u8bdd\uff01\u8ba9\u6211\u5148\u6765\u966a\u4f60\u73a9\u73a9\u5427\uff01",(short) 8);
				break;
			case 48:
				EventCtrl=true;
				// Scrolls Map.setOffX by 15 per call until enemy 12's x plus 80 passes
				// NvZhuProp[0]. The state is set only when it differs.
				if (GameEnemy[12].x+80>NvZhuProp[0]) {
					eventIndex++;
					return;
				}
				Map.setOffX+=15;
				if (GameEnemy[12].state!=16) {
					GameEnemy[12].SetRoleState((byte)16);
				}
				return;
			case 49:
				EventCtrl=true;
				addEventTalk("\u554a\uff01",(short) 9);
				break;
			case 50:
				EventCtrl=true;
				 // index counts calls while this step keeps returning. At index 0 and 4 it sets
				 // NvZhuProp[1] to -100 and enemy 12 to state 17. At index 7, the first odd value
				 // above 6, it advances. The step therefore lasts eight calls.
				 if (index%2==0) {
					 if (index%4==0) {
						 NvZhuProp[1]=-100;
						 GameEnemy[12].SetRoleState((byte)17);
					}
				} else {
					if (index>6) {
						eventIndex++;
					}
				}
				index++;
				return;
			case 51:
				EventCtrl=true;
				// Enemy 12 is stopped in state 0 only after its x passes Map.setOffX plus
				// Map.screenWidth.
				if (GameEnemy[12].x>Map.setOffX+Map.screenWidth) {
					GameEnemy[12].SetRoleState((byte)0);
					eventIndex++;
					return;
				}
				if (GameEnemy[12].state!=17) {
					GameEnemy[12].SetRoleState((byte)17);
				}
				return;
			case 52:
				EventCtrl=true;
				Map.followMainRoll=false;
				eventIndex++;
				return;
			case 53:
				EventCtrl=true;
				addEventTalk("#B\u8d5b\u4e3d\u4e9a#A\uff01", (short)0);
				break;
			case 54:
				EventCtrl=true;
				// Jumps to 56. There is no case 55.
				eventIndex=56;
				return;
			case 56:
				EventCtrl=true;
				addEventTalk("\u54c8\u54c8\u54c8\u54c8\uff0c\u59b9\u5b50\uff0c\u56de\u53bb\u54e5\u8ba9\u4f60\u77e5\u9053\u4ec0\u4e48\u624d\u662f\u771f\u529f\u592b\uff01", (short)8);
				break;
			case 57:
				EventCtrl=true;
				eventIndex++;
				return;
			case 58:
				EventCtrl=true;
				// Jumps past 59 to 60.
				eventIndex=60;
				return;
			case 59:
				EventCtrl=false;
				break;
			case 60:
				EventCtrl=true;
				addEventTalk("\u8be5\u6b7b\uff01\u6ca1\u60f3\u5230\u4ed6\u771f\u6b63\u7684\u76ee\u6807\u4f1a\u662f\u8d5b\u5229\u4e9a\uff01\u5fc5\u987b\u7acb\u523b\u8ffd\u4e0a\u53bb\uff0c\u51fa\u6765\u5427\u2014\u2014#B\u70c8\u7130\u6218\u8f66#A\uff01", (short)0);
				break;
			case 61:
				EventCtrl=true;
				LockKey(55);
				break;
			case 62:
				Map.followMainRoll=false;
				// Jumps past 63 and 64 to 65. Step 65 then jumps to 70, past 66 to 69.
				eventIndex=65;
				return;
			case 63:
				EventCtrl=true;
				eventIndex++;
				return;
			case 64:
				{
					EventCtrl=true;
					addEventTalk("\u65e2\u7136\u8fd9\u4e2a\u4e16\u754c\u5df2\u7ecf\u5343\u75ae\u767e\u5b54\uff0c\u5c31\u8ba9\u6211\u6765\u5c06\u8fd9\u4e00\u5207\u6df7\u4e71\u91cd\u5f52\u5e73\u9759\uff01", (short)0);
					Map.followMainRoll=false;
				}break;
			case 65:
				EventCtrl=true;
				// Walks MainRole right, 15 at a time, until it is more than 480 past Map.setOffX,
				// then goes straight to 70.
				if (MainRole.x>Map.setOffX+480) {
					eventIndex=70;
					return;
				}
				if (MainRole.state!=2) {
					MainRole.roleMove(15, 0);
				}
				return;
			case 66:
				EventCtrl=true;
				addEventTalk("\u4e3a\u4ec0\u4e48\u53d7\u4f24\u7684\u603b\u662f\u6211\uff01", (short)1);
				break;
			case 67:
				EventCtrl=true;
				GameEnemy[10].Xmove=10;
				GameEnemy[10].isLeft=0;
				GameEnemy[10].SetRoleState((byte)2);
				eventIndex++;
				break;
			case 68:
				EventCtrl=true;
				if (GameEnemy[10].x>=(Map.setOffX+480+15)) {
					GameEnemy[10].SetRoleState((byte)0);
					eventIndex++;
					return;
				}
				GameEnemy[10].Xmove=10;
				if (GameEnemy[10].state!=2) {
					GameEnemy[10].SetRoleState((byte)2);
				}
				break;
			case 69:
				EventCtrl=true;
				addEventTalk("\u66b4\u9f99\u738b\uff0c\u6211\u4e00\u5b9a\u8981\u628a#B\u827e\u5c14#A\u4ece\u4f60\u624b\u91cc\u6551\u51fa\u6765\u7684\uff01\u4ece\u4eca\u5929\u8d77\u6211\u7684\u540d\u5b57\u53eb\u505a\u590d\u4ec7\u4e4b\u5203\uff01", (short)0);
				break;
			case 70:
				// Hands over to rank 1, so later calls read rank 1's steps. eventIndex is not
				// changed here.
				gameRank++;
				Map.followMainRoll=true;
				gameMode=1;
				RoleIsDrive=true;
				RoleWeaponID=0;
				canvas.RankState[0]=1;
				MainRole.w=48;
				// Slots 1 and 2 start at half of RoleDaoProp's value, truncated by integer
				// division (101 gives 50). Slot 3 starts at the full value.
				Role.DaoNaiJiu[1]=(short) (Role.RoleDaoProp[1][2]/2);
				Role.DaoNaiJiu[2]=(short) (Role.RoleDaoProp[2][2]/2);
				Role.DaoNaiJiu[3]=Role.RoleDaoProp[3][2];
				GCanvas.setST((byte)14);
				if (!Message.pay11)canvas.msg.toSendState(8, (byte)14,(byte)2);
				break;
			case 104:
				{
				short[][] point={{20,190,0,330,0,0},{20,230,0,330,0,0},{20,270,0,330,0,0},
						{50,210,0,330,0,0},{50,250,0,330,0,0},
						{290,190,1,330,-8,2},{290,230,1,330,-8,2},{290,270,1,330,-8,2},
						{260,210,1,330,-8,2},{260,250,1,330,-8,2}
				};
				// Rejoins the main line at 15 once enemy 5 has walked 115 left of its start
				// column. With Map.setOffX at 0 that means x at or below 290-115=175. Until then,
				// each of the ten enemies is held in its row's state, and SetRoleState is called
				// only when the state differs.
				if (GameEnemy[5].x<=Map.setOffX+point[5][0]-115) {
					for (int i = 5; i < 10; i++) {
						GameEnemy[i].SetRoleState((byte)1);
					}
					eventIndex=15;
					return;
				}
				for (int i = 0; i < 10; i++) {
					if (GameEnemy[i].state!=point[i][5]) {
						GameEnemy[i].SetRoleState((byte) point[i][5]);
					}
				}
				return;
				}
			// Steps 115 to 124 are entered only through the jump from 14. Step 124 rejoins the
			// main line at 15.
			case 115:
				EventCtrl=true;
				LockKey(53);
				eventIndex++;
				return;
			case 116:
				EventCtrl=true;
				NvZhuProp[2]=0;
				face[0]=110;
				face[1]=130;
				face[2]=1;
				addEventWait((short)5);
				break;
			case 117:
				EventCtrl=true;
				MainRole.isLeft=1;
				addEventTalk("\u4eb2\u7231\u7684\uff0c\u6211\u8fd9\u4e0d\u662f\u7b2c\u4e00\u6b21\u767b\u573a\u561b\uff0c\u597d\u6b79\u8981\u6ce8\u610f\u4e00\u4e0b\u5f62\u8c61\uff0c\u4f60\u53ef\u522b\u751f\u6c14\u3002", (short)0);
				break;
			case 118:
				EventCtrl=true;
				addEventTalk("\u8d76\u7d27\u628a\u8fd9\u4e9b\u70e6\u4eba\u7684\u5bb6\u4f19\u8d76\u8d70\u3002",(short) 9);
				break;
			case 119:
				EventCtrl=true;
				addEventTalk("\u9b54\u65cf\u8d8a\u6765\u8d8a\u591a\uff0c\u6211\u4eec\u5fc5\u987b\u5c3d\u5feb\u8fd4\u56de\u6751\u5e84\uff0c\u628a\u8fd9\u91cc\u5df2\u7ecf\u88ab\u5360\u9886\u7684\u60c5\u51b5\u544a\u8bc9\u6751\u957f\uff01",(short) 9);
				break;
			case 120:
				EventCtrl=true;
				addEventTalk("\u8fd9\u5fe7\u90c1\u7684\u773c\u795e\uff01\u8fd9\u77eb\u6377\u7684\u8eab\u624b\uff01\u8fd9\u8be1\u5f02\u7684\u6b66\u5668\uff01",(short) 10);
				break;
			case 121:
				EventCtrl=true;
				addEventTalk("\u96be\u9053\u4ed6\u5c31\u662f\u7ef0\u53f7\u683c\u6597\u4e4b\u738b\u7684\u65af\u7279\u9c81\uff1f",(short) 10);
				break;
			case 122:
				EventCtrl=true;
				addEventTalk("\u5144\u5f1f\u4eec\uff0c\u4e00\u8d77\u4e0a\uff0c\u5973\u4eba\u7559\u7ed9\u6211\uff01",(short) 10);
				break;
			case 123:
				EventCtrl=true;
				addEventTalk("\u5c45\u7136\u6562\u6253\u6211\u5973\u4eba\u7684\u4e3b\u610f\uff0c\u6d3b\u5f97\u4e0d\u8010\u70e6\u4e86\u662f\u5427\uff1f\u780d\u6b7b\u4f60\u4eec\uff01",(short) 0);
				break;
			case 124:
				eventIndex=15;
				return;
			default:
				break;
			}
			break;

			case 1:
				switch (eventIndex) {
				case 2:
					EventCtrl=true;
					addEventTalk("\u54fc\uff01\u8001\u5b9e\u56de\u5bb6\u7b49\u7740\u5427\uff0c\u7b49\u6211\u73a9\u817b\u4e86\u81ea\u7136\u653e\u5979\u56de\u6765\u3002",(short) 8);
					break;
				case 3:
					// Only driveRole entries of type 8 move, at Xmove 20. The first whose frameX
					// reaches Map.setOffX+480 advances the step and returns before MainRole is
					// touched. With no type 8 entry, only MainRole is set to state 15.
					for (int i = 0; i < driveRole.length; i++) {
						if (driveRole[i].type==8) {
							if (driveRole[i].frameX>=Map.setOffX+480) {
								eventIndex++;
								return;
							}
							driveRole[i].Xmove=20;
							if (driveRole[i].state!=17) {
								driveRole[i].SetRoleState((byte)17);
							}
						}
					}
					if (MainRole.state!=15) {
						MainRole.SetRoleState((byte)15);
					}
					return;
				case 4:
					EventCtrl=true;
					addEventTalk("\u6df7\u86cb\uff01", (short)0);
					break;
				case 5:
					// Sets gameMode through canvas.engine and returns without advancing, so this
					// step repeats on every call.
					canvas.engine.gameMode=2;
					initPassEffect();
					Map.followMainRoll=false;
					return;
				case 10:
					EventCtrl=true;
					addEventTalk("\u54fc\uff01\u4e0d\u8fc7\u5982\u6b64\uff0c\u60f3\u8981\u8ffd\u4e0a\u6211\uff0c\u4f60\u8fd8\u65e9\u7684\u5f88\u5450\uff01\u7ed9\u6211\u62e6\u4f4f\u4ed6\uff01",(short) 8);
					break;
				case 11:
					EventCtrl=true;
					addEventTalk("\u662f\uff0c\u8001\u5927\uff01",(short) 12);
					GameEnemy[GameEnemy.length-1].Xmove=20;
					break;
				case 12:
					// The last GameEnemy entry walks until its x reaches Map.setOffX+240.
					int bossIndex=GameEnemy.length-1;
					if (GameEnemy[bossIndex].x<Map.setOffX+480-240) {
						if (GameEnemy[bossIndex].state!=17) {
							GameEnemy[bossIndex].SetRoleState((byte)17);
						}
						return;
					}
					eventIndex++;
					return;
				case 13:
					// Turns the three entries just before the last one. The last entry itself is
					// not changed.
					for (int i = GameEnemy.length-4; i < GameEnemy.length-1; i++) {
						GameEnemy[i].isLeft=1;
					}
					Map.followMainRoll=true;
					MainRole.Xmove=20;
					eventIndex++;
					return;
				case 14:
					if (MainRole.x<360) {
						// Covers the twelve entries before the last. GameEnemy needs at least 13
						// entries, or the start index goes negative and the access throws
						// ArrayIndexOutOfBoundsException. Step 15 has the same requirement.
						for (int i = GameEnemy.length-13; i < GameEnemy.length-1; i++) {
							if (MainRole.x>GameEnemy[i].x&&GameEnemy[i].state==1) {
								GameEnemy[i].SetRoleState((byte)13);
							}
						}
						if (MainRole.state!=2) {
							MainRole.SetRoleState((byte)2);
						}
						return;
					}
					MainRole.SetRoleState((byte)1);
					eventIndex++;
					return;
				case 15:
					for (int i = GameEnemy.length-13; i < GameEnemy.length-1; i++) {
						if (GameEnemy[i].state==1) {
							GameEnemy[i].SetRoleState((byte)13);
						}
					}
					eventIndex++;
					return;
				case 16:
					// Sets state 14 and clears index only on entry, so a role already in state 14
					// keeps its index.
					if (MainRole.state!=14) {
						MainRole.SetRoleState((byte)14);
						MainRole.index=0;
					}
					eventIndex++;
					return;
				case 17:
					// Waits until MainRole leaves state 14.
					if (MainRole.state!=14) {
						addEventTalk("\u8d5b\u4e3d\u4e9a\uff0c\u7b49\u7740\u6211\uff01", (short)0);
						break;
					}
					return;
				case 18:
					EventCtrl=true;
					addEventTalk("\u65e2\u7136\u8fd9\u4e2a\u4e16\u754c\u5df2\u7ecf\u5343\u75ae\u767e\u5b54\uff0c\u5c31\u8ba9\u6211\u6765\u5c06\u8fd9\u4e00\u5207\u6df7\u4e71\u91cd\u5f52\u5e73\u9759\uff01", (short)0);
					break;
				case 19:
					// Clears effects and both drive-role holders before showing the text, then
					// jumps to 30, past 20 to 22.
					Effect.EffectV.removeAllElements();
					driveRole=new Role[0];
					driveRoleArray.removeAllElements();
					GCanvas.showTextArea("\u8fd9\u4e2a\u4e16\u754c\u5df2\u7ecf\u906d\u5230\u4e25\u91cd\u7684\u7834\u574f\uff0c\u5982\u679c\u4e0d\u963b\u6b62\u66b4\u9f99\u519b\u56e2\u7684\u6076\u884c\uff0c\u4eba\u7c7b\u5fc5\u5c06\u88ab\u6bc1\u706d\uff0c\u7f8e\u4e3d\u7684\u963f\u62c9\u5fb7\u5927\u9646\u4e5f\u5c06\u4e0d\u590d\u5b58\u5728\uff01\u4e16\u754c\u5728\u7b49\u7740\u4f60\u6765\u62ef\u6551\uff0c\u7acb\u523b\u6210\u4e3a\u6551\u4e16\u4e3b\uff0c\u6551\u56de\u8d5b\u5229\u4e9a\uff01\u5f7b\u5e95\u6bc1\u706d\u66b4\u9f99\u519b\u56e2\u5427\uff01");
					eventIndex=30;
					return;
				case 20:
					addEventTalk("\u7edd\u5bf9\u8981\u628a\u8d5b\u5229\u4e9a\u62a2\u56de\u6765\uff01", (short)0);
					break;
				case 21:
					addEventTalk("\u70b9\u51fb#B\u65b9\u5411\u56fe\u6807#A\u63a7\u5236\u6218\u8f66\u79fb\u52a8\uff0c\u52a0\u6cb9\u51b2\u5427\uff01", (short)0);
					break;
				case 22:
					EventCtrl=false;
					break;
				case 30:
					EventCtrl=true;
					// Waits for GCanvas.systemEvent to reach 0.
					if (GCanvas.systemEvent==0) {
						eventIndex=31;
					}
					return;
				case 31:
					eventIndex++;
					return;
				case 32:
					// Holds here until Message.pay11 becomes true.
					if (Message.pay11) {
						gameMode=0;
						initPassEffect();
						EventCtrl=false;
						break;
					}
					return;
				default:
					break;
				}
				break;

			case 4:
				switch (eventIndex) {
				case 0:
				EventCtrl=true;
				addEventTalk("\u8fd9\u2026\u2026\u8fd9\u4e9b\u4e1c\u897f\u5982\u679c\u80fd\u4e3a\u6211\u6240\u7528\uff0c\u66b4\u9f99\u738b\u4ec0\u4e48\u7684\u90fd\u5c06\u88ab\u6211\u8e29\u5728\u811a\u4e0b\uff01", (short)0);
				break;
				case 1:
				// Pans 20 per call until Map.setOffX is at least 160. From 0 that takes eight
				// calls.
				if (Map.setOffX<160) {
					Map.setOffX+=20;
					return;
				}
				eventIndex++;
				return;
				case 2:
				isEvent=false;
				EventCtrl=false;
				// Only a role that is not driving goes to gameStatus 26, with lastStatus recorded
				// as 7.
				if (!RoleIsDrive) {
					GCanvas.lastStatus=7;
					GCanvas.gameStatus=26;
				}
				break;
				default:
				break;
			}
			break;

			case 5:
				switch (eventIndex) {
				case 0:
					EventCtrl=true;
					if (Map.setOffX<140) {
						Map.setOffX+=20;
						return;
					}
					addEventTalk("\u53c8\u6765\u4e86\u4e2a\u4e0d\u77e5\u6b7b\u6d3b\u7684\u4e1c\u897f\u2026\u2026\u770b\u6765\u4eca\u5929\u53ef\u4ee5\u6709\u8089\u5403\u4e86\uff01", (short)7);
					break;
				case 1:EventCtrl=true;
					if (Map.setOffX<=10) {
						addEventTalk("\u673a\u68b0\u517d\uff1f\u771f\u9ebb\u70e6\uff0c\u5c31\u8ba9\u4f60\u6210\u4e3a\u6211\u62ef\u6551\u4e16\u754c\u7684\u7b2c\u4e00\u4e2a\u57ab\u811a\u77f3\u5427\uff01", (short)0);
						break;
					}
					return;
				case 2:
					EventCtrl=false;
					isEvent=false;
					break;
				default:
					break;
				}
				break;

			case 6:
			switch (eventIndex) {
			case 0:
				EventCtrl=true;
				addEventasideTalk("#E\u6211\u4e0d\u63a5\u7535\u8bdd\u554a\uff0c\u56e0\u4e3a\u6211\u6709\u75c5\uff0c\u6211\u6709\u4ec0\u4e48\u75c5\u554a\uff0c\u6211\u6709\u795e\u7ecf\u75c5\u2026\u2026#A");
				break;
			case 1:
				EventCtrl=true;
				addEventTalk("\u8c01\u5728\u8fd9\u65f6\u5019\u6253\u7535\u8bdd\u7ed9\u6211\uff1f\u5582\u5582\uff1f\u662f\u8c01\uff1f\u6211\u5f88\u5fd9\u7684\uff01", (short)0);
				break;
			case 2:
				EventCtrl=true;
				addEventTalk("\u683c\u6597\u4e4b\u738b\uff0c\u60f3\u4e0d\u60f3\u542c\u542c\u4f60\u5973\u4eba\u7684\u53eb\u58f0\uff1f",(short) 8);
				break;
			case 3:
				EventCtrl=true;
				addEventTalk("\u4eb2\u7231\u7684\uff0c\u8d76\u7d27\u6765\u6551\u6211\uff01\u554a~~\u522b\u2026\u522b\u8fc7\u6765\u2026\u4e0d\u8981\u6478\u8fd9\u91cc~~~~\u90a3\u91cc\u4e5f\u4e0d\u884c\u4e86\uff01\u5662\u554a\u554a\u554a\u554a\u2026", (short)9);
				break;
			case 4:
				EventCtrl=true;
				addEventTalk("\u5567\u5567\uff0c\u624b\u611f\u771f\u4e0d\u9519\u2026\u683c\u6597\u4e4b\u738b\uff0c\u5e0c\u671b\u4f60\u80fd\u6765\u5f97\u53ca\u8d76\u4e0a\u6211\u8ddf\u4f60\u5973\u4eba\u7684\u8fd9\u90e8\u597d\u620f\u3002",(short) 8);
				break;
			case 5:
				EventCtrl=true;
				addEventTalk("\u8d5b\u4e3d\u4e9a\u2026\u2026\u7b49\u6211\uff01", (short)0);
				break;
			case 6:
				isEvent=false;
				EventCtrl=false;
				break;

			default:
				break;
			}
			break;

			case 12:
				switch (eventIndex) {
			case 0:
				EventCtrl=true;
				if (Map.setOffX<240) {
					Map.setOffX+=20;
					return;
				}
				addEventTalk("\u54d4\u535f\uff0e\uff0e\uff0e\u654c\u4eba\uff0c\u6d88\u706d\uff01",(short) 7);
				break;
			case 1:EventCtrl=true;
				if (Map.setOffX<=10) {
					addEventTalk("\u2026\u2026\u53c8\u662f\u8fd9\u4e9b\u5bb6\u4f19\uff0c\u80fd\u6362\u4e2a\u82b1\u6837\u5417\uff1f\u4f11\u60f3\u963b\u6321\u6211\uff01", (short)0);
					break;
				}
				return;
			case 2:
				EventCtrl=false;
				isEvent=false;
				break;

			default:
				break;
			}
			break;

			case 13:
				switch (eventIndex) {
			case 0:
				EventCtrl=true;
				RoleWeaponID=0;
				addEventTalk("\u8d5b\u4e3d\u4e9a\u2026\u2026\u4e0d\u77e5\u9053\u600e\u4e48\u6837\u4e86\uff01\u5f97\u6293\u7d27\u65f6\u95f4\uff01\u53ef\u60dc\u8fd9\u4e9b\u6b66\u5668\u5f31\u66b4\u4e86\uff0c\u8fd8\u662f\u6362\u4e0a\u5f3a\u529b\u7684\u6b66\u5668\u5427\uff01", (short)0);
				break;
			case 1:
				EventCtrl=true;
				// The first pass sets weapon 2 and waits five. A later pass, with weapon 2 already
				// set, breaks without changing anything here.
				if (RoleWeaponID!=2) {
					RoleWeaponID=2;
					addEventWait((short)5);
					return;
				}
				break;
			case 2:EventCtrl=true;
				// Forces state 3 unless MainRole is already in 3 or 6. Once canCombo is set, the
				// key prompt fields are cleared, state 6 starts and the step advances.
				if (MainRole.state!=3&&MainRole.state!=6) {
					MainRole.SetRoleState((byte)3);
				}
				if(canCombo){
					showAttackKey=0;showKeyTime=0;comBoSuccess=1;
					MainRole.SetRoleState((byte)6);
				eventIndex++;
				}
					return;
			case 3:EventCtrl=true;
				if (MainRole.state==1) {
					addEventTalk("\u8fd8\u662f\u8fd9\u6837\u6bd4\u8f83\u723d\uff0c\u5982\u679c\u80fd\u6362\u6210#B\u5546\u57ce\u91cc\u7684\u795e\u5668#A\uff0c\u90a3\u6211\u5c31\u80fd\u79d2\u6740\u8fd9\u4e9b\u70e6\u4eba\u7684\u5bb6\u4f19\u4e86\uff01", (short)0);
					break;
				}
				return;
			case 4:
				isEvent=false;
				EventCtrl=false;
				break;
			default:
				break;
			}
			break;

			case 17:
				switch (eventIndex) {
			case 0: 
				if (Map.setOffX<320) {
					Map.setOffX+=20;
					return;
				}
				EventCtrl=true;
				addEventTalk("\u6211\u7684\u6218\u8f66\uff01\u6211\u7684\u795e\u5668\uff01\u7ec8\u4e8e\u53c8\u89c1\u5230\u4f60\u4eec\u4e86\uff01", (short)0);
				break;
				case 1:
					if(!RoleIsDrive) {
					EventCtrl=true;
					addEventTalk("\u66fe\u7ecf\u6709\u4e2a\u53d8\u8eab\u6210\u795e\u7684\u673a\u4f1a\u653e\u5728\u6211\u7684\u9762\u524d\uff0c\u6211\u6ca1\u6709\u597d\u597d\u73cd\u60dc\uff0c\u7ed3\u679c\u8ba9\u6211\u4e00\u8def\u574e\u5777\uff0c\u4e00\u8def\u5fc3\u9178\uff0c\u5982\u679c\u518d\u7ed9\u6211\u4e00\u6b21\u673a\u4f1a\uff0c\u6211\u4e00\u5b9a\u4f1a\u9009\u62e9\u88c5\u5907\u795e\u5668\uff01", (short)0);
					break;
					}
					// When driving, the talk is skipped and the event ends in this same call with
					// eventIndex at 2.
					eventIndex=2;
					isEvent=false;
					EventCtrl=false;
					break;
				case 2:
				isEvent=false;
				EventCtrl=false;
				if (!RoleIsDrive) {
					GCanvas.lastStatus=7;
					GCanvas.gameStatus=26;
				}
				break;
			default:
				break;
			}
			break;

			case 21:
				switch (eventIndex) {
			case 0:
				EventCtrl=true;
				if (Map.setOffX<140) {
					Map.setOffX+=20;
					return;
				}
				addEventTalk("\u54a6\uff1f\u8fd9\u4e48\u5feb\u5c31\u8ffd\u6765\u4e86\uff1f\u6211\u8fd8\u6ca1\u4eab\u53d7\u5b8c\u5462\uff0c\u6b7b\u80d6\u5b50\uff0c\u7ed9\u6211\u6321\u4f4f\u4ed6\uff01\u5c0f\u7f8e\u4eba~\u6211\u4eec\u53bb#B\u6208\u58c1\u5bc6\u5ba4#A\u518d\u6218\u4e09\u767e\u56de\u5408\uff01", (short)8);
				break;
				case 1:
				EventCtrl=true;
				// Enemy 12 and NvZhuProp[0] move right together, 8 per call, until enemy 12 passes
				// canvas.map.MoveArea[1]+20 and is set to state 0. The following call then waits
				// three.
				if (GameEnemy[12].state!=0) {
					GameEnemy[12].isLeft=0;
					GameEnemy[12].nextIsLeft=false;
					GameEnemy[12].Xmove=8;
					NvZhuProp[0]+=8;
					NvZhuProp[2]=0;
					if (GameEnemy[12].state!=2) {
						GameEnemy[12].SetRoleState((byte)2);
					}
					if(GameEnemy[12].x>canvas.map.MoveArea[1]+20){
						GameEnemy[12].SetRoleState((byte)0);
					}
					return;
				}
				addEventWait((short)3);
				break;
			case 2:EventCtrl=true;
				if (Map.setOffX<=10) {
					addEventTalk("\u6df7\u86cb\u683c\u6597\u4e4b\u738b\uff01\u9a6c\u4e0a\u90fd\u8be5\u8f6e\u5230\u6211\u723d\u4e86\uff0c\u4f60\u5c45\u7136\u8dd1\u51fa\u6765\u6405\u5c40\uff1f\u6211\u8981\u5728\u4f60\u8eab\u4e0a\u53d1\u6cc4\u6211\u7684\u6b32\u706b\uff01", (short)2);
					break;
				}
				return;
			case 3:EventCtrl=true;
				addEventTalk("\u6b7b\u80d6\u5b50\u6ca1\u60f3\u5230\u4f60\u8fd8\u6709\u8fd9\u79cd\u55dc\u597d\uff01\u53bb\u5730\u72f1\u5bfb\u627e\u4f60\u7684\u57fa\u53cb\u5427\uff01", (short)0);
				break;
			case 4:EventCtrl=true;
				addEventTalk("\u5148\u6253\u5b8c\u4e86\u518d\u8bf4\uff01", (short)2);
				break;
			case 5:
				EventCtrl=false;
				isEvent=false;
				break;
			default:
				break;
			}
				break;

				case 22:
				switch (eventIndex) {
			case 0:
				EventCtrl=true;
				addEventTalk("\u8fd9\u662f\u4ec0\u4e48\u5730\u65b9...\u6211\u600e\u4e48\u597d\u50cf\u4ece\u6765\u6ca1\u6765\u8fc7...\u5b8c\u4e86\uff0c\u4e0d\u4f1a\u662f\u8ff7\u8def\u4e86\u5427\u3002",(short) 0);
				break;
			case 1:
				if (!RoleIsDrive){
					EventCtrl=true;
					addEventTalk("\u8981\u662f\u6709#B\u5546\u57ce\u91cc\u5356\u7684\u6218\u8f66#A\u5c31\u723d\u6b7b\u4e86\uff01\u8dd1\u7684\u53c8\u5feb\uff0c\u653b\u51fb\u53c8\u9ad8\uff0c\u8fd9\u4e9b\u6742\u6bdb\u5c31\u662f\u88ab\u79d2\u6740\u7684\u8d27\uff01",(short) 0);
					break;
				}
				isEvent=false;
				EventCtrl=false;
				break;
			case 2:
				isEvent=false;
				EventCtrl=false;
				GCanvas.setST((byte)26);
				break;
			default:
				break;
			}
			break;

			case 32:
				switch (eventIndex) {
			case 0:
				EventCtrl=true;
				addEventTalk("\u53c8\u662f\u4f60\uff0c\u8fd9\u6b21\u6211\u8981\u628a\u4f60\u6253\u6210\u7b5b\u5b50\u3002", (short)1);
				break;
			case 1:
				EventCtrl=true;
				addEventTalk("\u54c8\u54c8\uff0c\u521a\u521a\u4f60\u7684\u8001\u76f8\u597d\u8fd8\u5728\u5ff5\u53e8\u7740\u4f60\u5462\uff01\u4e0d\u8fc7\u6211\u5df2\u7ecf\u9001\u4ed6\u4e0b\u5730\u72f1\u4e86\uff0c\u653e\u5fc3\uff01\u6211\u9a6c\u4e0a\u5c31\u9001\u4f60\u4e0b\u53bb\u89c1\u4ed6\uff01\u4f60\u4eec\u8fd8\u771f\u662f\u91cd\u53e3\u5473\u554a\u2026\u2026", (short)0);
				break;
			case 2:
				EventCtrl=false;
				isEvent=false;
				break;
			default:
				break;
			}
			break;

			case 33:
				switch (eventIndex) {
			case 0:
				EventCtrl=true;
				addEventTalk("\u8fd9\u79cd\u5473\u9053\u2026\u6ca1\u9519\uff0c\u662f\u8d5b\u4e3d\u4e9a\u7684\u4f53\u9999\uff0c\u770b\u6765\u6211\u5df2\u7ecf\u5feb\u63a5\u8fd1\u4ed6\u4eec\u4e86\uff01", (short)0);
				break;
			case 1:
				EventCtrl=true;
				addEventasideTalk("#E\u6211\u4e0d\u63a5\u7535\u8bdd\u554a\uff0c\u56e0\u4e3a\u6211\u6709\u75c5\uff0c\u6211\u6709\u4ec0\u4e48\u75c5\u554a\uff0c\u6211\u6709\u795e\u7ecf\u75c5\u2026\u2026#A");
				break;
			case 2:
				EventCtrl=true;
				addEventTalk("\u53c8\u662f\u8c01\uff01\u5582\u5582\uff1f\u8d76\u7d27\u7ed9\u6211\u8bf4\u8bdd\uff01", (short)0);
				break;
			case 3:
				EventCtrl=true;
				addEventTalk("\u65af\u7279\u9c81\u2026\u2026\u5feb\u6765\u2026\u2026\u6211\u5df2\u7ecf\u5403\u4e0d\u6d88\u4e86\u2026\u2026", (short)9);
				break;
			case 4:
				EventCtrl=true;
				addEventTalk("\u8d5b\u4e3d\u4e9a\uff01\u4e00\u5b9a\u8981\u7559\u7740\u529b\u6c14\u7b49\u6211\u6765\uff01", (short)0);
				break;
			case 5:
				EventCtrl=true;
				addEventTalk("\u5c0f\u7f8e\u4eba\u2026\u2026\u4e0d\u8981\u505c\u554a\u2026\u2026\u6211\u4eec\u7ee7\u7eed\u2026\u2026", (short)8);
				break;
			case 6:
				EventCtrl=true;
				addEventTalk("\u6df7\u86cb\uff01\u4f60\u628a\u6211\u60f9\u706b\u4e86\uff01\u66b4\u9f99\u519b\u56e2\uff01", (short)0);
				break;
			case 7:
				isEvent=false;
				EventCtrl=false;
				break;
			default:
				break;
			}
			break;

			case 45:
						switch (eventIndex) {
					case 0:
						EventCtrl=true;
						if (Map.setOffX<120) {
							Map.setOffX+=20;
							return;
						}
						addEventTalk("\u6b64\u2026\u6b64\u2026\u6b64\u6811\u662f\u6211\u683d\u2026\u683d\uff0c\u6b64\u2026\u6b64\u8def\u662f\u6211\u2026\u6211\u2026\u5f00\uff0c\u8981\u60f3\u8fc7\u2026\u8fc7\u2026\u6b64\u8def\uff0c\u7559\u4e0b\u4e70\u8def\u2026\u8def\u2026\u8def\u2026", (short)3);
						break;
					case 1:
						EventCtrl=true;
						addEventTalk("\u8d22\u4f60\u59b9\u554a\uff01\u53c8\u662f\u54ea\u5192\u51fa\u6765\u7684\u50bb\u5e3d\uff0c\u5feb\u7ed9\u54e5\u95ea\u5f00\uff01", (short)0);
						break;
					case 2:
						EventCtrl=true;
						addEventTalk("\u8001...\u8001...\u8001\u677f\u4ea4...\u4ea4...\u4ee3\u8fc7\uff0c\u4e0d...\u4e0d...\u4e0d\u80fd...\u80fd...\u80fd\u8ba9\u4f60\u8fc7...\u8fc7...", (short)3);
						break;
					case 3:
						EventCtrl=true;
						if (Map.setOffX<=10) {
							addEventTalk("\u770b\u5200\uff01\u4f60\u4e2a\u4e8c\u8d27\uff01", (short)0);
							break;
						}
						return;
					case 4:
						EventCtrl=false;
						isEvent=false;
						// Ends the event but still advances to 5, so a later call of this rank
						// resumes at 5.
						eventIndex++;
						break;
					case 5:
						EventCtrl=true;
						addEventTalk("\u5927\u7237\u9976\u547d\u554a\uff5e\u6211\u4e0a\u6709\uff18\uff10\u8001\u6bcd\uff0c\u4e0b\u6709\uff17\u5c81\u5c0f\u5a03\uff0c\u5168\u5bb6\u5c31\u9760\u6211\u4e00\u4eba\u8fc7\u6d3b\u4e86\uff0c\u5927\u4eba\u9976\u547d\u554a\uff01", (short)3);
						break;
					case 6:
						EventCtrl=true;
						addEventTalk("\u6211\u9760\uff01\u4f60\u600e\u4e48\u4e0d\u7ed3\u5df4\u4e86\uff1f", (short)0);
						break;
					case 7:
						EventCtrl=true;
						addEventTalk("\u8fd9\u4e2a...\u6211\u4eec\u5c9b\u56fd\u4eba\u5e73\u65f6\u6c42\u9976\u7684\u8bdd\u8bf4\u7684\u6bd4\u8f83\u591a...", (short)3);
						break;
					case 8:
						EventCtrl=true;
						addEventTalk("\u53bb\u6b7b\u5427\uff01", (short)0);
						break;
					case 9:
						EventCtrl=true;
						addEventTalk("\u554a...\u96c5\u881b\u8776\uff01", (short)3);
						break;
					case 10:
						gameRank++;
						// Marks RankState for the first listed value equal to the new gameRank.
						// From 45 the rank becomes 46, which is entry 5. RankState needs at least
						// seven entries because index 6 is written below.
						byte[] toRank={1,6,13,22,33,46};
						for (int i = 0; i < toRank.length; i++) {
							if (gameRank==toRank[i]) {
								canvas.RankState[i]=1;
								break;
							}
						}
						if (Message.pay10) {
							canvas.RankState[6]=1;
						}
						initPassEffect();
						eventIndex++;
						EventCtrl=false;
						isEvent=false;
						break;
					default:
						break;
					}
							break;

			case 46:
				switch (eventIndex) {
				case 0:
					EventCtrl=true;
					addEventTalk("\u7ec8\u4e8e\u8981\u5230\u4e86\uff0c\u5c0f\u5b9d\u8d1d\uff01\u4f60\u4e00\u5b9a\u8981\u575a\u6301\u7b49\u5230\u6211\u6765\uff01", (short)0);
					break;
				case 1:
					if (!RoleIsDrive) {
						EventCtrl=true;
						addEventasideTalk("#C\u7f8e\u5973\u5373\u5c06\u6e05\u767d\u4e0d\u4fdd\uff0c\u4e00\u5207\u52aa\u529b\u5c06\u8981\u5316\u4e3a\u865a\u6709\uff0c\u662f\u5426\u9a91\u4e0a#A#B\u6218\u8f66#A#C\u8282\u7ea6\u65f6\u95f4\uff0c\u7acb\u523b\u8d76\u5f80\u73b0\u573a\u82f1\u96c4\u6551\u7f8e\uff1f#A");
						break;
					}
					isEvent=false;
					EventCtrl=false;
					break;
				case 2:
					isEvent=false;
					EventCtrl=false;
					if (!RoleIsDrive)GCanvas.setST((byte)26);
					break;

				default:
					break;
				}
				break;

			case 60:
				switch (eventIndex) {
			case 0:
				EventCtrl=true;
				if (Map.setOffX<160) {
					Map.setOffX+=20;
					return;
				}
				addEventTalk("\u554a~\u4f60\u522b\u8fc7\u6765\uff01",(short) 9);
				break;
			case 1:
				EventCtrl=true;
				addEventTalk("\u5c0f\u5b9d\u8d1d\uff0c\u4f60\u53eb\u554a\uff0c\u4f60\u53eb\u7834\u5589\u5499\u4e5f\u6ca1\u4eba\u7406\u4f60\uff0c\u73b0\u5728\u5c31\u8ba9\u6211\u5b8c\u5168\u7684\u5360\u6709\u4f60\u5427\uff01", (short)8);
				break;
			case 2:
				EventCtrl=true;
				addEventTalk("\u8fd8\u597d\u6211\u8d76\u6765\u53ca\u65f6\uff01\u5454\uff01\u4f60\u4e2a\u5e9f\u7269\u79bb\u6211\u7684\u5c0f\u5b9d\u8d1d\u8fdc\u70b9\uff01",(short) 0);
				break;
			case 3:
				addEventTalk("\u6211\u9760\uff0c\u5c45\u7136\u7ed9\u4f60\u8ffd\u5230\u8fd9\u91cc\uff01\u770b\u6765\u6211\u5f97\u4eb2\u81ea\u8ba9\u4f60\u5c1d\u5c1d\u6211\u7684\u5389\u5bb3\u4e86\uff01", (short)8);
				break;
			case 4:
				EventCtrl=true;
				if (Map.setOffX<=10) {
					// NvZhuProp[0] and [1] are placed only once the pan has reached 10 or less.
					NvZhuProp[0]=700;
					NvZhuProp[1]=400;
					addEventTalk("\u54e5\u4eca\u5929\u5c31\u8981\u4ee3\u8868\u6708\u4eae\u6d88\u706d\u4f60\uff0c\u7eb3\u547d\u6765\uff01", (short)0);
					break;
				}
				return;
			case 5:
				EventCtrl=false;
				isEvent=false;
				// Steps 5, 8 and 11 end the event but advance eventIndex, so later calls of this
				// rank resume at 6, 9 and 12.
				eventIndex++;
				break;
				case 6:EventCtrl=true;
				addEventTalk("\u6709\u4e24\u4e0b\u5b50\uff0c\u770b\u6765\u8981\u8d39\u70b9\u529b\u6c14\u4e86\uff0c\u770b\u62db\uff01", (short)8);
				break;
				case 7:
						GameEnemy[3].hp=GameEnemy[3].maxhp=30000;
				GameEnemy[3].SetRoleState((byte)3);
				eventIndex++;
				return;
				case 8:
				EventCtrl=false;
				isEvent=false;
				eventIndex++;
				break;
				
				case 9:
					EventCtrl=true;
					if (GameEnemy[0].state!=0) {
						GameEnemy[0].SetRoleState((byte)0);
					}
					if (GameEnemy[1].state!=0) {
						GameEnemy[1].SetRoleState((byte)0);
					}
					if (GameEnemy[2].state!=0) {
						GameEnemy[2].SetRoleState((byte)0);
					}
					addEventTalk("\u54e5\uff0c\u4f11\u606f\u4e0b\u884c\u4e0d\u2026\u6211\u8fd9\u628a\u8001\u9aa8\u5934\u7ecf\u4e0d\u8d77\u4f60\u8fd9\u4e48\u6298\u817e\u554a\uff01\u54ce\u54df\uff01", (short)8);
					break;
				case 10:
				EventCtrl=true;
				// Enemies 0 to 2 become type 8 with 30000 hp, standing at Map.setOffX+110 and
				// spaced 20 apart downward from Map.setOffY+200. Enemy 3 is set to 30000 hp again
				// and put in state 3.
				GameEnemy[0].type=8;
				GameEnemy[0].hp=GameEnemy[0].maxhp=30000;
				GameEnemy[0].x=Map.setOffX+110;
				GameEnemy[0].y=Map.setOffY+200;
				GameEnemy[0].SetRoleState((byte)1);
				GameEnemy[1].type=8;
				GameEnemy[1].hp=GameEnemy[1].maxhp=30000;
				GameEnemy[1].x=Map.setOffX+110;
				GameEnemy[1].y=Map.setOffY+220;
				GameEnemy[1].SetRoleState((byte)1);
				GameEnemy[2].type=8;
				GameEnemy[2].hp=GameEnemy[2].maxhp=30000;
				GameEnemy[2].x=Map.setOffX+110;
				GameEnemy[2].y=Map.setOffY+240;
				GameEnemy[2].SetRoleState((byte)1);
				GameEnemy[3].hp=GameEnemy[3].maxhp=30000;
				GameEnemy[3].SetRoleState((byte)3);
				eventIndex++;
				return;
				case 11:
				isEvent=false;
				EventCtrl=false;
				eventIndex++;
				break;
				case 12:
				EventCtrl=true;
				addEventTalk("\u8ddf\u6211\u62a2\u5973\u4eba\uff01\u54c8\u54c8\u54c8\u54c8\uff01\u6211\u6253\u4f60\u4e2a\u4e0d\u80fd\u81ea\u7406\uff01", (short)0);
				break;
				case 13:
				EventCtrl=true;
				addEventTalk("\u65af\u7279\u9c81\u4f60\u597d\u5e05\uff01", (short)9);
				break;
			case 14:
				// Moves to the next rank and sets eventIndex to 15. The new rank's steps then read
				// that value on the next call.
				gameRank++;
				initPassEffect();
				eventIndex++;
				EventCtrl=false;
				isEvent=false;
				break;
			default:
				break;
			}
			break;

		default:
			break;
		}
		// Every break reaches this point. A step that breaks therefore clears isEvent and restarts
		// index, the per-step call counter that step 50 of rank 0 depends on.
		isEvent=false;
		index=0;
	}
}
