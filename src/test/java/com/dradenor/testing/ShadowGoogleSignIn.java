package com.dradenor.testing;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test support: a plain stand-in reading of the Google sign-in screen's answer: the account it was answered with (the
 * "googleSignInAccount" extra, as Play services puts it), else the sign-in was cancelled. Play services' own reading
 * fails verification under Robolectric (its logger). robolectric.properties names this shadow.
 */
@Implements(GoogleSignIn.class)
public class ShadowGoogleSignIn {

    @Implementation
    protected static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account =
                data == null ? null : data.getParcelableExtra("googleSignInAccount", GoogleSignInAccount.class);
        return account != null ? Tasks.forResult(account)
                : Tasks.forException(new ApiException(Status.RESULT_CANCELED));
    }
}
