package com.dradenor.exceptions;

import java.util.Locale;

/**
 * An attachment upload or download failed at the file store: an S3-style XML {@code <Error>} answer
 * (its Code as the error name, its Message as the error message), or a file that the quota or the
 * size limit refuses.
 */
public class S3Exception extends OnePageException {

    private static final String TOO_LARGE = "The file is too large. Files can be at most 10 MB.";
    private static final String NOT_ENOUGH_SPACE = "There is not enough space left for this file. Your storage quota is %s.";

    public S3Exception(String message) {
        super(message);
    }

    public static String tooLargeMessage() {
        return TOO_LARGE;
    }

    public static String notEnoughSpaceMessage(String quota) {
        return String.format(Locale.ENGLISH, NOT_ENOUGH_SPACE, quota);
    }
}
