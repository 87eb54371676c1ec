/*
 * Binds the relationships row of a contact view: a horizontal list of related contacts and a
 * button for adding one. inflate wraps a fresh binding without attaching it to the parent. bind
 * reads the current item, builds a new ContactRelationshipAdapter for its contacts, and decides
 * whether the button shows. Tapping the button posts OpenAddRelationshipEvent with no payload, and
 * its subscriber runs the add flow.
 */
package com.dradenor.android.contacts.view.bind

import de.greenrobot.event.EventBus
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.android.contacts.view.ContactRelationshipAdapter
import com.dradenor.android.contacts.view.events.OpenAddRelationshipEvent
import com.dradenor.android.contacts.view.model.ContactRelationshipItem
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.databinding.ContactViewRelationshipLayoutBinding

internal class ContactRelationshipBinder private constructor(
    private val binding: ContactViewRelationshipLayoutBinding
) : ICustomViewItemHolder<ContactRelationshipItem>(binding.root) {

    override fun bind(
        position: Int,
        context: Context
    ) {
        super.bind(position, context)

        val item = item
        // A null item counts as zero relationships, so the button stays visible.
        val relatedContacts = item?.relatedContacts ?: emptyList()

        val adapter = ContactRelationshipAdapter(context, relatedContacts)
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.contactViewRelationshipRecyclerview.layoutManager = layoutManager
        binding.contactViewRelationshipRecyclerview.adapter = adapter

        // Adding is only offered while there are fewer than 10 relationships
        binding.addEditRelationshipButton.visibility =
            if (relatedContacts.size < 10) View.VISIBLE else View.GONE

        binding.addEditRelationshipButton.setOnClickListener {
            EventBus.getDefault().post(OpenAddRelationshipEvent())
        }
    }

    companion object {
        fun inflate(
            pLayoutInflater: LayoutInflater,
            viewGroup: ViewGroup?
        ): ICustomViewItemHolder<*> =
            ContactViewRelationshipLayoutBinding.inflate(pLayoutInflater, viewGroup, false)
                .let { v ->
                    ContactRelationshipBinder(
                        v
                    )
                }
    }

}
