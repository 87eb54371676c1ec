/*
 * Lookup helpers for deal stages and pipelines, plus a spinner listener that delivers only
 * selected items of the requested type.
 */
package com.dradenor.android.utilities.deal


import android.view.View
import android.widget.AdapterView

import com.dradenor.models.Pipeline
import com.dradenor.models.internal.DealStage

import fr.ganfra.materialspinner.MaterialSpinner

/**
 * When no stage number matches, the result comes from firstOrNull on this list instead.
 */
fun List<DealStage>.findDealStage(stage: Int): DealStage? {
    // With stages 1, 2 and 3 and stage 5 requested, this yields the stage-1 entry. An empty list
    // yields null.
    return find { it.stage == stage }
            ?: this.firstOrNull()
}

fun List<Pipeline>.pipelineFor(id: String?): Pipeline? {
    // A null id matches the first pipeline whose id is also null.
    return find { it.id == id }
}

inline fun <reified T> MaterialSpinner.setTypedItemSelectedListener(
        crossinline onItemSelected: (T) -> Unit) {
    this.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long) {
            // Because T is reified, the type check runs at runtime. Null items and items of any
            // other type are ignored.
            when (val itemAtPosition = parent.getItemAtPosition(position)) {
                is T -> onItemSelected.invoke(itemAtPosition)
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }
}
