/*
 * Binds one standalone saved action to its row. bind builds a variable suffix from the action's
 * days and variable and puts the contact's first name into the action name. It renders the result
 * through one of two setText overloads, installs the tap listener and sets the check image from
 * isChecked. A tap flips the image and posts SavedActionSelectedEvent when selectMode is set, or
 * otherwise SavedActionEditModeEvent with the id and the negated isChecked. The highlighting in
 * both overloads reads the shared ActionTemplateActivity.mContactFirstName.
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
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.dradenor.android.Application
import com.dradenor.android.R
import com.dradenor.android.contacts.action.ActionFormHelper
import com.dradenor.android.contacts.action.event.SavedActionEditModeEvent
import com.dradenor.android.contacts.promote.ActionTemplateActivity
import com.dradenor.android.contacts.promote.event.SavedActionSelectedEvent
import com.dradenor.android.contacts.promote.item.SingleSavedAction
import com.dradenor.android.utilities.action.bindActionVariables

import java.util.regex.Matcher
import java.util.regex.Pattern

import androidx.core.content.res.ResourcesCompat

class SingleSavedActionViewHolder(
    itemView: View
) : SavedActionViewHolder(itemView) {

    /**
     * These properties are non-null, so construction throws if the layout lacks either id.
     */
    private var actionCheckBox: AppCompatImageView = itemView.findViewById(R.id.check_box_iv)
    var actionName: AppCompatTextView = itemView.findViewById(R.id.cat_name_tv)

    /**
     * An empty variable string goes to the two-argument setText, so the suffix spans are built
     * only when there is a suffix to style.
     */
    private fun bindActionName(
        context: Context,
        action: SingleSavedAction,
        actionName: String,
        variables: String,
        query: String
    ) {
        if (variables.isEmpty())
            this.setText(actionName, query)
        else this.setText(context, actionName, variables, query)
    }

    /**
     * The listener posts the negated isChecked and leaves the action untouched. In select mode the
     * event also carries the position and a fixed true, while edit mode sends only the id and the
     * new state.
     */
    private fun bindActionSelection(
        context: Context,
        action: SingleSavedAction,
        position: Int,
        selectMode: Boolean
    ) {
        actionCheckBox.setOnClickListener {
            if (action.isChecked) {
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

            if (selectMode) {
                EventBus.getDefault().post(
                    SavedActionSelectedEvent(
                        !action.isChecked,
                        position,
                        action.id,
                        true
                    )
                )
            } else {
                EventBus.getDefault().post(SavedActionEditModeEvent(action.id, !action.isChecked))
            }
        }
    }

    /**
     * Runs on every bind so a recycled view shows this action's state rather than the last one's.
     */
    private fun bindActionSelectionCheckBox(
        context: Context,
        action: SingleSavedAction
    ) {
        if (action.isChecked) {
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

    private fun actionVariables(
        context: Context,
        action: SingleSavedAction
    ): String {
        return bindActionVariables(
            context,
            action.days,
            action.variable
        )
    }

    override fun bind(
        position: Int,
        context: Context,
        items: SingleSavedAction,
        query: String,
        selectMode: Boolean
    ) {
        // Periods are stripped before the empty check in bindActionName, so a variable made only
        // of periods gets no suffix styling.
        val variables = actionVariables(
            context,
            items
        ).replace(".", "")
        // The !! throws NullPointerException if replaceFirstName returns null.
        val actionMessage = ActionFormHelper.replaceFirstName(items.actionName, ActionTemplateActivity.mContactFirstName)!!
        bindActionName(
            context, items,
            actionMessage, variables, query
        )
        bindActionSelection(
            context, items,
            position, selectMode
        )
        bindActionSelectionCheckBox(
            context,
            items
        )

    }

    /**
     * The variable is appended after actionMessage, so each suffix span starts at span.length -
     * actionVariable.length. For example, 'Text Sam' (8 chars) with a 3-character variable gives
     * 8..11.
     */
    fun setText(context: Context, actionMessage: String, actionVariable: String, query: String?) {
        val span = SpannableString(actionMessage + actionVariable)
        var matcher: Matcher
        val variableHighlight: Int = ContextCompat.getColor(
            Application.getContext(),
            2131099681
        )
        val hightlight: Int = ContextCompat.getColor(
            Application.getContext(),
            2131099679
        )
        val boldTF = Typeface.create(
            ResourcesCompat.getFont(context, 2131296263),
            Typeface.NORMAL
        )
        val queryhightlight: Int = ContextCompat.getColor(
            Application.getContext(),
            2131099688
        )
        // indexOf gives -1 when the name is missing, and 0 for a null or empty mContactFirstName.
        // The >= 0 test rejects a missing name, and the end test a null or empty one.
        val startFirstName: Int = actionMessage.indexOf(ActionTemplateActivity.mContactFirstName ?: "", 0)
        val endFirstName: Int = startFirstName + (ActionTemplateActivity.mContactFirstName?.length ?: -1)
        if (startFirstName >= 0 && endFirstName > 0) {
            span.setSpan(
                ForegroundColorSpan(hightlight),
                startFirstName,
                endFirstName,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        }
        // The query is wrapped in Pattern.quote and matched without regard to case against
        // actionMessage alone, so 'sam' in 'Text Sam' shades 5..8.
        if (!(query.isNullOrEmpty())) {
            val pattern: Pattern = Pattern.compile(Pattern.quote(query), Pattern.CASE_INSENSITIVE)
            matcher = pattern.matcher(actionMessage)
            // The transparent background covers the whole text and is set before the match
            // backgrounds are layered on.
            span.setSpan(
                BackgroundColorSpan(Color.TRANSPARENT),
                0,
                span.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // find walks every non-overlapping match, so a repeated word is shaded each time.
            while (matcher.find()) {
                span.setSpan(
                    BackgroundColorSpan(queryhightlight),
                    matcher.start(),
                    matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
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
     * Applies the same first-name and query handling as the four-argument overload, with no suffix
     * spans.
     */
    fun setText(actionMessage: String, query: String?) {
        val span = SpannableString(actionMessage)
        var matcher: Matcher
        val hightlight: Int = ContextCompat.getColor(
            Application.getContext(),
            2131099679
        )
        val queryhightlight: Int = ContextCompat.getColor(
            Application.getContext(),
            2131099688
        )

        // indexOf stops at the first match, so only the first occurrence of the name is colored.
        val startFirstName: Int = actionMessage.indexOf(ActionTemplateActivity.mContactFirstName ?: "", 0)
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
            matcher = pattern.matcher(actionMessage)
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

    companion object {
        private const val TAG = "SingleSavedActionView"
    }
}
