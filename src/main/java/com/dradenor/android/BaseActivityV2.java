/*
 * Abstract activity base whose onCreate runs in a fixed order. It sets the content view from
 * baseLayoutId(), binds views with ButterKnife, subscribes eventSubscriber() to the default
 * EventBus, and then passes state to handleState. Saved state takes precedence over intent extras,
 * so handleState receives either the restored bundle or a non-null bundle of extras. One lazily
 * created progress dialog is shared by the API, database and utility dispatch helpers, which show
 * it before handing the command to APIManager, DatabaseManager or UtilityManager. Exceptions
 * delivered on the bus go through handleError, which hides progress and, only while resumed, shows
 * and reports them tagged with logTAG().
 */
package com.dradenor.android;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.dradenor.R;
import com.dradenor.android.api.APIManager;
import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.customui.OnePageProgressDialog;
import com.dradenor.android.database.DatabaseManager;
import com.dradenor.android.exceptions.ExceptionHelper;
import com.dradenor.android.utilities.UtilityManager;
import com.dradenor.android.utilities.Utils;
import com.dradenor.android.utilities.analytics.AnalyticsHelper;
import com.dradenor.android.utilities.permissions.ContactsPermissionEvent;
import com.dradenor.android.utilities.permissions.PermissionsManager;
import com.dradenor.android.utilities.permissions.StoragePermissionEvent;
import com.dradenor.exceptions.OnePageException;

import de.greenrobot.event.EventBus;

/**
 * - Focused on Error Handling + EventBus support
 * - EventBus registration depends on listens() and eventSubscriber()
 * - Copy events are only handled for this activity's listingId()
 */
public abstract class BaseActivityV2 extends AppCompatActivity
{
	public static final int RESULT_SAVED = 2;
	public static final int RESULT_DELETED = 3;

	/**
	 * Sentinel meaning no options menu; no resource ID is -1.
	 */
	private static final int MENU_ID_NONE = -1;
	private static final boolean LISTENS_EVENTS_DEFAULT = true;

	/**
	 * Cleared on every onResume, so a value set through setWarnedReFullRefresh lasts only until
	 * the activity next returns to the foreground.
	 */
	private boolean warnedReFullRefresh;
    /**
     * True only between onResume and onPause; gates the user-visible and analytics part of
     * handleError.
     */
    private boolean inForeground;

	/**
	 * Created on the first showProgress(true), kept when hidden, and released in onDestroy.
	 */
	private ProgressDialog progressDialog;

	/**
	 * Passed to setContentView before ButterKnife.bind, so every bound view must exist in this
	 * layout.
	 */
	protected abstract int baseLayoutId();

	/**
	 * Receives savedInstanceState on recreation, otherwise the intent extras or an empty bundle;
	 * never null. It runs after views are bound and the bus is registered.
	 */
	protected abstract void handleState( Bundle savedInstanceState );

	protected abstract void initializeUI();

	/**
	 * Anchor for permission snackbars.
	 */
	@NonNull
	public abstract View getBaseView();

	// region Options menu

	protected int menuId()
	{
		return MENU_ID_NONE;
	}

	@Override
	public boolean onCreateOptionsMenu( Menu menu )
	{
		if ( menuId() != MENU_ID_NONE )
		{
			getMenuInflater().inflate( menuId(), menu );
		}

		return super.onCreateOptionsMenu( menu );
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item )
	{
		// The toolbar home/up button is treated as a back press; every other item goes to the
		// default handling.
		if ( item.getItemId() != android.R.id.home )
		{
			return super.onOptionsItemSelected( item );
		}

		onBackPressed();
		return true;
	}

	// endregion

	// region Lifecycle

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		Utils.orientationChecks( this );

		// setContentView must come before ButterKnife.bind, which looks up views in the content
		// view. Registration comes before state handling, so the subscriber is on the bus by the
		// time subclass setup runs.
		setContentView( baseLayoutId() );
		ButterKnife.bind( this );
		registerForEventBus();

