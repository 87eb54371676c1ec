/*
 * Declares an empty abstract class with no members, state or behaviour.
 */
package com.dradenor.android;

public abstract class AbstractPlaceholder {
}
