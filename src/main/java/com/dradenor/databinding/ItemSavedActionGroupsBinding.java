/*
 * Inflates or wraps the item_saved_action_groups layout, a ConstraintLayout root holding a label
 * row with an arrow, an ExpandableLayout, a RecyclerView and action widgets, and exposes seven
 * descendants as typed fields. Both inflate overloads pass the new root to bind. bind looks up
 * each child id in a fixed order, builds the object only when all seven are present, and otherwise
 * throws naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.R;

import net.cachapa.expandablelayout.ExpandableLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSavedActionGroupsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actionCheckBox;

  @NonNull
  public final View actionLineSeparator;

  @NonNull
  public final AppCompatTextView actionText;

  /**
   * A nested list inside this item; the binding only exposes it, and setting its adapter and
   * layout manager is left to the caller.
   */
  @NonNull
  public final RecyclerView itemSavedActionGroupRecyclerview;

  /**
   * Holds the ExpandableLayout child; this binding only exposes it and does not set whether it
   * starts expanded.
   */
  @NonNull
  public final ExpandableLayout savedActionExpandableItem;

  @NonNull
  public final AppCompatImageView savedActionGroupArrow;

  @NonNull
  public final ConstraintLayout savedActionGroupLabel;

  /**
   * Private, so every instance comes from bind with all seven children already checked to be
   * non-null.
   */
  private ItemSavedActionGroupsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionCheckBox, @NonNull View actionLineSeparator,
      @NonNull AppCompatTextView actionText, @NonNull RecyclerView itemSavedActionGroupRecyclerview,
      @NonNull ExpandableLayout savedActionExpandableItem,
      @NonNull AppCompatImageView savedActionGroupArrow,
      @NonNull ConstraintLayout savedActionGroupLabel) {
    this.rootView = rootView;
    this.actionCheckBox = actionCheckBox;
    this.actionLineSeparator = actionLineSeparator;
    this.actionText = actionText;
    this.itemSavedActionGroupRecyclerview = itemSavedActionGroupRecyclerview;
    this.savedActionExpandableItem = savedActionExpandableItem;
    this.savedActionGroupArrow = savedActionGroupArrow;
    this.savedActionGroupLabel = savedActionGroupLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSavedActionGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSavedActionGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and, when attachToParent is true, added through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_saved_action_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSavedActionGroupsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts binding.
    int id;
    missingId: {
      // Lookup order sets which id is named on failure: actionCheckBox is tried first,
      // savedActionGroupLabel last.
      id = R.id.actionCheckBox;
      AppCompatImageView actionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (actionCheckBox == null) {
        break missingId;
      }

      id = R.id.actionLineSeparator;
      // Declared as a plain View, so any widget with this id satisfies the lookup.
      View actionLineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (actionLineSeparator == null) {
        break missingId;
      }

      id = R.id.actionText;
      AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // This id is written in snake case while the field uses camel case; renaming the id in the
      // layout means changing this lookup as well.
      id = R.id.item_saved_action_group_recyclerview;
      RecyclerView itemSavedActionGroupRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (itemSavedActionGroupRecyclerview == null) {
        break missingId;
      }

      id = R.id.savedActionExpandableItem;
      // The generic lookup casts to ExpandableLayout, so a different widget under this id fails
      // with ClassCastException.
      ExpandableLayout savedActionExpandableItem = ViewBindings.findChildViewById(rootView, id);
      if (savedActionExpandableItem == null) {
        break missingId;
      }

      id = R.id.savedActionGroupArrow;
      AppCompatImageView savedActionGroupArrow = ViewBindings.findChildViewById(rootView, id);
      if (savedActionGroupArrow == null) {
        break missingId;
      }

      id = R.id.savedActionGroupLabel;
      ConstraintLayout savedActionGroupLabel = ViewBindings.findChildViewById(rootView, id);
      if (savedActionGroupLabel == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a non-ConstraintLayout root fails
      // here with ClassCastException.
      return new ItemSavedActionGroupsBinding((ConstraintLayout) rootView, actionCheckBox,
          actionLineSeparator, actionText, itemSavedActionGroupRecyclerview,
          savedActionExpandableItem, savedActionGroupArrow, savedActionGroupLabel);
    }
    // id still holds the id of the failed lookup; getResourceName turns it into the full resource
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
