/*
 * Reports a Throwable or an Exception; overload resolution picks the Exception version for
 * Exception arguments.
 */
package com.dradenor.android.customui.mvp;

public interface ErrorView extends BaseView {
    void handleError(Throwable tr);

    void handleError(Exception ex);
}
