/*
 * Shows one contact's queued actions and the predefined actions, and returns the one the user
 * picks to the caller. onCreate reads the contact id and first name, builds the list, then either
 * starts two one-shot loaders or restores both lists from saved state. Each list goes through
 * showQueuedActions or showPredefinedActions. These either fill the adapter or set an empty flag,
 * and the empty message appears once both flags are set. Selection events arrive through EventBus
 * only between onResume and onPause. The chosen action and the contact id are returned as the
 * result, with code 9 for a predefined pick and 8 for a queued one.
 */
package com.dradenor.android.contacts.promote;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradenor.R;
import com.dradenor.android.BaseActivity;
import com.dradenor.android.api.contacts.action.PredefinedActionsResult;
import com.dradenor.android.contacts.action.ActionFormHelper;
import com.dradenor.android.contacts.action.ActionHelper;
import com.dradenor.android.contacts.promote.event.PredefinedActionItemSelected;
import com.dradenor.android.contacts.promote.event.QueuedActionItemSelected;
import com.dradenor.android.customui.recyclerview.DividerItemDecoration;
import com.dradenor.android.database.contacts.ContactTable;
import com.dradenor.android.database.contacts.PredefinedActionTable;
import com.dradenor.android.utilities.ActivityHelper;
import com.dradenor.android.utilities.analytics.AnalyticsHelper;
import com.dradenor.models.Action;
import com.dradenor.models.Contact;
import com.dradenor.models.internal.PredefinedAction;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;

public class PromoteActivity extends BaseActivity {

    /**
     * SHOW_QUEUED is read from the launching Intent and also used as a saved-state key. The other
     * keys are only used in the saved-state Bundle.
     */
    public static final String ACTIONS = "actions";
    public static final String FIRST_NAME = "first_name";
    public static final String SHOW_QUEUED = "show_queued";
    public static final String PREDEFINED_ACTIONS = "predefined_actions";


    @BindView(R.id.promote_actions_list)
    RecyclerView mActionsList;
    @BindView(R.id.promote_message)
    View mEmptyMessage;

    private static final String PROMOTE_PREDEFINED = "Predefined";
    private static final String PROMOTE_QUEUED = "Queued";

    /**
     * These ids tell the two loaders apart in the shared LoaderManager, so they must differ.
     */
    private static final int ACTIONS_LOADER_ID = 1511;
    private static final int PREDEFINED_LOADER_ID = 1512;

    private static final String TAG = PromoteActivity.class.getSimpleName();

    private String mContactId;
    private String mContactFirstName;
    private List<PredefinedAction> mPredefinedActionList = null;
    private List<ActionWithUserModel> mActionList = null;
    private ActionsAdapter mAdapter;
    private boolean mShowQueued;
    /**
     * Each flag is set once its side turns out empty. The empty message needs both.
     */
    private boolean mNoPredefinedActions;
    private boolean mNoQueuedActions;

    /**
     * Reads the "contact_id" extra and SHOW_QUEUED, which defaults to true. It then queries the
     * contact table for that id to get the first name used in action text and in the adapter. If
     * the query returns a null cursor, the first name stays null.
     */
    private void handleExtras() {
        mContactId = getIntent().getStringExtra("contact_id");
        mShowQueued = getIntent().getBooleanExtra(SHOW_QUEUED, true);

        Cursor cursor = getContentResolver().query(ContactTable.CONTENT_URI, new String[]{"id", "first_name", "last_name"}, "id=?", new String[]{this.mContactId}, null);
        if (cursor != null) {
            cursor.moveToFirst();
            Contact contact = ContactTable.primaryFromCursor(cursor);

            cursor.close();
            this.mContactFirstName = contact.getFirstName();
        }

    }

    /**
     * initLoader reuses a live loader with the same id. Each callback destroys its loader after
     * the first result, so a later call here, such as from the PredefinedActionsResult event,
     * starts a fresh load.
     */
    private void initLoaders() {
        loaderManager().initLoader(ACTIONS_LOADER_ID, null, new LoaderManager.LoaderCallbacks<List<ActionWithUserModel>>() {
            @Override
            public Loader<List<ActionWithUserModel>> onCreateLoader(int id, Bundle args) {
                ActionsLoader loader = new ActionsLoader(PromoteActivity.this);
                loader.setContactId(mContactId);
                return loader;
            }

            @Override
            public void onLoadFinished(Loader<List<ActionWithUserModel>> loader, List<ActionWithUserModel> data) {
                // The list is kept so that onSaveInstanceState can store it.
                mActionList = data;
                // mAdapter is already set at this point, because onCreate runs initializeUI before
                // initLoaders.
                showQueuedActions(data);

                loaderManager().destroyLoader(ACTIONS_LOADER_ID);
            }

            @Override
            public void onLoaderReset(Loader<List<ActionWithUserModel>> loader) {

            }
        });

        loaderManager().initLoader(PREDEFINED_LOADER_ID, null, new LoaderManager.LoaderCallbacks<Cursor>() {

            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                // Null projection, selection and sort order mean every column of every row in the
                // predefined action table, in the provider's default order.
                return new CursorLoader(
                        PromoteActivity.this,
                        PredefinedActionTable.CONTENT_URI,
                        null,
                        null,
                        null,
                        null
                );
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                // A null cursor leaves the list unchanged and keeps the loader alive.
                if (data != null) {
                    mPredefinedActionList = PredefinedActionTable.listFromCursor(data);
                    if (mAdapter != null) { //if initialization is complete
                        showPredefinedActions(mPredefinedActionList);
                    }
                    // The cursor is closed once it has been turned into a list. Destroying the
                    // loader stops further deliveries.
                    data.close();
                    loaderManager().destroyLoader(PREDEFINED_LOADER_ID);
                }
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {

            }
        });
    }

