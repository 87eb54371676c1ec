/*
 * Drives the signed-in app through the App test harness: the main screen's tabs and its welcome
 * and focus-mode slides, a full refresh, logging out, a rejected auth key, and the crash handler.
 * Each test opens App in try-with-resources, so the session is closed even when an assertion
 * fails. Results are checked from several sides: the server's JSON API, the app's own contact
 * table through savedLastName, saved preferences, and the activity that is on top. moreTab opens
 * the More tab and returns its view, and the refresh and logout tests click their rows inside that
 * view.
 */
package com.dradenor.android.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.dradenor.R;
import com.dradenor.android.Application;
import com.dradenor.android.contacts.az.ContactsFragment;
import com.dradenor.android.contacts.stream.StreamFragment;
import com.dradenor.android.deals.pipeline.PipelineFragment;
import com.dradenor.android.exceptions.UncaughtExceptionHandler;
import com.dradenor.android.focusmode.data.source.preference.filters.FiltersPreferenceImpl;
import com.dradenor.android.focusmodeslider.presentation.feature.main.FocusModeSliderActivity;
import com.dradenor.android.login.LoginActivity;
import com.dradenor.android.more.MoreFragment;
import com.dradenor.android.notifications.list.NotificationsFragment;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.android.welcome.WelcomeActivity;
import com.dradenor.android.database.contacts.ContactTable;
import com.dradenor.testing.App;
import com.dradenor.testing.Screens;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.HashSet;
import java.util.Set;

