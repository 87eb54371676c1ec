/*
 * Adapts pipelines for a spinner in which some entries are headers that cannot be selected. In the
 * drop-down, headers are drawn bold and grey with no start margin, and other rows use the default
 * typeface, the primary colour and a start margin. Both branches set all three properties because
 * recycled views keep the previous row's styling. The closed spinner never shows a header: getView
 * substitutes the last non-header position it rendered, and isEnabled disables header rows.
 */
package com.dradenor.android.deals.pipeline

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dradenor.android.R
import com.dradenor.android.customui.spinner.ApiResourceSpinnerAdapter
import com.dradenor.models.Pipeline

class PipelineSpinnerAdapter(context: Context, resources: List<Pipeline>) :
    ApiResourceSpinnerAdapter<Pipeline>(context, resources) {
    /**
     * Last non-header position rendered by getView. It starts at 0, so a header requested before
     * any other row renders position 0.
     */
    private var lastValidPosition: Int = 0

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent)
        val item = getItem(position)

        if (item != null && item.isHeader()) {
            view.findViewById<TextView>(R.id.spinner_item_text).apply {
                setTypeface(typeface, Typeface.BOLD)
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply { marginStart = 0 }
                setTextColor(
                    ContextCompat.getColor(
                        this@PipelineSpinnerAdapter.context,
                        R.color.text_secondary_mid_gray
                    )
                )
            }
        } else {
            val textView: TextView = view.findViewById(R.id.spinner_item_text)
            textView.typeface = Typeface.DEFAULT
            textView.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
            val lp: ViewGroup.MarginLayoutParams =
                textView.layoutParams as ViewGroup.MarginLayoutParams
            lp.marginStart = context.resources.getDimensionPixelSize(R.dimen.item_margin_x3)
            textView.layoutParams = lp
        }

        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)
        return if (item != null && item.isHeader()) {
            // For example, with rows [header, A, B], after B at position 2 has been shown, a
            // request for the header at 0 renders B.
            super.getView(lastValidPosition, convertView, parent)
        } else {
            lastValidPosition = position
            super.getView(position, convertView, parent)
        }
    }

    override fun isEnabled(position: Int): Boolean {
        val item = getItem(position)
        // A null item is treated as selectable.
        return item == null || !item.isHeader()
    }

    /**
     * Each pipeline is shown by its name; a null resource gives null.
     */
    override fun getDisplay(resource: Pipeline?): String? {
        return resource?.name
    }
}
