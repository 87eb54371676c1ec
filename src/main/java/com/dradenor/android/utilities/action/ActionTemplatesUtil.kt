/*
 * Builds ActionBody objects from ActionEntity templates, giving each one a contact, an assignee,
 * text, and a status with an optional date. retrieveActionsBody loops over the templates and calls
 * setActionStatus. That function first lets a non-empty actionVariable choose the status, and only
 * otherwise falls back to the template's day count. Dates come from displayDateWithActionInDays as
 * a day offset. setNextActionDate, setQueuedActionDate and processFlagType are separate helpers
 * that set status and date directly from their arguments.
 */
package com.dradenor.android.utilities.action

import android.content.Context
import com.dradenor.android.R
import com.dradenor.android.contacts.action.entity.ActionEntity
import com.dradenor.models.Action
import com.dradenor.models.action.ActionBody

/**
 * These keywords are compared against the lowercased actionVariable, so template values match
 * regardless of case.
 */
const val TOMORROW_ACTION = "tomorrow"

const val ZERO_DAYS_ACTION = "zero_days"

const val TODAY_ACTION = "today"

const val WAITING_ACTION = "waiting"

const val ASAP_ACTION = "asap"

/**
 * Appends to the actionsBodyList passed in and returns that same list. Entries already in it are
 * kept, and the caller's list is modified in place, with one new ActionBody per template in
 * template order.
 */
fun retrieveActionsBody(
    context: Context,
    assigneeId: String,
    multiSelect: Boolean,
    contactId: String,
    actionModels: ArrayList<ActionEntity>,
    actionsBodyList: ArrayList<ActionBody>,
    actionStatus: String?,
    defDefaultStatusAction: String?,
): ArrayList<ActionBody> {
    for (i in actionModels.indices) {
        val actionBody = ActionBody()

        val days: Int = actionModels[i].days
        val variable: String = actionModels[i].actionVariable
        // The template index is passed so that processBasedOnDays can date a zero-day action only
        // for the first template when multiSelect is false.
        setActionStatus(
            context,
            actionBody,
            days,
            i,
            variable,
            actionStatus,
            defDefaultStatusAction,
            multiSelect
        )

        actionBody.contactId = contactId
        val msg: String? = actionModels[i].actionMessage
        actionBody.text = msg
        actionBody.assigneeId = assigneeId
        actionsBodyList.add(actionBody)
    }
    return actionsBodyList
}

fun setActionStatus(
    context: Context,
    actionBody: ActionBody,
    daysString: Int,
    index: Int,
    variable: String,
    actionStatus: String?,
    defDefaultStatusAction: String?,
    multiSelect: Boolean,
) {
    // A non-empty variable always takes precedence, even an unrecognised one, and in that case the
    // day count is ignored.
    if (!processBasedOnVariable(variable, actionBody)) {
        processBasedOnDays(
            context = context,
            actionBody = actionBody,
            days = daysString,
            index = index,
            variable = variable,
            actionStatus = actionStatus,
            defDefaultStatusAction = defDefaultStatusAction,
            multiSelect = multiSelect
        )
    }
}

// Returns true when the action variable alone decided the status.
private fun processBasedOnVariable(variable: String?, actionBody: ActionBody): Boolean {
    // A null or empty variable means no keyword. Returning false sends the caller to the day-based
    // rules.
    if (!variable.isNullOrEmpty()) {
        when (variable.lowercase()) {
            TODAY_ACTION -> {
                actionBody.date = displayDateWithActionInDays(0)
                actionBody.status = Action.Status.DATE.toString()
            }

            TOMORROW_ACTION -> {
                actionBody.date = displayDateWithActionInDays(1)
                actionBody.status = Action.Status.DATE.toString()
            }

            ASAP_ACTION -> {
                actionBody.status = Action.Status.ASAP.toString()
            }

            WAITING_ACTION -> {
                actionBody.status = Action.Status.WAITING.toString()
            }

            ZERO_DAYS_ACTION -> {
                actionBody.date = displayDateWithActionInDays(0)
                actionBody.status = Action.Status.DATE.toString()
            }

            else -> {
                // An unrecognised keyword is treated like today: offset 0 with DATE status.
                actionBody.date = displayDateWithActionInDays(0)
                actionBody.status = Action.Status.DATE.toString()
            }
        }
        return true
    }
    return false
}

