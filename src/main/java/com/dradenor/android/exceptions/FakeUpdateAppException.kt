/*
 * Builds a bad-request error with a fixed update-required message, status 400 and error name, all
 * set in the initializer, so every instance carries the same values.
 */
package com.dradenor.android.exceptions

import com.dradenor.exceptions.BadRequestException

class FakeUpdateAppException : BadRequestException() {

    companion object {
        private const val MESSAGE = "Update Required"
        private const val ERROR_MESSAGE = "This version is outdated. Please update to continue."
        private const val CODE = 400
        private const val NAME = "application_update_required"
    }

    init {
        setMessage(MESSAGE)
        setStatus(CODE)
        errorName = NAME
        errorMessage = ERROR_MESSAGE
    }
}
