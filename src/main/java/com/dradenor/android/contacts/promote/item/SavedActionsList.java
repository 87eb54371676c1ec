/*
 * One row of a saved-actions list, tagged with an integer view type and a position, that carries a
 * GroupSavedAction and a SingleSavedAction reference. It is Parcelable and nests both objects with
 * writeParcelable, so the whole tree of group, sub-items and single action goes into one Parcel
 * and is rebuilt in the same order.
 */
package com.dradenor.android.contacts.promote.item;

import android.os.Parcel;
import android.os.Parcelable;

public class SavedActionsList implements Parcelable {
    private GroupSavedAction groupSavedAction;
    private SingleSavedAction singleSavedAction;
    private int position, viewType;

    /**
     * No check ties viewType to which of the two action references is set; the caller decides.
     */
    public SavedActionsList(int viewType, GroupSavedAction groupSavedAction, SingleSavedAction singleSavedAction, int position) {
        this.viewType = viewType;
        this.groupSavedAction = groupSavedAction;
        this.singleSavedAction = singleSavedAction;
        this.position = position;
    }

    public GroupSavedAction getGroupSavedAction() {
        return groupSavedAction;
    }

    public int getPosition() {
        return position;
    }

    public SingleSavedAction getSingleSavedAction() {
        return singleSavedAction;
    }

    public int getViewType() {
        return viewType;
    }

    public void setSavedActionGroupList(GroupSavedAction groupSavedAction) {
        this.groupSavedAction = groupSavedAction;
    }

    public void setSingleSavedAction(SingleSavedAction singleSavedAction) {
        this.singleSavedAction = singleSavedAction;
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
        // The two ints go first, then the two nested objects; writeParcelable records each
        // object's class name, or a null marker when the reference is null, so a row carrying only
        // one of them still round-trips.
        dest.writeInt(this.viewType);
        dest.writeInt(this.position);
        dest.writeParcelable(this.groupSavedAction, flags);
        dest.writeParcelable(this.singleSavedAction, flags);
    }

    protected SavedActionsList(Parcel in) {
        this.viewType = in.readInt();
        this.position = in.readInt();
        // Reading must follow the write order exactly: group before single, each resolved with its
        // own class loader.
        this.groupSavedAction = in.readParcelable(GroupSavedAction.class.getClassLoader());
        this.singleSavedAction = in.readParcelable(SingleSavedAction.class.getClassLoader());
    }

    public static final Creator<SavedActionsList> CREATOR = new Creator<SavedActionsList>() {
        @Override
        public SavedActionsList createFromParcel(Parcel source) {
            return new SavedActionsList(source);
        }

        @Override
        public SavedActionsList[] newArray(int size) {
            return new SavedActionsList[size];
        }
    };
}
