/*
 * Shows a screen with two actions: rating the app through AppUtils.rateOnGooglePlay and sharing a
 * text message about it. onCreate inflates the view binding, applies insets, wires the two click
 * listeners and then sets up the toolbar. Each listener performs its action and then logs its own
 * analytics event. The update, populate and showProgress hooks required by BaseActivity do nothing
 * here, and getBaseView returns null.
 */
package com.dradenor.android.more

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.dradenor.R
import com.dradenor.android.BaseActivity
import com.dradenor.android.utilities.AppUtils
import com.dradenor.android.utilities.View.applyBottomAndSideInsets
import com.dradenor.android.utilities.View.applySideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.databinding.ActivityShareBinding

class SpreadTheWordActivity : BaseActivity() {

    companion object {
        private val TAG = SpreadTheWordActivity::class.java.simpleName
    }

    private lateinit var binding: ActivityShareBinding

    override fun update() {

    }

    override fun populate() {

    }

    override fun showProgress(status: Boolean) {

    }

    override fun getBaseView(): View? = null

    override fun analyticsHook() {
        AnalyticsHelper.logSpreadTheWordEvent(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be assigned before applyWindowInsets and initializeUI, because both
        // read this lateinit field.
        binding = ActivityShareBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyWindowInsets()
        initializeUI()
        initializeTitleToolbar()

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
        share.applySideInsets()
        // Only the last row takes bottom insets; the share row takes side insets only.
        rateUs.applyBottomAndSideInsets()
    }

    override fun initializeUI() = with(binding) {

        rateUs.setOnClickListener {
            AppUtils.rateOnGooglePlay(this@SpreadTheWordActivity)
            AnalyticsHelper.logRateUsEvent(this@SpreadTheWordActivity)
        }

        share.setOnClickListener {
            share()
            AnalyticsHelper.logShareAppEvent(this@SpreadTheWordActivity)
        }
    }

    private fun initializeTitleToolbar() {
        binding.toolbar.apply {
            tvToolbarTitle.visibility = View.VISIBLE
            imgToolbarBackAction.visibility = View.VISIBLE
            tvToolbarTitle.text = getString(R.string.str_spread_the_word)

            imgToolbarBackAction.setOnClickListener { finish() }
        }

    }

    private fun share() {
        // A plain-text ACTION_SEND wrapped in a chooser, so the user picks the target app each
        // time under the title_share heading.
        val shareIntent = Intent(Intent.ACTION_SEND).apply {

            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message))
        }
        startActivity(
            Intent.createChooser(
                shareIntent,
                getString(R.string.title_share)
            )
        )
    }
}
