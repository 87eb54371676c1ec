/*
 * Holds the views of one quick-edit deal row for a RecyclerView. Each widget of an
 * ActivityQuickEditDealListItemBinding is exposed through a getter, so QuickEditDealBinder can
 * fill in text and attach click listeners. inflate builds the binding with attachToParent false,
 * because RecyclerView adds item views itself.
 */
package com.dradenor.android.deals.quickEdit

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dradenor.databinding.ActivityQuickEditDealListItemBinding

internal class QuickEditDealViewHolder(private val binding: ActivityQuickEditDealListItemBinding,

    ) : RecyclerView.ViewHolder(binding.root) {

    val mAmount: TextView
        get() = binding.amount

    val mContactInfo: TextView
        get() = binding.contactInfo

    /**
     * The row holding the date controls; the binder hides it for deals in a delivery pipeline.
     */
    val dateLayout: RelativeLayout
        get() = binding.rowDate

    val mIcon: ImageView
        get() {
            return binding.icon
        }

    val mName: TextView
        get() {
            return binding.name
        }

    /**
     * Tapping this layout opens the date picker set up by the binder.
     */
    val mCloseDateLayout: LinearLayout
        get() = binding.quickEditDealCloseDateTextLayout

    val mCloseDateLabel: TextView
        get() = binding.dealCloseDateLabel

    val mDealCloseDate: TextView
        get() = binding.dealCloseDate

    /**
     * When clicked, these buttons shift the shown date back or forward by seven days through the
     * binder.
     */
    val mDealAssociatedDateDecrease: Button
        get() = binding.quickEditDealCloseDateDecrease

    val mDealAssociatedDateIncrease: Button
        get() = binding.quickEditDealCloseDateIncrease

    val mDealStageLabel: TextView
        get() = binding.quickEditDealStageLabel

    val mDealStage: TextView
        get() = binding.quickEditDealStage

    /**
     * These buttons step the deal to the previous or next stage; their backgrounds change at the
     * ends of the stage list.
     */
    val mDealStageDecrease: Button
        get() = binding.quickEditDealStageDecrease

    val mDealStageIncrease: Button
        get() = binding.quickEditDealStageIncrease

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): QuickEditDealViewHolder {
            val binding = ActivityQuickEditDealListItemBinding.inflate(inflater, parent, false)
            return QuickEditDealViewHolder(binding)
        }
    }
}
