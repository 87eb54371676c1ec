package com.dradenor.android.focusmode.presentation.feature.filtermenu.actionstreamfilter

import kotlinx.coroutines.flow.collectLatest

/* This will observe the action streams tag filter list */
internal suspend fun ActionStreamFilterMenuFragment.collectActionTagList() =
    actionStreamFilterListItemViewModel.tagListUIState.collectLatest { tagListUIState ->
        TagListStateCollector(this).emit(tagListUIState)
    }
