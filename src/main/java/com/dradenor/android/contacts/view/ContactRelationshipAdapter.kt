/*
 * Shows a fixed list of related contacts, one row per entry, all of one view type: getItemViewType
 * returns that type for every position, onCreateViewHolder inflates the relationship item binding
 * for it, and onBindViewHolder passes the entry at that position to the holder.
 */
package com.dradenor.android.contacts.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dradenor.R
import com.dradenor.android.contacts.view.bind.RelatedContactViewHolder
import com.dradenor.databinding.ContactViewRelationshipItemBinding
import com.dradenor.models.RelatedContact

internal class ContactRelationshipAdapter(
    private val context: Context,
    private val relatedContacts: List<RelatedContact>,
) :
    RecyclerView.Adapter<RelatedContactViewHolder>() {

    companion object {
        /**
         * The layout resource id doubles as the view type, so any other value reaching
         * onCreateViewHolder is rejected.
         */
        private const val CONTACT_RELATIONSHIP_ITEM_VIEW_TYPE = R.layout.contact_view_relationship_item
    }

    private val inflater = LayoutInflater.from(context)

    override fun getItemCount() = relatedContacts.size

    override fun onBindViewHolder(holder: RelatedContactViewHolder, position: Int) {
        holder.bind(relatedContact = relatedContacts[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedContactViewHolder {
        if (viewType != CONTACT_RELATIONSHIP_ITEM_VIEW_TYPE) {
            throw IllegalArgumentException("Invalid view type!")
        }

        val binding = ContactViewRelationshipItemBinding.inflate(inflater, parent, false)
        return RelatedContactViewHolder(binding = binding)
    }

    override fun getItemViewType(position: Int) = CONTACT_RELATIONSHIP_ITEM_VIEW_TYPE
}
