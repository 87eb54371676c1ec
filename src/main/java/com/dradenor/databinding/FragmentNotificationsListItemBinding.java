/*
 * Binds the fragment_notifications_list_item layout, whose root must be a ConstraintLayout. It
 * exposes four text views, an image view, a spacer View and the root itself as fields. Both
 * inflate overloads delegate to bind, which looks up the six child ids in order and throws a
 * NullPointerException naming the first one it cannot find. The relativeLayout field is not a
 * lookup: it is the root cast to ConstraintLayout, so it refers to the same object that getRoot
 * returns.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class FragmentNotificationsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView notificationContactName;

  @NonNull
  public final TextView notificationDate;

  @NonNull
  public final TextView notificationDetail;

  /**
   * Declared as a plain View, so bind accepts any view class at notification_space and checks only
   * that it is present.
   */
  @NonNull
  public final View notificationSpace;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final AppCompatImageView notificationTypeIcon;

  /**
   * Holds the root itself and not a child, so changes made through it, such as padding or
   * visibility, apply to the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  private FragmentNotificationsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView notificationContactName, @NonNull TextView notificationDate,
      @NonNull TextView notificationDetail, @NonNull View notificationSpace,
      @NonNull TextView notificationTitle, @NonNull AppCompatImageView notificationTypeIcon,
      @NonNull ConstraintLayout relativeLayout) {
    this.rootView = rootView;
    this.notificationContactName = notificationContactName;
    this.notificationDate = notificationDate;
    this.notificationDetail = notificationDetail;
    this.notificationSpace = notificationSpace;
    this.notificationTitle = notificationTitle;
    this.notificationTypeIcon = notificationTypeIcon;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are ignored, because there is no parent to
    // build LayoutParams from until the caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater turn the root's layout_ attributes into LayoutParams
    // for that parent type; attaching is deferred to addView so that bind receives the root.
    View root = inflater.inflate(R.layout.fragment_notifications_list_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks to the throw after this block, with id still holding the missing
    // view's resource id.
    missingId: {
      id = R.id.notification_contact_name;
      TextView notificationContactName = ViewBindings.findChildViewById(rootView, id);
      if (notificationContactName == null) {
        break missingId;
      }

      id = R.id.notification_date;
      TextView notificationDate = ViewBindings.findChildViewById(rootView, id);
      if (notificationDate == null) {
        break missingId;
      }

      id = R.id.notification_detail;
      TextView notificationDetail = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetail == null) {
        break missingId;
      }

      id = R.id.notification_space;
      View notificationSpace = ViewBindings.findChildViewById(rootView, id);
      if (notificationSpace == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      // Last lookup: if only notification_type_icon is missing, all earlier lookups have already
      // succeeded and the message names notification_type_icon.
      id = R.id.notification_type_icon;
      AppCompatImageView notificationTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationTypeIcon == null) {
        break missingId;
      }

      // No lookup is used here because findChildViewById searches below the root and would not
      // return the root itself. The cast needs no null check because bind requires a non-null
      // rootView.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      // Both the root argument and relativeLayout come from the same cast, so a root that is not a
      // ConstraintLayout fails at the cast above with ClassCastException.
      return new FragmentNotificationsListItemBinding((ConstraintLayout) rootView,
          notificationContactName, notificationDate, notificationDetail, notificationSpace,
          notificationTitle, notificationTypeIcon, relativeLayout);
    }
    // getResourceName gives the failing id's package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
