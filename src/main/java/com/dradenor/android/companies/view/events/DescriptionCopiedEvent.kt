/*
 * Builds a copied-data event for a company's description under a fixed label, with position -1
 * when none is given.
 */
package com.dradenor.android.companies.view.events

import com.dradenor.android.DataCopiedEvent
import com.dradenor.models.Company

class DescriptionCopiedEvent(
    val company: Company?,
    position: Int = -1
) : DataCopiedEvent(LABEL, DescriptionCopiedEvent.format(company), position) {

    companion object {

        const val LABEL = "Organization description"

        /**
         * A null company or a null description gives an empty string.
         */
        fun format(company: Company?): String = company?.description ?: ""
    }
}
