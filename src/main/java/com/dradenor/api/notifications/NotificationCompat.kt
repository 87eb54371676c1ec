/*
 * Holds a notification as Gson reads it from JSON and converts it into the app's Notification
 * model. Every property is nullable with a null default, so keys absent from the payload stay null
 * rather than failing. toObject copies each value across unchanged and lifts the three fields of
 * the nested mobile_data object to the top level of the model.
 */
package com.dradenor.api.notifications

import com.google.gson.annotations.SerializedName
import com.dradenor.models.Notification

/**
 * Some property names differ from their JSON keys: next_action fills nextActionText and
 * contacts_count fills contactCount.
 */
data class NotificationCompat(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("by")
    val by: String? = null,

    @SerializedName("read")
    val read: Boolean? = null,

    @SerializedName("user_id")
    val userId: String? = null,

    @SerializedName("contact_id")
    val contactId: String? = null,

    @SerializedName("created_at")
    val createdAt: String? = null,

    @SerializedName("modified_at")
    val modifiedAt: String? = null,

    @SerializedName("contact_name")
    val contactName: String? = null,

    @SerializedName("company_name")
    val companyName: String? = null,

    @SerializedName("next_action")
    val nextActionText: String? = null,

    @SerializedName("action_id")
    val actionId: String? = null,

    @SerializedName("call_id")
    val callId: String? = null,

    @SerializedName("meeting_id")
    val meetingId: String? = null,

    @SerializedName("note_id")
    val noteId: String? = null,

    @SerializedName("deal_id")
    val dealId: String? = null,

    @SerializedName("url")
    val url: String? = null,

    @SerializedName("contacts_count")
    val contactCount: Int? = null,

    @SerializedName("contact_ids")
    val contactIds: List<String>? = null,

    @SerializedName("fake_filter_id")
    val fakeFilterId: String? = null,

    @SerializedName("mobile_data")
    val mobileData: MobileData? = null,
) {

    /**
     * Nested object read from the mobile_data key; it is only present when the payload contains
     * that key.
     */
    data class MobileData(
        @SerializedName("action_type")
        val actionType: String? = null,

        @SerializedName("body")
        val body: String? = null,

        @SerializedName("title")
        val title: String? = null
    )

    /**
     * Each setter's result feeds the next, ending in the Notification returned. When mobileData is
     * null, the safe calls pass null for action type, body and title, the same as for any other
     * missing field.
     */
    fun toObject(): Notification {
        return Notification()
            .setId(id)
            .setType(type)
            .setBy(by)
            .setRead(read)
            .setUserId(userId)
            .setContactId(contactId)
            .setCreatedAt(createdAt)
            .setModifiedAt(modifiedAt)
            .setContactName(contactName)
            .setCompanyName(companyName)
            .setNextActionText(nextActionText)
            .setActionId(actionId)
            .setCallId(callId)
            .setMeetingId(meetingId)
            .setNoteId(noteId)
            .setDealId(dealId)
            .setUrl(url)
            .setContactsCount(contactCount)
            .setContactIds(contactIds)
            .setFakeFilterId(fakeFilterId)
            .setActionType(mobileData?.actionType)
            .setBody(mobileData?.body)
            .setTitle(mobileData?.title)
    }
}
