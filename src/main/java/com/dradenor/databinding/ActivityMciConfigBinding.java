/*
 * Binds the activity_mci_config layout: a ScrollView root with four TextView and LinearLayout
 * pairs named action, owner, status and tags. Inflation hands the tree to bind, which checks eight
 * child IDs in a fixed order and reports only the first one absent. For example, with owner and
 * tags both missing, the error names owner. The root itself fills two fields, rootView and
 * baseLayout.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class ActivityMciConfigBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final LinearLayout actionBase;

  /**
   * Refers to the same ScrollView as the private root, so changes made through either field affect
   * one view.
   */
  @NonNull
  public final ScrollView baseLayout;

  @NonNull
  public final TextView owner;

  @NonNull
  public final LinearLayout ownerBase;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayout statusBase;

  @NonNull
  public final TextView tags;

  @NonNull
  public final LinearLayout tagsBase;

  private ActivityMciConfigBinding(@NonNull ScrollView rootView, @NonNull TextView action,
      @NonNull LinearLayout actionBase, @NonNull ScrollView baseLayout, @NonNull TextView owner,
      @NonNull LinearLayout ownerBase, @NonNull TextView status, @NonNull LinearLayout statusBase,
      @NonNull TextView tags, @NonNull LinearLayout tagsBase) {
    this.rootView = rootView;
    this.action = action;
    this.actionBase = actionBase;
    this.baseLayout = baseLayout;
    this.owner = owner;
    this.ownerBase = ownerBase;
    this.status = status;
    this.statusBase = statusBase;
    this.tags = tags;
    this.tagsBase = tagsBase;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMciConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root takes parent's layout parameters but is added to parent only when attachToParent is
   * true, and then parent must not be null.
   */
  @NonNull
  public static ActivityMciConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mci_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMciConfigBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID reported in the exception.
    int id;
    missingId: {
      id = R.id.action;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.action_base;
      LinearLayout actionBase = ViewBindings.findChildViewById(rootView, id);
      if (actionBase == null) {
        break missingId;
      }

      // Taken by a cast rather than a lookup because it is the root itself. A root that is not a
      // ScrollView throws ClassCastException here, before owner is checked.
      ScrollView baseLayout = (ScrollView) rootView;

      id = R.id.owner;
      TextView owner = ViewBindings.findChildViewById(rootView, id);
      if (owner == null) {
        break missingId;
      }

      id = R.id.owner_base;
      LinearLayout ownerBase = ViewBindings.findChildViewById(rootView, id);
      if (ownerBase == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_base;
      LinearLayout statusBase = ViewBindings.findChildViewById(rootView, id);
      if (statusBase == null) {
        break missingId;
      }

      id = R.id.tags;
      TextView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.tags_base;
      LinearLayout tagsBase = ViewBindings.findChildViewById(rootView, id);
      if (tagsBase == null) {
        break missingId;
      }

      // Arguments must follow the private constructor's parameter order. Four TextViews and four
      // LinearLayouts share types, so a swapped pair still compiles but binds each field to the
      // wrong view.
      return new ActivityMciConfigBinding((ScrollView) rootView, action, actionBase, baseLayout,
          owner, ownerBase, status, statusBase, tags, tagsBase);
    }
    // Names come back as package:type/entry, e.g. com.dradenor:id/owner, so the message names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
