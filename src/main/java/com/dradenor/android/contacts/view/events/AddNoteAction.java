/*
 * An empty final class: it holds no data, and only its type carries meaning.
 */
package com.dradenor.android.contacts.view.events;

public final class AddNoteAction {}
