/*
 * Hosts EditDealFragment for creating or editing a deal. Intent extras are copied into fields in
 * onCreate and then passed to the fragment as arguments. The toolbar save, cancel and attachment
 * buttons and the back key are forwarded to whatever fragment mFragment holds. The event bus is
 * registered in onCreate and onResume and unregistered in onStop. Error events are reported to the
 * user only while the activity is in the foreground.
 */
package com.dradenor.android.deals.edit

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.View
import com.dradenor.R
import com.dradenor.android.EditActivity
import com.dradenor.android.exceptions.ExceptionHelper
import com.dradenor.android.utilities.View.applyBottomAndSideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.databinding.ActivityEditDealBinding
import com.dradenor.exceptions.OnePageException

open class EditDealActivity : EditActivity() {

    private lateinit var binding: ActivityEditDealBinding

    /**
     * Becomes true only when the intent carries deal_id, and it picks the edit title over the
     * new-deal title.
     */
    private var mExistingDeal: Boolean = false
    @JvmField
    protected var mContactId: String? = null
    @JvmField
    protected var mDealId: String? = null
    protected var mCompanyId: String? = null
    private var mOpenedFromCompany: Boolean = false

    private var mFragment: EditDealFragment? = null

    private var contactDealIndex = 0

    private fun applyWindowInsets() {
        binding.toolbar.toolbar.applyTopAndSideInsets()
        binding.activityEditDealPlaceholder.applyBottomAndSideInsets()
    }

    override fun analyticsHook() {
        AnalyticsHelper.logDealEditEvent(this)
    }

    /**
     * Must run before initializeUI, because the fragment arguments and the toolbar title are built
     * from the fields set here.
     */
    private fun handleExtras() {
        val intent: Intent? = intent

        if (intent != null) {
            if (intent.hasExtra("contact_id")) {
                // The extra is read as Serializable and cast, so a value that is not a String
                // throws a ClassCastException.
                mContactId = intent.getSerializableExtra("contact_id") as String?
            }

            if (intent.hasExtra("deal_id")) {
                mDealId = intent.getSerializableExtra("deal_id") as String?
                mExistingDeal = true
            }

            mOpenedFromCompany = intent.getBooleanExtra("opened_from_company", false)

            // The company id is read only when the flag is set; otherwise mCompanyId stays null.
            if (mOpenedFromCompany)
                mCompanyId = intent.getStringExtra("company_id")

            // Defaults to 0 when the extra is absent and is passed unchanged to the fragment.
            contactDealIndex = intent.getIntExtra("contact_deal_index", 0)
        }
    }

    override fun getBaseView(): View {
        return binding.activityEditDealPlaceholder
    }

    override fun initializeUI() {
        initializeToolbar()
        mFragment = EditDealFragment.newInstance()

        val data = Bundle().apply {
            putString("contact_id", mContactId)
            putString("deal_id", mDealId)
            putBoolean("opened_from_company", mOpenedFromCompany)
            // Mirrors handleExtras, so company_id is present in the arguments only for the company
            // entry path.
            if (mOpenedFromCompany) {
                putString("company_id", mCompanyId)
            }
            putInt("contact_deal_index", contactDealIndex)
        }

        mFragment?.arguments = data

        supportFragmentManager.beginTransaction().apply {
            replace(R.id.edit_fragment_placeholder, mFragment ?: EditDealFragment.newInstance())
            commit()
        }
    }

    override fun populate() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEditDealBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyWindowInsets()
        registerForEventBus()
        handleExtras()
        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // only added on a fresh start. In that case the restored fragment is looked up instead.
        if (savedInstanceState == null) {
            initializeUI()
        } else {
            initializeToolbar()
            // The as? cast yields null if no EditDealFragment is found, and the toolbar actions
            // and back handling then do nothing.
            mFragment = supportFragmentManager.findFragmentById(R.id.edit_fragment_placeholder) as? EditDealFragment
        }
    }

    override fun update() {
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_edit, menu)
        return true
    }

    override fun showProgress(show: Boolean) {
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // On back, the fragment reverts item edits and drops unsaved items before the default
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mFragment?.let {
                it.undoDealItemsChanges()
                it.removeUnsavedDealItems()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onResume, so events are not delivered while the activity
        // is stopped.
        unregisterForEventBus()
    }

    override fun onResume() {
        super.onResume()
        registerForEventBus()
    }

    private fun initializeToolbar() {
        initializeTitleToolbar()
        initializeActionsToolbar()
    }

    private fun initializeTitleToolbar() {
        binding.toolbar.run {
            tvToolbarTitle.visibility = View.VISIBLE
            // The third action is shown together with the title and opens attachments through the
            // fragment.
            imgToolbarThirdActionItem.visibility = View.VISIBLE
            tvToolbarTitle.text = getString(if (mExistingDeal) R.string.title_activity_edit_deal else R.string.title_activity_new_deal)
        }
    }

    private fun initializeActionsToolbar() {
        binding.toolbar.run {
            imgToolbarActionItem.visibility = View.VISIBLE
            imgToolbarSecondActionItem.visibility = View.VISIBLE
            imgToolbarActionItem.setImageDrawable(getDrawable(R.drawable.ic_toolbar_save))
            imgToolbarSecondActionItem.setImageDrawable(getDrawable(R.drawable.ic_toolbar_cancel))

            // The listeners read mFragment when clicked, so after recreation they reach the
            // restored fragment.
            imgToolbarSecondActionItem.setOnClickListener { mFragment?.cancelEditDeal() }
            imgToolbarActionItem.setOnClickListener { mFragment?.saveEditDeal() }
            imgToolbarThirdActionItem.setOnClickListener { mFragment?.attachmentClicked(this@EditDealActivity) }
        }
    }

    /**
     * Handles OnePageException events by showing the edit-deal message and logging the error.
     */
    fun onEventMainThread(ex: OnePageException) {
        showProgress(false)
        if (isInForeground()) {
            ExceptionHelper.printEditDealMessage(this, ex)
            AnalyticsHelper.logException(this, TAG, javaClass, true, ex)
        }

        ex.errorMessage
    }

    /**
     * Other exceptions are only logged, with no message shown.
     */
    fun onEventMainThread(ex: Exception) {
        showProgress(false)
        if (isInForeground()) {
            AnalyticsHelper.logException(this, TAG, javaClass, true, ex)
        }
        ex.message
    }

    companion object {
        const val LISTING_ID = 1333
        private val TAG = EditDealActivity::class.java.simpleName
    }
}
