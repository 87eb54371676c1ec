/*
 * Fills a nested list of the saved actions in one group, one row per SubSavedActionItem. Each bind
 * builds a variable suffix from the item's days and variable and puts the contact's first name
 * into the action name. It then renders the text through one of two setText overloads, which color
 * the first name, shade matches of the search query and style the suffix. Tapping a row's check
 * image flips the image and posts an EventBus event carrying the negated isChecked, with
 * isAddActionMode choosing which event type. Both the name substitution and the highlighting read
 * the shared ActionTemplateActivity.mContactFirstName.
 */
package com.dradenor.android.contacts.promote.adapter

import de.greenrobot.event.EventBus

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dradenor.android.Application
import com.dradenor.android.R
import com.dradenor.android.contacts.action.ActionFormHelper
import com.dradenor.android.contacts.action.event.SavedActionEditModeEvent
import com.dradenor.android.contacts.promote.ActionTemplateActivity
import com.dradenor.android.contacts.promote.event.SavedActionSubGroupSelectedEvent
import com.dradenor.android.contacts.promote.item.SubSavedActionItem
import com.dradenor.android.utilities.action.bindActionVariables

import java.util.regex.Matcher
import java.util.regex.Pattern

import androidx.core.content.res.ResourcesCompat

/**
 * groupPosition, groupId and isGroupExpanded are not shown on screen; they are copied into the
 * events posted on a tap, while query is applied to every row this adapter binds.
 */
