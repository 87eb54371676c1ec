/*
 * Wraps a meeting and a contact as one item in the meeting view, whose view type routes it to the
 * primary-info layout.
 */
package com.dradenor.android.contacts.meeting.view.model;

import com.dradenor.android.contacts.meeting.IMeetingViewItem;
import com.dradenor.android.customui.view.AdapterHelper;
import com.dradenor.models.Contact;
import com.dradenor.models.Meeting;

public class PrimaryInfo extends IMeetingViewItem {
    private Meeting mMeeting;
    private Contact mContact;

    public PrimaryInfo(Meeting meeting, Contact contact) {
        mMeeting = meeting;
        mContact = contact;
    }

    public Contact getContact() {
        return mContact;
    }

    public Meeting getMeeting() {
        return mMeeting;
    }

    @Override
    public int getItemViewType() {
        return AdapterHelper.VIEW_TYPE_PRIMARY_INFO;
    }

    @Override
    public String toString() {
        // Only the meeting is printed, so two items with the same meeting and different contacts
        // give the same string.
        return "PrimaryInfo{" +
                "mMeeting=" + mMeeting +
                '}';
    }
}
