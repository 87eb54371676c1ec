/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.dradenor.android.api.contacts;

public abstract class EmptyContactsMarkerC {
}
