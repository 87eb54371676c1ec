package com.dradenor.android.imprt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.R;
import com.dradenor.android.contacts.edit.EditContactCompanyActivity;
import com.dradenor.android.device.contacts.ContactQueryResult;
import com.dradenor.android.imprt.multi.config.MCIConfigActivity;
import com.dradenor.android.imprt.multi.progress.MCIProgressActivity;
import com.dradenor.android.imprt.multi.selection.MCISelectionActivity;
import com.dradenor.android.main.MainActivity;
import com.dradenor.models.Contact;
import com.dradenor.testing.App;
import com.dradenor.testing.DeviceContacts;
import com.dradenor.testing.Screens;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;

import de.greenrobot.event.EventBus;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Contacts from the device's address book. */
@RunWith(RobolectricTestRunner.class)
public class DeviceContactJobsTest {

    /** Of three device contacts, two selected are imported into the server with the action set for them. */
    @Test
    public void selectedDeviceContactsAreImportedWithTheirAction() {
        try (App app = App.start()) {
            threeDeviceContacts();
            MCISelectionActivity selection = openSelection(app);
            MCIConfigActivity config = configure(app, selection, "Ada Lovelace", "Grace Hopper");
            Screens.click(app, config, R.id.action_base);
            app.await(() -> config.getSupportFragmentManager().findFragmentByTag("edit_action_popup") != null);
            View popup = config.getSupportFragmentManager().findFragmentByTag("edit_action_popup").requireView();
            ((EditText) popup.findViewById(R.id.editActionEtText)).setText("Call about the import");
            Screens.click(app, popup, R.id.option_done_button);
            app.idle();
            app.await(() -> Screens.shows(config, "Call about the import"));

            Set<String> imported = new HashSet<>();
            for (JsonElement item : importFrom(app, config, 2)) {
                JsonObject contact = item.getAsJsonObject().getAsJsonObject("contact");
                imported.add(contact.get("first_name").getAsString() + " " + contact.get("last_name").getAsString());
                assertEquals("Call about the import",
                        contact.getAsJsonArray("actions").get(0).getAsJsonObject().get("text").getAsString());
            }
            assertEquals(Set.of("Ada Lovelace", "Grace Hopper"), imported);

        }
    }

    /** On an account without contact statuses, the device contact is imported all the same. */
    @Test
    public void deviceContactIsImportedOnAnAccountWithoutStatuses() {
        try (App app = App.start()) {
            for (JsonElement item : app.api("GET", "statuses.json", null).getAsJsonArray("statuses")) {
                app.api("DELETE", "statuses/" + item.getAsJsonObject().getAsJsonObject("status").get("id").getAsString() + ".json", null);
            }
            DeviceContacts.install().add("Ada", "Lovelace", "ada@example.com", null, null);
            MCISelectionActivity selection = openSelection(app);
            importFrom(app, configure(app, selection, "Ada Lovelace"), 1);
        }
    }

