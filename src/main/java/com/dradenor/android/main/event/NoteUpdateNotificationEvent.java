/*
 * Gives a notification's string key-value data its own event class.
 */
package com.dradenor.android.main.event;

import java.util.Map;

public class NoteUpdateNotificationEvent extends BaseNotificationEvent {

    public NoteUpdateNotificationEvent(Map<String, String> data) {
        super(data);
    }
}
