/*
 * Edits a contact's free-text background. It restores mContact and mLeadSource from its arguments
 * or saved state, shows the text in an edit field, and on save converts the text to BB code and
 * sends an UpdateContactCommand behind a progress dialog. The command result arrives on the event
 * bus. A saved result is handed back to the calling activity with RESULT_SAVED and the updated
 * contact, and the activity finishes. The hosting activity calls saveAction and cancelAction from
 * its toolbar.
 */
package com.dradenor.android.contacts.background

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dradenor.R
import com.dradenor.android.BaseActivityV2
import com.dradenor.android.EditFragment
import com.dradenor.android.api.contacts.UpdateContactCommand
import com.dradenor.android.contacts.background.ViewBackgroundActivity.Companion.EXTRA_CONTACT
import com.dradenor.android.contacts.background.ViewBackgroundActivity.Companion.EXTRA_LEAD_SOURCE
import com.dradenor.android.customui.OnePageProgressDialog
import com.dradenor.android.utilities.Utils
import com.dradenor.databinding.FragmentEditBackgroundBinding
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.Contact
import com.dradenor.models.LeadSource
import com.dradenor.models.internal.Utilities

class EditBackgroundFragment : EditFragment() {

    private var _binding: FragmentEditBackgroundBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    private var mContact: Contact? = null
    private var mLeadSource: LeadSource? = null
    private var mProgressDialog: ProgressDialog? = null

    fun saveAction() {
        save()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentEditBackgroundBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initializeUI() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun update() {
    }

    override fun populate() {
        mContact?.let {
            binding.editBackgroundEtBackground.setText(it.background)
        }
    }

    fun cancelAction() {
        requireActivity().onBackPressed()
    }

    private fun save() {
        // Line breaks are turned into <br> first. The string then passes through Html.toHtml and
        // the Utilities HTML and BB code converters in turn, so what is sent is BB code built from
        // the typed lines.
        val textHolder: Spanned = SpannedString(binding.editBackgroundEtBackground.text.toString().replace("\n", "<br>"))
        val html = Html.toHtml(textHolder)
        val htmlFormatted = Utilities.htmlToHtmlWithLineSeparator(html)
        val bbCode = Utilities.htmlToBbCode(htmlFormatted)
        val bbCodeFormatted = Utilities.htmlToBbCodeWithLineSeparator(bbCode)
        // If the last conversion yields null, a single space is sent in its place.
        val text = bbCodeFormatted ?: " "

        // Only the background is set on this new Contact; it is passed to the command together
        // with the original mContact.
        val contact = Contact()
                .setBackground(text)
        performAPIWithProgress(UpdateContactCommand(mContact, contact))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
    }

    /**
     * The dialog is created on the first show and reused on later calls; hiding only dismisses it.
     */
    override fun showProgress(show: Boolean) {
        if (show) {
            if (mProgressDialog == null)
                mProgressDialog = OnePageProgressDialog(activity, getString(R.string.progress_dialog_updating_contact))
            mProgressDialog?.show()
        } else {
            mProgressDialog?.dismiss()
        }
    }

    /**
     * The initialized flag is stored alongside the contact and lead source, so onRestoreState can
     * read all three back after recreation.
     */
    override fun onSaveInstanceState(pOutState: Bundle) {
        super.onSaveInstanceState(pOutState)
        pOutState.putBoolean(EXTRA_INITIALIZED, initialized)
        pOutState.putSerializable(EXTRA_CONTACT, mContact)
        pOutState.putSerializable(EXTRA_LEAD_SOURCE, mLeadSource)
    }

    override fun onRestoreState(pState: Bundle?) {
        // Saved state takes precedence. On first creation it is null, and the arguments set by
        // EditBackgroundActivity are read instead. Each key is applied only if present, so a
        // missing key keeps the field's current value.
        val bundle = pState ?: arguments

        bundle?.let {
            if (bundle.containsKey(EXTRA_INITIALIZED))
                initialized = bundle.getBoolean(EXTRA_INITIALIZED)
            if (bundle.containsKey(EXTRA_CONTACT))
                mContact = bundle.getSerializable(EXTRA_CONTACT) as Contact?
            if (bundle.containsKey(EXTRA_LEAD_SOURCE))
                mLeadSource = bundle.getSerializable(EXTRA_LEAD_SOURCE) as LeadSource?
        }
    }

    /**
     * On success, the contact carried by the result goes back rather than mContact, and the lead
     * source is passed through unchanged. On failure only a toast is shown and the screen stays
     * open.
     */
    fun onEventMainThread(pResult: UpdateContactCommand.Result) {
        showProgress(false)

        if (pResult.isSaved) {
            Utils.shortToast(activity, getString(R.string.progress_dialog_contact_updated))
            val intent = Intent()
            intent.putExtra(EXTRA_CONTACT, pResult.contact)
            intent.putExtra(EXTRA_LEAD_SOURCE, mLeadSource)
            requireActivity().setResult(BaseActivityV2.RESULT_SAVED, intent)
            requireActivity().finish()
        } else
            Utils.shortToast(activity, getString(R.string.toast_error_message_save_contact))
    }

    /**
     * Both error handlers only close the progress dialog; the hosting activity has its own
     * handlers for these event types, which log them.
     */
    fun onEventMainThread(pException: Exception) {
        showProgress(false)
    }

    fun onEventMainThread(pException: OnePageException) {
        showProgress(false)
    }

    override fun onResume() {
        super.onResume()
        registerForEventBus()
    }

    override fun onPause() {
        super.onPause()
        unregisterForEventBus()
    }

    companion object {
        private const val EXTRA_INITIALIZED = "initialized"
        private val TAG = EditBackgroundFragment::class.java.simpleName

        fun newInstance(): EditBackgroundFragment = EditBackgroundFragment()
    }

    override fun initLoaders() {

    }
}
