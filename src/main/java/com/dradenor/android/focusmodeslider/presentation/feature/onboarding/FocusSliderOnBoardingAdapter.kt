/*
 * Feeds ViewPager2 a fixed, caller-built list of fragments; page count is the list size and
 * createFragment returns the stored instance at that position.
 */
package com.dradenor.android.focusmodeslider.presentation.feature.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class FocusSliderOnBoardingAdapter(list: ArrayList<Fragment>, fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
  private val fragmentList: ArrayList<Fragment> = list

  override fun createFragment(position: Int): Fragment {
    // An index outside the list throws IndexOutOfBoundsException.
    return fragmentList[position]
  }

  override fun getItemCount(): Int {
    return fragmentList.size
  }
}
