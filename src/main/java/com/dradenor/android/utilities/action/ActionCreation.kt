/*
 * Builds Action models and form entities for creating or editing an action, and sets each action's
 * status and date. Status comes from a template variable such as "today" or "tomorrow", a day
 * count, or a status string from the form. Dates travel as text: strings in "MMM dd, yyyy" or
 * "yyyy-MM-dd" are parsed with the package's shared SimpleDateFormat fields, rewritten as
 * yyyy-MM-dd, converted from Arabic-Indic digits and parsed into a LocalDate. setActionStatus
 * tries the variable first and uses the day count only when the variable is empty.
 */
package com.dradenor.android.utilities.action

import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime

import android.content.Context
import android.util.Log

import com.dradenor.android.R
import com.dradenor.android.contacts.action.ActionFormHelper
import com.dradenor.android.contacts.action.AddEditActionActivity
import com.dradenor.android.contacts.action.entity.ActionAssignUser
import com.dradenor.android.contacts.action.entity.ActionEntity
import com.dradenor.android.contacts.action.entity.ActionFormModel
import com.dradenor.android.contacts.promote.ActionTemplateActivity
import com.dradenor.android.contacts.promote.item.SelectedSavedAction
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.android.utilities.time.ZoneInfo
import com.dradenor.models.Action
import com.dradenor.models.Contact
import com.dradenor.models.helpers.DateTimeHelper
import com.dradenor.models.serializers.ZonedDateTimeSerializer

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import org.threeten.bp.format.DateTimeParseException

/**
 * Assembles a form entity from a saved template. The contact's first name is read from
 * ActionTemplateActivity's shared field, so the text reflects whatever that field holds at call
 * time. The date starts at today and the assignee label reads "Me (name)". "DATE" must match
 * exactly, while "DATE_TIME" is matched ignoring case.
 */
fun extractActionWrapping(selectedSavedAction: SelectedSavedAction, status: String, anInt: Int, isQueue: Boolean, actionAssignUser: ActionAssignUser,
                                   actionFromData: ActionFormModel, isActionDone: Boolean, isNewAction: Boolean): ActionEntity {
    return ActionEntity(
            selectedSavedAction.id,
            ActionFormHelper.replaceFirstName(selectedSavedAction.actionName, ActionTemplateActivity.mContactFirstName),
            status,
            status == "DATE",
            ActionFormHelper.formatDate(DateTimeHelper.today()),
            String.format("Me (%s)", actionAssignUser.actionAssignUserName),
            false,
            actionFromData.userHasNextAction(actionAssignUser.actionAssignUserId),
            anInt,
            isQueue,
            actionAssignUser,
            status.equals("DATE_TIME", ignoreCase = true),
            ActionFormHelper.defaultDateTime().toString(),
            isActionDone,
            isNewAction
    )
}

/**
 * Reached from setActionStatus only when the variable is empty. A positive interval schedules a
 * DATE that many days ahead: 3 gives today plus three days as a yyyy-MM-dd string, which the
 * dateFormatter round trip turns into a LocalDate. A zero or negative interval leaves the action
 * QUEUED.
 */
private fun processBasedOnDays(context: Context, body: Action, timeInterval: Int, actionFrequency: Int, actionVarCurrent: String, actionStatusCurrent: String?, actionDate: String?) {
    body.apply {
        when {
            timeInterval > 0 && actionVarCurrent.isEmpty() -> {
                this.date = retrieveActionDate(context, displayDateWithActionInDays(timeInterval), dateFormatter)
                status = Action.Status.DATE
            }
            timeInterval == 0 && actionVarCurrent.isEmpty() -> {
                status = Action.Status.QUEUED
            }
            else -> {
                status = Action.Status.QUEUED
            }
        }
    }
}

/**
 * Returns true, after setting the status and possibly the date, for any non-empty variable. It
 * returns false for null or empty so the caller can fall back to the day count.
 */
