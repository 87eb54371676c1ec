package com.dradenor.android.api.action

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
     * Resolved from Application on every access, so the helper never holds its own Context
     * reference.
     */
    private val context: Context get() = Application.getContext()

    /**
     * Built from the current MobileAPIConfig on each access, so a config change applies to the
     * next call.
     */
    private val predefinedActionAPI: PredefinedActionGroupAPI
        get() = PredefinedActionGroupAPI.get(MobileAPIConfig.get())

    private val predefinedActionGroupDAO: PredefinedActionGroupDAO
        get() = PredefinedActionGroupDAO

    private val predefinedItemActionDAO: PredefinedItemActionDAO
        get() = PredefinedItemActionDAO

    // RX
    private val disposables by lazy { Z4.a_2() }

    private val workerScheduler: W4.h_2 by lazy { z5.a_2.a() }

    private val observerScheduler: W4.h_2 by lazy { Y4.a_2.a() }

    private val ioScheduler: W4.h_2 by lazy { z5.a_2.b() }

    /**
     * Call from the owner's teardown so the subscription stored in updatePredefinedActions does
     * not outlive it.
     */
    fun onDestroy() {
        disposables.dispose()
    }

    /**
     * Fetches actions and groups in one request, then saves both lists. Only the group save goes
     * through asSuccessOrErrorResult and the worker and observer schedulers; the item save is
     * passed as returned by the DAO.
     */
    fun updatePredefinedActions() {
        val response = predefinedActionAPI.retrievePredefinedActionWithGroups()
            .I(ioScheduler)
            .w(observerScheduler)
            .asSuccessOrErrorResult()
            .m { result: Result<ResponsePredefinedActionGroup> ->
                when (result) {
                    is Result.Loading -> {
                        W4.e_2.j()
                    }
                    is Result.Success -> {
                        W4.e_2.c(
                            predefinedItemActionDAO.saveAsync(context, result.data.predefinedActions()),
                            predefinedActionGroupDAO.saveAsync(context, result.data.predefinedActionGroups())
                                .asSuccessOrErrorResult()
                                .I(workerScheduler)
                                .w(observerScheduler)
                        )
                    }
                    is Result.Failure -> {
                        // A failed fetch is turned back into an error so it reaches the error
                        // callback below.
                        W4.e_2.k<Result<Void>>(result.error)
                    }
                }
            }

        // Successful results are ignored. Only Exception subclasses are logged; any other
        // Throwable reaching this callback is dropped without a log.
        val subscription = response.F(
            { result ->
                // do nothing
            },
            { throwable ->
                if (throwable is Exception) {
                    ErrorHelper.logException(throwable)
                    AnalyticsHelper.logException(context, TAG, PredefinedActionGroupsHelper::class.java, true, throwable)
                    throwable.message
                    throwable.printStackTrace()
                }
            }
        )
        // Stores the subscription in disposables so onDestroy can release it.
        y5.a_2.a(subscription, disposables)
    }

}
