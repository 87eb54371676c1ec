/*
 * Gives typed, ready-made references to the views of the item_next_action_creation layout so
 * callers need no id lookups of their own. Callers either inflate the layout through an inflate
 * overload, which ends in bind, or pass an already inflated tree straight to bind. bind finds each
 * child by id in a fixed order and calls the private constructor only when every lookup succeeded,
 * so every public field of a built instance is non-null. If any id is absent, bind throws naming
 * that id instead of returning a partial binding, and the root stays reachable through getRoot as
 * a ConstraintLayout.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set once in the private constructor, so a binding keeps pointing at the
 * tree it was built from; rebinding a different tree needs a new call to bind.
 */
public final class ItemNextActionCreationBinding implements ViewBinding {
  /**
   * Top of the bound tree, kept private and exposed only through getRoot; bind casts the passed
   * view to ConstraintLayout, so a root of any other class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind applies no cast to it and accepts a view of any class carrying
   * this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView nextActionActionTipsText;

  @NonNull
  public final ConstraintLayout nextActionAssignGroup;

  @NonNull
  public final AppCompatImageView nextActionAssignToIconDropArrow;

  @NonNull
  public final MaterialTextView nextActionAssignToText;

  @NonNull
  public final MaterialCardView nextActionAssignView;

  @NonNull
  public final ConstraintLayout nextActionCardGroup;

  @NonNull
  public final MaterialCardView nextActionDateGroup;

  @NonNull
  public final MaterialTextView nextActionDeleteLabelText;

  @NonNull
  public final MaterialCardView nextActionDoneGroup;

  @NonNull
  public final AppCompatImageView nextActionDoneIcon;

  @NonNull
  public final AppCompatTextView nextActionHideTipsText;

  @NonNull
  public final AppCompatImageView nextActionIconDropArrow;

  /**
   * bind casts the found view to TextInputEditText, so the view with this id must be that class or
   * a subclass of it.
   */
  @NonNull
  public final TextInputEditText nextActionInput;

  @NonNull
  public final MaterialTextView nextActionInputEmptyError;

  @NonNull
  public final MaterialCardView nextActionInputGroup;

  @NonNull
  public final MaterialTextView nextActionLabelAssignTo;

  @NonNull
  public final MaterialTextView nextActionLabelText;

  @NonNull
  public final MaterialTextView nextActionLabelWhen;

  @NonNull
  public final MaterialTextView nextActionNameDoneText;

  @NonNull
  public final ConstraintLayout nextActionParent;

  @NonNull
  public final MaterialCardView nextActionStatusCardGroup;

  @NonNull
  public final MaterialTextView nextActionStatusDateText;

  @NonNull
  public final ConstraintLayout nextActionStatusGroup;

  @NonNull
  public final MaterialTextView nextActionStatusText;

  @NonNull
  public final MaterialTextView nextActionStatusTimeText;

  @NonNull
  public final MaterialCardView nextActionTimeGroup;

  @NonNull
  public final MaterialCardView nextActionTipsGroup;

  @NonNull
  public final AppCompatTextView nextActionUndoText;

