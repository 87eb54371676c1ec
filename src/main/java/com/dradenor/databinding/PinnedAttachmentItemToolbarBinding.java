/*
 * Binds the pinned_attachment_item_toolbar tree to a back icon, a title text and a
 * ConstraintLayout named toolbarParent. Both inflate overloads end in bind, which finds all three
 * by id beneath the root and throws on the first one absent. toolbarParent is a looked-up child,
 * not the root, so the root and toolbarParent are two separate containers.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PinnedAttachmentItemToolbarBinding implements ViewBinding {
  /**
   * Outer container returned by getRoot; a different object from toolbarParent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView toolbarBackIcon;

  @NonNull
  public final ConstraintLayout toolbarParent;

  @NonNull
  public final AppCompatTextView toolbarTitleText;

  private PinnedAttachmentItemToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView toolbarBackIcon, @NonNull ConstraintLayout toolbarParent,
      @NonNull AppCompatTextView toolbarTitleText) {
    this.rootView = rootView;
    this.toolbarBackIcon = toolbarBackIcon;
    this.toolbarParent = toolbarParent;
    this.toolbarTitleText = toolbarTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinnedAttachmentItemToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinnedAttachmentItemToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only provides layout parameters; addView attaches and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.pinned_attachment_item_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinnedAttachmentItemToolbarBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // id keeps the lookup in progress: if toolbarParent and toolbarTitleText were both absent, the
    // error would name toolbarParent.
    missingId: {
      id = R.id.toolbarBackIcon;
      AppCompatImageView toolbarBackIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackIcon == null) {
        break missingId;
      }

      // Found by id rather than taken from the root, so the layout must contain a descendant with
      // this id.
      id = R.id.toolbarParent;
      ConstraintLayout toolbarParent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarParent == null) {
        break missingId;
      }

      id = R.id.toolbarTitleText;
      AppCompatTextView toolbarTitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleText == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new PinnedAttachmentItemToolbarBinding((ConstraintLayout) rootView, toolbarBackIcon,
          toolbarParent, toolbarTitleText);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
