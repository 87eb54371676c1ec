package com.dradenor.android.notifications;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.dradenor.R;
import com.dradenor.android.Application;
import com.dradenor.android.login.LoginActivity;
import com.dradenor.android.main.MainActivity;
import com.dradenor.android.utilities.Utils;

import java.util.Map;

/**
 * Base of the notification entry activities added beside calls.CallUpdateNotificationActivity (call-phone, meeting,
 * daily reminder): with every required extra non-empty, posts the subclass's sticky event and opens Main (or Login
 * when no one is signed in) with the same extras; always finishes.
 */
public abstract class OpenNotificationActivity extends AppCompatActivity {

    /** The extras that must all be non-empty. */
    public abstract String[] requiredExtras();

    public abstract void sendStickyEvent(Map<String, String> data);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent == null || intent.getExtras() == null) {
            finish();
            return;
        }
        Map<String, String> data = NotificationHelper.fromIntent(intent);

        boolean complete = true;
        for (String extra : requiredExtras()) {
            complete &= !TextUtils.isEmpty(data.get(extra));
        }
        if (complete) {
            //if Application is in edit mode only warn the user
            if (LoginActivity.mLoggedIn && Application.isInEditMode()) {
                Utils.longToast(this, getString(R.string.custom_error_edit_mode_notification));
            } else {
                sendStickyEvent(data);

                Class<?> targetClass = LoginActivity.mLoggedIn ? MainActivity.class : LoginActivity.class;
                Intent targetActivityIntent = new Intent(this, targetClass);
                targetActivityIntent.putExtras(getIntent());
                targetActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(targetActivityIntent);
            }
        }
        finish();
    }
}
