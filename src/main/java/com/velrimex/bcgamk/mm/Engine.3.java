package com.velrimex.bcgamk.mm;

import android.graphics.Canvas;

import java.io.IOException;
import java.util.Vector;

public final class Engine {
  GCanvas canvas;

  Role MainRole;
  Role[] GameEnemy;
  int EnemyLen;
  Role[] driveRole = new Role[0];

  public boolean RoleIsDrive = false;

  public byte gameMode = 0;

  static int gameRank = 0;
  public short index;
  public byte[] keyLockStatus = new byte[14];
  public boolean talkIsOpen = false;
  //是否允许连招
  public boolean canCombo = false;
  boolean enterReady;
  byte stopGameRun,
      enterReadyTime,
      isTiShiYaopin1 = 0,
      isTiShiNuqi1 = 0,
      comboTime,
      keyEnterTime,
      keyEnterIsOk,
      lianxuqianOK,
      lianxuqianTime,
      fangkuaiguoduIndex;

  public short xuepingNum, //血瓶数
      lanpingNum, //蓝瓶数
      addHpnum, //血瓶加血量
      addMpnum, //蓝瓶加蓝量
      eventIndex;
  short comboNumber; //连招计数器
  public short temphp,
      temprage;

  public byte comBoSuccess,
      showKeyTime, //选择连招时，显示指令的时间
      showAttackKey,
      payKeyIndex;
  Vector driveRoleArray = new Vector();

  private int[] getOffXY(byte type) {
    int[] offXY = new int[2];
    switch (type) {
    case 0:
      offXY[0] = 68;
      offXY[1] = 260;
      break;
    case 1:
      offXY[0] = 190;
      offXY[1] = 50;
      break;
    case 3:
      offXY[0] = 45;
      offXY[1] = -16;
      break;
    case 4:
      offXY[0] = 130;
      offXY[1] = 50;
      break;
    case 5:
      offXY[0] = 60;
      offXY[1] = 35;
      break;
    case 6:
      offXY[0] = 35;
      offXY[1] = 15;
      break;
    default:
      offXY = null;
      break;
    }
    return offXY;
  }

