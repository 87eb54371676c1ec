package com.dradenor.android.notifications.list.event

/** The new count of unread notifications, for the main screen's badge on the notification tab. */
class UpdateNewNotificationCountEvent(val count: Int)