class GroupSubSavedActionsAdapter(
    private val groupItems: List<SubSavedActionItem>,
    private val context: Context, private val groupPosition: Int,
    private val groupId: String,
    private val isGroupExpanded: Boolean,
    private val query: String,
    private val isAddActionMode: Boolean
) :
    RecyclerView.Adapter<GroupSubSavedActionsAdapter.ViewHolder>() {

    override fun getItemCount() = groupItems.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }


    /**
     * attachToRoot is false so the RecyclerView attaches the row itself; the holder looks up its
     * views once here and reuses them on each rebind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(2131558708, parent, false)
        )
    }

    /**
     * Inner, so bind can read the adapter's groupItems, query and mode flags directly. Both view
     * fields are nullable, so a layout without either id makes the ?. updates do nothing instead
     * of throwing.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var actionCheckBox: AppCompatImageView? =
            itemView.findViewById(R.id.check_box_iv)
        var actionName: AppCompatTextView? =
            itemView.findViewById(R.id.cat_name_tv)

        /**
         * Each step reads groupItems[position], so position must be a valid index into the
         * constructor's list.
         */
        fun bind(position: Int) {
            // Every period is removed before the empty check in binActionName, so a variable made
            // only of periods counts as empty and gets no suffix styling.
            val actionVariable = actionVariables(context, groupItems, position).replace(".", "")
            // This local String shadows the actionName text-view field, and setText still writes
            // to the field. The !! throws NullPointerException if replaceFirstName returns null.
            val actionName =
                ActionFormHelper.replaceFirstName(groupItems[position].actionName, ActionTemplateActivity.mContactFirstName)!!
            binActionName(context, position, groupItems, query, actionName, actionVariable)
            bindActionSelection(context, position, groupItems)

            // The image is set from the stored isChecked on every bind, so a recycled row never
            // keeps the previous item's image.
            bindActionSelectionCheckBox(context, groupItems, position)
        }

        private fun bindActionSelectionCheckBox(
            context: Context,
            groupItems: List<SubSavedActionItem>,
            position: Int
        ) {
            if (groupItems[position].isChecked) {
                actionCheckBox?.let {
                    it.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            context.resources,
                            2131230945,
                            null
                        )
                    )
                }
            } else {
                actionCheckBox?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        context.resources,
                        2131231034,
                        null
                    )
                )
            }
        }

        private fun actionVariables(
            context: Context,
            groupItems: List<SubSavedActionItem>,
            position: Int
        ): String {
            return bindActionVariables(
                context,
                groupItems[position].days,
                groupItems[position].variable
            )
        }


        /**
         * An empty variable goes to the two-argument setText, which adds no suffix spans;
         * otherwise the four-argument overload appends and styles the variable.
         */
        private fun binActionName(
            context: Context,
            position: Int,
            groupItems: List<SubSavedActionItem>,
            query: String,
            actionName: String,
            actionVariable: String
        ) {
            if (actionVariable.isEmpty())
                this.setText(actionName, query)
            else this.setText(context, actionName, actionVariable, query)
        }


        private fun bindActionSelection(
            context: Context,
            position: Int,
            groupItems: List<SubSavedActionItem>
        ) {

            // setOnClickListener replaces the listener from any earlier bind, so a recycled row
            // reports only its current position. The listener never changes isChecked: the new
            // image and the posted value both come from the state read at tap time, so a row
            // stored as unchecked switches to the checked image and posts true.
            actionCheckBox?.setOnClickListener {
                if (groupItems[position].isChecked) {
                    actionCheckBox?.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            context.resources,
                            2131231034,
                            null
                        )
                    )
                } else {
                    actionCheckBox?.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            context.resources,
                            2131230945,
                            null
                        )
                    )
                }
                // Add mode posts the sub-group selection event with the row and group positions;
                // otherwise the edit-mode event carries only the id, the new state and the
                // expanded flag.
                if (isAddActionMode) {
                    EventBus.getDefault().post(
                        SavedActionSubGroupSelectedEvent(
                            !groupItems[position].isChecked,
                            groupItems[position].id,
                            position,
                            groupPosition,
                            groupId,
                            isGroupExpanded
                        )
                    )
                } else {
                    EventBus.getDefault().post(
                        SavedActionEditModeEvent(
                            groupItems[position].id,
                            !groupItems[position].isChecked, isGroupExpanded
                        )
                    )
                }
            }
        }

        /**
         * Colors come from the application context and the font from the passed context.
         */
        fun setText(context: Context, groupName: String, actionVariable: String, query: String?) {

            val span = SpannableString(groupName + actionVariable)
            var matcher: Matcher
            val variableHighlight: Int = ContextCompat.getColor(
                Application.getContext(),
                2131099681
            )
            val hightlight: Int = ContextCompat.getColor(
                Application.getContext(),
                2131099679
            )
            val queryhightlight: Int = ContextCompat.getColor(
                Application.getContext(),
                2131099688
            )

            val boldTF = Typeface.create(
                ResourcesCompat.getFont(context, 2131296263),
                Typeface.NORMAL
            )

            // indexOf gives -1 when the name is absent, and 0 when mContactFirstName is null or
            // empty. The >= 0 test rejects an absent name, and the end test a null or empty one. For
            // example, "Call John" with "John" colors 5..9.
            val startFirstName: Int = groupName.indexOf(ActionTemplateActivity.mContactFirstName ?: "", 0)
            val endFirstName: Int = startFirstName + (ActionTemplateActivity.mContactFirstName?.length ?: -1)
            if (startFirstName >= 0 && endFirstName > 0) {
                span.setSpan(
                    ForegroundColorSpan(hightlight),
                    startFirstName,
                    endFirstName,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Pattern.quote makes characters such as '.' or '+' match literally, and case is
            // ignored. Only groupName is searched: with 'Call John' and query 'jo', the span 5..7
            // gets the query background.
            if (!(query.isNullOrEmpty())) {
                val pattern: Pattern = Pattern.compile(Pattern.quote(query), Pattern.CASE_INSENSITIVE)
                matcher = pattern.matcher(groupName)
                // The transparent background covers the whole text and is set before the match
                // highlights.
                span.setSpan(
                    BackgroundColorSpan(Color.TRANSPARENT),
                    0,
                    span.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                while (matcher.find()) {
                    span.setSpan(
                        BackgroundColorSpan(queryhightlight),
                        matcher.start(),
                        matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // The variable fills the last actionVariable.length characters: 'Call John' (9 chars)
            // plus a 7-character variable gives length 16, so this span and the next two cover
            // 9..16.
            span.setSpan(
                ForegroundColorSpan(variableHighlight),
                span.length - actionVariable.length,
                span.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            span.setSpan(
                boldTF,
                span.length - actionVariable.length,
                span.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // With dip set to true, 14 is a size in dp.
            span.setSpan(
                AbsoluteSizeSpan(14, true),
                span.length - actionVariable.length,
                span.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            actionName?.text = span
        }

        /**
         * Runs the same first-name and query steps as the four-argument overload, over groupName
         * alone and with no suffix spans.
         */
        fun setText(
            groupName: String,
            query: String?
        ) {

            val span = SpannableString(groupName)
            var matcher: Matcher
            val queryhightlight: Int = ContextCompat.getColor(
                Application.getContext(),
                2131099688
            )
            val hightlight: Int = ContextCompat.getColor(
                Application.getContext(),
                2131099679
            )

            // indexOf finds only the first occurrence, so a name that appears twice is colored
            // once.
            val startFirstName: Int = groupName.indexOf(ActionTemplateActivity.mContactFirstName ?: "", 0)
            val endFirstName: Int = startFirstName + (ActionTemplateActivity.mContactFirstName?.length ?: -1)
            if (startFirstName >= 0 && endFirstName > 0) {
                span.setSpan(
                    ForegroundColorSpan(hightlight),
                    startFirstName,
                    endFirstName,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            if (!(query.isNullOrEmpty())) {
                val pattern: Pattern = Pattern.compile(Pattern.quote(query), Pattern.CASE_INSENSITIVE)
                matcher = pattern.matcher(groupName)
                span.setSpan(
                    BackgroundColorSpan(Color.TRANSPARENT),
                    0,
                    span.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                while (matcher.find()) {
                    span.setSpan(
                        BackgroundColorSpan(queryhightlight),
                        matcher.start(),
                        matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            actionName?.text = span
        }
    }

    companion object {
        private const val TAG = "GroupSubSavedActions"
    }
}
