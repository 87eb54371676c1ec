/*
 * Hosts the editing of a contact's action and the closing of its sales cycle as two tabs in a
 * pager. State comes from the intent extras on a fresh start, or from the saved instance bundle on
 * recreation. An ActionFormModel is loaded asynchronously, or taken from saved state, and then
 * passed through displayResults, checkFormType and initializeUI, which builds the toolbar, pager
 * and tabs. The Done menu item posts a SaveActionEvent or a CloseSalesCycleEvent on EventBus,
 * depending on the selected tab. The activity receives EventBus events only between registration
 * in onCreate or onResume and unregistration in onPause.
 */
package com.dradenor.android.contacts.action;

import androidx.loader.content.Loader;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.loader.app.LoaderManager;

import com.google.android.material.tabs.TabLayout;
import com.dradenor.R;
import com.dradenor.android.Application;
import com.dradenor.android.contacts.ContactHelper;
import com.dradenor.android.contacts.action.event.CloseSalesCycleEvent;
import com.dradenor.android.contacts.action.event.SaveActionEvent;
import com.dradenor.android.customui.tabs.ScrollableViewPager;
import com.dradenor.android.exceptions.ExceptionHelper;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.android.utilities.ActivityHelper;
import com.dradenor.android.utilities.Utils;
import com.dradenor.android.utilities.analytics.AnalyticsHelper;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Action;
import com.dradenor.models.Contact;
import com.dradenor.models.internal.SalesCycleClosure;

import de.greenrobot.event.EventBus;

public class EditActionActivity extends AppCompatActivity {

    /**
     * Each key is read from the intent extras on a fresh start and written to and read from the
     * saved state bundle on recreation.
     */
    public static final String EXTRA_ACTION_TAB_TITLE = "action_tab_title";
    public static final String EXTRA_PRE_SELECTED_TAB_POS = "pre_selected_tab_pos";
    public static final String EXTRA_CURRENT_TAB_POS = "current_tab_pos";
    public static final String EXTRA_CONTACT = "contact";
    public static final String EXTRA_ACTION = "action";
    public static final String EXTRA_ASSIGNEE_ID = "assignee_id";
    public static final String EXTRA_CONTACT_ID = "contact_id";
    public static final String EXTRA_FORM_DATA = "form_data";
    public static final String EXTRA_COMPLETE_ACTION = "complete_action";
    public static final String EXTRA_CLOSURE = "closure";

    public static final int SELECT_ACTION_REQUEST_CODE = 1555;
    public static final int RESULT_SAVED = 7;
    public static final int RESULT_QUEUED_SELECTED = 8;
    public static final int RESULT_PREDEFINED_SELECTED = 9;
    /**
     * These positions match the cases in SectionsPagerAdapter.getItem and getPageTitle, so both
     * places must change together.
     */
    public static final int ACTION_TAB_POSITION = 0;
    public static final int CLOSE_SALES_CYCLE_TAB_POSITION = 1;

    private static final String TAG = EditActionActivity.class.getSimpleName();

    /**
     * The loader with this id is destroyed after it delivers results, and again in onDestroy.
     */
    private static final int LOADER_ID = 1533;

    private SectionsPagerAdapter mSectionsPagerAdapter;

    private ScrollableViewPager mViewPager;
    /**
     * This is assigned only inside SectionsPagerAdapter.getItem for position 0; until then
     * extractValues throws.
     */
    @Nullable
    private EditActionFragment actionFragment;

    private int mPreselectedTabPosition;
    private int mCurrentTabPosition;
    private String mActionTabTitle;

    private Contact mContact;
    private Action mAction;
    private Action mCompleteAction;
    private String mContactId;
    private String mAssigneeId;
    private SalesCycleClosure mClosure;
    private ActionFormModel mFormData;
    private TabLayout mTabLayout;

