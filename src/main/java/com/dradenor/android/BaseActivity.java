/*
 * Abstract activity base that gives subclasses foreground tracking, one reusable loading dialog,
 * and helpers that hand commands to APIManager, DatabaseManager or UtilityManager with this
 * activity as context. It also turns permission results into snackbars and bus events, manages
 * EventBus subscription, and routes errors to the user. onResume and onPause keep the foreground
 * flag that handleError checks. While the activity is paused, an error only hides progress and is
 * otherwise dropped. The WithProgress helpers call the subclass's showProgress(true) before
 * dispatch, and handleError calls showProgress(false).
 */
package com.dradenor.android;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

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

@Deprecated
public abstract class BaseActivity extends AppCompatActivity {

	private static final String TAG = BaseActivity.class.getSimpleName();

public static final int CONTACTS_LIST = 8662;
public static final int STREAM_LIST = 1219;
public static final int PIPELINE_LIST = 1419;
public static final String EXTRA_SHOULD_REFRESH = "should_refresh";
/**
 * Distinct from the platform's RESULT_OK (-1) and RESULT_CANCELED (0), so callers can tell a save
 * or a delete apart from a plain finish.
 */
public static final int RESULT_SAVED = 2;
public static final int RESULT_DELETED = 3;

	/**
	 * Cleared on every onResume, so a value set through setWarnedReFullRefresh lasts only until
	 * the activity next comes back to the foreground.
	 */
	private boolean warnedReFullRefresh;
    /**
     * True only between onResume and onPause; handleError uses it to decide whether to show and
     * report an error.
     */
    private boolean inForeground;
	/**
	 * Created lazily by showLoading, kept after being hidden so later calls reuse it, and released
	 * only in onDestroy.
	 */
	private ProgressDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Utils.orientationChecks( this );
	}

	/**
	 * Fires the analytics hook on first creation only (not on restore).
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);

		if (savedInstanceState == null)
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

	@Override
	protected void onDestroy()
	{
		// Dismissed before super.onDestroy so the dialog's window does not outlive the activity.
		// Nulling it drops the reference to the finished activity's context.
		if ( loadingDialog != null )
		{
			loadingDialog.dismiss();
			loadingDialog = null;
		}

		super.onDestroy();
	}

	public boolean isInForeground()
	{
		return inForeground;
	}

	/**
	 * Common place to perform fields update.
	 */
	public abstract void update();

	public abstract void populate();

	/**
	 * Used as the snackbar anchor for permission results, so it must return an attached view
	 * whenever a permission request can complete.
	 */
	public abstract View getBaseView();

	public abstract void initializeUI();

	/**
	 * Called with true by every WithProgress helper and with false by handleError. Nothing else
	 * here hides it, so a subclass must hide it on success itself.
	 */
	public abstract void showProgress(boolean show);

	/**
	 * Empty by default; onPostCreate calls it only on a fresh start, so overriding it reports
	 * nothing after a restore.
	 */
	public void analyticsHook()
	{}

	public void showLoading( boolean state )
	{
		showLoading( state, null );
	}

	/**
	 * Shows a progress dialog with the message, or hides it. One dialog is reused; each show sets
	 * its message.
	 */
	public void showLoading( boolean state, String message )
	{
		if ( state )
		{
			if ( loadingDialog == null )
			{
				loadingDialog = new OnePageProgressDialog( this, "" );
			}
			// A null message becomes an empty string, so the text of an earlier call is cleared
			// rather than kept on the reused dialog.
			loadingDialog.setMessage( message == null ? "" : message );
			loadingDialog.show();
		}
		else if ( loadingDialog != null )
		{
			// Hiding only dismisses; the instance stays for the next show until onDestroy.
			loadingDialog.dismiss();
		}
	}

	public void performAPIWithProgress( BaseCommand command )
	{
		showProgress( true );
		APIManager.perform( this, command );
	}

	public void performAPI( BaseCommand command )
	{
		APIManager.perform( this, command );
	}

	public void performDBWithProgress( com.dradenor.android.database.BaseCommand command )
	{
		showProgress( true );
		DatabaseManager.perform( this, command );
	}

	public void performDB( com.dradenor.android.database.BaseCommand command )
	{
		DatabaseManager.perform( this, command );
	}

	public void performUtilWithProgress( com.dradenor.android.utilities.BaseCommand command )
	{
		showProgress( true );
		UtilityManager.perform( this, command );
	}

	public void performUtil( com.dradenor.android.utilities.BaseCommand command )
	{
		UtilityManager.perform( this, command );
	}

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
	public boolean requestPermissionsBasedOnApiLevel( BaseActivity activity )
	{
		// Works on the activity passed in, not on this one, so the result arrives in that
		// activity's onRequestPermissionsResult.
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
		// Only the first result is read. An empty array, which Android delivers when a request is
		// interrupted, counts as denied.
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
			case PermissionsManager.READ_MEDIA:
				// API 33+: the storage request asks for the media permissions under this code.
				EventBus.getDefault().post( new StoragePermissionEvent( granted ) );
				// No snackbar here; listeners learn the outcome only from the posted event.
				message = null;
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
			// Other request codes show nothing and post nothing.
			default:
				message = null;
				break;
		}

		// isEmpty also covers null, so a snackbar appears only when a granted or denied string was
		// chosen.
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

	// region EventBus

	/**
	 * Subscribes this activity to the event bus unless it is already registered.
	 */
	public void registerForEventBus()
	{
		// The guard is needed because EventBus throws if the same subscriber is registered twice,
		// so repeated calls are harmless.
		if ( !EventBus.getDefault().isRegistered( this ) )
		{
			EventBus.getDefault().register( this );
		}
	}

	public void registerStickyForEventBus()
	{
		if ( !EventBus.getDefault().isRegistered( this ) )
		{
			// Sticky registration also delivers, at once, the latest sticky event of each type the
			// subscriber handles.
			EventBus.getDefault().registerSticky( this );
		}
	}

	/**
	 * Unsubscribes this activity from the event bus if it is registered.
	 */
	public void unregisterForEventBus()
	{
		if ( EventBus.getDefault().isRegistered( this ) )
		{
			EventBus.getDefault().unregister( this );
		}
	}

	// endregion

	// region Error handling

	private void performAction( Exception e )
	{
		// OnePageException goes to ExceptionHelper; every other exception is shown as a long toast
		// of its message. Both handlers are protected, so subclasses can replace either one.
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

	private void logError( String tag, Exception e )
	{
		e.getMessage();
	}

	private void analyseError( String tag, Exception e )
	{
		AnalyticsHelper.logException( this, tag, getClass(), true, e );
	}

	/**
	 * A null throwable is ignored. Only Exception instances reach the user-facing handling; other
	 * Throwables, such as Error, stop here.
	 */
	protected final void handleError( String logTAG, Throwable t )
	{
		if ( t != null )
		{
			if ( t instanceof Exception )
			{
				handleError( logTAG, ( (Exception) t ) );
			}
			else
			{
				t.getMessage();
			}
		}
	}

	protected final void handleError( String logTAG, Exception e )
	{
		// Progress is hidden even while the activity is paused. The toast and the analytics report
		// happen only in the foreground, user feedback first.
		showProgress( false );

		if ( isInForeground() )
		{
			performAction( e );
			logError( logTAG, e );
			analyseError( logTAG, e );
		}
	}

	// endregion

	public BaseActivity setWarnedReFullRefresh( boolean warnedReFullRefresh )
	{
		this.warnedReFullRefresh = warnedReFullRefresh;
		// Returns this so calls can be chained.
		return this;
	}

	public boolean wasWarnedReFullRefresh()
	{
		return warnedReFullRefresh;
	}
}
