/*
 * Pairs an Action with the User who owns it so both can travel together through a Parcel, for
 * example as an Intent extra. Each object is written with writeSerializable, so Action and User
 * must both be Serializable. The parcel constructor reads them back in the same order, action
 * first and then owner.
 */
package com.dradenor.android.contacts.promote;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.models.Action;
import com.dradenor.models.User;

public class ActionWithUserModel implements Parcelable {

    private Action mAction;
    private User mOwner;

    public ActionWithUserModel(Action action, User owner) {
        this.mAction = action;
        this.mOwner = owner;
    }

    public Action getAction() {
        return this.mAction;
    }

    public User getOwner() {
        return this.mOwner;
    }

    public void setAction(Action a) {
        mAction = a;
    }

    public void setOwner(User u) {
        mOwner = u;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.mAction);
        dest.writeSerializable(this.mOwner);
    }

    /**
     * The read order must match writeToParcel. Swapping the two reads would cast the stored User
     * to Action and throw ClassCastException.
     */
    protected ActionWithUserModel(Parcel in) {
        this.mAction = (Action) in.readSerializable();
        this.mOwner = (User) in.readSerializable();
    }

    public static final Creator<ActionWithUserModel> CREATOR = new Creator<ActionWithUserModel>() {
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
