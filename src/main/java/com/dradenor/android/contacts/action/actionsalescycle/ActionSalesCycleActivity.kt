/*
 * A screen collects a closing comment and closes a contact's sales cycle. Its state comes from
 * intent extras on first launch, or from the saved instance state after recreation. Tapping the
 * close group shows a loading indicator and sends a CloseSalesCycleCommand built from the contact
 * and the comment. The outcome returns as EventBus events, which are received only while the
 * activity is resumed. Every handler hides the loading indicator. On success the screen broadcasts
 * an in-app "ACTION_CLOSED_SALES_CYCLE" intent and finishes.
 */
package com.dradenor.android.contacts.action.actionsalescycle

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.dradenor.R
import com.dradenor.android.BaseActivity
import com.dradenor.android.api.contacts.action.CloseSalesCycleCommand
import com.dradenor.android.api.contacts.action.CloseSalesCycleResult
import com.dradenor.android.exceptions.ExceptionHelper
import com.dradenor.android.utilities.View.applyBottomAndSideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.databinding.ActivityActionSalesCycleBinding
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.Contact
import com.dradenor.models.internal.CloseSalesCycle
import com.dradenor.models.internal.SalesCycleClosure
import androidx.core.content.res.ResourcesCompat

class ActionSalesCycleActivity : BaseActivity() {

    companion object {
        private const val TAG = "ActionSalesCycle"
    }

    private lateinit var binding: ActivityActionSalesCycleBinding

    /**
     * This supplies userId and closedAt for the outgoing closure, and its comment prefills the
     * input on first launch.
     */
    private var mClosure: SalesCycleClosure? = null
    private var mContactId: String? = null
    /**
     * The command is sent with this contact, and its id, not mContactId, becomes the closure's
     * contactId.
     */
    private var mContact: Contact? = null

    /*Event Listeners*/

    fun onEventMainThread(pOnePageException: OnePageException) {
        // The loading indicator is hidden before the foreground check, so it is cleared even when
        // no message is shown.
        showLoading(false)
        if (!isInForeground) return
        ExceptionHelper.printMessage(this, pOnePageException)
        AnalyticsHelper.logException(
            this,
            TAG,
            ActionSalesCycleActivity::class.java,
            true,
            pOnePageException
        )
        pOnePageException.errorMessage
    }

    fun onEventMainThread(pException: Exception) {
        showLoading(false)
        // Unlike the OnePageException handler, generic exceptions are only logged and no message
        // is printed to the user.
        if (!isInForeground) return
        AnalyticsHelper.logException(
            this,
            TAG,
            ActionSalesCycleActivity::class.java,
            true,
            pException
        )
        pException.message
    }

    fun onEventMainThread(result: CloseSalesCycleResult) {
        showLoading(false)
        val closedSalesCycleIntent = Intent("ACTION_CLOSED_SALES_CYCLE")
        // Setting the package restricts delivery of the broadcast to receivers in this app.
        closedSalesCycleIntent.setPackage(packageName)
        sendBroadcast(closedSalesCycleIntent)
        finish()
    }

    /*Overridden Functions*/

    override fun onPause() {
        super.onPause()
        // Because the activity unregisters on pause and registers on resume, results posted while
        // it is paused do not reach these handlers.
        unregisterForEventBus()
    }

    override fun onResume() {
        super.onResume()
        registerForEventBus()
    }

    override fun populate() {
    }

    override fun update() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityActionSalesCycleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyWindowInsets()

        // On recreation, the comment is restored from the saved input text instead of from the
        // closure, so edits in progress survive, for example, a rotation.
        if (savedInstanceState != null) {
            retrieveSavedCycleState(savedInstanceState)
        } else {
            retrieveExtra()
            setClosingCycleComment()
        }

