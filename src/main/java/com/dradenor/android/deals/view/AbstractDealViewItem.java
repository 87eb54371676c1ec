/*
 * Abstract class that declares no members for subclasses to implement.
 */
package com.dradenor.android.deals.view;

public abstract class AbstractDealViewItem {
}
