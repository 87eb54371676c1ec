package com.dradenor.android.utilities

import androidx.credentials.CredentialManager
import androidx.credentials.CredentialOption
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential.Companion.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL

import android.content.Context
import android.content.Intent
import android.provider.Settings

import androidx.activity.result.ActivityResultLauncher
import androidx.credentials.exceptions.NoCredentialException

import com.dradenor.android.login.GoogleSignInCallback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds no state; every sign-in call builds its own manager, request and coroutine.
 */
object GoogleSignInCredential {

    /**
     * Builds the Google ID option used in the credential request.
     * @return [CredentialOption] requesting a [GoogleIdTokenCredential].
     */
    private fun getCredentialOptions(): CredentialOption =
        GetGoogleIdOption.Builder()
            // Don't limit the choice to previously authorized accounts.
            .setFilterByAuthorizedAccounts(false)
            // Don't sign in automatically with a single credential.
            .setAutoSelectEnabled(false)
            // Specify your project's web application client ID.
            .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .build()

    /**
     * Creates intent for adding google account
     * @return [Intent] an intent object to start for add google accounts.
     */
    internal fun getIntentToAddAccount(): Intent =
        Intent(Settings.ACTION_ADD_ACCOUNT).apply { putExtra(Settings.EXTRA_ACCOUNT_TYPES, arrayOf("com.google")) }

    /**
     * Starts the Google sign-in on the default IO scope.
     * @param context an activity context to access.
     * @param callback to get the token after processing it.
     */
    fun createGoogleSigninCredential(
        context: Context,
        launcher: ActivityResultLauncher<Intent>?,
        callback: GoogleSignInCallback,
    ) {
        // This overload exists because the defaulted scope sits before parameters without
        // defaults, so a three-argument positional call cannot reach the other overload. Each call
        // gets a fresh IO scope.
        createGoogleSigninCredential(context, CoroutineScope(Dispatchers.IO), launcher, callback)
    }

    /**
     * Launches the [CredentialManager] with credential options to sign in.
     * @param context an activity context to access.
     * @param callback to get the token after processing it.
     */
    fun createGoogleSigninCredential(
        context: Context,
        scope: CoroutineScope = CoroutineScope(Dispatchers.IO),
        launcher: ActivityResultLauncher<Intent>?,
        callback: GoogleSignInCallback,
    ) {
        val credentialManager = CredentialManager.create(context)

        val request = GetCredentialRequest.Builder()
            .addCredentialOption(getCredentialOptions())
            .build()

        // Credential Manager work runs in this scope, and every callback or launcher call switches
        // back to the main thread.
        scope.launch {
            // NoCredentialException is caught before the general Exception so that a device with
            // no account opens the add-account screen instead of reporting an error.
            try {
                // Launch Credential Manager UI
                val result = credentialManager.getCredential(
                    context = context,
                    request = request
                )

                // Extract credential from the result returned by Credential Manager
                val credential = result.credential
                // A Google ID token comes back as a CustomCredential; any other credential class
                // is reported as an error.
                if (credential is CustomCredential) {
                    if (credential.type == TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                        // Use googleIdTokenCredential and extract the ID token to pass back.
                        val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                        // Only the ID token string is passed on; the rest of the credential is
                        // dropped.
                        val googleSignInToken = googleIdTokenCredential.idToken // get google token

                        // Got the token after making the credentials call
                        withContext(Dispatchers.Main) { callback.onSuccess(googleSignInToken) }
                    } else {
                        withContext(Dispatchers.Main) {
                            callback.onError(
                                Exception("Unsupported credential type")
                            )
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        callback.onError(
                            Exception("Unhandled credential type")
                        )
                    }
                }
            } catch (e: NoCredentialException) {
                // Accounts not availble in the device so let user add one
                withContext(Dispatchers.Main) {
                    // With a null launcher nothing happens here, and neither callback method is
                    // called.
                    launcher?.launch(getIntentToAddAccount())
                }
            } catch (e: Exception) {
                // Something went wrong while making credential call.
                withContext(Dispatchers.Main) {
                    callback.onError(e)
                }
            }
        }
    }
}
