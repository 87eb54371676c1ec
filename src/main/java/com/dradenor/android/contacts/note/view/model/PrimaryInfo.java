/*
 * Wraps one Note as a list item whose view type is always AdapterHelper.VIEW_TYPE_PRIMARY_INFO,
 * and hands the same note back unchanged through getNote.
 */
package com.dradenor.android.contacts.note.view.model;

import com.dradenor.android.contacts.note.view.INoteViewItem;
import com.dradenor.android.customui.view.AdapterHelper;
import com.dradenor.models.Note;

public class PrimaryInfo extends INoteViewItem {

    private Note mNote;

    public PrimaryInfo(Note note) {
        this.mNote = note;
    }

    public Note getNote() {
        return mNote;
    }

    @Override
    public int getItemViewType() {
        return AdapterHelper.VIEW_TYPE_PRIMARY_INFO;
    }

    @Override
    public String toString() {
        // String concatenation prints "null" here when the item was built with a null note.
        return "PrimaryInfo{" +
                "mNote=" + mNote +
                '}';
    }
}
