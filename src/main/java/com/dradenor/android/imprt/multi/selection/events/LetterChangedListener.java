/*
 * Callback that receives the new Character when the current letter changes.
 */
package com.dradenor.android.imprt.multi.selection.events;

public interface LetterChangedListener {
    void letterChanged(Character character);
}
