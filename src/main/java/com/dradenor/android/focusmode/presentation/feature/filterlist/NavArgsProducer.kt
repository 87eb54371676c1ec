/*
 * Supplies the fragment's arguments Bundle on demand, throwing IllegalStateException that names
 * the fragment when none were set.
 */
package com.dradenor.android.focusmode.presentation.feature.filterlist

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class NavArgsProducer(private val fragment: Fragment) : Function0<Bundle> {
  override fun invoke(): Bundle {
    return fragment.arguments
      ?: throw IllegalStateException("Fragment $fragment has null arguments")
  }
}
