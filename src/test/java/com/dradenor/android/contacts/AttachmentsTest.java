package com.dradenor.android.contacts;

import static com.dradenor.android.contacts.NotesCallsMeetingsTest.allNotes;
import static com.dradenor.android.contacts.NotesCallsMeetingsTest.compose;
import static com.dradenor.android.contacts.NotesCallsMeetingsTest.contact;
import static com.dradenor.android.contacts.NotesCallsMeetingsTest.menu;
import static com.dradenor.android.contacts.NotesCallsMeetingsTest.openContact;
import static com.dradenor.android.contacts.NotesCallsMeetingsTest.stored;
import static com.dradenor.testing.Screens.click;
import static com.dradenor.testing.Screens.shows;
import static com.dradenor.testing.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.dradenor.R;
import com.dradenor.android.attachments.view.AttachmentViewActivity;
import com.dradenor.android.contacts.call.view.CallViewActivity;
import com.dradenor.android.contacts.noteCall.AddCallActivity;
import com.dradenor.android.contacts.view.ContactViewActivity;
import com.dradenor.testing.App;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** F2: attachments uploaded to a saved call, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AttachmentsTest {

    /**
     * F2: two images uploaded to a saved call, from its screen; the server holds both, the screen shows them, and a tap
     * on one opens it in the attachment viewer (a PDF is downloaded and handed to another app instead).
     */
    @Test
    public void filesAreUploadedToACall() {
        try (App app = App.start()) {
            String contactId = contact(app, "Gil");
            CallViewActivity view = callView(app, openContact(app, contactId), "Budget call");
            attach(app, view, R.id.img_toolbar_second_action_item, "budget.png");
            attach(app, view, R.id.img_toolbar_second_action_item, "forecast.png");
            app.await(() -> shows(view, ".png"));
            assertEquals(2, callAttachments(app, contactId).size());
            tap(app, view, ".png");
            app.open(AttachmentViewActivity.class);
        }
    }

    /** F3: a call's attachment pinned from its row shows in the contact's pinned attachments, and is unpinned there. */
    @Test
    public void anAttachmentIsPinnedAndUnpinned() {
        try (App app = App.start()) {
            String contactId = contact(app, "Ada");
            ContactViewActivity contact = openContact(app, contactId);
            CallViewActivity view = callView(app, contact, "Plan call");
            attach(app, view, R.id.img_toolbar_second_action_item, "plan.pdf");
            app.await(() -> shows(view, "plan.pdf"));
            click(app, view, R.id.attachmentPinImg);
            app.await(() -> pinned(app, contactId).size() == 1);
            app.back();
            app.back();
            app.await(() -> shows(contact, "plan.pdf"));
            click(app, contact, R.id.imgUnpin);
            app.await(() -> pinned(app, contactId).size() == 0);
            app.await(() -> !shows(contact, "plan.pdf"));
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

    /** The screen's paperclip, the menu's Gallery, and the picker answering with a new image of this name. */
    private static void attach(App app, FragmentActivity screen, int paperclip, String name) {
        click(app, screen, paperclip);
        menu(app, screen, R.id.vgAddGallery);
        Intent picker = app.nextStarted();
        while (picker != null && picker.getComponent() != null) {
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

    // ---- the stand-in's data

    private static JsonArray pinned(App app, String contactId) {
        return app.api("GET", "contacts/" + contactId + "/pinned_attachments", null).getAsJsonArray("pinned_attachments");
    }

    private static JsonArray callAttachments(App app, String contactId) {
        return stored(app, "calls", contactId).get(0).getAsJsonObject().getAsJsonObject("call").getAsJsonArray("attachments");
    }
}
