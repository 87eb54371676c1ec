/*
 * Classifies action status labels and derives dates from them. Labels are either enum names such
 * as DATE or DATE_TIME, or relative phrases whose first word is a number, like "3 days" or "2
 * weeks". The check functions decide whether an action shows a date, a date and time, or neither.
 * retrieveInitialCurrentDateForEachStatus turns a phrase into a formatted date counted from now.
 */
package com.dradenor.android.utilities.action

import org.threeten.bp.LocalDate

import com.dradenor.android.contacts.action.ActionFormHelper
import com.dradenor.models.Action
import com.dradenor.models.helpers.DateTimeHelper

import java.util.Date

const val DAY = 1

/**
 * Multiplier that turns a week count into days.
 */
const val WEEKDAYS = 7

/**
 * Substring matching is case-sensitive, so "2 weeks" counts as a date status and "2 Weeks" does
 * not; DATE_TIME matches none of these branches.
 */
fun checkIfStatusIsDate(status: String): Boolean {
    when {
        status.contains("Tomorrow") -> {
            return true
        }
        status.contains("days") -> {
            return true
        }
        status.contains("weeks") -> {
            return true
        }
        status.contains("months") -> {
            return true
        }
        status == Action.Status.DATE.toString() || status == Action.Status.QUEUED_WITH_DATE.toString() -> {
            return true
        }
    }
    return false
}

fun checkIfStatusIsDateAndTime(status: String): Boolean {
    when {
        status == Action.Status.DATE_TIME.toString() -> {
            return true
        }
    }
    return false
}

fun determineActionDate(status: String, action: Action): String? {
    when {
        // Date-time is tested before plain date, so DATE_TIME reads its date from exactTime rather
        // than from date.
        checkIfStatusIsDateAndTime(status) -> {
            return retrieveDateFromInstantFormat(action.exactTime.toString())
        }
        checkIfStatusIsDate(status) -> {
            return ActionFormHelper.formatDate(action.date)
        }
        else -> {
            return null
        }
    }
}

fun determineActionDateTime(status: String, action: Action): String? {
    when {
        checkIfStatusIsDateAndTime(status) -> {
            return retrieveTimeFromInstantFormat(action.exactTime.toString())
        }
        else -> {
            return null
        }
    }
}

fun displayDateWithActionInDays(day: Int): String = dateFormatter.format(extractDateOfDays(day).time)

fun displayDateWithActionInMonths(day: Int): String = dateFormatter.format(extractDateOfMonthsDays(day).time)

/**
 * Converts "MMM dd, yyyy" to yyyy-MM-dd. For null input, formatting the null Date throws; that
 * failure and any unparsable input end in the catch and return null, which lets callers fall back
 * to today.
 */
fun getCurrentDateForZeroDays(dateActionEditForSelectedDate: String?): String? {
    val calculateDate: Date?
    return try {
        calculateDate = if (dateActionEditForSelectedDate != null) {
            zeroDaysVariableDateParser.parse(dateActionEditForSelectedDate)
        } else {
            null
        }
        dateFormatter.format(calculateDate)
    } catch (e: Exception) {
        null
    }
}

fun retrieveInitialCurrentDateForEachStatus(status: String): String {
    when {
        status.contains("Tomorrow", ignoreCase = true) -> {
            return ActionFormHelper.formatDate(LocalDate.parse(displayDateWithActionInDays(DAY)))
        }
        status.contains("days", ignoreCase = true) -> {
            // The first space-separated word must be an integer: "3 days" gives 3, while a
            // non-numeric first word throws NumberFormatException, which is not caught.
            val selectedNumberOfDays: String = status.split(" ")[0]
            val day: Int = selectedNumberOfDays.toInt()
            val dateOfDays: String = displayDateWithActionInDays(day)
            return ActionFormHelper.formatDate(LocalDate.parse(dateOfDays))
        }
        status.contains("weeks", ignoreCase = true) -> {
            val selectedNumberOfDays: String = status.split(" ")[0]
            val day = selectedNumberOfDays.toInt()
            // For example, "2 weeks" becomes 14 days from now.
            val dateOfDays: String = displayDateWithActionInDays(WEEKDAYS * day)
            return ActionFormHelper.formatDate(LocalDate.parse(dateOfDays))
        }
        status.contains("months", ignoreCase = true) -> {
            val selectedNumberOfDays: String = status.split(" ")[0]
            val day: Int = selectedNumberOfDays.toInt()
            // Months are added as calendar months through extractDateOfMonthsDays.
            val dateOfDays: String = displayDateWithActionInMonths(day)
            return ActionFormHelper.formatDate(LocalDate.parse(dateOfDays))
        }
        else -> {
            // Any other label, including enum names, yields today.
            return ActionFormHelper.formatDate(DateTimeHelper.today())
        }
    }
}
