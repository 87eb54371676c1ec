/*
 * Binds one queued saved action to its row: the action name with the contact's first name put in,
 * the date string, and a check image that follows isChecked. A tap flips the image and posts
 * SavedActionQueuedSelectedEvent with the negated isChecked, the row position, the item id and a
 * fixed true.
 */
package com.dradenor.android.contacts.promote.adapter

import de.greenrobot.event.EventBus

import android.content.Context
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.dradenor.android.R
import com.dradenor.android.contacts.action.ActionFormHelper
import com.dradenor.android.contacts.promote.ActionTemplateActivity
import com.dradenor.android.contacts.promote.event.SavedActionQueuedSelectedEvent
import com.dradenor.android.contacts.promote.item.SavedActionQueuedItem

import androidx.core.content.res.ResourcesCompat

class QueuedActionViewHolder(
    itemView: View
) : SavedActionViewHolder(itemView) {

    /**
     * These properties are non-null, so construction throws if the layout lacks any of the three
     * ids.
     */
    var actionCheckBox: AppCompatImageView = itemView.findViewById(R.id.check_box_iv)
    var actionName: AppCompatTextView = itemView.findViewById(R.id.cat_name_tv)
    var actionDate: AppCompatTextView = itemView.findViewById(R.id.date_time_tv)

    override fun bind(
        position: Int,
        context: Context,
        item: SavedActionQueuedItem,
        selectMode: Boolean
    ) {
        actionName.text = ActionFormHelper.replaceFirstName(item.actionName, ActionTemplateActivity.mContactFirstName)
        actionDate.text = item.date
        // The listener reads item.isChecked at tap time and does not change it, so the image it
        // shows and the value it posts come from that one read. Each bind installs a new listener
        // in place of the old one.
        actionCheckBox.setOnClickListener {
            if (item.isChecked) {
                actionCheckBox.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        context.resources,
                        2131231034,
                        null
                    )
                )
            } else {
                actionCheckBox.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        context.resources,
                        2131230945,
                        null
                    )
                )
            }
            EventBus.getDefault().post(
                SavedActionQueuedSelectedEvent(
                    !item.isChecked,
                    position,
                    item.id,
                    true
                )
            )
        }

        // Setting the image from isChecked on every bind keeps a recycled row from showing the
        // previous item's state.
        if (item.isChecked) {
            actionCheckBox.setImageDrawable(
                ResourcesCompat.getDrawable(
                    context.resources,
                    2131230945,
                    null
                )
            )
        } else {
            actionCheckBox.setImageDrawable(
                ResourcesCompat.getDrawable(
                    context.resources,
                    2131231034,
                    null
                )
            )
        }
    }
}
