/*
 * Binds a header row that labels a list of actions with the name of the owner. The companion
 * inflates the layout and wraps it in this holder, and bind reads the current item on every call.
 */
package com.dradenor.android.contacts.view.bind

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dradenor.android.contacts.view.model.ActionsOwnerHeader
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.databinding.ContactViewActionsHeaderBinding
import java.util.Locale

class ActionsOwnerHeaderBinder(private val binding: ContactViewActionsHeaderBinding) :
    ICustomViewItemHolder<ActionsOwnerHeader>(binding.root) {

    override fun bind(position: Int, pContext: Context) {
        super.bind(position, pContext)

        val detailItem = getItem() ?: return
        (detailItem.owner)?.let {
            // For an owner whose simple name is X, the text becomes "Actions for X".
            // Locale.ENGLISH keeps the formatting independent of the device locale.
            binding.contactViewActionsHeaderTvText.text = String.format(Locale.ENGLISH, "Actions for %s", it.getSimpleName())
        }
    }

    companion object {

        @JvmStatic
        fun inflate(inflater: LayoutInflater, container: ViewGroup?): ICustomViewItemHolder<*> {
            return ActionsOwnerHeaderBinder(ContactViewActionsHeaderBinding.inflate(inflater, container, false))
        }
    }
}
