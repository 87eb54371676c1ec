package com.dradenor.android.contacts;

import static com.dradenor.testing.Screens.click;
import static com.dradenor.testing.Screens.shows;
import static com.dradenor.testing.Screens.tab;
import static com.dradenor.testing.Screens.tap;
import static com.dradenor.testing.Screens.tapExactly;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.dradenor.R;
import com.dradenor.android.contacts.noteCall.AddCallActivity;
import com.dradenor.android.contacts.noteCall.AddMeetingActivity;
import com.dradenor.android.contacts.noteCall.AddNoteActivity;
import com.dradenor.android.contacts.noteCall.AllNotesFragment;
import com.dradenor.android.contacts.noteCall.AllNotesListActivity;
import com.dradenor.android.contacts.noteCall.CallsFragment;
import com.dradenor.android.contacts.noteCall.MeetingsFragment;
import com.dradenor.android.contacts.noteCall.NoteDealsActivity;
import com.dradenor.android.contacts.noteCall.NotesFragment;
import com.dradenor.android.contacts.noteCall.CallPhonesActivity;
import com.dradenor.android.contacts.noteCall.CallResultsActivity;
import com.dradenor.android.contacts.noteCall.EditCallActivity;
import com.dradenor.android.contacts.noteCall.EditMeetingActivity;
import com.dradenor.android.contacts.call.view.CallViewActivity;
import com.dradenor.android.contacts.meeting.view.MeetingViewActivity;
import com.dradenor.android.contacts.note.edit.EditNoteActivity;
import com.dradenor.android.contacts.note.view.NoteViewActivity;
import com.dradenor.android.contacts.view.ContactViewActivity;
import com.dradenor.android.deals.view.DealViewActivity;
import com.dradenor.testing.App;
import com.dradenor.testing.Screens;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.time.Instant;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.TimeZone;