    private LoaderManager loaderManager() {
        return getLoaderManager();
    }

    /**
     * A null or empty list marks the predefined side empty and may reveal the empty message. Any
     * other list goes to the adapter.
     */
    private void showPredefinedActions(List<PredefinedAction> actionList) {
        if (actionList != null && !actionList.isEmpty()) {
            mAdapter.setPredefinedActions(actionList);
        } else {
            mNoPredefinedActions = true;
            tryShowEmptyListMessage();
        }
    }

    /**
     * When mShowQueued is false, this side counts as empty even if data holds actions. For
     * example, launching with SHOW_QUEUED false and three queued actions still sets
     * mNoQueuedActions.
     */
    private void showQueuedActions(List<ActionWithUserModel> actionList) {
        if (mShowQueued && actionList != null && !actionList.isEmpty()) {
            mAdapter.setQueuedActions(actionList);
        } else {
            mNoQueuedActions = true;
            tryShowEmptyListMessage();
        }
    }

    /**
     * If the queued side is empty but predefined actions are still loading, nothing is shown yet.
     * The message appears only after the second side is also found empty. Nothing here hides it
     * again.
     */
    private void tryShowEmptyListMessage() {
        if (mNoQueuedActions && mNoPredefinedActions) {
            mEmptyMessage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void analyticsHook() {
        AnalyticsHelper.logActionPromoteListEvent(this);
    }

    @Override
    public View getBaseView() {
        return this.mActionsList;
    }

    @Override
    public void initializeUI() {
        // Binding must come first, because every step below uses mActionsList.
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(ActivityHelper.actionBarText(getString(R.string.actions)));

        mActionsList.setLayoutManager(new LinearLayoutManager(this));
        mActionsList.addItemDecoration(new DividerItemDecoration(this, false));

        mAdapter = new ActionsAdapter(this);
        mActionsList.setAdapter(mAdapter);

        // Uses the name from handleExtras, which runs just before this method in onCreate.
        mAdapter.setContactName(mContactFirstName);

        if (this.mPredefinedActionList != null) {
            showPredefinedActions(this.mPredefinedActionList);
        }
    }

    @Override
    public void populate() {

    }

    @Override
    public void showProgress(boolean show) {

    }

    @Override
    public void update() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promote);

        handleExtras();
        initializeUI();
        // On a fresh start the lists come from the loaders. On recreation they come from the
        // Bundle written in onSaveInstanceState, with no reload.
        if (savedInstanceState == null) {
            initLoaders();
        } else {
            mActionList = (List<ActionWithUserModel>) savedInstanceState.getSerializable(ACTIONS);
            mPredefinedActionList = (List<PredefinedAction>) savedInstanceState.getSerializable(PREDEFINED_ACTIONS);
            mContactFirstName = savedInstanceState.getString(FIRST_NAME);
            mShowQueued = savedInstanceState.getBoolean(SHOW_QUEUED, true);
            // The name is set again because initializeUI ran with the value queried in
            // handleExtras, before the saved one was restored.
            mAdapter.setContactName(mContactFirstName);
            showQueuedActions(mActionList);
            showPredefinedActions(mPredefinedActionList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying an id that was already destroyed in onLoadFinished has no effect.
        loaderManager().destroyLoader(ACTIONS_LOADER_ID);
        loaderManager().destroyLoader(PREDEFINED_LOADER_ID);
    }

    /**
     * Replaces the predefined list with the event's list and reruns both loaders. When the
     * predefined loader finishes, it overwrites this list with the table contents.
     */
    public void onEventMainThread(PredefinedActionsResult action) {
        mPredefinedActionList = action.getPredefinedActions().getList();
        initLoaders();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here, and registering in onResume, keeps event delivery to the foreground.
        // The two calls must stay paired.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These values are read back in onCreate when the activity is recreated.
        outState.putSerializable(ACTIONS, (Serializable) this.mActionList);
        outState.putSerializable(PREDEFINED_ACTIONS, (Serializable) this.mPredefinedActionList);
        outState.putString(FIRST_NAME, this.mContactFirstName);
        outState.putBoolean(SHOW_QUEUED, mShowQueued);
    }

    /**
     * Turns the predefined action into an Action through ActionHelper.promote and attaches this
     * contact's id. It fills in the contact's first name in the text and sets status DATE. It
     * returns the Action with the contact id under result code 9. finish does not end the method,
     * so the analytics call after it still runs.
     */
    public void onEventMainThread(PredefinedActionItemSelected item) {
        Action a = ActionHelper.promote(item.getPredefinedAction());
        a.setContactId(mContactId);
        a.setText(ActionFormHelper.replaceFirstName(a.getText(), mContactFirstName));
        a.setStatus(Action.Status.DATE);

        Intent i = new Intent();
        i.putExtra("promoted_action", a);
        i.putExtra("contact_id", this.mContactId);
        this.setResult(9, i);
        this.finish();
        // The null check falls back to DATE. Status was just set to DATE, so DATE is logged here.
        AnalyticsHelper.logActionPromotionEvent(this, PROMOTE_PREDEFINED, a.getStatus() != null ? a.getStatus() : Action.Status.DATE);
    }

    /**
     * A queued action is returned as it is, with no text or status changes, under result code 8.
     */
    public void onEventMainThread(QueuedActionItemSelected item) {
        Action a = item.getAction();

        Intent i = new Intent();
        i.putExtra("promoted_action", a);
        i.putExtra("contact_id", this.mContactId);
        this.setResult(8, i);
        this.finish();
        AnalyticsHelper.logActionPromotionEvent(this, PROMOTE_QUEUED, a.getStatus() != null ? a.getStatus() : Action.Status.DATE);
    }
}
