/*
 * Turns predefined actions and action groups into adapter rows, fills each group row with its
 * member actions, wraps rows for search, filters them by a typed query and collects the checked
 * entries. The rows are usually built in this order: initializeSingleActions and
 * initializeGroupActions build them, initializeSubItemsOfGroupActions then fills the group rows in
 * place, and initializeSearchSavedActions wraps the finished list. The checked flags all start as
 * false and are read later by retrieveActionSelected. retrieveActionSelected and
 * retrieveMatchedActions add to a list the caller passes in and return that same list.
 */
package com.dradenor.android.utilities.action

import com.dradenor.android.contacts.promote.item.GroupSavedAction
import com.dradenor.android.contacts.promote.item.SavedActionsList
import com.dradenor.android.contacts.promote.item.SearchSavedActionsList
import com.dradenor.android.contacts.promote.item.SelectedSavedAction
import com.dradenor.android.contacts.promote.item.SingleSavedAction
import com.dradenor.android.contacts.promote.item.SubSavedActionGroup
import com.dradenor.android.contacts.promote.item.SubSavedActionItem
import com.dradenor.android.customui.view.AdapterHelper
import com.dradenor.models.predefinedaction.PredefinedAction
import com.dradenor.models.predefinedaction.PredefinedActionGroup
import java.util.ArrayList
import java.util.Locale

/**
 * Only actions whose itemGroupId is null or empty become single rows. Grouped actions are skipped
 * here and attached to their group by initializeSubItemsOfGroupActions. For example, actions A
 * (itemGroupId null) and B (itemGroupId "g1") give one row, for A.
 */
internal fun initializeSingleActions(
    predefinedAction: List<PredefinedAction>,
    singleActionType: Int
): ArrayList<SavedActionsList> {
    val savedActionList = ArrayList<SavedActionsList>()
    for (i in predefinedAction.indices) {
        if (predefinedAction[i].itemGroupId.isNullOrEmpty()) {
            // Each action starts unchecked, and a missing days value becomes 0.
            val singleSavedAction = SingleSavedAction(
                predefinedAction[i].text,
                predefinedAction[i].id,
                false,
                (predefinedAction[i].days ?: 0),
                predefinedAction[i].variable
            )
            // The group slot stays null, so code that tests which slot is non-null treats this row
            // as a single action. A missing position becomes 0.
            savedActionList.add(
                SavedActionsList(
                    singleActionType,
                    null,
                    singleSavedAction,
                    (predefinedAction[i].position ?: 0)
                )
            )
        }
    }
    return savedActionList
}

/**
 * Makes one row per group, even when no action points to it. Each group starts with an empty item
 * list, which stays empty unless initializeSubItemsOfGroupActions finds members for it.
 */
internal fun initializeGroupActions(
    predefinedActionGroups: List<PredefinedActionGroup>,
    groupSelectionType: String,
    savedGroupActionType: Int
): ArrayList<SavedActionsList> {
    val savedActionList = ArrayList<SavedActionsList>()
    for (i in predefinedActionGroups.indices) {
        val groupName = predefinedActionGroups[i].text
        // This is a placeholder. initializeSubItemsOfGroupActions replaces it when at least one
        // action matches the group id.
        val groupSubSavedActionItems = SubSavedActionGroup(emptyList())
        val savedActionGroup =
            GroupSavedAction(
                groupSelectionType,
                groupName,
                groupSubSavedActionItems,
                predefinedActionGroups[i].id,
                false
            )
        savedActionList.add(
            SavedActionsList(
                savedGroupActionType,
                savedActionGroup,
                null,
                (predefinedActionGroups[i].position ?: 0)
            )
        )
    }
    return savedActionList
}

/**
 * Changes the rows in place, comparing every row with every action. Single rows are skipped
 * because their group slot is null. A null itemGroupId is compared as an empty string.
 */
internal fun initializeSubItemsOfGroupActions(
    savedActionList: ArrayList<SavedActionsList>,
    predefinedAction: List<PredefinedAction>
) {
    for (i in savedActionList.indices) {
        val subSavedActionItems = ArrayList<SubSavedActionItem>()
        if (savedActionList[i].groupSavedAction != null) {
            for (j in predefinedAction.indices) {
                if (checkValuesEquality(
                        savedActionList[i].groupSavedAction.id,
                        predefinedAction[j].itemGroupId ?: ""
                    )
                ) {
                    subSavedActionItems.add(
                        SubSavedActionItem(
                            predefinedAction[j].text,
                            predefinedAction[j].id,
                            false,
                            (predefinedAction[j].days ?: 0),
                            predefinedAction[j].variable
                        )
                    )
                    // A new wrapper is built and assigned on each match, but it always wraps the
                    // same growing list, so the last assignment holds every match. For example,
                    // group "g1" with actions tagged g1, g2, g1 is assigned twice and ends with 2
                    // items. If nothing matches, the placeholder stays.
                    val groupSubSavedActions = SubSavedActionGroup(subSavedActionItems)
                    savedActionList[i].groupSavedAction.groupSubSavedActionItems =
                        groupSubSavedActions
                }
            }
        }
    }
}

/**
 *  retrieve actions that the user selected
 * **/
