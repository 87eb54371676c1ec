/*
 * Holds the child views of one pipeline list row, looking up only the views that exist in the
 * layout chosen by the view type. The view type constants are layout resource IDs, so one value
 * picks both the row kind and the layout to inflate. Only deal rows register the holder as their
 * click listener. On click the holder resets the row background and reports the row view and its
 * stored id to the listener.
 */
package com.dradenor.android.deals.pipeline

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dradenor.android.R
import com.dradenor.android.customui.recyclerview.RVClick

class DealsViewHolder(
    v: View,
    val viewType: Int,
    private val mListener: RVClick.DealsListener?,
) :
    RecyclerView.ViewHolder(v), View.OnClickListener {
    /**
     * Each view field stays null unless the holder's view type inflates a layout that contains it,
     * so callers must null-check them.
     */
    var labelText: TextView? = null
    var messageText: TextView? = null
    var mRelativeLayoutDeal: RelativeLayout? = null
    var mName: TextView? = null
    var mContactInfo: TextView? = null
    var mAmount: TextView? = null
    var mDueDate: TextView? = null
    var mStatus: TextView? = null
    var mIcon: ImageView? = null

    var mHasAttachments: ImageView? = null
    var amountSeparator: TextView? = null
    var dueDateSeparator: TextView? = null
    var dividerTitle: TextView? = null
    /**
     * Id of the bound item, set through setId and passed to the listener on click; it is null
     * until set.
     */
    private var id: String? = null

    init {
        // The branches match the layout IDs in the companion. A view type outside these four
        // leaves every view field null and registers no click listener.
        if (viewType == VIEW_TYPE_DEAL) {
            mRelativeLayoutDeal = v.findViewById(R.id.relative_layout_deal)
            mName = v.findViewById(R.id.text_view_name)
            mContactInfo = v.findViewById(R.id.text_view_contact_details)
            mAmount = v.findViewById(R.id.text_view_amount)
            mDueDate = v.findViewById(R.id.text_view_due_date)
            mStatus = v.findViewById(R.id.text_view_status)
            mIcon = v.findViewById(R.id.image_view_icon)
            mHasAttachments = v.findViewById(R.id.has_attachments)
            amountSeparator = v.findViewById(R.id.amount_separator)
            dueDateSeparator = v.findViewById(R.id.due_date_separator)
            // Label, message and divider rows are never made clickable here, so onClick only runs
            // for deal rows.
            v.setOnClickListener(this)
        } else if (viewType == VIEW_TYPE_LABEL) {
            labelText = v.findViewById(R.id.labelText)
        } else if (viewType == VIEW_TYPE_MESSAGE) {
            messageText = v.findViewById(R.id.message_text)
        } else if (viewType == VIEW_TYPE_DIVIDER) {
            dividerTitle = v.findViewById(R.id.text_view_divider_title)
        }
    }

    fun getId(): String? {
        return id
    }

    /**
     * Returns the holder itself so the id can be set in a chained call.
     */
    fun setId(id: String?): DealsViewHolder {
        this.id = id
        return this
    }

    override fun onClick(v: View) {
        // Restores the deal row background to the cell colour before the listener is notified.
        mRelativeLayoutDeal?.setBackgroundResource(R.color.contact_cell_background)
        mListener?.itemClicked(itemView, id);
    }

    companion object {
        @SuppressLint("NonConstantResourceId")
        const val VIEW_NOT_DEFINED = 2131558658
        @SuppressLint("NonConstantResourceId")
        const val VIEW_TYPE_DEAL = R.layout.deal_cell
        @SuppressLint("NonConstantResourceId")
        const val VIEW_TYPE_LABEL = R.layout.item_label



        @SuppressLint("NonConstantResourceId")
        const val VIEW_TYPE_MESSAGE = R.layout.item_message
        @SuppressLint("NonConstantResourceId")
        const val VIEW_TYPE_DIVIDER = R.layout.item_divider
    }
}
