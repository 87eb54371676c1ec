/*
 * An ArrayList of view items that also keeps one Paginator each for calls, notes and meetings, and
 * can be sent through a Parcel. Items are appended in the order the add methods are called. Each
 * add replaces that source's paginator rather than merging it. Writing puts the three paginators
 * first as serializable values and then the items, and the Parcel constructor reads them back in
 * that order.
 */
package com.dradenor.android.contacts.noteCall;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.contacts.view.model.CallItem;
import com.dradenor.android.contacts.view.model.MeetingItem;
import com.dradenor.android.customui.view.ICustomViewItem;
import com.dradenor.android.customui.view.model.NoteItem;
import com.dradenor.models.internal.Paginator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class NoteCallMeetingItemsList extends ArrayList<ICustomViewItem> implements Parcelable {

    private Paginator mCallsPaginator;
    private Paginator mNotesPaginator;
    private Paginator mMeetingsPaginator;

    @Override
    public int describeContents() {
        // Reports no special contents such as file descriptors.
        return 0;
    }

    /**
     * Starts empty with a new Paginator for each source, so the getters return non-null paginators
     * for a list built this way.
     */
    public NoteCallMeetingItemsList() {
        mCallsPaginator = new Paginator();
        mNotesPaginator = new Paginator();
        mMeetingsPaginator = new Paginator();
    }

    /**
     * Copies the items from collection and stores the three paginators as given, without a null
     * check.
     */
    public NoteCallMeetingItemsList(Collection<? extends ICustomViewItem> collection, Paginator callsPaginator,
            Paginator notesPaginator, Paginator meetingsPaginator) {
        super(collection);
        mCallsPaginator = callsPaginator;
        mNotesPaginator = notesPaginator;
        mMeetingsPaginator = meetingsPaginator;
    }

    public void addCallsList(List<CallItem> calls, Paginator paginator) {
        // Appends after whatever the list already holds, so item order follows the order of the
        // add calls.
        this.addAll(calls);
        mCallsPaginator = paginator;
    }

    public void addMeetingsList(List<MeetingItem> meetings, Paginator paginator) {
        this.addAll(meetings);
        mMeetingsPaginator = paginator;
    }

    public void addNotesList(List<NoteItem> notes, Paginator paginator) {
        this.addAll(notes);
        mNotesPaginator = paginator;
    }

    public Paginator getCallsPaginator() {
        return mCallsPaginator;
    }

    public List<ICustomViewItem> getList() {
        // toArray fills the new array of exactly size() elements and Arrays.asList wraps it, so
        // the result is a fixed-size snapshot: adding or removing through it throws, and later
        // changes to this list do not show in it.
        return Arrays.asList(toArray(new ICustomViewItem[size()]));
    }

    public Paginator getMeetingsPaginator() {
        return mMeetingsPaginator;
    }

    public Paginator getNotesPaginator() {
        return mNotesPaginator;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is calls, notes, meetings, then the items, and the Parcel constructor
        // must read in that same order.
        dest.writeSerializable(mCallsPaginator);
        dest.writeSerializable(mNotesPaginator);
        dest.writeSerializable(mMeetingsPaginator);
        // Items go through Parcel.writeList, so every element must be a type that Parcel can write
        // as a value.
        dest.writeList(this);
    }

    protected NoteCallMeetingItemsList(Parcel in) {
        mCallsPaginator = (Paginator) in.readSerializable();
        mNotesPaginator = (Paginator) in.readSerializable();
        mMeetingsPaginator = (Paginator) in.readSerializable();
        // Items are read after the three paginators, matching the write order, and are recreated
        // with the ICustomViewItem class loader.
        in.readList(this, ICustomViewItem.class.getClassLoader());
    }

    public static final Creator<NoteCallMeetingItemsList> CREATOR = new Creator<NoteCallMeetingItemsList>() {
        @Override
        public NoteCallMeetingItemsList createFromParcel(Parcel source) {
            return new NoteCallMeetingItemsList(source);
        }

        @Override
        public NoteCallMeetingItemsList[] newArray(int size) {
            return new NoteCallMeetingItemsList[size];
        }
    };
}
