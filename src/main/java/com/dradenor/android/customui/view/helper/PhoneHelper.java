/*
 * Static helpers that turn phone values into display strings and dialable forms. format applies
 * North American grouping only when the stored country code is US or CA. The Phone overload
 * appends the capitalized type in brackets. reFormat takes such a string apart again, reformats
 * only the number part and keeps the bracketed type.
 */
package com.dradenor.android.customui.view.helper;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.models.Phone;
import com.dradenor.models.internal.Utilities;

import java.util.Locale;

public class PhoneHelper {

	private static final String CODE_US = "US";
	private static final String CODE_CANADA = "CA";
	private static final String TAG = PhoneHelper.class.getSimpleName();

	public static String format(final Context context, final String value) {
		String result = value == null ? "" : value;

		final String countryCode = SharedPrefs.getCountryCode(context);

		// For any other country code the input comes back untouched, except that null becomes the
		// empty string.
		if (CODE_US.equals(countryCode) || CODE_CANADA.equals(countryCode)) {
			final String rawCleared = result.replaceAll("[^\\d]", "");

			// Only exactly ten digits are grouped: "555.123.4567" becomes "(555) 123-4567", while
			// an eleven-digit value with a leading 1 is returned unchanged.
			if (rawCleared.length() == 10) {
				result = String.format(Locale.ENGLISH, "(%s) %s-%s", rawCleared.subSequence(0, 3),
						rawCleared.subSequence(3, 6), rawCleared.subSequence(6, 10));
			}
		}

		return result;
	}

	public static String normalize(final Phone model) {
		String result = "";

		if (null != model && null != model.getValue()) {
			result = normalize(model.getValue());
		}

		return result;
	}

	/**
	 * Formats the number part of a phone string, keeping the trailing type in brackets.
	 */
	public static String reFormat(final Context context, final String newPhone) {
		String result = "";

		// Null or empty input returns the empty string before any splitting.
		if (TextUtils.isEmpty(newPhone)) return result;

		// Splits on whitespace followed by an opening bracket: "5551234567 (Mobile)" gives
		// ["5551234567", "Mobile)"], which becomes "(555) 123-4567 (Mobile)".
		Object[] phoneTypeSplit = TextUtils.split(newPhone, "\\s\\(");
		if (phoneTypeSplit.length < 2) {
			result = PhoneHelper.format(context, newPhone);
		} else if (phoneTypeSplit.length == 2) {
			final String phone = (String) phoneTypeSplit[0];
			final String typeBrackets = " (" + phoneTypeSplit[1];
			result = PhoneHelper.format(context, phone) + typeBrackets;
		} else {
			// With several bracket groups, every part except the last is rejoined with " (" and
			// treated as the number; only the last group is kept as the type.
			StringBuilder builder = new StringBuilder();

			for (int i = 0; i < phoneTypeSplit.length - 1; i++) {
				if (i > 0) {
					builder.append(" (");
				}
				builder.append((String) phoneTypeSplit[i]);
			}

			String phone = builder.toString();
			String typeBrackets = " (" + phoneTypeSplit[phoneTypeSplit.length - 1];
			result = PhoneHelper.format(context, phone) + typeBrackets;
		}
		return result;
	}

	public static String normalize(final String value) {
		// Null or empty input returns the empty string without reaching
		// PhoneNumberUtils.normalizeNumber.
		return TextUtils.isEmpty(value) ? "" : PhoneNumberUtils.normalizeNumber(value);
	}

	public static String format(final Context context, final Phone model) {

		String result = "";

		if (null != model && null != model.getValue()) {
			result = format(context, model.getValue());

			// The type is appended only when non-empty, giving the "number (Type)" shape that
			// reFormat splits apart.
			if (!TextUtils.isEmpty(model.getType())) {
				result = String.format("%s (%s)", result, Utilities
				.capitalize(model.getType()));
			}

		}
		return result;
	}

}
