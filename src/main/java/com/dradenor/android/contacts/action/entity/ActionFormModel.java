/*
 * Bundles a Contact, a list of Users, a map from user id to UserActionModel and a
 * predefined-actions flag so they can be passed as one Parcelable. getUsers goes through a lazily
 * built ActionAssigneeModel rather than returning the stored list. The query methods look up a
 * user's entry in the map to tell whether that user has next or queued actions. Parceling writes
 * the contact as Serializable, then the users as a list, the flag, and the map as a count followed
 * by key and value pairs; the private constructor reads them back in that order.
 */
package com.dradenor.android.contacts.action.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dradenor.android.contacts.action.UserActionModel;
import com.dradenor.models.Action;
import com.dradenor.models.Contact;
import com.dradenor.models.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ActionFormModel implements Parcelable {
    private final Contact mContact;
    private final List<User> mUsers;
    private final Map<String, UserActionModel> mUserActionMap;
    private final boolean mPredefinedActions;

    /**
     * Built on the first call to getAssigneeModel and then reused; it is not written to the
     * Parcel, so a rebuilt instance creates it again from the restored users and contact.
     */
    private ActionAssigneeModel model;

    public ActionFormModel(Contact contact, List<User> users, Map<String, UserActionModel> userActionMap, boolean predefinedActions) {
        mContact = contact;
        mUsers = users;
        mUserActionMap = userActionMap;
        mPredefinedActions = predefinedActions;
    }

    public Contact getContact() {
        return mContact;
    }

    public List<User> getUsers() {
        // Returns the list the assignee model gives, not the mUsers field directly.
        return getAssigneeModel().getUsers();
    }

    public Map<String, UserActionModel> getUserActionMap() {
        return mUserActionMap;
    }

    /**
     * Builds the model once from the users and contact held at construction; later calls return
     * the same instance.
     */
    public ActionAssigneeModel getAssigneeModel() {
        if (model == null) {
            model = ActionAssigneeModel.Factory.create(mUsers, mContact);
        }
        return model;
    }

    /**
     * A null map makes the form invalid even when the contact is valid, while an empty map still
     * counts as valid.
     */
    public boolean isValid() {
        return mContact != null && mContact.isValid() && mUserActionMap != null;
    }

    public boolean hasPredefinedActions() {
        return mPredefinedActions;
    }

    /**
     * True if either check below finds a non-empty list; both return false for a null or empty
     * userId.
     */
    public boolean userHasActiveActions(String userId) {
        return userHasNextAction(userId) || userHasQueuedActions(userId);
    }

    public boolean userHasQueuedActions(String userId) {
        if (!TextUtils.isEmpty(userId) && mUserActionMap != null) {
            UserActionModel userActionModel = mUserActionMap.get(userId);
            // A user missing from the map gets an empty list, so the check returns false; a null
            // list from the model is also treated as no actions.
            List<Action> queuedActions = userActionModel != null ? userActionModel.getQueuedActions() : new ArrayList<Action>();
            if (queuedActions != null && !queuedActions.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public boolean userHasNextAction(String userId) {
        if (!TextUtils.isEmpty(userId) && mUserActionMap != null) {
            UserActionModel userActionModel = mUserActionMap.get(userId);
            List<Action> nextActions = userActionModel != null ? userActionModel.getNextActions() : new ArrayList<Action>();
            if (nextActions != null && !nextActions.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeSerializable(mContact);
        parcel.writeList(mUsers);
        parcel.writeByte(mPredefinedActions ? (byte) 1 : (byte) 0);
        // A null map is written as size 0, so the reader builds an empty HashMap instead of null;
        // a rebuilt copy can therefore pass isValid where the original did not, if its contact is
        // valid.
        int userActionMapSize = mUserActionMap != null ? mUserActionMap.size() : 0;
        parcel.writeInt(userActionMapSize);
        if (userActionMapSize > 0) {
            for (Map.Entry<String, UserActionModel> entry : mUserActionMap.entrySet()) {
                parcel.writeString(entry.getKey());
                parcel.writeParcelable(entry.getValue(), flags);
            }
        }
    }

    private ActionFormModel(Parcel in) {
        mContact = (Contact) in.readSerializable();
        // mUsers becomes a LinkedList on restore, whatever list type was written.
        mUsers = new LinkedList<>();
        in.readList(mUsers, User.class.getClassLoader());
        mPredefinedActions = in.readByte() != 0;
        int mapSize = in.readInt();
        mUserActionMap = new HashMap<>(mapSize);
        // Reads exactly mapSize key and value pairs, but a pair with a null key or a null value is
        // dropped, so the restored map can be smaller than the count. Example: three pairs written
        // with one null value restore as a map of two.
        for (int i = 0; i < mapSize; i++) {
            String key = in.readString();
            UserActionModel value = in.readParcelable(UserActionModel.class.getClassLoader());
            if (key != null && value != null) {
                mUserActionMap.put(key, value);
            }
        }
    }

    public static final Parcelable.Creator<ActionFormModel> CREATOR = new Parcelable.Creator<ActionFormModel>() {
        @Override
        public ActionFormModel createFromParcel(Parcel source) {
            return new ActionFormModel(source);
        }

        @Override
        public ActionFormModel[] newArray(int size) {
            return new ActionFormModel[size];
        }
    };
}