    /**
     * This is true between onResume and onPause, and it decides whether exception events are shown
     * and logged.
     */
    private boolean mInForeground;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_action);

        // Registration is repeated in onResume; registerForEventBus checks isRegistered, so the
        // second call is harmless.
        registerForEventBus();

        Utils.orientationChecks(this);

        // This must run before initActionsLoader, because the loader is built with the mContactId
        // read here.
        handleExtras(savedInstanceState);

        // A fresh start, or a recreation before any form data was saved, loads the form data
        // asynchronously. Otherwise the ActionFormModel parceled in onSaveInstanceState is reused.
        // displayResults does nothing if that model is invalid.
        if (savedInstanceState == null || mFormData == null) {
            initActionsLoader();
        } else {
            displayResults(mFormData);
        }

        // Edit mode is switched back off in onDestroy.
        Application.setEditMode(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_edit_contact_fragment, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Application.setEditMode(false);

        loaderManager().destroyLoader(LOADER_ID);
    }

    /**
     * Stores the new title for the action tab. The titles are refreshed only once initializeUI has
     * created the adapter and the tab layout; before that, the stored title is used when the
     * adapter first builds its titles.
     */
    public void onEventMainThread(UpdatedActionTabNameEvent event) {
        mActionTabTitle = event.getActionTabName();
        if (mSectionsPagerAdapter != null && mTabLayout != null) {
            mSectionsPagerAdapter.refreshTabTitles();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();
        switch (itemId) {
            case R.id.edit_contact_menu_action_done:
                // Only tab positions 0 and 1 post an event; any other position does nothing, but
                // the item is still reported as handled.
                final int selectedTabPos = mTabLayout.getSelectedTabPosition();
                switch (selectedTabPos) {
                    case ACTION_TAB_POSITION:
                        EventBus.getDefault().post(new SaveActionEvent());
                        break;
                    case CLOSE_SALES_CYCLE_TAB_POSITION:
                        EventBus.getDefault().post(new CloseSalesCycleEvent());
                        break;
                }
                return true;
            case R.id.edit_contact_menu_action_cancel:
                // Cancel goes through onBackPressed, while Up below finishes the activity
                // directly.
                onBackPressed();
                return true;
            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // EventBus does not keep non-sticky events for an unregistered subscriber, so events
        // posted while the activity is paused are not received.
        unregisterForEventBus();

        mInForeground = false;
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The sales-cycle closure edit is logged only on a first creation that opens on a tab
        // other than the action tab, so rotations don't log it again.
        if (savedInstanceState == null &&
                (mPreselectedTabPosition != ACTION_TAB_POSITION)) {
            AnalyticsHelper.logSalesCycleClosureEditEvent(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerForEventBus();

        mInForeground = true;
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(EXTRA_PRE_SELECTED_TAB_POS, mPreselectedTabPosition);
        outState.putInt(EXTRA_CURRENT_TAB_POS, mCurrentTabPosition);
        outState.putString(EXTRA_ACTION_TAB_TITLE, mActionTabTitle);
        outState.putString(EXTRA_CONTACT_ID, mContactId);
        outState.putString(EXTRA_ASSIGNEE_ID, mAssigneeId);
        outState.putSerializable(EXTRA_CONTACT, mContact);
        outState.putSerializable(EXTRA_ACTION, mAction);
        outState.putSerializable(EXTRA_COMPLETE_ACTION, mCompleteAction);
        outState.putSerializable(EXTRA_CLOSURE, mClosure);
        // The parceled form model lets onCreate skip the loader after recreation.
        outState.putParcelable(EXTRA_FORM_DATA, mFormData);
    }

    private void handleExtras(final Bundle savedInstanceState) {
        // Missing extras become an empty bundle, so every getter below falls back to its default.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        // On recreation the saved state replaces the intent extras entirely; none of the extras
        // are read.
        Bundle bundle = savedInstanceState != null ? savedInstanceState : extras;

        mPreselectedTabPosition = bundle.getInt(EXTRA_PRE_SELECTED_TAB_POS, ACTION_TAB_POSITION);
        // The current tab defaults to the preselected one; for example, extras holding only
        // pre_selected_tab_pos = 1 give 1 for both.
        mCurrentTabPosition = bundle.getInt(EXTRA_CURRENT_TAB_POS, mPreselectedTabPosition);
        mActionTabTitle = bundle.getString(EXTRA_ACTION_TAB_TITLE, getString(R.string.next_action));
        mContactId = bundle.getString(EXTRA_CONTACT_ID);
        // With no assignee passed, the signed-in user's id from SharedPrefs is used.
        mAssigneeId = bundle.getString(EXTRA_ASSIGNEE_ID, SharedPrefs.getUserId(this));
        mContact = (Contact) bundle.getSerializable(EXTRA_CONTACT);
        mAction = (Action) bundle.getSerializable(EXTRA_ACTION);
        mCompleteAction = (Action) bundle.getSerializable(EXTRA_COMPLETE_ACTION);
        mClosure = (SalesCycleClosure) bundle.getSerializable(EXTRA_CLOSURE);
        mFormData = bundle.getParcelable(EXTRA_FORM_DATA);
    }

    private void displayResults(final ActionFormModel data) {
        // A null or invalid model leaves the UI unbuilt and the stored state unchanged.
        if (data == null || !data.isValid()) return;
        this.mFormData = data;
        // The contact from the loaded model replaces any contact taken from the extras, and
        // checkFormType relies on it.
        mContact = data.getContact();

        checkFormType();

        initializeUI();
    }

    private void initActionsLoader() {
        // An existing loader is simply forced to load again; otherwise a new loader is created
        // with the callbacks below.
        Loader<ActionFormModel> loader = loaderManager().getLoader(LOADER_ID);

        if (loader != null) {
            loaderManager().getLoader(LOADER_ID).forceLoad();
        } else {
            loaderManager().initLoader(LOADER_ID, null, new LoaderManager.LoaderCallbacks<ActionFormModel>() {
                @NonNull
                @Override
                public Loader<ActionFormModel> onCreateLoader(int id, @Nullable Bundle args) {
                    return new ActionFormLoader(EditActionActivity.this)
                            .setContactId(mContactId);
                }

                @Override
                public void onLoadFinished(@NonNull Loader<ActionFormModel> contactActionLoader, @Nullable ActionFormModel data) {
                    // The loader is destroyed right after delivering its result, so the next call
                    // to initActionsLoader creates a fresh one.
                    displayResults(data);

                    loaderManager().destroyLoader(LOADER_ID);
                }

                @Override
                public void onLoaderReset(@NonNull Loader<ActionFormModel> loader) {
                }
            });
        }
    }

    /**
     * Chooses the action tab title and the action to edit, and needs a non-null mContact. When
     * completing an action, mAction is always replaced by a new Action for the contact, titled
     * next_action. An existing action is titled action only if it is queued and the contact has a
     * next action. With no action, a new one is created, titled action if the contact already has
     * a next action and next_action otherwise.
     */
    private void checkFormType() {
        if (mCompleteAction != null) {
            mActionTabTitle = getString(R.string.next_action);
            mAction = new Action();
            mAction.setContactId(mContact.getId());
            return;
        }

        if (mAction != null) {
            mActionTabTitle = mAction.isQueued() && mContact.getNextAction() != null ? getString(R.string.action)
                    : getString(R.string.next_action);
        } else {
            mAction = new Action();
            mAction.setContactId(mContact.getId());

            if (mContact.getNextAction() != null) {
                mActionTabTitle = getString(R.string.action);
            } else {
                mActionTabTitle = getString(R.string.next_action);
            }
        }
    }

    /**
     * This runs only after valid form data is available, so the contact name and the tab titles
     * can be computed.
     */
    private void initializeUI() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String name = ContactHelper.formatDisplayName(mContact);
        getSupportActionBar().setTitle(ActivityHelper.actionBarText(name));

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        mViewPager = (ScrollableViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        mTabLayout.setupWithViewPager(mViewPager);
        // mCurrentTabPosition must be 0 or 1, since getCount returns 2; getTabAt returns null for
        // any other value.
        mTabLayout.getTabAt(mCurrentTabPosition).select();

        // When the assignee has active actions, the closure tab is locked before the user can
        // reach it.
        if (ActionHelper.hasActiveActions(mFormData, mAssigneeId)) {
            disableClosingSalesCycleTab();
        }
    }

    /**
     * Relies on the TabLayout's first child being a LinearLayout that holds the tab views in
     * order, so child 1 is the closure tab. The touch listener returns true for every event, which
     * consumes taps so the tab cannot be selected. A toast explains why only when
     * hasActiveActionsForMe is true.
     */
    private void addWarningToClosureTab() {
        final LinearLayout tabLayoutContainer = ((LinearLayout) mTabLayout.getChildAt(0));
        final View closureTabContainer = tabLayoutContainer.getChildAt(1);

        closureTabContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (ActionHelper.hasActiveActionsForMe(mFormData)) {
                        Utils.shortToast(EditActionActivity.this, getString(R.string.msg_cannot_close_sales_cycle_with_actions));
                    }
                }
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void disableClosingSalesCycleTab() {
        // With swiping disabled, the pager cannot scroll to the closure page, and tapping that tab
        // is blocked by addWarningToClosureTab.
        mViewPager.setScrollingEnabled(false);
        addWarningToClosureTab();

        // The first argument is the color for unselected tabs and the second for the selected tab.
        mTabLayout.setTabTextColors(
                ContextCompat.getColor(EditActionActivity.this, R.color.colorIcons),
                ContextCompat.getColor(EditActionActivity.this, R.color.white)
        );
    }

    /**
     * Delegates to the action tab's fragment and throws NullPointerException if getItem(0) has not
     * created it yet.
     */
    protected Action extractValues() {
        if (actionFragment == null) {
            throw new NullPointerException("actionFragment == null");
        }
        return actionFragment.extractValues();
    }

    /**
     * The isRegistered checks make both methods safe to call repeatedly from the lifecycle
     * callbacks.
     */
    public void registerForEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterForEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The error is shown to the user and logged only while the activity is in the foreground.
     */
    public void onEventMainThread(OnePageException e) {
        if (mInForeground) {
            ExceptionHelper.printMessage(this, e);
            AnalyticsHelper.logException(this, TAG, getClass(), true, e);
        }
        e.getErrorMessage();
    }

    /**
     * Other exceptions are logged only while the activity is in the foreground, and nothing is
     * shown to the user.
     */
    public void onEventMainThread(Exception e) {
        if (mInForeground) {
            AnalyticsHelper.logException(this, TAG, getClass(), true, e);
        }
        e.getMessage();
    }

    private LoaderManager loaderManager() {
        return getSupportLoaderManager();
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        SectionsPagerAdapter(final FragmentManager fm) {
            super(fm);
        }

        /**
         * Rewrites each existing tab's text from getPageTitle, so a changed mActionTabTitle
         * appears without rebuilding the adapter.
         */
        private void refreshTabTitles() {
            for (int i = 0; i < getCount(); ++i) {
                TabLayout.Tab tab = mTabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setText(getPageTitle(i));
                }
            }
        }

        @Override
        public Fragment getItem(final int position) {
            switch (position) {
                case 0:
                    // FragmentPagerAdapter calls getItem only when it has no fragment yet for the
                    // position, so actionFragment is assigned only on those calls.
                    actionFragment = EditActionFragment.newInstance(mAction, mContact, mCompleteAction, mFormData);
                    return actionFragment;
                case 1:
                    return CloseSalesCycleFragment.newInstance(mContact, mClosure);
                default:
                    // getCount returns 2, so positions other than 0 and 1 are never valid here.
                    throw new IllegalArgumentException("No fragment for current position");
            }
        }

        @Override
        public int getCount() {
            // Show 2 total pages.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            // The action tab shows whatever title checkFormType or UpdatedActionTabNameEvent last
            // set; an unknown position gets no title.
            switch (position) {
                case ACTION_TAB_POSITION:
                    return mActionTabTitle;
                case CLOSE_SALES_CYCLE_TAB_POSITION:
                    return getString(R.string.close_sales_cycle);
            }
            return null;
        }
    }
}
