/*
 * Handles a tap on a note-update notification. It extracts the notification data from the intent
 * and requires user, contact and note ids. When a logged-in user is in edit mode it only shows a
 * toast. Otherwise it posts the data as a sticky event and starts the main or login screen,
 * reusing an existing instance. The activity closes itself whichever branch runs.
 */
package com.dradenor.android.notifications.notes;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.dradenor.R;
import com.dradenor.android.Application;
import com.dradenor.android.login.LoginActivity;
import com.dradenor.android.main.MainActivity;
import com.dradenor.android.main.event.NoteUpdateNotificationEvent;
import com.dradenor.android.notifications.NotificationHelper;
import com.dradenor.android.utilities.Utils;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class NoteUpdateNotificationActivity extends AppCompatActivity {

    private final static String TAG = NoteUpdateNotificationActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A launch without extras has no data to parse, so the activity ends here.
        if (intent == null || intent.getExtras() == null) {
            finish();
            return;
        }
        Map<String, String> data = NotificationHelper.fromIntent(intent);

        String userId = data.get("user_id");
        String contactId = data.get("contact_id");
        String noteId = data.get("note_id");

        // If any of the three ids is null or empty, nothing is posted or started; the code falls
        // through to finish().
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(contactId)
                && !TextUtils.isEmpty(noteId)) {
            //if Application is in edit mode only warn the user
            if (LoginActivity.mLoggedIn && Application.isInEditMode()) {
                Utils.longToast(this, getString(R.string.custom_error_edit_mode_notification));
            } else {
                // The event is made sticky so the main or login screen can still receive it after
                // it starts and registers, even though it starts after the post.
                EventBus.getDefault().postSticky(new NoteUpdateNotificationEvent(data));

                Class<?> targetClass = LoginActivity.mLoggedIn ? MainActivity.class : LoginActivity.class;
                Intent targetActivityIntent = new Intent(this, targetClass);

                // Together these flags bring an existing target instance to the front and remove
                // the screens above it, rather than adding another copy.
                targetActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                targetActivityIntent.putExtras(getIntent());
                startActivity(targetActivityIntent);
            }
        }
        finish();
    }
}
