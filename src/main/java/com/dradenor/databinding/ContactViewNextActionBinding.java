/*
 * Keeps typed references to the views of the contact_view_next_action layout: an undo Button, a
 * date SingleLineTextView and a TextView, all inside a FrameLayout root. Callers get an instance
 * from inflate, which inflates the layout and then hands the result to bind, or from bind directly
 * on a view that is already inflated. bind finds each required child by id and throws a
 * NullPointerException naming the first id it cannot find. A returned binding therefore has every
 * public field set.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradenor.R;
import com.dradenor.android.customui.SingleLineTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactViewNextActionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button contactViewNextActionBtnUndo;

  /**
   * Refers to the same FrameLayout as rootView, so callers can reach the root through this public
   * field as well as through getRoot.
   */
  @NonNull
  public final FrameLayout contactViewNextActionContainer;

  @NonNull
  public final SingleLineTextView contactViewNextActionTvDate;

  @NonNull
  public final TextView contactViewNextActionTvText;

  private ContactViewNextActionBinding(@NonNull FrameLayout rootView,
      @NonNull Button contactViewNextActionBtnUndo,
      @NonNull FrameLayout contactViewNextActionContainer,
      @NonNull SingleLineTextView contactViewNextActionTvDate,
      @NonNull TextView contactViewNextActionTvText) {
    this.rootView = rootView;
    this.contactViewNextActionBtnUndo = contactViewNextActionBtnUndo;
    this.contactViewNextActionContainer = contactViewNextActionContainer;
    this.contactViewNextActionTvDate = contactViewNextActionTvDate;
    this.contactViewNextActionTvText = contactViewNextActionTvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactViewNextActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactViewNextActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root with the parent's layout params, while false
    // defers attaching to the explicit addView below. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.contact_view_next_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactViewNextActionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed. For example, a missing undo button leaves id as R.id.contactViewNextAction_btnUndo
    // for the message after the block.
    missingId: {
      id = R.id.contactViewNextAction_btnUndo;
      Button contactViewNextActionBtnUndo = ViewBindings.findChildViewById(rootView, id);
      if (contactViewNextActionBtnUndo == null) {
        break missingId;
      }

      // The root is itself the container, so it is cast rather than searched for. A root that is
      // not a FrameLayout throws ClassCastException here.
      FrameLayout contactViewNextActionContainer = (FrameLayout) rootView;

      id = R.id.contactViewNextAction_tvDate;
      SingleLineTextView contactViewNextActionTvDate = ViewBindings.findChildViewById(rootView, id);
      if (contactViewNextActionTvDate == null) {
        break missingId;
      }

      id = R.id.contactViewNextAction_tvText;
      TextView contactViewNextActionTvText = ViewBindings.findChildViewById(rootView, id);
      if (contactViewNextActionTvText == null) {
        break missingId;
      }

      return new ContactViewNextActionBinding((FrameLayout) rootView,
          contactViewNextActionBtnUndo, contactViewNextActionContainer,
          contactViewNextActionTvDate, contactViewNextActionTvText);
    }
    // Only a break reaches this line. getResourceName turns the failed numeric id into its
    // package:type/entry name, so the message reads as a resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
