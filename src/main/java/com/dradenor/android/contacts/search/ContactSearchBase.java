/*
 * Declares an empty abstract class with no fields, constructors or methods of its own.
 */
package com.dradenor.android.contacts.search;

public abstract class ContactSearchBase {
}
