package com.dradenor.android.extensions.android

import android.content.Context
import android.os.Build
import androidx.annotation.Px
import androidx.annotation.RequiresApi
import com.dradenor.android.Application

/** Represents an object which extractor functions for dimen resources. */
object DimenExt {
    private val TAG = DimenExt::class.java.simpleName
    /**
     * Re-read on every call, so the defaults follow Application.getContext(). Every conversion
     * here delegates to ResourceExt, which reads the dimension in pixels first and converts from
     * there.
     */
    private val appContext: Context get() = Application.getContext()

    /** Converts the resource id to resolved px value. */
    @Px
    @JvmStatic
    @JvmOverloads
    fun Int.asPx(context: Context = appContext): Int = ResourceExt.asPx(this, context)

    /** Converts the resource id to resolved px value (precise). */
    @Px
    @JvmStatic
    @JvmOverloads
    fun Int.asPxPrecise(context: Context = appContext): Float = ResourceExt.asPxPrecise(this, context)

    /** Converts the resource id to resolved dp value. */
    @Px
    @JvmStatic
    @JvmOverloads
    fun Int.asDp(context: Context = appContext): Int = ResourceExt.asDp(this, context)

    /** Converts the resource id to resolved dp value (precise). */
    @Px
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @JvmStatic
    @JvmOverloads
    fun Int.asDpPrecise(context: Context = appContext): Float = ResourceExt.asDpPrecise(this, context)

    /** Converts the resource id to resolved sp value. */
    @Px
    @JvmStatic
    @JvmOverloads
    fun Int.asSp(context: Context = appContext): Int = ResourceExt.asSp(this, context)

    /** The same, for callers that write DimenExt.asSp(id). */
    @JvmName("asSpOf")
    fun asSp(id: Int, context: Context = appContext): Int = id.asSp(context)

    /** Converts the resource id to resolved sp value (precise). */
    @Px
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @JvmStatic
    @JvmOverloads
    fun Int.asSpPrecise(context: Context = appContext): Float = ResourceExt.asSpPrecise(this, context)
}
