/*
 * Holds the views of one stream card. It is built either as a contact card or as a message card,
 * depending on the layout id passed as thisCardType. Only the views for that card type are looked
 * up; the rest stay null, and the binder accesses them with safe calls. A contact card reports
 * taps to the ContactsListener, using the id and companyId that StreamItemBinder sets during
 * bindUi.
 */
package com.dradenor.android.contacts.stream

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.android.R
import com.dradenor.android.customui.recyclerview.RVClick

class StreamViewHolder(
    view: View,
    val thisCardType: Int,
    private val mListener: RVClick.ContactsListener?
) : RecyclerView.ViewHolder(view), View.OnClickListener {

    companion object {
        /**
         * The view type constants are layout resource ids, so the same value serves as the view
         * type and as the layout to inflate.
         */
        @SuppressLint("NonConstantResourceId")
        const val VIEW_TYPE_CONTACT = R.layout.stream_stream_card_item

        @SuppressLint("NonConstantResourceId")
        const val VIEW_TYPE_MESSAGE = R.layout.stream_message_card_item
    }

    var mRelativeLayout: RelativeLayout? = null
    var mPrimary: TextView? = null
    var mSecondary: TextView? = null
    var mNALayout: LinearLayout? = null
    var mMultiFlag: ImageView? = null
    var actionsContainer: LinearLayout? = null

    var mIconPrimary: ImageView? = null
    var mIconSecondary: ImageView? = null
    var mIconThird: ImageView? = null

    // message card type
    var mMessageText: TextView? = null

    var id: String? = null
        private set
    var companyId: String? = null
        private set

    /**
     * Only contact cards register a click listener. Message cards get no click handling and only
     * have mMessageText set.
     */
    init {
        when (thisCardType) {
            VIEW_TYPE_CONTACT -> {
                // initialize contact list view
                mRelativeLayout = view.findViewById(R.id.list_item)
                mPrimary = view.findViewById(R.id.primary)
                mSecondary = view.findViewById(R.id.secondary)
                mNALayout = view.findViewById(R.id.stream_NA)
                mMultiFlag = view.findViewById(R.id.multi_flag)
                actionsContainer = view.findViewById(R.id.actions_container)
                mIconPrimary = view.findViewById(R.id.icon_primary)
                mIconSecondary = view.findViewById(R.id.icon_secondary)
                mIconThird = view.findViewById(R.id.icon_tertiary)
                view.setOnClickListener(this)
            }
            VIEW_TYPE_MESSAGE -> // message card
                mMessageText = view.findViewById(R.id.txt_list_message)
        }
    }

    /**
     * The card is highlighted immediately. The listener receives the ids from the last bind, which
     * are null if the card was never bound as a contact.
     */
    override fun onClick(v: View) {
        mRelativeLayout?.setBackgroundResource(R.color.grey_300)
        // send click
        mListener?.itemClicked(v, id, companyId)
    }

    /**
     * Returns the holder so that bindUi can chain setId and setCompanyId in one call.
     */
    fun setId(id: String?): StreamViewHolder {
        this.id = id
        return this
    }

    fun setCompanyId(companyId: String?): StreamViewHolder {
        this.companyId = companyId
        return this
    }
}
