/*
 * Maps sign-in methods between string labels and integer mode codes, and keeps the current mode in
 * one static volatile field. setSignInMode records the mode and persist writes it to shared
 * preferences. The two predicates sort a mode into Google or credentials sign-in, whether auto or
 * manual.
 */
package com.dradenor.android.login;

import android.content.Context;

import androidx.annotation.Nullable;

import com.dradenor.android.preferences.SharedPrefs;

public class LoginAnalytics {
    public static final String AUTO_GOOGLE = "google_auto";
    public static final String AUTO_CREDENTIALS = "credentials_auto";
    public static final String MANUAL_GOOGLE = "google_manual";
    public static final String MANUAL_CREDENTIALS = "credentials_manual";

    public static final int MODE_AUTO_GOOGLE = 254;
    public static final int MODE_AUTO_CREDENTIALS = 255;
    public static final int MODE_MANUAL_GOOGLE = 252;
    public static final int MODE_MANUAL_CREDENTIALS = 253;
    public static final int MODE_NO_MODE = -1;

    /**
     * Starts at 0, which matches no mode constant, so getSignInMethod(getSignInMode()) gives null
     * until a mode is set.
     */
    private static volatile int mSignInMode;

    @Nullable
    public static String getSignInMethod(int signInMode) {
        switch (signInMode) {
            case MODE_AUTO_GOOGLE:
                return AUTO_GOOGLE;
            case MODE_AUTO_CREDENTIALS:
                return AUTO_CREDENTIALS;
            case MODE_MANUAL_GOOGLE:
                return MANUAL_GOOGLE;
            case MODE_MANUAL_CREDENTIALS:
                return MANUAL_CREDENTIALS;
        }
        // Any other code, MODE_NO_MODE included, gives null.
        return null;
    }

    public static int getSignInMode(String signInMethod) {
        // A switch on a String throws NullPointerException for null input; any other unknown
        // string gives MODE_NO_MODE.
        switch (signInMethod) {
            case AUTO_GOOGLE:
                return MODE_AUTO_GOOGLE;
            case AUTO_CREDENTIALS:
                return MODE_AUTO_CREDENTIALS;
            case MANUAL_GOOGLE:
                return MODE_MANUAL_GOOGLE;
            case MANUAL_CREDENTIALS:
                return MODE_MANUAL_CREDENTIALS;
        }
        return MODE_NO_MODE;
    }

    public static int getSignInMode() {
        return mSignInMode;
    }

    public static void persist(Context context) {
        SharedPrefs.setSignInMethod(context, mSignInMode);
    }

    public static void setSignInMode(int signInMode) {
        mSignInMode = signInMode;
    }

    public static boolean isCredentials(int mode) {
        return mode == MODE_AUTO_CREDENTIALS || mode == MODE_MANUAL_CREDENTIALS;
    }

    public static boolean isGoogle(int mode) {
        return mode == MODE_AUTO_GOOGLE || mode == MODE_MANUAL_GOOGLE;
    }
}