  /**
   * Builds one wave of driven roles as rows of {role type, x, y}. Role types past the end of
   * roleType fall back to roleType[0], so a one-element array fills the whole wave.
   */
  public void initDriveRole(byte type, int[] roleType) throws IOException {
    int i;
    // Types 2, 7 and 8 get null here and never read offXY. Only types 0, 1, 3, 4, 5 and 6 may
    // index it.
    int[] offXY = getOffXY(type);
    int[][] txy = (int[][]) null;
    switch (type) {
    case 0:
      txy = new int[7][3];
      for (i = 0; i < txy.length; i++) {
        txy[i][0] = (i < roleType.length) ? roleType[i] : roleType[0];
        txy[i][1] = offXY[0] * i;
        txy[i][2] = offXY[1];
      }
      break;
    case 1:
      txy = new int[6][3];

      for (i = 0; i < txy.length; i++) {
        txy[i][0] = (i < roleType.length) ? roleType[i] : roleType[0];
        // Two rows of three: x = 0, 190, 380 and y = 200, then 250.
        txy[i][1] = i % 3 * offXY[0];
        txy[i][2] = i / 3 * offXY[1] + 200;
      }
      break;
    case 2:
      txy = new int[8][3];
      // offX and offY are declared in the switch body, so case 7 can reuse them. It must assign
      // them itself, because case 2's initializers do not run there.
      int offX[] = new int[] {
          0, 40, 70, 40, 340, 300, 270, 300
      },
          offY[] = new int[] {
          173, 199, 234, 275, 173, 199, 234, 275
      };
      for (i = 0; i < txy.length; i++) {
        txy[i][0] = (i < roleType.length) ? roleType[i] : roleType[0];
        txy[i][1] = offX[i];
        txy[i][2] = offY[i];
      }
      break;
    case 3:
      txy = new int[8][3];
      // The last row is set apart so that it repeats row 6's y. With offsets 45 and -16, rows 6
      // and 7 both sit at y = 164, at x = 270 and 315.
      for (i = 0; i < txy.length - 1; i++) {
        txy[i][0] = (i < roleType.length) ? roleType[i] : roleType[0];
        txy[i][1] = offXY[0] * i;
        txy[i][2] = offXY[1] * i + 260;
      }
      txy[txy.length - 1][0] = (txy.length - 1 < roleType.length)
          ? roleType[txy.length - 1] : roleType[0];
      txy[txy.length - 1][1] = offXY[0] * (txy.length - 1);
      txy[txy.length - 1][2] = offXY[1] * (txy.length - 2) + 260;
      break;
    case 4:
      txy = new int[4][3];
      for (i = 0; i < txy.length; i++) {
        txy[i][0] = (i < roleType.length) ? roleType[i] : roleType[0];
        // Pairs are split by 300: x = 0, 130, 300, 430 and y = 197, 247, 197, 247.
        txy[i][1] = (i % 2 * offXY[0]) + i / 2 * 300;
        txy[i][2] = (i % 2 * offXY[1]) + 197;
      }
      break;
    case 5: {
      txy = new int[9][3];

      int index = 0, ofX = 1;
      for (i = 0; i < txy.length; i++) {
        txy[i][0] = (i < roleType.length) ? roleType[i] : roleType[0];
        txy[i][1] = offXY[0] * i;
        // index zigzags 0, 1, 0, -1, 0, 1, so y runs 220, 185, 220, 255, 220, 185.
        txy[i][2] = 220 - offXY[1] * index;
        if (index == 1) {
          ofX = -1;
        }
        else if (index == -1) {
          ofX = 1;
        }
        index += ofX;
      }

    }
    break;
    case 6: {
      txy = new int[15][3];

      int index = 0, ofX = 1;
      for (i = 0; i < txy.length; i++) {
        txy[i][0] = (i < roleType.length) ? roleType[i] : roleType[0];
        txy[i][1] = offXY[0] * i;
        // index climbs 0..4, falls to -3, then climbs back to 0, so y ranges from 150 down to 255.
        txy[i][2] = 210 - offXY[1] * index;
        if (index == 4) {
          ofX = -1;
        }
        else if (index == -3) {
          ofX = 1;
        }
        index += ofX;
      }
    }
    break;
    case 7:
      // Loads role image data 16 only when it is not yet loaded.
      if (Role.RoleClipData[16] == null) {
        MainRole.InitRoleImgData(16);
      }
      txy = new int[4][3];
      offX = new int[] {
          0, 0, 44, 44
      };
      offY = new int[] {
          198, 243, 176, 265
      };
      for (i = 0; i < txy.length; i++) {
        txy[i][0] = (i < roleType.length) ? roleType[i] : roleType[0];
        txy[i][1] = offX[i];
        txy[i][2] = offY[i];
      }
      break;
    case 8: //关底boss
      txy = new int[1][];
      txy[0] = new int[3];
      txy[0][0] = 8;
      txy[0][2] = 240;
      // The boss clip, frames and effect slot 37 load once and are reused by later waves. Slot 37
      // is guarded on its frame data only.
      if (MainRole.bossMotoClip == null) {
        MainRole.bossMotoClip = MainRole.ReadClip("bossMoto_c.pak");
        MainRole.bossMotoFrame = MainRole.ReadFrame("bossMoto_f.pak");
      }
      if (canvas.effect.EftFrameData[37] == null) {
        canvas.effect.EftClipData[37] = MainRole.readFrameData("eft_boss_bomb_c.pak");
        canvas.effect.EftFrameData[37] = MainRole.readFrameData("eft_boss_bomb_f.pak");
      }
      break;
    default:
      break;
    }

    Role[] dRole = new Role[txy.length];
    for (i = 0; i < txy.length; i++) {
      dRole[i] = new Role();
      // Adds Map.setOffX + 480 so the wave starts one 480-wide step to the right of the current
      // map offset.
      dRole[i].InitRole((short) txy[i][0],
                        txy[i][1] + Map.setOffX + 480,
                        (int) txy[i][2]);
      // Only the type-8 boss gets state 17 and isLeft 0. All other driven roles get isLeft 1.
      if (dRole[i].type == 8) {
        dRole[i].SetRoleState((byte) 17);
        dRole[i].isLeft = 0;
      }
      else {
        dRole[i].isLeft = 1;
      }
    }
    driveRoleArray.addElement(dRole);
  }

