/*
 * A row in a searched list of saved actions, keyed by an integer view type, that holds a
 * SavedActionsList and a SavedActionQueuedItem. Being Parcelable, it writes the view type and then
 * each nested object through writeParcelable, so a full row, including any group and its
 * sub-items, is restored from one Parcel.
 */
package com.dradenor.android.contacts.promote.item;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchSavedActionsList implements Parcelable {

    private SavedActionsList savedActionsList;
    private SavedActionQueuedItem savedActionQueuedItem;
    private int viewType;

    /**
     * Either nested object may be passed as null; nothing here ties them to viewType.
     */
    public SearchSavedActionsList(int viewType, SavedActionsList savedActionsList, SavedActionQueuedItem savedActionQueuedItem) {
        this.viewType = viewType;
        this.savedActionsList = savedActionsList;
        this.savedActionQueuedItem = savedActionQueuedItem;
    }

    public SavedActionQueuedItem getSavedActionQueuedItem() {
        return savedActionQueuedItem;
    }

    public SavedActionsList getSavedActionsList() {
        return savedActionsList;
    }

    public int getViewType() {
        return viewType;
    }

    public void setSavedActionQueuedItem(SavedActionQueuedItem savedActionQueuedItem) {
        this.savedActionQueuedItem = savedActionQueuedItem;
    }

    public void setSavedActionsList(SavedActionsList savedActionsList) {
        this.savedActionsList = savedActionsList;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is view type, list, queued item, and the Parcel constructor reads in that
        // order; a null nested object is written as a null marker and reads back as null.
        dest.writeInt(this.viewType);
        dest.writeParcelable(this.savedActionsList, flags);
        dest.writeParcelable(this.savedActionQueuedItem, flags);
    }

    protected SearchSavedActionsList(Parcel in) {
        this.viewType = in.readInt();
        this.savedActionsList = in.readParcelable(SavedActionsList.class.getClassLoader());
        this.savedActionQueuedItem = in.readParcelable(SavedActionQueuedItem.class.getClassLoader());
    }

    public static final Creator<SearchSavedActionsList> CREATOR = new Creator<SearchSavedActionsList>() {
        @Override
        public SearchSavedActionsList createFromParcel(Parcel source) {
            return new SearchSavedActionsList(source);
        }

        @Override
        public SearchSavedActionsList[] newArray(int size) {
            return new SearchSavedActionsList[size];
        }
    };
}
