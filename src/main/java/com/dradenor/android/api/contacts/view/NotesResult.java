/*
 * Immutable result of NotesCommand that holds the fetched note list and the requesting listing id,
 * so receivers can update the matching listing.
 */
package com.dradenor.android.api.contacts.view;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.NoteList;

public class NotesResult extends BaseResult {

    private final NoteList mNotes;
    private final int listingId;

    public NotesResult(NoteList notes, int listingId) {
        this.mNotes = notes;
        this.listingId = listingId;
    }

    public int getListingId() {
        return listingId;
    }

    public NoteList getNotes() {
        return mNotes;
    }
}
