/*
 * Parcelable command that clears one paging sort table, chosen by an int mode, through the base
 * class delete. It wraps the outcome in a DeleteStreamResult. The mode is its only state. A
 * constructor sets the mode, and it defaults to PagingStateManager.MODE_ALL. It is the single int
 * written to and read back from a Parcel.
 */
package com.dradenor.android.database.commands;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.PagingStateManager;
import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.BaseResult;
import com.dradenor.android.database.contacts.AsFilterSortTable;
import com.dradenor.android.database.contacts.AsSearchSortTable;
import com.dradenor.android.database.contacts.AsSortTable;
import com.dradenor.exceptions.OnePageException;

public class DeleteStreamCommand extends BaseCommand implements Parcelable {

	/**
	 * Lets Android recreate the command from a Parcel through the protected Parcel constructor.
	 */
	public static final Creator<DeleteStreamCommand> CREATOR = new Creator<DeleteStreamCommand>() {
		@Override
		public DeleteStreamCommand createFromParcel(Parcel source) {
			return new DeleteStreamCommand(source);
		}

		@Override
		public DeleteStreamCommand[] newArray(int size) {
			return new DeleteStreamCommand[size];
		}
	};
	private final int mMode;

	/**
	 * The default MODE_ALL clears AsSortTable.
	 */
	public DeleteStreamCommand() {
		this(PagingStateManager.MODE_ALL);
	}

	public DeleteStreamCommand(int mode) {
		mMode = mode;
	}

	@Override
	protected BaseResult performInternal() throws OnePageException {
		boolean deleted = false;
		// MODE_ALL clears AsSortTable, MODE_SEARCH clears AsSearchSortTable and MODE_FILTER clears
		// AsFilterSortTable.
		// Any other value deletes nothing and reports false.
		switch (mMode) {
			case PagingStateManager.MODE_ALL:
				// Each case passes a null selection and null arguments, so no row filter is
				// supplied to delete.
				deleted = delete(AsSortTable.CONTENT_URI, null, null);
				break;
			case PagingStateManager.MODE_SEARCH:
				deleted = delete(AsSearchSortTable.CONTENT_URI, null, null);
				break;
			case PagingStateManager.MODE_FILTER:
				deleted = delete(AsFilterSortTable.CONTENT_URI, null, null);
				break;
		}

		return new DeleteStreamResult(deleted);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The parcel holds only the mode int, and the Parcel constructor below reads it back as
		// its sole value.
		dest.writeInt(mMode);
	}

	protected DeleteStreamCommand(Parcel in) {
		mMode = in.readInt();
	}
}
