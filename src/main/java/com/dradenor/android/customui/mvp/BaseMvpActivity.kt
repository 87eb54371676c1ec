/*
 * Provides the shared base for MVP screens. onCreate sets the layout, up navigation and title,
 * then restores state and calls initializeUi; onPostCreate runs one-time setup only on a fresh
 * launch. State comes from the saved bundle, else the launching intent's extras, else an empty
 * bundle, and subclasses hook in through the open save, restore and once-only methods.
 * inForeground follows resume and pause, so handleError only reports errors while the screen is
 * visible. A OnePageException goes to its own handler and any other exception to a long toast, and
 * each reported error is logged to analytics.
 */
package com.dradenor.android.customui.mvp

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import com.arellomobile.mvp.MvpAppCompatActivity
import com.dradenor.android.DataCopiedEvent
import com.dradenor.android.customui.OnePageProgressDialog
import com.dradenor.android.exceptions.ExceptionHelper
import com.dradenor.android.extensions.android.ActivityExt
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.exceptions.OnePageException

abstract class BaseMvpActivity : MvpAppCompatActivity(), BaseActivityView {

    /**
     * Set in onResume and cleared in onPause; handleError reads it to skip user-facing error
     * handling while the screen is paused.
     */
    private var inForeground = false
    /**
     * Reset to false on every resume, so wasWarnedReFullRefresh reports only on the current
     * foreground period.
     */
    private var warnedReFullRefresh = false

    /**
     * Built lazily on first use, because it needs the activity context; calling hideProgressDialog
     * before any show still creates the dialog in order to dismiss it.
     */
    private val progressDialog: OnePageProgressDialog by lazy {
        OnePageProgressDialog(this, "")
    }

    fun wasWarnedReFullRefresh() = warnedReFullRefresh

    @LayoutRes
    abstract fun layoutId(): Int

    abstract fun baseView(): View

    private fun analyseError(e: Exception) {
        AnalyticsHelper.logException(
            this,
            logTAG(),
            javaClass, true, e
        )
    }

    @StringRes
    abstract fun titleId(): Int

    /**
     * Zero means no menu; onCreateOptionsMenu skips inflation for that value.
     */
    @MenuRes
    open fun menuId(): Int = 0

    private fun logError(throwable: Exception) {
        logTAG()
        throwable.message
    }

    private fun performAction(exception: Exception) {
        if (exception is OnePageException) {
            handleOnePageExceptionImpl(exception)
        } else {
            handleExceptionImpl(exception)
        }
    }

    override fun shortToast(message: String) {
        Utils.shortToast(this, message)
    }

    override fun shortToast(@StringRes messageId: Int) = shortToast(getString(messageId))

    override fun longToast(message: String) {
        Utils.longToast(this, message)
    }

    override fun longToast(@StringRes messageId: Int) = longToast(getString(messageId))

    override fun shortSnack(message: String) {
        Utils.shortSnack(baseView(), message)
    }

    override fun shortSnack(@StringRes messageId: Int) = shortSnack(getString(messageId))

    override fun longSnack(message: String) {
        Utils.longSnack(baseView(), message)
    }

    override fun longSnack(@StringRes messageId: Int) = longSnack(getString(messageId))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Utils.orientationChecks(this)

        setContentView(layoutId())

        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setActivityTitle()

        // preRestoreState sees the raw bundle, which is null on a fresh launch, while restoreState
        // always gets a non-null bundle from state, for example the intent extras when nothing was
        // saved.
        preRestoreState(savedInstanceState)
        restoreState(state(savedInstanceState))

