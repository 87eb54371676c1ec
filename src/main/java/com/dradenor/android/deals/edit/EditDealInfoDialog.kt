/*
 * Shows a bottom-anchored informational dialog whose message depends on whether it was opened for
 * the deal amount or the deal cost. newInstance stores the type in the arguments, handleState
 * reads it back from a bundle, and onSaveInstanceState writes it again so it survives recreation.
 * The view binding exists only between onCreateView and onDestroyView. The window layout is
 * applied on each resume.
 */
package com.dradenor.android.deals.edit

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.dradenor.R
import com.dradenor.android.customui.OnePageDialogFragment
import com.dradenor.databinding.FragmentEditDealInfoBinding

class EditDealInfoDialog : OnePageDialogFragment() {

    private var type = TYPE_NONE
    private var _binding: FragmentEditDealInfoBinding? = null
    /**
     * Throws a NullPointerException if used outside the view lifecycle.
     */
    private val binding get() = _binding!!

    override fun handleState(state: Bundle) {
        type = state.getInt(EXTRA_TYPE, TYPE_NONE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEditDealInfoBinding.inflate(inflater, container, false)

        with(binding) {
            editDealInfoBtnCancel.setOnClickListener { dismiss() }
            // Any type other than TYPE_AMOUNT or TYPE_COST, including TYPE_NONE when the key is
            // missing, fails here with an IllegalStateException.
            editDealInfoTvMsg.setText(when (type) {
                TYPE_AMOUNT -> R.string.amount_edit_deal_info_message
                TYPE_COST -> R.string.cost_edit_deal_info_message
                else -> throw IllegalStateException("Invalid type!")
            })
        }

        return binding.root
    }

    override fun showProgress(show: Boolean) {}

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        applyViewParamChanges()
    }

    private fun applyViewParamChanges() {
        val window = dialog?.window
        val params = window?.attributes

        params?.gravity = Gravity.BOTTOM
        if (params != null) {
            // Clearing the blur flag with AND NOT leaves all other window flags unchanged.
            params.flags = params.flags and WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv()
        }

        window?.attributes = params
        // Makes the dialog span the full width and only as tall as its content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(EXTRA_TYPE, type)
    }

    companion object {
        const val TYPE_AMOUNT = 1
        const val TYPE_COST = 2
        private const val TYPE_NONE = -1

        private const val EXTRA_TYPE = "type"

        private val TAG = EditDealInfoDialog::class.java.simpleName

        @JvmStatic
        fun newInstance(type: Int): EditDealInfoDialog {
            val fragment = EditDealInfoDialog()
            val args = Bundle()
            args.putInt(EXTRA_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }
}
