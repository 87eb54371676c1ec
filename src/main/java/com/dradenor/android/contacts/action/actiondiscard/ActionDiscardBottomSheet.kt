/*
 * A bottom-sheet dialog asks the user to confirm discarding an action selection. When confirmed,
 * it announces that choice as an ActionSelectionSkipped event on the default EventBus, so it needs
 * no direct reference to whoever reacts. The view binding exists only between onCreateView and
 * onDestroyView, and the click listeners are attached once the view exists.
 */
package com.dradenor.android.contacts.action.actiondiscard

import de.greenrobot.event.EventBus
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dradenor.R
import com.dradenor.android.contacts.action.actionselectionconfirmation.ActionSelectionSkipped
import com.dradenor.databinding.FragmentActionDiscardBottomSheetBinding

class ActionDiscardBottomSheet : BottomSheetDialogFragment() {

    private var _binding: FragmentActionDiscardBottomSheetBinding? = null
    /**
     * The getter throws if the binding is used before onCreateView or after onDestroyView, so only
     * lifecycle-bound view code may touch it.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here in onCreate, before the dialog is built, for the
        // bottom-sheet theme to apply.
        setStyle(STYLE_NORMAL, R.style.AppTheme_BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentActionDiscardBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the destroyed view hierarchy be released while the fragment
        // instance itself may live on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView has filled the binding, which the listeners need.
        fireClickListener()
    }

    private fun fireClickListener() {
        // Discard closes the sheet and then passes an ActionSelectionSkipped to EventBus.getDefault().post. Cancel
        // only closes the sheet.
        binding.actionDiscardButton.setOnClickListener {
            dismiss()
            EventBus.getDefault().post(ActionSelectionSkipped())
        }

        binding.actionDiscardCancelButton.setOnClickListener {
            dismiss()
        }
    }

}
