/*
 * Runs the app under Robolectric through its action stream, its A–Z contacts list and its contact
 * search, after creating contacts with app.api, and checks LetterPositionMapper's row layout
 * directly without the app. Each app test starts its own App, signs in, reaches a list through its
 * tab and polls with app.await until the expected names show or vanish. The helpers below walk
 * view trees to find a list or a SwipeRefreshLayout, run a refresh by calling the layout's
 * listener, and scan the started intents for one screen.
 */
package com.dradenor.android.contacts;

import static com.dradenor.testing.Screens.laidOut;
import static com.dradenor.testing.Screens.shows;
import static com.dradenor.testing.Screens.tab;
import static com.dradenor.testing.Screens.tap;
import static com.dradenor.testing.Screens.tapExactly;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dradenor.R;
import com.dradenor.android.contacts.az.ContactsFragment;
import com.dradenor.android.contacts.az.LetterPositionMapper;
import com.dradenor.android.contacts.stream.StreamFragment;
import com.dradenor.android.contacts.view.ContactViewActivity;
import com.dradenor.models.Contact;
import com.dradenor.models.ContactList;
import com.dradenor.testing.App;
import com.dradenor.testing.Screens;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The action stream, the contacts A–Z and the search of contacts, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ContactListsTest {

    /** The stream pages to its last contact, a pull refreshes it, and a tapped row opens that contact. */
    @Test
    public void theStreamPagesRefreshesAndOpensAContact() {
        // try-with-resources closes the App when the test ends, also when an assertion fails
        // inside it.
        try (App app = App.start()) {
            // One more contact than a page holds (25), each with a dated next action: the last comes on page 2.
            List<String> names = new ArrayList<>();
            // The %02d pads the number, so i = 1 gives "Streamer 01" and i = 26 gives "Streamer
            // 26", the exact texts awaited below.
            for (int i = 1; i <= 26; i++) {
                names.add(String.format("Streamer %02d", i));
            }
            // One request creates all 26 contacts, each with the same next action date.
            bulk(app, names, "2031-01-01");
            FragmentActivity main = app.signIn();
            StreamFragment stream = tab(main, StreamFragment.class);
            app.await(() -> shows(stream.requireView(), "Streamer 01"));

            RecyclerView list = stream.requireView().findViewById(R.id.fragment_stream_recycler_view);
            // The scroll runs again on each poll, so once the second page arrives the list is
            // scrolled to its new end and the 26th row can show.
            app.await(() -> {
                list.scrollBy(0, 100_000);
                return shows(stream.requireView(), "Streamer 26");
            });

            // Created after the stream has loaded, so it can only show once the pull below reloads
            // the list; it has no action date.
            contact(app, "Newcomer", null);
            pull(stream);
            app.await(() -> shows(stream.requireView(), "Newcomer"));

            list.scrollToPosition(0);
            tap(app, stream.requireView(), "Newcomer");
            // The contact_id sent to the contact screen must equal the id the server's search
            // returns for "Newcomer".
            Intent opened = startedScreen(app, ContactViewActivity.class);
            assertEquals(id(app, "Newcomer"), opened.getStringExtra("contact_id"));
        }
    }

    /** The contacts A–Z list, in letter order, with its letter index: a letter shows only the contacts under it. */
    @Test
    public void theContactsListShowsALetterFromItsIndex() {
        try (App app = App.start()) {
            // Baker is created before Adams, so Adams listed first shows the order comes from the
            // names, not from creation.
            contact(app, "Baker", null);
            contact(app, "Adams", null);
            FragmentActivity main = app.signIn();
            ContactsFragment contacts = contactsTab(app, main);
            app.await(() -> shows(contacts.requireView(), "Adams") && shows(contacts.requireView(), "Baker"));
            // A smaller top in pixels means a row higher in the list.
            assertTrue(top(contacts, "Adams") < top(contacts, "Baker"));

            // Once B is tapped in the letter index, only B's contacts may show, so Adams has to
            // disappear.
            tapExactly(app, contacts.requireView().findViewById(R.id.alpha_scroll_bar), "B");
            app.await(() -> shows(contacts.requireView(), "Baker") && !shows(contacts.requireView(), "Adams"));

            contact(app, "Bell", null);
            pull(contacts);
            app.await(() -> shows(contacts.requireView(), "Bell"));
        }
    }

    /** The search bar's term finds a contact; one with no match shows the empty list; a voice result searches the stream. */
    @Test
    public void theSearchBarAndTheVoiceResultSearchContacts() {
        try (App app = App.start()) {
            // Both get action dates so that both also appear in the stream, where the voice search
            // at the end must tell them apart.
            contact(app, "Adams", "2031-01-01");
            String baker = contact(app, "Baker", "2031-01-01");
            // The e-mail's domain matches only Baker, so the search for "bakery.test" below checks
            // that e-mails are searched as well as names.
            app.api("PUT", "contacts/" + baker + ".json", JsonParser.parseString("{'contact':{'emails':[{'type':'work',"
                    + "'value':'baker@bakery.test'}]}}").getAsJsonObject());
            FragmentActivity main = app.signIn();
            ContactsFragment contacts = contactsTab(app, main);
            app.await(() -> shows(contacts.requireView(), "Adams"));

            search(app, contacts, "bak");
            app.await(() -> shows(contacts.requireView(), "Baker") && !shows(contacts.requireView(), "Adams"));
            // No contact matches this term, so Baker's row disappearing is the sign that the empty
            // result was shown.
            search(app, contacts, "nobody");
            app.await(() -> !shows(contacts.requireView(), "Baker"));
            search(app, contacts, "bakery.test");
            app.await(() -> shows(contacts.requireView(), "Baker") && !shows(contacts.requireView(), "Adams"));

            StreamFragment stream = tab(main, StreamFragment.class);
            Screens.openTab(app, main, 0);
            Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                    new ArrayList<>(List.of("Adams")));
            // Delivers a speech recognizer result to the main screen, as the voice screen would
            // return it; "Adams" is its only result.
            shadowOf(main).callOnActivityResult(9001, Activity.RESULT_OK, heard);
            app.await(() -> shows(stream.requireView(), "Adams") && !shows(stream.requireView(), "Baker"));
        }
    }

    /**
     * The A–Z rows: a divider before each letter's first contact, the blank last row (a contact no list position gave)
     * a plain row; a letter's position and whether the index can show it (it and the next shown letter exist).
     */
    @Test
    public void theLetterRowsOfTheContactsList() {
        // The first two contacts differ only in the case of their letter; the fourth has no id,
        // letter or int id.
        ContactList contacts = new ContactList();
        contacts.add(new Contact().setId("1").setLetter("a").setIntId(0));
        contacts.add(new Contact().setId("2").setLetter("A").setIntId(1));
        contacts.add(new Contact().setId("3").setLetter("B").setIntId(2));
        contacts.add(new Contact());
        LetterPositionMapper rows = new LetterPositionMapper(contacts);

        // Divider rows hold their letter and contact rows their int id; "a" and "A" share one "A"
        // divider; the blank fourth contact shows as 3 with no divider of its own, so 4 contacts
        // and 2 dividers make 6 rows.
        assertEquals(List.of("A", 0, 1, "B", 2, 3), List.of(rows.get(0), rows.get(1), rows.get(2), rows.get(3),
                rows.get(4), rows.get(5)));
        assertEquals(6, rows.size());
        // "b" finds B's divider at row 2, so the lookup ignores case; a letter with no contacts
        // gives -1.
        assertEquals(2, rows.getLetterPosition("b"));
        assertEquals(-1, rows.getLetterPosition("C"));
        // B reports false although it has rows, because no letter follows it.
        assertEquals(List.of(true, false), List.of(rows.letterIsPopulated("A"), rows.letterIsPopulated("B")));
    }

    // ---- the screens

    private static ContactsFragment contactsTab(App app, FragmentActivity main) {
        // The contacts list sits on tab 1; the fragment is fetched after the tab opens.
        Screens.openTab(app, main, 1);
        return tab(main, ContactsFragment.class);
    }

    /** Where the row that shows this text is, from the top of the tab's list. */
    private static int top(Fragment tab, String text) {
        // Only the list's current children are searched, so a row scrolled out of view counts as
        // not listed.
        RecyclerView list = laidOut(tab.requireView()).findViewById(R.id.fragment_contacts_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i).getTop();
            }
        }
        throw new AssertionError(text + " is not listed");
    }

    /** Types the term into the tab's search bar and sends it with the keyboard's search key. */
    private static void search(App app, Fragment tab, String term) {
        EditText input = laidOut(tab.requireView()).findViewById(R.id.search_bar_text);
        // The text is set before the search key is sent, so the editor action sends the whole
        // term; idle lets the search run before the caller checks the list.
        input.requestFocus();
        input.setText(term);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.idle();
    }

    /** Pull to refresh: what the list's swipe gesture hands its listener. */
    private static void pull(Fragment tab) {
        SwipeRefreshLayout swipe = findSwipe(tab.requireView());
        try {
            // SwipeRefreshLayout keeps its listener in this private field; setRefreshing(true)
            // from code shows the spinner but does not notify the listener, so onRefresh is called
            // directly, as after a real pull.
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            // A missing field or a refused access fails the test instead of silently skipping the
            // refresh.
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first search that returns the first SwipeRefreshLayout it meets, or null when the tree
     * has none.
     */
    private static SwipeRefreshLayout findSwipe(View view) {
        if (view instanceof SwipeRefreshLayout swipe) {
            return swipe;
        }
        if (view instanceof android.view.ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                SwipeRefreshLayout found = findSwipe(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Intent startedScreen(App app, Class<? extends Activity> type) {
        Intent started;
        // nextStarted uses up each intent it returns, so intents for other screens that come
        // before the match are dropped; null means none are left.
        while ((started = app.nextStarted()) != null) {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(type.getName())) {
                return started;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    // ---- data through the stand-in

    private static String contact(App app, String lastName, String actionDate) {
        JsonObject contact = new JsonObject();
        contact.addProperty("last_name", lastName);
        contact.addProperty("next_action_name", "Call " + lastName);
        // Without a date the contact gets no next action date at all, not an empty one.
        if (actionDate != null) {
            contact.addProperty("next_action_date", actionDate);
        }
        return app.api("POST", "contacts.json", contact).getAsJsonObject("contact").get("id").getAsString();
    }

    private static void bulk(App app, List<String> lastNames, String actionDate) {
        JsonArray contacts = new JsonArray();
        for (String name : lastNames) {
            JsonObject contact = new JsonObject();
            contact.addProperty("last_name", name);
            contact.addProperty("next_action_name", "Call " + name);
            contact.addProperty("next_action_date", actionDate);
            contacts.add(contact);
        }
        JsonObject body = new JsonObject();
        body.add("contacts", contacts);
        app.api("POST", "contacts/create_bulk.json", body);
    }

    private static String id(App app, String lastName) {
        // Takes the first contact the search returns, so the name must be unique among the
        // matches.
        JsonObject query = app.api("GET", "contacts.json?search=" + lastName, null);
        return query.getAsJsonArray("contacts").get(0).getAsJsonObject().getAsJsonObject("contact").get("id").getAsString();
    }
}
