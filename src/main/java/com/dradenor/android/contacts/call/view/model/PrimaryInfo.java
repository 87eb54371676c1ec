/*
 * List item that pairs a call with its contact for the call view and reports the primary-info view
 * type, so the adapter can choose how to show it.
 */
package com.dradenor.android.contacts.call.view.model;

import androidx.annotation.NonNull;

import com.dradenor.android.contacts.call.view.ICallViewItem;
import com.dradenor.android.customui.view.AdapterHelper;
import com.dradenor.models.Call;
import com.dradenor.models.Contact;

public class PrimaryInfo extends ICallViewItem {

    private Call mCall;
    private Contact mContact;

    /**
     * Only the call is marked NonNull; the contact may be null.
     */
    public PrimaryInfo(@NonNull Call call, Contact contact) {
        mCall = call;
        mContact = contact;
    }

    public Call getCall() {
        return mCall;
    }

    public Contact getContact() {
        return mContact;
    }

    @Override
    public String toString() {
        // Prints only the call, not the contact.
        return "PrimaryInfo{" +
                "mCall=" + mCall +
                '}';
    }

    @Override
    public int getItemViewType() {
        return AdapterHelper.VIEW_TYPE_PRIMARY_INFO;
    }
}
