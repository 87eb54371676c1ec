/*
 * Hosts the call editor. It reads the call and the contact owner id from the launching intent and
 * places an editing fragment built from them in its content container. Menu actions become
 * navigation or a save request posted on the event bus, which the fragment handles. It receives
 * bus exceptions only while resumed: it registers in onResume and unregisters in onPause. Progress
 * display, populate and update do nothing here.
 */
package com.dradenor.android.contacts.call.edit;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.dradenor.R;
import com.dradenor.android.EditActivity;
import com.dradenor.android.contacts.call.event.SaveCallEvent;
import com.dradenor.android.exceptions.ExceptionHelper;
import com.dradenor.android.utilities.ActivityHelper;
import com.dradenor.android.utilities.analytics.AnalyticsHelper;
import com.dradenor.android.utilities.mentions.MentionHelper;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Call;

import de.greenrobot.event.EventBus;

public class EditCallActivity extends EditActivity {

    private static final String TAG = EditCallActivity.class.getSimpleName();

    /**
     * Intent extra keys: the caller puts a serializable Call and the owner id string under these.
     */
    public static final String EXTRA_CALL = "call";
    public static final String EXTRA_CONTACT_OWNER_ID = "contact_owner_id";

    private Call call;
    private String contactOwnerId;

    @Override
    public void analyticsHook() {
        AnalyticsHelper.logCallEditEvent(this);
    }

    @Override
    public View getBaseView() {
        // This screen supplies no base view, so callers get null.
        return null;
    }

    private void handleExtras() {
        // A missing extra leaves the field null, and that null is handed to the fragment
        // unchanged.
        call = (Call) getIntent().getSerializableExtra(EXTRA_CALL);
        contactOwnerId = getIntent().getStringExtra(EXTRA_CONTACT_OWNER_ID);
    }

    @Override
    public void initializeUI() {
        getSupportActionBar().setTitle(ActivityHelper.actionBarText(getString(R.string.edit_call_title)));
        EditCallFragment fragment = EditCallFragment.newInstance(call, contactOwnerId);
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragmentManager.replace(R.id.activity_edit_call_content, fragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_call);
        registerForEventBus();
        handleExtras();
        // On recreation the fragment manager restores the existing fragment, so replacing it here
        // would throw away its state. The mention user cache is reset only on a fresh start.
        if (savedInstanceState == null) {
            MentionHelper.resetUserCache();
            initializeUI();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * API errors are shown to the user and logged only while the activity is in the foreground;
     * progress is hidden in every case.
     */
    public void onEventMainThread(OnePageException exception) {
        showProgress(false);
        if (isInForeground()) {
            ExceptionHelper.printMessage(this, exception);
            AnalyticsHelper.logException(this, TAG, EditCallActivity.class, true, exception);
        }
        exception.getErrorMessage();
    }

    /**
     * Other exceptions are logged but never shown as a message.
     */
    public void onEventMainThread(Exception exception) {
        showProgress(false);
        if (isInForeground()) {
            AnalyticsHelper.logException(this, TAG, EditCallActivity.class, true, exception);
        }
        exception.getMessage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            // Cancel goes through back handling, while home finishes the activity directly.
            case R.id.edit_action_cancel:
                onBackPressed();
                return true;
            case R.id.edit_action_done:
                // Done does not save here; the fragment subscribed to SaveCallEvent validates and
                // sends the save.
                EventBus.getDefault().post(new SaveCallEvent());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void populate() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterForEventBus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerForEventBus();
    }

    @Override
    public void showProgress(boolean show) {
    }

    @Override
    public void update() {

    }
}
