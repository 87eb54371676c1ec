/*
 * Inflates or wraps the stream_action_view layout and exposes its parts as typed fields. The
 * inflate overloads create the tree and delegate to bind. bind looks up four child ids in order
 * and reuses the root itself as streamLayoutNextAction. It throws, naming the first id that was
 * not found, if any lookup comes back null.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradenor.R;
import com.dradenor.android.customui.SingleLineTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StreamActionViewBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so that view must be a LinearLayout or bind fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView remainingItemsNumberTextView;

  /**
   * Same object as rootView: bind assigns the root here instead of searching for a child, so this
   * field and getRoot() are interchangeable.
   */
  @NonNull
  public final LinearLayout streamLayoutNextAction;

  @NonNull
  public final ImageView streamMultiFlag;

  /**
   * The lookup result is assigned straight to this type, so a view of another class under this id
   * fails with ClassCastException at that assignment.
   */
  @NonNull
  public final SingleLineTextView streamTvNextActionDate;

  @NonNull
  public final TextView streamTvNextActionText;

  private StreamActionViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView remainingItemsNumberTextView,
      @NonNull LinearLayout streamLayoutNextAction, @NonNull ImageView streamMultiFlag,
      @NonNull SingleLineTextView streamTvNextActionDate,
      @NonNull TextView streamTvNextActionText) {
    this.rootView = rootView;
    this.remainingItemsNumberTextView = remainingItemsNumberTextView;
    this.streamLayoutNextAction = streamLayoutNextAction;
    this.streamMultiFlag = streamMultiFlag;
    this.streamTvNextActionDate = streamTvNextActionDate;
    this.streamTvNextActionText = streamTvNextActionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamActionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root, not parent; a non-null parent must be supplied
    // when attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.stream_action_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamActionViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.remainingItemsNumberTextView;
      TextView remainingItemsNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (remainingItemsNumberTextView == null) {
        break missingId;
      }

      // No lookup and no break here, so id keeps the previous value until the next assignment.
      LinearLayout streamLayoutNextAction = (LinearLayout) rootView;

      id = R.id.streamMultiFlag;
      ImageView streamMultiFlag = ViewBindings.findChildViewById(rootView, id);
      if (streamMultiFlag == null) {
        break missingId;
      }

      id = R.id.streamTvNextActionDate;
      SingleLineTextView streamTvNextActionDate = ViewBindings.findChildViewById(rootView, id);
      if (streamTvNextActionDate == null) {
        break missingId;
      }

      id = R.id.streamTvNextActionText;
      TextView streamTvNextActionText = ViewBindings.findChildViewById(rootView, id);
      if (streamTvNextActionText == null) {
        break missingId;
      }

      return new StreamActionViewBinding((LinearLayout) rootView, remainingItemsNumberTextView,
          streamLayoutNextAction, streamMultiFlag, streamTvNextActionDate, streamTvNextActionText);
    }
    // Builds the message from the resource name of the id that failed, e.g. one ending in
    // id/streamMultiFlag when that image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
