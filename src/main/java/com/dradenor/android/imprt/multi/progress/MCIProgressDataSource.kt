/*
 * Declares a data source in which each blocking local operation has a default Async twin that
 * wraps the call in BaseDAO.asDaoObservable, so implementers write only the synchronous body. The
 * local operations record contact statuses per import id and load device contacts, countries,
 * titles, stored import entries, filters and config. The bulk contact save and the filter create
 * and update are declared directly as Observables and have no blocking form. The Async wrappers of
 * nullable loaders assert non-null, so a null result fails the stream instead of being emitted.
 */
package com.dradenor.android.imprt.multi.progress

import io.reactivex.rxjava3.core.Observable
import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.imprt.data.DeviceContact
import com.dradenor.android.imprt.multi.data.MCIConfig
import com.dradenor.android.imprt.multi.data.MCIContact
import com.dradenor.api.contacts.ResponseBulkContacts
import com.dradenor.api.filters.FakeFilter
import com.dradenor.api.filters.ResponseSingleFakeFilter
import com.dradenor.models.Action
import com.dradenor.models.Countries
import com.dradenor.models.Status
import com.dradenor.models.Tag
import com.dradenor.models.User
import java.util.concurrent.TimeUnit

interface MCIProgressDataSource {
    fun saveOngoingContactsLocal(
        importId: Long,
        deviceIds: List<Long>,
        status: MCIContact.Status = MCIContact.Status.IMPORTING
    ): Boolean

    /**
     * The Async wrappers repeat the defaults of their blocking methods because a call inside a
     * default body does not pass defaults through to the caller, so keep each pair's defaults in
     * step.
     */
    fun saveOngoingContactsLocalAsync(
        importId: Long,
        deviceIds: List<Long>,
        status: MCIContact.Status = MCIContact.Status.IMPORTING
    ): Observable<Boolean> = BaseDAO.asDaoObservable {
        saveOngoingContactsLocal(importId, deviceIds, status)
    }

    /**
     * A call with only importId resolves to this overload, since the other saveFailedContactsLocal
     * needs deviceIds. With the defaults it passes IMPORTING as oldStatus and FAILED as
     * desiredStatus.
     */
    fun saveFailedContactsLocal(
        importId: Long,
        oldStatus: MCIContact.Status = MCIContact.Status.IMPORTING,
        desiredStatus: MCIContact.Status = MCIContact.Status.FAILED
    ): Boolean

    fun saveFailedContactsLocalAsync(
        importId: Long,
        oldStatus: MCIContact.Status = MCIContact.Status.IMPORTING,
        desiredStatus: MCIContact.Status = MCIContact.Status.FAILED
    ): Observable<Boolean> = BaseDAO.asDaoObservable {
        saveFailedContactsLocal(importId, oldStatus, desiredStatus)
    }

    /**
     * This overload selects rows by an explicit list of device ids instead of a prior status, and
     * status defaults to FAILED.
     */
    fun saveFailedContactsLocal(
        importId: Long,
        deviceIds: List<Long>,
        status: MCIContact.Status = MCIContact.Status.FAILED
    ): Boolean

    fun saveFailedContactsLocalAsync(
        importId: Long,
        deviceIds: List<Long>,
        status: MCIContact.Status = MCIContact.Status.FAILED
    ): Observable<Boolean> = BaseDAO.asDaoObservable {
        saveFailedContactsLocal(importId, deviceIds, status)
    }

    /**
     * deviceIds and onepageIds are passed as two separate lists, and status defaults to COMPLETE.
     */
    fun saveSuccessfulContactsLocal(
        importId: Long,
        deviceIds: List<Long>,
        onepageIds: List<String>,
        status: MCIContact.Status = MCIContact.Status.COMPLETE
    ): Boolean

    fun saveSuccessfulContactsLocalAsync(
        importId: Long,
        deviceIds: List<Long>,
        onepageIds: List<String>,
        status: MCIContact.Status = MCIContact.Status.COMPLETE
    ): Observable<Boolean> = BaseDAO.asDaoObservable {
        saveSuccessfulContactsLocal(importId, deviceIds, onepageIds, status)
    }

    /**
     * The optional arguments default to null, so callers pass only the parts they have.
     */
    fun saveContactsApiAsync(
        deviceContacts: List<DeviceContact>,
        countries: Countries,
        titles: List<String>? = null,
        user: User? = null,
        status: Status? = null,
        tags: List<Tag>? = null,
        action: Action? = null
    ): Observable<ResponseBulkContacts>

    fun loadDeviceContacts(ids: List<Long>): List<DeviceContact>

    /**
     * This is the only wrapper given an explicit timeout, one minute; the other wrappers pass none
     * to asDaoObservable.
     */
    fun loadDeviceContactsAsync(ids: List<Long>): Observable<List<DeviceContact>> = BaseDAO.asDaoObservable(
        timeout = 1, timeUnit = TimeUnit.MINUTES
    ) { loadDeviceContacts(ids) }

    fun loadCountries(): Countries

    fun loadCountriesAsync(): Observable<Countries> = BaseDAO.asDaoObservable {
        loadCountries()
    }

    fun loadTitles(): List<String>?

    fun loadTitlesAsync(): Observable<List<String>> = BaseDAO.asDaoObservable {
        // The !! turns a null from loadTitles into a NullPointerException thrown inside the
        // wrapped block.
        loadTitles()!!
    }

    /**
     * Filter update and create return Observables directly, like saveContactsApiAsync.
     */
    fun updateFilterApiAsync(filterId: String, fields: List<String>): Observable<ResponseSingleFakeFilter>

    fun saveFilterApiAsync(fields: List<String>): Observable<ResponseSingleFakeFilter>

    fun loadContactImports(importId: Long): List<MCIContact>

    fun loadContactImportsAsync(importId: Long): Observable<List<MCIContact>> = BaseDAO.asDaoObservable {
        loadContactImports(importId)
    }

    fun getPreviousFilter(): FakeFilter?

    fun getPreviousFilterAsync(): Observable<FakeFilter> = BaseDAO.asDaoObservable {
        // The Async form fails when getPreviousFilter returns null.
        getPreviousFilter()!!
    }

    fun saveFilterLocal(filter: FakeFilter, importId: Long): Boolean

    fun saveFilterLocalAsync(filter: FakeFilter, importId: Long): Observable<Boolean> = BaseDAO.asDaoObservable {
        saveFilterLocal(filter, importId)
    }

    fun loadImportConfig(importId: Long): MCIConfig?

    fun loadImportConfigAsync(importId: Long): Observable<MCIConfig> = BaseDAO.asDaoObservable {
        // A missing config for importId becomes a NullPointerException inside the wrapped block.
        loadImportConfig(importId)!!
    }
}
