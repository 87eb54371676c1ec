/*
 * Turns system bar, display cutout and keyboard insets into layout margins on a view by installing
 * a window-inset listener. The three public extensions differ only in which edges their lambda
 * writes. The shared listener records each starting margin once in view tags, pairs it with the
 * current inset through InsetsAccumulator, and reassigns the layout params.
 */
package com.dradenor.android.utilities.View

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsCompat.Type.displayCutout
import androidx.core.view.WindowInsetsCompat.Type.ime
import androidx.core.view.WindowInsetsCompat.Type.systemBars
import com.dradenor.android.R

@JvmOverloads
fun View?.applySideInsets(
    type: Int = systemBars() or displayCutout() or ime(),
    isConsumed: Boolean = false
) = this?.applyEdgeToEdgeInsets(type = type,
    isConsumed = isConsumed,
    p = { lp, accumulator ->
        lp.leftMargin = accumulator.left
        lp.rightMargin = accumulator.right
    })

@JvmOverloads
fun View?.applyBottomAndSideInsets(
    type: Int = systemBars() or displayCutout() or ime(),
    isConsumed: Boolean = false
) = this?.applyEdgeToEdgeInsets(type = type,
    isConsumed = isConsumed,
    p = { lp, accumulator ->
        lp.bottomMargin = accumulator.bottom
        lp.leftMargin = accumulator.left
        lp.rightMargin = accumulator.right
    })

@JvmOverloads
fun View?.applyTopAndSideInsets(
    type: Int = systemBars() or displayCutout() or ime(),
    isConsumed: Boolean = false
) = this?.applyEdgeToEdgeInsets(type = type,
    isConsumed = isConsumed,
    p = { lp, accumulator ->
        lp.topMargin = accumulator.top
        lp.leftMargin = accumulator.left
        lp.rightMargin = accumulator.right
    })

/**
 * This replaces any inset listener already set on the view, so calling two of the public
 * extensions on one view leaves only the last one active.
 */
private fun View.applyEdgeToEdgeInsets(
    type: Int = systemBars() or displayCutout() or ime(),
    isConsumed: Boolean = false,
    p: (ViewGroup.MarginLayoutParams, InsetsAccumulator) -> Unit
) {
    // The listener runs on every inset dispatch, such as when the keyboard opens or the window is
    // resized.
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, windowInsets ->
        val insets = windowInsets.getInsets(type)
        // The original margins are kept in view tags so repeated inset passes start from them.
        val initialTopPadding = if (v.getTag(R.id.tag_top_initial_padding) != null) {
            // If the params are not MarginLayoutParams, 0 is stored as the starting margin.
            v.getTag(R.id.tag_top_initial_padding) as Int
        }
        else {
            v.setTag(R.id.tag_top_initial_padding, (v.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
            (v.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        }
        val initialBottomPadding = if (v.getTag(R.id.tag_bottom_initial_padding) != null) {
            v.getTag(R.id.tag_bottom_initial_padding) as Int
        }
        else {
            v.setTag(R.id.tag_bottom_initial_padding, (v.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
            (v.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        }
        val initialLeftPadding = if (v.getTag(R.id.tag_left_initial_padding) != null) {
            v.getTag(R.id.tag_left_initial_padding) as Int
        }
        else {
            v.setTag(R.id.tag_left_initial_padding, (v.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0)
            (v.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
        }
        val initialRightPadding = if (v.getTag(R.id.tag_right_initial_padding) != null) {
            v.getTag(R.id.tag_right_initial_padding) as Int
        }
        else {
            v.setTag(R.id.tag_right_initial_padding, (v.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
            (v.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
        }

        // Each edge pairs its starting margin with the matching inset of the requested types.
        val rawDataSource = InsetsAccumulator(
            initialTopPadding,
            insets.top,
            initialBottomPadding,
            insets.bottom,
            initialLeftPadding,
            insets.left,
            initialRightPadding,
            insets.right
        )

        (v.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The unchecked cast above throws ClassCastException when the params are not
            // MarginLayoutParams, even though the starting margins fell back to 0.
            p(this, rawDataSource)
            // Assigning the params again makes the view request a new layout, so the new margins
            // take effect.
            v.layoutParams = this
        }

        // When isConsumed is true, the insets are returned unchanged for child views. When it is
        // false, CONSUMED is returned, so children receive no insets.
        return@setOnApplyWindowInsetsListener if (isConsumed) { windowInsets } else { (WindowInsetsCompat.CONSUMED) }
    }
}
