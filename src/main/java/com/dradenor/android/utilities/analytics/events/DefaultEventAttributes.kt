/*
 * Gathers app and device details into one set of analytics attributes and writes them into either
 * a mutable map or an Android Bundle. Each default is read when an instance is built, so a default
 * instance reflects the device at that moment. The extension functions build such an instance and
 * hand their receiver to addAll, which converts the attributes via asMap or asBundle and merges
 * them in. Every key goes through AnalyticsTextHelper.asSafeKey with the same capitalize flag.
 */
package com.dradenor.android.utilities.analytics.events

import android.os.Build
import android.os.Bundle

import com.dradenor.android.Application
import com.dradenor.android.utilities.analytics.AnalyticsTextHelper
import com.dradenor.models.internal.Utilities

/**
 * installingPackage falls back to an empty string when Application.installingPackage() returns
 * null, so every value is non-null.
 */
data class DefaultEventAttributes(
    val appVersion: String = "3.20.3",
    val androidVersion: String = Build.VERSION.RELEASE,
    val deviceBrand: String = Utilities.capitalize(Build.BRAND),
    val deviceModel: String = Build.MODEL,
    val deviceInfo: String = "${Utilities.capitalize(Build.BRAND)} ${Build.MODEL}",
    val installingPackage: String = Application.installingPackage() ?: "",
) {
    companion object {
        /**
         * Lets callers write map.applyAttributes(); a fresh DefaultEventAttributes is built on
         * each call unless one is passed in.
         */
        fun MutableMap<String, Any>.applyAttributes(
            capitalize: Boolean = false,
            attributes: DefaultEventAttributes = DefaultEventAttributes(),
        ) {
            attributes.addAll(this, capitalize)
        }

        fun Bundle.applyAttributes(
            capitalize: Boolean = false,
            attributes: DefaultEventAttributes = DefaultEventAttributes(),
        ) {
            attributes.addAll(this, capitalize)
        }

        /**
         * Raw key names; asMap and asBundle pass each one through asSafeKey before use.
         */
        const val ATTR_APP_VERSION = "App Version"
        const val ATTR_ANDROID_VERSION = "Android Version"
        const val ATTR_DEVICE_BRAND = "Device (Brand)"
        const val ATTR_DEVICE_MODEL = "Device (Model)"
        const val ATTR_DEVICE_INFO = "Device (Info)"
        const val ATTR_INSTALLING_PACKAGE = "Installing Package"
    }

    /**
     * putAll overwrites any existing entries that have the same keys, and the input itself is
     * returned.
     */
    fun addAll(input: MutableMap<String, Any>, capitalize: Boolean = false) =
        input.apply { putAll(asMap(capitalize)) }

    fun addAll(input: Bundle, capitalize: Boolean = false) =
        input.apply { putAll(asBundle(capitalize)) }

    fun asMap(capitalize: Boolean = false) = mapOf(
        AnalyticsTextHelper.asSafeKey(ATTR_APP_VERSION, capitalize) to appVersion,
        AnalyticsTextHelper.asSafeKey(ATTR_ANDROID_VERSION, capitalize) to androidVersion,
        AnalyticsTextHelper.asSafeKey(ATTR_DEVICE_BRAND, capitalize) to deviceBrand,
        AnalyticsTextHelper.asSafeKey(ATTR_DEVICE_MODEL, capitalize) to deviceModel,
        AnalyticsTextHelper.asSafeKey(ATTR_DEVICE_INFO, capitalize) to deviceInfo,
        AnalyticsTextHelper.asSafeKey(ATTR_INSTALLING_PACKAGE, capitalize) to installingPackage,
    )

    /**
     * Holds the same six key-value pairs as asMap, each stored as a string.
     */
    fun asBundle(capitalize: Boolean = false) = Bundle().apply {
        putString(AnalyticsTextHelper.asSafeKey(ATTR_APP_VERSION, capitalize), appVersion)
        putString(AnalyticsTextHelper.asSafeKey(ATTR_ANDROID_VERSION, capitalize), androidVersion)
        putString(AnalyticsTextHelper.asSafeKey(ATTR_DEVICE_BRAND, capitalize), deviceBrand)
        putString(AnalyticsTextHelper.asSafeKey(ATTR_DEVICE_MODEL, capitalize), deviceModel)
        putString(AnalyticsTextHelper.asSafeKey(ATTR_DEVICE_INFO, capitalize), deviceInfo)
        putString(AnalyticsTextHelper.asSafeKey(ATTR_INSTALLING_PACKAGE, capitalize), installingPackage)
    }
}
