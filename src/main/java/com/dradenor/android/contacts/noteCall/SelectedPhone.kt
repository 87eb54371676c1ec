/*
 * Wraps one SelectedCallPhone in a separate type.
 */
package com.dradenor.android.contacts.noteCall

class SelectedPhone(
        val selectedCallPhone: SelectedCallPhone
)
