/*
 * Binds the saved-actions layout, a ConstraintLayout holding three included layouts (a footer, a
 * toolbar and a search input), an app bar, a NestedScrollView, three RecyclerViews, a message
 * layout and two labels, to typed fields. The inflate methods build the tree and pass it to bind.
 * bind checks the eleven children in field order, wrapping each included layout in its own binding
 * as soon as it is found. The first absent child ends the search with a NullPointerException
 * naming it, so any binding that is returned has every field set.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySavedActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the included footer layout, stored instead of its raw View.
   */
  @NonNull
  public final ActionFooterBinding actionSave;

  /**
   * A plain ConstraintLayout child, distinct from rootView even though both share the type.
   */
  @NonNull
  public final ConstraintLayout appBar;

  /**
   * Binding of the included toolbar layout; it uses the same app_toolbar id as the
   * pinned-attachments screen but wraps it in ActionToolbarBinding.
   */
  @NonNull
  public final ActionToolbarBinding appToolbar;

  @NonNull
  public final NestedScrollView mainLayout;

  /**
   * Uses the same R.id constants as ActivityPromoteBinding for the actions list and message; each
   * binding resolves them only within its own root.
   */
  @NonNull
  public final RecyclerView promoteActionsList;

  @NonNull
  public final LinearLayout promoteMessage;

  /**
   * One of three RecyclerViews; since all share a type, only the field name tells the actions
   * list, the queued actions list and the search list apart.
   */
  @NonNull
  public final RecyclerView promoteQueuedActionsList;

  @NonNull
  public final AppCompatTextView savedActionLabel;

  @NonNull
  public final AppCompatTextView savedActionQueuedLabel;

  @NonNull
  public final RecyclerView searchActionList;

  /**
   * Binding of the included search input layout, the last child bind resolves.
   */
  @NonNull
  public final ActionSearchBinding searchInput;

  /**
   * Parameter order matches field order and the call in bind; several parameters share a type, so
   * a swap there would compile and mix up lists or labels.
   */
  private ActivitySavedActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionFooterBinding actionSave, @NonNull ConstraintLayout appBar,
      @NonNull ActionToolbarBinding appToolbar, @NonNull NestedScrollView mainLayout,
      @NonNull RecyclerView promoteActionsList, @NonNull LinearLayout promoteMessage,
      @NonNull RecyclerView promoteQueuedActionsList, @NonNull AppCompatTextView savedActionLabel,
      @NonNull AppCompatTextView savedActionQueuedLabel, @NonNull RecyclerView searchActionList,
      @NonNull ActionSearchBinding searchInput) {
    this.rootView = rootView;
    this.actionSave = actionSave;
    this.appBar = appBar;
    this.appToolbar = appToolbar;
    this.mainLayout = mainLayout;
    this.promoteActionsList = promoteActionsList;
    this.promoteMessage = promoteMessage;
    this.promoteQueuedActionsList = promoteQueuedActionsList;
    this.savedActionLabel = savedActionLabel;
    this.savedActionQueuedLabel = savedActionQueuedLabel;
    this.searchActionList = searchActionList;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySavedActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySavedActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params; a non-null parent is required when attachToParent
    // is true because addView is called on it.
    View root = inflater.inflate(R.layout.activity_saved_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySavedActionsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.action_save;
      View actionSave = ViewBindings.findChildViewById(rootView, id);
      if (actionSave == null) {
        break missingId;
      }
      // The footer is wrapped immediately, so if a later child is absent this binding has already
      // been made and is dropped along with the rest.
      ActionFooterBinding binding_actionSave = ActionFooterBinding.bind(actionSave);

      id = R.id.app_bar;
      ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // Same pattern as the footer: wrap on finding, before the remaining plain views are checked.
      ActionToolbarBinding binding_appToolbar = ActionToolbarBinding.bind(appToolbar);

      id = R.id.main_layout;
      NestedScrollView mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.promote_actions_list;
      RecyclerView promoteActionsList = ViewBindings.findChildViewById(rootView, id);
      if (promoteActionsList == null) {
        break missingId;
      }

      id = R.id.promote_message;
      LinearLayout promoteMessage = ViewBindings.findChildViewById(rootView, id);
      if (promoteMessage == null) {
        break missingId;
      }

      id = R.id.promote_queued_actions_list;
      RecyclerView promoteQueuedActionsList = ViewBindings.findChildViewById(rootView, id);
      if (promoteQueuedActionsList == null) {
        break missingId;
      }

      id = R.id.saved_action_label;
      AppCompatTextView savedActionLabel = ViewBindings.findChildViewById(rootView, id);
      if (savedActionLabel == null) {
        break missingId;
      }

      id = R.id.saved_action_queued_label;
      AppCompatTextView savedActionQueuedLabel = ViewBindings.findChildViewById(rootView, id);
      if (savedActionQueuedLabel == null) {
        break missingId;
      }

      id = R.id.search_action_list;
      RecyclerView searchActionList = ViewBindings.findChildViewById(rootView, id);
      if (searchActionList == null) {
        break missingId;
      }

      id = R.id.search_input;
      View searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }
      // The last lookup; reaching it means the other ten children were all found.
      ActionSearchBinding binding_searchInput = ActionSearchBinding.bind(searchInput);

      // Requires the root to be a ConstraintLayout, or the cast throws ClassCastException.
      return new ActivitySavedActionsBinding((ConstraintLayout) rootView, binding_actionSave,
          appBar, binding_appToolbar, mainLayout, promoteActionsList, promoteMessage,
          promoteQueuedActionsList, savedActionLabel, savedActionQueuedLabel, searchActionList,
          binding_searchInput);
    }
    // id holds the child that failed, so the message names that resource rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
