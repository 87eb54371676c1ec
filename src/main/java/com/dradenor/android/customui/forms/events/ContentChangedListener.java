/*
 * Callback pair signalling a switch to an empty or non-empty state.
 */
package com.dradenor.android.customui.forms.events;

public interface ContentChangedListener {
    void onEmpty();

    void onNonEmpty();
}
