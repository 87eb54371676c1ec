/*
 * Provides the shared entry flow for notifications that open one or more contacts. onCreate reads
 * the notification data, checks for a user id plus either a contact list or a fake filter id, and
 * handles edit mode. It then delegates event posting to the subclass through sendStickyEvent
 * before starting the main or login screen. Subclasses also supply an OpenContactParser through
 * parser().
 */
package com.dradenor.android.notifications.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.dradenor.R;
import com.dradenor.android.Application;
import com.dradenor.android.login.LoginActivity;
import com.dradenor.android.main.MainActivity;
import com.dradenor.android.notifications.NotificationHelper;
import com.dradenor.android.utilities.Utils;

import java.util.Map;

public abstract class OpenContactActivity extends AppCompatActivity {

    public abstract OpenContactParser parser();

    /**
     * Called from onCreate only after the id check passes and edit mode is not blocking. It runs
     * before the target activity starts, so a sticky event posted here is already present for that
     * activity.
     */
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

        String userId = data.get("user_id");
        String contactIdsList = data.get("contact_ids");
        String fakeFilterId = data.get("fake_filter_id");

        // The check needs a user id and at least one of contact_ids or fake_filter_id. For
        // example, user_id "7" with empty contact_ids and fake_filter_id "3" passes, while user_id
        // "7" with both empty fails and only finishes.
        if (!TextUtils.isEmpty(userId) && (!TextUtils.isEmpty(contactIdsList) || !TextUtils
                .isEmpty(fakeFilterId))) {

            //if Application is in edit mode only warn the user
            if (LoginActivity.mLoggedIn && Application.isInEditMode()) {
                Utils.longToast(this, getString(R.string.custom_error_edit_mode_notification));
            } else {

                // Call the implementing classes to send a sticky event
                sendStickyEvent(data);

                // Now, call Main or Login activity to be on top of the screen
                Class<?> targetClass = LoginActivity.mLoggedIn ? MainActivity.class : LoginActivity
                        .class;
                Intent targetActivityIntent = new Intent(this, targetClass);

                // The original extras go along so the target screen can also read the raw
                // notification data.
                targetActivityIntent.putExtras(getIntent());
                targetActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(targetActivityIntent);
            }
        }
        // Reached on every path after the extras check, so this screen never stays visible.
        finish();
    }
}
