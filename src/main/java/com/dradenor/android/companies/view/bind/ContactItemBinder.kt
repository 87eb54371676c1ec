/*
 * Fills one contact row: a photo or initials, the name, an optional job line, an owner and status
 * line, and a "linked with" block for linked contacts. Clicks and long clicks are sent as EventBus
 * events that carry the listing id. RecyclerView reuses holders, so bind first resets the photo,
 * the initials and the job line, then fills them for the current item.
 */
package com.dradenor.android.companies.view.bind

import de.greenrobot.event.EventBus
import android.content.Context
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dradenor.R
import com.dradenor.android.companies.view.events.ContactClickEvent
import com.dradenor.android.companies.view.events.ContactLongClickEvent
import com.dradenor.android.companies.view.model.ContactItem
import com.dradenor.android.companies.view.model.LinkedContactItem
import com.dradenor.android.contacts.ContactHelper
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.databinding.CompanyViewContactBinding
import com.dradenor.models.Contact
import com.dradenor.models.Status
import com.dradenor.models.User
import com.squareup.picasso.Picasso

class ContactItemBinder(private val binding: CompanyViewContactBinding) :
    ICustomViewItemHolder<ContactItem>(binding.root) {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, group: ViewGroup): ICustomViewItemHolder<*> {
            val binding = CompanyViewContactBinding.inflate(inflater, group, false)
            return ContactItemBinder(binding)
        }
    }

    private fun formatPrimary(pContact: Contact): String {
        return ContactHelper.formatName(pContact)
    }

    private fun formatJob(pContact: Contact): String {
        return ContactHelper.formatSimpleJob(pContact)
    }

    private fun formatSecondary(pContact: Contact, pUser: User, pStatus: Status): Spanned {
        return ContactHelper.formatOwnerStatus(pUser, pStatus)
    }

    override fun bind(pPosition: Int, pContext: Context) {
        super.bind(pPosition, pContext)

        // When item is null the method returns without touching any view.
        item?.let { item ->

            val listingId = item.listingId
            val contact = item.contactListItem.contact
            val owner = item.contactListItem.owner
            val status = item.status

            // Cancels any Picasso load still pending for this ImageView, so a photo requested for
            // the row's previous contact cannot land over this one. The placeholder is shown until
            // a new photo loads.
            Picasso.get().cancelRequest(binding.companyViewContactImgPhoto)
            binding.companyViewContactImgPhoto.setImageResource(R.drawable.bg_placeholder)
            binding.companyViewContactTvInitials.visibility = View.GONE

            if (!TextUtils.isEmpty(contact.photoUrl)) {
                val photoSize = pContext.resources.getInteger(R.integer.contact_details_photo_size)

                // INVISIBLE rather than GONE keeps the initials view's space in the layout while
                // the photo loads.
                binding.companyViewContactTvInitials.visibility = View.INVISIBLE

                // The photo is resized to a square whose side comes from an integer resource, and
                // noFade turns off Picasso's fade-in.
                Picasso.get()
                    .load(contact.photoUrl)
                    .noFade()
                    .resize(photoSize, photoSize)
                    .into(binding.companyViewContactImgPhoto)
            } else if (!TextUtils.isEmpty(contact.lastName)) {
                // A first name starting with A and a last name starting with B give "AB". With no
                // first name the result is just "B". With neither a photo URL nor a last name,
                // only the placeholder shows.
                var initials = ""

                if (!TextUtils.isEmpty(contact.firstName)) {
                    initials += contact.firstName!!.substring(0, 1)
                }

                // The else-if already checked that lastName is non-empty, so substring(0, 1)
                // cannot fail here.
                initials += contact.lastName!!.substring(0, 1)

                binding.companyViewContactTvInitials.visibility = View.VISIBLE
                binding.companyViewContactTvInitials.text = initials
            }

            binding.companyViewContactTvPrimary.text = formatPrimary(contact)

            // The job line is hidden first and shown again only when the formatted job is
            // non-empty, so a reused row never keeps an old job.
            binding.companyViewContactTvJob.visibility = View.GONE
            // owner and status must be non-null for every contact item, or !! throws
            // NullPointerException.
            binding.companyViewContactTvSecondary.text =
                formatSecondary(contact, owner!!, status!!)

            val job = formatJob(contact)
            if (!TextUtils.isEmpty(job)) {
                binding.companyViewContactTvJob.visibility = View.VISIBLE
                binding.companyViewContactTvJob.text = job
            }

            // The listeners are replaced on every bind and capture this item, so a click always
            // refers to the contact currently shown.
            binding.root.setOnClickListener {
                EventBus.getDefault().post(ContactClickEvent(listingId, item))
            }

            // Sends the listing id, the contact id, the bound position and whether the item is
            // linked. Returning true consumes the gesture, so the click listener does not also
            // fire.
            binding.root.setOnLongClickListener {
                EventBus.getDefault().post(
                    ContactLongClickEvent(
                        listingId, contact.id, pPosition, item is LinkedContactItem
                    )
                )

                return@setOnLongClickListener true
            }

            if (item is LinkedContactItem) {
                binding.companyViewContactLlLinkedWith.visibility = View.VISIBLE

                val linkedContactName = contact.linkedWithName
                binding.companyViewContactTvLinkedWith.visibility =
                    if (!TextUtils.isEmpty(linkedContactName)) View.VISIBLE else View.GONE
                // The text is set even when the name is empty, but in that case the TextView above
                // is GONE.
                binding.companyViewContactTvLinkedWith.text =
                    pContext.getString(R.string.linked_with_string, linkedContactName)
            } else {
                binding.companyViewContactLlLinkedWith.visibility = View.GONE
            }
        }
    }
}
