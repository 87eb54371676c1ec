/*
 * A named group of saved actions with an id, a selection-type string and an expanded flag, holding
 * its member actions in a SubSavedActionGroup. It is Parcelable so it can be passed whole, nested
 * group included, in a Parcel; the fields are written in a fixed order that the Parcel constructor
 * reads back in the same order.
 */
package com.dradenor.android.contacts.promote.item;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupSavedAction implements Parcelable {
    private String groupName, id, groupSelectionType;
    private SubSavedActionGroup subSavedActionItems;
    private boolean isGroupExpanded;

    /**
     * The argument order differs from both the field declaration and the parcel order, so callers
     * pass the selection type first and the id fourth.
     */
    public GroupSavedAction(String groupSelectionType, String groupName, SubSavedActionGroup subSavedActionItems, String id, boolean isGroupExpanded) {
        this.groupName = groupName;
        this.subSavedActionItems = subSavedActionItems;
        this.id = id;
        this.groupSelectionType = groupSelectionType;
        this.isGroupExpanded = isGroupExpanded;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupSelectionType() {
        return groupSelectionType;
    }

    public SubSavedActionGroup getGroupSubSavedActionItems() {
        return subSavedActionItems;
    }

    public String getId() {
        return id;
    }

    public boolean isGroupExpanded() {
        return isGroupExpanded;
    }

    public void setGroupExpanded(boolean groupExpanded) {
        isGroupExpanded = groupExpanded;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupSelectionType(String groupSelectionType) {
        this.groupSelectionType = groupSelectionType;
    }

    public void setGroupSubSavedActionItems(SubSavedActionGroup subSavedActionItems) {
        this.subSavedActionItems = subSavedActionItems;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, selection type, name, nested group, expanded flag; the reading
        // constructor must follow it exactly or values land in the wrong fields.
        dest.writeString(this.id);
        dest.writeString(this.groupSelectionType);
        dest.writeString(this.groupName);
        dest.writeParcelable(this.subSavedActionItems, flags);
        // The boolean is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isGroupExpanded ? (byte) 1 : (byte) 0);
    }

    protected GroupSavedAction(Parcel in) {
        this.id = in.readString();
        this.groupSelectionType = in.readString();
        this.groupName = in.readString();
        // The class loader lets the nested SubSavedActionGroup be found by its class name; a group
        // written as null comes back as null.
        this.subSavedActionItems = in.readParcelable(SubSavedActionGroup.class.getClassLoader());
        this.isGroupExpanded = in.readByte() != 0;
    }

    public static final Creator<GroupSavedAction> CREATOR = new Creator<GroupSavedAction>() {
        @Override
        public GroupSavedAction createFromParcel(Parcel source) {
            return new GroupSavedAction(source);
        }

        @Override
        public GroupSavedAction[] newArray(int size) {
            return new GroupSavedAction[size];
        }
    };
}
