/*
 * Sends analytics events to Answers through one shared instance. Login events need a non-null
 * context, method and success, and are then wrapped in OnePageLoginEvent. Custom events built from
 * a Bundle become OnePageEvent objects, with each supported bundle value copied in as a string
 * attribute. Custom events built from a Map are handed to the interface's shared implementation.
 * Events built here carry the app and device attributes that OnePageEvent.applyAttributes adds.
 */
package com.dradenor.android.utilities.analytics.fabric;

import android.content.Context;
import android.os.Bundle;

import com.crashlytics.android.answers.Answers;
import com.dradenor.android.exceptions.ExceptionHelper;
import com.dradenor.android.extensions.StringExt;
import com.dradenor.android.utilities.analytics.AnalyticsLogger;

import java.util.Map;
import java.util.Set;

public final class AnswersLogger implements AnalyticsLogger {

    /**
     * The only instance, since the private constructor below stops any other from being made.
     */
    public static final AnswersLogger INSTANCE = new AnswersLogger();

    private static final String TAG = AnswersLogger.class.getSimpleName();

    private AnswersLogger() {
    }

    private Answers getLogger() {
        return Answers.getInstance();
    }

    /**
     * Reports false, so this logger does not normalize by default.
     */
    @Override
    public boolean getNormalizeDefault() {
        return false;
    }

    @Override
    public void logCustomEvent(
        Context context,
        String event_name,
        Map<String, ? extends Object> attributes,
        boolean normalize
    ) {
        // Passes this logger as the receiver, so the shared implementation works against this
        // instance.
        AnalyticsLogger.DefaultImpls.logCustomEvent(this, context, event_name, attributes, normalize);
    }

    @Override
    public void logLoginEvent(
        Context context,
        Boolean success,
        String method,
        boolean normalize
    ) {
        // Each missing argument throws IllegalStateException before anything is sent. Context is
        // checked first, then method, then success.
        if (context == null) {
            throw new IllegalStateException("Non-null context required!");
        }
        Answers logger = getLogger();
        if (method == null) {
            throw new IllegalStateException("Non-null method required!");
        }
        if (success == null) {
            throw new IllegalStateException("Non-null success required!");
        }
        // success is unboxed here, and the null check above keeps that from throwing.
        logger.logLogin(new OnePageLoginEvent(method, success));
    }

    @Override
    public void logCustomEvent(
        Context context,
        String event_name,
        Bundle bundle,
        boolean normalize
    ) {
        if (context == null) {
            throw new IllegalStateException("Non-null context required!");
        }
        // The event name is rejected when notNullOrBlank returns false, before any event object is
        // built.
        if ( ! StringExt.INSTANCE.notNullOrBlank(event_name)) {
            throw new IllegalStateException("Non-null valid event name required!");
        }

        // Constructing the event adds the general app and device attributes first, so bundle
        // values are added after them.
        OnePageEvent onePageEvent = new OnePageEvent(event_name);

        if (bundle != null) {
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                Object obj = bundle.get(key);

                // Each value becomes a string attribute chosen by its type. A null value takes the
                // String branch, because casting null to String succeeds. Values of any type not
                // listed here, such as Short or a nested Bundle, add no attribute. For example,
                // {"done": true, "count": 5} gives "done" as "true" and passes "count" through the
                // Integer overload of nullToEmpty.
                if (obj == null || (obj instanceof String)) {
                    onePageEvent.putCustomAttribute(key, ExceptionHelper.nullToEmpty((String) obj));
                }
                else if (obj instanceof Boolean) {
                    Boolean value = (Boolean) obj;
                    // Booleans are written as the literal strings "true" or "false".
                    onePageEvent.putCustomAttribute(key, value ? "true" : "false");
                }
                else if (obj instanceof Integer) {
                    onePageEvent.putCustomAttribute(key, ExceptionHelper.nullToEmpty((Integer) obj));
                }
                else if (obj instanceof Long) {
                    onePageEvent.putCustomAttribute(key, ExceptionHelper.nullToEmpty((Long) obj));
                }
                else if (obj instanceof Float) {
                    onePageEvent.putCustomAttribute(key, ExceptionHelper.nullToEmpty((Float) obj));
                }
                else if (obj instanceof Double) {
                    onePageEvent.putCustomAttribute(key, ExceptionHelper.nullToEmpty((Double) obj));
                }
            }
        }

        // The event is sent even when the bundle is null, and then it holds only the general
        // attributes.
        getLogger().logCustom(onePageEvent);
    }

}
