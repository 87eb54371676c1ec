/*
 * Binds EditActionFragment's views from an inflated layout and wires their clicks and spinner
 * selections to the fragment's handler methods. The constructor looks up each view by id, stores
 * it in a field of the fragment, and attaches a listener that forwards to a fragment method. It
 * keeps its own references to the views that got listeners, so unbind can detach those listeners
 * and clear the fragment's fields. unbind may run only once per binding.
 */
package com.dradenor.android.contacts.action;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenor.R;
import com.dradenor.android.customui.SingleLineTextView;
import com.rengwuxian.materialedittext.MaterialEditText;

import fr.ganfra.materialspinner.MaterialSpinner;

public class EditActionFragment_ViewBinding implements Unbinder {
  /**
   * A non-null target means the binding is active; unbind sets it to null.
   */
  private EditActionFragment target;

  /**
   * These references are kept only so unbind can remove the listeners attached in the constructor.
   */
  private View promoteView;
  private View actionStatusView;
  private View actionDateView;
  private View actionAssigneeView;
  private View undoCompletionView;
  private View hideFirstTimeNAMessageView;

  public EditActionFragment_ViewBinding(final EditActionFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the layout has no view with
    // that id.
    target.mActionText = Utils.findRequiredViewAsType(source, R.id.edit_action_et_text, "field 'mActionText'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.edit_action_btn_promote, "field 'mPromote' and method 'showPredefinedActions'");
    target.mPromote = view;
    promoteView = view;
    // ButterKnife's debouncing listener drops further clicks until it re-enables itself after a
    // handled click, so a double tap calls showPredefinedActions once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPredefinedActions();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_action_spinner_status, "field 'mActionStatus' and method 'onStatusItemSelected'");
    // castView checks that the view is a MaterialSpinner, reporting the field name if it is not.
    target.mActionStatus = Utils.castView(view, R.id.edit_action_spinner_status, "field 'mActionStatus'", MaterialSpinner.class);
    actionStatusView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }

      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Every selection forwards to the fragment without the position or id; the fragment reads
        // the spinner state itself, and onNothingSelected is ignored.
        target.onStatusItemSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_action_et_date, "field 'mActionDate' and method 'onDateSelection'");
    target.mActionDate = Utils.castView(view, R.id.edit_action_et_date, "field 'mActionDate'", SingleLineTextView.class);
    actionDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateSelection();
      }
    });
    // The underline and the date layout are bound only as plain views, with no listener.
    target.mActionDateUnderline = Utils.findRequiredView(source, R.id.edit_action_date_underline, "field 'mActionDateUnderline'");
    view = Utils.findRequiredView(source, R.id.edit_action_spinner_assignee, "field 'mActionAssignee' and method 'onAssigneeItemSelected'");
    target.mActionAssignee = Utils.castView(view, R.id.edit_action_spinner_assignee, "field 'mActionAssignee'", MaterialSpinner.class);
    actionAssigneeView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }

      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onAssigneeItemSelected();
      }
    });
    target.mActionDateLayout = Utils.findRequiredView(source, R.id.edit_action_date_layout, "field 'mActionDateLayout'");
    target.mCompleteActionLayout = Utils.findRequiredViewAsType(source, R.id.edit_action_complete_action_layout, "field 'mCompleteActionLayout'", RelativeLayout.class);
    target.mCompleteActionText = Utils.findRequiredViewAsType(source, R.id.edit_action_tv_complete_action_text, "field 'mCompleteActionText'", TextView.class);
    target.mFirstTimeNAMessageLayout = Utils.findRequiredViewAsType(source, R.id.edit_action_first_time_na_message_layout, "field 'mFirstTimeNAMessageLayout'", LinearLayout.class);
    // The undo-completion and hide-message buttons are bound only for their clicks; the fragment
    // keeps no field for them.
    view = Utils.findRequiredView(source, R.id.edit_action_btn_undo_action_completion, "method 'onUndoCompleteAction'");
    undoCompletionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUndoCompleteAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.hide_first_time_NA_message, "method 'hideFirstTimeNAMessage'");
    hideFirstTimeNAMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideFirstTimeNAMessage();
      }
    });
  }

  @Override
  public void unbind() {
    EditActionFragment target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the views be freed after unbind.
    target.mActionText = null;
    target.mPromote = null;
    target.mActionStatus = null;
    target.mActionDate = null;
    target.mActionDateUnderline = null;
    target.mActionAssignee = null;
    target.mActionDateLayout = null;
    target.mCompleteActionLayout = null;
    target.mCompleteActionText = null;
    target.mFirstTimeNAMessageLayout = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the fragment.
    promoteView.setOnClickListener(null);
    promoteView = null;
    ((AdapterView<?>) actionStatusView).setOnItemSelectedListener(null);
    actionStatusView = null;
    actionDateView.setOnClickListener(null);
    actionDateView = null;
    ((AdapterView<?>) actionAssigneeView).setOnItemSelectedListener(null);
    actionAssigneeView = null;
    undoCompletionView.setOnClickListener(null);
    undoCompletionView = null;
    hideFirstTimeNAMessageView.setOnClickListener(null);
    hideFirstTimeNAMessageView = null;
  }
}
