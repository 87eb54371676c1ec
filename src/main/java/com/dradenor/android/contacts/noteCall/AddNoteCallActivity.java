/*
 * Hosts a two-page screen for adding a note or a call to a contact, optionally linked to a deal.
 * The static start methods pack the contact id, owner id, deal id, phone number, preselected page
 * and a note-only flag into the intent. onCreate reads them back, loads the contact and deal rows
 * from the content provider, then builds the toolbar, a pager holding an EditNoteFragment and an
 * EditCallFragment, and tabs. Saving runs over EventBus: the done action posts a save event for
 * the selected page, and page changes post an UpdateNoteCallTextEvent. Errors posted on the bus
 * are shown or logged only while the activity is in the foreground.
 */
package com.dradenor.android.contacts.noteCall;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dradenor.R;
import com.dradenor.android.EditActivity;
import com.dradenor.android.contacts.ContactHelper;
import com.dradenor.android.contacts.call.edit.EditCallFragment;
import com.dradenor.android.contacts.call.event.SaveCallEvent;
import com.dradenor.android.contacts.note.edit.EditNoteFragment;
import com.dradenor.android.contacts.note.event.SaveNoteEvent;
import com.dradenor.android.customui.tabs.ScrollableViewPager;
import com.dradenor.android.database.contacts.ContactTable;
import com.dradenor.android.database.deals.DealTable;
import com.dradenor.android.exceptions.ExceptionHelper;
import com.dradenor.android.utilities.ActivityHelper;
import com.dradenor.android.utilities.analytics.AnalyticsHelper;
import com.dradenor.android.utilities.mentions.MentionHelper;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Call;
import com.dradenor.models.Contact;
import com.dradenor.models.Deal;
import com.dradenor.models.Note;

import de.greenrobot.event.EventBus;

/**
 * The activity registers itself on its own pager in initializeViewPager, so onPageSelected
 * receives its page changes.
 */
public class AddNoteCallActivity extends EditActivity implements ViewPager.j {

    /**
     * Page indices; they are also the adapter's item positions and the values stored under
     * SELECTED_TAB_POSITION.
     */
    public static final int ADD_NOTE_TAB_POSITION = 0;
    public static final int ADD_CALL_TAB_POSITION = 1;

    private static final String SELECTED_TAB_POSITION = "selected_tab_position";
    private static final String EXTRA_CONTACT_ID = "contact_id";
    private static final String EXTRA_CONTACT_OWNER_ID = "contact_owner_id";
    private static final String EXTRA_PHONE_NUMBER = "phone_number";
    private static final String EXTRA_DEAL_ID = "deal_id";
    private static final String EXTRA_ADD_NOTE_ONLY = "add_note_only";

    private static final String TAG = AddNoteCallActivity.class.getSimpleName();

    private Contact contact;
    private Deal deal;
    private int preselectedTabPosition;
    private String contactId;
    private String dealId;
    private String contactOwnerId;
    private String phoneNumber;
    /**
     * Set from getBooleanExtra with a false default, so it is non-null once handleExtras has run;
     * initializeTabs unboxes it.
     */
    private Boolean addNoteOnly;
    private TabLayout tabLayout;
    private SectionsPagerAdapter sectionsPagerAdapter;
    private ScrollableViewPager viewPager;

