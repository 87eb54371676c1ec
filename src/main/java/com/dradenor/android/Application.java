package com.dradenor.android;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dradenor.DradeNor;
import com.dradenor.android.attachments.AttachmentHelper;
import com.dradenor.android.database.DatabaseHelper;
import com.dradenor.android.exceptions.UncaughtExceptionHandler;
import com.dradenor.android.focusmode.data.core.SourcesDependencies;
import com.dradenor.android.login.LoginActivity;
import com.dradenor.android.login.LoginHelper;
import com.dradenor.android.notifications.NotificationHelper;
import com.dradenor.android.preferences.MCIPrefs;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.android.preferences.UserPrefs;
import com.dradenor.api.core.DefaultConfig;
import com.dradenor.api.core.io.OkHttpProvider;
import com.dradenor.api.actions.bulkaction.BulkActionAPI;
import com.dradenor.api.actions.predefined.PredefinedActionGroupAPI;
import com.dradenor.api.cardscanner.CardScannerAPI;
import com.dradenor.api.contacts.BulkContactsAPI;
import com.dradenor.api.emails.EmailMessageAPI;
import com.dradenor.api.enhancement.ContactEnhancementAPI;
import com.dradenor.api.filters.FakeFiltersAPI;
import com.dradenor.api.filters.FiltersAPI;
import com.dradenor.api.notifications.NotificationAPI;
import com.dradenor.api.pinattachments.PinAttachmentsAPI;
import com.dradenor.api.predefinedItems.PredefinedItemAPI;
import com.dradenor.api.relationships.ContactRelationshipAPI;
import com.dradenor.models.User;
import com.dradenor.net.request.Request;

import java.util.Locale;

/**
 * The app's process-wide state: the application context and resolver, the signed-in user, the
 * chosen server, the fonts; and what signing out clears. onCreate creates the notification
 * channels, installs the crash handler and sets up focus mode's data layer.
 */
public class Application extends android.app.Application {

    private static final String TAG = Application.class.getSimpleName();

    /** Locale of the analytics texts. */
    public static final Locale LOCALE = Locale.ENGLISH;

    /** Font files under assets/fonts (TypefaceSpan reads them by these names). */
    public static final String NAME_OPEN_SANS = "opensans_regular.ttf";
    public static final String NAME_OPEN_SANS_BOLD = "opensans_bold.ttf";
    private static final String NAME_OPEN_SANS_ITALIC = "opensans_italic.ttf";

    public static Typeface OPEN_SANS;
    public static Typeface OPEN_SANS_BOLD;
    public static Typeface OPEN_SANS_ITALIC;

    public static Context context;
    public static ContentResolver resolver;

    /** True when the app runs as installed, not updated since. */
    public static boolean isFreshInstall;

    private static User loggedUser;
    private static boolean editMode;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        resolver = context.getContentResolver();
        isFreshInstall = isFreshInstall(context);

        OPEN_SANS = font(NAME_OPEN_SANS);
        OPEN_SANS_BOLD = font(NAME_OPEN_SANS_BOLD);
        OPEN_SANS_ITALIC = font(NAME_OPEN_SANS_ITALIC);

        // The server chosen at an earlier sign-in, and the custom URL it may point at.
        DradeNor.SERVER = SharedPrefs.getServerId(context);
        Request.setCustomUrl(SharedPrefs.getCustomUrl(context));

        Thread.setDefaultUncaughtExceptionHandler(
                new UncaughtExceptionHandler(context, Thread.getDefaultUncaughtExceptionHandler()));
        NotificationHelper.initChannels(context);
        SourcesDependencies.with(this);
    }

    private Typeface font(String name) {
        return Typeface.createFromAsset(getAssets(), "fonts/" + name);
    }

    private static boolean isFreshInstall(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.firstInstallTime == info.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static Context getContext() {
        return context;
    }

    public static ContentResolver getResolver() {
        return resolver;
    }

    /** Analytics go out only where Firebase is set up for the app. */
    public static boolean shouldSendAnalytics() {
        return context != null && !FirebaseApp.getApps(context).isEmpty();
    }

    /** The signed-in user, as the preferences hold it. */
    public static User getLoggedUser() {
        if (loggedUser == null) {
            updateLoggedUser();
        }
        return loggedUser;
    }

    public static void updateLoggedUser() {
        loggedUser = UserPrefs.loggedUser(getContext());
        DefaultConfig.LOGGED_USER = loggedUser;
        resetApiClients();
    }

    public static boolean hasValidLoggedUser() {
        User user = getLoggedUser();
        return user != null && user.isValid();
    }

    /** Set while an action is being edited; notifications then don't open another screen. */
    public static void setEditMode(boolean inEditMode) {
        editMode = inEditMode;
    }

    public static boolean isInEditMode() {
        return editMode;
    }

    public static void setServerId(int serverId) {
        SharedPrefs.setServerId(getContext(), serverId);
        DradeNor.SERVER = serverId;
        resetApiClients();
    }

    public static void setCustomUrl(String customUrl) {
        SharedPrefs.setCustomUrl(getContext(), customUrl);
        Request.setCustomUrl(customUrl);
        resetApiClients();
    }

    /** The Retrofit interfaces keep the user and server they were built with; the next call builds them anew. */
    public static void resetApiClients() {
        OkHttpProvider.INSTANCE.resetClients();
        BulkActionAPI.INSTANCE.destroy();
        BulkContactsAPI.INSTANCE.destroy();
        CardScannerAPI.INSTANCE.destroy();
        ContactEnhancementAPI.INSTANCE.destroy();
        ContactRelationshipAPI.INSTANCE.destroy();
        EmailMessageAPI.INSTANCE.destroy();
        FakeFiltersAPI.INSTANCE.destroy();
        FiltersAPI.INSTANCE.destroy();
        NotificationAPI.INSTANCE.destroy();
        PinAttachmentsAPI.INSTANCE.destroy();
        PredefinedActionGroupAPI.INSTANCE.destroy();
        PredefinedItemAPI.INSTANCE.destroy();
    }

    /** Back to the sign-in screen, on a task of its own. */
    public static void logUserOut(Context from) {
        LoginActivity.mLoggedIn = false;
        loggedUser = null;
        DefaultConfig.LOGGED_USER = null;
        Intent intent = new Intent(from, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        from.startActivity(intent);
    }

    public static void googleSignOut() {
        LoginHelper.googleSignOut(getContext());
    }

    public static void googleDisconnect() {
        LoginHelper.googleDisconnect(getContext());
    }

    /** Drops this device's push token, so no more notifications come for the signed-out user. */
    public static void unregisterFirebase(String reason) {
        Log.i(TAG, "Unregistering from push notifications: " + reason);
        if (!FirebaseApp.getApps(getContext()).isEmpty()) {
            FirebaseMessaging.getInstance().deleteToken();
        }
    }

    public static void clearSharedPrefs() {
        SharedPrefs.clearPreferences(getContext());
        MCIPrefs.INSTANCE.clear(getContext());
        loggedUser = null;
    }

    public static void clearDatabase() {
        DatabaseHelper.deleteAllRecords(getContext(), true);
        AttachmentHelper.clearCachedFiles(getContext());
    }

    /** The package of the store that installed the app, or null. */
    public static String installingPackage() {
        try {
            return getContext().getPackageManager().getInstallerPackageName(getContext().getPackageName());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
