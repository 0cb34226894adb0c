/*
 * Holds the state of one character or prop (the player as type 0, enemies, pickups, traps and
 * breakables) and moves it through a per-tick state machine. initAllData fills the static per-type
 * tables RoleClipData, RoleFrameData and RoleOffsetData plus this instance's weapon and effect
 * arrays, and InitEnemy builds canvas.engine.GameEnemy for a level. Each tick RunEnemy calls, for
 * each enemy, RunRole (frame, movement and attack box for the current state), then checkhit (the
 * player's box against the enemy), then EnemyAI (next Xmove, Ymove and state), then checkhitRole
 * (the enemy's box against the player). DrawEnemy and DrawRole then queue the sprites. State
 * changes go through SetRoleState, which records lastState and restarts the per-state frame
 * counter index.
 */
package com.velrimex.bcgamk.mm;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import android.graphics.Canvas;

public class Role {
    /**
     * checkhit lowers the active weapon's DaoNaiJiu entry only while this is false, and sets it
     * true right after. So at most one point is taken until something clears the flag again.
     */
    static public boolean NaiJiuDown = false;
    /**
     * Count of enemies the player has killed. InitEnemy resets it to 0 for every rank except 0.
     * checkhit adds one each time an enemy's hp drops below 0 outside the rank-0 guard that
     * refills hp to 20.
     */
    static public int KOEnemyNum = 0;
    /**
     * Durability of the ride used while canvas.engine.RoleIsDrive is set. checkhitRole takes 10
     * per enemy hit and the two traps in RunRole take 50 or 20, each clamping at 0. RunRoleDrive
     * switches the player to ROLE_SWIFTFALL once the value is 0 or less, and that sequence ends
     * the ride.
     */
    static short DfqMotoNaiJiu;
    /**
     * Per-weapon durability indexed by Engine.RoleWeaponID (0 to 3). InitRoleImgData(TYPE_DFQ)
     * refills it from column 2 of RoleDaoProp, giving 0, 500, 500 and 300. checkhit only lowers it
     * for weapon IDs above 0, and a broken weapon other than ID 0 deals no damage.
     */
    static short DaoNaiJiu[] = new short[4];	

    /**
     * Number of role types. The type constants below run from 0 to 16 and are the first index of
     * the per-type tables and of the getRoleWH size table, so a new type needs this raised and a
     * size row added.
     */
    public static final byte TYPE_MAX = 17;

    public static final short TYPE_DFQ = 0;
    public static final byte TYPE_BOAR = 1;//野猪
    public static final byte TYPE_CATTLE = 2;//牛
    public static final byte TYPE_DARKWARRIOR = 3;
    public static final byte TYPE_RENZHE = 4;
    public static final byte TYPE_RENZHE_YELLOW = 5;
    public static final byte TYPE_BOLTDOG = 6;
    public static final byte TYPE_BIGBOLTDOG = 7;
    public static final byte TYPE_BOSS = 8;//boss
    public static final byte TYPE_CAN = 9;
    public static final byte TYPE_WEAPON = 10;
    public static final byte TYPE_MOTO = 11;
    public static final byte TYPE_SAVEROCK = 12;
    public static final byte TYPE_TRAP1 = 13;
    public static final byte TYPE_TRAP2 = 14;
    public static final byte TYPE_VASE = 15;//罐子
    public static final byte TYPE_TYRE = 16;//轮胎
    /**
     * Weapon table indexed by Engine.RoleWeaponID. In checkhit, column 0 is added to the player's
     * attackpow before dividing by 10. Column 1 is added to baoji and divided by 20 to give the
     * crit chance, and column 2 is the starting durability. Example: weapon 1 with attackpow 20
     * deals (100 + 20) / 10 = 12, and with baoji 5 it crits when a NextInt(100) roll is below (5 +
     * 160) / 20 = 8.
     */
    static short RoleDaoProp[][] = {
            {10,0,0},
            {100,160,500},
            {100,160,500},
            {600,1000,300},
    };
    /**
     * Per-type animation tables indexed by role type and filled by initAllData through
     * readFrameData. Clip rows hold the values for each image piece, and frame rows list the
     * pieces of each frame. Frames read through the Java-format reader end with their width and
     * height, which runCan and runTyre read back as data[len - 2].
     */
    static short RoleClipData[][][] = new short[TYPE_MAX][][];
    static short RoleFrameData[][][] = new short[TYPE_MAX][][];
    /**
     * Only slot 0 is loaded (dfq_o.pak). Each row belongs to one player frame: column isLeft (0 or
     * 1) is the x offset subtracted from frameX, and column 3 is the y offset added to frameY when
     * DrawRole draws the player.
     */
    static short RoleOffsetData[][][] = new short[TYPE_MAX][][];

    /**
     * Values for the state field. checkhit and DrawEnemy skip ROLE_HIDE roles. Enemy handlers also
     * use the raw values 5 and 6, which are the player's ROLE_STAB and ROLE_BIGSTAB numbers, for
     * their own extra moves, such as the boar's ground shock and the dash that follows it.
     */
    public static final byte ROLE_HIDE = 0;//隐藏状态
    public static final byte ROLE_STOP = 1;//站立状态
    public static final byte ROLE_RUN = 2;//走动（跑动）
    public static final byte ROLE_ATTACK = 3;
    public static final byte ROLE_WHIRLWIND = 4;
    public static final byte ROLE_STAB = 5;
    public static final byte ROLE_BIGSTAB = 6;
    public static final byte ROLE_BISHA = 7;//必杀技
    public static final byte ROLE_AIRHURT = 8;//被打到空中
    public static final byte ROLE_HURT = 9;//被攻击
    public static final byte ROLE_RUSH = 10;
    public static final byte ROLE_DEEPHURT = 11;
    public static final byte ROLE_SHOT = 12;
    public static final byte ROLE_DEAD = 13;
    public static final byte ROLE_SWIFTFALL = 14;
    public static final byte ROLE_DRIVESTOP = 15;
    public static final byte ROLE_DRIVERUN = 16;
    public static final byte ROLE_DRIVECARRY = 17;
    public static final byte ROLE_DRIVETHROW = 18;
    public static final byte AIMAX = 2;

    /**
     * Slot names for hitarray, in order: box x, box upper y, width, height, facing and power.
     * HIT_MAX sizes the array. The code itself indexes hitarray with the literal numbers 0 to 5 in
     * this same order.
     */
    public static final byte HIT_X = 0;
    public static final byte HIT_Y = 1;
    public static final byte HIT_W = 2;
    public static final byte HIT_H = 3;
    public static final byte HIT_DIR = 4;
    public static final byte HIT_POW = 5;
    public static final byte HIT_MAX = 6;
    /**
     * Values stored in hitarray[4]. checkhit copies that slot into a struck enemy's isLeft.
     * ROLE_BISHA writes 2 there, and RunRole looks for 2 to make launched enemies jitter.
     */
    public static final byte HIT_DIR_LEFT = 0;
    public static final byte HIT_DIR_RIGHT = 1;
    public static final byte HIT_DIR_CENTER = 2;

    //state的时间基准（定义了待机和走路的时间）
    public static final byte MaxStopTime = 0;//待机
    /**
     * Indices into ai. InitRole stores 20 at ai[0] and 10 at ai[1].
     */
    public static final byte MaxRunTime = 1;//走路

    /**
     * The game canvas, taken from GCanvas.me at construction, so a Role must not be created before
     * that static is set. Almost every method reaches the engine, map and effects through it.
     */
    GCanvas canvas;
    /**
     * The most recently constructed Role. Each new Role() in InitEnemy overwrites it, so after a
     * level loads it refers to the last enemy built there.
     */
    static Role me;
    public Role() {
        me = this;
        canvas = GCanvas.me;
    }

    /**
     * Sets w and h from a fixed table indexed by type, so type must be 0 to 16 or the lookup
     * throws. Example: type 1 gives w 45 and h 58. Types 14 and 15 get a size of 0 by 0.
     */
    public void getRoleWH(short type) {
        byte wh[][] = {
                {48,55},//type = 0
                {45,58},//type = 1//野猪
                {47,59},//type = 2//牛
                {37,69},//type = 3
                {43,59},//type = 4
                {43,59},//type = 5
                {68,48},//type = 6
                {86,58},//type = 7
                {48,71},//type = 8//boss
                {26,42},//type = 9
                {26,42},//type = 10
                {31,88},//type = 11
                {99,42},//type = 12
                {72,65},//type = 13
                {0,0},//type = 14
                {0,0},//type = 15//罐子
                {26,42},//type = 16
        };
        // w is a byte, so every width in the table fits under 128. The widest value set elsewhere
        // is the player's 106 while riding.
        w = wh[type][0];
        h = wh[type][1];
    }

    /**
     * Role type. RunRole, DrawRole and EnemyAI switch on it to pick the update handler, the draw
     * call and the AI.
     */
    short type;
    /**
     * Current ROLE_* value. It is a short, while SetRoleState takes a byte. Some handlers assign
     * it directly, which skips both the lastState record and the index reset.
     */
    short state;
    /**
     * Frame counter inside the current state. Each handler reads its per-frame tables with it and
     * increments it once per tick. When it reaches the sequence length, the handler ends or loops
     * the state. SetRoleState sets it back to 0, except for the riding player.
     */
    short index;//主帧（动作组）编号
    /**
     * Ticks spent in ROLE_RUSH while riding. RunRoleDrive moves 55 px per tick while it is 0 to 2
     * and stands still after that.
     */
    short secIndex;//从帧（攻击范围组）编号
    /**
     * Frame to draw this tick. Handlers set -1 on blink ticks and on empty frames. DrawRole skips
     * -1 for the player, cans and tyres, and passes it through for the other types.
     */
    byte imgframe;
    /**
     * RunDfq counts this down by one per tick until it reaches 0. While it is not 0, checkhitRole
     * ignores enemy attacks on the player.
     */
    byte actstep;//攻击时的动作流程（诸如miss,back等等）
    /**
     * checkhit sets this on an enemy when that enemy's hit opens the weapon-durability purchase
     * screen, so the screen opens once. RunEnemy clears the copy on the Role it runs on and stops
     * its enemy loop when that copy is set.
     */
    boolean isChangeState = false;
    /**
     * State held before the latest SetRoleState call.
     */
    short lastState;//上一个state
    /**
     * InitRole sets rage and maxrage to 100. putonggongjiSuccess and attacktype2Success add 2, or
     * 10 when Message.PAY4 is set, clamp at maxrage and mirror the value into
     * canvas.engine.temprage.
     */
    short rage;//必杀计时器
    short maxrage;//必杀計時器最高值
    /**
     * InitRole clears this. It is set true when roleMove blocks or clamps a step, when some
     * attacks finish, when checkhitRole hurts the player and when RunToPoint arrives.
     */
    boolean AiactCom;//Ai动作完成
    /**
     * Tick countdown. Each AI method only decrements it and returns while it is above 0, so a
     * value of 15 keeps the current Xmove, Ymove and state for 15 ticks. The traps reuse it as the
     * length of their ROLE_RUN rest.
     */
    int Aiwait;

    short feelRange;//感应范围
    /**
     * Frame table for TYPE_TRAP1, built the first time DrawRole draws a trap by InitTrap1Data.
     */
    byte[][] trap1frame;
    /**
     * On an enemy, it counts light hits (hit power below 5) landed in a row; once it exceeds 5,
     * checkhit turns the player's hit into a launching one. On the player, ROLE_HURT sets it to 20
     * and RunDfq counts it down whenever the player is not hurt. checkhitRole only restarts the
     * hurt animation when it is 0.
     */
    short behitpower;//被击时累加的被击值
    /**
     * For enemies, the hp checkhitRole takes from the player per hit and the damage passed to
     * their projectiles. For the player, the base of the damage formula in checkhit. InitRole sets
     * 20, InitEnemy rescales it for enemies, and AddExp raises the player's value by 20 or 30 per
     * level.
     */
    short attackpow;//攻击力
    short attRange;//攻击范围
    /**
     * Crit value. checkhit adds the weapon's RoleDaoProp column 1, divides by 20 and crits when a
     * NextInt(100) roll is below the result. InitRole sets 5 and each level-up adds 1.
     */
    int baoji;//暴击比率
    /**
     * For enemies, the experience given on kill. For the player, the experience gathered toward
     * the next level, compared against getlvlupExp(level).
     */
    short exp;//經驗值
    /**
     * Starts at 1. AddExp stops adding experience once it reaches 99.
     */
    short level;//角色等级
    short hp;
    short maxhp;

    /**
     * Per-tick distance used by RunToPoint. InitRole sets 6.
     */
    byte step;//角色动作的帧率控制
    /**
     * World coordinates. y is the foot line: body boxes are built upward from y - h.
     */
    int x,y;//世界坐标系的坐标
    /**
     * Draw position, recomputed each tick by the state handlers from x and y plus per-frame
     * offsets. RunRole zeroes it before dispatching.
     */
    short frameX;
    short frameY;
    /**
     * Per-tick step chosen by the AI or RunRoleDrive. The ROLE_RUN-style states apply it through
     * roleMove.
     */
    short Xmove;
    short Ymove;
    /**
     * Body size from getRoleWH. w is a byte, and for the player it becomes 106 on mounting the
     * ride and 48 on leaving it. TYPE_TRAP2 overwrites h with the gap to its partner, and DrawRole
     * uses that as the beam length.
     */
    int h;
    byte w;
    final byte OS_WEAPONRIGHT = 0;
    final byte OS_WEAPONLEFT = 1;
    final byte OS_KNIFE = 2;
    public byte hitAA;
    /**
     * Per-role timing values, indexed by MaxStopTime and MaxRunTime.
     */
    byte[] ai = new byte[2];
    /**
     * AI phase. 0 waits until the player is within 480 px horizontally. 1 approaches or
     * repositions. 2 attacks while in range and falls back to 1 otherwise.
     */
    byte act;//motion
    /**
     * Kind of hit the player's current box deals. checkhit uses it to index the target's canhit
     * flags and to pick the hit effect and number display. RunDfq sets 0 for combo swings, 1 for
     * the rush, 2 for the spin and most big-stab frames, and 4 for the stab, the last big-stab
     * frame and ROLE_BISHA. checkhit can promote 0 to 1.
     */
    byte hittype;
    /**
     * When 1, a hit that lands clears canhit[hittype] on the target (for hittype below 4) and
     * reopens the lower slots. So one attack of that kind cannot strike the same enemy twice until
     * the target's handler reopens its flags.
     */
    byte hittypechageflag;
    /**
     * Per-tick step the boar's state 6 uses to slide toward the screen's right edge and the top of
     * the walk area within four ticks.
     */
    short startX,startY;


    /**
     * Per-hittype flags for slots 0 to 4; 1 means a player hit of that kind can land. Most enemy
     * handlers set all five back to 1 on idle, run and state exits. The launched states clear slot
     * 0 after their tenth tick.
     */
    byte[] canhit = new byte[5];

    /**
     * Facing: 0 faces right and 1 faces left (the AI sets 0 whenever Xmove is positive). It is
     * also the column index into the offset tables. hitarray[4] uses the opposite encoding, with 1
     * for right.
     */
    int isLeft;//动作方向
    /**
     * Boolean copy of the facing, kept in step by Fsetfacedir and RunToPoint.
     */
    boolean nextIsLeft;
    byte stoptime;
    byte runtime;
    /**
     * Ticks left to show this enemy's health bar. checkhit sets it to 5 on each hit, and DrawRole
     * draws the bar and counts it down.
     */
    byte showLife;//boss显示血槽
    byte enterReady;//进入准备状态
    byte enterReadyTime;
    /**
     * checkhit sets this to 1 when the player's swing connects. In ROLE_ATTACK the player only
     * gets past the seventh frame while it is 1, and frame 16 clears it, so the later swings of
     * the combo need a landed hit.
     */
    byte lianhit; //连续攻击
    /**
     * Weapon layers indexed by weapon ID 0 to 3: blade clips and frames, light clips and frames,
     * and offsets. initAllData loads them all, and drawRoleDao draws them.
     */
    byte[][][] DfqDaDaoClip = new byte[4][][];//打刀clip
    byte[][][] DfqDaDaoFrame = new byte[4][][];//打刀frame

    byte[][][] DfqDaoGuangClip = new byte[4][][];//刀光clip
    byte[][][] DfqDaoGuangFrame = new byte[4][][];//刀光frame
    byte[][][] DfqDaDaoOffSet = new byte[4][][];//offSet
    /**
     * Ride sprite, drawn by DrawRoleDrive.
     */
    byte[][] DfqMotoClip;//摩托clip
    byte[][] DfqMotoFrame;//摩托frame
    /**
     * Extra layer that only weapon 4 (ID 3) has. drawRoleDaoMasking draws it, and DrawRole calls
     * that only for weapon ID 3.
     */
    byte[][] DfqMaskingClip = null;//面具clip
    byte[][] DfqMaskingFrame = null;//面具frame
    byte[][] DfqMaskingOffSet = null;//面具offSet
    /**
     * Effect sheets for the player's moves. Eff0 is drawn during ROLE_WHIRLWIND, ROLE_BISHA and
     * the dismount sequence.
     */
    byte[][] DfqEff0Clip;
    byte[][] DfqEff0Frame;
    byte[][] DfqEff1Clip;
    byte[][] DfqEff1Frame;
    byte[][] DfqEff2Clip;
    byte[][] DfqEff2Frame;
    byte[][] DfqEff3Clip;
    byte[][] DfqEff3Frame;
    byte[][] DfqEff4Clip;
    byte[][] DfqEff4Frame;
    short[][] DfqEff4Pos;
    byte[][] DfqEff5Clip;
    byte[][] DfqEff5Frame;
    byte[][] DfqEff6Clip;
    byte[][] DfqEff6Frame;

    /**
     * Boss motorbike frames. DrawRole reads them through canvas.engine.MainRole, so only the
     * player's instance needs them loaded.
     */
    byte[][] bossMotoClip;
    byte[][] bossMotoFrame;

    byte[][] trap1Clip;

    /**
     * Attack box this role deals this tick, in HIT_* order. RunRole zeroes the width and facing
     * each tick, and checkhit and checkhitRole skip a zero width, so a box only exists on the tick
     * a handler writes it. Slot 1 is the upper y, the foot line frameY minus the height, matching
     * the x, y - h, w, h body box it is tested against.
     */
    short[] hitarray = new short[HIT_MAX];//攻击盒（打别人）

    /**
     * Weapon layer frames for the current player frame, set by the setFrameDao_* methods. Entries
     * 0 and 1 are blade pieces, entry 2 is a light layer, and -1 skips that layer.
     */
    byte[] weaponFrame = null;

    /**
     * Per-piece value subtracted from the draw level of the matching weapon piece. When it is
     * null, every piece uses the player's own level.
     */
    byte[] coverRole = null;
    /**
     * Masking frames for weapon ID 3, drawn by drawRoleDaoMasking.
     */
    byte[] maskingFrame = null;

    /**
     * Resets a role to spawn defaults: ROLE_STOP facing right at index 0, size from getRoleWH, all
     * canhit flags open, rage 100, level 1, 385 hp, 20 attack and 5 crit. For the player it also
     * seeds canvas.engine.temprage and temphp. InitEnemy overwrites the position, attackpow, hp
     * and exp afterwards.
     */
    public void InitRole(short type,int x,int y) {
        this.type = type;
        state = ROLE_STOP;
        index = 0;
        imgframe = 0;
        isLeft = HIT_DIR_LEFT;
        stoptime = 0;
        runtime = 0;
        ai[MaxStopTime] = 20;
        ai[MaxRunTime] = 10;
        getRoleWH(type);
        step = 6;
        for(int i = 0;i < 5;++i)
            canhit[i] = 1;
        rage = 100;
        maxrage = 100;
        feelRange = 200;
        behitpower = 0;
        actstep = 0;
        attRange = 0;
        AiactCom = false;
        // Only the player has its rage mirrored to the engine. Other roles get their per-tick step
        // cleared, so a re-initialised enemy starts with no pending movement.
        if(type == TYPE_DFQ) {
            hitAA = 0;
            canvas.engine.temprage = rage;
        }
        else {
            Xmove = 0;
            Ymove = 0;
        }
        showLife = 0;
        level = 1;
        exp = 0;
        maxhp = 385;
        // maxhp must be set first, because hp copies it and every role starts at full health.
        hp = Role.this.maxhp;
        if(type == TYPE_DFQ)
            canvas.engine.temphp = hp;
        attackpow = 20;
        baoji = 5;
        this.x = x;
        this.y = y;
        act = 0;
    }

    /**
     * Reads a Java-format clip file: a short row count, then four bytes per row, each passed
     * through Tools.bToi. On a read error it prints the trace and returns the array as far as it
     * was filled, or null if the count itself could not be read.
     */
    private static short[][] readClipDataOfJAVA(DataInputStream in) {
        short clip[][] = null;
        try {
            int clipLen = in.readShort();
            clip = new short [clipLen][4];
            for (int i = 0; i < clipLen; i++) {
                for (int j = 0; j < 4; j++) {
                    clip[i][j] = (short) Tools.bToi(in.readByte());
                }
            }
        }catch(Exception e) {
            System.out.println("read ClipData error!");
            e.printStackTrace();
        }
        return clip;
    }

    /**
     * Same layout as the clip reader, but the bytes are kept as signed values, so negative offsets
     * such as -20 survive.
     */
    private static short[][] readOffsetDataOfJAVA(DataInputStream in) {
        short clip[][] = null;
        try {
            int clipLen = in.readShort();
            clip = new short [clipLen][4];
            for (int i = 0; i < clipLen; i++) {
                for (int j = 0; j < 4; j++) {
                    clip[i][j] = in.readByte();
                }
            }
        }catch(Exception e) {
            System.out.println("read ClipData error!");
            e.printStackTrace();
        }
        return clip;
    }

    /**
     * Reads Java-format frames. First comes a byte frame count. For each frame there is a header
     * byte whose value minus 4 gives the number of 5-value groups, then width and height as
     * shorts, then the group bytes. Width and height are appended after the groups. Example: a
     * header byte of 6 gives 2 groups, 10 data values and a 12-entry row ending in width and
     * height.
     */
    private short[][] readFrameDataOfJAVA(DataInputStream dis) {
        short frame[][] = null;
        try {
            int len = dis.readByte();
            frame = new short[len][];
            for (int i = 0; i < len; i++) {
                int gLen = (dis.readByte() - 4) * 5;
                frame[i] = new short[gLen + 2];
                short frameW = dis.readShort();
                short frameH = dis.readShort();
                for(int j = 0;j < gLen;++j) {
                    frame[i][j] = dis.readByte();
                }
                frame[i][gLen] = frameW;
                frame[i][gLen + 1] = frameH;
            }
        }catch(Exception e) {
            System.out.println("read frameData error!");
            e.printStackTrace();
        }
        return frame;
    }

    /**
     * Reads MTK-format frames: a short frame count, then for each frame a short length and that
     * many shorts. The values are stored as read, with no size appended.
     */
    private short[][] readFrameDataOfMTK(DataInputStream dis) {
        short frame[][] = null;
        try {
            int len = dis.readShort();
            frame = new short[len][];
            for (int i = 0; i < len; i++) {
                int gLen = dis.readShort();
                frame[i] = new short[gLen];
                for(int j = 0;j < gLen;++j) {
                    frame[i][j] = dis.readShort();
                }
            }
        }catch(Exception e) {
            System.out.println("read frameData error!");
            e.printStackTrace();
        }
        return frame;
    }

    /**
     * Loads a short table, choosing the parser from the first character of the extension and the
     * last character of the base name. Example: dfq_o.pak splits into dfq_o and pak, so 'p' with
     * key 'o' calls readOffsetDataOfJAVA, while moto_zd_c.dat gives 'd' with 'c' and calls
     * readClipDataOfMTK. Unknown combinations print a message and return null. The name needs a
     * dot so that a second part exists, and only the first two parts are read.
     */
    public short[][] readFrameData(String filename) throws IOException{
        DataInputStream dis = Tools.openFile(filename);
        short frame[][] = null;
        String[] files = Tools.splitString(filename, ".");
        char fileType = files[1].charAt(0);
        char key = files[0].charAt(files[0].length() - 1);
        switch(fileType) {
            case 'B':
            case 'b':
            case 'D':
            case 'd':
            {
                switch(key) {
                    case 'F':
                    case 'f':
                        frame = readFrameDataOfMTK(dis);
                        break;
                    case 'C':
                    case 'c':
                    // In the MTK branch, offset files share the clip reader, since both are rows
                    // of shorts that carry their own lengths.
                    case 'O':
                    case 'o':
                        frame = readClipDataOfMTK(dis);
                        break;
                    default:
                        System.out.println("关键字不可识别 >> key = " + key);
                        System.out.println("请为文件加上关键字。如：dfq_c.dat。 路径：src/data/roledata/" + filename);
                        break;
                }
            }
            break;
            case 'P':
            case 'p':
            {
                switch(key) {
                    case 'F':
                    case 'f':
                        frame = readFrameDataOfJAVA(dis);
                        break;
                    case 'C':
                    case 'c':
                        frame = readClipDataOfJAVA(dis);
                        break;
                    case 'O':
                    case 'o':
                        frame = readOffsetDataOfJAVA(dis);
                        break;
                    default:
                        System.out.println("关键字不可识别 >> key = " + key);
                        System.out.println("请为文件加上关键字。如：dfq_c.dat。 路径：src/data/roledata/" + filename);
                        break;
                }
            }
            break;
            default:
                System.out.println("关键字不可识别 >> key = " + key);
                System.out.println("请为文件加上关键字。如：dfq1_f.pak。 路径：src/data/roledata/" + filename);
                break;
        }
        // The stream is closed whichever parser ran, and a failure while closing is ignored.
        try {
            dis.close();
            dis = null;
        }catch (IOException e) {

        }
        return frame;
    }

    /**
     * Reads MTK-format clips: a short row count, then for each row a short length and that many
     * shorts, so rows may differ in length.
     */
    private static short[][] readClipDataOfMTK(DataInputStream in) {
        short clip[][] = null;
        try {
            int clipLen = in.readShort();
            clip = new short [clipLen][];
            for (int i = 0; i < clipLen; i++) {
                int posLen = in.readShort();
                clip[i] = new short[posLen];
                for (int j = 0; j < posLen; j++) {
                    clip[i][j] =  in.readShort();
                }
            }
        }catch(Exception e) {
            System.out.println("read ClipData error!");
            e.printStackTrace();
        }
        return clip;
    }

