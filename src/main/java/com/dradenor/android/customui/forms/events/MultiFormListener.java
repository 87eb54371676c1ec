package com.dradenor.android.customui.forms.events;

// Triggered when form fields state changes. Needed to decide when new EMPTY multi form items (i.e. phones) should be added.
public interface MultiFormListener {
    /**
     * position identifies the item that raised the event.
     */
    void onNewEmptyNeeded(int position);

    void onItemCleared(int position);

    void onItemRemoved(int position);

}
