/*
 * Exercises the notification features through the app. It covers the notifications tab's list,
 * with entries marked read or deleted on the server, and assignment notifications whose tap goes
 * through a screen chosen by type to the contact view. It also covers a push handed straight to
 * FcmMessagingService, along with its tapped notification, and the device registration done when
 * the user signs in. Each test starts its own App and seeds the server through the helpers at the
 * end of the class before it signs in. It then checks both the screen and the server's stored
 * records. The notification and contact helpers return the server-assigned ids that later
 * assertions compare against.
 */
package com.dradenor.android.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.dradenor.R;
import com.dradenor.android.contacts.view.ContactViewActivity;
import com.dradenor.android.main.MainActivity;
import com.dradenor.android.notifications.actions.NextActionNotificationActivity;
import com.dradenor.android.notifications.contacts.ActionAssignedActivity;
import com.dradenor.android.notifications.contacts.ContactAssignedActivity;
import com.dradenor.android.notifications.firebase.FcmMessagingService;
import com.dradenor.android.notifications.list.NotificationsFragment;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.testing.App;
import com.dradenor.testing.ShadowFirebaseMessaging;
import com.dradenor.testing.Screens;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The notifications tab, a received push, the device's registration for push. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {

    /** Two notifications in the stand-in are listed; one is marked read and the other deleted from the list. */
    @Test
    public void notificationsTabReadsAndDeletes() throws Exception {
        try (App app = App.start()) {
            // Both notifications exist on the server before sign-in, so the tab lists them as soon
            // as it first loads.
            String first = notification(app, "Call Ada back");
            String second = notification(app, "Meet Grace");
            FragmentActivity main = app.signIn();
            // Position 3 is the tab whose fragment the next line fetches as NotificationsFragment.
            Screens.openTab(app, main, 3);
            NotificationsFragment tab = Screens.tab(main, NotificationsFragment.class);
            // Once the list shows one seeded title, the other title is checked without waiting.
            app.await(() -> Screens.shows(tab.requireView(), "Meet Grace"));
            assertTrue(Screens.shows(tab.requireView(), "Call Ada back"));

            choose(app, tab, "Call Ada back", main.getString(R.string.btn_mark_as_read));
            // The read flag is polled on the server rather than on screen, so the wait ends only
            // once the app's request has been handled.
            app.await(() -> app.api("GET", "notifications/" + first + ".json", null)
                    .getAsJsonObject("notification").get("read").getAsBoolean());

            choose(app, tab, "Meet Grace", main.getString(R.string.btn_delete));
            app.await(() -> !Screens.shows(tab.requireView(), "Meet Grace"));
            // After the delete the server holds one notification, and the read one is still
            // listed.
            assertEquals(1, app.api("GET", "notifications.json", null).getAsJsonArray("notifications").size());
            assertTrue(Screens.shows(tab.requireView(), "Call Ada back"));
        }
    }

    /**
     * An assignment notification opened from the tab opens its contact through the screen of its type: a
     * contact-assigned one with the contact's name (its row shows the name in place of the message) and one without,
     * and an assigned action.
     */
    @Test
    public void assignmentNotificationsOpenTheirContact() throws Exception {
        try (App app = App.start()) {
            // The signed-in user's id from startup is put on every assigned notification.
            String userId = app.api("GET", "startup.json", null).getAsJsonObject("user").get("id").getAsString();
            String ada = contact(app, "Ada", "Lovelace");
            String grace = contact(app, "Grace", "Hopper");
            String alan = contact(app, "Alan", "Turing");
            assigned(app, userId, ada, "Ada Lovelace", "Take over the Ada account", "contact_assigned");
            // This notification has a null contact_name, so its row shows the message and is
            // tapped by that text below.
            assigned(app, userId, grace, null, "Take over the Grace account", "contact_assigned");
            assigned(app, userId, alan, "Alan Turing", "Call Alan", "assigned_action");
            FragmentActivity main = app.signIn();
            Screens.openTab(app, main, 3);
            NotificationsFragment tab = Screens.tab(main, NotificationsFragment.class);

            // Each pair holds the text to tap and the contact id the contact screen must receive.
            for (String[] row : new String[][] {{"Ada Lovelace", ada}, {"Take over the Grace account", grace}}) {
                Screens.tap(app, tab.requireView(), row[0]);
                app.open(ContactAssignedActivity.class);
                // The contact-assigned screen forwards to ContactViewActivity, and that activity's
                // intent carries the contact id.
                assertEquals(row[1], app.open(ContactViewActivity.class).getIntent().getStringExtra("contact_id"));
                app.back();
            }
            // The assigned-action row is tapped by its contact name and goes through
            // ActionAssignedActivity instead.
            Screens.tap(app, tab.requireView(), "Alan Turing");
            app.open(ActionAssignedActivity.class);
            assertEquals(alan, app.open(ContactViewActivity.class).getIntent().getStringExtra("contact_id"));
        }
    }

    /** A push for a contact's next action shows a notification; its tap opens that contact. */
    @Test
    public void pushForNextActionOpensTheContact() throws Exception {
        try (App app = App.start()) {
            JsonObject fields = new JsonObject();
            fields.addProperty("first_name", "Ada");
            fields.addProperty("last_name", "Lovelace");
            String contactId = app.api("POST", "contacts.json", fields).getAsJsonObject("contact").get("id").getAsString();
            MainActivity main = app.signIn();

            // Builds the data message the service is given; user_id matches the signed-in user.
            // exact_time is the current time in epoch seconds, from milliseconds divided by 1000.
            RemoteMessage push = new RemoteMessage.Builder("app@fcm")
                    .addData("user_id", app.api("GET", "startup.json", null).getAsJsonObject("user").get("id").getAsString())
                    .addData("contact_id", contactId)
                    .addData("action_id", "41")
                    .addData("contact_name", "Ada Lovelace")
                    .addData("action_date", "2026-12-15")
                    .addData("action_text", "Send the offer")
                    .addData("exact_time", String.valueOf(System.currentTimeMillis() / 1000))
                    .build();
            // The service is built through Robolectric and called directly, so no Firebase
            // delivery takes part.
            Robolectric.buildService(FcmMessagingService.class).create().get().onMessageReceived(push);
            app.idle();

            NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // The shadow manager returns every notification posted so far; exactly one is expected
            // here.
            List<Notification> shown = shadowOf(manager).getAllNotifications();
            assertEquals(1, shown.size());
            // String.valueOf turns null text into "null", so missing text makes contains fail
            // instead of throwing.
            assertTrue(String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)).contains("Send the offer"));

            // Sending the content intent stands for the user tapping the notification.
            shown.get(0).contentIntent.send();
            app.open(NextActionNotificationActivity.class);
            app.open(MainActivity.class);
            // The tap passes through NextActionNotificationActivity and MainActivity before the
            // contact screen opens with the pushed contact id.
            ContactViewActivity contact = app.open(ContactViewActivity.class);
            assertEquals(contactId, contact.getIntent().getStringExtra("contact_id"));
        }
    }

    /** The main screen registers the device's push token with the server. */
    @Test
    public void mainScreenRegistersTheDeviceForPush() {
        try (App app = App.start()) {
            app.signIn();
            JsonArray devices = app.api("GET", "devices.json", null).getAsJsonArray("devices");
            assertEquals(1, devices.size());
            // The token is matched with quotes around it, so it must appear as a whole JSON
            // string. The device record is the failure message.
            assertTrue(devices.get(0).toString(), devices.get(0).toString().contains("\"" + ShadowFirebaseMessaging.TOKEN + "\""));
            // The app must also record locally that the token was sent.
            assertTrue(SharedPrefs.getTokenSentToServer(RuntimeEnvironment.getApplication()));
        }
    }

    /**
     * Creates an unread open_contact notification whose body is the title plus ", today", so title
     * "X" gives body "X, today". Returns the server's id for it.
     */
    private static String notification(App app, String title) {
        JsonObject fields = new JsonObject();
        fields.addProperty("title", title);
        fields.addProperty("body", title + ", today");
        fields.addProperty("read", false);
        fields.addProperty("type", "open_contact");
        return app.api("POST", "notifications.json", fields).getAsJsonObject("notification").get("id").getAsString();
    }

    /**
     * Creates a contact from first and last name and returns its server id.
     */
    private static String contact(App app, String firstName, String lastName) {
        JsonObject fields = new JsonObject();
        fields.addProperty("first_name", firstName);
        fields.addProperty("last_name", lastName);
        return app.api("POST", "contacts.json", fields).getAsJsonObject("contact").get("id").getAsString();
    }

    /** A notification, as the server makes it, that the contact or an action of it was assigned to the user. */
    private static void assigned(App app, String userId, String contactId, String contactName, String message, String type) {
        JsonObject fields = new JsonObject();
        fields.addProperty("type", type);
        fields.addProperty("action_type", "open_contact");
        // The title follows the type: assigned_action gets the action wording, and any other type
        // gets the contact wording.
        fields.addProperty("title", type.equals("assigned_action") ? "1 action assigned to you" : "1 contact assigned to you");
        fields.addProperty("body", message);
        fields.addProperty("read", false);
        fields.addProperty("user_id", userId);
        // Gson stores a null contactName as JSON null, so the server keeps a notification with no
        // contact name.
        fields.addProperty("contact_name", contactName);
        JsonArray ids = new JsonArray();
        // The single contact id is sent as a one-element contact_ids array.
        ids.add(contactId);
        fields.add("contact_ids", ids);
        app.api("POST", "notifications.json", fields);
    }

    /** Long-presses the row and picks the option from the dialog it shows. */
    private static void choose(App app, NotificationsFragment tab, String row, String option) {
        // The long press opens the dialog, and Screens.choose then picks the option by its text.
        Screens.longPress(app, tab.requireView(), row);
        Screens.choose(app, option);
    }
}
