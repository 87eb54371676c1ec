/*
 * Maps the activity_filter_main layout onto typed fields: a ConstraintLayout root holding a single
 * FragmentContainerView. inflate produces the view and passes it to bind. bind looks up
 * nav_host_fragment and throws NullPointerException naming that id if it is absent.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class ActivityFilterMainBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final FragmentContainerView navHostFragment;

   private ActivityFilterMainBinding(@NonNull ConstraintLayout rootView,
       @NonNull FragmentContainerView navHostFragment) {
      this.rootView = rootView;
      this.navHostFragment = navHostFragment;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ActivityFilterMainBinding bind(@NonNull View rootView) {
      // Breaks out with id set to the first required view that is missing.
      int id;
      missingId: {
         // This is the only id checked, so when bind throws, the message always names
         // nav_host_fragment.
         id = R.id.nav_host_fragment;
         FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
         if (navHostFragment == null) {
            break missingId;
         }

         // A root that is not a ConstraintLayout throws ClassCastException here rather than the
         // missing-view exception.
         return new ActivityFilterMainBinding((ConstraintLayout) rootView, navHostFragment);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ActivityFilterMainBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityFilterMainBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The root is never attached by the inflater. The addView below attaches it only when asked,
      // and then parent must be non-null.
      View root = inflater.inflate(R.layout.activity_filter_main, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
