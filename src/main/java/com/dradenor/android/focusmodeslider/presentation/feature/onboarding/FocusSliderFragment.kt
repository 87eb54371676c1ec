/*
 * Reads its position from the arguments set by newInstance, inflates the matching slide layout,
 * and fills the headline and body from two string arrays at that same index. Positions 0 and 1
 * pick their own layouts, and any other value uses the third layout. Position 2, for example,
 * reads element 2 of each array, and a position outside the arrays throws.
 */
package com.dradenor.android.focusmodeslider.presentation.feature.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dradenor.R
import com.dradenor.databinding.FragmentFocusFirstSliderBinding
import com.dradenor.databinding.FragmentFocusSecondSliderBinding
import com.dradenor.databinding.FragmentFocusThirdSliderBinding

/**
 * One focus-mode slide: the first, second or third slide layout with its headline and text.
 */
class FocusSliderFragment : Fragment() {

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // getInt gives 0 when the key is absent, so such a bundle shows the first slide;
    // requireArguments throws when there is no bundle at all.
    val position = requireArguments().getInt(ARG_POSITION)
    // Each generated binding has its own type, so the three views go into a Triple to share the
    // code below.
    val (root, headline, body) = when (position) {
      0 -> FragmentFocusFirstSliderBinding.inflate(inflater, container, false)
        .let { Triple(it.root, it.tvSliderHeadline, it.tvSliderBody) }
      1 -> FragmentFocusSecondSliderBinding.inflate(inflater, container, false)
        .let { Triple(it.root, it.tvSliderHeadline, it.tvSliderBody) }
      else -> FragmentFocusThirdSliderBinding.inflate(inflater, container, false)
        .let { Triple(it.root, it.tvSliderHeadline, it.tvSliderBody) }
    }
    headline.text = resources.getStringArray(R.array.focus_slider_headlines)[position]
    body.text = resources.getStringArray(R.array.focus_slider_bodies)[position]
    return root
  }

  companion object {
    private const val ARG_POSITION = "position"

    /**
     * The position goes into the arguments bundle, so it survives when the system recreates the
     * fragment.
     */
    fun newInstance(position: Int) = FocusSliderFragment().apply {
      arguments = Bundle().apply { putInt(ARG_POSITION, position) }
    }
  }
}
