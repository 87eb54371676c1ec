/*
 * Names the four combinations of text and place being present or absent.
 */
package com.dradenor.android.utilities.notes.meeting;

public enum MeetingCase {
    BOTH_PRESENT,
    ONLY_TEXT_PRESENT,
    ONLY_PLACE_PRESENT,
    NONE_PRESENT
}
