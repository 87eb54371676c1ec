/*
 * A saved action as a queue entry, holding a name, an id, a checked flag, a date string and a list
 * position, all Parcelable. Fields are written to a Parcel in one order and read back by the
 * protected constructor in that same order.
 */
package com.dradenor.android.contacts.promote.item;

import android.os.Parcel;
import android.os.Parcelable;

public class SavedActionQueuedItem implements Parcelable {
    private String actionName, id, date;
    private boolean isChecked;
    private int position;

    /**
     * The parameters run name, id, checked, date, position, unlike the parcel order, which starts
     * with id.
     */
    public SavedActionQueuedItem(String actionName, String id, boolean isChecked, String date, int position) {
        this.actionName = actionName;
        this.id = id;
        this.isChecked = isChecked;
        this.date = date;
        this.position = position;
    }

    public String getActionName() {
        return actionName;
    }

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public int getPosition() {
        return position;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Leaves every field at its default: null strings, false, and position 0.
     */
    public SavedActionQueuedItem() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, name, checked byte, date, position must match the reading constructor; a
        // null string is written as a null marker and reads back as null.
        dest.writeString(this.id);
        dest.writeString(this.actionName);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeString(this.date);
        dest.writeInt(this.position);
    }

    protected SavedActionQueuedItem(Parcel in) {
        this.id = in.readString();
        this.actionName = in.readString();
        // Any nonzero byte counts as checked; writeToParcel only writes 1 or 0.
        this.isChecked = in.readByte() != 0;
        this.date = in.readString();
        this.position = in.readInt();
    }

    public static final Creator<SavedActionQueuedItem> CREATOR = new Creator<SavedActionQueuedItem>() {
        @Override
        public SavedActionQueuedItem createFromParcel(Parcel source) {
            return new SavedActionQueuedItem(source);
        }

        @Override
        public SavedActionQueuedItem[] newArray(int size) {
            return new SavedActionQueuedItem[size];
        }
    };
}
