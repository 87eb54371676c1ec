/*
 * Drives the company screens end to end in Robolectric. Each test starts an App, seeds data
 * through company() and app.api, signs in, and usually reaches the company view by tapping the
 * stream's contact Adams and then that contact's company row. Results are checked either by
 * awaiting text on a screen or by reading the company back through app.api. The search helpers
 * find dialog fragments by tag and type into their SearchView. companyId takes the first listed
 * company, which relies on company() naming only Acme.
 */
package com.dradenor.android.companies;

import static com.dradenor.testing.Screens.click;
import static com.dradenor.testing.Screens.longPress;
import static com.dradenor.testing.Screens.shows;
import static com.dradenor.testing.Screens.tab;
import static com.dradenor.testing.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dradenor.R;
import com.dradenor.android.companies.description.EditDescriptionActivity;
import com.dradenor.android.companies.description.ViewDescriptionActivity;
import com.dradenor.android.companies.view.CompanyViewActivity;
import com.dradenor.android.contacts.edit.EditContactCompanyActivity;
import com.dradenor.android.contacts.list.ContactsListActivity;
import com.dradenor.android.contacts.stream.StreamFragment;
import com.dradenor.android.contacts.view.ContactViewActivity;
import com.dradenor.testing.App;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** A company of two contacts, reached from a contact's company row, and its screens. */
@RunWith(RobolectricTestRunner.class)
public class CompaniesTest {

    /** The company view lists its contacts; one linked through its search dialog shows under linked contacts. */
    @Test
    public void theCompanyViewShowsItsContactsAndLinksAnother() {
        // try-with-resources closes the App even when an await or assertion fails.
        try (App app = App.start()) {
            company(app);
            CompanyViewActivity company = openCompany(app);
            // Baker was saved without a status, so seeing Baker shows the view lists contacts
            // whatever their status.
            app.await(() -> shows(company, "Baker"));

            // The link action is only reachable through the expandable button, so that button is
            // clicked first.
            click(app, company, R.id.expandableFab);
            click(app, company, R.id.companyViewFab3LinkContact);
            // Idling lets the contact search dialog be added, so dialog() can find it by tag
            // instead of throwing.
            app.idle();
            // The partial term "Outs" must find Outsider, the one contact with no company.
            pick(app, company, "Outs", "Outsider");
            app.await(() -> shows(company, company.getString(R.string.linked_contacts)) && shows(company, "Outsider"));
        }
    }

    /** The company's contacts list; a contact linked from the linked list, then unlinked with a long press. */
    @Test
    public void theCompanysContactsListLinksAndUnlinks() {
        try (App app = App.start()) {
            company(app);
            CompanyViewActivity company = openCompany(app);
            tap(app, company, company.getString(R.string.contacts));
            ContactsListActivity contacts = app.open(ContactsListActivity.class);
            // Outsider is in no company, so it must be absent from the company's own contacts
            // list.
            app.await(() -> shows(contacts, "Adams") && shows(contacts, "Baker") && !shows(contacts, "Outsider"));
            // Returns to the company view so the link can be made from there.
            app.back();

            click(app, company, R.id.expandableFab);
            click(app, company, R.id.companyViewFab3LinkContact);
            app.idle();
            pick(app, company, "Outs", "Outsider");
            tap(app, company, company.getString(R.string.linked_contacts));
            ContactsListActivity linked = app.open(ContactsListActivity.class);
            app.await(() -> shows(linked, "Outsider"));

            longPress(app, linked.getWindow().getDecorView(), "Outsider");
            // The long press asks for confirmation; its positive button does the unlinking.
            confirm(app);
            app.await(() -> !shows(linked, "Outsider"));
            // Checks the unlink reached the server's links list, not just the screen.
            assertEquals(0, app.api("GET", "companies/" + companyId(app) + "/contacts.json", null)
                    .getAsJsonArray("links").size());
        }
    }

