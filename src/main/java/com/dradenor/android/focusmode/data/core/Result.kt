/*
 * Wraps an outcome as either data or an exception; out variance lets Error, a Result<Nothing>, fit
 * any Result type.
 */
package com.dradenor.android.focusmode.data.core

sealed class Result<out R> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }
}
