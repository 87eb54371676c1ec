/*
 * Shows the running multi-contact import: a Moxy presenter, built in providePresenter from the
 * import id, part size, delay, logged user and three Rx schedulers, drives the screen through the
 * MCIProgressView callbacks. Those callbacks swap list items into the recycler adapter, toggle the
 * progress bar, change the title and pick one of several result popups. Every result popup's Okay
 * button calls presenter.backToMore, Show me calls showMe and Retry calls retry. Back presses go
 * to the presenter. The cancel confirmation is kept in cancelDialog so that a later result popup
 * closes it before appearing.
 */
package com.dradenor.android.imprt.multi.progress

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.dradenor.R
import com.dradenor.android.Application
import com.dradenor.android.customui.OnePageAlertDialog
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.imprt.data.DeviceContact
import com.dradenor.android.imprt.multi.BaseMCIActivity
import com.dradenor.android.imprt.multi.MCIHelper
import com.dradenor.android.imprt.multi.data.ImportStage
import com.dradenor.android.imprt.multi.data.MCIConfig
import com.dradenor.android.imprt.multi.data.MCIContact
import com.dradenor.android.imprt.multi.data.MCIResult
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.android.utilities.analytics.ErrorHelper
import com.dradenor.databinding.ActivityMciProgressBinding
import com.dradenor.models.Countries

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class MCIProgressActivity : BaseMCIActivity(), MCIProgressView {

    /**
     * Moxy fills this through the generated binder, which gets the instance from providePresenter.
     */
    @InjectPresenter
    lateinit var presenter: MCIProgressPresenter

    private lateinit var binding: ActivityMciProgressBinding

    /**
     * Lazy so that the layout manager and the adapter are built on first use in initializeUI, when
     * the activity context is ready.
     */
    private val manager by lazy { LinearLayoutManager(this) }
    private val adapter by lazy { MCIProgressAdapter(this) }

    /**
     * Holds only the dialog opened by showUntil, which is the cancel confirmation; showAlone
     * dismisses it before showing a result popup.
     */
    private var cancelDialog: AlertDialog? = null

    override fun layoutId(): Int = R.layout.activity_mci_progress

    override fun titleId(): Int = R.string.mci_import_screen_title

    /**
     * Reads binding, which is only assigned in onCreate.
     */
    override fun baseView(): View = binding.baseLayout

    override fun getStage(): ImportStage = ImportStage.IMPORT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated after super.onCreate and before setContentView and initializeUI, both of which
        // read binding.
        binding = ActivityMciProgressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initializeUI()
    }

    /**
     * Back does not close the screen here; the presenter decides what happens, for example by
     * asking for showCancelPopup.
     */
    override fun onBackPressed() {
        presenter.initiateCancel()
    }

    override fun initializeUi() {
    }

    /**
     * Sets the up icon, flattens the action bar and attaches the lazy manager and adapter to the
     * recycler.
     */
    private fun initializeUI() {
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)

        supportActionBar?.elevation = 0f

        binding.recycler.run {
            layoutManager = manager
            // Inside run, a bare adapter means the RecyclerView's own property, so the qualifier
            // is needed to reach the activity's adapter.
            adapter = this@MCIProgressActivity.adapter
        }
    }

    /**
     * Called by the generated binder; the part size and the delay come from integer resources, and
     * the io, computation and main-thread schedulers are passed in that order.
     */
    @ProvidePresenter
    fun providePresenter() = MCIProgressPresenter(
        importId, resources.getInteger(R.integer.mci_import_part_size),
        resources.getInteger(R.integer.mci_import_delay_ms),
        Application.getLoggedUser(),
        Schedulers.io(),
        Schedulers.computation(),
        AndroidSchedulers.mainThread()
    )

    override fun countriesLoaded(countries: Countries) {}

    override fun deviceContactsLoaded(contacts: List<DeviceContact>) {
        if (PRINT_LOGS) {
            contacts.forEach { raw ->
                val basic = raw.basicContact
                val name = raw.structuredName
                val organization = raw.organization
                val note = raw.note
                val phoneNumbers = raw.phones
                val emails = raw.emails
                val websites = raw.websites
                val addresses = raw.addresses

                basic.toString()
                name.toString()
                organization.toString()
                note.toString()
                phoneNumbers.toString()
                emails.toString()
                websites.toString()
                addresses.toString()
            }
        }
    }

    override fun contactImportsLoaded(imports: List<MCIContact>) {}

    override fun importConfigLoaded(config: MCIConfig) {}

    override fun showPreparingAnimation() = showProgressDialog(R.string.mci_preparing_import)

    /**
     * Kept through showUntil so that a result popup can dismiss it; OK calls presenter.cancel and
     * No only closes the dialog.
     */
    override fun showCancelPopup() {
        showUntil(
            OnePageAlertDialog.Builder(this)
                .setTitle(R.string.mci_cancel_import_title)
                .setMessage(R.string.mci_cancel_import_confirm)
                .setPositiveButton(R.string.ok) { _, _ -> presenter.cancel() }
                .setNegativeButton(R.string.no) { _, _ -> })
    }

    /**
     * Replaces the whole list with the items the presenter produced.
     */
    override fun viewItemsLoaded(items: List<ICustomViewItem>) {
        adapter.swap(items)
    }

    override fun showRetryingTitle() {
        setActivityTitle(R.string.mci_retrying_title)
    }

    override fun showImportingFeedback() {
        // VISIBLE and INVISIBLE both keep the bar's space in the layout, so toggling it does not
        // shift the list.
        binding.progress.visibility = View.VISIBLE
    }

    override fun showFinishedTitle() {
        setActivityTitle(R.string.mci_finished_title)
    }

    override fun hideImportingFeedback() {
        binding.progress.visibility = View.INVISIBLE
    }

    override fun titlesLoaded(titles: List<String>) {
    }

    /**
     * The popup variants differ only in the builder used (success, partial or failure) and in
     * which of the Okay, Show me and Retry buttons they add.
     */
    override fun showSuccessPopupOkayShowMe(systemLimit: Int) {
        showAlone(
            successPopupBuilder(systemLimit)
                .setNegativeButton(R.string.mci_okay) { _, _ -> presenter.backToMore() }
                .setPositiveButton(R.string.mci_show_me) { _, _ -> presenter.showMe() })
    }

    /**
     * Retry uses the neutral slot, which lets it sit beside the negative and positive buttons, as
     * in the next variant.
     */
    override fun showPartialPopupOkayRetry(systemLimit: Int, failed: Int) {
        showAlone(
            partialPopupBuilder(systemLimit, failed)
                .setNegativeButton(R.string.mci_okay) { _, _ -> presenter.backToMore() }
                .setNeutralButton(R.string.mci_retry) { _, _ -> presenter.retry() })
    }

    override fun showPartialPopupOkayShowMeRetry(systemLimit: Int, failed: Int) {
        showAlone(
            partialPopupBuilder(systemLimit, failed)
                .setNegativeButton(R.string.mci_okay) { _, _ -> presenter.backToMore() }
                .setPositiveButton(R.string.mci_show_me) { _, _ -> presenter.showMe() }
                .setNeutralButton(R.string.mci_retry) { _, _ -> presenter.retry() })
    }

    override fun showFailurePopupOkayRetry(systemLimit: Int) {
        showAlone(
            failurePopupBuilder(systemLimit)
                .setNegativeButton(R.string.mci_okay) { _, _ -> presenter.backToMore() }
                .setPositiveButton(R.string.mci_retry) { _, _ -> presenter.retry() })
    }

    override fun showSuccessPopupOkay(systemLimit: Int) {
        showAlone(
            successPopupBuilder(systemLimit)
                .setNegativeButton(R.string.mci_okay) { _, _ -> presenter.backToMore() })
    }

    override fun showPartialPopupOkayShowMe(systemLimit: Int, failed: Int) {
        showAlone(
            partialPopupBuilder(systemLimit, failed)
                .setNegativeButton(R.string.mci_okay) { _, _ -> presenter.backToMore() }
                .setPositiveButton(R.string.mci_show_me) { _, _ -> presenter.showMe() })
    }

    override fun showPartialPopupOkay(systemLimit: Int, failed: Int) {
        showAlone(
            partialPopupBuilder(systemLimit, failed)
                .setNegativeButton(R.string.mci_okay) { _, _ -> presenter.backToMore() })
    }

    override fun showFailurePopupOkay(systemLimit: Int) {
        showAlone(
            failurePopupBuilder(systemLimit)
                .setNegativeButton(R.string.mci_okay) { _, _ -> presenter.backToMore() })
    }

    /**
     * Passes the result to MCIHelper.finish, which ends the screen.
     */
    override fun done(result: MCIResult) = MCIHelper.finish(this, result)

    /**
     * Only Exception subclasses are reported, to ErrorHelper and to AnalyticsHelper with TAG and
     * the true flag; any other Throwable is dropped.
     */
    override fun logApiErrorSilently(throwable: Throwable) {
        if (throwable is Exception) {
            ErrorHelper.logException(throwable)
            AnalyticsHelper.logException(this, TAG, MCIProgressActivity::class.java, true, throwable)
            throwable.message
            throwable.printStackTrace()
        }
    }

    /**
     * systemLimit both picks the plural form and fills the first format argument; a leading
     * newline is added to the message and a fixed suffix to the title.
     */
    private fun failurePopupBuilder(systemLimit: Int): AlertDialog.Builder {
        return OnePageAlertDialog.Builder(this)
                .setTitle(getString(R.string.mci_failure_popup_title) + " \uD83D\uDE2D")
                .setMessage(
                    "\n" + resources.getQuantityString(
                        R.plurals.mci_failure_popup_message,
                        systemLimit, systemLimit
                    )
                )
    }

    /**
     * The plural form follows systemLimit, not failed: with systemLimit 1 and failed 3, the
     * singular form is used with the arguments 1 and 3.
     */
    private fun partialPopupBuilder(systemLimit: Int, failed: Int): AlertDialog.Builder {
        return OnePageAlertDialog.Builder(this)
                .setTitle(getString(R.string.mci_partial_popup_title) + " \u26A0\uFE0F\u2757")
                .setMessage(
                    "\n" + resources.getQuantityString(
                        R.plurals.mci_partial_popup_message,
                        systemLimit, systemLimit, failed
                    )
                )
    }

    /**
     * Built the same way as the failure popup, with its own title suffix and plural message.
     */
    private fun successPopupBuilder(systemLimit: Int): AlertDialog.Builder {
        return OnePageAlertDialog.Builder(this)
                .setTitle(getString(R.string.mci_success_popup_title) + " \uD83D\uDE80")
                .setMessage(
                    "\n" + resources.getQuantityString(
                        R.plurals.mci_success_popup_message,
                        systemLimit, systemLimit
                    )
                )
    }

    /**
     * A failed dismiss is ignored so that the result popup still shows; the new dialog is not
     * stored, so a later showAlone will not close it.
     */
    private fun showAlone(builder: AlertDialog.Builder) {
        try {
            cancelDialog?.dismiss()
        } catch (ex: Exception) {
        }

        builder.show()
    }

    /**
     * Keeps the shown dialog so that showAlone can dismiss it later.
     */
    private fun showUntil(builder: AlertDialog.Builder) {
        cancelDialog = builder.show()
    }

    companion object {

        /**
         * Passed as the tag when exceptions are sent to analytics.
         */
        private val TAG = MCIProgressActivity::class.java.simpleName

        private val DEBUG = false

        // Logging of loaded device contacts is switched off.
        private val PRINT_LOGS: Boolean
            get() {
                return false
            }

    }

}
