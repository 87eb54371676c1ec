/*
 * Declares an empty abstract class; it defines no fields or methods.
 */
package com.dradenor.android.api.contacts.photo;

public abstract class PhotoBaseB {
}
