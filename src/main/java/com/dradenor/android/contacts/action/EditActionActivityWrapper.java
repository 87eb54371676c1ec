/*
 * Subclass of EditActionActivity that makes extractValues public and marks its result non-null.
 */
package com.dradenor.android.contacts.action;

import androidx.annotation.NonNull;

import com.dradenor.models.Action;

public class EditActionActivityWrapper extends EditActionActivity {

    @NonNull
    @Override
    public Action extractValues() {
        return super.extractValues();
    }
}
