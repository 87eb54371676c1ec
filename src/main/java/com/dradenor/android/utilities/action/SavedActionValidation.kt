/*
 * Top-level helpers for the saved-action picker. They build a date suffix for an action label,
 * check the length of action text, and keep checked, expanded and group-selection state in the
 * adapter lists in step with selection events. Most functions find the row whose single or group
 * action id matches the event and change that row in place. They return the row's index so the
 * caller can refresh it, or fall back to the event's position when no row matches. Full-list
 * functions spot row kinds by a non-null single or group field, and search-list functions spot
 * them by viewType. A group's CHECKED, UNCHECKED or SEMI_CHECKED state is worked out from its
 * sub-items in updateGroupSelectionType.
 */
package com.dradenor.android.utilities.action

import android.content.Context

import com.dradenor.android.R
import com.dradenor.android.contacts.action.ActionFormHelper
import com.dradenor.android.contacts.action.event.SavedActionEditModeEvent
import com.dradenor.android.contacts.promote.event.SavedActionCheckedGroupSelectedEvent
import com.dradenor.android.contacts.promote.event.SavedActionSelectedEvent
import com.dradenor.android.contacts.promote.event.SavedActionSemiCheckedGroupSelectedEvent
import com.dradenor.android.contacts.promote.event.SavedActionSubGroupSelectedEvent
import com.dradenor.android.contacts.promote.event.SavedActionUnCheckedGroupSelectedEvent
import com.dradenor.android.contacts.promote.item.GroupSavedAction
import com.dradenor.android.contacts.promote.item.SavedActionQueuedItem
import com.dradenor.android.contacts.promote.item.SavedActionsList
import com.dradenor.android.contacts.promote.item.SearchSavedActionsList
import com.dradenor.android.contacts.promote.item.SelectedSavedAction
import com.dradenor.android.contacts.promote.item.SingleSavedAction
import com.dradenor.android.contacts.promote.item.SubSavedActionGroup
import com.dradenor.android.contacts.promote.item.SubSavedActionItem
import com.dradenor.android.customui.view.AdapterHelper
import com.dradenor.android.utilities.extra.Extras

import java.util.ArrayList

/**
 * Builds a label suffix that starts with a space. dateType is matched without regard to case, so
 * "TODAY" gives " [Today]". A null dateType matches none of the keywords. The day count is used
 * only when dateType is null or empty and days is above zero. For example, null with 3 gives " ["
 * plus the plural string for 3 plus "]". Any other dateType, or zero or negative days, gives "".
 */
fun bindActionVariables(context: Context, days: Int, dateType: String?): String {
    return if (dateType.equals("asap", true)) {
        " [ASAP]"
    } else if (dateType.equals("waiting", true)) {
        " [Waiting]"
    } else if (dateType.equals("tomorrow", true)) {
        " [Tomorrow]"
    } else if (dateType.equals("today", true)) {
        " [Today]"
    } else if (dateType.equals("zero_days", true)) {
        " [0 days]"
    } else if (dateType.isNullOrEmpty() && days > 0) {
        // days is passed twice: once to choose the plural form, and once as the format argument
        // put into the text.
        val formatText = context.resources.getQuantityString(R.plurals.days, days, days)
        " [$formatText]"
    } else {
        ""
    }
}

/**
 * Int overload, used with view types and ids. It is a plain value comparison.
 */
fun checkValuesEquality(int1: Int, int2: Int): Boolean {
    return int1 == int2
}

/**
 * In Kotlin, == on String compares content, not reference.
 */
fun checkValuesEquality(value1: String, value2: String): Boolean {
    return value1 == value2
}

/**
 * Returns false at the first action whose name, after ActionFormHelper.replaceFirstName with the
 * contact's first name, is longer than 140 characters. Exactly 140 passes. An empty list returns
 * true.
 */
fun isActionsValid(actions:ArrayList<SelectedSavedAction>,contactFirstName: String): Boolean {
    for (i in 0 until actions.size) {
        val action = actions[i].actionName
        if (ActionFormHelper.replaceFirstName(action, contactFirstName).length > 140) {
            return false
        }
    }
    return true
}

/**
 * Only single saved action rows are compared. Null means no such row carries the event's id.
 */
fun retrieveMatchedSearchSingleSavedAction(searchSavedAction: List<SearchSavedActionsList>,event: SavedActionSelectedEvent): Int? {
    // The return inside the inlined forEachIndexed leaves the whole function, so the first
    // matching index wins and later rows with the same id are never looked at.
    searchSavedAction.forEachIndexed { index, element ->
        if (checkValuesEquality(element.viewType, AdapterHelper.VIEW_TYPE_SAVED_SINGLE_ACTION)) {
            if (checkValuesEquality(element.savedActionsList.singleSavedAction.id, event.id)) {
                return index
            }
        }
    }
    return null
}

