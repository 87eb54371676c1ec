/*
 * Callback for Google sign-in: an ID token on success, or the exception.
 */
package com.dradenor.android.login;

public interface GoogleSignInCallback {
    void onSuccess(String idToken);

    void onError(Exception ex);
}
