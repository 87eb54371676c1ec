/*
 * Handles a tap on a next-action notification by turning the notification data carried in the
 * launching intent into a sticky EventBus event, then bringing up the main screen, or the login
 * screen when no user is logged in. If the user is logged in and the app is in edit mode, it only
 * shows a warning toast. Every path ends in finish().
 */
package com.dradenor.android.notifications.actions;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.dradenor.R;
import com.dradenor.android.Application;
import com.dradenor.android.login.LoginActivity;
import com.dradenor.android.main.MainActivity;
import com.dradenor.android.main.event.NextActionNotificationEvent;
import com.dradenor.android.notifications.NotificationHelper;
import com.dradenor.android.utilities.Utils;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class NextActionNotificationActivity extends AppCompatActivity {

    private final static String TAG = NextActionNotificationActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // With no extras there is no notification data to read, so the activity closes at once.
        if (intent == null || intent.getExtras() == null) {
            finish();
            return;
        }
        Map<String, String> data = NotificationHelper.fromIntent(intent);

        String userId = data.get("user_id");
        String contactId = data.get("contact_id");

        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(contactId)) {
            //if Application is in edit mode only warn the user
            if (LoginActivity.mLoggedIn && Application.isInEditMode()) {
                Utils.longToast(this, getString(R.string.custom_error_edit_mode_notification));
            } else {
                // The event is sticky, so EventBus keeps the latest one of this type and can hand
                // it to a subscriber that registers later, such as the screen started just below.
                EventBus.getDefault().postSticky(new NextActionNotificationEvent(data));

                Class<?> targetClass = LoginActivity.mLoggedIn ? MainActivity.class : LoginActivity.class;
                Intent targetActivityIntent = new Intent(this, targetClass);

                // The raw notification extras are copied so the target screen receives them as
                // well as the event.
                targetActivityIntent.putExtras(getIntent());
                // CLEAR_TOP with SINGLE_TOP reuses an instance of the target that is already in
                // the task and clears the activities above it, instead of stacking a new copy.
                targetActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(targetActivityIntent);
            }
        }
        finish();
    }
}
