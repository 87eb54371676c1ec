/*
 * Maps contacts between the app's Contact model and the JSON shape that Gson reads and writes,
 * with every field keyed by its SerializedName. The secondary constructor flattens a Contact, plus
 * an optional next Action and image, into this class. toObject rebuilds a Contact through chained
 * setters. Sales closures travel as two parallel lists, user ids and closure objects, and
 * closedForMap zips them back into a map keyed by user id. Some fields carry the ReadOnly or
 * WriteOnly markers.
 */
package com.dradenor.api.contacts

import com.google.gson.annotations.SerializedName

import org.threeten.bp.Instant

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
 * Every property is nullable and defaults to null, so any JSON key that is absent stays null and
 * survives the round trip. In the secondary constructor, companySize is taken from the related
 * company's contactsCount, and the two closure lists are both derived from the same salesClosedFor
 * value.
 */
data class ContactCompat(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("first_name") val firstName: String? = null,
    @field:SerializedName("last_name") val lastName: String? = null,
    @field:SerializedName("job_title") val jobTitle: String? = null,
    @field:SerializedName("starred") val starred: Boolean? = null,
    @field:SerializedName("company_id") val companyId: String? = null,
    @field:SerializedName("company_name") val companyName: String? = null,
    @field:SerializedName("urls") val urls: List<UrlCompat>? = null,
    @field:SerializedName("phones") val phones: List<PhoneCompat>? = null,
    @field:SerializedName("emails") val emails: List<EmailCompat>? = null,
    @field:SerializedName("address_list") val addressList: List<AddressCompat>? = null,
    @field:SerializedName("status") val status: String? = null,
    @field:SerializedName("status_id") val statusId: String? = null,
    @field:SerializedName("tags") val tags: List<String>? = null,
    @field:SerializedName("lead_source_id") val leadSourceId: String? = null,
    @field:SerializedName("background") val background: String? = null,
    @field:SerializedName("owner_id") val ownerId: String? = null,
    @field:SerializedName("custom_fields") val customFields: List<ContactFieldCompat>? = null,
    @field:SerializedName("email_sync_available") val emailSyncAvailable: Boolean? = null,
    @field:SerializedName("email_sync_enabled") val emailSyncEnabled: Boolean? = null,
    @field:SerializedName("enhanceable") val enhanceable: Boolean? = null,
    @field:SerializedName("photo_url") @field:ReadOnly val photoUrl: String? = null,
    @field:SerializedName("letter") @field:ReadOnly val letter: String? = null,
    @field:SerializedName("pending_deal") @field:ReadOnly val hasPendingDeal: Boolean? = null,
    @field:SerializedName("total_pendings") @field:ReadOnly val totalPending: Double? = null,
    @field:SerializedName("company_size") @field:ReadOnly val companySize: Int? = null,
    @field:SerializedName("sales_closed_for") @field:ReadOnly val closedForUserIds: List<String>? = null,
    @field:SerializedName("closed_sales") @field:ReadOnly val closedForObjects: List<SalesCycleClosureCompat>? = null,
    @field:SerializedName("created_at") @field:ReadOnly val createdAt: Instant? = null,
    @field:SerializedName("modified_at") @field:ReadOnly val modifiedAt: Instant? = null,
    @field:SerializedName(NEXT_ACTION_NAME_TAG) @field:WriteOnly val actionText: String? = null,
    @field:SerializedName(NEXT_ACTION_DATE_TAG) @field:WriteOnly val actionDate: String? = null,
    @field:SerializedName("image") @field:WriteOnly val image: String? = null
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
            with(ContactExt) { contact?.addresses.toCompat() },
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
            contact?.salesClosedFor?.let { with(ContactExt) { it.toCompatUserIds() } },
            contact?.salesClosedFor?.let { with(ContactExt) { it.toCompatSalesClosures() } },
            contact?.createdAt,
            contact?.modifiedAt,
            action?.text,
            action?.let { with(ActionExt) { it.toActionDateStringForContactCreation() } },
            image
        )

    // An empty list counts the same as null here, so if either list is empty and the other is null
    // or empty, there is no closure data.
    private val noSalesClosureData: Boolean
        get() = closedForUserIds.isNullOrEmpty() && closedForObjects.isNullOrEmpty()

    // This is a getter, so each read builds a fresh map from the two lists. For example, ids
    // ["u1","u2"] with objects [c1, null] give {u1: c1 converted, u2: null}. A duplicate user id
    // keeps the entry from its later index.
    private val closedForMap: Map<String, SalesCycleClosure?>?
        get() {
            // Returning null rather than an empty map leaves the Contact's closure data unset when
            // nothing was sent.
            if (noSalesClosureData) {
                return null
            }
            // When only one list is present and it holds items, this check or the next one throws
            // IllegalArgumentException. The checks also let Kotlin treat both lists as non-null
            // below.
            requireNotNull(closedForUserIds) { "Non-null closedForUserIds required!" }
            requireNotNull(closedForObjects) { "Non-null closedForObjects required!" }
            // Pairing is by position only, so lists of different sizes cannot be matched. Two ids
            // with one object fail here.
            require(closedForUserIds.size == closedForObjects.size) { "Sales closure data malformed!" }

            val closureMap = mutableMapOf<String, SalesCycleClosure?>()

            for (i in closedForUserIds.indices) {
                // The list is typed as non-null Strings, but Gson fills it through reflection and
                // can still place nulls in it, so each id is checked.
                val userId = requireNotNull(closedForUserIds[i]) { "Non-null userId required!" }
                // A null closure entry stays null in the map. A non-null entry is converted and
                // stamped with this contact's id.
                closureMap[userId] = closedForObjects[i]?.toObject()?.setContactId(id)
            }

            return closureMap
        }

    // Nested lists are converted element by element, and null elements stay null because of
    // it?.toObject(). Each tag name becomes a new Tag with only its name set. Reading closedForMap
    // here means malformed closure lists make this call throw IllegalArgumentException.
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
            .setAddresses(with(AddressExt) { addressList.toObject() })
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

        // These keys name the write-only next-action fields in the JSON. They are filled from the
        // Action's text and its contact-creation date string.
        private const val NEXT_ACTION_NAME_TAG = "next_action_name"
        private const val NEXT_ACTION_DATE_TAG = "next_action_date"

        // Each call returns a new AddressCompat with all six constructor arguments set to empty
        // strings, so no two callers share one instance.
        fun emptyAddress(): AddressCompat =
            AddressCompat("", "", "", "", "", "")
    }

}
