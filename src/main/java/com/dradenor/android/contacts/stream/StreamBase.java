/*
 * Empty abstract base type for the stream package; it declares no members.
 */
package com.dradenor.android.contacts.stream;

public abstract class StreamBase {
}
