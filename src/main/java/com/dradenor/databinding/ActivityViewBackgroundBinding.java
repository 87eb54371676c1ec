/*
 * Binds the activity_view_background layout, exposing a base LinearLayout, a subtitle and a value
 * TextView, and the toolbar's nested binding. inflate creates the tree and passes it to bind,
 * which resolves the four children in a fixed order and constructs the object only after all are
 * found. A failed lookup ends the sequence at once, so later ids are never searched and no partly
 * filled binding is returned.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class ActivityViewBackgroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contactBackgroundBase;

  @NonNull
  public final TextView contactBackgroundSubtitle;

  @NonNull
  public final TextView contactBackgroundValue;

  @NonNull
  public final CustomToolbarBinding toolbar;

  private ActivityViewBackgroundBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contactBackgroundBase, @NonNull TextView contactBackgroundSubtitle,
      @NonNull TextView contactBackgroundValue, @NonNull CustomToolbarBinding toolbar) {
    this.rootView = rootView;
    this.contactBackgroundBase = contactBackgroundBase;
    this.contactBackgroundSubtitle = contactBackgroundSubtitle;
    this.contactBackgroundValue = contactBackgroundValue;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here whatever attachToParent says; attaching, when requested, is done
    // by the addView below, so both paths bind the same root view.
    View root = inflater.inflate(R.layout.activity_view_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewBackgroundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores its id before searching, so when a lookup fails the code after the block
      // reports this id rather than an earlier one.
      id = R.id.contact_background_base;
      LinearLayout contactBackgroundBase = ViewBindings.findChildViewById(rootView, id);
      if (contactBackgroundBase == null) {
        break missingId;
      }

      id = R.id.contact_background_subtitle;
      TextView contactBackgroundSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (contactBackgroundSubtitle == null) {
        break missingId;
      }

      id = R.id.contact_background_value;
      TextView contactBackgroundValue = ViewBindings.findChildViewById(rootView, id);
      if (contactBackgroundValue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all four lookups have passed.
      return new ActivityViewBackgroundBinding((LinearLayout) rootView, contactBackgroundBase,
          contactBackgroundSubtitle, contactBackgroundValue, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
