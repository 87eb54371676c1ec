/*
 * Demo harness for RxJava 3 with two sources: one calls a logging Callable and the other emits the
 * strings "1" to "9". Each source does its work on a fresh thread and delivers to a logging
 * RxObserver on the shared single scheduler. Every observer and subscription goes into one lazily
 * created CompositeDisposable, which dispose() tears down.
 */
package com.dradenor.api.test

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import com.dradenor.logging.Log
import com.dradenor.logging.ThreadHelper
import java.util.concurrent.Callable

object RxJavaTest {

    private val LOG = Log.create(RxJavaTest::class.java)

    private val NUMBERS = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9")

    private val CALLABLE = Callable {
        Log.i("Callable", "running on thread: [${ThreadHelper.name()}]")
        return@Callable "CALLABLE"
    }

    /**
     * Once disposed, this composite stays disposed, so observers created or queued afterwards are
     * disposed at once.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    private val TAG = this::class.java.simpleName

    @JvmStatic
    fun callable(): Observable<String> = Observable.fromCallable(CALLABLE)

    @JvmStatic
    fun dispose() = disposables.dispose()

    @JvmStatic
    fun iterable(): Observable<String> = Observable.fromIterable(NUMBERS)

    /**
     * Queues the observer for disposal before anything subscribes it.
     */
    @JvmStatic
    fun observer(tag: String = TAG) = RxObserver(tag).also { queueForDisposal(it) }

    @JvmStatic
    fun queueForDisposal(disposable: Disposable) {
        disposables.add(disposable)
    }

    @JvmStatic
    fun runCallable() {
        // Creating the observer and function
        val observer = callable()

         // The callable runs on a new thread, and its result and completion arrive on the
         // single-scheduler thread, so this method returns before anything is logged.
         observer("Callable").let { us ->
            val rx = observer.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.newThread())
                    .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.single())
                    .subscribeWith(us)

            disposables.add(us)
            disposables.add(rx)

            rx
        }
    }

    @JvmStatic
    fun runIterable() {

        // Creating the observer and function
        val observer = iterable()

         // Same threading as runCallable; the nine items reach the observer in list order.
         observer("Iterable").let { us ->
            val rx = observer.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.newThread())
                    .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.single())
                    .subscribeWith(us)

            disposables.add(us)
            disposables.add(rx)

            rx
        }
    }
}