private fun processBasedOnDays(
    context: Context,
    actionBody: ActionBody,
    days: Int,
    index: Int,
    variable: String,
    actionStatus: String?,
    defDefaultStatusAction: String?,
    multiSelect: Boolean,
) {
    // Example: days = 3 gives a date three days ahead with DATE status. days = 0 on the first
    // template with multiSelect false gives today with DATE status. days = 0 otherwise gives
    // QUEUED with no date set, and negative days reach the final branch, which is also QUEUED.
    if (days > 0 && variable.isEmpty()) {
        actionBody.date = displayDateWithActionInDays(days)
        actionBody.status = Action.Status.DATE.toString()
    } else if (days == 0 && !multiSelect && index == 0 && variable.isEmpty()) {
        actionBody.date = displayDateWithActionInDays(0)
        actionBody.status = Action.Status.DATE.toString()
    } else if (days == 0 && variable.isEmpty()) {
        actionBody.status = Action.Status.QUEUED.toString()
    } else {
        actionBody.status = Action.Status.QUEUED.toString()
    }
}

fun setNextActionDate(
    actionBody: ActionBody,
    days: Int,
    dateStatus: String,
    actionStatus: String,
) {
    // Zero or negative days are dated today. The status is always dateStatus.
    if (days > 0) {
        actionBody.date = displayDateWithActionInDays(days)
    } else {
        actionBody.date = displayDateWithActionInDays(0)
    }
    actionBody.status = dateStatus
}

fun setQueuedActionDate(
    actionBody: ActionBody,
    days: Int,
    dateStatus: String,
    actionStatus: String,
) {
    // Unlike setNextActionDate, zero or negative days leave the date unset and use actionStatus
    // instead of dateStatus.
    if (days > 0) {
        actionBody.date = displayDateWithActionInDays(days)
        actionBody.status = dateStatus
    } else {
        actionBody.status = actionStatus
    }
}

private fun processFlagType(
    context: Context,
    actionBody: ActionBody,
    flagType: String?,
    zeroDaysDate: String?,
) {
    // Branches are tried in order and ignore case. The DATE branch and checkIfStatusIsDate both
    // take the date from getCurrentDateForZeroDays(zeroDaysDate), falling back to today when that
    // returns null.
    when {
        Action.Status.ASAP.toString().equals(flagType, true) -> {
            actionBody.status = Action.Status.ASAP.toString()
        }

        Action.Status.WAITING.toString().equals(flagType, true) -> {
            actionBody.status = Action.Status.WAITING.toString()
        }

        Action.Status.DATE.toString().equals(flagType, true) -> {
            actionBody.date = getCurrentDateForZeroDays(zeroDaysDate) ?: displayDateWithActionInDays(0)
            actionBody.status = Action.Status.DATE.toString()
        }

        // A null flagType reaches this branch as an empty string, because every equals check above
        // returns false for null.
        checkIfStatusIsDate(flagType.orEmpty()) -> {
            actionBody.date = getCurrentDateForZeroDays(zeroDaysDate) ?: displayDateWithActionInDays(0)
            actionBody.status = Action.Status.DATE.toString()
        }

        // The date-time label or DATE_TIME is always dated today and ignores zeroDaysDate. Any
        // flag not matched by an earlier branch becomes QUEUED.
        context.getString(R.string.action_date_time).equals(flagType, true) ||
                Action.Status.DATE_TIME.toString().equals(flagType, true) -> {
            actionBody.date = displayDateWithActionInDays(0)
            actionBody.status = Action.Status.DATE_TIME.toString()
        }

        else -> actionBody.status = Action.Status.QUEUED.toString()
    }
}
