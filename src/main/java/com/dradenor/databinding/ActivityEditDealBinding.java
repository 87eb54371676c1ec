/*
 * Maps the activity_edit_deal layout, a RelativeLayout root with a FrameLayout placeholder and a
 * custom toolbar, onto typed fields. inflate builds the tree and hands it to bind. bind checks
 * both children by id and throws on the first one that is absent, so a returned instance always
 * has both fields set.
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

public final class ActivityEditDealBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final FrameLayout activityEditDealPlaceholder;

   @NonNull
   public final CustomToolbarBinding toolbar;

   private ActivityEditDealBinding(@NonNull RelativeLayout rootView,
       @NonNull FrameLayout activityEditDealPlaceholder, @NonNull CustomToolbarBinding toolbar) {
      this.rootView = rootView;
      this.activityEditDealPlaceholder = activityEditDealPlaceholder;
      this.toolbar = toolbar;
   }

   @NonNull
   @Override
   public RelativeLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ActivityEditDealBinding bind(@NonNull View rootView) {
      // Breaks out with id set to the first required view that is missing.
      int id;
      missingId: {
         // The placeholder is checked before the toolbar, so when both are missing the exception
         // names the placeholder id.
         id = R.id.activity_edit_deal_placeholder;
         FrameLayout activityEditDealPlaceholder = ViewBindings.findChildViewById(rootView, id);
         if (activityEditDealPlaceholder == null) {
            break missingId;
         }

         id = R.id.toolbar;
         View toolbar = ViewBindings.findChildViewById(rootView, id);
         if (toolbar == null) {
            break missingId;
         }
         // The toolbar is stored as a CustomToolbarBinding built from the found view, not as the
         // raw view.
         CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

         // The cast assumes the layout root is a RelativeLayout. Any other root type throws
         // ClassCastException instead of returning.
         return new ActivityEditDealBinding((RelativeLayout) rootView,
             activityEditDealPlaceholder, binding_toolbar);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ActivityEditDealBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityEditDealBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent is not forwarded to the inflater. The explicit addView below attaches the
      // root, and it needs a non-null parent when the flag is true.
      View root = inflater.inflate(R.layout.activity_edit_deal, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
