/*
 * Empty abstract base class with no members or behavior of its own.
 */
package com.dradenor.android.device.contacts;

public abstract class ContactsBase {
}
