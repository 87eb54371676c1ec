/*
 * Feeds the contact detail list: each entry in viewItems reports its own view type,
 * onCreateViewHolder maps that type to a binder class, and onBindViewHolder hands the entry to the
 * holder, then calls a bind overload chosen by the holder's class. The contact enhancement and
 * action form model are shared state passed into those bind calls, so replacing the enhancement
 * through updateList rebinds every row. The list is also edited in place by drag, dismissal, the
 * add overloads and confirmItemRemoved, which all index directly into viewItems.
 */
package com.dradenor.android.contacts.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dradenor.android.contacts.ContactEnhancement
import com.dradenor.android.contacts.action.entity.ActionFormModel
import com.dradenor.android.contacts.view.bind.ActionsOwnerHeaderBinder
import com.dradenor.android.contacts.view.bind.BackgroundItemBinder
import com.dradenor.android.contacts.view.bind.CompanyItemBinder
import com.dradenor.android.contacts.view.bind.ContactPinnedAttachmentBinder
import com.dradenor.android.contacts.view.bind.ContactRelationshipBinder
import com.dradenor.android.contacts.view.bind.ContactRelationshipHeaderBinder
import com.dradenor.android.contacts.view.bind.EmailItemBinder
import com.dradenor.android.contacts.view.bind.MeetingDateItemBinder
import com.dradenor.android.contacts.view.bind.MeetingItemBinder
import com.dradenor.android.contacts.view.bind.MeetingPlaceItemBinder
import com.dradenor.android.contacts.view.bind.MeetingTextItemBinder
import com.dradenor.android.contacts.view.bind.MyNextActionItemBinder
import com.dradenor.android.contacts.view.bind.NextActionItemBinder
import com.dradenor.android.contacts.view.bind.NotesCallItemBinder
import com.dradenor.android.contacts.view.bind.NotesCallPhoneItemBinder
import com.dradenor.android.contacts.view.bind.PrimaryInfoBinder
import com.dradenor.android.contacts.view.bind.QueuedActionItemBinder
import com.dradenor.android.contacts.view.model.QueuedActionItem
import com.dradenor.android.customui.recyclerview.gestures.impl.ItemTouchHelperAdapter
import com.dradenor.android.customui.view.AdapterHelper
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.customui.view.bind.AddressItemBinder
import com.dradenor.android.customui.view.bind.CfValueItemBinder
import com.dradenor.android.customui.view.bind.DealItemBinder
import com.dradenor.android.customui.view.bind.EmailHeaderClickableBinder
import com.dradenor.android.customui.view.bind.EmailMessageItemBinder
import com.dradenor.android.customui.view.bind.HeaderClickableBinder
import com.dradenor.android.customui.view.bind.NotesFooterClickableBinder
import com.dradenor.android.customui.view.bind.NotesHeaderClickableBinder
import com.dradenor.android.customui.view.bind.NotesNoteDealItemBinder
import com.dradenor.android.customui.view.bind.NotesNoteItemBinder
import com.dradenor.android.customui.view.bind.PhoneItemBinder
import com.dradenor.android.customui.view.bind.SpacingItemBinder
import com.dradenor.android.customui.view.bind.WebItemBinder
import com.dradenor.models.Action

import java.util.Collections
import java.util.Objects

/**
 * viewItems is held by reference and changed in place, so whoever passed it in sees every swap,
 * insert and removal; when it is null the adapter shows no rows and the add and remove paths skip
 * their work.
 */
