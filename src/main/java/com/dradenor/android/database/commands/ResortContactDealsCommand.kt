/*
 * Rebuilds one contact's stored deal positions from the deals currently stored for that contact.
 * performInternal checks the contact ID, loads the contact's deals and turns them into ContactDeal
 * entries. It then deletes the contact's old entries and saves the new ones.
 */
package com.dradenor.android.database.commands

import android.os.Parcel
import android.os.Parcelable
import com.dradenor.android.contacts.ContactDeal
import com.dradenor.android.dao.deals.ContactDealDAO
import com.dradenor.android.dao.deals.DealDAO
import com.dradenor.android.database.BaseCommand
import com.dradenor.exceptions.OnePageException

class ResortContactDealsCommand(val contactId: String?) : BaseCommand(), Parcelable {

    companion object {

        private val TAG = ResortContactDealsCommand::class.java.simpleName

        @JvmField
        val CREATOR = object : Parcelable.Creator<ResortContactDealsCommand> {
            override fun createFromParcel(source: Parcel) = ResortContactDealsCommand(source)
            override fun newArray(size: Int) = arrayOfNulls<ResortContactDealsCommand>(size)
        }

    }

    private constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(contactId)
    }

    override fun describeContents() = 0

    @Throws(OnePageException::class)
    override fun performInternal(): ResortContactDealsResult {

        // The ID is checked here rather than at construction, so a null or empty ID fails only
        // when the command runs.
        if (contactId.isNullOrEmpty()) {
            throw OnePageException("Non-null valid Contact ID required!")
                .setErrorMessage("Non-null valid Contact ID required!")
        }

        val deals = DealDAO.byContactId(context, contactId)
        val contactDeals = ContactDeal.Factory.create(contactId, deals)

        // Deleting comes before saving so the new entries replace the old ones rather than add to
        // them; the result is true only when both steps succeed.
        val deleted = ContactDealDAO.deleteByContactId(context, contactId)
        val saved = ContactDealDAO.save(context, contactDeals)

        val sorted = deleted && saved

        return ResortContactDealsResult(sorted)
    }

}