/**
 * Besides looking up the row, this sets the matched single action's checked flag to
 * event.isChecked before returning it. The caller's list is therefore changed even if the return
 * value is ignored. Only the first match is touched.
 */
fun retrieveMatchedSingleSavedAction(savedActionList: ArrayList<SavedActionsList>,event: SavedActionSelectedEvent): SingleSavedAction? {
    savedActionList.forEachIndexed { index, element ->
        if (checkIfSingleSavedActionNotNull(element.singleSavedAction)) {
            if (checkValuesEquality(element.singleSavedAction.id, event.id)) {
                savedActionList[index].singleSavedAction.setChecked(event.isChecked)
                return savedActionList[index].singleSavedAction
            }
        }
    }
    return null
}

/**
 * Same lookup as above, without changing anything. When no row matches, event.position is returned
 * unchecked, so callers get an index that may not belong to this list.
 */
fun retrievePositionOfMatchedSingleSavedAction(savedActionList: ArrayList<SavedActionsList>,event: SavedActionSelectedEvent): Int {
    savedActionList.forEachIndexed { index, element ->
        if (checkIfSingleSavedActionNotNull(element.singleSavedAction)) {
            if (checkValuesEquality(element.singleSavedAction.id, event.id)) {
                return index
            }
        }
    }
    return event.position
}

/**
 * The loop has no early exit. Every group with the event's id is updated, and the last one found
 * sets the returned position. The position is recorded even when the group has null or empty
 * sub-items. In that case the selection type and expanded flag are left as they were.
 */
fun retrievePositionOfUpdatedMatchedSemiCheckedGroupSavedAction(savedActionList: ArrayList<SavedActionsList>,event: SavedActionSemiCheckedGroupSelectedEvent, groupSelectionType:String): Int {
    var position = event.position
    savedActionList.forEachIndexed { index, element ->
        if (checkIfGroupSavedActionNotNull(element.groupSavedAction)) {
            if (checkValuesEquality(element.groupSavedAction.id, event.id)) {
                if (checkIfSubItemsOfGroupSavedActionNotNull(element.groupSavedAction.groupSubSavedActionItems)) {
                    if (element.groupSavedAction.groupSubSavedActionItems.subSavedActionItems.size > 0) {
                        savedActionList[index].groupSavedAction.setGroupSelectionType(groupSelectionType)
                        savedActionList[index].groupSavedAction.setGroupExpanded(event.isGroupExpanded)
                        // Pushes the event's checked value down to every sub-item, so ticking or
                        // unticking the group ticks or unticks all of its children.
                        updateSubItemsOfGroupSavedAction(savedActionList[index].groupSavedAction.groupSubSavedActionItems.subSavedActionItems,event.isChecked)
                    }
                }
                position = index
            }
        }
    }
    return position
}

/**
 * Search-list form of the semi-checked update. A row counts as a group only when its viewType is
 * VIEW_TYPE_SAVED_GROUP_ACTION, and its groupSavedAction is then read without a null check.
 */
fun retrievePositionOfUpdatedMatchedSemiCheckedOfSearchGroupSavedAction(searchSavedAction: List<SearchSavedActionsList>,event: SavedActionSemiCheckedGroupSelectedEvent, groupSelectionType:String): Int {
    var position = event.position
    searchSavedAction.forEachIndexed { index, element ->
        if (checkValuesEquality(element.viewType, AdapterHelper.VIEW_TYPE_SAVED_GROUP_ACTION)) {
            if (checkValuesEquality(element.savedActionsList.groupSavedAction.id, event.id)) {
                if (checkIfSubItemsOfGroupSavedActionNotNull(element.savedActionsList.groupSavedAction.groupSubSavedActionItems)) {
                    if (element.savedActionsList.groupSavedAction.groupSubSavedActionItems.subSavedActionItems.size > 0) {
                        searchSavedAction[index].savedActionsList.groupSavedAction.setGroupSelectionType(groupSelectionType)
                        searchSavedAction[index].savedActionsList.groupSavedAction.setGroupExpanded(event.isGroupExpanded)
                        updateSubItemsOfGroupSavedAction(searchSavedAction[index].savedActionsList.groupSavedAction.groupSubSavedActionItems.subSavedActionItems,event.isChecked)
                    }
                }
                position = index
            }
        }
    }
    return position
}

