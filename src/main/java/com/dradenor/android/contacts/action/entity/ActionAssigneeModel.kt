/*
 * Builds the assignee choices for an action and flags each user as enabled or not for the given
 * contact. A user is enabled when notRestricted() is true or when the contact's ownerId equals the
 * user's id. create drops null users and puts enabled users first, keeping input order within each
 * group.
 */
package com.dradenor.android.contacts.action.entity

import com.dradenor.android.contacts.action.UserItem
import com.dradenor.models.Contact
import com.dradenor.models.User

data class ActionAssigneeModel(val items: List<UserItem>) {
    companion object Factory {
        fun create(users: List<User?>?, contact: Contact?): ActionAssigneeModel {
            // A null list throws IllegalStateException with this message, while a null contact is
            // allowed.
            checkNotNull(users) {
                "Non-null user list required!"
            }

            val sortedUsers = users.filterNotNull().separate(contact)

            val items = sortedUsers
                .map { user -> UserItem(user, user.isEnabledFor(contact)) }

            return ActionAssigneeModel(items)
        }

        private fun User.isEnabledFor(contact: Contact?): Boolean {
            return notRestricted() || contact.isOwnedBy(this)
        }

        private fun Contact?.isOwnedBy(user: User): Boolean {
            // With no contact nobody owns it, so only unrestricted users are enabled.
            if (this == null) {
                return false
            }
            return ownerId == user.id
        }

        private fun List<User>.separate(contact: Contact?): List<User> {
            val enabledUsers = mutableListOf<User>()
            val disabledUsers = mutableListOf<User>()

            forEach { user ->
                if (user.isEnabledFor(contact)) {
                    enabledUsers.add(user)
                } else {
                    disabledUsers.add(user)
                }
            }

            // For input [A disabled, B enabled, C enabled] the result is [B, C, A].
            return enabledUsers + disabledUsers
        }
    }

    val numberEnabled: Int
        get() = when {
            items.isNullOrEmpty() -> 0
            else -> items.count { it.enabled }
        }

    val users: List<User>
        get() = items.mapNotNull { it.user }
}
