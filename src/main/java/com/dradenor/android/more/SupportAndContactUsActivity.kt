/*
 * Shows three support rows: contact, terms of service and privacy policy. onCreate inflates the
 * binding and applies window insets, and then initializeUI sets up the toolbar and the click
 * listeners. The contact row hands off to TelephonyHelper.contactUs with this screen's tag. The
 * terms and policy rows open WebViewActivity with a localized title and a fixed URL, and every tap
 * also logs its own analytics event. The BaseActivity hooks update, populate and showProgress are
 * empty, and getBaseView returns null.
 */
package com.dradenor.android.more

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.dradenor.R
import com.dradenor.android.BaseActivity
import com.dradenor.android.device.telephony.TelephonyHelper
import com.dradenor.android.more.tutorials.TutorialsActivity
import com.dradenor.android.utilities.View.applyBottomAndSideInsets
import com.dradenor.android.utilities.View.applySideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.databinding.ActivityContactUsBinding

class SupportAndContactUsActivity : BaseActivity() {

    companion object {
        private const val SUPPORT_EMAIL = "support@vendor.example"
        /**
         * Fixed URLs that the terms and policy rows pass to WebViewActivity.
         */
        private const val POLICY_URL = "https://www.vendor.example/privacy"
        private const val TERMS_URL = "https://www.vendor.example/terms"

        private val TAG = SupportAndContactUsActivity::class.java.simpleName
    }

    private lateinit var binding: ActivityContactUsBinding

    override fun update() {

    }

    override fun populate() {

    }

    override fun showProgress(status: Boolean) {

    }

    override fun getBaseView(): View? = null

    override fun analyticsHook() {
        AnalyticsHelper.logSupportAndContactUsEvent(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be assigned before applyWindowInsets and initializeUI, which both read
        // this lateinit field.
        binding = ActivityContactUsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyWindowInsets()
        initializeUI()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action-bar home item behaves like the back button; other items go to the default
        // handling.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun applyWindowInsets() = with(binding) {
        toolbar.toolbar.applyTopAndSideInsets()
        contactUs.applySideInsets()
        terms.applySideInsets()
        // Only the policy row also takes the bottom inset; the rows above it take side insets
        // only.
        policy.applyBottomAndSideInsets()
    }

    override fun initializeUI() {
        initializeTitleToolbar()
        initClickListeners()
    }

    private fun initializeTitleToolbar() {
        binding.toolbar.apply {
            tvToolbarTitle.visibility = View.VISIBLE
            imgToolbarBackAction.visibility = View.VISIBLE
            tvToolbarTitle.text = getString(R.string.str_support_and_contact_us)
            tvToolbarTitle.visibility = View.VISIBLE

            imgToolbarBackAction.setOnClickListener { finish() }
        }
    }

    private fun initClickListeners() = with(binding) {

        contactUs.setOnClickListener {
            sendFeedback()
            AnalyticsHelper.logContactUsEvent(this@SupportAndContactUsActivity)
        }

        terms.setOnClickListener {
            // The title comes from string resources and the URL from the constants above; both go
            // to WebViewActivity.createIntent.
            startActivity(WebViewActivity.createIntent(this@SupportAndContactUsActivity, getString(R.string.str_terms_of_service), TERMS_URL))
            AnalyticsHelper.logTermsOfServiceEvent(this@SupportAndContactUsActivity)
        }
        policy.setOnClickListener {
            startActivity(WebViewActivity.createIntent(this@SupportAndContactUsActivity, getString(R.string.str_privacy_policy), POLICY_URL))
            AnalyticsHelper.logPrivacyPolicyEvent(this@SupportAndContactUsActivity)
        }
    }

    private fun sendFeedback() {
        // Passes TAG and this activity along, and the contact channel is chosen inside
        // TelephonyHelper.
        TelephonyHelper.contactUs(TAG, this)
    }

    private fun watchTutorials() {
        val intentTutorials = Intent(this, TutorialsActivity::class.java)
        startActivity(intentTutorials)
    }
}
