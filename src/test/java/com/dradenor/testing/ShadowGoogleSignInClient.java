package com.dradenor.testing;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test support: a plain stand-in answer of the Google sign-in service's sign-out and access revocation (the app's
 * log-out signs the Google account out): done; its sign-in intent is the one Play services starts (the action of its
 * sign-in screen), which a test answers as Robolectric answers a started activity (see {@link ShadowGoogleSignIn}).
 * Play services' own client does not run under Robolectric once its common package is instrumented (its logger fails
 * verification). robolectric.properties names this shadow.
 */
@Implements(GoogleSignInClient.class)
public class ShadowGoogleSignInClient {

    @Implementation
    protected Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    @Implementation
    protected Task<Void> signOut() {
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> revokeAccess() {
        return Tasks.forResult(null);
    }
}
