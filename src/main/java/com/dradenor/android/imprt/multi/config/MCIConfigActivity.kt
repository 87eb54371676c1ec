/*
 * Screen for the CONFIGURE stage, where the user picks an owner, status, tags and a follow-up
 * action for the import. Tapping a row calls the presenter, which calls back a matching show*Popup
 * method. Each pick in a popup goes to presenter.selected, and the presenter then calls a
 * showSelected* method to update the row text. The done menu item calls presenter.finish. When the
 * presenter calls done(), the stage is stored as IMPORT and the progress screen opens. Moxy builds
 * the presenter through providePresenter, passing importId from BaseMCIActivity.
 */
package com.dradenor.android.imprt.multi.config

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.dradenor.R
import com.dradenor.android.contacts.action.EditActionPopup
import com.dradenor.android.contacts.action.entity.ActionFormModel
import com.dradenor.android.contacts.view.helper.TagHelper
import com.dradenor.android.customui.OnePageAlertDialog
import com.dradenor.android.extensions.StringExt
import com.dradenor.android.imprt.multi.BaseMCIActivity
import com.dradenor.android.imprt.multi.data.ImportStage
import com.dradenor.android.imprt.multi.progress.MCIProgressActivity
import com.dradenor.android.preferences.MCIPrefs
import com.dradenor.api.utils.Converter
import com.dradenor.databinding.ActivityMciConfigBinding
import com.dradenor.models.Action
import com.dradenor.models.Status
import com.dradenor.models.Tag
import com.dradenor.models.User

class MCIConfigActivity : BaseMCIActivity(), MCIConfigView {

    /**
     * Set in onCreate, so baseView() throws UninitializedPropertyAccessException if called before
     * then.
     */
    private lateinit var binding: ActivityMciConfigBinding

    /**
     * Moxy fills this field through MCIConfigActivityPresentersBinder before onCreate returns.
     */
    @InjectPresenter
    lateinit var presenter: MCIConfigPresenter

    override fun getStage(): ImportStage = ImportStage.CONFIGURE

    override fun layoutId(): Int = R.layout.activity_mci_config

    override fun menuId(): Int = R.menu.menu_done

    override fun titleId(): Int = R.string.mci_config_title

    override fun baseView(): View = binding.baseLayout

    /**
     * The binding must be inflated and set as content before initializeUI, because the listeners
     * attach to its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMciConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initializeUI()
    }

    private fun initializeUI() {
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_mci_close)
        supportActionBar?.elevation = 0f

        // Loading starts before the listeners attach, so a tap on a row can arrive before the data
        // is ready.
        presenter.loadAll()

        binding.ownerBase.setOnClickListener { presenter.userClicked() }
        binding.statusBase.setOnClickListener { presenter.statusClicked() }
        binding.tagsBase.setOnClickListener { presenter.tagsClicked() }
        binding.actionBase.setOnClickListener { presenter.actionClicked() }
    }

    /**
     * These view callbacks do nothing here. The rows are filled only through the showSelected*
     * methods.
     */
    override fun initializeUi() =
        Unit

    override fun usersLoaded(users: List<User>) =
        Unit

    override fun statusesLoaded(statuses: List<Status>) =
        Unit

    override fun tagsLoaded(tags: List<Tag>) =
        Unit

    /**
     * Only bt_done is handled here. Other items, including the home/close icon, go to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.bt_done) {
            presenter.finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Ties the presenter to the import id held by the base activity.
     */
    @ProvidePresenter
    fun providePresenter(): MCIConfigPresenter = MCIConfigPresenter(importId)

