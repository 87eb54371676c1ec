/*
 * Hosts the background editor. It reads the contact and lead source from the launching intent and
 * passes them to an EditBackgroundFragment as arguments. It also wires the toolbar's done and back
 * icons to that fragment's save and cancel actions. The fragment is held in mFragment, which is
 * either created fresh or looked up again after a state restore, so toolbar clicks reach the
 * fragment on screen. Errors arriving on the event bus are logged to analytics only while the
 * activity is in the foreground.
 */
package com.dradenor.android.contacts.background

import android.os.Bundle
import android.view.View
import com.dradenor.R
import com.dradenor.android.EditActivity
import com.dradenor.android.contacts.background.ViewBackgroundActivity.Companion.EXTRA_CONTACT
import com.dradenor.android.contacts.background.ViewBackgroundActivity.Companion.EXTRA_LEAD_SOURCE
import com.dradenor.android.exceptions.ExceptionHelper
import com.dradenor.android.utilities.View.applySideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.databinding.ActivityEditBackgroundBinding
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.Contact
import com.dradenor.models.LeadSource

class EditBackgroundActivity : EditActivity() {
    private lateinit var binding: ActivityEditBackgroundBinding
    /**
     * Null until onCreate creates or finds the fragment; the toolbar clicks use safe calls, so
     * they do nothing while it is null.
     */
    private var mFragment: EditBackgroundFragment? = null
    private var mContact: Contact? = null
    private var mLeadSource: LeadSource? = null

    companion object {
        private val TAG = EditBackgroundActivity::class.java.simpleName
    }

    override fun getBaseView(): View = binding.activityEditBackgroundPlaceholder

    private fun applyWindowInsets() {
        binding.toolbar.toolbar.applyTopAndSideInsets()
        binding.activityEditBackgroundPlaceholder.applySideInsets()
    }

    override fun onCreate(pSavedInstanceState: Bundle?) {
        super.onCreate(pSavedInstanceState)
        binding = ActivityEditBackgroundBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyWindowInsets()
        registerForEventBus()
        // Extras must be read before initializeUI, because the fragment's arguments are built from
        // mContact and mLeadSource.
        handleExtras()
        initializeToolbar()

        // On a fresh start a new fragment is added. After a restore the FragmentManager has
        // already recreated the old fragment in the placeholder, so it is looked up instead, which
        // avoids adding a second copy and keeps the toolbar pointing at the visible fragment.
        if (pSavedInstanceState == null) {
            initializeUI()
        } else {
            mFragment = supportFragmentManager.findFragmentById(binding.activityEditBackgroundPlaceholder.id) as? EditBackgroundFragment
        }
    }

    /**
     * Packs the contact and lead source under the keys the view screen also uses, so the
     * fragment's state restore can read them from its arguments; replace swaps out anything
     * already in the placeholder.
     */
    override fun initializeUI() {
        mFragment = EditBackgroundFragment.newInstance()
        val b = Bundle()
        b.putSerializable(EXTRA_CONTACT, mContact)
        b.putSerializable(EXTRA_LEAD_SOURCE, mLeadSource)
        mFragment?.let {
            it.arguments = b
            supportFragmentManager
                .beginTransaction()
                .replace(
                    binding.activityEditBackgroundPlaceholder.id,
                    it
                ).commit()
        }
    }

    override fun update() {

    }

    override fun populate() {

    }

    /**
     * Each field is set only when its key is present, so a missing extra leaves the field null and
     * the fragment receives null for it.
     */
    private fun handleExtras() {
        intent?.let {
            if (it.hasExtra(EXTRA_CONTACT))
                mContact = it.getSerializableExtra(EXTRA_CONTACT) as Contact?
            if (it.hasExtra(EXTRA_LEAD_SOURCE))
                mLeadSource = it.getSerializableExtra(EXTRA_LEAD_SOURCE) as LeadSource?
        }
    }

    private fun initializeToolbar() {
        initializeTitleToolbar()
        initializeActionsToolbar()
    }

    private fun initializeActionsToolbar() {
        binding.toolbar.imgToolbarActionItem.let {
            it.visibility = View.VISIBLE
            it.setImageDrawable(getDrawable(R.drawable.ic_done))
            it.setOnClickListener { mFragment?.saveAction() }
        }

        binding.toolbar.imgToolbarSecondActionItem.let {
            it.visibility = View.VISIBLE
            it.setImageDrawable(getDrawable(R.drawable.ic_arrow_back))
            it.setOnClickListener { mFragment?.cancelAction() }
        }
    }

    private fun initializeTitleToolbar() {
        binding.toolbar.tvToolbarTitle.let {
            it.visibility = View.VISIBLE
            it.text = getString(R.string.edit_background)
        }
    }

    override fun showProgress(pShow: Boolean) {
    }

    /**
     * The bus subscription is held only between onResume and onPause, so the handlers below run
     * only while this screen is resumed.
     */
    override fun onResume() {
        super.onResume()
        registerForEventBus()
    }

    override fun onPause() {
        super.onPause()
        unregisterForEventBus()
    }

    fun onEventMainThread(pException: Exception) {
        showProgress(false)
        if (isInForeground) {
            AnalyticsHelper.logException(this, TAG, EditBackgroundActivity::class.java, true, pException)
        }
        pException.message
    }

    override fun analyticsHook() = AnalyticsHelper.logContactBackgroundEditEvent(this)

    /**
     * Unlike the generic handler, this one also shows the exception's message through
     * ExceptionHelper before logging it.
     */
    fun onEventMainThread(pException: OnePageException) {
        showProgress(false)
        if (isInForeground) {
            ExceptionHelper.printMessage(this, pException)
            AnalyticsHelper.logException(this, TAG, EditBackgroundActivity::class.java, true, pException)
        }
        pException.errorMessage
    }
}
