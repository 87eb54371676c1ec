/*
 * Empty event type carrying no data; only its class is meaningful.
 */
package com.dradenor.android.api.contacts.stream;

public class StreamSettingsChangeEvent {
}
