/*
 * Observer that logs each RxJava callback with the current thread name under a tag, which defaults
 * to the class name.
 */
package com.dradenor.api.test

import com.dradenor.logging.Log
import com.dradenor.logging.ThreadHelper
import io.reactivex.rxjava3.observers.DisposableObserver

class RxObserver internal constructor(private val TAG: String = TAG_DEFAULT) : DisposableObserver<Any>() {

    override fun onComplete() = Log.i(TAG, "[${ThreadHelper.name()}]: onComplete")

    override fun onError(e: Throwable) {
        Log.e(TAG, "[${ThreadHelper.name()}]: onError: ${e.message} ${e.stackTrace}")
    }

    override fun onNext(next: Any) = Log.i(TAG, "[${ThreadHelper.name()}]: onNext: $next")

    /**
     * DisposableObserver calls this once on subscription, before any onNext.
     */
    override fun onStart() = Log.i(TAG, "[${ThreadHelper.name()}]: onStart")

    companion object {
        private val TAG_DEFAULT = RxObserver::class.java.simpleName
    }
}