  public void setDriveRole(int index) throws IOException {
    switch (index) {
    case 1:
      initDriveRole((byte) 0, new int[] {
                    9});
      break;
    case 4:
      initDriveRole((byte) 1, new int[] {
                    4});
      break;
    case 7:
      initDriveRole((byte) 7, new int[] {
                    4});
      break;
    case 8:
      initDriveRole((byte) 7, new int[] {
                    9});
      break;
    case 10:
      initDriveRole((byte) 7, new int[] {
                    16});
      break;
    case 11:
      initDriveRole((byte) 7, new int[] {
                    9});
      break;
    case 14:
      initDriveRole((byte) 1, new int[] {
                    9});
      break;
    case 16:
      initDriveRole((byte) 2, new int[] {
                    4});
      break;
    case 19:
      initDriveRole((byte) 3, new int[] {
                    4});
      break;
    case 22:
      initDriveRole((byte) 3, new int[] {
                    4});
      break;
    case 25:
      initDriveRole((byte) 4, new int[] {
                    4});
      break;
    case 28:
      initDriveRole((byte) 5, new int[] {
                    4});
      break;
    case 31:
      initDriveRole((byte) 6, new int[] {
                    4});
      break;
    case 34:
      initDriveRole((byte) 6, new int[] {
                    4});
      break;
    case 38:
      initDriveRole((byte) 8, new int[] {
                    8});
      break;

    }

  }

  public void runDriveRole(Canvas g) throws IOException {

    if (gameMode == 1) {
      // off is in 1..480. The wave check fires while setOffX is within 20 of the next multiple of
      // 480, e.g. setOffX 950 gives off 10.
      int off = 480 - (Map.setOffX % 480);
      if (off > 0 && off <= 20) {
        // index advances once per frame inside that window. Wave numbers with no case in
        // setDriveRole spawn nothing.
        setDriveRole(index);
        index++;
        // Only the two newest waves are kept. driveRole is then rebuilt as one flat array from
        // them.
        if (driveRoleArray.size() > 2) {
          driveRoleArray.removeElementAt(0);
        }
        Role[][] roles = new Role[driveRoleArray.size()][];
        driveRoleArray.copyInto(roles);

        Vector v = new Vector();
        for (int i = 0; i < roles.length; i++) {
          for (int j = 0; j < roles[i].length; j++) {
            v.addElement(roles[i][j]);
          }
        }
        driveRole = new Role[v.size()];
        v.copyInto(driveRole);
      }

      if (driveRole != null) {
        for (int i = 0; i < driveRole.length; i++) {
          driveRole[i].RunRole(g);
          if (driveRole[i].type == 8) {
            driveRole[i].AI_DRIVEBOSS();
          }
        }
      }
    }
  }

  public void RunGame(Canvas g) throws IOException {
    payKeyIndex = 0;
    // Rank 0 refills hp and rage every frame.
    if (gameRank == 0) {
      MainRole.hp = MainRole.maxhp;
      MainRole.rage = MainRole.maxrage;
    }
    Role.NaiJiuDown = false;
    // KOEnemyNum is capped at EnemyLen.
    Role.KOEnemyNum = Math.min(Role.KOEnemyNum, EnemyLen);
    if (stopGameRun == 0) {
      if (!talkIsOpen) {
        //是否在打击停顿状态
        if (canvas.gameRole.hitAA > 0) {
          canvas.gameRole.hitAA--;
          return;
        }
        if (Message.PAY4) {
          MainRole.rage = (short) Math.min(MainRole.rage, MainRole.maxrage);
        }
        ComboRun();

        MainRole.RunRole(g);

        if ( (gameMode == 0 &&
              (MainRole.state != 14)) || gameMode != 0) {
          //地图偏移过大时回卷
          if ( (Map.setOffX / canvas.map.sceen_maxX) >= 25) {
            Map.setOffX =
                Map.setOffX % canvas.map.sceen_maxX + canvas.map.sceen_maxX;
            MainRole.x = Map.setOffX;
            for (int i = 0; i < driveRole.length; i++) {
              if (driveRole[i].type == 8) {
                driveRole[i].x =
                    driveRole[i].x % canvas.map.sceen_maxX +
                    canvas.map.sceen_maxX;
              }
            }
          }
          runDriveRole(g);
          canvas.gameRole.RunEnemy(g);
        }
        //第45关首个敌人死亡时清除其余小怪
        if (gameRank == 45 && GameEnemy[0].hp <= 0) {
          // Living enemies of type 1..8 that are not in state 0 are set to hp 0 and state 13, the
          // same state the main role gets on death.
          for (int i = 1; i < GameEnemy.length; i++) {
            if (GameEnemy[i].type > 0 &&
                GameEnemy[i].type < 9 &&
                (GameEnemy[i].state != 0) && (GameEnemy[i].hp > 0)) {
              GameEnemy[i].hp = 0;
              GameEnemy[i].SetRoleState((byte) 13);
            }
          }
        }
      }
      drawShowKey();

      keyEnterRun();
      RunEnterReadyTime();
      runXueLanPing();
    }
    else {
      stopGameRun--;
    }
  }

