/*
 * Shared static toolkit for a game drawn on a 480×320 Android canvas. It loads PNG assets by index
 * into lazy caches and builds clipped, flipped sub-bitmaps. It also queues draw requests into a
 * fixed-size ring of parallel arrays, which drawMe later renders one slot at a time. Every add
 * method fills the fields at curIndex and then calls setIndex, which records the slot in drawObj,
 * bumps max_obj and advances curIndex, wrapping at MAX. Frame drawers unpack frame tables into
 * image-clip queue entries, and jbInit recolours a PNG's palette and rewrites its CRC before
 * decoding; collision tests, random ranges, integer square root, string helpers and a sine table
 * round it out.
 */
package com.velrimex.bcgamk.mm;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Random;
import java.util.Vector;

/**
 * 工具
 */
public final class Tools {
    /**
     * One Random shared by NextInt, nextShort and nextInt. Every random range in this class draws
     * from this single sequence.
     */
    public static Random rnd = new Random();

    /**
     * 图片下标
     */
    public static final short IMG_0 = 0;
    /**
     * Each IMG_ value is the position of its file name in FILESNAME, and that array is ordered as
     * the names sort as text, not by number. That is why IMG_10 is 2: "10" follows "1". Inserting
     * a new file name shifts every later constant, so the two lists must be renumbered together.
     */
    public static final short IMG_1 = 1;
    public static final short IMG_10 = 2;
    public static final short IMG_11 = 3;
    public static final short IMG_13 = 4;
    public static final short IMG_16 = 5;
    public static final short IMG_17 = 6;
    public static final short IMG_18 = 7;
    public static final short IMG_19 = 8;
    public static final short IMG_2 = 9;
    public static final short IMG_20 = 10;
    public static final short IMG_21 = 11;
    public static final short IMG_22 = 12;
    public static final short IMG_23 = 13;
    public static final short IMG_24 = 14;
    public static final short IMG_25 = 15;
    public static final short IMG_26 = 16;
    public static final short IMG_3 = 17;
    public static final short IMG_4 = 18;
    public static final short IMG_5 = 19;
    public static final short IMG_6 = 20;
    public static final short IMG_7 = 21;
    public static final short IMG_8 = 22;
    public static final short IMG_9 = 23;
    public static final short IMG_A10 = 24;
    public static final short IMG_A11 = 25;
    public static final short IMG_A5 = 26;
    public static final short IMG_A6 = 27;
    public static final short IMG_A7 = 28;
    public static final short IMG_A8 = 29;
    public static final short IMG_A9 = 30;
    public static final short IMG_AIER = 31;
    public static final short IMG_ARROW = 32;
    public static final short IMG_BAOQI = 33;
    public static final short IMG_BG_0 = 34;
    public static final short IMG_BG_0_TOP = 35;
    public static final short IMG_BG_1 = 36;
    public static final short IMG_BG_1_TOP = 37;
    public static final short IMG_BG_2 = 38;
    public static final short IMG_BG_2_TOP = 39;
    public static final short IMG_BIGBOLTDOG = 40;
    public static final short IMG_BIGNUMBER = 41;
    public static final short IMG_BLOODEFT = 42;
    public static final short IMG_BOAR = 43;
    public static final short IMG_BOLTDOG = 44;
    public static final short IMG_BOSS = 45;
    public static final short IMG_BOSSBOOMEFT = 46;
    public static final short IMG_BOSSHEAD = 47;
    public static final short IMG_BOSSHP = 48;
    public static final short IMG_BOSSHPBLANK = 49;
    public static final short IMG_BOSS_MOTO = 50;
    public static final short IMG_CANNON = 51;
    public static final short IMG_CATTLE = 52;
    public static final short IMG_CODE = 53;
    public static final short IMG_CODE1 = 54;
    public static final short IMG_COMBO = 55;
    public static final short IMG_COMBO1 = 56;
    public static final short IMG_CP = 57;
    public static final short IMG_DARKWARRIOR = 58;
    public static final short IMG_DART = 59;
    public static final short IMG_DECK01 = 60;
    public static final short IMG_DECK02 = 61;
    public static final short IMG_DECK03 = 62;
    public static final short IMG_DECK04 = 63;
    public static final short IMG_DECK05 = 64;
    public static final short IMG_DECK06 = 65;
    public static final short IMG_DECK07 = 66;
    public static final short IMG_DECK08 = 67;
    public static final short IMG_DECK09 = 68;
    public static final short IMG_DECK10 = 69;
    public static final short IMG_DECK11 = 70;
    public static final short IMG_DECK12 = 71;
    public static final short IMG_DECK13 = 72;
    public static final short IMG_DECK14 = 73;
    public static final short IMG_DECK15 = 74;
    public static final short IMG_DECK16 = 75;
    public static final short IMG_DECK17 = 76;
    public static final short IMG_DECK18 = 77;
    public static final short IMG_DECK19 = 78;
    public static final short IMG_DECK20 = 79;
    public static final short IMG_DECK21 = 80;
    public static final short IMG_DECK22 = 81;
    public static final short IMG_DECK23 = 82;
    public static final short IMG_DECK24 = 83;
    public static final short IMG_DECK25 = 84;
    public static final short IMG_DECK26 = 85;
    public static final short IMG_DECK27 = 86;
    public static final short IMG_DECK28 = 87;
    public static final short IMG_DECK29 = 88;
    public static final short IMG_DECK30 = 89;
    public static final short IMG_DECK31 = 90;
    public static final short IMG_DECK32 = 91;
    public static final short IMG_DECK33 = 92;
    public static final short IMG_DECK34 = 93;
    public static final short IMG_DECK_01 = 94;
    public static final short IMG_DECK_14 = 95;
    public static final short IMG_DECK_15 = 96;
    public static final short IMG_DECK_18 = 97;
    public static final short IMG_DECK_35 = 98;
    public static final short IMG_DECK_36 = 99;
    public static final short IMG_DECK_37 = 100;
    public static final short IMG_DECK_38 = 101;
    public static final short IMG_DECK_TYRE = 102;
    public static final short IMG_DECK_XJ = 103;
    public static final short IMG_DFQ = 104;
    public static final short IMG_DFQ_A = 105;
    public static final short IMG_DFQ_AF = 106;
    public static final short IMG_DFQ_B = 107;
    public static final short IMG_DFQ_BF = 108;
    public static final short IMG_DFQ_C = 109;
    public static final short IMG_DFQ_CF = 110;
    public static final short IMG_DFQ_D = 111;
    public static final short IMG_DFQ_DF = 112;
    public static final short IMG_DFQ_DM = 113;
    public static final short IMG_DFQ_MOTO = 114;
    public static final short IMG_DRIVE_EFF = 115;
    public static final short IMG_EFT0 = 116;
    public static final short IMG_EFT_BAOZHA = 117;
    public static final short IMG_EFT_BOSS_BOMB = 118;
    public static final short IMG_EFT_CANBOMB = 119;
    public static final short IMG_EFT_CRATER = 120;
    public static final short IMG_EFT_DAJI = 121;
    public static final short IMG_EFT_FOURTHHIT = 122;
    public static final short IMG_EFT_JIAOTI = 123;
    public static final short IMG_EFT_JINGXIANG = 124;
    public static final short IMG_EFT_SHANDIAN = 125;
    public static final short IMG_EFT_VOLCANO = 126;
    public static final short IMG_FACE = 127;
    public static final short IMG_FOGEFT = 128;
    public static final short IMG_FUHUOSTR = 129;
    public static final short IMG_GAME_BG = 130;
    public static final short IMG_GANGKE = 131;
    public static final short IMG_GOLD = 132;
    public static final short IMG_GOLD1 = 133;
    public static final short IMG_HITEFF = 134;
    public static final short IMG_HITEFT = 135;
    public static final short IMG_KEY = 136;
    public static final short IMG_KEY1 = 137;
    public static final short IMG_KEYBOARD = 138;
    public static final short IMG_KEY_BUTTOM = 139;
    public static final short IMG_LIGHT = 140;
    public static final short IMG_LITTERNUMBER = 141;
    public static final short IMG_LOCK = 142;
    public static final short IMG_LVLUPCHAR = 143;
    public static final short IMG_LVLUPCHAR1 = 144;
    public static final short IMG_LVLUPEFT = 145;
    public static final short IMG_MAINBG = 146;
    public static final short IMG_MAWEI = 147;
    public static final short IMG_MENUBG = 148;
    public static final short IMG_MENUBG1 = 149;
    public static final short IMG_MENUBG2 = 150;
    public static final short IMG_MENUBG3 = 151;
    public static final short IMG_MENUSTR = 152;
    public static final short IMG_MIDNUNBER = 153;
    public static final short IMG_MORE_0 = 154;
    public static final short IMG_MORE_1 = 155;
    public static final short IMG_MORE_2 = 156;
    public static final short IMG_MORE_3 = 157;
    public static final short IMG_MORE_4 = 158;
    public static final short IMG_MORE_5 = 159;
    public static final short IMG_MOTO_ATT = 160;
    public static final short IMG_NUM = 161;
    public static final short IMG_NV1 = 162;
    public static final short IMG_PIC1 = 163;
    public static final short IMG_PIC2 = 164;
    public static final short IMG_PIC3 = 165;
    public static final short IMG_PIC4 = 166;
    public static final short IMG_RANKBG_0 = 167;
    public static final short IMG_RANKBG_1 = 168;
    public static final short IMG_RANKBG_2 = 169;
    public static final short IMG_RENZHE = 170;
    public static final short IMG_RENZHE_3 = 171;
    public static final short IMG_SHADOW = 172;
    public static final short IMG_SHAN1 = 173;
    public static final short IMG_SHAN2 = 174;
    public static final short IMG_SHINESCREEN = 175;
    public static final short IMG_SHOTEFT = 176;
    public static final short IMG_SOUND = 177;
    public static final short IMG_SOUND_OFF = 178;
    public static final short IMG_SP = 179;
    public static final short IMG_SWORDEFT = 180;
    public static final short IMG_UI_0 = 181;
    public static final short IMG_UI_1 = 182;
    public static final short IMG_UI_10 = 183;
    public static final short IMG_UI_11 = 184;
    public static final short IMG_UI_12 = 185;
    public static final short IMG_UI_13 = 186;
    public static final short IMG_UI_14 = 187;
    public static final short IMG_UI_16 = 188;
    public static final short IMG_UI_17 = 189;
    public static final short IMG_UI_18 = 190;
    public static final short IMG_UI_19 = 191;
    public static final short IMG_UI_2 = 192;
    public static final short IMG_UI_21 = 193;
    public static final short IMG_UI_22 = 194;
    public static final short IMG_UI_23 = 195;
    public static final short IMG_UI_24 = 196;
    public static final short IMG_UI_25 = 197;
    public static final short IMG_UI_26 = 198;
    public static final short IMG_UI_4 = 199;
    public static final short IMG_UI_5 = 200;
    public static final short IMG_UI_6 = 201;
    public static final short IMG_UI_7 = 202;
    public static final short IMG_UI_8 = 203;
    public static final short IMG_UI_9 = 204;
    public static final short IMG_UI_WORD1 = 205;
    public static final short IMG_WORD1 = 206;
    public static final short IMG_WORD2 = 207;
    public static final short IMG_WORD3 = 208;
    public static final short IMG_WORD4 = 209;

    //翻转类型
    public static final byte TRANS_NONE = 0;
    /**
     * drawClipImage builds bitmaps for values 0 to 3. The frame drawers mirror a piece by XOR with
     * TRANS_HORIZONTAL, which swaps 0 with 1 and 2 with 3.
     */
    public static final byte TRANS_HORIZONTAL = 1;
    public static final byte TRANS_VERTICAL = 2;
    public static final byte TRANS_CENTER = 3;
    public static final byte TRANS_RANDOM = 4;

    //锚点类型
    public static final byte LEFT_TOP = 0;
    /**
     * Each anchor value equals 3 × column + row, where column is left, centre, right as 0–2 and
     * row is top, middle, bottom as 0–2. For example RIGHT_BOTTOM is 3·2+2 = 8. The anchor says
     * which point of the box the given x,y names; drawClipImage and GetXY shift it back to the
     * top-left corner.
     */
    public static final byte LEFT_VCENTER = 1;
    public static final byte LEFT_BOTTOM = 2;
    public static final byte HCENTER_TOP = 3;
    public static final byte HCENTER_VCENTER = 4;
    public static final byte HCENTER_BOTTOM = 5;
    public static final byte RIGHT_TOP = 6;
    public static final byte RIGHT_VCENTER = 7;
    public static final byte RIGHT_BOTTOM = 8;

    /**
     * The direction values are distinct powers of two, so several can be OR-ed into one mask and
     * tested bit by bit, for instance with getProperties at bits 0 to 3.
     */
    public static final byte UP = 1;
    public static final byte RIGHT = 2;
    public static final byte DOWN = 4;
    public static final byte LEFT = 8;