    /**
     * The list of names is built in the same order as users, so the tapped index picks the
     * matching User.
     */
    override fun showUsersPopup(users: List<User>) {
        OnePageAlertDialog.Builder(this)
            .setTitle(R.string.owner)
            .setItems(users.map { it.getSimpleName() }.toTypedArray()) { _, index ->
                presenter.selected(users[index])
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .show()
    }

    /**
     * checked is a BooleanArray, a different object from state, so it can drift from state as the
     * user toggles. On cancel, each tag whose checked value differs from state is reported back
     * with its original value. For example, if tag 2 started unchecked and the user checked it,
     * presenter.selected(tag2, true) runs at once, and cancel then sends presenter.selected(tag2,
     * false).
     */
    override fun showTagsPopup(tags: List<Tag>, state: Array<Boolean>) {
        val tagsNames = tags.map { it.getName() }
        val checked = Converter.Boolean.toPrimitive(state)
        OnePageAlertDialog.Builder(this)
            .setTitle(R.string.tags)
            .setMultiChoiceItems(tagsNames.toTypedArray(), checked) { _, index, isChecked ->
                checked[index] = isChecked
                presenter.selected(tags[index], isChecked)
            }
            .setPositiveButton(R.string.done) { dialog, _ ->
                presenter.submitTagSelection()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                tags.forEachIndexed { i, tag ->
                    if (checked[i] != state[i]) presenter.selected(tag, state[i])
                }
            }
            .setNeutralButton(R.string.new_tag_button_text) { _, _ ->
                openNewTagDialog()
            }
            .show()
    }

    /**
     * Unlike showTagsPopup, nothing is tracked locally here, so cancel sends nothing back. Any
     * toggles already passed to presenter.selected stay as they are.
     */
    override fun showTagsPopupWithClear(tags: List<Tag>, state: Array<Boolean>) {
        val tagsNames = tags.map { it.getName() }
        OnePageAlertDialog.Builder(this)
            .setTitle(R.string.tags)
            .setMultiChoiceItems(tagsNames.toTypedArray(), Converter.Boolean.toPrimitive(state)) { _, index, isChecked ->
                presenter.selected(tags[index], isChecked)
            }
            .setPositiveButton(R.string.done) { _, _ ->
                presenter.submitTagSelection()
            }
            .setNeutralButton(R.string.clear) { _, _ ->
                presenter.clearTags()
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
            }
            .show()
    }

    /**
     * The layout is inflated with no parent because the dialog supplies the window it is placed
     * in.
     */
    private fun openNewTagDialog() {
        val contentView =
            LayoutInflater.from(this).inflate(R.layout.dialog_one_field_input, null, false)

        val newTagListener = NewTagListener(contentView)

        val dialog = OnePageAlertDialog.Builder(this)
            .setView(contentView)
            .setPositiveButton(android.R.string.ok, newTagListener)
            .setNegativeButton(android.R.string.cancel, newTagListener)
            .show()

        val view = contentView.findViewById<EditText>(R.id.et_field)
        // Once the field gains focus, the dialog window is asked to keep the soft keyboard shown.
        view.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    dialog.window?.setSoftInputMode(WindowManager
                            .LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                }
            }
    }

    override fun showStatusesPopup(statuses: List<Status>) {
        OnePageAlertDialog.Builder(this)
            .setTitle(R.string.status)
            .setItems(statuses.map { it.text }.toTypedArray()) { _, index ->
                presenter.selected(statuses[index])
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .show()
    }

    /**
     * The popup is built with SUPPORTS_DATE_W_TIME, which is false, and shown under the fragment
     * tag "edit_action_popup".
     */
    override fun showActionPopup(formData: ActionFormModel, action: Action?) {
        EditActionPopup
            .instance(action, null, null, formData, true,
                SUPPORTS_DATE_W_TIME)
            .show(supportFragmentManager, "edit_action_popup")
    }

    /**
     * Null or blank action text shows the "none" string instead.
     */
    override fun showCreatedAction(action: Action) {
        binding.action.text =
            if (StringExt.notNullOrBlank(action.text)) action.text else getString(R.string.none)
    }

    /**
     * An empty list shows the "none" string rather than blank text.
     */
    override fun showSelectedTags(tags: List<Tag>) {
        binding.tags.text =
            if (tags.isNotEmpty()) TagHelper.formatTags(tags) else getString(R.string.none)
    }

    override fun showSelectedStatus(status: Status) {
        binding.status.text = status.text
    }

    override fun showSelectedUser(user: User) {
        binding.owner.text = user.getSimpleName()
    }

    override fun showPreparingAnimation() {
        showProgressDialog(R.string.preparing_import)
    }

    /**
     * The stage is stored before the progress screen starts, so that screen reads IMPORT when it
     * opens.
     */
    override fun done() {
        MCIPrefs.setStage(ImportStage.IMPORT)
        startActivity(Intent(this, MCIProgressActivity::class.java))
    }

    /**
     * An inner class so it can reach presenter. One instance serves both buttons, but only the
     * positive button does anything.
     */
    private inner class NewTagListener(
        private val inputField: View
    ) :
        DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // Surrounding whitespace is trimmed, so input made only of spaces reaches the
                // presenter as an empty name.
                val tagName =
                    inputField
                        .findViewById<EditText>(R.id.et_field).text.trim().toString()

                presenter.addNewTagAndShowTagsPopup(tagName)
                dialog?.dismiss()
            }
        }
    }

    companion object {
        private const val HIDE_USER_DROPDOWN = true
        private const val SUPPORTS_DATE_W_TIME = false
    }
}
