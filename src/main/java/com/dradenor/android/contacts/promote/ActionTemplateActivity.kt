/*
 * Setup is read from the intent extras, then two platform loaders deliver the predefined actions
 * and groups, and savedActionList is rebuilt only once both have arrived. Row taps come back as
 * event-bus events. Each one changes savedActionList or queuedItems through the action helper
 * functions and then calls updateSelection, which refreshes the three adapters and the selection
 * counter. The bus is registered only between onResume and onPause, so taps are handled only while
 * the screen is in front. The search results are rebuilt from both lists on every text change.
 */
package com.dradenor.android.contacts.promote

import android.app.LoaderManager
import android.content.Intent
import android.content.Loader
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import com.dradenor.R
import com.dradenor.android.BaseActivity
import com.dradenor.android.contacts.action.ActionFormHelper
import com.dradenor.android.contacts.action.AddEditActionActivity
import com.dradenor.android.contacts.action.EditActionFragment
import com.dradenor.android.contacts.action.actiondiscard.ActionDiscardBottomSheet
import com.dradenor.android.contacts.action.actionselectionconfirmation.ActionSelectionSkipped
import com.dradenor.android.contacts.action.entity.ActionEntity
import com.dradenor.android.contacts.action.entity.ActionFormModel
import com.dradenor.android.contacts.action.event.SavedActionEditModeEvent
import com.dradenor.android.contacts.action.loader.PredefinedActionGroupLoader
import com.dradenor.android.contacts.action.loader.PredefinedActionLoader
import com.dradenor.android.contacts.action.sortSavedAction
import com.dradenor.android.contacts.promote.adapter.SavedActionsAdapter
import com.dradenor.android.contacts.promote.adapter.SearchSavedActionAdapter
import com.dradenor.android.contacts.promote.event.SavedActionCheckedGroupSelectedEvent
import com.dradenor.android.contacts.promote.event.SavedActionQueuedSelectedEvent
import com.dradenor.android.contacts.promote.event.SavedActionSelectedEvent
import com.dradenor.android.contacts.promote.event.SavedActionSemiCheckedGroupSelectedEvent
import com.dradenor.android.contacts.promote.event.SavedActionSubGroupSelectedEvent
import com.dradenor.android.contacts.promote.event.SavedActionUnCheckedGroupSelectedEvent
import com.dradenor.android.contacts.promote.item.SavedActionQueuedItem
import com.dradenor.android.contacts.promote.item.SavedActionsList
import com.dradenor.android.contacts.promote.item.SearchSavedActionsList
import com.dradenor.android.contacts.promote.item.SelectedSavedAction
import com.dradenor.android.customui.view.AdapterHelper
import com.dradenor.android.database.contacts.ContactTable
import com.dradenor.android.utilities.action.initializeGroupActions
import com.dradenor.android.utilities.action.initializeSearchSavedActions
import com.dradenor.android.utilities.action.initializeSingleActions
import com.dradenor.android.utilities.action.initializeSubItemsOfGroupActions
import com.dradenor.android.utilities.action.isActionsValid
import com.dradenor.android.utilities.action.retrieveAction
import com.dradenor.android.utilities.action.retrieveActionSelected
import com.dradenor.android.utilities.action.retrieveMatchedActions
import com.dradenor.android.utilities.action.retrieveMatchedSingleSavedAction
import com.dradenor.android.utilities.action.retrievePositionOfUpdatedMatchedCheckedGroupSavedAction
import com.dradenor.android.utilities.action.retrievePositionOfUpdatedMatchedSemiCheckedGroupSavedAction
import com.dradenor.android.utilities.action.retrievePositionOfUpdatedMatchedSubItemsOfGroupSavedAction
import com.dradenor.android.utilities.action.retrievePositionOfUpdatedMatchedUnCheckedGroupSavedAction
import com.dradenor.android.utilities.action.retrieveQueuedActionAtPosition
import com.dradenor.android.utilities.action.updateSavedActionListForSelectionInEditMode
import com.dradenor.android.utilities.extra.Extras
import com.dradenor.databinding.ActivitySavedActionsBinding
import com.dradenor.models.Action
import com.dradenor.models.predefinedaction.PredefinedAction
import com.dradenor.models.predefinedaction.PredefinedActionGroup

