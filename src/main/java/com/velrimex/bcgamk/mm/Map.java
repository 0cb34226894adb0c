/*
 * Loads a level's tile layers from a packed map file, keeps a camera offset that follows the main
 * role, and draws the scene as floor strips, deck decorations and a tile background held in a
 * wrap-around bitmap. Nearly all state is static: the tile arrays, tile and map sizes, and the
 * camera offset setOffX/setOffY, which MoveScreen moves and the drawing methods read. For tiles,
 * createMap frees old data, rebuilds the buffer bitmap and then calls loadMap; paint passes the
 * camera to drawMapBuffer, which repaints only newly exposed rows and columns through
 * updateBuffer. For levels, InitMap picks a layout by rank, loads its deck list and sets map_type,
 * the map size and the movement areas that DrawMap, DrawFloor and drawDeck then use.
 */
package com.velrimex.bcgamk.mm;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class Map {
    /**
     * Floor types stored in map_type; InitMap and DrawFloor switch on them, and drawDeck skips
     * FLOOR_SHINEI.
     */
    public static final byte FLOOR_JIEDAO = 0;
    public static final byte FLOOR_XIASHUIDAO = 1;
    public static final byte FLOOR_SHINEI = 2;
    /**
     * Camera step in pixels per MoveScreen call; MoveScreen resets it each call to 20 when
     * gameMode is non-zero, otherwise 10.
     */
    public static int SCEEN_MOVE = 10;
    /**
     * Set only by the no-argument constructor.
     */
    static Map me;
    static int screenWidth;
    static int screenHeight;
    static int offsetX;
    static int offsetY;
    /**
     * Map size in pixels, recomputed per layer in loadMap, so the last layer read decides it.
     */
    static int mapW;
    static int mapH;
    static int layer;
    static GCanvas canvas;
    static Engine engine;
    /**
     * Camera top-left in map pixels; written by setOff, MoveScreen and the shake steps in
     * DrawFloor and drawDeck.
     */
    static int setOffX;
    static int setOffY;
    /**
     * One byte per tile per layer, stored column by column: entry = column * mapSize_hight + row,
     * so column 3, row 2 with a height of 10 tiles is entry 32.
     */
    static byte[][] mData;
    /**
     * Parallel per-layer arrays: entry j of each holds the name and the short value read as the
     * j-th property.
     */
    static short[][] mProperties;
    static String[][] mName;
    /**
     * Set to 48 by createMapBuff and then overwritten from each layer header in loadMap.
     */
    static byte tileWidth;
    static byte tileHight;
    static int mapSize_width;
    static int mapSize_hight;

    static byte sceneState;
    static final byte // 场景状态
            SS_STOP = 0, SS_MOVE = 1;
    static boolean followMainRoll = true;
    /**
     * Level size in pixels, width then height, copied from RankProp in InitMap and used for camera
     * clamping.
     */
    static int[] mapSize = new int[2];
    /**
     * Rows from ReadDeckData; drawDeck reads entries 0 to 3 of each row as image frame, x, y and
     * transform.
     */
    short[][] deckData = null;

    /**
     * Screen point, relative to the camera, at which MoveScreen tries to hold the role.
     */
    int map_adjustX;
    int map_adjustY;
    /**
     * Horizontal camera limits; InitMap sets them to 0 and the level width.
     */
    int sceen_maxX;
    int sceen_minX;
    short map_type;
    public short[] InitRoleXY = new short[2];
    /**
     * Filled by InitMap: x is 16 px before the map's right edge, then y, width 16, a per-type
     * height and 0.
     */
    public short[] NextRankArea = new short[5];
    /**
     * Filled by InitMap: x range 0 to the level width, then a per-type y range.
     */
    public short[] MoveArea = new short[4];

    /**
     * Only records the screen size in the statics; it does not set me.
     */
    public Map(int sw, int sh) {
        screenWidth = sw;
        screenHeight = sh;
    }

    /**
     * Maps 0, 1 and 2 to 0, 1000 and 2000; any other value gives 8000.
     */
    public static short getLayer(int dl) {
        int i = 8000;
        switch (dl) {
            case 0:
                i = 0;
                break;
            case 1:
                i = 1000;
                break;
            case 2:
                i = 2000;
                break;
        }
        return (short) i;
    }

    /**
     * Registers this instance as me, caches the GCanvas and Engine singletons and puts the camera
     * at 0,0.
     */
    public Map() {
        me = this;
        canvas = GCanvas.me;
        engine = Engine.me;
        setOff(0, 0);
    }

    /**
     * Clearing mapBuffer matters: createMapBuff allocates a new bitmap only when this field is
     * null.
     */
    public void free() {
        mapBuffer = null;
        mData = null;
        mProperties = null;
        mName = null;
        System.gc();
    }

    /**
     * free must come first so that createMapBuff, which allocates only for a null buffer, rebuilds
     * the bitmap before loadMap refills the tile arrays.
     */
    public void createMap(String mapDat, String decDat) throws IOException {
        free();
        createMapBuff();
        loadMapDat(mapDat);
        offsetY = 0;
        offsetX = 0;
    }

    void loadMapDat(String mapDat) throws IOException {
        loadMap(mapDat);
    }

    /**
     * When Data.searchFile does not return -1, the stream is read as a layer-count byte and, per
     * layer, width and height in tiles (unsigned bytes), tile width and height (bytes),
     * width*height tile bytes, a short property count, and per property a length-prefixed name and
     * a short.
     */
    public void loadMap(String file) throws IOException {
        DataInputStream dis = Tools.openFile("data/map.pak");
        int i, j, k;
        int searchFile = Data.searchFile(dis, file);
        try {
            if (searchFile != -1) {
                // Read as unsigned, so a byte of 0xFF gives 255 layers, not -1.
                layer = bToi(dis.readByte());
                mData = new byte[layer][];
                mProperties = new short[layer][];
                mName = new String[layer][];
                byte[] name;
                for (i = 0; i < layer; i++) {
                    mapSize_width = bToi(dis.readByte());
                    mapSize_hight = bToi(dis.readByte());
                    tileWidth = dis.readByte();
                    tileHight = dis.readByte();
                    // These shared size fields are overwritten for every layer, so every layer is
                    // treated as having the last layer's size.
                    mapW = mapSize_width * tileWidth;
                    mapH = mapSize_hight * tileHight;

                    k = mapSize_width * mapSize_hight;
                    // data
                    mData[i] = new byte[k];
                    dis.read(mData[i]);

                    // property
                    k = dis.readShort();
                    mName[i] = new String[k];
                    mProperties[i] = new short[k];
                    for (j = 0; j < k; j++) {
                        // name
                        name = new byte[dis.readByte()];
                        dis.read(name);
                        // new String(byte[]) decodes with the platform default charset.
                        mName[i][j] = new String(name);
                        // type
                        mProperties[i][j] = dis.readShort();
                    }
                }
                dis.close();
            } else {
                System.out.println("/data/map.pak文件不在~~~~");
                dis.close();
            }
        } catch (IOException e) {
            System.out.println("************* Read Map Error !!! ******************");
        }
    }

    /**
     * Snaps a pixel to the centre of its tile: with 48-px tiles, x 100 lies in tile 2 and gives
     * 2*48+24 = 120.
     */
    static int getFullTileX(int x) {
        return (x / tileWidth) * tileWidth + tileWidth / 2;
    }

    static int getFullTileY(int y) {
        return (y / tileHight) * tileHight + tileHight / 2;
    }

    /**
     * Visible tile range from the previous drawMapBuffer call, compared with the current range to
     * find newly exposed columns and rows.
     */
    int lastStartX, lastEndX, lastStartY, lastEndY;

    // ////////////////////////////////////////////////////////
    // 绘制地图
    public void paint(Canvas g, Paint p, int sx) {
        if (mData != null) {
            // 地图背景
            drawMapBuffer(g, p, setOffX + sx, setOffY);
            // 前景地图
            drawMapFG();
        }
    }

    /**
     * With isFlash set, it returns on every even gameTime, so the grid step runs only on alternate
     * frames.
     */
    public void drawMapGrid(int w, int h, int col, boolean isFlash) {
        if (isFlash && ((GCanvas.gameTime % 2) == 0)) {
            return;
        }
        int cw = mapW / w + 1;
        int ch = mapH / h + 1;
        int i;
        for (i = 0; i < cw / 2 + 1; i++) {
        }
        for (i = 0; i < ch / 2 + 1; i++) {
        }
    }

    // 绘制遍景
    public void drawMapBG(Canvas g, Paint p) {
        p.setColor(0x000000);
        g.drawRect(0, 0, 480, 320, p);
    }

    private void drawBlackSide() {
    }

    // 绘制前景
    public void drawMapFG() {
    }

    /**
     * Only sets the camera; the tile buffer catches up on the next drawMapBuffer call.
     */
    public static void setOff(int x, int y) {
        setOffX = x;
        setOffY = y;
    }

    // 可以移动到的地点
    public boolean canRun(int x, int y) {
        return true;
    }

    /**
     * Same column-major index as mData: with 48-px tiles and a height of 7 tiles, x 100 and y 60
     * give 2*7+1 = 15; an index outside the layer's array returns -1.
     */
    public static byte inMapData(int x, int y, int index) {
        int n = (x / tileWidth) * mapSize_hight + y / tileHight;
        return n >= 0 && n < mData[index].length ? mData[index][n] : (byte) -1;
    }

    /**
     * Writes -1, the value inMapData also returns outside the map, so updateBuffer then treats the
     * tile as empty.
     */
    public static void setMapData(int x, int y, int index) {
        int n = (x / tileWidth) * mapSize_hight + y / tileHight;
        mData[index][n] = -1;
    }

    /**
     * Bits 6 and 7 of a tile byte: 0xC5 gives 3; a sign-extended negative byte gives the same
     * result because only those two bits are masked.
     */
    public static int getTrans(int v) {
        return (v >> 6) & 3;
    }

    /**
     * Bit 6 of v: shifting left by one moves it to bit 7, shifting right by 7 brings it to bit 0,
     * so 0x40 gives 1 and 0x80 gives 0.
     */
    public static int get2nd(int v) {
        return (v << 1) >> 7 & 1;
    }

    /**
     * Low six bits: 0xC5 gives 5.
     */
    public static int getLow(int v) {
        return v & 63;
    }

    /**
     * Byte to 0..255: -1 becomes 255 and 127 stays 127.
     */
    static int bToi(byte b) {
        int i = b;
        if (b < 0) {
            i += 256;
        }
        return i;
    }

    public static int getIndex(int v) {
        return v & 63;
    }

    /**
     * Tile index at a pixel; an out-of-range pixel comes back as 63, because inMapData's -1 masked
     * with 63 is 63.
     */
    public int getIndex(int x, int y, int index) {
        return getIndex(inMapData(x, y, index));
    }

    private int repaint(int data, int layer) {
        if (data != -1) {
            return 0;
        }
        return -1;
    }

    // 清屏并遍历可见范围内的地图块
    public void drawTile() {
        Engine.drawColorScreenBG(0xff000000, 0);
        // Flat mData entry of the tile under the camera's top-left; adding mapSize_hight moves one
        // column right, and the two extra tiles per axis cover partly visible ones.
        int n = (setOffX / tileWidth) * mapSize_hight + setOffY / tileHight;
        int nw = screenWidth / tileWidth + 2;
        int nh = screenHeight / tileHight + 2;
        for (int j = 0; j < nw; j++) {
            int s = n + mapSize_hight * j;
            for (int i = s; i < s + nh; i++) {
                if (i < mData[0].length && i >= 0) {
                    for (int k = 0; k < layer; k++) {
                        getLow(mData[k][i]);
                        repaint(mData[k][i], k);
                    }
                }
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////========地图绘制及滚方========////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    Bitmap mapBuffer;
    /**
     * Canvas that draws into mapBuffer; updateBuffer paints through it.
     */
    Canvas bufferG;
    int bufferWidth;
    int bufferHeight;
    /**
     * When true, the next drawMapBuffer call refills the whole visible range before drawing.
     */
    boolean isBufferNull;

    void createMapBuff() {
        // Set even when the bitmap is kept, so its contents are redrawn for the new map.
        isBufferNull = true;
        if (mapBuffer == null) {
            // 在读取地图配置文件之前，调用该函数需要指定地图块大小。
            tileWidth = 48;// 地图基本块的宽；
            tileHight = 48;// 地图基本块的高；
            // 屏幕宽高，以一个地图基本块为单位，所能显示的最多的本快的个数；
            // 需要额外增加一个图层的缓冲，在滑动场景时只需对新增部分不断更新；
            bufferWidth = ((screenWidth + tileWidth - 1) / tileWidth + 1) * tileWidth;
            bufferHeight = ((screenHeight + tileHight - 1) / tileHight + 1) * tileHight;

            // RGB_565 has no alpha channel, so the buffer is fully opaque.
            mapBuffer = Bitmap.createBitmap(bufferWidth, bufferHeight, Bitmap.Config.RGB_565);
            bufferG = new Canvas(mapBuffer);
        }
    }

    // 缓冲区图形绘制
    void drawBuffer(Canvas g, int clipX, int clipY, int clipW, int clipH, int x, int y) {
        if (mapBuffer != null) {
            setClip(g, x, y, clipW, clipH);
            g.drawBitmap(mapBuffer, x - clipX, y - clipY, null);
            restoreClip(g);
        } else {
            setClip(g, 0, y, screenWidth, screenHeight);
        }
    }

    // 地图块的绘制
    void drawMapBuffer(Canvas g, Paint p, int setOffX, int setOffY) {
        // End tile = start tile plus the screen's width in tiles, rounded up: setOffX 100 with
        // 48-px tiles and a 480 screen gives columns 2 to 12.
        int startX = setOffX / tileWidth;
        int endX = startX + (screenWidth + tileWidth - 1) / tileWidth;
        int startY = setOffY / tileHight;
        int endY = startY + (screenHeight + tileHight - 1) / tileHight;

        // The first call after createMapBuff fills the whole visible range and records it as the
        // previous range.
        if (isBufferNull) {
            isBufferNull = false;
            updateBuffer(bufferG, p, startX, startY, endX, endY);
            lastStartX = startX;
            lastStartY = startY;
            lastEndX = endX;
            lastEndY = endY;
        }
        if (lastStartX != startX) {
            // 水平滚动时更新新出现的列
            int fromCol, toCol;
            // Scrolling right repaints from the old end column plus one to the new end; scrolling
            // left repaints from the new start to the old start minus one. Moving from columns
            // 2..12 to 3..13 repaints column 13 only.
            if (lastStartX < startX) {
                fromCol = lastEndX + 1;
                toCol = endX;
            } else {
                fromCol = startX;
                toCol = lastStartX - 1;
            }
            updateBuffer(bufferG, p, fromCol, startY, toCol, endY);
            lastStartX = startX;
            lastEndX = endX;
        }

        if (lastStartY != startY) {
            // 垂直滚动时更新新出现的行
            int fromRow, toRow;
            if (lastStartY < startY) {
                fromRow = lastEndY + 1;
                toRow = endY;
            } else {
                fromRow = startY;
                toRow = lastStartY - 1;
            }

            // Uses the already updated startX..endX, so newly exposed rows cover the current
            // columns.
            updateBuffer(bufferG, p, startX, fromRow, endX, toRow);
            lastStartY = startY;
            lastEndY = endY;
        }

        // bufLeft,bufTop is the screen's top-left corner inside the ring buffer and
        // bufRight,bufBottom its bottom-right corner. When an end value does not exceed its start,
        // the view wraps past that buffer edge and is drawn in two or four pieces. Example:
        // bufferWidth 528, screenWidth 480 and setOffX 100 give bufLeft 100 and bufRight 52, so
        // buffer columns 100..527 go to screen x 0 and the 52 columns from buffer x 0 go to screen
        // x 428.
        int bufLeft = setOffX % bufferWidth;
        int bufTop = setOffY % bufferHeight;
        int bufRight = (screenWidth + setOffX) % bufferWidth;
        int bufBottom = (screenHeight + setOffY) % bufferHeight;

        // bufRight never equals bufLeft here because the buffer is wider than the screen; likewise
        // for the bottom and top edges.
        if (bufRight > bufLeft) {
            if (bufBottom > bufTop) {
                drawBuffer(g, bufLeft, bufTop, screenWidth, screenHeight, 0, 0);
            } else {
                // No vertical wrap this way: the top piece runs from bufTop to the buffer's bottom
                // edge, and the rest comes from buffer row 0. With bufferHeight 384, screenHeight
                // 320 and setOffY 100, bufTop is 100 and bufBottom 36, giving pieces 284 and 36
                // rows high.
                drawBuffer(g, bufLeft, bufTop, screenWidth, screenHeight - bufBottom, 0, 0);
                drawBuffer(g, bufLeft, 0, screenWidth, bufBottom, 0, screenHeight - bufBottom);
            }
        } else {
            if (bufBottom > bufTop) {
                drawBuffer(g, bufLeft, bufTop, screenWidth - bufRight, screenHeight, 0, 0);
                drawBuffer(g, 0, bufTop, bufRight, screenHeight, screenWidth - bufRight, 0);
            } else {
                // Both axes wrap, so the view is assembled from the four buffer corners.
                drawBuffer(g, bufLeft, bufTop, screenWidth - bufRight, screenHeight - bufBottom, 0, 0);
                drawBuffer(g, bufLeft, 0, screenWidth - bufRight, bufBottom, 0, screenHeight - bufBottom);
                drawBuffer(g, 0, bufTop, bufRight, screenHeight - bufBottom, screenWidth - bufRight, 0);
                drawBuffer(g, 0, 0, bufRight, bufBottom, screenWidth - bufRight, screenHeight - bufBottom);
            }
        }
    }

    /**
     * Ranges are inclusive, and the buffer positions wrap modulo its size, so map tile column j
     * always lands at buffer x (j*tileWidth) % bufferWidth.
     */
    void updateBuffer(Canvas g, Paint p, int startX, int startY, int endX, int endY) {
        int i, j, k;
        int y = (startY * tileHight) % bufferHeight;

        for (i = startY; i <= endY; i++) {
            // Restarts at startX for every row, since each row covers the same columns.
            int x = (startX * tileWidth) % bufferWidth;

            for (j = startX; j <= endX; j++) {
                int mapIndex;

                for (k = 0; k < layer; k++) {
                    mapIndex = inMapData(j * tileWidth, i * tileHight, k);

                    // The cast keeps the comparison against inMapData's -1 for empty or
                    // out-of-range tiles.
                    if ((byte) mapIndex != -1) {
                        setClip(g, x, y, tileWidth, tileHight);
                        restoreClip(g);
                    } else if (k == 0) {
                        setClip(g, x, y, tileWidth, tileHight);
                        p.setColor(0x000000);
                        g.drawRect(x, y, tileWidth, tileHight, p);
                        restoreClip(g);
                    }

                }

                x += tileWidth;

                // A cell past the buffer's right edge wraps to its left edge, matching the modulo
                // used for the first column.
                if (x >= bufferWidth) {
                    x -= bufferWidth;
                }
            }

            y += tileHight;

            if (y >= bufferHeight) {
                y -= bufferHeight;
            }
        }
    }

    // 把指定区域设置为图形剪切区域
    public static void setClip(Canvas canvas, int x, int y, int w, int h) {
        // Saves the canvas state before clipping, so every call must be paired with restoreClip,
        // which pops that state.
        canvas.save();
        canvas.clipRect(x, y, x + w, y + h);
    }

    public static void restoreClip(Canvas canvas) {
        canvas.restore();
    }


    /**
     * Format: a short entry count, then for each entry a length byte followed by that many shorts.
     * A null stream returns null; a read error is printed and whatever was built so far is
     * returned.
     */
    public short[][] ReadEnemyData(String name) throws IOException {
        InputStream is = Tools.openFile(name);
        short[][] clip = null;
        if (is == null) {
            return null;
        }
        DataInputStream dis = new DataInputStream(is);

        try {
            int nLen = dis.readShort();
            clip = new short[nLen][];
            for (int i = 0; i < nLen; i++) {
                byte posLen = dis.readByte();
                clip[i] = new short[posLen];
                for (int j = 0; j < posLen; j++) {
                    clip[i][j] = dis.readShort();
                }
            }
            is.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return clip;
    }

    /**
     * Same format and error handling as ReadEnemyData; InitMap stores the result through initDeck
     * as deckData.
     */
    public short[][] ReadDeckData(String name) throws IOException {
        InputStream is = Tools.openFile(name);
        short[][] clip = null;
        if (is == null) {
            return null;
        }
        DataInputStream dis = new DataInputStream(is);

        try {
            int nLen = dis.readShort();
            clip = new short[nLen][];
            for (int i = 0; i < nLen; i++) {
                byte posLen = dis.readByte();
                clip[i] = new short[posLen];
                for (int j = 0; j < posLen; j++) {
                    clip[i][j] = dis.readShort();
                }
            }
            is.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return clip;
    }

    private void initDeck(String fileName) throws IOException {
        deckData = ReadDeckData(fileName);
    }

    /**
     * Rank picks a layout id from rankDataID; that id selects both the rankN.dat deck file and the
     * RankProp row giving map_type, width and height.
     */
    public void InitMap(int Rank) throws IOException {
        String str;

        short RankProp[][] = {   //mapType，界面宽，界面高
                {0, 720, 320},
                {1, 720, 320},
                {1, 720, 320},
                {1, 960, 320},
                {1, 480, 320},
                {1, 480, 320},
                {0, 720, 320},
                {0, 960, 320},
                {0, 720, 320},
                {0, 480, 320},
                {0, 720, 320},
                {2, 720, 320},
                {2, 960, 320},
                {2, 720, 320},
                {2, 960, 320},
                {2, 480, 320},
                {2, 480, 320},
                {0, 960, 320},
                {1, 960, 320},
                {2, 960, 320},
                {2, 960, 320},
                {2, 480, 320},
        };

        // 以下数值的出现和消失的顺序和地图顺序有关。
        byte[] rankDataID = {
                0,
                1, 2, 3, 4, 5, 6, 7, 8, 6, 7,
                9, 10, 11, 12, 13, 14, 13, 12, 14, 15,
                16, 7, 17, 7, 17, 8, 7, 17, 8, 7,
                9, 8, 1, 4, 3, 18, 2, 3, 1, 2,
                5, 1, 18, 4, 5, 11, 15, 13, 16, 15,
                16, 11, 13, 11, 15, 13, 19, 20, 15, 21,
        };

        // The test reads Engine.gameRank, but the index is built from the Rank argument. Ranks
        // above 100 cycle through entries 1..60: Rank 161 gives (60 % 60) + 1 = 1, layout id 1, so
        // rank1.dat and a 720x320 map of type 1.
        if (Engine.gameRank > 100) {
            str = "rank" + rankDataID[(Rank - 100 - 1) % 60 + 1] + ".dat";
            map_type = RankProp[rankDataID[(Rank - 100 - 1) % 60 + 1]][0];
            mapSize[0] = RankProp[rankDataID[(Rank - 100 - 1) % 60 + 1]][1];
            mapSize[1] = RankProp[rankDataID[(Rank - 100 - 1) % 60 + 1]][2];
        } else {
            // Rank is used directly as an index, so it must lie within rankDataID's 61 entries.
            str = "rank" + rankDataID[Rank] + ".dat";
            map_type = RankProp[rankDataID[Rank]][0];
            mapSize[0] = RankProp[rankDataID[Rank]][1];
            mapSize[1] = RankProp[rankDataID[Rank]][2];
        }

        initDeck(str);
        sceen_minX = 0;
        sceen_maxX = mapSize[0];

        // The three types differ only in the role's start y and the y values of NextRankArea and
        // MoveArea; any other map_type leaves the previous values in place.
        switch (map_type) {
            case FLOOR_JIEDAO:
                InitRoleXY[0] = -2;
                InitRoleXY[1] = 230;
                NextRankArea[0] = (short) (mapSize[0] - 16);

                NextRankArea[1] = 180;
                NextRankArea[2] = 16;
                NextRankArea[3] = 100;
                NextRankArea[4] = 0;

                MoveArea[0] = 0;
                MoveArea[1] = (short) mapSize[0];
                MoveArea[2] = 180;
                MoveArea[3] = 280;


                break;

            case FLOOR_XIASHUIDAO:

                InitRoleXY[0] = -2;
                InitRoleXY[1] = 208;

                NextRankArea[0] = (short) (mapSize[0] - 16);

                NextRankArea[1] = 152;
                NextRankArea[2] = 16;
                NextRankArea[3] = 104;
                NextRankArea[4] = 0;

                MoveArea[0] = 0;
                MoveArea[1] = (short) mapSize[0];
                MoveArea[2] = 162;
                MoveArea[3] = 256;

                break;

            case FLOOR_SHINEI:

                InitRoleXY[0] = -2;
                InitRoleXY[1] = 220;

                NextRankArea[0] = (short) (mapSize[0] - 16);

                NextRankArea[1] = 150;
                NextRankArea[2] = 16;
                NextRankArea[3] = 130;
                NextRankArea[4] = 0;

                MoveArea[0] = 0;
                MoveArea[1] = (short) mapSize[0];
                MoveArea[2] = 160;
                MoveArea[3] = 280;

                break;
        }
    }

    /**
     * Moves the camera by at most SCEEN_MOVE per call toward the role's point minus map_adjustX/Y,
     * and snaps when within one step. With step 10, x 500, setOffX 200 and adjust 210, the gap 90
     * moves setOffX to 210. Returns true after a horizontal snap or when the camera is at either
     * horizontal limit.
     */
    public boolean MoveScreen(int x, int y, Role MainRole) {
        if (canvas.engine.gameMode != 0) {
            SCEEN_MOVE = 20;
        } else {
            SCEEN_MOVE = 10;
        }

        boolean ValueBack = false;

        // The role's held screen x depends on RoleIsDrive and on which way the role faces.
        if (canvas.engine.RoleIsDrive) {
            if (MainRole.isLeft == 1) {
                map_adjustX = 240 - 105;
            } else {
                map_adjustX = 240 - 220;
            }
        } else {
            if (MainRole.isLeft == 1) {
                map_adjustX = 240 - 5;
            } else {
                map_adjustX = 240 - 30;
            }
        }

        map_adjustY = 160 + 128;

        if (Math.abs(x - setOffX - map_adjustX) > SCEEN_MOVE) {
            if ((x - setOffX - map_adjustX) >= SCEEN_MOVE) {
                setOffX += SCEEN_MOVE;
            } else {
                setOffX -= SCEEN_MOVE;
            }
        } else {
            ValueBack = true;
            setOffX = (short) (x - map_adjustX);
        }
        // The left limit is always applied; the right limit, width minus 480, is skipped when
        // gameMode is 1 or 2.
        setOffX = (short) Math.max(setOffX, sceen_minX);
        if (canvas.engine.gameMode != 1 && canvas.engine.gameMode != 2) {
            setOffX = (short) Math.min(setOffX, sceen_maxX - 480);
        }
        if (setOffX == 0 || (setOffX == mapSize[0] - 480)) {
            ValueBack = true;
        }
        if (Math.abs(y - setOffY - map_adjustY) > SCEEN_MOVE) {
            if ((y - setOffY - map_adjustY) >= SCEEN_MOVE) {
                setOffY += SCEEN_MOVE;
            } else {
                setOffY -= SCEEN_MOVE;
            }
        } else {
            setOffY = (short) (y - map_adjustY);
        }

        // Vertical clamp to 0..height-320; every RankProp height is 320, so setOffY ends at 0
        // here.
        setOffY = (short) Math.min(setOffY, mapSize[1] - 320);
        setOffY = (short) Math.max(setOffY, 0);
        return ValueBack;
    }

    /**
     * Splits a w x h area into 20-px cells and adds an entry {x, y, stage, drawlev} for each cell
     * whose randIndex is below 2. Cell rows go upward from starty. With w 45 and h 30: 3 cells per
     * row, 6 cells, startx = x - 7 and starty = y + 5.
     */
    public void RunDeckShanGuang(int x, int y, int w, int h, int drawlev, Vector ShanGuangEff) {
        int i;
        byte row = (byte) (w / 20 + 1);
        int sum = (w / 20 + 1) * (h / 20 + 1);
        int startx = x - (20 - w % 20) / 2;
        int starty = y + (20 - h % 20) / 2;

        for (i = 0; i < sum; i++) {
            // The same value becomes the entry's starting stage, which DrawDeckShanGuang counts
            // up.
            int randIndex = 3 - Tools.NextInt(5);

            if (randIndex < 2) {
                int[] temp = {startx + 20 * (i % row) + 4 * 2 + (3 - Tools.NextInt(7)),
                        starty - 20 * (i / row) - 4 * 2 + (3 - Tools.NextInt(7)), randIndex, drawlev};

                ShanGuangEff.addElement(temp);
            }
        }
    }

    /**
     * Walks the list backward so removeElementAt(i) does not skip the next entry. Stages 0 and 2
     * draw image 174, stage 1 draws 173, negative stages draw nothing; each call adds one, and the
     * entry is removed on reaching 3, so a start of -1 lasts four calls.
     */
    public void DrawDeckShanGuang(Vector ShanGuangEff) {
        if (ShanGuangEff.size() > 0) {
            int i;
            for (i = ShanGuangEff.size() - 1; i >= 0; i--) {
                int[] temp = (int[]) ShanGuangEff.elementAt(i);
                switch (temp[2]) {
                    case 0:
                    case 2:
                        Tools.addObject(174, temp[0], temp[1], 4, (byte) 0, temp[3] + 5);
                        break;
                    case 1:
                        Tools.addObject(173, temp[0], temp[1], 4, (byte) 0, temp[3] + 5);
                        break;
                    default:
                        break;
                }

                temp[2]++;
                if (temp[2] >= 3) {
                    ShanGuangEff.removeElementAt(i);
                }
            }
        }
    }

    // 画地板
    public void DrawFloor(Canvas g, Paint p, short type) {
        int shake_minY = 0;

        if (canvas.effect.ShakeTime > 0) {
            if (GCanvas.gameTime % 2 == 1) {
                setOffY += canvas.effect.shakePower;
            } else {
                setOffY -= canvas.effect.shakePower;
            }
            if (GCanvas.gameTime % 2 == 1) {
                shake_minY = canvas.effect.shakePower;
            } else {
                shake_minY = -canvas.effect.shakePower;
            }
            canvas.effect.ShakeTime--;
        }

        // Screen x of the first 72-px floor column: setOffX 100 gives 72 - 100 = -28.
        int startX = (setOffX / 72) * 72 - setOffX;

        switch (type) {
            case FLOOR_JIEDAO:
                int topY = 52;
                int bottomY = 288;

                int i;
                for (i = 0; i < 4; i++) {
                    // Four 240-px top strips, 239 px apart, start at the camera's phase in a
                    // 240-px period: setOffX 500 gives 480 - 500 = -20.
                    Tools.drawClipImage(g, 35, (setOffX / 240) * 240 - setOffX + 239 * i, topY + shake_minY, 0, 0,

                            240, 74, 0, 0, -1);
                }

                for (i = 0; i < 10; i++) {
                    // Ten 72-px floor pieces 71 px apart, overlapping by one pixel, cover the
                    // screen from startX.
                    Tools.drawClipImage(g, 34, startX + 71 * i, bottomY + shake_minY, 0, 0, 72, 207, 2, 0, -1);
                }
                break;

            case FLOOR_XIASHUIDAO:
                topY = 52;
                bottomY = 287;

                for (i = 0; i < 4; i++) {
                    Tools.drawClipImage(g, 37, (setOffX / 240) * 240 - setOffX + 239 * i, topY + shake_minY, 0, 0,
                            Tools.getImage(37).getWidth(), Tools.getImage(37).getHeight(), 0, 0, -1);
                }

                for (i = 0; i < 10; i++) {
                    Tools.drawClipImage(g, 36, startX + 71 * i, bottomY + shake_minY, 0, 0,
                            Tools.getImage(36).getWidth(), Tools.getImage(36).getHeight(), 2, 0, -1);
                }
                break;

            case FLOOR_SHINEI:
                topY = 60;
                bottomY = 288;

                for (i = 0; i < 4; i++) {
                    Tools.drawClipImage(g, 39, (setOffX / 240) * 240 - setOffX + 239 * i, topY + shake_minY, 0, 0, 240,
                            55, 0, 0, -1);
                }

                for (i = 0; i < 10; i++) {
                    Tools.drawClipImage(g, 38, startX + 71 * i, bottomY + shake_minY, 0, 0, 72, 236, 2, 0, -1);
                }
                break;
        }
    }

    /**
     * Floor first, then two 520-wide bands starting 20 px left of the camera are queued through
     * Tools.addObject at the top (52 high) and at 320 below the camera (32 high), and decks last.
     */
    public void DrawMap(Canvas g, Paint p) {
        DrawFloor(g, p, map_type);
        Tools.addObject((byte) 1, setOffX - 20, setOffY, 520, 52, true, 0, 0xff000000, 500);
        Tools.addObject((byte) 1, setOffX - 20, setOffY + 320, 520, 32, true, 2, 0xff000000, 500);
        drawDeck(g);
    }

    /**
     * Nothing is drawn for FLOOR_SHINEI maps or when no deck list is loaded.
     */
    private void drawDeck(Canvas g) {
        if (deckData == null || map_type == FLOOR_SHINEI)
            return;
        int i;

        int shake_minY = 0;
        // Horizontal repeat period for decks: a 720-px level gives (720/240)*480 = 1440.
        int sceen_maxX1 = (sceen_maxX / 240) * 480;

        if (canvas.effect.ShakeTime > 0) {
            if (GCanvas.gameTime % 2 == 1) {
                setOffY += canvas.effect.shakePower;
            } else {
                setOffY -= canvas.effect.shakePower;
            }
            if (GCanvas.gameTime % 2 == 1) {
                shake_minY = canvas.effect.shakePower;
            } else {
                shake_minY = -canvas.effect.shakePower;
            }
            canvas.effect.ShakeTime--;
        }

        Vector v = new Vector();
        for (i = 0; i < deckData.length; i++) {
            int w, h;
            int x, y;
            int imgframe;
            int trans;

            imgframe = deckData[i][0];
            if (imgframe < 25 && imgframe != 26 && imgframe != 29) {
                // Frames 15 to 17 are set aside and drawn in a second pass, so they appear over
                // the other decks.
                if (imgframe >= 15 && imgframe <= 17) {
                    v.addElement(deckData[i]);
                } else {
                    w = Tools.getDeckImage(imgframe).getWidth();
                    h = Tools.getDeckImage(imgframe).getHeight();
                    y = deckData[i][2];
                    trans = deckData[i][3];
                    x = deckData[i][1] - setOffX;
                    // A deck entirely left of the camera moves forward by whole periods, and by
                    // one more when the view crosses a period edge and its x is below 480. With
                    // period 1440 and setOffX 1200, a deck at x 100 goes to -1100, then +1440
                    // gives 340.
                    if (deckData[i][1] + w < setOffX) {
                        x += (setOffX / sceen_maxX1) * sceen_maxX1;
                        if ((sceen_maxX1 - setOffX % sceen_maxX1) < 480 && deckData[i][1] < 480) {
                            x += sceen_maxX1;
                        }
                    }
                    Tools.drawClipImage(g, Tools.getDeckImage(imgframe), x, y + shake_minY, 0, 0, w, h, 2, trans, -1);

                }
            }
        }

        for (i = 0; i < v.size(); i++) {
            short[] temp = (short[]) v.elementAt(i);
            int imgframe = temp[0];
            int w, h;
            int x, y;
            int trans;
            Bitmap img = Tools.getDeckImage(imgframe);
            w = img.getWidth();
            h = img.getHeight();
            x = temp[1] - setOffX;
            // Same wrap rule as the first pass.
            if (temp[1] + w < setOffX) {
                x += (setOffX / sceen_maxX1) * sceen_maxX1;
                if ((sceen_maxX1 - setOffX % sceen_maxX1) < 480 && temp[1] < 480) {
                    x += sceen_maxX1;
                }
            }
            y = temp[2];
            trans = temp[3];
            Tools.drawClipImage(g, img, x, y + shake_minY, 0, 0, w, h, 2, trans, -1);
        }
    }

}
