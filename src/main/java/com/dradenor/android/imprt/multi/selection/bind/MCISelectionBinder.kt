/*
 * Row holder for the contact-selection list. It binds one MCISelectionItem to the inflated
 * list-item layout, showing either a rounded photo loaded with Picasso or coloured initials, along
 * with the display name and a checkbox tied to the item's selected flag. Checkbox changes write
 * back into the item and notify the item's listener, and a tap anywhere on the row toggles the
 * checkbox. Instances are created only through inflate, since the constructor is private.
 */
package com.dradenor.android.imprt.multi.selection.bind

import com.squareup.picasso.Transformation
import com.makeramen.roundedimageview.RoundedTransformationBuilder
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.imprt.multi.selection.helpers.BasicDeviceContactHelper
import com.dradenor.android.imprt.multi.selection.model.MCISelectionItem
import com.dradenor.databinding.ActivityMciSelectionListItemBinding
import com.squareup.picasso.Picasso

class MCISelectionBinder private constructor(private val binding: ActivityMciSelectionListItemBinding)
    : ICustomViewItemHolder<MCISelectionItem>(binding.root) {

    override fun bind(position: Int, context: Context) {

        // Cancelling any pending load and clearing the image first keeps a recycled row from
        // showing, or later receiving, a previous contact's photo.
        Picasso.get().cancelRequest(binding.image)
        binding.image.setImageDrawable(null)

        binding.image.setBackgroundColor(BasicDeviceContactHelper.backgroundColor(context, item?.contact))
        if (BasicDeviceContactHelper.hasPhoto(item?.contact)) {
            val options: Transformation = RoundedTransformationBuilder()
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
                    .build()

            Picasso.get().load(item!!.contact.photoUri)
                    .noFade().fit()
                    .transform(options)
                    .into(binding.image)
        }

        binding.initials.text = BasicDeviceContactHelper.initials(item?.contact)
        binding.initials.visibility = if (BasicDeviceContactHelper.hasPhoto(item?.contact)) View.GONE else View.VISIBLE

        binding.name.text = BasicDeviceContactHelper.displayName(item?.contact)


        // The listener is removed before isChecked is set, so restoring the stored state on a
        // recycled row neither fires the old callback nor reports a change the user did not make.
        binding.selected.setOnCheckedChangeListener(null)
        binding.selected.isChecked = item?.selected ?: false
        binding.selected.setOnCheckedChangeListener { _, checked ->
            item?.selected = checked
            item?.listener?.contactSelected(item?.contact, checked)
        }

        // Toggling checkbox using full row
        binding.root.setOnClickListener {
            binding.selected.toggle()
        }
    }


    companion object {

        fun inflate(inflater: LayoutInflater, parent: ViewGroup): MCISelectionBinder {
            val binding = ActivityMciSelectionListItemBinding.inflate(inflater, parent, false)
            return MCISelectionBinder(binding)
        }
    }
}
