package com.dradenor.models.helpers;

/** Text checks. */
public final class TextHelper {

    private TextHelper() {
    }

    /** Null, empty or only whitespace. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }
}
