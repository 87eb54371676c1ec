/*
 * Binds the edit-call screen: a RelativeLayout root with a content FrameLayout, a recycler, an
 * included toolbar and an attachment LinearLayout. inflate creates R.layout.activity_edit_call and
 * hands the root to bind. bind looks up the four IDs in order, wraps the toolbar in its own
 * binding, and returns the filled object. It throws naming the first ID it cannot find.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class ActivityEditCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout activityEditCallContent;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final CustomToolbarBinding toolbar;

  /**
   * The LinearLayout found under vg_attachment_layout. It is non-null whenever the binding exists.
   */
  @NonNull
  public final LinearLayout vgAttachmentLayout;

  /**
   * Called only by bind after all four lookups succeed.
   */
  private ActivityEditCallBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout activityEditCallContent, @NonNull RecyclerView recycler,
      @NonNull CustomToolbarBinding toolbar, @NonNull LinearLayout vgAttachmentLayout) {
    this.rootView = rootView;
    this.activityEditCallContent = activityEditCallContent;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.vgAttachmentLayout = vgAttachmentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params during inflation. Attaching needs
    // attachToParent true and a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditCallBinding bind(@NonNull View rootView) {
    int id;
    // Lookups assign id and then break on null, so the code after the block knows which view was
    // missing.
    missingId: {
      id = R.id.activity_edit_call_content;
      FrameLayout activityEditCallContent = ViewBindings.findChildViewById(rootView, id);
      if (activityEditCallContent == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapped after its null check, and before the attachment layout is searched.
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.vg_attachment_layout;
      LinearLayout vgAttachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (vgAttachmentLayout == null) {
        break missingId;
      }

      return new ActivityEditCallBinding((RelativeLayout) rootView, activityEditCallContent,
          recycler, binding_toolbar, vgAttachmentLayout);
    }
    // For example, a layout without vg_attachment_layout passes the first three lookups and fails
    // here with a name ending in id/vg_attachment_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
