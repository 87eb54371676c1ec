/*
 * Drives the screen that configures an import: it loads users, statuses and tags, keeps what the
 * user picks, and saves the result. The three lists are lazy properties filled from repository.
 * loadAll forces them on a computation thread, then on the main thread hands each to the view,
 * preselecting the first user and status. Click handlers open popups, and the selected(...)
 * overloads record the choices in the presenter's fields. finish passes importId and the current
 * choices to repository.saveConfigAsync and reports loading, success or error to the view.
 */
package com.dradenor.android.imprt.multi.config

import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import com.dradenor.android.contacts.action.entity.ActionFormModel
import com.dradenor.android.customui.mvp.BaseMvpPresenter
import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.extensions.ObservableExt.asResult
import com.dradenor.android.reactive.Result
import com.dradenor.models.Action
import com.dradenor.models.Status
import com.dradenor.models.Tag
import com.dradenor.models.User

@InjectViewState(value = `MCIConfigView$$State`::class)
class MCIConfigPresenter constructor(private val importId: Long, private val repository: MCIConfigDataSource = MCIConfigRepository) : BaseMvpPresenter<MCIConfigView>() {

    // The three lists are first read by loadAll, off the main thread.
    private val users by lazy { repository.loadUsers() }

    private val statuses by lazy { repository.loadStatuses() }

    private val tags by lazy { repository.loadTags() }

    /**
     * Creating the form model reads users.
     */
    private val actionFormModel by lazy { ActionFormModel(null, users, null, false) }

    // One flag per tag, true where the tag is currently selected.
    private fun checkedTags(): Array<Boolean> = Array(tags.size) { index ->
        selectedTags.contains(tags[index])
    }

    /**
     * Kept in the order tags were picked, and equality decides membership for contains and remove.
     * checkedTags maps it onto tags by position: for tags [A, B, C] with only C selected it gives
     * [false, false, true].
     */
    private val selectedTags by lazy { arrayListOf<Tag>() }

    /**
     * These stay null until chosen and are passed to saveConfigAsync as they are, so an unchosen
     * user, status or action is saved with null values.
     */
    private var createdAction: Action? = null
    private var selectedStatus: Status? = null
    private var selectedUser: User? = null

    private fun loadUsers() {
        // The first load preselects the first user, if any, so the view shows it and selectedUser
        // is set before usersLoaded is sent.
        if (selectedUser == null && users.isNotEmpty()) selected(users.first())
        viewState.usersLoaded(users)
    }

    private fun loadStatuses() {
        // As with users, nothing is preselected if no statuses are stored.
        if (selectedStatus == null && statuses.isNotEmpty()) selected(statuses.first())
        viewState.statusesLoaded(statuses)
    }

    private fun loadTags() {
        viewState.tagsLoaded(tags)
    }

    fun loadAll() {
        // listOf only touches the three lazy properties, so their DAO reads run on the computation
        // thread; the list itself is ignored. If a read fails, the error goes to handleError and
        // no list is sent to the view.
        BaseDAO.asDaoObservable { listOf(users, statuses, tags) }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // By now each property is initialised, so these calls on the main thread do no
                    // database work.
                    loadUsers()
                    loadStatuses()
                    loadTags()
                },
                { e -> viewState.handleError(e) }
            )
            .also { it.addTo(disposables) }
    }

    fun userClicked() {
        viewState.showUsersPopup(users)
    }

    fun selected(user: User) {
        viewState.showSelectedUser(user)
        selectedUser = user
    }

    fun statusClicked() {
        viewState.showStatusesPopup(statuses)
    }

    fun selected(status: Status) {
        viewState.showSelectedStatus(status)
        selectedStatus = status
    }

    fun tagsClicked() {
        viewState.showTagsPopup(tags, checkedTags())
    }

    fun selected(tag: Tag, isSelected: Boolean) {
        when {
            // Each branch checks membership first, so a repeated click never adds a tag twice or
            // removes one that is absent; any other case changes nothing.
            isSelected && !selectedTags.contains(tag) -> selectedTags.add(tag)
            !isSelected && selectedTags.contains(tag) -> selectedTags.remove(tag)
        }
    }

    fun addNewTagAndShowTagsPopup(newTagName: String) {
        val tag = Tag()
        tag.name = newTagName
        // tags is mutable because loadTags returns a MutableList. The new tag goes to the end of
        // tags and straight into selectedTags, so the reopened popup shows it checked.
        tags.add(tag)
        selectedTags.add(tag)
        viewState.showSelectedTags(selectedTags)
        viewState.showTagsPopup(tags, checkedTags())
    }

    fun submitTagSelection() {
        // sortedBy returns a new list, so only the view gets the name order; selectedTags keeps
        // its pick order, and that is the order finish saves.
        selected(sort(selectedTags))
    }

    private fun sort(list: List<Tag>): List<Tag> = list.sortedBy { it.name }

    private fun selected(tags: List<Tag>) {
        viewState.showSelectedTags(tags)
    }

    fun clearTags() {
        selectedTags.clear()
        // Passing the emptied list tells the view that no tags are selected.
        selected(selectedTags)
    }

    fun actionClicked() {
        viewState.showActionPopup(actionFormModel, createdAction)
    }

    fun selected(action: Action) {
        viewState.showCreatedAction(action)
        createdAction = action
    }

    fun finish() {
        val disposable = repository.saveConfigAsync(importId,
                selectedUser, selectedStatus, selectedTags, createdAction)
                .asResult()
                .subscribe({
                    // asResult turns the stream into Result values. Loading shows the animation,
                    // Success hides the dialog and calls done, and Failure shows the wrapped
                    // error.
                    when (it) {
                        is Result.Loading -> viewState.showPreparingAnimation()
                        is Result.Success -> {
                            viewState.hideProgressDialog()
                            viewState.done()
                        }
                        is Result.Failure -> viewState.handleError(it.error)
                    }
                }) {
                    // Errors that reach onError directly, rather than as Result.Failure, also go
                    // to handleError.
                    viewState.handleError(it)
                }

        // Kept in disposables, like the subscription in loadAll.
        disposables.add(disposable)
    }

    companion object {
        private val TAG = MCIConfigPresenter::class.java.simpleName
    }
}
