/*
 * Empty abstract base type with no fields or methods declared here.
 */
package com.dradenor.android.preferences.filters;

public abstract class FilterBase {
}
