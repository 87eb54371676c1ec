/*
 * Pairs each of a contact's deals with the contact id and the deal's index, and turns such pairs
 * back into plain deals. If the contact id is missing or blank, creation logs the exception
 * through AnalyticsHelper and returns an empty list instead of throwing.
 */
package com.dradenor.android.contacts

import com.dradenor.android.Application
import com.dradenor.android.extensions.StringExt.notNullOrBlank
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.models.Contact
import com.dradenor.models.Deal

data class ContactDeal(
        val contactId: String? = null,
        val position: Int? = null,
        val dealId: String? = null,
        val deal: Deal? = null
) {

    /**
     * Valid is false when there is no deal; otherwise the deal's own check decides.
     */
    val valid = deal?.isValid() ?: false
    /**
     * Savable needs the contact id and the deal id to pass notNullOrBlank, and the position to be
     * set.
     */
    val savable = contactId.notNullOrBlank() && position != null && dealId.notNullOrBlank()

    companion object Factory {

        const val CONTACT_DEAL_INDEX = "contact_deal_index"
        const val CONTACT_DEAL_INDEX_NONE = 0
        const val CONTACT_DEAL_INDEX_FIRST = -1

        fun create(contact: Contact?): List<ContactDeal> = create(contact?.id, contact?.deals)

        fun create(contactId: String?, deals: List<Deal>?): List<ContactDeal> {
            return try {
                if (!contactId.notNullOrBlank()) throw IllegalArgumentException("Non-null valid Contact#id required!")
                // A null or empty deal list gives an empty result. Null deals are removed before
                // indexing, so [a, null, b] gets positions 0 and 1.
                deals?.takeIf { it.isNotEmpty() }?.filterNotNull()?.mapIndexed { index, deal ->
                    ContactDeal(
                            contactId = contactId,
                            position = index,
                            dealId = deal.id,
                            deal = deal
                    )
                } ?: emptyList()
            } catch (exc: IllegalArgumentException) {
                AnalyticsHelper.logException(
                        Application.getContext(),
                        "CONTACT DEAL",
                        this::class.java,
                        true,
                        exc)
                emptyList()
            }
        }

        // Entries without a deal are skipped.
        fun List<ContactDeal>.toObject(): List<Deal> = mapNotNull { it.deal }
    }
}
