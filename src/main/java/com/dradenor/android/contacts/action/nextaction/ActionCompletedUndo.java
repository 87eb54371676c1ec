/*
 * Empty class with no members; only its type carries meaning.
 */
package com.dradenor.android.contacts.action.nextaction;

public class ActionCompletedUndo {
}
