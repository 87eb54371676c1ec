/*
 * Drives a multi-contact import screen: on first attach it loads the import rows, config,
 * countries and titles from the repository, then uploads matching device contacts in batches, one
 * after another. Each batch is marked ongoing locally, its device contacts are loaded and sent to
 * the API, and the outcome is saved as successful or failed before the rows are reloaded. Every
 * reload goes through handleImports, which refreshes the view and recomputes deviceIds and
 * onePageIds. When the batches end, deliverResults compares those two counts to pick a success,
 * partial or failure popup, and retry, cancel, showMe and backToMore act on the user's choice,
 * needing result to be set first.
 */
package com.dradenor.android.imprt.multi.progress

import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.addTo
import com.dradenor.android.customui.mvp.BaseMvpPresenter
import com.dradenor.android.extensions.ObservableExt.asErrorResult
import com.dradenor.android.extensions.ObservableExt.asSuccessOrErrorResult
import com.dradenor.android.extensions.ObservableExt.asSuccessResult
import com.dradenor.android.extensions.models.FakeFilterExt.isValid
import com.dradenor.android.imprt.data.DeviceContact
import com.dradenor.android.imprt.multi.data.ImportStage
import com.dradenor.android.imprt.multi.data.MCIConfig
import com.dradenor.android.imprt.multi.data.MCIContact
import com.dradenor.android.imprt.multi.data.MCIResult
import com.dradenor.android.imprt.multi.progress.model.MCIProgressItem
import com.dradenor.android.preferences.MCIPrefs
import com.dradenor.android.reactive.Result
import com.dradenor.android.utilities.analytics.ErrorHelper
import com.dradenor.api.contacts.ResponseBulkContacts
import com.dradenor.logging.Log
import com.dradenor.models.Countries
import com.dradenor.models.User