private fun processBasedOnVariable(context: Context, actionVariableCurrent: String?, body: Action): Boolean {
    when {
        actionVariableCurrent?.isNotEmpty() == true -> {
            // The value is lowercased with Locale.ROOT so "TODAY" matches in any device locale; an
            // unknown value is treated like "today" and "zero_days".
            when (actionVariableCurrent.lowercase(Locale.ROOT)) {
                "today" -> {
                    body.date = retrieveActionDate(context, displayDateWithActionInDays(0), dateFormatter)
                    body.status = Action.Status.DATE
                    return true
                }
                "waiting" -> {
                    body.status = Action.Status.WAITING
                    return true
                }
                "asap" -> {
                    body.status = Action.Status.ASAP
                    return true
                }
                "tomorrow" -> {
                    body.date = retrieveActionDate(context, displayDateWithActionInDays(1), dateFormatter)
                    body.status = Action.Status.DATE
                    return true
                }
                "zero_days" -> {
                    body.date = retrieveActionDate(context, displayDateWithActionInDays(0), dateFormatter)
                    body.status = Action.Status.DATE
                    return true
                }
                else -> {
                    body.date = retrieveActionDate(context, displayDateWithActionInDays(0), dateFormatter)
                    body.status = Action.Status.DATE
                    return true
                }
            }
        }
        else -> return false
    }
}

/**
 * Order matters: the exact ASAP, WAITING and DATE names are checked first, then relative labels
 * through checkIfStatusIsDate, which matches substrings such as "days" case-sensitively.
 */
private fun processFlagType(context: Context, body: Action, actionStatusCurrent: String?, actionDateEdit: String?) {
    body.apply {
        when {
            Action.Status.ASAP.toString().equals(actionStatusCurrent, ignoreCase = true) -> {
                status = Action.Status.ASAP
            }
            Action.Status.WAITING.toString().equals(actionStatusCurrent, ignoreCase = true) -> {
                status = Action.Status.WAITING
            }
            Action.Status.DATE.toString().equals(actionStatusCurrent, ignoreCase = true) -> {
                // The edit date arrives as "MMM dd, yyyy"; when it is absent or unparsable,
                // getCurrentDateForZeroDays returns null and today is used instead.
                val dateForZeroDays = getCurrentDateForZeroDays(actionDateEdit)
                        ?: displayDateWithActionInDays(0)
                date = retrieveActionDate(context, dateForZeroDays, dateFormatter)
                status = Action.Status.DATE
            }
            checkIfStatusIsDate(actionStatusCurrent ?: "") -> {
                val dateForZeroDays = getCurrentDateForZeroDays(actionDateEdit)
                        ?: displayDateWithActionInDays(0)
                date = retrieveActionDate(context, dateForZeroDays, dateFormatter)
                status = Action.Status.DATE
            }
            context.getString(R.string.waiting).equals(actionStatusCurrent, ignoreCase = true) || Action.Status.DATE_TIME.toString().equals(actionStatusCurrent, ignoreCase = true) -> {
                // Unlike the DATE branches there is no fallback to today, so a missing or
                // unparsable edit date sets date to null.
                val dateTime = getCurrentDateForZeroDays(actionDateEdit)
                date = retrieveActionDate(context, dateTime, dateFormatter)
                status = Action.Status.DATE_TIME
            }
            else -> {
                status = Action.Status.QUEUED
            }
        }
    }
}

/**
 * Builds an Action from the first form entity only, so an empty list throws
 * IndexOutOfBoundsException. The id and contact id are copied only when their sources are
 * non-null, and assigneeId is always taken from the entity.
 */
fun retrieveAction(context: Context,
                                   contact: Contact?,
                                   body: Action?,
                                   actionEntities: List<ActionEntity>): Action {
    val action = Action().apply {
        body?.let {
            id = it.id
        }

        contact?.let {
            contactId = it.id
        }

        // Newlines become spaces, so multi-line form text is stored on one line.
        text = actionEntities[0].actionMessage.replace("\n", " ")

        val statusSelected = getStatusSelected(context, actionEntities[0].actionStatus)
        status = statusSelected
        // Only the DATE and DATE_TIME statuses set a date. DATE_TIME also sets exactTime, and any
        // other status leaves both unset.
        if (statusSelected == Action.Status.DATE) {
            retrieveActionDate(context, actionEntities[0].actionDate)?.let {
                date = retrieveActionDate(context, actionEntities[0].actionDate)
            }
        } else if (statusSelected == Action.Status.DATE_TIME) {
            retrieveActionDate(context, actionEntities[0].actionDate)?.let {
                date = retrieveActionDate(context, actionEntities[0].actionDate)

            }
            // The time and date strings are joined as "time date" and parsed in ZoneInfo's zone
            // with a pattern chosen by the 24-hour preference; the result is stored as an Instant.
            retrieveActionTime(context, actionEntities[0].actionDate, actionEntities[0].actionTime)?.let {
                exactTime = retrieveActionTime(context, actionEntities[0].actionDate, actionEntities[0].actionTime)?.toInstant()
            }
        }

        assigneeId = actionEntities[0].actionAssignUser.actionAssignUserId
    }
    return action
}

