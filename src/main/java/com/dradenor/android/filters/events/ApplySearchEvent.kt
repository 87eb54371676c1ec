/*
 * Event carrying search text for a listing type and mode. Java callers may omit isFromVoice, which
 * defaults to false.
 */
package com.dradenor.android.filters.events

data class ApplySearchEvent @JvmOverloads constructor(
    val listingType: Int,
    val mode: Int,
    val search: String?,
    val isFromVoice: Boolean = FROM_VOICE_DEFAULT
) {

    companion object {
        private const val FROM_VOICE_DEFAULT = false
    }
}
