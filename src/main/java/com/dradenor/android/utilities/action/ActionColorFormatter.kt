/*
 * Maps an action's date or status text to a color constant, and maps a color to a circle drawable
 * for display. calculateColor is the entry point: a date takes precedence over a status, and each
 * path falls back to the default color.
 */
package com.dradenor.android.utilities.action

import org.threeten.bp.LocalDate

import androidx.annotation.DrawableRes

import com.dradenor.android.R
import com.dradenor.models.helpers.ActionHelper
import com.dradenor.models.helpers.DateTimeHelper
import com.dradenor.models.helpers.TextHelper
import com.dradenor.models.internal.OPCRMColors

/**
 * When both arguments are set, only the date counts; the status is consulted only when the date is
 * null.
 */
fun calculateColor(actionDate: LocalDate?, actionStatus: String?): Int {
    return when {
        actionDate != null -> calculateFlagColor(actionDate)
        actionStatus != null -> calculateFlagColor(actionStatus)
        else -> ActionHelper.COLOR_DEFAULT
    }
}

fun calculateFlagColor(date: LocalDate?): Int {
    if (date == null) return ActionHelper.COLOR_DEFAULT

    // The date is compared against DateTimeHelper's today, so an earlier date gets
    // COLOR_ASAP_OVERDUE and a later one gets COLOR_FUTURE_WAITING.
    val today = DateTimeHelper.today()
    return when {
        date.isAfter(today) -> ActionHelper.COLOR_FUTURE_WAITING
        date.isEqual(today) -> ActionHelper.COLOR_TODAY
        date.isBefore(today) -> ActionHelper.COLOR_ASAP_OVERDUE
        else -> ActionHelper.COLOR_DEFAULT
    }
}

@DrawableRes
fun formatColorId(color: Int) = when (color) {
    // Any color not listed here falls to the default circle.
    OPCRMColors.FLAG_RED -> R.drawable.circle_action_overdue
    OPCRMColors.FLAG_ORANGE -> R.drawable.circle_action_today
    OPCRMColors.FLAG_GREY_BROWN -> R.drawable.circle_action_waiting
    else -> R.drawable.circle_action_default
}

fun calculateFlagColor(status: String): Int {
    if (TextHelper.isEmpty(status)) return ActionHelper.COLOR_DEFAULT
    // Matching ignores case, so "Asap" and "asap" both give COLOR_ASAP_OVERDUE; any other text
    // gives the default.
    return when {
        "WAITING".equals(status, ignoreCase = true) -> ActionHelper.COLOR_FUTURE_WAITING
        "TODAY".equals(status, ignoreCase = true) -> ActionHelper.COLOR_TODAY
        "ASAP".equals(status, ignoreCase = true) -> ActionHelper.COLOR_ASAP_OVERDUE
        else -> ActionHelper.COLOR_DEFAULT
    }
}
