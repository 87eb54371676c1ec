/*
 * Shows one phone number in a bottom sheet and turns a tap on its call card into a PhoneClickEvent
 * on the default EventBus, then closes the sheet. The number travels in the fragment arguments and
 * is read back whenever the text or the event needs it. The binding is made in onCreateView and
 * must exist before onViewCreated fills in the number and wires the click. The sheet is forced to
 * the expanded state both when the dialog is shown and once its view is created.
 */
package com.dradenor.android.contacts.view.bottomsheet

import de.greenrobot.event.EventBus
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dradenor.R
import com.dradenor.android.contacts.view.events.PhoneClickEvent
import com.dradenor.android.customui.view.model.PhoneItem
import com.dradenor.databinding.CallPhoneBottomSheetBinding
import com.dradenor.models.Phone

class CallPhoneBottomSheet() : BottomSheetDialogFragment() {
    /**
     * Kept in the arguments, so a sheet that the system recreates with the no-argument constructor
     * still has it. Nullable because a sheet made with no number leaves the number text empty.
     */
    private val callPhoneNumber: String?
        get() = arguments?.getString(ARG_NUMBER)

    private lateinit var binding: CallPhoneBottomSheetBinding

    /**
     * Writes the number into a fresh arguments bundle so it survives recreation; the no-argument
     * constructor leaves the arguments empty, and the number then reads as null.
     */
    constructor(callPhoneNumber: String) : this() {
        arguments = Bundle().apply { putString(ARG_NUMBER, callPhoneNumber) }
    }

    private fun setPhoneNumber() {
        binding.tvCallPhoneNumber.text = callPhoneNumber
    }

    private fun triggerCallAction() {
        binding.cardCallBtn.setOnClickListener {
            // The number is read from the arguments at the moment of the tap, and the sheet is
            // dismissed only after the event has been posted.
            EventBus.getDefault().post(
                PhoneClickEvent(
                    PhoneItem(Phone("other", callPhoneNumber), false),
                    8989
                )
            )
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // Looks up the sheet container when the dialog is shown, and expands it only if the layout
        // has one.
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet!!)
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CallPhoneBottomSheetBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Copying the dialog property into a local allows the smart cast below; it is null when
        // the fragment is not shown as a dialog.
        val dialog = dialog
        if (dialog is BottomSheetDialog) {
            val bottomSheetDialog: BottomSheetDialog = dialog
            bottomSheetDialog.behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }

        setPhoneNumber()
        triggerCallAction()
    }

    override fun getTheme(): Int {
        return R.style.ActionSheetBottomSheetDialogThemeTransparent
    }

    companion object {
        const val TAG = "ModalBottomSheetDialog"
        private const val ARG_NUMBER = "number"
    }
}
