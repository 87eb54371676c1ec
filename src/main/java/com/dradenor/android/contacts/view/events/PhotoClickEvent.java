/*
 * Has no fields; only its type carries meaning.
 */
package com.dradenor.android.contacts.view.events;

public class PhotoClickEvent {
    public PhotoClickEvent() {
    }
}
