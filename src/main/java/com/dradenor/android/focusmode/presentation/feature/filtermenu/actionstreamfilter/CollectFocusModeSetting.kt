/*
 * Keeps the focus mode switch's checked state in step with each focus setting mode value emitted.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.actionstreamfilter

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ActionStreamFilterMenuFragment.collectFocusModeSetting() =
    focusSettingViewModel.focusSettingMode.collectLatest { enabled ->
        binding.groupFocusMode.switchFocusModeBarrierLine.isChecked = enabled
    }
