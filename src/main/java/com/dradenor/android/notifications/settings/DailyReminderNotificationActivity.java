package com.dradenor.android.notifications.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.dradenor.R;
import com.dradenor.android.Application;
import com.dradenor.android.login.LoginActivity;
import com.dradenor.android.main.MainActivity;
import com.dradenor.android.main.event.DailyReminderUpdateNotificationEvent;
import com.dradenor.android.notifications.NotificationHelper;
import com.dradenor.android.utilities.Utils;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * Opens the main screen for the daily reminder (DailyReminderNotification), as the other notification entry activities do.
 */
public class DailyReminderNotificationActivity extends AppCompatActivity {

    private final static String TAG = DailyReminderNotificationActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // No extras means no payload. It finishes here without reading anything.
        if (intent == null || intent.getExtras() == null) {
            finish();
            return;
        }
        Map<String, String> data = NotificationHelper.fromIntent(intent);

        String userId = data.get("user_id");

        if (!TextUtils.isEmpty(userId)) {
            //if Application is in edit mode only warn the user
            if (LoginActivity.mLoggedIn && Application.isInEditMode()) {
                Utils.longToast(this, getString(R.string.custom_error_edit_mode_notification));
            } else {
                EventBus.getDefault().postSticky(new DailyReminderUpdateNotificationEvent(data));

                // When not logged in, the login screen is opened and receives the same extras.
                Class<?> targetClass = LoginActivity.mLoggedIn ? MainActivity.class : LoginActivity.class;
                Intent targetActivityIntent = new Intent(this, targetClass);

                targetActivityIntent.putExtras(getIntent());
                // Clears any activities above an existing target instance and reuses that instance
                // rather than stacking a second copy.
                targetActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(targetActivityIntent);
            }
        }
        // Runs for valid, invalid and edit-mode payloads alike, so this screen always closes.
        finish();
    }
}
