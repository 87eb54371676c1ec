/*
 * Saves each deal in a DealList by running a SaveSingleDealCommand for it in turn, then reports
 * through SaveDealsResult whether all of them succeeded. mDealListSaved carries the combined flag
 * from saveDeals to performInternal.
 */
package com.dradenor.android.database.commands;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.database.BaseCommand;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Deal;
import com.dradenor.models.DealList;

public class SaveDealsCommand extends BaseCommand {

	private final DealList mDealList;
	private int mMode;
	private boolean mDealListSaved;

	public SaveDealsCommand(final DealList dealList) {
		mDealList = dealList;
    }

	public SaveDealsCommand(final int mode, final DealList dealList) {
		mMode = mode;
		mDealList = dealList;
	}

	/**
	 * Reads the mode and then the list, matching the order writeToParcel writes them.
	 */
	protected SaveDealsCommand(Parcel in) {
		mMode = in.readInt();
		mDealList = (DealList) in.readSerializable();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	// Save all deals to Database
	private void saveDeals() throws OnePageException {

		// Starts true, so an empty list reports saved. An OnePageException from any single deal
		// stops the loop and propagates out of performInternal, leaving the later deals unsaved.
		boolean result = true;

		for (int i = 0; i < mDealList.size(); i++) {
			final Deal deal = mDealList.get(i);
			SaveSingleDealCommand saveDealCommand = new SaveSingleDealCommand(deal);
			result &= saveDealCommand.performInternal().isSaved();
		}

		mDealListSaved = result;
	}

	@Override
	protected SaveDealsResult performInternal() throws OnePageException {
		saveDeals();

		return new SaveDealsResult(mDealListSaved);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mMode);
		dest.writeSerializable(mDealList);
	}

	public static final Parcelable.Creator<SaveDealsCommand> CREATOR = new Parcelable.Creator<SaveDealsCommand>() {
		public SaveDealsCommand createFromParcel(Parcel in) {
			return new SaveDealsCommand(in);
		}

		public SaveDealsCommand[] newArray(int size) {
			return new SaveDealsCommand[size];
		}
	};

}
