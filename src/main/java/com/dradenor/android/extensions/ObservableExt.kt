/*
 * Wraps RxJava Observables so each value comes out as a Result: Success for items, Loading as an
 * optional first item, and Failure or a rethrown error on failure. Every error goes through
 * parseError first. parseError turns an HTTP error body into the exception it describes, JSON or
 * S3-style XML, chosen by the response's Content-Type header. The variants differ only in whether
 * Loading is emitted first and whether an error ends the stream as an error or as a final Failure
 * item.
 */
package com.dradenor.android.extensions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import com.newrelic.agent.android.instrumentation.Instrumented
import com.dradenor.android.reactive.Result
import com.dradenor.api.core.io.GsonProvider
import com.dradenor.api.exceptions.ErrorCompat
import com.dradenor.api.exceptions.NoErrorException
import com.dradenor.api.exceptions.S3XmlErrorSerializer
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

@Instrumented
object ObservableExt {

    private val TAG = ObservableExt::class.java.simpleName

    private const val CONTENT_TYPE_XML = "application/xml"
    private const val CONTENT_TYPE_JSON = "application/json"
    private const val HEADER_CONTENT_TYPE = "Content-Type"

    /**
     * Emits Loading first, then a Success for each item. An error still terminates the stream as
     * an error, after parseError has been applied to it.
     */
    fun <T : Any> Observable<T>.asSuccessOrLoadingResult(): Observable<Result<T>> {
        return map { o: T ->
            asSuccessResult(o)
        }
            .startWithItem(asLoadingResult())
            .onErrorResumeNext(errorAsObservable())
    }

    /**
     * Emits no Loading item. An error becomes one last Failure item, and the stream then completes
     * normally instead of failing.
     */
    fun <T : Any> Observable<T>.asSuccessOrErrorResult(): Observable<Result<T>> {
        return map { o: T ->
            asSuccessResult(o)
        }
            .onErrorReturn(errorAsResult())
    }

    /**
     * Because startWithItem comes before onErrorReturn, the Loading item is emitted ahead of any
     * upstream result. For example, an upstream that emits A and then fails with an HttpException
     * gives Loading, Success(A), then Failure(parsed error), and completes.
     */
    fun <T : Any> Observable<T>.asResult(): Observable<Result<T>> {
        return map { o: T ->
            asSuccessResult(o)
        }
            .startWithItem(asLoadingResult())
            .onErrorReturn(errorAsResult())
    }

    /** The same, for callers that write ObservableExt.asSuccessOrLoadingResult(observable). */
    @JvmName("asSuccessOrLoadingResultOf")
    fun <T : Any> asSuccessOrLoadingResult(observable: Observable<T>): Observable<Result<T>> =
        observable.asSuccessOrLoadingResult()

    /** The same, for callers that write ObservableExt.asSuccessResult(observable). */
    @JvmName("asSuccessResultOf")
    fun <T : Any> asSuccessResult(observable: Observable<T>): Observable<Result.Success<T>> = observable.asSuccessResult()

    /** The same, for callers that write ObservableExt.asResult(observable). */
    @JvmName("asResultOf")
    fun <T : Any> asResult(observable: Observable<T>): Observable<Result<T>> = observable.asResult()

    /**
     * The declared return type is widened to Result<T>, which lets map produce
     * Observable<Result<T>> in the wrappers above.
     */
    fun <T> asSuccessResult(o: T): Result<T> {
        return Result.Success(o)
    }

    /**
     * Keeps the narrower Result.Success element type. Parsed errors are re-emitted as stream
     * errors, not turned into Failure items.
     */
    fun <T : Any> Observable<T>.asSuccessResult(): Observable<Result.Success<T>> {
        return map { o: T ->
            asTypedSuccessResult(o)
        }
            .onErrorResumeNext(errorAsObservable())
    }

    fun <T> asTypedSuccessResult(o: T): Result.Success<T> {
        return Result.Success(o)
    }

    fun <T> asLoadingResult(): Result<T> {
        return Result.Loading()
    }

    fun <T> Throwable.asErrorResult(): Result<T> {
        return Result.Failure(this)
    }

    /**
     * Used by onErrorReturn, so the parsed error becomes a final Failure item.
     */
    private fun <T> errorAsResult(): Function<Throwable, Result<T>> {
        return Function { error: Throwable? ->
            parseError(error!!).asErrorResult<T>()
        }
    }

    /**
     * Errors are passed through parseError before reaching Observable.error.
     */
    private fun <T : Any> errorAsObservable(): Function<Throwable, ObservableSource<T>> {
        return Function { error: Throwable? ->
            Observable.error<T>(parseError(error!!))
        }
    }

    /**
     * A substring check, so a header such as "application/xml; charset=utf-8" also matches. A
     * missing header counts as neither XML nor JSON.
     */
    private fun isXml(value: String?) = value?.contains(CONTENT_TYPE_XML) ?: false

    private fun isJson(value: String?) = value?.contains(CONTENT_TYPE_JSON) ?: false

    // Turns an HTTP error body (JSON or S3 XML) into the matching exception, else returns the error as is
    @Throws(IOException::class)
    private fun parseError(error: Throwable): Throwable {

        if (error is HttpException) {

            // Only HTTP errors are inspected; any other throwable falls through to the final
            // return unchanged.
            val errorResponse: Response<*> = error.response()!!
            val errorResponseCode: Int = errorResponse.code()

            val serverResponse = errorResponse.errorBody()
            val headers = errorResponse.headers()
            val contentType = headers[HEADER_CONTENT_TYPE]
            if (serverResponse != null) {
                // Reading the error body as a string can throw IOException.
                val response = serverResponse.string()

                // A JSON body is mapped to ErrorCompat and turned into its exception, which is
                // returned whatever it contains.
                if (isJson(contentType)) {
                    return GsonProvider.default
                        .fromJson(response, ErrorCompat::class.java)
                        .toObject()
                } else if (isXml(contentType)) {
                    // The HTTP status code is copied onto the XML-derived exception. A
                    // NoErrorException result is dropped, and the original HttpException is
                    // returned instead.
                    val exception = S3XmlErrorSerializer.from(response)
                    exception.status = errorResponseCode
                    if (exception !is NoErrorException) return exception
                }
            }
        }

        return error
    }
}
