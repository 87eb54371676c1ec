/*
 * Binds the pinned-attachments layout, a ConstraintLayout with an included toolbar and a
 * RecyclerView, to typed fields so callers need no lookups. The inflate methods create the tree
 * and hand it to bind. bind resolves the toolbar first and the list second, and throws a
 * NullPointerException naming whichever is absent first.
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

public final class ActivityPinnedAttachmentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the included toolbar layout, reached through this object instead of a raw View.
   */
  @NonNull
  public final PinnedAttachmentItemToolbarBinding appToolbar;

  @NonNull
  public final RecyclerView rvAllPinnedAttachments;

  private ActivityPinnedAttachmentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull PinnedAttachmentItemToolbarBinding appToolbar,
      @NonNull RecyclerView rvAllPinnedAttachments) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.rvAllPinnedAttachments = rvAllPinnedAttachments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPinnedAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPinnedAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; with attachToParent true it must be
    // non-null, because addView is called on it below.
    View root = inflater.inflate(R.layout.activity_pinned_attachments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPinnedAttachmentsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // Wraps the toolbar before the RecyclerView is looked up, so a missing list is found only
      // after this bind has run.
      PinnedAttachmentItemToolbarBinding binding_appToolbar = PinnedAttachmentItemToolbarBinding.bind(appToolbar);

      id = R.id.rvAllPinnedAttachments;
      RecyclerView rvAllPinnedAttachments = ViewBindings.findChildViewById(rootView, id);
      if (rvAllPinnedAttachments == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new ActivityPinnedAttachmentsBinding((ConstraintLayout) rootView, binding_appToolbar,
          rvAllPinnedAttachments);
    }
    // Turns the numeric id into its resource name, so the message points at the layout entry
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
