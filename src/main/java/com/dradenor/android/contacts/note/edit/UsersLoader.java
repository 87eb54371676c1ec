/*
 * Loads all users in the background for the note editor, optionally dropping the logged-in user.
 * Each start forces a fresh query through the content resolver, so no earlier result is reused.
 */
package com.dradenor.android.contacts.note.edit;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import androidx.loader.content.AsyncTaskLoader;

import com.dradenor.android.Application;
import com.dradenor.android.database.account.user.UserTable;
import com.dradenor.models.User;

import java.util.LinkedList;
import java.util.List;

public class UsersLoader extends AsyncTaskLoader<List<User>> {
    private static final String[] USER_COLUMNS = new String[] {
            "id",
            "auth_key",
            "first_name",
            "last_name",
    };

    private boolean mExcludeCurrent = false;

    public UsersLoader(Context context) {
        super(context);
    }

    public UsersLoader(Context context, boolean excludeCurrent) {
        super(context);
        mExcludeCurrent = excludeCurrent;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }

    @Override
    public List<User> loadInBackground() {
        ContentResolver resolver = getContext().getContentResolver();
        List<User> result = new LinkedList<>();

        // Users with an auth key sort first (the CASE gives them 0), then by first, last and
        // company name ignoring case; for example "bob" with a key precedes "Alice" without one.
        Cursor userCursor =
                resolver.query(
                        UserTable.CONTENT_URI,
                        USER_COLUMNS,
                        null,
                        null,
                        "(CASE WHEN auth_key IS NULL THEN 1 ELSE 0 END) ASC, " +
                        "first_name COLLATE NOCASE ASC, " +
                        "last_name COLLATE NOCASE ASC, " +
                        "company_name COLLATE NOCASE ASC");

        // A null cursor leaves the empty list, so callers always get a list, never null.
        if (userCursor != null) {
            result = UserTable.listFromCursor(userCursor);
            userCursor.close();
        }

        // Application.getLoggedUser() must return a user here, since its id is read
        // unconditionally.
        if (mExcludeCurrent) {
            User loggedUser = Application.getLoggedUser();

            int currentUserIndex = -1;
            // The scan keeps the index of the last entry whose id matches, and only that single
            // entry is removed.
            for (User user : result) {
                if (user.getId().equals(loggedUser.getId())) {
                    currentUserIndex = result.indexOf(user);
                }
            }

            if (currentUserIndex != -1) {
                result.remove(currentUserIndex);
            }
        }

        return result;
    }
}
