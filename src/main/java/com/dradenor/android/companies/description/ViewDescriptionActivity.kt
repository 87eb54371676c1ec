/*
 * Shows one company's description and a subtitle built by CompanyHelper, and opens
 * EditDescriptionActivity from the toolbar edit icon. The company lives in one field. handleState
 * sets it, onSaveInstanceState writes it back under EXTRA_COMPANY, and the extras returned after a
 * saved edit replace it. onCreate applies insets, builds the toolbar and then calls populate,
 * which redraws the views from that field. A long press on the base view copies the description
 * through a DescriptionCopiedEvent.
 */
package com.dradenor.android.companies.description

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.dradenor.R
import com.dradenor.android.BaseActivityV3
import com.dradenor.android.companies.CompanyHelper
import com.dradenor.android.companies.view.events.DescriptionCopiedEvent
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.View.applyBottomAndSideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.databinding.ActivityViewDescriptionBinding
import com.dradenor.models.Company

class ViewDescriptionActivity : BaseActivityV3<ActivityViewDescriptionBinding>() {

    /**
     * Stays null until handleState runs. After that it is never null, because a missing company is
     * replaced by a blank one.
     */
    private var company: Company? = null

    override fun inflateBinding(layoutInflater: LayoutInflater) =
        ActivityViewDescriptionBinding.inflate(layoutInflater)

    override fun eventSubscriber(): Any? = this

    override fun getBaseView(): View = binding.companyDescriptionBase

    override fun handleState(state: Bundle) {
        // `as? Company` gives null when the key is absent or holds another type. The next line
        // then substitutes a blank Company, so populate still has an object to draw.
        company = state.getSerializable(EXTRA_COMPANY) as? Company
        company = company ?: Company()
    }

    override fun initializeUI() {
        initializeToolbar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowInsets()

        initializeUI()

        // While company is still null, populate does nothing and the views keep their layout
        // defaults.
        populate()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same key that handleState reads.
        outState.putSerializable(EXTRA_COMPANY, company)
    }

    override fun analyticsHook() {
        AnalyticsHelper.logCompanyDescriptionViewEvent(this)
    }

    /**
     * Only the edit request that ends with RESULT_SAVED is acted on. Any other result, or a result
     * with null data or extras, leaves the shown company as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result of EditDescriptionActivity after an edit
        if (requestCode == EDIT_DESCRIPTION_REQUEST_CODE && resultCode == RESULT_SAVED) {
            // If the returned extras lack EXTRA_COMPANY, handleState swaps in a blank Company, and
            // populate then shows that instead of the previous one.
            data?.extras?.let { returned ->
                handleState(returned)
                populate()
            }
        }
    }

    private fun applyWindowInsets() {
        binding.toolbar.toolbar.applyTopAndSideInsets()
        binding.companyDescriptionBase.applyBottomAndSideInsets()
    }

    private fun initializeToolbar() {
        initializeTitleToolbar()
        initializeActionsToolbar()
    }

    private fun initializeActionsToolbar() = with(binding.toolbar) {
        val icon = getDrawable(R.drawable.ic_action_bar_edit)

        imgToolbarActionItem.visibility = View.VISIBLE
        imgToolbarActionItem.setImageDrawable(icon)
        // Sends the company currently shown. The request code lets onActivityResult recognise the
        // reply.
        imgToolbarActionItem.setOnClickListener {
            Intent(this@ViewDescriptionActivity, EditDescriptionActivity::class.java)
                .apply {
                    putExtra(EXTRA_COMPANY, company)
                }
                .run {
                    startActivityForResult(this, EDIT_DESCRIPTION_REQUEST_CODE)
                }
        }
    }

    private fun initializeTitleToolbar() = with(binding.toolbar) {
        imgToolbarBackAction.visibility = View.VISIBLE
        imgToolbarBackAction.setOnClickListener { finish() }

        tvToolbarTitle.visibility = View.VISIBLE
        tvToolbarTitle.text = getString(R.string.company_description)
    }

    private fun populate() {
        // Inside run the Company is the receiver, so `description` and `listingId()` resolve on
        // it, and `this@run` passes the company itself.
        company?.run {
            with(binding) {
                companyDescriptionSubtitle.text = CompanyHelper.formatDescription(
                    this@ViewDescriptionActivity,
                    this@run
                )
                companyDescriptionValue.text = description

                // The listener is set again on every populate, so after an edit it captures the
                // updated company. Returning true marks the long press as consumed.
                companyDescriptionBase.setOnLongClickListener {
                    Utils.copyTextToClipboard(
                        this@ViewDescriptionActivity,
                        DescriptionCopiedEvent(this@run, listingId())
                    )
                    true
                }
            }
        }
    }

    companion object {
        private const val EDIT_DESCRIPTION_REQUEST_CODE = 8886
        /**
         * One key serves the extra sent to the editor, the saved instance state and the result
         * extras read back.
         */
        val EXTRA_COMPANY = "company"
    }
}