/**
 * Full-list handling for an unchecked-group event. It follows the same steps as the semi-checked
 * form, with groupSelectionType supplied by the caller.
 */
fun retrievePositionOfUpdatedMatchedUnCheckedGroupSavedAction(savedActionList: ArrayList<SavedActionsList>,event: SavedActionUnCheckedGroupSelectedEvent, groupSelectionType:String): Int {
    var position = event.position
    savedActionList.forEachIndexed { index, element ->
        if (checkIfGroupSavedActionNotNull(element.groupSavedAction)) {
            if (checkValuesEquality(element.groupSavedAction.id, event.id)) {
                if (checkIfSubItemsOfGroupSavedActionNotNull(element.groupSavedAction.groupSubSavedActionItems)) {
                    if (element.groupSavedAction.groupSubSavedActionItems.subSavedActionItems.size > 0) {
                        savedActionList[index].groupSavedAction.setGroupSelectionType(groupSelectionType)
                        savedActionList[index].groupSavedAction.setGroupExpanded(event.isGroupExpanded)
                        updateSubItemsOfGroupSavedAction(savedActionList[index].groupSavedAction.groupSubSavedActionItems.subSavedActionItems,event.isChecked)
                    }
                }
                position = index
            }
        }
    }
    return position
}

/**
 * Search-list handling for an unchecked-group event. Rows are picked by the group view type, and
 * the last matching index is returned.
 */
fun retrievePositionOfUpdatedMatchedUnCheckedOfSearchGroupSavedAction(searchSavedAction: List<SearchSavedActionsList>,event: SavedActionUnCheckedGroupSelectedEvent, groupSelectionType:String): Int {
    var position = event.position
    searchSavedAction.forEachIndexed { index, element ->
        if (checkValuesEquality(element.viewType, AdapterHelper.VIEW_TYPE_SAVED_GROUP_ACTION)) {
            if (checkValuesEquality(element.savedActionsList.groupSavedAction.id, event.id)) {
                if (checkIfSubItemsOfGroupSavedActionNotNull(element.savedActionsList.groupSavedAction.groupSubSavedActionItems)) {
                    if (element.savedActionsList.groupSavedAction.groupSubSavedActionItems.subSavedActionItems.size > 0) {
                        searchSavedAction[index].savedActionsList.groupSavedAction.setGroupSelectionType(groupSelectionType)
                        searchSavedAction[index].savedActionsList.groupSavedAction.setGroupExpanded(event.isGroupExpanded)
                        updateSubItemsOfGroupSavedAction(searchSavedAction[index].savedActionsList.groupSavedAction.groupSubSavedActionItems.subSavedActionItems,event.isChecked)
                    }
                }
                position = index
            }
        }
    }
    return position
}

/**
 * Full-list handling for a checked-group event. When nothing matches, event.position is returned.
 */
fun retrievePositionOfUpdatedMatchedCheckedGroupSavedAction(savedActionList: ArrayList<SavedActionsList>,event: SavedActionCheckedGroupSelectedEvent, groupSelectionType:String): Int {
    var position = event.position
    savedActionList.forEachIndexed { index, element ->
        if (checkIfGroupSavedActionNotNull(element.groupSavedAction)) {
            if (checkValuesEquality(element.groupSavedAction.id, event.id)) {
                if (checkIfSubItemsOfGroupSavedActionNotNull(element.groupSavedAction.groupSubSavedActionItems)) {
                    if (element.groupSavedAction.groupSubSavedActionItems.subSavedActionItems.size > 0) {
                        savedActionList[index].groupSavedAction.setGroupSelectionType(groupSelectionType)
                        savedActionList[index].groupSavedAction.setGroupExpanded(event.isGroupExpanded)
                        updateSubItemsOfGroupSavedAction(savedActionList[index].groupSavedAction.groupSubSavedActionItems.subSavedActionItems,event.isChecked)
                    }
                }
                position = index
            }
        }
    }
    return position
}

/**
 * Search-list handling for a checked-group event. An overload with the same name takes a sub-group
 * event instead.
 */
