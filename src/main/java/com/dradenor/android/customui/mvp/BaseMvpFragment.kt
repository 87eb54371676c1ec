/*
 * Gives MVP fragments the same shared behaviour as the activity base, using arguments instead of
 * intent extras as the state fallback and requireContext instead of the activity. onCreate
 * restores state and keeps the instance across configuration changes. onCreateView inflates
 * layoutId, and onActivityCreated runs one-time setup only when no state was saved. Subclasses opt
 * in to EventBus through the guarded register methods. Exceptions arriving on the bus only hide
 * progress here, while handleError also reports them when the fragment is resumed.
 */
package com.dradenor.android.customui.mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import com.arellomobile.mvp.MvpAppCompatFragment
import com.dradenor.android.customui.OnePageProgressDialog
import com.dradenor.android.exceptions.ExceptionHelper
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.exceptions.OnePageException
import de.greenrobot.event.EventBus

abstract class BaseMvpFragment : MvpAppCompatFragment(), BaseFragmentView {

    /**
     * Set by onResume and cleared by onPause; handleError only shows and logs errors while it is
     * true, which also keeps the handlers' requireContext calls to times when the fragment is
     * attached.
     */
    private var inForeground = false
    private var warnedReFullRefresh = false

    /**
     * Lazy, so requireContext runs only on first use after attachment; creating the dialog earlier
     * would throw.
     */
    private val progressDialog: OnePageProgressDialog by lazy {
        OnePageProgressDialog(requireContext(), "")
    }

    /**
     * The isRegistered check makes repeated calls harmless; EventBus otherwise rejects a second
     * registration of the same subscriber.
     */
    protected fun registerForEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Does nothing if the fragment is not registered, so teardown code can call it
     * unconditionally.
     */
    protected fun unregisterForEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Sticky registration also delivers at once the most recent sticky event of each subscribed
     * type; if the fragment is already registered through registerForEventBus, this does nothing
     * and no sticky event is replayed.
     */
    protected fun registerStickyForEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this)
        }
    }

    fun wasWarnedReFullRefresh() = warnedReFullRefresh

    @LayoutRes
    abstract fun layoutId(): Int

    abstract fun baseView(): View

    private fun analyseError(e: Exception) {
        AnalyticsHelper.logException(
            activity,
            logTAG(),
            javaClass, true, e
        )
    }

    @StringRes
    abstract fun titleId(): Int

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
        Utils.shortToast(requireContext(), message)
    }

    override fun shortToast(@StringRes messageId: Int) = shortToast(getString(messageId))

    override fun longToast(message: String) = Utils.longToast(requireContext(), message)

    override fun longToast(@StringRes messageId: Int) = longToast(getString(messageId))

    override fun shortSnack(message: String) = Utils.shortSnack(baseView(), message)

    override fun shortSnack(@StringRes messageId: Int) = shortSnack(getString(messageId))

    override fun longSnack(message: String) = Utils.longSnack(baseView(), message)

    override fun longSnack(@StringRes messageId: Int) = longSnack(getString(messageId))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        preRestoreState(savedInstanceState)
        restoreState(state(savedInstanceState))

        // Because the fragment is retained, the same instance survives configuration changes, and
        // onCreate and this restore do not run again on rotation.
        retainInstance = true
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutId(), container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The bundle is null only on first creation; state then falls back to the fragment
        // arguments or an empty bundle.
        if (savedInstanceState == null) {
            val bundle = state(savedInstanceState)
            onCreateOnce(bundle)
            onLogAnalytics(bundle)
        }
    }

    /**
     * A menuId of zero skips inflation.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (menuId() != 0) {
            inflater.inflate(menuId(), menu)
        }

        super.onCreateOptionsMenu(menu, inflater)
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
     * showProgress and hideProgress route only here, so inline progress appears only in subclasses
     * that override this.
     */
    open fun showProgressIml(show: Boolean, message: String = "") {
        //no-op
    }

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
     * Uses the saved bundle first, then the arguments, then a new empty bundle, so restoreState
     * and onCreateOnce never get null.
     */
    protected fun state(savedInstanceState: Bundle?): Bundle {
        return savedInstanceState ?: arguments ?: Bundle()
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
            // Up navigation is passed to the host activity's back handling.
            requireActivity().onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    open fun handleExceptionImpl(exception: Exception) =
        Utils.longToast(requireContext(), exception.message)

    open fun handleOnePageExceptionImpl(exception: OnePageException) =
        ExceptionHelper.printMessage(requireContext(), exception)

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

    /**
     * Progress is hidden even while paused so it does not stay on screen; user-facing handling,
     * logging and analytics wait for the foreground check.
     */
    override fun handleError(exception: Exception) {
        hideProgress()
        hideProgressDialog()

        if (isInForeground()) {
            performAction(exception)
            logError(exception)
            analyseError(exception)
        }
    }

    /**
     * Unlike the activity, a bus-delivered exception only clears progress here and is neither
     * shown nor logged.
     */
    open fun onEventMainThread(exception: Exception) {
        hideProgress()
        hideProgressDialog()
    }

    open fun logTAG(): String = javaClass.simpleName

    /**
     * Defaults to the hash of the simple class name, giving each fragment class an id derived from
     * its name unless it overrides this.
     */
    open fun listingId(): Int = logTAG().hashCode()
}
