/*
 * Robolectric tests that drive the filter menu opened from the stream, contacts and pipeline tabs,
 * and check that each choice changes which rows the tab shows. Each test starts an App in
 * try-with-resources, seeds contacts, statuses, tags, pipelines, deals or saved filters as JSON
 * through app.api, signs in, picks a tab and waits for an unfiltered row to appear. It then opens
 * FilterMainActivity through openMenu, taps its rows and closes it, and awaits the narrowed list.
 * The private helpers at the end build the request bodies and pull each new record's id out of the
 * response.
 */
package com.dradenor.android.focusmode;

import static com.dradenor.testing.Screens.click;
import static com.dradenor.testing.Screens.shows;
import static com.dradenor.testing.Screens.tab;
import static com.dradenor.testing.Screens.tap;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dradenor.R;
import com.dradenor.android.contacts.az.ContactsFragment;
import com.dradenor.android.contacts.stream.StreamFragment;
import com.dradenor.android.deals.pipeline.PipelineFragment;
import com.dradenor.android.focusmode.presentation.feature.filtermain.FilterMainActivity;
import com.dradenor.testing.App;
import com.dradenor.testing.Screens;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The filter menus from a tab's filter button, focus mode's saved filter, and the pipeline chosen. */
@RunWith(RobolectricTestRunner.class)
public class FilterMenusTest {

    /** A status chosen in the stream's menu, through its filter list: the stream shows that status's contacts. */
    @Test
    public void aFilterChosenInTheStreamsMenuFiltersTheStream() {
        // Try-with-resources closes the App when the test ends, whether it passes or throws.
        try (App app = App.start()) {
            JsonObject status = new JsonObject();
            status.addProperty("text", "Hot");
            status.addProperty("color", "d32f2f");
            // The response wraps the new status under "status", and its id links the first contact
            // to it through status_id.
            String hot = id(app.api("POST", "statuses.json", status), "status");
            // Only Hotspur carries the Hot status and Coldwell has none, so filtering by Hot must
            // show the first and hide the second.
            contact(app, "Hotspur", hot);
            contact(app, "Coldwell", null);
            FragmentActivity main = app.signIn();
            Fragment stream = tab(main, StreamFragment.class);
            // Waiting for Coldwell first means the later check for its absence proves filtering,
            // not a list that had not loaded yet.
            app.await(() -> shows(stream.requireView(), "Coldwell"));

            FilterMainActivity menu = openMenu(app, stream);
            // The status row leads to a second list, where the Hot status is tapped by its text.
            tap(app, menu, menu.getString(R.string.status_filter));
            tap(app, menu, "Hot");
            app.closeFinished();

            app.await(() -> shows(stream.requireView(), "Hotspur") && !shows(stream.requireView(), "Coldwell"));
        }
    }

    /** The contacts tab's menu, a row applied at once (starred): the tab shows the starred contacts only. */
    @Test
    public void aFilterOfTheContactsMenuFiltersTheContacts() {
        try (App app = App.start()) {
            // The new contact's id goes straight into the star endpoint's path, so Starling is the
            // only starred contact.
            app.api("POST", "contacts/" + contact(app, "Starling", null) + "/star.json", new JsonObject());
            contact(app, "Plainview", null);
            FragmentActivity main = app.signIn();
            // Tab index 1 is where ContactsFragment is then looked up.
            Screens.openTab(app, main, 1);
            Fragment contacts = tab(main, ContactsFragment.class);
            app.await(() -> shows(contacts.requireView(), "Plainview"));

            FilterMainActivity menu = openMenu(app, contacts);
            // Unlike the status row, the starred row needs no second choice before the menu
            // closes.
            tap(app, menu, menu.getString(R.string.contact_starred));
            app.closeFinished();

            app.await(() -> shows(contacts.requireView(), "Starling") && !shows(contacts.requireView(), "Plainview"));
        }
    }

    /** A tag chosen in the contacts tab's menu, through its filter list: the tab shows that tag's contacts. */
    @Test
    public void aTagChosenInTheContactsMenuFiltersTheContacts() {
        try (App app = App.start()) {
            // Gson's parseString accepts the single-quoted JSON used in these bodies.
            app.api("POST", "tags.json", JsonParser.parseString("{'name':'VIP'}").getAsJsonObject());
            // The tag is set by its name, so it must match the VIP tag created just above.
            app.api("PUT", "contacts/" + contact(app, "Tagwell", null) + ".json",
                    JsonParser.parseString("{'contact':{'tags':['VIP']}}").getAsJsonObject());
            contact(app, "Plainview", null);
            FragmentActivity main = app.signIn();
            Screens.openTab(app, main, 1);
            Fragment contacts = tab(main, ContactsFragment.class);
            app.await(() -> shows(contacts.requireView(), "Plainview"));

            // The tag row opens a list of tags, where VIP is tapped by its text.
            FilterMainActivity menu = openMenu(app, contacts);
            tap(app, menu, menu.getString(R.string.contact_list_tag));
            tap(app, menu, "VIP");
            app.closeFinished();

            app.await(() -> shows(contacts.requireView(), "Tagwell") && !shows(contacts.requireView(), "Plainview"));
        }
    }

