/*
 * Sorts predefined actions, queued action items, saved action lists and selected saved actions in
 * place by ascending position.
 */
package com.dradenor.android.contacts.action

import com.dradenor.android.contacts.promote.item.SavedActionQueuedItem
import com.dradenor.android.contacts.promote.item.SavedActionsList
import com.dradenor.android.contacts.promote.item.SelectedSavedAction
import com.dradenor.models.predefinedaction.PredefinedAction
import java.util.Collections

fun sortList(list: List<PredefinedAction>) {
    // Sorts the passed list in place, so the list must be mutable at runtime; a null item, or here
    // a null position, throws.
    Collections.sort(list) { items, otherItems ->
        items!!.position!!.compareTo(otherItems!!.position!!)
    }

}

fun sortQueuedAction(list: List<SavedActionQueuedItem>) {
    Collections.sort(list) { items, otherItems ->
        items!!.position.compareTo(otherItems!!.position)
    }
}

fun sortSavedAction(list: List<SavedActionsList>) {
    Collections.sort(list) { firstAction, secondAction ->
        firstAction!!.position.compareTo(secondAction!!.position)
    }
}

/**
 * Items with equal positions keep their relative order, since Collections.sort is stable.
 */
fun sortSelectedAction(list: ArrayList<SelectedSavedAction>) {

    Collections.sort(list) { firstAction, secondAction ->
        firstAction!!.position.compareTo(secondAction!!.position)
    }
}
