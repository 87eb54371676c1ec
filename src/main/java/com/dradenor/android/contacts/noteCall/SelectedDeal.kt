/*
 * Wraps one SelectedNoteDeal in a separate type.
 */
package com.dradenor.android.contacts.noteCall

class SelectedDeal(
    val selectedNoteDeal: SelectedNoteDeal
)