import stubs.server.ServerStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The main screen, its full refresh, signing out, and a crash. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** The five tabs with their screens; the welcome slides on the first start, the focus-mode slides on the next. */
    @Test
    public void mainScreenWithItsTabsAndSlides() {
        try (App app = App.start()) {
            MainActivity main = app.signIn();
            // The tab strip must hold exactly five tabs.
            assertEquals(5, ((TabLayout) main.findViewById(R.id.main_tabs)).getTabCount());
            Set<Class<?>> tabs = new HashSet<>();
            // The classes of the attached fragments are gathered into a set, so their order does
            // not matter; the set only matches if each tab's fragment is attached.
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                tabs.add(fragment.getClass());
            }
            assertEquals(Set.of(StreamFragment.class, ContactsFragment.class, PipelineFragment.class,
                    NotificationsFragment.class, MoreFragment.class), tabs);

            // The first start after signing in opens the welcome slides.
            WelcomeActivity welcome = app.open(WelcomeActivity.class);
            Screens.click(app, welcome, R.id.activity_welcome_button_get_started);
            // Going back from the welcome screen must leave the main screen on top.
            app.back();
            assertTrue(app.top() instanceof MainActivity);

            // A second launch is the next start, and on it the focus-mode slides open over the
            // main screen.
            app.launch();
            app.open(MainActivity.class);
            FocusModeSliderActivity slides = app.open(FocusModeSliderActivity.class);
            // Three taps on next pass the last slide, after which the slides activity must be
            // finishing.
            for (int page = 0; page < 3; page++) {
                Screens.click(app, slides, R.id.card_focus_slider_next);
                app.idle();
            }
            assertTrue(slides.isFinishing());
        }
    }

    /** The full refresh from the More tab downloads the data again, with what was added elsewhere. */
    @Test
    public void fullRefreshDownloadsTheDataAgain() {
        try (App app = App.start()) {
            MainActivity main = app.signIn();
            JsonObject contact = new JsonObject();
            contact.addProperty("first_name", "Added");
            contact.addProperty("last_name", "Elsewhere");
            // The contact is added through the server's API after signing in, so it can only reach
            // the app's database through the refresh.
            String id = app.api("POST", "contacts.json", contact).getAsJsonObject("contact").get("id").getAsString();

            // After the refresh has finished on idle, the contact's row is read from the local
            // table.
            Screens.click(app, moreTab(app, main), R.id.llFullRefresh);
            app.idle();
            assertEquals("Elsewhere", savedLastName(id));
        }
    }

    /** Log out from the More tab: back at the sign-in screen, the saved user and the saved data gone. */
    @Test
    public void logOutReturnsToTheSignIn() {
        try (App app = App.start()) {
            JsonObject contact = new JsonObject();
            contact.addProperty("last_name", "Saved");
            // This contact is created before signing in, so the sign-in's download already stores
            // it locally, as the next assertion checks.
            String id = app.api("POST", "contacts.json", contact).getAsJsonObject("contact").get("id").getAsString();
            MainActivity main = app.signIn();
            assertEquals("Saved", savedLastName(id));

            Screens.click(app, moreTab(app, main), R.id.llLogOut);
            app.open(LoginActivity.class);
            assertFalse(LoginActivity.mLoggedIn);
            // After logout the auth key is empty, no valid user is held, and the stored contact
            // row is gone.
            assertTrue(TextUtils.isEmpty(SharedPrefs.getAuthKey(main)));
            assertFalse(Application.hasValidLoggedUser());
            assertNull(savedLastName(id));
        }
    }

    /** Logging out after the main screen was recreated (the device turned) clears the saved pipeline too. */
    @Test
    public void logOutAfterTheMainScreenIsRecreatedClearsThePipeline() {
        try (App app = App.start()) {
            // Gson's parser accepts the single-quoted JSON; the server gets one default sales
            // pipeline with one stage.
            app.api("POST", "pipelines.json", JsonParser.parseString("{'name':'Sales','type':'sales','is_default':true,"
                    + "'won_column_enabled':false,'stages':[{'label':'Lead','percentage':10}]}").getAsJsonObject());
            // Recreating the main screen mimics turning the device; the old instance is dropped,
            // so the new one is taken from the top of the stack.
            app.signIn().recreate();
            app.idle();
            MainActivity main = (MainActivity) app.top();
            String key = main.getString(R.string.pipeline_id);
            // A pipeline id must be saved before logging out, or the later empty check would prove
            // nothing.
            assertFalse(new FiltersPreferenceImpl().retrievePipelineId(key).isEmpty());

            Screens.click(app, moreTab(app, main), R.id.llLogOut);
            app.open(LoginActivity.class);
            assertEquals("", new FiltersPreferenceImpl().retrievePipelineId(key));
        }
    }

    /** The server no longer takes the saved auth key (signed in elsewhere): the app signs out. */
    @Test
    public void authErrorForcesTheLogOut() throws Exception {
        try (App app = App.start()) {
            MainActivity main = app.signIn();
            // A startup request with the same credentials is sent straight to the server with a
            // plain HTTP client, so it happens outside the app.
            HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(app.server().url() + ServerStandIn.API_PATH
                            + "/startup.json")).POST(HttpRequest.BodyPublishers.ofString(
                            "{\"login\":\"" + App.EMAIL + "\",\"password\":\"" + App.PASSWORD + "\"}")).build(),
                    HttpResponse.BodyHandlers.ofString());

            // The refresh makes the app call the server with its now-rejected key; the positive
            // button of the dialog that follows leads to the sign-in.
            Screens.click(app, moreTab(app, main), R.id.llFullRefresh);
            app.idle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            app.open(LoginActivity.class);
            assertFalse(LoginActivity.mLoggedIn);
        }
    }

    /** The crash handler that the Application installs starts the sign-in screen on a new task. */
    @Test
    public void crashRestartsAtTheSignIn() {
        try (App app = App.start()) {
            app.signIn();
            // Signing in must have left the app's own handler installed as the default.
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            assertTrue(handler instanceof UncaughtExceptionHandler);
            // The handler is called directly on this thread instead of throwing, so the test keeps
            // running and can read the started intent.
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("crash"));
            Intent restart = app.nextStarted();
            assertEquals(LoginActivity.class.getName(), restart.getComponent().getClassName());
            // The restart intent must carry the clear-task flag, tested as a bit of its flags.
            assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        }
    }

    /** The last name of the contact with this id in the app's database, or null. */
    private static String savedLastName(String id) {
        // The contact row is selected by id, and only its last-name column is read; the cursor
        // closes at the end of the try.
        try (Cursor saved = Application.getResolver().query(ContactTable.CONTENT_URI,
                new String[] {ContactTable.COLUMN_LAST_NAME}, ContactTable.COLUMN_ID + "=?", new String[] {id}, null)) {
            // If there is no matching row, the result is null, which is how the logout test sees
            // that the data was deleted.
            return saved.moveToFirst() ? saved.getString(0) : null;
        }
    }

    private static View moreTab(App app, MainActivity main) {
        // The More tab is opened by its adapter position, and its fragment's view is returned so
        // that clicks reach its rows.
        Screens.openTab(app, main, MainTabsAdapter.POSITION_MORE);
        return Screens.tab(main, MoreFragment.class).requireView();
    }
}
