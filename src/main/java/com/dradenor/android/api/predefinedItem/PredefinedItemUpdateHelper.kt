/*
 * Refreshes predefined items and their groups by fetching both from the API on the io scheduler
 * and saving them through the DAOs. The groups are saved first, and then the items on the
 * computation scheduler. Failures, whether from the fetch or the saves, are sent to the error
 * logger and analytics. Each subscription is kept in a shared CompositeDisposable until onDestroy
 * disposes it.
 */
package com.dradenor.android.api.predefinedItem

import io.reactivex.rxjava3.core.Observable

import io.reactivex.rxjava3.disposables.CompositeDisposable

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import io.reactivex.rxjava3.schedulers.Schedulers

import io.reactivex.rxjava3.kotlin.addTo

import android.content.Context

import com.dradenor.android.Application
import com.dradenor.android.MobileAPIConfig
import com.dradenor.android.dao.predefinedItem.PredefinedItemDAO
import com.dradenor.android.dao.predefinedItem.PredefinedItemGroupDAO
import com.dradenor.android.extensions.ObservableExt.asSuccessOrErrorResult
import com.dradenor.android.extensions.ObservableExt.asSuccessResult
import com.dradenor.android.reactive.Result
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.android.utilities.analytics.ErrorHelper
import com.dradenor.api.predefinedItems.PredefinedItemAPI

class PredefinedItemUpdateHelper {

    /**
     * Once disposed by onDestroy, any subscription later added here is disposed at once, so
     * updateItemsAndGroups does nothing useful after that.
     */
    private val disposables by lazy { CompositeDisposable() }

    private val workerScheduler by lazy { Schedulers.computation() }
    private val observerScheduler by lazy { AndroidSchedulers.mainThread() }
    private val ioScheduler by lazy { Schedulers.io() }

    /**
     * These getters read the context, API and DAOs again on every access rather than caching them.
     */
    private val context: Context
        get() = Application.getContext()

    private val predefinedItemAPI: PredefinedItemAPI
        get() = PredefinedItemAPI[MobileAPIConfig.get()]

    private val predefinedItemDAO: PredefinedItemDAO
        get() = PredefinedItemDAO

    private val predefinedItemGroupDAO: PredefinedItemGroupDAO
        get() = PredefinedItemGroupDAO.INSTANCE

    private val TAG = PredefinedItemUpdateHelper::class.java.simpleName

    fun onDestroy() {
        disposables.dispose()
    }

    fun updateItemsAndGroups() {
        // Each call starts an independent subscription, and repeated calls can overlap.
        predefinedItemAPI.itemsWithGroups()
            .subscribeOn(ioScheduler)
            .observeOn(observerScheduler)
            .asSuccessOrErrorResult()
            .flatMap {
                // Concat saves groups fully before item saving starts. A Failure rethrows into the
                // error handler, and Loading never emits, leaving the chain open until disposed.
                return@flatMap when(it) {
                    is Result.Success -> Observable.concat(
                      predefinedItemGroupDAO.saveAsync(
                        context,
                        it.data.predefinedItemGroups()
                      ),
                      predefinedItemDAO.saveAsync(
                        context,
                        it.data.predefinedItems()
                      )
                    )
                      .asSuccessResult()
                      .subscribeOn(workerScheduler)
                      .observeOn(observerScheduler)

                    is Result.Failure -> Observable.error(it.error)

                    is Result.Loading -> Observable.never()
                }
            }
            .subscribe(
                { },
                {
                    // Only Exception instances are logged; other Throwables reach this handler and
                    // are ignored.
                    if (it is Exception) {
                        ErrorHelper.logException(it)
                        AnalyticsHelper.logException(context, TAG, PredefinedItemUpdateHelper::class.java, true, it)
                        it.message
                        it.printStackTrace()
                    }
                }
            )
            .addTo(disposables)
    }
}
