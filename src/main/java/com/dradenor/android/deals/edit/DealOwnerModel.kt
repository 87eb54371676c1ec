/*
 * Builds the list of users offered as deal owners, each wrapped in a UserItem with an enabled
 * flag. create rejects a null list, drops null entries, moves enabled users ahead of disabled ones
 * and computes each user's flag with the same rule used for the ordering. numberEnabled and users
 * are recomputed from items on every read.
 */
package com.dradenor.android.deals.edit

import com.dradenor.android.contacts.action.UserItem
import com.dradenor.models.Contact
import com.dradenor.models.Deal
import com.dradenor.models.User

data class DealOwnerModel internal constructor(val items: List<UserItem>) {

    val numberEnabled: Int
        get() = items.count { it.enabled }

    val users: List<User>
        get() = items.mapNotNull { it.user }

    companion object Factory {

        fun create(users: List<User>?, deal: Deal?, contact: Contact): DealOwnerModel {
            // A null list fails here with an IllegalStateException carrying this message.
            checkNotNull(users) { "Non-null user list required!" }

            return separate(users.filterNotNull(), deal, contact)
                    .map { user -> UserItem(user, isEnabledFor(user, deal, contact)) }
                    .let { DealOwnerModel(it) }
        }

        // Enabled users come first, followed by the disabled ones.
        private fun separate(collection: List<User>,
                             deal: Deal?,
                             contact: Contact?): List<User> {
            // partition keeps the input order within each group, so [a restricted, b unrestricted,
            // c owning the deal] becomes [b, c, a].
            val (enabled, disabled) = collection.partition { isEnabledFor(it, deal, contact) }

            return listOf(*enabled.toTypedArray(), *disabled.toTypedArray())
        }

        private fun isEnabledFor(user: User, deal: Deal?, contact: Contact? = null): Boolean {
            // A restricted user stays enabled only if they own the deal or the contact; a null
            // deal or contact never grants ownership.
            return user.notRestricted() || isOwnedBy(deal, user) || isOwnedBy(contact, user)
        }

        private fun isOwnedBy(deal: Deal?, user: User): Boolean =
                deal != null && deal.ownerId == user.id

        private fun isOwnedBy(contact: Contact?, user: User): Boolean =
                contact != null && contact.ownerId == user.id
    }
}
