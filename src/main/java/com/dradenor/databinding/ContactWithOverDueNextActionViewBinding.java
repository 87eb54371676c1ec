/*
 * Binds the contact_with_over_due_next_action_view layout: a ConstraintLayout root with a
 * checkbox, a text view and a nested group whose views are bound through
 * ContactsWithOverDueNextActionMidNightViewBinding. inflate creates the layout and hands its root
 * to bind. bind finds each child by id in a fixed order and delegates the group view to the nested
 * binding's own bind. It throws NullPointerException naming the first view it cannot find.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.dradenor.R;

public final class ContactWithOverDueNextActionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox checkboxContactWithOverdueNextAction;

  /**
   * A binding object rather than a view. Its getRoot() returns the group view found by id in bind,
   * and its fields expose the image and text inside that group.
   */
  @NonNull
  public final ContactsWithOverDueNextActionMidNightViewBinding groupContactWithOverdueNextActionMidNightView;

  @NonNull
  public final MaterialTextView tvContactWithOverdueNextAction;

  private ContactWithOverDueNextActionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox checkboxContactWithOverdueNextAction,
      @NonNull ContactsWithOverDueNextActionMidNightViewBinding groupContactWithOverdueNextActionMidNightView,
      @NonNull MaterialTextView tvContactWithOverdueNextAction) {
    this.rootView = rootView;
    this.checkboxContactWithOverdueNextAction = checkboxContactWithOverdueNextAction;
    this.groupContactWithOverdueNextActionMidNightView = groupContactWithOverdueNextActionMidNightView;
    this.tvContactWithOverdueNextAction = tvContactWithOverdueNextAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactWithOverDueNextActionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactWithOverDueNextActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive suitable layout params without attaching. The
    // addView below does the attaching, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.contact_with_over_due_next_action_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactWithOverDueNextActionViewBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the exception after the labelled block can name the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.checkbox_contact_with_overdue_next_action;
      MaterialCheckBox checkboxContactWithOverdueNextAction = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContactWithOverdueNextAction == null) {
        break missingId;
      }

      id = R.id.group_contact_with_overdue_next_action_mid_night_view;
      // Kept as a plain View because the nested binding's bind does its own casting and child
      // lookups on it.
      View groupContactWithOverdueNextActionMidNightView = ViewBindings.findChildViewById(rootView, id);
      if (groupContactWithOverdueNextActionMidNightView == null) {
        break missingId;
      }
      // The nested bind searches inside the group view. If one of its views is missing, it throws
      // its own exception naming that id. This method's message is then never reached, and the
      // text view below is not looked up.
      ContactsWithOverDueNextActionMidNightViewBinding binding_groupContactWithOverdueNextActionMidNightView = ContactsWithOverDueNextActionMidNightViewBinding.bind(groupContactWithOverdueNextActionMidNightView);

      id = R.id.tv_contact_with_overdue_next_action;
      MaterialTextView tvContactWithOverdueNextAction = ViewBindings.findChildViewById(rootView, id);
      if (tvContactWithOverdueNextAction == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A non-ConstraintLayout root
      // therefore raises ClassCastException only when every child exists.
      return new ContactWithOverDueNextActionViewBinding((ConstraintLayout) rootView,
          checkboxContactWithOverdueNextAction, binding_groupContactWithOverdueNextActionMidNightView,
          tvContactWithOverdueNextAction);
    }
    // For example, a missing checkbox leaves id at checkbox_contact_with_overdue_next_action, and
    // its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
