/*
 * Checks the rules a push and its tap rely on, without starting or signing in through App. The
 * entry activity for call-phone notifications finishes when its intent lacks an extra. With all
 * extras and no one signed in, it forwards to LoginActivity and posts a sticky event.
 * FcmMessagingService posts a notification only for a known type, and only while notifications are
 * wanted. Both tests use the Robolectric application directly and share EventBus's default
 * instance, which is why sticky events are cleared after each test.
 */
package com.dradenor.android.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dradenor.android.login.LoginActivity;
import com.dradenor.android.main.event.CallPhoneNotificationEvent;
import com.dradenor.android.notifications.callphone.CallPhoneNotificationActivity;
import com.dradenor.android.notifications.firebase.FcmMessagingService;
import com.dradenor.android.notifications.settings.DailyReminderNotificationActivity;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.testing.FakeAndroidKeyStore;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.greenrobot.event.EventBus;

/** The rules a push and its tap rest on: which pushes show a notification, and what a tapped one needs and opens. */
@RunWith(RobolectricTestRunner.class)
public class NotificationRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void dropStickyEvents() {
        // Sticky events stay on the default bus after a test ends. Clearing them stops one test's
        // event from satisfying another test's getStickyEvent check.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void anEntryScreenNeedsItsExtrasAndOpensSignInWhenNoOneIsSignedIn() {
        // The static flag is cleared so the entry screen sees no one as signed in.
        LoginActivity.mLoggedIn = false;
        // This intent lacks "number". With only user_id and contact_id, the screen finishes at
        // once, starts nothing and posts no event.
        Intent partial = new Intent(app, CallPhoneNotificationActivity.class)
                .putExtra("user_id", "1").putExtra("contact_id", "2");
        assertTrue(Robolectric.buildActivity(CallPhoneNotificationActivity.class, partial).setup().get().isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(EventBus.getDefault().getStickyEvent(CallPhoneNotificationEvent.class));

        // The same intent, now with the number, makes the screen open LoginActivity, pass the
        // number on and post a sticky CallPhoneNotificationEvent.
        Robolectric.buildActivity(CallPhoneNotificationActivity.class, partial.putExtra("number", "+1 555 0100")).setup();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("+1 555 0100", opened.getStringExtra("number"));
        assertNotNull(EventBus.getDefault().getStickyEvent(CallPhoneNotificationEvent.class));
    }

    @Test
    public void aPushShowsItsNotificationOnlyWhenValidAndWanted() {
        FakeAndroidKeyStore.install();
        FcmMessagingService service = Robolectric.buildService(FcmMessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // A push of type weekly_digest posts nothing, while the same data as mobile_reminder posts
        // one notification.
        service.onMessageReceived(reminder().addData("notification_type", "weekly_digest").build());
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        service.onMessageReceived(reminder().addData("notification_type", "mobile_reminder").build());
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        // getSavedIntent reads the intent held in the PendingIntent without sending it.
        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(DailyReminderNotificationActivity.class.getName(), tap.getComponent().getClassName());

        // Clears the posted notification so the zero count that follows reflects only the last
        // push.
        manager.cancelAll();
        // With wanted notifications switched off, a valid reminder push posts nothing.
        SharedPrefs.setWantsNotifications(app, false);
        service.onMessageReceived(reminder().addData("notification_type", "mobile_reminder").build());
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    /**
     * Data shared by every push in this test; each caller adds its own notification_type.
     * exact_time is the current epoch second.
     */
    private static RemoteMessage.Builder reminder() {
        return new RemoteMessage.Builder("app@fcm").addData("title", "Your day").addData("message", "3 actions today")
                .addData("user_id", "1").addData("exact_time", String.valueOf(System.currentTimeMillis() / 1000));
    }
}
