/*
 * Shows a contact's notes and calls in one list: it fetches pages from the API, saves them to the
 * local database, and then reads the merged list back through NotesCallsLoader. A first-page or
 * load-more request sends a notes and a calls command and sets mPendingRequests to 2. Each save
 * result or counted failure decrements it through onResult, and at zero the loader reruns and the
 * progress view is hidden. mFinishedLists counts how many of the two lists reported their last
 * page, which decides whether scrolling may ask for more. Data, counters and scroll position
 * survive recreation through the saved-state bundle, and scroll position also survives pause and
 * resume through the intent's extras.
 */
package com.dradenor.android.contacts.noteCall;

import androidx.loader.content.Loader;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionMenu;
import com.dradenor.R;
import com.dradenor.android.BaseActivity;
import com.dradenor.android.api.contacts.view.CallsCommand;
import com.dradenor.android.api.contacts.view.CallsResult;
import com.dradenor.android.api.contacts.view.NotesCommand;
import com.dradenor.android.api.contacts.view.NotesResult;
import com.dradenor.android.contacts.call.view.CallViewActivity;
import com.dradenor.android.contacts.note.view.NoteViewActivity;
import com.dradenor.android.contacts.view.events.CallClickEvent;
import com.dradenor.android.customui.view.events.NoteClickEvent;
import com.dradenor.android.database.commands.SaveCallsCommand;
import com.dradenor.android.database.commands.SaveCallsResult;
import com.dradenor.android.database.commands.SaveNotesCommand;
import com.dradenor.android.database.commands.SaveNotesResult;
import com.dradenor.android.deals.list.helper.ScrollForLoadMoreListener;
import com.dradenor.android.exceptions.ExceptionHelper;
import com.dradenor.android.utilities.ActivityHelper;
import com.dradenor.android.utilities.Utils;
import com.dradenor.android.utilities.analytics.AnalyticsHelper;
import com.dradenor.exceptions.NoMorePagesException;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Call;
import com.dradenor.models.Contact;
import com.dradenor.models.Note;

