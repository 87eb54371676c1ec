/*
 * Lets code in other packages call extractValues; the result is exactly the parent's.
 */
package com.dradenor.android.contacts.action;

import com.dradenor.models.Action;

/**
 * Overrides "extractValues" with public access.
 */
public class AddEditActionActivityWrapper extends AddEditActionActivity {
    @Override
    public Action extractValues()
    {
        return super.extractValues();
    }
}
