/*
 * Parcelable holder of a status name and a selected flag, so instances can be passed through an
 * Android Parcel. writeToParcel and the Parcel constructor handle the two fields in the same
 * order.
 */
package com.dradenor.android.contacts.action.actionstatus;

import android.os.Parcel;
import android.os.Parcelable;

public class ActionStatusModel implements Parcelable {
    private String actionStatusName;
    private boolean isSelected;

    /**
     * Leaves the name null and the flag false until the setters are called.
     */
    public ActionStatusModel() {

    }

    public String getActionStatusName() {
        return actionStatusName;
    }

    public void setActionStatusName(String actionStatusName) {
        this.actionStatusName = actionStatusName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.actionStatusName);
        // The boolean is written as a single byte, 1 or 0, because the Parcel constructor reads it
        // back with readByte.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    public ActionStatusModel(String actionStatusName, boolean isSelected) {
        this.actionStatusName = actionStatusName;
        this.isSelected = isSelected;
    }

    /**
     * Fields must be read in the order writeToParcel wrote them, name first and then the flag
     * byte; any nonzero byte reads as true.
     */
    protected ActionStatusModel(Parcel in) {
        this.actionStatusName = in.readString();
        this.isSelected = in.readByte() != 0;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances from a Parcel; it
     * delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<ActionStatusModel> CREATOR = new Parcelable.Creator<ActionStatusModel>() {
        @Override
        public ActionStatusModel createFromParcel(Parcel source) {
            return new ActionStatusModel(source);
        }

        @Override
        public ActionStatusModel[] newArray(int size) {
            return new ActionStatusModel[size];
        }
    };
}
