package com.dradenor.android.contacts.action

import com.dradenor.models.Contact
import com.dradenor.models.User

/**
 * List of assignable users with data about the availability of each one of them.
 * Enabled users are listed first. If a contact is provided (i.e. when editing an action),
 * the contact's owner is always enabled, regardless of their own restriction state.
 */
data class ActionAssigneeModel(val items: List<UserItem>) {
    companion object Factory {
        /**
         * Throws IllegalStateException when the list itself is null. Null entries inside it are
         * dropped. The enabled flags are computed against the same contact that drives the
         * ordering.
         */
        fun create(list: List<User?>?, contact: Contact?) =
            separate(checkNotNull(list) { "Non-null user list required!" }.filterNotNull(), contact)
                .map { UserItem(it, isEnabledFor(it, contact)) }
                .let { ActionAssigneeModel(it) }

        /**
         * partition is stable, so users keep their input order within the enabled and disabled
         * groups.
         */
        private fun separate(list: List<User>, contact: Contact?) =
            list.partition { isEnabledFor(it, contact) }.let { it.first + it.second }

        private fun isEnabledFor(user: User, contact: Contact?): Boolean {
            return user.notRestricted() || isOwnedBy(contact, user)
        }

        private fun isOwnedBy(contact: Contact?, user: User) =
            contact != null && contact.ownerId == user.id
    }

    fun getNumberEnabled() = items.count { it.enabled }

    fun getUsers() = items.mapNotNull { it.user }
}
