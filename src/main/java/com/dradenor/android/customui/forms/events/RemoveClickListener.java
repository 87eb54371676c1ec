package com.dradenor.android.customui.forms.events;

// Remove button in a list of phones/address/emails
public interface RemoveClickListener {
    void onRemoveClicked();
}
