/*
 * Carries a clicked email message together with the listing id it came from.
 */
package com.dradenor.android.emails

import com.dradenor.models.EmailMessage

data class EmailMessageClickEvent(
    val email: EmailMessage,
    val listingId: Int
)
