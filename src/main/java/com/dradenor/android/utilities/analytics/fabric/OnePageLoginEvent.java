/*
 * An Answers login event that records the sign-in method and whether it succeeded, then adds the
 * general attributes from OnePageEvent.
 */
package com.dradenor.android.utilities.analytics.fabric;

import com.crashlytics.android.answers.LoginEvent;
import com.dradenor.android.exceptions.ExceptionHelper;

public class OnePageLoginEvent extends LoginEvent {

    /* Login */
    public OnePageLoginEvent(String method, boolean success) {
        super();
        putMethod(ExceptionHelper.nullToEmpty(method));
        putSuccess(success);
        // This class extends LoginEvent rather than OnePageEvent, so the shared attributes come
        // from the static helper.
        OnePageEvent.applyAttributes(this);
    }

}
