/*
 * Abstract class with no members, so it cannot be instantiated directly.
 */
package com.dradenor.android.api.contacts.call;

public abstract class CallBase {
}
