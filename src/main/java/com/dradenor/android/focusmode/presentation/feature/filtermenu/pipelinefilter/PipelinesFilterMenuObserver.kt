/*
 * Wraps a lambda as a LiveData Observer that passes each value on unchanged. Equality and hash
 * follow the wrapped function, so two wrappers of the same lambda count as one observer.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.pipelinefilter

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class PipelinesFilterMenuObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }

        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
