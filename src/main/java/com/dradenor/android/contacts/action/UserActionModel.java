/*
 * Parcelable holder of one user's actions on a contact: the chosen next action, the queued
 * actions, the full next-action list and the user's sales-cycle closure. The public constructor
 * stores the given lists as passed, while the Parcel constructor rebuilds them as new LinkedLists.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, because a
 * Parcel is read back sequentially.
 */
package com.dradenor.android.contacts.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.models.Action;
import com.dradenor.models.internal.SalesCycleClosure;

import java.util.LinkedList;
import java.util.List;

public class UserActionModel implements Parcelable {
    /**
     * Null when the user has no next action; in the form loader it is the first entry of the
     * next-action list.
     */
    private final Action mNextAction;
    private final List<Action> mQueuedActions;
    private final List<Action> mNextActions;
    private final SalesCycleClosure mClosure;

    public UserActionModel(Action nextAction, List<Action> queuedActions, List<Action> nextActions, SalesCycleClosure closure) {
        mNextAction = nextAction;
        mQueuedActions = queuedActions;
        mClosure = closure;
        mNextActions = nextActions;
    }

    public SalesCycleClosure getClosure() {
        return mClosure;
    }

    public Action getNextAction() {
        return mNextAction;
    }

    public List<Action> getNextActions() {
        return mNextActions;
    }

    public List<Action> getQueuedActions() {
        return mQueuedActions;
    }

    @Override
    public String toString() {
        return "UserActionModel{" +
                "mNextAction=" + mNextAction +
                ", mQueuedActions=" + mQueuedActions +
                ", mNextActions=" + mNextActions +
                ", mClosure=" + mClosure +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: next action, queued list, next list, closure; any change here needs the same
        // change in the Parcel constructor.
        dest.writeSerializable(this.mNextAction);
        dest.writeList(this.mQueuedActions);
        dest.writeList(this.mNextActions);
        dest.writeSerializable(this.mClosure);
    }

    protected UserActionModel(Parcel in) {
        this.mNextAction = (Action) in.readSerializable();
        this.mQueuedActions = new LinkedList<>();
        this.mNextActions = new LinkedList<>();

        // Each list element is rebuilt with Action's class loader, in the order the lists were
        // written.
        in.readList(this.mQueuedActions, Action.class.getClassLoader());
        in.readList(this.mNextActions, Action.class.getClassLoader());

        this.mClosure = (SalesCycleClosure) in.readSerializable();
    }

    /**
     * Required by the Parcelable contract; it delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<UserActionModel> CREATOR = new Parcelable.Creator<UserActionModel>() {
        @Override
        public UserActionModel createFromParcel(Parcel source) {
            return new UserActionModel(source);
        }

        @Override
        public UserActionModel[] newArray(int size) {
            return new UserActionModel[size];
        }
    };
}
