/*
 * Links NoteItemBinder's creation date text, note text and attachments icon to a note row view and
 * releases them on unbind.
 */
package com.dradenor.android.customui.view.bind;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class NoteItemBinder_ViewBinding implements Unbinder {
  private NoteItemBinder target;

  public NoteItemBinder_ViewBinding(NoteItemBinder target, View source) {
    this.target = target;

    // The two labels must be TextViews and the icon an ImageView; otherwise, or if an id is
    // missing, an IllegalStateException names the field.
    target.mCreatedAt = Utils.findRequiredViewAsType(source, R.id.custom_view_note_tv_created_at, "field 'mCreatedAt'", TextView.class);
    target.mNoteText = Utils.findRequiredViewAsType(source, R.id.custom_view_note_tv_note_text, "field 'mNoteText'", TextView.class);
    target.mHasAttachments = Utils.findRequiredViewAsType(source, R.id.custom_view_note_img_attachments, "field 'mHasAttachments'", ImageView.class);
  }

  @Override
  public void unbind() {
    NoteItemBinder target = this.target;
    // Repeat calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCreatedAt = null;
    target.mNoteText = null;
    target.mHasAttachments = null;
  }
}
