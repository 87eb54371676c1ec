/*
 * Holds typed references to the contact_view_queued_action layout: a FrameLayout root with an undo
 * Button, a date SingleLineTextView and a TextView. Both inflate overloads inflate the layout and
 * then delegate to bind. bind can also be applied directly to a view inflated elsewhere. bind
 * returns a binding only when all three children are present; otherwise it throws a
 * NullPointerException naming the missing id.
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

public final class ContactViewQueuedActionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button contactViewQueuedActionBtnUndo;

  /**
   * Holds the root itself rather than a child, so this field and getRoot return the same view.
   */
  @NonNull
  public final FrameLayout contactViewQueuedActionContainer;

  @NonNull
  public final SingleLineTextView contactViewQueuedActionTvDate;

  @NonNull
  public final TextView contactViewQueuedActionTvText;

  /**
   * Private: instances come only from bind, after each lookup has succeeded.
   */
  private ContactViewQueuedActionBinding(@NonNull FrameLayout rootView,
      @NonNull Button contactViewQueuedActionBtnUndo,
      @NonNull FrameLayout contactViewQueuedActionContainer,
      @NonNull SingleLineTextView contactViewQueuedActionTvDate,
      @NonNull TextView contactViewQueuedActionTvText) {
    this.rootView = rootView;
    this.contactViewQueuedActionBtnUndo = contactViewQueuedActionBtnUndo;
    this.contactViewQueuedActionContainer = contactViewQueuedActionContainer;
    this.contactViewQueuedActionTvDate = contactViewQueuedActionTvDate;
    this.contactViewQueuedActionTvText = contactViewQueuedActionTvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactViewQueuedActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactViewQueuedActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root. Passing the
    // parent still gives it matching layout params. The root is added to the parent only when
    // attachToParent is true, and in that case the parent must not be null.
    View root = inflater.inflate(R.layout.contact_view_queued_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactViewQueuedActionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as an early exit: any null lookup breaks to the code after it, with
    // id left on the id that failed.
    missingId: {
      id = R.id.contactViewQueuedAction_btnUndo;
      Button contactViewQueuedActionBtnUndo = ViewBindings.findChildViewById(rootView, id);
      if (contactViewQueuedActionBtnUndo == null) {
        break missingId;
      }

      // The container is the root itself, so no id search is made for it. A root of another class
      // throws ClassCastException here.
      FrameLayout contactViewQueuedActionContainer = (FrameLayout) rootView;

      // Reached only if the undo button was found. With both the undo button and the date missing,
      // the message names the undo button id.
      id = R.id.contactViewQueuedAction_tvDate;
      SingleLineTextView contactViewQueuedActionTvDate = ViewBindings.findChildViewById(rootView, id);
      if (contactViewQueuedActionTvDate == null) {
        break missingId;
      }

      id = R.id.contactViewQueuedAction_tvText;
      TextView contactViewQueuedActionTvText = ViewBindings.findChildViewById(rootView, id);
      if (contactViewQueuedActionTvText == null) {
        break missingId;
      }

      return new ContactViewQueuedActionBinding((FrameLayout) rootView,
          contactViewQueuedActionBtnUndo, contactViewQueuedActionContainer,
          contactViewQueuedActionTvDate, contactViewQueuedActionTvText);
    }
    // getResourceName gives the readable package:type/entry name of the failed id, which is joined
    // onto the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
