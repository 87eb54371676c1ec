package com.dradenor.android.contacts.action;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dradenor.R;
import com.dradenor.android.contacts.action.actionsalescycle.ActionSalesCycleActivity;
import com.dradenor.android.contacts.action.actionstatus.ActionStatusActivity;
import com.dradenor.android.contacts.promote.ActionTemplateActivity;
import com.dradenor.android.contacts.view.ContactViewActivity;
import com.dradenor.android.imprt.multi.config.MCIConfigActivity;
import com.dradenor.android.imprt.multi.selection.MCISelectionActivity;
import com.dradenor.testing.App;
import com.dradenor.testing.DeviceContacts;
import com.dradenor.testing.Screens;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The action jobs from the app's start, on a contact with a next action and two queued actions (and an account with a
 * predefined action) made through the server stand-in's API before signing in: the contact is opened from the main
 * screen (the contacts tab's row tapped), and each job runs through the contact screen and the action screens to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionJobsTest {

    private App app;
    private String userId;
    private String contactId;
    private String nextId;
    private String queuedId;
    private String secondQueuedId;
    private String contactName = "Ada Lovelace";
    private FragmentActivity main;

    @Before
    public void setUp() {
        app = App.start();
        JsonObject credentials = new JsonObject();
        credentials.addProperty("login", App.EMAIL);
        credentials.addProperty("password", App.PASSWORD);
        userId = app.api("POST", "startup.json", credentials).getAsJsonObject("user").get("id").getAsString();
        JsonObject contact = new JsonObject();
        contact.addProperty("first_name", "Ada");
        contact.addProperty("last_name", "Lovelace");
        contactId = app.api("POST", "contacts.json", wrap("contact", contact)).getAsJsonObject("contact").get("id").getAsString();
        nextId = action("Call Ada", "asap");
        queuedId = action("Send the offer", "queued");
        secondQueuedId = action("Visit the office", "queued");
        JsonObject predefined = new JsonObject();
        predefined.addProperty("text", "Send the brochure");
        predefined.addProperty("days", 2);
        app.api("POST", "predefined_actions.json", wrap("predefined_action", predefined));
        predefined.addProperty("text", "Book a meeting");
        predefined.addProperty("days", 0);
        app.api("POST", "predefined_actions.json", wrap("predefined_action", predefined));
        JsonObject status = new JsonObject();
        status.addProperty("text", "Lead");
        app.api("POST", "statuses.json", wrap("status", status));
        main = app.signIn();
    }

    @After
    public void tearDown() {
        app.close();
    }

    /** The next action edited from the contact and saved; with no text the form shows its own message. */
    @Test
    public void nextActionIsEditedFromTheContact() {
        openContact();
        click(R.id.contact_view_my_next_action_btn_edit);
        later();
        Activity form = app.open(AddEditActionActivity.class);

        app.await(() -> Screens.laidOut(form.getWindow().getDecorView()).findViewById(R.id.next_action_input) != null);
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

    /** The next action's status: picked on its own screen from the form, it reaches the server with the saved action. */
    @Test
    public void nextActionStatusIsPickedOnItsScreen() {
        openContact();
        click(R.id.contact_view_my_next_action_btn_edit);
        later();
        app.open(AddEditActionActivity.class);
        click(R.id.next_action_status_card_group);
        Activity statuses = app.open(ActionStatusActivity.class);
        Screens.tap(app, statuses, "Waiting");
        app.closeFinished();
        click(R.id.action_button_save);
        app.closeFinished();
        assertEquals("waiting", serverAction(nextId).get("status").getAsString());
    }

    /** The next action completed from the contact and the completion undone on the form; a queued one deleted and restored. */
    @Test
    public void actionsAreCompletedDeletedAndUndone() {
        openContact();
        click(R.id.contact_view_my_next_action_btn_main);
        app.open(AddEditActionActivity.class);
        assertEquals("done", serverAction(nextId).get("status").getAsString());
        click(R.id.next_action_undo_text);
        assertEquals("asap", serverAction(nextId).get("status").getAsString());
        app.back();

        rowOption("Send the offer", "Delete");
        assertEquals(2, serverActions().size());
        tapInRow("Send the offer", R.id.contactViewQueuedAction_btnUndo);
        assertEquals("queued", serverAction(queuedId).get("status").getAsString());
    }

    /** Two predefined actions ticked in the templates of a new action are both saved for the contact and shown there. */
    @Test
    public void predefinedActionIsPickedForANewAction() {
        Activity templates = openTemplates();
        app.await(() -> Screens.shows(templates, "Send the brochure"));
        click(R.id.actionToolbarSearchIcon);
        click(R.id.search_action_close_icon);
        tapInRow("Send the brochure", R.id.check_box_iv);
        tapInRow("Book a meeting", R.id.check_box_iv);
        saveTicked();
        app.await(() -> app.top() instanceof ContactViewActivity && Screens.shows(app.top(), "Send the brochure")
                && Screens.shows(app.top(), "Book a meeting"));
        String saved = serverActions().toString();
        assertTrue(saved.contains("Send the brochure") && saved.contains("Book a meeting"));
    }

    /** Of two ticked predefined actions, the second one's status and date are set on its own row; the first keeps its own. */
    @Test
    public void theSecondRowOfANewActionTakesItsOwnStatusAndDate() {
        Activity templates = openTemplates();
        app.await(() -> Screens.shows(templates, "Send the brochure"));
        tapInRow("Send the brochure", R.id.check_box_iv);
        tapInRow("Book a meeting", R.id.check_box_iv);
        click(R.id.action_button_save);
        app.closeFinished();
        for (String row : new String[] {"Send the brochure", "Book a meeting"}) {
            tapInRow(row, R.id.next_action_status_card_group);
            Screens.tap(app, app.open(ActionStatusActivity.class), "Date");
            app.closeFinished();
        }
        tapInRow("Book a meeting", R.id.next_action_date_group);
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) ((FragmentActivity) app.top())
                .getSupportFragmentManager().findFragmentByTag("DATE_PICKER")).getDialog();
        picker.updateDate(2031, 2, 14);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle();
        click(R.id.action_button_save);
        app.await(() -> app.top().isFinishing());
        String saved = serverActions().toString();
        assertTrue(saved, saved.contains("Book a meeting") && saved.split("2031-03-14", -1).length == 2);
    }

    /**
     * Predefined actions on a contact with no first name (added after the sign-in, so the More tab's full refresh brings it): a
     * predefined action with the first-name placeholder shows among the templates and, ticked, is saved for the contact.
     */
    @Test
    public void predefinedActionWithTheFirstNameIsPickedForAContactWithoutOne() {
        JsonObject predefined = new JsonObject();
        predefined.addProperty("text", "Call [First Name] back");
        predefined.addProperty("days", 0);
        app.api("POST", "predefined_actions.json", wrap("predefined_action", predefined));
        JsonObject contact = new JsonObject();
        contact.addProperty("last_name", "Babbage");
        contactId = app.api("POST", "contacts.json", wrap("contact", contact)).getAsJsonObject("contact").get("id").getAsString();
        contactName = "Babbage";
        Screens.openTab(app, main, 4);
        click(R.id.llFullRefresh);
        Activity templates = openTemplates();
        app.await(() -> Screens.shows(templates, "Call  back"));
        tapInRow("Call  back", R.id.check_box_iv);
        tapInRow("Send the brochure", R.id.check_box_iv);
        saveTicked();
        String saved = serverActions().toString();
        assertTrue(saved, saved.contains("Call  back") && saved.contains("Send the brochure"));
    }

    /** The contact's screen, its add button's new action, and the form's predefined actions. */
    private Activity openTemplates() {
        openContact();
        click(R.id.fab);
        Fragment sheet = ((FragmentActivity) app.top()).getSupportFragmentManager().findFragmentByTag("ModalBottomSheetDialog");
        Screens.click(app, sheet.requireView(), R.id.vgAddAction);
        app.open(AddEditActionActivity.class);
        click(R.id.saved_actions_list_icon);
        return app.open(ActionTemplateActivity.class);
    }

    /** The ticked predefined actions go into the form, and the form is saved. */
    private void saveTicked() {
        click(R.id.action_button_save);
        app.closeFinished();
        click(R.id.action_button_save);
        app.await(() -> app.top().isFinishing()); // the form ends when the server's answer to the bulk request comes
        app.closeFinished();
    }

    /** A queued action made the next action from its row's options; it swaps with the next action. */
    @Test
    public void queuedActionBecomesTheNextAction() {
        openContact();
        rowOption("Visit the office", "Make next action");
        assertEquals("asap", serverAction(secondQueuedId).get("status").getAsString());
        assertEquals("queued", serverAction(nextId).get("status").getAsString());
        assertTrue(Screens.shows(app.top(), "Visit the office"));
    }

    /**
     * With the queued actions deleted and the next action completed, the sales cycle is closed with a comment; the
     * contact screen shows the closure, whose comment is edited from there.
     */
    @Test
    public void salesCycleIsClosedWithAComment() {
        openContact();
        rowOption("Send the offer", "Delete");
        rowOption("Visit the office", "Delete");
        click(R.id.contact_view_my_next_action_btn_main);
        app.open(AddEditActionActivity.class);
        click(R.id.actionToolbarCloseSaleText);
        Activity close = app.open(ActionSalesCycleActivity.class);
        ((EditText) close.findViewById(R.id.action_cycle_message_input)).setText("Signed in March");
        click(R.id.action_sales_close_group);
        app.closeFinished();
        JsonObject contact = app.api("GET", "contacts/" + contactId + ".json", null).getAsJsonObject("contact");
        assertEquals("Signed in March", contact.getAsJsonArray("closed_sales").get(0).getAsJsonObject().get("comment").getAsString());

        app.await(() -> app.top() instanceof ContactViewActivity && Screens.shows(app.top(), "Signed in March"));
        click(R.id.contact_view_my_next_action_btn_edit);
        Activity edit = app.open(ActionSalesCycleActivity.class);
        ((EditText) edit.findViewById(R.id.action_cycle_message_input)).setText("Signed in April");
        click(R.id.action_sales_close_group);
        app.closeFinished();
        contact = app.api("GET", "contacts/" + contactId + ".json", null).getAsJsonObject("contact");
        assertEquals("Signed in April", contact.getAsJsonArray("closed_sales").get(0).getAsJsonObject().get("comment").getAsString());
    }

    /**
     * A queued action promoted on a contact whose assignee has no next action (added after the sign-in, so the More tab's
     * full refresh brings it), the queued action is promoted to it.
     */
    @Test
    public void queuedActionIsPromotedWhenThereIsNoNextAction() {
        JsonObject contact = new JsonObject();
        contact.addProperty("first_name", "Grace");
        contactId = app.api("POST", "contacts.json", wrap("contact", contact)).getAsJsonObject("contact").get("id").getAsString();
        contactName = "Grace";
        String slides = action("Send the slides", "queued");
        Screens.openTab(app, main, 4);
        click(R.id.llFullRefresh);
        openContact();
        rowOption("Send the slides", "Make next action");
        assertEquals("asap", serverAction(slides).get("status").getAsString());
    }

    /** Closing the sales cycle refused: while the contact still has open actions, the form does not open the closing screen. */
    @Test
    public void salesCycleStaysOpenWhileActionsRemain() {
        openContact();
        click(R.id.contact_view_my_next_action_btn_edit);
        later();
        app.open(AddEditActionActivity.class);
        click(R.id.actionToolbarCloseSaleText);
        assertEquals(app.top().getString(R.string.txt_nomorenexactions), ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof AddEditActionActivity);
    }

    /**
     * On the import's settings screen (the More tab's import, a device contact ticked, Done), the action popup's
     * form makes the action that the screen then shows.
     */
    @Test
    public void importActionIsMadeInThePopup() {
        DeviceContacts.install().add("Alan", "Turing", null, null, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Screens.openTab(app, main, 4);
        click(R.id.more_contacts_import);
        Activity selection = app.open(MCISelectionActivity.class);
        app.await(() -> Screens.shows(selection, "Alan Turing"));
        tapInRow("Alan Turing", R.id.selected);
        Screens.tapExactly(app, selection.getWindow().getDecorView(), "Done");
        Activity config = app.open(MCIConfigActivity.class);
        click(R.id.action_base);
        Fragment popup = ((FragmentActivity) config).getSupportFragmentManager().findFragmentByTag("edit_action_popup");
        ((EditText) popup.requireView().findViewById(R.id.editActionEtText)).setText("Call about the import");
        Screens.tapExactly(app, popup.requireView(), "Done");
        assertEquals("Call about the import", ((TextView) config.findViewById(R.id.action)).getText().toString());
    }

    // ---- the app's screens

    private ContactViewActivity openContact() {
        return Screens.openContact(app, main, contactName);
    }

    /** Taps the view with this id on the top screen, once it shows. */
    private void click(int id) {
        Screens.click(app, app.top(), id);
    }

    /** Long-presses the queued action's row that shows this text and picks the option that shows this word. */
    private void rowOption(String text, String option) {
        Screens.longPress(app, app.top().getWindow().getDecorView(), text);
        Screens.choose(app, option);
    }

    /** Taps the view with this id in the row that shows this text, once it shows there. */
    private void tapInRow(String text, int id) {
        View[] button = new View[1];
        app.await(() -> {
            View row = find(Screens.laidOut(app.top().getWindow().getDecorView()), text);
            while (row != null && row.findViewById(id) == null) row = (View) row.getParent();
            button[0] = row == null ? null : row.findViewById(id);
            return button[0] != null && button[0].isShown() && button[0].getWidth() > 0 && button[0].getHeight() > 0;
        });
        button[0].performClick();
        app.idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView t && t.getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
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

    private JsonArray serverActions() {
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