class ContactViewAdapter(
    private val context: Context,
    private val viewItems: MutableList<ICustomViewItem>?,
    private var contactEnhancement: ContactEnhancement?,
    private val actionFormModel: ActionFormModel?,
) : RecyclerView.Adapter<ICustomViewItemHolder<*>>(), ItemTouchHelperAdapter {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * A null list counts as empty, so RecyclerView never asks getItem or getItemViewType for a
     * position on a null list.
     */
    override fun getItemCount() = viewItems?.size ?: 0

    /**
     * The unchecked cast lets setItem accept the entry; it relies on onCreateViewHolder having
     * built a holder whose item type matches that entry's view type. setItem runs before the bind
     * call so the binder already holds its entry.
     */
    override fun onBindViewHolder(holder: ICustomViewItemHolder<*>, position: Int) {
        (holder as ICustomViewItemHolder<ICustomViewItem>).setItem(getItem(position))
        checkHolderTypeToBindSpecifiedModel(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ICustomViewItemHolder<*> =
        when (viewType) {
            // Each view type must equal what the matching ICustomViewItem returns from
            // getItemViewType. A type missing here throws when its row is first created.
            AdapterHelper.VIEW_TYPE_PRIMARY_INFO ->
                PrimaryInfoBinder.inflate(inflater, parent)

            AdapterHelper.VIEW_TYPE_PHONE ->
                PhoneItemBinder.inflate(inflater, parent, 8989)

            AdapterHelper.VIEW_TYPE_CUSTOM_FIELD ->
                CfValueItemBinder.inflate(inflater, parent, 8989)

            AdapterHelper.VIEW_TYPE_ADDRESS ->
                AddressItemBinder.inflate(inflater, parent, 8989)

            AdapterHelper.VIEW_TYPE_EMAIL ->
                EmailItemBinder.inflate(inflater, parent)

            AdapterHelper.VIEW_TYPE_WEB ->
                WebItemBinder.inflate(inflater, parent, 8989)

            AdapterHelper.VIEW_TYPE_DEAL ->
                DealItemBinder.inflate(inflater, parent, 8989, false)

            AdapterHelper.VIEW_TYPE_COMPANY_HEADER -> CompanyItemBinder.inflate(inflater, parent)

            AdapterHelper.VIEW_TYPE_NOTE ->
                NotesNoteItemBinder.inflate(inflater, parent)

            AdapterHelper.VIEW_TYPE_CALL ->
                NotesCallItemBinder.inflate(inflater, parent)

            AdapterHelper.VIEW_TYPE_NOTES_MEETING ->
                MeetingItemBinder.inflate(inflater, parent)

            AdapterHelper.VIEW_TYPE_NOTES_MEETING_PLACE ->
                MeetingPlaceItemBinder.inflate(inflater, parent)

            AdapterHelper.VIEW_TYPE_NOTES_MEETING_TEXT ->
                MeetingTextItemBinder.inflate(inflater, parent)

            AdapterHelper.VIEW_TYPE_NOTES_MEETING_DATE ->
                MeetingDateItemBinder.inflate(inflater, parent)

            AdapterHelper.VIEW_TYPE_MY_NEXT_ACTION ->
                MyNextActionItemBinder.inflate(inflater, parent)

            AdapterHelper.VIEW_TYPE_QUEUED_ACTION ->
                QueuedActionItemBinder.inflate(inflater, parent)

            AdapterHelper.VIEW_TYPE_NEXT_ACTION ->
                NextActionItemBinder.inflate(inflater, parent)

            AdapterHelper.VIEW_TYPE_SPACING ->
                SpacingItemBinder.inflate(inflater, parent)

            AdapterHelper.VIEW_TYPE_DESCRIPTION ->
                BackgroundItemBinder.inflate(inflater, parent)

            AdapterHelper.VIEW_TYPE_HEADER_CLICKABLE ->
                HeaderClickableBinder.inflate(inflater, parent)

            AdapterHelper.VIEW_TYPE_ACTIONS_OWNER_HEADER ->
                ActionsOwnerHeaderBinder.inflate(inflater, parent)

            AdapterHelper.VIEW_TYPE_EMAIL_MESSAGE ->
                EmailMessageItemBinder.inflate(inflater, parent)

            AdapterHelper.VIEW_TYPE_EMAIL_HEADER_CLICKABLE ->
                EmailHeaderClickableBinder.inflate(inflater, parent)

            AdapterHelper.VIEW_TYPE_CONTACT_RELATIONSHIP_HEADER ->
                ContactRelationshipHeaderBinder.inflate(inflater, parent)

            AdapterHelper.VIEW_TYPE_CONTACT_RELATIONSHIP ->
                ContactRelationshipBinder.inflate(inflater, parent)

            // Only the pinned-attachment binder receives the Context at creation time; every
            // binder gets it later through bind.
            AdapterHelper.VIEW_TYPE_CUSTOM_PINNED_ATTACHMENTS ->
                ContactPinnedAttachmentBinder.inflate(context, inflater, parent)

            AdapterHelper.VIEW_TYPE_NOTES_HEADER_CLICKABLE ->
                NotesHeaderClickableBinder.inflate(inflater, parent)

            AdapterHelper.VIEW_TYPE_NOTES_FOOTER_CLICKABLE ->
                NotesFooterClickableBinder.inflate(inflater, parent)

            AdapterHelper.VIEW_TYPE_NOTES_NOTE_DEAL_ITEM ->
                NotesNoteDealItemBinder.inflate(inflater, parent)

            AdapterHelper.VIEW_TYPE_CALL_PHONE_NUMBER ->
                NotesCallPhoneItemBinder.inflate(inflater, parent)

            else -> throw IllegalArgumentException("Invalid view type!")
        }

    /**
     * Swap exchanges only the two given entries, so a move from 1 to 3 in one call would leave
     * entry 2 in place and put old entry 3 at 1; the list order matches the animation when moves
     * arrive one row at a time. Returning true accepts the move.
     */
    override fun onItemDragged(fromPosition: Int, toPosition: Int): Boolean {
        Collections.swap(viewItems, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    /**
     * Removes the entry and tells RecyclerView only that position changed, so later rows shift up
     * by one without a full rebind; confirmItemRemoved reuses this path.
     */
    override fun onItemDismissed(position: Int) {
        viewItems?.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Swipes change nothing here; removal goes through onItemDismissed.
     */
    override fun onItemSwiped(position: Int, direction: Int) {
        // do nothing
    }

    /**
     * The entry itself decides its row type; the !! cannot fail for positions below itemCount,
     * since a null list yields zero items.
     */
    override fun getItemViewType(position: Int) = getItem(position)!!.getItemViewType()

    /**
     * Only the enhancement changes, not the list; notifyDataSetChanged makes every row rebind, and
     * the six binder types in checkHolderTypeToBindSpecifiedModel then read the new value.
     */
    fun updateList(contactEnhancement: ContactEnhancement?) {
        this.contactEnhancement = contactEnhancement
        notifyDataSetChanged()
    }

    /**
     * Inserts the whole list starting at index, so the old entry at index moves to index plus the
     * list size, e.g. 2 entries at index 3 push the old entry 3 to 5; a null list inserts nothing.
     * No notify call is made here, so the caller must notify RecyclerView before the next layout.
     */
    fun add(list: List<ICustomViewItem>?, index: Int) {
        viewItems?.addAll(index, list ?: emptyList())
    }

    /**
     * Same as the other overload for one entry, and likewise it leaves notifying RecyclerView to
     * the caller.
     */
    fun add(index: Int, newItem: ICustomViewItem) {
        viewItems?.add(index, newItem)
    }

    /**
     * Removes the row of a valid action: it takes the first QueuedActionItem whose action id
     * equals the given one, finds its position and dismisses it through onItemDismissed, which
     * also notifies RecyclerView. A null or invalid action, or no matching queued item, leaves the
     * list untouched.
     */
    fun confirmItemRemoved(action: Action?) {
        action
            ?.takeIf { it.isValid }
            ?.let { act ->
                (viewItems ?: mutableListOf())
                    .firstOrNull { item -> item is QueuedActionItem && act.id == item.action.id }
                    ?.let { item ->
                        viewItems?.indexOf(item) ?: 0
                    }
                    ?.takeIf { it != -1 }
                    ?.let { position ->
                        onItemDismissed(position)
                    }
            }
    }

    private fun getItem(position: Int) = viewItems?.get(position)

    /**
     * Picks the bind overload by holder class: the six contact-field binders get the current
     * contactEnhancement, the queued-action binder gets actionFormModel, and every other binder
     * gets only position and context.
     */
    private fun checkHolderTypeToBindSpecifiedModel(holder: ICustomViewItemHolder<*>, position: Int) =
        if (holder is PrimaryInfoBinder
            || holder is WebItemBinder
            || holder is AddressItemBinder
            || holder is BackgroundItemBinder
            || holder is PhoneItemBinder
            || holder is EmailItemBinder
        ) {
            holder.bind(position, context, contactEnhancement)
        } else if (holder is QueuedActionItemBinder) {
            holder.bind(position, context, actionFormModel)
        } else {
            holder.bind(position, context)
        }

    fun debug() {
        hasObservers()
        hasStableIds()
        Objects.toString(viewItems)
        for (i in 0 until itemCount) {
            Objects.toString(getItem(i))
        }
    }

    companion object {

        private val TAG = ContactViewAdapter::class.java.simpleName
    }
}
