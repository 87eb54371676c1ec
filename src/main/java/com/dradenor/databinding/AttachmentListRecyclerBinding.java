/*
 * Binds the attachment_list_recycler layout, whose RelativeLayout root wraps a RecyclerView. bind
 * performs only one lookup, for the list. The container field is the root view itself rather than
 * a separate child, so it always refers to the same object that getRoot returns.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AttachmentListRecyclerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView attachmentListRecycler;

  /**
   * Same object as rootView; bind sets it from the cast root instead of finding it by id.
   */
  @NonNull
  public final RelativeLayout attachmentListRecyclerContainer;

  private AttachmentListRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView attachmentListRecycler,
      @NonNull RelativeLayout attachmentListRecyclerContainer) {
    this.rootView = rootView;
    this.attachmentListRecycler = attachmentListRecycler;
    this.attachmentListRecyclerContainer = attachmentListRecyclerContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentListRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentListRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because addView below is called on it.
    View root = inflater.inflate(R.layout.attachment_list_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentListRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // Only the recycler lookup can fail here, so after a break id always holds
    // R.id.attachment_list_recycler.
    missingId: {
      id = R.id.attachment_list_recycler;
      RecyclerView attachmentListRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (attachmentListRecycler == null) {
        break missingId;
      }

      // The container is the root itself, so no lookup is made and this step can never lead to the
      // missing-view exception.
      RelativeLayout attachmentListRecyclerContainer = (RelativeLayout) rootView;

      return new AttachmentListRecyclerBinding((RelativeLayout) rootView, attachmentListRecycler,
          attachmentListRecyclerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
