/*
 * Wires an EditCallFragment to views found under a given root: two spinners, a text input layout
 * and a multi-autocomplete note field. Focus changes on the note field are forwarded to the
 * fragment. The constructor does every lookup and listener registration, and unbind reverses them
 * once and refuses a second call.
 */
package com.dradenor.android.contacts.call.edit;

import android.view.View;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.dradenor.R;

import fr.ganfra.materialspinner.MaterialSpinner;

public class EditCallFragment_ViewBinding implements Unbinder {
  private EditCallFragment target;

  /**
   * Holds the note field so that unbind can detach the focus listener it was given.
   */
  private View view7f0a01dd;

  public EditCallFragment_ViewBinding(final EditCallFragment target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.edit_call_phone_list, "field 'phone'", MaterialSpinner.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.edit_call_result_list, "field 'result'", MaterialSpinner.class);
    target.noteTextInput = Utils.findRequiredViewAsType(source, R.id.edit_call_text_input, "field 'noteTextInput'", TextInputLayout.class);
    // One lookup serves both the field and the listener, so a missing view throws an
    // IllegalStateException whose message names both uses.
    view = Utils.findRequiredView(source, R.id.edit_call_auto_et_note, "field 'noteAutoComplete' and method 'onNoteFocusChanged'");
    target.noteAutoComplete = Utils.castView(view, R.id.edit_call_auto_et_note, "field 'noteAutoComplete'", AppCompatMultiAutoCompleteTextView.class);
    view7f0a01dd = view;
    // This fires on gaining and on losing focus alike, and hasFocus is dropped, so
    // onNoteFocusChanged cannot tell from this call which of the two happened.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean hasFocus) {
        target.onNoteFocusChanged();
      }
    });
  }

  @Override
  public void unbind() {
    EditCallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared first, a second unbind fails at the check above.
    this.target = null;

    target.phone = null;
    target.result = null;
    target.noteTextInput = null;
    target.noteAutoComplete = null;

    // Removing the listener drops its captured reference to the fragment, which would otherwise
    // stay reachable through the view.
    view7f0a01dd.setOnFocusChangeListener(null);
    view7f0a01dd = null;
  }
}
