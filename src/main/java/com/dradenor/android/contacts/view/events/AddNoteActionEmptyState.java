/*
 * An empty final class: it holds no fields, and its class alone is the message.
 */
package com.dradenor.android.contacts.view.events;

public final class AddNoteActionEmptyState {}
