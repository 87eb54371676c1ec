/*
 * Gives typed access to the activity_call_phones layout: a ConstraintLayout root, an included
 * toolbar wrapped in NotesCustomToolbarBinding, and the rvCallPhoneList RecyclerView. The inflate
 * overloads build the tree and call bind, which either returns a complete binding or throws a
 * NullPointerException naming the missing child.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCallPhonesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NotesCustomToolbarBinding groupCallPhoneToolbar;

  @NonNull
  public final ConstraintLayout parentCallPhone;

  @NonNull
  public final RecyclerView rvCallPhoneList;

  private ActivityCallPhonesBinding(@NonNull ConstraintLayout rootView,
      @NonNull NotesCustomToolbarBinding groupCallPhoneToolbar,
      @NonNull ConstraintLayout parentCallPhone, @NonNull RecyclerView rvCallPhoneList) {
    this.rootView = rootView;
    this.groupCallPhoneToolbar = groupCallPhoneToolbar;
    this.parentCallPhone = parentCallPhone;
    this.rvCallPhoneList = rvCallPhoneList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallPhonesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallPhonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so bind receives this layout's root. With
    // attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_call_phones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallPhonesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.group_call_phone_toolbar;
      View groupCallPhoneToolbar = ViewBindings.findChildViewById(rootView, id);
      if (groupCallPhoneToolbar == null) {
        break missingId;
      }
      // The toolbar is an included layout, so its root view is wrapped in a nested binding before
      // the list lookup.
      NotesCustomToolbarBinding binding_groupCallPhoneToolbar = NotesCustomToolbarBinding.bind(groupCallPhoneToolbar);

      // parentCallPhone is the root itself. findChildViewById only searches below the root, so the
      // root is taken by cast, and getRoot returns the same object.
      ConstraintLayout parentCallPhone = (ConstraintLayout) rootView;

      id = R.id.rvCallPhoneList;
      RecyclerView rvCallPhoneList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCallPhoneList == null) {
        break missingId;
      }

      return new ActivityCallPhonesBinding((ConstraintLayout) rootView,
          binding_groupCallPhoneToolbar, parentCallPhone, rvCallPhoneList);
    }
    // Only two lookups can fail, so the message names either the toolbar id or rvCallPhoneList,
    // checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
