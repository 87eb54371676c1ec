/*
 * Maps email messages between the Gson wire form, which uses snake_case names, and the
 * EmailMessage model. The secondary constructor copies a model into this form: enums become
 * strings, and nested recipients, attachments and tracking become their compat types. toObject
 * reverses the mapping and parses the strings back through fromString.
 */
package com.dradenor.api.emails

import org.threeten.bp.Instant
import com.google.gson.annotations.SerializedName
import com.dradenor.api.attachments.AttachmentCompat
import com.dradenor.api.attachments.AttachmentExt.toCompat
import com.dradenor.api.attachments.AttachmentExt.toObject
import com.dradenor.api.emails.EmailMessageExt.toCompat
import com.dradenor.models.EmailMessage

data class EmailMessageCompat(
	@SerializedName("id") val id: String? = null,
	@SerializedName("type") val type: String? = null,
	@SerializedName("contact_ids") val contactIds: List<String>? = null,
	@SerializedName("send_time") val sendTime: Instant? = null,
	@SerializedName("message_id") val messageId: String? = null,
	@SerializedName("sender") val sender: String? = null,
	@SerializedName("recipients") val recipients: EmailRecipientsCompat? = null,
	@SerializedName("url") val url: String? = null,
	@SerializedName("subject") val subject: String? = null,
	@SerializedName("plain_content") val plainContent: String? = null,
	@SerializedName("html_content") val htmlContent: String? = null,
	@SerializedName("status") val status: String? = null,
	@SerializedName("incoming_email") val incoming: Boolean? = null,
	@SerializedName("attachments") val attachments: List<AttachmentCompat>? = null,
	@SerializedName("tracking") val tracking: EmailTrackingCompat? = null
) {

	/**
	 * A null message gives an instance with every field null, because each argument is read
	 * through a safe call.
	 */
	constructor(message: EmailMessage?) : this(
		message?.id,
		message?.type?.toString(),
		message?.contactIds,
		message?.sendTime,
		message?.messageId,
		message?.sender,
		message?.recipients?.toCompat(),
		message?.url,
		message?.subject,
		message?.plainContent,
		message?.htmlContent,
		message?.status?.toString(),
		message?.incoming,
		message?.attachments?.toCompat(),
		message?.emailTracking?.toCompat()
	)

	/**
	 * Nested values stay null when they are absent, because each one is converted only behind a
	 * safe call. The type and status strings go to fromString even when they are null.
	 */
	fun toObject(): EmailMessage =
		EmailMessage()
			.setId(id)
			.setType(EmailMessage.Type.fromString(type))
			.setContactIds(contactIds)
			.setSendTime(sendTime)
			.setMessageId(messageId)
			.setSender(sender)
			.setRecipients(recipients?.toObject())
			.setUrl(url)
			.setSubject(subject)
			.setPlainContent(plainContent)
			.setHtmlContent(htmlContent)
			.setStatus(EmailMessage.Status.fromString(status))
			.setIncoming(incoming)
			.setAttachments(attachments?.toObject())
			.setEmailTracking(tracking?.toObject())
}
