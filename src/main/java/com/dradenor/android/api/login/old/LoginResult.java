/*
 * Holds the user that LoginCommand got from User.login, unchanged, for the caller to read.
 */
package com.dradenor.android.api.login.old;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.User;

public class LoginResult extends BaseResult {
    private final User mUser;

    public LoginResult(User user) {
        this.mUser = user;
    }

    public User getUser() {
        return this.mUser;
    }
}
