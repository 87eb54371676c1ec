package com.dradenor.android.contacts;

import static com.dradenor.android.contacts.NotesCallsMeetingsTest.allNotes;
import static com.dradenor.android.contacts.NotesCallsMeetingsTest.compose;
import static com.dradenor.android.contacts.NotesCallsMeetingsTest.contact;
import static com.dradenor.android.contacts.NotesCallsMeetingsTest.menu;
import static com.dradenor.android.contacts.NotesCallsMeetingsTest.openContact;
import static com.dradenor.android.contacts.NotesCallsMeetingsTest.stored;
import static com.dradenor.testing.Screens.choose;
import static com.dradenor.testing.Screens.click;
import static com.dradenor.testing.Screens.openTab;
import static com.dradenor.testing.Screens.shows;
import static com.dradenor.testing.Screens.tab;
import static com.dradenor.testing.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;

import com.dradenor.R;
import com.dradenor.android.attachments.view.AttachmentViewActivity;
import com.dradenor.android.companies.view.CompanyViewActivity;
import com.dradenor.android.contacts.call.view.CallViewActivity;
import com.dradenor.android.contacts.noteCall.AddCallActivity;
import com.dradenor.android.contacts.noteCall.AddNoteActivity;
import com.dradenor.android.contacts.pinnedAttachment.PinnedAttachmentsActivity;
import com.dradenor.android.contacts.view.ContactViewActivity;
import com.dradenor.android.deals.pipeline.PipelineFragment;
import com.dradenor.android.deals.view.DealViewActivity;
import com.dradenor.testing.App;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

