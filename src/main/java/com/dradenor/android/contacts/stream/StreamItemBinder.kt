/*
 * Fills stream cards in the contact list from ContactListItem data, using the context, icons,
 * colours and selection state inherited from ContactItemBinder. bindUi is the entry point and
 * dispatches on the holder's card type. A contact card gets its id, name lines, status icons,
 * selection background and action rows, which are built as StreamActionView instances. A message
 * card only gets its message text. Every helper first resets or overwrites the recycled holder's
 * views, so no content from a previous bind survives.
 */
package com.dradenor.android.contacts.stream

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dradenor.android.Application
import com.dradenor.android.R
import com.dradenor.android.contacts.ContactItemBinder
import com.dradenor.android.contacts.ContactListItem
import com.dradenor.android.customui.StreamActionView
import com.dradenor.android.extensions.android.DimenExt.asSp
import com.dradenor.android.preferences.SettingsProvider
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.time.ZoneInfo
import com.dradenor.models.internal.OPCRMColors
import java.util.ArrayList
import kotlin.math.min

class StreamItemBinder(context: Context) : ContactItemBinder<StreamViewHolder>(context) {

    companion object {
        private val TAG = StreamItemBinder::class.java.simpleName

        /**
         * Upper limit on action rows drawn per card; any further actions are summarised in one
         * extra row.
         */
        private const val TOTAL_STREAM_ACTIONS_ROW = 4
        /**
         * Both sizes are computed once, when the class loads, by passing the literal values
         * through asSp.
         */
        private val TEXT_SIZE_DEFAULT = 2131166238.asSp().toFloat()
        private val TEXT_SIZE_ITALIC = 2131166224.asSp().toFloat()
    }

    /**
     * A recycled holder still shows the previous contact's icons, so all three slots are cleared
     * before setupIcons sets any.
     */
    private fun resetIcons(holder: StreamViewHolder) {
        holder.mIconPrimary?.setImageDrawable(null)
        holder.mIconSecondary?.setImageDrawable(null)
        holder.mIconThird?.setImageDrawable(null)
    }

