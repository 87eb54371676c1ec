/*
 * Binds the edit-action screen: a ConstraintLayout root with an included footer, an included
 * toolbar and a recycler. inflate builds R.layout.activity_edit_action and passes its root to
 * bind. bind finds the footer and toolbar and wraps each in its binding, casts the root for
 * mainContent, finds the recycler, and returns the result. A missing ID ends in an exception
 * naming it.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class ActivityEditActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A footer binding built from the view with ID action_save, not the raw view.
   */
  @NonNull
  public final ActionFooterBinding actionSave;

  @NonNull
  public final ActionToolbarBinding appToolbar;

  /**
   * The root itself, cast to ConstraintLayout, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final RecyclerView recycler;

  private ActivityEditActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionFooterBinding actionSave, @NonNull ActionToolbarBinding appToolbar,
      @NonNull ConstraintLayout mainContent, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.actionSave = actionSave;
    this.appToolbar = appToolbar;
    this.mainContent = mainContent;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not the parent, is what bind receives, because attachToRoot is always
    // false. Requesting attachment with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_edit_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditActionBinding bind(@NonNull View rootView) {
    int id;
    // id is written just before each search so a break leaves it pointing at the missing view.
    missingId: {
      id = R.id.action_save;
      View actionSave = ViewBindings.findChildViewById(rootView, id);
      if (actionSave == null) {
        break missingId;
      }
      // Each included view is found first and then handed to its own binding class.
      ActionFooterBinding binding_actionSave = ActionFooterBinding.bind(actionSave);

      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      ActionToolbarBinding binding_appToolbar = ActionToolbarBinding.bind(appToolbar);

      // No lookup or break here; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout mainContent = (ConstraintLayout) rootView;

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new ActivityEditActionBinding((ConstraintLayout) rootView, binding_actionSave,
          binding_appToolbar, mainContent, recycler);
    }
    // For example, a tree with no app_toolbar stops there, and the message ends in id/app_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
