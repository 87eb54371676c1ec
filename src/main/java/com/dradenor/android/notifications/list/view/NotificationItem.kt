package com.dradenor.android.notifications.list.view

import com.dradenor.android.customui.view.AdapterHelper
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.models.Notification

/** A row of the notifications list; NotificationsAdapter gives this view type its binder. */
class NotificationItem(val notification: Notification, val isSelected: Boolean) : ICustomViewItem() {

    override fun getItemViewType() = AdapterHelper.VIEW_TYPE_NOTIFICATION

    override fun getItemId(): String = notification.id ?: ""
}
