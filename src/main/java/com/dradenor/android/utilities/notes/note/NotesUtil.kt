/*
 * Stateless helpers for note screens. They let a note view scroll inside a scrolling parent, turn
 * a note's last update into local time, keep only incoming note items whose itemId is not already
 * shown, and convert edited text with mentions into plain text via HTML and BB code. They also
 * check item validity and the note limit, and build the default or pre-selected deal entry for the
 * deal picker.
 */
package com.dradenor.android.utilities.notes.note

import org.threeten.bp.ZoneId
import android.annotation.SuppressLint
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import com.dradenor.android.contacts.noteCall.SelectedNoteDeal
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.customui.view.model.NoteDealItem
import com.dradenor.android.customui.view.model.NoteItem
import com.dradenor.android.utilities.mentions.MentionHelper
import com.dradenor.android.utilities.notes.dateTimeToUnixTimestamp
import com.dradenor.models.Deal
import com.dradenor.models.Note
import com.dradenor.models.internal.Utilities

// Keeps the parent from intercepting touches on the note view until the touch is released.
@SuppressLint("ClickableViewAccessibility")
internal fun enableNoteScrollable(view: View, id: Int) {
    // The listener only acts on the view whose id matches the given id.
    view.setOnTouchListener { v, event ->
        if (v.id == id) {
            v.parent.requestDisallowInterceptTouchEvent(true)
            // Masking drops the pointer-index bits, so the comparison sees only the action type.
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_UP -> v.parent
                    .requestDisallowInterceptTouchEvent(false)
            }
        }
        // Returning false leaves the event unconsumed, so the view still scrolls or edits text
        // itself.
        false
    }
}

/**
 * Parses the string form of lastTimeLineUpdate into a timestamp, then shows it as a local
 * date-time in the given zone.
 */
internal fun Note.convertToTimeDate(zoneId: ZoneId) =
    dateTimeToUnixTimestamp(lastTimeLineUpdate.toString())
        .atZone(zoneId)
        .toLocalDateTime()

internal fun filterNewNotes(
    currentNotes: List<ICustomViewItem>,
    newNotes: List<ICustomViewItem>
) =
    newNotes.filter { isNewNote(currentNotes, it) }

/**
 * Linear scan by itemId. With current ids {1, 2} and new ids {2, 3}, filterNewNotes keeps only 3.
 * Duplicates within the new list are all kept.
 */
private fun isNewNote(currentNotes: List<ICustomViewItem>, newNoteItem: ICustomViewItem): Boolean{
    var isNewNote = true
    if (currentNotes.isNotEmpty()) {
        for (currentNote in currentNotes) {
            if (currentNote.itemId != newNoteItem.itemId) continue
            isNewNote = false
            break
        }
    }

    return isNewNote
}

internal fun formateNoteText(text: Editable): String {
    // Mention spans are replaced with emails before the HTML conversion so that the mentions
    // survive as text.
    val spanned: Spanned = MentionHelper.replaceSpansWithEmailsSpanned(text)
    val html = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // On API 24 and later, each paragraph line becomes its own HTML element. The innermost
        // conversion below expects that form.
        Html.toHtml(spanned, Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL)
    } else {
        Html.toHtml(spanned)
    }
    // Runs from the inside out: line-individual HTML becomes separated HTML, then BB code, then
    // its tags are stripped, then BB code breaks become newlines.
    return Utilities.bbCodeToNewLine(
        Utilities.removeHtmlTags(
            Utilities.htmlToBbCodeWithNewLineSeparator(
                Utilities.htmlWithLineIndividualToHtmlWithLineSeparator(
                    html
                )
            )
        )
    )
}

internal fun isValid(noteItem: NoteItem?): Boolean {
    return noteItem != null && noteItem.note != null && noteItem.note.id != null
}

internal fun isValid(noteDealItem: NoteDealItem?): Boolean {
    return noteDealItem != null && noteDealItem.note != null && noteDealItem.note.id != null
}

/**
 * Reaching the limit counts, so 50 notes with a maximum of 50 gives true.
 */
internal fun isReachedMaxNotes(notesCount: Int, maxNotes: Int): Boolean =
    notesCount == maxNotes || notesCount > maxNotes

internal fun retrieveDefaultDeal(selectionPlaceholder: String) =
    SelectedNoteDeal(
        "-1",
        selectionPlaceholder,
        true
    )

/**
 * The first deal whose id equals the note's linkedDealId wins. The result is null when no deal
 * matches or the list is empty.
 */
internal fun retrievePreSelectedDeal(deals: List<Deal>, note: Note): SelectedNoteDeal? {
    var preSelectedDeal: SelectedNoteDeal? = null
    for (deal in deals) {
        if (note.linkedDealId == deal.id) {
            preSelectedDeal =
                SelectedNoteDeal(
                    deal.id,
                    deal.name,
                    true
                )
            break
        }
    }
    return preSelectedDeal
}