    /** The pipeline tab's menu, a row applied at once (won): the tab shows the won deals only. */
    @Test
    public void aFilterOfThePipelineMenuFiltersTheDeals() {
        try (App app = App.start()) {
            // Made through the pipeline helper: default, with one Lead stage at 10 percent.
            String sales = pipeline(app, "Sales", true);
            String contact = contact(app, "Dealer", null);
            deal(app, "Alpha deal", sales, contact, "pending");
            // Alpha is pending and Gamma is won, so the won filter must keep only Gamma.
            deal(app, "Gamma deal", sales, contact, "won");
            FragmentActivity main = app.signIn();
            Screens.openTab(app, main, 2);
            Fragment pipelineTab = tab(main, PipelineFragment.class);
            app.await(() -> shows(pipelineTab.requireView(), "Alpha deal"));

            FilterMainActivity menu = openMenu(app, pipelineTab);
            tap(app, menu, menu.getString(R.string.filter_menu_main_item_won));
            app.closeFinished();

            app.await(() -> shows(pipelineTab.requireView(), "Gamma deal") && !shows(pipelineTab.requireView(), "Alpha deal"));
        }
    }

    /** An owner chosen in the filters of the pipeline tab's pipeline dialog filters the tab. */
    @Test
    public void anOwnerChosenInThePipelineDialogFiltersTheDeals() {
        try (App app = App.start()) {
            String sales = pipeline(app, "Sales", true);
            // A second pipeline is created, though the dialog used below is reached by tapping the
            // shown pipeline name "Sales".
            pipeline(app, "Delivery", false);
            deal(app, "Alpha deal", sales, contact(app, "Dealer", null), "pending");
            FragmentActivity main = app.signIn();
            Screens.openTab(app, main, 2);
            Fragment pipelineTab = tab(main, PipelineFragment.class);
            app.await(() -> shows(pipelineTab.requireView(), "Alpha deal"));

            tap(app, pipelineTab.requireView(), "Sales");
            // The picker is a DialogFragment found by its tag in the parent fragment manager, and
            // its rows live in the dialog window's decor view, not in the tab's own view.
            View dialog = ((DialogFragment) pipelineTab.getParentFragmentManager().findFragmentByTag("filter_picker"))
                    .requireDialog().getWindow().getDecorView();
            click(app, dialog, R.id.filter_btnOptions);
            tap(app, dialog, "Owner");
            tap(app, dialog, "Me (");
            // Success is judged by the tab's filtered-by label appearing, not by which deals
            // remain.
            app.await(() -> shows(pipelineTab.requireView(), pipelineTab.getString(R.string.filtered_by)));
        }
    }

    /** A stage chosen in the pipeline tab's menu: the tab shows the deals at that stage only. */
    @Test
    public void aStageOfThePipelineMenuFiltersTheDeals() {
        try (App app = App.start()) {
            // Built inline instead of with the pipeline helper because this test needs two stages,
            // Lead at 10 and Proposal at 60 percent.
            JsonObject pipeline = JsonParser.parseString("{'name':'Sales','type':'sales','is_default':true,"
                    + "'won_column_enabled':false,'stages':[{'label':'Lead','percentage':10},{'label':'Proposal',"
                    + "'percentage':60}]}").getAsJsonObject();
            String sales = id(app.api("POST", "pipelines.json", pipeline), "pipeline");
            String contact = contact(app, "Dealer", null);
            // Each pair is a deal name and its stage percentage as text, parsed to an int below:
            // Alpha sits at 10, Beta at 60.
            for (String[] named : new String[][] {{"Alpha deal", "10"}, {"Beta deal", "60"}}) {
                JsonObject deal = JsonParser.parseString("{'status':'pending','amount':100}").getAsJsonObject();
                deal.addProperty("name", named[0]);
                deal.addProperty("stage", Integer.parseInt(named[1]));
                deal.addProperty("pipeline_id", sales);
                deal.addProperty("contact_id", contact);
                app.api("POST", "deals.json", deal);
            }
            FragmentActivity main = app.signIn();
            Screens.openTab(app, main, 2);
            Fragment pipelineTab = tab(main, PipelineFragment.class);
            app.await(() -> shows(pipelineTab.requireView(), "Alpha deal"));

            FilterMainActivity menu = openMenu(app, pipelineTab);
            tap(app, menu, menu.getString(R.string.filter_menu_main_item_deal_stage));
            // The stage row shows the label followed by its percentage in brackets, so Proposal at
            // 60 reads "Proposal (60%)".
            tap(app, menu, "Proposal (60%)");
            app.closeFinished();

            app.await(() -> shows(pipelineTab.requireView(), "Beta deal") && !shows(pipelineTab.requireView(), "Alpha deal"));
        }
    }