@InjectViewState(value = `MCIProgressView$$State`::class)
class MCIProgressPresenter(
    private val importId: Long,
    private val batchSize: Int,
    private val maxRetries: Int,
    private val loggedUser: User,
    private val ioScheduler: Scheduler,
    private val workerScheduler: Scheduler,
    private val observerScheduler: Scheduler,
    private val repository: MCIProgressDataSource = MCIProgressRepository
) : BaseMvpPresenter<MCIProgressView>() {

    /**
     * Set by handleConfig; shouldShowMe reads it, so the config stream must have emitted before a
     * result popup is chosen.
     */
    private lateinit var config: MCIConfig
    private var contacts: List<DeviceContact>? = null
    private var countries: Countries? = null
    private var imports: List<MCIContact> = emptyList()
    /**
     * Assigned only in success, partial or failure; onFinish reads it, so backToMore and the end
     * of showMe need deliverResults to have run first or the lateinit read throws.
     */
    private lateinit var result: MCIResult
    /**
     * Raised by each retry call, passed into the MCIResult factories and compared with maxRetries
     * by shouldRetry.
     */
    private var retryCount: Int = 0
    private var titles: List<String>? = null
    /**
     * Device ids of every import row from the latest reload, not only the selected ones;
     * deliverResults uses its size as the attempt count.
     */
    private var deviceIds: List<Long> = emptyList()
    /**
     * opcrmId values of the rows that have one; deliverResults treats its size as the success
     * count, and showMe sends the list to the filter API.
     */
    private var onePageIds: List<String> = emptyList()

    /**
     * Attached with doOnError throughout; it only reports to the view, and the error still
     * propagates to the subscriber.
     */
    private val errorConsumer = Consumer { error: Throwable -> viewState.handleError(error) }

    /**
     * Each Consumer wraps a handle* method so it can go into doOnNext; a handler's checkNotNull
     * throwing there turns into an error on that stream.
     */
    private val importsConsumer = Consumer { imprts: List<MCIContact> ->
        handleImports(
            imprts
        )
    }

    private val configConsumer = Consumer { config: MCIConfig? ->
        handleConfig(
            config
        )
    }

    private val countriesConsumer = Consumer { countries: Countries? ->
        handleCountries(
            countries
        )
    }

    private val titlesConsumer = Consumer { titles: List<String>? ->
        handleTitles(
            titles
        )
    }

    private val contactsConsumer = Consumer { list: List<DeviceContact>? ->
        handleContacts(
            list
        )
    }

    /**
     * True for the config owner or when notRestricted() holds, false when isRestricted, true
     * otherwise; this chooses whether popups offer the show-me option.
     */
    private val shouldShowMe: Boolean
        get() = when {
            loggedUser.id == config.ownerId -> true
            loggedUser.notRestricted() -> true
            loggedUser.isRestricted -> false
            else -> true
        }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Starts the whole load-and-import chain once, on the first view attach.
        beginLoadAndImport()
    }

    // Loads the imports, config, countries and titles in turn, then imports the matching contacts in batches.
    private fun beginLoadAndImport(
        size: Int = batchSize,
        predicate: (MCIContact) -> Boolean = { contact: MCIContact -> contact.status == MCIContact.Status.SELECTED }
    ) {
        onStart()
        // Each load is nested in the previous flatMap so the batch step receives imports, config,
        // countries and titles as arguments, while the consumers also cache them and update the
        // view. Emissions of the outer chain are ignored and its errors are only logged.
        repository.loadContactImportsAsync(importId)
                .subscribeOn(workerScheduler)
                .observeOn(observerScheduler)
                .doOnNext(importsConsumer)
                .doOnError(errorConsumer)
                .flatMap { imports ->
                    repository.loadImportConfigAsync(importId)
                        .subscribeOn(workerScheduler)
                        .observeOn(workerScheduler)
                        .doOnNext(configConsumer)
                        .doOnError(errorConsumer)
                        .flatMap { config ->
                            repository.loadCountriesAsync()
                                .subscribeOn(workerScheduler)
                                .observeOn(workerScheduler)
                                .doOnNext(countriesConsumer)
                                .doOnError(errorConsumer)
                                .flatMap { countries ->
                                    repository.loadTitlesAsync()
                                        .subscribeOn(workerScheduler)
                                        .observeOn(workerScheduler)
                                        .doOnNext(titlesConsumer)
                                        .doOnError(errorConsumer)
                                        .flatMap { titles ->
                                            batchQueryContactsAndSaveObservable(
                                                imports,
                                                config,
                                                countries,
                                                titles,
                                                size = size,
                                                predicate = predicate
                                            )
                                        }
                                }
                        }
                }
                .subscribe(
                    { },
                    { ErrorHelper.logException(Exception(it)) }
                ).addTo(disposables)
    }

    /**
     * Builds one upload observable per chunk of device ids and runs them strictly in order with
     * concatArray. With size 3 and matching rows holding device ids 1 to 7, the batches are
     * [1,2,3], [4,5,6] and [7].
     */
    private fun batchQueryContactsAndSaveObservable(
        contacts: List<MCIContact>,
        config: MCIConfig,
        countries: Countries,
        titles: List<String>? = null,
        size: Int = batchSize,
        predicate: (MCIContact) -> Boolean = { contact: MCIContact -> contact.status == MCIContact.Status.SELECTED }
    ): Observable<Any> {
        // Rows without a deviceId are dropped before chunking; size must be positive or chunked
        // throws.
        val batches = contacts.filter(predicate)
            .mapNotNull { contact -> contact.deviceId }
            .chunked(size)

        // If no row matches, the array is empty and concatArray completes at once, so
        // deliverResults still runs.
        return batches
            .map { list ->
                queryDeviceContactsAndSaveObservable(
                    list,
                    config,
                    countries,
                    titles
                )
            }
            .toTypedArray()
            .let { Observable.concatArray(*it) }
            .subscribeOn(workerScheduler)
            .observeOn(observerScheduler)
            .doOnError(errorConsumer)
            .doOnTerminate {
                // Runs on completion or error, so a failed chain still ends in a popup based on
                // the counts from the last reload.
                deliverResults()
            }
    }

    // Marks the batch as ongoing, uploads it and records the outcome locally.
    private fun queryDeviceContactsAndSaveObservable(
        deviceIds: List<Long>,
        config: MCIConfig,
        countries: Countries,
        titles: List<String>? = null
    ): Observable<Any> {
        // The ongoing mark is written before the upload, and the reload that follows pushes that
        // state to the view.
        return repository.saveOngoingContactsLocalAsync(importId, deviceIds)
            .subscribeOn(workerScheduler)
            .observeOn(workerScheduler)
            .doOnError(errorConsumer)
            .flatMap {
                repository.loadContactImportsAsync(importId)
                    .subscribeOn(workerScheduler)
                    .observeOn(observerScheduler)
                    .doOnNext(importsConsumer)
                    .doOnError(errorConsumer)
            }
            .flatMap {
                // The emitted list is checked against deviceIds next to catch ids the local query
                // did not return.
                repository.loadDeviceContactsAsync(deviceIds)
                    .subscribeOn(workerScheduler)
                    .observeOn(workerScheduler)
                    .doOnNext(contactsConsumer)
                    .doOnError(errorConsumer)
            }
            .flatMap { contactList ->
                if (deviceIds.size != contactList.size) {
                    // A size mismatch skips the API call; the error is wrapped as a result and
                    // emitted as a value, so the next step handles it like any other outcome.
                    IllegalArgumentException("Incorrect number of DeviceContacts returned from db query!")
                        .asErrorResult<ResponseBulkContacts>()
                        .let { res -> Observable.just(res) }
                } else {
                    // Uploads the batch on ioScheduler with the owner, status, tags and action
                    // from the config. A Loading result below emits nothing, so that path ends
                    // without the closing reload.
                    repository.saveContactsApiAsync(
                        contactList,
                        countries,
                        titles,
                        config.owner,
                        config.status,
                        config.tags,
                        config.action
                    )
                        .asSuccessOrErrorResult()
                        .subscribeOn(ioScheduler)
                        .observeOn(observerScheduler)
                        .doOnError(errorConsumer)
                }
            }
            .flatMap { result ->
                when (result) {
                    is Result.Loading -> Observable.empty()
                    is Result.Success -> result.data.contacts()
                        .mapNotNull { it.id }
                        .let {
                            // Server ids of the returned contacts, skipping any without one, are
                            // saved against this batch's device ids.
                            repository.saveSuccessfulContactsLocalAsync(importId, deviceIds, it)
                                .subscribeOn(workerScheduler)
                                .observeOn(workerScheduler)
                                .doOnError(errorConsumer)
                        }
                    is Result.Failure -> {
                        // The API error goes to the view silently, then every device id in the
                        // batch is marked failed locally.
                        viewState.logApiErrorSilently(result.error)
                        repository.saveFailedContactsLocalAsync(importId, deviceIds)
                            .subscribeOn(workerScheduler)
                            .observeOn(workerScheduler)
                            .doOnError(errorConsumer)
                    }
                }
            }
            .flatMap {
                // Reloading here updates deviceIds and onePageIds before the next batch runs or
                // deliverResults reads them.
                repository.loadContactImportsAsync(importId)
                    .subscribeOn(workerScheduler)
                    .observeOn(observerScheduler)
                    .doOnNext(importsConsumer)
                    .doOnError(errorConsumer)
            }
    }

    /**
     * Defaults compare rows with an opcrmId against rows with a deviceId: 5 of 5 is success, 3 of
     * 5 is partial, 0 of 5 or 0 of 0 is failure. A success count above attempts, such as 6 of 5,
     * also falls to partial.
     */
    private fun deliverResults(
        resultCount: Int = onePageIds.size,
        attempts: Int = deviceIds.size
    ) {
        val succeeded = resultCount > 0 && resultCount == attempts

        when {
            succeeded -> success(resultCount, attempts)
            !succeeded && resultCount > 0 && attempts > 0 -> partial(resultCount, attempts)
            else -> failure(resultCount, attempts)
        }
    }

    private fun success(success: Int, attempts: Int) {
        Log.i(TAG, "SUCCESS - succeeded:$success - attempted:$attempts")

        // Stored for onFinish, together with how many retries led here.
        result = MCIResult.Factory.success(retryCount, attempts, success)

        viewState.apply {
            hideImportingFeedback()
            showFinishedTitle()

            if (shouldShowMe)
                showSuccessPopupOkayShowMe(success)
            else
                showSuccessPopupOkay(success)
        }
    }

    private fun partial(success: Int, attempts: Int) {
        Log.i(TAG, "(PARTIAL) SUCCESS - succeeded:$success - attempted:$attempts")

        result = MCIResult.Factory.partial(retryCount, attempts, success)

        with(viewState) {
            hideImportingFeedback()
            showFinishedTitle()

            when {
                // Show-me with retry is tested first so both options can appear together; retry is
                // offered only while shouldRetry holds.
                shouldShowMe && shouldRetry -> showPartialPopupOkayShowMeRetry(success, attempts)
                shouldRetry -> showPartialPopupOkayRetry(success, attempts)
                shouldShowMe -> showPartialPopupOkayShowMe(success, attempts)
                else -> showPartialPopupOkay(success, attempts)
            }
        }
    }

    private fun failure(success: Int, attempts: Int) {
        Log.i(TAG, "FAILURE - succeeded:$success - attempted:$attempts")

        // A full failure never offers show-me, only retry while retries remain.
        result = MCIResult.Factory.failure(retryCount, attempts, success)

        viewState.apply {
            hideImportingFeedback()
            showFinishedTitle()

            if (shouldRetry)
                showFailurePopupOkayRetry(attempts)
            else
                showFailurePopupOkay(attempts)
        }
    }

    /**
     * With maxRetries 2, retry is offered after the first run and after the first retry, but not
     * after the second retry.
     */
    private val shouldRetry: Boolean
        get() = retryCount < maxRetries

    fun backToMore() {
        // The stage is stored as COMPLETE before the result is handed to the view.
        MCIPrefs.setStage(ImportStage.COMPLETE)

        onFinish()
    }

    fun initiateCancel() {
        viewState.showCancelPopup()
    }

    fun cancel() {
        Log.i(TAG, "Import cancelled...")

        // Clearing disposes the running chain; doOnTerminate does not fire on disposal, so
        // deliverResults is called directly with the counts from the last reload.
        disposables.clear()

        deliverResults()
    }

    fun retry(batches: Int = 1) {
        // Raised before restarting, so each retry moves retryCount closer to maxRetries.
        retryCount++

        MCIPrefs.setStage(ImportStage.FAILED)

        viewState.showRetryingTitle()

        // Retries take every row that is not COMPLETE, not only SELECTED ones; with the default of
        // 1, each request uploads one contact.
        beginLoadAndImport(
            size = batches,
            predicate = { contact: MCIContact -> contact.status != MCIContact.Status.COMPLETE }
        )
    }

    fun showMe() {
        viewState.apply {
            showPreparingAnimation()
        }

        MCIPrefs.setStage(ImportStage.RESULTS)

        // Updates the previous filter with onePageIds when isValid() holds, otherwise creates a
        // new filter; the filter returned by the API is then saved locally under importId.
        repository.getPreviousFilterAsync()
                .subscribeOn(workerScheduler)
                .observeOn(observerScheduler)
                .flatMap { filter ->
                    if (filter.isValid()) {
                        repository.updateFilterApiAsync(filter.id!!, onePageIds)
                            .subscribeOn(ioScheduler)
                            .observeOn(observerScheduler)
                            .doOnError(errorConsumer)
                    } else {
                        repository.saveFilterApiAsync(onePageIds)
                            .subscribeOn(ioScheduler)
                            .observeOn(observerScheduler)
                            .doOnError(errorConsumer)
                    }
                }
                .asSuccessResult()
                .map { it.data.filter() }
                .doOnError(errorConsumer)
                .flatMap { filter ->
                    repository.saveFilterLocalAsync(filter, importId)
                        .subscribeOn(workerScheduler)
                        .observeOn(observerScheduler)
                        .doOnError(errorConsumer)
                }
                .doOnError(errorConsumer)
                .doFinally {
                    // doFinally runs on success, error or disposal, so the dialog is always hidden
                    // and the result handed over.
                    viewState.hideProgressDialog()
                    onFinish()
                }
                .subscribe(
                    { },
                    { ErrorHelper.logException(Exception(it)) }
                ).addTo(disposables)
    }

    private fun handleConfig(config: MCIConfig?) {
        // A null config throws here, failing the stream; the view is told before the field is set.
        checkNotNull(config) { "Non-null import config required!" }

        viewState.importConfigLoaded(config)
        this.config = config
    }

    private fun handleCountries(countries: Countries?) {
        checkNotNull(countries) { "Non-null list of countries required!" }

        viewState.countriesLoaded(countries)
        this.countries = countries
    }

    private fun handleContacts(list: List<DeviceContact>?) {
        checkNotNull(list) { "Non-null list of device contacts required!" }

        viewState.deviceContactsLoaded(list)
        this.contacts = list
    }

    private fun handleImports(imprts: List<MCIContact>?) {
        checkNotNull(imprts) { "Non-null list of contact imports required!" }

        // Each import row maps to one MCIProgressItem, and the view receives both the rows and the
        // items.
        imprts.mapTo(ArrayList(10), ::MCIProgressItem)
            .let {
                viewState.apply {
                    contactImportsLoaded(imprts)
                    viewItemsLoaded(it)
                }
            }

        this.imports = imprts
        // Both lists are recomputed from every row on each reload, so deliverResults counts the
        // whole import, not just the last batch.
        this.deviceIds = imports.mapNotNull { it.deviceId }
        this.onePageIds = imports.mapNotNull { it.opcrmId }
    }

    private fun handleTitles(titles: List<String>?) {
        checkNotNull(titles) { "Non-null list of contact titles required!" }

        viewState.titlesLoaded(titles)
        this.titles = titles
    }

    private fun onStart() {
        Log.i(TAG, "Import process starting...")

        viewState.showImportingFeedback()
    }

    private fun onFinish() {
        Log.i(TAG, "Import process finishing...")

        // Passes the stored result to the view; deliverResults must have set it first.
        viewState.done(result)
    }

    companion object {
        private val TAG = MCIProgressPresenter::class.java.simpleName
    }
}
