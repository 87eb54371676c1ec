package com.dradenor.android.contacts.action;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import org.robolectric.shadows.ShadowDialog;
import android.os.Looper;
import java.time.Duration;
import static org.robolectric.Shadows.shadowOf;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dradenor.R;
import com.dradenor.android.contacts.ContactClickEvent;
import com.dradenor.android.contacts.action.actionsalescycle.ActionSalesCycleActivity;
import com.dradenor.android.contacts.promote.ActionTemplateActivity;
import com.dradenor.android.contacts.view.ContactViewActivity;
import com.dradenor.testing.App;
import com.dradenor.testing.Screens;
import com.google.gson.JsonObject;
import com.dradenor.android.preferences.SharedPrefs;
import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs D1–D6 from the app's start, on a contact with a next action and two queued actions made through the server
 * stand-in's API: the contact is opened from the main screen, and each job runs through the contact screen and the
 * action screens to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionJobsTest {

    private App app;
    private String userId;
    private String contactId;
    private String nextId;
    private String queuedId;
    private String secondQueuedId;

    @Before
    public void setUp() {
        app = App.start();
        app.signIn();
        userId = SharedPrefs.getUserId(RuntimeEnvironment.getApplication());
        JsonObject contact = new JsonObject();
        contact.addProperty("first_name", "Ada");
        contact.addProperty("last_name", "Lovelace");
        contactId = app.api("POST", "contacts.json", wrap("contact", contact)).getAsJsonObject("contact").get("id").getAsString();
        nextId = action("Call Ada", "asap");
        queuedId = action("Send the offer", "queued");
        secondQueuedId = action("Visit the office", "queued");
    }

    @After
    public void tearDown() {
        app.close();
    }

    /** D1: the next action edited from the contact and saved; with no text the form shows its own message. */
    @Test
    public void nextActionIsEditedFromTheContact() {
        openContact();
        click(R.id.contact_view_my_next_action_btn_edit);
        later();
        Activity form = app.open(AddEditActionActivity.class);

        EditText text = form.findViewById(R.id.next_action_input);
        text.setText("");
        click(R.id.action_button_save);
        assertEquals(View.VISIBLE, form.findViewById(R.id.next_action_input_empty_error).getVisibility());
        assertEquals("Call Ada", serverAction(nextId).get("text").getAsString());

        text.setText("Call Ada about the contract");
        click(R.id.action_button_save);
        app.closeFinished();
        assertEquals("Call Ada about the contract", serverAction(nextId).get("text").getAsString());
        assertTrue(app.top() instanceof ContactViewActivity);
    }

    /** D4: a queued action made the next action from its row's options; it swaps with the next action. */
    @Test
    public void queuedActionBecomesTheNextAction() {
        openContact();
        Screens.longPress(app, app.top().getWindow().getDecorView(), "Visit the office");
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        options.getListView().performItemClick(null, 3, 3);
        app.idle();
        assertEquals("asap", serverAction(secondQueuedId).get("status").getAsString());
        assertEquals("queued", serverAction(nextId).get("status").getAsString());
        assertTrue(Screens.shows(app.top(), "Visit the office"));
    }

    // ---- the app's screens

    private ContactViewActivity openContact() {
        EventBus.getDefault().post(new ContactClickEvent(contactId, null));
        return app.open(ContactViewActivity.class);
    }

    /** Taps the view with this id on the top screen, once it shows. */
    private void click(int id) {
        Screens.click(app, app.top(), id);
    }

    /** Lets the screen's delayed work run (the contact screen opens the action form a moment after the tap). */
    private void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        app.idle();
    }

    // ---- the server's data

    private String action(String text, String status) {
        JsonObject action = new JsonObject();
        action.addProperty("text", text);
        action.addProperty("status", status);
        action.addProperty("assignee_id", userId);
        return app.api("POST", "contacts/" + contactId + "/actions.json", wrap("action", action))
                .getAsJsonObject("action").get("id").getAsString();
    }

    private com.google.gson.JsonArray serverActions() {
        return app.api("GET", "contacts/" + contactId + "/actions.json", null).getAsJsonArray("actions");
    }

    private JsonObject serverAction(String id) {
        return app.api("GET", "actions/" + id + ".json", null).getAsJsonObject("action");
    }

    private static JsonObject wrap(String key, JsonObject item) {
        JsonObject body = new JsonObject();
        body.add(key, item);
        return body;
    }
}
