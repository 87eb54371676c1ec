/*
 * Loads the queued actions of one contact that are assigned to the current user, off the main
 * thread, and pairs each with a User. The contact id must be set before the loader starts. Each
 * start forces a new query, and the result keeps the query's sort order.
 */
package com.dradenor.android.contacts.promote;

import android.content.AsyncTaskLoader;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.dradenor.android.Application;
import com.dradenor.android.contacts.promote.ActionWithUserModel;
import com.dradenor.android.database.account.user.UserTable;
import com.dradenor.android.database.contacts.ActionTable;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.models.Action;
import com.dradenor.models.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ActionsLoader extends AsyncTaskLoader <List <ActionWithUserModel>> {

    /**
     * Two placeholders, filled with the contact id and the user id stored in SharedPrefs.
     */
    private static final String SELECTION_ACTIONS = String.format(Locale.ENGLISH,
            "%s=? AND %s=?", "contact_id", "assignee_id");

    private String mContactId;

    public ActionsLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }

    public void setContactId(final String contactId) {
        mContactId = contactId;
    }

    @Override
    public List <ActionWithUserModel> loadInBackground() {
        ContentResolver contentResolver = getContext().getContentResolver();

        List <Action> actions = null;

        // Sorted by position in group, then by higher weight and group weight first, then by text
        // ignoring case, then by newest modification, with the row id as the final tie-break.
        Cursor cursor = contentResolver
            .query(ActionTable.CONTENT_URI, null,
                    SELECTION_ACTIONS, new String[] {mContactId, SharedPrefs.getUserId(getContext())},
                    "position_in_group ASC, weight DESC, group_weight DESC, text COLLATE NOCASE ASC, modified_at DESC, _id ASC");

        if (cursor != null) {
            actions = ActionTable.listFromCursor(cursor);
            cursor.close();
        }

        // A null cursor leaves actions null and yields an empty list, not null.
        final List <ActionWithUserModel> actionWithUsers = new ArrayList <>();
        if (actions != null) {
            for (final Action action : actions) {
                // Non-queued actions are dropped here rather than in the query.
                if (action.isQueued()) {
                    // Starts as the logged-in user. It is replaced by the result of
                    // UserTable.singleFromCursor when the action has an assignee id and the user
                    // query returns a cursor.
                    User mUser = Application.getLoggedUser();

                    if (action.getAssigneeId() != null) {
                        Cursor userCursor = contentResolver.query(
                                UserTable.CONTENT_URI,
                                null,
                                "id=?",
                                new String[] {action.getAssigneeId()}, null);

                        if (userCursor != null) {
                            userCursor.moveToFirst();
                            mUser = UserTable.singleFromCursor(userCursor);
                            userCursor.close();
                        }
                    }

                    final ActionWithUserModel actionWithUser = new ActionWithUserModel(action, mUser);
                    actionWithUsers.add(actionWithUser);
                }
            }
        }
        return actionWithUsers;
    }
}
