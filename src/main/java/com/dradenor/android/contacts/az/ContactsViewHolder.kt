/*
 * Holds the views of one contacts row. Its card type, a layout resource id, decides which views
 * are looked up and which stay null. Only contact cards listen for clicks: a click highlights the
 * row and reports the stored id and companyId to the listener. The binder writes those ids through
 * the chained setters. Nullable view fields let callers use safe calls whatever the card type.
 */
package com.dradenor.android.contacts.az

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.android.R
import com.dradenor.android.customui.recyclerview.RVClick

class ContactsViewHolder(
    view: View,
    val thisCardType: Int,
    private val mListener: RVClick.ContactsListener?
) : RecyclerView.ViewHolder(view), View.OnClickListener {

    /**
     * None of the view fields has an initializer, so every branch of the when in init must assign
     * all eight.
     */
    @JvmField
    var mLetterDividerText: TextView?
    var mMessageText: TextView?
    var mRelativeLayoutContact: RelativeLayout?
    var mContactName: TextView?
    var mCompanyName: TextView?
    var mIconPrimary: ImageView?
    var mIconSecondary: ImageView?
    var mIconThird: ImageView?
    var id: String? = null
        private set
    var companyId: String? = null
        private set

    init {
        // The card type's layout decides which ids exist; each branch looks up only views from its
        // own layout.
        when (thisCardType) {
            VIEW_TYPE_CONTACT -> {

                mMessageText = null
                mLetterDividerText = null

                mRelativeLayoutContact =
                    itemView.findViewById(R.id.contact_item_relativelayout_container)

                mContactName = itemView.findViewById(R.id.contact_name)
                mCompanyName = itemView.findViewById(R.id.company_name)

                mIconPrimary = itemView.findViewById(R.id.iconPrimary)
                mIconSecondary = itemView.findViewById(R.id.iconSecondary)
                mIconThird = itemView.findViewById(R.id.iconThird)

                // Only contact cards register the click listener; dividers and messages ignore
                // taps.
                itemView.setOnClickListener(this)
            }
            VIEW_TYPE_LETTER_DIVIDER -> {

                mContactName =
                    null
                mCompanyName =
                    null
                mMessageText =
                    null
                mRelativeLayoutContact =
                    null
                mIconPrimary = null
                mIconSecondary = null
                mIconThird = null
                // The letter divider's only view is its header text.
                mLetterDividerText = itemView.findViewById(R.id.letterdivider_text)

            }
            VIEW_TYPE_MESSAGE -> {

                mContactName = null
                mCompanyName = null
                mRelativeLayoutContact = null
                mIconPrimary = null
                mIconSecondary = null
                mIconThird = null
                mLetterDividerText = null
                // The message layout's only view is its text, set by ContactsItemBinder.
                mMessageText =
                    itemView.findViewById(R.id.contact_no_more_contacts_text)
            }
            else -> {
                // Any other card type keeps every view field null.
                mMessageText = null
                mLetterDividerText = null

                mContactName = null
                mCompanyName = null

                mRelativeLayoutContact = null
                mIconPrimary = null
                mIconSecondary = null
                mIconThird = null
            }
        }
    }

    /**
     * Applies the selected background at once, before reporting. id and companyId stay null if the
     * holder was never bound.
     */
    override fun onClick(v: View) {
        mRelativeLayoutContact?.setBackgroundResource(R.drawable.background_contact_selected)
        mListener?.itemClicked(v, id, companyId)
    }

    fun setId(id: String?): ContactsViewHolder {
        this.id = id
        return this
    }

    fun setCompanyId(companyId: String?): ContactsViewHolder {
        this.companyId = companyId
        return this
    }

    /**
     * The same layout ids as ContactsAdapter's constants. ContactsItemBinder compares thisCardType
     * against these.
     */
    companion object {
        @SuppressLint("NonConstantResourceId")
        const val VIEW_TYPE_CONTACT = R.layout.contact_card
        @SuppressLint("NonConstantResourceId")
        const val VIEW_TYPE_LETTER_DIVIDER = R.layout.letter_divider
        @SuppressLint("NonConstantResourceId")
        const val VIEW_TYPE_MESSAGE = R.layout.contacts_message
    }
}