/**
 * The action templates of the action form: the account's predefined actions (single ones and
 * groups) and, when asked, the contact's queued actions of the assignee.
 *
 * In add mode (ACTION_ADD_MODE) any number can be checked; saving returns them, in list order, as
 * the ArrayList of SelectedSavedAction under ACTION_SELECTED. Otherwise one can be checked; saving
 * hands its text (and day count) to the open action form by the actions_inserted broadcast and
 * returns it as the promoted action, with RESULT_PREDEFINED_SELECTED or RESULT_QUEUED_SELECTED.
 * Discarding a selection (Back, then the sheet's discard) sends discard_button_clicked, which closes
 * the action form as well.
 */
class ActionTemplateActivity : BaseActivity() {

    private lateinit var binding: ActivitySavedActionsBinding
    private lateinit var savedActionsAdapter: SavedActionsAdapter
    private lateinit var queuedActionsAdapter: SearchSavedActionAdapter
    private lateinit var searchAdapter: SearchSavedActionAdapter

    private var contactId: String? = null
    /**
     * Set only from the show_queued extra; when false, queuedItems stays empty and the queued
     * label is hidden.
     */
    private var showQueued = false
    private var formData: ActionFormModel? = null
    /**
     * Passed to all three adapters, and it picks the result shape in saveSelection and the
     * single-check rule for queued taps.
     */
    private var isAddActionMode = false
    private var action: Action? = null
    private var assignUserId: String? = null
    private var currentStatus: String? = null
    private var currentDate: String? = null

    /**
     * Both lists stay null until their loader delivers; showSavedActions waits for both.
     */
    private var predefinedActions: List<PredefinedAction>? = null
    private var predefinedActionGroups: List<PredefinedActionGroup>? = null
    /**
     * The list handed to savedActionsAdapter, which the event handlers change through the helper
     * functions.
     */
    private val savedActionList = ArrayList<SavedActionsList>()
    /**
     * Filled only in handleExtras. initializeUI maps it once into a new list for
     * queuedActionsAdapter, so items added later would not show there.
     */
    private val queuedItems = ArrayList<SavedActionQueuedItem>()

