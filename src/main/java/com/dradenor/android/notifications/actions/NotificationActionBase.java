/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.dradenor.android.notifications.actions;

public abstract class NotificationActionBase {
}
