/*
 * Abstract class with no members, so it cannot be instantiated directly.
 */
package com.dradenor.android.api.contacts.email;

public abstract class EmailBase {
}
