/*
 * Carries a loaded, possibly null user list, and usersOrEmpty swaps null for an empty list.
 */
package com.dradenor.android.utilities.mentions

import com.dradenor.models.User

data class MentionUsersLoaded(val users: List<User>?) {
    val usersOrEmpty: List<User>
        get() = users ?: listOf()
}
