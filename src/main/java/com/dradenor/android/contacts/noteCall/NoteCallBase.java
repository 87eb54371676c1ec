/*
 * Empty abstract class: it declares no fields, methods or constructors.
 */
package com.dradenor.android.contacts.noteCall;

public abstract class NoteCallBase {
}
