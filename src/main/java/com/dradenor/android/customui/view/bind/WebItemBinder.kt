/*
 * Binds a website row: the URL text, an icon chosen by URL type, a cyan highlight for enhanced
 * items, and click and long-click handlers that post WebUrlClickEvent and WebUrlCopiedEvent with
 * the listing id on the default EventBus. Type names and icons are read once per holder from two
 * resource arrays that must line up by index, since a type's position in url_types picks the
 * drawable at the same position in url_icons.
 */
package com.dradenor.android.customui.view.bind

import de.greenrobot.event.EventBus
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dradenor.R
import com.dradenor.android.contacts.ContactEnhancement
import com.dradenor.android.contacts.view.events.WebUrlClickEvent
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.customui.view.events.WebUrlCopiedEvent
import com.dradenor.android.customui.view.helper.WebHelper
import com.dradenor.android.customui.view.model.WebItem
import com.dradenor.databinding.CustomViewWebBinding
import java.util.LinkedList
import java.util.Locale

class WebItemBinder private constructor(private val binding: CustomViewWebBinding, private val listingId: Int) : ICustomViewItemHolder<WebItem>(binding.root) {

    private val urlTypes: MutableList<String> = LinkedList()
    private val iconsArray: TypedArray
    private val openListener: View.OnClickListener
    private val copyListener: View.OnLongClickListener
    /**
     * This is captured at construction so each bind can restore it before the enhanced check may
     * paint the row cyan; a reused row would otherwise keep the highlight.
     */
    private val urlDefaultBackground: Drawable? = binding.customViewWebTvUrl.background

    init {
        val context = binding.root.context
        val types = context.resources.getStringArray(R.array.url_types)
        for (type in types) {
            // Types are lowercased so the lookup in bind, which also lowercases, ignores case.
            urlTypes.add(type.lowercase(Locale.getDefault()))
        }

        iconsArray = context.resources.obtainTypedArray(R.array.url_icons)

        // The listener reads item when clicked, not when created, so this one instance serves
        // every later bind.
        openListener = View.OnClickListener { EventBus.getDefault().post(WebUrlClickEvent(item?.url, listingId)) }

        copyListener = View.OnLongClickListener {
            EventBus.getDefault().post(WebUrlCopiedEvent(item?.url, listingId))
            // Returning true consumes the long press, so no click follows it.
            return@OnLongClickListener true
        }
    }

    private fun checkIfContactHasEnhancedData(context: Context, contactEnhancement: ContactEnhancement) {
        // The highlight needs both the contact's isSyncEnhancedData and the item's isEnhanced
        // flag.
        if (contactEnhancement.isSyncEnhancedData) {
            checkIfEnhancedContactedHasNewWebUrlData(context, contactEnhancement)
        }
    }

    private fun checkIfEnhancedContactedHasNewWebUrlData(context: Context, contactEnhancement: ContactEnhancement) {
        if (item != null && item!!.isEnhanced) {
            binding.customViewWebTvUrl.setBackgroundColor(context.resources.getColor(R.color.cyan))
        }
    }

    override fun bind(position: Int, context: Context, contactEnhancement: ContactEnhancement) {
        super.bind(position, context, contactEnhancement)

        val url = WebHelper.twitterCheck(item?.url)
        binding.customViewWebTvUrl.background = urlDefaultBackground
        checkIfContactHasEnhancedData(context, contactEnhancement)

        val type = url.type.lowercase(Locale.getDefault())

        // Example: if url_types holds "a" and "b" and the type is "B", typeIndex is 1 and the
        // second url_icons drawable is shown; an unknown type gives -1, and the current icon is
        // left as it is.
        val typeIndex = urlTypes.indexOf(type)
        if (typeIndex >= 0) {
            val icon = iconsArray.getDrawable(typeIndex)
            if (null != icon) {
                binding.customViewWebImgIcon.setImageDrawable(icon)
            }
        }

        binding.customViewWebTvUrl.text = url.value

        binding.root.setOnClickListener(openListener)
        binding.root.setOnLongClickListener(copyListener)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, group: ViewGroup?, listingId: Int): ICustomViewItemHolder<*> {
            val binding = CustomViewWebBinding.inflate(inflater, group, false)
            return WebItemBinder(binding, listingId)
        }
    }
}
