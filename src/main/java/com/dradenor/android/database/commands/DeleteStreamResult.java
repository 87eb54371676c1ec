/*
 * Immutable result of DeleteStreamCommand that records whether the table delete reported success.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;

public class DeleteStreamResult extends BaseResult {

	private final boolean mDeleted;

	public DeleteStreamResult(boolean deleted) {
		super();
		mDeleted = deleted;
	}

	public boolean isDeleted() {
		return mDeleted;
	}
}
