package com.dradenor.android.utilities.rights

import com.dradenor.android.Application
import com.dradenor.models.User

object AccountRightsHelper {

    private val context get() = Application.getContext()

    /**
     * A custom getter, so each default argument reads whoever is logged in at call time, not at
     * object creation.
     */
    private val loggedUser get() = Application.getLoggedUser()

    /**
     * Checks whether the given user (the logged in user by default) is restricted.
     *
     * @return true if the user IS restricted
     */
    @JvmStatic
    @JvmOverloads
    fun isRestricted(user: User = loggedUser): Boolean {
        return user.isRestricted
    }

    /**
     * Checks whether the given user (the logged in user by default) is not restricted.
     *
     * @return true if the user is NOT restricted
     */
    @JvmStatic
    @JvmOverloads
    fun notRestricted(user: User = loggedUser): Boolean {
        return user.notRestricted()
    }

    /**
     * Checks if the User Rights: "pipeline" is present for the given user (the logged in user by default).
     */
    @JvmStatic
    @JvmOverloads
    fun seesPipeline(user: User = loggedUser): Boolean {
        return user.hasRight("pipeline")
    }
}
