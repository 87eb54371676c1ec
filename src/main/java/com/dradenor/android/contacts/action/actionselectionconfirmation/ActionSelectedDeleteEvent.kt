package com.dradenor.android.contacts.action.actionselectionconfirmation

/**
 * Posted on the bus when a chosen action's remove button is tapped: the id of the action in that
 * row and the row's position as it was last bound.
 */
class ActionSelectedDeleteEvent(val contactId: String?, val position: Int)
