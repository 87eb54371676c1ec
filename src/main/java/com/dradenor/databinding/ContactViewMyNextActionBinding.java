/*
 * Binds the children of the contact_view_my_next_action layout, including a text view, a button
 * and a SingleLineTextView, to public final fields. The inflate methods expand the layout and pass
 * its root to bind. bind finds four children by id, takes the container directly from the root,
 * and builds the binding only when all four lookups succeed. If a child is missing, it throws a
 * NullPointerException naming the first id not found.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;
import com.dradenor.android.customui.SingleLineTextView;

public final class ContactViewMyNextActionBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; it is the same object as contactViewMyNextActionContainer,
   * because bind stores the root in both fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contactViewMyNextActionBtnEdit;

  @NonNull
  public final Button contactViewMyNextActionBtnMain;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field can never trigger the
   * missing-view error.
   */
  @NonNull
  public final RelativeLayout contactViewMyNextActionContainer;

  @NonNull
  public final SingleLineTextView contactViewMyNextActionTvDate;

  @NonNull
  public final TextView contactViewMyNextActionTvText;

  private ContactViewMyNextActionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contactViewMyNextActionBtnEdit, @NonNull Button contactViewMyNextActionBtnMain,
      @NonNull RelativeLayout contactViewMyNextActionContainer,
      @NonNull SingleLineTextView contactViewMyNextActionTvDate,
      @NonNull TextView contactViewMyNextActionTvText) {
    this.rootView = rootView;
    this.contactViewMyNextActionBtnEdit = contactViewMyNextActionBtnEdit;
    this.contactViewMyNextActionBtnMain = contactViewMyNextActionBtnMain;
    this.contactViewMyNextActionContainer = contactViewMyNextActionContainer;
    this.contactViewMyNextActionTvDate = contactViewMyNextActionTvDate;
    this.contactViewMyNextActionTvText = contactViewMyNextActionTvText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactViewMyNextActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactViewMyNextActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false, so a parent only supplies layout params and the layout root is
    // returned; attaching is done by addView below. A true attachToParent with a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.contact_view_my_next_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactViewMyNextActionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // id is set before each lookup, so when the block is left early it names the missing view; the
    // container step changes no id.
    missingId: {
      id = R.id.contact_view_my_next_action_btn_edit;
      TextView contactViewMyNextActionBtnEdit = ViewBindings.findChildViewById(rootView, id);
      if (contactViewMyNextActionBtnEdit == null) {
        break missingId;
      }

      id = R.id.contact_view_my_next_action_btn_main;
      Button contactViewMyNextActionBtnMain = ViewBindings.findChildViewById(rootView, id);
      if (contactViewMyNextActionBtnMain == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws a ClassCastException, and it does so
      // before the date and text views are even looked up.
      RelativeLayout contactViewMyNextActionContainer = (RelativeLayout) rootView;

      id = R.id.contact_view_my_next_action_tv_date;
      SingleLineTextView contactViewMyNextActionTvDate = ViewBindings.findChildViewById(rootView, id);
      if (contactViewMyNextActionTvDate == null) {
        break missingId;
      }

      id = R.id.contact_view_my_next_action_tv_text;
      TextView contactViewMyNextActionTvText = ViewBindings.findChildViewById(rootView, id);
      if (contactViewMyNextActionTvText == null) {
        break missingId;
      }

      return new ContactViewMyNextActionBinding((RelativeLayout) rootView,
          contactViewMyNextActionBtnEdit, contactViewMyNextActionBtnMain,
          contactViewMyNextActionContainer, contactViewMyNextActionTvDate,
          contactViewMyNextActionTvText);
    }
    // Resolves the id to its resource name so the message identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
