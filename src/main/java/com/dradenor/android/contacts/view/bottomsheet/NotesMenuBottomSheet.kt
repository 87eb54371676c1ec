/*
 * Shows a bottom-sheet menu of add entries (call, action, note, deal, meeting). It opens fully
 * expanded and reports the chosen entry by posting a matching event object to the default EventBus
 * before dismissing itself. The view binding is created in onCreateView, and every setup step in
 * onViewCreated reads it, so those steps must run after inflation. Each entry gets a touch
 * listener that styles it as highlighted and restores the other four to their plain style, plus a
 * click listener that posts its event. A flag passed to the secondary constructor hides the action
 * and deal entries.
 */
package com.dradenor.android.contacts.view.bottomsheet

import de.greenrobot.event.EventBus
import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textview.MaterialTextView
import com.dradenor.R
import com.dradenor.android.contacts.view.events.AddActionAction
import com.dradenor.android.contacts.view.events.AddCallAction
import com.dradenor.android.contacts.view.events.AddDealAction
import com.dradenor.android.contacts.view.events.AddMeetingAction
import com.dradenor.android.contacts.view.events.AddNoteAction
import com.dradenor.databinding.ContactViewFabBottomSheetBinding
import androidx.core.content.res.ResourcesCompat

class NotesMenuBottomSheet() : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ContactViewFabBottomSheetBinding

    /**
     * Stores the flag that checkIsNotesList reads later; the no-argument constructor leaves it at
     * false.
     */
    constructor(isNotesList: Boolean) : this() {
        this.isNotesList = isNotesList
    }

    /**
     * Nullable, but null is handled exactly like false, so all five entries stay visible.
     */
    private var isNotesList: Boolean? = false

    /**
     * Only true hides anything, setting the action and deal groups to GONE so they take no layout
     * space. False and null both set them VISIBLE explicitly.
     */
    private fun checkIsNotesList() {
        when (isNotesList) {
            true -> {
                binding.vgAddAction.visibility = View.GONE
                binding.vgAddDeal.visibility = View.GONE
            }
            false -> {
                binding.vgAddAction.visibility = View.VISIBLE
                binding.vgAddDeal.visibility = View.VISIBLE
            }
            null -> {
                binding.vgAddAction.visibility = View.VISIBLE
                binding.vgAddDeal.visibility = View.VISIBLE
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun listenAddACallBtn() {
        // Highlight the touched entry and reset the others
        binding.vgAddCall.setOnTouchListener { _, _ ->
            selectedHoverAnimation(
                binding.tvAddCall,
                binding.vgAddCall,
                binding.imgCall,
                2131230926
            )
            // The touch listener runs for every touch event on the call entry, not only the first
            // press, so these styles are reapplied on each move and release.
            resetActionSelectedHoverAnimation()
            resetNoteSelectedHoverAnimation()
            resetDealSelectedHoverAnimation()
            resetMeetingSelectedHoverAnimation()
            // Returning false leaves the event unconsumed, so the view's own click handling still
            // runs and reaches the click listener below.
            false
        }
        binding.vgAddCall.setOnClickListener {
            // Posts a new AddCallAction to the default bus and then closes the sheet; nothing in
            // this class reacts to the choice itself.
            EventBus.getDefault().post(AddCallAction())
            dismiss()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun listenAddActionBtn() {
        // Same pattern as the call entry. The icon id passed when highlighting differs from the
        // one its reset helper uses, so the icon swaps between two drawables.
        binding.vgAddAction.setOnTouchListener { _, _ ->
            selectedHoverAnimation(
                binding.tvAddAction,
                binding.vgAddAction,
                binding.imgAction,
                2131230925
            )
            resetNoteSelectedHoverAnimation()
            resetCallSelectedHoverAnimation()
            resetDealSelectedHoverAnimation()
            resetMeetingSelectedHoverAnimation()
            false
        }

        binding.vgAddAction.setOnClickListener {
            EventBus.getDefault().post(AddActionAction())
            dismiss()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun listenAddDealBtn() {
        // Highlights the deal entry and resets the other four, again returning false so the click
        // still fires.
        binding.vgAddDeal.setOnTouchListener { _, _ ->
            selectedHoverAnimation(
                binding.tvAddDeal,
                binding.vgAddDeal,
                binding.imgDeal,
                2131230927
            )
            resetActionSelectedHoverAnimation()
            resetNoteSelectedHoverAnimation()
            resetCallSelectedHoverAnimation()
            resetMeetingSelectedHoverAnimation()
            false
        }
        binding.vgAddDeal.setOnClickListener {
            EventBus.getDefault().post(AddDealAction())
            dismiss()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun listenAddMeetingBtn() {
        // Highlights the meeting entry and resets the others; the click then posts
        // AddMeetingAction and dismisses.
        binding.vgAddMeeting.setOnTouchListener { _, _ ->
            selectedHoverAnimation(
                binding.tvAddMeeting,
                binding.vgAddMeeting,
                binding.imgMeeting,
                2131230930
            )

            resetActionSelectedHoverAnimation()
            resetNoteSelectedHoverAnimation()
            resetCallSelectedHoverAnimation()
            resetDealSelectedHoverAnimation()
            false
        }
        binding.vgAddMeeting.setOnClickListener {
            EventBus.getDefault().post(AddMeetingAction())
            dismiss()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun listenAddNoteBtn() {
        // Highlights the note entry and resets the others; the click then posts AddNoteAction and
        // dismisses.
        binding.vgAddNote.setOnTouchListener { _, _ ->
            selectedHoverAnimation(
                binding.tvAddNote,
                binding.vgAddNote,
                binding.imgNote,
                2131230931
            )
            resetActionSelectedHoverAnimation()
            resetCallSelectedHoverAnimation()
            resetDealSelectedHoverAnimation()
            resetMeetingSelectedHoverAnimation()
            false
        }
        binding.vgAddNote.setOnClickListener {
            EventBus.getDefault().post(AddNoteAction())
            dismiss()
        }
    }

    /**
     * Each reset helper pairs one entry's text, layout and icon views with that entry's
     * plain-state icon id, so any touch handler can restore any entry.
     */
    private fun resetActionSelectedHoverAnimation() {
        resetSelectedHoverAnimation(
            binding.tvAddAction,
            binding.vgAddAction,
            binding.imgAction,
            2131230916
        )
    }

    private fun resetCallSelectedHoverAnimation() {
        resetSelectedHoverAnimation(
            binding.tvAddCall,
            binding.vgAddCall,
            binding.imgCall,
            2131230917
        )
    }

    private fun resetDealSelectedHoverAnimation() {
        resetSelectedHoverAnimation(
            binding.tvAddDeal,
            binding.vgAddDeal,
            binding.imgDeal,
            2131230918
        )
    }

    private fun resetMeetingSelectedHoverAnimation() {
        resetSelectedHoverAnimation(
            binding.tvAddMeeting,
            binding.vgAddMeeting,
            binding.imgMeeting,
            2131230921
        )
    }

    private fun resetNoteSelectedHoverAnimation() {
        resetSelectedHoverAnimation(
            binding.tvAddNote,
            binding.vgAddNote,
            binding.imgNote,
            2131230922
        )
    }

    /**
     * Restores the plain look using text and background colors shared by all entries, plus the
     * per-entry icon. Resources are resolved with a null theme, so theme attributes inside them
     * are not resolved.
     */
    private fun resetSelectedHoverAnimation(
        textView: MaterialTextView,
        layout: ConstraintLayout,
        imageView: AppCompatImageView,
        icon: Int
    ) {
        textView.setTextColor(ResourcesCompat.getColor(resources, 2131100500, null))
        layout.setBackgroundColor(ResourcesCompat.getColor(resources, 2131100602, null))
        imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, icon, null))
    }

    /**
     * Sets the same three properties as resetSelectedHoverAnimation, but with the highlight
     * colors. Switching an entry between the two styles fully replaces its text color, background
     * and icon, so no state builds up.
     */
    private fun selectedHoverAnimation(
        textView: MaterialTextView,
        layout: ConstraintLayout,
        imageView: AppCompatImageView,
        icon: Int
    ) {
        textView.setTextColor(ResourcesCompat.getColor(resources, 2131099723, null))
        layout.setBackgroundColor(ResourcesCompat.getColor(resources, 2131100502, null))
        imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, icon, null))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val createdDialog = super.onCreateDialog(savedInstanceState)
        // Expansion is requested in the show listener because the design_bottom_sheet container is
        // looked up only once the dialog is showing. If findViewById returns null, the state is
        // left unchanged.
        createdDialog.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(
                R.id.design_bottom_sheet
            )
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return createdDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ContactViewFabBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.let {
            it.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // Visibility is applied before listeners are attached. Entries set to GONE still get
        // listeners but receive no touches, although their views are still restyled by the reset
        // calls.
        checkIsNotesList()
        listenAddActionBtn()
        listenAddACallBtn()
        listenAddNoteBtn()
        listenAddDealBtn()
        listenAddMeetingBtn()
    }

    /**
     * Returns a style resource id that the dialog is built with instead of the default
     * bottom-sheet theme.
     */
    override fun getTheme(): Int = 2132082979

    companion object {
        const val TAG = "ModalBottomSheetDialog"
    }
}
