/*
 * Adapts the shared ICustomAdapter for the notification list. It supplies its own row holder for
 * the notification view type and answers drag, swipe and dismiss gestures without changing the
 * list.
 */
package com.dradenor.android.notifications.list

import android.content.Context
import android.view.ViewGroup
import com.dradenor.android.customui.recyclerview.gestures.impl.ItemTouchHelperAdapter
import com.dradenor.android.customui.view.AdapterHelper
import com.dradenor.android.customui.view.ICustomAdapter
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.notifications.list.binder.NotificationBinder

class NotificationsAdapter(context: Context) : ICustomAdapter(context), ItemTouchHelperAdapter {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ICustomViewItemHolder<ICustomViewItem> {
        // The notification view type gets the notification row holder. Every other type falls back
        // to the base adapter.
        if (viewType == AdapterHelper.VIEW_TYPE_NOTIFICATION) {
            // The cast is unchecked; it relies on NotificationBinder's holder being usable as a
            // holder of any ICustomViewItem.
            return NotificationBinder.inflate(inflater, parent) as ICustomViewItemHolder<ICustomViewItem>
        } else {
            return super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Returning false reports the move as not performed, and no item is reordered.
     */
    override fun onItemDragged(fromPosition: Int, toPosition: Int): Boolean {
        return false
    }

    /**
     * Swipes and dismissals are accepted but leave the items untouched.
     */
    override fun onItemSwiped(position: Int, direction: Int) {}

    override fun onItemDismissed(position: Int) {}

    companion object {

        private val TAG = NotificationsAdapter::class.java.simpleName
    }
}
