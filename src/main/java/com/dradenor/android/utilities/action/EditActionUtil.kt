/*
 * Builds and updates the single ActionEntity row that an action form edits. The retrieve functions
 * append a prefilled entity to the caller's list and return that same list. They choose status,
 * date mode and default date from whether the assignee already has active actions. The
 * ActionEntity extensions rewrite status, date and assignee fields in place as the user changes
 * them. Assignees are matched by id ignoring case, falling back to the first form user or, with no
 * form users, to the signed-in user stored in SharedPrefs.
 */
package com.dradenor.android.utilities.action

import org.threeten.bp.LocalDate
import org.threeten.bp.Instant
import org.threeten.bp.format.DateTimeFormatter

import android.content.Context

import com.dradenor.android.Application
import com.dradenor.android.R
import com.dradenor.android.contacts.action.ActionFormHelper
import com.dradenor.android.contacts.action.entity.ActionAssignUser
import com.dradenor.android.contacts.action.entity.ActionEntity
import com.dradenor.android.contacts.action.entity.ActionFormModel
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.utilities.time.ZoneInfo
import com.dradenor.models.Action
import com.dradenor.models.User
import com.dradenor.models.helpers.DateTimeHelper

/**
 * The focusedUserType value that isFocusedUser requires, compared case-sensitively with ==.
 */
const val FOCUSED_USER = "restricted_user"

/**
 * Pattern used by retrieveDateFromInstantFormat so that LocalDate.parse, which reads ISO
 * yyyy-MM-dd by default, can read the formatted text back.
 */
const val PATTERN_FORMAT = "yyyy-MM-dd"

/**
 * True only for a non-null list holding at least one entity.
 */
fun checkActionEntityNotNullable(actionList: List<ActionEntity>?) =
    !(actionList.isNullOrEmpty())

/**
 * Picks the default time string resource by the 24-hour preference saved in SharedPrefs; the
 * string itself is resolved through the passed context.
 */
private fun getDefaultActionTime(context: Context) =
    if (SharedPrefs.getMilitaryTime(Application.getContext())) context.getString(R.string.default_value_military_time)
    else context.getString(R.string.default_value_non_military_time)

/**
 * True when a focused-user id and type are both present, the type equals FOCUSED_USER, and userId
 * is some other user; for example type restricted_user, focused id 7 and userId 9 gives true,
 * while userId 7 gives false.
 */
fun isFocusedUser(
    focusedUserType: String?,
    focusedUserId: String?,
    userId: String
) =
    !focusedUserId.isNullOrEmpty() && !focusedUserType.isNullOrEmpty() &&
            focusedUserType == FOCUSED_USER && userId != focusedUserId

/**
 * A null nextActionItem yields false, because its null assignee id never equals the non-null
 * assignUserId.
 */
fun isSameAssigneeSelected(
    nextActionItem: Action?,
    assignUserId: String
) = nextActionItem?.assigneeId == assignUserId

/**
 * Appends a blank new-action entity (id -1, empty message) to actionList and returns that same
 * list. When the assignee already has active actions, the entity starts in QUEUED status with no
 * date. Otherwise it starts in DATE status with date mode on and the initial date for DATE. The
 * multi-user flag is set only when the form lists more than one user.
 */
fun retrieveActionForClosedOrNewActions(
    actionList: ArrayList<ActionEntity>,
    actionFormData: ActionFormModel,
    actionAssignUser: ActionAssignUser,
    hasNextAction: Boolean,
    syncAfterSaving: Boolean
): List<ActionEntity> = actionList.apply {
    val hasQueuedActions =
        actionFormData.userHasActiveActions(actionAssignUser.actionAssignUserId)
    val actionStatus = if (hasQueuedActions) "QUEUED" else "DATE"
    val defaultDate =
        if (!hasQueuedActions) retrieveInitialCurrentDateForEachStatus("DATE") else null
    // Mirrors the DATE choice above, so a QUEUED entity never starts in date mode.
    val isDateMode = !hasQueuedActions
    // Assignee label; an assignee name N becomes "Me (N)".
    val selectedAssignUserName =
        String.format("Me (%s)", actionAssignUser.actionAssignUserName)

    add(
        ActionEntity(
            "-1",
            "",
            actionStatus,
            isDateMode,
            defaultDate,
            selectedAssignUserName,
            false,
            false,
            0,
            actionFormData.users.size > 1,
            actionAssignUser,
            false,
            null,
            hasNextAction,
            syncAfterSaving
        )
    )
}

