/*
 * Static helpers for login. They build auth-server links, set up the Google Sign-In client and
 * handle sign-out and access revocation, and check whether the country table has rows. They also
 * apply the server choice, either from startup data or from a prefix in the username. Every link
 * builder starts from authUrl, which gets its base from Request.
 */
package com.dradenor.android.login;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.dradenor.DradeNor;
import com.dradenor.android.Application;
import com.dradenor.android.database.account.CountryTable;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.models.StartupData;
import com.dradenor.net.request.Request;

public class LoginHelper {

    private static final String QUERY_PARAM_EMAIL = "e";
    private static final String PATH_FORGOT_PASSWORD = "forgot_password";
    private static final String PATH_AUTH = "auth";
    private static final String PATH_SIGN_UP = "register";

    private static final String LOST_MFA_DEVICE_URL = "https://help.vendor.example/article/506-what-happens-if-i-lose-my-2sa-device";

    public static Uri authUrl() {
        return Uri.parse(Request.getServerUrl(-1));
    }

    public static Uri forgotLink(String username) {
        Uri uri = authUrl()
                .buildUpon()
                .appendPath(PATH_FORGOT_PASSWORD)
                .build();
        if (TextUtils.isEmpty(username)) {
            return uri;
        }
        return uri.buildUpon()
                .appendQueryParameter(QUERY_PARAM_EMAIL, username)
                .build();
    }

    public static void googleDisconnect(Context context) {
        // Access is revoked first, then the account is signed out. Both calls start Tasks and
        // return without waiting for them.
        googleSignInClient(context).revokeAccess();
        googleSignOut(context);
    }

    @NonNull
    public static GoogleSignInClient googleSignInClient(Context context) {
        // A new client is built on every call, always with the same options.
        return GoogleSignIn.getClient(context, googleSignInOptions());
    }

    @NonNull
    public static Intent googleSignInIntent(Context context) {
        return googleSignInClient(context).getSignInIntent();
    }

    @NonNull
    public static GoogleSignInOptions googleSignInOptions() {
        // Asks for an ID token for the given server client id and for the account email, on top of
        // default sign-in.
        return new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_GOOGLE_OAUTH_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();
    }

    public static void googleSignOut(Context context) {
        googleSignInClient(context).signOut();
    }

    public static boolean hasCountries() {
        // Queries only the code column, and any row counts. A null cursor is treated as no
        // countries, and the cursor is closed before the result is returned.
        Cursor cursor = Application
                .getResolver()
                .query(CountryTable.CONTENT_URI, new String[] {"code"}, null, null, null);

        if (cursor != null) {
            boolean hasCountries = cursor.getCount() > 0;
            cursor.close();
            return hasCountries;
        }
        return false;
    }

    public static Uri lostMFADeviceLink() {
        return Uri.parse(LOST_MFA_DEVICE_URL);
    }

    public static void processLoginData(StartupData startupData) {
        // The server id comes from DradeNor.SERVER, not from startupData. An invalid id changes
        // nothing. The endpoint URL is used only for the custom-URL server.
        int serverId = DradeNor.SERVER;
        if (Request.validServerId(serverId)) {
            Application.setServerId(serverId);
            if (serverId == Request.CUSTOM_URL_SERVER) {
                Application.setCustomUrl(startupData.getEndpointUrl());
            }
        }
    }

    public static String processUsername(String username) {
        if (TextUtils.isEmpty(username)) {
            return "";
        } else if (username.contains("#")) {
            String email = username.substring(username.lastIndexOf("#") + 1);
            String serverIdName = username.substring(0, username.lastIndexOf("#"));
            Application.setServerId(Request.getServerIdFromName(
                    serverIdName, SharedPrefs.getServerId(Application.getContext())));
            return email;
        }
        return username;
    }

    public static Uri signUpLink() {
        return authUrl()
                .buildUpon()
                .appendPath(PATH_SIGN_UP)
                .build();
    }
}
