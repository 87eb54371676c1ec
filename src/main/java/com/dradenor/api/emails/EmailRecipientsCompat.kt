package com.dradenor.api.emails

import com.google.gson.annotations.SerializedName
import com.dradenor.models.EmailRecipients

data class EmailRecipientsCompat(
	@SerializedName("to") val to: List<String>? = null,
	@SerializedName("cc") val cc: List<String>? = null,
	@SerializedName("bcc") val bcc: List<String>? = null
) {

	/**
	 * Null recipients give null to, cc and bcc.
	 */
	constructor(recipients: EmailRecipients?) : this(
		recipients?.to, recipients?.cc, recipients?.bcc
	)

	/**
	 * Each list goes through filterNotNull only when present. A null list stays null.
	 */
	fun toObject(): EmailRecipients =
		EmailRecipients()
			.setTo(to?.let { it.filterNotNull() })
			.setCc(cc?.let { it.filterNotNull() })
			.setBcc(bcc?.let { it.filterNotNull() })

}
