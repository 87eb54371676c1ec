/*
 * Saves a call on the server and records the saved copy in the local database. When the call is
 * already valid, its local row is deleted first, and the command aborts if that fails. The call
 * then goes through CallHelper.processMentionsForSave and is saved. Next an analytics event is
 * logged and AddCallCommand runs inline to store the returned call. Only the call is parceled; the
 * Context is not.
 */
package com.dradenor.android.api.contacts;

import android.content.Context;
import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.api.BaseResult;
import com.dradenor.android.contacts.call.view.helper.CallHelper;
import com.dradenor.android.database.commands.AddCallCommand;
import com.dradenor.android.database.commands.AddCallResult;
import com.dradenor.android.database.commands.DeleteCallCommand;
import com.dradenor.android.database.commands.DeleteCallResult;
import com.dradenor.android.utilities.analytics.AnalyticsHelper;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Call;

/**
 * Saves a call on the server and stores it in the local database. An existing
 * call is removed from the local database first.
 * 
 */
public class SaveCallCommand extends BaseCommand {
	public static final String TAG = SaveCallCommand.class.getSimpleName();

	/**
	 * Not final because the Parcel constructor may have to set it to null after a failed read.
	 */
	private Call call;
	/**
	 * Never written to the parcel, so it is null in a command rebuilt from a Parcel.
	 */
	private Context context;

	// --------------------------------------------------------------------------------------------
	// Constructor
	// --------------------------------------------------------------------------------------------

	public SaveCallCommand(Call call, Context context) {
		this.call = call;
		this.context = context;
	}

	// --------------------------------------------------------------------------------------------
	// Parcelable implementation
	// --------------------------------------------------------------------------------------------

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only the call is written; context is not restored on the other side.
		dest.writeSerializable(call);
	}

	/** Implements {@link android.os.Parcelable#CREATOR} */
	public static final Parcelable.Creator<SaveCallCommand> CREATOR = new Parcelable.Creator<SaveCallCommand>() {
		@Override
		public SaveCallCommand createFromParcel(Parcel source) {
			return new SaveCallCommand(source);
		}

		@Override
		public SaveCallCommand[] newArray(int size) {
			return new SaveCallCommand[size];
		}
	};

	/**
	 * Part of the Parcelable implementation.
	 */
	private SaveCallCommand(Parcel in) {
		// A call that cannot be deserialized leaves call null. The exception is reported through
		// AnalyticsHelper instead of being thrown.
		try {
			this.call = (Call) in.readSerializable();
		} catch (BadParcelableException e) {
			this.call = null;
			AnalyticsHelper.logException(context, TAG,
					this.getClass(), true, e);
		}
	}

	// --------------------------------------------------------------------------------------------
	// BaseCommand
	// --------------------------------------------------------------------------------------------

	@Override
	protected BaseResult performInternal() throws OnePageException {
		// A valid call is treated as an existing one; the same flag later tells analytics whether
		// this was an update.
		boolean existingCall = this.call.isValid();
		if (existingCall) {
			// Let's delete this call from local database
			DeleteCallResult res = (DeleteCallResult) new DeleteCallCommand(
					this.call.getId()).performInternal();
			// Stops before any server save if the local row could not be removed.
			if (!res.isDeleted()) {
				throw new OnePageException(
						"Error cannot delete call from database!")
						.setErrorMessage("Error cannot delete call from database!");
			}
		}
		// Process call with mentions.
		final Call savedCall = CallHelper.processMentionsForSave(
				this.call).save();
		// Logged only after the server save returned without throwing.
		AnalyticsHelper.logCallSaveEvent(getContext(),
				existingCall);
		final AddCallCommand addCommand = new AddCallCommand(savedCall);
		final AddCallResult callResult = (AddCallResult) addCommand.performInternal();
		// This failure is raised after the server save has already happened. When the call existed
		// before, its old local row is already gone too.
		if (!callResult.isCallAdded()) {
			throw new OnePageException("Error cannot add call to database!")
					.setErrorMessage("Error cannot add call to database!");
		}
		// Returns the server's copy of the call.
		return new SaveCallResult(savedCall);
	}
}
