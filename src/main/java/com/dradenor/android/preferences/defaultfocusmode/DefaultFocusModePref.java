package com.dradenor.android.preferences.defaultfocusmode;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradenor.android.Application;
import com.dradenor.android.R;

/**
 * Stores one user id for the default focus mode in its own private preferences file.
 */
public class DefaultFocusModePref {
    /**
     * Name of the preferences file holding the default focus mode configuration
     */
    private static final String DEFAULT_FOCUS_MODE_PREF = Application.getContext().getString(R.string.default_focus_mode_pref);
    /**
     * Key for user id focus mode configuration
     */
    private static final String USER_ID_FOCUS_MODE_DEFAULT_CONFIGURATION = Application.getContext().getString(R.string.userid_focus_mode_default_configuration_pref);

    /**
     * Returns the shared preferences in which the default focus mode configuration is stored
     */
    private static SharedPreferences getSharedPreferences(final Context context) {
        return context.getSharedPreferences(DEFAULT_FOCUS_MODE_PREF, Context.MODE_PRIVATE);
    }

    /**
     * Clears the preferences containing the default focus mode configuration
     */
    public static void clearPreferences(final Context context) {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.clear();
        editor.apply();
    }

    /**
     * apply() writes asynchronously, but a read right after it in this process already sees the
     * new value.
     */
    public static void saveUserIdConfiguration(final Context context, final String userId) {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(USER_ID_FOCUS_MODE_DEFAULT_CONFIGURATION, userId);
        editor.apply();
    }

    /**
     * Returns null when no user id has been saved or after clearPreferences.
     */
    public static String retrieveUserIdConfiguration (final Context context) {
        return getSharedPreferences(context).getString(USER_ID_FOCUS_MODE_DEFAULT_CONFIGURATION,null);
    }
}
