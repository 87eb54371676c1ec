/*
 * Keeps an editable list of next-action entries on screen and applies edits to it: each update
 * method finds entries by id, changes their fields in place and calls the matching notify method
 * so RecyclerView binds that row again. The list passed to the constructor is the same object the
 * adapter changes, so the caller sees every insert, removal and edit. Rows are created by
 * NextActionsBinder.inflate and bound with the entity at that position plus the shared completed
 * text and Action. The date, time, status and assignee updates clear isSyncAfterSaving, which
 * keeps the bound row from showing its empty-message error.
 */
package com.dradenor.android.contacts.action.nextaction

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dradenor.R
import com.dradenor.android.Application
import com.dradenor.android.contacts.action.entity.ActionAssignUser
import com.dradenor.android.contacts.action.entity.ActionEntity
import com.dradenor.android.contacts.action.event.ActionDateEvent
import com.dradenor.android.contacts.action.event.ActionTimeEvent
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.utilities.action.checkIfStatusIsDate
import com.dradenor.android.utilities.action.checkIfStatusIsDateAndTime
import com.dradenor.android.utilities.action.convertToDateAndTimeFormat
import com.dradenor.android.utilities.action.convertToStatusFormat
import com.dradenor.android.utilities.action.retrieveInitialCurrentDateForEachStatus
import com.dradenor.models.Action

class ActionListAdapter(
    private val context: Context,
    private val actionItems: MutableList<ActionEntity>,
    private val actionCompleted: String?,
    private val action: Action?,
    private val isAddActionMode: Boolean?
) : RecyclerView.Adapter<ActionListViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * A null entity is ignored. Otherwise the entity is appended, so the new row's index is the
     * old size, which is size - 1 after the add.
     */
    fun addActionItem(actionEntity: ActionEntity?) {
        actionEntity ?: return
        actionItems.add(actionEntity)
        notifyItemInserted(actionItems.size - 1)
    }

    override fun getItemCount(): Int {
        return actionItems.size
    }

    /**
     * Removes only the first entity whose id matches. The range-changed call binds the rows after
     * it again, so the positions they hold stay current. For example, removing index 1 from 5
     * items calls notifyItemRangeChanged(1, 3), which covers new indices 1 to 3.
     */
    fun removeActionItemAt(position: Int, id: String) {
        for (i in actionItems.indices) {
            if (actionItems[i].id == id) {
                actionItems.removeAt(i)
                notifyItemRemoved(i)
                notifyItemRangeChanged(i, actionItems.size - i)
                break
            }
        }
    }

    /**
     * Does not stop at the first match, so every entry with that id is updated. Setting isDateMode
     * makes the bound row show the date text.
     */
    fun updateActionDate(actionDate: String?, event: ActionDateEvent) {
        for (i in actionItems.indices) {
            if (actionItems[i].id == event.actionId) {
                actionItems[i].actionDate = actionDate
                actionItems[i].isDateMode = true
                actionItems[i].isSyncAfterSaving = false
                notifyItemChanged(i)
            }
        }
    }

    /**
     * Swaps in the whole new entity object for each id match, so fields not set on it are lost.
     */
    fun updateActionItemAt(actionEntity: ActionEntity?) {
        actionEntity?.let {
            for (i in actionItems.indices) {
                if (actionItems[i].id == it.id) {
                    actionItems[i] = it
                    notifyItemChanged(i)
                }
            }
        }
    }

    /**
     * The message, date mode and sync flag are set on every call. The status branch runs only when
     * the new status differs from the stored one, and the row is notified either way.
     */
    fun updateActionStatus(
        context: Context,
        id: String,
        status: String,
        actionMessage: String?,
        initialStatus: String?
    ) {
        for (i in actionItems.indices) {
            if (actionItems[i].id == id) {
                actionItems[i].actionMessage = actionMessage
                actionItems[i].isDateMode = checkIfStatusIsDate(status)
                actionItems[i].isSyncAfterSaving = false
                if (actionItems[i].actionStatus != status) {
                    when {
                        // The date check comes first, so a status that passes both checks takes
                        // this branch and gets the initial date for that status.
                        checkIfStatusIsDate(status) -> {
                            actionItems[i].actionStatus = status
                            actionItems[i].actionDate =
                                retrieveInitialCurrentDateForEachStatus(status)
                            actionItems[i].isDateTimeMode = false
                        }

                        checkIfStatusIsDateAndTime(status) -> {
                            // In date-and-time mode the stored status becomes the converted
                            // date-and-time text, not the incoming status. The date comes from
                            // initialStatus, and the time defaults to one of two string resources,
                            // chosen by the military-time preference.
                            actionItems[i].actionStatus = convertToDateAndTimeFormat(context)
                            actionItems[i].actionDate = initialStatus
                            actionItems[i].actionTime =
                                if (SharedPrefs.getMilitaryTime(Application.getContext())) context.getString(
                                    R.string.txt_08pm
                                ) else context.getString(R.string.txt_08
                                    )
                            // Overrides the checkIfStatusIsDate result set above, so the date text
                            // stays visible next to the time.
                            actionItems[i].isDateMode = true
                            actionItems[i].isDateTimeMode =
                                checkIfStatusIsDateAndTime(status)

                        }

                        else -> {
                            actionItems[i].isDateTimeMode = false
                            actionItems[i].actionStatus =
                                convertToStatusFormat(context, status)
                        }
                    }
                }
                notifyItemChanged(i)
            }
        }
    }

    fun updateActionTime(actionTime: String?, event: ActionTimeEvent) {
        for (i in actionItems.indices) {
            if (actionItems[i].id == event.actionId) {
                actionItems[i].actionTime = actionTime
                actionItems[i].isDateMode = true
                actionItems[i].isDateTimeMode = true
                actionItems[i].isSyncAfterSaving = false
                notifyItemChanged(i)
            }
        }
    }

    fun updateItemAssignTo(
        actionID: String?,
        assignToUser: String?,
        assignToUserId: String?,
        isNextActionRequired: Boolean,
        isSaveButtonEnabled: Boolean,
        action: Action?,
        addNextActionSuccessMessage: Boolean,
        isAddActionValid: Boolean
    ) {
        for (i in actionItems.indices) {
            if (actionItems[i].id == actionID) {
                actionItems[i].actionAssignUser = ActionAssignUser(assignToUserId, assignToUser)
                actionItems[i].isSyncAfterSaving = false
                actionItems[i].setHasNextAction(isNextActionRequired)
                notifyItemChanged(i)
            }
        }
    }

    /**
     * The same actionCompleted text and Action go to every row; only the entity and position
     * differ.
     */
    override fun onBindViewHolder(holder: ActionListViewHolder, position: Int) {
        holder.bind(
            position,
            context,
            actionItems[position],
            actionCompleted,
            action,
        )
    }

    /**
     * viewType is not used, so every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionListViewHolder {
        return NextActionsBinder.inflate(inflater, parent, isAddActionMode)
    }


    companion object {
        private val TAG = ActionListAdapter::class.java.simpleName
    }
}