  /**
   * This field is the child found under R.id.parent, not the ViewGroup passed to inflate; the two
   * only share a name.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final AppCompatImageView savedActionsListIcon;

  /**
   * Private, so instances come only from bind, which null-checks every argument first. Many
   * parameters share a type, for example the thirteen MaterialTextView ones, so swapping two
   * arguments in bind would still compile but would bind the wrong views.
   */
  private ItemNextActionCreationBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull MaterialTextView nextActionActionTipsText,
      @NonNull ConstraintLayout nextActionAssignGroup,
      @NonNull AppCompatImageView nextActionAssignToIconDropArrow,
      @NonNull MaterialTextView nextActionAssignToText,
      @NonNull MaterialCardView nextActionAssignView,
      @NonNull ConstraintLayout nextActionCardGroup, @NonNull MaterialCardView nextActionDateGroup,
      @NonNull MaterialTextView nextActionDeleteLabelText,
      @NonNull MaterialCardView nextActionDoneGroup, @NonNull AppCompatImageView nextActionDoneIcon,
      @NonNull AppCompatTextView nextActionHideTipsText,
      @NonNull AppCompatImageView nextActionIconDropArrow, @NonNull TextInputEditText nextActionInput,
      @NonNull MaterialTextView nextActionInputEmptyError,
      @NonNull MaterialCardView nextActionInputGroup,
      @NonNull MaterialTextView nextActionLabelAssignTo,
      @NonNull MaterialTextView nextActionLabelText, @NonNull MaterialTextView nextActionLabelWhen,
      @NonNull MaterialTextView nextActionNameDoneText,
      @NonNull ConstraintLayout nextActionParent,
      @NonNull MaterialCardView nextActionStatusCardGroup,
      @NonNull MaterialTextView nextActionStatusDateText,
      @NonNull ConstraintLayout nextActionStatusGroup,
      @NonNull MaterialTextView nextActionStatusText,
      @NonNull MaterialTextView nextActionStatusTimeText,
      @NonNull MaterialCardView nextActionTimeGroup,
      @NonNull MaterialCardView nextActionTipsGroup, @NonNull AppCompatTextView nextActionUndoText,
      @NonNull ConstraintLayout parent, @NonNull AppCompatImageView savedActionsListIcon) {
    // Plain assignments with no checks of their own; the non-null guarantee comes from bind, the
    // only caller.
    this.rootView = rootView;
    this.divider = divider;
    this.nextActionActionTipsText = nextActionActionTipsText;
    this.nextActionAssignGroup = nextActionAssignGroup;
    this.nextActionAssignToIconDropArrow = nextActionAssignToIconDropArrow;
    this.nextActionAssignToText = nextActionAssignToText;
    this.nextActionAssignView = nextActionAssignView;
    this.nextActionCardGroup = nextActionCardGroup;
    this.nextActionDateGroup = nextActionDateGroup;
    this.nextActionDeleteLabelText = nextActionDeleteLabelText;
    this.nextActionDoneGroup = nextActionDoneGroup;
    this.nextActionDoneIcon = nextActionDoneIcon;
    this.nextActionHideTipsText = nextActionHideTipsText;
    this.nextActionIconDropArrow = nextActionIconDropArrow;
    this.nextActionInput = nextActionInput;
    this.nextActionInputEmptyError = nextActionInputEmptyError;
    this.nextActionInputGroup = nextActionInputGroup;
    this.nextActionLabelAssignTo = nextActionLabelAssignTo;
    this.nextActionLabelText = nextActionLabelText;
    this.nextActionLabelWhen = nextActionLabelWhen;
    this.nextActionNameDoneText = nextActionNameDoneText;
    this.nextActionParent = nextActionParent;
    this.nextActionStatusCardGroup = nextActionStatusCardGroup;
    this.nextActionStatusDateText = nextActionStatusDateText;
    this.nextActionStatusGroup = nextActionStatusGroup;
    this.nextActionStatusText = nextActionStatusText;
    this.nextActionStatusTimeText = nextActionStatusTimeText;
    this.nextActionTimeGroup = nextActionTimeGroup;
    this.nextActionTipsGroup = nextActionTipsGroup;
    this.nextActionUndoText = nextActionUndoText;
    this.parent = parent;
    this.savedActionsListIcon = savedActionsListIcon;
  }

  /**
   * Returns the exact view handed to bind; callers that inflated with attachToParent false use it
   * to put the item on screen themselves.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root is inflated without a parent to build its
   * layout params from.
   */
  @NonNull
  public static ItemNextActionCreationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ItemNextActionCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than parent, which is
    // the view bind must search and cast; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_next_action_creation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the exception is thrown while the root is
    // already a child of parent.
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout. Each lookup goes through
   * ViewBindings.findChildViewById, which searches the views below rootView. rootView itself must
   * be a ConstraintLayout for the final cast.
   */
  @NonNull
  public static ItemNextActionCreationBinding bind(@NonNull View rootView) {
    // Look up every required child view; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed. The success path returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      // The order of checks fixes which id is reported; for example, if both next_action_input and
      // parent were missing, the message would name next_action_input, since it is checked first.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.next_action_action_tips_text;
      // The cast runs before the null check; a null result passes the cast, but a view of another
      // class under this id throws ClassCastException rather than the missing-view error.
      MaterialTextView nextActionActionTipsText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (nextActionActionTipsText == null) {
        break missingId;
      }

      id = R.id.next_action_assign_group;
      ConstraintLayout nextActionAssignGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (nextActionAssignGroup == null) {
        break missingId;
      }

      id = R.id.next_action_assign_to_icon_drop_arrow;
      AppCompatImageView nextActionAssignToIconDropArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (nextActionAssignToIconDropArrow == null) {
        break missingId;
      }

      id = R.id.next_action_assign_to_text;
      MaterialTextView nextActionAssignToText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (nextActionAssignToText == null) {
        break missingId;
      }

      id = R.id.next_action_assign_view;
      MaterialCardView nextActionAssignView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (nextActionAssignView == null) {
        break missingId;
      }

      id = R.id.next_action_card_group;
      ConstraintLayout nextActionCardGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (nextActionCardGroup == null) {
        break missingId;
      }

      id = R.id.next_action_date_group;
      MaterialCardView nextActionDateGroup = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (nextActionDateGroup == null) {
        break missingId;
      }

      id = R.id.next_action_delete_label_text;
      MaterialTextView nextActionDeleteLabelText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (nextActionDeleteLabelText == null) {
        break missingId;
      }

      id = R.id.next_action_done_group;
      MaterialCardView nextActionDoneGroup = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (nextActionDoneGroup == null) {
        break missingId;
      }

      id = R.id.next_action_done_icon;
      AppCompatImageView nextActionDoneIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (nextActionDoneIcon == null) {
        break missingId;
      }

      id = R.id.next_action_hide_tips_text;
      AppCompatTextView nextActionHideTipsText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (nextActionHideTipsText == null) {
        break missingId;
      }

      id = R.id.next_action_icon_drop_arrow;
      AppCompatImageView nextActionIconDropArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (nextActionIconDropArrow == null) {
        break missingId;
      }

      id = R.id.next_action_input;
      TextInputEditText nextActionInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (nextActionInput == null) {
        break missingId;
      }

      id = R.id.next_action_input_empty_error;
      MaterialTextView nextActionInputEmptyError = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (nextActionInputEmptyError == null) {
        break missingId;
      }

      id = R.id.next_action_input_group;
      MaterialCardView nextActionInputGroup = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (nextActionInputGroup == null) {
        break missingId;
      }

      id = R.id.next_action_label_assign_to;
      MaterialTextView nextActionLabelAssignTo = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (nextActionLabelAssignTo == null) {
        break missingId;
      }

      id = R.id.next_action_label_text;
      MaterialTextView nextActionLabelText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (nextActionLabelText == null) {
        break missingId;
      }

      id = R.id.next_action_label_when;
      MaterialTextView nextActionLabelWhen = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (nextActionLabelWhen == null) {
        break missingId;
      }

      id = R.id.next_action_name_done_text;
      MaterialTextView nextActionNameDoneText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (nextActionNameDoneText == null) {
        break missingId;
      }

      id = R.id.next_action_parent;
      ConstraintLayout nextActionParent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (nextActionParent == null) {
        break missingId;
      }

      id = R.id.next_action_status_card_group;
      MaterialCardView nextActionStatusCardGroup = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (nextActionStatusCardGroup == null) {
        break missingId;
      }

      id = R.id.next_action_status_date_text;
      MaterialTextView nextActionStatusDateText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (nextActionStatusDateText == null) {
        break missingId;
      }

      id = R.id.next_action_status_group;
      ConstraintLayout nextActionStatusGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (nextActionStatusGroup == null) {
        break missingId;
      }

      id = R.id.next_action_status_text;
      MaterialTextView nextActionStatusText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (nextActionStatusText == null) {
        break missingId;
      }

      id = R.id.next_action_status_time_text;
      MaterialTextView nextActionStatusTimeText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (nextActionStatusTimeText == null) {
        break missingId;
      }

      id = R.id.next_action_time_group;
      MaterialCardView nextActionTimeGroup = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (nextActionTimeGroup == null) {
        break missingId;
      }

      id = R.id.next_action_tips_group;
      MaterialCardView nextActionTipsGroup = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (nextActionTipsGroup == null) {
        break missingId;
      }

      id = R.id.next_action_undo_text;
      AppCompatTextView nextActionUndoText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (nextActionUndoText == null) {
        break missingId;
      }

      // Lookups do not depend on each other, so these views may sit at any depth and in any order
      // in the layout.
      id = R.id.parent;
      ConstraintLayout parent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.saved_actions_list_icon;
      AppCompatImageView savedActionsListIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (savedActionsListIcon == null) {
        break missingId;
      }

      // Reached only after all 31 child lookups succeeded; the cast of rootView is the last type
      // check made.
      return new ItemNextActionCreationBinding((ConstraintLayout) rootView, divider,
          nextActionActionTipsText, nextActionAssignGroup, nextActionAssignToIconDropArrow,
          nextActionAssignToText, nextActionAssignView, nextActionCardGroup, nextActionDateGroup,
          nextActionDeleteLabelText, nextActionDoneGroup, nextActionDoneIcon,
          nextActionHideTipsText, nextActionIconDropArrow, nextActionInput,
          nextActionInputEmptyError, nextActionInputGroup, nextActionLabelAssignTo,
          nextActionLabelText, nextActionLabelWhen, nextActionNameDoneText, nextActionParent,
          nextActionStatusCardGroup, nextActionStatusDateText, nextActionStatusGroup,
          nextActionStatusText, nextActionStatusTimeText, nextActionTimeGroup, nextActionTipsGroup,
          nextActionUndoText, parent, savedActionsListIcon);
    }
    // getResourceName gives the package:type/entry form, such as com.dradenor:id/divider, so the
    // message names the view rather than a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding with a null field is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
