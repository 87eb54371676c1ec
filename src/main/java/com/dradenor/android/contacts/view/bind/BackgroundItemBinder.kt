/*
 * Binds a contact's background row, showing a description subtitle and formatted background text,
 * and posts EventBus events on tap and long press. Before the text is formatted, bind may replace
 * the contact's background with synced enhancement data and tint the row to mark the change. The
 * drawable captured at construction is restored at the start of every bind so that a tint from an
 * earlier bind does not carry over.
 */
package com.dradenor.android.contacts.view.bind

import de.greenrobot.event.EventBus
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dradenor.R
import com.dradenor.android.contacts.ContactEnhancement
import com.dradenor.android.contacts.ContactHelper
import com.dradenor.android.contacts.view.events.BackgroundClickEvent
import com.dradenor.android.contacts.view.events.BackgroundCopiedEvent
import com.dradenor.android.contacts.view.model.BackgroundItem
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.databinding.ContactViewBackgroundBinding
import com.dradenor.models.Contact

class BackgroundItemBinder private constructor(private val binding: ContactViewBackgroundBinding) :
    ICustomViewItemHolder<BackgroundItem>(binding.root) {

    private var contact: Contact? = null

    /**
     * Captured once from the inflated layout. When the view has no background this is null, and
     * bind then sets the background to null.
     */
    private val defaultBackgroundState = binding.contactViewBackgroundTvBackground.background?.constantState

    private fun checkIfContactHasEnhancedData(
        context: Context,
        contactEnhancement: ContactEnhancement,
        contact: Contact?,
    ) {
        // Only contacts whose enhancement is flagged for sync are compared at all.
        if (contactEnhancement.isSyncEnhancedData) {
            checkIfEnhancedContactedHasNewBackgroundData(context, contactEnhancement, contact)
        }
    }

    private fun checkIfEnhancedContactedHasNewBackgroundData(
        context: Context,
        contactEnhancement: ContactEnhancement,
        contact: Contact?,
    ) {
        val oldBackgroundContact = contact?.background
        val newBackgroundEnhancement = contactEnhancement.background
        // Only the enhancement value is trimmed, and characters up to ' ' count as whitespace. So
        // a stored "Notes" against a new "Notes " counts as unchanged, while a stored "Notes "
        // against a new "Notes" counts as changed.
        if (oldBackgroundContact != newBackgroundEnhancement.trim { it <= ' ' }) {
            // This changes the shared Contact object, so the later formatBackgroundView call and
            // both click events see the new value.
            contact?.background = contactEnhancement.background.trim { it <= ' ' }
            binding.contactViewBackgroundTvBackground.setBackgroundColor(
                context.resources.getColor(R.color.state_list_item_sf_primary),
            )
        }
    }

    override fun bind(position: Int, pContext: Context, contactEnhancement: ContactEnhancement) {
        super.bind(position, pContext)

        val item = getItem() ?: return

        contact = item.contact
        val leadSource = item.leadSource
        val listingId = item.listingId

        binding.contactViewBackgroundTvBackground.background =
            defaultBackgroundState?.newDrawable(pContext.resources)

        // This must run before the text is formatted below, since it may rewrite
        // contact.background.
        checkIfContactHasEnhancedData(pContext, contactEnhancement, contact)

        binding.apply {
            contactViewBackgroundTvSubtitle.text = ContactHelper.formatDescription(contact, leadSource)
            contactViewBackgroundTvBackground.text = ContactHelper.formatBackgroundView(contact)
            // The listeners capture the contact, lead source and listing id from this bind.
            root.setOnClickListener {
                EventBus.getDefault().post(BackgroundClickEvent(contact, leadSource))
            }
            root.setOnLongClickListener {
                EventBus.getDefault().post(BackgroundCopiedEvent(contact, listingId))
                // Returning true consumes the long press, so a click is not also delivered.
                true
            }
        }
    }

    companion object {

        fun inflate(inflater: LayoutInflater, container: ViewGroup?): ICustomViewItemHolder<*> {
            return BackgroundItemBinder(ContactViewBackgroundBinding.inflate(inflater, container, false))
        }
    }
}
