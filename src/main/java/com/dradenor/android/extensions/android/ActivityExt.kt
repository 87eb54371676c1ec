package com.dradenor.android.extensions.android

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.FragmentManager
import com.dradenor.android.Application
import com.dradenor.android.utilities.ActivityHelper

/** Extension and delegate functions for setting titles and dismissing dialogs. */
object ActivityExt {
    /**
     * A getter with no backing field, so each access calls Application.getContext() again and
     * nothing is held by this object.
     */
    private val context: Context get() = Application.getContext()

    /** Sets the title with correct font. */
    fun ActionBar.setTitleWithFont(@StringRes titleId: Int) {
        // The string is resolved through the application context, not the receiver's own context.
        setTitleWithFont(context.getString(titleId))
    }

    /** Sets the title with correct font. */
    fun ActionBar.setTitleWithFont(title: String) {
        // The title is first passed through ActivityHelper.actionBarText before it is handed to setTitle.
        setTitle(ActivityHelper.actionBarText(title))
    }

    /** Dismisses all dialogs that are created by [android.app.FragmentManager]. */
    fun android.app.FragmentManager.dismissAllDialogs() {
        // Delegates to the same helper as the overload below, so both kinds of manager dismiss
        // dialogs the same way.
        ActivityHelper.dismissAllDialogs(this)
    }

    /** Dismisses all dialogs. */
    fun FragmentManager.dismissAllDialogs() {
        ActivityHelper.dismissAllDialogs(this)
    }
}
