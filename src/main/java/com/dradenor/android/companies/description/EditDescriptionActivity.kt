/*
 * Hosts EditDescriptionFragment so a company's description can be edited. The company comes from
 * the "company" extra and reaches the fragment through its arguments bundle. The toolbar's save
 * and close buttons forward to the fragment's saveAction and cancelAction. On first creation the
 * fragment is created and added. After recreation only the toolbar is rebuilt, and the existing
 * fragment is looked up by its container id. The activity registers for the event bus in onCreate
 * and onResume and unregisters in onPause, and it logs error events only while in the foreground.
 */
package com.dradenor.android.companies.description

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.dradenor.R
import com.dradenor.android.EditActivity
import com.dradenor.android.exceptions.ExceptionHelper
import com.dradenor.android.utilities.View.applyBottomAndSideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.databinding.ActivityEditDescriptionBinding
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.Company

class EditDescriptionActivity : EditActivity() {
    /**
     * Assigned in onCreate; anything that reads it earlier, getBaseView included, would throw.
     */
    private lateinit var binding: ActivityEditDescriptionBinding
    /**
     * While this is null the toolbar buttons do nothing, because their clicks go through a safe
     * call.
     */
    private var mFragment: EditDescriptionFragment? = null
    private var mCompany: Company? = null

    override fun analyticsHook() {
        AnalyticsHelper.logCompanyDescriptionEditEvent(this)
    }

    /**
     * The base view is the fragment container, not the whole layout.
     */
    override fun getBaseView(): View {
        return binding.activityEditDescriptionPlaceholder
    }

    /**
     * Runs only on first creation and depends on handleExtras having set mCompany; a null company
     * is still put into the bundle.
     */
    override fun initializeUI() {
        initializeToolbar()
        mFragment = EditDescriptionFragment.newInstance()
        val bundle = Bundle()
        bundle.putSerializable("company", mCompany)
        mFragment?.arguments = bundle
        // mFragment was assigned just above, so the non-null assertion holds here.
        supportFragmentManager.beginTransaction()
            .replace(R.id.activity_edit_description_placeholder, mFragment!!)
            .commit()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEditDescriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyWindowInsets()

        registerForEventBus()
        // This must run before initializeUI, because the fragment's arguments are built from
        // mCompany.
        handleExtras()

        if (savedInstanceState == null) {
            initializeUI()
        } else {
            initializeToolbar()
            // The safe cast gives null if the container is empty or holds another fragment type,
            // and the toolbar actions then stay inactive.
            mFragment = supportFragmentManager
                .findFragmentById(R.id.activity_edit_description_placeholder) as? EditDescriptionFragment
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_edit, menu)
        return true
    }

    /**
     * showProgress is a no-op in this activity. The error message is printed and the exception
     * logged only while the activity is in the foreground.
     */
    fun onEventMainThread(pOnePageException: OnePageException) {
        showProgress(false)

        if (isInForeground()) {
            ExceptionHelper.printMessage(this, pOnePageException)
            AnalyticsHelper.logException(this, TAG, EditDescriptionActivity::class.java, true, pOnePageException)
        }

        pOnePageException.errorMessage
    }

    /**
     * General exceptions are logged but never shown to the user.
     */
    fun onEventMainThread(pException: Exception) {
        showProgress(false)

        if (isInForeground()) {
            AnalyticsHelper.logException(this, TAG, EditDescriptionActivity::class.java, true, pException)
        }

        pException.message
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up button is handled the same way as the back key.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        unregisterForEventBus()
    }

    override fun onResume() {
        super.onResume()
        registerForEventBus()
    }

    /**
     * These overrides do nothing here; the fragment fills its own field and shows the saving
     * dialog.
     */
    override fun populate() {}

    override fun showProgress(show: Boolean) {}

    override fun update() {}

    /**
     * The toolbar takes the top and side insets, and the fragment container takes the bottom and
     * side insets.
     */
    private fun applyWindowInsets() {
        binding.toolbar.toolbar.applyTopAndSideInsets()
        binding.activityEditDescriptionPlaceholder.applyBottomAndSideInsets()
    }

    /**
     * If the extra is absent, mCompany stays null and the fragment receives a null company.
     */
    private fun handleExtras() {
        val intent = intent
        if (intent != null && intent.hasExtra("company")) {
            mCompany = intent.getSerializableExtra("company") as Company?
        }
    }

    /**
     * Save calls the fragment's saveAction. Close calls cancelAction, which goes back through the
     * activity's back handling.
     */
    private fun initializeActionsToolbar() {
        binding.toolbar.apply {
            imgToolbarActionItem.apply {
                visibility = View.VISIBLE
                setImageDrawable(getDrawable(R.drawable.ic_save_white_24dp))
                setOnClickListener {
                    mFragment?.saveAction()
                }
            }

            imgToolbarSecondActionItem.apply {
                visibility = View.VISIBLE
                setImageDrawable(getDrawable(R.drawable.ic_close_white_24dp))
                setOnClickListener {
                    mFragment?.cancelAction()
                }
            }
        }
    }

    private fun initializeTitleToolbar() {
        binding.toolbar.apply {
            tvToolbarTitle.apply {
                visibility = View.VISIBLE
                text = getString(R.string.facts_about)
            }
        }
    }

    private fun initializeToolbar() {
        initializeTitleToolbar()
        initializeActionsToolbar()
    }

    companion object {
        private val TAG = EditDescriptionActivity::class.java.simpleName
    }
}
