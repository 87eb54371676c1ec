/*
 * Parcelable pair of user id and user name, so it can travel in a Parcel on its own or nested
 * inside another Parcelable, as ActionEntity does with writeParcelable.
 */
package com.dradenor.android.contacts.action.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ActionAssignUser implements Parcelable {

    /**
     * CREATOR is what Parcel.readParcelable uses to rebuild instances; it calls the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<ActionAssignUser> CREATOR = new Parcelable.Creator<ActionAssignUser>() {

        public ActionAssignUser createFromParcel(Parcel in) {
            return new ActionAssignUser(in);
        }

        public ActionAssignUser[] newArray(int size) {
            return new ActionAssignUser[size];
        }

    };
    private String actionAssignUserId;
    private String actionAssignUserName;

    public ActionAssignUser(String actionAssignUserId, String actionAssignUserName) {
        this.actionAssignUserId = actionAssignUserId;
        this.actionAssignUserName = actionAssignUserName;
    }

    /**
     * Reads the id before the name, matching the order writeToParcel uses; since both are strings,
     * reversing one side would swap the two values without any error.
     */
    protected ActionAssignUser(Parcel in) {
        this.actionAssignUserId = in.readString();
        this.actionAssignUserName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings survive the round trip, since Parcel writes and reads a null string as
        // null.
        dest.writeString(this.actionAssignUserId);
        dest.writeString(this.actionAssignUserName);
    }

    public String getActionAssignUserId() {
        return actionAssignUserId;
    }

    public void setActionAssignUserId(String actionAssignUserId) {
        this.actionAssignUserId = actionAssignUserId;
    }

    public String getActionAssignUserName() {
        return actionAssignUserName;
    }

    public void setActionAssignUserName(String actionAssignUserName) {
        this.actionAssignUserName = actionAssignUserName;
    }
}