    /** A tag ticked in the tags popup and then cancelled is not given to the imported contact. */
    @Test
    public void cancelledTagIsNotGivenToTheImportedContact() {
        try (App app = App.start()) {
            JsonObject tag = new JsonObject();
            tag.addProperty("name", "VIP");
            app.api("POST", "tags.json", tag);
            DeviceContacts.install().add("Ada", "Lovelace", "ada@example.com", null, null);
            MCISelectionActivity selection = openSelection(app);
            MCIConfigActivity config = configure(app, selection, "Ada Lovelace");
            Screens.click(app, config, R.id.tags_base);
            Screens.choose(app, "VIP");
            Screens.tapExactly(app, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Cancel");

            JsonObject contact = importFrom(app, config, 1).get(0).getAsJsonObject().getAsJsonObject("contact");
            assertEquals("[]", String.valueOf(contact.get("tags")));
        }
    }

    /** While searching, select all is offered for a found contact that is not ticked, whatever else is ticked. */
    @Test
    public void selectAllIsOfferedForAnUntickedSearchResult() {
        try (App app = App.start()) {
            threeDeviceContacts();
            MCISelectionActivity selection = openSelection(app);
            select(app, selection, "Ada Lovelace");
            select(app, selection, "Grace Hopper");
            Screens.click(app, selection, R.id.search);
            ((EditText) selection.findViewById(androidx.appcompat.R.id.search_src_text)).setText("Turing");
            app.await(() -> !Screens.shows(selection, "Ada Lovelace"));
            assertTrue(selection.findViewById(R.id.select_all).isEnabled());
        }
    }

    /** The import refused its permission on the More tab is not started by a later grant asked for elsewhere. */
    @Test
    public void refusedImportIsNotStartedByALaterGrantForAnotherImport() {
        try (App app = App.start()) {
            DeviceContacts.install().add("Ada", "Lovelace", "ada@example.com", null, null);
            MainActivity main = app.signIn();
            Screens.openTab(app, main, 4);
            Screens.click(app, main, R.id.more_contacts_import);
            answerPermission(app, main, PackageManager.PERMISSION_DENIED);

            Screens.contactsAddMenu(app, main, R.id.fabMenuImportContact);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
            answerPermission(app, main, PackageManager.PERMISSION_GRANTED);
            for (Intent started; (started = app.nextStarted()) != null; ) {
                assertNotEquals(MCISelectionActivity.class.getName(), String.valueOf(started.getComponent() == null
                        ? null : started.getComponent().getClassName()));
            }
        }
    }

    /** Ada Lovelace (with an e-mail), Grace Hopper (with a phone) and Alan Turing, in the device's address book. */
    private static void threeDeviceContacts() {
        DeviceContacts device = DeviceContacts.install();
        device.add("Ada", "Lovelace", "ada@example.com", null, null);
        device.add("Grace", "Hopper", null, "+1 555 0101", null);
        device.add("Alan", "Turing", null, null, null);
    }

    /** Grants the contacts permission, signs in and opens the import's selection list from the More tab. */
    private static MCISelectionActivity openSelection(App app) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        MainActivity main = app.signIn();
        Screens.openTab(app, main, 4);
        Screens.click(app, main, R.id.more_contacts_import);
        return app.open(MCISelectionActivity.class);
    }

    /** Ticks these device contacts in the selection list and goes on to the import's settings. */
    private static MCIConfigActivity configure(App app, MCISelectionActivity selection, String... names) {
        for (String name : names) select(app, selection, name);
        Screens.tapExactly(app, selection.getWindow().getDecorView(), "Done");
        return app.open(MCIConfigActivity.class);
    }

    /** Starts the import from its settings and waits for this many contacts on the server; returns them. */
    private static JsonArray importFrom(App app, MCIConfigActivity config, int count) {
        Screens.tapExactly(app, config.getWindow().getDecorView(), "Done");
        app.open(MCIProgressActivity.class);
        app.await(() -> app.api("GET", "contacts.json", null).getAsJsonArray("contacts").size() == count);
        return app.api("GET", "contacts.json", null).getAsJsonArray("contacts");
    }

    /** The person's answer to the permission request that the screen made last. */
    private static void answerPermission(App app, Activity screen, int answer) {
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {answer});
        app.idle();
    }

    /** Ticks the row of this device contact in the selection list. */
    private static void select(App app, MCISelectionActivity selection, String name) {
        app.await(() -> Screens.shows(selection, name));
        RecyclerView list = selection.findViewById(R.id.recycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Screens.shows(row, name)) {
                Screens.click(app, row, R.id.selected);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The contact picked in the device's contact picker fills the new contact's form. */
    @Test
    public void pickedDeviceContactFillsTheForm() {
        try (App app = App.start()) {
            DeviceContacts device = DeviceContacts.install();
            device.add("Grace", "Hopper", "grace@example.com", "+1 555 0101", "Navy");
            long ada = device.add("Ada", "Lovelace", "ada@example.com", "+1 555 0100", "Analytical Engines");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
            MainActivity main = app.signIn();
            Screens.contactsAddMenu(app, main, R.id.fabMenuImportContact);
            ShadowActivity.IntentForResult picker =
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult();
            shadowOf(main).callOnActivityResult(picker.requestCode, Activity.RESULT_OK,
                    new Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, ada)));

            // The new contact's form is started with the picked contact's fields, and shows them.
            EditContactCompanyActivity form = app.open(EditContactCompanyActivity.class);
            Contact picked = EventBus.getDefault().getStickyEvent(ContactQueryResult.class).getContact();
            assertEquals("Ada", picked.getFirstName());
            assertEquals("Lovelace", picked.getLastName());
            assertEquals("ada@example.com", picked.getEmails().get(0).getValue());
            assertEquals("Analytical Engines", picked.getCompanyName());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            app.await(() -> Screens.shows(form, "Lovelace") && Screens.shows(form, "ada@example.com"));
        }
    }
}
