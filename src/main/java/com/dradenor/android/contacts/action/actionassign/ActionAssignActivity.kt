/*
 * Lets the user pick one assignee for an action and returns the choice to the caller. It reads the
 * current assignee, form data, action id and contact owner id from the launching intent, turns the
 * form's users into ActionAssignUserModel rows, and marks the row whose id matches the current
 * assignee. A tap in ActionAssignUserAdapter posts an ActionAssignUserSelected event, and
 * onEventMainThread turns it into a RESULT_OK reply before finishing. Events arrive only between
 * onResume and onPause, while the activity is registered on the event bus.
 */
package com.dradenor.android.contacts.action.actionassign

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.dradenor.R
import com.dradenor.android.BaseActivity
import com.dradenor.android.contacts.action.entity.ActionAssignUser
import com.dradenor.android.contacts.action.entity.ActionFormModel
import com.dradenor.android.utilities.View.applyBottomAndSideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.android.utilities.action.isFocusedUser
import com.dradenor.databinding.ActivityActionAssignBinding

class ActionAssignActivity : BaseActivity() {

    private lateinit var adapter: ActionAssignUserAdapter
    private lateinit var binding: ActivityActionAssignBinding
    private val userModelList = mutableListOf<ActionAssignUserModel>()
    private var actionAssignUser: ActionAssignUser? = null
    private var actionFormModel: ActionFormModel? = null
    private var actionId: String? = null
    private var contactOwnerId: String? = null
    /**
     * Stays -1 when no row matches the current assignee, and then no row is shown as selected.
     */
    private var position = -1 //To keep track of which position is selected

    override fun getBaseView(): View =
        binding.recycler

    /**
     * The binding must be inflated first, because the insets, toolbar setup and click listener all
     * reach their views through it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityActionAssignBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyWindowInsets()
        initializeUI()
        fireClickListeners()
        initRecyclerView()
    }

    override fun initializeUI() {
        initToolbarBackIcon()
        binding.appToolbar.actionToolbarTitleText.text = getString(R.string.add_action_assignee_title)
    }

    override fun update() {
        // no implementation
    }

    override fun showProgress(value: Boolean) {
        // no implementation
    }

    private fun initRecyclerView() {
        // All four extras are read only when ACTION_ASSIGN_USER is present. Otherwise the form
        // model stays null and the list stays empty.
        if (intent != null && intent.hasExtra("ACTION_ASSIGN_USER")) {
            actionAssignUser = intent.getParcelableExtra("ACTION_ASSIGN_USER")
            actionFormModel = intent.getParcelableExtra("ACTION_FORM_DATA")
            actionId = intent.getStringExtra("ACTION_ID")
            contactOwnerId = intent.getStringExtra("ACTION_CONTACT_OWNER_ID")
        }

        actionFormModel?.users?.forEach { //Here the users of the action form data object i.e. actionFormModel become assignee models
            // Each row starts unselected, and its focused flag comes from the user's account role,
            // the contact owner id and the user's own id.
            userModelList.add(ActionAssignUserModel(it.simpleName, false, it.id, isFocusedUser(it.accountRole, contactOwnerId, it.id)))
        }

        // If several rows share the assignee's id, each one is flagged selected, but position ends
        // on the last match.
        userModelList.forEachIndexed { index, actionAssignUserModel ->
            if (actionAssignUser?.actionAssignUserId == actionAssignUserModel.actionAssignUserId) run {
                actionAssignUserModel.isSelected = true
                position = index
            }
        }

        // The adapter gets this same mutable list and the index found above. That index decides
        // which row shows the tick and line.
        adapter = ActionAssignUserAdapter(userModelList, this, position)
        binding.recycler.adapter = adapter
    }

    override fun populate() {
        // no implementation
    }

    fun onEventMainThread(event: ActionAssignUserSelected) {
        val intent = Intent()
        intent.putExtra("ACTION_ASSIGN_USER_NAME", event.actionStatusName)
        intent.putExtra("ACTION_ASSIGN_USER_ID", event.actionAssignUserId)
        // Passes the action id back unchanged so the caller can tell which action the choice
        // belongs to.
        intent.putExtra("ACTION_ID", actionId)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onResume() {
        super.onResume()
        registerForEventBus()
    }

    override fun onPause() {
        super.onPause()
        unregisterForEventBus()
    }

    private fun fireClickListeners() {
        binding.appToolbar.actionToolbarBackIcon.setOnClickListener { finish() }
    }

    private fun applyWindowInsets() {
        binding.appToolbar.toolbarParent.applyTopAndSideInsets()
        binding.recycler.applyBottomAndSideInsets()
    }

    private fun initToolbarBackIcon() {
        binding.appToolbar.actionToolbarBackIcon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.ic_close_dark))
    }
}
