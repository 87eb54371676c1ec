/*
 * Base for fragments that subscribe an object to EventBus, build their view from a subclass layout
 * bound with ButterKnife, and send API, database and utility commands to their managers,
 * optionally behind one shared progress dialog. onCreate registers the subscriber, then calls
 * preRestoreState and handleState with the saved state or the arguments; onDestroy dismisses the
 * dialog and unregisters. The WithProgress calls show the dialog, and showProgress(false) or an
 * Exception event reaching onEventMainThread hides it. inForeground is true between onResume and
 * onPause.
 */
package com.dradenor.android;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.ObjectsCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.dradenor.android.api.APIManager;
import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.customui.OnePageProgressDialog;
import com.dradenor.android.database.DatabaseManager;
import com.dradenor.android.utilities.UtilityManager;
import com.dradenor.android.utilities.permissions.PermissionsManager;

import de.greenrobot.event.EventBus;

public abstract class BaseFragmentV2 extends Fragment {

    /**
     * Sentinel -1 meaning both "no menu" and "no progress message"; showProgress treats any value
     * above it as a string resource id.
     */
    private final static int MENU_ID_NONE = -1;

    private static final String ERROR_NULL_GET_ACTIVITY = "Activity must be attached and non-null.";

    private static final boolean LISTENS_EVENTS_DEFAULT = true;
    /**
     * Events keep arriving while the fragment is paused, because unregistering waits for
     * onDestroy, so handlers can check this flag.
     */
    private boolean inForeground;

    protected boolean checkPermission(String permission) {
        return PermissionsManager.getDefault().checkPermission(getActivity(), permission);
    }

    /**
     * Must return the same object on every call, because register, isRegistered and unregister
     * each call it separately and must match.
     */
    protected abstract Object eventSubscriber();

    protected abstract void handleState(Bundle state);

    protected abstract void initializeUI();

    protected boolean isInForeground() {
        return inForeground;
    }

    protected boolean listens() {
        return LISTENS_EVENTS_DEFAULT;
    }

    protected int listingId() {
        // Derived from logTAG: with the default tag, a fragment class named X gives
        // "X".hashCode(), and an empty tag gives -1.
        return TextUtils.isEmpty(logTAG()) ? -1 : logTAG().hashCode();
    }

    protected String logTAG() {
        return getClass().getSimpleName();
    }

    protected int menuId() {
        return MENU_ID_NONE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before any state handling, so the subscriber is in place when handleState
        // runs.
        registerForEventBus();

        preRestoreState(savedInstanceState);

        restoreState(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates a menu only when a subclass overrides menuId.
        if (menuId() != MENU_ID_NONE) {
            inflater.inflate(menuId(), menu);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        View view = inflater.inflate(baseLayoutId(), container, false);

        // Fills this fragment's annotated fields from the inflated view, so they exist only after
        // this point.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroy() {
        // Dismissed and cleared before super so the dialog does not outlive the fragment.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        super.onDestroy();

        unregisterForEventBus();
    }

    /**
     * EventBus delivers a posted Exception here on the main thread only if this fragment is the
     * object returned by eventSubscriber; the dialog is then hidden.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(Exception ex) {

        showProgress(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        inForeground = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        inForeground = true;
    }

    protected void performAPI(BaseCommand command) {
        // Throws NullPointerException with the message when the fragment is detached, before the
        // command is dispatched.
        ObjectsCompat.requireNonNull(getActivity(), ERROR_NULL_GET_ACTIVITY);

        APIManager.perform(getActivity(), command);
    }

    protected void performAPIWithProgress(BaseCommand command) {
        performAPIWithProgress(command, MENU_ID_NONE);
    }

    protected void performDB(com.dradenor.android.database.BaseCommand command) {
        ObjectsCompat.requireNonNull(getActivity(), ERROR_NULL_GET_ACTIVITY);

        DatabaseManager.perform(getActivity(), command);
    }

    protected void performDBWithProgress(com.dradenor.android.database.BaseCommand command) {
        performDBWithProgress(command, MENU_ID_NONE);
    }

    protected void performUtil(com.dradenor.android.utilities.BaseCommand command) {
        ObjectsCompat.requireNonNull(getActivity(), ERROR_NULL_GET_ACTIVITY);

        UtilityManager.perform(getActivity(), command);
    }

    protected void performUtilWithProgress(com.dradenor.android.utilities.BaseCommand command) {
        performUtilWithProgress(command, MENU_ID_NONE);
    }

    protected void preRestoreState(Bundle state) {
    }

    private ProgressDialog progressDialog;

    private void restoreState(Bundle state) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();

        // Saved state wins; on a first creation state is null, so the arguments, or an empty
        // Bundle when none were set, are passed, and handleState never receives null.
        handleState(state == null ? args : state);
    }

    protected void registerForEventBus() {
        // The isRegistered check makes a second call a no-op; registering the same subscriber
        // twice makes EventBus throw.
        if (!EventBus.getDefault()
                .isRegistered(eventSubscriber())) {
            EventBus.getDefault().register(eventSubscriber());
        }
    }

    protected void registerStickyForEventBus() {
        if (!EventBus.getDefault()
                .isRegistered(eventSubscriber())) {
            // Sticky registration also delivers the latest sticky event of each subscribed type
            // right away.
            EventBus.getDefault().registerSticky(eventSubscriber());
        }
    }

    protected boolean requestPermission(String permission) {
        return PermissionsManager.getDefault().requestPermission(getActivity(), permission);
    }

    protected abstract int baseLayoutId();

    protected void showProgress(boolean visible) {
        showProgress(visible, MENU_ID_NONE);
    }

    protected void unregisterForEventBus() {
        if (EventBus.getDefault()
                .isRegistered(eventSubscriber())) {
            EventBus.getDefault().unregister(eventSubscriber());
        }
    }

    protected void performAPIWithProgress(BaseCommand command, int progressMessage) {
        // Checked before the dialog is shown, so a detached fragment never opens one.
        ObjectsCompat.requireNonNull(getActivity(), ERROR_NULL_GET_ACTIVITY);

        showProgress(true, progressMessage);

        APIManager.perform(getActivity(), command);
    }

    protected void performDBWithProgress(com.dradenor.android.database.BaseCommand command, int progressMessage) {
        ObjectsCompat.requireNonNull(getActivity(), ERROR_NULL_GET_ACTIVITY);

        showProgress(true, progressMessage);

        DatabaseManager.perform(getActivity(), command);
    }

    protected void performUtilWithProgress(com.dradenor.android.utilities.BaseCommand command, int progressMessage) {
        ObjectsCompat.requireNonNull(getActivity(), ERROR_NULL_GET_ACTIVITY);

        showProgress(true, progressMessage);

        UtilityManager.perform(getActivity(), command);
    }

    protected void showProgress(boolean visible, int progressMessage) {
        if (visible) {
            // The dialog is created once and reused, so the message from the first visible call
            // stays for later shows; a progressMessage of -1 gives an empty message.
            if (progressDialog == null) {
                progressDialog = new OnePageProgressDialog(getActivity(),
                        progressMessage > MENU_ID_NONE ? getString(progressMessage) : "");
            }

            progressDialog.show();
        } else {
            if (progressDialog != null) {
                // Dismissing keeps the instance for reuse; only onDestroy clears it.
                progressDialog.dismiss();
            }
        }
    }
}
