package com.dradenor.android.utilities;

/**
 * Empty abstract base type with no members declared here.
 */
public abstract class UtilityBase {
}
