/*
 * Helpers for a meeting note screen: they check the kinds of meeting list item, let a note field
 * scroll, turn note text into plain text and adjust ConstraintLayout constraints. Each layout
 * helper reads the view's LayoutParams, changes some constraints and assigns them back, so the new
 * values apply. The cast needs the view to sit in a ConstraintLayout. getMeetingCase maps whether
 * a place and a text exist to one MeetingCase value.
 */
package com.dradenor.android.utilities.notes.meeting

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

import android.annotation.SuppressLint
import android.os.Build
import android.text.Editable
import android.text.Html
import android.view.MotionEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.dradenor.android.contacts.view.model.MeetingDateItem
import com.dradenor.android.contacts.view.model.MeetingItem
import com.dradenor.android.contacts.view.model.MeetingPlaceItem
import com.dradenor.android.contacts.view.model.MeetingTextItem
import com.dradenor.android.utilities.mentions.MentionHelper
import com.dradenor.android.utilities.notes.dateTimeToUnixTimestamp
import com.dradenor.models.Meeting
import com.dradenor.models.internal.Utilities

/**
 * Passes the string form of lastTimeLineUpdate to dateTimeToUnixTimestamp, places that value in
 * zoneId and keeps only the local date and time.
 */
fun Meeting.convertToTimeDate(zoneId: ZoneId): LocalDateTime {
    return dateTimeToUnixTimestamp(lastTimeLineUpdate.toString()).atZone(zoneId).toLocalDateTime()
}

// Lets the view with the given id scroll by keeping the parent from intercepting touches until release.
@SuppressLint("ClickableViewAccessibility")
fun enableNoteScrollable(view: View, editNoteId: Int) {
    // Returns false so the view keeps handling touches; it acts only for the view whose id equals
    // editNoteId.
    view.setOnTouchListener { v: View, event: MotionEvent ->
        if (v.id == editNoteId) {
            v.parent.requestDisallowInterceptTouchEvent(true)
            if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        false
    }
}

/**
 * Each isValid overload is true only when the item, its meeting and the meeting id are all
 * non-null.
 */
fun isValid(item: MeetingItem?): Boolean {
    return item != null && item.meeting != null && item.meeting.id != null
}

fun isValid(item: MeetingTextItem?): Boolean {
    return item != null && item.meeting != null && item.meeting.id != null
}

fun isValid(item: MeetingPlaceItem?): Boolean {
    return item != null && item.meeting != null && item.meeting.id != null
}

fun isValid(item: MeetingDateItem?): Boolean {
    return item != null && item.meeting != null && item.meeting.id != null
}

/**
 * Emails replace mention spans, the result goes to HTML (one paragraph per line from API 24) and
 * then through the Utilities calls from the innermost outward.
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

/**
 * Ties both the top and the bottom to the same view, which centers this view vertically on it, and
 * clears the top margin.
 */
fun setTopAndBottomConstraint(mainView: View, constraintId: Int) {
    val param = mainView.layoutParams as ConstraintLayout.LayoutParams
    param.topToTop = constraintId
    param.bottomToBottom = constraintId
    param.topMargin = 0
    mainView.layoutParams = param
}

/**
 * Also puts the start after constraintId's end; leftMargin is in pixels, so 12 is not scaled by
 * density.
 */
fun setTopStartAndBottomConstraint(mainView: View, constraintId: Int) {
    val param = mainView.layoutParams as ConstraintLayout.LayoutParams
    param.topToTop = constraintId
    param.bottomToBottom = constraintId
    param.startToEnd = constraintId
    param.topMargin = 0
    param.leftMargin = 12
    mainView.layoutParams = param
}

/**
 * Sets only topToBottom, so other constraints and margins stay as they were.
 */
fun setTopConstraintOnlyPlace(mainView: View, topConstraintId: Int) {
    val param = mainView.layoutParams as ConstraintLayout.LayoutParams
    param.topToBottom = topConstraintId
    mainView.layoutParams = param
}

/**
 * Moves mainView below topConstraintId and dateView below topDateId in two separate LayoutParams
 * updates.
 */
fun setTopConstraint(mainView: View, topConstraintId: Int, topDateId: Int, dateView: View) {
    val param = mainView.layoutParams as ConstraintLayout.LayoutParams
    param.topToBottom = topConstraintId
    mainView.layoutParams = param

    val paramDate = dateView.layoutParams as ConstraintLayout.LayoutParams
    paramDate.topToBottom = topDateId
    dateView.layoutParams = paramDate
}

/**
 * The order matters: the hasPlace branch is reached only when hasText is false. For example,
 * (true, false) gives ONLY_PLACE_PRESENT and (false, false) gives NONE_PRESENT.
 */
fun getMeetingCase(hasPlace: Boolean, hasText: Boolean): MeetingCase {
    return when {
        hasPlace && hasText -> {
            MeetingCase.BOTH_PRESENT
        }
        !hasPlace && hasText -> {
            MeetingCase.ONLY_TEXT_PRESENT
        }
        hasPlace -> {
            MeetingCase.ONLY_PLACE_PRESENT
        }
        else -> {
            MeetingCase.NONE_PRESENT
        }
    }
}
