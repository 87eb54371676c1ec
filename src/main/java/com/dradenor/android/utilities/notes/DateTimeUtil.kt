/*
 * Formats and parses dates and times for notes. It mixes java.text formatters tied to an explicit
 * zone name with threeten formatters that use the app's zone from ZoneInfo. Strings come in as ISO
 * instants, "MMM dd, yyyy" dates or timestamp strings. They go out as display text, Dates, millis
 * or ZonedDateTime.
 */
package com.dradenor.android.utilities.notes

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZonedDateTime

import org.threeten.bp.format.DateTimeFormatter

import com.google.android.material.datepicker.MaterialDatePicker
import com.dradenor.android.Application
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.utilities.time.ZoneInfo
import com.dradenor.models.helpers.DateTimeHelper
import com.dradenor.models.serializers.DateTimeSerializer
import com.dradenor.models.serializers.ZonedDateTimeSerializer

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal const val PATTERN_FORMAT = "yyyy-MM-dd"

fun formatDate(date: LocalDate?): String = (date ?: LocalDate.now()).format(DateTimeSerializer.FORMATTER_FRIENDLY_DATE_YEAR)

/**
 * These are shared top-level formatters. getCurrentTime and getCurrentTimeAsDate both use
 * timeFormat, so replacing it changes both.
 */
var timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
var dateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
var DATE_PATTERN = "MMM dd, yyyy"
fun getCurrentDate(): String {
    val today = LocalDate.now()
    val formatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern(DATE_PATTERN)
    return today.format(formatter)
}

fun getDateFormatWithTimeZone(tz: String): SimpleDateFormat {
    val dateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
    dateFormat.timeZone = TimeZone.getTimeZone(tz)
    return dateFormat
}

@Throws(ParseException::class)
fun getCurrentTime(military: Boolean): String {
    val instance = Calendar.getInstance()
    val format = timeFormat.format(instance.time)
    val date = timeFormat.parse(format)
    val calendar = Calendar.getInstance()
    calendar.time = date
    return getTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), military)
}

@Throws(ParseException::class)
fun getCurrentTimeAsDate(): Date? {
    val instance = Calendar.getInstance()
    val format = timeFormat.format(instance.time)
    return timeFormat.parse(format)
}

fun getTimeStampFormat(tz: String): SimpleDateFormat {
    val timeStampFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
    timeStampFormat.timeZone = TimeZone.getTimeZone(tz)
    return timeStampFormat
}

/**
 * Parses an "MMM dd, yyyy" string as midnight in timeZone and returns its epoch millis. It falls
 * back to today's UTC midnight from MaterialDatePicker when parse returns null.
 */
@Throws(Exception::class)
fun convertDateStringToLong(dateString: String, timeZone: String) = getDateFormatWithTimeZone(timeZone).parse(dateString)
    ?.time
    ?: MaterialDatePicker.todayInUtcMilliseconds()

@Throws(ParseException::class)
fun convertTimeStringToDate(timeString: String, timeZone: String): Date? {
    return getTimeStampFormat(timeZone).parse(timeString) ?: getCurrentTimeAsDate()
}

/**
 * The date pickers' selection is UTC midnight of the picked day, so that day is written in UTC; in a
 * zone behind UTC it would be the day before.
 */
fun getSelectedDate(timeZone: String, dateInMillis: Long): String {
    val instance = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
    instance.timeInMillis = dateInMillis
    return getDateFormatWithTimeZone("UTC").format(instance.time)
}

fun getTime(hour: Int, minute: Int, military: Boolean): String {
    val time = LocalTime.of(hour, minute)
    val formatter = DateTimeHelper
        .timeFormat(military)
        .withZone(ZoneInfo.getZoneId())
    return formatter.format(time)
}

/**
 * The ISO instant is first written as yyyy-MM-dd in the app zone, so the day may differ from the
 * UTC day in the string. That date is then reformatted for display.
 */
fun retrieveDateFromInstantFormat(dateTime: String) = formatDate(
    LocalDate.parse(
        DateTimeFormatter.ofPattern(PATTERN_FORMAT).withZone(ZoneInfo.getZoneId())
            .format(Instant.parse(dateTime))
    )
)

/**
 * Formatting uses the stored military-time preference, and the militaryTime argument only reaches
 * the getCurrentTime fallback.
 */
fun retrieveTimeFromInstantFormat(dateTime: String, militaryTime: Boolean): String? {
    return DateTimeHelper.timeFormat(SharedPrefs.getMilitaryTime(Application.getContext())).withZone(ZoneInfo.getZoneId())
        .format(Instant.parse(dateTime)) ?: getCurrentTime(militaryTime)

}

/**
 * Joins date and time with a space and parses the result in the app zone, using the pattern for
 * the given clock style.
 */
fun retrieveUnixTime(time: String?, date: String?, military: Boolean): ZonedDateTime {
    val patternFormat = DateTimeHelper.timeDateYearFormat(military)
    return ZonedDateTimeSerializer.getInstance().parse("$date $time", ZoneInfo.getZoneId(), patternFormat)
}

fun dateTimeToUnixTimestamp(instantString: String): Instant =
    Instant.parse(instantString)