fun retrievePositionOfUpdatedMatchedSearchGroupSavedAction(searchSavedAction: List<SearchSavedActionsList>,event: SavedActionCheckedGroupSelectedEvent, groupSelectionType:String): Int {
    var position = event.position
    searchSavedAction.forEachIndexed { index, element ->
        if (checkValuesEquality(element.viewType, AdapterHelper.VIEW_TYPE_SAVED_GROUP_ACTION)) {
            if (checkValuesEquality(element.savedActionsList.groupSavedAction.id, event.id)) {
                if (checkIfSubItemsOfGroupSavedActionNotNull(element.savedActionsList.groupSavedAction.groupSubSavedActionItems)) {
                    if (element.savedActionsList.groupSavedAction.groupSubSavedActionItems.subSavedActionItems.size > 0) {
                        searchSavedAction[index].savedActionsList.groupSavedAction.setGroupSelectionType(groupSelectionType)
                        searchSavedAction[index].savedActionsList.groupSavedAction.setGroupExpanded(event.isGroupExpanded)
                        updateSubItemsOfGroupSavedAction(searchSavedAction[index].savedActionsList.groupSavedAction.groupSubSavedActionItems.subSavedActionItems,event.isChecked)
                    }
                }
                position = index
            }
        }
    }
    return position
}

/**
 * Here event.position is used as an index into the matched group's sub-items, and also as the
 * fallback return value. It must be a valid sub-item index, because the sub-item list is read
 * without a null or range check. The group is forced to expand, and its selection type is then
 * worked out again from all its sub-items.
 */
fun retrievePositionOfUpdatedMatchedSubItemsOfGroupSavedAction(savedActionList: ArrayList<SavedActionsList>,event: SavedActionSubGroupSelectedEvent, containSelectedSubAction:Boolean, containUnSelectedSubAction:Boolean): Int {
    var position = event.position
    savedActionList.forEachIndexed { index, element ->
        if (checkIfGroupSavedActionNotNull(element.groupSavedAction)) {
            if (checkValuesEquality(element.groupSavedAction.id, event.groupId)) {
                savedActionList[index].groupSavedAction.groupSubSavedActionItems.subSavedActionItems[event.position].isChecked = event.isChecked
                savedActionList[index].groupSavedAction.setGroupExpanded(true)
                // element.groupSavedAction is the same object that was just changed through
                // savedActionList[index], so the newly set sub-item state is counted.
                updateGroupSelectionType(element.groupSavedAction.groupSubSavedActionItems.subSavedActionItems, element.groupSavedAction,containSelectedSubAction, containUnSelectedSubAction)
                position = index
            }
        }
    }
    return position
}

/**
 * Search-list form of the sub-item update. Group rows are found by viewType, and event.groupId,
 * not event.id, is matched against the group's id.
 */
fun retrievePositionOfUpdatedMatchedSearchGroupSavedAction(searchSavedAction: List<SearchSavedActionsList>,event: SavedActionSubGroupSelectedEvent, containSelectedSubAction:Boolean, containUnSelectedSubAction:Boolean): Int {
    var position = event.position
    searchSavedAction.forEachIndexed { index, element ->
        if (checkValuesEquality(element.viewType, AdapterHelper.VIEW_TYPE_SAVED_GROUP_ACTION)) {
            if (checkValuesEquality(element.savedActionsList.groupSavedAction.id, event.groupId)) {
                searchSavedAction[index].savedActionsList.groupSavedAction.groupSubSavedActionItems.subSavedActionItems[event.position].isChecked = event.isChecked
                searchSavedAction[index].savedActionsList.groupSavedAction.setGroupExpanded(true)
                updateGroupSelectionType(element.savedActionsList.groupSavedAction.groupSubSavedActionItems.subSavedActionItems, element.savedActionsList.groupSavedAction,containSelectedSubAction, containUnSelectedSubAction)
                position = index
            }
        }
    }
    return position
}

/**
 * The full-list functions use these null checks to tell whether a row holds a single action or a
 * group.
 */
fun checkIfSingleSavedActionNotNull(singleSavedAction: SingleSavedAction?): Boolean {
    return singleSavedAction != null
}

fun checkIfGroupSavedActionNotNull(singleSavedAction: GroupSavedAction?): Boolean {
    return singleSavedAction != null
}

fun checkIfSubItemsOfGroupSavedActionNotNull(groupSubActionItems: SubSavedActionGroup?): Boolean {
    return groupSubActionItems != null
}

fun checkIfSavedActionQueuedNotNull(singleSavedAction: SavedActionQueuedItem?): Boolean {
    return singleSavedAction != null
}

/**
 * Sets every sub-item to the same checked value. An empty list is left unchanged.
 */
fun updateSubItemsOfGroupSavedAction(subSavedActionItems: List<SubSavedActionItem>,isChecked:Boolean) {
    subSavedActionItems.forEachIndexed { index,element ->
        subSavedActionItems[index].isChecked = isChecked
    }
}

/**
 * Selection in edit mode allows only one item. When the event checks an action, that action is
 * checked and every other single action and group sub-item is unchecked. When the event unchecks,
 * only the matching item changes. A row with a single action is never treated as a group. The same
 * list instance is returned after the changes. Group selection types are not worked out again
 * here.
 */
