/*
 * Holds what an action form needs and carries it across a Parcel: a contact, a user list, a flag
 * for predefined actions, and a map of per-user action state keyed by user id. writeToParcel and
 * the private Parcel constructor must handle fields in the same order: contact, users, flag, map
 * size, then each key and value pair. The assignee model is built lazily on first access and is
 * not parceled, so it is rebuilt after a restore. The action queries read the map and treat a
 * blank id or a null map as having no actions.
 */
package com.dradenor.android.contacts.action;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dradenor.models.Action;
import com.dradenor.models.Contact;
import com.dradenor.models.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ActionFormModel implements Parcelable {
    public static final Parcelable.Creator<ActionFormModel> CREATOR
            = new Parcelable.Creator<ActionFormModel>() {
        public ActionFormModel createFromParcel(Parcel in) {
            return new ActionFormModel(in);
        }

        public ActionFormModel[] newArray(int size) {
            return new ActionFormModel[size];
        }
    };
    private final Contact mContact;
    private final List<User> mUsers;
    private final Map<String, UserActionModel> mUserActionMap;
    private final boolean mPredefinedActions;

    private ActionAssigneeModel model;

    public ActionFormModel(final Contact contact, final List<User> users,
                           final Map<String, UserActionModel> userActionMap, boolean predefinedActions) {
        this.mContact = contact;
        this.mUsers = users;
        this.mUserActionMap = userActionMap;
        this.mPredefinedActions = predefinedActions;
    }

    private ActionFormModel(final Parcel in) {
        mContact = (Contact) in.readSerializable();
        mUsers = new LinkedList<>();
        in.readList(mUsers, User.class.getClassLoader());
        mPredefinedActions = in.readByte() != 0;
        // The size comes before the entries so that the loop knows how many pairs to read. A null
        // map was written as size 0, so it comes back as an empty map, not null.
        int userCount = in.readInt();
        mUserActionMap = new HashMap<>(userCount);
        for (int i = 0; i < userCount; i++) {
            final String key = in.readString();
            final UserActionModel value = in.readParcelable(UserActionModel.class.getClassLoader());
            // Pairs whose key or value read back as null are dropped, so the restored map can hold
            // fewer than userCount entries.
            if (key != null && value != null) mUserActionMap.put(key, value);
        }
    }

    public ActionAssigneeModel getAssigneeModel() {
        if (model == null) {
            model = ActionAssigneeModel.Factory.create(mUsers, mContact);
        }
        return model;
    }

    public Contact getContact() {
        return mContact;
    }

    public Map<String, UserActionModel> getUserActionMap() {
        return mUserActionMap;
    }

    /**
     * This list comes from the assignee model, not from mUsers directly, so the first call here
     * also builds that model.
     */
    public List<User> getUsers() {
        return getAssigneeModel().getUsers();
    }

    public boolean hasPredefinedActions() {
        return mPredefinedActions;
    }

    /**
     * A null map fails this check, but a model restored from a Parcel always has a non-null map.
     */
    public boolean isValid() {
        return mContact != null && mContact.isValid() && mUserActionMap != null;
    }

    public boolean userHasActiveActions(final String userId) {
        return userHasNextAction(userId) || userHasQueuedActions(userId);
    }

    public boolean userHasNextAction(final String userId) {
        if (TextUtils.isEmpty(userId) || mUserActionMap == null) {
            return false;
        }
        final UserActionModel model = mUserActionMap.get(userId);
        // A user missing from the map does not return early. The result then rests on what isValid
        // and isNext report for a new Action.
        final Action nextAction = model != null ? model.getNextAction() : new Action();
        return nextAction != null && nextAction.isValid() && nextAction.isNext();
    }

    public boolean userHasQueuedActions(final String userId) {
        if (TextUtils.isEmpty(userId) || mUserActionMap == null) {
            return false;
        }
        final UserActionModel model = mUserActionMap.get(userId);
        // A user missing from the map gets an empty list, so the result is false.
        final List<Action> queuedActions = model != null ? model.getQueuedActions() : new ArrayList<Action>();
        return queuedActions != null && !queuedActions.isEmpty();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(final Parcel dest, int flags) {
        dest.writeSerializable(mContact);
        dest.writeList(mUsers);
        dest.writeByte((byte) (mPredefinedActions ? 1 : 0));
        int userCount = mUserActionMap != null ? mUserActionMap.size() : 0;
        dest.writeInt(userCount);
        if (userCount > 0) {
            for (Map.Entry<String, UserActionModel> entry : mUserActionMap.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeParcelable(entry.getValue(), flags);
            }
        }
    }
}
