/*
 * Has no fields; its explicit empty constructor is its whole content.
 */
package com.dradenor.android.contacts.view.events;

public class EnhancementClickEvent {
    public EnhancementClickEvent() {
    }
}
