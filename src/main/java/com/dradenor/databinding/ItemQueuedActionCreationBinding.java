/*
 * Inflates or wraps the item_queued_action_creation layout and exposes its twenty named
 * descendants as typed, non-null public fields. Callers get an instance from one of the two
 * inflate overloads or from bind on an existing view; both inflate overloads end in bind. bind
 * looks up each child id in a fixed order and builds the object only when every lookup succeeds,
 * otherwise it throws naming the first id it could not find. Once constructed, an instance holds
 * only final references, so it never changes.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each public field refers to a view inside the hierarchy returned by getRoot, so the fields live
 * only as long as that view tree.
 */
public final class ItemQueuedActionCreationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the layout's top ConstraintLayout, not the
   * child that the public field parent refers to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView nextActionIconDropArrow;

  @NonNull
  public final MaterialTextView nextActionInputEmptyError;

  @NonNull
  public final ConstraintLayout nextActionParent;

  /**
   * Holds the descendant whose id is parent, a ConstraintLayout separate from rootView and
   * unrelated to the ViewGroup parameter of the same name in inflate.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final AppCompatImageView queuedActionAssignToIconDropArrow;

  @NonNull
  public final MaterialTextView queuedActionAssignToText;

  @NonNull
  public final MaterialCardView queuedActionAssignView;

  @NonNull
  public final ConstraintLayout queuedActionCardGroup;

  @NonNull
  public final MaterialCardView queuedActionDateGroup;

  @NonNull
  public final MaterialTextView queuedActionDeleteLabelText;

  @NonNull
  public final TextInputEditText queuedActionInput;

  @NonNull
  public final MaterialCardView queuedActionInputGroup;

  @NonNull
  public final MaterialTextView queuedActionLabelAssignTo;

  @NonNull
  public final MaterialTextView queuedActionLabelText;

  @NonNull
  public final MaterialTextView queuedActionLabelWhen;

  @NonNull
  public final MaterialCardView queuedActionStatusCardGroup;

  @NonNull
  public final MaterialTextView queuedActionStatusDateText;

  @NonNull
  public final ConstraintLayout queuedActionStatusGroup;

  @NonNull
  public final MaterialTextView queuedActionStatusText;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every one
   * of the twenty lookups has returned a non-null view.
   */
  private ItemQueuedActionCreationBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView nextActionIconDropArrow,
      @NonNull MaterialTextView nextActionInputEmptyError,
      @NonNull ConstraintLayout nextActionParent, @NonNull ConstraintLayout parent,
      @NonNull AppCompatImageView queuedActionAssignToIconDropArrow,
      @NonNull MaterialTextView queuedActionAssignToText,
      @NonNull MaterialCardView queuedActionAssignView,
      @NonNull ConstraintLayout queuedActionCardGroup,
      @NonNull MaterialCardView queuedActionDateGroup,
      @NonNull MaterialTextView queuedActionDeleteLabelText,
      @NonNull TextInputEditText queuedActionInput, @NonNull MaterialCardView queuedActionInputGroup,
      @NonNull MaterialTextView queuedActionLabelAssignTo,
      @NonNull MaterialTextView queuedActionLabelText, @NonNull MaterialTextView queuedActionLabelWhen,
      @NonNull MaterialCardView queuedActionStatusCardGroup,
      @NonNull MaterialTextView queuedActionStatusDateText,
      @NonNull ConstraintLayout queuedActionStatusGroup,
      @NonNull MaterialTextView queuedActionStatusText) {
    this.rootView = rootView;
    this.divider = divider;
    this.nextActionIconDropArrow = nextActionIconDropArrow;
    this.nextActionInputEmptyError = nextActionInputEmptyError;
    this.nextActionParent = nextActionParent;
    this.parent = parent;
    this.queuedActionAssignToIconDropArrow = queuedActionAssignToIconDropArrow;
    this.queuedActionAssignToText = queuedActionAssignToText;
    this.queuedActionAssignView = queuedActionAssignView;
    this.queuedActionCardGroup = queuedActionCardGroup;
    this.queuedActionDateGroup = queuedActionDateGroup;
    this.queuedActionDeleteLabelText = queuedActionDeleteLabelText;
    this.queuedActionInput = queuedActionInput;
    this.queuedActionInputGroup = queuedActionInputGroup;
    this.queuedActionLabelAssignTo = queuedActionLabelAssignTo;
    this.queuedActionLabelText = queuedActionLabelText;
    this.queuedActionLabelWhen = queuedActionLabelWhen;
    this.queuedActionStatusCardGroup = queuedActionStatusCardGroup;
    this.queuedActionStatusDateText = queuedActionStatusDateText;
    this.queuedActionStatusGroup = queuedActionStatusGroup;
    this.queuedActionStatusText = queuedActionStatusText;
  }

  /**
   * The returned ConstraintLayout is what callers add to a hierarchy or hand over as an item view;
   * the public fields are all inside it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemQueuedActionCreationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given but attachToParent is false, the parent is used only to build the
   * root's layout params and the root stays detached.
   */
  @NonNull
  public static ItemQueuedActionCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so that attaching happens below, before bind
    // runs.
    View root = inflater.inflate(R.layout.item_queued_action_creation, parent, false);
    // A true attachToParent requires a non-null parent; with a null parent the addView call below
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same checks as a view passed to bind directly.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, and each of the twenty ids must be found by the child
   * lookup with the widget type declared for it. A wrong widget type fails with ClassCastException
   * when the result is assigned.
   */
  @NonNull
  public static ItemQueuedActionCreationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts binding.
    int id;
    // Every break leaves this block and skips the return, so control reaches the error code only
    // when a lookup fails. At that point id still holds the failing id.
    missingId: {
      // The order of these lookups decides which id is reported. If both divider and
      // queuedActionInput are missing, only divider is named.
      id = R.id.divider;
      // The generic lookup infers its return type from the variable, so the declared type here is
      // the type the layout must provide for this id.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.nextActionIconDropArrow;
      AppCompatImageView nextActionIconDropArrow = ViewBindings.findChildViewById(rootView, id);
      if (nextActionIconDropArrow == null) {
        break missingId;
      }

      id = R.id.nextActionInputEmptyError;
      MaterialTextView nextActionInputEmptyError = ViewBindings.findChildViewById(rootView, id);
      if (nextActionInputEmptyError == null) {
        break missingId;
      }

      id = R.id.nextActionParent;
      ConstraintLayout nextActionParent = ViewBindings.findChildViewById(rootView, id);
      if (nextActionParent == null) {
        break missingId;
      }

      // This local shares its name with the ViewGroup parameter of inflate, but here it is the
      // child ConstraintLayout with id parent.
      id = R.id.parent;
      ConstraintLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.queuedActionAssignToIconDropArrow;
      AppCompatImageView queuedActionAssignToIconDropArrow = ViewBindings.findChildViewById(rootView, id);
      if (queuedActionAssignToIconDropArrow == null) {
        break missingId;
      }

      id = R.id.queuedActionAssignToText;
      MaterialTextView queuedActionAssignToText = ViewBindings.findChildViewById(rootView, id);
      if (queuedActionAssignToText == null) {
        break missingId;
      }

      id = R.id.queuedActionAssignView;
      MaterialCardView queuedActionAssignView = ViewBindings.findChildViewById(rootView, id);
      if (queuedActionAssignView == null) {
        break missingId;
      }

      id = R.id.queuedActionCardGroup;
      ConstraintLayout queuedActionCardGroup = ViewBindings.findChildViewById(rootView, id);
      if (queuedActionCardGroup == null) {
        break missingId;
      }

      id = R.id.queuedActionDateGroup;
      MaterialCardView queuedActionDateGroup = ViewBindings.findChildViewById(rootView, id);
      if (queuedActionDateGroup == null) {
        break missingId;
      }

      id = R.id.queuedActionDeleteLabelText;
      MaterialTextView queuedActionDeleteLabelText = ViewBindings.findChildViewById(rootView, id);
      if (queuedActionDeleteLabelText == null) {
        break missingId;
      }

      // The text input is required like every other child; a layout lacking it cannot be bound at
      // all.
      id = R.id.queuedActionInput;
      TextInputEditText queuedActionInput = ViewBindings.findChildViewById(rootView, id);
      if (queuedActionInput == null) {
        break missingId;
      }

      id = R.id.queuedActionInputGroup;
      MaterialCardView queuedActionInputGroup = ViewBindings.findChildViewById(rootView, id);
      if (queuedActionInputGroup == null) {
        break missingId;
      }

      id = R.id.queuedActionLabelAssignTo;
      MaterialTextView queuedActionLabelAssignTo = ViewBindings.findChildViewById(rootView, id);
      if (queuedActionLabelAssignTo == null) {
        break missingId;
      }

      id = R.id.queuedActionLabelText;
      MaterialTextView queuedActionLabelText = ViewBindings.findChildViewById(rootView, id);
      if (queuedActionLabelText == null) {
        break missingId;
      }

      id = R.id.queuedActionLabelWhen;
      MaterialTextView queuedActionLabelWhen = ViewBindings.findChildViewById(rootView, id);
      if (queuedActionLabelWhen == null) {
        break missingId;
      }

      id = R.id.queuedActionStatusCardGroup;
      MaterialCardView queuedActionStatusCardGroup = ViewBindings.findChildViewById(rootView, id);
      if (queuedActionStatusCardGroup == null) {
        break missingId;
      }

      id = R.id.queuedActionStatusDateText;
      MaterialTextView queuedActionStatusDateText = ViewBindings.findChildViewById(rootView, id);
      if (queuedActionStatusDateText == null) {
        break missingId;
      }

      id = R.id.queuedActionStatusGroup;
      ConstraintLayout queuedActionStatusGroup = ViewBindings.findChildViewById(rootView, id);
      if (queuedActionStatusGroup == null) {
        break missingId;
      }

      id = R.id.queuedActionStatusText;
      MaterialTextView queuedActionStatusText = ViewBindings.findChildViewById(rootView, id);
      if (queuedActionStatusText == null) {
        break missingId;
      }

      // The root is cast only after all twenty lookups succeed, so a root of another type with all
      // ids present still fails here with ClassCastException.
      return new ItemQueuedActionCreationBinding((ConstraintLayout) rootView, divider,
          nextActionIconDropArrow, nextActionInputEmptyError, nextActionParent, parent,
          queuedActionAssignToIconDropArrow, queuedActionAssignToText, queuedActionAssignView,
          queuedActionCardGroup, queuedActionDateGroup, queuedActionDeleteLabelText,
          queuedActionInput, queuedActionInputGroup, queuedActionLabelAssignTo, queuedActionLabelText,
          queuedActionLabelWhen, queuedActionStatusCardGroup, queuedActionStatusDateText,
          queuedActionStatusGroup, queuedActionStatusText);
    }
    // getResourceName turns the int id into its full name, in the form package:id/entry, so the
    // message reads as the id written in the layout. An id unknown to these Resources makes this
    // call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
