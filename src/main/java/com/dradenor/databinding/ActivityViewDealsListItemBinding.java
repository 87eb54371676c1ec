/*
 * Binds the activity_view_deals_list_item layout. Ten children of a RelativeLayout root are looked
 * up by id, and the root itself is also exposed as dealRl. Both inflate overloads build the tree
 * and call bind, which resolves the ids in a fixed order and returns the object only after all ten
 * are found. Each call to inflate produces a fresh tree and a fresh binding, so bindings are not
 * shared between inflated copies.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class ActivityViewDealsListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView amountSeparator;

  @NonNull
  public final TextView contactInfo;

  /**
   * Same object as rootView; it is taken by cast because findChildViewById only searches the
   * root's children and could never return the root.
   */
  @NonNull
  public final RelativeLayout dealRl;

  @NonNull
  public final TextView dueDate;

  @NonNull
  public final TextView dueDateSeparator;

  @NonNull
  public final AppCompatImageView hasAttachments;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView status;

  private ActivityViewDealsListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView amount, @NonNull TextView amountSeparator, @NonNull TextView contactInfo,
      @NonNull RelativeLayout dealRl, @NonNull TextView dueDate,
      @NonNull TextView dueDateSeparator, @NonNull AppCompatImageView hasAttachments,
      @NonNull ImageView icon, @NonNull LinearLayout info, @NonNull TextView name,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountSeparator = amountSeparator;
    this.contactInfo = contactInfo;
    this.dealRl = dealRl;
    this.dueDate = dueDate;
    this.dueDateSeparator = dueDateSeparator;
    this.hasAttachments = hasAttachments;
    this.icon = icon;
    this.info = info;
    this.name = name;
    this.status = status;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewDealsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewDealsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded; false is always passed, so the method can add the root
    // itself below and still bind that same root.
    View root = inflater.inflate(R.layout.activity_view_deals_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewDealsListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount_separator;
      TextView amountSeparator = ViewBindings.findChildViewById(rootView, id);
      if (amountSeparator == null) {
        break missingId;
      }

      id = R.id.contact_info;
      TextView contactInfo = ViewBindings.findChildViewById(rootView, id);
      if (contactInfo == null) {
        break missingId;
      }

      // The deal layout is the root view itself
      RelativeLayout dealRl = (RelativeLayout) rootView;

      // The root cast above sits between lookups. A wrong root type is therefore reported only if
      // amount, amount_separator and contact_info were all found; otherwise the missing-id error
      // comes first.
      id = R.id.due_date;
      TextView dueDate = ViewBindings.findChildViewById(rootView, id);
      if (dueDate == null) {
        break missingId;
      }

      id = R.id.due_date_separator;
      TextView dueDateSeparator = ViewBindings.findChildViewById(rootView, id);
      if (dueDateSeparator == null) {
        break missingId;
      }

      id = R.id.has_attachments;
      // findChildViewById infers its return type from this declaration and casts without a check.
      // A view with this id that is not an AppCompatImageView fails here with ClassCastException,
      // not with the missing-id error.
      AppCompatImageView hasAttachments = ViewBindings.findChildViewById(rootView, id);
      if (hasAttachments == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new ActivityViewDealsListItemBinding((RelativeLayout) rootView, amount, amountSeparator,
          contactInfo, dealRl, dueDate, dueDateSeparator, hasAttachments, icon, info, name,
          status);
    }
    // Example: with status absent, nine lookups succeed and the tenth breaks out with id set to
    // R.id.status. The message names that id, and all views found so far are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