/** Attachments of notes and calls, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AttachmentsTest {

    /** A note composed with two files attached and one removed again is saved with the other, and the screen closes. */
    @Test
    public void aNoteIsSavedWithItsDraftAttachments() {
        try (App app = App.start()) {
            String contactId = contact(app, "Fay");
            AddNoteActivity add = compose(app, openContact(app, "Fay"), R.id.vgAddNote, AddNoteActivity.class);
            attach(app, add, R.id.imgToolbarActionItem, R.id.vgAddFile, "terms.pdf");
            attach(app, add, R.id.imgToolbarActionItem, R.id.vgAddFile, "prices.pdf");
            app.await(() -> shows(add, "terms.pdf") && shows(add, "prices.pdf"));
            click(app, add, R.id.attachment_setting_img);
            ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            options.performItemClick(options, 0, 0);
            app.idle();
            ((EditText) add.findViewById(R.id.edit_note_auto_et_note)).setText("Contract sent");
            assertEquals("prices.pdf", savedAttachment(app, add, contactId));
        }
    }

    /** A note composed with a file attached and no text is saved with the file, and the screen closes. */
    @Test
    public void aNoteOfOnlyAnAttachmentIsSaved() {
        try (App app = App.start()) {
            String contactId = contact(app, "Hal");
            AddNoteActivity add = compose(app, openContact(app, "Hal"), R.id.vgAddNote, AddNoteActivity.class);
            attach(app, add, R.id.imgToolbarActionItem, R.id.vgAddFile, "scan.pdf");
            app.await(() -> shows(add, "scan.pdf"));
            assertEquals("scan.pdf", savedAttachment(app, add, contactId));
        }
    }

    /**
     * Two images uploaded to a saved call, from its screen; the server holds both, the screen shows them, and a tap
     * on one opens it in the attachment viewer (a PDF is downloaded and handed to another app instead).
     */
    @Test
    public void filesAreUploadedToACall() {
        try (App app = App.start()) {
            String contactId = contact(app, "Gil");
            CallViewActivity view = callView(app, openContact(app, "Gil"), "Budget call");
            attach(app, view, R.id.img_toolbar_second_action_item, R.id.vgAddGallery, "budget.png");
            attach(app, view, R.id.img_toolbar_second_action_item, R.id.vgAddGallery, "forecast.png");
            app.await(() -> shows(view, ".png"));
            assertEquals(2, callAttachments(app, contactId).size());
            tap(app, view, ".png");
            app.open(AttachmentViewActivity.class);
            app.back();
            option(app, view, "Download");
            app.await(() -> shadowOf((DownloadManager) view.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount() == 1);
            option(app, view, "Delete");
            app.await(() -> callAttachments(app, contactId).size() == 1);
        }
    }

    /** A file picked on a deal's screen is uploaded to the deal, and the screen's attachment row shows it. */
    @Test
    public void aFileIsUploadedToADeal() {
        try (App app = App.start()) {
            String contactId = contact(app, "Ada");
            JsonObject pipeline = JsonParser.parseString("{'pipeline':{'name':'Sales','is_default':true,'stages':[{'label':'Lead','percentage':10}]}}"
                    .replace('\'', '"')).getAsJsonObject();
            String pipelineId = app.api("POST", "pipelines.json", pipeline).getAsJsonObject("pipeline").get("id").getAsString();
            JsonObject deal = JsonParser.parseString(("{'deal':{'name':'Loom','contact_id':'" + contactId + "','pipeline_id':'" + pipelineId
                    + "','stage':10,'status':'pending'}}").replace('\'', '"')).getAsJsonObject();
            String dealId = app.api("POST", "deals.json", deal).getAsJsonObject("deal").get("id").getAsString();
            FragmentActivity main = app.signIn();
            openTab(app, main, 2);
            tap(app, tab(main, PipelineFragment.class).requireView(), "Loom");
            DealViewActivity view = app.open(DealViewActivity.class);
            click(app, view, R.id.expandableFab);
            click(app, view, R.id.dealViewFab1SelectFile);
            pick(app, view, "offer.pdf");
            app.await(() -> shows(view, "offer.pdf"));
            assertEquals(1, app.api("GET", "deals/" + dealId + ".json", null).getAsJsonObject("deal").getAsJsonArray("attachments").size());
        }
    }

    /** Two attachments of a call pinned from their rows show in the contact's pinned attachments, and are unpinned there. */
    @Test
    public void anAttachmentIsPinnedAndUnpinned() {
        try (App app = App.start()) {
            String contactId = contact(app, "Ada");
            ContactViewActivity contact = openContact(app, "Ada");
            CallViewActivity view = callView(app, contact, "Plan call");
            attach(app, view, R.id.img_toolbar_second_action_item, R.id.vgAddGallery, "plan.pdf");
            attach(app, view, R.id.img_toolbar_second_action_item, R.id.vgAddGallery, "terms.pdf");
            pin(app, view, "plan.pdf");
            app.await(() -> pinned(app, contactId).size() == 1);
            pin(app, view, "terms.pdf");
            app.await(() -> pinned(app, contactId).size() == 2);
            app.back();
            app.back();
            app.await(() -> shows(contact, "plan.pdf") && shows(contact, "terms.pdf"));
            click(app, contact, R.id.imgUnpin);
            app.await(() -> pinned(app, contactId).size() == 1);
            app.await(() -> !shows(contact, "plan.pdf") || !shows(contact, "terms.pdf"));
        }
    }

    /** A company's screen shows its contacts' pinned attachments, and at ten of them links to their full list. */
    @Test
    public void aCompanyShowsItsContactsPinnedAttachments() {
        try (App app = App.start()) {
            JsonObject status = new JsonObject();
            status.addProperty("text", "Lead");
            JsonObject fields = new JsonObject();
            fields.addProperty("first_name", "Ada");
            fields.add("status_id", app.api("POST", "statuses.json", status).getAsJsonObject("status").get("id"));
            fields.addProperty("company_name", "Acme");
            String contactId = app.api("POST", "contacts.json", fields).getAsJsonObject("contact").get("id").getAsString();
            for (int i = 0; i < 10; i++) {
                JsonObject attachment = new JsonObject();
                attachment.addProperty("contact_id", contactId);
                attachment.addProperty("filename", "plan" + i + ".pdf");
                attachment.addProperty("storage_provider", "amazon");
                String id = app.api("POST", "attachments.json", attachment).getAsJsonObject("attachment").get("id").getAsString();
                app.api("PATCH", "attachments/" + id + "/pin", null);
            }
            ContactViewActivity contact = openContact(app, "Ada");
            app.await(() -> shows(contact, "Acme"));
            click(app, contact, R.id.contact_view_company_container);
            CompanyViewActivity company = app.open(CompanyViewActivity.class);
            app.await(() -> shows(company, ".pdf"));
            click(app, company, R.id.tv_pinned_attachments);
            PinnedAttachmentsActivity all = app.open(PinnedAttachmentsActivity.class);
            app.await(() -> shows(all, ".pdf"));
        }
    }

    // ---- the screens

    private static CallViewActivity callView(App app, ContactViewActivity contact, String text) {
        AddCallActivity add = compose(app, contact, R.id.vgAddCall, AddCallActivity.class);
        ((EditText) add.findViewById(R.id.edit_note_auto_et_note)).setText(text);
        click(app, add, R.id.tvToolbarDone);
        app.await(add::isFinishing);
        app.closeFinished();
        tap(app, allNotes(app), text);
        return app.open(CallViewActivity.class);
    }

    /** Taps the pin of the attachment row that shows this name. */
    private static void pin(App app, FragmentActivity screen, String name) {
        app.await(() -> shows(screen, name));
        ArrayList<View> names = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(names, name, View.FIND_VIEWS_WITH_TEXT);
        click(app, (View) names.get(0).getParent(), R.id.attachmentPinImg);
    }

    /** The first attachment row's options and the entry that shows this word (the storage permission granted if asked). */
    private static void option(App app, FragmentActivity screen, String entry) {
        click(app, screen, R.id.attachmentSettingImg);
        choose(app, entry);
        Intent asked = app.nextStarted();
        if (asked != null) permit(app, screen, asked);
    }

    /**
     * The screen's paperclip, an entry of its menu, the storage permission granted when the screen asks for it, and
     * the picker answering with a new file of this name.
     */
    static void attach(App app, FragmentActivity screen, int paperclip, int entry, String name) {
        click(app, screen, paperclip);
        menu(app, screen, entry);
        pick(app, screen, name);
    }

    /** The storage permission granted when the screen asks for it, and the picker answering with a new file of this name. */
    private static void pick(App app, FragmentActivity screen, String name) {
        Intent picker = app.nextStarted();
        while (picker != null && picker.getComponent() != null) {
            picker = app.nextStarted();
        }
        if (permit(app, screen, picker)) {
            picker = app.nextStarted();
        }
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try {
            Files.write(image.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        app.idle();
    }

    /** Grants the permissions that this started intent asks for, if it is the system's permission request. */
    private static boolean permit(App app, FragmentActivity screen, Intent asked) {
        if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(asked.getAction())) return false;
        String[] permissions = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[permissions.length]));
        app.idle();
        return true;
    }

    // ---- the stand-in's data

    private static JsonArray pinned(App app, String contactId) {
        return app.api("GET", "contacts/" + contactId + "/pinned_attachments", null).getAsJsonArray("pinned_attachments");
    }

    /** Saves the compose screen's note and answers the file name of its one attachment on the server. */
    private static String savedAttachment(App app, AddNoteActivity add, String contactId) {
        click(app, add, R.id.tvToolbarDone);
        app.await(add::isFinishing);
        JsonArray attachments = noteAttachments(app, contactId);
        assertEquals(1, attachments.size());
        return attachments.get(0).getAsJsonObject().get("filename").getAsString();
    }

    private static JsonArray noteAttachments(App app, String contactId) {
        return stored(app, "notes", contactId).get(0).getAsJsonObject().getAsJsonObject("note").getAsJsonArray("attachments");
    }

    private static JsonArray callAttachments(App app, String contactId) {
        return stored(app, "calls", contactId).get(0).getAsJsonObject().getAsJsonObject("call").getAsJsonArray("attachments");
    }
}
