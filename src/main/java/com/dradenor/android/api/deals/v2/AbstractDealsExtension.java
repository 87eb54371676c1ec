/*
 * An empty abstract class with no fields or methods of its own.
 */
package com.dradenor.android.api.deals.v2;

public abstract class AbstractDealsExtension {
}
