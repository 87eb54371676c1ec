/*
 * Shows a bottom-anchored dialog with three choices: open CompanySearchDialog to pick another
 * company, post a CompanySelectedEvent carrying a blank Company on the default EventBus, or
 * cancel. Split mode, the search term and the previous company arrive through the arguments or
 * saved state and are handed unchanged to the search dialog. The view binding exists only between
 * onCreateView and onDestroyView, and the window layout is reapplied on every resume.
 */
package com.dradenor.android.companies.search

import de.greenrobot.event.EventBus

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.dradenor.android.customui.OnePageDialogFragment
import com.dradenor.databinding.FragmentCompanySplitInfoBinding
import com.dradenor.models.Company

class CompanySplitInfoDialog : OnePageDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws if it is read outside that
     * span.
     */
    private var _binding: FragmentCompanySplitInfoBinding? = null
    private var mSplitMode: Boolean = false
    private var mSearchInput: String? = null
    private var mPreviousCompany: String? = null

    private val binding: FragmentCompanySplitInfoBinding get() = _binding!!


    override fun showProgress(visible: Boolean) {
        // nothing to show
    }

    /**
     * Reads the keys written by newInstance and onSaveInstanceState.
     */
    override fun handleState(state: Bundle) {
        mSplitMode = state.getBoolean(EXTRA_SPLIT_MODE, false)
        mSearchInput = state.getString(EXTRA_SEARCH, null)
        mPreviousCompany = state.getString(EXTRA_PREVIOUS_COMPANY, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NO_TITLE, 2132083034)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        _binding = FragmentCompanySplitInfoBinding.inflate(layoutInflater, container, false)

        // Listeners are attached here because the buttons exist only once the binding is inflated.
        initClickListeners()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initClickListeners() {
        binding.companySplitInfoOtherOptionAnother.setOnClickListener {
            // Passes on the same three values, so the search dialog starts in the same mode and
            // with the same term.
            val fragment = CompanySearchDialog
                .newInstance(mSplitMode, mSearchInput, mPreviousCompany)

            // The cast requires the host context to be a FragmentActivity.
            fragment.show(
                (requireContext() as FragmentActivity).supportFragmentManager,
                CompanySearchDialog.COMPANY_SEARCH_TAG
            )

            dismiss()
        }
        // The none option posts a blank Company as the selection and closes without saving
        // anything itself.
        binding.companySplitInfoOtherOptionNone.setOnClickListener {
            (EventBus.getDefault()).post(CompanySelectedEvent(Company()))
            dismiss()
        }
        binding.companySplitBtnCancel.setOnClickListener { dismiss() }
    }

    override fun onResume() {
        super.onResume()

        // Window attributes are set on each resume, when the dialog's window exists.
        applyViewParamChanges()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean(EXTRA_SPLIT_MODE, mSplitMode)
        outState.putString(EXTRA_SEARCH, mSearchInput)
        outState.putString(EXTRA_PREVIOUS_COMPANY, mPreviousCompany)
    }

    private fun applyViewParamChanges() {
        // Requires a created dialog with a window; both are asserted non-null.
        val window = dialog!!.window
        val lp = window!!.attributes
        lp.gravity = Gravity.BOTTOM
        // Clears only the blur bit and keeps the other flags.
        lp.flags = lp.flags and WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv()
        window.attributes = lp
        // Full width and content height, anchored at the bottom by the gravity set above.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    companion object {

        private val TAG = CompanySplitInfoDialog::class.java.simpleName

        const val LISTING_ID = 1154
        const val COMPANY_SPLIT_INFO_TAG = "company_split_info"

        private const val EXTRA_SPLIT_MODE = "split_mode"
        private const val EXTRA_SEARCH = "search"
        private const val EXTRA_PREVIOUS_COMPANY = "previous_company"

        /**
         * The keys match those read in handleState.
         */
        fun newInstance(splitMode: Boolean, search: String?, previousCompany: String?): CompanySplitInfoDialog {
            val companySplitInfoDialog = CompanySplitInfoDialog()

            val bundle = Bundle()
            bundle.putBoolean(EXTRA_SPLIT_MODE, splitMode)
            bundle.putString(EXTRA_SEARCH, search)
            bundle.putString(EXTRA_PREVIOUS_COMPANY, previousCompany)

            companySplitInfoDialog.arguments = bundle

            return companySplitInfoDialog
        }
    }
}
