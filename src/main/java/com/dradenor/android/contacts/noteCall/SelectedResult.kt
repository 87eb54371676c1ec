/*
 * Wraps one SelectedCallResult in a separate type.
 */
package com.dradenor.android.contacts.noteCall

class SelectedResult(
        val selectedResult: SelectedCallResult
)
