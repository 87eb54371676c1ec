/*
 * Gives typed, final access to the children of the activity_add_note_call layout. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up each child by id, wraps
 * the included header and toolbar in their own bindings, and hands everything to the private
 * constructor. The root must be a CoordinatorLayout. If bind cannot find a child, it throws a
 * NullPointerException naming the first missing one, so every field of a returned instance is set.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dradenor.R;
import com.dradenor.android.customui.tabs.ScrollableCallNoteViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAddNoteCallBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ScrollableCallNoteViewPager container;

  @NonNull
  public final CustomViewFileHeaderBasicBinding customHeaderLayout;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final ConstraintLayout vgAttachmentLayout;

  private ActivityAddNoteCallBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ScrollableCallNoteViewPager container,
      @NonNull CustomViewFileHeaderBasicBinding customHeaderLayout,
      @NonNull CoordinatorLayout mainContent, @NonNull RecyclerView recycler,
      @NonNull TabLayout tabs, @NonNull CustomToolbarBinding toolbar,
      @NonNull ConstraintLayout vgAttachmentLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.container = container;
    this.customHeaderLayout = customHeaderLayout;
    this.mainContent = mainContent;
    this.recycler = recycler;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.vgAttachmentLayout = vgAttachmentLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddNoteCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNoteCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params.
    // addView below attaches the root when the flag is set, and in that case parent must be
    // non-null or the call throws.
    View root = inflater.inflate(R.layout.activity_add_note_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNoteCallBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // id is declared outside the block so the value set just before a failed lookup survives the
    // break; a complete pass returns from inside and never reaches the code after the block.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.container;
      ScrollableCallNoteViewPager container = (ScrollableCallNoteViewPager) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.custom_header_layout;
      View customHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (customHeaderLayout == null) {
        break missingId;
      }
      // The header is an included layout, so the found view is wrapped in its own binding object
      // rather than stored as a bare View.
      CustomViewFileHeaderBasicBinding binding_customHeaderLayout = CustomViewFileHeaderBasicBinding.bind(customHeaderLayout);

      // mainContent is the root itself, taken by cast rather than lookup because findChildViewById
      // searches only below the root; getRoot and this field therefore return the same object.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.vg_attachment_layout;
      ConstraintLayout vgAttachmentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgAttachmentLayout == null) {
        break missingId;
      }

      return new ActivityAddNoteCallBinding((CoordinatorLayout) rootView, appbar, container,
          binding_customHeaderLayout, mainContent, recycler, tabs, binding_toolbar,
          vgAttachmentLayout);
    }
    // getResourceName gives the qualified package:id/name form, so if, say, the tabs view is
    // absent the message ends in id/tabs; when several are absent, only the first in lookup order
    // is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
