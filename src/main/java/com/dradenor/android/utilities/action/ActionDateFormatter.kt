/*
 * Holds the package's shared date and time formatters, plus helpers that compute offsets from now,
 * format times and clamp a picked date. The formatters are top-level vars built with the default
 * locale, so reassigning one, or setting its timeZone as formatSelectedTime does, affects every
 * caller in the package.
 */
package com.dradenor.android.utilities.action

import org.threeten.bp.LocalTime

import com.dradenor.android.Application
import com.dradenor.android.contacts.action.ActionFormHelper
import com.dradenor.android.contacts.action.event.ActionDateEvent
import com.dradenor.android.contacts.action.event.ActionTimeEvent
import com.dradenor.android.customui.datepicker.DateTimeDialogHelper
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.utilities.time.ZoneInfo
import com.dradenor.models.helpers.DateTimeHelper

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

var dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
var monthDateFormatter = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
var timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
var zeroDaysVariableDateParser = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())

/**
 * Adds day calendar days to the current moment; a negative value moves back in time.
 */
fun extractDateOfDays(day: Int): Calendar {
    val calendar: Calendar = Calendar.getInstance().apply {
        time = Date()
        add(Calendar.DATE, day)
    }
    return calendar
}

/**
 * Adds months, not days. Calendar clamps the day of month, so the 31st plus one month lands on the
 * last day of a shorter month.
 */
fun extractDateOfMonthsDays(day: Int): Calendar {
    val calendar: Calendar = Calendar.getInstance().apply {
        time = Date()
        add(Calendar.MONTH, day)
    }
    return calendar
}

@Throws(ParseException::class)
fun formatSelectedTime(event: ActionTimeEvent): Long {
    timeFormat.timeZone = ZoneInfo.getTimeZone()
    // Only hours and minutes are parsed, so the date defaults to the epoch day and the result is
    // milliseconds since the epoch in ZoneInfo's zone. For example, "01:00" in a UTC+2 zone gives
    // -3600000, and a null parse result gives 0.
    val date = timeFormat.parse(event.actionTime)
    return date?.time ?: 0
}

fun getTime(hour: Int, minute: Int): String? {
    // LocalTime.of throws DateTimeException for an hour outside 0–23 or a minute outside 0–59.
    val localTime: LocalTime = LocalTime.of(hour, minute)
    val isMilitaryTime = SharedPrefs.getMilitaryTime(Application.getContext())
    val pattern = DateTimeHelper.timeFormat(isMilitaryTime).withZone(ZoneInfo.getZoneId())
    return pattern.format(localTime)
}

// Maps Arabic-Indic digits (U+0660..U+0669) to ASCII digits.
fun normalizeArabicHinduDigits(input: String): String {
    return input.map {
        // The upper bound is exclusive, so codes 1632 through 1641 are mapped; 1637 minus 1584 is
        // 53, the ASCII "5".
        if (it.code >= 1632 && it.code < 1642) {
            (it.code - 1584).toChar()
        } else {
            it
        }
    }.joinToString("")
}

fun selectCurrentDate(event: ActionDateEvent): Long {
    val selectedDateTime: Long = DateTimeDialogHelper.parse(event.actionDate)
    val today = System.currentTimeMillis()

    val dateCalendarObject = Calendar.getInstance().apply {
        timeInMillis = selectedDateTime
    }

    val todayCalendarObject = Calendar.getInstance().apply {
        timeInMillis = today
    }

    val isYearInThePast = dateCalendarObject.get(Calendar.YEAR) < todayCalendarObject.get(Calendar.YEAR)
    val isMonthInThePast = dateCalendarObject.get(Calendar.YEAR) == todayCalendarObject.get(Calendar.YEAR) &&
            dateCalendarObject.get(Calendar.MONTH) < todayCalendarObject.get(Calendar.MONTH)

    // Only an earlier year, or an earlier month in the same year, resets the pick to today; an
    // earlier day in the current month is kept.
    return if (isYearInThePast || isMonthInThePast)
        DateTimeDialogHelper.parse(ActionFormHelper.formatDate(DateTimeHelper.today()))
    else
        selectedDateTime
}