    /**
     * The tile codes are distinct: 0 to 3 for the plain kinds, and 4 to 15 for the twelve
     * corner/pass variants, each value used exactly once.
     */
    public static final byte TILE_EMPTY = 0;
    public static final byte TILE_HIT = 1;
    public static final byte TILE_LD_REBOUND = 2;
    public static final byte TILE_SPEEL = 3;

    public static final byte TILE_RT_PASS_LR = 9;
    public static final byte TILE_RT_PASS_T = 8;
    public static final byte TILE_RB_PASS_B = 4;
    public static final byte TILE_RB_PASS_LR = 6;
    public static final byte TILE_RB_PASS_T = 5;
    public static final byte TILE_RT_PASS_B = 7;
    public static final byte TILE_LB_PASS_B = 10;
    public static final byte TILE_LB_PASS_LR = 12;
    public static final byte TILE_LB_PASS_T = 11;
    public static final byte TILE_LT_PASS_B = 13;
    public static final byte TILE_LT_PASS_LR = 15;
    public static final byte TILE_LT_PASS_T = 14;

    public static final int SINGLE_END = 120;

    //图片文件名
    public static final String[] FILESNAME = {"0", "1", "10", "11", "13",
            "16", "17", "18", "19", "2", "20", "21", "22", "23", "24", "25",
            "26", "3", "4", "5", "6", "7", "8", "9", "a10", "a11", "a5", "a6",
            "a7", "a8", "a9", "aier", "arrow", "baoqi", "bg_0", "bg_0_top",
            "bg_1", "bg_1_top", "bg_2", "bg_2_top", "bigboltdog", "bignumber",
            "bloodeft", "boar", "boltdog", "boss", "bossboomeft", "bosshead",
            "bosshp", "bosshpblank", "boss_moto", "cannon", "cattle", "code",
            "code1", "combo", "combo1", "cp", "darkwarrior", "dart", "deck01",
            "deck02", "deck03", "deck04", "deck05", "deck06", "deck07",
            "deck08", "deck09", "deck10", "deck11", "deck12", "deck13",
            "deck14", "deck15", "deck16", "deck17", "deck18", "deck19",
            "deck20", "deck21", "deck22", "deck23", "deck24", "deck25",
            "deck26", "deck27", "deck28", "deck29", "deck30", "deck31",
            "deck32", "deck33", "deck34", "deck_01", "deck_14", "deck_15",
            "deck_18", "deck_35", "deck_36", "deck_37", "deck_38", "deck_tyre",
            "deck_xj", "dfq", "dfq_a", "dfq_af", "dfq_b", "dfq_bf", "dfq_c",
            "dfq_cf", "dfq_d", "dfq_df", "dfq_dm", "dfq_moto", "drive_eff",
            "eft0", "eft_baozha", "eft_boss_bomb", "eft_canbomb", "eft_crater",
            "eft_daji", "eft_fourthHit", "eft_jiaoti", "eft_jingxiang",
            "eft_shandian", "eft_volcano", "face", "fogeft", "fuhuostr",
            "game_bg", "gangke", "gold", "gold1", "hiteff", "hiteft", "key",
            "key1", "keyboard", "key_buttom", "light", "litternumber", "lock",
            "lvlupchar", "lvlupchar1", "lvlupeft", "mainbg", "mawei", "menubg",
            "menubg1", "menubg2", "menubg3", "menustr", "midnunber", "more_0",
            "more_1", "more_2", "more_3", "more_4", "more_5", "moto_att",
            "num", "nv1", "pic1", "pic2", "pic3", "pic4", "rankbg_0",
            "rankbg_1", "rankbg_2", "renzhe", "renzhe_3", "shadow", "shan1",
            "shan2", "shinescreen", "shoteft", "sound", "sound_off", "sp",
            "swordeft", "ui_0", "ui_1", "ui_10", "ui_11", "ui_12", "ui_13",
            "ui_14", "ui_16", "ui_17", "ui_18", "ui_19", "ui_2", "ui_21",
            "ui_22", "ui_23", "ui_24", "ui_25", "ui_26", "ui_4", "ui_5",
            "ui_6", "ui_7", "ui_8", "ui_9", "ui_word1", "word1", "word2",
            "word3", "word4"};

    /**
     * Holds one lazily decoded bitmap per FILESNAME entry, at the same index. getImage fills a
     * slot, and removeImage empties it so that the next getImage reloads from assets.
     */
    public static Bitmap[] imgs = new Bitmap[FILESNAME.length]; //已使用图片使用

    /**
     * Holds recoloured copies produced by jbInit. The second index is type % 10, and its six slots
     * line up with the six colour rows of hscolor.
     */
    public static Bitmap[][] imgbuff = new Bitmap[FILESNAME.length][6]; //未使用图片使用

    /**
     * A separate cache of 34 deck bitmaps filled by getDeckImage. Loading the same deck file
     * through getImage decodes it a second time into imgs, because the two caches share nothing.
     */
    private static Bitmap[] deckImgs = new Bitmap[34]; //引擎缓存图片

    //裁剪、翻转后的图片缓存
    static HashMap<String, Bitmap> hmImage = new HashMap<>();

    /**
     * 获取一张图片
     *
     * @param index 图片文件的下标值
     */
    public static Bitmap getImage(int index) {
        // Loads on first use and keeps the result. If createImage fails, the slot stays null and
        // null is returned, so every later call tries the asset again. index must lie within
        // FILESNAME.
        Bitmap img = imgs[index];
        if (img == null) {
            imgs[index] = createImage("images/" + FILESNAME[index] + ".png");
            img = imgs[index];
        }
        return img;
    }

    /**
     * 取得引擎用的图片
     */
    public static Bitmap getDeckImage(int index) {
        Bitmap img = deckImgs[index];
        if (img == null) {
            String s;
            // Maps the 0-based index to a 1-based, two-digit file number. For example, index 8
            // gives "deck09" and index 9 gives "deck10". Valid indices are 0–33.
            if (index < 9) {
                s = "deck0" + (index + 1);
            } else {
                s = "deck" + (index + 1);
            }
            deckImgs[index] = createImage("images/" + s + ".png");
            img = deckImgs[index];
        }
        return img;
    }

    /**
     * 创建一张空图片
     */
    public static Bitmap createBuff(int w, int h) {
        // RGB_565 stores 16 bits per pixel with no alpha channel, so a buffer made here cannot
        // hold transparency.
        return Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
    }