    override fun getBaseView(): View = binding.promoteActionsList

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySavedActionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Order matters: initializeUI needs queuedItems and isAddActionMode from the extras, and
        // the loader callbacks call updateSelection, which needs the adapters that initializeUI
        // creates.
        handleExtras()
        initializeUI()
        initLoaders()
    }

    override fun onResume() {
        super.onResume()
        registerForEventBus()
    }

    override fun onPause() {
        super.onPause()
        unregisterForEventBus()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The loaders are destroyed by the same ids they were started with in initLoaders.
        loaderManager.destroyLoader(PREDEFINED_ACTIONS_LOADER_ID)
        loaderManager.destroyLoader(PREDEFINED_ACTION_GROUPS_LOADER_ID)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // A selection is only dropped once the discard sheet confirms it.
        if (selectedActions().isEmpty()) finish()
        else ActionDiscardBottomSheet().show(supportFragmentManager, DISCARD_TAG)
    }

    private fun handleExtras() {
        contactId = intent.getStringExtra(AddEditActionActivity.EXTRA_CONTACT_ID)
        showQueued = intent.getBooleanExtra("show_queued", false)
        formData = intent.getParcelableExtra("ACTION_FORM_DATA")
        isAddActionMode = intent.getBooleanExtra("ACTION_ADD_MODE", false)
        // The safe cast yields null when the extra is absent.
        action = intent.getSerializableExtra(AddEditActionActivity.EXTRA_ACTION) as Action?
        assignUserId = intent.getStringExtra("ACTION_ASSIGN_USER_ID")
        currentStatus = intent.getStringExtra("ACTION_CURRENT_STATUS")
        currentDate = intent.getStringExtra("ACTION_CURRENT_DATE")

        // The name is stored in the companion, so it is shared by every instance and outlives this
        // activity. Form data wins; the contacts table is only a fallback.
        mContactFirstName = formData?.contact?.firstName ?: loadContactFirstName()

        if (showQueued) {
            // Only the assignee's queued actions are taken. The index in that list becomes the
            // item's position, which selectedActions carries into SelectedSavedAction.
            formData?.userActionMap?.get(assignUserId)?.queuedActions?.forEachIndexed { index, queued ->
                queuedItems.add(SavedActionQueuedItem(queued.text, queued.id, false, queued.friendlyDate, index))
            }
        }
    }

    private fun loadContactFirstName(): String? {
        // A null cursor gives null. Otherwise use closes the cursor, and only the first column of
        // the first matching row is read.
        val cursor = contentResolver.query(ContactTable.CONTENT_URI, arrayOf(ContactTable.COLUMN_FIRST_NAME),
            "id=?", arrayOf(contactId), null) ?: return null
        return cursor.use { if (it.moveToFirst()) it.getString(0) else null }
    }

    override fun initializeUI() {
        binding.appToolbar.actionToolbarTitleText.text = getString(R.string.actions)
        // The back icon goes through the same discard check as the system Back.
        binding.appToolbar.actionToolbarBackIcon.setOnClickListener { onBackPressed() }
        binding.appToolbar.actionToolbarSearchIcon.setOnClickListener { showSearch(true) }
        binding.appToolbar.actionToolbarSearchIcon.visibility = View.VISIBLE
        binding.searchInput.searchActionCloseIcon.setOnClickListener { showSearch(false) }
        binding.searchInput.searchActionInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every edit, including the clearing done by showSearch(false), reruns search.
            override fun afterTextChanged(s: Editable?) = search(s?.toString() ?: "")
        })
        binding.actionSave.actionButtonSave.setOnClickListener { saveSelection() }

        savedActionsAdapter = SavedActionsAdapter(this, savedActionList, isAddActionMode)
        binding.promoteActionsList.adapter = savedActionsAdapter
        // Each queued item is wrapped as a QUEUED_ACTION_TYPE row with no group.
        queuedActionsAdapter = SearchSavedActionAdapter(this,
            queuedItems.mapTo(ArrayList()) { SearchSavedActionsList(QUEUED_ACTION_TYPE, null, it) }, "", isAddActionMode)
        binding.promoteQueuedActionsList.adapter = queuedActionsAdapter
        searchAdapter = SearchSavedActionAdapter(this, ArrayList(), "", isAddActionMode)
        binding.searchActionList.adapter = searchAdapter

        // The label reflects queuedItems as filled by handleExtras; it is not updated later.
        binding.savedActionQueuedLabel.visibility = if (queuedItems.isEmpty()) View.GONE else View.VISIBLE
        // searchAdapter must already exist here, since clearing the input fires afterTextChanged
        // and so search("").
        showSearch(false)
        // Starts with a count of 0, which hides the save group until something is checked.
        updateSelection()
    }

    private fun initLoaders() {
        loaderManager.initLoader(PREDEFINED_ACTIONS_LOADER_ID, null,
            object : LoaderManager.LoaderCallbacks<List<PredefinedAction>> {
                override fun onCreateLoader(id: Int, args: Bundle?): Loader<List<PredefinedAction>> =
                    PredefinedActionLoader(this@ActionTemplateActivity)

                override fun onLoadFinished(loader: Loader<List<PredefinedAction>>, data: List<PredefinedAction>) {
                    predefinedActions = data
                    showSavedActions()
                }

                override fun onLoaderReset(loader: Loader<List<PredefinedAction>>) {}
            })
        loaderManager.initLoader(PREDEFINED_ACTION_GROUPS_LOADER_ID, null,
            object : LoaderManager.LoaderCallbacks<List<PredefinedActionGroup>> {
                override fun onCreateLoader(id: Int, args: Bundle?): Loader<List<PredefinedActionGroup>> =
                    PredefinedActionGroupLoader(this@ActionTemplateActivity)

                override fun onLoadFinished(loader: Loader<List<PredefinedActionGroup>>, data: List<PredefinedActionGroup>) {
                    predefinedActionGroups = data
                    showSavedActions()
                }

                override fun onLoaderReset(loader: Loader<List<PredefinedActionGroup>>) {}
            })
    }

    /** Once both loaders have delivered: the single actions and the groups, by position. */
    private fun showSavedActions() {
        // Whichever loader finishes second builds the list. Any later delivery rebuilds it from
        // scratch, with the groups starting as GROUP_UNCHECKED.
        val actions = predefinedActions ?: return
        val groups = predefinedActionGroups ?: return
        val groupList = initializeGroupActions(groups, GROUP_UNCHECKED, GROUP_ACTION_TYPE)
        // Attaches the single actions under the groups they belong to before both are merged.
        initializeSubItemsOfGroupActions(groupList, actions)
        savedActionList.clear()
        savedActionList.addAll(initializeSingleActions(actions, SINGLE_ACTION_TYPE))
        savedActionList.addAll(groupList)
        sortSavedAction(savedActionList)
        // The empty message shows only when there are neither predefined nor queued actions.
        binding.promoteMessage.visibility =
            if (savedActionList.isEmpty() && queuedItems.isEmpty()) View.VISIBLE else View.GONE
        updateSelection()
    }

    private fun showSearch(show: Boolean) {
        binding.searchInput.searchInput.visibility = if (show) View.VISIBLE else View.GONE
        binding.searchActionList.visibility = if (show) View.VISIBLE else View.GONE
        // Search mode and list mode are exclusive: the input and search list replace the main
        // layout and both lists.
        binding.mainLayout.visibility = if (show) View.GONE else View.VISIBLE
        binding.promoteActionsList.visibility = if (show) View.GONE else View.VISIBLE
        binding.promoteQueuedActionsList.visibility = if (show) View.GONE else View.VISIBLE
        if (!show) binding.searchInput.searchActionInput.setText("")
    }

    private fun search(query: String) {
        // Rebuilt on each call from the current savedActionList plus the queued items, so results
        // show the latest checks.
        val all = initializeSearchSavedActions(savedActionList, GROUP_ACTION_TYPE, SINGLE_ACTION_TYPE)
        queuedItems.forEach { all.add(SearchSavedActionsList(QUEUED_ACTION_TYPE, null, it)) }
        searchAdapter.updateSearchFilter(
            if (query.isBlank()) ArrayList() else retrieveMatchedActions(all, ArrayList(), query), query)
    }

    /** The checked predefined actions in list order, then the checked queued actions. */
    private fun selectedActions(): ArrayList<SelectedSavedAction> {
        // The helper fills the fresh list with the checked predefined actions and returns it.
        val selected = retrieveActionSelected(savedActionList, ArrayList())
        queuedItems.filter { it.isChecked }.forEach {
            selected.add(SelectedSavedAction(it.id, it.actionName, it.date, true, it.position, true))
        }
        return selected
    }

    private fun updateSelection() {
        // All three adapters are refreshed on each change, since one check can change rows in any
        // of them.
        savedActionsAdapter.updateFullSavedActionList(savedActionList)
        queuedActionsAdapter.notifyDataSetChanged()
        searchAdapter.updateFullSavedActionList()
        val count = selectedActions().size
        binding.actionSave.actionSelectionGroup.visibility = if (count > 0) View.VISIBLE else View.GONE
        binding.actionSave.actionSelectionNumber.text = count.toString()
        // The plural resource picks its form from count and also formats count into the text.
        binding.actionSave.actionSelectionNumberText.text = resources.getQuantityString(R.plurals.actions, count, count)
    }

    private fun saveSelection() {
        val selected = selectedActions()
        // Nothing checked: a toast, and the screen stays open.
        if (selected.isEmpty()) {
            Toast.makeText(this, R.string.action_nothing_to_select, Toast.LENGTH_LONG).show()
            return
        }
        // The texts are checked with the first name, or an empty string if none is known.
        if (!isActionsValid(selected, mContactFirstName ?: "")) {
            Toast.makeText(this, R.string.action_text_too_long, Toast.LENGTH_LONG).show()
            return
        }
        if (isAddActionMode) {
            // Add mode returns every selected action and sends no broadcast.
            setResult(RESULT_OK, Intent().putParcelableArrayListExtra(Extras.ACTION_SELECTED, selected))
        } else {
            // In edit mode the event handlers keep at most one action checked, so the first entry
            // is the chosen one.
            val chosen = selected[0]
            val text = ActionFormHelper.replaceFirstName(chosen.actionName, mContactFirstName)
            val promoted = if (chosen.isQueued) {
                // A queued choice returns the original queued action found by id in the form data,
                // or null if none matches.
                formData?.userActionMap?.get(assignUserId)?.queuedActions?.firstOrNull { it.id == chosen.id }
            } else {
                // A predefined choice builds a new Action from one ActionEntity holding its day
                // count, the name-replaced text and its variable, or an empty string.
                retrieveAction(assignUserId, this, contactId, action,
                    listOf(ActionEntity(chosen.days, text, chosen.variable ?: "")), currentStatus, currentDate)
            }
            // setPackage keeps the broadcast inside this app, where the open action form receives
            // it.
            sendBroadcast(Intent(AddEditActionActivity.ACTIONS_INSERTED).setPackage(packageName)
                .putExtra("ACTION", text).putExtra("ACTION_DAYS", chosen.days))
            setResult(
                if (chosen.isQueued) AddEditActionActivity.RESULT_QUEUED_SELECTED else AddEditActionActivity.RESULT_PREDEFINED_SELECTED,
                Intent().putExtra(EditActionFragment.EXTRA_PROMOTED_ACTION, promoted).putExtra("contact_id", contactId))
        }
        // Reached only after a result is set; the early returns above keep the screen open.
        finish()
    }

    // events

    fun onEventMainThread(event: SavedActionSelectedEvent) {
        // Each selection event below follows the same pattern: a helper updates savedActionList in
        // place, then updateSelection redraws.
        retrieveMatchedSingleSavedAction(savedActionList, event)
        updateSelection()
    }

    fun onEventMainThread(event: SavedActionCheckedGroupSelectedEvent) {
        retrievePositionOfUpdatedMatchedCheckedGroupSavedAction(savedActionList, event, event.type)
        updateSelection()
    }

    /** A partly checked group becomes unchecked. */
    fun onEventMainThread(event: SavedActionSemiCheckedGroupSelectedEvent) {
        // A semi-checked group is passed GROUP_UNCHECKED as its new state instead of the event's
        // own type.
        retrievePositionOfUpdatedMatchedSemiCheckedGroupSavedAction(savedActionList, event, GROUP_UNCHECKED)
        updateSelection()
    }

    fun onEventMainThread(event: SavedActionUnCheckedGroupSelectedEvent) {
        retrievePositionOfUpdatedMatchedUnCheckedGroupSavedAction(savedActionList, event, event.type)
        updateSelection()
    }

    fun onEventMainThread(event: SavedActionSubGroupSelectedEvent) {
        // Only savedActionList is touched here; queued items keep their checks.
        retrievePositionOfUpdatedMatchedSubItemsOfGroupSavedAction(savedActionList, event, false, false)
        updateSelection()
    }

    /** One action at most: checking one unchecks the others, the queued ones too. */
    fun onEventMainThread(event: SavedActionEditModeEvent) {
        updateSavedActionListForSelectionInEditMode(savedActionList, event)
        // An uncheck leaves the queued items alone; only a check clears them.
        if (event.isChecked) queuedItems.forEach { it.isChecked = false }
        updateSelection()
    }

    fun onEventMainThread(event: SavedActionQueuedSelectedEvent) {
        // A tap that matches no queued item is ignored.
        val index = retrieveQueuedActionAtPosition(queuedItems, event) ?: return
        // Single selection in edit mode: the other queued items are cleared, and the predefined
        // list gets the same single-check update as a predefined tap, using this item's id.
        if (!isAddActionMode && event.isChecked) {
            queuedItems.forEach { it.isChecked = false }
            updateSavedActionListForSelectionInEditMode(savedActionList, SavedActionEditModeEvent(event.id, true))
        }
        // Set after the clearing above, so the tapped item keeps its new state.
        queuedItems[index].isChecked = event.isChecked
        updateSelection()
    }

    fun onEventMainThread(skipped: ActionSelectionSkipped) {
        // Sent when the discard sheet confirms, so the action form closes along with this screen.
        sendBroadcast(Intent(AddEditActionActivity.DISCARD_CLICKED).setPackage(packageName))
        finish()
    }

    /**
     * The base class hooks populate, showProgress and update are not used here.
     */
    override fun populate() {}

    override fun showProgress(show: Boolean) {}

    override fun update() {}

    /**
     * The constants are private; mContactFirstName is a public static that handleExtras overwrites
     * each time this activity opens.
     */
    companion object {
        /** The contact's first name, put in place of the templates' name variable by their rows. */
        var mContactFirstName: String? = null

        private const val PREDEFINED_ACTIONS_LOADER_ID = 1556
        private const val PREDEFINED_ACTION_GROUPS_LOADER_ID = 1557
        /**
         * Row view types from AdapterHelper, which tell single, group and queued rows apart in the
         * adapters and search.
         */
        private const val QUEUED_ACTION_TYPE = AdapterHelper.VIEW_TYPE_SAVED_QUEUED_ACTION
        private const val SINGLE_ACTION_TYPE = AdapterHelper.VIEW_TYPE_SAVED_SINGLE_ACTION
        private const val GROUP_ACTION_TYPE = AdapterHelper.VIEW_TYPE_SAVED_GROUP_ACTION
        /**
         * Group check state is a string; this value marks a group as unchecked.
         */
        private const val GROUP_UNCHECKED = "1"
        private const val DISCARD_TAG = "ActionDiscardBottomSheet"
    }
}
