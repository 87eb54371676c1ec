/*
 * Selection state of a saved action: id, name, an optional date, checked and queued flags, a day
 * count, a position and a variable string. Two constructors fill two different subsets of these
 * fields, one with days and variable and one with a date, and every field is written to a Parcel
 * in a fixed order that the protected constructor reads back the same way.
 */
package com.dradenor.android.contacts.promote.item;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectedSavedAction implements Parcelable {

    private boolean isChecked, isQueued;
    private int days, position;
    private String id, actionName, actionDate;
    private String variable;

    /**
     * This form leaves actionDate null until setActionDate is called.
     */
    public SelectedSavedAction(String id, String actionName, boolean isChecked, int days, int position, boolean isQueued, String variable) {
        this.id = id;
        this.actionName = actionName;
        this.isChecked = isChecked;
        this.days = days;
        this.position = position;
        this.isQueued = isQueued;
        this.variable = variable;
    }

    public String getActionDate() {
        return actionDate;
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

    public int getPosition() {
        return position;
    }

    public String getVariable() {
        return variable;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isQueued() {
        return isQueued;
    }

    public void setActionDate(String actionDate) {
        this.actionDate = actionDate;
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

    public void setPosition(int position) {
        this.position = position;
    }

    public void setQueued(boolean queued) {
        isQueued = queued;
    }

    public void setVariable(String variable) {
        this.variable = variable;
    }

    /**
     * This form sets the date but not days or variable, which stay 0 and null; they still go into
     * the parcel, so a round trip keeps those defaults.
     */
    public SelectedSavedAction(String id, String actionName, String actionDate, boolean isChecked,int position, boolean isQueued) {
        this.id = id;
        this.actionName = actionName;
        this.isChecked = isChecked;
        this.position = position;
        this.isQueued = isQueued;
        this.actionDate = actionDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field is written whichever constructor built the object: id, name, date, checked,
        // queued, days, position, variable. The reading constructor must keep this order; swapping
        // days and position there, for example, would hand each value to the other field.
        dest.writeString(this.id);
        dest.writeString(this.actionName);
        dest.writeString(this.actionDate);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isQueued ? (byte) 1 : (byte) 0);
        dest.writeInt(this.days);
        dest.writeInt(this.position);
        dest.writeString(this.variable);
    }

    protected SelectedSavedAction(Parcel in) {
        this.id = in.readString();
        this.actionName = in.readString();
        this.actionDate = in.readString();
        // Flags are single bytes, 1 for true; any nonzero byte reads back as true.
        this.isChecked = in.readByte() != 0;
        this.isQueued = in.readByte() != 0;
        this.days = in.readInt();
        this.position = in.readInt();
        this.variable = in.readString();
    }

    public static final Creator<SelectedSavedAction> CREATOR = new Creator<SelectedSavedAction>() {
        @Override
        public SelectedSavedAction createFromParcel(Parcel source) {
            return new SelectedSavedAction(source);
        }

        @Override
        public SelectedSavedAction[] newArray(int size) {
            return new SelectedSavedAction[size];
        }
    };
}
