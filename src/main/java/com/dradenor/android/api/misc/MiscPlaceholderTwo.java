/*
 * Memberless abstract class, usable only as a supertype and never created directly.
 */
package com.dradenor.android.api.misc;

public abstract class MiscPlaceholderTwo {
}
