/*
 * Singleton repository behind the multi-contact import progress flow: it reads countries, titles,
 * device contacts and import records locally, sends contacts and filters to the remote APIs as
 * Observables, and records each contact's import status through MCIContactDAO. Every dependency is
 * a getter, so it is resolved on each access rather than captured when the object is created.
 * saveFilterLocal is the only place that touches preferences and the event bus; the remaining
 * methods hand off to a DAO or an API object.
 */
package com.dradenor.android.imprt.multi.progress

import de.greenrobot.event.EventBus
import io.reactivex.rxjava3.core.Observable

import android.database.Cursor

import com.dradenor.android.Application
import com.dradenor.android.MobileAPIConfig
import com.dradenor.android.PagingStateManager.MODE_FILTER
import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.dao.imprt.MCIConfigDAO
import com.dradenor.android.dao.imprt.MCIContactDAO
import com.dradenor.android.dao.imprt.virtual.DeviceContactDAO
import com.dradenor.android.database.account.ContactTitleTable
import com.dradenor.android.database.account.CountryTable
import com.dradenor.android.extensions.models.FakeFilterExt.toCompat
import com.dradenor.android.filters.events.ApplyMultipleEvent
import com.dradenor.android.imprt.data.DeviceContact
import com.dradenor.android.imprt.multi.data.MCIContact
import com.dradenor.android.imprt.multi.data.MCIFilter
import com.dradenor.android.main.event.ApplyTabSwitchEvent
import com.dradenor.android.preferences.MCIPrefs
import com.dradenor.api.contacts.BulkContacts
import com.dradenor.api.contacts.BulkContactsAPI
import com.dradenor.api.contacts.ResponseBulkContacts
import com.dradenor.api.filters.FakeFilter
import com.dradenor.api.filters.FakeFiltersAPI
import com.dradenor.api.filters.ResponseSingleFakeFilter
import com.dradenor.models.Action
import com.dradenor.models.Countries
import com.dradenor.models.Status
import com.dradenor.models.Tag
import com.dradenor.models.User

object MCIProgressRepository : MCIProgressDataSource {
    private val TAG = MCIProgressRepository::class.java.simpleName

    /**
     * Each API getter below calls this again, so the config is re-read every time an API object is
     * obtained.
     */
    private val apiConfig get() = MobileAPIConfig.get()
    private val bulkContactsAPI get() = BulkContactsAPI.get(apiConfig)
    private val configDao get() = MCIConfigDAO
    private val context get() = Application.getContext()
    private val deviceDao get() = DeviceContactDAO
    private val fakeFiltersAPI get() = FakeFiltersAPI.get(apiConfig)
    private val importDao get() = MCIContactDAO

    // Reads all rows, then closes the cursor.
    private fun Cursor.toCountries(): Countries =
        CountryTable.listFromCursor(this).also { close() }

    // Reads all rows, then closes the cursor.
    private fun Cursor.toTitles(): List<String> =
        ContactTitleTable.listFromCursor(this).also { close() }

    override fun getPreviousFilter() = MCIPrefs.getFilter()

    override fun loadContactImports(importId: Long) =
        importDao.byImportId(context, importId)

    /**
     * A null cursor throws IllegalStateException rather than returning an empty list; a non-null
     * cursor is closed by toCountries.
     */
    override fun loadCountries(
    ): Countries = BaseDAO.query(context, CountryTable.CONTENT_URI, null, null, null, CountryTable.SORT_ORDER)
        ?.toCountries()
        ?: error("Valid country list required!")

    override fun loadDeviceContacts(ids: List<Long>) =
        deviceDao.byIds(context, ids)

    override fun loadImportConfig(importId: Long) =
        configDao.byImportId(context, importId)

    override fun loadTitles(): List<String> {
        // NOCASE makes the sort case-insensitive: "dr", "Mr", "ms" stay in that order, while a
        // binary sort would put "Mr" first because uppercase sorts before lowercase.
        val order = "title COLLATE NOCASE ASC"
        return BaseDAO.query(context, ContactTitleTable.CONTENT_URI, null, null, null, order)
            ?.toTitles()
            ?: error("Valid title list required!")
    }

    /**
     * Each DeviceContact is converted using the shared countries and titles, and the whole list
     * goes into one BulkContacts request, so user, status, tags and action apply to every contact
     * in the batch.
     */
    override fun saveContactsApiAsync(
        contacts: List<DeviceContact>,
        countries: Countries,
        titles: List<String>?,
        user: User?,
        status: Status?,
        tags: List<Tag>?,
        action: Action?
    ): Observable<ResponseBulkContacts> = contacts
        .map { it.toObject(countries, titles) }
        .let { BulkContacts.Factory.create(it, user, status, tags, action) }
        .let { bulkContactsAPI.create(it) }

    /**
     * Selects the rows to mark by the given device ids.
     */
    override fun saveFailedContactsLocal(
        importId: Long,
        deviceIds: List<Long>,
        status: MCIContact.Status
    ) = importDao.updateFailedImports(context, importId, deviceIds, status)

    /**
     * This overload selects rows by their current status instead of by device ids; both overloads
     * delegate to updateFailedImports.
     */
    override fun saveFailedContactsLocal(
        importId: Long,
        oldStatus: MCIContact.Status,
        desiredStatus: MCIContact.Status
    ) = importDao.updateFailedImports(context, importId, oldStatus, desiredStatus)

    /**
     * The MCIFilter is built without an id, so the API creates a new filter; updateFilterApiAsync
     * is the counterpart for an existing one.
     */
    override fun saveFilterApiAsync(
        contactIds: List<String>
    ): Observable<ResponseSingleFakeFilter> = MCIFilter(contactIds = contactIds)
        .toFilter()
        .let { fakeFiltersAPI.create(it) }

    override fun saveFilterLocal(
        filter: FakeFilter,
        importId: Long
    ): Boolean = filter.run {
        // Both fields are checked before anything is written, so a null name cannot leave a new id
        // stored beside an old name.
        val id = id ?: error("Non-null FakeFilter#id required!")
        val name = name ?: error("Non-null FakeFilter#name required!")

        MCIPrefs.apply {
            setFilterId(id)
            setFilterName(name)
        }
        // The tab switch is posted before the filter event, and both go through the same EventBus.getDefault()
        // instance.
        val tabEvent = ApplyTabSwitchEvent(0)
        val filterEvent = ApplyMultipleEvent(filter.toCompat(), 1219, MODE_FILTER)
        EventBus.getDefault().post(tabEvent)
        EventBus.getDefault().post(filterEvent)
        // The result is always true; a missing field throws instead of returning false.
        true
    }

    override fun saveOngoingContactsLocal(
        importId: Long,
        deviceIds: List<Long>,
        status: MCIContact.Status
    ) = importDao.updateOngoingImports(context, importId, deviceIds, status)

    override fun saveSuccessfulContactsLocal(
        importId: Long,
        deviceIds: List<Long>,
        onepageIds: List<String>,
        status: MCIContact.Status
    ) = importDao.updateSuccessfulImports(context, importId, deviceIds, onepageIds, status)

    override fun updateFilterApiAsync(
        id: String,
        contactIds: List<String>
    ): Observable<ResponseSingleFakeFilter> = MCIFilter(id = id, contactIds = contactIds)
        .toFilter()
        .let { fakeFiltersAPI.update(id, it) }
}
