/*
 * Base RxJava observer that gives every callback an empty or minimal body, so subclasses override
 * only what they need and call super; the tag defaults to this class's simple name.
 */
package com.dradenor.android.reactive

import com.dradenor.DradeNor
import io.reactivex.rxjava3.observers.DisposableObserver
import java.util.Objects

abstract class DataObserver<T : Any>(
    private val TAG: String = DEFAULT
) : DisposableObserver<T>() {

    companion object {
        private val DEFAULT = DataObserver::class.java.simpleName
    }

    override fun onComplete() {
    }

    override fun onError(error: Throwable) {
        error.message
    }

    override fun onNext(next: T) {
        if (DradeNor.DEBUG) {
            Objects.toString(next)
        }
    }

    override fun onStart() {
    }
}
