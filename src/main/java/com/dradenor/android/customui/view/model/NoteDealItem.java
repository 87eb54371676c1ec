/*
 * List item for a note shown together with the name of its deal, plus a mutable flag that marks
 * the last row. Identity comes from the note id through equals, hashCode and getItemId. compareTo
 * puts the newest activity first, then the later date, then sorts alphabetically by text.
 */
package com.dradenor.android.customui.view.model;

import org.threeten.bp.LocalDateTime;

import com.dradenor.android.customui.view.AdapterHelper;
import com.dradenor.android.customui.view.ICustomViewItem;
import com.dradenor.android.exceptions.ExceptionHelper;
import com.dradenor.android.utilities.notes.ComparisonUtil;
import com.dradenor.android.utilities.time.ZoneInfo;
import com.dradenor.models.Note;

public class NoteDealItem extends ICustomViewItem {

  private final Note mNote;

  private final int mListingType;

  private final String dealName;

  /**
   * The only field not fixed at construction; it is changed through setLastItem.
   */
  private boolean isLastItem;

  public NoteDealItem(final Note note, final int type, final String dealName) {
    mNote = note;
    mListingType = type;
    this.dealName = dealName;
  }

  @Override
  public boolean equals(final Object o) {
    boolean result = false;

    if (o instanceof NoteDealItem) {
      final NoteDealItem item = (NoteDealItem) o;

      // Equal only when the other note exists and this note has a non-null id that matches the
      // other note's id; hashCode returns 0 when the id is missing.
      if (null != item.getNote() && null != mNote.getId() && mNote
          .getId()
          .equals(item.getNote().getId())) {
        result = true;
      }

    }

    return result;
  }

  @Override
  public int hashCode() {
    return mNote != null && mNote.getId() != null ? mNote.getId().hashCode() : 0;
  }

  public String getDealName() {
    return dealName;
  }

  @Override
  public String getItemId() {
    return mNote.getId();
  }

  @Override
  public int getItemViewType() {
    // An invalid note falls back to the message row, the same fallback NoteItem uses.
    return mNote.isValid() ? AdapterHelper.VIEW_TYPE_NOTES_NOTE_DEAL_ITEM : AdapterHelper.VIEW_TYPE_MESSAGE;
  }

  public int getListingType() {
    return mListingType;
  }

  public Note getNote() {
    return mNote;
  }

  public boolean isLastItem() {
    return isLastItem;
  }

  public void setLastItem(final boolean lastItem) {
    isLastItem = lastItem;
  }

  @Override
  public String toString() {
    return "NoteItem{" +
        "mNote=" + mNote +
        ", mListingType=" + mListingType +
        '}';
  }

  @Override
  public int compareTo(final ICustomViewItem other) {
    // Arguments are swapped so the order is descending: if this item was last updated at 10:00 and
    // the other at 09:00, 09:00.compareTo(10:00) is negative and this item sorts first.
    final LocalDateTime dueDate = ComparisonUtil.getDate(other, ZoneInfo.getZoneId());
    final LocalDateTime activityDate = ComparisonUtil.getLastTimeLineUpdate(other, ZoneInfo
        .getZoneId());
    final String activityText = ComparisonUtil.getText(other);
    int result = activityDate.compareTo(ComparisonUtil
        .getLastTimeLineUpdate(this, ZoneInfo.getZoneId()));

    if (0 == result) {
      // Ties on activity fall back to the date from ComparisonUtil.getDate, also in descending
      // order.
      result = dueDate.compareTo(ComparisonUtil.getDate(this, ZoneInfo.getZoneId()));

      if (0 == result) {
        // Despite the names, thatName holds this item's text, so the final tie-break is ascending
        // and ignores case; both texts pass through nullToEmpty first.
        final String thisName = ExceptionHelper.nullToEmpty(activityText);
        final String thatName = ExceptionHelper.nullToEmpty(ComparisonUtil.getText(this));
        result = thatName.compareToIgnoreCase(thisName);
      }

    }

    return result;
  }

}
