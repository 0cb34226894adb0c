package com.velrimex.bcgamk.mm;

public class Role {
    boolean AiactCom;
    short Xmove, Ymove, hp, maxhp;
    byte w, step;
    int h, x, y;
    int isLeft;
    boolean nextIsLeft;

    /** Queues an enemy's health bar (border, background, remaining life) above its sprite. */
    public void DrawEnemyLife() {
        if (hp > 0) {
            Tools.addObject((byte) 1, x + w / 2 - 18, y - h - 2, 36, 4, true, 2, -16777216, y);
            Tools.addObject((byte) 1, x + w / 2 - 18 + 1, y - h - 2 - 1, 35, 3, true, 2, -14680064, y);
            // Fill width scales to 35 pixels: hp 50 of 100 gives 17.
            Tools.addObject((byte) 1, x + w / 2 - 18 + 1, y - h - 2 - 1, hp * 35 / maxhp, 3, true, 2, -65536, y);
        }
    }

    /** Sets the movement step toward the given point; returns true once the point is reached. */
    public boolean RunToPoint(int tx, int ty) {
        if (Math.abs(tx - x) == 0) {
            Xmove = 0;
            Ymove = 0;
            AiactCom = true;
            return true;
        } else if (Math.abs(x - tx) > step / 2) {
            // Integer division: dy 7, dx 2 gives 3, so the path is steep and only Y moves. Equal x
            // returned earlier, so dx is never zero here.
            if (Math.abs((ty - y) / (tx - x)) > 2) {
                Xmove = 0;
                Ymove = (short) ((ty - y) / Math.abs(ty - y) * step);
            } else {
                Xmove = (short) (tx - x < 0 ? -step : step);
                // Division comes before the step multiply: dy 3, dx 4 gives 0.
                Ymove = (short) ((ty - y) / Math.abs(tx - x) * step);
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
    }
}