/**
 * Appends an entity for an existing action, keeping its id and text, and returns that same list.
 * In date-time mode the status comes from convertToDateAndTimeFormat; otherwise it comes from
 * getStatusSelected applied to the action's status name. Date mode is on in date-time mode or when
 * editing a next action. The given date and time strings are stored as passed.
 */
fun retrieveActionForEditNextActionOrQueuedAction(
    context: Context,
    action: Action,
    actionList: ArrayList<ActionEntity>,
    actionFormData: ActionFormModel,
    actionAssignUser: ActionAssignUser,
    hasNextAction: Boolean,
    syncAfterSaving: Boolean,
    isEditNextAction: Boolean,
    isDateTimeMode: Boolean,
    actionDate: String?,
    actionTime: String?
): List<ActionEntity> =
    actionList.apply {
        val actionStatus = if (isDateTimeMode)
            convertToDateAndTimeFormat(context)
        else
            getStatusSelected(context, action.status.name).name
        val message = action.text
        val selectedAssignUserName =
            String.format("Me (%s)", actionAssignUser.actionAssignUserName)

        add(
            ActionEntity(
                action.id,
                message,
                actionStatus,
                isDateTimeMode || isEditNextAction,
                actionDate,
                selectedAssignUserName,
                false,
                false,
                0,
                actionFormData.users.size > 1,
                actionAssignUser,
                isDateTimeMode,
                actionTime,
                hasNextAction,
                syncAfterSaving
            )
        )
    }

/**
 * Builds the same entity as retrieveActionForClosedOrNewActions, except that the eighth
 * constructor argument is hasQueuedActions instead of false. The completed-action flow therefore
 * records whether the assignee already had active actions.
 */
fun retrieveCompletedAction(
    actionList: ArrayList<ActionEntity>,
    actionFormData: ActionFormModel,
    actionAssignUser: ActionAssignUser,
    hasNextAction: Boolean,
    syncAfterSaving: Boolean
): List<ActionEntity> =
    actionList.apply {
        val hasQueuedActions =
            actionFormData.userHasActiveActions(actionAssignUser.actionAssignUserId)
        val actionStatus = if (hasQueuedActions) "QUEUED" else "DATE"
        val defaultDate =
            if (!hasQueuedActions) retrieveInitialCurrentDateForEachStatus("DATE") else null
        val isDateMode = !hasQueuedActions
        val selectedAssignUserName =
            String.format("Me (%s)", actionAssignUser.actionAssignUserName)

        add(
            ActionEntity(
                "-1",
                "",
                actionStatus,
                isDateMode,
                defaultDate,
                selectedAssignUserName,
                false,
                hasQueuedActions,
                0,
                actionFormData.users.size > 1,
                actionAssignUser,
                false,
                null,
                hasNextAction,
                syncAfterSaving
            )
        )
    }

/**
 * Converts an ISO-8601 instant to a display date. It formats the instant as yyyy-MM-dd in the
 * ZoneInfo zone, parses that into a LocalDate and passes it to ActionFormHelper.formatDate. An
 * instant late in the UTC day yields the next day in a zone ahead of UTC. Instant.parse throws on
 * text that is not an instant.
 */
