/*
 * Stores two per-user enhancement values, a fresh-user animation flag and a user id, in one
 * private SharedPreferences file. The file name and both keys come from string resources. Every
 * getter and setter opens that file through the same helper, and the setters save their edits with
 * apply.
 */
package com.dradenor.android.preferences.enhancement

import android.content.Context
import android.content.SharedPreferences
import com.dradenor.android.Application
import com.dradenor.android.R

object EnhancementPreference {

    /**
     * Resolved once, on first access to the object, through the application context, so that
     * context must already be available then.
     */
    private val ENHANCEMENT_PREFERENCE_NAME =
        Application.getContext().getString(R.string.enhancements_pref_name)
    private val FRESH_USER_ANIMATION =
        Application.getContext().getString(R.string.fresh_user_animation)
    private val ENHANCEMENT_USER_ID =
        Application.getContext().getString(R.string.enhancement_user_id)

    private fun getSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(ENHANCEMENT_PREFERENCE_NAME, Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun retrieveFreshUserEnhancementStatus(context: Context): Boolean {
        val prefs = getSharedPreferences(context)
        //if key does not exist return true as default value
        return prefs.getBoolean(FRESH_USER_ANIMATION, true)
    }

    @JvmStatic
    fun setFreshUserEnhancementAnimation(context: Context, value: Boolean) {
        val prefs = getSharedPreferences(context)
        val edit = prefs.edit()
        edit.putBoolean(FRESH_USER_ANIMATION, value)
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after this call sees the new value.
        edit.apply()
    }

    @JvmStatic
    fun retrieveEnhancementUserId(context: Context): String? {
        val prefs = getSharedPreferences(context)
        // Falls back to an empty string when no id has been saved yet.
        return prefs.getString(ENHANCEMENT_USER_ID, "")
    }

    @JvmStatic
    fun setEnhancementUserID(context: Context, userId: String) {
        val prefs = getSharedPreferences(context)
        val edit = prefs.edit()
        edit.putString(ENHANCEMENT_USER_ID, userId)
        edit.apply()
    }

}
