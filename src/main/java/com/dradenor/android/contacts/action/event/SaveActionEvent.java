/*
 * Empty marker class: it holds no data, so only its type matters.
 */
package com.dradenor.android.contacts.action.event;

public class SaveActionEvent {
}
