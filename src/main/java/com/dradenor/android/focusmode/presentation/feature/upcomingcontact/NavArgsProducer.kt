/*
 * Returns the fragment's arguments Bundle, throwing IllegalStateException with the fragment's
 * description when no arguments were set.
 */
package com.dradenor.android.focusmode.presentation.feature.upcomingcontact

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class NavArgsProducer(
  private val fragment: Fragment
) : Function0<Bundle> {

  override fun invoke(): Bundle =
    fragment.arguments ?: throw IllegalStateException(
      "Fragment $fragment has null arguments"
    )
}
