/*
 * Immutable success flag returned by SaveAccountCommand and PostSaveContactUpdateCommand.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;

public class SaveAccountResult extends BaseResult {

	private final boolean mSaved;

	public SaveAccountResult(boolean saved){
		mSaved = saved;
	}

	public boolean isSaved() {
		return mSaved;
	}
}
