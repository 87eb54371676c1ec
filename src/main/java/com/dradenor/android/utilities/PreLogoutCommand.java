/*
 * Command that clears local session state before logout and reports how the logout started. Its
 * two flags travel through a Parcel as one byte each, written and read in the same order. They
 * come back unchanged in a PreLogoutResult together with a success flag of true.
 */
package com.dradenor.android.utilities;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.Application;
import com.dradenor.exceptions.OnePageException;

public class PreLogoutCommand extends BaseCommand {

	public static final Parcelable.Creator<PreLogoutCommand> CREATOR = new Parcelable.Creator<PreLogoutCommand>() {
		@Override
		public PreLogoutCommand createFromParcel(Parcel in) {
			return new PreLogoutCommand(in);
		}

		@Override
		public PreLogoutCommand[] newArray(int size) {
			return new PreLogoutCommand[size];
		}
	};

	private final boolean userInitiated;
	private final boolean showCardScannerTeaser;

	public PreLogoutCommand(boolean userInitiated, boolean showCardScannerTeaser) {
		this.userInitiated = userInitiated;
		this.showCardScannerTeaser = showCardScannerTeaser;
	}

	/**
	 * Must read the bytes in the same order writeToParcel writes them; swapping the two reads
	 * would swap the flags. Any nonzero byte counts as true.
	 */
	private PreLogoutCommand(Parcel in) {
		userInitiated = in.readByte() != 0;
		showCardScannerTeaser = in.readByte() != 0;
	}

	@Override
	protected BaseResult performInternal() throws OnePageException {
		Application.googleSignOut();
		Application.unregisterFirebase("Logout");
		Application.clearSharedPrefs();
		Application.clearDatabase();
		Application.resetApiClients();
		// Success is always true here, because this line is reached only after every step has
		// returned.
		return new PreLogoutResult(true, userInitiated, showCardScannerTeaser);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Booleans are stored as bytes 1 or 0, which the Parcel constructor reads back as true or
		// false.
		dest.writeByte((byte) (userInitiated ? 1 : 0));
		dest.writeByte((byte) (showCardScannerTeaser ? 1 : 0));
	}
}
