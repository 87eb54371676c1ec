/*
 * Immutable result built after the pre-logout cleanup, carrying a success flag and the two flags
 * copied from the command.
 */
package com.dradenor.android.utilities;

public class PreLogoutResult extends BaseResult {
	private final boolean mSuccess;
	private final boolean mUserInitiated;
	private final boolean mShowCardScannerTeaser;

	public PreLogoutResult(boolean success, boolean userInitiated, boolean showCardScannerTeaser) {
		mSuccess = success;
		mUserInitiated = userInitiated;
		mShowCardScannerTeaser = showCardScannerTeaser;
	}

	public boolean isSuccess() {
		return mSuccess;
	}

	public boolean isUserInitiated() {
		return mUserInitiated;
	}

	public boolean showCardScannerTeaser() {
		return mShowCardScannerTeaser;
	}
}