internal fun retrieveActionSelected(
    savedActionList: ArrayList<SavedActionsList>,
    selectedActions: ArrayList<SelectedSavedAction>
): ArrayList<SelectedSavedAction> {
    // Rows are chosen by their viewType, compared with the AdapterHelper constants, not by which
    // slot is filled. Rows of any other view type are ignored. Each sub-item is cast to
    // SubSavedActionItem, so an element of another type throws ClassCastException.
    for (i in savedActionList.indices) {
        if (checkValuesEquality(savedActionList[i].viewType, AdapterHelper.VIEW_TYPE_SAVED_GROUP_ACTION)) {
            for (j in savedActionList[i].groupSavedAction.groupSubSavedActionItems.subSavedActionItems.indices) {
                if ((savedActionList[i].groupSavedAction.groupSubSavedActionItems.subSavedActionItems[j] as SubSavedActionItem).isChecked) {
                    // Every checked sub-item of a group gets the group row's position, so items
                    // from one group share that position. The sixth argument is always false.
                    selectedActions.add(
                        SelectedSavedAction(
                            (savedActionList[i].groupSavedAction.groupSubSavedActionItems.subSavedActionItems[j] as SubSavedActionItem).id,
                            (savedActionList[i].groupSavedAction.groupSubSavedActionItems.subSavedActionItems[j] as SubSavedActionItem).actionName,
                            (savedActionList[i].groupSavedAction.groupSubSavedActionItems.subSavedActionItems[j] as SubSavedActionItem).isChecked,
                            (savedActionList[i].groupSavedAction.groupSubSavedActionItems.subSavedActionItems[j] as SubSavedActionItem).days,
                            savedActionList[i].position,
                            false,
                            (savedActionList[i].groupSavedAction.groupSubSavedActionItems.subSavedActionItems[j] as SubSavedActionItem).variable
                        )
                    )
                }
            }
        } else if (checkValuesEquality(savedActionList[i].viewType, AdapterHelper.VIEW_TYPE_SAVED_SINGLE_ACTION)) {
            if (savedActionList[i].singleSavedAction.isChecked) {
                // Because the result list comes from the caller, calling this twice with the same
                // list adds each checked action twice.
                selectedActions.add(
                    SelectedSavedAction(
                        savedActionList[i].singleSavedAction.id,
                        savedActionList[i].singleSavedAction.actionName,
                        savedActionList[i].singleSavedAction.isChecked,
                        savedActionList[i].singleSavedAction.days,
                        savedActionList[i].position,
                        false,
                        savedActionList[i].singleSavedAction.variable
                    )
                )
            }
        }
    }
    return selectedActions
}

/**
 *  based on query check for matching result options that contain the string char typed
 * **/
internal fun retrieveMatchedActions(
    searchSavedActionsList: List<SearchSavedActionsList>,
    searchFilterResult: ArrayList<SearchSavedActionsList>,
    query: String
): ArrayList<SearchSavedActionsList> {
    // The query is trimmed of characters at or below a space and lowercased with the default
    // locale before the contains check. An empty or blank query therefore matches every name. For
    // example, " Call " becomes "call" and matches "Call mom".
    for (i in searchSavedActionsList.indices) {
        if (searchSavedActionsList[i].savedActionsList != null) {
            // When a row holds both a single and a group action, only the single action's name is
            // checked.
            if (searchSavedActionsList[i].savedActionsList.singleSavedAction != null) {
                if (searchSavedActionsList[i].savedActionsList.singleSavedAction != null) {
                    val fullTextToCheck =
                        searchSavedActionsList[i].savedActionsList.singleSavedAction.actionName.lowercase(
                            Locale.getDefault()
                        )
                    val textToCheck = query.trim { it <= ' ' }.lowercase(Locale.getDefault())
                    if (fullTextToCheck.contains(textToCheck)) {
                        searchFilterResult.add(searchSavedActionsList[i])
                    }
                }
            } else if (searchSavedActionsList[i].savedActionsList.groupSavedAction != null) {
                // Only sub-item names are compared, never the group's own name. The break adds the
                // group row at most once, even when several of its items match.
                for (j in searchSavedActionsList[i].savedActionsList.groupSavedAction.groupSubSavedActionItems.subSavedActionItems.indices) {
                    val fullTextToCheck =
                        (searchSavedActionsList[i].savedActionsList.groupSavedAction.groupSubSavedActionItems.subSavedActionItems[j] as SubSavedActionItem).actionName.lowercase(
                            Locale.getDefault()
                        )
                    val textToCheck = query.trim { it <= ' ' }.lowercase(Locale.getDefault())
                    if (fullTextToCheck.contains(textToCheck)) {
                        searchFilterResult.add(searchSavedActionsList[i])
                        break
                    }
                }
            }
        } else if (searchSavedActionsList[i].savedActionQueuedItem != null) {
            val fullTextToCheck =
                searchSavedActionsList[i].savedActionQueuedItem.actionName.lowercase(
                    Locale.getDefault()
                )
            val textToCheck = query.trim { it <= ' ' }.lowercase(Locale.getDefault())
            if (fullTextToCheck.contains(textToCheck)) {
                searchFilterResult.add(searchSavedActionsList[i])
            }
        }
    }
    return searchFilterResult
}

/**
 * Each row is wrapped once for each filled slot. A row with both a single and a group action gives
 * two entries, and a row with neither gives none. The queued-item slot is always null here, so
 * retrieveMatchedActions never takes its queued branch for these entries.
 */
internal fun initializeSearchSavedActions(
    savedActionList: ArrayList<SavedActionsList>,
    savedGroupActionType: Int,
    singleActionType: Int
): ArrayList<SearchSavedActionsList> {
    val searchSavedActionsList = ArrayList<SearchSavedActionsList>()
    for (i in savedActionList.indices) {
        if (checkIfSingleSavedActionNotNull(savedActionList[i].singleSavedAction)) {
            searchSavedActionsList.add(
                SearchSavedActionsList(
                    singleActionType,
                    savedActionList[i],
                    null
                )
            )
        }
        if (checkIfGroupSavedActionNotNull(savedActionList[i].groupSavedAction)) {
            searchSavedActionsList.add(
                SearchSavedActionsList(
                    savedGroupActionType,
                    savedActionList[i],
                    null
                )
            )
        }
    }
    return searchSavedActionsList
}
