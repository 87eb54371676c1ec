/*
 * Gives ViewPager2 a depth effect: pages at or left of center slide normally, while the page to
 * the right stays put, fading in and growing from 75% scale as position falls from 1 to 0.
 */
package com.dradenor.android.focusmodeslider.presentation.core

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class DepthPageTransformer : ViewPager2.PageTransformer {
  val MIN_SCALE = 0.75f

  override fun transformPage(view: View, position: Float) {
    val pageWidth = view.width
    when {
      position < -1 -> { // [-Infinity,-1)
        view.alpha = 0f
      }
      position <= 0 -> { // [-1,0]
        view.alpha = 1f
        view.translationX = 0f
        view.scaleX = 1f
        view.scaleY = 1f

      }
      position <= 1 -> { // (0,1]
        view.alpha = 1 - position

        // Counter the default slide transition
        view.translationX = pageWidth * -position

        // Scale the page down (between MIN_SCALE and 1)
        val scaleFactor = (MIN_SCALE + (1 - MIN_SCALE) * (1 - abs(position)))
        // Example: position 0.5 gives scale 0.75 + 0.25 × 0.5 = 0.875 and alpha 0.5.
        view.scaleX = scaleFactor
        view.scaleY = scaleFactor
      }
      else -> { // (1,+Infinity]
        view.alpha = 0f
      }
    }
  }
}
