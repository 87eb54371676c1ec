package com.dradenor.android.notifications.events

/** A push message's data, posted by FcmMessagingService when it arrives. */
class ReceiveNotificationEvent(val data: Map<String, String>)
