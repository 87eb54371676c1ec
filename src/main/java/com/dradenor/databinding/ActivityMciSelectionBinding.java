/*
 * Binds the activity_mci_selection layout: a RelativeLayout root holding a list with a letter
 * scroll bar, select-all and deselect-all buttons, a message, a progress bar and a toolbar
 * container. Either inflate overload builds the tree and calls bind. bind first casts the root,
 * then looks up nine children in alphabetical order of their field names and stops at the first
 * one missing. That failure becomes a NullPointerException naming the ID, so every field of a
 * returned binding is non-null.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;
import com.turingtechnologies.materialscrollbar.TouchScrollBar;

public final class ActivityMciSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Alias of the root: bind stores the same cast RelativeLayout here and in rootView.
   */
  @NonNull
  public final RelativeLayout baseLayout;

  @NonNull
  public final TextView currentLetter;

  @NonNull
  public final AppCompatButton deselectAll;

  @NonNull
  public final TouchScrollBar letterScrollBar;

  /**
   * A separate child found by its own ID, not the root as baseLayout is.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatButton selectAll;

  @NonNull
  public final FrameLayout toolbarContainer;

  private ActivityMciSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout baseLayout, @NonNull TextView currentLetter,
      @NonNull AppCompatButton deselectAll, @NonNull TouchScrollBar letterScrollBar,
      @NonNull RelativeLayout mainLayout, @NonNull TextView message, @NonNull ProgressBar progress,
      @NonNull RecyclerView recycler, @NonNull AppCompatButton selectAll,
      @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.currentLetter = currentLetter;
    this.deselectAll = deselectAll;
    this.letterScrollBar = letterScrollBar;
    this.mainLayout = mainLayout;
    this.message = message;
    this.progress = progress;
    this.recycler = recycler;
    this.selectAll = selectAll;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMciSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root takes parent's layout parameters but is added to parent only when attachToParent is
   * true. In that case parent must be non-null or addView fails.
   */
  @NonNull
  public static ActivityMciSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mci_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMciSelectionBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID reported in the exception.
    int id;
    missingId: {
      RelativeLayout baseLayout = (RelativeLayout) rootView;

      id = R.id.current_letter;
      TextView currentLetter = ViewBindings.findChildViewById(rootView, id);
      if (currentLetter == null) {
        break missingId;
      }

      id = R.id.deselect_all;
      AppCompatButton deselectAll = ViewBindings.findChildViewById(rootView, id);
      if (deselectAll == null) {
        break missingId;
      }

      id = R.id.letter_scroll_bar;
      // The generic lookup is cast to TouchScrollBar at this assignment, so a view with this ID
      // but of another class raises ClassCastException instead of the missing-view error.
      TouchScrollBar letterScrollBar = ViewBindings.findChildViewById(rootView, id);
      if (letterScrollBar == null) {
        break missingId;
      }

      id = R.id.main_layout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.select_all;
      AppCompatButton selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // Two AppCompatButtons and two RelativeLayouts share types here, so swapping either pair
      // still compiles but binds the fields to the wrong views. Keep the order of the
      // constructor's parameters.
      return new ActivityMciSelectionBinding((RelativeLayout) rootView, baseLayout, currentLetter,
          deselectAll, letterScrollBar, mainLayout, message, progress, recycler, selectAll,
          toolbarContainer);
    }
    // Resource names read as package:type/entry, e.g. com.dradenor:id/recycler, so the message
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
