/*
 * Loads the deals tied to the id the loader was created with on a background thread and turns them
 * into rows for a custom list view. The Factory methods check the inputs and fix the mode, and
 * onStartLoading starts a fresh load every time the loader starts. loadInBackground picks the deal
 * source by mode and splits pending deals from the rest. It then builds the rows: pending deals
 * first, then a divider, the closed deals and an end marker, or a single no-deals row when nothing
 * is found. Each deal row comes from the stage model, with its owner looked up in a user map that
 * is loaded once per loader.
 */
package com.dradenor.android.deals.list.v2

import android.content.Context
import android.database.Cursor
import androidx.loader.content.AsyncTaskLoader
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.customui.view.model.AllItemsLoadedMessageItem
import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.dao.deals.ContactDealDAO
import com.dradenor.android.database.account.user.UserTable
import com.dradenor.android.database.deals.DealStageTable
import com.dradenor.android.deals.DealStageModel
import com.dradenor.android.deals.DealStageModelLoader
import com.dradenor.android.deals.list.model.ClosedDealsDividerItem
import com.dradenor.android.deals.list.model.NoDealsMessageItem
import com.dradenor.android.extensions.StringExt
import com.dradenor.models.Deal
import com.dradenor.models.User
import com.dradenor.models.internal.DealStage

/**
 * The constructor is private, so instances come only from Factory, which has already rejected a
 * null context or id; mode is MODE_COMPANY or MODE_CONTACT.
 */
class DealListLoader private constructor(
    context: Context,
    private val mode: String,
    private val resourceId: String
) : AsyncTaskLoader<List<ICustomViewItem>>(context) {

    /**
     * Maps user id to user. It is read on first access, which is inside loadInBackground through
     * toViewItems, and then kept for this loader's lifetime; a null cursor gives an empty map, so
     * every owner then resolves to null.
     */
    private val usersMap: Map<String, User> by lazy {
        BaseDAO.query(
            context,
            UserTable.CONTENT_URI,
            field = null,
            conditions = null,
            whereValues = null,
            sortOrder = null
        ).let { cursor ->
            if (cursor != null) {
                // toUserMap closes the cursor once the map is built.
                cursor.toUserMap() ?: emptyMap()
            } else emptyMap()
        }
    }

    /**
     * Loaded lazily on the first toViewItems call and reused by later loads of the same loader.
     */
    private val stageModel: DealStageModel by lazy { DealStageModelLoader.loadAll(TAG, context) }

    private val usersList: List<User> by lazy {
        BaseDAO.query(
            context,
            DealStageTable.CONTENT_URI,
            field = null,
            conditions = null,
            whereValues = null,
            sortOrder = null
        )?.let { cursor ->
            cursor.toUserList() ?: emptyList()
        } ?: emptyList()
    }

    private val dealStages: List<DealStage> by lazy {
        BaseDAO.query(
            context,
            uri = DealStageTable.CONTENT_URI,
            field = null,
            conditions = null,
            whereValues = null,
            sortOrder = null
        )
            ?.toDealStages()
            ?: emptyList()
    }

    private val companyDeals: List<Deal>
        get() =
            when (mode) {
                MODE_COMPANY -> TODO("companyDeals")
                MODE_CONTACT -> emptyList()
                else -> error("Invalid mode!")
            }

    /**
     * This is a getter, not a stored value, so every load queries again; mapNotNull drops entries
     * whose deal is null.
     */
    private val contactDeals: List<Deal>
        get() =
            when (mode) {
                MODE_CONTACT ->
                    ContactDealDAO
                        .byContactId(context, resourceId, preload = true).mapNotNull { it.deal }
                MODE_COMPANY -> emptyList()
                else -> error("Invalid mode!")
            }

    override fun onStartLoading() {
        super.onStartLoading()
        // forceLoad runs on every start, so a cached result is never reused; each start reruns
        // loadInBackground.
        forceLoad()
    }

    override fun loadInBackground(): List<ICustomViewItem> {
        val dealsList =
            when (mode) {
                MODE_CONTACT -> contactDeals
                else -> companyDeals
            }

        val result = mutableListOf<ICustomViewItem>()

        // Only a status exactly equal to "pending" goes to the first list; any other status, null
        // included, counts as closed. Example: pending, won, lost gives rows deal, divider, deal,
        // deal, all-loaded.
        val (nonClosedDeals, closedDeals) =
            dealsList.partition { it.status == "pending" }

        when {
            nonClosedDeals.isEmpty() && closedDeals.isEmpty() -> result.add(NoDealsMessageItem())
            nonClosedDeals.isNotEmpty() && closedDeals.isNotEmpty() -> {
                result.addAll(nonClosedDeals.toViewItems())
                result.add(ClosedDealsDividerItem())
                result.addAll(closedDeals.toViewItems())
                result.add(AllItemsLoadedMessageItem())
            }
            // With only pending deals there is no divider and no end marker.
            nonClosedDeals.isNotEmpty() && closedDeals.isEmpty() -> {
                result.addAll(nonClosedDeals.toViewItems())
            }
            nonClosedDeals.isEmpty() && closedDeals.isNotEmpty() -> {
                // With only closed deals the list opens with the divider.
                result.add(ClosedDealsDividerItem())
                result.addAll(closedDeals.toViewItems())
                result.add(AllItemsLoadedMessageItem())
            }
            else -> throw IllegalStateException("Invalid deals list!")
        }

        // Returns a read-only copy of the built list.
        return result.toList()
    }

    /**
     * Keeps the deal order; the owner is null when ownerId is not in usersMap.
     */
    private fun List<Deal>.toViewItems(): List<ICustomViewItem> =
        this.map { deal -> stageModel.toViewItem(deal, usersMap[deal.ownerId]) }

    private fun Cursor.toUserMap(): Map<String, User> =
        UserTable.mapFromCursor(this).also { close() }

    private fun Cursor.toUserList(): List<User> =
        UserTable.listFromCursor(this).also { close() }

    private fun Cursor.toDealStages(): List<DealStage> =
        DealStageTable.listFromCursor(this, true).also { close() }

    companion object Factory {
        private val TAG = DealListLoader::class.java.simpleName
        private const val MODE_COMPANY = "company"
        private const val MODE_CONTACT = "contact"

        fun company(context: Context?, companyId: String?): DealListLoader {
            // requireNotNull throws IllegalArgumentException with this message.
            requireNotNull(context) { "Non-null Context required!" }
            requireNotNull(companyId) { "Non-null Company ID required!" }
            return DealListLoader(context, MODE_COMPANY, companyId)
        }

        fun contact(context: Context?, contactId: String?): DealListLoader {
            requireNotNull(context) { "Non-null Context required!" }
            requireNotNull(contactId) { "Non-null Contact ID required!" }
            return DealListLoader(context, MODE_CONTACT, contactId)
        }

        /**
         * isContactDeal decides when it is set. When it is null, a non-blank contact id wins over
         * a company id, and if neither is non-blank, error throws IllegalStateException. If the
         * flag is true but contactId is null, contact throws.
         */
        fun create(
            context: Context?,
            isContactDeal: Boolean?,
            contactId: String?,
            companyId: String?
        ) =
            when (isContactDeal) {
                true -> contact(context, contactId)

                false -> company(context, companyId)

                null -> when {
                    StringExt.notNullOrBlank(contactId) -> contact(context, contactId)
                    StringExt.notNullOrBlank(companyId) -> company(context, companyId)
                    else -> error("Invalid input variables!")
                }
            }
    }
}