/** A contact's notes, calls and meetings, from the app's start against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NotesCallsMeetingsTest {

    /** An empty note shows the screen's message; two notes are added; one is viewed, edited and deleted. */
    @Test
    public void notesAreAddedViewedEditedAndDeleted() {
        try (App app = App.start()) {
            String contactId = contact(app, "Nora");
            ContactViewActivity contact = openContact(app, "Nora");

            AddNoteActivity add = compose(app, contact, R.id.vgAddNote, AddNoteActivity.class);
            click(app, add, R.id.tvToolbarDone);
            assertTrue(add.findViewById(R.id.tv_note_error).isShown());
            saveNote(app, add, "First note");
            saveNote(app, compose(app, contact, R.id.vgAddNote, AddNoteActivity.class), "Second note");
            assertEquals(2, stored(app, "notes", contactId).size());

            AllNotesListActivity list = allNotes(app);
            tap(app, list, "First note");
            NoteViewActivity view = app.open(NoteViewActivity.class);
            app.await(() -> shows(view, "First note"));
            click(app, view, R.id.img_toolbar_action_item);
            EditNoteActivity edit = app.open(EditNoteActivity.class);
            EditText text = edit.findViewById(R.id.edit_note_auto_et_note);
            text.setText("First note, edited");
            click(app, edit, R.id.tvToolbarDone);
            app.closeFinished();
            released(edit);
            app.await(() -> shows(view, "First note, edited"));

            click(app, view, R.id.tvDeleteNote);
            confirm(app);
            app.closeFinished();
            app.await(() -> stored(app, "notes", contactId).size() == 1);
            app.await(() -> !shows(list, "First note, edited") && shows(list, "Second note"));
        }
    }

    /** An image attached on a note's screen is stored under the note and listed there. */
    @Test
    public void anImageIsAttachedToANote() {
        try (App app = App.start()) {
            String contactId = contact(app, "Ida");
            saveNote(app, compose(app, openContact(app, "Ida"), R.id.vgAddNote, AddNoteActivity.class), "Site visit");
            tap(app, allNotes(app), "Site visit");
            NoteViewActivity view = app.open(NoteViewActivity.class);
            AttachmentsTest.attach(app, view, R.id.img_toolbar_second_action_item, R.id.vgAddGallery, "site.png");
            app.await(() -> shows(view, "site.png"));
            assertEquals(1, only(stored(app, "notes", contactId), "note").getAsJsonArray("attachments").size());
        }
    }

    /** A note's accented letters are stored as letters, not as character codes, and its lines show as lines. */
    @Test
    public void aNoteKeepsItsAccentedLettersAndLines() {
        try (App app = App.start()) {
            String contactId = contact(app, "Zoe");
            saveNote(app, compose(app, openContact(app, "Zoe"), R.id.vgAddNote, AddNoteActivity.class), "Café in Zürich\nat noon");
            assertEquals("Café in Zürich\nat noon", only(stored(app, "notes", contactId), "note").get("text").getAsString());
            AllNotesListActivity list = allNotes(app);
            app.await(() -> shows(list, "Café in Zürich\nat noon"));
        }
    }

    /** A note's deal is picked among the contact's deals on the compose screen, and the note's view opens that deal. */
    @Test
    public void aNoteIsLinkedToADealAndOpensIt() {
        try (App app = App.start()) {
            String contactId = contact(app, "Ada");
            String pipelineId = app.api("POST", "pipelines.json", JsonParser.parseString(
                    "{\"pipeline\":{\"name\":\"Sales\",\"is_default\":true,\"stages\":[{\"label\":\"Lead\",\"percentage\":10}]}}")
                    .getAsJsonObject()).getAsJsonObject("pipeline").get("id").getAsString();
            String dealId = app.api("POST", "deals.json", JsonParser.parseString("{\"deal\":{\"name\":\"Loom\",\"contact_id\":\"" + contactId
                    + "\",\"pipeline_id\":\"" + pipelineId + "\",\"stage\":10,\"status\":\"pending\"}}").getAsJsonObject())
                    .getAsJsonObject("deal").get("id").getAsString();

            AddNoteActivity add = compose(app, openContact(app, "Ada"), R.id.vgAddNote, AddNoteActivity.class);
            click(app, add, R.id.tv_note_deal_text);
            pick(app, add, R.id.cardNoteDeal, NoteDealsActivity.class, "Loom");
            saveNote(app, add, "Loom terms");
            assertEquals(dealId, only(stored(app, "notes", contactId), "note").get("linked_deal_id").getAsString());

            tap(app, allNotes(app), "Loom terms");
            NoteViewActivity view = app.open(NoteViewActivity.class);
            app.await(() -> shows(view, "Loom"));
            click(app, view, R.id.vgSavedNoteDeal);
            DealViewActivity deal = app.open(DealViewActivity.class);
            app.await(() -> shows(deal, "Loom") && shows(deal, "Loom terms"));
            app.back();
            app.await(() -> shows(view, "Loom terms"));
            click(app, view, R.id.img_toolbar_action_item);
            EditNoteActivity edit = app.open(EditNoteActivity.class);
            assertEquals("Loom terms", ((EditText) edit.findViewById(R.id.edit_note_auto_et_note)).getText().toString());
        }
    }

    /** A call is logged with a phone and a result picked from the contact's phones and the account's results, then viewed, edited and deleted. */
    @Test
    public void aCallIsLoggedViewedEditedAndDeleted() {
        try (App app = App.start()) {
            String contactId = contact(app, "Carl", "+1 555 0100", "+1 555 0199");
            callResult(app, "Reached", 1);
            String noAnswer = callResult(app, "No answer", 2);
            ContactViewActivity contact = openContact(app, "Carl");

            AddCallActivity add = compose(app, contact, R.id.vgAddCall, AddCallActivity.class);
            pick(app, add, R.id.cardCallPhones, CallPhonesActivity.class, "+1 555 0199");
            app.await(() -> shows(add, "+1 555 0199"));
            pick(app, add, R.id.cardCallResults, CallResultsActivity.class, "No answer");
            app.await(() -> shows(add, "No answer"));
            saveNote(app, add, "Left a message");
            JsonObject call = only(stored(app, "calls", contactId), "call");
            assertEquals("+1 555 0199 (Work)", call.get("phone_number").getAsString());
            assertEquals(noAnswer, call.getAsJsonObject("call_result").get("id").getAsString());

            tap(app, allNotes(app), "Left a message");
            CallViewActivity view = app.open(CallViewActivity.class);
            app.await(() -> shows(view, "Left a message") && shows(view, "No answer"));
            click(app, view, R.id.img_toolbar_action_item);
            EditCallActivity edit = app.open(EditCallActivity.class);
            saveNote(app, edit, "Called back");
            app.await(() -> shows(view, "Called back"));

            click(app, view, R.id.tv_delete_note);
            confirm(app);
            app.closeFinished();
            app.await(() -> stored(app, "calls", contactId).size() == 0);
            released(view);
        }
    }

    /** A call logged with a contact's second phone, whose first phone is the start of its number, keeps it when edited. */
    @Test
    public void anEditedCallKeepsItsPhone() {
        try (App app = App.start()) {
            String contactId = contact(app, "Cleo", "+1 555 0100", "+1 555 0100 12");
            ContactViewActivity contact = openContact(app, "Cleo");
            AddCallActivity add = compose(app, contact, R.id.vgAddCall, AddCallActivity.class);
            pick(app, add, R.id.cardCallPhones, CallPhonesActivity.class, "+1 555 0100 12");
            saveNote(app, add, "Direct line");

            tap(app, allNotes(app), "Direct line");
            CallViewActivity view = app.open(CallViewActivity.class);
            click(app, view, R.id.img_toolbar_action_item);
            EditCallActivity edit = app.open(EditCallActivity.class);
            app.await(() -> shows(edit, "(Work)"));
            done(app, edit);
            assertEquals("+1 555 0100 12 (Work)", only(stored(app, "calls", contactId), "call").get("phone_number").getAsString());
        }
    }

    /** On a device behind UTC, the day picked for a new call (today, as the form shows it) is the day it shows. */
    @Test
    public void aCallShowsTheDayPickedForIt() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try (App app = App.start()) {
            contact(app, "Dora");
            AddCallActivity add = compose(app, openContact(app, "Dora"), R.id.vgAddCall, AddCallActivity.class);
            TextView date = add.findViewById(R.id.tv_call_date);
            String today = date.getText().toString();
            click(app, add, R.id.tv_call_date);
            click(app, ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.confirm_button);
            assertEquals(today, date.getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /**
     * With the account's time zone behind UTC (America/Los_Angeles) and the device in another (America/New_York), a
     * meeting moves to the day tapped on its edit screen's calendar and keeps the time that screen showed.
     */
    @Test
    public void anEditedMeetingMovesToTheDayPicked() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try (App app = App.start()) {
            JsonObject settings = new JsonObject();
            settings.addProperty("time_zone", "America/Los_Angeles");
            app.api("POST", "settings.json", settings);
            String contactId = contact(app, "Nina");
            JsonObject meeting = new JsonObject();
            meeting.addProperty("contact_id", contactId);
            meeting.addProperty("text", "Budget review");
            meeting.addProperty("time", "2024-01-06T02:00:00Z");
            app.api("POST", "meetings.json", meeting);
            openContact(app, "Nina");
            tap(app, allNotes(app), "Budget review");
            MeetingViewActivity view = app.open(MeetingViewActivity.class);
            click(app, view, R.id.img_toolbar_action_item);
            EditMeetingActivity edit = app.open(EditMeetingActivity.class);
            String time = ((TextView) edit.findViewById(R.id.tv_meeting_time)).getText().toString();
            click(app, edit, R.id.tv_meeting_date);
            View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            GridView month = (GridView) Screens.laidOut(picker).findViewById(R.id.month_grid);
            for (int i = 0; i < month.getChildCount(); i++) {
                if (((TextView) month.getChildAt(i)).getText().toString().equals("12")) {
                    month.performItemClick(month.getChildAt(i), month.getFirstVisiblePosition() + i, 0);
                }
            }
            click(app, picker, R.id.confirm_button);
            assertEquals("Jan 12, 2024", ((TextView) edit.findViewById(R.id.tv_meeting_date)).getText().toString());
            done(app, edit);

            click(app, view, R.id.img_toolbar_action_item);
            EditMeetingActivity again = app.open(EditMeetingActivity.class);
            assertEquals("Jan 12, 2024", ((TextView) again.findViewById(R.id.tv_meeting_date)).getText().toString());
            assertEquals(time, ((TextView) again.findViewById(R.id.tv_meeting_time)).getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** A meeting is added with its place, then viewed, edited and deleted. */
    @Test
    public void aMeetingIsAddedViewedEditedAndDeleted() {
        try (App app = App.start()) {
            String contactId = contact(app, "Mia");
            ContactViewActivity contact = openContact(app, "Mia");

            AddMeetingActivity add = compose(app, contact, R.id.vgAddMeeting, AddMeetingActivity.class);
            ((EditText) add.findViewById(R.id.etMeetingPlace)).setText("The harbour cafe");
            saveNote(app, add, "Coffee and contract");
            assertEquals("The harbour cafe", only(stored(app, "meetings", contactId), "meeting").get("meeting_place").getAsString());

            tap(app, allNotes(app), "Coffee and contract");
            MeetingViewActivity view = app.open(MeetingViewActivity.class);
            app.await(() -> shows(view, "The harbour cafe"));
            click(app, view, R.id.img_toolbar_action_item);
            EditMeetingActivity edit = app.open(EditMeetingActivity.class);
            ((EditText) edit.findViewById(R.id.etMeetingPlace)).setText("The station");
            done(app, edit);
            app.await(() -> shows(view, "The station"));

            click(app, view, R.id.tv_delete_note);
            confirm(app);
            app.closeFinished();
            app.await(() -> stored(app, "meetings", contactId).size() == 0);
            released(view);
        }
    }

    /**
     * A contact with two notes and a call stored through the API before sign-in opens from the A–Z list with them in
     * its Notes section, which keeps up with a meeting and a second call made in the app; the Notes header opens the list
     * of all of them, and each of its tabs shows its own kind, a meeting opened from its tab.
     */
    @Test
    public void theAllNotesListShowsEachKindInItsTab() {
        try (App app = App.start()) {
            String contactId = contact(app, "Alma");
            item(app, "notes", contactId, "A first note");
            item(app, "notes", contactId, "A second note");
            item(app, "calls", contactId, "A short call");
            ContactViewActivity contact = openContact(app, "Alma");
            app.await(() -> shows(contact, "A first note") && shows(contact, "A second note") && shows(contact, "A short call"));

            AddMeetingActivity meeting = compose(app, contact, R.id.vgAddMeeting, AddMeetingActivity.class);
            saveNote(app, meeting, "A long meeting");
            app.await(() -> shows(contact, "A long meeting"));
            AddCallActivity call = compose(app, contact, R.id.vgAddCall, AddCallActivity.class);
            saveNote(app, call, "A quick call");
            app.await(() -> shows(contact, "A quick call") && shows(contact, "A long meeting"));

            AllNotesListActivity list = allNotes(app);
            View all = page(app, list, 0, AllNotesFragment.class);
            app.await(() -> shows(all, "A first note") && shows(all, "A second note") && shows(all, "A short call")
                    && shows(all, "A quick call") && shows(all, "A long meeting"));
            View notes = page(app, list, 1, NotesFragment.class);
            app.await(() -> shows(notes, "A first note") && shows(notes, "A second note"));
            assertFalse(shows(notes, " call") || shows(notes, "A long meeting"));
            View calls = page(app, list, 2, CallsFragment.class);
            app.await(() -> shows(calls, "A short call") && shows(calls, "A quick call"));
            assertFalse(shows(calls, " note") || shows(calls, "A long meeting"));
            View meetings = page(app, list, 3, MeetingsFragment.class);
            app.await(() -> shows(meetings, "A long meeting"));
            assertFalse(shows(meetings, " note") || shows(meetings, " call"));
            tap(app, meetings, "A long meeting");
            app.open(MeetingViewActivity.class);
        }
    }

    // ---- the screens

    /** Signs in and taps the contact's row (the one that shows its name) in the contacts tab's A–Z list. */
    static ContactViewActivity openContact(App app, String name) {
        return Screens.openContact(app, app.signIn(), name);
    }

    /** The list of all notes, calls and meetings, opened by a tap on the Notes header of the contact screen on top. */
    static AllNotesListActivity allNotes(App app) {
        tapExactly(app, app.top().getWindow().getDecorView(), "Notes");
        return app.open(AllNotesListActivity.class);
    }

    /** Taps the all-notes list's tab at this place (0 all, 1 notes, 2 calls, 3 meetings); returns the page it shows. */
    private static View page(App app, AllNotesListActivity list, int position, Class<? extends Fragment> type) {
        Screens.tapTab(app, list.findViewById(R.id.tab_layout), position);
        assertEquals(position, ((ViewPager) list.findViewById(R.id.viewPager)).getCurrentItem());
        return tab(list, type).requireView();
    }

    /** The contact screen's + and the entry of its menu that opens the compose screen. */
    static <T extends Activity> T compose(App app, ContactViewActivity contact, int entry, Class<T> screen) {
        click(app, contact, R.id.fab);
        menu(app, contact, entry);
        return app.open(screen);
    }

    /** Writes the text of a note, call or meeting form and saves it. */
    private static void saveNote(App app, Activity form, String text) {
        ((EditText) form.findViewById(R.id.edit_note_auto_et_note)).setText(text);
        done(app, form);
    }

    /** Taps the form's Done and waits until it has closed. */
    private static void done(App app, Activity form) {
        click(app, form, R.id.tvToolbarDone);
        app.await(form::isFinishing);
        app.closeFinished();
    }

    /** Picks this row on the list that the form's card opens, and comes back to the form. */
    private static void pick(App app, Activity form, int card, Class<? extends Activity> list, String row) {
        click(app, form, card);
        Activity picked = app.open(list);
        tap(app, picked, row);
        click(app, picked, R.id.tvToolbarDone);
        app.closeFinished();
    }

    /** Taps an entry of the bottom sheet that the screen shows. */
    static void menu(App app, FragmentActivity screen, int entry) {
        Fragment sheet = screen.getSupportFragmentManager().findFragmentByTag("ModalBottomSheetDialog");
        Screens.click(app, sheet.requireView(), entry);
    }

    /** The screen is closed and no receiver of its kind is still registered. */
    private static void released(Activity screen) {
        assertTrue(screen.isDestroyed());
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse(receiver.getBroadcastReceiver().getClass().getEnclosingClass().isInstance(screen));
        }
    }

    /** The positive button of the alert that is showing. */
    static void confirm(App app) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle();
    }

    // ---- the stand-in's data

    static String contact(App app, String name, String... phones) {
        JsonObject contact = new JsonObject();
        contact.addProperty("first_name", name);
        JsonArray numbers = new JsonArray();
        for (String phone : phones) {
            JsonObject number = new JsonObject();
            number.addProperty("type", "work");
            number.addProperty("value", phone);
            numbers.add(number);
        }
        contact.add("phones", numbers);
        return app.api("POST", "contacts.json", contact).getAsJsonObject("contact").get("id").getAsString();
    }

    /** One of the account's call results, as the account lists them. */
    static String callResult(App app, String display, int position) {
        JsonObject result = new JsonObject();
        result.addProperty("display", display);
        result.addProperty("position", position);
        return app.api("POST", "call_results.json", result).getAsJsonObject("call_result").get("id").getAsString();
    }

    /** A note, call or meeting of the contact stored through the API, dated now as the app's forms date theirs. */
    static void item(App app, String kind, String contactId, String text) {
        JsonObject item = new JsonObject();
        item.addProperty("contact_id", contactId);
        item.addProperty("text", text);
        if (kind.equals("notes")) item.addProperty("date", LocalDate.now().toString());
        else item.addProperty("time", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        app.api("POST", kind + ".json", item);
    }

    /** The one item of a list answer. */
    private static JsonObject only(JsonArray items, String key) {
        assertEquals(1, items.size());
        return items.get(0).getAsJsonObject().getAsJsonObject(key);
    }

    static JsonArray stored(App app, String kind, String contactId) {
        return app.api("GET", kind + ".json?contact_id=" + contactId, null).getAsJsonArray(kind);
    }
}
