/*
 * Declares three ways to report exceptions: any exception, a OnePageException specifically, or a
 * non-fatal one.
 */
package com.dradenor.android.utilities.analytics;

import com.dradenor.exceptions.OnePageException;

public interface ErrorLogger {

    void logException(Exception e);

    void logOnePageException(OnePageException exception);

    void logNonFatal(Exception exception);
}