    @Override
    public View getBaseView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_note_call);
        registerForEventBus();
        // Must run before initializeUI, because the action bar title and the adapter's fragments
        // read the contact, deal and ids set here.
        handleExtras();

        // The mention user cache is reset only on a fresh start, not when the activity is
        // recreated from saved state.
        if (savedInstanceState == null) {
            MentionHelper.resetUserCache();
        }

        initializeUI();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.edit_action_done:
                // Posts the save event matching the visible page; the saving itself is left to
                // whichever subscriber handles that event. Any other position posts nothing, but
                // the item is still consumed.
                switch (tabLayout.getSelectedTabPosition()) {
                    case ADD_NOTE_TAB_POSITION:
                        EventBus.getDefault().post(new SaveNoteEvent());
                        break;
                    case ADD_CALL_TAB_POSITION:
                        EventBus.getDefault().post(new SaveCallEvent());
                        break;
                }
                return true;
            case R.id.edit_action_cancel:
                // Cancel goes through the back path instead of calling finish directly.
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override protected void onPause() {
        super.onPause();
        // While paused the bus subscription is dropped, so events posted in that time, including
        // errors, do not reach this activity.
        unregisterForEventBus();
    }

    @Override protected void onResume() {
        super.onResume();
        registerForEventBus();
    }

    @Override
    public void update() {

    }

    @Override
    public void populate() {

    }

    @Override
    public void onPageSelected(int position) {
        // Each event gets the other page first and the selected page second: selecting the note
        // page posts (1, 0), and selecting the call page posts (0, 1).
        switch (position) {
            case ADD_NOTE_TAB_POSITION:
                EventBus.getDefault().post(new UpdateNoteCallTextEvent(
                        ADD_CALL_TAB_POSITION, ADD_NOTE_TAB_POSITION));
                break;
            case ADD_CALL_TAB_POSITION:
                EventBus.getDefault().post(new UpdateNoteCallTextEvent(
                        ADD_NOTE_TAB_POSITION, ADD_CALL_TAB_POSITION));
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void showProgress(boolean show) {

    }

    @Override
    public void initializeUI() {
        // The order matters: the adapter must exist before the pager gets it, and the pager must
        // have its adapter before the tabs are set up from it.
        initializeActionBar();
        initializePagerAdapter();
        initializeViewPager();
        initializeTabs();
    }

    private void initializeTabs() {
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Creates one tab per adapter page, titled from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        // The preselected position must be 0 or 1; getTabAt returns null for any other value.
        tabLayout.getTabAt(preselectedTabPosition).select();
        // In note-only mode the tabs are hidden and swiping is disabled, so only the preselected
        // page is reachable. startAddDealNote opens the note page this way.
        if (addNoteOnly) {
            tabLayout.setVisibility(View.GONE);
            viewPager.setScrollingEnabled(false);
        }
    }

    private void initializeViewPager() {
        viewPager = (ScrollableViewPager) findViewById(R.id.container);
        viewPager.setAdapter(sectionsPagerAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    private void initializePagerAdapter() {
        sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
    }

    private void initializeActionBar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // contact or deal stays null when its id extra was empty; both are passed to
        // formatDisplayName as they are.
        String displayName = ContactHelper.formatDisplayName(contact, deal);
        getSupportActionBar().setTitle(ActivityHelper.actionBarText(displayName));
    }

    private void handleExtras() {
        // The tab position defaults to the note page, and addNoteOnly defaults to false; the
        // string extras are null when absent.
        preselectedTabPosition = this.getIntent().getIntExtra(SELECTED_TAB_POSITION, ADD_NOTE_TAB_POSITION);
        contactId = this.getIntent().getStringExtra(EXTRA_CONTACT_ID);
        contactOwnerId = this.getIntent().getStringExtra(EXTRA_CONTACT_OWNER_ID);
        phoneNumber = this.getIntent().getStringExtra(EXTRA_PHONE_NUMBER);
        dealId = this.getIntent().getStringExtra(EXTRA_DEAL_ID);
        addNoteOnly = this.getIntent().getBooleanExtra(EXTRA_ADD_NOTE_ONLY, false);

        if (!TextUtils.isEmpty(contactId)) {
            // Looks up the contact row whose id column equals contactId, reads the first row and
            // closes the cursor.
            Cursor cursor = getContentResolver().query(ContactTable.CONTENT_URI,
                    null, "id=?", new String[]{contactId}, null);
            if (cursor != null) {
                cursor.moveToFirst();
                contact = ContactTable.singleFromCursor(cursor);
                cursor.close();
            }
        }

        if (!TextUtils.isEmpty(dealId)) {
            // Same lookup for the deal, filling deal only when a deal id was passed.
            Cursor cursor = getContentResolver().query(DealTable.CONTENT_URI, null, "id=?",
                    new String[]{dealId}, null);
            if (cursor != null) {
                cursor.moveToFirst();
                deal = DealTable.singleFromCursor(cursor);
                cursor.close();
            }
        }
    }

    /**
     * On the main thread, hides progress and, only while visible, shows the message and logs the
     * exception to analytics.
     */
    public void onEventMainThread(OnePageException exception) {
        showProgress(false);
        if (isInForeground()) {
            ExceptionHelper.printMessage(this, exception);
            AnalyticsHelper.logException(this, TAG, AddNoteCallActivity.class, true, exception);
        }
        exception.getErrorMessage();
    }

    /**
     * Generic exceptions are only logged, and only while visible; no message is shown to the user.
     */
    public void onEventMainThread(Exception exception) {
        showProgress(false);
        if (isInForeground()) {
            AnalyticsHelper.logException(this, TAG, AddNoteCallActivity.class, true, exception);
        }
        exception.getMessage();
    }

    private static Intent addNoteIntent(Activity activity, String contactId, String contactOwnerId) {
        // Note page with tabs visible and no deal, so the user can switch to the call page.
        return intent(activity, ADD_NOTE_TAB_POSITION, contactId, contactOwnerId, null, null, false);
    }

    private static Intent addDealNoteIntent(Activity activity, String contactId, String contactOwnerId, String dealId) {
        // Note page in note-only mode with the deal id attached, so the new note is linked to that
        // deal.
        return intent(activity, ADD_NOTE_TAB_POSITION, contactId, contactOwnerId, null, dealId, true);
    }

    private static Intent addCallIntent(Activity activity, String contactId, String contactOwnerId, String phoneNumber) {
        // Call page with tabs visible, and the phone number prefilled when one is given.
        return intent(activity, ADD_CALL_TAB_POSITION, contactId, contactOwnerId, phoneNumber, null, false);
    }

    private static Intent intent(Activity activity, int preselectedTabPosition,
                                 String contactId, String contactOwnerId, String phoneNumber, String dealId, boolean addNoteOnly) {
        Intent intent = new Intent(activity, AddNoteCallActivity.class);
        intent.putExtra(SELECTED_TAB_POSITION, preselectedTabPosition);
        intent.putExtra(EXTRA_CONTACT_ID, contactId);
        intent.putExtra(EXTRA_CONTACT_OWNER_ID, contactOwnerId);
        // When phoneNumber is null the key is left out; handleExtras then still reads null for it.
        if (phoneNumber != null) {
            intent.putExtra(EXTRA_PHONE_NUMBER, phoneNumber);
        }
        intent.putExtra(EXTRA_DEAL_ID, dealId);
        intent.putExtra(EXTRA_ADD_NOTE_ONLY, addNoteOnly);
        return intent;
    }

    public static void startAddNote(Activity callerActivity,
                                    String contactId, String contactOwnerId) {
        callerActivity.startActivity(AddNoteCallActivity.addNoteIntent(callerActivity, contactId, contactOwnerId));
    }

    public static void startAddDealNote(Activity callerActivity,
                                        String contactId, String contactOwnerId, String dealId) {
        callerActivity.startActivity(AddNoteCallActivity.addDealNoteIntent(callerActivity, contactId, contactOwnerId, dealId));
    }

    /**
     * Starts the call page without a phone number; the call is created with a null number.
     */
    public static void startAddCall(Activity callerActivity, String contactId,
                                    String contactOwnerId) {
        startAddCall(callerActivity, contactId, contactOwnerId, null);
    }

    public static void startAddCall(Activity callerActivity, String contactId,
                                    String contactOwnerId, String phoneNumber) {
        callerActivity.startActivity(AddNoteCallActivity.addCallIntent(callerActivity, contactId, contactOwnerId, phoneNumber));
    }

    /**
     * Prefers the owner id passed in the intent, falls back to the loaded contact's owner, and
     * returns null when there is neither. For example, an empty extra plus a loaded contact gives
     * the contact's owner id.
     */
    private String getContactOwnerId() {
        if (!TextUtils.isEmpty(contactOwnerId)) {
            return contactOwnerId;
        } else if (contact != null) {
            return contact.getOwnerId();
        } else {
            return null;
        }
    }

    @Override
    public void analyticsHook() {
        // Labels by the page preselected at launch, not the one currently shown: an activity
        // started on the call page logs "CALL" even if the user switches to notes.
        AnalyticsHelper.logAddNoteCallEvent(this,
                (preselectedTabPosition == ADD_NOTE_TAB_POSITION ? "NOTE" : "CALL"));
    }

    /**
     * Inner class so getItem can read the activity's ids and owner id when it builds each
     * fragment.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when a page's fragment is not already in the
            // manager, so the ids are captured when each fragment is first created.
            switch (position) {
                case ADD_NOTE_TAB_POSITION:
                    return EditNoteFragment.newInstance(new Note()
                                    .setContactId(contactId)
                                    .setLinkedDealId(dealId),
                            getContactOwnerId());
                case ADD_CALL_TAB_POSITION:
                    return EditCallFragment.newInstance(new Call()
                                    .setContactId(contactId)
                                    .setPhoneNumber(phoneNumber),
                            getContactOwnerId());
                default:
                    throw new IllegalArgumentException("No fragment for current position!");
            }
        }

        @Override
        public int getCount() {
            // Fixed at two pages; positions other than 0 and 1 throw in getItem and getPageTitle.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case ADD_NOTE_TAB_POSITION:
                    return getString(R.string.add_note);
                case ADD_CALL_TAB_POSITION:
                    return getString(R.string.add_call);
                default:
                    throw new IllegalArgumentException("No fragment for current position!");
            }
        }
    }
}
