/*
 * Holds an optional user and an enabled flag that defaults to true.
 */
package com.dradenor.android.contacts.action

import com.dradenor.models.User

data class UserItem(
    val user: User? = null,
    val enabled: Boolean = ENABLED_DEFAULT
) {
    companion object Factory {
        private const val ENABLED_DEFAULT = true
    }
}
