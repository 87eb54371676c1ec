/*
 * Turns a serialized timestamp into a short relative-time label, based on its distance from the
 * current UTC time.
 */
package com.dradenor.android.utilities;

import org.threeten.bp.Instant;

import android.content.Context;

import com.dradenor.models.helpers.DateTimeHelper;
import com.dradenor.models.serializers.InstantSerializer;

public class DateUtils {

	/**
	 * Returns the formatted time ago since the passed in Date
	 * @param context
	 * @param date
	 * @return relative time ago
	 */
	final public static String getTimeAgo(Context context, String date) {
		// Null or empty input gets the same label as a time less than a few minutes old.
		if(date == null || date.equals("")){
			return context.getString(2132017889);
		}
		InstantSerializer dateSerializer = InstantSerializer.getInstance();
		Instant activityDate = dateSerializer.parse(date);
		Instant today = DateTimeHelper.nowUTC();

		Long dateDifference = dateSerializer.millisecondsDifferenceOf(today, activityDate);
		// Minutes and hours are remainders within the hour and the day, while days are whole
		// 24-hour blocks. For 26 hours 10 minutes, the values are 10, 2 and 1.
		int dateDifferenceMinutes =
			(int) ((dateDifference / (1000 * 60)) % 60);
		int dateDifferenceHours =
			(int) ((dateDifference / (1000 * 60 * 60)) % 24);
		int dateDifferenceDays =
			(int) ((dateDifference / (1000 * 60 * 60)) / 24);

		// Checks run from the largest unit down, so at 1 day 5 hours the one-day label wins and
		// the hours are ignored.
		if (dateDifferenceDays > 1) {
			return DateTimeHelper.formatDateFriendly(activityDate);
		}

		if (dateDifferenceDays == 1) {
			return context.getString(2132018214);
		}

		// Two or more hours prefix the count to a label, while exactly one hour uses its own
		// separate label.
		if (dateDifferenceHours > 1) {
			return dateDifferenceHours + " " + context.getString(2132017770);
		}
		if (dateDifferenceHours == 1) {
			return context.getString(2132018021);
		}

		// Five minutes or less, with zero hours and days, falls through to the same label used for
		// empty input.
		if (dateDifferenceMinutes > 5) {
			return dateDifferenceMinutes + " " + context.getString(2132017888);
		}

		return context.getString(2132017889);
	}

}
