package com.dradenor.api.test

import W4.e_2
import Z4.a_2
import Z4.b_2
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

    private val disposables: a_2 by lazy { a_2() }

    private val TAG = this::class.java.simpleName

    @JvmStatic
    fun callable(): e_2<String> = e_2.r(CALLABLE)

    @JvmStatic
    fun dispose() = disposables.dispose()

    @JvmStatic
    fun iterable(): e_2<String> = e_2.s(NUMBERS)

    /**
     * The observer is queued for disposal before it is returned, so callers need not add it
     * themselves.
     */
    @JvmStatic
    fun observer(tag: String = TAG) = RxObserver(tag).also { queueForDisposal(it) }

    @JvmStatic
    fun queueForDisposal(disposable: b_2) {
        disposables.c(disposable)
    }

    @JvmStatic
    fun runCallable() {
        // Creating the observer and function
        val observer = callable()

         // Both the subscriber and the value returned by J are queued, so dispose() covers this
         // run.
         observer("Callable").let { us ->
            val rx = observer.I(z5.a_2.c())
                    .w(z5.a_2.d())
                    .J(us)

            disposables.c(us)
            disposables.c(rx)

            rx
        }
    }

    @JvmStatic
    fun runIterable() {

        // Creating the observer and function
        val observer = iterable()

         // Same sequence as runCallable, applied to the nine number strings.
         observer("Iterable").let { us ->
            val rx = observer.I(z5.a_2.c())
                    .w(z5.a_2.d())
                    .J(us)

            disposables.c(us)
            disposables.c(rx)

            rx
        }
    }
}
