/*
 * Shows a contact's background read-only, with a subtitle from ContactHelper.formatDescription and
 * the body from ContactHelper.formatBackgroundView. The contact and lead source arrive in a bundle
 * through handleState and are saved again in onSaveInstanceState. The edit icon starts
 * EditBackgroundActivity for a result. When that activity returns RESULT_SAVED, its extras run
 * through handleState and populate again, so the screen shows the edited contact.
 */
package com.dradenor.android.contacts.background

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dradenor.R
import com.dradenor.android.BaseActivityV2
import com.dradenor.android.contacts.ContactHelper
import com.dradenor.android.contacts.view.events.BackgroundCopiedEvent
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.View.applyBottomAndSideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.databinding.ActivityViewBackgroundBinding
import com.dradenor.models.Contact
import com.dradenor.models.LeadSource

class ViewBackgroundActivity : BaseActivityV2() {

    private var contact: Contact? = null
    private var leadSource: LeadSource? = null
    private lateinit var binding: ActivityViewBackgroundBinding
    override fun baseLayoutId(): Int = R.layout.activity_view_background
    override fun eventSubscriber(): Any = this

    private fun applyWindowInsets() {
        findViewById<View>(R.id.toolbar).applyTopAndSideInsets()
        binding.contactBackgroundBase.applyBottomAndSideInsets()
    }

    override fun handleState(state: Bundle) {
        // Either key may be absent. Missing values are replaced with an empty Contact or
        // LeadSource, so after this call populate has non-null objects to format.
        contact = state.getSerializable(EXTRA_CONTACT) as Contact?
        leadSource = state.getSerializable(EXTRA_LEAD_SOURCE) as LeadSource?

        if (contact == null)
            contact = Contact()
        if (leadSource == null)
            leadSource = LeadSource()
    }

    override fun getBaseView(): View =
        binding.contactBackgroundBase

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivityViewBackgroundBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyWindowInsets()
        initializeUI()
        populate()
    }

    override fun initializeUI() {
        initializeToolbar()
    }

    private fun populate() {
        contact?.let {
            binding.contactBackgroundSubtitle.text = ContactHelper.formatDescription(
                it, leadSource
            )
            binding.contactBackgroundValue.text = ContactHelper.formatBackgroundView(it)
            // A long press on the base view copies the background to the clipboard through a
            // BackgroundCopiedEvent carrying the contact and listingId().
            binding.contactBackgroundBase.setOnLongClickListener {
                Utils.copyTextToClipboard(
                    this,
                    BackgroundCopiedEvent(contact, listingId())
                )
                true
            }
        }
    }

    override fun onSaveInstanceState(pOutState: Bundle) {
        super.onSaveInstanceState(pOutState)
        pOutState.putSerializable(EXTRA_CONTACT, contact)
        pOutState.putSerializable(EXTRA_LEAD_SOURCE, leadSource)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val extras = data?.extras
        // Only a result from the edit screen that has RESULT_SAVED and extras is applied. Leaving
        // the editor with back sets no such result, so the screen stays as it was.
        if (requestCode == EDIT_BACKGROUND_REQUEST_CODE && resultCode == RESULT_SAVED && extras != null) {
            handleState(extras)
            populate()
        }
    }

    private fun initializeToolbar() {
        initializeTitleToolbar()
        initializeActionsToolbar()
    }

    private fun initializeActionsToolbar() {
        binding.toolbar.imgToolbarActionItem.let {
            with(it) {
                visibility = View.VISIBLE
                setImageDrawable(getDrawable(R.drawable.ic_edit))
                setOnClickListener {
                    // The current contact and lead source go to the editor under the same keys its
                    // handleExtras reads.
                    val intent = Intent(this@ViewBackgroundActivity, EditBackgroundActivity::class.java)
                    intent.putExtra(EXTRA_CONTACT, contact)
                    intent.putExtra(EXTRA_LEAD_SOURCE, leadSource)
                    startActivityForResult(intent, EDIT_BACKGROUND_REQUEST_CODE)
                }
            }
        }
    }

    private fun initializeTitleToolbar() {
        binding.toolbar.imgToolbarBackAction.apply {
            visibility = View.VISIBLE
            setOnClickListener { finish() }
        }
        binding.toolbar.tvToolbarTitle.let {
            it.visibility = View.VISIBLE
            it.text = getString(R.string.background)
        }
    }

    override fun analyticsHook() {
        AnalyticsHelper.logContactBackgroundViewEvent(this)
    }

    /**
     * EXTRA_CONTACT and EXTRA_LEAD_SOURCE are imported by the edit activity and fragment. Intents,
     * fragment arguments and saved state across all three screens therefore share these keys.
     */
    companion object {
        const val EXTRA_CONTACT = "contact"
        const val EXTRA_LEAD_SOURCE = "lead_source"
        private const val EDIT_BACKGROUND_REQUEST_CODE = 8885
    }
}