public class NotesCallsListActivity extends BaseActivity implements
        ScrollForLoadMoreListener.OnLoadMoreListener {

    /**
     * Tags every item this screen builds and filters click events, so clicks carrying another
     * listing type are ignored here.
     */
    public static final int LISTING_ID = 9191;
    private static final int LOADER_ID = 9191;
    private static final String TAG = NotesCallsListActivity.class.getSimpleName();
    public static final String EXTRA_CONTACT_ID = "contact_id";
    public static final String EXTRA_CONTACT = "contact";
    public static final String EXTRA_CONTACT_OWNER_ID = "contact_owner_id";
    public static final String EXTRA_PENDING_REQUESTS = "pending_requests";
    public static final String EXTRA_FINISHED_LISTS = "finished_lists";
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_STATE = "state";

    @BindView(R.id.activity_notes_calls_view_recycler) RecyclerView mRecyclerView;
    @BindView(R.id.activity_notes_calls_view_fab) FloatingActionMenu mFloatingActionMenu;
    @BindView(R.id.activity_notes_calls_view_progress) View mProgress;

    protected String mContactId;
    protected Contact mContact;
    protected String contactOwnerId;

    /**
     * How many of the two requests sent together have yet to report; while it is non-zero, new
     * page requests are refused.
     */
    private int mPendingRequests;
    private int mFinishedLists;

    private LinearLayoutManager mLayoutManager;
    private NotesCallsAdapter mAdapter;
    private ScrollForLoadMoreListener mScrollListener;
    private NoteCallItemsList mData;
    /**
     * Layout manager state held between savePosition and restorePosition, so a rebuilt adapter
     * keeps the scroll offset.
     */
    private Parcelable mListState;

    @Override
    public void analyticsHook() {
        AnalyticsHelper.logContactNotesCallsViewEvent(this);

    }

    @Override
    public View getBaseView() {
        return mRecyclerView;
    }

    @Override
    public void initializeUI() {
        ButterKnife.bind(this);

        getSupportActionBar().setTitle(ActivityHelper.actionBarText(getString(R.string.view_notes_calls_title)));

        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(false);

        mScrollListener = new ScrollForLoadMoreListener(this);
        mRecyclerView.addOnScrollListener(mScrollListener);

        int padding_12dp = Utils.dpToPx(12);
        mFloatingActionMenu.setPadding(0, 0, padding_12dp, padding_12dp);
        mFloatingActionMenu.setClosedOnTouchOutside(true);
    }

    private String getContactOwnerId() {
        // An owner id passed in explicitly wins; a null or empty one falls back to the contact's
        // owner, and with no contact the result is null.
        return !TextUtils.isEmpty(contactOwnerId) ? contactOwnerId :
                mContact != null ? mContact.getOwnerId() : null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_notes_calls);
        initializeUI();
        // Extras are read after the views are bound and before either branch below, since both
        // branches use mContactId, mPendingRequests and mData.
        handleExtras(savedInstanceState);

        // A fresh start asks the API; a recreated activity redraws the data it saved instead of
        // fetching again.
        if (savedInstanceState == null) {
            requestFirstPage();
        } else {
            populateViewData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the loader, whose callbacks refer to this activity.
        getSupportLoaderManager().destroyLoader(LOADER_ID);
    }

    private void loadViewData() {
        // An existing loader is rerun with its original callbacks and with the contact id it was
        // given when created. Otherwise it is created, and its onStartLoading forces a load.
        if (getSupportLoaderManager().getLoader(LOADER_ID) != null) {
            getSupportLoaderManager().getLoader(LOADER_ID).forceLoad();
        } else {
            getSupportLoaderManager().initLoader(LOADER_ID, null, new androidx.loader.app.LoaderManager.LoaderCallbacks<NoteCallItemsList>() {

                @Override
                public Loader<NoteCallItemsList> onCreateLoader(int id, Bundle args) {
                    return new NotesCallsLoader(NotesCallsListActivity.this)
                            .setContactId(mContactId);
                }

                @Override
                public void onLoadFinished(Loader<NoteCallItemsList> loader, NoteCallItemsList data) {
                    displayResults(data);
                }

                @Override
                public void onLoaderReset(Loader<NoteCallItemsList> loader) {
                    // do nothing
                }

            });
        }
    }

    private void handleExtras(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        // Saved state replaces the intent extras wholesale rather than merging, so each key read
        // below must also be written in onSaveInstanceState.
        extras = savedInstanceState != null ? savedInstanceState : extras;

        mContactId = extras.getString(EXTRA_CONTACT_ID);
        mContact = (Contact) extras.getSerializable(EXTRA_CONTACT);
        contactOwnerId = extras.getString(EXTRA_CONTACT_OWNER_ID);
        mPendingRequests = extras.getInt(EXTRA_PENDING_REQUESTS, 0);
        mFinishedLists = extras.getInt(EXTRA_FINISHED_LISTS, 0);
        mData = extras.getParcelable(EXTRA_DATA);
        mListState = extras.getParcelable(EXTRA_STATE);
    }

    private void requestFirstPage() {
        // Skipped while earlier requests are unanswered, so the pending count never exceeds the
        // pair sent together.
        if (mPendingRequests == 0) {
            showProgress(true);

            // Set before sending, since onResult counts down from this value as each save or
            // failure reports.
            mPendingRequests = 2;
            performAPIWithProgress(new NotesCommand(mContactId));
            performAPIWithProgress(new CallsCommand(mContactId));
        }
    }

    private void populateViewData() {
        if (mData != null) {
            mAdapter = new NotesCallsAdapter(this, mData);
            mRecyclerView.setAdapter(mAdapter);
            // The adapter is rebuilt rather than updated, so the saved scroll state has to be
            // applied again afterwards.
            restorePosition();
        }
    }

    private void printDebug() {
        String pendingRequestsText = "mPendingRequests: " + mPendingRequests;
        String finishedListsText = "mFinishedLists: " + mFinishedLists;
    }

    private void savePosition() {
        if (mLayoutManager != null) {
            mListState = mLayoutManager.onSaveInstanceState();
        }
    }

    private void restorePosition() {
        if (mListState != null) {
            mLayoutManager.onRestoreInstanceState(mListState);
        }
    }

    @OnClick(R.id.notes_calls_fab_1_add_note)
    public void addNoteClick(){
        mFloatingActionMenu.close(false);
        AddNoteCallActivity.startAddNote(this, mContactId, getContactOwnerId());
    }

    @OnClick(R.id.notes_calls_fab_2_add_call)
    public void addCallClick(){
        mFloatingActionMenu.close(false);
        AddNoteCallActivity.startAddCall(this, mContactId, getContactOwnerId());
    }

    /**
     * The page is saved first, and onResult runs once that save reports back.
     * mFinishedLists counts the lists that have reached their last page.
     */
    public void onEventMainThread(NotesResult result) {
        performDB(new SaveNotesCommand(result.getNotes()));

        // Counted here, before the save reports back, so onResult already sees it when it decides
        // whether to enable scrolling.
        if (result.getNotes().getPaginator().hasNoMorePages()) {
            mFinishedLists++;
        }
    }

    private void onResult() {
        // Both lists must report before the screen refreshes. With 2 pending, the first report
        // leaves 1 and does nothing more. The second reaches 0: it enables scroll loading unless
        // both lists are finished (mFinishedLists of 2), reloads from the database and hides the
        // progress view.
        mPendingRequests--;

        if (mPendingRequests == 0) {
            if (mFinishedLists < 2) {
                mScrollListener.enable();
            }
            loadViewData();
            showProgress(false);
        }
    }

    private void displayResults(NoteCallItemsList data) {
        // Captured before the adapter is replaced so the new one opens at the same scroll offset.
        savePosition();
        mData = data;
        populateViewData();
    }

    @Override
    public void showProgress(boolean show) {
        mProgress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Every notes save result, successful or not, counts toward the pending pair.
     */
    public void onEventMainThread(SaveNotesResult result) {
        onResult();
    }

    public void onEventMainThread(CallsResult result) {
        performDB(new SaveCallsCommand(result.getCalls()));

        if (result.getCalls().getPaginator().hasNoMorePages()) {
            mFinishedLists++;
        }
    }

    @Override
    public void populate() {
        // deliberately left blank
    }

    @Override
    public void update() {
        // deliberately left blank
    }

    public void onEventMainThread(SaveCallsResult result) {
        // Unlike the notes save, only a successful calls save counts toward the pending pair.
        if (result.isSaved()) {
            onResult();
        }
    }

    /**
     * A list with no further pages counts both as finished and as one answered request.
     */
    public void onEventMainThread(NoMorePagesException e) {
        mFinishedLists++;
        onResult();
    }

    public void onEventMainThread(NoteClickEvent event) {
        if (event != null) {
            // Only clicks from items tagged with this screen's listing id open a detail screen.
            if (event.getListingType() == LISTING_ID) {
                Note item = event.getNote();
                Intent intent = new Intent(this, NoteViewActivity.class);
                intent.putExtra("note_id", item.getId());
                intent.putExtra("note", item);
                intent.putExtra("contact_owner_id", getContactOwnerId());
                startActivity(intent);
            }
        }
    }

    public void onEventMainThread(CallClickEvent event) {
        if (event != null) {
            if (event.getListingType() == LISTING_ID) {
                Call item = event.getCall();
                Intent intent = new Intent(this, CallViewActivity.class);
                intent.putExtra("call_id", item.getId());
                intent.putExtra("call", item);
                intent.putExtra("contact", mContact);
                intent.putExtra("contact_owner_id", getContactOwnerId());
                startActivity(intent);
            }
        }
    }

    /**
     * Hides progress and, only while the activity is in the foreground, logs the error and shows
     * it unless it is a NoMorePagesException. The pending count is not changed here.
     */
    public void onEventMainThread(OnePageException e){
        showProgress(false);
        if (isInForeground()) {
            if (!(e instanceof NoMorePagesException)) {
                ExceptionHelper.printMessage(this, e);
            }
            AnalyticsHelper.logException(this, TAG, NotesCallsListActivity.class, true, e);
        }
        e.getErrorMessage();
    }

    /**
     * Failures other than NoMorePagesException count as an answered request, so the pair can still
     * complete. NoMorePagesException is excluded because its own handler already calls onResult.
     */
    public void onEventMainThread(Exception e){
        showProgress(false);
        if (isInForeground()) {
            AnalyticsHelper.logException(this, TAG, NotesCallsListActivity.class, true, e);
        }
        if (!(e instanceof NoMorePagesException)) {
            onResult();
        }
        e.getMessage();
    }

    @Override
    public void onLoadMore() {
        // Refused while a pair is in flight. This relies on mAdapter already existing, because the
        // next-page paginators come from the list it holds.
        if (mPendingRequests==0) {
            showProgress(true);

            mPendingRequests = 2;
            // Reset so that only this round's last-page reports decide whether scrolling stays
            // enabled.
            mFinishedLists = 0;
            performAPIWithProgress(new NotesCommand(mContactId, mAdapter.getContactViewItems().getNotesPaginator()));
            performAPIWithProgress(new CallsCommand(mContactId, mAdapter.getContactViewItems().getCallsPaginator()));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveListStatesToIntentExtras() {
        if (mLayoutManager != null) {
            getIntent().putExtra(EXTRA_STATE, mLayoutManager.onSaveInstanceState());
        }
    }

    private void restoreListStatesFromIntentExtras() {
        if (getIntent().getExtras() != null) {
            mListState = getIntent().getExtras()
                    .getParcelable(EXTRA_STATE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(EXTRA_CONTACT_ID, mContactId);
        outState.putSerializable(EXTRA_CONTACT, mContact);
        outState.putString(EXTRA_CONTACT_OWNER_ID, contactOwnerId);
        outState.putInt(EXTRA_PENDING_REQUESTS, mPendingRequests);
        outState.putInt(EXTRA_FINISHED_LISTS, mFinishedLists);
        outState.putParcelable(EXTRA_DATA, mData);
        // This assumes mLayoutManager exists, which initializeUI ensures during onCreate.
        outState.putParcelable(EXTRA_STATE, mLayoutManager.onSaveInstanceState());
    }


    @Override
    protected void onPause() {
        super.onPause();
        unregisterForEventBus();
        mFloatingActionMenu.close(false);
        // Kept in the intent so onResume can restore the scroll position when the user comes back
        // from another activity.
        saveListStatesToIntentExtras();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerForEventBus();
        // The intent copy is applied to the layout manager first, so the position that
        // displayResults captures again after the reload is the one restored here.
        restoreListStatesFromIntentExtras();
        restorePosition();
        loadViewData();
    }

}