fun retrieveDateFromInstantFormat(dateTime: String): String =
    Instant.parse(dateTime).run {
        val dtf: DateTimeFormatter = DateTimeFormatter.ofPattern(PATTERN_FORMAT).withZone(ZoneInfo.getZoneId())
        dtf.format(this)
    }.run { LocalDate.parse(this) }.run { ActionFormHelper.formatDate(this) }


/**
 * Returns the form user whose id matches the action's assignee, ignoring case. With no action or
 * no match, it falls back to the first form user. With an empty user list, it uses the stored
 * signed-in user instead.
 */
fun retrieveDefaultAssignUser(
    context: Context,
    actionFormData: ActionFormModel,
    action: Action?
): ActionAssignUser {
    return when {
        actionFormData.users.isEmpty() -> retrieveDefaultUser(context)
        else -> {
            for (i in actionFormData.users.indices) {
                when {
                    action != null && actionFormData.users[i].id.equals(
                        action.assigneeId,
                        ignoreCase = true
                    ) -> {
                        // Returns from the whole function on the first match, so duplicate ids
                        // resolve to the earliest user in the list.
                        return ActionAssignUser(
                            actionFormData.users[i].id,
                            actionFormData.users[i].simpleName
                        )
                    }
                }
            }
            ActionAssignUser(
                actionFormData.users[0].id,
                actionFormData.users[0].simpleName
            )
        }
    }
}

/**
 * Builds an assignee from the id and names saved in SharedPrefs, going through User so the label
 * comes from its simpleName.
 */
fun retrieveDefaultUser(context: Context): ActionAssignUser {
    val mUser = User()
    val userId = SharedPrefs.getUserId(context)
    val firstName = SharedPrefs.getFirstName(context)
    val lastName = SharedPrefs.getLastName(context)
    mUser.id = userId
    mUser.firstName = firstName
    mUser.lastName = lastName

    return ActionAssignUser(
        mUser.id,
        mUser.simpleName
    )
}

/**
 * Formats an ISO instant as a time in the ZoneInfo zone, using DateTimeHelper's 12- or 24-hour
 * format according to the saved preference; throws if the text is not an instant.
 */
fun retrieveTimeFromInstantFormat(dateTime: String): String =
    Instant.parse(dateTime).run {
        val dtf: DateTimeFormatter = DateTimeHelper.timeFormat(
            SharedPrefs.getMilitaryTime(
                Application.getContext()
            )
        ).withZone(ZoneInfo.getZoneId())
        dtf.format(this)
    }

/**
 * Status becomes DATE when the new assignee already owns nextActionItem, QUEUED when that assignee
 * has some other next action, and DATE otherwise. Both mode flags are then derived from the
 * status. Since neither branch yields DATE_TIME, date-time mode always ends up cleared.
 */
private fun ActionEntity.setAssigneeStatus(
    nextActionItem: Action?,
    newAssignUserId: String,
    actionFormData: ActionFormModel
) {
    actionStatus = if (nextActionItem?.assigneeId == newAssignUserId) {
        "DATE"
    } else {
        if (actionFormData.userHasNextAction(newAssignUserId))
            "QUEUED"
        else "DATE"
    }
    isDateMode = actionStatus.equals("DATE", ignoreCase = true)
    isDateTimeMode = actionStatus.equals(
        "DATE_TIME", ignoreCase = true
    )
}

/**
 * Switches to a date status with that status's initial date and leaves date-time mode;
 * updateStatus sets isDateMode before this runs.
 */
private fun ActionEntity.setDateAction(statusId: String) {
    actionStatus = statusId
    actionDate = retrieveInitialCurrentDateForEachStatus(statusId)
    isDateTimeMode = false
}

/**
 * Enters date-time mode. The status string comes from convertToDateAndTimeFormat, and the date
 * comes from nextActionItem when present, else the status's initial date. The time always resets
 * to the default for the 24-hour preference.
 */
