/*
 * Lets the user add a comment and close a contact's sales cycle, driven by event-bus messages. A
 * CloseSalesCycleEvent triggers save, which reads the form into a SalesCycleClosure and submits a
 * CloseSalesCycleCommand built from the contact and the comment. A result closes the screen, and a
 * result or an error hides the progress dialog. The contact and the partly edited closure survive
 * view destruction and recreation through mClosure and the saved-state bundle, which handleExtras
 * reads back in onCreate.
 */
package com.dradenor.android.contacts.action

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dradenor.R
import com.dradenor.android.BaseFragment
import com.dradenor.android.api.contacts.action.CloseSalesCycleCommand
import com.dradenor.android.api.contacts.action.CloseSalesCycleResult
import com.dradenor.android.contacts.action.event.CloseSalesCycleEvent
import com.dradenor.android.customui.OnePageProgressDialog
import com.dradenor.databinding.FragmentCloseSalesCycleBinding
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.Contact
import com.dradenor.models.internal.CloseSalesCycle
import com.dradenor.models.internal.SalesCycleClosure

class CloseSalesCycleFragment : BaseFragment() {

    private var _binding : FragmentCloseSalesCycleBinding? = null

    /**
     * Non-null accessor that throws outside the span from onCreateView to onDestroyView, so
     * callers such as extractValues may run only while the view exists.
     */
    private val binding get() = _binding!!

    private var mContact: Contact? = null
    private var mClosure: SalesCycleClosure? = null

    private var mProgressDialog: ProgressDialog? = null

    /**
     * Builds a fresh closure. The contact id comes from mContact, the user id and closing time
     * carry over from the previous mClosure, and only the comment is read from the screen.
     */
    private fun extractValues(): SalesCycleClosure {
        return SalesCycleClosure()
            .setContactId(mContact?.id)
            .setUserId(mClosure?.userId)
            .setClosedAt(mClosure?.closedAt)
            .setComment(binding.closeSalesCycleCommentText.text.toString())
    }

    fun onEventMainThread(event: CloseSalesCycleEvent) {
        save()
    }

    fun onEventMainThread(result: CloseSalesCycleResult) {
        showProgress(false)
        // A successful result closes this screen by acting as a back press; the error handlers
        // below leave it open.
        activity?.onBackPressed()
    }

    fun onEventMainThread(exception: OnePageException) {
        showProgress(false)
    }

    fun onEventMainThread(exception: Exception) {
        showProgress(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForEventBus()
        handleExtras(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentCloseSalesCycleBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun initializeUI() {
        if (mClosure == null) {
            mClosure = SalesCycleClosure()
        }

        // A restored closure refills the comment box; with none, the box starts empty.
        binding.closeSalesCycleCommentText.setText(mClosure?.comment ?: "")
    }

    override fun initLoaders() {

    }

    override fun onDestroyView() {
        // Captures the typed comment before the binding is cleared, so a later onSaveInstanceState
        // or view recreation still has it.
        mClosure = extractValues()
        super.onDestroyView()
        _binding = null
    }

    override fun update() {

    }

    override fun onPause() {
        super.onPause()
        unregisterForEventBus()
    }

    override fun onResume() {
        super.onResume()
        registerForEventBus()
    }

    override fun populate() {

    }

    override fun onRestoreState(state: Bundle) {

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(EXTRA_CONTACT, mContact)
        // Once the view is gone the binding can't be read, so the copy captured in onDestroyView
        // is stored instead.
        outState.putSerializable(EXTRA_CLOSURE, if (_binding != null) extractValues() else mClosure)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeUI()
    }

    override fun showProgress(show: Boolean) {
        if (show) {
            if (mProgressDialog == null) {
                // Created on the first show and reused after that; hiding only dismisses it.
                mProgressDialog = OnePageProgressDialog(activity, getString(R.string.general_saving))
            }

            mProgressDialog?.show()
        } else {
            mProgressDialog?.dismiss()
        }
    }

    // Saved state takes precedence over the fragment arguments.
    private fun handleExtras(savedInstanceState: Bundle?) {
        // With neither saved state nor arguments, an empty bundle yields a null contact and a null
        // closure, and initializeUI then supplies a blank closure.
        val args = savedInstanceState ?: arguments ?: Bundle()
        mContact = args.getSerializable(EXTRA_CONTACT) as? Contact
        mClosure = args.getSerializable(EXTRA_CLOSURE) as? SalesCycleClosure
    }

    private fun save() {
        val closure = extractValues()
        // Only the comment goes into the command; the user id and closing time held in the closure
        // are not passed.
        val cycle = CloseSalesCycle(closure.comment)
        performAPIWithProgress(CloseSalesCycleCommand(mContact, cycle))
    }

    companion object {
        private val TAG = CloseSalesCycleFragment::class.java.simpleName

        const val EXTRA_CONTACT = "contact"
        const val EXTRA_CLOSURE = "closed_sales"

        fun newInstance(contact: Contact?, closure: SalesCycleClosure?): Fragment {
            val f = CloseSalesCycleFragment()
            val args = Bundle()
            args.putSerializable(EXTRA_CONTACT, contact)
            args.putSerializable(EXTRA_CLOSURE, closure)
            f.arguments = args

            return f
        }
    }
}
