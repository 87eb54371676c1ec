/*
 * A standalone saved action with a name, an id, a checked flag, a day count and a variable string,
 * made Parcelable so it can be nested inside a SavedActionsList. Its parcel layout of id, name,
 * variable, checked byte and days matches SubSavedActionItem field for field.
 */
package com.dradenor.android.contacts.promote.item;

import android.os.Parcel;
import android.os.Parcelable;

public class SingleSavedAction  implements Parcelable {
    private String actionName, id;
    private boolean isChecked;
    private int days;
    private String variable;

    /**
     * The argument order is name then id, while the parcel stores the id first.
     */
    public SingleSavedAction(String actionName, String id, boolean isChecked, int days, String variable) {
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

    public void setVariable(String variable) {
        this.variable = variable;
    }

    /**
     * Leaves all fields at their defaults: null strings, false, and 0 days.
     */
    public SingleSavedAction() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The strings go first, then the checked flag as a 1 or 0 byte, then days; a null string
        // reads back as null.
        dest.writeString(this.id);
        dest.writeString(this.actionName);
        dest.writeString(this.variable);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.days);
    }

    // Reads fields in the same order writeToParcel wrote them
    protected SingleSavedAction(Parcel in) {
        this.id = in.readString();
        this.actionName = in.readString();
        this.variable = in.readString();
        this.isChecked = in.readByte() != 0;
        this.days = in.readInt();
    }

    public static final Creator<SingleSavedAction> CREATOR = new Creator<SingleSavedAction>() {
        @Override
        public SingleSavedAction createFromParcel(Parcel source) {
            return new SingleSavedAction(source);
        }

        @Override
        public SingleSavedAction[] newArray(int size) {
            return new SingleSavedAction[size];
        }
    };
}
