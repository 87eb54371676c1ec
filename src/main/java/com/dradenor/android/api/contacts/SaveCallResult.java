/*
 * Wraps a saved Call so it can be handed back as a command result.
 */
package com.dradenor.android.api.contacts;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.Call;

public class SaveCallResult extends BaseResult {
	private final Call mCall;

	public SaveCallResult(Call call) {
		this.mCall = call;
	}

	/**
	 * @return the call
	 */
	public Call getCall() {
		return mCall;
	}
}
