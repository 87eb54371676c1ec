/*
 * Gives null-tolerant access to a BasicDeviceContact for showing a contact: every accessor returns
 * a fallback when the contact is null instead of failing.
 */
package com.dradenor.android.imprt.multi.selection.helpers

import android.content.Context

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.dradenor.android.R
import com.dradenor.android.imprt.data.BasicDeviceContact

object BasicDeviceContactHelper {
    /**
     * Uses the contact's own color from its resources, and falls back to the gray_deep_dark color
     * resource when basicDeviceContact is null.
     */
    @ColorInt
    fun backgroundColor(
        context: Context,
        basicDeviceContact: BasicDeviceContact?
    ): Int = basicDeviceContact?.backgroundColor(context.resources)
        ?: ContextCompat.getColor(context, R.color.gray_deep_dark)

    fun displayName(
        basicDeviceContact: BasicDeviceContact?
    ): String = basicDeviceContact?.displayName.orEmpty()

    fun initials(basicDeviceContact: BasicDeviceContact?): String =
        basicDeviceContact?.initials().orEmpty()

    /**
     * False for a null contact, a null photoUri, or a photoUri that is empty or only whitespace.
     */
    fun hasPhoto(basicDeviceContact: BasicDeviceContact?): Boolean =
        basicDeviceContact?.photoUri?.isNotBlank() ?: false
}
