/*
 * Empty abstract class with no members, state or behavior.
 */
package com.dradenor.android.api.deals;

public abstract class DealMarkerC { }
