/*
 * Empty abstract base type with no members or behavior.
 */
package com.dradenor.android.customui.recyclerview.gestures.lib;

public abstract class GestureBase {
}