    /**
     * Byte version of readFrameDataOfJAVA with the same layout. The width and height shorts are
     * cast to byte, keeping only their low eight bits, and are appended after the groups.
     */
    private byte[][] readFrameOfJAVA(DataInputStream dis) {
        byte frame[][] = null;
        try {
            short clipLen = dis.readByte();
            frame = new byte [clipLen][];
            for (int i = 0; i < clipLen; i++) {
                byte groupCount = (byte) (dis.readByte() - 4);
                short poslen = (short) (groupCount * 5);
                frame[i] = new byte[poslen + 2];
                byte frameW = (byte) dis.readShort();
                byte frameH = (byte) dis.readShort();
                for(int j = 0;j < poslen;++j) {
                    frame[i][j] = dis.readByte();
                }
                frame[i][poslen] = frameW;
                frame[i][poslen + 1] = frameH;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return frame;
    }

    /**
     * Reads MTK-format frames into bytes: a byte frame count, then for each frame a byte group
     * count followed by five bytes per group. No size is appended.
     */
    private byte[][] readFrameOfMTK(DataInputStream dis) {
        byte frame[][] = null;
        try {
            short clipLen = dis.readByte();
            frame = new byte [clipLen][];
            for (int i = 0; i < clipLen; i++) {
                short poslen = (short) (dis.readByte() * 5);
                frame[i] = new byte[poslen];
                for(int j = 0;j < poslen;++j) {
                    frame[i][j] = dis.readByte();
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return frame;
    }

    /**
     * Loads a byte frame table, choosing the parser from the extension's first letter only: b or d
     * for MTK, p for Java. Returns null when Tools.openFile finds nothing or the extension is
     * unknown. Both streams are closed afterwards.
     */
    public byte[][] ReadFrame(String fileName) throws IOException {
        InputStream is = Tools.openFile(fileName);
        if(is == null) {
            System.out.println("Role[ReadFrame] : 文件未找到 >> fileName = " + fileName);
            return null;
        }
        byte frame[][] = null;
        String[] strs = Tools.splitString(fileName, ".");
        DataInputStream dis = new DataInputStream(is);
        char key = strs[1].charAt(0);
        switch(key) {
            case 'B':
            case 'b':
            case 'D':
            case 'd':
                frame = readFrameOfMTK(dis);
                break;
            case 'P':
            case 'p':
                frame = readFrameOfJAVA(dis);
                break;
            default:
                System.out.println("关键字不可识别 >> key = " + key);
                System.out.println("请为文件加上关键字。如：dfq1_f.jav。 路径：src/data/roledata/" + fileName);
                break;
        }
        try {
            dis.close();
            dis = null;
            is.close();
            is = null;
        }
        catch(IOException e) {

        }
        return frame;
    }

    /**
     * Loads a byte clip table with no format check: a short count, then four signed bytes per row.
     * It is also used for the weapon and masking offset files, whose rows are read as [isLeft] and
     * [3]. Returns null when the file is missing.
     */
    public byte[][] ReadClip(String fileName) throws IOException {
        InputStream is = Tools.openFile(fileName);
        if(is == null) {
            System.out.println("Role[ReadClip] : 文件未找到 >> fileName = " + fileName);
            return null;
        }
        byte clip[][];
        short clipLen;
        DataInputStream dis = new DataInputStream(is);
        clip = null;
        try {
            clipLen = dis.readShort();
            clip = new byte[clipLen][4];
            for (int i = 0; i < clipLen; i++) {
                clip[i][0] = dis.readByte();
                clip[i][1] = dis.readByte();
                clip[i][2] = dis.readByte();
                clip[i][3] = dis.readByte();
            }
            is.close();
            is = null;
        }
        catch(IOException e) {
            e.printStackTrace();
        }
        return clip;
    }

	//角色类(玩家与敌人)
	public void initAllData() throws IOException{
		// 迪法沃克武器丶雷切//
		DfqEff0Clip = ReadClip("eff0_c.pak");
		// Loads everything the player, enemies and effects draw with, so it must run before any
		// RunRole or DrawRole. The .pak clip and frame files go through ReadClip and ReadFrame
		// into this instance's byte arrays, and readFrameData fills the effect slots and the
		// static per-type tables. RunDfq, DrawRole and drawRoleDao read these instance fields on
		// the player's Role, and the boss motorbike is read through canvas.engine.MainRole. So the
		// call has to be made on the player's Role for those reads to find data.
		DfqEff0Frame = ReadFrame("eff0_f.pak");
		// The dart tables are kept in their own fields on canvas.effect instead of a numbered
		// slot.
		canvas.effect.DartClip = readFrameData("dart_c.dat");
		canvas.effect.DartFrame = readFrameData("dart_f.dat");
		DfqEff1Clip = ReadClip("eff1_c.pak");
		DfqEff1Frame = ReadFrame("eff1_f.pak");
		DfqEff2Clip = ReadClip("eff2_c.pak");
		DfqEff2Frame = ReadFrame("eff2_f.pak");
		DfqEff3Clip = ReadClip("eff3_c.pak");
		DfqEff3Frame = ReadFrame("eff3_f.pak");
		DfqEff4Clip = ReadClip("eff4_c.pak");
		DfqEff4Frame = ReadFrame("eff4_f.pak");
		DfqEff5Clip = ReadClip("eff5_c.pak");
		DfqEff5Frame = ReadFrame("eff5_f.pak");
		DfqEff6Clip = ReadClip("eff6_c.pak");
		DfqEff6Frame = ReadFrame("eff6_f.pak");
		// 其他动态数据
		canvas.effect.EftClipData[38] = readFrameData("drive_eff_c.pak");
		// Effect slots are fixed indices into EftClipData and EftFrameData, and each slot gets its
		// clip and frame file as a pair. RunDarkWarrior, for example, draws slot 0 by reading both
		// arrays at index 0.
		canvas.effect.EftFrameData[38] = readFrameData("drive_eff_f.pak");
		canvas.effect.EftClipData[36] = readFrameData("eft_shandian_c.pak");
		canvas.effect.EftFrameData[36] = readFrameData("eft_shandian_f.pak");
		/////////////////////////////角色和敌人数据区域/////////////////////////////
		//迪法沃克 //
		RoleClipData[0] = readFrameData("dfq_c.pak");
		// Player tables go in slot 0. dfq_c and dfq_f use the Java clip and frame readers and
		// dfq_o the offset reader, because each name ends in c, f or o and uses .pak.
		RoleFrameData[0] = readFrameData("dfq_f.pak");
		RoleOffsetData[0] = readFrameData("dfq_o.pak");
		// Four weapon sets, one per weapon ID. dfqN_c and dfqN_f are the blade, dfqN_fc and
		// dfqN_ff the light layer, and dfqN_o the offsets, read with ReadClip so each row is four
		// signed bytes.
		DfqDaDaoClip[0] = ReadClip("dfq1_c.pak");
		DfqDaDaoFrame[0] = ReadFrame("dfq1_f.pak");
		DfqDaoGuangClip[0] = ReadClip("dfq1_fc.pak");
		DfqDaoGuangFrame[0] = ReadFrame("dfq1_ff.pak");
		DfqDaDaoOffSet[0] = ReadClip("dfq1_o.pak");
		DfqDaDaoClip[1] = ReadClip("dfq2_c.pak");
		DfqDaDaoFrame[1] = ReadFrame("dfq2_f.pak");
		DfqDaoGuangClip[1] = ReadClip("dfq2_fc.pak");
		DfqDaoGuangFrame[1] = ReadFrame("dfq2_ff.pak");
		DfqDaDaoOffSet[1] = ReadClip("dfq2_o.pak");
		DfqDaDaoClip[2] = ReadClip("dfq3_c.pak");
		DfqDaDaoFrame[2] = ReadFrame("dfq3_f.pak");
		DfqDaoGuangClip[2] = ReadClip("dfq3_fc.pak");
		DfqDaoGuangFrame[2] = ReadFrame("dfq3_ff.pak");
		DfqDaDaoOffSet[2] = ReadClip("dfq3_o.pak");
		DfqDaDaoClip[3] = ReadClip("dfq4_c.pak");
		DfqDaDaoFrame[3] = ReadFrame("dfq4_f.pak");
		DfqDaoGuangClip[3] = ReadClip("dfq4_fc.pak");
		DfqDaoGuangFrame[3] = ReadFrame("dfq4_ff.pak");
		DfqDaDaoOffSet[3] = ReadClip("dfq4_o.pak");
		// Only the fourth weapon has a masking layer.
		DfqMaskingClip = ReadClip("dfq4_mc.pak");
		DfqMaskingFrame = ReadFrame("dfq4_mf.pak");
		DfqMaskingOffSet = ReadClip("dfq4_mo.pak");
		DfqMotoClip = ReadClip("dfqmoto_c.pak");
		DfqMotoFrame = ReadFrame("dfqmoto_f.pak");
		canvas.effect.EftClipData[6] = readFrameData("moto_zd_c.dat");
		canvas.effect.EftFrameData[6] = readFrameData("moto_zd_f.dat");
		canvas.effect.EftClipData[8] = readFrameData("hiteft_c.dat");
		canvas.effect.EftFrameData[8] = readFrameData("hiteft_f.dat");
		canvas.effect.EftClipData[9] = readFrameData("fogeft_c.dat");
		canvas.effect.EftFrameData[9] = readFrameData("fogeft_f.dat");
		canvas.effect.EftClipData[17] = readFrameData("shinescreen_c.dat");
		canvas.effect.EftFrameData[17] = readFrameData("shinescreen_f.dat");
		canvas.effect.EftClipData[22] = readFrameData("baoqi_c.pak");
		canvas.effect.EftFrameData[22] = readFrameData("baoqi_f.pak");
		canvas.effect.EftClipData[24] = readFrameData("baozha_c.dat");
		canvas.effect.EftFrameData[24] = readFrameData("baozha_f.dat");
		canvas.effect.EftClipData[25] = readFrameData("lvlup_c.dat");
		canvas.effect.EftFrameData[25] = readFrameData("lvlup_f.dat");
		canvas.effect.EftClipData[2] = readFrameData("bloodeft_c.dat");
		canvas.effect.EftFrameData[2] = readFrameData("bloodeft_f.dat");
		// InitRoleImgData also sets this for the player.
		Effect.ShineScreenReady = 1;
		// 猪头人 //
		RoleClipData[1] = readFrameData("boar_c.pak");
		// Enemy tables go into the slot that matches the type constant: 1 boar, 2 cattle, 3 dark
		// warrior, 4 the sheet shared by TYPE_RENZHE and TYPE_RENZHE_YELLOW (slot 5 stays empty),
		// 6 and 7 the two dogs, and 8 the boss.
		RoleFrameData[1] = readFrameData("boar_f.pak");
		canvas.effect.EftClipData[3] = readFrameData("shoteft_c.dat");
		canvas.effect.EftFrameData[3] = readFrameData("shoteft_f.dat");
		// 牛头人 //
		RoleClipData[2] = readFrameData("cattle_c.pak");
		RoleFrameData[2] = readFrameData("cattle_f.pak");
		// 暗黑战士 //
		RoleClipData[3] = readFrameData("darkwarrior_c.pak");
		RoleFrameData[3] = readFrameData("darkwarrior_f.pak");
		canvas.effect.EftClipData[0] = readFrameData("swordeft_c.dat");
		canvas.effect.EftFrameData[0] = readFrameData("swordeft_f.dat");
		// 人类武士 //
		RoleClipData[4] = readFrameData("renzhe_c.pak");
		RoleFrameData[4] = readFrameData("renzhe_f.pak");
		// 闪电狼 //
		RoleClipData[6] = readFrameData("boltdog_c.pak");
		RoleFrameData[6] = readFrameData("boltdog_f.pak");
		RoleClipData[7] = readFrameData("bigboltdog_c.pak");
		RoleFrameData[7] = readFrameData("bigboltdog_f.pak");
		canvas.effect.EftClipData[13] = readFrameData("cannon_c.dat");
		canvas.effect.EftFrameData[13] = readFrameData("cannon_f.dat");
		// 摩托车boss //
		RoleClipData[8] = readFrameData("boss_c.pak");
		RoleFrameData[8] = readFrameData("boss_f.pak");
        // 地裂孢子 //
		RoleClipData[15] = readFrameData("vase_c.pak");
		// Slot 15 gets the vase sheet. DrawRole uses it for TYPE_CAN roles when
		// canvas.map.map_type is 2.
		RoleFrameData[15] = readFrameData("vase_f.pak");
        // 地裂轮胎 //
		RoleClipData[9] = readFrameData("can_c.pak");
		// Slot 9 also feeds runCan, which reads each frame's width from the pair of values the
		// Java frame reader appends.
		RoleFrameData[9] = readFrameData("can_f.pak");
		canvas.effect.EftClipData[35] = readFrameData("canBomb_c.pak");
		canvas.effect.EftFrameData[35] = readFrameData("canBomb_f.pak");
        // 轮胎堆 //
		RoleClipData[16] = readFrameData("tyre_c.pak");
		// runTyre reads slot 16 the same way.
		RoleFrameData[16] = readFrameData("tyre_f.pak");
        // boss摩托 //
        bossMotoClip = ReadClip("bossMoto_c.pak");
        bossMotoFrame = ReadFrame("bossMoto_f.pak");
	}
	/**
	 * 初始化玩家和敌人数据. 初始化动态读取的图片数据
	 * @param type 角色类型 0-玩家 8-摩托车boss
	 */
	public void InitRoleImgData(int type) throws IOException{
		//初始化敌人数据//
		canvas.effect.EftClipData[15] = null;
		// Per-type extra loading done when a level's enemy list is built. Every call first clears
		// effect slot 15. The player then resets each weapon's durability from RoleDaoProp column
		// 2, and the boss loads its explosion data into slot 15; any other type only clears the
		// slot. So slot 15 holds boss data only when the type-8 call comes last, which InitEnemy
		// arranges on its rank 0, rank 1 mode 2 and rank 21 paths.
		canvas.effect.EftFrameData[15] = null;
		switch(type){
		case TYPE_DFQ:DaoNaiJiu[0] = RoleDaoProp[0][2];
		DaoNaiJiu[1] = RoleDaoProp[1][2];
		DaoNaiJiu[2] = RoleDaoProp[2][2];
		DaoNaiJiu[3] = RoleDaoProp[3][2];
		Effect.ShineScreenReady = 1;
		break;
		case TYPE_BOSS://摩托车boss
			canvas.effect.EftClipData[15] = readFrameData("bossboomeft_c.dat");
		canvas.effect.EftFrameData[15] = readFrameData("bossboomeft_f.dat");
		break;
		}
	}
	/**
	 * 设置角色状态
	 * @param state
	 */
	public void SetRoleState(byte state){
		//初次状态设定处理
		if(state==ROLE_DEEPHURT&&state==ROLE_STOP){
			stoptime = this.ai[0];
			Xmove = Ymove = 0;
		}
		//特殊状态处理
		if(this.type == TYPE_DFQ && canvas.engine.RoleIsDrive && state == ROLE_SWIFTFALL){
			// A riding player keeps its frame counter across state changes (see the reset below).
			// So entering the dismount state has to set index to 0 here, or its four-frame
			// sequence would start part-way.
			this.index = 0;
		}
		//记录原状态
		this.lastState = this.state;
		//改写状态
		this.state = state;
		//重置帧序号
		if(this.type != TYPE_DFQ || !canvas.engine.RoleIsDrive){
			// Only the riding player skips this reset. RunRoleDrive keeps index running across
			// ROLE_RUN and ROLE_RUSH changes until it wraps at 24.
			this.index = 0;
		}
	}
	/**
	 * 初始化敌人
	 * @param rank
	 */
	public void InitEnemy(int rank) throws IOException{
		// Builds canvas.engine.GameEnemy for a level. Rank 0 gets a fixed hidden list. Other ranks
		// read emyN.dat through canvas.map.ReadEnemyData, scale attack, count combat enemies in
		// EnemyLen and collect up to ten distinct types into tempType for InitRoleImgData. Ranks 1
		// and 21 then add extra roles after the file rows.
		byte tempType[] = new byte[10];byte typeLen = 0;
		// EnemyLen counts only types 1 to 8, so props such as cans are not included.
		canvas.engine.EnemyLen=0;
		//0画面送死敌人
		if(rank == 0){
			//default type,x,y,attackpow,hp,exp
			short[][] enemyData = new short[][]{{5,-1,-1,10,100,0},{5,-1,-1,10,100,0},{5,-1,-1,10,100,0},{5,-1,-1,10,100,0}
			,{5,-1,-1,10,100,0},{5,-1,-1,10,100,0},{5,-1,-1,10,100,0},{5,-1,-1,10,100,0},{5,-1,-1,10,100,0}
			,{5,-1,-1,10,100,0},{1,-1,-1,10,100,0},{2,-1,-1,10,100,0},{8,-1,-1,10,100,0}};
			// All thirteen entries start at -1, -1 in ROLE_HIDE: ten of type 5, then types 1, 2
			// and 8.
			canvas.engine.GameEnemyLen = enemyData.length;
			canvas.engine.GameEnemy = new Role[canvas.engine.GameEnemyLen];
			for(int i=0;i<canvas.engine.GameEnemyLen;i++)
			{
				canvas.engine.GameEnemy[i] = new Role();
				short type = enemyData[i][0];int x = enemyData[i][1];int y = enemyData[i][2];
				short attackpow = enemyData[i][3];short hp = enemyData[i][4];short exp = enemyData[i][5];
				// InitRole runs first so its defaults do not override the row values written after
				// it.
				canvas.engine.GameEnemy[i].InitRole(type,x,y);
				canvas.engine.GameEnemy[i].x = x;canvas.engine.GameEnemy[i].y = y;
				canvas.engine.GameEnemy[i].frameX = (short)x;canvas.engine.GameEnemy[i].frameY = (short)y;
				canvas.engine.GameEnemy[i].attackpow = attackpow;canvas.engine.GameEnemy[i].hp = canvas.engine.GameEnemy[i].maxhp = hp;
				canvas.engine.GameEnemy[i].exp = exp;
				// Assigned directly. index is already 0 from InitRole.
				canvas.engine.GameEnemy[i].state = ROLE_HIDE;
			}
			// Only the type-8 call loads anything; the others just clear slot 15. So the boss call
			// has to come last.
			InitRoleImgData(5);
			InitRoleImgData(1);
			InitRoleImgData(2);
			InitRoleImgData(8);//摩托车boss特效
			return;
		}
		String tempC;
		//指令-取敌人数据文件
		if(rank>100)
			tempC = "emy"+((rank-101)%60+1)+".dat";
		else
			tempC = "emy"+rank+".dat";
		//文件读取敌人数据
		short[][] enemyArray = canvas.map.ReadEnemyData(tempC);
		// Rows with more than four columns carry hp and exp. Shorter rows leave both at 0.
		canvas.engine.GameEnemyLen = enemyArray.length;
		// Rank 1 in mode 2 reserves 13 extra slots, filled below with six tyres, three cans, three
		// type-4 roles and the boss. Rank 21 reserves one slot, filled at fixed index 12.
		if(rank==1 && canvas.engine.gameMode==2)
			//普通攻防模式加入布置12机器人和一个巨大机器人孢子
			canvas.engine.GameEnemyLen = enemyArray.length+13;
		else if(rank==21)//剧情边防线最后BOSS,第21关第13号
			canvas.engine.GameEnemyLen = enemyArray.length+1;
		canvas.engine.GameEnemy = new Role[canvas.engine.GameEnemyLen];
		// Reset here, so the kill count covers only this level's enemies.
		KOEnemyNum = 0;
		for(int i=0;i<enemyArray.length;i++){
			canvas.engine.GameEnemy[i] = new Role();
			short type = enemyArray[i][0];int x = enemyArray[i][1];int y = enemyArray[i][2];
			short attackpow = enemyArray[i][3],hp = 0,exp = 0;
			if(enemyArray[i].length>4){
				hp = enemyArray[i][4];	
				exp = enemyArray[i][5];
			}
			// Attack values from the file are scaled as (a + 20) * 3 / 2, so 10 becomes 45 and 0
			// becomes 30.
			attackpow = (short)((attackpow+20)*3/2);
			canvas.engine.GameEnemy[i].InitRole(type,x,y);
			canvas.engine.GameEnemy[i].x = x;canvas.engine.GameEnemy[i].y = y;
			canvas.engine.GameEnemy[i].frameX = (short)x;canvas.engine.GameEnemy[i].frameY = (short)y;
			canvas.engine.GameEnemy[i].attackpow = attackpow;canvas.engine.GameEnemy[i].hp = canvas.engine.GameEnemy[i].maxhp = hp;
			canvas.engine.GameEnemy[i].exp = exp;canvas.engine.GameEnemy[i].isLeft = 1;canvas.engine.GameEnemy[i].nextIsLeft = true;
			// Uses the static Engine.gameRank, not the rank argument, and replaces the file stats
			// outright with 155 attack, 12000 hp and 61 exp.
			if(Engine.gameRank>100){//加强敌人..危险
				canvas.engine.GameEnemy[i].attackpow = 155;canvas.engine.GameEnemy[i].hp = canvas.engine.GameEnemy[i].maxhp = 12000;
				canvas.engine.GameEnemy[i].exp = 61;
			}
			// Cans read from the file get 3 hp, which checkhit removes one point per hit.
			if(type>0&&type<9)canvas.engine.EnemyLen++;else if(type==TYPE_CAN){canvas.engine.GameEnemy[i].hp=canvas.engine.GameEnemy[i].maxhp = 3;}//地裂轮胎
			//记录不重复的敌人类型
			if(i!=0){
				for(int j=0;j<typeLen;j++){
					if(tempType[j]==type)break;
					if(j==typeLen-1){tempType[typeLen]=(byte)type;typeLen++;break;}
				}
			}else{
				typeLen++;tempType[0] = (byte)type;
			}
		}
		// Runs the per-type loading once per distinct type found in the file.
		for(int i=0;i<typeLen;i++){
			InitRoleImgData(tempType[i]);
		}
		if(rank==1 ){
			// Mode 1 hides every role built from the file rows.
			if(canvas.engine.gameMode==1){
				for(int i=0;i<canvas.engine.GameEnemy.length;i++)canvas.engine.GameEnemy[i].state=ROLE_HIDE;//机器人动画停止播放
			}else if(canvas.engine.gameMode==2){
				int x,y;
				// Type 16 has no case in InitRoleImgData, so this call only clears slot 15.
				InitRoleImgData(16);
				for(int i=0;i<enemyArray.length;i++){
					canvas.engine.GameEnemy[i].SetRoleState(ROLE_HIDE);//机器人动画停止播放
				}
				for(int i=enemyArray.length;i<enemyArray.length+3;i++){
					// Three tyres on a diagonal, each 20 px right and 35 px down from the last:
					// (300,175), (320,210) and (340,245).
					x=(i-enemyArray.length)*20+300;y=(i-enemyArray.length)*35+175;
					canvas.engine.GameEnemy[i] = new Role();
					canvas.engine.GameEnemy[i].InitRole((short)16,x,y);
					canvas.engine.GameEnemy[i].frameX = (short)x;canvas.engine.GameEnemy[i].frameY = (short)y;
					canvas.engine.GameEnemy[i].SetRoleState(ROLE_STOP);
				}
				for(int i=enemyArray.length+3;i<enemyArray.length+6;i++){
					// Three cans on the same diagonal, starting at (350,175).
					x=(i-enemyArray.length-3)*20+350;y=(i-enemyArray.length-3)*35+175;
					canvas.engine.GameEnemy[i] = new Role();
					canvas.engine.GameEnemy[i].InitRole((short)9,x,y);
					canvas.engine.GameEnemy[i].frameX = (short)x;canvas.engine.GameEnemy[i].frameY = (short)y;
					canvas.engine.GameEnemy[i].SetRoleState(ROLE_STOP);
				}
				for(int i=enemyArray.length+6;i<enemyArray.length+9;i++){
					// Three more tyres on the diagonal, starting at (385,175).
					x=(i-enemyArray.length-6)*20+385;y=(i-enemyArray.length-6)*35+175;
					canvas.engine.GameEnemy[i] = new Role();
					canvas.engine.GameEnemy[i].InitRole((short)16,x,y);
					canvas.engine.GameEnemy[i].frameX = (short)x;canvas.engine.GameEnemy[i].frameY = (short)y;
					canvas.engine.GameEnemy[i].SetRoleState(ROLE_STOP);
				}
				for(int i=enemyArray.length+9;i<enemyArray.length+11;i++){
					// Two type-4 roles 40 px right and 60 px down apart, at (435,175) and
					// (475,235).
					x=(i-enemyArray.length-9)*40+435;y=(i-enemyArray.length-9)*60+175;
					canvas.engine.GameEnemy[i] = new Role();
					canvas.engine.GameEnemy[i].InitRole((short)4,x,y);
					canvas.engine.GameEnemy[i].frameX = (short)x;canvas.engine.GameEnemy[i].frameY = (short)y;
					canvas.engine.GameEnemy[i].SetRoleState(ROLE_STOP);
				}
				x=395;y=220;
				// A third type-4 role at (395,220).
				canvas.engine.GameEnemy[enemyArray.length+11] = new Role();
				canvas.engine.GameEnemy[enemyArray.length+11].InitRole((short)4,x,y);
				canvas.engine.GameEnemy[enemyArray.length+11].frameX = (short)x;canvas.engine.GameEnemy[enemyArray.length+11].frameY = (short)y;
				canvas.engine.GameEnemy[enemyArray.length+11].SetRoleState(ROLE_STOP);
				x=480;y=220;
				canvas.engine.GameEnemy[enemyArray.length+12] = new Role();
				// The boss starts in ROLE_DRIVECARRY, so RunBoss uses its motorbike cases and
				// DrawRole draws the motorbike frames.
				canvas.engine.GameEnemy[enemyArray.length+12].InitRole((short)8,x,y);
				canvas.engine.GameEnemy[enemyArray.length+12].frameX = (short)x;canvas.engine.GameEnemy[enemyArray.length+12].frameY = (short)y;
				canvas.engine.GameEnemy[enemyArray.length+12].SetRoleState(ROLE_DRIVECARRY);
				// These added types are not in tempType, so the loop above never loads images
				// for them.
				InitRoleImgData(8);
			}
		}else if(rank==21){
			// The boss goes at fixed index 12, which is the reserved last slot only when the
			// rank-21 file holds exactly twelve rows. It gets 30000 hp, 1000 exp and 0 attack.
			canvas.engine.GameEnemy[12] = new Role();
			short type = 8;int x = 360;int y = 224;
			short attackpow = 0,hp = 30000,exp = 1000;
			canvas.engine.GameEnemy[12].InitRole(type,x,y);
			canvas.engine.GameEnemy[12].x = x;canvas.engine.GameEnemy[12].y = y;
			canvas.engine.GameEnemy[12].frameX = (short)x;canvas.engine.GameEnemy[12].frameY = (short)y;
			canvas.engine.GameEnemy[12].attackpow = attackpow;canvas.engine.GameEnemy[12].hp = canvas.engine.GameEnemy[12].maxhp = hp;
			canvas.engine.GameEnemy[12].exp = exp;canvas.engine.GameEnemy[12].isLeft = 1;canvas.engine.GameEnemy[12].nextIsLeft = true;
			// Called last, so slot 15 keeps the boss explosion data.
			InitRoleImgData(8);//摩托车boss特效
		}
	}

    /**
     * Tests a box against role r's body. Mode 0 uses r.h / 4 as the height. Other modes use r.h /
     * 2 and shift a boss 30 px right. When r.x plus this role's own w lies left of Map.setOffX,
     * they also add whole spans of sceen_maxX to r.x, so r is tested in the screen segment being
     * shown.
     */
    public boolean isHit(int Rectx, int Recty, int Recw, int Rech, Role r) {
        boolean res = false;
        if (canvas.engine.gameMode == 0) {
            res = Tools.hit(Rectx, Recty, Recw, Rech, r.x, r.y, r.w, r.h / 4);
        } else {
            // shift the target into the screen segment the view is currently showing
            int offsetX = 0;
            if (r.x + w < Map.setOffX) {
                int sceenMaxX = Map.me.sceen_maxX;
                if (sceenMaxX > 0) {
                    // Example: sceen_maxX 1000, setOffX 2300 and r.x 100 give an offset of 2000.
                    // The span left in that segment is 700, which is not under 480, so r is tested
                    // at x 2100.
                    offsetX = Map.setOffX / sceenMaxX * sceenMaxX;
                    if (sceenMaxX - (Map.setOffX % sceenMaxX) < 480 && r.x < 480) {
                        offsetX += sceenMaxX;
                    }
                }
            }
            res = Tools.hit(Rectx, Recty, Recw, Rech, r.x + offsetX + ((r.type == TYPE_BOSS) ? 30 : 0), r.y,
                r.w, r.h / 2);
        }
        return res;
    }

    /**
     * False only for the trap types 13 and 14, so the player's movement passes through traps.
     */
    public boolean canHit(int entityType) {

        boolean canHit = true;
        switch (entityType) {
        case 13:
        case 14:
            canHit = false;
            break;
        default:
            break;
        }

        return canHit;
    }

    /**
     * Experience needed to leave a level: level squared plus level. That is 2 at level 1, 110 at
     * level 10 and 9900 at level 99, which still fits a short.
     */
    public short getlvlupExp(short level) {
        return (short) (level * level + level);
    }

    /**
     * Always works on canvas.engine.MainRole, whichever Role it is called on, so enemies call it
     * on themselves to reward the player. Below level 99 it adds exp. On reaching
     * getlvlupExp(level) it subtracts that amount, raises the level, restores hp and raises the
     * other stats.
     */
    public void AddExp(short exp) {
        if (canvas.engine.MainRole.level != 99) {
            short allExp = getlvlupExp(canvas.engine.MainRole.level);
            canvas.engine.MainRole.exp += exp;
            if (canvas.engine.MainRole.exp >= allExp) {
                canvas.engine.MainRole.exp -= allExp;
                canvas.engine.MainRole.level++;

                // maxhp grows by the new level rounded down to even: reaching level 2 or 3 adds 2,
                // and reaching level 4 or 5 adds 4.
                canvas.engine.MainRole.maxhp += ((canvas.engine.MainRole.level / 2) * 2);
                canvas.engine.MainRole.hp = canvas.engine.MainRole.maxhp;

                // Attack grows by 30 on even levels and by 20 on odd ones.
                canvas.engine.MainRole.attackpow += (canvas.engine.MainRole.level % 2 == 0 ? 30 : 20);
                canvas.engine.initXueLanPing();

                canvas.engine.MainRole.baoji++;

                if (GCanvas.gameStatus == GCanvas.ST_PLAY) {
                    // Every tenth level except 10 switches to ST_BUYSHUANGBEIJINYAN and remembers
                    // ST_PLAY, unless Message.PAY6 is already set. PAY6 is the flag that doubles
                    // kill experience in this class.
                    if (canvas.engine.MainRole.level % 10 == 0 && !Message.PAY6 && canvas.engine.MainRole.level != 10) {
                        GCanvas.lastStatus = GCanvas.ST_PLAY;
                        GCanvas.gameStatus = GCanvas.ST_BUYSHUANGBEIJINYAN;

                    }
                    canvas.effect.addEftlvlup((short) (canvas.engine.MainRole.x - 5),
                        (short) (canvas.engine.MainRole.y - 18), (short) (canvas.engine.MainRole.y + 3));
                }
            }
            // leftover experience may be enough for another level
            if (canvas.engine.MainRole.exp >= allExp) {
                // This check still uses the old threshold, so leftover experience triggers a
                // recursive call with 0, which compares against the new level's threshold.
                // Example: at level 1 with 1 exp, adding 3 gives 4, leaving 2 at level 2. Since 2
                // meets the old threshold of 2, AddExp(0) runs, compares 2 with 6 and stops.
                AddExp((short) 0);
            }
        }
    }

    /**
     * False for ROLE_HIDE, ROLE_AIRHURT, ROLE_DEEPHURT and ROLE_DEAD, so the player's movement
     * passes through enemies that are hidden, launched, knocked down or dying.
     */
    public boolean canHitStatus(int status) {
        boolean canHit = true;
        switch (status) {
        case 0:
        case 8:
        case 11:
        case 13:
            canHit = false;
            break;
        default:
            break;
        }
        return canHit;
    }

    /**
     * Spawns pickups at the role's position. The boar, cattle, boss, dark warrior and big dog drop
     * one EFT_XuePing, one EFT_LanPing and six gold effects, each with a different fifth argument.
     * Every other type drops one gold.
     */
    public void RunDropItem() {
        if (type == TYPE_BOAR || type == TYPE_CATTLE || type == TYPE_BOSS || type == TYPE_DARKWARRIOR
                || type == TYPE_BIGBOLTDOG) {
            canvas.effect.addEffectV(Effect.EFT_XuePing, (short) x, (short) (y - 20), (short) 0, (short) 1,
                (short) (y));
            canvas.effect.addEffectV(Effect.EFT_LanPing, (short) x, (short) (y - 20), (short) 0, (short) 2,
                (short) (y));

            canvas.effect.addEffectV(Effect.EFT_GOLD, (short) x, (short) (y - 20), (short) 0, (short) 3,
                (short) (y));
            canvas.effect.addEffectV(Effect.EFT_GOLD, (short) x, (short) (y - 20), (short) 0, (short) 4,
                (short) (y));
            canvas.effect.addEffectV(Effect.EFT_GOLD, (short) x, (short) (y - 20), (short) 0, (short) 5,
                (short) (y));
            canvas.effect.addEffectV(Effect.EFT_GOLD, (short) x, (short) (y - 20), (short) 0, (short) 6,
                (short) (y));
            canvas.effect.addEffectV(Effect.EFT_GOLD, (short) x, (short) (y - 20), (short) 0, (short) 7,
                (short) (y));
            canvas.effect.addEffectV(Effect.EFT_GOLD, (short) x, (short) (y - 20), (short) 0, (short) 8,
                (short) (y));

        } else {
            canvas.effect.addEffectV(Effect.EFT_GOLD, (short) x, (short) (y - 20), (short) 0, (short) 2,
                (short) (y));
        }

    }

    /**
     * Moves this role by nx, then by ny, handling walls and role collisions, then clamps it to the
     * visible screen. The x step takes one of four routes. It is free in rank 0, and for the
     * rank-21 boss in event 1. Otherwise collisions are handled while the new x stays inside 0 to
     * MoveArea[1] - w, or always in modes 1 and 2. Any other case clamps at the left or right
     * edge.
     */
    public void roleMove(int nx, int ny) {
        if (nx != 0) {

            if (Engine.gameRank == 0) {
                x += nx;
            } else {

                if (Engine.gameRank == 21 && canvas.engine.eventIndex == 1
                    && type == TYPE_BOSS) {

                    x += nx;

                } else if ((x + nx >= 0 && x + w + nx <= canvas.map.MoveArea[1]) || canvas.engine.gameMode == 1
                    || canvas.engine.gameMode == 2) {
                    // The player pushes through everything while rushing on foot. Otherwise
                    // collisions with the riding roles are resolved first, then collisions with
                    // the enemies.
                    if (type == TYPE_DFQ) {

                        if (state == ROLE_RUSH && !canvas.engine.RoleIsDrive) {

                            x += nx;
                        } else {
                            if (canvas.engine.GameEnemy.length == 0) {

                                x += nx;
                            } else {

                                // Checks the riding roles with a 106 px wide box, the ride's
                                // width. Outside mode 0, a non-boss is killed for experience and
                                // 10 Jifen. The boss is pushed 45 px and loses this role's maxhp /
                                // 20 (19 for the player's 385). When that would finish it and no
                                // events are queued, event 2 starts and its hp is set to 0. Only
                                // the first collision is handled.
                                for (int i = 0; i < canvas.engine.driveRole.length; i++) {
                                    if (canvas.engine.driveRole[i].state == ROLE_DEAD
                                        || canvas.engine.driveRole[i].state == ROLE_HIDE) {
                                        continue;
                                    }
                                    if (canHit(canvas.engine.driveRole[i].type)) {
                                        if ((isHit(x + nx, y, 106, h / 2, canvas.engine.driveRole[i]))) {

                                            if (canvas.engine.gameMode != 0) {
                                                if (canvas.engine.driveRole[i].type != TYPE_BOSS) {
                                                    canvas.engine.driveRole[i]
                                                        .AddExp((short) (exp * (Message.PAY6 ? 2 : 1)));
                                                    canvas.engine.driveRole[i].SetRoleState(ROLE_DEAD);
                                                    canvas.engine.Jifen += 10;

                                                    canvas.effect.addEffectV(Effect.EFT_StrFly, (short) (((frameX
                                                        - Map.setOffX) + 240)), (short) ((y - Map.setOffY) - 15),
                                                        (short) 0, (short) 0, (short) (y));

                                                } else if (canvas.engine.driveRole[i].type == TYPE_BOSS) {

                                                    canvas.engine.driveRole[i].x += 45;

                                                    if (canvas.engine.driveRole[i].hp <= maxhp / 20
                                                        && Engine.EventV.size() == 0) {

                                                        canvas.engine.eventIndex = 2;
                                                        canvas.engine.isEvent = true;
                                                        canvas.engine.EventCtrl = true;
                                                        canvas.engine.driveRole[i].hp = 0;
                                                    } else {
                                                        canvas.engine.driveRole[i].hp -= (maxhp / 20);
                                                    }

                                                }

                                                short effectX = (short) (canvas.engine.driveRole[i].frameX + canvas.engine.driveRole[i].w / 2);
                                                short effectY = (short) (canvas.engine.driveRole[i].frameY - 20);
                                                canvas.effect.addEffectV(Effect.EFFECT_HIT, effectX, effectY,
                                                    (short) 2, (short) 0, (short) 1000);

                                            }
                                            break;
                                        }
                                    }
                                }

                                // Walks every enemy. In mode 0 a collision snaps the player just
                                // beside the enemy and stops the walk. In other modes the enemy
                                // dies and drops items, and the player moves on. x only advances
                                // on such a collision outside mode 0, or when the last enemy is
                                // reached with no collision at all.
                                for (int i = 0; i < canvas.engine.GameEnemy.length; i++) {
                                    if (canHitStatus(canvas.engine.GameEnemy[i].state)
                                        && canHit(canvas.engine.GameEnemy[i].type)
                                        && isHit(x + nx, y, w, h / 4, canvas.engine.GameEnemy[i])) {

                                        if (canvas.engine.gameMode != 0) {
                                            canvas.engine.GameEnemy[i]
                                                .AddExp((short) (exp * (Message.PAY6 ? 2 : 1)));
                                            canvas.engine.GameEnemy[i].SetRoleState(ROLE_DEAD);
                                            canvas.engine.GameEnemy[i].RunDropItem();
                                            x += nx;

                                            short effectX = canvas.engine.GameEnemy[i].frameX;
                                            short effectY = (short) (canvas.engine.GameEnemy[i].frameY - 20);
                                            canvas.effect.addEffectV(Effect.EFFECT_HIT, effectX, effectY,
                                                (short) 0, (short) 0, (short) 1000);
                                        } else {
                                            // Example: with an enemy at x 200 and w 45, a player
                                            // to its right is placed at 246; a player coming from
                                            // the left with w 48 is placed at 151.
                                            if (x > canvas.engine.GameEnemy[i].x) {
                                                x = canvas.engine.GameEnemy[i].x
                                                    + canvas.engine.GameEnemy[i].w + 1;
                                            } else {
                                                x = canvas.engine.GameEnemy[i].x - w - 1;
                                            }
                                        }
                                        break;
                                    } else {
                                        if (i == canvas.engine.GameEnemy.length - 1) {
                                            x += nx;
                                        }
                                    }

                                }

                            }

                        }

                    } else {
                        // An enemy stops short of the player's half-height body and clears Aiwait,
                        // so its AI chooses a new move on the next tick.
                        if (Tools.hit(x + nx, y, w, h / 2, canvas.engine.MainRole.x, canvas.engine.MainRole.y,
                            canvas.engine.MainRole.w, canvas.engine.MainRole.h / 2)) {

                            Aiwait = 0;
                        } else {
                            x += nx;
                        }

                    }

                } else if (x + nx < 0) {
                    // Left wall: the role is clamped to 0, except during event 54, when it may
                    // move past 0.
                    AiactCom = true;
                    if (canvas.engine.eventIndex == 54) {
                        x += nx;
                    } else {
                        x = 0;
                    }

                } else if (x + w + nx > canvas.map.MoveArea[1]) {
                    // Right wall: the role is placed flush against MoveArea[1].
                    AiactCom = true;

                    x = canvas.map.MoveArea[1] - w;
                }

            }

        }

        if (ny != 0) {
            // The vertical limits are MoveArea[2] and MoveArea[3]. A step past either one clamps
            // to that edge and flags AiactCom.
            if (y + ny < canvas.map.MoveArea[2] || y + ny > canvas.map.MoveArea[3]) {
                if (y + ny < canvas.map.MoveArea[2]) {
                    AiactCom = true;
                    y = canvas.map.MoveArea[2];
                } else if (y + ny > canvas.map.MoveArea[3]) {
                    AiactCom = true;
                    y = canvas.map.MoveArea[3];
                }
            } else {
                if (type == TYPE_DFQ) {
                    if (canvas.engine.GameEnemy.length == 0) {
                        y += ny;
                    } else {
                        // Same walk as the x step, using a quarter-height box. Here only mode 1
                        // kills on contact. Other modes snap the player just above or below the
                        // enemy.
                        for (int i = 0; i < canvas.engine.GameEnemy.length; i++) {
                            if (canHitStatus(canvas.engine.GameEnemy[i].state)
                                && canHit(canvas.engine.GameEnemy[i].type)
                                && isHit(x, y + ny, w, h / 4, canvas.engine.GameEnemy[i])) {

                                if (canvas.engine.gameMode == 1) {
                                    canvas.engine.GameEnemy[i]
                                        .AddExp((short) (exp * (Message.PAY6 ? 2 : 1)));
                                    canvas.engine.GameEnemy[i].SetRoleState(ROLE_DEAD);
                                    canvas.engine.GameEnemy[i].RunDropItem();

                                    short effectX = (short) (canvas.engine.GameEnemy[i].frameX + canvas.engine.GameEnemy[i].w / 2);
                                    short effectY = (short) (canvas.engine.GameEnemy[i].frameY - 20);
                                    canvas.effect.addEffectV(Effect.EFFECT_HIT, effectX, effectY,
                                        (short) 0, (short) 0, (short) 1000);
                                    y += ny;
                                } else {
                                    if (y > canvas.engine.GameEnemy[i].y) {
                                        // Above the enemy it uses the player's own h / 4; below it
                                        // uses the enemy's h / 4.
                                        y = canvas.engine.GameEnemy[i].y + h / 4 + 1;
                                    } else {
                                        y = canvas.engine.GameEnemy[i].y
                                            - canvas.engine.GameEnemy[i].h / 4 - 1;
                                    }
                                }

                                break;
                            } else {
                                if (i == canvas.engine.GameEnemy.length - 1) {
                                    y += ny;
                                }
                            }

                        }
                    }
                } else {
                    // An enemy blocked vertically by the player only flags AiactCom.
                    if (Tools.hit(x, y + ny, w, h / 2, canvas.engine.MainRole.x, canvas.engine.MainRole.y,
                        canvas.engine.MainRole.w, canvas.engine.MainRole.h / 2)) {

                        AiactCom = true;
                    } else {
                        y += ny;
                    }
                }
            }
        }

        // keep the role inside the visible screen range
        if (GCanvas.gameStatus == GCanvas.ST_PLAY) {
            // The screen clamp is skipped during scripted control, for the boar in rank 0 event
            // 68, and in modes 1 and 2. Example: with sceen_minX 0, sceen_maxX 480 and w 48, an x
            // of 450 ends at 432.
            if (canvas.engine.EventCtrl) {
            } else {
                if ((Engine.gameRank == 0 && canvas.engine.eventIndex == 68 && type == TYPE_BOAR)
                    || (canvas.engine.gameMode == 1)
                    || (canvas.engine.gameMode == 2)) {
                } else {
                    if (x < canvas.map.sceen_minX || x + w > canvas.map.sceen_maxX) {
                        x = (short) (Math.max(canvas.map.sceen_minX, x));
                        x = (short) (Math.min(x, canvas.map.sceen_maxX - w));
                        AiactCom = true;
                    }
                }
            }
        }
    }

    /**
     * Per-tick update of the player while riding. It copies x and y into frameX and frameY and
     * forces a dismount when the ride's durability is gone. It auto-runs in mode 1, then handles
     * ROLE_RUSH, ROLE_RUN and ROLE_SWIFTFALL, advances index modulo 24, and in mode 0 fires the
     * ride's shot every sixth tick.
     */
    public void RunRoleDrive(Canvas g) {
        final short offx = 25;
        frameX = (short) (x);
        frameY = (short) (y);

        if (DfqMotoNaiJiu <= 0 && state != ROLE_SWIFTFALL) {
            index = 0;
            state = ROLE_SWIFTFALL;
        }

        // Outside events and the opening effect, mode 1 runs the ride rightward on its own,
        // raising Xmove to 20 whenever it is 10 or less.
        if (canvas.engine.gameMode == 1) {

            if (!canvas.engine.isEvent && GCanvas.gameStatus != GCanvas.ST_OPENEFT) {
                nextIsLeft = false;
                if (Xmove <= 10) {

                    Xmove = 20;
                }

                if (state != ROLE_RUN && state != ROLE_RUSH) {
                    SetRoleState(ROLE_RUN);

                    Ymove = 0;
                }
            }
        }

            switch (state) {
		case ROLE_RUSH:
                Ymove = 0;
                // The first three rush ticks move 55 px each, 165 px in all. Later ticks stand
                // still.
                switch (secIndex) {
                case 0:
                case 1:
                case 2:
                    Xmove = 55;
                    break;
                default:
                    Xmove = 0;
                    break;
                }
                // after the first frames, a role near the left screen edge goes back to moving
                if (x - Map.setOffX < 40 && secIndex > 2) {
                    x = Map.setOffX + 20;
                    Xmove = 20;
                    roleMove(Xmove, Ymove);
                    SetRoleState(ROLE_RUN);
                    secIndex = 0;
                    break;
                }
                // Rush movement goes through roleMove, so the ride's collision handling applies to
                // it.
                roleMove(Xmove, Ymove);
                frameX = (short) (x);
                frameY = (short) (y);
                secIndex++;
                break;
                            case ROLE_RUN:

                                // Running on the ride also moves through roleMove, using the 106
                                // px ride width.
                                roleMove(Xmove, Ymove);
                frameX = (short) x;
                frameY = (short) y;
                break;
                            case ROLE_SWIFTFALL:
                // Dismount sequence lasting four ticks. index runs 0 to 3 here because
                // SetRoleState reset it on entry. It draws the player through AddObject_FRAME_C
                // with the offset table, the ride as object 100 sliding 60 px further each tick,
                // and effect sheet Eff0.
                final byte[] actionjump = { 11, 12, 28, 29 };
                imgframe = -1;
                frameX = (short) (x);
                frameY = (short) (y);
                byte action_num = actionjump[index];
                Tools.AddObject_FRAME_C((short) 104, RoleFrameData[0], RoleClipData[0],
                    (short) (frameX - RoleOffsetData[0][action_num][isLeft] + offx),
                    (short) (frameY + RoleOffsetData[0][action_num][3]), action_num, isLeft, y);

                byte action_xy = (byte) ((isLeft == 0) ? 0 : 1);
                // Example: facing right at index 2, the ride is drawn 180 px right of its base
                // spot; facing left, 180 px left.
                int renovar = ((isLeft == 0) ? (index + 1) * 60 : (-60 * (index + 1)));
                Tools.addObject(100, x + ((isLeft == 0) ? -20 : w - 86) + renovar, y, 2, action_xy,
                    y - 10);

                                Tools.DrawFrame_A_JAVA((short) 116, DfqEff0Frame,
                    DfqEff0Clip, frameX, frameY - 20, (byte) (index % 4),
                    (byte) isLeft, (short) (y + 100));

                // On the last tick RoleIsDrive is cleared before SetRoleState, so the index reset
                // applies. The player is moved 20 px and gets its on-foot width back. The
                // increment below still runs afterwards.
                if (index == 3) {
                    canvas.engine.RoleIsDrive = false;
                    SetRoleState(ROLE_STOP);
                    canvas.effect.addEftShakeScreen(3, 4);
                    canvas.engine.MainRole.x += 20;
                    canvas.engine.MainRole.w = 48;
                }
                break;
            default:
                break;
            }
        index += 1;
        // While riding, index wraps at 24. With the sixth-tick check below, that gives four shots
        // per cycle.
        if ((index >= 24)) {
            index = 0;
            }

        // Shots fire only outside the rank-0 scripted stretch, during play, without scripted
        // control and in mode 0. Message.PAY5 raises the last argument from 1000 to 3000.
        if (Engine.gameRank != 0 || canvas.engine.eventIndex < 51 || !canvas.engine.isEvent) {
            if (state != ROLE_SWIFTFALL) {
                if (Engine.gameRank != 0 || canvas.engine.eventIndex < 66) {
                    if (GCanvas.gameStatus == GCanvas.ST_PLAY) {
                        if (!canvas.engine.EventCtrl) {
                            if (canvas.engine.gameMode == 1
                                || canvas.engine.gameMode == 2) {
                            } else {
                                if (index % 6 == 0) {
                                    canvas.effect.addEffectV(Effect.EFT_SHOTFLY_DRIVE, (short) (x
                                        + (isLeft == 1 ? -10 : 76)), (short) (y - 32), (short) 0,
                                        (short) (isLeft == 1 ? 1 : 0), (short) (Message.PAY5 ? 3000 : 1000));
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    public void SetEnterReadyFalse() {
        enterReady = 0;
        enterReadyTime = 3;
    }

    /**
     * Writes a full attack box in HIT_* order. Callers pass x and y first, matching slots 0 and 1.
     */
    public void SetHitArray(short x, short y, short w, short h, byte dir, byte pow) {
        hitarray[2] = w;
        hitarray[3] = h;
        hitarray[0] = x;
        hitarray[1] = y;
        hitarray[4] = dir;
        hitarray[5] = pow;

    }


    /**
     * Per-tick update of the player on foot. It counts actstep down and kills the player when hp
     * is below 0 with no xuepingNum left. It decays behitpower, clears the box size, pins exp at
     * level 99, then runs the state's frames, movement, effects and attack box. The last two lines
     * overwrite frameX and frameY with x and y plus the lift offset, because DrawRole applies
     * RoleOffsetData itself. The per-case frame values only matter to the boxes and effects set
     * inside each case.
     */
    public void RunDfq() {
        int offsetY = 0;
        if (actstep > 0) {
            actstep--;
        }
        // hp of exactly 0 does not trigger this; it needs a negative value.
        if (hp < 0 && state != ROLE_DEAD && canvas.engine.xuepingNum == 0) {
            SetRoleState(ROLE_DEAD);
        }

        if (canvas.engine.MainRole.behitpower > 0 && canvas.engine.MainRole.state != ROLE_HURT) {
            canvas.engine.MainRole.behitpower--;
        }
        hitarray[2] = 0;
        hitarray[3] = 0;
        // At the cap, exp is held at 9900, the level-99 threshold.
        if (canvas.engine.MainRole.level == 99) {
            canvas.engine.MainRole.exp = getlvlupExp((short) 99);
        }
        switch (state) {
            case ROLE_STOP:
                // Four idle frames, advanced every other tick.
                byte TData5[] = {0, 1, 26, 27};
                if (GCanvas.gameTime % 2 == 0) {
                    index++;
                    index %= 4;
                }
                imgframe = TData5[index];
                frameX = (short) x;
                frameY = (short) y;
                break;
            case ROLE_RUN:
                byte[] TData1 = {16, 17, 18, 19};
                // Facing follows a positive Xmove, and a right-facing player with x below 0 turns
                // around.
                if (isLeft == 1 && Xmove > 0) {
                    isLeft = 0;
                }
                if (isLeft == 0 && x < 0) {
                    isLeft = 1;
                }
                roleMove(Xmove, Ymove);
                // Wrapped before the read, so any stale index stays inside the four frames.
                index %= TData1.length;
                imgframe = TData1[index];
                if (GCanvas.gameTime % 2 == 0) {
                    index++;
                }
                break;
            case ROLE_ATTACK:
                // A three-swing combo of 19 frames. xIsLeftR turns the per-frame nudges into steps
                // in the facing direction.
                byte xIsLeftR = (byte) (isLeft > 0 ? -1 : 1);
                byte[] TData2 = {20, 21, 22, 7,
                        23, 24, 25, 7,
                        8, 8, 8, 9,
                        9, 9, 9, 10,
                        2, 2, 0
                };

                // On frames 3, 6 and 10 canvas.engine.stopGameRun is set to 1. Frames 8 and 15
                // spawn swing effects at the player, and frame 16 shakes the screen.
                switch (index) {
                    case 3:
                        canvas.engine.stopGameRun = 1;
                        break;
                    case 6:
                        canvas.engine.stopGameRun = 1;
                        break;
                    case 8:
                        canvas.effect.addEffectV(Effect.EFT_JIAOTI, (short) canvas.engine.MainRole.x, (short) canvas.engine.MainRole.y,
                                (short) 0, (short) canvas.engine.MainRole.isLeft, (short) 1000);
                        break;
                    case 10:
                        canvas.engine.stopGameRun = 1;
                        break;
                    case 15:
                        canvas.effect.addEffectV(Effect.EFT_FOURTHHIT, (short) canvas.engine.MainRole.x, (short) canvas.engine.MainRole.y, (short) 0,
                                (short) canvas.engine.MainRole.isLeft, (short) 1000);
                        break;
                    case 16:
                        canvas.effect.addEftShakeScreen(3, 6);
                        break;
                    default:
                        break;
                }
                // The swing sound plays on frames 1, 4, 9 and 14, read from MainRole's index.
                if (Sound.isOpen) {
                    if ((canvas.engine.MainRole.index == 1
                            || canvas.engine.MainRole.index == 4
                            || canvas.engine.MainRole.index == 9
                            || canvas.engine.MainRole.index == 14)) {
                        Sound.setVolume(Sound.volume);
                        Sound.playmusic(R.raw.music3, false);
                    }
                }
                // 前扑时逐帧抬高人物
                switch (index) {
                    case 2:
                    case 3:
                    case 6:
                    case 8:

                    case 9:
                        roleMove(xIsLeftR * 2, 0);
                        break;
                    case 11:
                        roleMove(xIsLeftR * 2, 0);
                        offsetY = -12;
                        break;
                    case 12:
                        roleMove(xIsLeftR * 2, 0);
                        offsetY = -20;
                        break;
                    case 13:
                        roleMove(xIsLeftR * 1, 0);
                        offsetY = -26;
                        break;

                    case 14:
                        roleMove(xIsLeftR * 1, 0);
                        offsetY = -30;
                        break;
                    case 15:
                        roleMove(xIsLeftR * 5, 0);
                        offsetY = 0;
                        break;
                    default:
                }
                imgframe = TData2[index];
                // These values include the offset table, unlike the final assignment, so the
                // attack boxes below are placed from the sprite as drawn.
                frameX = (short) (x - RoleOffsetData[0][imgframe][isLeft]);
                frameY = (short) (y + RoleOffsetData[0][imgframe][3] + offsetY);
                index++;
                // After the last frame the combo starts over. This case never changes the state
                // itself.
                if (index == TData2.length) {
                    SetEnterReadyFalse();
                    canvas.engine.keyEnterFree();
                    index = 0;
                }
                // Without a landed hit (lianhit not 1), the combo keeps looping on its first seven
                // frames.
                if (lianhit != 1 && index >= 7) {
                    index = 0;
                }
                // index has already advanced, so these boxes belong to the frame about to be
                // shown. Frames 1, 5 and 8 open a 60 by 45 box of power 1. Frame 15 opens a 60 by
                // 50 box of power 5 that blocks a repeat hit. Example: frameX 100 facing right
                // puts the box at x 130.
                switch (index) {
                    case 1:
                    case 5:
                        hitarray[2] = 60;
                        hitarray[3] = 45;
                        hitarray[0] = (short) (frameX + (isLeft > 0 ? -40 : 30));
                        hitarray[1] = (short) (frameY - hitarray[3]); //Y坐标是rect的下边
                        hitarray[4] = isLeft > 0 ? (short) 0 : (short) 1;
                        hitarray[5] = 1;
                        hittype = 0;
                        hittypechageflag = 0;
                        break;
                    case 8:
                        hitarray[2] = 60;
                        hitarray[3] = 45;
                        hitarray[0] = (short) (frameX + (isLeft > 0 ? -40 : 30));
                        hitarray[1] = (short) (frameY - hitarray[3]); //Y坐标是rect的下边
                        hitarray[4] = isLeft > 0 ? (short) 0 : (short) 1;
                        hitarray[5] = 1;
                        hittype = 0;
                        hittypechageflag = 0;
                        break;
                    case 15:
                        hitarray[2] = 60;
                        hitarray[3] = 50;
                        hitarray[0] = (short) (frameX + (isLeft > 0 ? -40 : 30));
                        hitarray[1] = (short) (frameY - hitarray[3]); //Y坐标是rect的下边
                        hitarray[4] = isLeft > 0 ? (short) 0 : (short) 1;
                        hitarray[5] = 5;
                        hittype = 0;
                        hittypechageflag = 1;
                        break;

                    case 16:
                        // Opens the combo window: showKeyTime 28 and canCombo. It also clears
                        // lianhit, so the next loop needs a new hit.
                        canvas.engine.showKeyTime = 28;
                        canvas.engine.canCombo = true;
                        lianhit = 0;
                        break;
                }

                // In rank 0 event 10 the box is raised 100 px and made 200 px taller. Its height
                // then passes 120, so pandingY accepts any vertical distance.
                if (Engine.gameRank == 0
                        && canvas.engine.eventIndex == 10) {
                    hitarray[1] -= 100;
                    hitarray[3] += 200;
                }
                break;
            case ROLE_WHIRLWIND:
                // Spinning attack: four frames looped for 12 ticks, moving 5 px per tick in the
                // facing direction. Every tick it opens a 120 by 45 box of power 5 with hittype 2.
                byte[] TData3 = {11, 12, 28, 29};
                byte[] Rightdx = {-14, -14, -35, -26};
                byte[] Leftdx = {91, 85, 66, 60};
                byte nowindex = (byte) (index % 4);

                if (Sound.isOpen && (index == 1 || index == 4 || index == 9)) {
                    Sound.setVolume(Sound.volume);
                    Sound.playmusic(R.raw.music4, false);
                }
                imgframe = TData3[nowindex];
                if (isLeft == 0) {
                    roleMove(5, 0);
                    frameX = (short) (x + Rightdx[nowindex]);
                } else {
                    roleMove(-5, 0);
                    // Left-facing frames are placed from the right side, using canvas.gameRole's
                    // width.
                    frameX = (short) (x + canvas.gameRole.w - Leftdx[nowindex]);
                }
                frameY = (short) (y - 15);
                // The screen flashes on ticks 1, 7 and so on.
                if (index % 6 == 1) {
                    canvas.effect.addEftShineScreen((short) 9999);
                }
                Tools.DrawFrame_A_JAVA((short) 116, DfqEff0Frame, DfqEff0Clip
                        , frameX, frameY, nowindex, (byte) isLeft, (short) (y + 100));
                index++;
                hitarray[2] = 120;
                hitarray[3] = 45;
                hitarray[0] = (short) (frameX - 34);
                hitarray[1] = (short) (frameY - hitarray[3]); //Y坐标是rect的下边
                hitarray[4] = isLeft > 0 ? (short) 0 : (short) 1;
                hitarray[5] = 5;
                hittype = 2;
                hittypechageflag = 0;
                // At tick 12 a combo number may appear; then hittypechageflag is set and the
                // player returns to ROLE_STOP.
                if (index == 12) {
                    if (canvas.engine.comBoSuccess == 1) {
                        canvas.effect.addflynumberV((short) 2, (short) canvas.engine.MainRole.x, (short) (canvas.engine.MainRole.y - 60), (short) 0, (short) (Tools.NextInt(100) % 5), (short) (canvas.engine.MainRole.y + 1));
                    }
                    index = 0;
                    hittypechageflag = 1;
                    SetRoleState(ROLE_STOP);
                }
                break;
            case ROLE_STAB:
                // Four-frame stab. Frame 3 opens a 173 by 143 box starting 80 px left of frameX
                // and 70 px above frameY, with hittype 4, and shakes the screen.
                byte[] TData4 = {5, 6, 7, 7};
                byte[] rdx = {2, 1, 1, 1};
                byte[] ldx = {-2, 1, 1, 2};
                imgframe = TData4[index];
                frameX = (short) (x + (isLeft > 0 ? ldx[index] : rdx[index]));
                frameY = (short) (y);
                if (index == 3) {
                    SetHitArray((short) (frameX - 80), (short) (frameY - 70), (short) (100 + 73), (short) (100 + 43), isLeft > 0 ? (byte) 0 : (byte) 1, (byte) 5);
                    canvas.effect.addEftShakeScreen(3, 4);
                    hittype = 4;
                    hittypechageflag = 1;
                    canvas.effect.addEftShockHit((byte) 0, (short) (frameX + (isLeft > 0 ? -29 : 15)), (short) (frameY - 13), (short) 0, (short) 0, (short) (y + 1));
                }
                index++;
                if (index >= 4) {
                    SetRoleState(ROLE_STOP);
                }
                break;
            case ROLE_BIGSTAB:
                // 每帧第一个值是图像帧，其后是附加特效的参数
                byte eFrame[][] = {
                        {5},
                        {6, 0},
                        {6},
                        {5, 1},
                        {7, 0, 1},
                        {7, 1},
                        {7},
                        {5, 2},
                        {6, 0, 2},
                        {6, 0},
                        {6},
                        {6},
                        {6},
                        {5, 1},
                        {24},
                        {25},
                        {25},
                        {25},
                        {0}
                };
                // Frames that list extra numbers spawn one EFT_JINGXIANG per number, passing the
                // number as the third argument.
                imgframe = eFrame[index][0];
                frameX = (short) x;
                frameY = (short) y;
                int i;
                if (eFrame[index].length > 1) {
                    for (i = 1; i < eFrame[index].length; i++) {
                        canvas.effect.addEffectV(Effect.EFT_JINGXIANG, (short) canvas.engine.MainRole.x, (short) canvas.engine.MainRole.y, (short) eFrame[index][i], (short) canvas.engine.MainRole.isLeft, (short) 1000);
                    }
                }

                // Frame 0 sets stopGameRun to 10 and adds EFT_BAOQI.
                if (index == 0) {
                    canvas.engine.stopGameRun = 10;
                    canvas.effect.addEffectV(Effect.EFT_BAOQI, (short) (canvas.engine.MainRole.x - 7 + (canvas.engine.MainRole.isLeft > 0 ? 32 : 30)), (short) (canvas.engine.MainRole.y - 40), (short) 0, (short) canvas.engine.MainRole.isLeft, (short) 1000);
                }
                // On frames 1, 3, 5, 8 and 14 an EFT_DAJI spawns at the matching offset pair;
                // facing left mirrors x against w. Example: frame 3 facing right places it 81 px
                // right of x and 46 px above y.
                byte ii[] = {1, 3, 5, 8, 14};
                short iii[] = {69, 81, 59, 82, 67};
                short jjj[] = {-38, -46, -20, -29, -49};
                for (i = 0; i < ii.length; i++) {
                    if (index == ii[i]) {
                        short tx = (short) (x + (isLeft == 0 ? iii[i] : w - iii[i]));
                        short ty = (short) (y + jjj[i]);
                        canvas.effect.addEffectV(Effect.EFT_DAJI, tx, ty, (short) 0, (short) canvas.engine.MainRole.isLeft, (short) 1000);
                    }
                }
                // The 3 px drift per tick writes x directly, bypassing roleMove's collisions and
                // clamps.
                if (isLeft == 0) {
                    x += 3;
                } else {
                    x -= 3;
                }
                // Case 1 falls through after its lightning effect, so frames 1, 4 and 8 share the
                // 120 by 120 box with hittype 2. Frame 14 opens the final box with hittype 4, a
                // longer stopGameRun and a screen shake.
                switch (index) {
                    case 1:
                        canvas.effect.addEffectV(Effect.EFT_SHANDIAN, (short) canvas.engine.MainRole.x, (short) canvas.engine.MainRole.y, (short) 0, (short) canvas.engine.MainRole.isLeft, (short) 1000);
                    case 4:
                    case 8:
                        canvas.engine.stopGameRun = 1;
                        hitarray[2] = 120;
                        hitarray[3] = 120;
                        hitarray[0] = (short) (frameX + (isLeft > 0 ? -105 : 30));
                        hitarray[1] = (short) (frameY - 90);
                        hitarray[4] = isLeft > 0 ? (short) 0 : (short) 1;
                        hitarray[5] = 5;
                        hittype = 2;
                        hittypechageflag = 0;
                        break;
                    case 14:
                        canvas.engine.stopGameRun = 5;
                        hitarray[2] = 120;
                        hitarray[3] = 120;
                        hitarray[0] = (short) (frameX + (isLeft > 0 ? -105 : 30));
                        hitarray[1] = (short) (frameY - 90);
                        hitarray[4] = isLeft > 0 ? (short) 0 : (short) 1;
                        hitarray[5] = 5;
                        canvas.effect.addEftShakeScreen(5, 6);
                        hittype = 4;
                        hittypechageflag = 1;
                        break;
                }
                if (Sound.isOpen) {
                    if ((index == 1 || index == 4 || index == 9 || index == 15)) {
                        Sound.setVolume(Sound.volume);
                        Sound.playmusic(R.raw.music2, false);
                    }
                }
                index++;
                // After 19 frames the player returns to ROLE_STOP, first showing a combo number
                // when comBoSuccess is 1.
                if (index >= eFrame.length) {
                    if (canvas.engine.comBoSuccess == 1) {
                        canvas.effect.addflynumberV((short) 2, (short) canvas.engine.MainRole.x, (short) (canvas.engine.MainRole.y - 60), (short) 0, (short) (Tools.NextInt(100) % 5), (short) (canvas.engine.MainRole.y + 1));
                    }
                    SetRoleState(ROLE_STOP);
                }
                break;
            case ROLE_BISHA:
                // Special move lasting 20 ticks: four spin frames, a screen shake every tenth tick
                // and a flash every fourth tick.
                byte[] TData6 = {11, 12, 28, 29};
                byte nowindex2 = (byte) (index % 4);
                imgframe = TData6[nowindex2];
                if (index % 10 == 2) {
                    canvas.effect.addEftShakeScreen(4, 4);
                }

                if (Sound.isOpen) {
                    if ((index == 1 || index == 6 || index == 11 || index == 16)) {
                        Sound.setVolume(Sound.volume);
                        Sound.playmusic(R.raw.music4, false);
                    }
                }
                if (index < 24) {
                    if (index % 4 == 1) {
                        canvas.effect.addEftShineScreen((short) 9999);
                    }
                }

                byte[] Rightdx1 = {-14, -14, -35, -26};
                byte[] Leftdx1 = {91, 85, 66, 60};
                byte[] dy1 = {-11, -14, -15, -33};
                int frameX1;
                // frameX1 and frameY1 are locals, so the drawing position fields are left to the
                // final assignment.
                if (isLeft == 0) {
                    frameX1 = (short) (x + Rightdx1[nowindex2]);
                } else {
                    frameX1 = (short) (x + canvas.gameRole.w - Leftdx1[nowindex2]);
                }
                int frameY1 = (short) (y + dy1[nowindex2]);
                Tools.DrawFrame_A_JAVA((short) 116, DfqEff0Frame, DfqEff0Clip
                        , frameX1, frameY1, (byte) (index % 4), (byte) isLeft, (short) (y + 10));
                index++;
                // Each tick a 960 by 640 box of power 5 with facing 2 covers well past the 480 px
                // view. Its height makes pandingY skip the vertical check, so every enemy in the
                // box can be struck.
                if (index < 24) {
                    hitarray[2] = 960;
                    hitarray[3] = 640;
                    hitarray[0] = (short) (frameX1 - 9 - 120);
                    hitarray[1] = (short) (frameY1 - 160);
                    hitarray[4] = 2;
                    hitarray[5] = 5;
                    hittype = 4;
                    hittypechageflag = 0;
                }
                // For the first 14 ticks an EFT_VOLCANO lands in one of four 120 px columns chosen
                // by index % 4. Example: index 5 picks column 1, an x between setOffX + 120 and
                // setOffX + 240.
                if (index < 15) {
                    short tx1 = (short) Tools.nextInt(Map.setOffX + index % 4 * 480 / 4, Map.setOffX + (index % 4 + 1) * 480 / 4);
                    short ty1 = (short) Tools.nextInt(Map.setOffY + 180, Map.setOffY + 190 + 70);
                    canvas.effect.addEffectV(Effect.EFT_VOLCANO, tx1, ty1, (short) 0, (short) canvas.engine.MainRole.isLeft, ty1);
                }
                // The move ends at tick 20 with a return to ROLE_STOP.
                if (index == 20) {
                    hittypechageflag = 1;
                    SetRoleState(ROLE_STOP);
                }
                break;
            case ROLE_HURT:
                // Five-tick flinch, pushed 2 px back on each of the first two ticks. Frame 0 sets
                // behitpower to 20, which stops checkhitRole from restarting the flinch until
                // RunDfq has counted it back to 0.
                imgframe = 13;
                byte hurtRightdx = -6;
                byte hurtLeftdx = 6;
                byte hurtDy = 0;
                if (isLeft == 0) {
                    if (index < 2) {
                        roleMove(-2, 0);
                    }
                    frameX = (short) (x + hurtRightdx);
                } else {
                    if (index < 2) {
                        roleMove(2, 0);
                    }
                    frameX = (short) (x + hurtLeftdx);
                }
                frameY = (short) (y + hurtDy);
                if (index == 0) {
                    behitpower = 20;
                    canvas.effect.addEftMoveFog((short) 0, (short) (frameX + (isLeft > 0 ? 33 : -12)), (short) (frameY + 1), (short) ((isLeft > 0) ? 2 : -2), (short) (y + 1));
                    canvas.effect.addEftMoveFog((short) 1, (short) (frameX + (isLeft > 0 ? 7 : 14)), (short) (frameY + 1), (short) ((isLeft > 0) ? 2 : -2), (short) (y + 1));
                }
                index++;
                if (index == 5) {
                    SetRoleState(ROLE_STOP);
                }
                break;

            case ROLE_RUSH:
                // Seven-tick dash: 15 px per tick for four ticks, then 8 px for three, 84 px in
                // all. Frame 4 opens a 73 by 43 box with hittype 1 and blocks repeat hits.
                byte TData8[] = {3, 4, 4, 4, 8, 8, 8};
                byte rdx8[] = {10, 10, 10, 10, -17, -17, -17, -17};
                byte ldx8[] = {10, 10, 10, 10, -17, -17, -17, -17};
                imgframe = TData8[index];
                frameX = (short) (x + (isLeft > 0 ? ldx8[index] : rdx8[index]));
                frameY = (short) (y);
                if (index < 4) roleMove(isLeft > 0 ? -15 : 15, 0);
                if (index >= 4) roleMove(isLeft > 0 ? -8 : 8, 0);
                if (index == 0)
                    canvas.effect.addEftMoveFog((byte) 0, (short) (frameX + (isLeft > 0 ? 33 : -12)), (short) (frameY + 1), (short) ((isLeft > 0) ? 2 : -2), (short) (y + 1));
                else if (index == 3)
                    canvas.effect.addEftMoveFog((byte) 0, (short) (frameX + (isLeft > 0 ? 33 : -12)), (short) (frameY + 1), (short) ((isLeft > 0) ? 2 : -2), (short) (y + 1));
                if (index == 4) {
                    canvas.effect.addEffectV(Effect.EFT_JIAOTI, (short) canvas.engine.MainRole.x, (short) canvas.engine.MainRole.y, (short) (index - 4), (short) canvas.engine.MainRole.isLeft, (short) 1000);
                    SetHitArray((short) (frameX - 9), (short) (frameY - 43), (short) (64 + 9), (short) (36 + 7), isLeft > 0 ? (byte) 0 : (byte) 1, (byte) 5);
                    hittype = 1;
                    hittypechageflag = 1;
                }
                index++;
                if (index >= 7) {
                    SetRoleState(ROLE_STOP);
                }
                break;
            case ROLE_DEEPHURT:
                // Knockback arc over ten ticks. x moves 16, 16, 8, 8, 2, 2, 1 and 1 px away from
                // the facing, 54 px in all. y goes up 16, back down 16, then bobs and returns to
                // the start.
                byte TData9[] = {14, 15};
                byte Rightdx9[] = {-28, -27};
                byte Leftdx9[] = {17, 17};
                byte dy9[] = {-20, -3};
                byte nowindex9;
                if (index < 2) {
                    nowindex9 = (byte) index;
                } else {
                    nowindex9 = 1;
                }
                imgframe = TData9[nowindex9];
                if (isLeft == 0) {
                    if (index < 2) {
                        roleMove(-16, -8);
                    } else if (index < 4) {
                        roleMove(-8, 8);
                    } else if (index < 5) {
                        roleMove(-2, -2);
                    } else if (index < 6) {
                        roleMove(-2, 2);
                    } else if (index < 7) {
                        roleMove(-1, -1);
                    } else if (index < 8) {
                        roleMove(-1, 1);
                    }
                    frameX = (short) (x + Rightdx9[nowindex9]);
                } else {
                    if (index < 2) {
                        roleMove(16, -8);
                    } else if (index < 4) {
                        roleMove(8, 8);
                    } else if (index < 5) {
                        roleMove(2, -2);
                    } else if (index < 6) {
                        roleMove(2, 2);
                    } else if (index < 7) {
                        roleMove(1, -1);
                    } else if (index < 8) {
                        roleMove(1, 1);
                    }
                    frameX = (short) (x + Leftdx9[nowindex9]);
                }
                frameY = (short) (y + dy9[nowindex9]);
                index++;
                if (index >= 10) {
                    SetRoleState(ROLE_STOP);
                }
                break;
            case ROLE_DEAD:
                // 倒地后转入游戏结束画面
                byte TData13[] = {14, 15};
                // Falls back 25 px on each of the first two ticks. From tick 10 on, it sets the
                // game status to ST_DEAD on every tick while the state lasts.
                byte Rightdx13[] = {-28, -27};
                byte Leftdx13[] = {17, 17};
                byte dy13[] = {-20, -3};
                byte nowindex13;
                if (index < 2) {
                    nowindex13 = (byte) index;
                } else {
                    nowindex13 = 1;
                }
                imgframe = TData13[nowindex13];
                if (isLeft == 0) {
                    if (index < 2) {
                        roleMove(-25, 0);
                    }
                    frameX = (short) (x + Rightdx13[nowindex13]);
                } else {
                    if (index < 2) {
                        roleMove(25, 0);
                    }
                    frameX = (short) (x + Leftdx13[nowindex13]);
                }
                frameY = (short) (y + dy13[nowindex13]);
                index++;
                if (index >= 10) {
                    GCanvas.gameStatus = GCanvas.ST_DEAD;
                    GCanvas.index = 0;
                    canvas.DeadEff = -1;
                }
                break;
            case ROLE_SWIFTFALL:
                // Mounting sequence of nine ticks. Its last frame is -1, so DrawRole skips the
                // body. Ticks 1 to 7 draw the ride as object 100, tick 0 adds EFT_DRIVE, and tick
                // 8 shifts x left by 20 facing right or by 50 facing left.
                byte TData11[] = {11, 11, 12, 12, 28, 28, 29, 29, -1};
                imgframe = TData11[index];
                frameX = (short) x;
                frameY = (short) y;
                if (index == 4) frameY += 10;
                byte ttt2;
                if (isLeft == 0) ttt2 = 0;
                else ttt2 = 1;
                switch (index) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        Tools.addObject(100, x + (isLeft == 0 ? -20 : w - 86), y, 2, ttt2, y - 10);
                        break;
                    case 0:
                        canvas.effect.addEffectV(Effect.EFT_DRIVE, (short) (x + w / 2), (short) y, (short) 0, (short) 0, (short) y);
                        break;
                    case 8:
                        if (isLeft == 0) {
                            x = x - 20;
                        } else {
                            x = x - 50;
                        }
                        break;
                }
                // RoleIsDrive is set before SetRoleState, so index is not reset and RunRoleDrive
                // continues from 9. The width becomes the ride's 106.
                if (++index >= TData11.length) {
                    canvas.effect.addEftShakeScreen(2, 2);
                    canvas.engine.RoleIsDrive = true;
                    SetRoleState(ROLE_STOP);
                    imgframe = 0;
                    w = 106;
                }
                break;
            default:
                break;
        }
        frameX = (short) x;
        frameY = (short) (y + offsetY);
    }

	// This file is an excerpt of the Role class. It holds the per-state frame logic
	// for the role's animation and attack states, and the fields those states read and write.
	// Members used here but declared elsewhere in the class:
	//   public void SetRoleState(byte state)
	//   public void roleMove(int mx, int my)

	public void RunBoar() {// 野猪
		// Boar update. Besides the shared states it uses state 5, a ground shock that hurts a
		// nearby player, and state 6, a dash to the screen's right edge followed by shots. Being
		// launched or knocked down leads into 5, and 5 leads into 6, so heavy hits end in a
		// counterattack.
		switch (state) {
		case ROLE_STOP:
			byte[] frameBx2 = new byte[2];
			frameBx2[1] = 1;
			byte[] frameBx3 = new byte[2];
			frameBx3[1] = 1;
			byte[] frameBy = { 3, 3 };
			// Two idle frames advanced every other tick; only frame 1 has a nonzero x offset.
			if (GCanvas.gameTime % 2 == 0) {
				index++;
				index %= 2;
			}
			imgframe = (byte) index;
			if (isLeft == 0) {
				frameX = (short) (x + frameBx2[index]);
			} else {
				frameX = (short) (x + frameBx3[index]);
			}
			frameY = (short) (y + frameBy[index]);
			for (int i = 0; i < 5; i++) {
				canhit[i] = 1;
			}
			break;
		case ROLE_RUN:
			byte[] tframe = new byte[4];
			tframe[0] = 2;
			tframe[1] = 3;
			tframe[2] = 4;
			tframe[3] = 5;
			byte[] frameBx = new byte[4];
			frameBx[1] = 2;
			frameBx[2] = -1;
			frameBx[3] = 2;
			byte[] frameBx4 = new byte[4];
			frameBx4[1] = 2;
			frameBx4[2] = 1;
			frameBx4[3] = 2;
			byte[] frameBy2 = { 4, 5, 5, 5 };
			// Moves by the AI's step each tick and loops four frames.
			roleMove(Xmove, Ymove);
			imgframe = tframe[index];
			if (isLeft == 0) {
				frameX = (short) (x + frameBx[index]);
			} else {
				frameX = (short) (x + frameBx4[index]);
			}
			frameY = (short) (y + frameBy2[index]);
			index++;
			index %= 4;
			for (int i = 0; i < 5; i++) {
				canhit[i] = 1;
			}
			break;
		case ROLE_ATTACK:// 攻击

			byte[] tframe2 = new byte[10];
			tframe2[0] = 6;
			tframe2[1] = 7;
			tframe2[2] = 7;
			tframe2[3] = 6;
			tframe2[4] = 7;
			tframe2[5] = 7;
			tframe2[6] = 6;
			tframe2[7] = 6;
			tframe2[8] = 6;
			tframe2[9] = 7;

			byte[] Rightdx = new byte[10];
			Rightdx[1] = -2;
			Rightdx[2] = -2;
			Rightdx[4] = -2;
			Rightdx[5] = -2;
			Rightdx[8] = -2;
			Rightdx[9] = -2;

			byte[] Leftdx = { -13, -4, -4, -13, -4, -4, -13, -13, -4, -4 };

			byte dy = 4;

			byte nowindex = (byte) index;

			imgframe = tframe2[nowindex];

			if (isLeft == 0) {
				frameX = (short) (x + Rightdx[nowindex]);
			} else {
				frameX = (short) (x + Leftdx[nowindex]);
			}
			frameY = (short) (y + dy);

			if (imgframe == 6) {
				canvas.effect.addEftShotFly(
						(short) (frameX + (isLeft > 0 ? -9 : 56)),
						(short) (frameY - 44), (short) isLeft, attackpow);
			}

			index++;

			if (index == 10) {
				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}
				AiactCom = true;
				SetRoleState(ROLE_STOP);
			}

			break;

		case 5:

			int dy2 = 4;
			imgframe = 8;
			frameX = (short) x;
			frameY = (short) (y + dy2);

			if (index == 1) {
				canvas.effect.addEftShockHit((byte) 0, (short) (frameX
						+ (isLeft > 0 ? -9 : -4)), (short) (frameY - 13),
						(short) 0, (short) 0, (short) (y - 1));
			}
			if (Math.abs(canvas.engine.MainRole.y - y) < 20
					&& Tools.hit(canvas.engine.MainRole.x, canvas.engine.MainRole.y,
							canvas.engine.MainRole.w, canvas.engine.MainRole.h, x - 35,
							y + 15, 120, 40)) {

				if (index == 0) {
					canvas.engine.MainRole.x += isLeft == 1 ? -10 : 10;
				}

				if (canvas.engine.MainRole.state != ROLE_HURT) {
					canvas.engine.MainRole.SetRoleState(ROLE_HURT);
				}
			}

			if (++index > 5) {
				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}
				SetRoleState((byte) 6);
			}

			break;

		case 6:

			byte[] tframe5 = new byte[18];
			tframe5[0] = 2;
			tframe5[1] = 3;
			tframe5[2] = 4;
			tframe5[3] = 5;

			tframe5[4] = 6;
			tframe5[5] = 7;
			tframe5[6] = 2;

			tframe5[7] = 6;
			tframe5[8] = 7;
			tframe5[9] = 2;

			tframe5[10] = 6;
			tframe5[11] = 7;
			tframe5[12] = 2;

			tframe5[13] = 6;
			tframe5[14] = 7;
			tframe5[15] = 2;

			tframe5[16] = 6;
			tframe5[17] = 7;

			byte[] Rightdx2 = new byte[18];
			Rightdx2[1] = 2;
			Rightdx2[2] = -1;
			Rightdx2[3] = 2;
			Rightdx2[5] = -2;
			Rightdx2[8] = -2;
			Rightdx2[11] = -2;
			Rightdx2[14] = -2;
			Rightdx2[17] = -2;

			byte[] Leftdx2 = new byte[18];
			Leftdx2[1] = 2;
			Leftdx2[2] = 1;
			Leftdx2[3] = 2;
			Leftdx2[4] = -13;
			Leftdx2[5] = -4;
			Leftdx2[7] = -13;
			Leftdx2[8] = -4;
			Leftdx2[10] = -13;
			Leftdx2[11] = -4;
			Leftdx2[13] = -13;
			Leftdx2[14] = -4;
			Leftdx2[16] = -13;
			Leftdx2[17] = -4;

			byte[] dy3 = new byte[] { 4, 5, 5, 5, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4,
					4, 4, 4, 4 };
			imgframe = tframe5[index];
			if (index < 4) {
				if (index == 0) {
					startX = (short) ((Map.setOffX + 480 - x - w) / 4);
					startY = (short) ((Map.setOffY
							+ canvas.map.MoveArea[2] - y) / 4);
				}
				isLeft = 0;
				nextIsLeft = false;
				x += startX;
				y += startY;
			} else if (index == 4) {
				isLeft = 1;
				nextIsLeft = true;
			} else if (index == 6 || index == 9 || index == 12 || index == 15) {
				y += 20;
			}
			if (isLeft == 0) {
				frameX = (short) (x + Rightdx2[index]);
			} else {
				frameX = (short) (x + Leftdx2[index]);
			}
			frameY = (short) (y + dy3[index]);

			if (imgframe == 6) {
				canvas.effect.addEftShotFly(
						(short) (frameX + (isLeft > 0 ? -9 : 56)),
						(short) (frameY - 44), (short) isLeft, attackpow);

			}
			if (++index >= 18) {

				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}
				SetRoleState(ROLE_STOP);
			}

			break;

		case ROLE_AIRHURT:
			byte leftdx8 = 0;
			byte rightdx = -5;

			byte[] frameAy1 = new byte[] { -30, -60, -70, -60, -20, 3, -10, 3,
					1, 3 };

			if (index == 5 || index >= 8) {
				imgframe = 11;
			} else {
				imgframe = 10;
			}

			if (isLeft == 0) {
				if (index < 10)
					roleMove(-5, 0);
				frameX = (short) (x + rightdx);

			} else {
				if (index < 10)
					roleMove(5, 0);
				frameX = (short) (x + leftdx8);
			}

			if (index < 10) {
				frameY = (short) (y + frameAy1[index]);

			} else {
				frameY = (short) (y + frameAy1[9]);
			}
			if (index > 9) {
				canhit[0] = 0;
			}

			if (++index >= 20) {

				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}
				SetRoleState((byte) 5);
			}

			break;

		case ROLE_HURT:

			byte tframe6 = (byte) (8);

			byte[] zdx = new byte[4];
			zdx[0] = 1;
			zdx[1] = -1;
			zdx[2] = 1;
			zdx[3] = -1;

			byte Rightdx8 = -9, leftdx1 = 1, dy4 = 4;
			imgframe = tframe6;
			if (isLeft == 0) {
				if (index == 0)
					roleMove(-1, 0);

				frameX = (short) (x + Rightdx8 + zdx[index % zdx.length]);
			} else {
				if (index == 0)
					roleMove(1, 0);

				frameX = (short) (x + leftdx1 + zdx[index % zdx.length]);
			}
			frameY = (short) (y + dy4);

			if (index < 3) {

				byte[] rdx = new byte[] { 30, 30, 32 };

				byte[] leftdx = new byte[] { -2, -3, 6 };

				byte[] bloodDy = { -46, -46, -32 };
				canvas.effect.addEftBlood((byte) (index), (short) (frameX
						+ (isLeft > 0 ? leftdx[index] : rdx[index])),
						(short) (frameY + bloodDy[index]), (byte) isLeft,
						(short) (y + 1));
			}

			if (++index == 4) {

				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}
				SetRoleState(ROLE_STOP);
			}

			break;

		case ROLE_DEEPHURT:
			byte tframe7[] = new byte[] { 8, 9, 10, 11 };

			byte Rightdx9[] = { -27, -49, -69, -71 };

			byte Leftdx2a[] = { 18, 38, 59, 59 };

			byte dy9[] = { 5, 5, 5, 7 };

			byte nowindex8;
			if (index < 4)
				nowindex8 = (byte) index;
			else
				nowindex8 = 3;
			imgframe = tframe7[nowindex8];

			if (isLeft == 0) {
				if (index < 4)
					roleMove(-13, 0);
				frameX = (short) (x + Rightdx9[nowindex8] + (nowindex8 + 1)
						* 13);
			} else {
				if (index < 4)
					roleMove(13, 0);
				frameX = (short) (x + Leftdx2a[nowindex8] - (nowindex8 + 1)
						* 13);
			}

			frameY = (short) (y + dy9[nowindex8]);

			if (++index == 8) {

				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}
				SetRoleState((byte) 5);
			}

			break;

		case ROLE_DEAD:
			byte tframe8[] = new byte[] { 8, 9, 10, 11 };

			byte Rightdx3[] = { -27, -49, -69, -71 };

			byte Leftdx3[] = { 18, 38, 59, 59 };

			byte dy5[] = { 5, 5, 5, 7 };

			byte nowindex3;
			if (index < 4)
				nowindex3 = (byte) index;
			else
				nowindex3 = 3;
			imgframe = tframe8[nowindex3];

			if (isLeft == 0) {
				if (index < 4)
					roleMove(-13, 0);
				frameX = (short) (x + Rightdx3[nowindex3] + (nowindex3 + 1)
						* 13);
			} else {
				if (index < 4)
					roleMove(13, 0);
				frameX = (short) (x + Leftdx3[nowindex3] - (nowindex3 + 1)
						* 13);
			}

			frameY = (short) (y + dy5[nowindex3]);

			if (index == 6 || index == 8) {
				imgframe = -1;
			}
			if (++index > 10)
				SetRoleState(ROLE_HIDE);

			if (imgframe >= 8 && imgframe <= 11 && state != ROLE_HIDE) {
				byte[] rightdx8 = new byte[] { 30, 8, 8, -8 };

				byte[] leftdx4 = new byte[] { -2, 21, 31, 35 };

				byte[] dy6 = { -46, -38, -15, 0 };
				byte tindex = (byte) (imgframe - 8);

				canvas.effect.addEftBlood(
						tindex,
						(short) (frameX + (isLeft > 0 ? leftdx4[tindex]
								: rightdx8[tindex])),
						(short) (frameY + dy6[tindex]), (byte) isLeft,
						(short) (y + 1));
			}

			break;
		}
	}


	// 每帧按当前状态更新动画帧、位移、攻击区域和特效
	public void RunCattle() {

		switch (state) {
		case ROLE_STOP:// 走路

			byte tframe1[] = { 0, 1 };
			byte Rightdx1[] = { 0, 2 };
			byte Leftdx1[] = { 0, 1 };
			byte dy1[] = { 3, 3 };
			imgframe = tframe1[index];
			if (isLeft == 0) {// 向右走
				frameX = (short) (x + Rightdx1[index]);
			} else {
				frameX = (short) (x + Leftdx1[index]);
			}
			frameY = (short) (y + dy1[index]);

			// 换攻击碰撞区域
			if (GCanvas.gameTime % 2 == 0) {
				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}
				index++;
				index %= (2);
			}
			break;
		case ROLE_RUN:// 撞
			byte tframe2[] = { 2, 3, 4, 5 };
			byte Rightdx2[] = { 0, 4, 1, 3 };
			byte Leftdx2[] = { 0, 0, 0, 0 };
			byte dy2[] = { 3, 3, 3, 3 };
			roleMove(Xmove, Ymove);
			imgframe = tframe2[index];

			if (isLeft == 0) {// 向右走
				frameX = (short) (x + Rightdx2[index]);
			} else {
				frameX = (short) (x + Leftdx2[index]);
			}
			frameY = (short) (y + dy2[index]);
			index++;

			index %= (4);
			for (int i = 0; i < 5; i++) {
				canhit[i] = 1;
			}
			break;
		case ROLE_ATTACK:// 喷火

			byte tframe3[] = { 10, 11 };
			byte Rightdx3[] = { -4, 8 };

			byte Leftdx3[] = { 2, -25 };
			byte dy3[] = { 3, 3 };
			byte nowindex;
			if (index < 2) {
				nowindex = (byte) index;
			} else {
				nowindex = 1;
			}
			imgframe = tframe3[nowindex];
			if (isLeft == 0) {
				frameX = (short) (x + Rightdx3[nowindex]);
			} else {
				frameX = (short) (x + Leftdx3[nowindex]);
			}
			frameY = (short) (y + dy3[nowindex]);
			if (index >= 1 && index <= (2)) {
				// 喷火效果
				byte[] rdx = { 29, 30 };
				byte[] ldx = { -14, -14 };
				byte[] dy = { -21, -27 };
				byte tindex = (byte) (index - 1);
				canvas.effect.addEftHit(tindex, (short) (frameX + (isLeft > 0 ? ldx[tindex] : rdx[tindex])),
						(short) (frameY + dy[tindex]), (byte) isLeft, (short) (y + 1));
			}
			index++;
			if (index == (4)) {
				// 攻击判断换状态
				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}
				AiactCom = true;
				SetRoleState(ROLE_STOP);
			}
			switch (index) {
			case 1:
				// 判断换碰撞攻击区域
				hitarray[2] = 40;
				hitarray[3] = 20;
				hitarray[0] = (short) (frameX + (isLeft > 0 ? -25 : 16));
				hitarray[1] = (short) (frameY - hitarray[3]);
				hitarray[4] = (short) (isLeft > 0 ? 0 : 1);// dir
				hitarray[5] = 1;
				hittype = 0;
				hittypechageflag = 0;
				break;
			default:
				break;
			}
			break;

		case 5:// 冲击
			byte tframe5[] = { 9 };
			byte Rightdx5[] = { 0 };
			byte dy5[] = { 4 };
			imgframe = tframe5[0];
			frameX = (short) (x + Rightdx5[0]);
			frameY = (short) (y + dy5[0]);

			if (index == 1) {
				// 出现冲击效果
				canvas.effect.addEftShockHit((byte) 0, (short) (frameX + (isLeft > 0 ? -9 : -4)),
						(short) (frameY - 13), (short) (0), (short) (0), (short) (y - 1));
			}
			// 判断冲击碰撞，是否有冲击碰撞？
			if (Math.abs(canvas.engine.MainRole.y - y) < 20) {
				if (Tools.hit(canvas.engine.MainRole.x, canvas.engine.MainRole.y, canvas.engine.MainRole.w,
						canvas.engine.MainRole.h, x - 35, y + 15, 120, 40)) {
					if (index == 0) {
						canvas.engine.MainRole.x += (isLeft == 1 ? -10 : 10);
					}
					if (canvas.engine.MainRole.state != ROLE_HURT) {
						canvas.engine.MainRole.SetRoleState(ROLE_HURT);
					}
				}
			}

			index++;
			if (index > 5) {
				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}
				SetRoleState((byte) 6);
			}
			break;
		case 6:// 冲撞
			byte tframe6[] = { 2, 3, 2, 3, 2, 3, 2, 3, 2, 3, 11, 11, 11, 11, 11, 11, 11, 11 };
			byte Rightdx6[] = { 0, 4, 0, 4, 0, 4, 0, 4, 0, 4, 8, 8, 8, 8, 8, 8, 8, 8 };
			byte Leftdx6[] = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -25, -25, -25, -25, -25, -25, -25, -25 };
			byte dy6[] = { 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3 };
			imgframe = tframe6[index];
			int tmpx;
			if (index > 9) {
				tmpx = (isLeft == 1 ? -14 : 14);
				roleMove(tmpx, 0);
			}
			if (index % 4 == 0) {
				Tools.addObject(128, x + (isLeft == 1 ? w + 8 : -8), y - 3, 0, 0, 27, 14, isLeft == 1 ? 8 : 2,
						isLeft == 1 ? (byte) 1 : (byte) (0), 1);
			} else if (GCanvas.gameTime % 4 == 1) {
				Tools.addObject(128, x + (isLeft == 1 ? w + 8 : -8), y - 3, 0, 14, 22, 12, isLeft == 1 ? 8 : 2,
						isLeft == 1 ? (byte) 1 : (byte) (0), 1);
			} else if (GCanvas.gameTime % 4 == 2) {
				Tools.addObject(128, x + (isLeft == 1 ? w + 8 : -8), y - 3, 22, 14, 12, 9, isLeft == 1 ? 8 : 2,
						isLeft == 1 ? (byte) 1 : (byte) (0), 1);
			}
			if (isLeft == 0) {
				frameX = (short) (x + Rightdx6[index]);
			} else {
				frameX = (short) (x + Leftdx6[index]);
			}
			frameY = (short) (y + dy6[index]);
			// 判断攻击
			if (imgframe == 11) {
				if (canvas.engine.MainRole.state != ROLE_BISHA && canvas.engine.MainRole.state != ROLE_HURT
						&& canvas.engine.MainRole.state != ROLE_AIRHURT && canvas.engine.MainRole.state != ROLE_DEEPHURT) {
					if (Math.abs(y - canvas.engine.MainRole.y) < 20) {
						if (Tools.hit(canvas.engine.MainRole.x, canvas.engine.MainRole.y, canvas.engine.MainRole.w,
								canvas.engine.MainRole.h, frameX + (isLeft > 0 ? -55 : 16), frameY - 2, 70, 40)) {
							canvas.effect.addEftHit((byte) 0, (short) (frameX + (isLeft > 0 ? -14 : 30)),
									(short) (frameY - 27), (byte) (isLeft), (short) (y + 1));
							canvas.engine.MainRole.SetRoleState(ROLE_DEEPHURT);
						}
					}
				}
			}
			index++;
			if (index >= (18)) {
				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}
				SetRoleState(ROLE_STOP);
			}
			break;
		case ROLE_AIRHURT:// 出现,跳出地面，烟雾，跳入
			byte Rightdx7 = -5;// 向右x
			byte Leftdx7 = 0;// 向左x
			byte dy7[] = { -30, -60, -70, -60, -20, 7, -13, 7, 5, 7 };

			if (index == 6) {
				imgframe = 8;
			} else if (index == 7) {
				imgframe = 8;
			} else {
				imgframe = 8;
			}
			if (index == 5) {
				// 出现
				canvas.effect.addEftStompFog((short) (x + (isLeft > 0 ? 35 : 16)), (short) (y + 7), (byte) 0,
						(short) (y + 1));
			}

			if (isLeft == 0) {// 向右走
				if (index < 10) {
					roleMove(-5, 0);
				}
				frameX = (short) (x + Rightdx7);
			} else {
				if (index < 10) {
					roleMove(5, 0);
				}
				frameX = (short) (x + Leftdx7);
			}
			if (index < 10) {
				frameY = (short) (y + dy7[index]);
			} else {
				frameY = (short) (y + dy7[9]);
			}

			// 无敌
			if (index > 9) {
				canhit[0] = 0;
			}
			index++;
			if (index >= 16) {

				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}
				SetRoleState((byte) 5);
			}
			break;
		case ROLE_HURT:// 受伤
			byte tframe8[] = { 9, 9, 9, 9 };
			byte Rightdx8[] = { 1, -1, 1, -1 };
			byte Leftdx8[] = { 1, -1, 1, -1 };
			byte dy9 = 4;
			imgframe = tframe8[index];
			if (isLeft == 0) {
				// 向右走
				if (index == 0) {
					roleMove(-1, 0);
				}
				frameX = (short) (x + Rightdx8[index]);
			} else {
				// 向左走
				if (index == 0) {
					roleMove(1, 0);
				}
				frameX = (short) (x + Leftdx8[index]);
			}
			frameY = (short) (y + dy9);
			if (index < 3) {
				byte rdx[] = new byte[] { 31, 34, 36 };
				byte ldx[] = new byte[] { -6, -9, -2 };
				byte dy[] = new byte[] { -48, -47, -38 };
				canvas.effect.addEftBlood((byte) index,
						(short) (frameX + (isLeft > 0 ? ldx[index] : rdx[index])),
						(short) (frameY + dy[index]), (byte) (isLeft), (short) (y + 1));

			}
			index++;
			if (index == 4) {
				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}
				SetRoleState(ROLE_STOP);// 走动
			}
			break;
		case ROLE_DEEPHURT:// 触电
			
			byte tframe13[] = { 6, 7, 8, 8 };
			byte Rightdx13[] = { 0, 0, 0, 0 };
			byte Leftdx13[] = { 0, 0, 0, 0 };
			byte dy13[] = { 3, 3, 3, 10 };
			byte nowindex2;
			if (index < 4) {
				nowindex2 = (byte) index;
			} else {
				nowindex2 = 3;
			}
			imgframe = tframe13[nowindex2];
			if (isLeft == 0) {
				// 向右走
				if (index < 4) {
					roleMove(-10, 0);
				}
				frameX = (short) (x + Rightdx13[nowindex2]);
			} else {
				// 向左走
				if (index < 4) {
					roleMove(10, 0);
				}
				frameX = (short) (x + Leftdx13[nowindex2]);
			}
			frameY = (short) (y + dy13[nowindex2]);
			index++;
			if (index > (6)) {
				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}
				SetRoleState((byte) 5);
			}
			break;
		case ROLE_DEAD:// 死亡
			
