/*
 * Immutable event that carries a message text, a listing id and a display type, either toast or
 * snackbar. Four static factories choose the type and accept either a string resource id or
 * literal text. Both routes store the final text at construction, so getText needs no context
 * later.
 */
package com.dradenor.android;

import androidx.annotation.StringRes;

import com.dradenor.models.helpers.TextHelper;

/**
 * Event For showing messages in the UI.
 *
 * Can be one of the following:
 * Toast or Snackbar. The type of the message
 * can be used to choose the display method.
 * */
public class ShowMessageEvent {
    private static final String TAG = "ShowMessageEvent";

    /**
     * Identifies the listing the message belongs to; it is passed through unchecked.
     */
    private final int listingId;
    private final String text;
    private final int type;

    /**
     * getType returns one of these two values, and isToast and isSnackbar compare against them.
     */
    private static final int TYPE_TOAST = 0;
    private static final int TYPE_SNACKBAR = 1;

    /**
     * @param messageResId String Resource id of the message
     */
    private ShowMessageEvent(int listingId, int type, @StringRes int messageResId) {
        this.listingId = listingId;
        this.type = type;
        // The resource is resolved through the application context now. An unknown id makes
        // getString throw Resources.NotFoundException.
        text = getTextOrThrow(messageResId);
    }

    private ShowMessageEvent(int listingId, int type, String messageText) {
        this.listingId = listingId;
        this.type = type;
        // Literal text that TextHelper.isEmpty rejects causes an IllegalStateException, so the
        // event is never created.
        this.text = safeOrThrow(messageText);
    }

    private String getTextOrThrow(int messageResId) {
        // The resource path skips the emptiness check applied to literal text.
        return Application.getContext().getString(messageResId);
    }

    private String safeOrThrow(String text) {
        if (TextHelper.isEmpty(text)) {
            throw new IllegalStateException("Message text should be non-null and non-empty!");
        }

        return text;
    }

    public static ShowMessageEvent snackbar(int listingId, @StringRes int messageResId) {
        return new ShowMessageEvent(listingId, TYPE_SNACKBAR, messageResId);
    }

    public static ShowMessageEvent snackbar(int listingId, String messageText) {
        return new ShowMessageEvent(listingId, TYPE_SNACKBAR, messageText);
    }

    public static ShowMessageEvent toast(int listingId, @StringRes int messageResId) {
        return new ShowMessageEvent(listingId, TYPE_TOAST, messageResId);
    }

    public static ShowMessageEvent toast(int listingId, String messageText) {
        return new ShowMessageEvent(listingId, TYPE_TOAST, messageText);
    }

    public int getListingId() {
        return listingId;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public boolean isSnackbar() {
        return type == TYPE_SNACKBAR;
    }

    public boolean isToast() {
        return type == TYPE_TOAST;
    }
}
