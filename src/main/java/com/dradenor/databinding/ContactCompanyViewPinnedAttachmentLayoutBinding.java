/*
 * Binds a contact_company_view_pinned_attachment_layout tree, whose HorizontalScrollView root
 * holds a RecyclerView and a MaterialTextView. inflate delegates to bind, which finds the two
 * children and throws a NullPointerException naming the first missing ID. The RecyclerView is only
 * located here; its adapter and layout manager must be set by whoever uses the binding.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.dradenor.R;

public final class ContactCompanyViewPinnedAttachmentLayoutBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final RecyclerView rvPinnedAttachments;

  @NonNull
  public final MaterialTextView tvPinnedAttachments;

  private ContactCompanyViewPinnedAttachmentLayoutBinding(@NonNull HorizontalScrollView rootView,
      @NonNull RecyclerView rvPinnedAttachments, @NonNull MaterialTextView tvPinnedAttachments) {
    this.rootView = rootView;
    this.rvPinnedAttachments = rvPinnedAttachments;
    this.tvPinnedAttachments = tvPinnedAttachments;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactCompanyViewPinnedAttachmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactCompanyViewPinnedAttachmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that bind receives the scroll view rather than the parent; a
    // true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.contact_company_view_pinned_attachment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the company bindings, no child field points at the root itself, so the only cast is the
   * one in the constructor call. A root that is not a HorizontalScrollView therefore fails only
   * after both lookups succeed.
   */
  @NonNull
  public static ContactCompanyViewPinnedAttachmentLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_pinned_attachments;
      RecyclerView rvPinnedAttachments = ViewBindings.findChildViewById(rootView, id);
      if (rvPinnedAttachments == null) {
        break missingId;
      }

      id = R.id.tv_pinned_attachments;
      MaterialTextView tvPinnedAttachments = ViewBindings.findChildViewById(rootView, id);
      if (tvPinnedAttachments == null) {
        break missingId;
      }

      // Reached only when both children were found.
      return new ContactCompanyViewPinnedAttachmentLayoutBinding((HorizontalScrollView) rootView,
          rvPinnedAttachments, tvPinnedAttachments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
