package com.dradenor.api.contacts

import json.JsonField

import time.DateTime

import com.dradenor.api.actions.ActionExt
import com.dradenor.api.addresses.AddressCompat
import com.dradenor.api.addresses.AddressExt
import com.dradenor.api.contacts.contactables.EmailCompat
import com.dradenor.api.contacts.contactables.PhoneCompat
import com.dradenor.api.contacts.contactables.UrlCompat
import com.dradenor.api.core.io.ReadOnly
import com.dradenor.api.core.io.WriteOnly
import com.dradenor.api.customfields.ContactFieldCompat
import com.dradenor.models.Action
import com.dradenor.models.Contact
import com.dradenor.models.Tag
import com.dradenor.models.internal.SalesCycleClosure

/**
 * Wire model for a contact. The sales closure data arrives as two parallel lists, and only
 * toObject joins them into a map keyed by user id.
 */
data class ContactCompat(
    @field:JsonField("id") val id: String? = null,
    @field:JsonField("title") val title: String? = null,
    @field:JsonField("first_name") val firstName: String? = null,
    @field:JsonField("last_name") val lastName: String? = null,
    @field:JsonField("job_title") val jobTitle: String? = null,
    @field:JsonField("starred") val starred: Boolean? = null,
    @field:JsonField("company_id") val companyId: String? = null,
    @field:JsonField("company_name") val companyName: String? = null,
    @field:JsonField("urls") val urls: List<UrlCompat>? = null,
    @field:JsonField("phones") val phones: List<PhoneCompat>? = null,
    @field:JsonField("emails") val emails: List<EmailCompat>? = null,
    @field:JsonField("address_list") val addressList: List<AddressCompat>? = null,
    @field:JsonField("status") val status: String? = null,
    @field:JsonField("status_id") val statusId: String? = null,
    @field:JsonField("tags") val tags: List<String>? = null,
    @field:JsonField("lead_source_id") val leadSourceId: String? = null,
    @field:JsonField("background") val background: String? = null,
    @field:JsonField("owner_id") val ownerId: String? = null,
    @field:JsonField("custom_fields") val customFields: List<ContactFieldCompat>? = null,
    @field:JsonField("email_sync_available") val emailSyncAvailable: Boolean? = null,
    @field:JsonField("email_sync_enabled") val emailSyncEnabled: Boolean? = null,
    @field:JsonField("enhanceable") val enhanceable: Boolean? = null,
    @field:JsonField("photo_url") @field:ReadOnly val photoUrl: String? = null,
    @field:JsonField("letter") @field:ReadOnly val letter: String? = null,
    @field:JsonField("pending_deal") @field:ReadOnly val hasPendingDeal: Boolean? = null,
    @field:JsonField("total_pendings") @field:ReadOnly val totalPending: Double? = null,
    @field:JsonField("company_size") @field:ReadOnly val companySize: Int? = null,
    @field:JsonField("sales_closed_for") @field:ReadOnly val closedForUserIds: List<String>? = null,
    @field:JsonField("closed_sales") @field:ReadOnly val closedForObjects: List<SalesCycleClosureCompat>? = null,
    @field:JsonField("created_at") @field:ReadOnly val createdAt: DateTime? = null,
    @field:JsonField("modified_at") @field:ReadOnly val modifiedAt: DateTime? = null,
    @field:JsonField(NEXT_ACTION_NAME_TAG) @field:WriteOnly val actionText: String? = null,
    @field:JsonField(NEXT_ACTION_DATE_TAG) @field:WriteOnly val actionDate: String? = null,
    @field:JsonField("image") @field:WriteOnly val image: String? = null
) {

    // Full Contact conversion constructor, with optional add action and optional image upload
    constructor(contact: Contact? = null, action: Action? = null, image: String? = null) :
        this(
            contact?.id,
            contact?.title,
            contact?.firstName,
            contact?.lastName,
            contact?.jobTitle,
            contact?.starred,
            contact?.companyId,
            contact?.companyName,
            contact?.urls?.map { UrlCompat(it) },
            contact?.phones?.map { PhoneCompat(it) },
            contact?.emails?.map { EmailCompat(it) },
            ContactExt.toCompat(contact?.addresses),
            contact?.status,
            contact?.statusId,
            contact?.tags?.map { it.name },
            contact?.leadSourceId,
            contact?.background,
            contact?.ownerId,
            contact?.customFields?.map { ContactFieldCompat(it) },
            contact?.emailSyncAvailable,
            contact?.emailSyncEnabled,
            contact?.enhanceable,
            contact?.photoUrl,
            contact?.letter,
            contact?.hasPendingDeal,
            contact?.totalPending,
            contact?.company?.contactsCount,
            contact?.salesClosedFor?.let { ContactExt.toCompatUserIds(it) },
            contact?.salesClosedFor?.let { ContactExt.toCompatSalesClosures(it) },
            contact?.createdAt,
            contact?.modifiedAt,
            action?.text,
            action?.let { ActionExt.toActionDateStringForContactCreation(it) },
            image
        )

    // This is true when both lists are null or empty, so the contact gets a null sales closure map
    // rather than an empty one.
    private val noSalesClosureData: Boolean
        get() = closedForUserIds.isNullOrEmpty() && closedForObjects.isNullOrEmpty()

    // This is rebuilt on every access, and toObject reads it once per call. It is also where
    // malformed closure data surfaces as an exception during conversion.
    private val closedForMap: Map<String, SalesCycleClosure?>?
        get() {
            if (noSalesClosureData) {
                return null
            }
            // Only one list may be empty or null at this point. If the other holds data, this
            // throws rather than returning a partial result.
            requireNotNull(closedForUserIds) { "Non-null closedForUserIds required!" }
            requireNotNull(closedForObjects) { "Non-null closedForObjects required!" }
            // The two lists are parallel and matched by index. For example, ids ["a","b"] with two
            // closures gives a→first and b→second, while three ids with two closures throws
            // IllegalArgumentException instead of building a partial map.
            require(closedForUserIds.size == closedForObjects.size) { "Sales closure data malformed!" }

            val closureMap = mutableMapOf<String, SalesCycleClosure?>()

            // A repeated user id keeps only the closure from its last position.
            for (i in closedForUserIds.indices) {
                // A null id in the list throws. A null closure object is kept as a null map value,
                // so that user stays a key.
                val userId = requireNotNull(closedForUserIds[i]) { "Non-null userId required!" }
                closureMap[userId] = closedForObjects[i]?.toObject()
            }

            return closureMap
        }

    fun toObject(): Contact =
        Contact()
            .setId(id)
            .setTitle(title)
            .setFirstName(firstName)
            .setLastName(lastName)
            .setJobTitle(jobTitle)
            .setStarred(starred)
            .setCompanyId(companyId)
            .setCompanyName(companyName)
            .setUrls(urls?.map { it?.toObject() })
            .setPhones(phones?.map { it?.toObject() })
            .setEmails(emails?.map { it?.toObject() })
            .setAddresses(AddressExt.toObject(addressList))
            .setStatus(status)
            .setStatusId(statusId)
            .setTags(tags?.map { Tag().also { t -> t.name = it } })
            .setLeadSourceId(leadSourceId)
            .setBackground(background)
            .setOwnerId(ownerId)
            .setCustomFields(customFields?.map { it?.toObject() })
            .setEmailSyncAvailable(emailSyncAvailable)
            .setEmailSyncEnabled(emailSyncEnabled)
            .setPhotoUrl(photoUrl)
            .setLetter(letter)
            .setHasPendingDeal(hasPendingDeal)
            .setTotalPending(totalPending)
            .setSalesClosedFor(closedForMap)
            .setCreatedAt(createdAt)
            .setModifiedAt(modifiedAt)
            .setImageData(image)
            .setEnhanceable(enhanceable)

    companion object {

        // The next action's name and date travel as flat keys on the contact itself. The date
        // string comes from ActionExt's contact-creation formatter.
        private const val NEXT_ACTION_NAME_TAG = "next_action_name"
        private const val NEXT_ACTION_DATE_TAG = "next_action_date"

        fun emptyAddress(): AddressCompat =
            AddressCompat("", "", "", "", "", "")
    }

}
