/*
 * Binds a related contact into a list row and shows its relationship name, contact name, company
 * and photo. If the logged-in user's notRestricted() is false and that user does not own the
 * contact, an overlay is shown and no click listeners are attached. Otherwise, taps on the row and
 * on the more-options control post relationship events on the default EventBus.
 */
package com.dradenor.android.contacts.view.bind

import de.greenrobot.event.EventBus
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.android.contacts.view.events.OpenRelationshipMenuEvent
import com.dradenor.android.contacts.view.events.RelationshipClickEvent
import com.dradenor.databinding.ContactViewRelationshipItemBinding
import com.dradenor.models.Account
import com.dradenor.models.RelatedContact
import com.squareup.picasso.Picasso

class RelatedContactViewHolder(private val binding: ContactViewRelationshipItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(relatedContact: RelatedContact) {
        //Focused user cannot edit shared contact
        val loggedInUser = Account.loggedInUser
        // When no user is logged in, the overlay stays hidden and the row stays interactive.
        if (loggedInUser != null && !loggedInUser.notRestricted()
            && loggedInUser.id != relatedContact.ownerId
        ) {
            binding.focusedUserScreen.visibility = View.VISIBLE
        } else {
            binding.focusedUserScreen.visibility = View.GONE
            binding.contactRelationshipLayout.setOnClickListener {
                EventBus.getDefault().post(RelationshipClickEvent(relatedContact))
            }
            // The menu event carries only the contact and relationship ids, while the row click
            // carries the whole RelatedContact.
            binding.moreOptions.setOnClickListener {
                EventBus.getDefault().post(
                    OpenRelationshipMenuEvent(
                        relatedContact.contactId, relatedContact.relationshipId
                    )
                )
            }
        }
        binding.relationshipTitle.text = relatedContact.variantName
        binding.contactName.text = relatedContact.firstName + " " + relatedContact.lastName
        binding.companyName.text = relatedContact.companyName
        if (!relatedContact.photoUrl.isNullOrEmpty()) {
            Picasso.get().load(relatedContact.photoUrl).into(binding.profileImage)
        } else {
            // Cancelling before clearing stops an earlier load for this recycled view from
            // finishing later and replacing the cleared image.
            Picasso.get().cancelRequest(binding.profileImage)
            binding.profileImage.setImageDrawable(null)
        }
    }
}
