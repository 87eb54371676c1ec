/*
 * Abstract base type with no members.
 */
package com.dradenor.android.contacts.note.edit;

public abstract class NoteEditBase {
}