			byte tframe15[] = { 6, 7, 8, 8 };
			byte Rightdx15[] = { -36, -53, -66, -68 };
			byte Leftdx15[] = { 25, 41, 54, 57 };
			byte dy15[] = { 3, 3, 3, 10 };
			byte nowindex8;
			if (index < 4) {
				nowindex8 = (byte) index;
			} else {
				nowindex8 = 3;
			}
			imgframe = tframe15[nowindex8];
			if (isLeft == 0) {
				// 向右走
				if (index < 4) {
					roleMove(-13, 0);
				}
				frameX = (short) (x + Rightdx15[nowindex8] + (nowindex8 + 1) * 13);
			} else {
				// 向左走
				if (index < 4) {
					roleMove(13, 0);
				}
				frameX = (short) (x + Leftdx15[nowindex8] - (nowindex8 + 1) * 13);
			}
			frameY = (short) (y + dy15[nowindex8]);
			// 闪烁，不显示
			if (index == 6 || index == 8) {
				imgframe = (byte) (-1);

			}
			index++;
			if (index > (10)) {
				SetRoleState(ROLE_HIDE);
			}
			if (imgframe != (byte) (-1) && state != ROLE_HIDE) {
				byte rdx[] = new byte[] { 12, 12, 13, -4, 20 };
				byte ldx[] = new byte[] { 19, 18, 28, 28, 4 };
				byte dy[] = new byte[] { -54, -33, -16, -1, -2 };
				byte tindex;
				if (index - 1 < 3) {
					tindex = (byte) (index - 1);
				} else {
					tindex = 3;
				}
				if (tindex < 3) {
					canvas.effect.addEftBlood(tindex,
							(short) (frameX + (isLeft > 0 ? ldx[tindex] : rdx[tindex])),
							(short) (frameY + dy[tindex]), (byte) (isLeft), (short) (y + 1));
				} else {
					canvas.effect.addEftBlood(tindex,
							(short) (frameX + (isLeft > 0 ? ldx[tindex] : rdx[tindex])),
							(short) (frameY + dy[tindex]), (byte) (isLeft), (short) (y - 1));
					canvas.effect.addEftBlood(tindex,
							(short) (frameX + (isLeft > 0 ? ldx[tindex + 1] : rdx[tindex + 1])),
							(short) (frameY + dy[tindex + 1]), (byte) (isLeft), (short) (y - 1));
				}
			}
			break;
		default:
			break;
		}
	}

	
	//Role State Processing
	public void RunDarkWarrior() {
		switch (state) {
		// head static
		case ROLE_STOP:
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

			if (GCanvas.gameTime % 6 == 0) {
				for (int i = 0; i < 5; i++)
					canhit[i] = 1;
				index++;
				index %= 2;
			}
			break;
		// run
		case ROLE_RUN:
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
						
			index++;
			index %= 4;
			
			for (int i = 0; i < 5; i++)
				canhit[i] = 1;
			
			break;
	
		//Small five skills
		case ROLE_ATTACK:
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
			if (index >= 8) {
				
				SetRoleState(ROLE_STOP);
				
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
			if(Math.abs(canvas.engine.MainRole.y-y)<20&&Tools.hit(canvas.engine.MainRole.x,canvas.engine.MainRole.y,canvas.engine.MainRole.w,canvas.engine.MainRole.h
					,x-35,y+15,120,40))
			{
				if(index==0)
					canvas.engine.MainRole.x+=(isLeft==1?-10:10);
				if(canvas.engine.MainRole.state!=ROLE_HURT)
					canvas.engine.MainRole.SetRoleState(ROLE_HURT);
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
				
					canvas.effect.addEftSwordFly((short)(frameX+(isLeft==1?-34:51)),(short)(frameY-6),(byte)isLeft,(short)(attackpow*3/2));
				
			}
			index++;
			if (index >= 14) {
				SetRoleState(ROLE_STOP);
				AiactCom = true;
				for (int i = 0; i < 6; i++) {
					this.hitarray[i] = 0;
				}
			}
			break;			
		//big five skills
		case ROLE_AIRHURT:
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
			if(index<10)
				frameY = (short) (y + DarkWarriorairattackframe_y[index]);
			else 
				frameY = (short) (y + DarkWarriorairattackframe_y[9]);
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
		case ROLE_HURT:
			byte iisframe = 16;
			byte beatroleframe_x[] = {-9};
			byte beatroleframe_zx[] = {1,-1,1,-1};
			byte beatroleframe_xB[] = { 5};
			byte beatroleframe_y = 3;
			imgframe = iisframe;
			if (isLeft == 0) {
				if(index==0)
					this.roleMove(-1, 0);
				frameX = (short) (x + beatroleframe_x[0]+beatroleframe_zx[index]);
			} else {
				if(index==0)
					this.roleMove(1, 0);
				frameX = (short) (x + beatroleframe_xB[0]+beatroleframe_zx[index]);
			}
			frameY = (short) (y + beatroleframe_y);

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
				SetRoleState(ROLE_STOP);
			break;
		//five-button
		case ROLE_DEEPHURT:
			byte bindFrame[] = {6, 12, 13,14,15};
			short bindFrame_x[] = {0, -19, -66, -89,-92};
			short bindFrame_xB[] = {0, 18, 45, 62, 70};
			byte bindframe_y[] = { 4, 4, 4, 4 ,6};
			byte bindFrameindex;
			if(index<5)
				bindFrameindex=(byte)index;
			else
				bindFrameindex=4;
			imgframe = bindFrame[bindFrameindex];

			if (isLeft == 0) {
				if(index<5)
					this.roleMove(-10, 0);
				frameX = (short) (x + bindFrame_x[bindFrameindex]+(short)(10*(bindFrameindex+1)));
			} else {
				if(index<5)
					this.roleMove(10, 0);
				frameX = (short) (x + bindFrame_xB[bindFrameindex] -(short)(10*(bindFrameindex+1)));
			}
			frameY = (short) (y + bindframe_y[bindFrameindex]);

			index++;
			if (index > 7)
				SetRoleState((byte) 5);
			break;
			//Wrong five
		case ROLE_DEAD:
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
			frameY = (short) (y + btindframe_y[btindFrameindex]);
			index++;
			if (index > 10&&Engine.gameRank!=45)
				SetRoleState(ROLE_HIDE);
			
			if (this.imgframe >= 12 && this.imgframe <= 15 && this.state != ROLE_HIDE) {
				byte beatframe_x[]={12, 8, 13, -2 ,59, 18};
				byte beatframe_xlB[]={11, 35, 46, 46, -15, 26};
	
				byte beatframe_y[]={-60, -56, -18, 2 , 2, -13};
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




    //任者
    public void RunRenZhe(){
        byte[] tframe,Rightdx,Leftdx;
        short[] Rightdx_a, Leftdx_a;
        short[] dy;

        switch (state) {
            case ROLE_STOP:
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
                if (GCanvas.gameTime % 2 == 0) {
                    for (int i = 0; i < 5; i++) {
                        canhit[i] = 1;
                    }
                    index++;
                    index %= 2;
                }

                break;
            case ROLE_RUN:
                tframe = new byte[]{2, 3, 4, 5};
                Rightdx = new byte[]{0, -1, 0, -1};
                Leftdx = new byte[]{0, -1, 0, -1};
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
            case ROLE_ATTACK:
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
                if (index == 1) {
                    canvas.effect.addEffectV(Effect.EFT_SHOTFLY_RENZHE, (short) (frameX + (isLeft > 0 ? -10 : 35)), (short) (frameY - 38), (short) 0, (short) isLeft, attackpow);
                }
                index++;
                if (index >= 3) {
                    for (int i = 0; i < 5; i++) {
                        canhit[i] = 1;
                    }
                    SetRoleState(ROLE_STOP);
                    AiactCom = true;
                }
                break;
            case ROLE_AIRHURT:
                byte rightdx = -5;
                byte leftdx = 0;
                dy = new short[]{-30, -60, -70, -60, -20, 3, -10, 3, 1, 3};

                if (index == 6) {
                    imgframe=12;
                } else if (index == 7) {
                    imgframe=12;

                } else {
                    imgframe = 12;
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
                if (index>9){
                    canhit[0]=0;
                }
                index++;
                if (index >= 16) {
                    for (int i = 0; i < 5; i++) {
                        canhit[i] = 1;
                    }
                    SetRoleState(ROLE_STOP);
                }
                break;
            case ROLE_HURT:
                imgframe = 13;
                rightdx = -10;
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
                if (index<=2) {
                    byte[] rdx = {28, 30, 27};
                    byte[] ldx = {-6, -10, 1};
                    short[] bloodDy = {-57, -58, -47};
                    canvas.effect.addEftBlood((byte) index, (short) (frameX + (isLeft > 0 ? ldx[index] : rdx[index])), (short) (frameY + bloodDy[index]), (byte) isLeft, (short) (y + 1));
                }
                index++;
                if (index == 4) {

                    SetRoleState(ROLE_STOP);
                }

                break;
            case ROLE_DEEPHURT:
                tframe = new byte[]{9, 10, 11, 12};
                Rightdx_a = new short[]{-40, -73, -86, -92};
                Leftdx_a = new short[]{19, 48, 61, 66};
                dy = new short[]{3, 3, 3, 1};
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
                    SetRoleState(ROLE_STOP);
                }

                break;
            case ROLE_DEAD:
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
                        canvas.effect.addEftBlood(nowindex, (short) (frameX + (isLeft > 0 ? ldx1[nowindex] : rdx[nowindex])), (short) (frameY + dy1a[nowindex]), (byte) isLeft, (short) (y + 1));
                    }else if(nowindex==3) {
                        canvas.effect.addEftBlood(nowindex, (short) (frameX + (isLeft > 0 ? ldx1[nowindex] : rdx[nowindex])), (short) (frameY + dy1a[nowindex]), (byte) isLeft, (short) (y - 1));
                        canvas.effect.addEftBlood(nowindex, (short) (frameX + (isLeft > 0 ? ldx1[nowindex+1] : rdx[nowindex+1])), (short) (frameY + dy1a[nowindex+1]), (byte) isLeft, (short) (y - 1));
                    }
                }
                index++;

                if (index >= 10) {
                    SetRoleState(ROLE_HIDE);
                }
                break;


            case ROLE_SWIFTFALL:
                dy = new short[]{-150, 3, 3, 3, 3};
                nowindex = 0;
                nowindex = (byte) (index - 5);
                if (nowindex < 0) {
                    canvas.engine.drawShadow(x, y - 6, y);
                    imgframe = -1;
                } else {
                    imgframe = 0;
                    frameX = (short) x;
                    frameY = (short) (y + dy[nowindex]);
                }
                index++;
                if (nowindex == 4) {
                    SetRoleState(ROLE_STOP);
                }
                break;
        }
    }
//刃者
    public void RunBladeRenZhe(){
        byte[] tframe,Rightdx,Leftdx;
        short[] Rightdx_a, Leftdx_a;
        short[] dy;

        switch (state) {
            case ROLE_STOP:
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
            case ROLE_RUN:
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
            case ROLE_ATTACK:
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
                index++;
                if (index >= 4) {
                    for (int i = 0; i < 5; i++) {
                        canhit[i] = 1;
                    }
                    SetRoleState(ROLE_STOP);
                    AiactCom = true;
                }
                // the slash hit box is set on the second frame
                switch(index){
                    case 2:
                        hitarray[2] = 45;
                        hitarray[3] = 56;
                        hitarray[0] = (short) (frameX + (isLeft > 0 ? -4 : 28));
                        hitarray[1] = (short) (frameY - hitarray[3]);
                        hitarray[4]=(short) (isLeft>0?0:1);
                        hitarray[5]=1;
                        hittype=0;
                        hittypechageflag=0;
                        break;
                }
                break;
            case ROLE_AIRHURT:
                byte rightdx = -5;
                byte leftdx = 0;
                dy = new short[]{-30, -60, -70, -60, -20, 3, -10, 3, 1, 3};

                if (index == 6) {
                    imgframe=28;
                } else if (index == 7) {
                    imgframe=28;

                } else {
                    imgframe = 28;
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
                    SetRoleState(ROLE_STOP);
                }
                break;
            case ROLE_HURT:
                imgframe = 24;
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
                    SetRoleState(ROLE_STOP);
                }

                break;
            case ROLE_DEEPHURT:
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
                    SetRoleState(ROLE_STOP);
                }

                break;
            case ROLE_DEAD:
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
                        canvas.effect.addEftBlood(nowindex, (short) (frameX + (isLeft > 0 ? ldx1[nowindex] : rdx[nowindex])), (short) (frameY + dy1a[nowindex]), (byte) isLeft, (short) (y + 1));
                    }else if(nowindex==3) {
                        canvas.effect.addEftBlood(nowindex, (short) (frameX + (isLeft > 0 ? ldx1[nowindex] : rdx[nowindex])), (short) (frameY + dy1a[nowindex]), (byte) isLeft, (short) (y - 1));
                        canvas.effect.addEftBlood(nowindex, (short) (frameX + (isLeft > 0 ? ldx1[nowindex+1] : rdx[nowindex+1])), (short) (frameY + dy1a[nowindex+1]), (byte) (isLeft== 0? 1:0), (short) (y - 1));
                        canvas.effect.addEftBlood(nowindex, (short) (frameX + (isLeft > 0 ? ldx1[nowindex+2] : rdx[nowindex+2])), (short) (frameY + dy1a[nowindex+2]), (byte) (isLeft== 0? 1:0), (short) (y - 1));
                    }
                }
                index++;

                if (index > 10) {
                    SetRoleState(ROLE_HIDE);
                }
                break;


            case ROLE_SWIFTFALL:
                dy = new short[]{-150, 3, 3, 3, 3};
                nowindex = 0;
                nowindex = (byte) (index - 5);
                if (nowindex < 0) {
                    canvas.engine.drawShadow(x, y - 6, y);
                    imgframe = -1;
                } else {
                    imgframe = 0;
                    frameX = (short) x;
                    frameY = (short) (y + dy[nowindex]);
                }
                index++;
                if (nowindex == 4) {
                    SetRoleState(ROLE_STOP);
                }
                break;
        }
    }


	public void RunBoltDog() {
		switch (state) {
		case ROLE_HURT:// 刀
		case ROLE_DEEPHURT:// 枪
			imgframe = 1;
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
				for (int i = 0; i < 5; i++)// 不能被打了
					canhit[i] = 1;
				SetRoleState(ROLE_STOP);// 站立
			}
			break;
		case ROLE_DEAD:// 叉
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
            	if(index<=3)
            	tindex=(byte)(index-1);
            	else
            	tindex=2;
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
            	tindex=2;
            	canvas.effect.addEftLight(isLeft>0?lindexarray[tindex]:rindexarray[tindex], (short)(frameX+(isLeft>0?ldx[tindex]:rdx[tindex])),(short)(frameY+dy[tindex]),(short)(y+1));
            }

			index++;
			if (index>=9) {
				SetRoleState(ROLE_HIDE);
			}
			break;
		case ROLE_RUN:// 甩鞭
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
		case ROLE_STOP:// 站立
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
			if (GCanvas.gameTime % 2 == 0) {
				for (int i = 0; i < 5; i++)// 不能被打了
					canhit[i] = 1;
				index++;
				index%=2;
			}
			break;
		case ROLE_ATTACK:// 前跳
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
			
			if (index == 2) {
				hitarray[2] = 50;
				hitarray[3] = 48;
				hitarray[0] = (short) (frameX + (isLeft > 0 ? -26 : 53));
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
				SetRoleState(ROLE_STOP);
				AiactCom = true;
			}
			break;
		case ROLE_AIRHURT:// 跳劈
			byte rightdx8 = -5;
			byte leftdx8 = 0;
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
			if(index<10)
			frameY = (short) (y + dy8[index]);
			else
			frameY = (short) (y + dy8[9]);
				
			if (index > 9) {
				canhit[0] = 0;
			}
			index++;
			if (index >= 16) {
				for (int i = 0; i < 5; i++)// 可以被打了
					canhit[i] = 1;
				SetRoleState(ROLE_STOP);
			}
			break;

		default:
			break;
		}

	}


    public void RunBigBoltDog() {
        switch (state) {
            case ROLE_STOP:
                byte[] tframe = {0, 1};
                byte[] Rightdx = {0, -2};
                byte[] Leftdx = {0, 1};
                byte[] dy = {1, 1};
                imgframe = tframe[index];
                if (this.isLeft == 0) {
                    this.frameX = (short) (this.x + Rightdx[index]);
                } else {
                    frameX = (short) (this.x + Leftdx[index]);
                }
                frameY = (short) (this.y + dy[index]);
                if (GCanvas.gameTime % 2 == 0) {
                    for (int i = 0; i < 5; i++) {
                        canhit[i] = 1;
                    }
                    index++;
                    index %= 2;
                }
                break;
            case ROLE_RUN:
                byte[] tframe2 = {3, 4, 5, 6, -1, 6, 5, 4};
                byte[] dx2R = {6, 6, 6, 6, 6, 6, 6, 6};
                byte[] dx2L = {-1, -1, -1, -1, -1, -1, -1, -1};
                byte[] dy2 = {2, 1, 1, 0, -1, 0, 2, 4};

                roleMove(Xmove, Ymove);
                imgframe = tframe2[index];
                if (isLeft == 0) {
                    frameX = (short) (x + dx2R[index]);
                } else {
                    frameX = (short) (x + dx2L[index]);
                }
                frameY = (short) (y + dy2[index]);
                index++;
                index %= 8;
                for (int i = 0; i < 5; i++) {
                    canhit[i] = 1;
                }
                break;
            case ROLE_ATTACK:
                byte[] tframe3 = {7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8, 9};
                byte[] dx3R = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -4, 1};
                byte[] dx3L = {4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 9, -4};
                byte[] dy3 = {2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 1, 1};

                byte nowindex;
                if (index < tframe3.length) {
                    nowindex = (byte) index;
                } else {
                    nowindex = (byte) (tframe3.length - 1);
                }
                imgframe = tframe3[nowindex];
                if (isLeft == 0) {
                    frameX = (short) (x + dx3R[nowindex]);//左右方向
                } else {
                    frameX = (short) (x + dx3L[nowindex]);//左右方向
                }
                frameY = (short) (y + dy3[nowindex]);
               if (index == 1) {
                    canvas.effect.addEffectV(Effect.EFT_BAOQI, (short) (x + (isLeft == 1 ? 2 : 80)), (short) (y - 16), (short) 0, (short) 0, (short) (y + 1));
                }
                if (index >= 11) {
                    byte[] t1frame = {0, 1, 2, 3, 4, 3, 5, 6};

                    short[] rdx = {70, 83, 87, 87, 87, 87, 96, 95};
                    short[] ldx = {4, -18, -94, -155, -154, -155, -148, -149};
                    byte[] dy1 = {-5, 4, 1, 2, 1, 2, -5, -5};

                    byte now1index = (byte) (index - 11);
                    if (now1index < t1frame.length) {
                        canvas.effect.addEftCannon(t1frame[now1index], (short) (frameX + (isLeft > 0 ? ldx[now1index] : rdx[now1index] - 25)), (short) (frameY + dy1[now1index] - 10), (byte) isLeft, attackpow);
                    }
                }
                if (index == 2) {
                    canvas.effect.addEftStompFog((short) (frameX + (isLeft > 0 ? 40 : 50)), (short) (frameY + 3), (byte) isLeft, (short) (y + 1));
                }
                index++;
                if (index >= 20) {
                    for (int i = 0; i < 5; i++) {
                        canhit[i] = 1;
                    }
                    SetRoleState(ROLE_STOP);
                    this.AiactCom = true;
                }
                break;
            case 5:
                byte[] tframe5 = {8, 9, 9, 9, 9, 9};
                byte[] dx5R = {6, 6, 6, 6, 6, 6};
                byte[] dx5L = {-1, -1, -1, -1, -1, -1};
                byte[] dy5 = {1, 0, -1, 0, 2, 4};

                imgframe = tframe5[index];
                frameX = (short) (x + (isLeft == 1 ? dx5L[index] : dx5R[index]));
                frameY = (short) (y + dy5[index]);
                if (index == 1) {
                    canvas.effect.addEftShockHit((byte) 0, (short) (frameX + (isLeft > 0 ? 0 : 4)), (short) (frameY - 13), (short) 0, (short) 0, (short) (y - 1));
                }
                if (Math.abs(canvas.engine.MainRole.y - this.y) < 20 && Tools.hit((canvas.engine.MainRole.x), (canvas.engine.MainRole.y), canvas.engine.MainRole.w, canvas.engine.MainRole.h, this.x - 35, this.y + 15, 120, 40)) {
                    if (index == 0) {
                        canvas.engine.MainRole.x += (isLeft == 1 ? -10 : 10);
                    }

                    if (canvas.engine.MainRole.state != ROLE_HURT) {
                        canvas.engine.MainRole.SetRoleState(ROLE_HURT);
                    }
                }
                if ((++index) > 5) {

                    for (int i = 0; i < 5; i++) {
                        canhit[i] = 1;
                    }

                    SetRoleState(ROLE_ATTACK);
                }
                break;
            case ROLE_AIRHURT:
                byte[] dx8R = {-5};
                byte[] dx8L = {0};

                byte[] dy8 = {-30, -60, -70, -60, -20, 3, -10, 3, 1, 3};
                imgframe = 0;
                if (index > 10 && index % 3 == 0) {
                    imgframe = -1;
                }
                if (this.isLeft == 0) {
                    if (index < 10) {
                        roleMove(-5, 0);
                    }
                    frameX = (short) (this.x + dx8R[0]);
                } else {
                    if (index < 10) {
                        roleMove(5, 0);
                    }
                    frameX = (short) (this.x + dx8L[0]);
                }
                if (index < dy8.length) {
                    frameY = (short) (this.y + dy8[index]);
                } else {
                    frameY = (short) (this.y + dy8[dy8.length - 1]);
                }
                if (index > 9) {
                    canhit[0] = 0;
                }
                index++;
                if (index >= 16) {

                    for (int i = 0; i < 5; i++) {
                        canhit[i] = 1;
                    }
                    SetRoleState((byte) 5);
                }
                break;
            case ROLE_HURT:
            case ROLE_DEEPHURT:
                byte[] tframe8 = {10, -1, 11, 1, 0};
                byte[] dx8Right = {0, 0, 0, 0, 0};
                byte[] dx8Left = {0, 0, 0, 0, 0};
                byte[] zdx = {1, -1, 1, -1, 1};
                byte[] dy8X = {1, 1, 1, 1, 1};
                byte nowindex8;
                if (index <= 4) {
                    nowindex8 = (byte) index;
                } else {
                    nowindex8 = 4;
                }
                imgframe = tframe8[nowindex8];
                if (isLeft == 0) {
                    if (index == 0) {
                        roleMove(-3, 0);
                    }
                    frameX = (short) (this.x + dx8Right[nowindex8] - zdx[index % 2]);//左右方向
                } else {
                    if (index == 0) {
                        roleMove(3, 0);
                    }
                    frameX = (short) (this.x + dx8Left[nowindex8] + zdx[index % 2]);//左右方向
                }
                frameY = (short) (this.y + dy8X[nowindex8]);
                if (index >= 1 && index <= 5) {
                    byte[] rindexarray = {1, 2, 1, 2, 1};
                    byte[] lindexarray = {0, 3, 0, 3, 0};
                    byte[] rdx = {24, 12, 6, 4, 10};
                    byte[] ldx = {14, 27, 27, 36, 32};
                    byte[] dy1 = {-19, -16, -17, -8, -15};
                    byte tindex = (byte) (index - 1);
                    canvas.effect.addEftLight((isLeft > 0 ? lindexarray[tindex] : rindexarray[tindex]), (short) (frameX + (isLeft > 0 ? ldx[tindex] : rdx[tindex])), (short) (frameY + dy1[tindex]), (short) (y + 1));
                }
                if ((++index) == 7) {

                    for (int i = 0; i < 5; i++) {
                        canhit[i] = 1;
                    }
                    SetRoleState(state == ROLE_DEEPHURT ? (byte) 5 : (byte) 1);
                }
                break;
            case ROLE_DEAD:
                byte[] tframe13 = {11, 12, 13, 14, -1, 14, -1, 14, -1};
                byte[] dx13Right = {0, -16, -26, -37, -1, -37, -1, -37, 0};
                byte[] dx13Left = {0, 15, 27, 39, -1, 39, -1, 39, 0};
                byte[] dy13X = {3, 5, 5, 0, -1, 0, -1, 0, 0};
                byte nowindex13 = (byte) index;
                imgframe = tframe13[nowindex13];
                if (isLeft == 0) {
                    if (index <= 3) {
                        roleMove(-3, 0);
                        frameX = (short) (this.x + dx13Right[nowindex13] + (nowindex13 + 1) * 3);//左右方向
                    } else {
                        frameX = (short) (this.x + dx13Right[nowindex13] + 12);
                    }
                } else {
                    if (index <= 3) {
                        roleMove(3, 0);
                        frameX = (short) (this.x + dx13Left[nowindex13] - (nowindex13 + 1) * 3);//左右方向
                    } else {
                        frameX = (short) (this.x + dx13Left[nowindex13] - 12);
                    }
                }
                frameY = (short) (this.y + dy13X[nowindex13]);
                if (index >= 0 && index <= 7) {
                    if (imgframe >= 0) {
                        byte[] rindexarray = {1, 2, 1, 2, 1};
                        byte[] lindexarray = {0, 3, 0, 3, 0};
                        byte[] rdx = {24, 12, 6, 4, 10};
                        byte[] ldx = {14, 27, 27, 36, 32};
                        byte[] dy1 = {-19, -16, -17, -8, -15};
                        byte tindex = -1;
                        if (index < 4) {
                            tindex = (byte) index;
                        } else if (index == 5 || index == 7) {
                            tindex = 4;
                        }
                        canvas.effect.addEftLight((isLeft > 0 ? lindexarray[tindex] : rindexarray[tindex]), (short) (frameX + (isLeft > 0 ? ldx[tindex] : rdx[tindex])), (short) (frameY + dy1[tindex]), (short) (y + 1));
                    }
                }
                if ((++index) == 9) {

                    SetRoleState(ROLE_HIDE);
                }
                break;
        }

    }

	// Boss and effect state handlers (RunBoss, runCan and runTyre) that update a role's frame,
	// position and hit flags for each state.

    public void RunBoss(){
        byte[] RightFrame;
        byte[] RightdX;
        byte[] LeftdX;
        byte[] dY;
        switch (this.state) {
            case ROLE_STOP:
                RightFrame = new byte[]{0, 1};
                RightdX = new byte[]{0, 1};
                LeftdX = new byte[]{0, 1};
                dY = new byte[]{4, 4};
                this.imgframe = RightFrame[this.index];
                if (this.isLeft == 0) {
                this.frameX = (short) (this.x + (short) RightdX[this.index]);
                } else {
                this.frameX = (short) (this.x + (short) LeftdX[this.index]);
                }
                this.frameY = (short) (this.y + (short) dY[this.index]);
                if (GCanvas.gameTime % 2 == 0) {
                    for (int i = 0; i < 5; i++) {
                    this.canhit[i] = 1;
                    }
                    this.index++;
                    this.index %= 2;
                }
                break;
            case ROLE_RUN:
                int[] RightFrame1 = new int[]{2, 3, 4, 5};
                int[] RightdX1 = new int[]{2, 4, 3, 3};
                int[] LeftDX1 = new int[]{-4, -2, -2, -1};
                int[] dy1 = new int[]{3, 3, 3, 3};
                roleMove((int) this.Xmove, (int) this.Ymove);
                this.imgframe = (byte) RightFrame1[this.index];
                if (this.isLeft == 0) {
                this.frameX = (short) (this.x + RightdX1[this.index]);
                } else {
                this.frameX = (short) (this.x + LeftDX1[this.index]);
                }
                this.frameY = (short) (this.y + dy1[this.index]);
                this.index++;
                this.index %= 4;
                for (int i = 0; i < 5; i++) {
                    canhit[i] = 1;
                }
                break;
            case ROLE_ATTACK:
                byte[] RightFrame2 = {6, 7, 8, 9, 6, 7, 8, 9, 6, 10, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11};
                byte[] RightdX2 = new byte[20];
                byte[] LeftDX2 = new byte[20];
                byte[] dy2 = {3};
                RightdX2[9] = -5;
                RightdX2[10] = -5;
                RightdX2[11] = -5;
                RightdX2[12] = -5;
                RightdX2[13] = -5;
                RightdX2[14] = -5;
                RightdX2[15] = -5;
                RightdX2[16] = -5;
                RightdX2[17] = -5;
                RightdX2[18] = -5;
                RightdX2[19] = -5;
                LeftDX2[9] = -3;
                LeftDX2[10] = -3;
                LeftDX2[11] = -3;
                LeftDX2[12] = -3;
                LeftDX2[13] = -3;
                LeftDX2[14] = -3;
                LeftDX2[15] = -3;
                LeftDX2[16] = -3;
                LeftDX2[17] = -3;
                LeftDX2[18] = -3;
                LeftDX2[19] = -3;
                short effx;
                short effy;
                this.imgframe = RightFrame2[this.index];
                if (this.isLeft == 0) {
                this.frameX = (short) (this.x + (short) RightdX2[this.index]);
                } else {
                this.frameX = (short) (this.x + (short) LeftDX2[this.index]);
                }
                this.frameY = (short) (this.y + (short) dy2[0]);
                if (this.index == 0) {
                    this.canvas.effect.addEffectV(Effect.EFT_BAOQI, (short) (this.x + (this.isLeft > 0 ? 38 : 16)), (short) (this.y - 32), (short) 0, (short) this.isLeft, (short) 1000);
                }
                switch (this.index) {
                    case 8:
                        effx = (short) (this.canvas.engine.MainRole.x + 20);
                        effy = (short) this.canvas.engine.MainRole.y;
                        this.canvas.effect.addEftBossBoom((short) 0, effx, effy, this.attackpow);
                        effx = (short) (Map.setOffX + Tools.NextInt(20) * 12);
                        effy = (short) (Map.setOffY + this.canvas.map.MoveArea[2] + Tools.NextInt((this.canvas.map.MoveArea[3] - this.canvas.map.MoveArea[2]) / 4) * 4);
                        this.canvas.effect.addEftBossBoom((short) 0, effx, effy, attackpow);
                        break;
                    case 14:
                        effx = (short) (this.canvas.engine.MainRole.x - 20);
                        effy = (short) this.canvas.engine.MainRole.y;
                        effy = (short) Math.max(this.canvas.map.MoveArea[2], effy);
                        effy = (short) Math.min(this.canvas.map.MoveArea[3], effy);
                        this.canvas.effect.addEftBossBoom((short) 0, effx, effy, this.attackpow);
                        effx = (short) (Map.setOffX + Tools.NextInt(20) * 12);
                        effy = (short) (Map.setOffY + this.canvas.map.MoveArea[2] + Tools.NextInt((this.canvas.map.MoveArea[3] - this.canvas.map.MoveArea[2]) / 4) * 4);
                        this.canvas.effect.addEftBossBoom((short) 0, effx, effy, attackpow);
                        break;
                    case 17:
                        effx = (short) (this.canvas.engine.MainRole.x + 20);
                        effy = (short) (this.canvas.engine.MainRole.y + 20);
                        effy = (short) Math.max(this.canvas.map.MoveArea[2], effy);
                        effy = (short) Math.min(this.canvas.map.MoveArea[3], effy);
                        this.canvas.effect.addEftBossBoom((short) 0, effx, effy, this.attackpow);
                        effx = (short) (Map.setOffX + Tools.NextInt(20) * 12);
                        effy = (short) (Map.setOffY + this.canvas.map.MoveArea[2] + Tools.NextInt((this.canvas.map.MoveArea[3] - this.canvas.map.MoveArea[2]) / 4) * 4);
                        this.canvas.effect.addEftBossBoom((short) 0, effx, effy, this.attackpow);
                        break;
                    case 12:
                    case 13:
                    case 16:
                    case 19:
                    case 9:
                    case 10:
                    case 15:
                    case 18:
                        effx = (short) (Map.setOffX + Tools.NextInt(20) * 12);
                        effy = (short) (Map.setOffY + this.canvas.map.MoveArea[2] + Tools.NextInt((this.canvas.map.MoveArea[3] - this.canvas.map.MoveArea[2]) / 4) * 4);
                        this.canvas.effect.addEftBossBoom((short) 0, effx, effy, attackpow);
                        break;
                    case 11:
                        effx = (short) (this.canvas.engine.MainRole.x + 20);
                        effy = (short) this.canvas.engine.MainRole.y;
                        this.canvas.effect.addEftBossBoom((short) 0, effx, effy, attackpow);
                        effx = (short) (Map.setOffX + Tools.NextInt(20) * 12);
                        effy = (short) (Map.setOffY + this.canvas.map.MoveArea[2] + Tools.NextInt((this.canvas.map.MoveArea[3] - this.canvas.map.MoveArea[2]) / 4) * 4);
                        this.canvas.effect.addEftBossBoom((short) 0, effx, effy, attackpow);
                        break;
                    default:
                        break;
                }
                this.index++;
                if (this.index >= 20) {
                    this.SetRoleState(ROLE_STOP);
                    this.AiactCom = true;
                }
                break;
            case 4:
                byte[] RightFrame3 = {8, 9, 10, 11};
                byte[] RightdX3 = {-10, -10, -10, -10};
                byte[] LeftDX3 = {-10, -10, -10, -10};
                byte[] dy3 = {3, 3, 3, 3};
                roleMove(this.isLeft == 0 ? 16 : -16, 0);
                this.imgframe = RightFrame3[this.index % 4];
                if (this.isLeft == 0) {
                this.frameX = (short) (this.x + (short) RightdX3[this.index % 4]);
                } else {
                this.frameX = (short) (this.x + (short) LeftDX3[this.index % 4]);
                }
                this.frameY = (short) (this.y + (short) dy3[this.index % 4]);
                this.index++;
                if (this.index == 10) {
                    for (int i = 0; i < 5; i++) {
                    this.canhit[i] = 1;
                    }
                    this.SetRoleState(ROLE_STOP);
                }
                break;
            case 5:
                byte dy4 = 3;    //Y轴偏移
                this.imgframe = 0;    //图片索引
                this.frameX = (short) this.x;    //画X
                this.frameY = (short) (this.y + (short) dy4);    //画Y
                if (this.index == 1) {
                    this.canvas.effect.addEftShockHit((byte) 0, (short) (this.frameX + (this.isLeft > 0 ? (byte) -9 : (byte) -4)), (short) ((int) this.frameY - 13), (short) 0, (short) 0, (short) (this.y - 1));
                }
                if (Math.abs(this.canvas.engine.MainRole.y - this.y) < 20) {
                    if (Tools.hit(canvas.engine.MainRole.x, canvas.engine.MainRole.y, canvas.engine.MainRole.w, canvas.engine.MainRole.h, this.x - 35, this.y + 15, 120, 40)) {
                        if (this.index == 0) {
                            canvas.engine.MainRole.x += this.isLeft == 1 ? -10 : 10;
                        }
                        if (this.canvas.engine.MainRole.state != ROLE_HURT) {
                            this.canvas.engine.MainRole.SetRoleState(ROLE_HURT);
                        }
                    }
                }
                this.index++;
                if (this.index > 5) {
                    for (int i = 0; i < 5; i++) {
                        canhit[i] = 1;
                    }
                    this.SetRoleState(ROLE_ATTACK);
                }
                break;
            case ROLE_AIRHURT:
                byte rightdx6 = -5;    //X轴偏移
                byte leftdx6 = 0;    //X轴偏移2
                byte[] dy5 = {-30, -60, -70, -60, -20, 3, -10, 3, 1, 3};    //Y轴偏移
                if (this.index == 6) {
                    this.imgframe = 16;    //图片索引
                } else if (this.index == 7) {
                    this.imgframe = 16;    //图片索引
                } else {
                    this.imgframe = 16;    //图片索引
                }
                if (this.isLeft == 0) {
                    if (this.index < 10) {
                        roleMove(-5, 0);
                    }
                    this.frameX = (short) (this.x + rightdx6);    //画X
                } else {
                    if (this.index < 10) {
                        roleMove(+5, 0);
                    }
                    this.frameX = (short) (this.x + leftdx6);    //画X
                }
                if (this.index < 10) {
                    this.frameY = (short) (this.y + dy5[this.index]);    //画Y
                } else {
                    this.frameY = (short) (this.y + dy5[9]);    //画Y
                }
                if (this.index > 9) {
                    this.canhit[0] = 0;
                }
                this.index++;
                if (this.index >= 16) {
                    for (int i = 0; i < 5; i++) {
                        this.canhit[i] = 1;
                    }
                    this.SetRoleState((byte) 5);
                }
                break;
            case ROLE_HURT:
                byte tframe7 = 12;    //图片索引
                byte rightdx7 = 0;    //X轴偏移
                byte leftdx7 = 0;    //X轴偏移2
                byte[] zdx7 = {1, -1, 1, -1, 1};    //X轴抖动
                byte dy12 = 3;    //Y轴偏移

                this.imgframe = tframe7;    //图片索引
                if (this.isLeft == 0) {
                    if (this.index == 0) {
                    roleMove(-2, 0);
                    }
                    this.frameX = (short) (this.x + rightdx7 - zdx7[this.index]);    //画X
                } else {
                    if (this.index == 0) {
                    roleMove(2, 0);
                    }
                    this.frameX = (short) (this.x + leftdx7 + zdx7[this.index]);    //画X
                }
                this.frameY = (short) (this.y + dy12);    //画Y
                if (this.index < 3) {
                    short[] rdx = {25, 27, 27};
                    short[] ldx = {2, -1, 10};
                    short[] dy = {-51, -51, -40};
                    this.canvas.effect.addEftBlood((byte) this.index, (short) (this.frameX + (this.isLeft > 0 ? ldx[this.index] : rdx[this.index])), (short) ((int) this.frameY + dy[this.index]), (byte) this.isLeft, (short) (this.y + 1));
                }
                this.index++;
                if (this.index == 4) {
                    for (int i = 0; i < 5; i++) {
                       this. canhit[i] = 1;
                    }
                    this.SetRoleState(ROLE_STOP);
                }
                break;
            case ROLE_DEEPHURT:
                byte nowindex1 = 0;
                byte[] tframe11 = {13, 14, 15, 16};    //图片索引
                short[] rightdx11 = {-83, -96, -106, -108, -108};    //X轴偏移
                short[] leftdx11 = {63, 76, 86, 88, 88};    //X轴偏移2
                byte[] dy7 = {0, 0, 0, 5, 5};    //Y轴偏移
                if (this.index < 4) {
                    nowindex1 = (byte) this.index;
                } else {
                    nowindex1 = 3;
                }
                this.imgframe = tframe11[nowindex1];    //图片索引
                if (this.isLeft == 0) {
                    if (this.index < 4) {
                        roleMove(-15, 0);
                    }
                    this.frameX = (short) (this.x + rightdx11[nowindex1] + (nowindex1 + 1) * 15);    //画X
                } else {
                    if (this.index < 4) {
                        roleMove(15, 0);
                    }
                    this.frameX = (short) (this.x + leftdx11[nowindex1] - (nowindex1 + 1) * 15);    //画X
                }
                this.frameY = (short) (this.y + (short) dy7[nowindex1]);    //画Y
                this.index++;
                if (this.index > 10) {
                    for (int i = 0; i < 5; i++) {
                        this.canhit[i] = 1;
                    }
                    this.SetRoleState((byte) 5);
                }
                break;
            case ROLE_DEAD:
                byte nowindex = 0;
                byte[] tframe = {13, 14, 15, 16};    //图片索引
                short[] rdx = {-83, -96, -106, -108, -108};    //X轴偏移
                short[] ldx = {63, 76, 86, 88, 88};    //X轴偏移2
                byte[] dy13 = {0, 0, 0, 5, 5};    //Y轴偏移
                if (this.index < 4) {
                    nowindex = (byte) this.index;
                } else {
                    nowindex = 3;
                }
                this.imgframe = tframe[nowindex];    //图片索引
                if (this.isLeft == 0) {
                    if (this.index < 4) {
                        roleMove(-15, 0);
                    }
                    this.frameX = (short) (this.x + rdx[nowindex] + (nowindex + 1) * 15);    //画X
                } else {
                    if (this.index < 4) {
                        roleMove(15, 0);
                    }
                    this.frameX = (short) (this.x + ldx[nowindex] - (nowindex + 1) * 15);    //画X
                }
                this.frameY = (short) (this.y + dy13[nowindex]);    //画Y
                //特效事件
                if (this.index < 3) {
                    short[] rdx11 = {9, 9, 13};
                    short[] ldx11 = {34, 33, 40};
                    short[] dy11 = {-58, -32, -18};
                    this.canvas.effect.addEftBlood((byte) this.index, (short) (this.frameX + (this.isLeft > 0 ? ldx11[this.index] : rdx11[this.index])), (short) ((int) this.frameY + dy11[this.index]), (byte) this.isLeft, (short) (this.y + 1));
                } else {
                    if (this.imgframe == 16 && this.index < 9) {
                        byte[] frameD = {-8, 20, 41};
                        byte[] frameS = {44, 16, -5};
                        byte[] dy = {-3, 1, -11};
                        byte[] right = {0, 1, 0};
                        for (byte i = 0; i < 3; i++) {
                            this.canvas.effect.addEftBlood(nowindex, (short) (this.frameX + (this.isLeft > 0 ? frameS[i] : frameD[i])), (short) ((int) this.frameY + dy[i]), (byte) (right[i] ^ this.isLeft), (short) (this.y - 1));
                        }
                    }
                }
                this.index++;
                if (this.index >= 10 && Engine.gameRank != 60) {
                    this.SetRoleState(ROLE_HIDE);
                }
                break;
            case ROLE_DRIVESTOP:
                this.imgframe = 0;    //图片索引
                this.frameX = (short) this.x;    //画X
                this.frameY = (short) this.y;    //画Y
                break;
            case ROLE_DRIVERUN:
                int[] tframe2 = {0, 1, 2};
                int[] rdx1 = {13, 4, 0};
                int[] ldx1 = {-4, -2, -2, -1};
                roleMove((int) this.Xmove, (int) this.Ymove);
                this.imgframe = (byte) tframe2[this.index];
                if (this.isLeft == 0) {
                this.frameX = (short) (this.x + rdx1[this.index]);
                } else {
                this.frameX = (short) (this.x + ldx1[this.index]);
                }
                this.frameY = (short) this.y;
                this.index++;
                this.index %= 3;
                break;
            case ROLE_DRIVECARRY:
                int[] tframe3 = {4, 5, 6, 5};
                int[] rdx2 = {0, -9, -13, -9};
                int[] ldx2 = {-4, -2, -2, -2};
                roleMove((int) this.Xmove, (int) this.Ymove);
                this.imgframe = (byte) tframe3[this.index];
                if (this.isLeft == 0) {
                this.frameX = (short) (this.x + rdx2[this.index]);
                } else {
                this.frameX = (short) (this.x + ldx2[this.index]);
                }
                this.frameY = (short) this.y;
                this.index++;
                this.index %= 4;
                break;
            case ROLE_DRIVETHROW:
                roleMove((int) Xmove, (int) Ymove);
                this.imgframe = 3;
                this.frameX = (short) this.x;
                this.frameY = (short) this.y;
                if (this.index == 0)
                this.canvas.effect.addEffectV(Effect.EFT_BOSS_BOMB, (short) ((int) this.frameX + 3), (short) ((int) this.frameY - 69), (short) 0, (short) 0, this.attackpow);
                this.index++;
                if (this.index >= 2) {
                this.SetRoleState(ROLE_DRIVECARRY);
                }
                break;
        }
    }
    public void runCan(){
        switch (this.state) {
            case ROLE_STOP:
                this.frameX = (short) (this.x - 4);
                this.frameY = (short) (this.y + 4);
                this.imgframe = 0;
                this.isLeft = 0;
                break;
            case ROLE_HURT:
                this.imgframe = 0;
                this.isLeft = 0;
                if(this.index == 0)
                    if(this.x>this.canvas.engine.MainRole.x)
                        this.isLeft = 1;
                    else
                        this.isLeft = 0;
                this.frameX = (short)(this.x - 4);
                this.frameY = (short)(this.y + 4);
                switch(this.index){
                    case 0:case 1:
                        this.frameX += (this.isLeft==1?3:-3);
                        this.frameY--;
                        break;
                    case 2:
                        this.frameX += (this.isLeft==1?1:-1);
                        break;
                }
                this.index++;
                if(this.index>2){
                    this.index = 0;
                    this.state = ROLE_STOP;
                }
                break;
            case ROLE_DEAD:
            {
                this.isLeft = this.x>this.canvas.engine.MainRole.x?(byte)0:1;
                byte gameMode=this.canvas.engine.gameMode;
                if(canvas.map.map_type!=2) {
                    int RightdX[] ={13,34};
                    int LeftdX[] = {44, 73};
                    int dy[] = {-4,-7};
                    switch(this.index){
                        case 0:
                            this.imgframe = 1;
                            this.canvas.effect.addEffectV(Effect.EFT_CANBOMB, (short) (this.x+12), (short) (this.y - 24), (short) 0, (short) this.isLeft,(short)this.y);
                            break;
                        case 1:
                            this.imgframe = 2;
                            break;
                        case 2:
                            this.imgframe = -1;
                            break;
                    }
                    if(this.imgframe==-1)
                        return;
                    short[] data;
                    data = this.RoleFrameData[9][this.imgframe ];
                    int len=data.length;
                    this.frameX = (short)(this.x + (this.isLeft == 0 ? RightdX[this.index] : (data[len-2]-LeftdX[this.index])));
                    this.frameY = (short)(this.y + dy[this.index]);
                }else{
                    int RightdX[] = {-22,-34};
                    int dy[] = {4,4};
                    switch(this.index){
                        case 0:
                            this.imgframe = 1;
                            break;
                        case 1:
                            this.imgframe = 2;
                            break;
                        case 2:
                            this.imgframe = -1;
                            break;
                    }
                    if(this.imgframe==-1)
                        return;
                    this.frameX = (short)(this.x + RightdX[this.index]);
                    this.frameY = (short)(this.y + dy[this.index]);
                }
               this. index++;
                if(this.index>3){
                    this.state = ROLE_HIDE;
                }
                break;
            }
        }
    }
    public void runTyre(){
        switch (this.state) {
            case ROLE_STOP:
                this.frameX = (short) (this.x - 4);
                this.frameY = (short) (this.y + 4);
                this.imgframe = 0;
                this.isLeft = 0;
                break;
            case ROLE_HURT:
                this.imgframe = 0;
                this.isLeft = 0;
                if (this.index == 0)
                    if (this.x > this.canvas.engine.MainRole.x)
                        this.isLeft = 1;
                    else
                        this.isLeft = 0;
                this.frameX = (short) (this.x - 4);
                this.frameY = (short) (this.y + 4);
                switch (this.index) {
                    case 0:
                    case 1:
                        this.frameX = (short) (this.frameX + (this.isLeft == 1 ? 3 : -3));
                        this.frameY--;
                        break;
                    case 2:
                        this.frameX = (short) (this.frameX + (this.isLeft == 1 ? 1 : -1));
                        break;
                }
                this.index++;
                if (this.index > 2) {
                    this.index = 0;
                    this.state = ROLE_STOP;
                }
                break;
            case ROLE_DEAD:
            {
                this.isLeft = this.x > this.canvas.engine.MainRole.x ? (byte) 0 : 1;
                int RightdX[] = {13, 34};
                int LeftdX[] = {44, 73};
                int dy[] = {-4, -7};
                switch (this.index) {
                    case 0:
                        this.imgframe = 1;
                        break;
                    case 1:
                        this.imgframe = 2;
                        break;
                    case 2:
                        this.imgframe = -1;
                        break;
                }
                if (this.imgframe == -1)
                    return;
                short[] data;
                data = this.RoleFrameData[16][this.imgframe];
                int len = data.length;
                this.frameX = (short) (this.x + (this.isLeft == 0 ? RightdX[this.index] : (data[len - 2] - LeftdX[this.index])));
                this.frameY = (short) (this.y + dy[this.index]);
                this.index++;
                if (this.index > 3) {
                    this.state = ROLE_HIDE;
                }
                break;
            }
        }
    }


    //添加红色掉血特效
    public void addEftHurtRedFrame() {
        canvas.effect.addEffectV(Effect.EFT_HURTREDFRAME,
                (short) 0,
                (short) 0,
                (short) 0,
                (short) 0,
                (short) 1000);
    }

    public void RunRole(Canvas g) {
        hitarray[2] = 0;
        hitarray[4] = 0;//刷新受伤状态
        frameX = frameY = 0;
        switch (type) {
            case TYPE_DFQ:
            	if(canvas.engine.RoleIsDrive == true){
            		RunRoleDrive(g);//载剑主角
            	}else{
            		RunDfq();//主角
            	}
                break;
            case TYPE_BOAR://毒剑野猪
                RunBoar();
                break;
            case TYPE_CATTLE://食人牛精
                RunCattle();
                break;
            case TYPE_DARKWARRIOR://光焱战神
            	RunDarkWarrior();
                break;
            case TYPE_RENZHE:
                RunRenZhe();
                break;
            case TYPE_RENZHE_YELLOW:
                RunBladeRenZhe();//刀战神
                break;
            case TYPE_BOLTDOG://6:轻甲恶犬
                RunBoltDog();//矮子
                break;
            case TYPE_BIGBOLTDOG:
                RunBigBoltDog();//胖子
                break;
            case TYPE_BOSS:
                RunBoss();//boos魔王
                break;
            case TYPE_CAN:
                frameX = (short) (x - 4);
                frameY = (short) (y + 4);
                runCan();//可毁坏的箱子
                break;
            case TYPE_WEAPON:
                if (canvas.engine.MainRole.x > x - 10 && canvas.engine.MainRole.x < x + 42) {
                    canvas.engine.payKeyIndex = 2;    // 用来判断是否显示技能导航标记
                    if (GCanvas.gameTime % 2 == 0) {
                        Tools.addObject(136, x + w / 2 + 28, y - 65, 0, 0, 22, 22, 4, (byte) 0, 1000);
                        Tools.addObject(137, x + w / 2 + 28, y - 65, 58, 13, 14, 14, 4, (byte) 0, 1000);
                    } else {
                        Tools.addObject(136, x + w / 2 + 28, y - 65, 0, 22, 22, 22, 4, (byte) 0, 1000);
                        Tools.addObject(137, x + w / 2 + 28, y - 65, 58, 13, 14, 14, 4, (byte) 0, 1000);
                    }
                }
                break; // 毒箭
            case TYPE_MOTO:
                if (canvas.engine.MainRole.x > x - 10 && canvas.engine.MainRole.x < x + 80) {
                    canvas.engine.payKeyIndex = 1;    // 用来判断是否显示技能导航标记
                    if (GCanvas.gameTime % 2 == 0) {
                        Tools.addObject(136, x + w / 2 + 40, y - 65, 0, 0, 22, 22, 4, (byte) 0, 1000);
                        Tools.addObject(137, x + w / 2 + 40, y - 65, 58, 13, 14, 14, 4, (byte) 0, 1000);
                    } else {
                        Tools.addObject(136, x + w / 2 + 40, y - 65, 0, 22, 22, 22, 4, (byte) 0, 1000);
                        Tools.addObject(137, x + w / 2 + 40, y - 65, 58, 13, 14, 14, 4, (byte) 0, 1000);
                    }
                }
                break; // 飞刀
            case TYPE_SAVEROCK:
                if (canvas.engine.MainRole.x > x - 10 && canvas.engine.MainRole.x < x + 50) {
                    canvas.engine.payKeyIndex = 3;    // 用来判断是否显示技能导航标记
                    if (GCanvas.gameTime % 2 == 0) {
                        Tools.addObject(136, x + w / 2 - 10, y - 65, 0, 0, 22, 22, 4, (byte) 0, 1000);
                        Tools.addObject(137, x + w / 2 - 10, y - 65, 58, 13, 14, 14, 4, (byte) 0, 1000);
                    } else {
                        Tools.addObject(136, x + w / 2 - 10, y - 65, 0, 22, 22, 22, 4, (byte) 0, 1000);
                        Tools.addObject(137, x + w / 2 - 10, y - 65, 58, 13, 14, 14, 4, (byte) 0, 1000);
                    }
                }
                break; // 飞火
            case TYPE_TRAP1://怪弓手
                byte[] imgframex = null;
                byte[] elementSelect = null;
                byte[] framexan = null;
                if ((Math.abs(canvas.engine.MainRole.y - y) < 40
                        && Math.abs(canvas.engine.MainRole.x - x) < 80) && state == ROLE_STOP)//起跳
                {
                    index = 0;
                    state = ROLE_ATTACK;
                }
                switch (state) {
                    case ROLE_STOP://站立
                        imgframe = -1;
                        break;
                    case ROLE_RUN:
                        imgframe = -1;
                        index++;
                        if (index >= Aiwait) {
                            index = 0;
                            state = ROLE_STOP;
                        }
                        break;
                    case ROLE_ATTACK://跳跃
                        imgframex = new byte[16];
                        imgframex[1] = 1;
                        imgframex[2] = 2;
                        imgframex[3] = 3;
                        imgframex[4] = -1;
                        imgframex[6] = 1;
                        imgframex[7] = 2;
                        imgframex[8] = 3;
                        imgframex[9] = -1;
                        imgframex[10] = 4;
                        imgframex[11] = 5;
                        imgframex[12] = 6;
                        imgframex[13] = 7;
                        imgframex[14] = 8;
                        imgframex[15] = -1;
                        elementSelect = new byte[16];
                        elementSelect[0] = -8;
                        elementSelect[1] = -12;
                        elementSelect[2] = -14;
                        elementSelect[3] = -16;
                        elementSelect[5] = -8;
                        elementSelect[6] = -12;
                        elementSelect[7] = -14;
                        elementSelect[8] = -16;
                        elementSelect[10] = -8;
                        elementSelect[11] = -12;
                        elementSelect[12] = -16;
                        elementSelect[13] = -14;
                        elementSelect[14] = -2;
                        framexan = new byte[16];
                        framexan[0] = -6;
                        framexan[1] = -7;
                        framexan[2] = -7;
                        framexan[3] = -8;
                        framexan[5] = -6;
                        framexan[6] = -7;
                        framexan[7] = -7;
                        framexan[8] = -8;
                        framexan[10] = -8;
                        framexan[11] = -22;
                        framexan[12] = -22;
                        framexan[13] = -38;
                        framexan[14] = -8;
                        imgframe = imgframex[index];
                        frameX = (short) (x + elementSelect[index]);
                        frameY = (short) (y + framexan[index]);
                        if (index == 13) {
                            if ((Math.abs(canvas.engine.MainRole.y - y) < 15)
                                    && (Math.abs(canvas.engine.MainRole.x - x) < 50)//掉血
                                    ) {
                                if (!canvas.engine.RoleIsDrive) {
                                    canvas.engine.MainRole.hp -= (canvas.engine.MainRole.maxhp * 10) / 100;
                                    if (canvas.engine.MainRole.hp <= 0 && canvas.engine.xuepingNum == 0
                                            && canvas.DeadEff == 0) { 		//挂掉
                                        SetRoleState(ROLE_DEAD);//胜利
                                        canvas.DeadEff = 1;
                                    }
                                }else{
                                	DfqMotoNaiJiu -= 50;//坐骑掉血
                                	if(DfqMotoNaiJiu <= 0){DfqMotoNaiJiu = 0;}
                                }
                                addEftHurtRedFrame();
                            }
                        }
                        index++;
                        if (index >= 16) {
                            index = 0;
                            state = ROLE_RUN;
                            Aiwait = Tools.NextInt(10) + 3;
                        }
                        break;
                }
                break;
            case TYPE_TRAP2:
                //怪弓手(带刀)怪弓手的跳跃攻击
                if (Math.abs(canvas.engine.MainRole.x - x) < 120 && state == ROLE_STOP)//起跳
                {
                    index = 0;
                    state = ROLE_ATTACK;
                }
                switch (state) {
                    case ROLE_STOP://站立
                        for (byte i = 0; i < canvas.engine.GameEnemy.length; i++) {
                            if (canvas.engine.GameEnemy[i].x == x
                                    && canvas.engine.GameEnemy[i].y != y
                                    && canvas.engine.GameEnemy[i].type == TYPE_TRAP2)
                            {
                                imgframe = i;
                                h = canvas.engine.GameEnemy[imgframe].y - y - 7;
                                canvas.engine.GameEnemy[imgframe].state = ROLE_STOP;
                                canvas.engine.GameEnemy[imgframe].index = index;
                                break;
                            }
                        }
                        break;
                    case ROLE_RUN:
                        for (byte i = 0; i < canvas.engine.GameEnemy.length; i++) {
                            if (canvas.engine.GameEnemy[i].x == x
                                    && canvas.engine.GameEnemy[i].y != y
                                    && canvas.engine.GameEnemy[i].type == TYPE_TRAP2) {
                                imgframe = i;
                                canvas.engine.GameEnemy[imgframe].state = ROLE_RUN;
                                canvas.engine.GameEnemy[imgframe].index = index;
                                break;
                            }
                        }
                        index++;
                        if (index >= Aiwait) {
                            index = 0;
                            state = ROLE_STOP;
                        }
                        break;
                    case ROLE_ATTACK://跳跃
                        for (byte i = 0; i < canvas.engine.GameEnemy.length; i++) {
                            if (canvas.engine.GameEnemy[i].x == x
                                    && canvas.engine.GameEnemy[i].y != y
                                    && canvas.engine.GameEnemy[i].type == TYPE_TRAP2)
                            {
                                imgframe = i;
                                canvas.engine.GameEnemy[imgframe].state = ROLE_ATTACK;
                                canvas.engine.GameEnemy[imgframe].index = index;
                                h = canvas.engine.GameEnemy[imgframe].y - y - 7;
                                break;
                            }
                        }
                        if (index > 5 && (canvas.engine.MainRole.y > y) &&
                                (canvas.engine.MainRole.y < canvas.engine.GameEnemy[imgframe].y) &&
                                (canvas.engine.MainRole.x > x - canvas.engine.MainRole.w) &&
                                (canvas.engine.MainRole.x < x + 10)) {
                            if (!canvas.engine.RoleIsDrive) {
	                            canvas.engine.MainRole.hp -= (canvas.engine.MainRole.maxhp * 2) / 100;
	                            if (canvas.engine.MainRole.hp <= 0 && canvas.engine.xuepingNum == 0 && canvas.DeadEff == 0) { 		//挂掉
	                                SetRoleState(ROLE_DEAD);//胜利
	                                canvas.DeadEff = 1;
	                            }
                            }else{
                            	DfqMotoNaiJiu -= 20;//坐骑扣血
                            	if(DfqMotoNaiJiu <= 0){DfqMotoNaiJiu = 0;}
                            }
                            addEftHurtRedFrame();
                        }
                        index++;
                        if (index >= 18) {
                            index = 0;
                            state = ROLE_RUN;
                            Aiwait = Tools.NextInt(10) + 3;
                        }
                        break;
                }
                break;
            case TYPE_TYRE:
                frameX = (short) (x - 4);
                frameY = (short) (y + 4);
                runTyre();  //山体滚轮
                break;
        }
        //被激速时
        if (type != TYPE_DFQ && type < 9 && state == ROLE_AIRHURT && canvas.engine.MainRole.hitarray[4] == 2) {
            frameY = (short) (frameY - ((GCanvas.gameTime) % 2 * 2));
        }

    }

    // 载具BOSS的AI：等待结束后根据与屏幕的距离决定移动速度和上下方向
    public void AI_DRIVEBOSS() {
    	
        if (Aiwait > 0) {
            Aiwait--;
            return;
        } else {
            Ymove = 0;
            switch (act) {
	            case 0://默认移动
	            	if (Math.abs(x - canvas.engine.MainRole.x) < 480) {
		                act = 1;		//追逐命令
		                Aiwait = 0;
		            }
	                break;
	            case 1://追逐
	            	Aiwait = Tools.nextInt(1,5) + 5;
	            	final int DriveBoss_MoveLength = x - Map.setOffX;
	                if(DriveBoss_MoveLength < 0){Xmove = Tools.nextShort(30, 35);}else//走远点
	                if(DriveBoss_MoveLength < 60){Xmove = Tools.nextShort(27, 30);}else//距离小保持行走
	                if(DriveBoss_MoveLength > 200){Xmove = Tools.nextShort(15, 20);}else//敌远点
	                {Xmove = Tools.nextShort(12, 22);}//普通
	                
	                if (y < canvas.map.MoveArea[2] + 10) {//到下边
	                    Ymove = 4;
	                } else if (y > canvas.map.MoveArea[3] - 10) {
	                    Ymove = -4;			//上移
	                } else {
	                    Ymove = (short) ((Tools.NextInt(100) < 50) ? 4 : -4);
	                }
	                SetRoleState(ROLE_DRIVETHROW);
	                break;
	            case 2://跳跃
	                if (Math.abs(x - canvas.engine.MainRole.x) < 480) {
	                    act = 1;
	                    Aiwait = 0;
	                }
	                break;
            }
        }
    }

    public boolean pandingY() {
        if (canvas.engine.MainRole.hitarray[3] > 120) {
            return true;
        }

        boolean ischeck = Math.abs(canvas.engine.MainRole.y - y) <
                (canvas.engine.MainRole.state == ROLE_WHIRLWIND
                        ? 40
                        : 25);
        return ischeck;
    }

    /*
    通过普通攻击积累怒气
    */
    public void putonggongjiSuccess() {
        if (Message.PAY4) {
            canvas.engine.MainRole.rage += 10;
            canvas.engine.temprage += 10;
        } else {
            canvas.engine.MainRole.rage += 2;
            canvas.engine.temprage += 2;
        }

        /* 最后积累满  */
        if (canvas.engine.MainRole.rage > canvas.engine.MainRole.maxrage) {
            canvas.engine.MainRole.rage = canvas.engine.MainRole.maxrage;
            canvas.engine.temprage = canvas.engine.MainRole.maxrage;
        }
    }

    /*
    * 攻击类型2积累怒气 招式或跳跃招式命中怪物
    * */
    public void attacktype2Success() {
        // This has the same gain and cap as putonggongjiSuccess.
        if (Message.PAY4) {
            canvas.engine.MainRole.rage += 10;
            canvas.engine.temprage += 10;
        } else {
            canvas.engine.MainRole.rage += 2;
            canvas.engine.temprage += 2;
        }

        /* 最后积累满  */
        if (canvas.engine.MainRole.rage > canvas.engine.MainRole.maxrage) {
            canvas.engine.MainRole.rage = canvas.engine.MainRole.maxrage;
            canvas.engine.temprage = canvas.engine.MainRole.maxrage;
        }
    }


	public void checkhit() {
		byte numLength = 2;

		if (type == TYPE_DFQ) {
			return;
		}
		if (state == ROLE_DEEPHURT || state == ROLE_DEAD) {
			return;
		}
		// 出生状态
		if (state == ROLE_HIDE) {
			return;
		}
		if (Engine.gameRank == 0) {
			if (canvas.engine.eventIndex >= 49 && canvas.engine.eventIndex <= 51) {
				return;
			}
		}

		// 判断对象是否是屏幕内对象
		if (!Tools.isDraw(frameX, frameY, w, h, 0)) {
			return;
		}

		// 类型9和15：命中时只减1点HP
		if (type == TYPE_CAN || type == TYPE_VASE) {
			if (canvas.engine.MainRole.hitarray[2] != 0) {

				if (Tools.TopLeftHit(x, y - h, w, h,
						canvas.engine.MainRole.hitarray[0],
						canvas.engine.MainRole.hitarray[1],
						canvas.engine.MainRole.hitarray[2],
						canvas.engine.MainRole.hitarray[3])
						&& pandingY() && state == ROLE_STOP) {

					// 如果对象未死亡的状态下他的HP大于0
					if (hp > 0) {
						// 那么就让他减血
						hp--;
						// 然后重新计算状态
						SetRoleState(ROLE_HURT);
						canvas.effect.addEFFECT_HIT((short) (x + w / 2),
								(short) (y - h / 2), (short) isLeft,
								(short) (y + 1));// 从左到右打击

						if (hp <= 0) {
							SetRoleState(ROLE_DEAD);
						}
					}
				}
			}
		} else {
			if (Engine.gameRank == 0) {
				if (type == TYPE_BOAR) {
					// 新手前执行针对于BOSS的处理
					if (canvas.engine.eventIndex < 40) {
						return;
					}
				}

			}

			// 如果攻击帧不是0那么方可检测敌人是否被打到
			if (canvas.engine.MainRole.hitarray[2] != 0) {
				if (Tools.TopLeftHit(x, y - h, w, h,
						canvas.engine.MainRole.hitarray[0],
						canvas.engine.MainRole.hitarray[1],
						canvas.engine.MainRole.hitarray[2],
						canvas.engine.MainRole.hitarray[3])) {
					if ((this.pandingY())) {
						if (canhit[canvas.engine.MainRole.hittype] == 1) {
							// 如果是攻击小怪且状态为疾跑1则说明这是这个小怪尚且在移动
							if ((type == TYPE_BIGBOLTDOG && state == ROLE_RUN) || state == ROLE_SWIFTFALL) {

							} else {
								canvas.engine.MainRole.lianhit = 1;
								// 如果主角是吉尔而且他的动作不是副职攻击跟侧攻击，而且武器耐久度不等于0
								if (canvas.engine.MainRole.type == TYPE_DFQ
										&& canvas.engine.MainRole.state != ROLE_WHIRLWIND
										&& canvas.engine.MainRole.state != ROLE_BISHA
										&& !NaiJiuDown
										&& Engine.RoleWeaponID > 0) {
									// 掉武器耐久
									DaoNaiJiu[Engine.RoleWeaponID]--;
									NaiJiuDown = true;
									DaoNaiJiu[Engine.RoleWeaponID] = (short) Math
											.max(
													DaoNaiJiu[Engine.RoleWeaponID],
													0);
									if (DaoNaiJiu[Engine.RoleWeaponID] == 0 && Engine.gameRank != 0) {
										if (!isChangeState) {
											GCanvas.setST(GCanvas.ST_BUYDAONAIJIU);
											isChangeState = true;
										}
									}

									if (DaoNaiJiu[Engine.RoleWeaponID] == 20
											&& Engine.gameRank != 0) {
										if (!isChangeState) {
											GCanvas.setST(GCanvas.ST_BUYDAONAIJIU);
											isChangeState = true;
										}
									} else if (DaoNaiJiu[Engine.RoleWeaponID] == 50
											&& Engine.gameRank != 0) {
										if (!isChangeState) {
											GCanvas.setST(GCanvas.ST_BUYDAONAIJIU);
											isChangeState = true;
										}
									}
								}
								if (canvas.engine.MainRole.hittype == 1) {
									canhit[canvas.engine.MainRole.hittype] = canhit[canvas.engine.MainRole.hittype];
								}

								int mWVarX = Tools.NextInt(4) - 2;
								int mWVarY = Tools.NextInt(1) - 1;
								boolean isCirt;
								if (Tools.NextInt(100) < (canvas.engine.MainRole.baoji + RoleDaoProp[Engine.RoleWeaponID][1]) / 20) {
									isCirt = true;
								} else {
									isCirt = false;
								}

								short _attackpow = canvas.engine.MainRole.attackpow, _attackNum;
								if (Message.PAY5) {
									_attackpow *= 3;
								}
								if (canvas.engine.comboNumber > 10 && canvas.engine.comboNumber <= 20) {
									_attackpow = (short) (_attackpow * 105 / 100);
								} else if (canvas.engine.comboNumber > 20
										&& canvas.engine.comboNumber <= 30) {
									_attackpow = (short) (_attackpow * 110 / 100);
								} else if (canvas.engine.comboNumber > 30
										&& canvas.engine.comboNumber <= 40) {
									_attackpow = (short) (_attackpow * 115 / 100);
								} else if (canvas.engine.comboNumber > 40
										&& canvas.engine.comboNumber <= 50) {
									_attackpow = (short) (_attackpow * 120 / 100);
								} else if (canvas.engine.comboNumber > 50
										&& canvas.engine.comboNumber <= 60) {
									_attackpow = (short) (_attackpow * 135 / 100);
								} else if (canvas.engine.comboNumber > 60
										&& canvas.engine.comboNumber <= 70) {
									_attackpow = (short) (_attackpow * 140 / 100);
								} else if (canvas.engine.comboNumber > 70
										&& canvas.engine.comboNumber <= 80) {
									_attackpow = (short) (_attackpow * 150 / 100);
								} else if (canvas.engine.comboNumber > 80
										&& canvas.engine.comboNumber <= 90) {
									_attackpow = (short) (_attackpow * 160 / 100);
								} else if (canvas.engine.comboNumber > 90
										&& canvas.engine.comboNumber <= 100) {
									_attackpow = (short) (_attackpow * 180 / 100);
								} else if (canvas.engine.comboNumber > 100) {
									_attackpow = (short) (_attackpow * 200 / 100);
								}
								if (isCirt) {
									_attackNum = (short) ((RoleDaoProp[Engine.RoleWeaponID][0] + _attackpow) / 10 * 15 / 10);
								} else {
									_attackNum = (short) ((RoleDaoProp[Engine.RoleWeaponID][0] + _attackpow) / 10);
								}
								if (DaoNaiJiu[Engine.RoleWeaponID] <= 0 && Engine.RoleWeaponID != 0) {
									_attackNum = 0;
								}

								// 第0关剧情事件30之前
								if (Engine.gameRank == 0
										&& canvas.engine.eventIndex < 30) {
									// 伤害取8起的小随机值
									_attackNum = (short) (Tools.NextInt(5) + 8);
								}

								// 如果是暴击那么，主角命中敌人后加入震屏效果
								if (isCirt) {
									canvas.effect.addEftShakeScreen(2, 2);
								}
								// 怪物的血条的显示时间初始化为5
								showLife = 5;
								if (canhit[canvas.engine.MainRole.hittype] == 1) {
									canvas.engine.addCombo();
									if (canvas.engine.MainRole.hittype == 0) {
										putonggongjiSuccess();
									}
									if (canvas.engine.MainRole.hittype == 1) {
										attacktype2Success();
									}

									if (canvas.engine.MainRole.hittype == 0) {
										if (canvas.engine.MainRole.hitarray[5] < 5) {
											behitpower++;
											// 如果面前的敌人的承受量大于5的话那么便可以改变角色的状态为打飞状态
											if (behitpower > 5) {
												canvas.engine.MainRole.hittype = 1;
												canvas.engine.MainRole.hitarray[5] = 2;
												behitpower = 0;
											}
										} else {
											behitpower = 0;
										}
									}

									// 在敌人中心创建命中效果
									if (canvas.engine.MainRole.hittype == 0) {
										if (index == 7 || index == 8) {
											canvas.effect.addEFFECT_HIT(
													(short) (x + w / 2),
													(short) (y - h / 2),
													(short) isLeft,
													(short) (y + 1));
										} else if (index == 10) {
											canvas.effect.addEFFECT_HIT(
													(short) (x + w / 2),
													(short) (y - h / 2),
													(short) isLeft,
													(short) (y + 1));
										} else if (index == 11) {
											canvas.effect.addEFFECT_HIT(
													(short) (x + w / 2),
													(short) (y - h / 2),
													(short) isLeft,
													(short) (y + 1));
										} else {
											canvas.effect
													.addEFFECT_HIT2(
															(short) (x + w / 2),
															(short) (y - h / 2),
															(short) isLeft,
															(short) (y + 1));
										}
									}
									if (canvas.engine.MainRole.hittype == 2) {
										canvas.effect
												.addEFFECT_HIT(
														(short) (x + w / 2),
														(short) (y - h / 2),
														(short) isLeft,
														(short) (y + 1));
										if (canvas.engine.MainRole.index % 4 == 2) {
											canvas.effect
													.addEftShakeScreen(3, 2);
										}
									}

									if (canvas.engine.MainRole.hittype == 1
											|| canvas.engine.MainRole.hittype == 3) {
										canvas.effect
												.addEFFECT_HIT((short) (x + w / 2),
														(short) (y - h / 2), (short) isLeft,
														(short) (y + 1));
									}
									if (canvas.engine.MainRole.hittype == 2) {
										if (!isCirt) {
											// 无暴击产生的效果
											canvas.effect
													.addNormalnumber(
															(short) (x + 20 + mWVarX * 10
																	* numLength / 2),
															(short) (y - 25 + mWVarY * 10),
															_attackNum, (short) 999);
										} else {
											canvas.effect
													.addCritnumber(
															(short) (x + 20 + (Tools
																		.NextInt(2) - 1)
																	* 17
																	* numLength
																	/ 2 + (canvas.engine.MainRole.isLeft > 0 ? -20
																		: 20)),
															(short) (y - 25 + mWVarY * 10),
															_attackNum, (short) 1000);
										}
										hp -= _attackNum;
									} else if (canvas.engine.MainRole.hittype == 3 || canvas.engine.MainRole.hittype == 4) {
										canvas.effect
												.addEFFECT_HIT((short) (x + w / 2),
														(short) (y - h / 2), (short) isLeft,
														(short) (y + 1));

										canvas.effect
												.addEftShineScreen2((short) 9999);
										canvas.effect
												.addNormalnumber(
														(short) (x + 20 + (Tools
																.NextInt(2) - 1) * 17
																* numLength / 2 + (canvas.engine.MainRole.isLeft > 0 ? -20
																	: 20)),
														(short) (y - 30 + (Tools
																.NextInt(2) - 1) * 10),
														_attackNum, (short) 1000);
										hp -= _attackNum;
									} else {
										if (!isCirt) {
											// 无暴击产生的效果
											canvas.effect.addNormalnumber(
													(short) (x + 20 + mWVarX
															* 10 * numLength
															/ 2),
													(short) (y - 30 + mWVarY * 10),
													_attackNum, (short) 999);
										} else {
											if (canvas.engine.MainRole.hittype != 2) {
												canvas.effect
														.addEftShineScreen2((short) 9999);
											}

											canvas.effect
													.addCritnumber(
															(short) (x + 20 + mWVarX
																	* 17
																	* numLength
																	/ 2 + (canvas.engine.MainRole.isLeft > 0 ? -20
																		: 20)),
															(short) (y - 30 + mWVarY * 10),
															_attackNum, (short) 1000);
										}
										hp -= _attackNum;
									}
									if (hp < 0) {
										if (Engine.gameRank == 0 && canvas.engine.eventIndex < 27) {
											hp = 20;
										} else {
											AddExp((short) ((Message.PAY6) ? 2
													* exp : 1 * exp));
											SetRoleState(ROLE_DEAD);
											RunDropItem();
											KOEnemyNum++;
										}
									} else {
										if (hp > 0) {
											if (canvas.engine.MainRole.state == ROLE_ATTACK
													&& (((type == TYPE_RENZHE_YELLOW || type == TYPE_BOLTDOG) && Tools
															.NextInt(1000) < 80) || (type == TYPE_CATTLE && Tools
															.NextInt(1000) < 150))) {
												if (Tools.NextInt(100) < 10) {
													if (canvas.engine.MainRole.x > x) {
														isLeft = 0;
													} else {
														isLeft = 1;
													}
													SetRoleState(ROLE_ATTACK);
												} else {
													if (state != 6
															&& state != 5) {
														if (canvas.engine.MainRole.hitarray[5] >= 5) {
															SetRoleState(ROLE_AIRHURT);
														} else if (canvas.engine.MainRole.hitarray[5] == 1) {
															SetRoleState(ROLE_HURT);
														} else if (canvas.engine.MainRole.hitarray[5] == 2) {
															SetRoleState(ROLE_AIRHURT);
															index = 6;
														}

													}
												}
											} else {
												if (state != 6 && state != 5) {
													if (canvas.engine.MainRole.hitarray[5] >= 5) {
														SetRoleState(ROLE_AIRHURT);
													} else if (canvas.engine.MainRole.hitarray[5] == 1) {
														SetRoleState(ROLE_HURT);
													} else if (canvas.engine.MainRole.hitarray[5] == 2) {
														SetRoleState(ROLE_AIRHURT);
														index = 6;
													}

												}
											}
										}

										if (state != 6 && state != 5) {
											isLeft = canvas.engine.MainRole.hitarray[4];
										}

										// 如果主角连续被一种不能被连击的状态攻击到的话，那么就将那个状态值改变，别的可连击的状态值恢复
										if (canvas.engine.MainRole.hittypechageflag == 1) {
											if (canvas.engine.MainRole.hittype < 4) {
												canhit[canvas.engine.MainRole.hittype] = 0;
											}
											for (int i = 0; i < canvas.engine.MainRole.hittype; i++) {
												canhit[i] = 1;
											}
										}
									}
								}

							}
						}
					}
				}
			}
		}
	}

	// 战斗猪的AI
	public void AI_BOAR() {
		// 等待值大于0时只递减等待值
		if (Aiwait > 0) {
			Aiwait--;
			return;
		}
		Xmove = 0;
		Ymove = 0;

		// 如果动作不是0，以百分之五的几率（非第0关）将状态变成6
		if (act != 0 && Tools.NextInt(100) < 5 && Engine.gameRank != 0) {
			SetRoleState((byte) 6);
			return;
		}
		// 根据小怪的动作阶段进行计算
		switch (act) {
		// 动作为0
		case 0:
			// 当小怪与角色的横向距离小于480像素时进入下一阶段
			if (Math.abs(x - canvas.engine.MainRole.x) < 480) {
				act = 1;
				Aiwait = 0;
			}
			break;

		// 第一阶段
		case 1:

			// 随机设置等待时间
			Aiwait = Tools.NextInt(5) + 5;
			// 如果和玩家的横向距离小于60，随机向一侧移动，否则执行下面代码
			if (Math.abs(x - canvas.engine.MainRole.x) < 60) {
				// 等待15帧
				Aiwait = 15;
				// 随机决定X轴移动方向
				Xmove = (short) (Tools.NextInt(100) < 50 ? 4 : -4);
				// 如果X轴为正数那么面向变为0，否则变为1
				if (Xmove > 0) {
					isLeft = 0;
				} else if (Xmove <= 0) {
					isLeft = 1;
				}
				// 然后再让状态设定为2（移动）
				if (state != ROLE_RUN) {
					SetRoleState(ROLE_RUN);
				}
			} else {// 否则执行下面代码

				// 如果在玩家右侧超过240
				if (x - canvas.engine.MainRole.x > 240) {
					// 向左跑
					Xmove = -4;// 向玩家方向移动
					isLeft = 1;// 面向是1
					// 状态变为2（移动）
					if (state != ROLE_RUN) {
						SetRoleState(ROLE_RUN);
					}
					// 如果在玩家左侧超过240
				} else if (canvas.engine.MainRole.x - x > 240) {
					// 向右跑
					Xmove = 4;// 向玩家方向移动
					isLeft = 0;// 面向是0
					// 状态变为2（移动）
					if (state != ROLE_RUN) {
						SetRoleState(ROLE_RUN);
					}
				}

				// 根据Y轴位置向玩家靠近
				if (y > canvas.engine.MainRole.y) { // 如果当前怪物的y轴位置大于主角的y轴位置
					// 等待2帧
					Aiwait = 2;
					// 向上移动
					Ymove = -4;
					if (state != ROLE_RUN) {
						SetRoleState(ROLE_RUN);
					}
				} else { // 否则
					// 等待2帧
					Aiwait = 2;
					// 向下移动
					Ymove = 4;
					if (state != ROLE_RUN) {
						SetRoleState(ROLE_RUN);
					}
				}

				// 如果玩家和敌人的x轴的距离没有大于240，并且y轴的距离小于15的时候
				if (Math.abs(x - canvas.engine.MainRole.x) <= 240
						&& Math.abs(y - canvas.engine.MainRole.y) < 15) {
					act = 2;

					if (state != ROLE_ATTACK) {
						if (x > canvas.engine.MainRole.x) {
							isLeft = 1;// 面向是1
						} else {
							isLeft = 0;// 面向是0
						}
						SetRoleState(ROLE_ATTACK);
					}
				}
			}
			break;

		// 第2阶段
		case 2:
			// 如果和玩家的距离小于240像素，并且大于60像素，并且Y的距离在15以内，那么执行下面代码，否则回到上一阶段
			if (Math.abs(x - canvas.engine.MainRole.x) < 240
					&& Math.abs(x - canvas.engine.MainRole.x) > 60
					&& Math.abs(y - canvas.engine.MainRole.y) < 15) {

				// 如果同x轴的绝对距离大于100像素
				if (Math.abs(x - canvas.engine.MainRole.x) > 100) {
					// 如果随机数小于40的时候
					if (Tools.NextInt(100) < 40) {
						// 如果敌人在玩家右边，面向设为1，否则为0
						if (x > canvas.engine.MainRole.x) {
							isLeft = 1;
						} else {
							isLeft = 0;
						}
						// 如果不在状态3
						if (state != ROLE_ATTACK) {
							SetRoleState(ROLE_ATTACK);
						}

					} else {// 否则
						// 向玩家方向移动
						if (x > canvas.engine.MainRole.x) {
							Xmove = -6;
							isLeft = 1;

							if (state != ROLE_RUN) {
								SetRoleState(ROLE_RUN);
							}

						} else {
							Xmove = 6;
							isLeft = 0;

							if (state != ROLE_RUN) {
								SetRoleState(ROLE_RUN);
							}
						}
					}

				} else if (Math.abs(x - canvas.engine.MainRole.x) > 80) {
					// 如果随机数小于80的时候
					if (Tools.NextInt(100) < 80) {
						if (x > canvas.engine.MainRole.x) {
							isLeft = 1;
						} else {
							isLeft = 0;
						}

						if (state != ROLE_ATTACK) {
							SetRoleState(ROLE_ATTACK);
						}
					} else {
						// 向玩家方向移动
						if (x > canvas.engine.MainRole.x) {
							Xmove = -6;
							isLeft = 1;

							if (state != ROLE_RUN) {
								SetRoleState(ROLE_RUN);
							}
						} else {
							Xmove = 6;
							isLeft = 0;

							if (state != ROLE_RUN) {
								SetRoleState(ROLE_RUN);
							}
						}
					}

				} else {
					if (x > canvas.engine.MainRole.x) {
						isLeft = 1;

					} else {
						isLeft = 0;

					}
					if (state != ROLE_ATTACK) {
						SetRoleState(ROLE_ATTACK);
					}
				}
			} else {
				// 回到第一阶段，并随机设置等待时间
				act = 1;
				Aiwait = Tools.NextInt(5) + 5;
				// 设置状态为1（站立）
				if (state != ROLE_STOP) {
					SetRoleState(ROLE_STOP);
				}
			}
			break;
		}
	}

	// 牛的AI
	public void AI_CATTLE() {
		// 一旦小怪的等待值大于0那么不执行下面程序
		if (Aiwait > 0) {
			Aiwait--;
			return;
		}
		Xmove = 0;
		Ymove = 0;

		// 根据小怪的状态进行逻辑处理
		switch (act) {
		// 当动作为0的时候
		case 0:
			// 当当前怪物距离主角物体的横坐标小于480
			if (Math.abs(x - canvas.engine.MainRole.x) < 480) { // 那么进入下一阶段，并且等待帧为0
				act = 1;
				Aiwait = 0;
			}
			break;

		// 他的移动方式是1
		case 1:
			// 如果与主角的Y轴距离小于20像素，并且随机数小于10的时候，那么就执行下面代码
			if (Math.abs(canvas.engine.MainRole.y - y) < 20
					&& Tools.NextInt(100) < 10) {
				SetRoleState((byte) 6); // 设置状态6
				Aiwait = Tools.NextInt(5) + 3; // 将等待值进行随机数处理
				return;
			}
			// 如果与主角的X轴距离小于50像素，并且Y轴距离小于15像素时候，那么就执行下面代码
			if (Math.abs(x - canvas.engine.MainRole.x) < 50
					&& Math.abs(y - canvas.engine.MainRole.y) < 15) {
				Aiwait = Tools.NextInt(5) + 2; // 随机等待
				// 如果怪物的X坐标大于玩家的X坐标（怪物在玩家的右边）
				if (x > canvas.engine.MainRole.x) {
					isLeft = 1;
				} else { // 否则（在玩家的左边）
					isLeft = 0;
				}
				// 如果不在状态3则切换到状态3
				if (state != ROLE_ATTACK) {
					SetRoleState(ROLE_ATTACK);
				}
				return;
			}
			// 如果与主角的X轴距离小于50像素时候，那么就执行下面代码
			if (Math.abs(x - canvas.engine.MainRole.x) < 50) {
				Aiwait = 15; // 设置等待值为15
				// 产生一个随机数来决定X轴的移动方向（为负数或者为正数）
				Xmove = (short) (Tools.NextInt(100) < 50 ? 6 : -6);

				// 如果X轴的移动方向为正数的时候
				if (Xmove > 0) {
					isLeft = 0;
					// 否则为负数
				} else if (Xmove <= 0) {
					isLeft = 1;
				}

				// 设置状态为2（突进状态）
				if (state != ROLE_RUN) {
					SetRoleState(ROLE_RUN);
				}
				return;
			}

			// 如果在主角右侧且距离大于等于50像素时候，那么就执行下面代码
			if (x - canvas.engine.MainRole.x >= 50) {
				Xmove = -6;
				isLeft = 1;

				if (state != ROLE_RUN) {
					SetRoleState(ROLE_RUN);
				}

				// 如果在主角左侧且距离大于等于50像素时候，那么就执行下面代码
			} else if (canvas.engine.MainRole.x - x >= 50) {
				Xmove = 6;
				isLeft = 0;

				if (state != ROLE_RUN) {
					SetRoleState(ROLE_RUN);
				}
			}

			// 如果Y坐标大于主角
			if (y > canvas.engine.MainRole.y) {
				// 设置等待值
				Aiwait = Tools.NextInt(5) + 3;
				// 控制Y轴的移动方向
				Ymove = -2;

				if (state != ROLE_RUN) {
					SetRoleState(ROLE_RUN);
				}

			} else {
				// 设置等待值
				Aiwait = Tools.NextInt(5) + 3;
				// 控制Y轴的移动方向
				Ymove = 2;

				if (state != ROLE_RUN) {
					SetRoleState(ROLE_RUN);
				}
			}
			break;
		}
	}


	public void AI_DW() {//洞妈AI
		if (Aiwait > 0) {
			Aiwait--;
		} else {
			Xmove = 0;
			Ymove = 0;
			switch (act) {
			case 0:
				if (Math.abs(x - canvas.engine.MainRole.x) < 480) {
					act = 1;// 调用跟踪动作
					Aiwait = 0;
				}
				break;
			case 1:
				Aiwait = Tools.NextInt(5) + 3;
				if (Math.abs(x - canvas.engine.MainRole.x) < 40) {
					Aiwait = 3;
					Xmove = (short) (Tools.NextInt(100) < 50 ? 6 : -6);
					if (Xmove > 0)
						isLeft = 0;
					else if (Xmove <= 0)
						isLeft = 1;
					if (state != ROLE_RUN) {
						SetRoleState(ROLE_RUN);
					}
					break;
				} else if (x - canvas.engine.MainRole.x >= 80) {
					Xmove = -6;
					isLeft = 1;
					if (state != ROLE_RUN) {
						SetRoleState(ROLE_RUN);
					}
				} else if (canvas.engine.MainRole.x - x >= 80) {
					Xmove = 6;
					isLeft = 0;
					if (state != ROLE_RUN) {
						SetRoleState(ROLE_RUN);
					}
				}
				if (y > canvas.engine.MainRole.y) {
					Aiwait = Tools.NextInt(5) + 3;
					Ymove = -2;
					if (state != ROLE_RUN) {// 判断当前状态是否为走路
						SetRoleState(ROLE_RUN);
					}
				} else {
					Aiwait = Tools.NextInt(5) + 3;
					Ymove = 2;
					if (state != ROLE_RUN) {
						SetRoleState(ROLE_RUN);
					}
				}
				if (Math.abs(y - canvas.engine.MainRole.y) < 15) {// 近身攻击
					act = 2;// 调用近身攻击
					Aiwait = Tools.NextInt(5) + 3;
					if (x > canvas.engine.MainRole.x) {
						isLeft = 1;
					} else {
						isLeft = 0;
					}
					if (state != 6) {
						SetRoleState((byte) 6);
					}
				}

				break;
			case 2:// 攻击
				if (Math.abs(x - canvas.engine.MainRole.x) < 80 && Math.abs(y - canvas.engine.MainRole.y) < 15) {
					if (Math.abs(x - canvas.engine.MainRole.x) > 80) {
						if (Tools.NextInt(100) < 30) {
							if (x > canvas.engine.MainRole.x) {
								isLeft = 1;
							} else {
								isLeft = 0;
							}
							if (state != 6) {
								SetRoleState((byte) 6);
								Aiwait = Tools.NextInt(8) + 10;
							}

						} else {
							if (x > canvas.engine.MainRole.x) {
								Xmove = -6;
								isLeft = 1;
								if (state != ROLE_RUN) {
									SetRoleState(ROLE_RUN);
								}
							} else {
								Xmove = 6;
								isLeft = 0;
								if (state != ROLE_RUN) {
									SetRoleState(ROLE_RUN);
								}
							}
						}
					} else if (Math.abs(x - canvas.engine.MainRole.x) > 70) {
						if (Tools.NextInt(100) < 40) {
							if (x > canvas.engine.MainRole.x) {
								isLeft = 1;
							} else {
								isLeft = 0;
							}
							if (state != ROLE_ATTACK) {
								SetRoleState(ROLE_ATTACK);
								Aiwait = Tools.NextInt(8) + 10;
							}
						} else {
							if (x > canvas.engine.MainRole.x) {
								Xmove = -6;
								isLeft = 1;
								if (state != ROLE_RUN) {
									SetRoleState(ROLE_RUN);
								}
							} else {
								Xmove = 6;
								isLeft = 0;
								if (state != ROLE_RUN) {
									SetRoleState(ROLE_RUN);
								}
							}
						}
					} else if (Math.abs(x - canvas.engine.MainRole.x) > 60) {
						if (Tools.NextInt(100) < 80) {
							if (x > canvas.engine.MainRole.x) {
								isLeft = 1;
							} else {
								isLeft = 0;
							}
							if (state != ROLE_ATTACK) {
								SetRoleState(ROLE_ATTACK);
								Aiwait = Tools.NextInt(8) + 10;
							}
						} else {
							if (x > canvas.engine.MainRole.x) {
								Xmove = -6;
								isLeft = 1;
								if (state != ROLE_RUN) {
									SetRoleState(ROLE_RUN);
								}
							} else {
								Xmove = 6;
								isLeft = 0;
								if (state != ROLE_RUN) {
									SetRoleState(ROLE_RUN);
								}
							}
						}
					} else {
						if (x > canvas.engine.MainRole.x) {
							isLeft = 1;
						} else {
							isLeft = 0;
						}
						if (state != ROLE_ATTACK) {
							SetRoleState(ROLE_ATTACK);
							Aiwait = Tools.NextInt(8) + 10;
						}
					}

					break;
				} else {
					act = 1;// 调用跟踪动作
					Aiwait = Tools.NextInt(3) + 3;
					if (state != ROLE_STOP) {
						SetRoleState(ROLE_STOP);
					}
				}
			}
		}
	}

	public void AI_Normal_Yuancheng() {// 普通远程AI
		if (Aiwait > 0) {
			Aiwait--;
		} else {
			Xmove = 0;
			Ymove = 0;
			switch (act) {
			case 0:
				if (Math.abs(x - canvas.engine.MainRole.x) < 480) {
					act = 1;// 调用跟踪动作
					Aiwait = 0;
				}
				break;
			case 1:
				Aiwait = Tools.NextInt(5) + 5;
				if (Math.abs(x - canvas.engine.MainRole.x) < 60) {
					Aiwait = 15;
					Xmove = (short) (Tools.NextInt(100) < 50 ? 4 : -4);
					if (Xmove > 0)
						isLeft = 0;
					else if (Xmove <= 0)
						isLeft = 1;
					if (state != ROLE_RUN) {
						SetRoleState(ROLE_RUN);
					}

					break;
				}
				if (x - canvas.engine.MainRole.x > 240) {
					Xmove = -4;
					isLeft = 1;
					if (state != ROLE_RUN) {
						SetRoleState(ROLE_RUN);
					}
				} else if (canvas.engine.MainRole.x - x > 240) {
					Xmove = 4;
					isLeft = 0;
					if (state != ROLE_RUN) {
						SetRoleState(ROLE_RUN);
					}
				}

				if (y > canvas.engine.MainRole.y) {
					Aiwait = 2;
					Ymove = -4;
					if (state != ROLE_RUN) {// 判断当前状态是否为走路
						SetRoleState(ROLE_RUN);
					}
				} else {
					Aiwait = 2;
					Ymove = 4;
					if (state != ROLE_RUN) {
						SetRoleState(ROLE_RUN);
					}
				}

				if (Math.abs(x - canvas.engine.MainRole.x) <= 240 && Math.abs(y - canvas.engine.MainRole.y) < 15) {
					act = 2;// 调用攻击动作
					if (state != ROLE_ATTACK) {
						if (x > canvas.engine.MainRole.x) {
							isLeft = 1;
						} else {
							isLeft = 0;
						}
						SetRoleState(ROLE_ATTACK);
						Aiwait = Tools.NextInt(8) + 2;
					}
				}

				break;
			case 2:// 攻击
				if (Math.abs(x - canvas.engine.MainRole.x) < 240 && Math.abs(x - canvas.engine.MainRole.x) > 60
						&& Math.abs(y - canvas.engine.MainRole.y) < 15) {
					if (Math.abs(x - canvas.engine.MainRole.x) > 100) {
						if (Tools.NextInt(100) < 40) {
							if (x > canvas.engine.MainRole.x) {
								isLeft = 1;
							} else {
								isLeft = 0;
							}
							if (state != ROLE_ATTACK) {
								SetRoleState(ROLE_ATTACK);
								Aiwait = Tools.NextInt(8) + 2;
							}

						} else {
							if (x > canvas.engine.MainRole.x) {
								Xmove = -6;
								isLeft = 1;
								if (state != ROLE_RUN) {
									SetRoleState(ROLE_RUN);
								}
							} else {
								Xmove = 6;
								isLeft = 0;
								if (state != ROLE_RUN) {
									SetRoleState(ROLE_RUN);
								}
							}
						}
					} else if (Math.abs(x - canvas.engine.MainRole.x) > 80) {
						if (Tools.NextInt(100) < 80) {
							if (x > canvas.engine.MainRole.x) {
								isLeft = 1;
							} else {
								isLeft = 0;
							}
							if (state != ROLE_ATTACK) {
								SetRoleState(ROLE_ATTACK);
								Aiwait = Tools.NextInt(8) + 2;
							}
						} else {
							if (x > canvas.engine.MainRole.x) {
								Xmove = -6;
								isLeft = 1;
								if (state != ROLE_RUN) {
									SetRoleState(ROLE_RUN);
								}
							} else {
								Xmove = 6;
								isLeft = 0;
								if (state != ROLE_RUN) {
									SetRoleState(ROLE_RUN);
								}
							}
						}
					} else {
						if (x > canvas.engine.MainRole.x) {
							isLeft = 1;
						} else {
							isLeft = 0;
						}
						if (state != ROLE_ATTACK) {
							SetRoleState(ROLE_ATTACK);
							Aiwait = Tools.NextInt(8) + 2;
						}
					}
				} else {
					act = 1;// 调用跟踪动作
					Aiwait = Tools.NextInt(5) + 5;
					if (state != ROLE_STOP) {
						SetRoleState(ROLE_STOP);
					}
				}
				break;

			}
		}
	}

	public void AI_Normal() {// 普通AI
		if (Aiwait > 0) {
			Aiwait--;
		} else {
			Xmove = 0;
			Ymove = 0;
			switch (act) {
			case 0:
				if (Math.abs(x - canvas.engine.MainRole.x) < 480) {
					act = 1;// 调用跟踪动作
					Aiwait = 0;
				}
				break;
			case 1:
				Aiwait = Tools.NextInt(5) + 3;

				if (x > canvas.engine.MainRole.x) {
					if (x - canvas.engine.MainRole.x < (canvas.engine.MainRole.w + 10) && Math.abs(y - canvas.engine.MainRole.y) < 15) {
						act = 2;// 调用近身攻击
						Aiwait = Tools.NextInt(5) + 3;
						if (x > canvas.engine.MainRole.x) {
							isLeft = 1;
						} else {
							isLeft = 0;
						}
						if (state != ROLE_ATTACK) {
							SetRoleState(ROLE_ATTACK);
							Aiwait = Tools.NextInt(8) + 3;
							break;
						}

					}
				} else {
					if ((canvas.engine.MainRole.x - x) < (w + 10) && Math.abs(y - canvas.engine.MainRole.y) < 15) {
						act = 2;// 调用近身攻击
						Aiwait = Tools.NextInt(5) + 3;
						if (x > canvas.engine.MainRole.x) {
							isLeft = 1;
						} else {
							isLeft = 0;
						}
						if (state != ROLE_ATTACK) {
							SetRoleState(ROLE_ATTACK);
							Aiwait = Tools.NextInt(8) + 3;
							break;
						}
					}
				}

				if ((x - canvas.engine.MainRole.x) < canvas.engine.MainRole.w && (canvas.engine.MainRole.x - x) < w) {
					Aiwait = 3;
					Xmove = (short) (Tools.NextInt(100) < 50 ? 6 : -6);
					if (Xmove > 0)
						isLeft = 0;
					else if (Xmove <= 0)
						isLeft = 1;
					if (state != ROLE_RUN) {
						SetRoleState(ROLE_RUN);
						break;
					}
				}
				if (x - canvas.engine.MainRole.x >= (canvas.engine.MainRole.w + 20)) {
					Xmove = -6;
					isLeft = 1;
					if (state != ROLE_RUN) {
						SetRoleState(ROLE_RUN);
						break;
					}
				} else if (canvas.engine.MainRole.x - x >= (w + 20)) {
					Xmove = 6;
					isLeft = 0;
					if (state != ROLE_RUN) {
						SetRoleState(ROLE_RUN);
						break;
					}
				}
				if (y > canvas.engine.MainRole.y) {
					Aiwait = Tools.NextInt(5) + 3;
					Ymove = -2;
					if (state != ROLE_RUN) {// 判断当前状态是否为走路
						SetRoleState(ROLE_RUN);
					}
				} else {
					Aiwait = Tools.NextInt(5) + 3;
					Ymove = 2;
					if (state != ROLE_RUN) {
						SetRoleState(ROLE_RUN);
					}
				}

				break;
			case 2:// 攻击

				if (x > canvas.engine.MainRole.x) {
					if ((x - canvas.engine.MainRole.x) < (canvas.engine.MainRole.w + 40) && Math.abs(y - canvas.engine.MainRole.y) < 15) {

						if ((x - canvas.engine.MainRole.x) < (canvas.engine.MainRole.w + 20)) {

							if ((x - canvas.engine.MainRole.x) < canvas.engine.MainRole.w) {
								if ((x - canvas.engine.MainRole.x) < canvas.engine.MainRole.w) {
									if (x > canvas.engine.MainRole.x) {
										isLeft = 1;
									} else {
										isLeft = 0;
									}
									if (state != ROLE_ATTACK) {
										SetRoleState(ROLE_ATTACK);
										Aiwait = Tools.NextInt(3) + 5;
									}
								}
							} else if (Tools.NextInt(100) < 80) {
								if (x > canvas.engine.MainRole.x) {
									isLeft = 1;
								} else {
									isLeft = 0;
								}
								if (state != ROLE_ATTACK) {
									SetRoleState(ROLE_ATTACK);
									Aiwait = Tools.NextInt(3) + 5;
								}

							} else {
								// 追人
								if (x > canvas.engine.MainRole.x) {
									Xmove = -6;
									isLeft = 1;
									if (state != ROLE_RUN) {
										SetRoleState(ROLE_RUN);
									}
								} else {
									Xmove = 6;
									isLeft = 0;
									if (state != ROLE_RUN) {
										SetRoleState(ROLE_RUN);
									}
								}
							}

						} else if (Tools.NextInt(100) < 40) {
							if (x > canvas.engine.MainRole.x) {
								isLeft = 1;
							} else {
								isLeft = 0;
							}
							if (state != ROLE_ATTACK) {
								SetRoleState(ROLE_ATTACK);
								Aiwait = Tools.NextInt(3) + 5;
							}
						} else {
							if (x > canvas.engine.MainRole.x) {
								Xmove = -6;
								isLeft = 1;
								if (state != ROLE_RUN) {
									SetRoleState(ROLE_RUN);
								}
							} else {
								Xmove = 6;
								isLeft = 0;
								if (state != ROLE_RUN) {
									SetRoleState(ROLE_RUN);
								}
							}
						}

						break;
					}

				} else {
					if ((canvas.engine.MainRole.x - x) < (w + 40) && Math.abs(y - canvas.engine.MainRole.y) < 15) {

						if ((canvas.engine.MainRole.x - x) < (w + 20)) {

							if ((canvas.engine.MainRole.x - x) < w) {
								if ((canvas.engine.MainRole.x - x) < w) {
									if (x > canvas.engine.MainRole.x) {
										isLeft = 1;
									} else {
										isLeft = 0;
									}
									if (state != ROLE_ATTACK) {
										SetRoleState(ROLE_ATTACK);
										Aiwait = Tools.NextInt(3) + 5;
									}
								}
							} else if (Tools.NextInt(100) < 80) {
								if (x > canvas.engine.MainRole.x) {
									isLeft = 1;
								} else {
									isLeft = 0;
								}
								if (state != ROLE_ATTACK) {
									SetRoleState(ROLE_ATTACK);
									Aiwait = Tools.NextInt(3) + 5;
								}

							} else {
								// 追人
								if (x > canvas.engine.MainRole.x) {
									Xmove = -6;
									isLeft = 1;
									if (state != ROLE_RUN) {
										SetRoleState(ROLE_RUN);
									}
								} else {
									Xmove = 6;
									isLeft = 0;
									if (state != ROLE_RUN) {
										SetRoleState(ROLE_RUN);
									}
								}
							}

						} else if (Tools.NextInt(100) < 40) {
							if (x > canvas.engine.MainRole.x) {
								isLeft = 1;
							} else {
								isLeft = 0;
							}
							if (state != ROLE_ATTACK) {
								SetRoleState(ROLE_ATTACK);
								Aiwait = Tools.NextInt(3) + 5;
							}
						} else {
							if (x > canvas.engine.MainRole.x) {
								Xmove = -6;
								isLeft = 1;
								if (state != ROLE_RUN) {
									SetRoleState(ROLE_RUN);
								}
							} else {
								Xmove = 6;
								isLeft = 0;
								if (state != ROLE_RUN) {
									SetRoleState(ROLE_RUN);
								}
							}
						}

						break;
					}
				}

				act = 1;
				Aiwait = Tools.NextInt(3) + 3;
				if (state != ROLE_STOP) {
					SetRoleState(ROLE_STOP);
				}
				break;

			}
		}
	}

	public void AI_BIGBOLTDOG() {// 大肥狗AI
		if (Aiwait > 0) {
			Aiwait--;
		} else {
			Xmove = 0;
			Ymove = 0;

			switch (act) {
			case 0:
				if (Math.abs(x - canvas.engine.MainRole.x) < 480) {
					act = 1;// 调用跟踪动作
					Aiwait = 0;
				}
				break;
			case 1:
				Aiwait = Tools.NextInt(5) + 15;
				// 平时攻击模式
				if (x > canvas.engine.MainRole.x) {
					if (x - canvas.engine.MainRole.x >= canvas.engine.MainRole.w) {
						if (x - canvas.engine.MainRole.x > canvas.engine.MainRole.w + 240) {
							Xmove = -8;
							isLeft = 1;
							if (state != ROLE_RUN) {
								SetRoleState(ROLE_RUN);
							}
						}
						if (y > canvas.engine.MainRole.y) {
							Aiwait = 10;
							Ymove = -4;
							if (state != ROLE_RUN) {// 判断当前状态是否为走路
								SetRoleState(ROLE_RUN);
							}
						} else {
							Aiwait = Tools.NextInt(8) + 15;
							Ymove = 4;
							if (state != ROLE_RUN) {
								SetRoleState(ROLE_RUN);
							}
						}

						if (x - canvas.engine.MainRole.x < canvas.engine.MainRole.w + 240 && Math.abs(y - canvas.engine.MainRole.y) < 15) {
							act = 2;// 调用攻击动作
							if (state != ROLE_ATTACK) {
								if (x > canvas.engine.MainRole.x) {
									isLeft = 1;
								} else {
									isLeft = 0;
								}
								SetRoleState(ROLE_ATTACK);
								Aiwait = Tools.NextInt(8) + 15;
							}
						}
						break;
					}
				} else {
					if ((canvas.engine.MainRole.x - x) >= w) {
						if ((canvas.engine.MainRole.x - x) > w + 240) {
							Xmove = 8;
							isLeft = 0;
							if (state != ROLE_RUN) {
								SetRoleState(ROLE_RUN);
							}
						}

						if (y > canvas.engine.MainRole.y) {
							Aiwait = 10;
							Ymove = -4;
							if (state != ROLE_RUN) {// 判断当前状态是否为走路
								SetRoleState(ROLE_RUN);
							}
						} else {
							Aiwait = Tools.NextInt(8) + 15;
							Ymove = 4;
							if (state != ROLE_RUN) {
								SetRoleState(ROLE_RUN);
							}
						}
						if (canvas.engine.MainRole.x - x < w + 240 && Math.abs(y - canvas.engine.MainRole.y) < 15) {
							act = 2;// 调用攻击动作
							if (state != ROLE_ATTACK) {
								if (x > canvas.engine.MainRole.x) {
									isLeft = 1;
								} else {
									isLeft = 0;
								}
								SetRoleState(ROLE_ATTACK);
								Aiwait = Tools.NextInt(8) + 15;
							}
						}
						break;
					}
				}

				Aiwait = 15;
				Xmove = (short) (Tools.NextInt(100) < 50 ? 8 : -8);
				if (Xmove > 0)
					isLeft = 0;
				else if (Xmove <= 0)
					isLeft = 1;
				if (x >= Map.setOffX + 480 - w) {
					isLeft = 1;
					Xmove = (short) -Math.abs(Xmove);
				}

				if (state != ROLE_RUN) {
					SetRoleState(ROLE_RUN);
				}
				break;
			case 2:// 攻击
				if (x > canvas.engine.MainRole.x) {
					if (((x - canvas.engine.MainRole.x) < (canvas.engine.MainRole.w + 240)) && ((x - canvas.engine.MainRole.x) > (canvas.engine.MainRole.w + 40))
							&& Math.abs(y - canvas.engine.MainRole.y) < 15) {
						if ((x - canvas.engine.MainRole.x) <= (canvas.engine.MainRole.w + 100)) {
							// 追人模式
							if ((x - canvas.engine.MainRole.x) >= (canvas.engine.MainRole.w + 80)) {
								if (x > canvas.engine.MainRole.x) {
									isLeft = 1;
								} else {
									isLeft = 0;
								}
								if (state != ROLE_ATTACK) {
									SetRoleState(ROLE_ATTACK);
									Aiwait = Tools.NextInt(8) + 15;
								}
								break;
							} else {
								if (Tools.NextInt(100) < 80) {
									if (x > canvas.engine.MainRole.x) {
										isLeft = 1;
									} else {
										isLeft = 0;
									}
									if (state != ROLE_ATTACK) {
										SetRoleState(ROLE_ATTACK);
										Aiwait = Tools.NextInt(8) + 15;
									}

								} else {
									if (x > canvas.engine.MainRole.x) {
										Xmove = -6;
										isLeft = 1;
										if (state != ROLE_RUN) {
											SetRoleState(ROLE_RUN);
											Aiwait = Tools.NextInt(5) + 15;
										}
									} else {
										Xmove = 6;
										isLeft = 0;
										if (state != ROLE_RUN) {
											SetRoleState(ROLE_RUN);
											Aiwait = Tools.NextInt(5) + 15;
										}
									}
								}
							}
						} else {
							if (Tools.NextInt(100) < 40) {
								if (x > canvas.engine.MainRole.x) {
									isLeft = 1;
								} else {
									isLeft = 0;
								}
								if (state != ROLE_ATTACK) {
									SetRoleState(ROLE_ATTACK);
									Aiwait = Tools.NextInt(8) + 15;
								}
							} else {
								if (x > canvas.engine.MainRole.x) {
									Xmove = -6;
									isLeft = 1;
									if (state != ROLE_RUN) {
										SetRoleState(ROLE_RUN);
									}
									Aiwait = Tools.NextInt(5) + 15;
								} else {
									Xmove = 6;
									isLeft = 0;
									if (state != ROLE_RUN) {
										SetRoleState(ROLE_RUN);
										Aiwait = Tools.NextInt(5) + 15;
									}
								}
							}
						}
						break;
					}
				}

				else {
					if ((canvas.engine.MainRole.x - x) < (w + 240) && (canvas.engine.MainRole.x - x) > (w + 40) && Math.abs(y - canvas.engine.MainRole.y) < 15) {
						if ((canvas.engine.MainRole.x - x) <= (w + 100)) {
							// 追人模式
							if ((canvas.engine.MainRole.x - x) >= (w + 80)) {
								if (x > canvas.engine.MainRole.x) {
									isLeft = 1;
								} else {
									isLeft = 0;
								}
								if (state != ROLE_ATTACK) {
									SetRoleState(ROLE_ATTACK);
									Aiwait = Tools.NextInt(8) + 15;
								}
								break;
							} else {
								if (Tools.NextInt(100) < 80) {
									if (x > canvas.engine.MainRole.x) {
										isLeft = 1;
									} else {
										isLeft = 0;
									}
									if (state != ROLE_ATTACK) {
										SetRoleState(ROLE_ATTACK);
										Aiwait = Tools.NextInt(8) + 15;
									}

								} else {
									if (x > canvas.engine.MainRole.x) {
										Xmove = -6;
										isLeft = 1;
										if (state != ROLE_RUN) {
											SetRoleState(ROLE_RUN);
											Aiwait = Tools.NextInt(5) + 15;
										}
									} else {
										Xmove = 6;
										isLeft = 0;
										if (state != ROLE_RUN) {
											SetRoleState(ROLE_RUN);
											Aiwait = Tools.NextInt(5) + 15;
										}
									}
								}
							}
						} else {
							if (Tools.NextInt(100) < 40) {
								if (x > canvas.engine.MainRole.x) {
									isLeft = 1;
								} else {
									isLeft = 0;
								}
								if (state != ROLE_ATTACK) {
									SetRoleState(ROLE_ATTACK);
									Aiwait = Tools.NextInt(8) + 15;
								}
							} else {
								if (x > canvas.engine.MainRole.x) {
									Xmove = -6;
									isLeft = 1;
									if (state != ROLE_RUN) {
										SetRoleState(ROLE_RUN);
									}
									Aiwait = Tools.NextInt(5) + 15;
								} else {
									Xmove = 6;
									isLeft = 0;
									if (state != ROLE_RUN) {
										SetRoleState(ROLE_RUN);
										Aiwait = Tools.NextInt(5) + 15;
									}
								}
							}
						}
						break;
					}
				}
				act = 1;// 调用跟踪动作
				Aiwait = Tools.NextInt(5) + 15;
				if (state != ROLE_STOP) {
					SetRoleState(ROLE_STOP);
				}
				break;

			}
		}
	}
    
    public void setFrameDao_A(int frame){
        switch(frame){
            case 0:
                weaponFrame = new byte[]{0,1};
                break;
            case 1:
                weaponFrame = new byte[]{0,1};
                break;
            case 2:
                weaponFrame = new byte[]{-1,-1,5};
                break;
            case 5:
                weaponFrame = new byte[]{7,12};
                coverRole = new byte[]{0,1};
                break;
            case 7:
                weaponFrame = new byte[]{13,5};
                coverRole = new byte[]{0,1};
                break;
            case 8:
                weaponFrame = new byte[]{7,8};
                coverRole = new byte[]{0,1};
                break;
            case 9:
                weaponFrame = new byte[]{11,11};
                coverRole = new byte[]{1,1};
                break;
            case 10:
                weaponFrame = new byte[]{-1,-1,4};
                break;
            case 13:
                weaponFrame = new byte[]{7,12};
                coverRole = new byte[]{0,1};
                break;
            case 16:
                weaponFrame = new byte[]{0,12};
                coverRole = new byte[]{0,1};
                break;
            case 17:
                weaponFrame = new byte[]{13,14};
                coverRole = new byte[]{0,1};
                break;
            case 18:
                weaponFrame = new byte[]{7,15};
                coverRole = new byte[]{0,1};
                break;
            case 19:
                weaponFrame = new byte[]{13,14};
                coverRole = new byte[]{0,1};
                break;
            case 20:
                weaponFrame = new byte[]{3,2};
                coverRole = new byte[]{1,0};
                break;
            case 21:
                weaponFrame = new byte[]{-1,-1,0};
                break;
            case 22:
                weaponFrame = new byte[]{13,5,1};
                coverRole = new byte[]{0,1,0};
                break;
            case 23:
                weaponFrame = new byte[]{7,8};
                coverRole = new byte[]{0,1};
                break;
            case 24:
                weaponFrame = new byte[]{-1,9,2};
                break;
            case 25:
                weaponFrame = new byte[]{10,9,3};
                break;
            case 26:
                weaponFrame = new byte[]{0,1};
                break;
            case 27:
                weaponFrame = new byte[]{0,1};
                break;
        }
    }
    
    public void setFrameDao_B(int frame){
        switch(frame){
            case 0:
                weaponFrame = new byte[]{0,7};
                coverRole = new byte[]{0,1};
                break;
            case 1:
                weaponFrame = new byte[]{0,7};
                coverRole = new byte[]{0,1};
                break;
            case 2:
                weaponFrame = new byte[]{-1,-1,6};
                break;
            case 5:
                weaponFrame = new byte[]{13,14};
                coverRole = new byte[]{0,1};
                break;
            case 7:
                weaponFrame = new byte[]{10,11,2};
                break;
            case 8:
                weaponFrame = new byte[]{13,14};
                coverRole = new byte[]{0,1};
                break;
            case 9:
                weaponFrame = new byte[]{18,18};
                coverRole = new byte[]{0,1};
                break;
            case 10:
                weaponFrame = new byte[]{-1,-1,5};
                break;
            case 13:
                weaponFrame = new byte[]{19,20};
                coverRole = new byte[]{0,1};
                break;
            case 16:
                weaponFrame = new byte[]{0,2};
                coverRole = new byte[]{0,1};
                break;
            case 17:
                weaponFrame = new byte[]{3,4};
                coverRole = new byte[]{0,1};
                break;
            case 18:
                weaponFrame = new byte[]{5,6};
                coverRole = new byte[]{0,1};
                break;
            case 19:
                weaponFrame = new byte[]{3,4};
                coverRole = new byte[]{0,1};
                break;
            case 20:
                weaponFrame = new byte[]{9,8};
                break;
            case 21:
                weaponFrame = new byte[]{-1,-1,0};
                break;
            case 22:
                weaponFrame = new byte[]{10,11,1};
                coverRole = new byte[]{0,1,0};
                break;
            case 23:
                weaponFrame = new byte[]{13,14};
                break;
            case 24:
                weaponFrame = new byte[]{-1,16,3};
                break;
            case 25:
                weaponFrame = new byte[]{17,16,4};
                break;
            case 26:
                weaponFrame = new byte[]{0,7};
                coverRole = new byte[]{0,1};
                break;
            case 27:
                weaponFrame = new byte[]{0,7};
                coverRole = new byte[]{0,1};
                break;
        }
    }
    
    public void setFrameDao_C(int frame){
        switch(frame){
            case 0:
                weaponFrame = new byte[]{0,1};
                break;
            case 1:
                weaponFrame = new byte[]{2,3};
                break;
            case 2:
                weaponFrame = new byte[]{6,-1,1};
                break;
            case 5:
                weaponFrame = new byte[]{2,3};
                break;
            case 7:
                weaponFrame = new byte[]{21,17,2};
                break;
            case 8:
                weaponFrame = new byte[]{24,23,2};
                coverRole = new byte[]{0,1,0};
                break;
            case 9:
                weaponFrame = new byte[]{2,3};
                break;
            case 10:
                weaponFrame = new byte[]{-1,-1,4};
                break;
            case 13:
                weaponFrame = new byte[]{16,17};
                break;
            case 16:
                weaponFrame = new byte[]{8,9};
                coverRole = new byte[]{0,1};
                break;
            case 17:
                weaponFrame = new byte[]{10,11};
                coverRole = new byte[]{0,1};
                break;
            case 18:
                weaponFrame = new byte[]{12,13};
                coverRole = new byte[]{0,1};
                break;
            case 19:
                weaponFrame = new byte[]{14,15};
                coverRole = new byte[]{0,1};
                break;
            case 20:
                weaponFrame = new byte[]{17,16};
                break;
            case 21:
                weaponFrame = new byte[]{18,-1,0};
                break;
            case 22:
                weaponFrame = new byte[]{19,20,1};
                break;
            case 23:
                weaponFrame = new byte[]{10,17};
                break;
            case 24:
                weaponFrame = new byte[]{-1,16,3};
                break;
            case 25:
                weaponFrame = new byte[]{22,21,1};
                break;
            case 26:
                weaponFrame = new byte[]{4,5};
                break;
            case 27:
                weaponFrame = new byte[]{6,7};
                break;
        }
    }

    /** 敌人boss的AI */
    public void AI_BOSS() {
        if (Aiwait > 0) {
            Aiwait--;
            return;
        }
        Xmove = 0;
        Ymove = 0;
        switch (act) {
            case 0:// 等待

                if (Math.abs(x - canvas.engine.MainRole.x) < 480) {
                    act = 1;
                    Aiwait = 0;
                }
                break;
            case 1:// 移动攻击
                Aiwait = Tools.NextInt(5) + 5;

                //x轴距离60以内，随机左右移开
                if (Math.abs(x - canvas.engine.MainRole.x) < 60) {
                    Aiwait = 5;
                    Xmove = (short) ((Tools.NextInt(100) < 50) ? 8 : -8);
                    if (Xmove > 0) {
                        isLeft = 0;
                    } else if (Xmove <= 0) {
                        isLeft = 1;
                    }
                    if (state != ROLE_RUN) {
                        SetRoleState(ROLE_RUN);
                    }
                    break;
                }
                //x轴距离在200以外，向主角移动
                if (x - canvas.engine.MainRole.x > 200) {
                    Xmove = -8;
                    isLeft = 1;
                    if (state != ROLE_RUN) {
                        SetRoleState(ROLE_RUN);
                    }
                } else if (canvas.engine.MainRole.x - x > 200) {
                    Xmove = 8;
                    isLeft = 0;
                    if (state != ROLE_RUN) {
                        SetRoleState(ROLE_RUN);
                    }
                }
                //无论怎样，都要时刻移动
                if (y > canvas.engine.MainRole.y) {
                    Aiwait = 5;
                    Ymove = -4;
                    if (state != ROLE_RUN) {
                        SetRoleState(ROLE_RUN);
                    }
                } else {
                    Aiwait = 5;
                    Ymove = 4;
                    if (state != ROLE_RUN) {
                        SetRoleState(ROLE_RUN);
                    }
                }
                //概率控制攻击
                if (Math.abs(x - canvas.engine.MainRole.x) <= 220 && (Tools.NextInt(100) < 15 && state != ROLE_ATTACK)) {
                    if (x > canvas.engine.MainRole.x) {
                        isLeft = 1;
                    } else {
                        isLeft = 0;
                    }
                    //攻击
                    SetRoleState(ROLE_ATTACK);
                    Aiwait = Tools.NextInt(8) + 10;
                }

                break;
            case 2:
                if (Math.abs(x - canvas.engine.MainRole.x) < 480) {
                    act = 1;
                    Aiwait = 0;
                }
                break;
        }
    }

        public void EnemyAI() {
        if (canvas.engine.gameMode != 1 || this.type == TYPE_BOSS) {
            if (this.state != ROLE_HURT && this.state != ROLE_AIRHURT && this.state != ROLE_DEEPHURT && this.state != ROLE_DEAD) {
                if (this.state == ROLE_STOP || this.state == ROLE_RUN) {
                    if (canvas.engine.EventCtrl || this.state == 5 || this.state == 6) {
                        return;
                    }
                    switch (this.type) {
                        case TYPE_BOAR:
                            AI_BOAR();
                            break;
                        case TYPE_CATTLE:
                            AI_CATTLE();
                            break;
                        case TYPE_DARKWARRIOR:
                            AI_DW();
                            break;
                        case TYPE_RENZHE:
                            AI_Normal_Yuancheng();
                            break;
                        case TYPE_RENZHE_YELLOW:
                        case TYPE_BOLTDOG:
                            AI_Normal();
                            break;
                        case TYPE_BIGBOLTDOG:
                            AI_BIGBOLTDOG();
                            break;
                        case TYPE_BOSS:
                            AI_BOSS();
                            break;
                    }
                }
            }
        }
    }

    /** 敌人运动 */
    public void RunEnemy(Canvas g) {
        isChangeState = false;
        if (GCanvas.gameStatus == GCanvas.ST_PLAY || GCanvas.gameStatus == GCanvas.ST_DEAD) {
            for (short i = 0; i < canvas.engine.GameEnemy.length&&!isChangeState; i++) {
                if (canvas.engine.GameEnemy[i].state != ROLE_HIDE && canvas.engine.GameEnemy[i].type<=9){
                    if (GCanvas.gameStatus == GCanvas.ST_DEAD) {
                        if (canvas.engine.GameEnemy[i].state != ROLE_RUN && canvas.engine.GameEnemy[i].state != ROLE_STOP && canvas.engine.GameEnemy[i].state != ROLE_DEAD) {
                            canvas.engine.GameEnemy[i].SetRoleState(ROLE_STOP);
                        }
                    }
                  
                    canvas.engine.GameEnemy[i].RunRole(g);
                    canvas.engine.GameEnemy[i].checkhit();
                    if (canvas.engine.GameEnemy[i].type < 9) {
                        canvas.engine.GameEnemy[i].EnemyAI();
                        if (canvas.engine.MainRole.state == ROLE_STOP || canvas.engine.MainRole.state == ROLE_RUN || canvas.engine.MainRole.state == ROLE_ATTACK) {
                            canvas.engine.GameEnemy[i].checkhitRole();
                        }
                    }
                    if (Engine.gameRank == 0 && (canvas.engine.eventIndex == 51 || canvas.engine.eventIndex == 68) || Engine.gameRank == 21 && canvas.engine.eventIndex == 1) {
                    } else {
                        if (canvas.engine.GameEnemy[i].y < canvas.map.MoveArea[2]) {
                            canvas.engine.GameEnemy[i].y = canvas.map.MoveArea[2];
                        }
                        if (canvas.engine.GameEnemy[i].y > canvas.map.MoveArea[3]) {
                            canvas.engine.GameEnemy[i].y = canvas.map.MoveArea[3];
                        }
                        if (canvas.engine.GameEnemy[i].x < canvas.map.MoveArea[0]) {
                            canvas.engine.GameEnemy[i].x = canvas.map.MoveArea[0];
                        }
                        if (canvas.engine.GameEnemy[i].x > canvas.map.MoveArea[1] - canvas.engine.GameEnemy[i].w) {
                            canvas.engine.GameEnemy[i].x = canvas.map.MoveArea[1] - canvas.engine.GameEnemy[i].w;
                        }
                    }
                } else {
                    if(canvas.engine.GameEnemy[i].type==TYPE_TRAP2&&canvas.engine.GameEnemy[i].y>240){
                        
                    }else{
                        canvas.engine.GameEnemy[i].RunRole(g);
                    }
                }
            }
        }
    }

    /**
     * 执行敌人碰撞
     */
    public void checkhitRole() {
        int w = canvas.engine.MainRole.w;
        int h = canvas.engine.MainRole.h;
        int x = canvas.engine.MainRole.x;
        int y = canvas.engine.MainRole.y - h;
        if(canvas.engine.MainRole.state==ROLE_SWIFTFALL)return;
        if (hitarray[2] != 0&&Tools.TopLeftHit(x, y, w, h, hitarray[0], hitarray[1], hitarray[2], hitarray[3])) {
            if (canvas.engine.MainRole.state==ROLE_DEAD||canvas.engine.MainRole.state == ROLE_RUSH||canvas.engine.MainRole.state==ROLE_STAB||canvas.engine.MainRole.state==ROLE_WHIRLWIND||canvas.engine.MainRole.state==ROLE_BIGSTAB||canvas.engine.MainRole.state==ROLE_BISHA
                    ||canvas.engine.MainRole.state==ROLE_DEEPHURT||!(Math.abs(canvas.engine.MainRole.y-this.y)<15)
                    ||canvas.engine.MainRole.actstep!=0)return;
            
            if (canvas.engine.RoleIsDrive) {
                canvas.engine.temphp = canvas.engine.MainRole.hp;
                DfqMotoNaiJiu -= 10;
                if (DfqMotoNaiJiu <= 0) {
                    DfqMotoNaiJiu = 0;
                    canvas.engine.MainRole.SetRoleState(ROLE_SWIFTFALL);
                }
            } else {
                if (canvas.engine.MainRole.state != ROLE_HURT && canvas.engine.MainRole.behitpower == 0) {
                    canvas.engine.MainRole.AiactCom = true;
                    if (Math.abs(this.x - canvas.engine.MainRole.x) > 10) {
                        canvas.engine.MainRole.Fsetfacedir((isLeft == 1) ? 0 : 1);
                    }
                    canvas.engine.MainRole.SetRoleState(ROLE_HURT);
                }
                addEftHurtRedFrame();
                canvas.engine.temphp = canvas.engine.MainRole.hp;
                canvas.engine.MainRole.hp -= attackpow ;
                if (canvas.engine.MainRole.hp <= 0 && canvas.engine.xuepingNum == 0) {
                    if(canvas.DeadEff==0){
                        canvas.engine.MainRole.SetRoleState(ROLE_DEAD);
                        canvas.DeadEff = 1;
                    } 
                }
            }
        }
    }

    public void Fsetfacedir(int isleft) {
        nextIsLeft = isleft != 0;
        isLeft = (isleft == 0) ? 0 : 1;
    }

    /** 绘制敌人 */
    public void DrawEnemy(Canvas g) {
        for (short i = 0; i < canvas.engine.GameEnemy.length; i++) {
            if (canvas.engine.GameEnemy[i].state != ROLE_HIDE){
                canvas.engine.GameEnemy[i].DrawRole(g);
            }
        }
    }

    /** 绘制BOSS血条 */
    public void drawBossHp() {
        int img= -1;
        int one =0;
        int two =0;
        if(canvas.engine.isEvent||Engine.gameRank != 0&&canvas.engine.gameMode != 1)return;
        switch(type){
            case TYPE_BOAR:
                img = 3;
               
            break;
             case TYPE_CATTLE:
                 img = 1;
            break;
            case TYPE_DARKWARRIOR:
                img = 4;
            break;
            case TYPE_BIGBOLTDOG:
                img = 2;
            break;
            case TYPE_BOSS:
                img = 0;
            break;
            default:return;
        }
        
        int temp2 =maxhp/8+1;
        one = (hp/temp2)==0?-1:(hp/temp2)%5;
        two = (hp%temp2)==0?one:one+1;
        int xx = Map.setOffX+134;
        int yy = Map.setOffY+57;
        //BOSS头像
        Tools.addObject(47,xx,yy-1, img*16,0,16,16,0, (byte) 0, 1000);
        //血条盒子
        Tools.addObject(49, xx+16,yy, 0, (byte) 0, 1000);
        //血条
        Tools.addObject(48,xx+19,yy+4, 0,one*8,189,8, 0, (byte) 0, 1000);
        Tools.addObject(48,xx+19,yy+4, 0,two>=5?4*8:two*8,189*(hp%temp2)/temp2, 8, 0, (byte) 0, 1000);
        //剩余血条层数
        Tools.addObject(198,xx+19+169,yy+4, 45,0,7,8, 0, (byte) 0, 1000);
        Tools.addObject(198,xx+19+178,yy+4, hp/temp2*5,0,5,8, 0, (byte) 0, 1000);
    }

    /** 绘制机车人物 */
    public void DrawRoleDrive() {
        if (imgframe == -1) {
            return;
        }
        byte[] ansx = new byte[3];
        ansx[0] = 0;
        ansx[1] = -7;
        ansx[2] = -21;
        byte[] ansy = new byte[3];
        ansy[0] = 51;
        ansy[1] = 51;
        ansy[2] = 51;
        byte[] ansy2 = new byte[3];
        ansy2[0] = 106;
        ansy2[1] = 106;
        ansy2[2] = 106;
        byte num = (byte) (GCanvas.gameTime % 3);
        if (state == ROLE_SWIFTFALL && (index >= 12)){
            return;
        }
        Tools.DrawFrame_B_JAVA(114, DfqMotoFrame, DfqMotoClip, frameX + ((isLeft == 0) ? ansx[num] : w - ansy2[num]), frameY - ansy[num], num, isLeft, y);

        if (state == ROLE_SWIFTFALL){
            return;
        }
        if (isLeft == 0) {
            if (GCanvas.gameTime % 4 == 0) {
                Tools.addObject(128, x - 20, y, 0, 0, 27, 14, 2, (byte) 0, y);
                Tools.addObject(128, x + 42, y + 2, 0, 0, 27, 14, 2, (byte) 0, y);
            } else if (GCanvas.gameTime % 4 == 1) {
                Tools.addObject(128, x - 20, y, 0, 14, 22, 12, 2, (byte) 0, y);
                Tools.addObject(128, x + 42, y + 2, 0, 14, 22, 12, 2, (byte) 0, y);
            } else if (GCanvas.gameTime % 4 == 2) {
                Tools.addObject(128, x - 20, y, 22, 14, 12, 9, 2, (byte) 0, y);
                Tools.addObject(128, x + 42, y + 2, 22, 14, 12, 9, 2, (byte) 0, y);
            } 
        } else {
            if (GCanvas.gameTime % 4 == 0) {
                Tools.addObject(128, x + 103, y, 0, 0, 27, 14, 8, (byte) 1, y);
                Tools.addObject(128, x + 48, y + 2, 0, 0, 27, 14, 8, (byte) 1, y);
            } else if (GCanvas.gameTime % 4 == 1) {
                Tools.addObject(128, x + 103, y, 0, 14, 22, 12, 8, (byte) 1, y);
                Tools.addObject(128, x + 48, y + 2, 0, 14, 22, 12, 8, (byte) 1, y);
            } else if (GCanvas.gameTime % 4 == 2) {
                Tools.addObject(128, x + 103, y, 22, 14, 12, 9, 8, (byte) 1, y);
                Tools.addObject(128, x + 48, y + 2, 22, 14, 12, 9, 8, (byte) 1, y);
            } 
        }
       
    }

    public void drawRoleShadowW(byte sdata, int nx, int ny, int ispos, int ry) {
        if(sdata!=-1)
            nx -= RoleOffsetData[0][sdata][ispos];
        Tools.addObject(172, nx, ny + 1,2, (byte) 0, ry);
    }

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
            int frameLen = RoleFrameData[0].length;
            for (int i = 0; i < weaponFrame.length; i++) {
                if (weaponFrame[i] >= 0) {
                    if (coverRole == null) 
                        lev = drawLev;
                    else
                        lev = (short) (drawLev - coverRole[i]);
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
        drawBossHp();
		if (canvas.engine.gameMode == 1) {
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
		
		if (type != TYPE_DFQ) {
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
            case TYPE_DFQ: {
                if (canvas.engine.RoleIsDrive) {
                    DrawRoleDrive();
                    break;
                }
                
				//绘制单个主角
				if (imgframe != -1) {

					drawRoleShadowW(imgframe, x, y, isLeft, y - 1);
					Tools.AddObject_FRAME_C((short)104, RoleFrameData[0], RoleClipData[0], (short)(frameX - RoleOffsetData[0][imgframe][isLeft]), (short)(frameY + RoleOffsetData[0][imgframe][3]), imgframe, isLeft, y);
                    if (state == 6 && index != 1){
                    }else {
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
			case TYPE_BOAR:
				Tools.AddObject_FRAME_C((short)43, RoleFrameData[1], RoleClipData[1], frameX, frameY, imgframe, isLeft,y);
				break;
			case TYPE_CATTLE:
                Tools.AddObject_FRAME_C((short)52, RoleFrameData[2],RoleClipData[2], frameX, frameY, imgframe, isLeft,y);
				break;
            case TYPE_DARKWARRIOR:
                Tools.AddObject_FRAME_C((short)58, RoleFrameData[3],RoleClipData[3], frameX, frameY, imgframe, isLeft,y);
                break;
			case TYPE_RENZHE:
                Tools.AddObject_FRAME_C((short)170, RoleFrameData[4],RoleClipData[4], frameX, frameY, imgframe, isLeft,y);
				break;
			case TYPE_RENZHE_YELLOW:
                Tools.AddObject_FRAME_C((short)171, RoleFrameData[4],RoleClipData[4], frameX, frameY, imgframe, isLeft,y);
				break;
			case TYPE_BOLTDOG:
                Tools.AddObject_FRAME_C((short)44, RoleFrameData[6],RoleClipData[6], frameX, frameY, imgframe, isLeft == 0 ? 1 : 0,y);
				break;
			case TYPE_BIGBOLTDOG:
                Tools.AddObject_FRAME_C((short)40, RoleFrameData[7],RoleClipData[7], frameX, frameY, imgframe, isLeft == 0 ? 1 : 0,y);
				break;
			case TYPE_BOSS:
				//绘制摩托车
                switch(state){
                    case ROLE_DRIVESTOP:
                    case ROLE_DRIVERUN:
                    case ROLE_DRIVECARRY:
                    case ROLE_DRIVETHROW:{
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
			case TYPE_CAN:
				if (imgframe != -1) {
					if (canvas.map.map_type == 2) {
                        Tools.AddObject_FRAME_C((short)96, RoleFrameData[15],RoleClipData[15], frameX, frameY, imgframe, 0,y);
                    }else
						Tools.AddObject_FRAME_C((short)95, RoleFrameData[9 ],RoleClipData[9], frameX, frameY, imgframe, isLeft,y);
				}
				break;
			case TYPE_WEAPON:
				//绘制技能1 地面闪光对象
				Tools.addObject(99, x, y - 10, 2, (byte) 0, y);
				Tools.addObject(172, x, y, 0, (byte) 0, y - 1);
                if(canvas.engine.ShanGuangEff1.size() == 0) {
                    canvas.map.RunDeckShanGuang(x, y - 10, 42, 105, y, canvas.engine.ShanGuangEff1);
                }
				canvas.map.DrawDeckShanGuang(canvas.engine.ShanGuangEff1);
				break;
			case TYPE_MOTO:
				//绘制技能2 地面闪光对象
				Tools.addObject(100, x, y - 10, 2, (byte) 0, y);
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
			case TYPE_SAVEROCK: {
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
			case TYPE_TRAP1:
				InitTrap1Data();
				Tools.DrawFrame_B((short)103, trap1frame, trap1Clip, frameX, frameY, imgframe, 0,y);
				break;
			case TYPE_TRAP2:
				Tools.addObject(94, x, y, 2, (byte) 0, y);
				if (state == ROLE_ATTACK) {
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
			case TYPE_TYRE:
				if (imgframe != -1) {
                    Tools.AddObject_FRAME_C((short)102, RoleFrameData[16],RoleClipData[16], frameX, frameY, imgframe, isLeft,y);
				}
				break;
		}

        if (type != TYPE_DFQ) {
            if (showLife > 0) {
                DrawEnemyLife();
                showLife--;
            }
        }
	}

    /** Queues an enemy's health bar (border, background, remaining life) above its sprite. */
    public void DrawEnemyLife() {
        if (hp > 0) {
            Tools.addObject((byte) 1, x + w / 2 - 18, y - h - 2, 36, 4, true, 2, -16777216, y);
            Tools.addObject((byte) 1, x + w / 2 - 18 + 1, y - h - 2 - 1, 35, 3, true, 2, -14680064, y);
            Tools.addObject((byte) 1, x + w / 2 - 18 + 1, y - h - 2 - 1, hp * 35 / maxhp, 3, true, 2, -65536, y);
        }
    }

    /** Sets the movement step toward the given point; returns true once the point is reached. */
    public boolean RunToPoint(int tx, int ty) {
        if (Math.abs(tx - x) == 0 && Math.abs(ty - y) == 0) {
            Xmove = 0;
            Ymove = 0;
            AiactCom = true;
            return true;
        } else if (Math.abs(x - tx) > step / 2 || Math.abs(y - ty) > step / 2) {
            // Integer division: dy 7, dx 2 gives 3, so the path is steep and only Y moves. Once x
            // is within step / 2 only Y moves too, so dx is never zero in the division.
            if (Math.abs(x - tx) <= step / 2 || Math.abs((ty - y) / (tx - x)) > 2) {
                Xmove = 0;
                Ymove = (short) ((ty - y) / Math.abs(ty - y) * step);
            } else {
                Xmove = (short) (tx - x < 0 ? -step : step);
                // The step multiply comes before the division: dy 3, dx 4 gives 4.
                Ymove = (short) ((ty - y) * step / Math.abs(tx - x));
                if (tx - x < 0) {
                    isLeft = (nextIsLeft = true) ? 1 : 0;
                } else {
                    isLeft = (nextIsLeft = false) ? 1 : 0;
                }
            }
            return false;
        } else {
            Xmove = 0;
            Ymove = 0;
            AiactCom = true;
            return true;
        }
    }}
