/*
 * Binds the activity_mci_selection_list_item layout: a RelativeLayout root with a rounded image,
 * an initials TextView, a name TextView, a check box and a FrameLayout tile. inflate creates the
 * tree and hands it to bind. bind finds the five children by ID in the order image, initials,
 * name, selected, tile, and throws a NullPointerException naming the first one not found. The root
 * is cast to RelativeLayout only at construction, after every lookup has passed.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dradenor.R;

public final class ActivityMciSelectionListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView initials;

  @NonNull
  public final TextView name;

  @NonNull
  public final AppCompatCheckBox selected;

  @NonNull
  public final FrameLayout tile;

  private ActivityMciSelectionListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView image, @NonNull TextView initials, @NonNull TextView name,
      @NonNull AppCompatCheckBox selected, @NonNull FrameLayout tile) {
    this.rootView = rootView;
    this.image = image;
    this.initials = initials;
    this.name = name;
    this.selected = selected;
    this.tile = tile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMciSelectionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Given a parent and false, the row takes that parent's layout parameters but stays unattached.
   * Passing true attaches it immediately and needs a non-null parent.
   */
  @NonNull
  public static ActivityMciSelectionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mci_selection_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMciSelectionListItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID reported in the exception.
    int id;
    missingId: {
      id = R.id.image;
      // The result is cast to RoundedImageView at this assignment. A view with this ID but another
      // class raises ClassCastException rather than the missing-view error.
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.initials;
      TextView initials = ViewBindings.findChildViewById(rootView, id);
      if (initials == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.selected;
      AppCompatCheckBox selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.tile;
      FrameLayout tile = ViewBindings.findChildViewById(rootView, id);
      if (tile == null) {
        break missingId;
      }

      // initials and name are both TextViews, so swapping them in this call compiles but binds
      // each field to the other's view.
      return new ActivityMciSelectionListItemBinding((RelativeLayout) rootView, image, initials,
          name, selected, tile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
