/*
 * Wraps a loading, succeeded-with-data or failed state for emitting through reactive streams.
 */
package com.dradenor.android.reactive

sealed class Result<out T> {
    class Loading<out T> : Result<T>()
    data class Success<out T>(val data: T) : Result<T>()
    data class Failure<out T>(val error: Throwable) : Result<T>()
}
