package com.dradenor.android.contacts.edit.dynamic.customfields;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.dradenor.DradeNor;
import com.dradenor.android.Application;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.models.Account;

/**
 * Extension to {@link android.text.InputFilter.LengthFilter} that limits numeric input to the max
 * amount of meaningful digits.
 *
 * In other words:
 *     "0.00123" limited to {@code 5} characters will only accept "0.0012"
 */
public class NumericOnlyLengthFilter extends InputFilter.LengthFilter {

    /**
     * Neither this tag nor the debug flag feeds any output in the shown code.
     */
    private static final String TAG = "NumericOnlyLengthFilter";
    private static final boolean PRINT_DEBUG_LOGS = false;

    private static final char DEFAULT_DECIMAL_SEPARATOR = ".".charAt(0);
    private static final char DEFAULT_THOUSAND_SEPARATOR = ",".charAt(0);

    private char mDecimalSeparator;
    private char mThousandSeparator;
    private int mMax;
    private int mTotalChars;

    public NumericOnlyLengthFilter(int max) {
        super(max);

        mMax = max;
        mTotalChars = 0;

        final String decSep = SharedPrefs.getSeparator(Application.getContext());
        final String thousandSep = SharedPrefs.getDelimiter(Application.getContext());

        // Only the first character of the stored separator is kept. A null or empty preference
        // falls back to '.', and to ',' for the thousands separator below.
        mDecimalSeparator = (TextUtils.isEmpty(decSep))
                ? DEFAULT_DECIMAL_SEPARATOR
                : decSep.charAt(0);

        mThousandSeparator = (TextUtils.isEmpty(thousandSep))
                ? DEFAULT_THOUSAND_SEPARATOR
                : thousandSep.charAt(0);
    }

    private boolean shouldPrintDebugLogs() {
        Account account = DradeNor.account;
        return PRINT_DEBUG_LOGS;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        final int inputLength = source.toString().length();
        final int destLength = dest.toString().length();

        // Figure out how many digits are in source/original string.
        final int digitsInSource = source.toString().replaceAll("[^\\d]", "").length();
        final int digitsInDest = dest.toString().replaceAll("[^\\d]", "").length();
        // This is the length of the replaced span of dest, and every replaced character counts as
        // a digit.
        final int digitsToBeRemovedFromDest = (dend - dstart);

        // Example: mMax 5, dest "0.001" (4 digits), nothing replaced, so spaceLeft is 1.
        final int spaceLeft = mMax - (digitsInDest - digitsToBeRemovedFromDest);

        if (shouldPrintDebugLogs()) {
            source.toString();
            dest.toString();
        }

        // If we are adding digits to an already full string - just remove all digits.
        if (spaceLeft <= 0 && digitsInSource > 0) {
            // Rejected input leaves the total at the current dest length.
            mTotalChars = destLength;

            return "";
        }

        // If we have enough space for all new digits (and we are simply adding digits) - accept
        // all characters that user wants to input.
        if (spaceLeft >= digitsInSource) {
            // Separators count here too, matching getTotalChars.
            mTotalChars = destLength + inputLength;

            // Don't change anything.
            return null;
        }

        // There isn't enough space to accept all new digits. Accept what is allowed and discard
        // the remaining characters.
        final int allowedDigitsLeft = spaceLeft;

        // This matches spaceLeft, so the replaced span of dest counts as free space. If no
        // digits are allowed, nothing is inserted.
        if (allowedDigitsLeft <= 0) {
            return "";
        }

        CharSequence result = "";
        int counter = 0;

        // Prefixes of source grow one character at a time, and the last prefix within the digit
        // limit is kept. Example: source "123" with 1 digit allowed tests "" and "1", then breaks
        // on "12", leaving "1".
        while (counter < inputLength) {
            final CharSequence test = source.subSequence(start, counter);

            if (test.toString().replaceAll("[^\\d]", "").length() > allowedDigitsLeft) {
                break;
            }

            ++counter;
            result = test;
        }

        // The result length includes any separators kept from source.
        mTotalChars = destLength + result.length();

        return result;
    }

    /**
     * Returns total number of characters (digits and separators) accepted by filter.
     *
     * @return Total number of characters (digits and separators) accepted by filter.
     * @see #filter(CharSequence, int, int, Spanned, int, int)
     */
    public int getTotalChars() {
        return mTotalChars;
    }
}
