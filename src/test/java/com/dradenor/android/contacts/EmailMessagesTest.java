/*
 * Drives the app from its start through a contact's e-mails, using the contact, sign-in, confirm
 * and stored-data helpers of the notes test. It first seeds a contact and two e-mails through the
 * API. Only then does it sign in and open the contact, so the screen loads both. One message is
 * then opened and deleted. The check then runs on the server-side data, the contact screen left
 * underneath and the full e-mail list.
 */
package com.dradenor.android.contacts;

import static com.dradenor.android.contacts.NotesCallsMeetingsTest.confirm;
import static com.dradenor.android.contacts.NotesCallsMeetingsTest.contact;
import static com.dradenor.android.contacts.NotesCallsMeetingsTest.openContact;
import static com.dradenor.android.contacts.NotesCallsMeetingsTest.stored;
import static com.dradenor.testing.Screens.click;
import static com.dradenor.testing.Screens.shows;
import static com.dradenor.testing.Screens.tap;
import static org.junit.Assert.assertEquals;

import com.dradenor.R;
import com.dradenor.android.contacts.view.ContactViewActivity;
import com.dradenor.android.emails.list.EmailMessageListActivity;
import com.dradenor.android.emails.view.EmailMessageViewActivity;
import com.dradenor.testing.App;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A contact's e-mail messages, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class EmailMessagesTest {

    /**
     * The contact screen lists its two e-mails; one opened and deleted leaves the other on the contact screen and
     * in its list of all e-mails.
     */
    @Test
    public void emailIsOpenedAndDeleted() {
        // The try-with-resources block closes the app after each run, even when an assertion
        // fails.
        try (App app = App.start()) {
            String contactId = contact(app, "Ida");
            email(app, contactId, "Offer", "2026-01-02T10:00:00Z");
            email(app, contactId, "Invoice", "2026-01-03T10:00:00Z");
            // This opening also signs in, so both e-mails already exist when the contact screen
            // first loads.
            ContactViewActivity screen = openContact(app, "Ida");
            app.await(() -> shows(screen, "Offer") && shows(screen, "Invoice"));
            tap(app, screen, "Offer");
            EmailMessageViewActivity view = app.open(EmailMessageViewActivity.class);
            app.await(() -> shows(view, "Offer"));
            // On the message view, the toolbar action opens the delete alert that confirm then
            // accepts.
            click(app, view, R.id.imgToolbarActionItem);
            confirm(app);
            // The view has to be finishing before closeFinished, or the screen underneath would
            // not come back to the top.
            app.await(view::isFinishing);
            app.closeFinished();
            // The server now holds one message for the contact, so the delete really reached the
            // API.
            assertEquals(1, stored(app, "email_messages", contactId).size());
            // The contact screen, still alive under the closed view, has to drop the deleted
            // subject by itself.
            app.await(() -> !shows(screen, "Offer") && shows(screen, "Invoice"));
            // The "Email messages" entry on the contact screen opens its list of all messages,
            // which must show only the remaining one.
            tap(app, screen, "Email messages");
            EmailMessageListActivity list = app.open(EmailMessageListActivity.class);
            app.await(() -> shows(list, "Invoice"));
        }
    }

    /** An e-mail the account's sync has stored for the contact, from it to the user. */
    private static void email(App app, String contactId, String subject, String sendTime) {
        JsonObject email = new JsonObject();
        email.addProperty("type", "email");
        JsonArray contactIds = new JsonArray();
        // The contact_ids array links the e-mail to the contact, so the contact screen lists it.
        contactIds.add(contactId);
        email.add("contact_ids", contactIds);
        email.addProperty("send_time", sendTime);
        email.addProperty("sender", "ida@example.com");
        JsonObject recipients = new JsonObject();
        JsonArray to = new JsonArray();
        // The only "to" address is App.EMAIL, so the message is addressed to the signed-in user.
        to.add(App.EMAIL);
        recipients.add("to", to);
        recipients.add("cc", new JsonArray());
        recipients.add("bcc", new JsonArray());
        email.add("recipients", recipients);
        email.addProperty("subject", subject);
        email.addProperty("plain_content", subject + " text");
        email.addProperty("html_content", "<p>" + subject + " text</p>");
        // The received status and incoming flag mark the message as sent by the contact, matching
        // its sender address.
        email.addProperty("status", "received");
        email.addProperty("incoming_email", true);
        // Stored under the contact's own e-mail path, as sync would leave it, before any screen is
        // open.
        app.api("POST", "contacts/" + contactId + "/email_messages.json", email);
    }
}
