/*
 * Shows a list of action statuses built from the logged user's account next-action dates, marks
 * the entry matching the status it was started with, and finishes with the chosen status as its
 * result. On first creation the inputs come from intent extras and the list is built fresh. After
 * recreation everything, including the list with its selection flags, is read back from the saved
 * bundle. initRecyclerView runs after either path because selectMatchedStatus reads the list and
 * sets the position the adapter starts at. A choice arrives as an ActionStatusSelected event,
 * delivered only between onResume and onPause.
 */
package com.dradenor.android.contacts.action.actionstatus

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.dradenor.R
import com.dradenor.android.Application
import com.dradenor.android.BaseActivity
import com.dradenor.android.contacts.action.entity.ActionAssignUser
import com.dradenor.android.contacts.action.entity.ActionFormModel
import com.dradenor.android.utilities.View.applyBottomAndSideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.android.utilities.action.convertFromDateTimeAndWaitingFormat
import com.dradenor.android.utilities.action.retrieveInitialActionStatusList
import com.dradenor.android.utilities.action.retrieveToDateAndTimeFormat
import com.dradenor.databinding.ActivityActionStatusBinding
import com.dradenor.models.Action

class ActionStatusActivity : BaseActivity() {
	private var adapter: ActionStatusAdapter? = null
	private var retrievedStatus: String? = null
	private var actionId: String? = null
	private var position: Int = 0
	private var actionsList: List<ActionStatusModel> = emptyList()
	private var actionFormModel: ActionFormModel? = null
	private var actionAssignUser: ActionAssignUser? = null
	private var isEditNextAction: Boolean = false
	private var action: Action? = null
	
	private lateinit var binding: ActivityActionStatusBinding

	/**
	 * binding is lateinit and assigned in onCreate, so calling this earlier throws.
	 */
	override fun getBaseView(): View = binding.recycler

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityActionStatusBinding.inflate(layoutInflater)
		setContentView(binding.root)

		applyWindowInsets()

		initializeUI()

		fireClickListeners()

		// A non-null bundle means recreation: the saved list is reused as it is and
		// populateStatusList is not called again.
		savedInstanceState?.let {
			retrieveSavedActionStatusBundle(it)
		} ?: run {
			retrieveActionStatusIntentExtra()
			populateStatusList()
		}

		initRecyclerView()
	}

	override fun initializeUI() {
		initToolbarBackIcon()

		binding.appToolbar.actionToolbarTitleText.text =
			getString(R.string.weekly_sales_goal_status)
	}

	override fun populate() {}

	override fun showProgress(show: Boolean) {}

	override fun update() {}

	private fun applyWindowInsets() {
		binding.appToolbar.toolbarParent.applyTopAndSideInsets()
		binding.recycler.applyBottomAndSideInsets()
	}

	private fun fireClickListeners() {
		binding.appToolbar.actionToolbarBackIcon.setOnClickListener { finish() }
	}

	private fun initRecyclerView() {
		selectMatchedStatus()

		adapter = ActionStatusAdapter(actionsList, this, position)
		binding.recycler.adapter = adapter
	}

	private fun initToolbarBackIcon() {
		binding.appToolbar.actionToolbarBackIcon.setImageDrawable(
			androidx.appcompat.content.res.AppCompatResources.getDrawable(
				this,
				R.drawable.ic_arrow_back_black
			)
		)
	}

	private fun populateStatusList() {
		val nextActionDates =
			Application.getLoggedUser().account?.nextActionDates ?: emptyList()

		val dateStatusMessages =
			retrieveInitialActionStatusList(
				context = this,
				quickDates = nextActionDates
			)

		actionsList = dateStatusMessages
	}

	private fun retrieveActionStatusIntentExtra() {
		// A missing status becomes an empty string here, while the bundle path can restore null;
		// selectMatchedStatus treats both alike.
		retrievedStatus = intent?.getStringExtra("ACTION_STATUS") ?: ""
		actionId = intent?.getStringExtra("ACTION_ID")
		actionFormModel = intent?.getParcelableExtra("ACTION_FORM_DATA")
		actionAssignUser = intent?.getParcelableExtra("ACTION_ASSIGN_USER")
		isEditNextAction = intent?.getBooleanExtra("NEXT_ACTION_EDIT_MODE", false) ?: false
		action = intent?.getSerializableExtra("action") as? Action
	}

	private fun retrieveSavedActionStatusBundle(bundle: Bundle) {
		retrievedStatus = bundle.getString("ACTION_STATUS")
		actionId = bundle.getString("ACTION_ID")
		actionFormModel = bundle.getParcelable("ACTION_FORM_DATA")
		actionAssignUser = bundle.getParcelable("ACTION_ASSIGN_USER")
		isEditNextAction = bundle.getBoolean("NEXT_ACTION_EDIT_MODE", false)
		actionsList = bundle.getParcelableArrayList("ACTION_STATUS_LIST") ?: emptyList()
		action = bundle.getSerializable("action") as? Action
	}

	private fun selectMatchedStatus() {
		// Every entry whose converted name matches case-insensitively is flagged, and position
		// ends at the last match. With no match, nothing is flagged and position keeps its value,
		// 0 on creation. The incoming status is converted again on each pass.
		for ((index: Int, statusModel: ActionStatusModel) in actionsList.withIndex()) {
			val convertedDate =
				convertFromDateTimeAndWaitingFormat(
					this,
					retrievedStatus ?: ""
				)

			if (convertedDate.equals(
					retrieveToDateAndTimeFormat(
						this,
						statusModel.actionStatusName
					), ignoreCase = true
				)
			) {
				statusModel.isSelected = true
				position = index
			}
		}
	}

	/**
	 * With greenrobot EventBus this method name makes the handler run on the main thread. Only the
	 * chosen status name and the action id go back to the caller; the form model, assignee and
	 * action are kept only for saved state.
	 */
	fun onEventMainThread(event: ActionStatusSelected) {
		val intent = Intent()

		intent.putExtra("ACTION_STATUS", event.actionStatusName)
		intent.putExtra("ACTION_ID", actionId)

		setResult(RESULT_OK, intent)
		finish()
	}

	override fun onPause() {
		super.onPause()
		unregisterForEventBus()
	}

	override fun onResume() {
		super.onResume()
		registerForEventBus()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)

		outState.putString("ACTION_STATUS", retrievedStatus)
		outState.putString("ACTION_ID", actionId)
		outState.putParcelable("ACTION_FORM_DATA", actionFormModel)
		// The list is saved so its isSelected flags survive recreation. putParcelableArrayList
		// needs an ArrayList, hence the copy.
		outState.putParcelableArrayList("ACTION_STATUS_LIST", actionsList.toCollection(ArrayList()))
		outState.putParcelable("ACTION_ASSIGN_USER", actionAssignUser)
		outState.putBoolean("NEXT_ACTION_EDIT_MODE", isEditNextAction)
		outState.putSerializable("action", action)
	}
	
	companion object {
		private const val TAG = "ActionStatusActivity"
	}
}