    /** Focus mode with a saved filter, chosen in its list and run: the stream shows the saved filter's contacts. */
    @Test
    public void aSavedFilterOfFocusModeFiltersTheStream() {
        try (App app = App.start()) {
            // A saved filter named Stars that selects starred contacts; only Starling is starred
            // below.
            JsonObject starred = new JsonObject();
            starred.addProperty("name", "Stars");
            starred.addProperty("starred", true);
            app.api("POST", "filters.json", starred);
            String star = contact(app, "Starling", null);
            app.api("POST", "contacts/" + star + "/star.json", new JsonObject());
            contact(app, "Plainview", null);
            FragmentActivity main = app.signIn();
            Fragment stream = tab(main, StreamFragment.class);
            app.await(() -> shows(stream.requireView(), "Plainview"));

            FilterMainActivity menu = openMenu(app, stream);
            // The order matters: open the focus mode group, enable the saved filter, open its
            // card, pick Stars, then save.
            click(app, menu, R.id.groupFocusMode);
            click(app, menu, R.id.checkboxSavedFilter);
            click(app, menu, R.id.cardSavedFilter);
            tap(app, menu, "Stars");
            click(app, menu, R.id.cardFocusSettingSave);
            app.closeFinished();

            app.await(() -> shows(stream.requireView(), "Starling") && !shows(stream.requireView(), "Plainview"));
        }
    }

    /**
     * Focus mode's settings narrow the stream: no upcoming contacts (the first choice, "No"), none without a next
     * action (only a queued one), none whose next action is overdue.
     */
    @Test
    public void focusSettingsNarrowTheStream() {
        try (App app = App.start()) {
            // Soonest has only the next action the contact helper gives every contact.
            contact(app, "Soonest", null);
            // Later and Overdue each get a next action with a date, set on either side of the test
            // run so that one is upcoming and the other overdue.
            app.api("POST", "contacts.json", JsonParser.parseString("{'last_name':'Later','next_action_name':'Call',"
                    + "'next_action_date':'2031-01-01'}").getAsJsonObject());
            app.api("POST", "contacts.json", JsonParser.parseString("{'last_name':'Overdue','next_action_name':'Call',"
                    + "'next_action_date':'2020-01-01'}").getAsJsonObject());
            String queued = contact(app, "Queuer", null);
            // Reads the id of the first action listed for Queuer, then sets it to queued, so
            // Queuer's only next action is a queued one.
            String action = app.api("GET", "contacts/" + queued + ".json", null).getAsJsonObject("contact")
                    .getAsJsonArray("actions").get(0).getAsJsonObject().get("id").getAsString();
            app.api("PUT", "actions/" + action + ".json", JsonParser.parseString("{'status':'queued'}").getAsJsonObject());
            FragmentActivity main = app.signIn();
            Fragment stream = tab(main, StreamFragment.class);
            // All the contacts the settings should hide are waited for first, so their absence
            // afterwards comes from the settings.
            app.await(() -> shows(stream.requireView(), "Queuer") && shows(stream.requireView(), "Later"));

            FilterMainActivity menu = openMenu(app, stream);
            click(app, menu, R.id.groupFocusMode);
            // Each checkbox narrows by one rule from the method's comment: upcoming contacts, no
            // next action, overdue next action.
            click(app, menu, R.id.checkboxUpcomingContacts);
            click(app, menu, R.id.checkbox_contact_without_next_action);
            click(app, menu, R.id.checkbox_contact_with_overdue_next_action);
            click(app, menu, R.id.cardFocusSettingSave);
            app.closeFinished();

            // Soonest must stay while the other three go.
            app.await(() -> shows(stream.requireView(), "Soonest") && !shows(stream.requireView(), "Later")
                    && !shows(stream.requireView(), "Queuer") && !shows(stream.requireView(), "Overdue"));
        }
    }

    /** A second pipeline chosen in the pipeline tab's menu: the tab shows that pipeline's deals. */
    @Test
    public void aSecondPipelineChosenShowsItsDeals() {
        try (App app = App.start()) {
            String sales = pipeline(app, "Sales", true);
            String delivery = pipeline(app, "Delivery", false);
            String contact = contact(app, "Dealer", null);
            deal(app, "Alpha deal", sales, contact, "pending");
            deal(app, "Omega deal", delivery, contact, "pending");
            FragmentActivity main = app.signIn();
            Screens.openTab(app, main, 2);
            Fragment pipelineTab = tab(main, PipelineFragment.class);
            app.await(() -> shows(pipelineTab.requireView(), "Alpha deal"));

            FilterMainActivity menu = openMenu(app, pipelineTab);
            // The multiple pipelines group lists the pipelines by name, and Delivery holds only
            // Omega deal.
            click(app, menu, R.id.groupMultiplePipelines);
            tap(app, menu, "Delivery");
            // This menu is left with back, not closeFinished as in the other tests.
            app.back();

            app.await(() -> shows(pipelineTab.requireView(), "Omega deal") && !shows(pipelineTab.requireView(), "Alpha deal"));
        }
    }

