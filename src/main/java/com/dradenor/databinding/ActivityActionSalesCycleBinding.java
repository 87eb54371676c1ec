/*
 * Binds the views of the activity_action_sales_cycle layout to typed final fields so callers reach
 * them without repeated lookups. Either inflate overload creates the layout and passes its root to
 * bind. bind looks up each required child by id in a fixed order, wraps the included toolbar in
 * its own binding and builds the instance through the private constructor. If any child is absent,
 * bind stops and throws a NullPointerException naming the first missing id, so a returned binding
 * has every field set.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityActionSalesCycleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionCycleGroup;

  @NonNull
  public final TextInputEditText actionCycleMessageInput;

  @NonNull
  public final MaterialCardView actionSalesCloseGroup;

  @NonNull
  public final AppCompatTextView actionSalesCycleTitle;

  @NonNull
  public final AppCompatTextView actionSalesCycleTitleOptional;

  /**
   * Holds a nested binding rather than a view, because the toolbar is a separate included layout
   * whose own views are reached through this object.
   */
  @NonNull
  public final ActionToolbarBinding appToolbar;

  @NonNull
  public final NestedScrollView mainLayout;

  /**
   * Private, so bind is the only way to create an instance and each argument has already passed
   * its null check there.
   */
  private ActivityActionSalesCycleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionCycleGroup, @NonNull TextInputEditText actionCycleMessageInput,
      @NonNull MaterialCardView actionSalesCloseGroup,
      @NonNull AppCompatTextView actionSalesCycleTitle,
      @NonNull AppCompatTextView actionSalesCycleTitleOptional,
      @NonNull ActionToolbarBinding appToolbar, @NonNull NestedScrollView mainLayout) {
    this.rootView = rootView;
    this.actionCycleGroup = actionCycleGroup;
    this.actionCycleMessageInput = actionCycleMessageInput;
    this.actionSalesCloseGroup = actionSalesCloseGroup;
    this.actionSalesCycleTitle = actionSalesCycleTitle;
    this.actionSalesCycleTitleOptional = actionSalesCycleTitleOptional;
    this.appToolbar = appToolbar;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActionSalesCycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActionSalesCycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because with true the inflater would
    // return the parent instead of the layout's own root, and bind needs that root; passing the
    // parent still gives the root layout parameters from it.
    View root = inflater.inflate(R.layout.activity_action_sales_cycle, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActionSalesCycleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first null lookup breaks out of this labeled block, skips the constructor and falls
    // through to the throw below with id still holding the missing view.
    missingId: {
      id = R.id.action_cycle_group;
      ConstraintLayout actionCycleGroup = ViewBindings.findChildViewById(rootView, id);
      if (actionCycleGroup == null) {
        break missingId;
      }

      id = R.id.action_cycle_message_input;
      TextInputEditText actionCycleMessageInput = ViewBindings.findChildViewById(rootView, id);
      if (actionCycleMessageInput == null) {
        break missingId;
      }

      id = R.id.action_sales_close_group;
      MaterialCardView actionSalesCloseGroup = ViewBindings.findChildViewById(rootView, id);
      if (actionSalesCloseGroup == null) {
        break missingId;
      }

      id = R.id.action_sales_cycle_title;
      AppCompatTextView actionSalesCycleTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionSalesCycleTitle == null) {
        break missingId;
      }

      id = R.id.action_sales_cycle_title_optional;
      AppCompatTextView actionSalesCycleTitleOptional = ViewBindings.findChildViewById(rootView, id);
      if (actionSalesCycleTitleOptional == null) {
        break missingId;
      }

      id = R.id.app_toolbar;
      // Found as a plain View because it is the root of an included layout, then wrapped by
      // ActionToolbarBinding.bind before the next lookup.
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      ActionToolbarBinding binding_appToolbar = ActionToolbarBinding.bind(appToolbar);

      id = R.id.main_layout;
      NestedScrollView mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityActionSalesCycleBinding((ConstraintLayout) rootView, actionCycleGroup,
          actionCycleMessageInput, actionSalesCloseGroup, actionSalesCycleTitle,
          actionSalesCycleTitleOptional, binding_appToolbar, mainLayout);
    }
    // getResourceName expands the int id into its full package:type/entry name; for example, if
    // only action_sales_cycle_title is absent, the message ends with id/action_sales_cycle_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
