/*
 * Holds typed references to the views of the activity_view_notes_calls layout: a TabLayout, a
 * ConstraintLayout, a NotesViewPager, and an included toolbar wrapped in its own
 * CustomNotesToolbarBinding. Callers can inflate the layout with either inflate overload or pass
 * an already inflated root to bind. Both paths end in bind, which looks up each view and only then
 * calls the private constructor, so every public field is non-null once an instance exists.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.dradenor.R;
import com.dradenor.android.customui.tabs.NotesViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityViewNotesCallsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Wraps the included toolbar in its own binding instead of exposing the raw view; bind builds
   * that nested binding from the view it finds under the toolbar id.
   */
  @NonNull
  public final CustomNotesToolbarBinding toolbar;

  @NonNull
  public final ConstraintLayout vgTabLayout;

  @NonNull
  public final NotesViewPager viewPager;

  private ActivityViewNotesCallsBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull CustomNotesToolbarBinding toolbar,
      @NonNull ConstraintLayout vgTabLayout, @NonNull NotesViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.vgTabLayout = vgTabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewNotesCallsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewNotesCallsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater use its layout parameters, while false keeps the inflater
    // from attaching the view. Attachment, if requested, happens on the next line, and parent must
    // then be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_view_notes_calls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewNotesCallsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a break leaves this block it still names the view that
    // was not found, and the throw after the block reports that view.
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View _toolbar = ViewBindings.findChildViewById(rootView, id);
      if (_toolbar == null) {
        break missingId;
      }
      CustomNotesToolbarBinding toolbar = CustomNotesToolbarBinding.bind(_toolbar);

      id = R.id.vg_tab_layout;
      ConstraintLayout vgTabLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgTabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NotesViewPager viewPager = (NotesViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type raises
      // ClassCastException here.
      return new ActivityViewNotesCallsBinding((RelativeLayout) rootView, tabLayout, toolbar,
          vgTabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
