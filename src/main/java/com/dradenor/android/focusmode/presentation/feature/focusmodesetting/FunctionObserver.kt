/*
 * Wraps a lambda as a LiveData Observer whose equality and hash come from the wrapped function, so
 * two wrappers around the same lambda compare equal.
 */
package com.dradenor.android.focusmode.presentation.feature.focusmodesetting

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any?) { function(t) }

    /**
     * Equal to any Observer that is also a FunctionAdapter with an equal delegate.
     */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == other.functionDelegate

    override fun hashCode() = functionDelegate.hashCode()
}