  public void runXueLanPing() {
    //主线模式驾驶时不处理血瓶和蓝瓶
    if (RoleIsDrive && gameMode == 0) {
      return;
    }

    // Below half of maxhp, e.g. under 500 of 1000.
    if (MainRole.hp < (MainRole.maxhp * 50 / 100)) {
      if (isTiShiYaopin1 == 0 && xuepingNum == 0 &&
          (MainRole.state != 13)) {
        // The prompt shows only once, and its return skips the rage check for this frame.
        isTiShiYaopin1 = 1;
        GCanvas.gameStatus = 23;
        return;
      }
      else if (xuepingNum > 0) {
        // Potions are used until hp is full, so one frame can use several. For example, hp 400,
        // maxhp 1000 and addHpnum 300 use two potions and end at 1000.
        while (MainRole.hp < MainRole.maxhp && xuepingNum > 0) {
          xuepingNum--;
          MainRole.hp += addHpnum;
          MainRole.hp = (short) Math.min(MainRole.maxhp, MainRole.hp);
        }
        canvas.effect.addEffectV((short) 29,
                                 (short) (MainRole.x - Map.setOffX - 20),
                                 (short) (MainRole.y - 35 - Map.setOffY),
                                 (short) 0, (short) 3, (short) MainRole.y);

      }
      else if (MainRole.hp < 0 && canvas.DeadEff == 0 && xuepingNum == 0) {
        MainRole.SetRoleState((byte) 13);
        canvas.DeadEff = 1;
      }
    }

    // 210 is an absolute rage value, not a share of maxrage.
    if (MainRole.rage <= 210) {
      if (isTiShiNuqi1 == 0 && lanpingNum == 0) {
        isTiShiNuqi1 = 1;
        if (!Message.PAY4) {
          GCanvas.setST((byte) 24);
        }
      }

      if (lanpingNum > 0) {
        while (MainRole.rage < MainRole.maxrage && lanpingNum > 0) {
          lanpingNum--;
          MainRole.rage += addMpnum;
          MainRole.rage = (short) Math.min(MainRole.maxrage, MainRole.rage);
        }
        canvas.effect.addEffectV((short) 29,
                                 (short) (MainRole.x - Map.setOffX - 20),
                                 (short) (MainRole.y - 35 - Map.setOffY),
                                 (short) 0, (short) 4, (short) MainRole.y);

      }
    }
  }

  public void RunEnterReadyTime() {
    if (!this.enterReady) {
      if (this.enterReadyTime > 0) {
        this.enterReadyTime--;
      }
      else {
        this.enterReady = true;
      }
    }
  }

  public void keyEnterRun() {
    if (keyEnterIsOk == 1) {
      if (keyEnterTime > 0) {
        keyEnterTime--;
      }
      else {
        keyEnterIsOk = 0;
        keyEnterTime = 0;
        if (MainRole.state == 3) {
          MainRole.SetRoleState((byte) 1);
        }
      }
    }

    //连招前判断
    if (lianxuqianOK != 0) {
      if (lianxuqianTime > 0) {
        lianxuqianTime--;
      }
      else {
        lianxuqianOK = 0;
      }
    }
    // The displayed hp and rage trail the real values down by 2 per frame and never go below them.
    // They are never raised here.
    if (temphp > MainRole.hp) {
      this.temphp -= 2;
      if (temphp < MainRole.hp) {
        temphp = MainRole.hp;
      }
    }
    if (temprage > MainRole.rage) {
      this.temprage -= 2;
      if (temprage < MainRole.rage) {
        temprage = MainRole.rage;
      }
    }
  }

  public void drawShowKey()

