package com.dradenor.android.deals;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.R;
import com.dradenor.android.companies.view.CompanyViewActivity;
import com.dradenor.android.contacts.view.ContactViewActivity;
import com.dradenor.android.deals.edit.EditDealActivity;
import com.dradenor.android.deals.edit.EditDealInfoDialog;
import com.dradenor.android.deals.items.DealItemViewActivity;
import com.dradenor.android.deals.items.edit.EditDealItemActivity;
import com.dradenor.android.deals.items.inserted.InsertedDealItemActivity;
import com.dradenor.android.deals.items.v2.mainitems.SelectItemsActivity;
import com.dradenor.android.deals.items.v2.subitems.SelectSubItemsActivity;
import com.dradenor.android.deals.list.v1.DealListActivity;
import com.dradenor.android.deals.pipeline.PipelineFragment;
import com.dradenor.android.deals.quickEdit.QuickEditActivity;
import com.dradenor.android.deals.view.DealViewActivity;
import com.dradenor.testing.App;
import com.dradenor.testing.Screens;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.dradenor.testing.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The deal jobs from the app's start, against the server stand-in with two pipelines and three deals:
 * two in the sales pipeline, one in the delivery pipeline, all of one contact.
 */
@RunWith(RobolectricTestRunner.class)
public class DealJobsTest {

    private App app;
    private String sales;
    private String delivery;
    private String contact;
    private String engineDeal;
    private String loomDeal;

    @Before
    public void data() {
        app = App.start();
        sales = app.api("POST", "pipelines.json", json("{'pipeline':{'name':'Sales','type':'sales','is_default':true,'won_column_enabled':false,"
                + "'stages':[{'label':'Lead','percentage':10},{'label':'Offer','percentage':50}]}}"))
                .getAsJsonObject("pipeline").get("id").getAsString();
        delivery = app.api("POST", "pipelines.json", json("{'pipeline':{'name':'Delivery','type':'delivery','is_default':false,'won_column_enabled':false,"
                + "'stages':[{'label':'Packing','percentage':30},{'label':'Shipped','percentage':90}]}}"))
                .getAsJsonObject("pipeline").get("id").getAsString();
        contact = app.api("POST", "contacts.json", json("{'contact':{'first_name':'Ada','last_name':'Lovelace',"
                + "'company_name':'Engines'}}")).getAsJsonObject("contact").get("id").getAsString();
        engineDeal = deal("Engine", sales, 10, 1000);
        loomDeal = deal("Loom", sales, 50, 2500);
        deal("Shipping", delivery, 30, 400);
    }

    @After
    public void stop() {
        app.close();
    }

    /** The pipeline tab lists the default pipeline's deals, switches pipeline and finds deals by search. */
    @Test
    public void pipelineTab() {
        FragmentActivity main = app.signIn();
        View tab = openPipeline(main);
        app.await(() -> shows(tab, "Loom") && loaded(main));
        assertFalse(shows(tab, "Shipping"));

        Screens.tap(app, tab, "Sales");
        View options = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("filter_picker"))
                .requireDialog().getWindow().getDecorView();
        Screens.tap(app, options, "Delivery");
        app.await(() -> shows(tab, "Shipping") && !shows(tab, "Loom") && loaded(main));
        assertTrue(shows(tab, "Delivery"));

