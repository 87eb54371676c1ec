/*
 * Fetches the predefined actions and action groups from the API and saves both through their DAOs,
 * fire-and-forget. The request runs on the IO scheduler, and results are wrapped as Result values
 * and turned into a stream of saves. Failures from the request or either save reach one error
 * callback that logs them. Each run's subscription goes into a shared CompositeDisposable, which
 * onDestroy disposes to cancel any work still running.
 */
package com.dradenor.android.api.action


import io.reactivex.rxjava3.kotlin.addTo
import android.content.Context
import com.dradenor.android.Application
import com.dradenor.android.MobileAPIConfig
import com.dradenor.android.dao.action.PredefinedActionGroupDAO
import com.dradenor.android.dao.action.PredefinedItemActionDAO
import com.dradenor.android.extensions.ObservableExt.asSuccessOrErrorResult
import com.dradenor.android.reactive.Result
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.android.utilities.analytics.ErrorHelper
import com.dradenor.api.actions.predefined.PredefinedActionGroupAPI
import com.dradenor.api.actions.predefined.ResponsePredefinedActionGroup

class PredefinedActionGroupsHelper {

    private val TAG = PredefinedActionGroupsHelper::class.java.simpleName

    /**
     * A getter, so Application.getContext() is called again on each access instead of being held
     * by this instance.
     */
    private val context: Context get() = Application.getContext()

    /**
     * Also resolved again on every access, using whatever MobileAPIConfig.get() returns at that
     * moment.
     */
    private val predefinedActionAPI: PredefinedActionGroupAPI
        get() = PredefinedActionGroupAPI.get(MobileAPIConfig.get())

    private val predefinedActionGroupDAO: PredefinedActionGroupDAO
        get() = PredefinedActionGroupDAO

    private val predefinedItemActionDAO: PredefinedItemActionDAO
        get() = PredefinedItemActionDAO

    // RX
    private val disposables by lazy { io.reactivex.rxjava3.disposables.CompositeDisposable() }

    /**
     * The computation scheduler runs the action-group save, while ioScheduler runs the network
     * request.
     */
    private val workerScheduler: io.reactivex.rxjava3.core.Scheduler by lazy { io.reactivex.rxjava3.schedulers.Schedulers.computation() }

    private val observerScheduler: io.reactivex.rxjava3.core.Scheduler by lazy { io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread() }

    private val ioScheduler: io.reactivex.rxjava3.core.Scheduler by lazy { io.reactivex.rxjava3.schedulers.Schedulers.io() }

    /**
     * In RxJava a disposed CompositeDisposable disposes anything added to it later at once, so an
     * update started after this call is cancelled straight away.
     */
    fun onDestroy() {
        disposables.dispose()
    }

    fun updatePredefinedActions() {
        val response = predefinedActionAPI.retrievePredefinedActionWithGroups()
            .subscribeOn(ioScheduler)
            .observeOn(observerScheduler)
            .asSuccessOrErrorResult()
            .flatMap { result: Result<ResponsePredefinedActionGroup> ->
                when (result) {
                    is Result.Loading -> {
                        // Loading emits nothing, so only the saves or an error travel downstream.
                        io.reactivex.rxjava3.core.Observable.empty()
                    }
                    is Result.Success -> {
                        // concat subscribes to the group save only after the item-action save
                        // completes, and an error from the item-action save ends the stream before
                        // the groups are saved.
                        io.reactivex.rxjava3.core.Observable.concat(
                            predefinedItemActionDAO.saveAsync(context, result.data.predefinedActions()),
                            predefinedActionGroupDAO.saveAsync(context, result.data.predefinedActionGroups())
                                .asSuccessOrErrorResult()
                                .subscribeOn(workerScheduler)
                                .observeOn(observerScheduler)
                        )
                    }
                    is Result.Failure -> {
                        // Turning Failure into an error signal routes the request error to the
                        // same error callback as a failed save.
                        io.reactivex.rxjava3.core.Observable.error<Result<Void>>(result.error)
                    }
                }
            }

        // Emitted values are ignored; the subscription exists only to start the chain and catch
        // errors.
        val subscription = response.subscribe(
            { result ->
                // do nothing
            },
            { throwable ->
                if (throwable is Exception) {
                    // Only Exception subclasses are logged here; any other Throwable reaches this
                    // callback and is dropped silently.
                    ErrorHelper.logException(throwable)
                    AnalyticsHelper.logException(context, TAG, PredefinedActionGroupsHelper::class.java, true, throwable)
                    throwable.message
                    throwable.printStackTrace()
                }
            }
        )
        // Tying the subscription to disposables lets onDestroy cancel an update that is still
        // running.
        subscription.addTo(disposables)
    }

}