        initializeUI()
        fireClickListeners()
        // The watcher is added after the text is set, so it reacts only to later edits.
        observeCommentUI()
    }

    override fun initializeUI() {
        initToolbarBackIcon()
        setToolbarTitle()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            // These keys must match the ones read in retrieveSavedCycleState, and a null text is
            // stored as "".
            putString("ACTION_SALE_INPUT", binding.actionCycleMessageInput.text?.toString() ?: "")
            putSerializable("closure", mClosure)
            putString("contact_id", mContactId)
            putSerializable("contact", mContact)
        }
    }

    override fun showProgress(show: Boolean) {
    }

    override fun getBaseView(): View? {
        return null
    }

    /*Custom Functions*/

    private fun applyWindowInsets() {
        binding.appToolbar.toolbarParent.applyTopAndSideInsets()

        binding.mainLayout.applyBottomAndSideInsets()
    }

    /**
     * These defaults keep the fields non-null when the intent carries no closure or contact
     * extras.
     */
    private fun initEmptyClosureAndContactObjects() {
        mClosure = SalesCycleClosure()
        mContact = Contact()
    }

    private fun setClosingCycleComment() {
        binding.actionCycleMessageInput.setText(mClosure?.comment ?: "")
    }

    private fun retrieveExtra() {
        initEmptyClosureAndContactObjects()
        intent?.let {
            // contact_id is only read when a closure extra is present. An extra that is present
            // but null replaces the empty default with null.
            if (it.hasExtra("closure")) {
                mClosure = it.getSerializableExtra("closure") as SalesCycleClosure?
                mContactId = it.getStringExtra("contact_id")
            }
            if (it.hasExtra("contact")) {
                mContact = it.getSerializableExtra("contact") as Contact?
            }
        }
    }

    private fun retrieveSavedCycleState(savedInstanceState: Bundle) {
        savedInstanceState.apply {
            // Unlike retrieveExtra, this path applies no empty defaults, so the fields can come
            // back null.
            mClosure = getSerializable("closure") as SalesCycleClosure?
            mContactId = getString("contact_id")
            mContact = getSerializable("contact") as Contact?
            updateSalesCycleComment(getString("ACTION_SALE_INPUT"))
        }
    }

    private fun updateSalesCycleComment(salesCycleComment: String?) {
        binding.actionCycleMessageInput.setText(salesCycleComment)
    }

    private fun extractValues(): SalesCycleClosure {
        // A new closure is built rather than mutating mClosure. It takes contactId from mContact,
        // userId and closedAt from mClosure, and the comment from the current input.
        val closure = SalesCycleClosure()
            .setContactId(mContact?.id)
            .setUserId(mClosure?.userId)
            .setClosedAt(mClosure?.closedAt)
            .setComment(binding.actionCycleMessageInput.text?.toString() ?: "")
        return closure
    }

    private fun saveClosingSalesCycle() {
        val closure = extractValues()
        // Only the comment is placed into CloseSalesCycle, and the contact travels separately in
        // the command.
        val cycle = CloseSalesCycle(closure.comment)
        performAPIWithProgress(CloseSalesCycleCommand(mContact, cycle))
    }

    private fun fireClickListeners() {
        binding.appToolbar.actionToolbarBackIcon.setOnClickListener {
            finish()
        }
        binding.actionSalesCloseGroup.setOnClickListener {
            // The loading indicator is shown before the call, and one of the three
            // onEventMainThread handlers hides it again.
            showLoading(true, getString(R.string.processing))
            saveClosingSalesCycle()
        }
    }

    private fun observeCommentUI() {
        binding.actionCycleMessageInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun afterTextChanged(s: Editable) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The underline reflects emptiness. Typing the first character switches to
                // input_underline_filled, and deleting the last one switches back to
                // input_underline.
                binding.actionCycleMessageInput.background = ResourcesCompat.getDrawable(
                    resources,
                    if (s.isEmpty()) R.drawable.input_underline else R.drawable.input_underline_filled,
                    null
                )
            }
        })
    }

    private fun initToolbarBackIcon() {
        binding.appToolbar.actionToolbarBackIcon.setImageDrawable(
            androidx.appcompat.content.res.AppCompatResources.getDrawable(
                this,
                R.drawable.arrow_left_bold_24dp
            )
        )
    }

    private fun setToolbarTitle() {
        binding.appToolbar.actionToolbarTitleText.text = getString(R.string.action_cycle_title)
    }
}
