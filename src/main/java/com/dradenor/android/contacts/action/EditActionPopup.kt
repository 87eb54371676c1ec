/*
 * Shows a dialog that hosts an EditActionFragment for editing an action, with back, cancel, done
 * and clear buttons around it. Its inputs (action, contact, completing action, form model and two
 * display flags) come from the arguments set by instance, or from saved state after recreation,
 * and are handed to the child fragment when it is first created. Done sends the child's edited
 * action, and clear sends a new Action, to the presenter of the host when that host is an
 * MCIConfigActivity; every button then dismisses the dialog. On save, the current edits replace
 * the starting action, so a recreated dialog reopens with them.
 */
package com.dradenor.android.contacts.action

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dradenor.R
import com.dradenor.android.contacts.action.entity.ActionFormModel
import com.dradenor.android.customui.OnePageDialogFragment
import com.dradenor.android.imprt.multi.config.MCIConfigActivity
import com.dradenor.models.Action
import com.dradenor.models.Contact

class EditActionPopup : OnePageDialogFragment() {

    private lateinit var fragment : Fragment
    private lateinit var actionFragment: EditActionFragment

    private var action: Action? = null
    private var contact: Contact? = null
    private var completeAction: Action? = null
    private var formData: ActionFormModel? = null
    /**
     * These defaults apply whenever the bundle lacks the key: the user dropdown is hidden and
     * dates are entered without time.
     */
    private var hideUserDropdown = HIDE_USER_DROPDOWN_DEFAULT
    private var supportsDateWithTime = SUPPORTS_DATE_W_TIME_DEFAULT

    override fun showProgress(show: Boolean) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the arguments, so a recreated dialog uses the values written in
        // onSaveInstanceState.
        val args = savedInstanceState ?: arguments ?: Bundle.EMPTY
        handleExtras(args)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.popup_action, container, false)
        initializeUi(v)

        return v
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the action key, so after recreation the child is rebuilt from what the user
        // had entered rather than from the starting action. This reads actionFragment, which is
        // assigned only in onCreateView.
        outState.putSerializable(EXTRA_ACTION, actionFragment.extractValues())
        outState.putSerializable(EXTRA_CONTACT, contact)
        outState.putSerializable(EXTRA_COMPLETE_ACTION, completeAction)
        outState.putParcelable(EXTRA_FORM_DATA, formData)
        outState.putBoolean(EXTRA_HIDE_USER_DROPDOWN, hideUserDropdown)
        outState.putBoolean(EXTRA_SUPPORTS_DATE_W_TIME, supportsDateWithTime)
    }

    private fun extract(fragment : EditActionFragment) : Action = fragment.extractValues()

    private fun initializeUi(v : View) {
        initializeOptions(v)
        initializeFragments()
    }

    private fun initializeFragments() {
        val manager = childFragmentManager

        // After recreation the child manager already holds the fragment under TAG, so it is reused
        // instead of a second copy being added. A new one is created and committed into the
        // container only when none is found.
        fragment =
                manager.findFragmentByTag(TAG) ?:
                EditActionFragment
                    .newInstance(action, contact, completeAction, formData, hideUserDropdown, supportsDateWithTime)
                    .also {
                        actionFragment = it
                        val transaction = manager.beginTransaction()
                        transaction.replace(R.id.edit_action_container, actionFragment, TAG)
                            .commit()
                    }

        // Covers both branches: the reused fragment is assigned here, and for a new one this
        // repeats the assignment made in also.
        actionFragment = fragment as EditActionFragment
    }

    private fun initializeOptions(v: View) {
        (v.findViewById<View>(R.id.option_back_button)).setOnClickListener { onBack() }
        (v.findViewById<View>(R.id.option_cancel_button)).setOnClickListener { onCancel() }
        (v.findViewById<View>(R.id.option_done_button)).setOnClickListener { onDone() }
        (v.findViewById<View>(R.id.option_clear_button)).setOnClickListener { onClear() }
    }

    private fun handleExtras(args: Bundle) {
        action = args.getSerializable(EXTRA_ACTION) as Action?
        contact = args.getSerializable(EXTRA_CONTACT) as Contact?
        completeAction = args.getSerializable(EXTRA_COMPLETE_ACTION) as Action?
        formData = args.getParcelable(EXTRA_FORM_DATA)
        hideUserDropdown = args.getBoolean(EXTRA_HIDE_USER_DROPDOWN, HIDE_USER_DROPDOWN_DEFAULT)
        supportsDateWithTime = args.getBoolean(EXTRA_SUPPORTS_DATE_W_TIME, SUPPORTS_DATE_W_TIME_DEFAULT)
    }

    /**
     * Back and cancel only close the dialog; the presenter is not notified, so the edits are
     * dropped.
     */
    private fun onBack() {
        dismiss()
    }

    private fun onCancel() {
        dismiss()
    }

    private fun onDone() {
        val context = context

        // Only an MCIConfigActivity host receives the edited action; under any other host, done
        // just dismisses.
        if (context is MCIConfigActivity) {
            val presenter = context.presenter

            presenter
                .selected(extract(actionFragment))
        }

        dismiss()
    }

    private fun onClear() {
        val context = context

        if (context is MCIConfigActivity) {
            context
                .presenter
                .selected(Action())
        }

        dismiss()
    }

    companion object {
        private const val EXTRA_ACTION = "action"
        private const val EXTRA_CONTACT = "contact"
        private const val EXTRA_COMPLETE_ACTION = "complete_action"
        private const val EXTRA_FORM_DATA = "form_data"
        private const val EXTRA_HIDE_USER_DROPDOWN = "hide_user_dropdown"
        private const val EXTRA_SUPPORTS_DATE_W_TIME = "supports_date_w_time"
        private const val HIDE_USER_DROPDOWN_DEFAULT = true
        private const val SUPPORTS_DATE_W_TIME_DEFAULT = false

        const val TAG = "edit_action_popup"

        /**
         * Every parameter is optional. Omitted ones are stored as null or as the flag defaults,
         * which matches what handleExtras falls back to.
         */
        fun instance(
            action: Action? = null,
            contact: Contact? = null,
            completeAction: Action? = null,
            model: ActionFormModel? = null,
            hideUserDropdown: Boolean = HIDE_USER_DROPDOWN_DEFAULT,
            supportsDateWithTime: Boolean = SUPPORTS_DATE_W_TIME_DEFAULT
        ) : EditActionPopup {
            val dialog = EditActionPopup()
            val args = Bundle()
            args.putSerializable(EXTRA_ACTION, action)
            args.putSerializable(EXTRA_CONTACT, contact)
            args.putSerializable(EXTRA_COMPLETE_ACTION, completeAction)
            args.putParcelable(EXTRA_FORM_DATA, model)
            args.putBoolean(EXTRA_HIDE_USER_DROPDOWN, hideUserDropdown)
            args.putBoolean(EXTRA_SUPPORTS_DATE_W_TIME, supportsDateWithTime)
            dialog.arguments = args

            return dialog
        }
    }
}
