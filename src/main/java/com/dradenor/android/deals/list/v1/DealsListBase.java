/*
 * Empty abstract base type; it declares no members and no behavior.
 */
package com.dradenor.android.deals.list.v1;

public abstract class DealsListBase {
}