    /**
     * 创建一张图片
     */
    public static Bitmap createImage(String imgName) {
        Bitmap bitmap = null;
        try {
            // Assets are reached through GCanvas.res. On any failure the name and stack trace are
            // printed and null is returned instead of throwing, so callers must expect null.
            bitmap = BitmapFactory.decodeStream(GCanvas.res.getAssets().open(imgName));
        } catch (Exception e) {
            System.out.println("imgName:" + imgName);
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 删除一张图片
     */
    public static void removeImage(int index) {
        if (imgs[index] != null) {
            imgs[index].isRecycled();
        }
        // Clearing the reference is what makes the next getImage decode the file afresh.
        imgs[index] = null;
    }

    /**
     * 删除所有图片
     */
    public static void removeAllImage() {
        // Empties only imgs. deckImgs, the recoloured imgbuff copies and the hmImage clip cache
        // are left as they are.
        for (int i = 0; i < imgs.length; i++) {
            removeImage(i);
        }
    }

    /**
     * 清屏
     */
    public static void drawCleanScreen(Canvas g, int c, Paint p) {
        // Always fills the fixed 480×320 area from the origin and leaves the paint set to colour c
        // for whatever draws with it next.
        p.setColor(c);
        g.drawRect(0, 0, 480, 320, p);
    }

    /**
     * 去除不需要的图片资源
     * noRemoveImage :不需要去的图片
     */
    public static void removeAllSinleImage(int[] noRemoveImage) {
        // Each cached index is checked against the keep list with a linear search. For example,
        // passing {IMG_BG_0} keeps slot 34 and drops every other slot. An empty list drops
        // everything.
        for (int i = 0; i < imgs.length; i++) {
            boolean isRemove = true;
            for (int j = 0; j < noRemoveImage.length; j++) {
                if (noRemoveImage[j] == i) {
                    isRemove = false;
                    break;
                }
            }
            if (isRemove) {
                removeImage(i);
            }
        }
        imgbuff = null;
        // The recoloured cache is replaced unconditionally, so recoloured copies of kept images
        // are discarded too and will be rebuilt by jbInit.
        imgbuff = new Bitmap[FILESNAME.length][6];
    }

    public static int bToi(int b) {
        // Reads a signed byte as its unsigned value 0–255. For example, -1 becomes 255 and -128
        // becomes 128, while non-negative values pass unchanged. The frame tables are packed in
        // bytes and rely on this.
        int i = b;
        if (b < 0) {
            i += 256;
        }
        return i;
    }

    /**
     * 打开文件
     */
    public static DataInputStream openFile(String fileName) throws IOException {
        InputStream is;
        is = GCanvas.res.getAssets().open(fileName);
        if (is == null) {
            return null;
        } else {
            return new DataInputStream(is);
        }
    }

    /**
     * Reads one named entry from a packed data file. The layout is a short holding 'A', a short
     * count, count names each prefixed by a one-byte length in UTF-8, count ints giving each
     * entry's end offset, and then the entry bytes. It returns null on a bad marker, an unknown
     * name or any read error.
     */
    public static byte[] getDatScript(String filePath, String script) throws IOException {
        int offset, len, index = -1;
        DataInputStream is = openFile(filePath);
        try {
            // The marker short must equal the character code of 'A', 65. Any other value prints a
            // message and returns null before anything else is read.
            if ((char) is.readShort() != 'A') {
                System.out.println("file format error");
                return null;
            }
            len = is.readShort();
            try {
                String[] name = new String[len];
                for (int i = 0; i < name.length; i++) {
                    // read() returns the length as 0–255, so a name can be at most 255 bytes.
                    int nameLen = is.read();
                    byte[] contentBuff = new byte[nameLen];
                    is.read(contentBuff);
                    name[i] = new String(contentBuff, "UTF-8");
                    // The loop does not stop at a match, so if a name appears twice the later
                    // index wins.
                    if (name[i].equals(script)) {
                        index = i;
                    }
                }
                if (index == -1) {
                    return null;
                }
                int[] offsetArray = new int[len];
                for (int i = 0; i < len; i++) {
                    offsetArray[i] = is.readInt();
                }
                // The stored ints are cumulative end positions. For example, with names "a","b"
                // and ends 10,25, asking for "b" gives offset 10 and length 25−10 = 15, while "a"
                // starts at 0 with length 10.
                if (index == 0) {
                    offset = 0;
                } else {
                    offset = offsetArray[index - 1];
                }
                len = offsetArray[index] - offset;
                byte[] dat = new byte[len];
                // skip counts from the current position, which is just past the offset table, so
                // offsets are measured from the start of the data block.
                is.skip(offset);
                is.read(dat, 0, len);
                is.close();
                return dat;
            } catch (Exception e) {
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Six palettes of eight RGB colours each, all in the same order. Entry i of one row is
     * replaced by entry i of another, so all rows must keep eight entries in matching positions.
     */
    private static int[][] hscolor = {
            {4063294, 3735639, 5512561, 6750361,
                    7866568, 11555048, 13142248, 13351401},
            {2136, 5511, 9383, 13004,
                    2708735, 4622079, 9224959, 11987711},
            {6771468, 10324224, 11968768, 13153280,
                    14603008, 15594806, 15530585, 15990187},
            {4525325, 7081229, 10358029, 13050399,
                    15535373, 16717072, 16743785, 16766910},
            {15872, 1988352, 3830045, 3250432,
                    5818376, 8972368, 11069576, 14150073},
            {3750201, 6645093, 9145227, 10855845,
                    12237498, 13158600, 15592941, 16646143}
    };

    /**
     * Rewrites colours inside a PNG's raw bytes in place, before decoding. type picks the source
     * row with type / 10 and the target row with type % 10. Errors such as a short buffer are
     * swallowed, leaving the bytes partly changed.
     */
    private static void imgConvert(byte[] content, int type) {
        try {
            // 0x21 = 33 is the 8-byte PNG signature plus the 25-byte IHDR chunk (4 length, 4 type,
            // 13 data, 4 CRC). So the next chunk's big-endian length starts here, and that chunk
            // is read as the palette.
            int pos = 0x21;
            // Palette chunk length
            int relpos = ((content[pos++] & 0xFF) << 24) | ((content[pos++] & 0xFF) << 16) | ((content[pos++] & 0xFF) << 8) | (content[pos++] & 0xFF);
            relpos = relpos & 0xFFFFFFFF;
            // Steps over the 4-byte chunk type, so pos becomes 41, the first palette byte.
            pos += 4;
            // Recolour the palette entries
            for (int idx = pos; idx < relpos + 41; idx += 3) {
                int col = ((content[idx] & 0xFF) << 16) | ((content[idx + 1] & 0xFF) << 8) | (content[idx + 2] & 0xFF);
                col = col & 0xFFFFFF;
                int nextCol = col;
                for (int i = 0; i < hscolor[0].length; i++) {
                    // With type 23, row 2 colours become the matching row 3 colours. A colour
                    // found in no position of the source row keeps nextCol == col and is left
                    // unchanged. Both digits of type must be 0–5.
                    if (col == hscolor[type / 10][i]) {
                        nextCol = hscolor[type % 10][i];
                    }
                }
                if (nextCol != col) {
                    content[idx] = (byte) ((nextCol >> 16) & 0xFF);
                    content[idx + 1] = (byte) ((nextCol >> 8) & 0xFF);
                    content[idx + 2] = (byte) ((nextCol) & 0xFF);
                }
                if (nextCol != col) {
                    content[idx] = (byte) ((nextCol >> 16) & 0xFF);
                    content[idx + 1] = (byte) ((nextCol << 8 >> 16) & 0xFF);
                    content[idx + 2] = (byte) ((nextCol << 16 >> 16) & 0xFF);
                }
            }
            // Recompute the palette chunk CRC
            int actpos = relpos + 41;
            // A PNG chunk CRC covers the 4 type bytes plus the data, starting at 0x25 (37) and
            // running for length + 4 bytes. It is written big-endian just after the data, so the
            // recoloured palette still carries a matching checksum.
            long crc = calc_crc(content, 0x25, actpos - 0x25);
            content[actpos++] = (byte) ((crc >>> 24) & 0xFF);
            content[actpos++] = (byte) ((crc >>> 16) & 0xFF);
            content[actpos++] = (byte) ((crc >>> 8) & 0xFF);
            content[actpos] = (byte) ((crc) & 0xFF);
        } catch (Exception e) {
        }
    }

    /**
     * Standard table-driven CRC-32. It starts from all ones, folds in one byte per table lookup,
     * inverts at the end and masks to an unsigned 32-bit value held in a long.
     */
    static long calc_crc(byte buf[], int off, int len) {
        int c = -1;
        while (--len >= 0) {
            c = crc_table[(c ^ buf[off++]) & 0xFF] ^ (c >>> 8);
        }
        return ~c & 0xFFFFFFFFL;
    }

    /**
     * Filled once by the static block below when the class loads, before calc_crc can run.
     */
    static int[] crc_table = new int[256];

    static {
        // Each entry is its byte value run through eight shift-and-XOR rounds with the reflected
        // CRC-32 polynomial, giving the 256-entry lookup calc_crc needs.
        for (int n = 0; n < 256; n++) {
            int c = n;
            int k = 8;
            while (--k >= 0) {
                if ((c & 1) != 0) {
                    c = (0xEDB88320) ^ (c >>> 1);
                } else {
                    c = c >>> 1;
                }
            }
            crc_table[n] = c;
        }
    }

    /**
     * 获取图片--缓冲
     */
    public static Bitmap jbInit(final byte imgIndex, final byte type) throws Exception {
        // The cache slot is chosen by type % 10 alone, so types 13 and 23 share one slot.
        // Whichever loads first is returned for both.
        if (imgbuff[imgIndex][type % 10] == null) {
            // Reads from the class-path root with "/images/", not from Android assets as
            // createImage does. The stream is copied one byte at a time into memory so the palette
            // can be edited before decoding.
            InputStream is = "".getClass()
                    .getResourceAsStream("/images/" + FILESNAME[imgIndex] + ".png");
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while (true) {
                int ii = is.read();
                if (ii == -1) {
                    break;
                }
                baos.write((byte) ii);
            }

            byte[] buff = baos.toByteArray();
            // The colours must be changed on the raw bytes, before decodeByteArray; after decoding
            // the palette no longer exists as bytes.
            imgConvert(buff, type);
            imgbuff[imgIndex][type % 10] = BitmapFactory.decodeByteArray(buff, 0, buff.length);
        }
        return imgbuff[imgIndex][type % 10];
    }

    /**
     * Treats y1 and y2 as bottom edges by moving them up by the height first, then tests overlap
     * inclusively. For example, boxes (0,10,10,10) and (10,10,5,5) only touch at x = 10, yet they
     * count as a hit.
     */
    public static boolean hit(int x1, int y1, int w1, int h1, int x2, int y2,
                              int w2, int h2) {
        y1 -= h1;
        y2 -= h2;
        return (x1 <= (x2 + w2) && x2 <= (x1 + w1)
                && y1 <= (y2 + h2) && y2 <= (y1 + h1));
    }

    /**
     * Takes top-left corners and uses strict comparisons, so boxes that only share an edge do not
     * hit. For example, (0,0,10,10) and (10,5,5,5) give false because 10 > 10 fails.
     */
    public static boolean TopLeftHit(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
        return x1 < x2 + w2 && x1 + w1 > x2 && y1 < y2 + h2 && y1 + h1 > y2;
    }

    /**
     * 生成0到n之间的随机数 闭区间
     */
    public static int NextInt(int n) {
        // Returns a value in 0 to n inclusive, because the modulus is n + 1. For example,
        // NextInt(3) gives 0, 1, 2 or 3.
        return Math.abs(rnd.nextInt()) % (n + 1);
    }

    /**
     * Orders the bounds first, so nextShort(5, 2) and nextShort(2, 5) both give 2–5 inclusive.
     * Equal bounds return that value without drawing a random number.
     */
    public static short nextShort(int n, int m) {
        short s;
        if (n == m) {
            s = (short) n;
        } else {
            if (n > m) {
                int temp = n;
                n = m;
                m = temp;
            }
            s = (short) (Math.abs(rnd.nextInt()) % (m - n + 1) + n);
        }
        return s;
    }

    /**
     * Same ordering and inclusive range as nextShort, but returns an int. For example, nextInt(10,
     * 7) yields 7, 8, 9 or 10.
     */
    public static int nextInt(int n, int m) {
        if (n == m)
            return n;
        if (n > m) {
            int temp = n;
            n = m;
            m = temp;
        }
        return Math.abs(rnd.nextInt()) % (m - n + 1) + n;
    }

    /**
     * Integer Newton iteration that stops once the guess no longer shrinks, giving the floor
     * square root. For v = 10 the guesses run 10, 5, 3, then 3 again, so it returns 3. Zero and
     * negative inputs return 0.
     */
    public static long Sqrt(long v) {
        long c;
        if (v > 0L) {
            long r = v;
            // 牛顿迭代，直到不再变小
            do {
                c = r;
                r = (v / r + r) >> 1;
            } while (r < c);
        } else {
            c = 0L;
        }
        return c;
    }

    /**
     * The switch has only a default branch, so anchor never changes placement. Text is always
     * left-aligned, with x as its left edge and y as its baseline.
     */
    public static void drawColorString(Canvas g, Paint paint, String string, int x,
                                       int y, int anchor, int color, int size) {
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.LEFT);
        switch (anchor) {
            default:
                // 此段代码可以自动将一些选项中的 色彩相同的字体变为金色选项
                if (color == 0) {
                    setClip(g, 0, 0, 480, 20);
                    paint.setARGB(255, 255, 180, 21);
                    g.drawText(string, x, y, paint);
                    restoreClip(g);
                    setClip(g, 0, 8, 480, 20);
                    paint.setARGB(0xFF, 217, 128, 0);
                    g.drawText(string, x, y, paint);
                    restoreClip(g);
                    setClip(g, 0, 0, 480, 320);
                    restoreClip(g);
                } else {
                    paint.setColor(color);
                    g.drawText(string, x, y, paint);
                }

                break;
        }
    }

    /**
     * Saves the canvas state before narrowing the clip. Every call needs a matching restoreClip,
     * or later drawing stays clipped and the save stack grows.
     */
    public static void setClip(Canvas canvas, int x, int y, int w, int h) {
        canvas.save();
        canvas.clipRect(x, y, x + w, y + h);
    }

    public static void restoreClip(Canvas g) {
        g.restore();
    }

    /**
     * hmImage is never pruned by drawClipImage, so calling this is the only way its flipped and
     * clipped bitmaps are released.
     */
    public static void freeTranImage() {
        hmImage.clear();
    }

    /**
     * The next free slot in the render arrays. It wraps to 0 at MAX, so slot contents are
     * overwritten in ring order.
     */
    static int curIndex = 0;

    private static void setIndex() {
        // Records the filled slot in the draw list and moves on. Slots are reused, so any field an
        // add method does not write keeps whatever an earlier entry left in that slot.
        drawObj[max_obj++] = curIndex;
        curIndex++;
        if (curIndex == MAX) {
            curIndex = 0;
        }
    }

    /**
     * Capacity of every parallel render array and of drawObj. This class only ever increments
     * max_obj, so whatever consumes drawObj must bring max_obj back below MAX.
     */
    public static final int MAX = 3000;

    /**
     * 渲染对象
     */

    public static int[] drawObj = new int[MAX];//等待渲染的对象ID
    public static short max_obj = 0;//当前有多少个渲染对象等待渲染

    /**
     * For image entries these hold the source rectangle. TYPE_MASK and TYPE_CLIP use clipW and
     * clipH as the area's size, and TYPE_FRAMEC stores its position, frame index and facing here.
     */
    static short[] clipX = new short[MAX];
    static short[] clipY = new short[MAX];
    static short[] clipW = new short[MAX];
    static short[] clipH = new short[MAX];

    /**
     * Position and size of a queued shape, in world coordinates that drawMe shifts by the map
     * offset. For lines, w and h hold the second endpoint; for arcs, rw and rh hold the start and
     * sweep angles.
     */
    static short[] x = new short[MAX];
    static short[] y = new short[MAX];
    static short[] w = new short[MAX];
    static short[] h = new short[MAX];
    static short[] rw = new short[MAX];
    static short[] rh = new short[MAX];
    /**
     * Text size per slot, read by TYPE_STRING drawing. addString and the seven-entry outline
     * overload do not set it, so they reuse the slot's previous value.
     */
    private static int[] frontSize = new int[MAX];

    static short[] drawLevel = new short[MAX];
    static short[] imgIndex = new short[MAX];
    static int[] anchor = new int[MAX];
    static byte[] trans = new byte[MAX];
    static boolean[] isFill = new boolean[MAX];
    static int[] color = new int[MAX];
    static String[] str = new String[MAX];
    static byte[] type = new byte[MAX];
    /**
     * For TYPE_FRAMEC entries these hold the frame table and the clip table by reference. They are
     * not copied, so changes the caller later makes to those tables still show when the slot is
     * drawn.
     */
    static short[][][] x1 = new short[MAX][][];
    static short[][][] y1 = new short[MAX][][];

    /**
     * These slots are written by addQiuGan, addZhiXian and addBaifenbi. drawMe reads none of them.
     */
    static int[] cx = new int[MAX];
    static int[] cy = new int[MAX];
    static int[] type2 = new int[MAX];
    static int[] degree = new int[MAX];
    static int[] len = new int[MAX];
    static int[] scorelen = new int[MAX];
    static int[][] clipnum = new int[MAX][3];

    /**
     * 按锚点和翻转绘制图片的一块区域，翻转结果会被缓存
     */
    public static void drawClipImage(Canvas g, int index, int x, int y, int clipX, int clipY, int clipW, int clipH,
                                     int anchor, int trans, int color) {
        // Draws part of a cached image at once, not through the queue. The clip is clamped to the
        // image, the anchor is turned into a top-left corner, and the flipped crop is memoised in
        // hmImage under a string key.
        Bitmap img = getImage(index);
        int w = img.getWidth();
        int h = img.getHeight();
        // Any non-positive clip size or negative clip origin draws nothing, so callers can pass
        // empty rectangles without checks.
        if (h < 0 || w < 0 || clipW <= 0 || clipH <= 0 || clipX < 0 || clipY < 0) {
            return;
        }
        // Trims a clip that runs past the image. For example, a 100-pixel-wide image with clipX 80
        // and clipW 40 is reduced to clipW 20.
        if (clipX + clipW > w) {
            clipW = w - clipX;
        }
        if (clipY + clipH > h) {
            clipH = h - clipY;
        }
        // isDraw always returns true, so this visibility test never skips a draw.
        if (!isDraw(x, y, clipW, clipH, anchor)) {
            return;
        }
        int drawW = clipW != 0 ? clipW : w;
        int drawH = clipH != 0 ? clipH : h;
        // Moves x,y from the named anchor point to the top-left corner. For example,
        // HCENTER_BOTTOM with a 20×10 crop at (100,50) draws from (90,40).
        switch (anchor) {
            case LEFT_VCENTER:
                y -= drawH / 2;
                break;
            case LEFT_BOTTOM:
                y -= drawH;
                break;
            case HCENTER_TOP:
                x -= drawW / 2;
                break;
            case HCENTER_VCENTER:
                x -= drawW / 2;
                y -= drawH / 2;
                break;
            case HCENTER_BOTTOM:
                x -= drawW / 2;
                y -= drawH;
                break;
            case RIGHT_TOP:
                x -= drawW;
                break;
            case RIGHT_VCENTER:
                x -= drawW;
                y -= drawH / 2;
                break;
            case RIGHT_BOTTOM:
                x -= drawW;
                y -= drawH;
                break;
        }
        // The key covers everything that shapes the cropped bitmap: image index, transform and the
        // four clip values. Position is excluded, so one crop serves every place it is drawn.
        String key = index + "," + trans + "," + clipX + "," + clipY + "," + clipW + "," + clipH;
        Bitmap bm = hmImage.get(key);
        if (bm == null) {
            Matrix matrix = new Matrix();
            switch (trans) {
                case TRANS_NONE:
                    // createBitmap with a transform matrix returns a new bitmap holding the crop
                    // with that transform applied. The boolean asks for filtering.
                    bm = Bitmap.createBitmap(img, clipX, clipY, clipW, clipH, matrix, true);
                    break;
                case TRANS_HORIZONTAL:
                    // Scaling x by -1 mirrors the crop left to right. createBitmap sizes the
                    // result to the transformed bounds, so it still starts at its own origin.
                    matrix.setScale(-1, 1);
                    bm = Bitmap.createBitmap(img, clipX, clipY, clipW, clipH, matrix, true);
                    break;
                case TRANS_VERTICAL:
                    // The nine values are a row-major 3×3 matrix that negates y, so the crop comes
                    // out mirrored top to bottom.
                    matrix.setValues(new float[]{1, 0, 0, 0, -1, 120, 0, 0, 1});
                    bm = Bitmap.createBitmap(img, clipX, clipY, clipW, clipH, matrix, true);
                    break;
                case TRANS_CENTER:
                    // Turns the crop 180 degrees, which mirrors it both ways at once.
                    matrix.setTranslate(w, h);
                    matrix.preRotate(180);
                    bm = Bitmap.createBitmap(img, clipX, clipY, clipW, clipH, matrix, true);
                    break;
            }
        }
        // The entry stays until freeTranImage clears the map, so every distinct crop and flip
        // combination is kept in memory.
        hmImage.put(key, bm);
        g.drawBitmap(bm, x, y, null);
    }

    /**
     * 按锚点和翻转绘制图片的一块区域，翻转结果会被缓存
     */
    public static void drawClipImage(Canvas g, Bitmap img, int x, int y, int clipX, int clipY, int clipW, int clipH,
                                     int anchor, int trans, int color) {
        // Same clamp, anchor and cache steps as the index version, for a bitmap the caller already
        // holds. The key starts from the bitmap's default toString, so two different bitmaps never
        // share a cache entry even when their clips match.
        int w = img.getWidth();
        int h = img.getHeight();
        if (clipW <= 0 || clipH <= 0 || clipX < 0 || clipY < 0) {
            return;
        }
        if (clipX + clipW > w) {
            clipW = w - clipX;
        }
        if (clipY + clipH > h) {
            clipH = h - clipY;
        }
        if (!isDraw(x, y, clipW, clipH, anchor)) {
            return;
        }
        int drawW = clipW != 0 ? clipW : w;
        int drawH = clipH != 0 ? clipH : h;
        switch (anchor) {
            case LEFT_VCENTER:
                y -= drawH / 2;
                break;
            case LEFT_BOTTOM:
                y -= drawH;
                break;
            case HCENTER_TOP:
                x -= drawW / 2;
                break;
            case HCENTER_VCENTER:
                x -= drawW / 2;
                y -= drawH / 2;
                break;
            case HCENTER_BOTTOM:
                x -= drawW / 2;
                y -= drawH;
                break;
            case RIGHT_TOP:
                x -= drawW;
                break;
            case RIGHT_VCENTER:
                x -= drawW;
                y -= drawH / 2;
                break;
            case RIGHT_BOTTOM:
                x -= drawW;
                y -= drawH;
                break;
        }
        String key = img + "," + trans + "," + clipX + "," + clipY + "," + clipW + "," + clipH;
        Bitmap bm = hmImage.get(key);
        if (bm == null) {
            Matrix matrix = new Matrix();
            switch (trans) {
                case TRANS_NONE:
                    bm = Bitmap.createBitmap(img, clipX, clipY, clipW, clipH, matrix, true);
                    break;
                case TRANS_HORIZONTAL:
                    matrix.setScale(-1, 1);
                    bm = Bitmap.createBitmap(img, clipX, clipY, clipW, clipH, matrix, true);
                    break;
                case TRANS_VERTICAL:
                    matrix.setValues(new float[]{1, 0, 0, 0, -1, 120, 0, 0, 1});
                    bm = Bitmap.createBitmap(img, clipX, clipY, clipW, clipH, matrix, true);
                    break;
                case TRANS_CENTER:
                    matrix.setTranslate(w, h);
                    matrix.preRotate(180);
                    bm = Bitmap.createBitmap(img, clipX, clipY, clipW, clipH, matrix, true);
                    break;
            }
        }
        hmImage.put(key, bm);
        g.drawBitmap(bm, x, y, null);
    }

    /**
     * 绑定
     */
    public static void DrawFrame_B_JAVA(int imgIndex, byte[][] frameData, byte[][] imgData, int x, int y, int index,
                                        int isLeft, int drawLevel) {

        // Packs a frame into queue entries. Each piece takes 5 bytes: clip index, x offset,
        // mirrored x offset, y offset and transform. All values are read unsigned through bToi, so
        // an offset byte of -56 counts as 200.
        int[] xx = new int[2];

        if (frameData == null || index < 0) {
            System.out.println("frameData = " + frameData
                    + ", index = " + index);
            return;
        }

        // The last two bytes of each frame row are not part of any piece, so the loop stops 2
        // short of the end.
        for (int i = 0; i < frameData[index].length - 2; i += 5) {

            // When isLeft is 1 the piece uses its mirrored x from column 3 in place of column 1,
            // so the frame turns around without moving its pieces off their anchor.
            xx[0] = bToi(frameData[index][(isLeft == 1 ? 3 : 1)
                    + i])
                    + x;
            xx[1] = bToi(frameData[index][i + 2])
                    + y;

            int clipX = bToi(imgData[bToi(frameData[index][i])][0]);
            int clipY = bToi(imgData[bToi(frameData[index][i])][1]);
            int w1 = bToi(imgData[bToi(frameData[index][i])][2]);
            int h1 = bToi(imgData[bToi(frameData[index][i])][3]);

            // XOR with 1 flips the piece's own horizontal mirror. For example, transform 0 becomes
            // 1 and 3 becomes 2, so a piece already mirrored is drawn unmirrored when the frame
            // faces left.
            byte b = (isLeft == 1 ? (byte) (frameData[index][i + 4] ^ Tools.TRANS_HORIZONTAL)
                    : frameData[index][i + 4]);

            // With LEFT_TOP, GetXY returns an unchanged copy, so the offsets already give each
            // piece's top-left corner.
            xx = GetXY(xx, (short) w1, (short) h1, Tools.LEFT_TOP);
            addObject(imgIndex, xx[0], xx[1], clipX, clipY, w1, h1,
                    Tools.LEFT_TOP, b, drawLevel);
        }
    }

    /**
     * Same 5-byte piece layout as DrawFrame_B_JAVA, but the bytes are read signed and every byte
     * of the row belongs to a piece. That allows negative offsets, and clip indices and sizes must
     * be 0–127.
     */
    public static void DrawFrame_B(int imgIndex, byte[][] frameData, byte[][] imgData, int x, int y, int index,
                                   int isLeft, int drawLevel) {

        int[] xx = new int[2];
        if (frameData == null || index < 0) {
            return;
        }
        for (int i = 0; i < frameData[index].length; i += 5) {

            xx[0] = frameData[index][(isLeft == 1 ? 3 : 1)
                    + i]
                    + x;
            xx[1] = frameData[index][i + 2] + y;

            int clipX = imgData[frameData[index][i]][0];
            int clipY = imgData[frameData[index][i]][1];
            int w1 = imgData[frameData[index][i]][2];
            int h1 = imgData[frameData[index][i]][3];

            byte b = (isLeft == 1 ? (byte) (frameData[index][i + 4] ^ Tools.TRANS_HORIZONTAL)
                    : frameData[index][i + 4]);

            xx = GetXY(xx, (short) w1, (short) h1, Tools.LEFT_TOP);

            addObject(imgIndex, xx[0], xx[1], clipX, clipY, w1, h1,
                    Tools.LEFT_TOP, b, drawLevel);
        }

    }

    /**
     * A绑定
     */

    public static void DrawFrame_A_JAVA(short imgIndex, byte[][] frameData, byte[][] imgData, int x, int y, byte index,
                                        byte isLeft, short drawLevel) {

        // Like the B variant, but it checks index against the frame count. It also lifts every
        // piece by the frame's last byte, and it keeps clip sizes signed while reading clip
        // origins unsigned.
        int[] xx = new int[2];

        if (frameData == null || index < 0) {
            return;
        }
        if (index >= frameData.length) {
            System.out.println("Tools[DrawFrame_A] : 下标越界 index = " + index);
            return;
        }
        // len marks where the two trailing bytes begin. frameData[index][len + 1] is the final
        // byte, which is subtracted from every piece's y as a vertical offset for the whole frame.
        int len = frameData[index].length - 2;

        for (int i = 0; i < len; i += 5) {
            xx[0] = frameData[index][(isLeft == 1 ? 3 : 1)
                    + i]
                    + x;
            xx[1] = frameData[index][i + 2] + y
                    - frameData[index][len + 1];

            int clipX = bToi(imgData[frameData[index][i]][0]);
            int clipY = bToi(imgData[frameData[index][i]][1]);
            short w1 = imgData[frameData[index][i]][2];
            short h1 = imgData[frameData[index][i]][3];

            byte b = (isLeft == 1 ? (byte) (frameData[index][i + 4] ^ Tools.TRANS_HORIZONTAL)
                    : frameData[index][i + 4]);
            addObject(imgIndex, xx[0], xx[1], clipX, clipY, w1, h1,
                    Tools.LEFT_TOP, b, drawLevel);
        }
    }

    /*
     * C绑定，直接绘制
     */
    public static void DrawFrame_C_JAVA(Canvas g, short imgIndex, short[][] frameData, short[][] imgData, short x, short y, int index,
                                        int isLeft, int drawLevel) {

        // Works on short tables and draws straight to the canvas instead of queuing. It is what
        // drawMe calls for TYPE_FRAMEC slots, so the frame is unpacked at render time in the
        // slot's turn.
        int[] xx = new int[2];

        if (frameData == null || index < 0 || index >= frameData.length) {
            return;
        }
        int len = frameData[index].length - 2;
        for (int i = 0; i < len; i += 5) {

            xx[0] = frameData[index][(isLeft == 1 ? 3 : 1)
                    + i]
                    + x;
            xx[1] = frameData[index][i + 2] + y
                    - frameData[index][len + 1];

            short clipX = imgData[frameData[index][i]][0];
            short clipY = imgData[frameData[index][i]][1];
            short w1 = imgData[frameData[index][i]][2];
            short h1 = imgData[frameData[index][i]][3];

            byte b = (isLeft == 1 ? (byte) (frameData[index][i + 4] ^ Tools.TRANS_HORIZONTAL)
                    : (byte) frameData[index][i + 4]);

            xx = GetXY(xx, w1, h1, Tools.LEFT_TOP);

            // Drawn directly, so the map offsets are subtracted here, the same as drawMe does for
            // queued entries.
            drawClipImage(g, imgIndex, xx[0] - Map.setOffX, xx[1] - Map.setOffY, clipX, clipY, w1, h1,
                    Tools.LEFT_TOP, b, -1);
        }
    }

    /*** 渲染画面,引用fram数据 */
    public static void AddObject_FRAME_C(short imgId, short[][] frame, short[][] clip, short x, short y, int indexIn,
                                         int isLeft, int drawLevel_s) {
        // A negative frame index queues nothing. Otherwise the frame's arguments are parked in the
        // image-clip arrays: the position in clipX/clipY, the index in clipW and the facing in
        // clipH. drawMe passes them back to DrawFrame_C_JAVA in that order.
        if (indexIn < 0) return;
        imgIndex[curIndex] = imgId;
        x1[curIndex] = frame;
        y1[curIndex] = clip;
        clipX[curIndex] = x;
        clipY[curIndex] = y;
        clipW[curIndex] = (short) indexIn;
        clipH[curIndex] = (short) isLeft;
        anchor[curIndex] = Tools.LEFT_TOP;
        trans[curIndex] = Tools.TRANS_NONE;
        isFill[curIndex] = true;
        drawLevel[curIndex] = (short) drawLevel_s;
        type[curIndex] = TYPE_FRAMEC;
        setIndex();

    }

    /**
     * Short-table frame queuing that uses every entry of the row. It applies LEFT_BOTTOM, so each
     * piece's y offset names its bottom edge and the piece is raised by its own height.
     */
    public static void DrawFrame_C(short imgIndex, short[][] frameData, short[][] imgData, short x, short y, int index,
                                   int isLeft, int drawLevel) {
        int[] xx = new int[2];
        if (frameData == null || index < 0 || index >= frameData.length) {
            return;
        }
        for (int i = 0; i < frameData[index].length; i += 5) {
            xx[0] = frameData[index][(isLeft == 1 ? 3 : 1)
                    + i]
                    + x;
            xx[1] = frameData[index][i + 2] + y;

            short clipX = imgData[frameData[index][i]][0];
            short clipY = imgData[frameData[index][i]][1];
            short w1 = imgData[frameData[index][i]][2];
            short h1 = imgData[frameData[index][i]][3];

            byte b = (isLeft == 1 ? (byte) (frameData[index][i + 4] ^ Tools.TRANS_HORIZONTAL)
                    : (byte) frameData[index][i + 4]);

            xx = GetXY(xx, w1, h1, Tools.LEFT_BOTTOM);

            addObject(imgIndex, xx[0], xx[1], clipX, clipY, w1, h1,
                    Tools.LEFT_TOP, b, drawLevel);
        }
    }

    /**
     * Short-table variant that skips the trailing two entries like DrawFrame_B_JAVA, but does not
     * apply the last-value vertical offset.
     */
    public static void DrawFrame_D_JAVA(short imgIndex, short[][] frameData, short[][] imgData, short x, short y, short index,
                                        short isLeft, int drawLevel) {

        int[] xx = new int[2];
        if (frameData == null || index < 0) {
            System.out.println("is null = " + (frameData == null)
                    + ", index = " + index);
            return;
        }
        for (int i = 0; i < frameData[index].length - 2; i += 5) {
            xx[0] = frameData[index][(isLeft == 1 ? 3 : 1)
                    + i]
                    + x;
            xx[1] = frameData[index][i + 2] + y;

            short clipX = imgData[frameData[index][i]][0];
            short clipY = imgData[frameData[index][i]][1];
            short w1 = imgData[frameData[index][i]][2];
            short h1 = imgData[frameData[index][i]][3];

            byte b = (isLeft == 1 ? (byte) (frameData[index][i + 4] ^ Tools.TRANS_HORIZONTAL)
                    : (byte) frameData[index][i + 4]);
            xx = GetXY(xx, w1, h1, Tools.LEFT_TOP);
            addObject(imgIndex, xx[0], xx[1], clipX, clipY, w1, h1,
                    Tools.LEFT_TOP, b, drawLevel);
        }
    }

    /**
     * Short-table variant in which every entry of the row belongs to a piece, each placed by its
     * top-left corner.
     */
    public static void DrawFrame_D(short imgIndex, short[][] frameData, short[][] imgData, short x, short y, short index,
                                   short isLeft, int drawLevel) {

        int[] xx = new int[2];
        if (frameData == null || index < 0) {
            return;
        }
        for (int i = 0; i < frameData[index].length; i += 5) {

            xx[0] = frameData[index][(isLeft == 1 ? 3 : 1)
                    + i]
                    + x;
            xx[1] = frameData[index][i + 2] + y;
            short clipX = imgData[frameData[index][i]][0];
            short clipY = imgData[frameData[index][i]][1];
            short w1 = imgData[frameData[index][i]][2];
            short h1 = imgData[frameData[index][i]][3];

            byte b = (isLeft == 1 ? (byte) (frameData[index][i + 4] ^ Tools.TRANS_HORIZONTAL)
                    : (byte) frameData[index][i + 4]);
            xx = GetXY(xx, w1, h1, Tools.LEFT_TOP);
            addObject(imgIndex, xx[0], xx[1], clipX, clipY, w1, h1,
                    Tools.LEFT_TOP, b, drawLevel);
        }
    }

    /**
     * Returns a new two-element array with the point moved from the anchor to the top-left,
     * leaving data untouched. For example, RIGHT_VCENTER with w 20, h 10 turns (50,50) into
     * (30,45). LEFT_TOP and unknown anchors return an unchanged copy.
     */
    public static int[] GetXY(int[] data, short w, short h, int anchor) {
        int[] x_x = new int[]{data[0], data[1]};
        switch (anchor) {
            case Tools.LEFT_VCENTER:
                x_x[1] -= h / 2;
                break;

            case Tools.LEFT_BOTTOM:
                x_x[1] -= h;
                break;
            case Tools.HCENTER_TOP:
                x_x[0] -= w / 2;
                break;
            case Tools.HCENTER_VCENTER:
                x_x[0] -= w / 2;
                x_x[1] -= h / 2;
                break;
            case Tools.HCENTER_BOTTOM:
                x_x[0] -= w / 2;
                x_x[1] -= h;
                break;
            case Tools.RIGHT_TOP:
                x_x[0] -= w;
                break;
            case Tools.RIGHT_VCENTER:
                x_x[0] -= w;
                x_x[1] -= h / 2;
                break;
            case Tools.RIGHT_BOTTOM:
                x_x[1] -= h;
                x_x[0] -= w;
                break;
        }
        return x_x;
    }

    /**
     * Tests one bit of val, counting from bit 0. For val 5 (binary 101), bit 2 gives true and bit
     * 1 gives false.
     */
    public static boolean getProperties(short val, byte bit) {
        boolean lag = false;
        int s = val >> bit & 1;

        if (s == 1) {
            lag = true;
        }
        return lag;
    }

    /**
     * 绘制一个渲染对象
     */
    public static void drawMe(Canvas g, int index, Paint p) {
        // World-to-screen conversion. The current map offsets are subtracted, so queued
        // coordinates stay in world space until render time.
        int endx = x[index] - Map.setOffX;
        int endy = y[index] - Map.setOffY;
        switch (type[index]) {
            // Unless the anchor is LEFT_VCENTER, the stored y is the bottom edge and the box is
            // drawn h above it. rw and rh are the corner radii.
            case TYPE_ROUND_RECT:// 绘制圆角矩形
                int y = Tools.y[index];
                if (anchor[index] != Tools.LEFT_VCENTER) {
                    y = Tools.y[index] - h[index];
                }
                p.setColor(color[index]);
                if (isFill[index]) {
                    p.setStyle(Paint.Style.FILL);
                    g.drawRoundRect(new RectF(x[index] - Map.setOffX, y
                                    - Map.setOffY, x[index] - Map.setOffX
                                    + w[index], y - Map.setOffY
                                    + h[index]), rw[index], rh[index],
                            p);
                } else {
                    p.setStyle(Paint.Style.STROKE);
                    g.drawRoundRect(new RectF(x[index] - Map.setOffX, y
                            - Map.setOffY, x[index] - Map.setOffX
                            + w[index], y - Map.setOffY
                            + h[index]), rw[index], rh[index],
                            p);
                }
                break;
            case TYPE_RECT:// 绘制矩形
                int y_rect = Tools.y[index];
                // Only LEFT_TOP keeps y as the top edge; any other anchor treats y as the bottom.
                // Fill or outline follows the slot's isFill.
                if (anchor[index] != Tools.LEFT_TOP) {
                    y_rect = Tools.y[index] - h[index];
                }
                p.setColor(color[index]);
                if (isFill[index]) {
                    p.setStyle(Paint.Style.FILL);
                    g.drawRect(x[index] - Map.setOffX, y_rect
                            - Map.setOffY, x[index] - Map.setOffX
                            + w[index], y_rect - Map.setOffY
                            + h[index], p);
                } else {
                    p.setStyle(Paint.Style.STROKE);
                    g.drawRect(x[index] - Map.setOffX, y_rect
                            - Map.setOffY, x[index] - Map.setOffX
                            + w[index], y_rect - Map.setOffY
                            + h[index], p);
                }
                break;
            // rw is the start angle and rh the sweep, both in degrees. The centre is passed as
            // true, so a wedge is drawn. The box's y follows the same bottom-edge rule as the
            // rounded rectangle.
            case TYPE_ARC:// 绘制圆弧或扇形
                int y_arc = Tools.y[index];
                if (anchor[index] != Tools.LEFT_VCENTER) {
                    y_arc = Tools.y[index] - h[index];
                }
                p.setColor(color[index]);
                if (isFill[index]) {
                    g
                            .drawArc(new RectF(x[index] - Map.setOffX, y_arc
                                            - Map.setOffY, x[index] - Map.setOffX
                                            + w[index], y_arc - Map.setOffY
                                            + h[index]), rw[index],
                                    rh[index], true, p);
                } else {
                    g
                            .drawArc(new RectF(x[index] - Map.setOffX, y_arc
                                            - Map.setOffY, x[index] - Map.setOffX
                                            + w[index], y_arc - Map.setOffY
                                            + h[index]), rw[index],
                                    rh[index], true, p);
                }
                break;
            // For lines, w and h hold the second endpoint in world coordinates, so both ends are
            // shifted by the map offset.
            case TYPE_LINE:// 绘制直线
                p.setColor(color[index]);
                g.drawLine(x[index] - Map.setOffX, Tools.y[index] - Map.setOffY,
                        w[index] - Map.setOffX, h[index] - Map.setOffY,
                        p);
                break;
            case TYPE_STRING:
                // 绘制字符
                Tools.drawColorString(g, p, ("" + str[index]), x[index]
                                - Map.setOffX, Tools.y[index] - Map.setOffY,
                        anchor[index], color[index], frontSize[index]);
                // The slot's text is cleared once drawn, so each queued string renders once unless
                // it is queued again.
                str[index] = null;
                break;
            // A negative stored image index is mapped back with -1 - i, so -1 gives 0 and -5 gives
            // 4. The queued value carries a sign, but the same image is drawn.
            case TYPE_IMG:
                // 绘制图片
                drawClipImage(g, imgIndex[index] < 0 ? -1 - imgIndex[index] : imgIndex[index], x[index] - Map.setOffX,
                        Tools.y[index] - Map.setOffY, clipX[index], clipY[index],
                        clipW[index], clipH[index], anchor[index],
                        trans[index], color[index]);
                break;
            // The outline uses fixed canvas points and ignores the slot's position and size. It
            // also leaves the paint with a 3-pixel stroke width.
            case TYPE_TRIANGLE:
                p.setColor(color[index]);
                p.setStyle(Paint.Style.STROKE);
                p.setStrokeWidth(3);
                Path path = new Path();
                path.moveTo(10, 330);
                path.lineTo(70, 330);
                path.lineTo(40, 270);
                path.close();
                g.drawPath(path, p);
                break;
            case TYPE_POINT:
                p.setColor(color[index]);
                g.drawPoint(x[index] - Map.setOffX, Tools.y[index] - Map.setOffY,
                        p);
                break;
            // Always drawn as an outline of radius 9 around x,y, whatever isFill holds.
            case TYPE_CIRCLE:
                p.setColor(color[index]);
                p.setStyle(Paint.Style.STROKE);
                g
                        .drawCircle(x[index] - Map.setOffX, Tools.y[index]
                                        - Map.setOffY, 9,
                                p);
                break;
            // Replays the frame arguments parked by AddObject_FRAME_C and draws every piece
            // immediately at this slot's turn.
            case TYPE_FRAMEC:
                DrawFrame_C_JAVA(g, imgIndex[index], x1[index], y1[index],
                        clipX[index], clipY[index], clipW[index],
                        clipH[index], drawLevel[index]);
                break;
            // The fill colour is taken from the imgIndex slot, not from color. endx/endy and the
            // clip size give the rectangle.
            case TYPE_MASK:
                p.setColor(imgIndex[index]);
                p.setStyle(Paint.Style.FILL);
                Rect rect = new Rect(endx, endy, endx
                        + clipW[index], endy
                        + clipH[index]);
                g.drawRect(rect, p);
                break;
            // Saves the canvas and narrows its clip for everything drawn after this slot. drawMe
            // has no matching restore, so the saved state stays on the canvas until something else
            // calls restore.
            case TYPE_CLIP:
                g.save();
                g.clipRect(new Rect(endx, endy, endx
                        + clipW[index], endy
                        + clipH[index]));
                break;
        }
    }


    /**
     * 增加渲染对象到数组中 String
     */
    public static void addObject(byte type, int size, String str, int x,
                                 int y, int anchor, int color, int drawLevel) {

        // Queues one string with its own text size. No visibility test is made.
        Tools.str[curIndex] = str;
        Tools.type[curIndex] = type;
        Tools.x[curIndex] = (short) x;
        Tools.y[curIndex] = (short) y;
        Tools.anchor[curIndex] = anchor;
        Tools.color[curIndex] = color;
        Tools.drawLevel[curIndex] = (short) drawLevel;
        frontSize[curIndex] = size;
        setIndex();

    }

    /**
     * 增加渲染对象到数组中 带描边的String，描边在四周，rgbRound为中间文字颜色
     */
    public static void addObject(byte type, String str, int x, int y, int anchor, int rgb, int rgbRound,
                                 int drawLevel) {
        // Queues seven entries: six copies in rgb, offset by one pixel around the point, at levels
        // drawLevel to drawLevel+5, and then the text itself in rgbRound at drawLevel+6, the
        // highest level of the seven. No text size is written.
        Tools.str[curIndex] = str;
        Tools.type[curIndex] = type;
        Tools.x[curIndex] = (short) (x + 1);
        Tools.y[curIndex] = (short) y;
        Tools.anchor[curIndex] = anchor;
        color[curIndex] = rgb;
        Tools.drawLevel[curIndex] = (short) drawLevel;
        setIndex();
        Tools.str[curIndex] = str;
        Tools.type[curIndex] = type;
        Tools.x[curIndex] = (short) (x - 1);
        Tools.y[curIndex] = (short) y;
        Tools.anchor[curIndex] = anchor;
        color[curIndex] = rgb;
        Tools.drawLevel[curIndex] = (short) (drawLevel + 1);
        setIndex();
        Tools.str[curIndex] = str;
        Tools.type[curIndex] = type;
        Tools.x[curIndex] = (short) (x + 1);
        Tools.y[curIndex] = (short) (y + 1);
        Tools.anchor[curIndex] = anchor;
        color[curIndex] = rgb;
        Tools.drawLevel[curIndex] = (short) (drawLevel + 2);
        setIndex();
        Tools.str[curIndex] = str;
        Tools.type[curIndex] = type;
        Tools.x[curIndex] = (short) (x - 1);
        Tools.y[curIndex] = (short) (y - 1);
        Tools.anchor[curIndex] = anchor;
        color[curIndex] = rgb;
        Tools.drawLevel[curIndex] = (short) (drawLevel + 3);
        setIndex();
        Tools.str[curIndex] = str;
        Tools.type[curIndex] = type;
        Tools.x[curIndex] = (short) (x + 1);
        Tools.y[curIndex] = (short) (y - 1);
        Tools.anchor[curIndex] = anchor;
        color[curIndex] = rgb;
        Tools.drawLevel[curIndex] = (short) (drawLevel + 4);
        setIndex();
        Tools.str[curIndex] = str;
        Tools.type[curIndex] = type;
        Tools.x[curIndex] = (short) (x - 1);
        Tools.y[curIndex] = (short) (y + 1);
        Tools.anchor[curIndex] = anchor;
        color[curIndex] = rgb;
        Tools.drawLevel[curIndex] = (short) (drawLevel + 5);
        setIndex();
        Tools.str[curIndex] = str;
        Tools.type[curIndex] = type;
        Tools.x[curIndex] = (short) x;
        Tools.y[curIndex] = (short) y;
        Tools.anchor[curIndex] = anchor;
        color[curIndex] = rgbRound;
        Tools.drawLevel[curIndex] = (short) (drawLevel + 6);
        setIndex();
    }

    /**
     * 增加带描边的字符串，字号25，所有层相同
     */
    public static void addColorString(byte type, String str, int x, int y, int anchor, int rgb, int rgbRound,
                                      int drawLevel) {
        // A lighter outline: four rgb copies shifted one pixel left, right, down and up, then the
        // text in rgbRound. All five use one draw level and size 25, and they are queued shadows
        // first, centre last.
        Tools.str[curIndex] = str;
        Tools.type[curIndex] = type;
        Tools.x[curIndex] = (short) (x + 1);
        Tools.y[curIndex] = (short) y;
        Tools.anchor[curIndex] = anchor;
        color[curIndex] = rgb;
        Tools.drawLevel[curIndex] = (short) drawLevel;
        frontSize[curIndex] = 25;
        setIndex();
        Tools.str[curIndex] = str;
        Tools.type[curIndex] = type;
        Tools.x[curIndex] = (short) (x - 1);
        Tools.y[curIndex] = (short) y;
        Tools.anchor[curIndex] = anchor;
        color[curIndex] = rgb;
        Tools.drawLevel[curIndex] = (short) drawLevel;
        frontSize[curIndex] = 25;
        setIndex();
        Tools.str[curIndex] = str;
        Tools.type[curIndex] = type;
        Tools.x[curIndex] = (short) x;
        Tools.y[curIndex] = (short) (y + 1);
        Tools.anchor[curIndex] = anchor;
        color[curIndex] = rgb;
        Tools.drawLevel[curIndex] = (short) drawLevel;
        frontSize[curIndex] = 25;
        setIndex();
        Tools.str[curIndex] = str;
        Tools.type[curIndex] = type;
        Tools.x[curIndex] = (short) x;
        Tools.y[curIndex] = (short) (y - 1);
        Tools.anchor[curIndex] = anchor;
        color[curIndex] = rgb;
        Tools.drawLevel[curIndex] = (short) drawLevel;
        frontSize[curIndex] = 25;
        setIndex();
        Tools.str[curIndex] = str;
        Tools.type[curIndex] = type;
        Tools.x[curIndex] = (short) x;
        Tools.y[curIndex] = (short) y;
        Tools.anchor[curIndex] = anchor;
        color[curIndex] = rgbRound;
        Tools.drawLevel[curIndex] = (short) drawLevel;
        frontSize[curIndex] = 25;
        setIndex();
    }

    /**
     * 增加字符串，字号沿用该位置原有的值
     */
    public static void addString(byte type, String str, int x, int y, int anchor, int color, int drawLevel) {
        // Queues a single string and writes no text size, so it draws at whatever size the slot
        // last held.
        Tools.str[curIndex] = str;
        Tools.type[curIndex] = type;
        Tools.x[curIndex] = (short) x;
        Tools.y[curIndex] = (short) y;
        Tools.anchor[curIndex] = anchor;
        Tools.color[curIndex] = color;
        Tools.drawLevel[curIndex] = (short) drawLevel;
        setIndex();
    }

    /**
     * 增加渲染对象到数组中 矢量图
     */
    public static void addObject(byte type, int x, int y, int w, int h, int rw, int rh, boolean isFill,
                                 int anchor, int color, int drawLevel) {

        // Shape entry with two extra values: corner radii for rounded rectangles, or start and
        // sweep angles for arcs.
        if (isDraw(x, y, w, h, anchor)) {
            Tools.type[curIndex] = type;
            Tools.x[curIndex] = (short) x;
            Tools.y[curIndex] = (short) y;
            Tools.w[curIndex] = (short) w;
            Tools.h[curIndex] = (short) h;
            Tools.rw[curIndex] = (short) rw;
            Tools.rh[curIndex] = (short) rh;
            Tools.isFill[curIndex] = isFill;
            Tools.anchor[curIndex] = anchor;
            Tools.color[curIndex] = color;
            Tools.drawLevel[curIndex] = (short) drawLevel;
            setIndex();
        }
    }

    /**
     * 增加渲染对象到数组中 矢量图TYPE_LINE 是w和h 为x，y
     */
    public static void addObject(byte type, int x, int y, int w, int h, int rw, int rh, int color,
                                 int drawLevel) {

        // No visibility test and no anchor are written. For TYPE_LINE, w and h are the end point,
        // and the slot's anchor and isFill keep their earlier values.
        Tools.type[curIndex] = type;
        Tools.x[curIndex] = (short) x;
        Tools.y[curIndex] = (short) y;
        Tools.w[curIndex] = (short) w;
        Tools.h[curIndex] = (short) h;
        Tools.rw[curIndex] = (short) rw;
        Tools.rh[curIndex] = (short) rh;
        Tools.color[curIndex] = color;
        Tools.drawLevel[curIndex] = (short) drawLevel;
        setIndex();
    }

    /**
     * 增加渲染对象到数组中 矢量图
     */
    public static void addObject(byte type, int x, int y, int w, int h,
                                 int anchor, int color, int drawLevel) {
        // Shape entry without fill or radii, so those fields keep what the slot held before.
        if (isDraw(x, y, w, h, anchor)) {
            Tools.type[curIndex] = type;
            Tools.x[curIndex] = (short) x;
            Tools.y[curIndex] = (short) y;
            Tools.w[curIndex] = (short) w;
            Tools.h[curIndex] = (short) h;
            Tools.anchor[curIndex] = anchor;
            Tools.color[curIndex] = color;
            Tools.drawLevel[curIndex] = (short) drawLevel;
            setIndex();
        }
    }

    /**
     * 增加渲染对象到数组中 矢量图Isfill
     */
    public static void addObject(byte type, int x, int y, int w, int h,
                                 boolean isFill, int anchor, int color, int drawLevel) {

        // Shape entry with fill but no radii. This is the form addMask and addPane use for filled
        // rectangles.
        if (isDraw(x, y, w, h, anchor)) {
            Tools.type[curIndex] = type;
            Tools.x[curIndex] = (short) x;
            Tools.y[curIndex] = (short) y;
            Tools.w[curIndex] = (short) w;
            Tools.h[curIndex] = (short) h;
            Tools.anchor[curIndex] = anchor;
            Tools.color[curIndex] = color;
            Tools.isFill[curIndex] = isFill;
            Tools.drawLevel[curIndex] = (short) drawLevel;
            setIndex();
        }

    }

    /**
     * 增加矩形
     */
    public static void addRect(byte type, int x, int y, int w, int h, boolean isFill, int anchor, int color,
                               int drawLevel) {
        // Queues a rectangle-style entry. The type is still taken from the caller, so any shape
        // type can be passed.
        if (isDraw(x, y, w, h, anchor)) {
            Tools.type[curIndex] = type;
            Tools.x[curIndex] = (short) x;
            Tools.y[curIndex] = (short) y;
            Tools.w[curIndex] = (short) w;
            Tools.h[curIndex] = (short) h;
            Tools.anchor[curIndex] = anchor;
            Tools.color[curIndex] = color;
            Tools.isFill[curIndex] = isFill;
            Tools.drawLevel[curIndex] = (short) drawLevel;
            setIndex();
        }
    }

    /**
     * 增加圆圈
     */
    public static void addCircle(int x, int y, boolean isFill, int color,
                                 int drawLevel) {
        // Stores only the centre. drawMe always uses radius 9 and outline style for circles.
        Tools.type[curIndex] = TYPE_CIRCLE;
        Tools.x[curIndex] = (short) x;
        Tools.y[curIndex] = (short) y;
        Tools.color[curIndex] = color;
        Tools.isFill[curIndex] = isFill;
        Tools.drawLevel[curIndex] = (short) drawLevel;
        setIndex();
    }

    /**
     * 增加渲染对象到数组中 图片
     */
    public static void addObject(int imgIndex, int x, int y, int anchor,
                                 byte trans, int drawLevel) {

        // Queues a whole image. The clip is set from the image size after mapping a negative index
        // with -1 - i, but the raw signed index is stored, and drawMe maps it again. getImage
        // loads the image now if it isn't cached yet.
        int scr = imgIndex < 0 ? (-1 - imgIndex) : imgIndex;
        if (isDraw(x, y, getImage(scr).getWidth(), getImage(
                scr).getHeight(), anchor)) {
            Tools.imgIndex[curIndex] = (short) imgIndex;
            Tools.x[curIndex] = (short) x;
            Tools.y[curIndex] = (short) y;
            clipX[curIndex] = 0;
            clipY[curIndex] = 0;
            clipW[curIndex] = (short) getImage(
                    scr).getWidth();
            clipH[curIndex] = (short) getImage(
                    scr).getHeight();
            Tools.anchor[curIndex] = anchor;
            Tools.trans[curIndex] = trans;
            Tools.drawLevel[curIndex] = (short) drawLevel;
            type[curIndex] = TYPE_IMG;
            color[curIndex] = -1;
            setIndex();
        }
    }

    /** 增加渲染对象到数组中 图片 */
    public static void addObject(int imgIndex, int x, int y, int anchor, byte trans, int color, int drawLevel) {
        // Same whole-image entry as above, with a caller-given colour in place of -1.
        if (isDraw(x, y, getImage(imgIndex < 0 ? (-1 - imgIndex) : imgIndex).getWidth(), getImage(imgIndex < 0 ? (-1 - imgIndex) : imgIndex).getHeight(), anchor)) {
            Tools.imgIndex[curIndex] = (short) imgIndex;
            Tools.x[curIndex] = (short) x;
            Tools.y[curIndex] = (short) y;
            clipX[curIndex] = 0;
            clipY[curIndex] = 0;
            clipW[curIndex] = (short) getImage(imgIndex < 0 ? (-1 - imgIndex) : imgIndex).getWidth();
            clipH[curIndex] = (short) getImage(imgIndex < 0 ? -1 - imgIndex : imgIndex).getHeight();
            Tools.anchor[curIndex] = anchor;
            Tools.trans[curIndex] = trans;
            Tools.drawLevel[curIndex] = (short) drawLevel;
            type[curIndex] = Tools.TYPE_IMG;
            Tools.color[curIndex] = color;
            setIndex();
        }
    }

    /**
     * 增加渲染对象到数组中 图片
     */
    public static void addObject(int imgIndex, int x, int y, int clipX, int clipY, int clipW, int clipH, int anchor,
                                 byte trans, int drawLevel) {
        // Queues a sub-rectangle of an image. This is the form all frame drawers and digit helpers
        // end in.
        if (isDraw(x, y, clipW, clipH, anchor)) {
            Tools.imgIndex[curIndex] = (short) imgIndex;
            Tools.x[curIndex] = (short) x;
            Tools.y[curIndex] = (short) y;
            Tools.clipX[curIndex] = (short) clipX;
            Tools.clipY[curIndex] = (short) clipY;
            Tools.clipW[curIndex] = (short) clipW;
            Tools.clipH[curIndex] = (short) clipH;
            Tools.anchor[curIndex] = anchor;
            Tools.trans[curIndex] = trans;
            Tools.drawLevel[curIndex] = (short) drawLevel;
            color[curIndex] = -1;
            type[curIndex] = TYPE_IMG;
            setIndex();
        }

    }


    /**
     * 增加渲染对象到数组中 图片
     */
    public static void addObject(int imgIndex, int x, int y, byte[] clipRect, int anchor, byte trans, int drawLevel) {
        // The clip values are signed bytes, so only origins and sizes of 0–127 keep their value.
        if (isDraw(x, y, clipRect[2], clipRect[3], anchor)) {
            Tools.imgIndex[curIndex] = (short) imgIndex;
            Tools.x[curIndex] = (short) x;
            Tools.y[curIndex] = (short) y;
            clipX[curIndex] = clipRect[0];
            clipY[curIndex] = clipRect[1];
            clipW[curIndex] = clipRect[2];
            clipH[curIndex] = clipRect[3];
            Tools.anchor[curIndex] = anchor;
            Tools.trans[curIndex] = trans;
            Tools.drawLevel[curIndex] = (short) drawLevel;
            type[curIndex] = TYPE_IMG;
            color[curIndex] = -1;
            setIndex();
        }
    }

    /**
     * 增加渲染对象到数组中 图片
     */
    public static void addObject(int imgIndex, int x, int y, byte[] clipRect, int anchor, byte trans, int color,
                                 int drawLevel) {
        if (isDraw(x, y, clipRect[2], clipRect[3], anchor)) {
            Tools.imgIndex[curIndex] = (short) imgIndex;
            Tools.x[curIndex] = (short) x;
            Tools.y[curIndex] = (short) y;
            clipX[curIndex] = clipRect[0];
            clipY[curIndex] = clipRect[1];
            clipW[curIndex] = clipRect[2];
            clipH[curIndex] = clipRect[3];
            Tools.anchor[curIndex] = anchor;
            Tools.trans[curIndex] = trans;
            Tools.drawLevel[curIndex] = (short) drawLevel;
            type[curIndex] = TYPE_IMG;
            Tools.color[curIndex] = color;
            setIndex();
        }
    }

    /**
     * 增加渲染对象到数组中 图片
     */
    public static void addObject(int imgIndex, int x, int y,
                                 short[] clipRect, int anchor, byte trans, int drawLevel) {
        // Clip rectangle given as four shorts: x, y, width and height.
        if (isDraw(x, y, clipRect[2], clipRect[3], anchor)) {
            Tools.imgIndex[curIndex] = (short) imgIndex;
            Tools.x[curIndex] = (short) x;
            Tools.y[curIndex] = (short) y;
            clipX[curIndex] = clipRect[0];
            clipY[curIndex] = clipRect[1];
            clipW[curIndex] = clipRect[2];
            clipH[curIndex] = clipRect[3];
            Tools.anchor[curIndex] = anchor;
            Tools.trans[curIndex] = trans;
            Tools.drawLevel[curIndex] = (short) drawLevel;
            color[curIndex] = -1;
            type[curIndex] = TYPE_IMG;
            setIndex();
        }
    }

    /**
     * 增加渲染对象到数组中 图片
     */
    public static void addObject(int imgIndex, int x, int y,
                                 short[] clipRect, int anchor, byte trans, int color, int drawLevel) {
        // Same as the short-array form, but the caller's colour is what ends up stored in the
        // slot.
        if (isDraw(x, y, clipRect[2], clipRect[3], anchor)) {
            Tools.imgIndex[curIndex] = (short) imgIndex;
            Tools.x[curIndex] = (short) x;
            Tools.y[curIndex] = (short) y;
            clipX[curIndex] = clipRect[0];
            clipY[curIndex] = clipRect[1];
            clipW[curIndex] = clipRect[2];
            clipH[curIndex] = clipRect[3];
            Tools.anchor[curIndex] = anchor;
            Tools.trans[curIndex] = trans;
            Tools.drawLevel[curIndex] = (short) drawLevel;
            Tools.color[curIndex] = -1;
            type[curIndex] = TYPE_IMG;
            Tools.color[curIndex] = color;
            setIndex();
        }
    }

    /**
     * 增加渲染对象到数组中 图片
     */
    public static void addObject(int imgIndex, int x, int y,
                                 int[] clipRect, int anchor, byte trans, int drawLevel) {
        // int clip rectangle, narrowed to short when stored.
        if (isDraw(x, y, clipRect[2], clipRect[3], anchor)) {
            Tools.imgIndex[curIndex] = (short) imgIndex;
            Tools.x[curIndex] = (short) x;
            Tools.y[curIndex] = (short) y;
            clipX[curIndex] = (short) clipRect[0];
            clipY[curIndex] = (short) clipRect[1];
            clipW[curIndex] = (short) clipRect[2];
            clipH[curIndex] = (short) clipRect[3];
            Tools.anchor[curIndex] = anchor;
            Tools.trans[curIndex] = trans;
            Tools.drawLevel[curIndex] = (short) drawLevel;
            color[curIndex] = -1;
            type[curIndex] = TYPE_IMG;
            setIndex();
        }
    }

    /**
     * 增加渲染对象到数组中 旋转图片
     */
    static void AddObject_rotateimg(int imgIndexIn, int xIn, int yIn,
                                    int clipXIn, int clipYIn,
                                    int clipWIn, int clipHIn,
                                    int anchorIn, int transIn,
                                    boolean isTrans, int drawLevelIn) {
        // Fills the image and clip fields and keeps isTrans in the isFill array. No type is
        // written here.
        imgIndex[curIndex] = (short) imgIndexIn;
        x[curIndex] = (short) xIn;
        y[curIndex] = (short) yIn;
        clipX[curIndex] = (short) clipXIn;
        clipY[curIndex] = (short) clipYIn;
        clipW[curIndex] = (short) clipWIn;
        clipH[curIndex] = (short) clipHIn;

        anchor[curIndex] = anchorIn;
        trans[curIndex] = (byte) transIn;
        drawLevel[curIndex] = (short) drawLevelIn;
        isFill[curIndex] = isTrans;
        setIndex();
    }

    public static void drawnumframe(int imgid, int x, int y, int cx, int cy,
                                    int cw, int ch, int drawlever) {
        // Subtracting half the cell height makes y the vertical centre of the digit.
        addObject(imgid, x, y - ch / 2, cx, cy, cw, ch, 0, (byte) 0, drawlever);
    }

    /**
     * 绘制单个数字
     */
    public static void _drawnum(int imgid, int num, int x, int y, int clipW,
                                int clipH, int drawlever) {
        // Digit cells sit side by side in the image's top row, so digit d starts at d × clipW. For
        // example, digit 7 with 12-pixel cells starts at x 84.
        drawnumframe(imgid, x, y, num * clipW, 0, clipW, clipH, drawlever);
    }

    // 数字坐标靠左不算正负号
    public static void drawnum(int imgid, int num, int x, int y, int clipW,
                               int clipH, boolean isZero, boolean isLeft, int drawlever) {
        // Draws decimal digits right to left, one pixel apart, each clipW + 1 wide. Without
        // isLeft, the last digit sits at x: 345 with clipW 10 puts 5 at x, 4 at x−11 and 3 at
        // x−22. With isLeft, index1 counts the extra digits, 2 for 345, so the first digit lands
        // at x and 5 lands at x+22.
        int index = 0;
        int index1 = 0;
        int num1 = num;
        if (isLeft) {
            while (num1 > 9) {
                num1 = num1 / 10;
                index1++;
            }
        }
        // For a single digit, isZero adds a leading 0 one cell to the left of x, so 7 reads "07".
        if (num < 10 && isZero) {
            _drawnum(imgid, 0, x - (clipW + 1), y, clipW, clipH,
                    drawlever);
        }
        // Only the magnitude is drawn and no minus sign is queued. The isLeft digit count above
        // leaves index1 at 0 for a negative value.
        if (num < 0)
            num = Math.abs(num);
        if (num >= 10) {
            while (num > 9) {
                if (isLeft) {
                    _drawnum(imgid, num % 10, x + (index1 - index)
                                    * (clipW + 1), y, clipW, clipH, drawlever);
                } else {
                    _drawnum(imgid, num % 10, x - (clipW + 1) * index, y, clipW,
                            clipH, drawlever);
                }
                num /= 10;
                index++;
                if (num < 10) {
                    if (isLeft) {
                        _drawnum(imgid, num, x + (index1 - index) * (clipW + 1),
                                y, clipW, clipH, drawlever);
                    } else {
                        _drawnum(imgid, num, x - (clipW + 1) * index, y, clipW,
                                clipH, drawlever);
                    }
                }
            }
        } else {
            _drawnum(imgid, num, x, y, clipW, clipH, drawlever);
        }
    }

    /**
     * 字符串分割
     */
    public static String[] splitString(String src, String key) {
        // Splits on key and drops a carriage return just before each separator. It trims each
        // piece and skips empty ones, so "a,,b \r\n" split on "\n" and "," gives only the
        // non-empty trimmed parts.
        Vector vt = new Vector();
        boolean end = false;
        int w = 0, endIndex;
        do {
            int pos = src.indexOf(key, w);
            if (pos == -1) {
                pos = src.length();
                end = true;
            }
            endIndex = pos;
            if (pos > 0 && src.charAt(pos - 1) == '\r') {
                endIndex = pos - 1;
            }
            String s = src.substring(w, endIndex).trim();
            if (!s.equals("")) {
                vt.addElement(s);
            }
            // The scan resumes one character after the match, which suits a one-character key.
            w = pos + 1;
        } while (!end);
        String[] cs = new String[vt.size()];
        vt.copyInto(cs);
        return cs;
    }

    /**
     * 绘制数字帧
     */
    public static void Drawnumframe(int imgid, int x, int y, int cx, int cy, int cw, int ch, int anchor, int drawlever) {
        // Queues one digit cell with the caller's anchor and no flip.
        addObject(imgid, x, y, cx, cy, cw, ch, anchor, Tools.TRANS_NONE, drawlever);
    }

    /**
     * numData holds four ints per digit (clip x, y, width, height), so digit d reads entries d·4
     * to d·4+3. Each call draws the last digit and recurses with the rest, placed that digit's
     * width plus space further left.
     */
    public static void drawnum(int imgid, int num, int x, int y, int[] numData, int space, int type, int anchor, int drawlever) {
        Drawnumframe(imgid, x, y, numData[(num % 10) * 4], numData[(num % 10) * 4
                + 1], numData[(num % 10) * 4 + 2], numData[(num % 10) * 4
                + 3], anchor, drawlever);
        // type is the minimum number of digits, and zeros are added on the left while it is unmet.
        // For num 7 and type 3, the calls draw 7, then 0 with type 2, then 0 with type 1, giving
        // "007".
        int i = type - 1;
        if ((num / 10) > 0) {
            drawnum(imgid, num / 10, x - numData[(num % 10) * 4 + 2] - space, y, numData, space, i, anchor, drawlever);
        } else if (i > 0) {
            drawnum(imgid, 0, x - numData[(num % 10) * 4 + 2] - space, y, numData, space, i, anchor, drawlever);
        }
    }

    /**
     * 按每格22像素宽、20像素高逐字绘制字符串，从第startIndex行开始
     */
    public static void DrawString_GB(String s, int x, int y, int w, int h, int startIndex, int yh, int color,
                                     int lev) {
        // Lays out one character per 22×20 cell, w / 22 per row and h / 20 rows. It draws only
        // rows from startIndex up to the visible count. w must be at least 22 and h at least 20,
        // or a divide by zero follows.
        int charW = 0;
        int charH = 0;
        int strw = 22;
        int strh = 20;
        int wnum = h / strh;
        int num = w / strw;
        int len = s.length();
        // Row count for the whole string. For example, 12 characters at 5 per row gives 12/5+1 = 3
        // rows.
        int hang = len / num + 1;
        for (int line = startIndex; line < (startIndex + wnum < hang ? startIndex + wnum : hang); line++) {
            for (int j = line * num; j < ((line + 1) * num >= len ? len : (line + 1) * num); j++) {
                String s1 = s.substring(j, j + 1);
                // s1 is always one character, so length/2·20 is 0 and the x position is just the
                // column × 22.
                int px = charW * strw + x - s1.length() / 2 * 20;
                // Strings of exactly 2 or 3 characters are raised 5 pixels. Every character is
                // queued at size 20.
                Tools.addObject(Tools.TYPE_STRING, 20, s1, px, (len != 2 && len != 3
                        ? 0 : -5) + y + charH * 20, 0, color, lev);

                if (++charW >= num) {
                    charW = 0;
                    charH++;
                }
                // The row counter wraps at the number of visible rows, so later rows reuse the top
                // rows' y positions.
                charH %= wnum;
            }
        }
    }

    /**
     * 切割字符串
     */
    public static String[] changeString(String str, int maxChar) {
        // Number of pieces, rounded up, so "abcdefg" with maxChar 3 gives 3 pieces: "abc", "def",
        // "g". The last piece holds the remainder.
        byte len = (byte) (str.length() / maxChar + (str.length() % maxChar == 0
                ? 0
                : 1));
        String[] data = new String[len];
        for (int i = 0; i < len; i++) {
            data[i] = str.substring(i * maxChar, Math.min(i * maxChar + maxChar,
                    str.length()));
        }
        return data;
    }

    /**
     * Queues a clip area; drawMe saves the canvas and clips it for the entries drawn after it.
     * isDraw passes every area.
     */
    public static void addClip(int x, int y, int w, int h, int drawLevel) {
        if (isDraw(x, y, w, h, 0)) {
            type[curIndex] = TYPE_CLIP;
            Tools.x[curIndex] = (short) x;
            Tools.y[curIndex] = (short) y;
            clipW[curIndex] = (short) w;
            clipH[curIndex] = (short) h;
            Tools.drawLevel[curIndex] = (short) drawLevel;
            setIndex();
        }
    }

    public static void addMask(int x, int y, int maskWidth, int maskHeight,
                               int alpha, int drawLevel) {
        // Queues a filled rectangle of type 1 (TYPE_RECT) anchored at LEFT_TOP. The alpha argument
        // is used as its whole colour value.
        addObject((byte) 1, x, y, maskWidth, maskHeight, true, 0, alpha, drawLevel);
    }

    /**
     * 用图片拼出一个边框，isFull为真时用图片左上角的颜色填充中间
     */
    public static void addPane(int img, int x, int y, int w, int h, int unUseW, int unUseH, boolean isFull,
                               int drawlev) {
        // Builds a frame from one corner-style image. The outer unUseW/unUseH strips form the
        // corners, the inner part is tiled along the edges, and the anchor and transform pairs
        // mirror the one corner to all four sides.
        Bitmap image = getImage(img);
        int imgW = image.getWidth();
        int imgH = image.getHeight();
        int useW = imgW - unUseW * 2;
        int useH = imgH - unUseH * 2;
        // Tile counts. For a 30×30 image with unUse 10 and a 100×100 frame, useW is 10, giving 9
        // tiles across and 8 down each side.
        int num = (w - imgW + unUseW) / useW + 1;
        int num2 = (h - imgH + unUseH) / useH;
        for (int i = 0; i < num; i++) {
            addObject(img, i * useW + x + unUseW, y, unUseW, 0, useW, useH, 0, (byte) 0, drawlev);
            addObject(img, i * useH + x + unUseH, y + h, unUseW, 0, useW, useH, 2, (byte) 2, drawlev);
        }
        for (int j = 0; j < num2; j++) {
            addObject(img, x, y + useH + j * useH, 0, unUseH, useW, useH, 0, (byte) 0, drawlev);
            addObject(img, x + w, j * useH + (y + useH), 0, unUseH, useW, useH, 6, (byte) 1, drawlev);
        }
        // Corner pieces are imgW−unUseW by imgH−unUseH. They use anchors 0, 2, 6, 8 with
        // transforms NONE, VERTICAL, HORIZONTAL, CENTER, so each corner is the same art mirrored.
        addObject(img, x, y, 0, 0, imgW - unUseW, imgH - unUseH, 0, (byte) 0, drawlev);
        addObject(img, x, y + h, 0, 0, imgW - unUseW, imgH - unUseH, 2, (byte) 2, drawlev);
        addObject(img, x + w, y, 0, 0, imgW - unUseW, imgH - unUseH, 6, (byte) 1, drawlev);
        addObject(img, x + w, y + h, 0, 0, imgW - unUseW, imgH - unUseH, 8, (byte) 3, drawlev);
        if (isFull) {
            // The inside is filled with the image's top-left pixel colour, inset by the unused
            // margins.
            int color = getImageColor(image, 0, 0);
            addObject((byte) 1, x + unUseW, y + unUseH, w - unUseW * 2, h - unUseH * 2, true, 0, color, drawlev);
        }
    }

    /**
     * Returns the single ARGB pixel at x,y, alpha included, as an int.
     */
    public static int getImageColor(Bitmap img, int x, int y) {
        int[] p = new int[1];
        img.getPixels(p, 0, 1, x, y, 1, 1);
        return p[0];
    }

    /**
     * Always true, so every add method's visibility check passes and every entry is queued.
     */
    public static final boolean isDraw(int dx, int dy, int dw, int dh, int anchor) {
        return true;

    }

    /**
     * These codes select the drawMe branch. addMask and addPane pass the literal 1, which is
     * TYPE_RECT, so the values must not be renumbered.
     */
    public static final byte TYPE_RECT 		= 1;
    public static final byte TYPE_LINE 		= 3;
    public static final byte TYPE_CLIP = 99;
    public static final byte TYPE_ROUND_RECT 	= 0;
    public static final byte TYPE_ARC 		= 2;
    public static final byte TYPE_STRING 		= 4;
    public static final byte TYPE_IMG 		= 5;
    public static final byte TYPE_TRIANGLE	 	= 6;
    public static final byte TYPE_POINT 		= 7;
    public static final byte TYPE_CIRCLE 		= 8;
    public static final byte TYPE_FRAMEC		= 9;
    public static final byte TYPE_MASK			= 98;

    public static final int L_INFO = 20 + 1;

    /**
     * Stores a pivot, angle, length and extra mode value in the slot. The pao argument becomes the
     * type2 value, and the angle and length are cut to short before being kept as int.
     */
    public static void addQiuGan(int type2, Canvas g, int imgIndex, float digree1, long ccx, long ccy, float len, int drawLevel, int pao) {
        Tools.type[curIndex] = (byte) type2;
        Tools.cx[curIndex] = (short) ccx;
        Tools.cy[curIndex] = (short) ccy;
        Tools.drawLevel[curIndex] = (short) drawLevel;
        Tools.imgIndex[curIndex] = (short) imgIndex;
        Tools.degree[curIndex] = (short) digree1;
        Tools.len[curIndex] = (short) len;
        Tools.type2[curIndex] = (short) pao;
        setIndex();
    }

    public static void addZhiXian(int type2, Canvas g, int imgIndex, float digree1, int ccx, int ccy, int clipx, int clipy, int clipw, int cliph, float len, int drawLevel, int pao) {
        Tools.type[curIndex] = (byte) type2;
        Tools.cx[curIndex] = (short) ccx;
        Tools.cy[curIndex] = (short) ccy;
        Tools.clipX[curIndex] = (short) clipx;
        Tools.clipY[curIndex] = (short) clipy;
        Tools.clipW[curIndex] = (short) clipw;
        Tools.clipH[curIndex] = (short) cliph;
        Tools.drawLevel[curIndex] = (short) drawLevel;
        Tools.imgIndex[curIndex] = (short) imgIndex;
        Tools.degree[curIndex] = (short) digree1;
        Tools.len[curIndex] = (short) len;
        Tools.type2[curIndex] = (short) pao;
        setIndex();
    }

    public static void addBaifenbi(int type2, Canvas g, int imgIndex, float digree1, int ccx, int ccy, int scorelen, int[] clipnum,
                                   int drawLevel, int pao) {
        Tools.type[curIndex] = (byte) type2;
        Tools.cx[curIndex] = (short) ccx;
        Tools.cy[curIndex] = (short) ccy;

        Tools.drawLevel[curIndex] = (short) drawLevel;
        Tools.imgIndex[curIndex] = (short) imgIndex;
        Tools.scorelen[curIndex] = (short) scorelen;
        // The caller's array is kept by reference, replacing the slot's own 3-element array.
        Tools.clipnum[curIndex] = clipnum;
        Tools.degree[curIndex] = (short) digree1;
        Tools.type2[curIndex] = (short) pao;
        setIndex();
    }

    /**
     * Rotates about (ccx,ccy) by digree degrees and draws the image centred horizontally on the
     * pivot, len pixels below it. setMatrix replaces any transform the canvas already had.
     */
    public static void drawQiuGan(Canvas canvas, int ccx, int ccy, float digree, int imgIndex, int len) {
        Bitmap b = getImage(imgIndex);
        Matrix matrix = new Matrix();
        matrix.setRotate(digree, ccx, ccy);
        canvas.setMatrix(matrix);
        canvas.drawBitmap(b, ccx - b.getWidth() / 2, ccy + len, null);
        // setRotate(0) makes the identity matrix, so the canvas is left untransformed afterwards,
        // not restored to its earlier matrix.
        matrix.setRotate(0);
        canvas.setMatrix(matrix);
    }

    public static void drawJianTou(Canvas canvas, int ccx, int ccy, float digree, int imgIndex, int len) {
        Bitmap b = getImage(imgIndex);
        Matrix matrix = new Matrix();
        matrix.setRotate(digree, ccx, ccy);
        canvas.setMatrix(matrix);
        // The image's top-left is placed 38 pixels left of and 13 above the pivot before rotation,
        // so that point of the image turns about the pivot.
        canvas.drawBitmap(b, ccx - 38, ccy - 13, null);
        matrix.setRotate(0);
        canvas.setMatrix(matrix);
    }

    public static void drawZhiXian(Canvas canvas, int ccx, int ccy, int clipx, int clipy, int clipw, int cliph,
                                   float digree, int imgIndex, int len) {
        Matrix matrix = new Matrix();
        Bitmap b = getImage(imgIndex);
        // Crops the given region first, then places it centred by the full image's width, 30
        // pixels below the pivot.
        Bitmap bm = Bitmap.createBitmap(b, clipx, clipy, clipw, cliph);
        matrix.setRotate(digree, ccx, ccy);
        canvas.setMatrix(matrix);
        canvas.drawBitmap(bm, ccx - b.getWidth() / 2, ccy + 30, null);
        matrix.setRotate(0);
        canvas.setMatrix(matrix);
    }

    /**
     * 0~90度的正弦值乘以65536
     */
    private static final int[] SIN = {
            0, 1143, 2287, 3429, 4571, 5711, 6850, 7986, 9120, 10252,
            11380, 12504, 13625, 14742, 15854, 16961, 18064, 19160, 20251, 21336,
            22414, 23486, 24550, 25606, 26655, 27696, 28729, 29752, 30767, 31772,
            32767, 33753, 34728, 35693, 36647, 37589, 38521, 39440, 40347, 41243,
            42125, 42995, 43852, 44695, 45525, 46340, 47142, 47929, 48702, 49460,
            50203, 50931, 51643, 52339, 53019, 53683, 54331, 54963, 55577, 56175,
            56755, 57319, 57864, 58393, 58903, 59395, 59870, 60326, 60763, 61183,
            61583, 61965, 62328, 62672, 62997, 63302, 63589, 63856, 64103, 64331,
            64540, 64729, 64898, 65047, 65176, 65286, 65376, 65446, 65496, 65526,
            65536};

    /**
     * Looks up the SIN table for any whole-degree angle, using the quadrant to reuse the 0–90
     * values. For example, 200 gives −SIN[20] = −22414, and −30 becomes 330 and gives −SIN[30] =
     * −32767.
     */
    public static int sineTimes256(int angle) {
        while (angle < 0) angle += 360;
        // After the loop the angle is non-negative, and the modulus folds it into 0–359.
        angle %= 360; // 使其变为这个范围内的数
        if (angle <= 90)
            return SIN[angle];
        if (angle <= 180)
            return SIN[180 - angle];
        if (angle <= 270)
            return -SIN[angle - 180];

        return -SIN[360 - angle];
    }

    /**
     * Inverse lookup that scans up from i for the angle whose SIN entry brackets acSin. Starting
     * at 0, 32767 returns 30 because SIN[30] = 32767 and SIN[31] = 33753. A value matched by no
     * entry, a negative one included, runs to 90 and returns 90.
     */
    public static int getIn90Angle(int acSin, int i) {
        return i + 1 > 90 ? 90 : acSin >= SIN[i] && acSin < SIN[i + 1] ? i : getIn90Angle(acSin,
                i + 1);
    }

    /**
     * Adding 3600 keeps the remainder non-negative for inputs down to −3600. Cosine comes from
     * sin(a+90), and above 270 the angle is reduced by 270 instead so it stays in range. For
     * example, 0 gives SIN[90] = 65536 and 300 gives SIN[30] = 32767.
     */
    public static int cosTimes256(int ti) {
        int i = (ti + 3600) % 360;
        // cos(a) = sin(a + 90)
        return i <= 270 ? sineTimes256(i + 90) : sineTimes256(i - 270);
    }
}
