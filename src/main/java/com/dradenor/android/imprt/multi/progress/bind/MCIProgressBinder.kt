/*
 * Holds one row of the import progress list, showing the contact's display name plus either a
 * spinner or a status icon chosen from the contact's import status. The only way to build it is
 * the companion inflate, which wraps a freshly inflated layout binding.
 */
package com.dradenor.android.imprt.multi.progress.bind

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dradenor.R
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.extensions.views.ImageViewExt.setTint
import com.dradenor.android.imprt.multi.data.MCIContact
import com.dradenor.android.imprt.multi.progress.model.MCIProgressItem
import com.dradenor.databinding.ActivityMciProgressListItemBinding

class MCIProgressBinder private constructor(
    private val binding: ActivityMciProgressListItemBinding
) : ICustomViewItemHolder<MCIProgressItem>(binding.root) {

    /**
     * The name is set before the status is checked, so a row whose item or status is null gets its
     * name and then throws at the else branch.
     */
    override fun bind(position: Int, context: Context) {
        binding.name.text = item?.contact?.displayName

        when (item?.contact?.status) {
            // Neither view is shown here, but the icon and tint are still set, so the status view
            // already has the right image when it becomes visible.
            MCIContact.Status.SELECTED -> {
                binding.status.visibility = View.INVISIBLE
                binding.progress.visibility = View.INVISIBLE
                binding.status.setImageResource(R.drawable.ic_circle_check)
                binding.status.setTint(context, R.color.grey)
            }
            MCIContact.Status.IMPORTING -> {
                binding.status.visibility = View.INVISIBLE
                binding.progress.visibility = View.VISIBLE
                binding.status.setImageResource(R.drawable.ic_circle_check)
                binding.status.setTint(context, R.color.grey)
            }
            // Shows the grey check icon and hides the spinner.
            MCIContact.Status.COMPLETE -> {
                binding.progress.visibility = View.INVISIBLE
                binding.status.visibility = View.VISIBLE
                binding.status.setImageResource(R.drawable.ic_circle_check)
                binding.status.setTint(context, R.color.grey)
            }
            // Uses the warning icon in red to tell a failed row apart from a completed one.
            MCIContact.Status.FAILED -> {
                binding.progress.visibility = View.INVISIBLE
                binding.status.visibility = View.VISIBLE
                binding.status.setImageResource(R.drawable.baseline_warning_24)
                binding.status.setTint(context, R.color.red_error)
            }
            else -> error("Invalid contact import status!")
        }
    }

    companion object {
        /**
         * attachToRoot is false, so the row is not added to parent here and its container attaches
         * it later.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup) =
            ActivityMciProgressListItemBinding
                .inflate(inflater, parent, false)
                .run(::MCIProgressBinder)
    }
}
