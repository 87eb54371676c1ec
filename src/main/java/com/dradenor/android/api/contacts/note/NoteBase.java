/*
 * Abstract class declaring no fields or methods of its own.
 */
package com.dradenor.android.api.contacts.note;

public abstract class NoteBase {
}
