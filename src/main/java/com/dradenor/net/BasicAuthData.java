package com.dradenor.net;

import com.dradenor.models.User;

import okhttp3.Credentials;

/**
 * HTTP Basic credentials of a signed-in user: the user id and the auth key that sign-in returned.
 */
public class BasicAuthData {

    private final String userId;
    private final String authKey;

    public BasicAuthData(User user) {
        userId = user.getId();
        authKey = user.getAuthKey();
    }

    /** The value of the Authorization header. */
    public String getSignature() {
        return Credentials.basic(String.valueOf(userId), String.valueOf(authKey));
    }
}
