/*
 * Edits a company's description and saves it with UpdateCompanyCommand. The company arrives under
 * "company" in the arguments or in saved state, is read in onRestoreState and is written to the
 * text field in populate. Saving sends a new Company that holds only the description, together
 * with the original company, while a progress dialog shows. The result event shows a toast, and on
 * success it finishes the host with RESULT_SAVED and the returned company under "company".
 */
package com.dradenor.android.companies.description

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dradenor.R
import com.dradenor.android.BaseActivity
import com.dradenor.android.EditFragment
import com.dradenor.android.api.companies.UpdateCompanyCommand
import com.dradenor.android.customui.OnePageProgressDialog
import com.dradenor.android.utilities.Utils
import com.dradenor.databinding.FragmentEditDescriptionBinding
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.Company

class EditDescriptionFragment : EditFragment() {
    private var _binding: FragmentEditDescriptionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding: FragmentEditDescriptionBinding
        get() = _binding!!
    private var mProgressDialog: ProgressDialog? = null
    private var mCompany: Company? = null

    override fun initLoaders() {}

    override fun initializeUI() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEditDescriptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is cleared to stop holding a destroyed
        // view.
        _binding = null
    }

    /**
     * Both outcomes dismiss the dialog first. Only a saved result closes the screen; a failure
     * leaves the user in the editor to try again.
     */
    fun onEventMainThread(pResult: UpdateCompanyCommand.Result) {
        showProgress(false)
        if (pResult.isSaved) {
            Utils.shortToast(activity, getString(R.string.company_update_success))
            val intent = Intent()
            intent.putExtra("company", pResult.company)
            // The caller reads the updated company from the "company" extra of this result.
            requireActivity().setResult(BaseActivity.RESULT_SAVED, intent)
            requireActivity().finish()
        } else {
            Utils.shortToast(activity, getString(R.string.company_update_fail))
        }
    }

    /**
     * Error events only dismiss the dialog; any message comes from the host activity's handlers.
     */
    fun onEventMainThread(pOnePageException: OnePageException?) {
        showProgress(false)
    }

    fun onEventMainThread(pException: Exception?) {
        showProgress(false)
    }

    override fun onPause() {
        super.onPause()
        unregisterForEventBus()
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        // Saved state wins over arguments, so after recreation the saved company is used instead
        // of the one the activity passed in.
        val bundle: Bundle? = savedInstanceState ?: arguments
        if (bundle != null) {
            if (bundle.containsKey(EXTRA_INITIALIZED)) {
                initialized = bundle.getBoolean(EXTRA_INITIALIZED)
            }
            if (bundle.containsKey("company")) {
                mCompany = bundle.getSerializable("company") as Company?
            }
        }
    }

    override fun onResume() {
        super.onResume()
        registerForEventBus()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both values are stored under the keys onRestoreState reads back.
        outState.putBoolean(EXTRA_INITIALIZED, initialized)
        outState.putSerializable("company", mCompany)
    }

    override fun populate() {
        val company = mCompany
        if (company != null) {
            // Without a company the field keeps whatever text it already has.
            binding.editCompanyEtDescription.setText(company.description)
        }
    }

    override fun showProgress(show: Boolean) {
        if (show) {
            // The dialog is created lazily on first use and then reused for later saves.
            if (mProgressDialog == null) {
                mProgressDialog = OnePageProgressDialog(activity, getString(R.string.saving_progress_dialog_msg))
            }
            mProgressDialog?.show()
        } else {
            mProgressDialog?.dismiss()
        }
    }

    override fun update() {}

    fun cancelAction() {
        // Cancelling goes through the activity's back handling, so unsaved text is discarded.
        requireActivity().onBackPressed()
    }

    fun saveAction() {
        save()
    }

    private fun save() {
        // A null result becomes a single space, so the description sent is never null.
        val description = Utils.getEditTextString(binding.editCompanyEtDescription) ?: " "
        // Only the description is set on the new Company. The command also receives mCompany,
        // which may be null.
        val companyToSave = Company().setDescription(description)
        val command = UpdateCompanyCommand(mCompany, companyToSave)
        performAPIWithProgress(command)
    }

    companion object {
        private val TAG = EditDescriptionFragment::class.java.simpleName
        private const val EXTRA_INITIALIZED = "initialized"
        fun newInstance(): EditDescriptionFragment = EditDescriptionFragment()
    }
}
