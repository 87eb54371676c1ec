/*
 * Binds a note-editing fragment's text input layout and its multi auto-complete text field. It
 * also calls the fragment's onNoteFocusChanged whenever that field gains or loses focus. The field
 * is also kept here as a plain View so unbind can detach the focus listener after nulling the
 * fragment's fields.
 */
package com.dradenor.android.contacts.note.edit;

import android.view.View;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.dradenor.R;

public class EditNoteFragment_ViewBinding implements Unbinder {
	private EditNoteFragment target;

	private View noteAutoCompleteView;

	public EditNoteFragment_ViewBinding(final EditNoteFragment target, View source) {
		this.target = target;

		View view;
		target.noteTextInput = Utils.findRequiredViewAsType(source, R.id.edit_note_text_input, "field 'noteTextInput'", TextInputLayout.class);
		view = Utils.findRequiredView(source, R.id.edit_note_auto_et_note, "field 'noteAutoComplete' and method 'onNoteFocusChanged'");
		target.noteAutoComplete = Utils.castView(view, R.id.edit_note_auto_et_note, "field 'noteAutoComplete'", AppCompatMultiAutoCompleteTextView.class);
		noteAutoCompleteView = view;
		// Fires both when focus is gained and when it is lost; the boolean is dropped, so the
		// fragment must read the focus state itself if it needs it.
		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View p0, boolean p1) {
				target.onNoteFocusChanged();
			}
		});
	}

	@Override
	public void unbind() {
		EditNoteFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.noteTextInput = null;
		target.noteAutoComplete = null;

		// Removing the listener stops the view from holding the anonymous listener, which captures
		// the fragment.
		noteAutoCompleteView.setOnFocusChangeListener(null);
		noteAutoCompleteView = null;
	}
}
