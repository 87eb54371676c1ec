package com.dradenor.android.cardscanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import android.os.Looper;


import com.dradenor.R;
import com.dradenor.android.contacts.edit.EditContactCompanyActivity;
import com.dradenor.android.main.MainActivity;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.api.cardscanner.CardScannerData;
import com.dradenor.testing.App;
import com.dradenor.testing.Screens;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;

/** A business card scanned from the contacts tab fills a new contact's form. */
@RunWith(RobolectricTestRunner.class)
public class CardScanJobTest {

    @Test
    public void scannedCardFillsANewContact() throws Exception {
        try (App app = App.start()) {
            JsonObject card = new JsonObject();
            card.addProperty("firstName", "Grace");
            card.addProperty("lastName", "Hopper");
            card.add("phones", JsonParser.parseString("[{\"number\": \"+1 555 0101\"}]"));
            card.add("emails", JsonParser.parseString("[{\"address\": \"grace@example.com\"}]"));
            card.add("jobs", JsonParser.parseString("[{\"title\": \"Rear Admiral\", \"company\": \"Navy\"}]"));
            card.add("addresses", new JsonArray());
            card.add("websites", new JsonArray());
            app.server().nextCard(card);
            app.api("GET", "card_scans.json", null);
            withCamera();
            MainActivity main = app.signIn();
            scan(app, main);

            // The new contact's form is started with the card's fields (once the scan's answer is in), and shows them.
            EditContactCompanyActivity form = app.open(EditContactCompanyActivity.class);
            CardScannerData scanned = (CardScannerData) form.getIntent().getSerializableExtra(CardScannerHelper.CARD_SCANNER_RESPONSE);
            assertEquals("Grace", scanned.getFirstName());
            assertEquals("Hopper", scanned.getLastName());
            assertEquals("+1 555 0101", scanned.getPhones().get(0).getNumber());
            assertEquals(1, SharedPrefs.getCurrentScannedCards(main));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            app.await(() -> Screens.shows(form, "Hopper") && Screens.shows(form, "+1 555 0101"));
        }
    }

    /** A picture of no card (no card's fields stored): the app's failed-scan dialog, and no scan is counted. */
    @Test
    public void aFailedScanSaysSo() throws Exception {
        try (App app = App.start()) {
            withCamera();
            MainActivity main = app.signIn();
            scan(app, main);
            app.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog dialog && dialog.isShowing()
                    && Screens.shows(dialog.getWindow().getDecorView(), main.getString(R.string.sorry_we_failed_to_scan_your_card)));
            assertEquals(0, SharedPrefs.getCurrentScannedCards(main));
        }
    }

    /** From the contacts tab's add menu: the plan's teaser, then the camera app takes the picture. */
    private static void scan(App app, MainActivity main) throws Exception {
        // The plan's teaser comes first; its OK goes on to the camera.
        Screens.contactsAddMenu(app, main, R.id.fabMenuScanCard);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        app.idle();

        // The camera app takes the picture into the file the app handed it.
        ShadowActivity.IntentForResult camera =
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri picture = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = main.getContentResolver().openOutputStream(picture)) {
            Bitmap.createBitmap(900, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, new Intent());
    }

    /** The device has a camera and a camera app. */
    private static void withCamera() {
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(packages).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(packages).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }
}
