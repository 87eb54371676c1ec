/*
 * Callback that receives a non-null Address whenever a change is reported.
 */
package com.dradenor.android.customui.forms.address.multi;

import androidx.annotation.NonNull;

import com.dradenor.models.Address;

public interface AddressChangedListener {
    void onChanged(@NonNull Address address);
}
