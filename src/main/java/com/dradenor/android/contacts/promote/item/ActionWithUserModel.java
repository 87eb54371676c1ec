/*
 * Pairs an action with the user who owns it, and carries the pair across a Parcel by
 * Java-serializing each of the two objects.
 */
package com.dradenor.android.contacts.promote.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.models.Action;
import com.dradenor.models.User;

public class ActionWithUserModel  implements Parcelable {
    private Action mAction;
    private User mOwner;
    public ActionWithUserModel(Action action, User owner) {
        mAction = action;
        mOwner = owner;
    }

    public Action getAction() {
        return mAction;
    }

    public User getOwner() {
        return mOwner;
    }

    public void setAction(Action action) {
        mAction = action;
    }

    public void setOwner(User owner) {
        mOwner = owner;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeSerializable only accepts Serializable values, so Action and User must implement
        // Serializable; the order, action then owner, must match the reading constructor.
        dest.writeSerializable(this.mAction);
        dest.writeSerializable(this.mOwner);
    }

    protected ActionWithUserModel(Parcel in) {
        // Reads in the same order as writeToParcel, action first, then owner.
        this.mAction = (Action) in.readSerializable();
        this.mOwner = (User) in.readSerializable();
    }

    public static final Parcelable.Creator<ActionWithUserModel> CREATOR = new Parcelable.Creator<ActionWithUserModel>() {
        @Override
        public ActionWithUserModel createFromParcel(Parcel source) {
            return new ActionWithUserModel(source);
        }

        @Override
        public ActionWithUserModel[] newArray(int size) {
            return new ActionWithUserModel[size];
        }
    };
}
