/*
 * Binds the activity_view_contacts_list layout, whose single looked-up child is a FrameLayout
 * content area under a LinearLayout root. inflate builds the tree and bind finds the content
 * container by id, throwing a NullPointerException that names the id when it is absent; no toolbar
 * binding is created for this layout.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class ActivityViewContactsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the container itself is referenced; views later placed inside it are not tracked by this
   * binding.
   */
  @NonNull
  public final FrameLayout activityViewContactsListContent;

  private ActivityViewContactsListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout activityViewContactsListContent) {
    this.rootView = rootView;
    this.activityViewContactsListContent = activityViewContactsListContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewContactsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_view_contacts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewContactsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activity_view_contacts_list_content;
      // findChildViewById searches the root's children, not the root itself, so this id must sit
      // on a descendant of the root.
      FrameLayout activityViewContactsListContent = ViewBindings.findChildViewById(rootView, id);
      if (activityViewContactsListContent == null) {
        break missingId;
      }

      // Reached only after the lookup succeeded; the cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new ActivityViewContactsListBinding((LinearLayout) rootView,
          activityViewContactsListContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
