/*
 * Saves the logged-in user's profile and account fields to SharedPrefs and builds a User back from
 * those fields. saveLoggedUser also stores values derived through UserHelper. When analytics is
 * allowed, it passes the user id to Firebase Analytics and Crashlytics. loggedUser reads only some
 * of the stored fields and attaches a new, empty Account.
 */
package com.dradenor.android.preferences

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dradenor.android.Application
import com.dradenor.models.Account
import com.dradenor.models.User
import com.dradenor.models.helpers.UserHelper

object UserPrefs {
    private fun getContext(): Context = Application.getContext()

    @JvmStatic
    @JvmOverloads
    fun loggedUser(context: Context = getContext()): User {
        return User()
                .setId(SharedPrefs.getUserId(context))
                .setAuthKey(SharedPrefs.getAuthKey(context))
                .setEmail(SharedPrefs.getEmail(context))
                .setFirstName(SharedPrefs.getFirstName(context))
                .setLastName(SharedPrefs.getLastName(context))
                .setBccEmail(SharedPrefs.getBccEmail(context))
                .setCompanyName(SharedPrefs.getCompanyName(context))
                .setAccountType(SharedPrefs.getAccountType(context))
                .setAccountRights(SharedPrefs.getAccountRights(context))
                .setAccountRole(SharedPrefs.getAccountRole(context))
                .setAccount(Account())
    }

    @JvmStatic
    @JvmOverloads
    fun saveLoggedUser(user: User?, context: Context = getContext()) {
        // A null user throws IllegalStateException, and nothing is stored.
        check(user != null) { "Non-null user required!" }

        SharedPrefs.setEmail(context, user.email)
        SharedPrefs.setUserId(context, user.id)
        SharedPrefs.setAuthKey(context, user.authKey)
        SharedPrefs.setFirstName(context, user.firstName)
        SharedPrefs.setLastName(context, user.lastName)
        SharedPrefs.setAccountType(context, user.accountType)
        SharedPrefs.setBccEmail(context, user.bccEmail)
        SharedPrefs.setCompanyName(context, user.companyName)
        SharedPrefs.setCountryCode(context, user.countryCode)
        SharedPrefs.setNewUser(context, user.isNewUser)

        val userHelper = UserHelper
        // Stores the results of UserHelper's checks so later readers need not recompute them from
        // the full user.
        SharedPrefs.setSingleUserAccount(
            context,
            userHelper.singleUserAccount(user)
        )
        SharedPrefs.setAccountHasRestrictedUsers(
            context,
            userHelper.accountHasRestrictedUsers(user)
        )
        SharedPrefs.setAccountRights(context, user.accountRights)
        SharedPrefs.setAccountRole(context, user.accountRole)

        // The user id reaches Firebase Analytics and Crashlytics only when
        // Application.shouldSendAnalytics() returns true; the SharedPrefs writes above happen
        // either way.
        if (Application.shouldSendAnalytics()) {
            FirebaseAnalytics.getInstance(context).setUserId(user.id)
            FirebaseCrashlytics.getInstance().setUserId(user.id)
        }

    }
}
