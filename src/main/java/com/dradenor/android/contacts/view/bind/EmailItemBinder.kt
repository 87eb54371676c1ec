/*
 * Binds one email row of a contact view and posts EventBus events for taps. bind uses the overload
 * that also receives a ContactEnhancement. It clears the address background, then tints it with
 * colorAccent_10p only when the enhancement has isSyncEnhancedData set and the item itself is
 * marked isEnhanced. It then fills the icon, the address and the capitalised type, and wires a tap
 * to EmailClickEvent and a long press to EmailCopiedEvent.
 */
package com.dradenor.android.contacts.view.bind

import de.greenrobot.event.EventBus
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dradenor.R
import com.dradenor.android.contacts.ContactEnhancement
import com.dradenor.android.contacts.view.events.EmailClickEvent
import com.dradenor.android.contacts.view.events.EmailCopiedEvent
import com.dradenor.android.contacts.view.model.EmailItem
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.utilities.Utils
import com.dradenor.databinding.ContactViewEmailBinding
import com.dradenor.models.internal.Utilities

internal class EmailItemBinder(private val binding: ContactViewEmailBinding) :
    ICustomViewItemHolder<EmailItem>(binding.root) {

    private fun checkIfContactHasEnhancedData(context: Context, enhancement: ContactEnhancement) {
        if (enhancement.isSyncEnhancedData) {
            checkIfEnhancedContactedHasNewEmailData(context, enhancement)
        }
    }

    /**
     * Runs only after the sync check in checkIfContactHasEnhancedData passes; the per-item
     * isEnhanced flag then decides the highlight.
     */
    private fun checkIfEnhancedContactedHasNewEmailData(
        context: Context,
        enhancement: ContactEnhancement
    ) {
        val item = item

        item?.run {
            if (isEnhanced) {
                binding.customViewEmailTvAddress.setBackgroundColor(
                    context.resources.getColor(R.color.colorAccent_10p)
                )
            }
        }
    }

    override fun bind(
        position: Int,
        context: Context,
        contactEnhancement: ContactEnhancement
    ) {
        super.bind(position, context, contactEnhancement)

        // With no item the method returns before touching any view, so a recycled row keeps its
        // earlier contents.
        val item = item ?: return

        val email = item.email
        val listingId = item.listingId

        // The reset comes first because a recycled row may still carry the highlight from an
        // enhanced email bound before.
        binding.customViewEmailTvAddress.setBackgroundColor(Color.TRANSPARENT)
        checkIfContactHasEnhancedData(context, contactEnhancement)

        binding.customViewEmailImgEmailIcon.setImageDrawable(
            Utils.getTintedDrawable(
                context,
                R.drawable.ic_email,
                R.color.viewDetailsSubText
            )
        )
        binding.customViewEmailTvAddress.text = email.value
        binding.customViewEmailTvAddress.requestLayout()
        binding.customViewEmailTvType.text = Utilities.capitalize(email.type)
        binding.customViewEmailTvType.requestLayout()

        binding.root.setOnClickListener { EventBus.getDefault().post(EmailClickEvent(item)) }

        // Returning true consumes the long press, so the click listener does not also fire.
        binding.root.setOnLongClickListener {
            EventBus.getDefault().post(EmailCopiedEvent(email, listingId))
            true
        }
    }

    companion object {
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?
        ): ICustomViewItemHolder<*> =
            ContactViewEmailBinding
                .inflate(inflater, parent, false)
                .let { v -> EmailItemBinder(v) }
    }
}
