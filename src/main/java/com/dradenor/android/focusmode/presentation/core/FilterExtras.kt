/*
 * Holds two string key constants and a set of integer list positions, all shared across the
 * process through a companion object.
 */
package com.dradenor.android.focusmode.presentation.core

class FilterExtras {
    companion object {
        const val FOCUS_MODE_FILTER_TYPE = "FOCUS_MODE_FILTER_TYPE"
        const val FILTERS_TYPE = "FILTERS_TYPE"
        /**
         * These are vars, not const, so any code can reassign them at runtime and every reader
         * sees the change; several values repeat, for example 0 for both STATUS and DEAL_STAGE.
         */
        var STATUS_LIST_POSITION = 0
        var TAG_LIST_POSITION = 1
        var FILTER_LIST_POSITION = 2
        var TEAM_STREAM_LIST_POSITION = 3
        var LEAD_SOURCE_LIST_POSITION = 4
        var DEAL_STAGE_LIST_POSITION = 0
        var WAITING_FOR_LIST_POSITION = 5
        var STARRED_LIST_POSITION = 6
        var WON_LIST_POSITION = 1
        var LOST_LIST_POSITION = 2
    }
}
