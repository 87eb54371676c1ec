/*
 * Holds one Note, fixed at construction, as an event payload.
 */
package com.dradenor.android.contacts.noteCall

import com.dradenor.models.Note

class DealClickedEvent(val note: Note)
