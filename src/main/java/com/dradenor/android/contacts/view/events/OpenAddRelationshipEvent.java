/*
 * An empty final class: it carries no data, and its type alone is the signal.
 */
package com.dradenor.android.contacts.view.events;

public final class OpenAddRelationshipEvent {}
