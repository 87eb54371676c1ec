/*
 * An empty abstract class with no fields, methods or constructors.
 */
package com.dradenor.android.focusmode.presentation.feature.multiplepipelines;

public abstract class MultiplePipelinesFeatureBase {
}
