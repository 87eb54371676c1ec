/*
 * Immutable holder for the user the user command loaded, which may be null.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;
import com.dradenor.models.User;

public class UserResult extends BaseResult {

    private final User mUser;

    public UserResult(User user) {
        mUser = user;
    }

    public User getUser() {
        return mUser;
    }
}
