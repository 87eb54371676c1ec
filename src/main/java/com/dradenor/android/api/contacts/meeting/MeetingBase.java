/*
 * Abstract class with no members; it declares no fields or methods.
 */
package com.dradenor.android.api.contacts.meeting;

public abstract class MeetingBase {
}
