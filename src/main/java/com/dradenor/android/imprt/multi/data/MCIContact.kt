/*
 * Describes one device contact in an import run: its position, device id, display name, an opcrmId
 * and a Status. The Status string form round-trips through the shared companion constants.
 */
package com.dradenor.android.imprt.multi.data

/**
 * Contacts from the device to be imported.
 * [MCIContact] Status can either be selected, importing, complete or failed.
 */
@Suppress("MagicNumber")
data class MCIContact(
    val importId: Long? = null,
    val position: Long? = null,
    val deviceId: Long? = null,
    val displayName: String? = null,
    val status: Status? = null,
    val opcrmId: String? = null
) {

    enum class Status(
        private val status: String
    ) {
        SELECTED(STATUS_SELECTED),
        IMPORTING(STATUS_IMPORTING),
        COMPLETE(STATUS_COMPLETE),
        FAILED(STATUS_FAILED);

        override fun toString() = status

        companion object Factory {
            /**
             * Matches against the same constants the entries are built from, so any toString
             * output parses back to its entry; null or any other string throws
             * IllegalStateException.
             */
            fun create(status: String?) = when(status) {
                STATUS_SELECTED -> SELECTED
                STATUS_IMPORTING -> IMPORTING
                STATUS_COMPLETE -> COMPLETE
                STATUS_FAILED -> FAILED
                else -> error("Invalid contact import status!")
            }
        }
    }

    companion object {
        const val STATUS_SELECTED = "selected"
        const val STATUS_IMPORTING = "importing"
        const val STATUS_COMPLETE = "complete"
        const val STATUS_FAILED = "failed"
    }

}
