/*
 * Loads on a background thread everything the action form needs for one contact from the content
 * provider: the contact, the account's users, its sales-cycle closures, its actions and its next
 * actions. Actions are grouped per user id into UserActionModel entries, the signed-in user's top
 * next action is copied onto the contact, and a flag records whether any predefined actions exist.
 * setContactId must be called before the load starts; an empty id or a missing or invalid contact
 * yields null instead of a model.
 */
package com.dradenor.android.contacts.action;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.loader.content.AsyncTaskLoader;

import com.dradenor.android.contacts.action.entity.ActionFormModel;
import com.dradenor.android.database.account.user.UserTable;
import com.dradenor.android.database.contacts.ActionTable;
import com.dradenor.android.database.contacts.ContactTable;
import com.dradenor.android.database.contacts.NextActionTable;
import com.dradenor.android.database.contacts.PredefinedActionTable;
import com.dradenor.android.database.contacts.SalesClosedForTable;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.models.Action;
import com.dradenor.models.Contact;
import com.dradenor.models.User;
import com.dradenor.models.internal.SalesCycleClosure;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ActionFormLoader extends AsyncTaskLoader<ActionFormModel> {
    private static final String TAG = "ActionFormLoader";

    /**
     * Projection for the user query; only these columns are read into each User.
     */
    private static final String[] USER_COLUMNS = {
            "id",
            "auth_key",
            "first_name",
            "last_name",
            "account_role",
    };

    private String mContactId;

    public ActionFormLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Forces a fresh load on every start, so the form reflects the current tables rather than
        // an earlier result.
        forceLoad();
    }

    public ActionFormLoader setContactId(String contactId) {
        this.mContactId = contactId;
        return this;
    }

    @Override
    public ActionFormModel loadInBackground() {
        ContentResolver resolver = getContext().getContentResolver();

        String whereMulti = "id=?";

        if (TextUtils.isEmpty(mContactId)) {
            return null;
        }

        Contact contact = new Contact();

        Cursor c = resolver.query(ContactTable.CONTENT_URI, null, whereMulti, new String[]{mContactId}, null);

        if (c != null) {
            // The id is the only filter, so only the first matching row is turned into the
            // contact.
            c.moveToFirst();
            contact = ContactTable.singleFromCursor(c);

            c.close();
        }

        // Stops here when no valid contact could be read, so none of the other tables are queried.
        if (contact == null || !contact.isValid()) {
            return null;
        }

        List<User> users = new LinkedList<>();

        String userQuery = null;


        // Users with an auth key come first, then everyone is sorted by name and company ignoring
        // case; the per-user map built below keeps this order.
        String userSort = "(CASE WHEN auth_key IS NULL THEN 1 ELSE 0 END) ASC, "
                + "first_name COLLATE NOCASE ASC, "
                + "last_name COLLATE NOCASE ASC, "
                + "company_name COLLATE NOCASE ASC";

        c = resolver.query(UserTable.CONTENT_URI, USER_COLUMNS, userQuery, null, userSort);
        if (c != null) {
            users = UserTable.listFromCursor(c);

            c.close();
        }

        Map<String, SalesCycleClosure> salesClosedFor = new LinkedHashMap<>();

        c = resolver.query(SalesClosedForTable.CONTENT_URI, null, "contact_id=?", new String[]{mContactId}, null);

        if (c != null) {
            salesClosedFor = SalesClosedForTable.mapFromCursor(c);

            c.close();
        }

        List<Action> actions = new LinkedList<>();

        // Actions are ordered by their place within a group first, so each user's queued list
        // keeps that order.
        String actionSort = "position_in_group ASC, "
                + "weight DESC, "
                + "group_weight DESC, "
                + "text COLLATE NOCASE ASC, "
                + "modified_at DESC, "
                + "_id ASC";

        c = resolver.query(ActionTable.CONTENT_URI, null, "contact_id=?", new String[]{mContactId}, actionSort);

        if (c != null) {
            actions = ActionTable.listFromCursor(c);

            c.close();
        }

        List<Action> nextActions = new LinkedList<>();

        // Next actions are ordered by weight first, so the first entry per user is the heaviest
        // one and becomes that user's next action.
        actionSort = "weight DESC, "
                + "group_weight DESC, "
                + "position_in_group ASC, "
                + "text COLLATE NOCASE ASC, "
                + "modified_at DESC, "
                + "_id ASC";

        c = resolver.query(NextActionTable.CONTENT_URI, null, "contact_id=?", new String[]{mContactId}, actionSort);

        if (c != null) {
            nextActions = NextActionTable.listFromCursor(c);

            c.close();
        }

        Map<String, UserActionModel> map = new LinkedHashMap<>();

        // The loop stops at the first null user or user without an id, and every later user is
        // left out of the map.
        for (User u : users) {
            if (u != null && !TextUtils.isEmpty(u.getId())) {
                String id = u.getId();
                List<Action> userQueuedActions = new LinkedList<>();
                List<Action> userNextActions = new LinkedList<>();
                SalesCycleClosure closure = salesClosedFor.get(id);

                // Each user scans both full lists, so the cost grows with users times actions; an
                // action assigned to no listed user appears in no entry.
                for (Action a : actions) {
                    if (a != null && id.equals(a.getAssigneeId())) {
                        userQueuedActions.add(a);
                    }
                }

                for (Action a : nextActions) {
                    if (a != null && id.equals(a.getAssigneeId())) {
                        userNextActions.add(a);
                    }
                }

                // The next-action slot holds the user's top next action, or null if there is none.
                // The first list comes from the action table and the second from the next-action table.
                Action nextAction = userNextActions.isEmpty() ? null : userNextActions.get(0);
                // Keyed by user id; a repeated id replaces the earlier entry.
                map.put(id, new UserActionModel(nextAction, userQueuedActions, userNextActions, closure));
            } else {
                break;
            }
        }

        // When the signed-in user has no entry, the contact keeps whatever next action it was read
        // with.
        UserActionModel userModel = map.get(SharedPrefs.getUserId(this.getContext()));

        if (userModel != null) {
            contact.setNextAction(userModel.getNextAction());
        }

        // The contact receives the actions of every assignee, not only the current user's.
        contact.setActions(actions);
        contact.setSalesClosedFor(salesClosedFor);

        boolean isPredefinedExists = false;

        c = resolver.query(PredefinedActionTable.CONTENT_URI, null, null, null, null);
        if (c != null) {
            // Only emptiness is used; the rows themselves are discarded.
            isPredefinedExists = !PredefinedActionTable.listFromCursor(c).isEmpty();
            c.close();
        }


        return new ActionFormModel(contact, users, map, isPredefinedExists);
    }
}
