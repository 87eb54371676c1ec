package com.dradenor.api.emails

import D5.n_2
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
	 * Each list goes through n_2.G only when present. A null list stays null.
	 */
	fun toObject(): EmailRecipients =
		EmailRecipients()
			.setTo(to?.let { n_2.G(it) })
			.setCc(cc?.let { n_2.G(it) })
			.setBcc(bcc?.let { n_2.G(it) })

}
