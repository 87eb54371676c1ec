/*
 * Returned by the XML error parser when parsing raises no error.
 */
package com.dradenor.api.exceptions

import com.dradenor.exceptions.OnePageException

class NoErrorException constructor(message: String = MESSAGE): OnePageException(message) {
    companion object {
        private const val MESSAGE = ""
    }
}
