/*
 * Binds the header above the relationships section, showing the relationship count through the
 * R.string.relationships format string. inflate wraps a new binding that is not attached to its
 * parent.
 */
package com.dradenor.android.contacts.view.bind

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dradenor.R
import com.dradenor.android.contacts.view.model.ContactRelationshipHeader
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.databinding.ContactViewRelationshipHeaderBinding

internal class ContactRelationshipHeaderBinder private constructor(
    private val binding: ContactViewRelationshipHeaderBinding
) : ICustomViewItemHolder<ContactRelationshipHeader>(binding.root) {

    override fun bind(position: Int, context: Context) {
        super.bind(position, context)

        val item = item
        // A null item shows 0.
        val relationshipNumber = item?.relationshipNumber ?: 0

        // The count is passed as a String, so the resource's placeholder receives text; for
        // example, 3 becomes "3" before formatting.
        binding.contactViewRelationshipHeaderNumberTvText.text =
            context.getString(R.string.relationships, relationshipNumber.toString())
    }

    companion object {
        fun inflate(
            pLayoutInflater: LayoutInflater,
            viewGroup: ViewGroup?
        ): ICustomViewItemHolder<*> =
            ContactViewRelationshipHeaderBinding.inflate(pLayoutInflater, viewGroup, false)
                .let { v -> ContactRelationshipHeaderBinder(v) }
    }
}
