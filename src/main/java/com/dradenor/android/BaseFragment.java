/*
 * Abstract fragment base that runs a fixed setup sequence and hands API, database and utility
 * commands to APIManager, DatabaseManager and UtilityManager, using the hosting activity as
 * context. onCreate passes saved state to onRestoreState. onActivityCreated then builds the UI,
 * starts loaders only on the first pass for this instance, and populates. The dispatch and
 * keyboard helpers fail fast with ERROR_NULL_GET_ACTIVITY when the fragment has no activity.
 * EventBus subscription happens only when a subclass calls the register and unregister helpers.
 */
package com.dradenor.android;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.core.util.ObjectsCompat;
import androidx.fragment.app.Fragment;

import com.dradenor.android.api.APIManager;
import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.database.DatabaseManager;
import com.dradenor.android.utilities.UtilityManager;
import com.dradenor.android.utilities.permissions.PermissionsManager;

import de.greenrobot.event.EventBus;

@Deprecated
public abstract class BaseFragment extends Fragment{

    /**
     * Set after the first initLoaders call. It lives on the instance, so a view recreated from the
     * back stack skips initLoaders, while a new instance runs it again. Subclasses can reset it.
     */
    protected boolean initialized;

    private static final String ERROR_NULL_GET_ACTIVITY = "Activity must be attached and non-null.";

    /**
     * True only between onResume and onPause.
     */
    private boolean inForeground;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Receives null on first creation.
		onRestoreState(savedInstanceState);
	}

    @Override
    public void onResume() {
        super.onResume();
        inForeground = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        inForeground = false;
    }

    public boolean isInForeground() {
        return inForeground;
    }

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// initializeUI and populate run on every pass; only initLoaders is guarded by the
		// initialized flag.
		initializeUI();
		if (!initialized) {
			initLoaders();
			initialized = true;
		}
		populate();
	}

	public abstract void onRestoreState(Bundle savedInstanceState);

	/**
	 * Starts loading the fragment's data; called only once from {@link #onActivityCreated(Bundle)}.
	 */
	public abstract void initLoaders();

	/**
	 * Common place to perform fields update.
	 */
	public abstract void update();

	public abstract void populate();

	public abstract void initializeUI();

	public abstract void showProgress(boolean show);

    public void performAPI(BaseCommand command) {
        // Throws a NullPointerException carrying ERROR_NULL_GET_ACTIVITY before any work when the
        // fragment is detached.
        ObjectsCompat.requireNonNull(getActivity(), ERROR_NULL_GET_ACTIVITY);
        APIManager.perform(getActivity(), command);
    }

    public void performAPIWithProgress(BaseCommand command) {
        ObjectsCompat.requireNonNull(getActivity(), ERROR_NULL_GET_ACTIVITY);
        // The check runs before showProgress, so a detached fragment never turns progress on.
        // Hiding it is left to the subclass.
        showProgress(true);
        APIManager.perform(getActivity(), command);
    }

    public void performDB(com.dradenor.android.database.BaseCommand command) {
        ObjectsCompat.requireNonNull(getActivity(), ERROR_NULL_GET_ACTIVITY);
        DatabaseManager.perform(getActivity(), command);
    }

    public void performDBWithProgress(com.dradenor.android.database.BaseCommand command) {
        ObjectsCompat.requireNonNull(getActivity(), ERROR_NULL_GET_ACTIVITY);
        showProgress(true);
        DatabaseManager.perform(getActivity(), command);
    }

    public void performUtil(com.dradenor.android.utilities.BaseCommand command) {
        ObjectsCompat.requireNonNull(getActivity(), ERROR_NULL_GET_ACTIVITY);
        UtilityManager.perform(getActivity(), command);
    }

    public void performUtilWithProgress(com.dradenor.android.utilities.BaseCommand command) {
        ObjectsCompat.requireNonNull(getActivity(), ERROR_NULL_GET_ACTIVITY);
        showProgress(true);
        UtilityManager.perform(getActivity(), command);
    }

    /**
     * Checks for specific permission if it is already granted or not.
     *
     * @return True if already granted.
     */
	public boolean checkPermission( String permission )
	{
		return PermissionsManager.getDefault().checkPermission( getActivity(), permission );
	}

    /**
     * Makes the request for specific permission.
     */
	public boolean requestPermission( String permission )
	{
		return PermissionsManager.getDefault().requestPermission( getActivity(), permission );
	}

	/**
	 * Asks for the storage permissions that this Android version needs for attachments.
	 */
	public boolean requestPermissionsBasedOnApiLevel( BaseFragment fragment )
	{
		// Uses the activity of the fragment passed in, not this fragment's.
		return PermissionsManager.getDefault().requestStoragePermissions( fragment.getActivity() );
	}

	// region EventBus

	/**
	 * Subscribes this fragment to the event bus unless it is already registered.
	 */
	protected void registerForEventBus()
	{
		if ( !EventBus.getDefault().isRegistered( this ) )
		{
			// The guard is needed because EventBus throws on a second registration of the same
			// subscriber.
			EventBus.getDefault().register( this );
		}
	}

	protected void registerStickyForEventBus()
	{
		if ( !EventBus.getDefault().isRegistered( this ) )
		{
			// Sticky registration also delivers, at once, the latest sticky event of each type
			// this fragment handles.
			EventBus.getDefault().registerSticky( this );
		}
	}

	/**
	 * Unsubscribes this fragment from the event bus if it is registered.
	 */
	protected void unregisterForEventBus()
	{
		if ( EventBus.getDefault().isRegistered( this ) )
		{
			// The guard makes calling this when not registered harmless.
			EventBus.getDefault().unregister( this );
		}
	}

	// endregion

	protected void showKeyboard( EditText editText )
	{
		ObjectsCompat.requireNonNull( getActivity(), ERROR_NULL_GET_ACTIVITY );

		// Focusable-in-touch-mode must be set first; otherwise requestFocus fails while the device
		// is in touch mode.
		editText.setFocusableInTouchMode( true );
		editText.requestFocus();

		InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService( Context.INPUT_METHOD_SERVICE );

		if ( mgr != null )
		{
			// SHOW_IMPLICIT marks the request as not user-initiated, so the system may decline to
			// show the keyboard.
			mgr.showSoftInput( editText, InputMethodManager.SHOW_IMPLICIT );
		}
	}

	protected void hideKeyboard( EditText editText )
	{
		ObjectsCompat.requireNonNull( getActivity(), ERROR_NULL_GET_ACTIVITY );

		InputMethodManager manager = (InputMethodManager) getActivity().getSystemService( Context.INPUT_METHOD_SERVICE );
		// If the field is not attached to a window, the token is null and nothing is hidden.
		IBinder token = editText.getWindowToken();

		if ( manager != null )
		{
			// HIDE_IMPLICIT_ONLY leaves the keyboard up if the user opened it explicitly.
			manager.hideSoftInputFromWindow( token, InputMethodManager.HIDE_IMPLICIT_ONLY );
		}
	}
}