fun updateSavedActionListForSelectionInEditMode(savedActionList: ArrayList<SavedActionsList>,event: SavedActionEditModeEvent):ArrayList<SavedActionsList>{
    savedActionList.forEachIndexed { index,element ->
        if (checkIfSingleSavedActionNotNull(element.singleSavedAction)) {
            if (checkValuesEquality(element.singleSavedAction.id, event.actionId)) {
                savedActionList[index].singleSavedAction.setChecked(event.isChecked)
            } else {
                // Other items are cleared only on a check. An uncheck leaves the other items
                // alone.
                if(event.isChecked){
                    savedActionList[index].singleSavedAction.setChecked(!event.isChecked)
                }
            }
        }
        else if (checkIfGroupSavedActionNotNull(element.groupSavedAction)) {
            updateSavedActionListForSelectionOfSubItemsInGroupActionsInEditMode(element.groupSavedAction,event)
        }
    }
    return savedActionList
}

/**
 * Sub-item ids are compared with the same event.actionId as single actions. A match sets the
 * sub-item's checked flag and expands its group, and a check event clears every other sub-item in
 * the group.
 */
fun updateSavedActionListForSelectionOfSubItemsInGroupActionsInEditMode(groupSavedAction:GroupSavedAction,event: SavedActionEditModeEvent){
    groupSavedAction.groupSubSavedActionItems.subSavedActionItems.forEachIndexed { index,element ->
        if (checkValuesEquality(element.id, event.actionId)) {
            groupSavedAction.groupSubSavedActionItems.subSavedActionItems[index].isChecked = event.isChecked
            groupSavedAction.setGroupExpanded(true)
        }
        else {
            if(event.isChecked){
                groupSavedAction.groupSubSavedActionItems.subSavedActionItems[index].isChecked = !event.isChecked
            }
        }
    }
}

/**
 * Scans the sub-items and records whether any are checked and whether any are unchecked. Only
 * checked means CHECKED, only unchecked means UNCHECKED, and any other mix means SEMI_CHECKED. A
 * null action is allowed, and then nothing is set.
 */
fun updateGroupSelectionType(subSavedActionItems: List<SubSavedActionItem>,action: GroupSavedAction?, containSelectedSubAction:Boolean, containUnSelectedSubAction:Boolean) {
    /*
        checking group's action status whether group is fully selected or fully deselected or mix(partially selected)

        SELECTED = 3 // in case of parent group action -> that is means all the action of group and its all sub action(group child action) is selected.
        NOT SELECTED = 1 // in case of parent group action -> that is means all the action of group and its all sub action(group child action) is unSelected.
        NOT SPECIFIED = 2 // in case of parent group action -> that is means few of the action of group and its all sub action(group child action) is selected.
        */
    var containSelectedSubActionLocal:Boolean = containSelectedSubAction
    // The passed-in flags act as starting values and are only ever turned on. A caller passing
    // true for containSelectedSubAction therefore rules out UNCHECKED, whatever the sub-items
    // hold.
    var containUnSelectedSubActionLocal:Boolean = containUnSelectedSubAction
    subSavedActionItems.forEachIndexed { index,element ->
        if (subSavedActionItems[index].isChecked) {
            containSelectedSubActionLocal = true
        } else {
            if (!subSavedActionItems[index].isChecked) {
                containUnSelectedSubActionLocal = true
            }
        }
    }
    // Worked cases: sub-items [true, true] with false seeds give CHECKED. [true, false] turns both
    // flags on and gives SEMI_CHECKED. An empty list with both seeds false turns neither flag on,
    // so it also reaches the SEMI_CHECKED branch.
    if (containSelectedSubActionLocal && !containUnSelectedSubActionLocal) {
        if (action != null) {
            action.setGroupSelectionType(Extras.CHECKED)
        }
    } else {
        if (!containSelectedSubActionLocal && containUnSelectedSubActionLocal) {
            if (action != null) {
                action.setGroupSelectionType(Extras.UNCHECKED)
            }
        } else {
            if (action != null) {
                action.setGroupSelectionType(Extras.SEMI_CHECKED)
            }
        }
    }
}

/**
 * True only when all three flags are true: an existing next action is being edited, the assignee
 * changed, and a different assignee was picked in the add-action tab.
 */
fun isEditNextActionForDifferentAssignee(isEditNextAction: Boolean, isAssigneeChanged: Boolean, isDifferentAssigneeSelectedInAddActionTab: Boolean) =
    isEditNextAction && isAssigneeChanged && isDifferentAssigneeSelectedInAddActionTab
