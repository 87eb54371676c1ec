/*
 * A bottom-sheet dialog confirms discarding the next action, with a discard button and a cancel
 * button. On discard it closes itself and posts a NextActionSkipped event to the default EventBus
 * for any subscriber to act on. The binding is created in onCreateView and cleared in
 * onDestroyView. Listeners and the button label are set up once the view exists.
 */
package com.dradenor.android.contacts.action.actiondiscard

import de.greenrobot.event.EventBus
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dradenor.R
import com.dradenor.android.contacts.action.loader.NextActionSkipped
import com.dradenor.databinding.FragmentNextActionDiscardBottomSheetBinding

class NextActionDiscardBottomSheet : BottomSheetDialogFragment() {

    private var _binding: FragmentNextActionDiscardBottomSheetBinding? = null
    /**
     * This throws outside the window between onCreateView and onDestroyView, so callers must only
     * use it while the view is alive.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect when it is called before the dialog is created, which is why
        // it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.AppTheme_BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentNextActionDiscardBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here avoids holding views after they are destroyed, since the
        // fragment can outlive its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fireClickListener()
        // Both steps depend on the binding being inflated, which onCreateView guarantees before
        // onViewCreated runs.
        initDialogButtons()
    }

    private fun fireClickListener() {
        binding.actionDiscardButton.setOnClickListener {
            dismiss()
            // Unlike cancel, discard also hands a NextActionSkipped to EventBus.getDefault().post after closing the
            // sheet.
            EventBus.getDefault().post(NextActionSkipped())
        }

        binding.actionDiscardCancelButton.setOnClickListener {
            dismiss()
        }
    }

    private fun initDialogButtons() {
        // The count is a fixed "1", so the label always reads "Discard 1 action".
        binding.nextActionDiscardButtonText.text = String.format("Discard %s action", "1")
    }
}
