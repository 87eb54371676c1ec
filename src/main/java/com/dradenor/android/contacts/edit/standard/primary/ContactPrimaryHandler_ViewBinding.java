/*
 * Wires a ContactPrimaryHandler to a title spinner, name, job-title and company text fields, a
 * clickable company overlay, a company popup button and icon, and a delete button. The company
 * field gets three hooks: its field assignment, a focus listener and a text watcher. The overlay,
 * the popup button and the delete button each forward debounced clicks. Construction performs the
 * lookups in order and fails on the first missing id. unbind clears all nine fields, then detaches
 * each listener, and may run only once.
 */
package com.dradenor.android.contacts.edit.standard.primary;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenor.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import fr.ganfra.materialspinner.MaterialSpinner;

public class ContactPrimaryHandler_ViewBinding implements Unbinder {
  private ContactPrimaryHandler target;

  private View view7f0a01f4;

  /**
   * Kept so that unbind can pass the very same instance to removeTextChangedListener; a new
   * watcher would not match, and this one would stay attached.
   */
  private TextWatcher view7f0a01f4TextWatcher;

  private View view7f0a01ef;

  private View view7f0a01ed;

  private View view7f0a01ee;

  public ContactPrimaryHandler_ViewBinding(final ContactPrimaryHandler target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.edit_contact_spinner_title, "field 'mTitle'", MaterialSpinner.class);
    target.mFirstName = Utils.findRequiredViewAsType(source, R.id.edit_contact_et_first_name, "field 'mFirstName'", MaterialEditText.class);
    target.mLastName = Utils.findRequiredViewAsType(source, R.id.edit_contact_et_last_name, "field 'mLastName'", MaterialEditText.class);
    target.mJobTitle = Utils.findRequiredViewAsType(source, R.id.edit_contact_et_job_title, "field 'mJobTitle'", MaterialEditText.class);
    // The description lists all three uses, so a missing company view produces one error that
    // names each of them.
    view = Utils.findRequiredView(source, R.id.edit_contact_et_company, "field 'mCompany', method 'onCompanyNameFocusChanged', and method 'onCompanyNameChanged'");
    target.mCompany = Utils.castView(view, R.id.edit_contact_et_company, "field 'mCompany'", MaterialEditText.class);
    view7f0a01f4 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean hasFocus) {
        target.onCompanyNameFocusChanged();
      }
    });
    // Only onTextChanged forwards, so onCompanyNameChanged runs on each change without receiving
    // the changed text or its ranges.
    view7f0a01f4TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCompanyNameChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a01f4TextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_contact_clickable_view_company, "field 'mClickableCompanyName' and method 'onCompanyNameClick'");
    // Stored as a plain View because no cast is requested, so the handler gets whatever view type
    // the layout declares.
    target.mClickableCompanyName = view;
    view7f0a01ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCompanyNameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_contact_btn_company_popup, "field 'mCompanyPopupButton' and method 'onCompanyPopupButtonClick'");
    target.mCompanyPopupButton = view;
    view7f0a01ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCompanyPopupButtonClick();
      }
    });
    // The popup icon is only looked up and gets no listener, so unbind needs no view field for it.
    target.mCompanyPopupIcon = Utils.findRequiredViewAsType(source, R.id.edit_contact_img_company_popup, "field 'mCompanyPopupIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.edit_contact_btn_delete, "field 'mDelete' and method 'onDelete'");
    target.mDelete = view;
    view7f0a01ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onDelete();
      }
    });
  }

  @Override
  public void unbind() {
    ContactPrimaryHandler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mFirstName = null;
    target.mLastName = null;
    target.mJobTitle = null;
    target.mCompany = null;
    target.mClickableCompanyName = null;
    target.mCompanyPopupButton = null;
    target.mCompanyPopupIcon = null;
    target.mDelete = null;

    // The focus listener and the text watcher are both removed before view7f0a01f4 is nulled,
    // because clearing it first would lose the handle needed to detach them.
    view7f0a01f4.setOnFocusChangeListener(null);
    ((TextView) view7f0a01f4).removeTextChangedListener(view7f0a01f4TextWatcher);
    view7f0a01f4TextWatcher = null;
    view7f0a01f4 = null;
    // Each remaining click listener captures the handler, so all three are cleared.
    view7f0a01ef.setOnClickListener(null);
    view7f0a01ef = null;
    view7f0a01ed.setOnClickListener(null);
    view7f0a01ed = null;
    view7f0a01ee.setOnClickListener(null);
    view7f0a01ee = null;
  }
}