		// This hook receives the raw savedInstanceState, which is null on a fresh start, before
		// handleState is called.
		preRestoreState( savedInstanceState );
		restoreState( savedInstanceState );
	}

	protected void preRestoreState( Bundle savedInstanceState )
	{}

	/**
	 * Uses the saved state if present, otherwise the intent extras (or an empty bundle).
	 */
	private void restoreState( Bundle savedInstanceState )
	{
		// getExtras can be null, so an empty Bundle stands in. A fresh launch without extras
		// therefore reaches handleState with an empty bundle, and a recreation after rotation
		// reaches it with savedInstanceState.
		Bundle bundle = ( getIntent() != null && getIntent().getExtras() != null ) ?
				getIntent().getExtras() :
				new Bundle();

		handleState( savedInstanceState == null ? bundle : savedInstanceState );
	}

	@Override
	protected void onDestroy()
	{
		// Dismissing here keeps the dialog window from outliving the activity.
		if ( progressDialog != null )
		{
			progressDialog.dismiss();
			progressDialog = null;
		}

		super.onDestroy();
		// The subscriber stays registered until the very end of destruction.
		unregisterForEventBus();
	}

	/**
	 * Fires the analytics hook on first creation only (not on restore).
	 */
	@Override
	protected void onPostCreate( Bundle savedInstanceState )
	{
		super.onPostCreate( savedInstanceState );

		if ( savedInstanceState == null )
		{
			analyticsHook();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		inForeground = true;
		warnedReFullRefresh = false;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		inForeground = false;
	}

	protected boolean isInForeground()
	{
		return inForeground;
	}

	// endregion

	// region UI

	protected void showProgress( boolean show )
	{
		// -1 means no title.
		showProgress( show, -1 );
	}

	protected void showProgress( boolean show, int titleId )
	{
		if ( show )
		{
			if ( progressDialog == null )
			{
				// The title is resolved only when the dialog is first built. showProgress(true, A)
				// followed later by showProgress(true, B) keeps showing A's title.
				String title = titleId > -1 ? getString( titleId ) : "";
				progressDialog = new OnePageProgressDialog( this, title );
			}

			progressDialog.show();
		}
		else
		{
			if ( progressDialog != null )
			{
				// Only dismissed; the same instance is reused by the next show.
				progressDialog.dismiss();
			}
		}
	}

	/**
	 * Empty by default; onPostCreate calls it only on a fresh start.
	 */
	protected void analyticsHook()
	{}

	// endregion

	// region API

	protected void performAPIWithProgress( BaseCommand command )
	{
		// Passes -1, so a dialog created by this call has no title.
		performAPIWithProgress( command, -1 );
	}

	protected void performAPIWithProgress( BaseCommand command, int progressTitleId )
	{
		// Progress is shown before dispatch. Hiding it is left to the subclass or to handleError.
		showProgress( true, progressTitleId );
		APIManager.perform( this, command );
	}

	public void performAPI( BaseCommand command )
	{
		APIManager.perform( this, command );
	}

	// endregion

	// region Database

	protected void performDBWithProgress( com.dradenor.android.database.BaseCommand command )
	{
		performDBWithProgress( command, -1 );
	}

	protected void performDBWithProgress(
			com.dradenor.android.database.BaseCommand command,
			int progressTitleId
	)
	{
		showProgress( true, progressTitleId );
		DatabaseManager.perform( this, command );
	}

	public void performDB( com.dradenor.android.database.BaseCommand command )
	{
		DatabaseManager.perform( this, command );
	}

	// endregion

	// region Utilities

	protected void performUtilWithProgress( com.dradenor.android.utilities.BaseCommand command )
	{
		performUtilWithProgress( command, -1 );
	}

	protected void performUtilWithProgress(
			com.dradenor.android.utilities.BaseCommand command,
			int progressTitleId
	)
	{
		showProgress( true, progressTitleId );
		UtilityManager.perform( this, command );
	}

	public void performUtil( com.dradenor.android.utilities.BaseCommand command )
	{
		UtilityManager.perform( this, command );
	}

	// endregion

	// region Permissions

    /**
     * Checks for specific permission if it is already granted or not.
     *
     * @return True if already granted.
     */
	public boolean checkPermission( String permission )
	{
		return PermissionsManager.getDefault().checkPermission( this, permission );
	}

    /**
     * Makes the request for specific permission.
     */
	public boolean requestPermission( String permission )
	{
		return PermissionsManager.getDefault().requestPermission( this, permission );
	}

	/**
	 * Asks for the storage permissions that this Android version needs for attachments.
	 */
	public boolean requestPermissionsBasedOnApiLevel( BaseActivityV2 activity )
	{
		// Works on the activity passed in, not on this one, so that activity receives the result.
		return PermissionsManager.getDefault().requestStoragePermissions( activity );
	}

	@Override
	public void onRequestPermissionsResult(
			int requestCode,
			@NonNull String permissions[],
			@NonNull int[] grantResults
	)
	{
		String message;
		// Only the first result is read. An empty array, which Android delivers for an interrupted
		// request, counts as denied.
		boolean granted = isGranted( grantResults );

		// 254: storage permission request, 255: contacts permission request
		switch ( requestCode )
		{
			case PermissionsManager.WRITE_EXTERNAL_STORAGE_REQUEST_CODE:
				// If the first requested permission is not WRITE_EXTERNAL_STORAGE, neither a
				// message nor an event is produced for this code.
				if ( isPermission( permissions, android.Manifest.permission.WRITE_EXTERNAL_STORAGE ) )
				{
					if ( granted )
					{
						message = getString( R.string.permission_write_storage_granted );
					}
					else
					{
						message = getString( R.string.permission_write_storage_denied );
					}

					// Broadcast permission status
					EventBus.getDefault().post(
							new StoragePermissionEvent( granted )
					);
				}
				else
				{
					message = null;
				}
				break;
			case PermissionsManager.READ_CONTACTS_REQUEST_CODE:
				if ( isPermission( permissions, android.Manifest.permission.READ_CONTACTS ) )
				{
					if ( granted )
					{
						message = getString( R.string.permission_read_contacts_granted );
					}
					else
					{
						message = getString( R.string.permission_read_contacts_denied );
					}

					// Broadcast permission status
					EventBus.getDefault().post(
							new ContactsPermissionEvent( granted )
					);
				}
				else
				{
					message = null;
				}
				break;
			// Unknown request codes show nothing and post nothing.
			default:
				message = null;
				break;
		}

		// isEmpty also covers null, so a snackbar appears only for a granted or denied message.
		if ( !TextUtils.isEmpty( message ) )
		{
			Utils.shortSnack( getBaseView(), message );
		}
	}

	/**
	 * Compares only the first entry; an empty array yields false.
	 */
	private boolean isPermission( String[] permissions, String permission )
	{
		return permissions.length > 0 && permissions[ 0 ].equals( permission );
	}

	private boolean isGranted( int[] grantResults )
	{
		return grantResults.length > 0 && grantResults[ 0 ] == PackageManager.PERMISSION_GRANTED;
	}

	// endregion

	// region EventBus

	protected void registerForEventBus()
	{
		// When listens() returns false, none of the three registration methods touch EventBus, whatever
		// eventSubscriber() returns.
		if ( listens() && !EventBus.getDefault().isRegistered( eventSubscriber() ) )
		{
			// eventSubscriber() is called again for the check and for the registration, so it must
			// return the same object each time. EventBus throws if a subscriber is registered
			// twice.
			EventBus.getDefault().register( eventSubscriber() );
		}
	}

	protected void registerStickyForEventBus()
	{
		if ( listens() && !EventBus.getDefault().isRegistered( eventSubscriber() ) )
		{
			// Sticky registration also delivers, at once, the latest sticky event of each type the
			// subscriber handles.
			EventBus.getDefault().registerSticky( eventSubscriber() );
		}
	}

	protected void unregisterForEventBus()
	{
		if ( listens() && EventBus.getDefault().isRegistered( eventSubscriber() ) )
		{
			// Unregisters the object eventSubscriber() returns now; if it returns a different
			// object than at registration, the first one stays on the bus.
			EventBus.getDefault().unregister( eventSubscriber() );
		}
	}

	/**
	 * Override to return false to keep the activity off the bus entirely.
	 */
	protected boolean listens()
	{
		return LISTENS_EVENTS_DEFAULT;
	}

	/**
	 * The object registered on the bus. Unless it is this activity, the onEventMainThread methods
	 * below are not called through the bus.
	 */
	@Nullable
	protected abstract Object eventSubscriber();

	/**
	 * EventBus calls this on the main thread because of its name.
	 */
	public void onEventMainThread( DataCopiedEvent event )
	{
		// Only handle copies that originated from this activity's listing
		if ( event.getListingId() != listingId() )
		{
			return;
		}

		// Reached only when the event's listing ID equals this activity's listingId().
		Utils.copyTextToClipboard( this, event );
	}

	/**
	 * By default, EventBus also delivers posted subclasses of Exception here, on the main thread.
	 */
	public void onEventMainThread( Exception e )
	{
		handleError( e );
	}

	// endregion

	// region Error handling

	private void performAction( Exception e )
	{
		// OnePageException goes to ExceptionHelper; every other exception is shown as a long toast
		// of its message. Both handlers can be overridden.
		if ( e instanceof OnePageException )
		{
			handleOnePageExceptionImpl( (OnePageException) e );
		}
		else
		{
			handleExceptionImpl( e );
		}
	}

	protected void handleOnePageExceptionImpl( OnePageException e )
	{
		ExceptionHelper.printMessage( this, e );
	}

	protected void handleExceptionImpl( Exception e )
	{
		Utils.longToast( this, e.getMessage() );
	}

	private void logError( Exception e )
	{
		logTAG();
		e.getMessage();
	}

	private void analyseError( Exception e )
	{
		// Reports with logTAG(), the simple class name unless overridden, plus this activity's
		// class.
		AnalyticsHelper.logException( this, logTAG(), getClass(), true, e );
	}

	protected final void handleError( Throwable t )
	{
		// A null throwable is ignored; only Exception instances reach the user and analytics
		// handling.
		if ( t != null )
		{
			if ( t instanceof Exception )
			{
				handleError( (Exception) t );
			}
			else
			{
				logTAG();
				t.getMessage();
			}
		}
	}

	protected final void handleError( Exception e )
	{
		// Progress is hidden even while paused. Showing and reporting the error happen only in the
		// foreground.
		showProgress( false );

		if ( isInForeground() )
		{
			performAction( e );
			logError( e );
			analyseError( e );
		}
	}

	// endregion

	// region Boilerplate

	public BaseActivityV2 setWarnedReFullRefresh( boolean warnedReFullRefresh )
	{
		this.warnedReFullRefresh = warnedReFullRefresh;
		// Returns this so calls can be chained.
		return this;
	}

	public boolean wasWarnedReFullRefresh()
	{
		return warnedReFullRefresh;
	}

	protected String logTAG()
	{
		// An anonymous subclass has an empty simple name, which listingId handles.
		return getClass().getSimpleName();
	}

	protected int listingId()
	{
		// An empty tag yields -1; any other tag yields its String.hashCode(). Two activity classes
		// that share a simple name in different packages therefore share a listing ID and both
		// handle each other's copy events.
		return TextUtils.isEmpty( logTAG() ) ? -1 : logTAG().hashCode();
	}

	// endregion
}
