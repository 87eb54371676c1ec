/*
 * Provides string helpers: resolving a resource id to text with the application context as the
 * default, null-aware blank and empty checks, and null-aware trimming with a fallback value.
 */
package com.dradenor.android.extensions

import android.content.Context
import com.dradenor.android.Application
import com.dradenor.android.extensions.android.ResourceExt

object StringExt {

    /**
     * The context is fetched from Application on every access rather than stored.
     */
    private val appContext: Context
        get() = Application.getContext()

    /**
     * JvmOverloads also generates an overload without the context parameter, which uses
     * appContext.
     */
    @JvmOverloads
    fun Int.asString(context: Context = appContext): String {
        return ResourceExt.asString(this, context)
    }

    /**
     * null and whitespace-only strings give false; for example, "  " is false and " a" is true.
     */
    fun String?.notNullOrBlank(): Boolean = this?.isNotBlank() ?: false

    fun String?.notNullOrEmpty(): Boolean = this?.isNotEmpty() ?: false

    /** The two checks above, for callers that write StringExt.notNullOrBlank(value). */
    @JvmName("notNullOrBlankValue")
    fun notNullOrBlank(value: String?): Boolean = value.notNullOrBlank()

    @JvmName("notNullOrEmptyValue")
    fun notNullOrEmpty(value: String?): Boolean = value.notNullOrEmpty()

    /**
     * The fallback applies only to null; a non-null string is always trimmed, even to empty.
     */
    fun String?.trimmedOr(alternative: String?): String? {
        return this?.trim() ?: alternative
    }

    fun String?.trimmedOrEmpty(): String {
        // The non-null assertion cannot fail: the fallback is non-null and trim never returns
        // null.
        return trimmedOr("")!!
    }

    /**
     * Only null input gives null; "  " trims to an empty string, not null.
     */
    fun String?.trimmedOrNull(): String? {
        return trimmedOr(null)
    }
}
