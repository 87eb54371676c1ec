/*
 * Template for background commands. perform calls the subclass's performInternal and posts a
 * non-null result, or any OnePageException it throws, to the default EventBus for subscribers; a
 * null result posts nothing. Commands are Parcelable so APIManager can carry them inside an
 * Intent.
 */
package com.dradenor.android.api;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.os.Parcelable;

import com.dradenor.android.Application;
import com.dradenor.exceptions.OnePageException;

public abstract class BaseCommand implements Parcelable {
    protected abstract BaseResult performInternal() throws OnePageException;

    protected void deliverResult(BaseResult result) {
        EventBus.getDefault().post(result);
    }

    protected void deliverException(OnePageException error) {
        EventBus.getDefault().post(error);
    }

    /**
     * Final, so every command gets its context from Application, not from the service running it.
     */
    protected final Context getContext() {
        return Application.getContext();
    }

    public void perform() {
        try {
            final BaseResult result = performInternal();
            if (result != null) {
                deliverResult(result);
            }
        } catch (OnePageException error) {
            deliverException(error);
        }
    }
}
