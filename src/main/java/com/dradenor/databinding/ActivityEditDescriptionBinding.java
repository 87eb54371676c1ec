/*
 * Maps the activity_edit_description layout onto typed fields: a RelativeLayout root, a
 * FrameLayout placeholder and a custom toolbar. Both inflate overloads funnel into bind. bind
 * looks up each child by id, wraps the toolbar view in its own CustomToolbarBinding, and throws
 * NullPointerException naming the first absent id.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class ActivityEditDescriptionBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final FrameLayout activityEditDescriptionPlaceholder;

   @NonNull
   public final CustomToolbarBinding toolbar;

   private ActivityEditDescriptionBinding(@NonNull RelativeLayout rootView,
       @NonNull FrameLayout activityEditDescriptionPlaceholder,
       @NonNull CustomToolbarBinding toolbar) {
      this.rootView = rootView;
      this.activityEditDescriptionPlaceholder = activityEditDescriptionPlaceholder;
      this.toolbar = toolbar;
   }

   @NonNull
   @Override
   public RelativeLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ActivityEditDescriptionBinding bind(@NonNull View rootView) {
      // Breaks out with id set to the first required view that is missing.
      int id;
      missingId: {
         // The placeholder is looked up first, so with both children absent the message names
         // activity_edit_description_placeholder rather than toolbar.
         id = R.id.activity_edit_description_placeholder;
         FrameLayout activityEditDescriptionPlaceholder = ViewBindings.findChildViewById(rootView, id);
         if (activityEditDescriptionPlaceholder == null) {
            break missingId;
         }

         id = R.id.toolbar;
         View toolbar = ViewBindings.findChildViewById(rootView, id);
         if (toolbar == null) {
            break missingId;
         }
         // The outer object keeps this nested binding in place of the raw toolbar view.
         CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

         return new ActivityEditDescriptionBinding((RelativeLayout) rootView,
             activityEditDescriptionPlaceholder, binding_toolbar);
      }
      // id still holds the value assigned just before the failed check, so the resource name
      // matches the missing view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ActivityEditDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
      // Without a parent, the root gets no parent layout parameters and stays detached until the
      // caller adds it.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityEditDescriptionBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.activity_edit_description, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
