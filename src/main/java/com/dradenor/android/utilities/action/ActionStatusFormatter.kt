/*
 * Converts between the status strings shown in an action-status picker and Action.Status values.
 * retrieveInitialActionStatusList builds the picker list from fixed statuses plus quick-date
 * entries. getStatusSelected and the convert/retrieve helpers map a chosen string back, treating
 * the localized waiting and date-time labels, and labels ending in Tomorrow, days, weeks or
 * months, as statuses. The functions share no state and only read string resources from the
 * Context.
 */
package com.dradenor.android.utilities.action

import android.content.Context
import com.dradenor.android.R
import com.dradenor.android.contacts.action.actionstatus.ActionStatusModel
import com.dradenor.android.contacts.action.entity.QuickDate
import com.dradenor.android.contacts.action.entity.quickDateToString
import com.dradenor.models.Action
import com.dradenor.models.NextActionDate

/**
 * The result order is fixed: ASAP, WAITING, QUEUED, DATE, the localized date-time label, then
 * quick dates in input order. A null quickDates yields just those five entries, each built with
 * false.
 */
fun retrieveInitialActionStatusList(context: Context, quickDates: List<NextActionDate>?): List<ActionStatusModel> {
    val actionStatusModelList = ArrayList<ActionStatusModel>()

    addDefaultActionStatusModels(actionStatusModelList, context)

    val quickDateModelList = quickDates?.toActionStatusModels() ?: emptyList()
    actionStatusModelList.addAll(quickDateModelList)
    return actionStatusModelList
}

private fun addDefaultActionStatusModels(actionStatusModelList: ArrayList<ActionStatusModel>, context: Context) {
    actionStatusModelList.add(ActionStatusModel(Action.Status.ASAP.toString(), false))
    actionStatusModelList.add(ActionStatusModel(Action.Status.WAITING.toString(), false))
    actionStatusModelList.add(ActionStatusModel(Action.Status.QUEUED.toString(), false))
    actionStatusModelList.add(ActionStatusModel(Action.Status.DATE.toString(), false))
    // This entry holds the localized resource text, not DATE_TIME.toString(), so getStatusSelected
    // and convertFromDateTimeAndWaitingFormat must recognise that label to map it back.
    actionStatusModelList.add(ActionStatusModel(convertToDateAndTimeFormat(context), false))
}

fun List<NextActionDate>.toActionStatusModels(): List<ActionStatusModel> {
    val actionStatusModelList = ArrayList<ActionStatusModel>()
    var quickDate: QuickDate?

    this.forEach {
        // Matching is by substring and checked in this order, so a period containing both "days"
        // and "weeks" becomes Days.
        quickDate = when {
            it.period.contains("days") -> QuickDate.Days(it.number.toInt())
            it.period.contains("weeks") -> QuickDate.Weeks(it.number.toInt())
            it.period.contains("months") -> QuickDate.Months(it.number.toInt())
            else -> null
        }

        // Entries whose period matches none of the three are dropped, so the output can be shorter
        // than the input.
        quickDate?.let {
            actionStatusModelList.add(ActionStatusModel(quickDateToString(it), false))
        }
    }

    return actionStatusModelList
}

/**
 * Checks run top to bottom and ignore case. Example: "3 weeks" ends in "weeks" and gives DATE,
 * while "Later" matches nothing and falls through to QUEUED, as does QUEUED itself.
 */
fun getStatusSelected(context: Context, actionStatus: String): Action.Status {
    return when {
        Action.Status.ASAP.toString().equals(actionStatus, true) -> Action.Status.ASAP
        Action.Status.WAITING.toString().equals(actionStatus, true) ||
                context.getString(R.string.waiting).equals(actionStatus, true) ->
            Action.Status.WAITING
        Action.Status.DATE.toString().equals(actionStatus, true) -> Action.Status.DATE
        context.getString(R.string.action_date_time).equals(actionStatus, true) ||
                Action.Status.DATE_TIME.toString().equals(actionStatus, true) -> Action.Status.DATE_TIME
        actionStatus.endsWith("Tomorrow", true) ||
                actionStatus.endsWith("days", true) ||
                actionStatus.endsWith("weeks", true) ||
                actionStatus.endsWith("months", true) -> Action.Status.DATE
        else -> Action.Status.QUEUED
    }
}

/**
 * Collapses any quick-date label into the plain DATE status string and leaves every other string
 * unchanged. For example, "in 2 days" becomes DATE.toString().
 */
fun quickDatesToDateFormat(status: String): String {
    return when {
        status.endsWith("Tomorrow", true) ||
                status.endsWith("days", true) ||
                status.endsWith("weeks", true) ||
                status.endsWith("months", true) -> Action.Status.DATE.toString()
        else -> status
    }
}

fun convertToDateAndTimeFormat(context: Context): String = context.getString(R.string.action_date_time)

fun retrieveToDateAndTimeFormat(context: Context, status: String): String {
    // This is an exact, case-sensitive match against the localized label, unlike the
    // case-insensitive comparison in getStatusSelected.
    return when (status) {
        context.getString(R.string.action_date_time) -> Action.Status.DATE_TIME.toString()
        else -> status
    }
}

/**
 * Reverses both localized labels, the date-time label from convertToDateAndTimeFormat and the
 * waiting label from convertToStatusFormat, back into status strings.
 */
fun convertFromDateTimeAndWaitingFormat(context: Context, status: String): String = when (status) {
    context.getString(R.string.action_date_time) -> Action.Status.DATE_TIME.toString()
    context.getString(R.string.waiting) -> Action.Status.WAITING.toString()
    else -> status
}

/**
 * Only WAITING is localized in this direction; any other status string is returned as given.
 */
fun convertToStatusFormat(context: Context, status: String): String = when (status) {
    Action.Status.WAITING.toString() -> context.getString(R.string.waiting)
    else -> status
}

/**
 * Lowercases the text, then capitalises each word. Runs of spaces collapse to one because empty
 * words are skipped. Example: "hELLO  wORLD" splits into "hello", "", "world" and becomes "Hello
 * World". A leading space survives, since the word at index 1 still gets a separator.
 */
fun getCapsSentence(name: String): String {
    val arr = name.lowercase().split(" ".toRegex()).toTypedArray()
    val stringBuilder = StringBuilder()
    for (i in arr.indices) {
        val word = arr[i]
        if (i > 0 && word.isNotEmpty()) {
            stringBuilder.append(" ")
        }
        // Empty words (from repeated spaces or empty input) have no first letter to capitalise.
        if (word.isNotEmpty()) {
            stringBuilder.append(word.substring(0, 1).uppercase() + word.substring(1))
        }
    }
    return stringBuilder.toString()
}
