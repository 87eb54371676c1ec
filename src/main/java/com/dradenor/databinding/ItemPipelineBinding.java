/*
 * Gives typed access to the item_pipeline layout, whose root MaterialCardView is exposed both as
 * getRoot and as cardPipelineItem. inflate builds the tree and passes it to bind. bind takes the
 * root as is and looks up the three other children by id, building the binding only if all are
 * found and otherwise throwing with the missing id's name.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and set once by the private constructor, which only bind calls.
 */
public final class ItemPipelineBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Holds the same object as rootView, because bind takes the root itself instead of looking up a
   * child.
   */
  @NonNull
  public final MaterialCardView cardPipelineItem;

  @NonNull
  public final AppCompatImageView imgPipelineItemArrow;

  @NonNull
  public final ConstraintLayout subPipelineItem;

  @NonNull
  public final MaterialTextView tvPipelineItemLabel;

  /**
   * rootView and cardPipelineItem are both MaterialCardView and receive the same view from bind.
   */
  private ItemPipelineBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardPipelineItem,
      @NonNull AppCompatImageView imgPipelineItemArrow,
      @NonNull ConstraintLayout subPipelineItem,
      @NonNull MaterialTextView tvPipelineItemLabel) {
    this.rootView = rootView;
    this.cardPipelineItem = cardPipelineItem;
    this.imgPipelineItemArrow = imgPipelineItemArrow;
    this.subPipelineItem = subPipelineItem;
    this.tvPipelineItemLabel = tvPipelineItemLabel;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPipelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent for layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPipelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the card itself for bind; when attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.item_pipeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a MaterialCardView, and the three children are searched below it.
   */
  @NonNull
  public static ItemPipelineBinding bind(@NonNull View rootView) {
    // Look up every required child view; the first missing one is reported by its id.
    int id;
    missingId: {
      // No lookup and no null check happen for the root, so a root of another class fails here
      // with ClassCastException before any id is tried. id is still unassigned at this point, but
      // every break follows an assignment, so id is always set when the code after the block reads
      // it.
      MaterialCardView cardPipelineItem = (MaterialCardView) rootView;

      id = R.id.img_pipeline_item_arrow;
      // The cast runs before the null check, so a view of the wrong class under this id throws
      // ClassCastException instead of the missing-view error.
      AppCompatImageView imgPipelineItemArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPipelineItemArrow == null) {
        break missingId;
      }

      id = R.id.sub_pipeline_item;
      ConstraintLayout subPipelineItem = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (subPipelineItem == null) {
        break missingId;
      }

      id = R.id.tv_pipeline_item_label;
      MaterialTextView tvPipelineItemLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPipelineItemLabel == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as cardPipelineItem.
      return new ItemPipelineBinding((MaterialCardView) rootView, cardPipelineItem,
          imgPipelineItemArrow, subPipelineItem, tvPipelineItemLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only after one of the three child lookups returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
