/*
 * Wraps a list of SubSavedActionItem so that a group's members can be written into a Parcel as one
 * nested Parcelable inside GroupSavedAction.
 */
package com.dradenor.android.contacts.promote.item;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SubSavedActionGroup implements Parcelable {
    private List<SubSavedActionItem> subSavedActionItems;

    public List<SubSavedActionItem> getSubSavedActionItems() {
        return subSavedActionItems;
    }

    public void setSubSavedActionItems(List<SubSavedActionItem> subSavedActionItems) {
        this.subSavedActionItems = subSavedActionItems;
    }

    public SubSavedActionGroup(List<SubSavedActionItem> subSavedActionItems) {
        this.subSavedActionItems = subSavedActionItems;
    }

    /**
     * Leaves the list null until setSubSavedActionItems is called.
     */
    public SubSavedActionGroup() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the count and then each item through its own writeToParcel; a null
        // list is written as a count of -1.
        dest.writeTypedList(this.subSavedActionItems);
    }

    protected SubSavedActionGroup(Parcel in) {
        // createTypedArrayList rebuilds each item with SubSavedActionItem.CREATOR and returns null
        // for a -1 count, so a null list stays null rather than becoming empty.
        this.subSavedActionItems = in.createTypedArrayList(SubSavedActionItem.CREATOR);
    }

    public static final Creator<SubSavedActionGroup> CREATOR = new Creator<SubSavedActionGroup>() {
        @Override
        public SubSavedActionGroup createFromParcel(Parcel source) {
            return new SubSavedActionGroup(source);
        }

        @Override
        public SubSavedActionGroup[] newArray(int size) {
            return new SubSavedActionGroup[size];
        }
    };
}
