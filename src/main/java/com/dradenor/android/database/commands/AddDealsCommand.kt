/*
 * Saves a page of deal items and, for contact deal lists, records where each deal sits in the
 * whole list. The factory methods fix the command type: company lists carry no page, while contact
 * lists need a page and a page size. The command travels through a Parcel. performInternal saves
 * the deals through SaveDealsCommand, then for contact lists writes one ContactDeal per deal with
 * its absolute position.
 */
package com.dradenor.android.database.commands

import android.os.Parcel
import android.os.Parcelable
import com.dradenor.android.contacts.ContactDeal
import com.dradenor.android.dao.deals.ContactDealDAO
import com.dradenor.android.database.BaseCommand
import com.dradenor.android.deals.list.model.DealItemList
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.Deal
import com.dradenor.models.DealList
import com.dradenor.models.internal.Paginator
import java.io.NotSerializableException

class AddDealsCommand : BaseCommand {

    companion object Factory {

        private const val TYPE_CONTACT = 0
        private const val TYPE_COMPANY = 1

        private const val PAGE_NONE = -1
        private const val PER_PAGE_NONE = -1

        private val TAG = AddDealsCommand::class.java.simpleName

        /**
         * Company commands skip position saving, so page and perPage hold PAGE_NONE and
         * PER_PAGE_NONE.
         */
        fun company(deals: DealItemList?) = deals?.let {
            AddDealsCommand(deals, TYPE_COMPANY, PAGE_NONE, PER_PAGE_NONE)
        } ?: throw IllegalArgumentException("Non-null deals list required!")

        /**
         * A null paginator gives a null page, so the overload below throws
         * IllegalArgumentException.
         */
        fun contact(deals: DealItemList?, paginator: Paginator?) = contact(
            deals,
            paginator?.currentPage,
            paginator?.perPage
        )

        fun contact(
            deals: DealItemList?,
            page: Int?,
            perPage: Int?
        ) = deals?.let {
            AddDealsCommand(
                deals, TYPE_CONTACT,
                page ?: throw IllegalArgumentException("Non-null page required!"),
                perPage ?: throw IllegalArgumentException("Non-null per_page required!")
            )
        } ?: throw IllegalArgumentException("Non-null deals list required!")


        @JvmField
        val CREATOR = object : Parcelable.Creator<AddDealsCommand> {
            override fun createFromParcel(source: Parcel) = AddDealsCommand(source)
            override fun newArray(size: Int) = arrayOfNulls<AddDealsCommand>(size)
        }

    }

    private val deals: DealItemList
    private val type: Int
    private val page: Int
    private val perPage: Int

    private constructor(
        deals: DealItemList,
        type: Int,
        page: Int,
        perPage: Int
    ) : super() {
        this.deals = deals
        this.type = type
        this.page = page
        this.perPage = perPage
    }

    /**
     * Fields are read in the same order writeToParcel writes them: deals, type, page, perPage.
     */
    private constructor(parcel: Parcel) : super() {
        this.deals = parcel.readSerializable() as DealItemList
        this.type = parcel.readInt()
        this.page = parcel.readInt()
        this.perPage = parcel.readInt()
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        try {
            dest.writeSerializable(deals)
            dest.writeInt(type)
            dest.writeInt(page)
            dest.writeInt(perPage)
        } catch (e: NotSerializableException) {
            e.localizedMessage
        }
    }

    override fun describeContents() = 0

    @Throws(OnePageException::class)
    public override fun performInternal(): AddDealsResult {
        val dealList = DealList()
        val dealItemIterator = deals.iterator()
        while (dealItemIterator.hasNext()) {
            // Every element is read as a DealItem. Any other element throws ClassCastException.
            val dealItem = dealItemIterator.next()
            dealList.add(dealItem.deal)
        }
        // The returned saved flag reflects only SaveDealsCommand; the outcome of saving contact
        // positions is not part of it.
        val result = SaveDealsCommand(dealList).performInternal()
        val saved = result.isSaved
        if (type == TYPE_CONTACT) {
            saveContactDealPositions()
        }
        return AddDealsResult(saved)
    }

    private fun saveContactDealPositions() {
        val perPage = this.perPage
        val page = this.page
        val contactDeals = mutableListOf<ContactDeal>()
        // Absolute positions of the current page's deals
        val positions = ((page - 1) * perPage..perPage * page - 1).toList()
        val dealList: List<Deal?> = deals.map { it.deal }
        var i = 0
        for (deal in dealList) {
            val position = positions[i++]
            // A null deal yields a ContactDeal with null contact and deal IDs.
            val contactId: String? = deal?.contactId
            val dealId: String? = deal?.id
            contactDeals.add(ContactDeal(contactId, position, dealId, deal))
        }
        ContactDealDAO.save(context, contactDeals)
    }

}
