/*
 * Enables or disables the focus mode switch from the configured flag destructured out of each
 * emission of the view model flow.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.actionstreamfilter

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ActionStreamFilterMenuFragment.collectFocusModeConfiguration() =
    actionStreamFilterListItemViewModel.isFocusSettingConfigured.collectLatest { (isConfigured) ->
        this@collectFocusModeConfiguration.binding.groupFocusMode.switchFocusModeBarrierLine.isEnabled =
            isConfigured
    }