    /** The stream's recent filters cleared in its menu: the contacts tab's menu still shows its recent filter. */
    @Test
    public void clearingTheStreamsRecentFiltersKeepsTheContacts() {
        try (App app = App.start()) {
            app.api("POST", "contacts/" + contact(app, "Starling", null) + "/star.json", new JsonObject());
            FragmentActivity main = app.signIn();
            Screens.openTab(app, main, 1);
            Fragment contacts = tab(main, ContactsFragment.class);
            app.await(() -> shows(contacts.requireView(), "Starling"));
            FilterMainActivity menu = openMenu(app, contacts);
            // The starred label is kept so the contacts menu's recent list can be searched for it
            // at the end.
            String starred = menu.getString(R.string.contact_starred);
            tap(app, menu, starred);
            app.closeFinished();

            Screens.openTab(app, main, 0);
            Fragment stream = tab(main, StreamFragment.class);
            app.await(() -> shows(stream.requireView(), "Starling"));
            menu = openMenu(app, stream);
            // The stream's menu uses its own starred string resource, which sets a starred recent
            // filter on the stream as well.
            tap(app, menu, menu.getString(R.string.filter_menu_main_filter_starred));
            app.closeFinished();
            menu = openMenu(app, stream);
            // Clears the stream's recent filters, and the contacts tab's starred entry must
            // survive that.
            click(app, menu, R.id.tvFocusModeClearRecentFilter);
            app.back();

            Screens.openTab(app, main, 1);
            // The contacts fragment found earlier is reused once its tab is shown again.
            FilterMainActivity contactsMenu = openMenu(app, contacts);
            // Only the recent filter list view is searched, so the starred text elsewhere in the
            // menu cannot satisfy the check.
            app.await(() -> shows(contactsMenu.findViewById(R.id.rvFocusModeRecentFilterList), starred));
        }
    }

    /** The tab's filter button tapped, once it is shown with a width and a height, and the menu it opens. */
    private static FilterMainActivity openMenu(App app, Fragment tab) {
        Screens.click(app, tab.requireView(), R.id.fragment_paginated_list_filter_btn);
        // Returns the FilterMainActivity the button started, for the caller to tap through.
        return app.open(FilterMainActivity.class);
    }

    // ---- data through the stand-in

    private static String contact(App app, String lastName, String statusId) {
        JsonObject contact = new JsonObject();
        contact.addProperty("last_name", lastName);
        // Every contact gets a next action named after it, so only contacts made otherwise lack
        // the helper's action.
        contact.addProperty("next_action_name", "Call " + lastName);
        // A null statusId leaves the field out of the body.
        if (statusId != null) {
            contact.addProperty("status_id", statusId);
        }
        // The id comes from the "contact" object in the response.
        return id(app.api("POST", "contacts.json", contact), "contact");
    }

    private static String pipeline(App app, String name, boolean isDefault) {
        // Every helper pipeline is a sales pipeline with one Lead stage at 10 percent and the won
        // column off; only the name and default flag vary.
        JsonObject pipeline = JsonParser.parseString("{'type':'sales','won_column_enabled':false,'stages':[{'label':'Lead',"
                + "'percentage':10}]}").getAsJsonObject();
        pipeline.addProperty("name", name);
        pipeline.addProperty("is_default", isDefault);
        return id(app.api("POST", "pipelines.json", pipeline), "pipeline");
    }

    private static void deal(App app, String name, String pipelineId, String contactId, String status) {
        // Every helper deal has the same stage and amount; only name, pipeline, contact and status
        // vary.
        JsonObject deal = new JsonObject();
        deal.addProperty("name", name);
        deal.addProperty("pipeline_id", pipelineId);
        deal.addProperty("contact_id", contactId);
        deal.addProperty("status", status);
        deal.addProperty("stage", 1);
        deal.addProperty("amount", 100);
        app.api("POST", "deals.json", deal);
    }

    /**
     * Responses wrap the record under its kind, such as "contact" or "pipeline"; if that key is
     * missing, Gson's getAsJsonObject returns null and the call fails with a NullPointerException.
     */
    private static String id(JsonObject data, String kind) {
        return data.getAsJsonObject(kind).get("id").getAsString();
    }
}
