/*
 * Holds a position, direction and index, and keeps the most recently constructed instance in me.
 */
package com.velrimex.bcgamk.mm;

public class Dart0 {
    int x, y;
    static Dart0 me;
    short dir;
    byte index;

    public Dart0() {
        me = this; 
    }
}