  {
    // In rank 0 before event 26, hints show only once key 7 or key 1 is unlocked.
    if ( (gameRank == 0 && (eventIndex < 26)) &&
        keyLockStatus[7] != 1 &&
        keyLockStatus[1] != 1) {
      return;
    }

    byte keyIndex = 0, keyIndexUp = 0, keyIndexDown = 1;
    short showKeyFrameBuffer[][] = new short[][] {
        {14, 13, 14, 14},
        {44, 0, 14, 13},
        {0, 13, 14, 14},
        {30, 0, 14, 13},
        {15, 0, 15, 13},
        {43, 13, 15, 14},
        {0, 0, 15, 13},
        {28, 13, 15, 13},
    };
    int rolex = MainRole.x + MainRole.w / 2, roley = MainRole.y - MainRole.h - 8;
    // Events 35..38 of rank 0 clear all hint state every frame.
    if ( (eventIndex >= 35 && eventIndex <= 38) &&
        gameRank == 0) {
      comBoSuccess = 0;
      showKeyTime = 0;
      showAttackKey = 0;
    }

    if (showKeyTime > 2) {
      if (canCombo) {
        // Hints blink: drawn on even gameTime frames.
        if ( (GCanvas.gameTime % 2) == 0) {
          if (keyLockStatus[7] != 1 || gameRank != 0) {

            keyIndex = (byte) (keyIndexUp * 2 + 1);

            canvas.AddVjie(24, 395, 189, 53, 51, 29, 42, 43,
                           159, 0, 126, 0);
          }
          if (keyLockStatus[1] != 1 || gameRank != 0) {
            keyIndex = (byte) (keyIndexDown * 2 + 1);

            canvas.AddVjie(24, 358, 255, 53, 51, 29, 42, 43,
                           106, 0, 84, 0);
          }
        }
        else {
          if (keyLockStatus[1] != 1 || gameRank != 0) {
            keyIndex = (byte) (keyIndexDown * 2);
          }
        }
      }
      if (eventIndex == 22) {
        if ( (GCanvas.gameTime % 2) == 0) {
          Tools.addObject(24, MainRole.frameX -
                          Role.RoleOffsetData[0][canvas.gameRole.imgframe][
                          canvas.gameRole.isLeft] + 5,
                          canvas.gameRole.frameY +
                          Role.RoleOffsetData[0][canvas.gameRole.imgframe][3] -
                          71 - 10, 159, 0, 53, 51, 2, (byte) 0, 1000);
        }
        else {
          Tools.addObject(24, MainRole.frameX -
                          Role.RoleOffsetData[0][canvas.gameRole.imgframe][
                          canvas.gameRole.isLeft] + 5,
                          canvas.gameRole.frameY +
                          Role.RoleOffsetData[0][canvas.gameRole.imgframe][3] -
                          69 - 10, 159, 0, 53, 51, 2, (byte) 0, 1000);
        }
      }
      if (eventIndex == 27) {
        if ( (GCanvas.gameTime % 2) == 0) {
          Tools.addObject(24, MainRole.frameX -
                          Role.RoleOffsetData[0][canvas.gameRole.imgframe][
                          canvas.gameRole.isLeft] + 5,
                          canvas.gameRole.frameY +
                          Role.RoleOffsetData[0][canvas.gameRole.imgframe][3] -
                          71 - 10, 106, 0, 53, 51, 2, (byte) 0, 1000);
        }
        else {
          Tools.addObject(24, MainRole.frameX -
                          Role.RoleOffsetData[0][canvas.gameRole.imgframe][
                          canvas.gameRole.isLeft] + 5,
                          canvas.gameRole.frameY +
                          Role.RoleOffsetData[0][canvas.gameRole.imgframe][3] -
                          69 - 10, 106, 0, 53, 51, 2, (byte) 0, 1000);
        }
      }

    }
    // In rank 0 events 19..27 the hint timer is frozen, so the hint stays shown.
    if (showKeyTime > 0 &&
        !(gameRank == 0 && (eventIndex >= 19 && eventIndex <= 27))) {
      showKeyTime--;
    }
    if (showKeyTime == 0) {
      // Once the timer reaches 0, the attack-key and success flags are cleared with it.
      showKeyTime = showAttackKey = comBoSuccess = 0;
    }
  }

  public void ComboRun() {
    // The counter resets only after comboTime has reached 0 on an earlier call. RunGame makes this
    // call once per frame outside hit stop.
    if (comboNumber > 0) {
      if (comboTime == 0) {
        comboNumber = 0;
      }
      else if (comboTime > 0) {
        comboTime--; //连击时间
      }
    }
  }

  public void keyEnterFree() {
    keyEnterIsOk = keyEnterTime = 0;
    MainRole.SetRoleState((byte) 1);
  }

  public void drawShadow(int x, int y, int drawlvl) { // 画影子
    Tools.addObject(172, x, y, 0,
                    (byte) 0,
                    drawlvl);
  }

  public void addCombo() {
    comboNumber++;
    // Each hit reopens the combo window: 25 frames, shortened to 10 from combo 100 on.
    comboTime = (comboNumber >= 100) ? (byte) 10 : (byte) 25;
  }

  public void drawDriveRole(Canvas g) {
    if (driveRole != null && gameMode == 1) {
      for (int i = 0; i < driveRole.length; i++) {
        driveRole[i].DrawRole(g);
      }
    }
  }

  public void initPassEffect() {
    fangkuaiguoduIndex = 0;
    GCanvas.gameStatus = 25;
  }
}
