/*
 * Fills a ContactsViewHolder from a ContactListItem, choosing the work by the holder's card type.
 * Contact cards get trimmed name and company text, status icons, and a background that marks the
 * selected id. Message cards get one of two strings, depending on whether they sit at position 0.
 * Letter divider holders are not touched here. mEmpty, mContext, mSelectedId and the icons are
 * inherited from ContactItemBinder.
 */
package com.dradenor.android.contacts.az

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.dradenor.android.R
import com.dradenor.android.contacts.ContactItemBinder
import com.dradenor.android.contacts.ContactListItem
import com.dradenor.models.Contact

class ContactsItemBinder(context: Context) : ContactItemBinder<ContactsViewHolder>(context) {

    /**
     * Clears all three icons first, because recycled holders would otherwise keep icons from an
     * earlier contact.
     */
    private fun resetIcons(holder: ContactsViewHolder) {
        holder.mIconPrimary?.setImageDrawable(null)
        holder.mIconSecondary?.setImageDrawable(null)
        holder.mIconThird?.setImageDrawable(null)
    }

    private fun setContactCardItems(holder: ContactsViewHolder, contact: Contact) {
        setupNameAndCompany(holder, contact)
        setupIcons(holder, contact)
    }

    /**
     * mEmpty is true when the message is the first row, meaning no contacts precede it, so the
     * list-specific text is shown.
     */
    private fun setMessageText(holder: ContactsViewHolder) {
        if (!mEmpty) {
            holder.mMessageText?.text = mContext.resources.getString(R.string.no_more_contacts)
        } else {
            holder.mMessageText?.text =
                mContext.resources.getString(R.string.no_more_contacts_in_this_list)
        }
    }

    /**
     * A pending deal takes the primary slot and moves the star to the secondary slot. A starred
     * contact with no deal shows the star in the primary slot. The third icon stays cleared.
     */
    private fun setupIcons(holder: ContactsViewHolder, contact: Contact) {
        resetIcons(holder)
        if (contact.hasPendingDeal()) {
            holder.mIconPrimary?.setImageDrawable(mPendingIcon)

            if (contact.isStarred) {
                holder.mIconSecondary?.setImageDrawable(mStarredIcon)
            }
        } else if (contact.isStarred) {
            holder.mIconPrimary?.setImageDrawable(mStarredIcon)
        }
    }

    private fun setupNameAndCompany(holder: ContactsViewHolder, contact: Contact) {
        val fullNameIsEmpty = TextUtils.isEmpty(contact.fullName)
        val companyNameIsEmpty = TextUtils.isEmpty(contact.companyName)

        // The trim drops every leading and trailing character up to a space, control characters
        // included. An empty or null name is set to "" and its view hidden.
        holder.mContactName?.text = if (!fullNameIsEmpty) contact.fullName.trim { it <= ' ' } else ""
        holder.mCompanyName?.text =
            if (!companyNameIsEmpty) contact.companyName.trim { it <= ' ' } else ""

        holder.mContactName?.visibility = if (fullNameIsEmpty) View.GONE else View.VISIBLE
        holder.mCompanyName?.visibility = if (companyNameIsEmpty) View.GONE else View.VISIBLE
    }

    public override fun bindUi(
        pViewHolder: ContactsViewHolder,
        pContactItem: ContactListItem,
        i: Int
    ) {
        // Only contact cards get the id, company id, text and background. Letter dividers fall
        // through both branches.
        if (pViewHolder.thisCardType == ContactsViewHolder.VIEW_TYPE_CONTACT) {
            pViewHolder.setId(pContactItem.contact.id).setCompanyId(pContactItem.contact.companyId)
            val contact = pContactItem.contact
            setContactCardItems(pViewHolder, contact)

            // The selected contact gets the highlight background; every other contact gets the
            // resource passed as i.
            if (mSelectedId == pContactItem.contact.id) {
                pViewHolder.mRelativeLayoutContact?.setBackgroundResource(R.drawable.background_contact_selected)
            } else {
                pViewHolder.mRelativeLayoutContact?.setBackgroundResource(i)
            }

        } else if (pViewHolder.thisCardType == ContactsViewHolder.VIEW_TYPE_MESSAGE) {
            // mEmpty is shared binder state. It is set from this holder's position just before
            // setMessageText reads it.
            mEmpty = pViewHolder.layoutPosition == 0
            setMessageText(pViewHolder)
        }
    }
}
