/*
 * Holds typed references to the views of the edit-action layout, whose root is a ScrollView, so
 * callers reach each control through a final field instead of looking it up by id. Both inflate
 * methods end in bind, and bind can also be given an already inflated root. bind looks up fourteen
 * child views by id and passes them, with the root, to the private constructor. After that the
 * object only stores references and returns the root from getRoot, so it stays tied to the view
 * tree it was bound to.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;
import com.dradenor.android.customui.SingleLineTextView;
import com.dradenor.android.customui.forms.OnePageEditText;
import com.rengwuxian.materialedittext.MaterialEditText;

import fr.ganfra.materialspinner.MaterialSpinner;

public final class FragmentEditActionBinding implements ViewBinding {
  /**
   * Root passed to bind, kept private and returned only by getRoot; bind casts it to ScrollView,
   * so a layout with any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView completeActionIcon;

  @NonNull
  public final LinearLayout editActionBaseLayout;

  @NonNull
  public final AppCompatImageView editActionBtnPromote;

  @NonNull
  public final TextView editActionBtnUndoActionCompletion;

  @NonNull
  public final RelativeLayout editActionCompleteActionLayout;

  @NonNull
  public final LinearLayout editActionDateLayout;

  @NonNull
  public final MaterialEditText editActionDateUnderline;

  @NonNull
  public final SingleLineTextView editActionEtDate;

  @NonNull
  public final OnePageEditText editActionEtText;

  @NonNull
  public final LinearLayout editActionFirstTimeNaMessageLayout;

  @NonNull
  public final MaterialSpinner editActionSpinnerAssignee;

  @NonNull
  public final MaterialSpinner editActionSpinnerStatus;

  @NonNull
  public final TextView editActionTvCompleteActionText;

  @NonNull
  public final TextView hideFirstTimeNAMessage;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private FragmentEditActionBinding(@NonNull ScrollView rootView,
      @NonNull ImageView completeActionIcon, @NonNull LinearLayout editActionBaseLayout,
      @NonNull AppCompatImageView editActionBtnPromote,
      @NonNull TextView editActionBtnUndoActionCompletion,
      @NonNull RelativeLayout editActionCompleteActionLayout,
      @NonNull LinearLayout editActionDateLayout, @NonNull MaterialEditText editActionDateUnderline,
      @NonNull SingleLineTextView editActionEtDate, @NonNull OnePageEditText editActionEtText,
      @NonNull LinearLayout editActionFirstTimeNaMessageLayout,
      @NonNull MaterialSpinner editActionSpinnerAssignee,
      @NonNull MaterialSpinner editActionSpinnerStatus,
      @NonNull TextView editActionTvCompleteActionText, @NonNull TextView hideFirstTimeNAMessage) {
    this.rootView = rootView;
    this.completeActionIcon = completeActionIcon;
    this.editActionBaseLayout = editActionBaseLayout;
    this.editActionBtnPromote = editActionBtnPromote;
    this.editActionBtnUndoActionCompletion = editActionBtnUndoActionCompletion;
    this.editActionCompleteActionLayout = editActionCompleteActionLayout;
    this.editActionDateLayout = editActionDateLayout;
    this.editActionDateUnderline = editActionDateUnderline;
    this.editActionEtDate = editActionEtDate;
    this.editActionEtText = editActionEtText;
    this.editActionFirstTimeNaMessageLayout = editActionFirstTimeNaMessageLayout;
    this.editActionSpinnerAssignee = editActionSpinnerAssignee;
    this.editActionSpinnerStatus = editActionSpinnerStatus;
    this.editActionTvCompleteActionText = editActionTvCompleteActionText;
    this.hideFirstTimeNAMessage = hideFirstTimeNAMessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes are not resolved against any container, and the
   * caller must add the returned root somewhere itself.
   */
  @NonNull
  public static FragmentEditActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to generate the root's layout parameters; when attachToParent is true,
   * parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static FragmentEditActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_action, parent, false);
    if (attachToParent) {
      // The view is attached here rather than by the inflater because, with attach set, the
      // inflater would return the parent instead of the layout root that bind needs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Required children are looked up in a fixed order, and the first absent one ends the search, so
   * only that id is reported even when several are missing.
   */
  @NonNull
  public static FragmentEditActionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // On success the return inside this labeled block leaves the method; every break lands just
    // after the block, with id still holding the lookup that failed.
    missingId: {
      id = R.id.complete_action_icon;
      // The result type is inferred from the assignment, so a view with this id but an
      // incompatible class fails with a ClassCastException here, not with the missing-view
      // exception.
      ImageView completeActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (completeActionIcon == null) {
        break missingId;
      }

      id = R.id.editActionBaseLayout;
      LinearLayout editActionBaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (editActionBaseLayout == null) {
        break missingId;
      }

      id = R.id.editActionBtnPromote;
      AppCompatImageView editActionBtnPromote = ViewBindings.findChildViewById(rootView, id);
      if (editActionBtnPromote == null) {
        break missingId;
      }

      id = R.id.editActionBtnUndoActionCompletion;
      TextView editActionBtnUndoActionCompletion = ViewBindings.findChildViewById(rootView, id);
      if (editActionBtnUndoActionCompletion == null) {
        break missingId;
      }

      id = R.id.editActionCompleteActionLayout;
      RelativeLayout editActionCompleteActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (editActionCompleteActionLayout == null) {
        break missingId;
      }

      id = R.id.editActionDateLayout;
      LinearLayout editActionDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (editActionDateLayout == null) {
        break missingId;
      }

      id = R.id.editActionDateUnderline;
      MaterialEditText editActionDateUnderline = ViewBindings.findChildViewById(rootView, id);
      if (editActionDateUnderline == null) {
        break missingId;
      }

      id = R.id.editActionEtDate;
      SingleLineTextView editActionEtDate = ViewBindings.findChildViewById(rootView, id);
      if (editActionEtDate == null) {
        break missingId;
      }

      id = R.id.editActionEtText;
      OnePageEditText editActionEtText = ViewBindings.findChildViewById(rootView, id);
      if (editActionEtText == null) {
        break missingId;
      }

      id = R.id.editActionFirstTimeNaMessageLayout;
      LinearLayout editActionFirstTimeNaMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (editActionFirstTimeNaMessageLayout == null) {
        break missingId;
      }

      id = R.id.editActionSpinnerAssignee;
      MaterialSpinner editActionSpinnerAssignee = ViewBindings.findChildViewById(rootView, id);
      if (editActionSpinnerAssignee == null) {
        break missingId;
      }

      id = R.id.editActionSpinnerStatus;
      MaterialSpinner editActionSpinnerStatus = ViewBindings.findChildViewById(rootView, id);
      if (editActionSpinnerStatus == null) {
        break missingId;
      }

      id = R.id.editActionTvCompleteActionText;
      TextView editActionTvCompleteActionText = ViewBindings.findChildViewById(rootView, id);
      if (editActionTvCompleteActionText == null) {
        break missingId;
      }

      id = R.id.hideFirstTimeNAMessage;
      TextView hideFirstTimeNAMessage = ViewBindings.findChildViewById(rootView, id);
      if (hideFirstTimeNAMessage == null) {
        break missingId;
      }

      return new FragmentEditActionBinding((ScrollView) rootView, completeActionIcon,
          editActionBaseLayout, editActionBtnPromote, editActionBtnUndoActionCompletion,
          editActionCompleteActionLayout, editActionDateLayout, editActionDateUnderline,
          editActionEtDate, editActionEtText, editActionFirstTimeNaMessageLayout,
          editActionSpinnerAssignee, editActionSpinnerStatus, editActionTvCompleteActionText,
          hideFirstTimeNAMessage);
    }
    // Example: if editActionEtDate is absent, id equals R.id.editActionEtDate, getResourceName
    // returns a name of the form package:id/editActionEtDate, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
