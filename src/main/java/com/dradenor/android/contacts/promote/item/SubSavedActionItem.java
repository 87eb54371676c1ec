/*
 * One member action inside a SubSavedActionGroup, with a name, an id, a checked flag, a day count
 * and a variable string. It is written into a Parcel as part of the group's typed list and rebuilt
 * by its CREATOR; the write order in writeToParcel and the read order in the protected constructor
 * must stay identical.
 */
package com.dradenor.android.contacts.promote.item;

import android.os.Parcel;
import android.os.Parcelable;

public class SubSavedActionItem  implements Parcelable {
    private String actionName, id;
    private boolean isChecked;
    private int days;
    private String variable;

    /**
     * The parameters run name, id, checked, days, variable, which differs from the parcel order of
     * id, name, variable, checked, days.
     */
    public SubSavedActionItem(String actionName, String id, boolean isChecked, int days, String variable) {
        this.actionName = actionName;
        this.id = id;
        this.isChecked = isChecked;
        this.days = days;
        this.variable = variable;
    }

    public String getActionName() {
        return actionName;
    }

    public int getDays() {
        return days;
    }

    public String getId() {
        return id;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public String getVariable() {
        return variable;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVariable(String variable) {
        this.variable = variable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.actionName);
        dest.writeString(this.variable);
        // The boolean is one byte, 1 for true and 0 for false, and reads back as true for any
        // nonzero byte.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.days);
    }

    protected SubSavedActionItem(Parcel in) {
        this.id = in.readString();
        this.actionName = in.readString();
        this.variable = in.readString();
        this.isChecked = in.readByte() != 0;
        this.days = in.readInt();
    }

    /**
     * SubSavedActionGroup passes this CREATOR to createTypedArrayList, so each list element is
     * built through it.
     */
    public static final Creator<SubSavedActionItem> CREATOR = new Creator<SubSavedActionItem>() {
        @Override
        public SubSavedActionItem createFromParcel(Parcel source) {
            return new SubSavedActionItem(source);
        }

        @Override
        public SubSavedActionItem[] newArray(int size) {
            return new SubSavedActionItem[size];
        }
    };
}
