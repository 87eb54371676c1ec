/*
 * Pulls the date, text and last-update time out of timeline list items of the different note, call
 * and meeting types, so callers can sort or compare them without knowing each type. Each function
 * checks the item's type in turn. Notes are read from their note, calls from their call and
 * meetings from their meeting. Unknown types and null fall back to LocalDateTime.MIN or an empty
 * string.
 */
package com.dradenor.android.utilities.notes

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

import com.dradenor.android.contacts.view.model.CallItem
import com.dradenor.android.contacts.view.model.CallPhoneItem
import com.dradenor.android.contacts.view.model.MeetingDateItem
import com.dradenor.android.contacts.view.model.MeetingItem
import com.dradenor.android.contacts.view.model.MeetingPlaceItem
import com.dradenor.android.contacts.view.model.MeetingTextItem
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.customui.view.model.NoteDealItem
import com.dradenor.android.customui.view.model.NoteItem
import com.dradenor.android.utilities.notes.call.convertToTimeDate
import com.dradenor.android.utilities.notes.meeting.convertToTimeDate
import com.dradenor.android.utilities.notes.note.convertToTimeDate

object ComparisonUtil {

    /**
     * Notes give midnight at the start of their date, while calls and meetings give their time as
     * wall-clock time in zoneId.
     */
    @JvmStatic
    fun getDate(item: ICustomViewItem?, zoneId: ZoneId): LocalDateTime {
        item.let {
            return when (item) {
                is NoteItem -> {
                    // A note dated on day D yields D at 00:00, so calls or meetings on the same
                    // day compare at or after it.
                    item.note.date.atStartOfDay()
                }
                is CallItem -> {
                    // Converts the call time to the local date and time seen in zoneId. The same
                    // zone must be used for every item being compared.
                    item.call.time.atZone(zoneId).toLocalDateTime()
                }
                is CallPhoneItem -> {
                    item.call.time.atZone(zoneId).toLocalDateTime()
                }
                is MeetingItem -> {
                    item.meeting.time.atZone(zoneId).toLocalDateTime()
                }
                is MeetingDateItem -> {
                    item.meeting.time.atZone(zoneId).toLocalDateTime()
                }
                is MeetingPlaceItem -> {
                    item.meeting.time.atZone(zoneId).toLocalDateTime()
                }
                is MeetingTextItem -> {
                    item.meeting.time.atZone(zoneId).toLocalDateTime()
                }
                is NoteDealItem -> {
                    item.note.date.atStartOfDay()
                }
                else -> LocalDateTime.MIN
            }
        }
    }

    /**
     * Returns the item's text from its note, call or meeting, and unknown types and null give an
     * empty string.
     */
    @JvmStatic
    fun getText(item: ICustomViewItem?): String {
        item.let {
            return when (item) {
                is NoteItem -> {
                    item.note.text
                }
                is CallItem -> {
                    item.call.text
                }
                is CallPhoneItem -> {
                    item.call.text
                }
                is MeetingItem -> {
                    item.meeting.text
                }
                is MeetingDateItem -> {
                    item.meeting.text
                }
                is MeetingPlaceItem -> {
                    item.meeting.text
                }
                is MeetingTextItem -> {
                    item.meeting.text
                }
                is NoteDealItem -> {
                    item.note.text
                }
                else -> ""
            }
        }
    }

    /**
     * Uses the same type dispatch as getDate, but each kind goes through its own convertToTimeDate
     * extension. The extension is picked at compile time by the receiver type, from the call,
     * meeting or note package.
     */
    @JvmStatic
    fun getLastTimeLineUpdate(item: ICustomViewItem?, zoneId: ZoneId): LocalDateTime {
        item.let {
            return when (item) {
                is NoteItem -> {
                    item.note.convertToTimeDate(zoneId)
                }
                is NoteDealItem -> {
                    item.note.convertToTimeDate(zoneId)
                }
                is CallItem -> {
                    item.call.convertToTimeDate(zoneId)
                }
                is CallPhoneItem -> {
                    item.call.convertToTimeDate(zoneId)
                }
                is MeetingItem -> {
                    item.meeting.convertToTimeDate(zoneId)
                }
                is MeetingDateItem -> {
                    item.meeting.convertToTimeDate(zoneId)
                }
                is MeetingPlaceItem -> {
                    item.meeting.convertToTimeDate(zoneId)
                }
                is MeetingTextItem -> {
                    item.meeting.convertToTimeDate(zoneId)
                }
                else -> {
                    LocalDateTime.MIN
                }
            }
        }
    }
}
