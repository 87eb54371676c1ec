package com.dradenor.models.helpers

import com.dradenor.models.User

/** How a user is named on screen and in mentions, and what the user's account is like. */
object UserHelper {

    /** The full name, or the e-mail address when the user has no name. */
    @JvmStatic
    fun formatPrimary(user: User?): String = user?.simpleName ?: ""

    /** The e-mail address under a name. */
    @JvmStatic
    fun formatSecondary(user: User?): String = if (user == null || user.fullName.isEmpty()) "" else user.email ?: ""

    @JvmStatic
    fun formatTertiary(user: User?): String = user?.companyName ?: ""

    /** The initials of the first and last names: "AB". */
    @JvmStatic
    fun formatInitials(user: User?): String =
        listOfNotNull(user?.firstName, user?.lastName).mapNotNull { it.trim().firstOrNull()?.uppercaseChar() }.joinToString("")

    /** How a mention of the user reads in a text: "@Ann Smith". */
    @JvmStatic
    fun formatMentionText(user: User?): String = "@" + (user?.simpleName ?: "")

    /** The account has no one else on its team. */
    @JvmStatic
    fun singleUserAccount(user: User?): Boolean = (user?.account?.team?.size ?: 0) <= 1

    @JvmStatic
    fun accountHasRestrictedUsers(user: User?): Boolean = user?.account?.team?.any { it != null && it.isRestricted } ?: false
}
