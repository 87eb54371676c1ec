/*
 * Builds three slide fragments, for positions 0 to 2, hands them to FocusSliderOnBoardingAdapter
 * with the child fragment manager and the view's lifecycle, and links the dots indicator to the
 * pager. A page-change callback relabels the next card. The card's click either moves one page
 * forward or, on the last page, finishes the host activity. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.dradenor.android.focusmodeslider.presentation.feature.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.dradenor.R
import com.dradenor.android.focusmodeslider.presentation.core.DepthPageTransformer
import com.dradenor.databinding.FragmentFocusSliderOnBoardingBinding

/**
 * The pager of the focus-mode slides with its dots; the next card turns the page, and on the last
 * page closes the slides.
 */
class FocusSliderOnBoardingFragment : Fragment() {

  private var _binding: FragmentFocusSliderOnBoardingBinding? = null
  /**
   * The !! throws if the binding is read outside the view's lifetime.
   */
  private val binding get() = _binding!!

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    _binding = FragmentFocusSliderOnBoardingBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val slides = arrayListOf<Fragment>(FocusSliderFragment.newInstance(0), FocusSliderFragment.newInstance(1),
      FocusSliderFragment.newInstance(2))
    val pager = binding.viewPageFocusSlider
    // childFragmentManager and the view lifecycle tie the slide fragments to this fragment's view
    // rather than to the activity.
    pager.adapter = FocusSliderOnBoardingAdapter(slides, childFragmentManager, viewLifecycleOwner.lifecycle)
    pager.setPageTransformer(DepthPageTransformer())
    binding.dotsIndicator.setViewPager2(pager)
    pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        // The last index is slides.size - 1, which is 2, so the third page reads "done" and the
        // others read "next".
        binding.tvFocusSliderNext.setText(if (position == slides.size - 1) R.string.focus_slider_done else R.string.focus_slider_next)
      }
    })
    binding.cardFocusSliderNext.setOnClickListener {
      // For example, from page 1, and 1 < 2, the pager moves to page 2; on page 2 the click
      // finishes the activity.
      if (pager.currentItem < slides.size - 1) {
        pager.currentItem = pager.currentItem + 1
      } else {
        requireActivity().finish()
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the binding lets the destroyed view and its listeners be released.
    _binding = null
  }
}