private fun ActionEntity.setDateTimeAction(
    statusId: String,
    nextActionItem: Action?,
    context: Context
) {
    actionStatus = convertToDateAndTimeFormat(Application.getContext())
    actionDate = if (nextActionItem == null)
        retrieveInitialCurrentDateForEachStatus(statusId)
    else
        nextActionItem.date.run { ActionFormHelper.formatDate(this) }
    actionTime = getDefaultActionTime(context)
    isDateMode = true
    isDateTimeMode = true
}

/**
 * Used for any status that is neither a date nor a date-time one: stores the converted status and
 * clears date-time mode.
 */
private fun ActionEntity.setNewActionStatus(statusId: String) {
    actionStatus = convertToStatusFormat(Application.getContext(), statusId)
    isDateTimeMode = false
}

/**
 * Replaces the assignee and recomputes hasNextAction for the new user; syncAfterSaving is cleared,
 * as updateStatus also does.
 */
fun ActionEntity.updateAssignee(
    newSelectedAssignUserId: String,
    newSelectedAssignUserName: String,
    actionFormData: ActionFormModel
) {
    actionAssignUser = ActionAssignUser(
        newSelectedAssignUserId,
        newSelectedAssignUserName
    )
    syncAfterSaving = false
    hasNextAction = actionFormData.userHasNextAction(newSelectedAssignUserId)
}

/**
 * Keeps an existing date while in date mode. When editing the next action and the new assignee
 * owns it, the date is that action's date if the assignee has a next action, else the status's
 * initial date. A new assignee with no next action gets the initial date. Otherwise the date
 * becomes null.
 */
private fun ActionEntity.updateDateForAssignee(
    nextActionItem: Action?,
    newAssignUserId: String,
    actionFormData: ActionFormModel
) {
    actionDate = when {
        isDateMode && !actionDate.isNullOrEmpty() -> actionDate
        isEditNextAction && nextActionItem?.assigneeId == newAssignUserId -> {
            if (actionFormData.userHasNextAction(newAssignUserId))
                nextActionItem?.date.run { ActionFormHelper.formatDate(this) }
            else
                retrieveInitialCurrentDateForEachStatus(actionStatus)
        }
        !actionFormData.userHasNextAction(newAssignUserId) -> {
            retrieveInitialCurrentDateForEachStatus(actionStatus)
        }
        else -> null
    }
}

/**
 * Date mode and the sync flag are updated on every call. The status-specific setters run only when
 * the status actually changes, so reselecting the current status keeps its date and time.
 */
fun ActionEntity.updateStatus(
    status: String,
    nextActionItem: Action?,
    context: Context
) {

    actionMessage = actionMessage
    isDateMode = checkIfStatusIsDate(status)
    syncAfterSaving = false

    if (actionStatus != status) {
        when {
            checkIfStatusIsDate(status) -> setDateAction(status)
            checkIfStatusIsDateAndTime(status) -> setDateTimeAction(
                status,
                nextActionItem,
                context
            )
            else -> setNewActionStatus(status)
        }
    }
}

/**
 * Context-free overload that returns the form user whose id equals newAssignUserId ignoring case,
 * else the first form user. It has no empty-list branch, so actionFormData must hold at least one
 * user.
 */
fun retrieveDefaultAssignUser(
    actionFormData: ActionFormModel,
    newAssignUserId: String?
): ActionAssignUser =
    run {
        for (i in actionFormData.users.indices) {
            when {
                newAssignUserId != null && actionFormData.users[i].id.equals(
                    newAssignUserId,
                    ignoreCase = true
                ) -> {
                    // The non-local return leaves the function from inside run with the first
                    // match.
                    return ActionAssignUser(
                        actionFormData.users[i].id,
                        actionFormData.users[i].simpleName
                    )
                }
            }
        }

        ActionAssignUser(
            actionFormData.users[0].id,
            
            actionFormData.users[0].simpleName
        )
    }
