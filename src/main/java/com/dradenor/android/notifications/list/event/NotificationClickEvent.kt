package com.dradenor.android.notifications.list.event

import com.dradenor.models.Notification

/** Posted by a notification row ([com.dradenor.android.notifications.list.binder.NotificationBinder]). */
class NotificationClickEvent(val notification: Notification)
