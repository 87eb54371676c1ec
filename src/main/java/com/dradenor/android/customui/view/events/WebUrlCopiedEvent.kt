/*
 * Event for a copied website, labelled "Website", carrying the URL's value, or an empty string
 * when the URL or its value is null.
 */
package com.dradenor.android.customui.view.events

import com.dradenor.android.DataCopiedEvent
import com.dradenor.models.Url

class WebUrlCopiedEvent(
        val url: Url?, listingId: Int = -1
) : DataCopiedEvent(LABEL, format(url), listingId) {

    companion object {
        const val LABEL = "Website"

        fun format(url: Url?): String {
            return url?.value ?: ""
        }
    }
}
