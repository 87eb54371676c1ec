// Stand-in for the Fabric Answers SDK (com.crashlytics.sdk.android:answers), which no registry serves.
// There is no analytics service to send to: each logged event goes to the device log.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    private static final String TAG = "Answers";
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.i(TAG, String.valueOf(event));
    }

    public void logLogin(LoginEvent event) {
        Log.i(TAG, String.valueOf(event));
    }
}
