// Stand-in for the Fabric Crashlytics SDK (com.crashlytics.sdk.android:crashlytics), which no registry serves.
// Only the member the app calls: a handled exception goes to the device log.
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {
    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "handled exception", throwable);
    }
}
