/*
 * Drives the More tab through the real screens. Each test starts its own App, seeds the server
 * through app.api, signs in and switches to the More tab with moreTab. It then clicks through the
 * screens the tab opens, one after another. Each click is paired with app.open, naming the
 * activity it should start, or with app.nextStarted for an outside intent. The app.back calls
 * return to the More tab before the next click, so the steps within a test must stay in this
 * order.
 */
package com.dradenor.android.more;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import com.dradenor.R;
import com.dradenor.android.main.MainActivity;
import com.dradenor.android.main.MainTabsAdapter;
import com.dradenor.android.more.tutorials.PlayVideoTutorialActivity;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.android.more.tutorials.TutorialsActivity;
import com.dradenor.testing.App;
import com.dradenor.testing.Screens;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The More tab and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {

    /**
     * The profile card names the signed-in user; Settings (hiding contacts without actions), Contact us with its e-mail
     * and web pages, and Spread the word open.
     */
    @Test
    public void profileCardAndTheScreensItOpens() throws Exception {
        // Try-with-resources closes the App when the test ends, including when an assertion throws
        // part way through.
        try (App app = App.start()) {
            // Seeds a contact whose only action is assigned to a different assignee id. The
            // hide-contacts setting later removes this contact from the stream.
            JsonObject theirs = new JsonObject();
            theirs.addProperty("last_name", "Theirs");
            JsonObject action = new JsonObject();
            // The contact is posted first, so that its server-assigned id can be put on the
            // action.
            action.addProperty("contact_id", app.api("POST", "contacts.json", theirs).getAsJsonObject("contact").get("id").getAsString());
            action.addProperty("assignee_id", "someone-else");
            action.addProperty("text", "Call Theirs");
            action.addProperty("status", "asap");
            app.api("POST", "actions.json", action);
            MainActivity main = app.signIn();
            // Keeps the stream tab's view from before the switch to More, so that the same view
            // can be checked again after Settings changes.
            View stream = Screens.tab(main, com.dradenor.android.contacts.stream.StreamFragment.class).requireView();
            // Proves the seeded contact is listed before the setting is turned on, so that its
            // later absence can only come from the setting.
            app.await(() -> Screens.shows(stream, "Theirs"));
            View more = moreTab(app, main);
            JsonObject user = app.api("GET", "startup.json", null).getAsJsonObject("user");
            // The expected name is first name, a space and last name, trimmed. An empty first name
            // with last name "Lee" gives "Lee", not " Lee".
            assertEquals((user.get("first_name").getAsString() + " " + user.get("last_name").getAsString()).trim(),
                    ((TextView) more.findViewById(R.id.more_tv_primary_identifier)).getText().toString());

            Screens.click(app, more, R.id.more_setting);
            SettingsActivity settings = app.open(SettingsActivity.class);
            Screens.click(app, settings, R.id.moreHideContactsLayout);
            // The preference is read while Settings is still open, so it is checked as written by
            // the click itself and not by leaving the screen.
            assertTrue(SharedPrefs.getHideContactsWithoutActions(settings));
            Screens.click(app, settings, R.id.imgToolbarBackAction);
            app.closeFinished();
            // Settings hands the changed setting back as its result.
            assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
            // The stream then shows only contacts with actions for the user.
            app.await(() -> !Screens.shows(stream, "Theirs"));

            Screens.click(app, more, R.id.more_contact_us);
            Activity contactUs = app.open(SupportAndContactUsActivity.class);
            // Contact us: the chooser offers the e-mail to the device's mail app alone, not to an app that only takes
            // a shared e-mail.
            ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
            // Both components accept ACTION_SEND of message/rfc822, but only the mail one also
            // gets the SENDTO mailto filter. The e-mail intent must therefore be aimed at the mail
            // package even though the other component could take a shared e-mail.
            ComponentName drive = new ComponentName("org.example.drive", "org.example.drive.Upload");
            IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
            mailto.addDataScheme("mailto");
            for (ComponentName taker : new ComponentName[] {mail, drive}) {
                // The component has to be registered with the shadow package manager before intent
                // filters can be attached to it.
                shadowOf(contactUs.getPackageManager()).addActivityIfNotPresent(taker);
                shadowOf(contactUs.getPackageManager()).addIntentFilterForActivity(taker,
                        new IntentFilter(Intent.ACTION_SEND, "message/rfc822"));
            }
            shadowOf(contactUs.getPackageManager()).addIntentFilterForActivity(mail, mailto);
            Screens.click(app, contactUs, R.id.contact_us);
            // The click starts a chooser, so the e-mail itself is read from the chooser's
            // EXTRA_INTENT.
            Intent chooser = app.nextStarted();
            Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, email.getAction());
            assertEquals(mail.getPackageName(), email.getPackage());
            assertEquals(contactUs.getString(R.string.support_email_address), email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
            // A zero-length EXTRA_INITIAL_INTENTS means the chooser adds no other targets beside
            // the aimed e-mail.
            assertEquals(0, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);
            Screens.click(app, contactUs, R.id.terms);
            WebViewActivity terms = app.open(WebViewActivity.class);
            assertEquals(terms.getString(R.string.str_terms_of_service),
                    ((TextView) terms.findViewById(R.id.tv_toolbar_title)).getText().toString());
            // Two backs: the first leaves the terms page and the second leaves Contact us,
            // bringing the More tab back for the next click.
            app.back();
            app.back();

            Screens.click(app, more, R.id.more_spread_the_word);
            Screens.click(app, app.open(SpreadTheWordActivity.class), R.id.share);
            Intent share = app.nextStarted();
            // The share is also wrapped in a chooser, so its action is read from EXTRA_INTENT.
            assertEquals(Intent.ACTION_SEND, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        }
    }

    /** Getting started: the tutorials the server lists, one played; the dialler link goes to its store page. */
    @Test
    public void videoTutorialsAndTheDialler() {
        try (App app = App.start()) {
            // Signs in before the tutorial is posted; the tutorial only has to be on the server
            // before the Getting started screen is opened.
            View more = moreTab(app, app.signIn());
            JsonObject link = new JsonObject();
            // The video link points at a path on the test server's own url.
            link.addProperty("link", app.server().url() + "/files/intro.mp4");
            link.addProperty("resolution", "720p");
            JsonArray links = new JsonArray();
            links.add(link);
            JsonObject tutorial = new JsonObject();
            tutorial.addProperty("name", "Your first contact");
            tutorial.add("video_links", links);
            app.api("POST", "video_tutorials.json", tutorial);

            Screens.click(app, more, R.id.gettingStartedVideo);
            TutorialsActivity tutorials = app.open(TutorialsActivity.class);
            ListView list = tutorials.findViewById(R.id.activity_tutorials_view_list);
            // The list is filled after the screen opens, so the test waits for exactly one row
            // before reading it.
            app.await(() -> list.getAdapter().getCount() == 1);
            // Builds the first row straight from the adapter, with no recycled view, to read its
            // name text.
            View row = list.getAdapter().getView(0, null, list);
            assertEquals("Your first contact", ((TextView) row.findViewById(R.id.tv_video_name)).getText().toString());
            Screens.tap(app, tutorials, "Your first contact");
            app.open(PlayVideoTutorialActivity.class);
            // Two backs: out of the player, then out of the tutorials list, back to the More tab.
            app.back();
            app.back();

            Screens.click(app, more, R.id.more_on_the_road);
            Intent store = app.nextStarted();
            // The data string is also the failure message, so a failing run shows the URI that was
            // actually started.
            assertTrue(store.getDataString(), store.getDataString().contains("com.dradenor.onepagecrmdialler"));
        }
    }

    /**
     * Opens the tab at POSITION_MORE and returns the root view of its MoreFragment. requireView
     * throws if that fragment has no view yet.
     */
    private static View moreTab(App app, MainActivity main) {
        Screens.openTab(app, main, MainTabsAdapter.POSITION_MORE);
        return Screens.tab(main, MoreFragment.class).requireView();
    }
}
