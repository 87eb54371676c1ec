/*
 * Helpers for a call note screen: they pick which call result and phone start out selected, check
 * call list items, let a note field scroll and turn note text into plain text. The retrieve
 * functions return a SelectedCallResult or SelectedCallPhone with its flag set to true, or null
 * when nothing fits. The pre-selected variants match against the given Call, and the default
 * variants take the first list entry.
 */
package com.dradenor.android.utilities.notes.call

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

import android.annotation.SuppressLint
import android.os.Build
import android.text.Editable
import android.text.Html
import android.view.MotionEvent
import android.view.View

import com.dradenor.android.contacts.noteCall.SelectedCallPhone
import com.dradenor.android.contacts.noteCall.SelectedCallResult
import com.dradenor.android.contacts.view.model.CallItem
import com.dradenor.android.contacts.view.model.CallPhoneItem
import com.dradenor.android.utilities.mentions.MentionHelper
import com.dradenor.android.utilities.notes.dateTimeToUnixTimestamp
import com.dradenor.models.Call
import com.dradenor.models.CallResult
import com.dradenor.models.Phone
import com.dradenor.models.internal.Utilities

/**
 * Index of the list entry that the default pickers choose.
 */
const val FIRST_INDEX = 0

/**
 * Passes the string form of lastTimeLineUpdate to dateTimeToUnixTimestamp, places that value in
 * zoneId and keeps only the local date and time.
 */
fun Call.convertToTimeDate(zoneId: ZoneId): LocalDateTime {
    return dateTimeToUnixTimestamp(lastTimeLineUpdate.toString()).atZone(zoneId).toLocalDateTime()
}

// Lets the view with the given id scroll by keeping the parent from intercepting touches until release.
@SuppressLint("ClickableViewAccessibility")
fun enableNoteScrollable(view: View, editNoteId: Int) {
    // The listener returns false, so the view still handles every touch itself; it acts only when
    // the touched view's id equals editNoteId.
    view.setOnTouchListener { v: View, event: MotionEvent ->
        if (v.id == editNoteId) {
            v.parent.requestDisallowInterceptTouchEvent(true)
            // Masking removes the pointer-index bits, so the compare sees the bare action code.
            if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        false
    }
}

/**
 * True only when the item, its call and that call's id are all non-null.
 */
fun isValid(item: CallItem?): Boolean {
    return item != null && item.call != null && item.call.id != null
}

/**
 * With an empty list this returns null; otherwise it returns the first result, and a null text
 * becomes an empty string.
 */
fun retrieveDefaultCallResult(callResults: List<CallResult>): SelectedCallResult? {
    if (callResults.isNotEmpty()) {
        val additionalResultsText =
            if (callResults[FIRST_INDEX].text != null) callResults[FIRST_INDEX].text else ""
        return SelectedCallResult(
            callResults[FIRST_INDEX].id,
            callResults[FIRST_INDEX].displayableText, additionalResultsText, true
        )
    }
    return null
}

/**
 * Picks the first result whose id equals the id of the call's current result, and returns null if
 * none matches.
 */
fun retrievePreSelectedCallResult(callResults: List<CallResult>, call: Call): SelectedCallResult? {
    callResults.forEachIndexed { index, _ ->
        if (call.callResult.id == callResults[index].id) {
            val additionalResultsText =
                if (callResults[index].text != null) callResults[index].text else ""
            return SelectedCallResult(
                callResults[index].id,
                callResults[index].displayableText,
                additionalResultsText,
                true
            )
        }
    }
    return null
}

fun retrievePreSelectedPhone(phones: List<Phone>, call: Call): SelectedCallPhone? {
    // For example, "555 1234 (Mobile)" becomes "555 1234", and a number with no " (" stays whole.
    val numberValue = extractPhoneNumberValue(call.phoneNumber)
    phones.forEachIndexed { index, _ ->
        val phoneValue = extractPhoneNumberValue(phones[index].phoneString)
        // The first phone whose number equals the call's number, ignoring case, wins.
        if (numberValue.equals(phoneValue, true)) {
            return SelectedCallPhone(
                index,
                phones[index].value,
                phones[index].type, true
            )
        }
    }
    return null
}

fun isValid(item: CallPhoneItem?): Boolean {
    return item != null && item.call != null && item.call.id != null
}

// Drops the trailing " (...)" label, keeping only the number itself.
fun extractPhoneNumberValue(phone: String): String = phone.substringBefore(" (")

/**
 * Returns null for an empty list; otherwise it returns the phone at index 0 with its value and
 * type.
 */
fun retrieveDefaultPhone(phones: List<Phone>): SelectedCallPhone? {
    if (phones.isNotEmpty()) {
        return SelectedCallPhone(
            FIRST_INDEX,
            phones[FIRST_INDEX].value,
            phones[FIRST_INDEX].type, true
        )
    }
    return null
}

/**
 * Mention spans are first replaced with emails, then the text goes to HTML and through the
 * Utilities calls from the innermost outward.
 */
fun formateNoteText(text: Editable): String {
    val textWithSpannedEmails =
        MentionHelper.replaceSpansWithEmailsSpanned(text)
    return Utilities.bbCodeToNewLine(
        Utilities.removeHtmlTags(
            Utilities.htmlToBbCodeWithNewLineSeparator(
                Utilities.htmlWithLineIndividualToHtmlWithLineSeparator(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        Html.toHtml(
                            textWithSpannedEmails,
                            Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL
                        )
                    else Html.toHtml(textWithSpannedEmails)
                )
            )
        )
    )
}
