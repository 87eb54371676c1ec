/*
 * Base for parcelable commands whose outcome is posted on the default EventBus. perform calls the
 * subclass's performInternal, posts any non-null result, and posts a thrown OnePageException
 * instead of letting it propagate. Subclasses may override the two delivery methods to change
 * where outcomes go.
 */
package com.dradenor.android.utilities;

import android.content.Context;
import android.os.Parcelable;

import com.dradenor.android.Application;
import com.dradenor.exceptions.OnePageException;

import de.greenrobot.event.EventBus;

public abstract class BaseCommand implements Parcelable {

	public void perform() {
		try {
			BaseResult result = performInternal();
			// A null result means nothing at all is posted, so subscribers hear nothing.
			if (result == null) {
				return;
			}
			deliverResult(result);
		} catch (OnePageException e) {
			deliverException(e);
		}
	}

	protected abstract BaseResult performInternal() throws OnePageException;

	protected void deliverResult(BaseResult result) {
		EventBus.getDefault().post(result);
	}

	protected void deliverException(OnePageException exception) {
		EventBus.getDefault().post(exception);
	}
	
	protected final Context getContext() {
		return Application.getContext();
	}
}