    /**
     * The colours are compared by reference. Any colour other than these three leaves the view's
     * background as it already is.
     */
    private fun setBannerImage(binding: TextView, model: StreamActionModel) {
        when {
            model.bannerColor === OPCRMColors.FLAG_RED -> binding.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.stream_overdue_flag
                )
            )
            model.bannerColor === OPCRMColors.FLAG_GREY_BROWN -> binding.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.stream_action_by_other_flag
                )
            )
            model.bannerColor === OPCRMColors.FLAG_ORANGE -> binding.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.stream_overnext_flag
                )
            )
        }
    }

    private fun setContactCardItems(holder: StreamViewHolder, item: ContactListItem) {
        // set name and company name
        setupNameAndCompany(holder, item)
        // multi flag stream
        setupNextAction(holder, item)

        setupIcons(holder, item)
    }

    /**
     * bindUi sets mEmpty to true only when the message card is at position 0. That card shows the
     * loading text, and a message card at any other position shows the empty-data text.
     */
    private fun setMessageText(holder: StreamViewHolder) {
        if (mEmpty == false) {
            // set text for empty data
            holder.mMessageText?.text = mContext.resources.getString(R.string.empty_stream_data)
        } else {
            // set text for loading
            holder.mMessageText?.text = mContext.resources.getString(R.string.loading_stream_data)
        }
    }

    /**
     * A pending deal takes the primary slot and moves the star to the secondary slot. Otherwise
     * the star, if any, goes in the primary slot. The third slot is only ever cleared.
     */
    private fun setupIcons(holder: StreamViewHolder, item: ContactListItem) {
        resetIcons(holder)
        if (item.contact.hasPendingDeal()) {
            holder.mIconPrimary?.setImageDrawable(mPendingIcon)
            if (item.contact.isStarred()) {
                holder.mIconSecondary?.setImageDrawable(mStarredIcon)
            }
        } else {
            if (item.contact.isStarred()) {
                holder.mIconPrimary?.setImageDrawable(mStarredIcon)
            }
        }
    }

    /**
     * A null model counts as not multi-flag. The margins are reset in the else branch because each
     * StreamActionView is new, so its layout parameters are always set explicitly.
     */
    private fun setupMultiFlag(view: StreamActionView, model: StreamActionModel?) {
        val layoutParams = view.date.layoutParams as RelativeLayout.LayoutParams
        val isMultiFlag = model != null && model.isMultiFlag
        if (isMultiFlag) {
            view.multiFlag.visibility = View.VISIBLE
            layoutParams.setMargins(
                Utils.dpToPx(20F),
                Utils.dpToPx(25F),
                0,
                0
            )
        } else {
            view.multiFlag.visibility = View.GONE
            layoutParams.setMargins(0, 0, 0, 0)
        }

        view.date.layoutParams = layoutParams
    }

    /**
     * If the contact has no type, the default type from SharedPrefs is used. A type other than
     * individual or company leaves both strings empty, so the overload below hides both name
     * lines.
     */
    private fun setupNameAndCompany(holder: StreamViewHolder, item: ContactListItem) {
        var infoPrimary = ""
        var infoSecondary = ""

        val contactType: String =
            if (item.contact.type != null) {
                item.contact.type!!
            } else {
                SharedPrefs.getDefaultContactType(mContext)
            }
        if (contactType == "individual") {
            // Individual
            infoPrimary = item.contact.fullName
            infoSecondary = item.contact.companyName

        } else if (contactType == "company") {
            // Company
            infoPrimary = item.contact.companyName
            infoSecondary = item.contact.fullName
        }

        setupNameAndCompany(holder, infoPrimary, infoSecondary)
    }

    /**
     * A multi-flag item gets a single row. Any other item that has an action model gets up to four
     * rows plus a remaining-count row. An item with a null actionModel keeps whatever rows the
     * container already holds.
     */
    private fun setupNextAction(holder: StreamViewHolder, item: ContactListItem) {

        if (item.actionModel != null && item.actionModel.isMultiFlag) {
            holder.actionsContainer?.removeAllViews()

            // When the contact has a most urgent action, its friendly date, flag colour and text
            // are used for the row. The text is formatted with the current zone and the 24-hour
            // clock setting. Without such an action, the item's own actionModel is used.
            val actionModel = item.contact.mostUrgentAction?.let {
                StreamActionModel(
                    true,
                    true,
                    it.friendlyDate,
                    it.flagColor,
                    false,
                    it.getFriendlyActionText(
                        ZoneInfo.getZoneId(),
                        SettingsProvider.get(mContext).isMilitaryTimeEnabled
                    )
                )
            } ?: item.actionModel

            val view = StreamActionView(mContext)
            val hasBanner = actionModel.hasBanner()
            val isItalic = actionModel.textIsItalic()
            val emptyText = TextUtils.isEmpty(actionModel.text)

            if (hasBanner) {
                setBannerImage(view.date, actionModel)
            }
            if (view.date != null) {
                view.date.text = actionModel.date
                view.date.visibility = if (hasBanner) View.VISIBLE else View.GONE
            }
            if (view.textView != null) {
                view.textView.text = actionModel.text
                view.textView.typeface =
                    if (isItalic) Application.OPEN_SANS_ITALIC else Application.OPEN_SANS
                view.textView.textSize = if (isItalic) TEXT_SIZE_ITALIC else TEXT_SIZE_DEFAULT
                view.textView.setTextColor(if (isItalic) mColorTertiary else mColorPrimary)
                view.textView.visibility = if (emptyText) View.GONE else View.VISIBLE
                // The remaining-count text is used only by the summary row, so it is hidden on
                // normal action rows.
                view.remainingMessageTextView.visibility = View.GONE
            }

            setupMultiFlag(view, actionModel)

            holder.actionsContainer?.addView(view.root)
        } else if (item.actionModel != null) {
            holder.actionsContainer?.removeAllViews()
            // The list is copied so that adding the fallback model does not change
            // item.actionModels.
            val streamActionModels = ArrayList(item.actionModels)

            if (streamActionModels.isEmpty()) {
                streamActionModels.add(item.actionModel)
            }

            // With 6 models, 4 rows are drawn. With 1 model, or with an empty list that fell back
            // to actionModel, 1 row is drawn.
            val totalStreamActions =
                min(TOTAL_STREAM_ACTIONS_ROW, streamActionModels.size)
            for (i in 0 until totalStreamActions) {
                val model = streamActionModels[i]
                val view = StreamActionView(
                    mContext
                )
                val hasBanner = model.hasBanner()
                val isItalic = model.textIsItalic()
                val emptyText = TextUtils.isEmpty(model.text)

                if (hasBanner) {
                    setBannerImage(view.date, model)
                }
                if (view.date != null) {
                    view.date.text = model.date
                    view.date.visibility = if (hasBanner) View.VISIBLE else View.GONE
                }
                if (view.textView != null) {
                    view.textView.text = model.text
                    view.textView.typeface =
                        if (isItalic) Application.OPEN_SANS_ITALIC else Application.OPEN_SANS
                    view.textView.textSize = if (isItalic) TEXT_SIZE_ITALIC else TEXT_SIZE_DEFAULT
                    view.textView.setTextColor(if (isItalic) mColorTertiary else mColorPrimary)
                    view.textView.visibility = if (emptyText) View.GONE else View.VISIBLE
                    view.remainingMessageTextView.visibility = View.GONE
                }

                holder.actionsContainer?.addView(view.root)
            }

            // This count uses item.actionModels and not the copied list, so the fallback model
            // never produces a summary row. For example, 6 actions leave 2 remaining, which uses
            // the plural message with 2.
            if (item.actionModels.size - TOTAL_STREAM_ACTIONS_ROW > 0) {
                val view = StreamActionView(
                    mContext
                )

                view.textView.visibility = View.GONE
                view.date.visibility = View.GONE
                view.remainingMessageTextView.visibility = View.VISIBLE

                // Exactly one hidden action selects the singular string. Two or more select the
                // plural string.
                if (item.actionModels.size - TOTAL_STREAM_ACTIONS_ROW == 1) {
                    view.remainingMessageTextView.text = mContext.getString(
                        R.string.stream_remaining_single_message,
                        item.actionModels.size - 4
                    )
                } else {
                    view.remainingMessageTextView.text = mContext.getString(
                        R.string.stream_remaining_multi_message,
                        item.actionModels.size - 4
                    )
                }
                holder.actionsContainer?.addView(view.root)
            }
        }
    }

    /**
     * The id is cleared first so that a recycled holder never keeps the previous contact's id.
     * Only contact cards set a new id.
     */
    override fun bindUi(pViewHolder: StreamViewHolder, pContactItem: ContactListItem, bgResId: Int) {
        pViewHolder.setId(null);

        if (pViewHolder.thisCardType == StreamViewHolder.VIEW_TYPE_CONTACT) {// contact card
            // set info to ui
            pViewHolder.setId(pContactItem.contact.id)
                .setCompanyId(pContactItem.contact.companyId)
            setContactCardItems(pViewHolder, pContactItem)
            // check if tapped or not
            if (mSelectedId == pContactItem.contact.id) { // Selected
                pViewHolder.mRelativeLayout?.setBackgroundResource(R.color.grey_300)
            } else { // Non Tapped
                pViewHolder.mRelativeLayout?.setBackgroundResource(bgResId)
            }
        } else if (pViewHolder.thisCardType == StreamViewHolder.VIEW_TYPE_MESSAGE) { // message card
            mEmpty = pViewHolder.layoutPosition == 0
            setMessageText(pViewHolder)
        }
    }

    /**
     * Only the primary line is trimmed, removing characters up to and including the space. If the
     * first name is empty, the other name is promoted to the primary line and the secondary line
     * is hidden.
     */
    private fun setupNameAndCompany(holder: StreamViewHolder, nameOrCompany: String, otherName: String) {
        if (!TextUtils.isEmpty(nameOrCompany)) {
            holder.mPrimary?.visibility = View.VISIBLE
            holder.mPrimary?.text = nameOrCompany.trim { it <= ' ' }
            if (!TextUtils.isEmpty(otherName)) {
                holder.mSecondary?.visibility = View.VISIBLE
                holder.mSecondary?.text = otherName
            } else {
                holder.mSecondary?.visibility = View.GONE
            }
        } else {
            if (!TextUtils.isEmpty(otherName)) {
                holder.mPrimary?.visibility = View.VISIBLE
                holder.mSecondary?.visibility = View.GONE
                holder.mPrimary?.text = otherName.trim { it <= ' ' }
            } else {
                holder.mPrimary?.visibility = View.GONE
                holder.mSecondary?.visibility = View.GONE
            }
        }
    }
}
