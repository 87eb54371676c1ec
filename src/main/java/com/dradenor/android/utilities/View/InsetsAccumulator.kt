package com.dradenor.android.utilities.View

/**
 * A view's initial margins and the window insets on each side; each side's margin is their sum.
 */
class InsetsAccumulator(
    initialTop: Int,
    insetTop: Int,
    initialBottom: Int,
    insetBottom: Int,
    initialLeft: Int,
    insetLeft: Int,
    initialRight: Int,
    insetRight: Int
) {
    val top = initialTop + insetTop
    val bottom = initialBottom + insetBottom
    val left = initialLeft + insetLeft
    val right = initialRight + insetRight
}
