package com.dradenor.android.focusmodeslider.presentation.feature.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dradenor.R
import com.dradenor.android.focusmodeslider.presentation.feature.onboarding.FocusSliderOnBoardingFragment
import com.dradenor.databinding.ActivityFocusModeSliderBinding

/**
 * The focus-mode slides that the main screen shows once: the onboarding pager in the host
 * container; its last page closes the screen.
 */
class FocusModeSliderActivity : AppCompatActivity() {

  private lateinit var binding: ActivityFocusModeSliderBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityFocusModeSliderBinding.inflate(layoutInflater)
    setContentView(binding.root)
    if (savedInstanceState == null) {
      supportFragmentManager.beginTransaction()
        .replace(R.id.focus_sliders_host_fragment, FocusSliderOnBoardingFragment())
        .commit()
    }
  }
}
