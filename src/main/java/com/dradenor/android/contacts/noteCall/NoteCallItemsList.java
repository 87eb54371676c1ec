/*
 * Holds a mixed list of call and note view items, with one paginator for each kind, and can be
 * written to and read from a Parcel. Each add method appends a page of items and replaces that
 * kind's paginator with the one passed in, so each paginator describes the most recently added
 * page of its kind. Items from both kinds are kept in the order they were added.
 */
package com.dradenor.android.contacts.noteCall;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.contacts.view.model.CallItem;
import com.dradenor.android.customui.view.ICustomViewItem;
import com.dradenor.android.customui.view.model.NoteItem;
import com.dradenor.models.internal.Paginator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class NoteCallItemsList extends ArrayList<ICustomViewItem> implements Parcelable {
    private Paginator mCallsPaginator;
    private Paginator mNotesPaginator;

    /**
     * Starts empty with fresh paginators for both kinds.
     */
    public NoteCallItemsList() {
        mCallsPaginator = new Paginator();
        mNotesPaginator = new Paginator();
    }

    public NoteCallItemsList(Collection<? extends ICustomViewItem>
                                     collection, Paginator callsPaginator, Paginator notesPaginator) {
        // The paginators are stored exactly as given.
        super(collection);
        mCallsPaginator = callsPaginator;
        mNotesPaginator = notesPaginator;
    }

    /**
     * Appends at the end without sorting or removing duplicates; the calls paginator is replaced,
     * not merged.
     */
    public void addCallsList(List<CallItem> callList, Paginator callsPaginator) {
        addAll(callList);
        mCallsPaginator = callsPaginator;
    }

    public void addNotesList(List<NoteItem> noteList, Paginator notesPaginator) {
        addAll(noteList);
        mNotesPaginator = notesPaginator;
    }

    public Paginator getCallsPaginator() {
        return mCallsPaginator;
    }

    public Paginator getNotesPaginator() {
        return mNotesPaginator;
    }

    /**
     * Returns a fixed-size list over a new array snapshot: later changes to this list do not show
     * in it, and adding to or removing from it throws.
     */
    public List<ICustomViewItem> getList() {
        return Arrays.asList(toArray(new ICustomViewItem[0]));
    }

    /*Parcelable*/
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor: calls paginator first, then notes, then
     * the items.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(mCallsPaginator);
        dest.writeSerializable(mNotesPaginator);
        dest.writeList(this);
    }

    /**
     * Used only through CREATOR; the fields are read in the same order writeToParcel wrote them.
     */
    protected NoteCallItemsList(Parcel in) {
        mCallsPaginator = (Paginator) in.readSerializable();
        mNotesPaginator = (Paginator) in.readSerializable();
        // Items are appended to this new, empty list using this class's loader; every item must be
        // a type that Parcel.writeList can write, such as Parcelable or Serializable.
        in.readList(this, NoteCallItemsList.class.getClassLoader());
    }

    public static final Parcelable.Creator<NoteCallItemsList> CREATOR = new Parcelable.Creator<NoteCallItemsList>() {
        public NoteCallItemsList createFromParcel(Parcel source) {
            return new NoteCallItemsList(source);
        }

        public NoteCallItemsList[] newArray(int size) {
            return new NoteCallItemsList[size];
        }
    };
}
