/*
 * Loads an email message by contact and email id and, when an attachment id is given, picks that
 * attachment from the message, wrapping everything in a GetEmailMessageResult tagged with the
 * listing id. The command is Parcelable: writeToParcel and the private Parcel constructor must
 * handle the int and the three strings in the same order, and CREATOR rebuilds it from a parcel.
 */
package com.dradenor.android.api.contacts.email

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.dradenor.android.api.BaseCommand
import com.dradenor.android.api.BaseResult
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.Attachment
import com.dradenor.models.EmailMessage

class GetEmailMessageCommand : BaseCommand {

    private val listingId: Int
    private val contactId: String
    private val emailId: String
    private val attachmentId: String

    @Throws(OnePageException::class)
    override fun performInternal(): BaseResult {
        // If either id is empty, nothing is loaded and the result carries only the listing id,
        // with email and attachment null.
        if (TextUtils.isEmpty(contactId) || TextUtils.isEmpty(emailId)) {
            return GetEmailMessageResult(listingId)
        }

        val email = EmailMessage.byId(contactId, emailId)

        // A blank attachment id or a message without attachments yields the email with a null
        // attachment.
        if (attachmentId.isBlank() or (email.attachments == null || email.attachments.isEmpty())) {
            return GetEmailMessageResult(listingId, email)
        }

        var attachment: Attachment

        // The probe Attachment carries only the id, so whether it is found depends on how
        // Attachment.equals compares it.
        val index = email.attachments.indexOf(Attachment().setId(attachmentId))

        // When no attachment matches, an empty Attachment is returned instead of null, so this
        // path always yields a non-null attachment.
        attachment = if (index != -1) {
            email.attachments[index] as Attachment
        } else {
            Attachment()
        }

        return GetEmailMessageResult(listingId, email, attachment)
    }

    /**
     * Field order here must match the reads in the private constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(listingId)
        dest.writeString(contactId)
        dest.writeString(emailId)
        dest.writeString(attachmentId)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(listingId: Int, contactId: String, emailId: String, attachmentId: String) : super() {
        this.listingId = listingId
        this.contactId = contactId
        this.emailId = emailId
        this.attachmentId = attachmentId
    }

    // Missing strings in the parcel fall back to empty values.
    private constructor(`in`: Parcel) : super() {
        // Reads in the same order writeToParcel writes.
        listingId = `in`.readInt()
        contactId = `in`.readString() ?: ""
        emailId = `in`.readString() ?: ""
        attachmentId = `in`.readString() ?: ""
    }

    companion object CREATOR : Parcelable.Creator<GetEmailMessageCommand>  {

        override fun createFromParcel(parcel: Parcel): GetEmailMessageCommand {
            return GetEmailMessageCommand(parcel)
        }

        override fun newArray(size: Int): Array<GetEmailMessageCommand?> {
            return arrayOfNulls(size)
        }
    }

}
