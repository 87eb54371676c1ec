package com.dradenor.android.notifications.list.view

import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.models.Notification

/** A row of the notifications list; NotificationsAdapter gives view type 34 its binder. */
class NotificationItem(val notification: Notification, val isSelected: Boolean) : ICustomViewItem() {

    override fun getItemViewType() = 34

    override fun getItemId(): String = notification.id ?: ""
}
