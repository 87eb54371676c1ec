package com.dradenor.testing;

import android.content.Context;
import android.credentials.Credential;
import android.credentials.CredentialManager;
import android.credentials.GetCredentialException;
import android.credentials.GetCredentialRequest;
import android.credentials.GetCredentialResponse;
import android.os.CancellationSignal;
import android.os.OutcomeReceiver;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.Executor;

/**
 * Test support: a plain stand-in answer of the Google sign-in service (Android's credential manager, which the
 * app reaches through androidx.credentials). Google is not rebuilt: by default the device has no Google account
 * (the app then offers to add one); after {@link App#googleAccount(String)} the answer is a Google ID token for
 * that e-mail, an unsigned token whose claims name it. robolectric.properties names this shadow.
 */
@Implements(value = CredentialManager.class, minSdk = 34)
public class ShadowCredentialManager {

    static volatile String googleEmail;

    @Implementation
    protected void getCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
                                 Executor executor, OutcomeReceiver<GetCredentialResponse, GetCredentialException> callback) {
        String email = googleEmail;
        if (email == null) {
            executor.execute(() -> callback.onError(
                    new GetCredentialException(GetCredentialException.TYPE_NO_CREDENTIAL, "No Google account")));
            return;
        }
        GoogleIdTokenCredential google = new GoogleIdTokenCredential.Builder().setId(email).setIdToken(idToken(email)).build();
        Credential credential = new Credential(google.getType(), google.getData());
        executor.execute(() -> callback.onResult(new GetCredentialResponse(credential)));
    }

    /** An ID token's form (header.claims.signature, base64url) with the e-mail claim and no signature. */
    static String idToken(String email) {
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        return base64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(("{\"email\":\"" + email + "\"}").getBytes(StandardCharsets.UTF_8)) + ".";
    }
}
