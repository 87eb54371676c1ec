/*
 * Holds three extension functions, each of which wraps a model in its compat form by calling the
 * matching constructor.
 */
package com.dradenor.api.emails

import com.dradenor.models.EmailMessage
import com.dradenor.models.EmailRecipients
import com.dradenor.models.EmailTracking

object EmailMessageExt {
	fun EmailMessage.toCompat() = EmailMessageCompat(this)
	fun EmailRecipients.toCompat() = EmailRecipientsCompat(this)
	fun EmailTracking.toCompat() = EmailTrackingCompat(this)
}