/**
 * Expects "MMM dd, yyyy" input and rewrites it as yyyy-MM-dd before LocalDate.parse. A null or unparsable
 * key returns null, and parse errors are logged and reported rather than thrown.
 */
fun retrieveActionDate(context: Context, dateKey: String?): LocalDate? {
    var formattedActionDate: LocalDate? = null
    try {
        if (dateKey != null) {
            val calculateDate = monthDateFormatter.parse(dateKey)
            if (calculateDate != null) {
                val formatterDate = dateFormatter.format(calculateDate)
                // Formatters built with Locale.getDefault() can emit Arabic-Indic digits, which
                // the ISO format behind LocalDate.parse does not accept, so the digits are
                // converted first.
                formattedActionDate = LocalDate.parse(normalizeArabicHinduDigits(formatterDate))
            }
        }
    } catch (e: ParseException) {
        Log.e(AddEditActionActivity.TAG, e.message.orEmpty())
        AnalyticsHelper.logException(context, AddEditActionActivity.TAG, context.javaClass, true, e)
    } catch (e: DateTimeParseException) {
        Log.e(AddEditActionActivity.TAG, e.message.orEmpty())
        AnalyticsHelper.logException(context, AddEditActionActivity.TAG, context.javaClass, true, e)
    }

    return formattedActionDate
}

/**
 * Parses "<time> <date>" as one string, so the pattern from DateTimeHelper.timeDateYearFormat must
 * put the time first. The 12- or 24-hour form follows the user's preference, and null arguments
 * are interpolated as the text "null".
 */
fun retrieveActionTime(context: Context, dateKey: String?, time: String?): ZonedDateTime? {
    val isMilitaryTime = SharedPrefs.getMilitaryTime(context)
    val pattern = DateTimeHelper.timeDateYearFormat(isMilitaryTime)
    return ZonedDateTimeSerializer.getInstance()
            .parse("$time $dateKey", ZoneInfo.getZoneId(), pattern)
}

/**
 * The variable is tried first; the day count applies only when processBasedOnVariable returns
 * false, which happens only for an empty variable.
 */
fun setActionStatus(context: Context, actionBody: Action, anInt: Int, actionFrequency: Int, variable: String, actionStatusCurrent: String?, actionDate: String?) {
    if (!processBasedOnVariable(context, variable, actionBody)) {
        processBasedOnDays(context, actionBody, anInt, actionFrequency, variable, actionStatusCurrent, actionDate)
    }
}

/**
 * Follows the same flow as the other overload but parses with the caller's input format. Output
 * still goes through dateFormatter, so a yyyy-MM-dd input parsed with dateFormatter simply
 * round-trips into a LocalDate.
 */
fun retrieveActionDate(context: Context, dateKey: String?, format: SimpleDateFormat): LocalDate? {
    var formattedActionDate: LocalDate? = null
    try {
        if (dateKey != null) {
            val calculateDate = format.parse(dateKey)
            if (calculateDate != null) {
                val formatterDate = dateFormatter.format(calculateDate)
                formattedActionDate = LocalDate.parse(normalizeArabicHinduDigits(formatterDate))
            }
        }
    } catch (e: ParseException) {
        Log.e(AddEditActionActivity.TAG, e.message.orEmpty())
        AnalyticsHelper.logException(context, AddEditActionActivity.TAG, context.javaClass, true, e)
    } catch (e: DateTimeParseException) {
        Log.e(AddEditActionActivity.TAG, e.message.orEmpty())
        AnalyticsHelper.logException(context, AddEditActionActivity.TAG, context.javaClass, true, e)
    }

    return formattedActionDate
}

/**
 * Edit-path builder: the assignee comes from the parameter rather than the entity and is set only
 * when non-null. Status and date come from the first entity's day count and variable through
 * setActionStatus, with the frequency passed as 0.
 */
fun retrieveAction(actionAssignUserId: String?,
                           context: Context,
                           contactId: String?,
                           body: Action?,
                           actionEntities: List<ActionEntity>,
                           actionStatusCurrent: String?,
                           actionDate: String?): Action {
    val action = Action().apply {
        body?.let {
            id = it.id
        }

        contactId?.let {
            this.contactId = it
        }

        actionAssignUserId?.let {
            assigneeId = it
        }

        text = actionEntities[0].actionMessage.replace("\n", " ")

        val anInt = actionEntities[0].days

        val actionVarCurrent = actionEntities[0].actionVariable

        setActionStatus(context, this, anInt, 0, actionVarCurrent, actionStatusCurrent, actionDate)
    }
    return action
}
