/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.dradenor.android.deals.items.v2.mainitems;

public abstract class DealItemBase {}
