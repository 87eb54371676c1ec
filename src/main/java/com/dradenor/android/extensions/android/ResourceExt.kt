package com.dradenor.android.extensions.android

import android.content.Context
import android.os.Build
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.Px
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.dradenor.android.Application
import com.dradenor.android.utilities.Utils

/**
 * Represents an object which converts resource ids to corresponding values (color, dimen, string and
 * etc.).
 */
object ResourceExt {
    private val TAG = ResourceExt::class.java.simpleName
    /**
     * This has no backing field, so the default context is fetched fresh on each call instead of
     * being captured once.
     */
    private val appContext: Context get() = Application.getContext()

    /** Converts the resource id to color value (e.g. `0xFFFFFFFF`). */
    @ColorInt
    @JvmStatic
    @JvmOverloads
    fun asColor(@ColorRes colorId: Int, context: Context = appContext): Int = ContextCompat.getColor(
        context,
        colorId
    )

    /** Converts the resource id to integer dp value. */
    @Px
    @JvmStatic
    @JvmOverloads
    fun asDp(@DimenRes dimenId: Int, context: Context = appContext): Int {
        // getDimension returns pixels already scaled by display density. An unknown id throws
        // Resources.NotFoundException.
        val size = context.resources.getDimension(dimenId)
        // The integer rounding is whatever Utils.pxToDp applies to the float pixel size.
        return Utils.pxToDp(size)
    }

    /** Converts the resource id to precise floating-point dp value. */
    @Px
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @JvmStatic
    @JvmOverloads
    fun asDpPrecise(@DimenRes dimenId: Int, context: Context = appContext): Float {
        val size = context.resources.getDimension(dimenId)
        return Utils.pxToDpPrecise(size)
    }

    /** Converts the resource id to integer px value. */
    @Px
    @JvmStatic
    @JvmOverloads
    fun asPx(@DimenRes dimenId: Int, context: Context = appContext): Int {
        val size = context.resources.getDimension(dimenId)
        // This rounds to the nearest pixel instead of truncating. For example, 4dp at density
        // 2.625 gives 10.5px, which rounds to 11.
        return Math.round(size)
    }

    /** Converts the resource id to precise floating-point px value. */
    @Px
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @JvmStatic
    @JvmOverloads
    fun asPxPrecise(@DimenRes dimenId: Int, context: Context = appContext): Float {
        val size = context.resources.getDimension(dimenId)
        // Unrounded, so 4dp at density 2.625 returns 10.5f.
        return size
    }

    /** Converts the resource id to integer sp value. */
    @Px
    @JvmStatic
    @JvmOverloads
    fun asSp(@DimenRes dimenId: Int, context: Context = appContext): Int {
        // For an sp dimension, getDimension already includes the user's font scale in the pixel
        // value passed on here.
        val size = context.resources.getDimension(dimenId)
        return Utils.pxToSp(size)
    }

    /** Converts the resource id to precise floating-point sp value. */
    @Px
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @JvmStatic
    @JvmOverloads
    fun asSpPrecise(@DimenRes dimenId: Int, context: Context = appContext): Float {
        val size = context.resources.getDimension(dimenId)
        return Utils.pxToSpPrecise(size)
    }

    /** Converts the resource id to string value. */
    @JvmStatic
    @JvmOverloads
    fun asString(@StringRes stringId: Int, context: Context = appContext): String {
        // An unknown id throws Resources.NotFoundException instead of returning an empty string.
        return context.getString(stringId)
    }
}
