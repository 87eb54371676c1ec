/*
 * Binds one custom field row: the field's name, and a value formatted according to the field's
 * type. The value text is colored and made clickable when it leads somewhere. That happens in two
 * cases: a valid external id field whose generated URL is non-empty, or a value whose string is a
 * link. The click handler and the coloring test these in the same order, external id first, so the
 * link color appears exactly on the rows whose tap posts a CFExternalIdClickedEvent. Fields
 * flagged as new are reported to analytics but still shown.
 */
package com.dradenor.android.customui.view.bind

import de.greenrobot.event.EventBus
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dradenor.R
import com.dradenor.android.contacts.view.events.CFExternalIdClickedEvent
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.customui.view.model.CfValueItem
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.android.utilities.customfield.formatUrl
import com.dradenor.android.utilities.customfield.generateUrl
import com.dradenor.android.utilities.customfield.isLink
import com.dradenor.android.utilities.customfield.isNewCustomField
import com.dradenor.android.utilities.customfield.isValidExternalIdField
import com.dradenor.databinding.CustomViewCustomFieldBinding
import com.dradenor.models.CustomField
import com.dradenor.models.serializers.BaseSerializer
import com.dradenor.models.serializers.DateTimeSerializer
import com.dradenor.models.serializers.LocalDateSerializer

class CfValueItemBinder(
    private val binding: CustomViewCustomFieldBinding,
    private val listingId: Int,
) : ICustomViewItemHolder<CfValueItem?>(binding.root) {

    private fun defaultTextView(tv: TextView, context: Context) {
        val color = ContextCompat.getColor(context, R.color.blue_text)
        tv.setTextColor(color)
    }

    private fun makeTextViewAsLink(tv: TextView, context: Context) {
        val color = ContextCompat.getColor(context, R.color.secondaryColor)
        tv.setTextColor(color)
    }

    /**
     * Types are matched by exact string name. Text-like types return the stored string unchanged.
     * Date types are parsed as a local date and reformatted with the friendly date-and-year
     * formatter. Multiple choice values are split into strings and joined with a comma and a
     * space, so two entries A and B display as "A, B". Any other type shows an empty string.
     */
    private fun formatCustomFieldValue(customField: CustomField): String {
        with(customField) {
            return when (type) {
                "select_box",
                "external_id",
                "number",
                "multi_line_text",
                "single_line_text",
                -> {
                    value.stringValue
                }

                "anniversary",
                "date",
                -> LocalDateSerializer.getInstance().format(
                    LocalDateSerializer.getInstance()
                        .parse(value.stringValue),
                    DateTimeSerializer.FORMATTER_FRIENDLY_DATE_YEAR
                )

                "multiple_choice" -> {
                    TextUtils.join(
                        ", ",
                        BaseSerializer.toArrayOfStrings(value.stringValue)
                    )
                }
                else -> {
                    ""
                }
            }
        }
    }

    override fun bind(position: Int, pContext: Context) {
        super.bind(position, pContext)
        val payload = item ?: return
        // A missing item or a missing custom field leaves the row as it was.
        val customField = payload.customField ?: return
        // Logging does not stop the bind; the row is still filled in with whatever the formatter
        // returns.
        if (isNewCustomField(customField)) {
            AnalyticsHelper.logException(
                pContext,
                TAG,
                CfValueItemBinder::class.java,
                true,
                IllegalArgumentException("Undefined custom field detected: " + customField.name)
            )

        }

        binding.customViewTvCustomFieldName.text = customField.name
        binding.customViewTvCustomFieldValue.text = formatCustomFieldValue(customField)


        // A valid external id field never falls through to the link check, even when its generated
        // URL is empty; in that case the tap posts nothing.
        binding.customViewTvCustomFieldValue.setOnClickListener {
            if (customField.isValidExternalIdField()) {
                val url = customField.generateUrl().takeIf { url: String? -> !url.isNullOrEmpty() }
                url?.let { cfUrl: String ->
                    EventBus.getDefault().post(
                        CFExternalIdClickedEvent(cfUrl, listingId)
                    )
                }
            } else if (customField.value.stringValue.isLink()) {
                // The raw value is passed through formatUrl before posting, whereas the external
                // id branch posts the generated URL as is.
                EventBus.getDefault().post(
                    CFExternalIdClickedEvent(formatUrl(customField.value.stringValue), listingId)
                )
            }
        }

        // Every branch sets a color, so a recycled row never keeps the link color from a previous
        // field.
        with(binding.customViewTvCustomFieldValue) {
            when {
                customField.isValidExternalIdField() -> {
                    val url = customField.generateUrl().takeIf { url: String? -> !url.isNullOrEmpty() }
                    if (!url.isNullOrEmpty()) {
                        makeTextViewAsLink(this, pContext)
                    } else {
                        defaultTextView(this, pContext)
                    }
                }
                customField.value.stringValue.isLink() -> {
                    makeTextViewAsLink(this, pContext)
                }
                else -> {
                    defaultTextView(this, pContext)
                }
            }
        }

    }

    companion object {

        /**
         * Tag passed with the exception logged for fields flagged as new.
         */
        private const val TAG: String = "CfValueItemBinder"

        @JvmStatic
        fun inflate(
            pLayoutInflater: LayoutInflater,
            group: ViewGroup?,
            listingId: Int,
        ): ICustomViewItemHolder<*> {
            val binding = CustomViewCustomFieldBinding.inflate(pLayoutInflater, group, false)
            return CfValueItemBinder(binding, listingId)
        }
    }
}