        initializeUi()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // A null bundle means a fresh launch rather than a recreation after rotation or process
        // death, so onCreateOnce and onLogAnalytics run once per launch; state then yields the
        // intent extras or an empty bundle.
        if (savedInstanceState == null) {
            val bundle = state(savedInstanceState)
            onCreateOnce(bundle)
            onLogAnalytics(bundle)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (menuId() != 0) {
            menuInflater.inflate(menuId(), menu)
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        inForeground = true
        warnedReFullRefresh = false
    }

    override fun onPause() {
        super.onPause()
        inForeground = false
    }

    /**
     * Inline progress hook, empty here; showProgress and hideProgress call only this, so screens
     * that do not override it show nothing.
     */
    open fun showProgressIml(show: Boolean, message: String = "") {}

    private fun showProgressDialogImpl(show: Boolean, message: String? = "") {
        if (show) {
            progressDialog.setMessage(message)
            progressDialog.show()
        } else {
            progressDialog.dismiss()
        }
    }

    protected fun isInForeground() = inForeground

    /**
     * Fallback order is the saved bundle, then the intent extras, then a new empty bundle, so
     * callers never handle null.
     */
    protected fun state(savedInstanceState: Bundle?): Bundle {
        return savedInstanceState ?: intent.extras ?: Bundle()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveState(outState)
    }

    open fun saveState(outState: Bundle?) {}

    open fun preRestoreState(savedInstanceState: Bundle?) {}

    open fun restoreState(savedInstanceState: Bundle) {}

    open fun onCreateOnce(state: Bundle) {}

    open fun onLogAnalytics(state: Bundle) {}

    abstract fun initializeUi()

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    open fun handleExceptionImpl(exception: Exception) {
        Utils.longToast(this, exception.message)
    }

    open fun handleOnePageExceptionImpl(exception: OnePageException) {
        ExceptionHelper.printMessage(this, exception)
    }

    override fun setActivityTitle() {
        setActivityTitle(titleId())
    }

    override fun setActivityTitle(@StringRes title: Int) {
        supportActionBar?.let { with(ActivityExt) { it.setTitleWithFont(title) } }
    }

    override fun setActivityTitle(title: String) {
        supportActionBar?.let { with(ActivityExt) { it.setTitleWithFont(title) } }
    }

    override fun showProgress() = showProgressIml(true)

    override fun showProgress(messageId: Int) = showProgressIml(true, getString(messageId))

    override fun showProgress(message: String) = showProgressIml(true, message)

    override fun hideProgress() = showProgressIml(false)

    override fun showProgressDialog() = showProgressDialogImpl(true)

    override fun showProgressDialog(message: String) = showProgressDialogImpl(true, message)

    override fun showProgressDialog(messageId: Int) =
        showProgressDialogImpl(true, getString(messageId))

    override fun hideProgressDialog() = showProgressDialogImpl(false)

    override fun handleError(throwable: Throwable?) {
        if (throwable != null) {
            if (throwable is Exception) {
                handleError(throwable)
            } else {
                logTAG()
                throwable.message
            }
        }
    }

    override fun handleError(exception: Exception) {
        // Progress is hidden even while paused, so no indicator stays up after a failed request;
        // only reporting waits for the foreground check.
        hideProgress()
        hideProgressDialog()

        if (isInForeground()) {
            performAction(exception)
            logError(exception)
            analyseError(exception)
        }
    }

    /**
     * Named for main-thread event delivery; exceptions received here take the same path as
     * handleError.
     */
    open fun onEventMainThread(exception: Exception) = handleError(exception)

    open fun logTAG(): String = javaClass.simpleName

    /**
     * Hash of the simple class name, so each activity class gets its own id unless it overrides
     * this; the id must match DataCopiedEvent.listingId for a copy to happen.
     */
    open fun listingId(): Int = logTAG().hashCode()

    /**
     * Several screens may receive the same event; the id check limits the clipboard copy to the
     * screen whose listingId the event carries.
     */
    open fun onEventMainThread(event: DataCopiedEvent) {
        if (event.listingId != listingId()) {
            // Ignore events meant for another listing
            return
        }
        Utils.copyTextToClipboard(this, event)
    }
}
