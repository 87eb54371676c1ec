/*
 * Wraps a view tree inflated from contact_view_call, whose root is a ConstraintLayout, and gives
 * callers direct, non-null references to ten views inside it. Both inflate overloads end in bind,
 * and bind can also be called on a tree the caller already has. bind looks up every required view
 * once, in a fixed order, and throws an exception naming the first one it cannot find, so a
 * returned binding never holds a null field. All references are final and are set only by the
 * private constructor.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactViewCallBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, so the ViewBinding contract yields the same
   * instance that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgNotesArrow;

  @NonNull
  public final AppCompatImageView imgNotesAttachment;

  @NonNull
  public final AppCompatImageView imgNotesCall;

  @NonNull
  public final AppCompatImageView imgNotesCreatedAtDot;

  @NonNull
  public final MaterialTextView tvNotesCreatedAtDate;

  @NonNull
  public final MaterialTextView tvNotesCreatedAtTime;

  @NonNull
  public final MaterialTextView tvNotesSubTitle;

  @NonNull
  public final MaterialTextView tvNotesTitle;

  @NonNull
  public final ConstraintLayout vgCreatedAt;

  /**
   * Declared as plain View because bind stores it without a cast, so a view of any class carrying
   * this id is accepted.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Only bind calls this, after every lookup has succeeded; it stores the references as given and
   * checks nothing itself.
   */
  private ContactViewCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgNotesArrow, @NonNull AppCompatImageView imgNotesAttachment,
      @NonNull AppCompatImageView imgNotesCall, @NonNull AppCompatImageView imgNotesCreatedAtDot,
      @NonNull MaterialTextView tvNotesCreatedAtDate,
      @NonNull MaterialTextView tvNotesCreatedAtTime, @NonNull MaterialTextView tvNotesSubTitle,
      @NonNull MaterialTextView tvNotesTitle, @NonNull ConstraintLayout vgCreatedAt,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.imgNotesArrow = imgNotesArrow;
    this.imgNotesAttachment = imgNotesAttachment;
    this.imgNotesCall = imgNotesCall;
    this.imgNotesCreatedAtDot = imgNotesCreatedAtDot;
    this.tvNotesCreatedAtDate = tvNotesCreatedAtDate;
    this.tvNotesCreatedAtTime = tvNotesCreatedAtTime;
    this.tvNotesSubTitle = tvNotesSubTitle;
    this.tvNotesTitle = tvNotesTitle;
    this.vgCreatedAt = vgCreatedAt;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach the result, so the root's layout_* attributes get
   * no parent to build LayoutParams from; the caller supplies layout params when adding it.
   */
  @NonNull
  public static ContactViewCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is handed to
   * parent.addView.
   */
  @NonNull
  public static ContactViewCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build LayoutParams of the parent's
    // type from the root's layout_* attributes. The explicit addView below then attaches the view
    // exactly once.
    View root = inflater.inflate(R.layout.contact_view_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each cast assumes the view class used in the layout, so a view of another class under a
   * required id throws ClassCastException rather than reporting a missing view.
   */
  @NonNull
  public static ContactViewCallBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Every failed lookup breaks out of this labeled block and lands on the throw below; only a
    // pass through all ten checks reaches the return. Example: if both imgNotesArrow and
    // imgNotesCall are absent, the first break leaves id equal to R.id.imgNotesArrow, so only that
    // view is named.
    missingId: {
      id = R.id.imgNotesArrow;
      AppCompatImageView imgNotesArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgNotesArrow == null) {
        break missingId;
      }

      id = R.id.imgNotesAttachment;
      AppCompatImageView imgNotesAttachment = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgNotesAttachment == null) {
        break missingId;
      }

      id = R.id.imgNotesCall;
      AppCompatImageView imgNotesCall = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgNotesCall == null) {
        break missingId;
      }

      id = R.id.imgNotesCreatedAtDot;
      AppCompatImageView imgNotesCreatedAtDot = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgNotesCreatedAtDot == null) {
        break missingId;
      }

      id = R.id.tvNotesCreatedAtDate;
      MaterialTextView tvNotesCreatedAtDate = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotesCreatedAtDate == null) {
        break missingId;
      }

      id = R.id.tvNotesCreatedAtTime;
      MaterialTextView tvNotesCreatedAtTime = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotesCreatedAtTime == null) {
        break missingId;
      }

      id = R.id.tvNotesSubTitle;
      MaterialTextView tvNotesSubTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotesSubTitle == null) {
        break missingId;
      }

      id = R.id.tvNotesTitle;
      MaterialTextView tvNotesTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotesTitle == null) {
        break missingId;
      }

      id = R.id.vgCreatedAt;
      ConstraintLayout vgCreatedAt = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgCreatedAt == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout happens only here, after all lookups, so a root of
      // another type fails with ClassCastException even when every child was found.
      return new ContactViewCallBinding((ConstraintLayout) rootView, imgNotesArrow,
          imgNotesAttachment, imgNotesCall, imgNotesCreatedAtDot, tvNotesCreatedAtDate,
          tvNotesCreatedAtTime, tvNotesSubTitle, tvNotesTitle, vgCreatedAt, viewDivider);
    }
    // getResourceName renders id in package:type/name form, so the message names the view instead
    // of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
