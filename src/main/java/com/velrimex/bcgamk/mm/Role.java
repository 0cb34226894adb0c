package com.velrimex.bcgamk.mm;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Role {
    static public boolean NaiJiuDown;
    static public int KOEnemyNum;
    static short DfqMotoNaiJiu;
    static short DaoNaiJiu[] = new short[4];	

    /**
     * Count of the TYPE_ values 0 to 16; it sizes the per-type data tables and must grow when a
     * type is added.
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
    static short RoleDaoProp[][] = {
            {10,0,0},
            {100,160,500},
            {100,160,500},
            {600,1000,300},
    };
    /**
     * One slot per role type, indexed by the TYPE_ values.
     */
    static short RoleClipData[][][] = new short[TYPE_MAX][][];
    static short RoleFrameData[][][] = new short[TYPE_MAX][][];
    static short RoleOffsetData[][][] = new short[TYPE_MAX][][];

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

    public static final byte HIT_X = 0;
    public static final byte HIT_Y = 1;
    public static final byte HIT_W = 2;
    public static final byte HIT_H = 3;
    public static final byte HIT_DIR = 4;
    public static final byte HIT_POW = 5;
    /**
     * Length of hitarray; HIT_X to HIT_POW are its indices.
     */
    public static final byte HIT_MAX = 6;
    public static final byte HIT_DIR_LEFT = 0;
    public static final byte HIT_DIR_RIGHT = 1;
    public static final byte HIT_DIR_CENTER = 2;

    //state的时间基准（定义了待机和走路的时间）
    public static final byte MaxStopTime = 0;//待机
    public static final byte MaxRunTime = 1;//走路

    GCanvas canvas;
    static Role me;
    public Role() {
        // me always points to the most recently constructed Role.
        me = this;
        // GCanvas.me must already be set, or canvas stays null and InitRole fails for type 0 when
        // it reaches canvas.engine.
        canvas = GCanvas.me;
    }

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
        // type indexes this table directly, so it must be 0 to TYPE_MAX - 1; any other value
        // throws ArrayIndexOutOfBoundsException. Types 14 and 15 get zero size.
        w = wh[type][0];
        h = wh[type][1];
    }

    short type;
    short state;
    short index;//主帧（动作组）编号
    short secIndex;//从帧（攻击范围组）编号
    byte imgframe;
    byte actstep;//攻击时的动作流程（诸如miss,back等等）
    boolean isChangeState;
    short lastState;//上一个state
    short rage;//必杀计时器
    short maxrage;//必杀計時器最高值
    boolean AiactCom;//Ai动作完成
    int Aiwait;

    short feelRange;//感应范围
    byte[][] trap1frame;
    short behitpower;//被击时累加的被击值
    short attackpow;//攻击力
    short attRange;//攻击范围
    int baoji;//暴击比率
    short exp;//經驗值
    short level;//角色等级
    short hp;
    short maxhp;

    byte step;//角色动作的帧率控制
    int x,y;//世界坐标系的坐标
    short frameX;
    short frameY;
    short Xmove;
    short Ymove;
    int h;
    byte w;
    final byte OS_WEAPONRIGHT = 0;
    final byte OS_WEAPONLEFT = 1;
    final byte OS_KNIFE = 2;
    public byte hitAA;
    byte[] ai = new byte[2];
    byte act;//motion
    byte hittype;
    byte hittypechageflag;
    short startX,startY;


    byte[] canhit = new byte[5];

    int isLeft;//动作方向
    boolean nextIsLeft;
    byte stoptime;
    byte runtime;
    byte showLife;//boss显示血槽
    byte enterReady;//进入准备状态
    byte enterReadyTime;
    byte lianhit; //连续攻击
    byte[][][] DfqDaDaoClip = new byte[4][][];//打刀clip
    byte[][][] DfqDaDaoFrame = new byte[4][][];//打刀frame

    byte[][][] DfqDaoGuangClip = new byte[4][][];//刀光clip
    byte[][][] DfqDaoGuangFrame = new byte[4][][];//刀光frame
    byte[][][] DfqDaDaoOffSet = new byte[4][][];//offSet
    byte[][] DfqMotoClip;//摩托clip
    byte[][] DfqMotoFrame;//摩托frame
    byte[][] DfqMaskingClip = null;//面具clip
    byte[][] DfqMaskingFrame = null;//面具frame
    byte[][] DfqMaskingOffSet = null;//面具offSet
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

    byte[][] bossMotoClip;
    byte[][] bossMotoFrame;

    byte[][] trap1Clip;

    short[] hitarray = new short[HIT_MAX];//攻击盒（打别人）

    byte[] weaponFrame = null;

    byte[] coverRole = null;
    byte[] maskingFrame = null;

    public void InitRole(short type,int x,int y) {
        this.type = type;
        state = ROLE_STOP;
        index = 0;
        imgframe = 0;
        isLeft = HIT_DIR_LEFT;
        stoptime = 0;
        runtime = 0;
        // Stand-still and walk timing limits, stored at the MaxStopTime and MaxRunTime indices.
        ai[MaxStopTime] = 20;
        ai[MaxRunTime] = 10;
        getRoleWH(type);
        step = 6;
        // Every one of the 5 canhit slots is enabled on each init.
        for(int i = 0;i < 5;++i)
            canhit[i] = 1;
        rage = 100;
        maxrage = 100;
        feelRange = 200;
        behitpower = 0;
        actstep = 0;
        attRange = 0;
        AiactCom = false;
        if(type == 0) {
            hitAA = 0;
            canvas.engine.temprage = rage;
            canvas.engine.temphp = hp;
        }
        else {
            Xmove = 0;
            Ymove = 0;
        }
        showLife = 0;
        level = 1;
        exp = 0;
        maxhp = 385;
        // hp starts full at maxhp, after level and exp have been reset.
        hp = Role.this.maxhp;
        attackpow = 20;
        baoji = 5;
        this.x = x;
        this.y = y;
        act = 0;
    }

    private static short[][] readClipDataOfJAVA(DataInputStream in) {
        short clip[][] = null;
        try {
            int clipLen = in.readShort();
            clip = new short [clipLen][4];
            for (int i = 0; i < clipLen; i++) {
                for (int j = 0; j < 4; j++) {
                    // Clip bytes go through Tools.bToi, while offset bytes below keep the sign
                    // that readByte gives them.
                    clip[i][j] = (short) Tools.bToi(in.readByte());
                }
            }
        }catch(Exception e) {
            System.out.println("read ClipData error!");
            e.printStackTrace();
        }
        // On a read error this returns whatever was built so far: null if the length failed,
        // otherwise a full-size array that may be partly filled.
        return clip;
    }

    private static short[][] readOffsetDataOfJAVA(DataInputStream in) {
        short clip[][] = null;
        try {
            int clipLen = in.readShort();
            clip = new short [clipLen][4];
            for (int i = 0; i < clipLen; i++) {
                for (int j = 0; j < 4; j++) {
                    // Offsets keep the signed byte value, so values above 127 read as negative.
                    clip[i][j] = in.readByte();
                }
            }
        }catch(Exception e) {
            System.out.println("read ClipData error!");
            e.printStackTrace();
        }
        return clip;
    }

    private short[][] readFrameDataOfJAVA(DataInputStream dis) {
        short frame[][] = null;
        try {
            // The frame count is a signed byte, so a file holds at most 127 frames; a negative
            // count throws inside the try, and null is returned.
            int len = dis.readByte();
            frame = new short[len][];
            for (int i = 0; i < len; i++) {
                // Each stored count is the number of 5-value groups plus 4, so a count byte of 6
                // gives 2 groups, 10 values, and a row of 12 whose last two slots hold width then
                // height.
                int gLen = (dis.readByte() - 4) * 5;
                frame[i] = new short[gLen + 2];
                // Width and height come before the group bytes in the file but are stored after
                // them in the row.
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

    public short[][] readFrameData(String filename) throws IOException{
        DataInputStream dis = Tools.openFile(filename);
        short frame[][] = null;
        String[] files = Tools.splitString(filename, ".");
        // The first letter of the extension picks the encoding (B or D for the short-based layout,
        // P for the byte-based one), and the last letter of the base name picks the data kind. For
        // example, "dfq_c.dat" reads as short-based clip data.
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
                    case 'O':
                    case 'o':
                        // In the short-based layout, clip and offset files share one reader.
                        frame = readClipDataOfMTK(dis);
                        break;
                    // An unknown key only prints a message, and the method then returns null.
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
        try {
            // A failed close is ignored, so the data already read is still returned.
            dis.close();
            dis = null;
        }catch (IOException e) {

        }
        return frame;
    }

    private static short[][] readClipDataOfMTK(DataInputStream in) {
        short clip[][] = null;
        try {
            int clipLen = in.readShort();
            // Rows here are length-prefixed and can differ in size, unlike the fixed 4 values per
            // row in readClipDataOfJAVA.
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

    private byte[][] readFrameOfJAVA(DataInputStream dis) {
        byte frame[][] = null;
        try {
            // The count is a signed byte; a negative value throws NegativeArraySizeException,
            // which the IOException handler here does not catch.
            short clipLen = dis.readByte();
            frame = new byte [clipLen][];
            for (int i = 0; i < clipLen; i++) {
                // Same layout as readFrameDataOfJAVA: stored count minus 4 gives the groups, plus
                // two trailing slots for width and height.
                byte groupCount = (byte) (dis.readByte() - 4);
                short poslen = (short) (groupCount * 5);
                frame[i] = new byte[poslen + 2];
                // Width and height are read as shorts but stored in a byte row, so only the low 8
                // bits of each are kept.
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

    private byte[][] readFrameOfMTK(DataInputStream dis) {
        byte frame[][] = null;
        try {
            short clipLen = dis.readByte();
            frame = new byte [clipLen][];
            for (int i = 0; i < clipLen; i++) {
                // No size fields here: the count byte is the group count itself, so 3 gives a row
                // of 15 bytes.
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

    public byte[][] ReadFrame(String fileName) throws IOException {
        InputStream is = Tools.openFile(fileName);
        if(is == null) {
            System.out.println("Role[ReadFrame] : 文件未找到 >> fileName = " + fileName);
            return null;
        }
        byte frame[][] = null;
        String[] strs = Tools.splitString(fileName, ".");
        DataInputStream dis = new DataInputStream(is);
        // Only the extension letter decides the layout; the base name is not checked here.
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
            // Each clip entry is exactly 4 signed bytes.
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
}
