/*
 * Builds the JSON body for a bulk contact request and reads it back. create stamps the owner,
 * status and tags onto each contact and pairs it with an action and its image. toObject drops null
 * entries.
 */
package com.dradenor.api.contacts

import com.google.gson.annotations.SerializedName
import com.dradenor.models.Action
import com.dradenor.models.Contact
import com.dradenor.models.Status
import com.dradenor.models.Tag
import com.dradenor.models.User

data class BulkContacts(@SerializedName("contacts") val contacts: List<ContactCompat?>? = null) {

    fun toObject(): List<Contact> {
        return contacts?.mapNotNull {
            it?.toObject()
        } ?: emptyList()
    }

    companion object Factory {

        fun create(
            contacts: List<Contact>?,
            owner: User? = null,
            status: Status? = null,
            tags: List<Tag>? = null,
            action: Action? = null
        ): BulkContacts {
            return BulkContacts(
                contacts = contacts?.filterNotNull()?.map {
                    // apply changes the caller's Contact objects in place. A null owner or status
                    // sets that id to null rather than keeping the old one.
                    it.apply {
                        ownerId = owner?.id
                        statusId = status?.id
                        this.tags = tags?.filterNotNull()
                    }
                }?.map {
                    ContactCompat(contact = it, action = action, image = it.imageData)
                }
            )
        }
    }
}
