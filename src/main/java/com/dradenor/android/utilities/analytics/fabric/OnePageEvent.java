/*
 * A custom Answers event that adds general app and device attributes to itself as it is created.
 * The attributes are added by a static method, so event types that do not extend this class, such
 * as the login event, can add the same six. Each value passes through nullToEmpty before it is
 * stored.
 */
package com.dradenor.android.utilities.analytics.fabric;

import android.os.Build;

import com.crashlytics.android.answers.AnswersEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.dradenor.android.Application;
import com.dradenor.android.exceptions.ExceptionHelper;
import com.dradenor.models.internal.Utilities;

public class OnePageEvent extends CustomEvent {

    /* General */
    private static final String ATTR_APP_VERSION           = "App Version";
    private static final String ATTR_ANDROID_VERSION       = "Android Version";
    private static final String ATTR_DEVICE_BRAND          = "Device (Brand)";
    private static final String ATTR_DEVICE_MODEL          = "Device (Model)";
    private static final String ATTR_DEVICE_INFO           = "Device (Info)";
    private static final String ATTR_INSTALLING_PACKAGE    = "Installing Package";

    public OnePageEvent(String name) {
        super(name);
        // This runs in the constructor, so subclasses such as the save event already hold these
        // attributes before they add their own.
        applyAttributes(this);
    }

    /**
     * Adds the six attributes to the given event and returns that same event, so the call can be
     * chained.
     */
    public static AnswersEvent applyAttributes(AnswersEvent answersEvent) {
        // The app version is a fixed literal here, not read from the installed package.
        answersEvent.putCustomAttribute(ATTR_APP_VERSION,
            ExceptionHelper.nullToEmpty("4.0.3")
        );
        answersEvent.putCustomAttribute(ATTR_ANDROID_VERSION,
            ExceptionHelper.nullToEmpty(Build.VERSION.RELEASE)
        );
        answersEvent.putCustomAttribute(ATTR_DEVICE_BRAND,
            ExceptionHelper.nullToEmpty(Utilities.capitalize(Build.BRAND))
        );
        answersEvent.putCustomAttribute(ATTR_DEVICE_MODEL,
            ExceptionHelper.nullToEmpty(Build.MODEL)
        );
        // Device info joins the capitalized brand and the unmodified model with a single space.
        answersEvent.putCustomAttribute(ATTR_DEVICE_INFO,
            ExceptionHelper.nullToEmpty(
                Utilities.capitalize(Build.BRAND) + " " + Build.MODEL
            )
        );
        answersEvent.putCustomAttribute(ATTR_INSTALLING_PACKAGE,
            ExceptionHelper.nullToEmpty(Application.installingPackage())
        );

        return answersEvent;
    }
}
