/*
 * Declares an empty final class with no fields or methods.
 */
package com.dradenor.android.contacts.noteCall.bottomsheet;

public final class AddFileAction {
}
