/*
 * Declares an empty abstract class that has no fields, constructors or methods.
 */
package com.dradenor.android.contacts.search;

public abstract class ContactSearchMarker {
}