    /** The description viewed and copied with a long press, then edited and saved to the company. */
    @Test
    public void theDescriptionIsCopiedAndEdited() {
        try (App app = App.start()) {
            ViewDescriptionActivity description = openDescription(app);
            longPress(app, description.getWindow().getDecorView(), "Makers of everything");
            ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // The long press must have put the exact description text as the first item of the
            // primary clip.
            assertEquals("Makers of everything", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

            // The same toolbar action id opens the editor on the view screen and saves on the edit
            // screen.
            click(app, description, R.id.imgToolbarActionItem);
            EditDescriptionActivity edit = app.open(EditDescriptionActivity.class);
            ((EditText) edit.findViewById(R.id.edit_company_et_description)).setText("Makers of anvils");
            click(app, edit, R.id.imgToolbarActionItem);
            app.await(() -> "Makers of anvils".equals(companyField(app, "description")));
        }
    }

    /** The description form recreated (the device's configuration changed) still saves the description. */
    @Test
    public void theDescriptionIsSavedAfterTheFormIsRecreated() {
        try (App app = App.start()) {
            ViewDescriptionActivity description = openDescription(app);
            click(app, description, R.id.imgToolbarActionItem);
            // recreate() stands for a configuration change. The old instance is destroyed, so the
            // form is looked up again with app.top().
            app.open(EditDescriptionActivity.class).recreate();
            app.idle();
            EditDescriptionActivity edit = (EditDescriptionActivity) app.top();
            ((EditText) edit.findViewById(R.id.edit_company_et_description)).setText("Makers of anvils");
            click(app, edit, R.id.imgToolbarActionItem);
            app.await(() -> "Makers of anvils".equals(companyField(app, "description")));
        }
    }

    /** The company's description, shown by the settings and tapped on the company's screen. */
    private static ViewDescriptionActivity openDescription(App app) {
        company(app);
        JsonObject settings = new JsonObject();
        // The description row shows only with this setting on, so it is posted before the company
        // view opens.
        settings.addProperty("show_company_description", true);
        app.api("POST", "settings.json", settings);
        CompanyViewActivity company = openCompany(app);
        tap(app, company, "Makers of everything");
        return app.open(ViewDescriptionActivity.class);
    }

    /** The company form from the company view's edit button: the company renamed. */
    @Test
    public void theCompanyFormSavesTheCompany() {
        try (App app = App.start()) {
            company(app);
            CompanyViewActivity company = openCompany(app);
            click(app, company, R.id.imgToolbarActionItem);
            EditContactCompanyActivity edit = app.open(EditContactCompanyActivity.class);
            // Waits until the form has loaded the current name before replacing it.
            app.await(() -> shows(edit, "Acme"));
            ((EditText) edit.findViewById(R.id.editCompanyEtName)).setText("Acme Works");
            click(app, edit, R.id.imgToolbarActionItem);
            app.await(() -> "Acme Works".equals(companyField(app, "name")));
        }
    }

    /** A new contact's company field searches the companies: a part of a name finds it, no match shows none. */
    @Test
    public void theCompanyFieldSearchesCompanies() {
        try (App app = App.start()) {
            company(app);
            FragmentActivity main = app.signIn();
            StreamFragment stream = tab(main, StreamFragment.class);
            click(app, stream.requireView(), R.id.expandableFab);
            click(app, stream.requireView(), R.id.fabMenuAddContact);
            EditContactCompanyActivity edit = app.open(EditContactCompanyActivity.class);
            // a user's first tap comes after the form's own start-up check (300 ms), which blanks the company
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // "cm" sits inside "Acme" rather than at its start, so this checks that matching is
            // not prefix only.
            EditText name = edit.findViewById(R.id.edit_contact_et_company);
            name.requestFocus();
            name.setText("cm");
            click(app, edit, R.id.edit_contact_btn_company_popup);
            // The company search opens as a dialog fragment tagged company_search.
            DialogFragment search = dialog(edit, "company_search");
            app.await(() -> found(search, "Acme"));

            ((SearchView) search.requireView().findViewById(R.id.search_dialog_search)).setQuery("zzz", true);
            app.await(() -> !shows(search.requireView(), "Acme"));
            ((SearchView) search.requireView().findViewById(R.id.search_dialog_search)).setQuery("acm", true);
            app.await(() -> found(search, "Acme"));
            tap(app, search.requireView(), "Acme");
            // Tapping the result must write the company's name into the form's company field.
            app.await(() -> "Acme".equals(name.getText().toString()));
        }
    }

    // ---- the screens

    /** From the start: the stream's first contact, then its company row. */
    private static CompanyViewActivity openCompany(App app) {
        FragmentActivity main = app.signIn();
        StreamFragment stream = tab(main, StreamFragment.class);
        tap(app, stream.requireView(), "Adams");
        ContactViewActivity contact = app.open(ContactViewActivity.class);
        app.await(() -> shows(contact, "Acme"));
        click(app, contact, R.id.contact_view_company_container);
        return app.open(CompanyViewActivity.class);
    }

    /** In the contact search dialog the screen shows: types the term and picks the contact. */
    private static void pick(App app, FragmentActivity screen, String term, String name) {
        // The contact search dialog is tagged contact_search, unlike the company search.
        DialogFragment search = dialog(screen, "contact_search");
        ((SearchView) search.requireView().findViewById(R.id.search_dialog_search)).setQuery(term, true);
        tap(app, search.requireView(), name);
    }

    /** Whether the search dialog's list shows this text, scrolled to its end (the typed term's row comes first). */
    private static boolean found(DialogFragment search, String text) {
        ((androidx.recyclerview.widget.RecyclerView) search.requireView().findViewById(R.id.search_dialog_rv)).scrollBy(0, 10_000);
        // Scrolling 10,000 pixels down brings the list's last rows into view before the text is
        // looked for.
        return shows(search.requireView(), text);
    }

    /**
     * Fails with an AssertionError when no fragment has the tag, or when it is not a
     * DialogFragment; a missing fragment is null and fails instanceof.
     */
    private static DialogFragment dialog(FragmentActivity screen, String tag) {
        Fragment fragment = screen.getSupportFragmentManager().findFragmentByTag(tag);
        if (!(fragment instanceof DialogFragment)) {
            throw new AssertionError("no dialog " + tag);
        }
        return (DialogFragment) fragment;
    }

    private static void confirm(App app) {
        // The latest shown dialog is taken to be the confirmation raised by the preceding action.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle();
    }

    // ---- data through the stand-in: Acme with Adams and Baker, and Outsider in no company, Baker saved without a status

    private static void company(App app) {
        JsonObject status = new JsonObject();
        status.addProperty("text", "Lead");
        status.addProperty("color", "336699");
        // The created status's id is read from the status object of the response and shared by two
        // contacts.
        String statusId = app.api("POST", "statuses.json", status).getAsJsonObject("status").get("id").getAsString();
        // Adams and Baker name Acme, and Outsider names no company. Adams and Outsider get the
        // status; Baker gets none.
        contact(app, "Adams", "Acme", statusId);
        contact(app, "Baker", "Acme", null);
        contact(app, "Outsider", null, statusId);
        JsonObject fields = new JsonObject();
        fields.addProperty("description", "Makers of everything");
        JsonObject body = new JsonObject();
        body.add("company", fields);
        // No company is posted directly; its id is looked up after the contacts naming Acme exist,
        // and its description is then set through a company-wrapped PATCH.
        app.api("PATCH", "companies/" + companyId(app) + ".json", body);
    }

    private static void contact(App app, String lastName, String company, String statusId) {
        JsonObject contact = new JsonObject();
        contact.addProperty("last_name", lastName);
        // Gson stores a null statusId as JSON null, so Baker's contact carries an explicit null
        // status_id.
        contact.addProperty("status_id", statusId);
        contact.addProperty("next_action_name", "Call " + lastName);
        // The day digit is the name's length mod 9, plus 1: Adams (5 letters) gets day 6 and
        // Outsider (8) gets day 9. It always stays a single digit from 1 to 9, so the zero-padded
        // day is valid.
        contact.addProperty("next_action_date", "2031-01-0" + (lastName.length() % 9 + 1));
        // With no company, company_name is left out entirely rather than sent as null.
        if (company != null) {
            contact.addProperty("company_name", company);
        }
        app.api("POST", "contacts.json", contact);
    }

    private static String companyId(App app) {
        // Takes the first entry of the companies array and reads the id nested in its company
        // object.
        return app.api("GET", "companies.json", null).getAsJsonArray("companies").get(0).getAsJsonObject()
                .getAsJsonObject("company").get("id").getAsString();
    }

    private static String companyField(App app, String field) {
        JsonObject company = app.api("GET", "companies/" + companyId(app) + ".json", null).getAsJsonObject("company");
        // Gives null when the field is absent or JSON null, so callers compare with the expected
        // literal's equals to stay safe from a null answer.
        return company.has(field) && !company.get(field).isJsonNull() ? company.get(field).getAsString() : null;
    }
}
