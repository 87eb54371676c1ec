/*
 * Direction flags as distinct powers of two, so several can be OR-ed into one int mask, with NONE
 * having no bit set.
 */
package com.dradenor.android.customui.recyclerview.gestures;

public final class DirectionsKt {
    public static final int DOWN = 2;
    public static final int LEFT = 4;
    public static final int LEFT_TO_RIGHT = 32;
    public static final int NONE = 0;
    public static final int RIGHT = 8;
    public static final int RIGHT_TO_LEFT = 16;
    public static final int UP = 1;
}
