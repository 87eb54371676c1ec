package com.dradenor.android.focusmode.presentation.feature.filtermenu.contactfilter

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class ContactsFilterMenuObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Equality depends only on the wrapped function, not on the wrapper instance or class.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }

        return false
    }

    /**
     * Hashed from the delegate to agree with equals.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
