/*
 * Immutable event object that carries a clicked note with its listing type and list position, all
 * fixed at construction.
 */
package com.dradenor.android.customui.view.events;

import com.dradenor.models.Note;

public class NoteClickEvent {

  private final Note mNote;

  private final int mListingType;

  private final int position;

  public NoteClickEvent(final Note note, final int type, final int position) {
    mNote = note;
    mListingType = type;
    this.position = position;
  }

  public int getListingType() {
    return mListingType;
  }

  public Note getNote() {
    return mNote;
  }

  public int getPosition() {
    return position;
  }

}
