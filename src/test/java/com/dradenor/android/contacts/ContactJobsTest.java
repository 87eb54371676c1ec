package com.dradenor.android.contacts;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dradenor.R;
import com.dradenor.android.contacts.background.EditBackgroundActivity;
import com.dradenor.android.contacts.background.ViewBackgroundActivity;
import com.dradenor.android.contacts.contactphoto.ContactPhotoActivity;
import com.dradenor.android.contacts.edit.EditContactCompanyActivity;
import com.dradenor.android.contacts.view.ContactViewActivity;
import com.dradenor.android.notifications.callphone.CallPhoneNotificationActivity;
import com.dradenor.testing.App;
import com.dradenor.testing.Screens;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The contact jobs from the app's start, against the server stand-in with one contact that has two phones
 * and two e-mails.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactJobsTest {

    private App app;
    private Activity main;
    private String contact;

    @Before
    public void data() {
        app = App.start();
        contact = app.api("POST", "contacts.json", json("{'contact':{'first_name':'Ada','last_name':'Lovelace',"
                + "'company_name':'Engines','phones':[{'type':'work','value':'+44 20 7946 0101'},"
                + "{'type':'mobile','value':'+44 7700 900123'}],'emails':[{'type':'work','value':'ada@engines.test'},"
                + "{'type':'home','value':'ada@home.test'}]}}")).getAsJsonObject("contact").get("id").getAsString();
    }

    @After
    public void stop() {
        app.close();
    }

    /** The contact screen shows the contact's name, company, both phones and both e-mails. */
    @Test
    public void viewContact() {
        ContactViewActivity view = openContact();
        for (String text : new String[] {"Ada Lovelace", "+44 20 7946 0101", "+44 7700 900123", "ada@engines.test",
                "ada@home.test"}) {
            app.await(() -> Screens.shows(view, text));
        }
    }

    /** Deleting the contact from its edit form closes both screens; the main screen's Undo brings it back. */
    @Test
    public void deleteAndUndo() {
        ContactViewActivity view = openContact();
        Screens.click(app, view, R.id.imgToolbarSecondActionItem);
        EditContactCompanyActivity edit = app.open(EditContactCompanyActivity.class);
        Screens.click(app, edit, R.id.editContactBtnDelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle();
        app.closeFinished();
        assertEquals(main, app.top());
        assertEquals(404, status("GET", "contacts/" + contact + ".json"));

        Screens.tap(app, main.getWindow().getDecorView(), "Undo");
        app.idle();
        assertEquals(200, status("GET", "contacts/" + contact + ".json"));
    }

    /** A custom field holding a web address on a domain other than .com shows as a link; a tap opens it. */
    @Test
    public void customFieldWebAddressOpens() {
        String site = app.api("POST", "custom_fields.json", json("{'custom_field':{'name':'Site','type':'single_line_text'}}"))
                .getAsJsonObject("custom_field").get("id").getAsString();
        app.api("PUT", "contacts/" + contact + ".json", json("{'contact':{'custom_fields':[{'custom_field':{'id':'" + site
                + "'},'value':'engines.org'}]}}"));
        ContactViewActivity view = openContact();
        Screens.tap(app, view, "engines.org");
        Intent opened = app.nextStarted();
        assertEquals("https://engines.org", opened == null ? null : opened.getDataString());
    }

    /** The star in the contact's header stars it on the server, a second tap unstars it. */
    @Test
    public void starAndUnstar() {
        ContactViewActivity view = openContact();
        Screens.click(app, view, R.id.contactViewPrimaryInfo_ImgStar);
        assertTrue(stored().get("starred").getAsBoolean());
        Screens.click(app, view, R.id.contactViewPrimaryInfo_ImgStar);
        assertTrue(!stored().get("starred").getAsBoolean());
    }

    /**
     * The edit form saves a changed name; a form without a last name or company gives the form's message; the
     * phones', e-mails' and address's types and the address's country stay as they were; the form's blank address slot
     * is no address on the server; a country picked in the form is the one saved; the contact keeps its title, and a
     * tag made in the tag dialog is saved; the account's select-box custom field saves no value untouched and the
     * choice picked in it, which the contact screen shows.
     */
    @Test
    public void editContact() {
        for (String title : new String[] {"Dr", "Mr", "Mrs"}) {
            app.api("POST", "contact_titles.json", json("{'contact_title':{'title':'" + title + "'}}"));
        }
        String industry = app.api("POST", "custom_fields.json", json("{'custom_field':{'name':'Industry','type':'select_box',"
                + "'choices':['Finance','Retail']}}")).getAsJsonObject("custom_field").get("id").getAsString();
        app.api("PUT", "contacts/" + contact + ".json", json("{'contact':{'title':'Mr','emails':[{'type':'other','value':'ada@engines.test'}],"
                + "'address_list':[{'address':'Rua das Flores 12','city':'Porto','country_code':'PT','type':'home'}]}}"));
        ContactViewActivity view = openContact();
        Screens.click(app, view, R.id.imgToolbarSecondActionItem);
        EditContactCompanyActivity edit = app.open(EditContactCompanyActivity.class);
        app.await(() -> Screens.shows(edit, "Portugal"));
        TextView last = edit.findViewById(R.id.edit_contact_et_last_name);
        TextView company = edit.findViewById(R.id.edit_contact_et_company);
        last.setText("");
        company.setText("");
        Screens.click(app, edit, R.id.imgToolbarActionItem);
        app.idle();
        assertEquals(edit, app.top());
        assertEquals(edit.getString(R.string.error_first_name), String.valueOf(company.getError()));

        last.setText("King");
        company.setText("Engines");
        Screens.click(app, edit, R.id.imgToolbarActionItem);
        app.idle();
        app.closeFinished();
        assertEquals(view, app.top());
        assertEquals("King", stored().get("last_name").getAsString());
        assertEquals("[work, mobile] [other] [home]", (types(stored().getAsJsonArray("phones")) + " "
                + types(stored().getAsJsonArray("emails")) + " " + types(stored().getAsJsonArray("address_list"))).toLowerCase());
        assertEquals("PT", country());
        assertEquals("Mr", stored().get("title").getAsString());
        assertFalse(stored().get("custom_fields").toString().contains("Industry"));
        app.await(() -> Screens.shows(view, "Ada King"));

        // A person who taps is in touch mode, where no spinner of the form takes focus by itself (in Robolectric's
        // default mode the lead source's does, and the form scrolls to it on a new layout, which shuts the list).
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Screens.click(app, view, R.id.imgToolbarSecondActionItem);
        EditContactCompanyActivity again = app.open(EditContactCompanyActivity.class);
        app.await(() -> Screens.shows(again, "Portugal"));
        pick(again, R.id.country, "Spain");
        pick(again, industry.hashCode(), "Finance"); // the form's spinner of a custom field has its id's hash as its id
        Screens.click(app, again, R.id.edit_contact_tags);
        Screens.tap(app, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "New tag");
        AlertDialog named = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) named.findViewById(R.id.input_field)).setText("vip");
        Screens.tapExactly(app, named.getWindow().getDecorView(), "OK");
        Screens.tapExactly(app, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        Screens.click(app, again, R.id.imgToolbarActionItem);
        app.idle();
        app.closeFinished();
        assertEquals("ES", country());
        assertEquals("[\"vip\"]", stored().get("tags").toString());
        assertEquals("Finance", stored().getAsJsonArray("custom_fields").get(0).getAsJsonObject().get("value").getAsString());
        app.await(() -> Screens.shows(view, "Finance"));
    }

    /** The stored contact's first address's country. */
    private String country() {
        return stored().getAsJsonArray("address_list").get(0).getAsJsonObject().get("country_code").getAsString();
    }

    /** Opens the spinner with this id, scrolls its list until the entry with this text shows, and taps that entry. */
    private void pick(Activity screen, int spinner, String entry) {
        Screens.click(app, screen, spinner);
        List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        View popup = windows.get(windows.size() - 1);
        android.widget.ListView list = listIn(popup);
        while (!Screens.shows(popup, entry)) {
            int last = list.getLastVisiblePosition();
            assertTrue("no entry " + entry, last < list.getCount() - 1);
            list.setSelection(last);
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.shows(list.getChildAt(i), entry)) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                app.idle();
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    private static android.widget.ListView listIn(View view) {
        if (view instanceof android.widget.ListView list) {
            return list;
        }
        for (int i = 0; view instanceof android.view.ViewGroup group && i < group.getChildCount(); i++) {
            android.widget.ListView list = listIn(group.getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** A picked image becomes the contact's photo on the server; Delete removes it. */
    @Test
    public void contactPhoto() throws Exception {
        ContactViewActivity view = openContact();
        Screens.click(app, view, R.id.contactViewPrimaryInfo_ImgContactPhoto);
        ContactPhotoActivity photo = app.open(ContactPhotoActivity.class);
        Screens.click(app, photo, R.id.img_upload_photo);
        Intent chooser = app.nextStarted();
        File image = File.createTempFile("photo", ".png");
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(photo).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        app.idle();
        assertTrue(stored().has("photo_url") && !stored().get("photo_url").isJsonNull());

        Screens.click(app, photo, R.id.img_delete_photo);
        app.idle();
        assertTrue(!stored().has("photo_url") || stored().get("photo_url").isJsonNull());
    }

    /**
     * A contact's photo deleted on the photo screen and a new one picked there is saved and reported saved; a
     * further picked photo is saved and reported saved too.
     */
    @Test
    public void photoPickedAgainAfterDeleteIsSaved() throws Exception {
        app.api("POST", "contacts/" + contact + "/photo.json", json("{'image':'"
                + java.util.Base64.getEncoder().encodeToString(png().toByteArray()) + "'}"));
        ContactViewActivity view = openContact();
        // the photo loads from its URL
        awaitPhoto(view);
        Screens.click(app, view, R.id.contactViewPrimaryInfo_ImgContactPhoto);
        ContactPhotoActivity photo = app.open(ContactPhotoActivity.class);
        Screens.click(app, photo, R.id.img_delete_photo);
        app.idle();
        assertEquals(photo.getString(R.string.msg_contact_photo_deleted), ShadowToast.getTextOfLatestToast());

        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            Screens.click(app, photo, R.id.img_upload_photo);
            Intent chooser = app.nextStarted();
            File image = File.createTempFile("photo", ".png");
            try (FileOutputStream out = new FileOutputStream(image)) {
                png().writeTo(out);
            }
            shadowOf(photo).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
            app.idle();
            assertEquals(photo.getString(R.string.msg_contact_photo_saved), ShadowToast.getTextOfLatestToast());
        }
        assertTrue(stored().has("photo_url") && !stored().get("photo_url").isJsonNull());
    }

    /**
     * Waits until the contact screen shows the contact's photo. Picasso hands a downloaded photo to the screen 200 ms
     * after the download ends (it batches its results); Robolectric's clock stands still while a test waits, so this
     * wait lets it run on, as time runs on for a person looking at the screen.
     */
    private void awaitPhoto(ContactViewActivity view) {
        app.await(() -> {
            if (((ImageView) view.findViewById(R.id.contactViewPrimaryInfo_ImgContactPhoto)).getDrawable() != null) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return false;
        });
    }

    private static java.io.ByteArrayOutputStream png() {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes;
    }

    /**
     * A photo taken with the camera becomes the contact's first photo, shown and kept on the device, so the photo
     * screen opened again offers Delete, which removes it.
     */
    @Test
    public void cameraPhotoIsSavedAndDeleted() throws Exception {
        ContactViewActivity view = openContact();
        ShadowPackageManager device = shadowOf(view.getPackageManager());
        device.setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Camera";
        device.addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Screens.click(app, view, R.id.contactViewPrimaryInfo_ImgContactPhoto);
        ContactPhotoActivity photo = app.open(ContactPhotoActivity.class);
        Screens.click(app, photo, R.id.img_take_photo);
        Intent capture = app.nextStarted();
        try (OutputStream out = photo.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(photo).receiveResult(capture, Activity.RESULT_OK, null);
        app.idle();
        assertEquals(photo.getString(R.string.msg_contact_photo_saved), ShadowToast.getTextOfLatestToast());
        app.back();

        // The saved photo loads in the background; the photo shows nothing until it arrives.
        awaitPhoto(view);
        Screens.click(app, view, R.id.contactViewPrimaryInfo_ImgContactPhoto);
        ContactPhotoActivity again = app.open(ContactPhotoActivity.class);
        Screens.click(app, again, R.id.img_delete_photo);
        assertTrue(!stored().has("photo_url") || stored().get("photo_url").isJsonNull());
        assertEquals(View.GONE, again.findViewById(R.id.vg_delete).getVisibility());
    }

    /** The background shown from the contact screen is edited and saved to the server. */
    @Test
    public void background() {
        app.api("PUT", "contacts/" + contact + ".json", json("{'contact':{'background':'Mathematician'}}"));
        ContactViewActivity view = openContact();
        Screens.tap(app, view.getWindow().getDecorView(), "Mathematician");
        ViewBackgroundActivity shown = app.open(ViewBackgroundActivity.class);
        Screens.click(app, shown, R.id.imgToolbarActionItem);
        EditBackgroundActivity edit = app.open(EditBackgroundActivity.class);
        ((TextView) edit.findViewById(R.id.editBackgroundEtBackground)).setText("Mathematician and writer");
        Screens.click(app, edit, R.id.imgToolbarActionItem);
        app.idle();
        assertTrue(stored().get("background").getAsString().contains("Mathematician and writer"));
    }

    /**
     * The enhancement chip enhances the contact (the service finds its company's website) and shows it with the undo
     * bar; Undo reverts the contact and hides the bar.
     */
    @Test
    public void enhancement() {
        ContactViewActivity view = enhanced();
        View undo = view.findViewById(R.id.contact_view_undo_enhancement);
        Screens.click(app, view, R.id.contact_view_enhancement_undoBtn);
        app.await(() -> undo.getVisibility() != View.VISIBLE);
        assertEquals(0, stored().getAsJsonArray("urls").size());
    }

    /** With the enhancement shown, the edit button opens the contact's edit form. */
    @Test
    public void editAfterEnhancement() {
        ContactViewActivity view = enhanced();
        Screens.click(app, view, R.id.imgToolbarSecondActionItem);
        EditContactCompanyActivity edit = app.open(EditContactCompanyActivity.class);
        app.await(() -> Screens.shows(edit, "Engines"));
    }

    /** The contact's screen, enhanced from its company's website (the enhancement chip), with the undo bar shown. */
    private ContactViewActivity enhanced() {
        app.api("PUT", "companies/" + stored().get("company_id").getAsString() + ".json",
                json("{'company':{'url':'https://analytical.test'}}"));
        ContactViewActivity view = openContact();
        View undo = view.findViewById(R.id.contact_view_undo_enhancement);
        Screens.click(app, view, R.id.contactViewPrimaryInfo_ImgEnhancement);
        app.await(() -> undo.getVisibility() == View.VISIBLE && Screens.shows(view, "analytical.test"));
        return view;
    }

    /**
     * The menu's "save to Google" before the user's Google contacts are connected opens Google's sign-in; its
     * account's server auth code connects them and the contact is saved there.
     */
    @Test
    public void saveToGoogle() throws Exception {
        ContactViewActivity view = openContact();
        Screens.click(app, view, R.id.imgToolbarActionItem);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        Screens.choose(app, menu, "Save to Google Contacts");
        Intent signIn = app.nextStarted();
        // Play services' own reading of a stored account (zab: its JSON form) makes one with a server auth code.
        GoogleSignInAccount account = GoogleSignInAccount.zab(json("{'serverAuthCode':'server-auth-code',"
                + "'expirationTime':'0','grantedScopes':[],'obfuscatedIdentifier':'tester'}").toString());
        shadowOf(view).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        app.idle();
        assertTrue(stored().has("google_id"));
        assertEquals(view.getString(R.string.contact_saved_with_google_contacts), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The menu's "relationship" finds another contact and takes a relationship type; the relationship is added and
     * shown on the contact screen, whose row menu deletes it.
     */
    @Test
    public void relationship() {
        app.api("POST", "relationship_types.json", json("{'relationship_type':{'name':'Colleague','symmetrical':true,"
                + "'relationship_variants':[{'id':'colleague','name':'Colleague'}]}}"));
        String other = app.api("POST", "contacts.json", json("{'contact':{'first_name':'Charles','last_name':'Babbage'}}"))
                .getAsJsonObject("contact").get("id").getAsString();
        String related = "\"contact_id\":\"" + other + "\"";
        ContactViewActivity view = openContact();
        Screens.click(app, view, R.id.imgToolbarActionItem);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        Screens.choose(app, menu, "Add relationship");
        app.idle();
        DialogFragment search = (DialogFragment) view.getSupportFragmentManager().findFragmentByTag("contact_relationship_search");
        ((SearchView) search.getDialog().findViewById(R.id.search_dialog_search)).setQuery("Babbage", true);
        app.idle();
        Screens.tap(app, search.getDialog().getWindow().getDecorView(), "Charles Babbage");
        Screens.tap(app, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Colleague");
        app.await(() -> relationships().contains(related));

        app.await(() -> Screens.shows(view, "Charles Babbage"));
        Screens.click(app, view, R.id.more_options);
        DialogFragment rowMenu = (DialogFragment) view.getSupportFragmentManager().findFragmentByTag("contact_relationship_menu");
        Screens.click(app, rowMenu.requireView(), R.id.delete_relationship);
        app.await(() -> !relationships().contains(related));
    }

    /** A dial request's notification opens the contact with the call sheet, which keeps its number when the device turns. */
    @Test
    public void callSheetKeepsItsNumberWhenTurned() {
        String user = app.api("POST", "startup.json", json("{'login':'" + App.EMAIL + "','password':'" + App.PASSWORD + "'}"))
                .getAsJsonObject("user").get("id").getAsString();
        app.signIn();
        Robolectric.buildActivity(CallPhoneNotificationActivity.class, new Intent().putExtra("user_id", user)
                .putExtra("contact_id", contact).putExtra("number", "+44 7700 900123")).setup();
        app.open(ContactViewActivity.class).recreate();
        app.idle();
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) app.top()).getSupportFragmentManager()
                .findFragmentByTag("ModalBottomSheetDialog");
        assertEquals("+44 7700 900123", ((TextView) sheet.requireView().findViewById(R.id.tv_call_phone_number)).getText().toString());
    }

    private String relationships() {
        return app.api("GET", "contacts/" + contact + "/relationships.json", null).toString();
    }

    // ---- the way there

    /**
     * From the start: signs in, then opens the contact screen from its row in the contacts tab.
     */
    private ContactViewActivity openContact() {
        main = app.signIn();
        ContactViewActivity view = Screens.openContact(app, (FragmentActivity) main, "Ada Lovelace");
        app.await(() -> Screens.shows(view, "Ada Lovelace"));
        settle();
        return view;
    }

    /** Lets the screen's own loads on the app's threads (e-mails, attachments, relationships) finish. */
    private void settle() {
        for (int i = 0; i < 10; i++) {
            app.idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        app.idle();
    }

    // ---- the stand-in's data

    private JsonObject stored() {
        return app.api("GET", "contacts/" + contact + ".json", null).getAsJsonObject("contact");
    }

    /** The types of these phones, e-mails or addresses. */
    private static String types(JsonArray items) {
        List<String> types = new ArrayList<>();
        items.forEach(i -> types.add(i.getAsJsonObject().get("type").getAsString()));
        return types.toString();
    }

    private int status(String method, String path) {
        try {
            app.api(method, path, null);
            return 200;
        } catch (AssertionError | RuntimeException e) {
            return e.getMessage() != null && e.getMessage().contains("404") ? 404 : 500;
        }
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text.replace('\'', '"')).getAsJsonObject();
    }
}