        EditText search = tab.findViewById(R.id.search_bar_text);
        search.setText("Loo");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.await(() -> shows(tab, "Loom") && !shows(tab, "Shipping"));
    }

    /** Quick edit moves a deal to the next stage (an open one: the row keeps its expected close date) and saves it. */
    @Test
    public void quickEdit() {
        FragmentActivity main = app.signIn();
        View tab = openPipeline(main);
        app.await(() -> shows(tab, "Loom"));
        Screens.click(app, main, R.id.fab_menu_item1_quick_edit);
        Activity edit = app.open(QuickEditActivity.class);
        app.await(() -> Screens.shows(edit, "Engine"));
        tapInRow(edit, "Engine", R.id.quick_edit_deal_stage_increase);
        assertTrue(Screens.shows(row(edit, "Engine"), edit.getString(R.string.hint_expected_close_date)));
        Screens.click(app, edit, R.id.imgToolbarActionItem);
        app.await(() -> deal(engineDeal).get("stage").getAsInt() == 50);
        assertTrue(edit.isFinishing());
    }

    /** A deal opened from the pipeline shows its data (its amount too), and is deleted after the confirmation. */
    @Test
    public void viewAndDelete() {
        Activity view = openLoom();
        app.await(() -> Screens.shows(view, "Ada Lovelace"));
        assertTrue(Screens.shows(view, "Loom") && Screens.shows(view, "$2,500.00"));
        Screens.click(app, view, R.id.imgToolbarSecondActionItem);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.await(view::isFinishing);
        assertEquals(2, app.api("GET", "deals.json", null).getAsJsonArray("deals").size());
    }

    /** The deal's edit form saves a new name; an empty name gives the form's own message and saves nothing. */
    @Test
    public void editDeal() {
        Activity edit = editLoom();
        EditText name = edit.findViewById(R.id.edit_deal_et_name);
        app.await(() -> "Loom".contentEquals(name.getText()));

        name.setText("");
        Screens.click(app, edit, R.id.imgToolbarActionItem);
        assertEquals(edit.getString(R.string.required), String.valueOf(name.getError()));
        assertFalse(edit.isFinishing());

        name.setText("Power loom");
        Screens.click(app, edit, R.id.imgToolbarActionItem);
        app.await(() -> "Power loom".equals(deal(loomDeal).get("name").getAsString()));
    }

    /**
     * The edit form's cost and commission: a deal's cost, shown ticked, is turned off with one tap; a commission
     * (its type and percentage) is saved with the deal.
     */
    @Test
    public void editDealCostAndCommission() {
        JsonObject cost = new JsonObject();
        cost.addProperty("cost", 300);
        JsonObject body = new JsonObject();
        body.add("deal", cost);
        app.api("PUT", "deals/" + loomDeal + ".json", body);
        Activity edit = editLoom();
        EditText name = edit.findViewById(R.id.edit_deal_et_name);
        app.await(() -> "Loom".contentEquals(name.getText()));

        CheckedTextView costBox = edit.findViewById(R.id.edit_deal_checkbox_cost);
        assertTrue(costBox.isChecked());
        Screens.click(app, edit, R.id.edit_deal_checkbox_deal_cost_text);
        assertFalse(costBox.isChecked());

        Screens.click(app, edit, R.id.view_commission);
        ((Spinner) edit.findViewById(R.id.edit_deal_spinner_commission)).setSelection(1);
        app.idle();
        ((EditText) edit.findViewById(R.id.edit_deal_et_commission)).setText("10");
        Screens.click(app, edit, R.id.imgToolbarActionItem);
        app.await(() -> deal(loomDeal).has("commission_type") && !deal(loomDeal).get("commission_type").isJsonNull());
        assertEquals("percentage", deal(loomDeal).get("commission_type").getAsString());
        assertEquals(10, deal(loomDeal).get("commission_percentage").getAsDouble(), 0.001);
    }

    /**
     * The item picker: a picker left without inserting leaves nothing picked for the next one, and a group picked
     * and then unpicked (its items opened each time) takes its items off the count once.
     */
    @Test
    public void dealItemPicker() {
        app.api("POST", "predefined_items.json", json("{'predefined_item':{'name':'Bolt','price':5}}"));
        app.api("POST", "predefined_items.json", json("{'predefined_item':{'name':'Washer','price':2}}"));
        nutInFasteners();
        Activity edit = editLoom();
        Screens.click(app, edit, R.id.edit_deal_btn_select_deal_items);
        Activity inserted = app.open(InsertedDealItemActivity.class);
        Activity left = openPicker(inserted, "Bolt");
        tapInRow(left, "Bolt", R.id.selected);
        Screens.click(app, left, R.id.toolbarBackIcon);
        app.closeFinished();

        Activity picker = openPicker(inserted, "Washer");
        tapInRow(picker, "Washer", R.id.selected);
        for (int i = 0; i < 2; i++) {
            selectAllOfFasteners(picker);
        }
        assertTrue(Screens.shows(picker, "1 Selected"));
        Screens.click(app, picker, R.id.select_deal_item_insert);
        app.await(picker::isFinishing);
        app.closeFinished();
        app.await(() -> Screens.shows(inserted, "Washer"));
        assertFalse(Screens.shows(inserted, "Bolt") || Screens.shows(inserted, "Nut"));
    }

    /** The deals of the deal's contact, from the contact screen: those of every pipeline. */
    @Test
    public void dealsOfContact() {
        Activity view = openLoom();
        Screens.tap(app, view, "Ada Lovelace");
        Activity contactView = app.open(ContactViewActivity.class);
        Screens.tapExactly(app, contactView.getWindow().getDecorView(), contactView.getString(R.string.deals_title));
        Activity list = app.open(DealListActivity.class);
        app.await(() -> Screens.shows(list, "Shipping"));
        assertTrue(Screens.shows(list, "Engine") && Screens.shows(list, "Loom"));
    }

    /** The deals of the deal's contact's company, on the company screen: its pending deals and their total. */
    @Test
    public void dealsOfCompany() {
        Activity view = openLoom();
        Screens.tap(app, view, "Ada Lovelace");
        Activity contactView = app.open(ContactViewActivity.class);
        Screens.click(app, contactView, R.id.contact_view_company_container);
        Activity company = app.open(CompanyViewActivity.class);
        app.await(() -> Screens.shows(company, "Total pending (3)") && Screens.shows(company, "$3,900.00")
                && Screens.shows(company, "Shipping"));
    }

    /**
     * From the deal's edit form, a predefined item and a group's item are picked and inserted, the first one's
     * quantity edited, and the deal is saved with both; the deal's screen then lists them and shows one on its own.
     */
    @Test
    public void dealItems() {
        app.api("POST", "predefined_items.json", json("{'predefined_item':{'name':'Bolt','price':5,'cost':2}}"));
        nutInFasteners();
        Activity view = openLoom();
        Screens.click(app, view, R.id.imgToolbarActionItem);
        Activity edit = app.open(EditDealActivity.class);
        Screens.click(app, edit, R.id.edit_deal_btn_select_deal_items);
        Activity inserted = app.open(InsertedDealItemActivity.class);
        Activity picker = openPicker(inserted, "Bolt");
        tapInRow(picker, "Bolt", R.id.selected);
        selectAllOfFasteners(picker);
        Screens.click(app, picker, R.id.select_deal_item_insert);
        app.await(picker::isFinishing);
        app.closeFinished();

        app.await(() -> Screens.shows(inserted, "Bolt") && Screens.shows(inserted, "Nut"));
        tapInRow(inserted, "Bolt", R.id.insertedItemEditButton);
        Activity item = app.open(EditDealItemActivity.class);
        EditText qty = item.findViewById(R.id.edit_deal_item_qty);
        app.await(() -> qty.getText().length() > 0);
        qty.setText("3");
        Screens.click(app, item, R.id.imgToolbarActionItem);
        app.closeFinished();
        app.await(() -> Screens.shows(inserted, "$15"));
        Screens.click(app, inserted, R.id.insertedDealItemDone);
        app.closeFinished();

        Screens.click(app, edit, R.id.imgToolbarActionItem);
        app.await(() -> deal(loomDeal).has("deal_items"));
        JsonArray saved = deal(loomDeal).getAsJsonArray("deal_items");
        assertEquals(2, saved.size());
        assertEquals("Bolt", saved.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(3, saved.get(0).getAsJsonObject().get("quantity").getAsInt());

        app.closeFinished();
        Screens.tap(app, view, "Bolt");
        Activity shown = app.open(DealItemViewActivity.class);
        app.await(() -> Screens.shows(shown, "Bolt"));
        app.back();

        // With items, the form's amount is theirs: a tap on it says why it can't be typed.
        Screens.click(app, view, R.id.imgToolbarActionItem);
        FragmentActivity again = app.open(EditDealActivity.class);
        Screens.click(app, again, R.id.edit_deal_et_amount_disabled);
        assertNotNull(again.getSupportFragmentManager().findFragmentByTag(EditDealInfoDialog.class.getSimpleName()));
    }

    // ---- the way there

    /** The Loom deal's edit form, from its screen's edit button. */
    private Activity editLoom() {
        Screens.click(app, openLoom(), R.id.imgToolbarActionItem);
        return app.open(EditDealActivity.class);
    }

    /** The item picker, opened from the inserted items' screen, once it lists this item. */
    private Activity openPicker(Activity inserted, String item) {
        Screens.click(app, inserted, R.id.imgToolbarActionItem);
        Activity picker = app.open(SelectItemsActivity.class);
        app.await(() -> Screens.shows(picker, item));
        return picker;
    }

    /** Opens the group Fasteners from the picker, taps its select-all text and comes back. */
    private void selectAllOfFasteners(Activity picker) {
        Screens.tap(app, picker, "Fasteners");
        Activity subItems = app.open(SelectSubItemsActivity.class);
        app.await(() -> Screens.shows(subItems, "Nut"));
        Screens.click(app, subItems, R.id.toolbar_selection_text);
        app.closeFinished();
    }

    /** The predefined item group Fasteners, with its item Nut. */
    private void nutInFasteners() {
        String group = app.api("POST", "predefined_item_groups.json", json("{'predefined_item_group':{'name':'Fasteners'}}"))
                .getAsJsonObject("predefined_item_group").get("id").getAsString();
        app.api("POST", "predefined_items.json", json("{'predefined_item':{'name':'Nut','price':1,'item_group_id':'" + group + "'}}"));
    }

    /** The Loom deal's screen, opened from the pipeline tab after sign-in. */
    private Activity openLoom() {
        View tab = openPipeline(app.signIn());
        Screens.tap(app, tab, "Loom");
        return app.open(DealViewActivity.class);
    }

    /** The pipeline tab's view on the main screen. */
    private View openPipeline(FragmentActivity main) {
        Screens.openTab(app, main, 2);
        return Screens.tab(main, PipelineFragment.class).requireView();
    }

    /**
     * Whether the tab's list has loaded: its loader (restarted after each page it fetches) has delivered. A load still
     * running when the next step switches the tab's mode would be shown, and acted on, under the new mode.
     */
    private static boolean loaded(FragmentActivity main) {
        return !LoaderManager.getInstance(Screens.tab(main, PipelineFragment.class)).hasRunningLoaders();
    }

    /** The list row of the screen that shows this text. */
    private static View row(Activity screen, String text) {
        View view = find(Screens.laidOut(screen.getWindow().getDecorView()), text, true);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Taps the view with this id in the list row that shows this text, once it is shown with a width and a height. */
    private void tapInRow(Activity screen, String text, int id) {
        Screens.click(app, row(screen, text), id);
    }

    private static View find(View view, String text) {
        return find(view, text, false);
    }

    /** The first shown text view under the view with this text (exactly: the whole text). */
    private static View find(View view, String text, boolean exactly) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView shown
                && (exactly ? shown.getText().toString().equals(text) : shown.getText().toString().contains(text))) {
            return view;
        }
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text, exactly);
                if (found != null) return found;
            }
        }
        return null;
    }

    // ---- data through the stand-in's API

    /** A deal of the contact at the stage (a deal carries its stage's percentage; one saved without a status is pending). */
    private String deal(String name, String pipeline, int stage, double amount) {
        JsonObject deal = new JsonObject();
        deal.addProperty("name", name);
        deal.addProperty("contact_id", contact);
        deal.addProperty("pipeline_id", pipeline);
        deal.addProperty("stage", stage);
        deal.addProperty("amount", amount);
        deal.addProperty("expected_close_date", "2027-03-01");
        JsonObject body = new JsonObject();
        body.add("deal", deal);
        return app.api("POST", "deals.json", body).getAsJsonObject("deal").get("id").getAsString();
    }

    /** The deal as the stand-in keeps it. */
    private JsonObject deal(String id) {
        return app.api("GET", "deals/" + id + ".json", null).getAsJsonObject("deal");
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text.replace('\'', '"')).getAsJsonObject();
    }
}
