/*
 * List item for a single note with its listing type and a mutable last-row flag. Equality, hashing
 * and getItemId all rest on the note id. compareTo sorts by last timeline update, then by date,
 * then by text, the same way NoteDealItem does.
 */
package com.dradenor.android.customui.view.model;

import org.threeten.bp.LocalDateTime;

import com.dradenor.android.customui.view.AdapterHelper;
import com.dradenor.android.customui.view.ICustomViewItem;
import com.dradenor.android.exceptions.ExceptionHelper;
import com.dradenor.android.utilities.notes.ComparisonUtil;
import com.dradenor.android.utilities.time.ZoneInfo;
import com.dradenor.models.Note;

public class NoteItem extends ICustomViewItem {

	private final Note mNote;

	private final int mListingType;

	private boolean isLastItem;

	public NoteItem(final Note note, final int type) {
		mNote = note;
		mListingType = type;
	}

	@Override
	public boolean equals(final Object o) {
		boolean result = false;

		if(o instanceof NoteItem) {
			final NoteItem item = (NoteItem) o;

			// A null note or a null id on this item makes the result false.
			if(null != item.getNote() && null != mNote &&
					null != mNote.getId() && mNote.getId()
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

	@Override
	public String getItemId() {
		return mNote.getId();
	}

	@Override
	public int getItemViewType() {
		// An invalid note falls back to the message row.
		return mNote.isValid() ? AdapterHelper.VIEW_TYPE_NOTE : AdapterHelper.VIEW_TYPE_MESSAGE;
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

	public void setLastItem(boolean lastItem) {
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
		final LocalDateTime dueDate = ComparisonUtil.getDate(other, ZoneInfo.getZoneId());
		final LocalDateTime activityDate = ComparisonUtil.getLastTimeLineUpdate(other, ZoneInfo.getZoneId());

		final String activityText = ComparisonUtil.getText(other);

		// The reversed comparison puts the newest activity first: another item updated at 09:00
		// against this one at 10:00 gives a negative result, so this one comes first.
		int result = activityDate.compareTo(ComparisonUtil.getLastTimeLineUpdate(this, ZoneInfo.getZoneId()));

		if(0 == result) {
			result = dueDate.compareTo(ComparisonUtil.getDate(this, ZoneInfo.getZoneId()));

			if(0 == result) {
				// The names are swapped relative to their content; the effect is that this item's
				// text is compared with the other's, ascending and ignoring case.
				final String thisName = ExceptionHelper.nullToEmpty(activityText);
				final String thatName = ExceptionHelper.nullToEmpty(ComparisonUtil.getText(this));

				result = thatName.compareToIgnoreCase(thisName);
			}

		}

		return result;
	}

}
