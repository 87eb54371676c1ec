/*
 * Contract exposing a single float width for an action.
 */
package com.dradenor.android.customui.recyclerview.gestures.lib;

public interface Extension {
    float getActionWidth();
}
