/*
 * Maps the activity_focus_mode_slider layout onto typed fields: a ConstraintLayout root and one
 * FragmentContainerView for the slider fragments. Both inflate overloads hand the inflated root to
 * bind. bind resolves focus_sliders_host_fragment by id and throws NullPointerException naming it
 * when absent.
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

public final class ActivityFocusModeSliderBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final FragmentContainerView focusSlidersHostFragment;

   private ActivityFocusModeSliderBinding(@NonNull ConstraintLayout rootView,
       @NonNull FragmentContainerView focusSlidersHostFragment) {
      this.rootView = rootView;
      this.focusSlidersHostFragment = focusSlidersHostFragment;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ActivityFocusModeSliderBinding bind(@NonNull View rootView) {
      // Breaks out with id set to the first required view that is missing.
      int id;
      missingId: {
         // With a single lookup, any missing-view failure from bind names
         // focus_sliders_host_fragment.
         id = R.id.focus_sliders_host_fragment;
         FragmentContainerView focusSlidersHostFragment = ViewBindings.findChildViewById(rootView, id);
         if (focusSlidersHostFragment == null) {
            break missingId;
         }

         // The cast assumes the layout root is a ConstraintLayout, and any other type throws
         // ClassCastException here.
         return new ActivityFocusModeSliderBinding((ConstraintLayout) rootView,
             focusSlidersHostFragment);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ActivityFocusModeSliderBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates without a parent, so the root has no parent layout parameters and stays
      // unattached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityFocusModeSliderBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // parent only lends layout parameters. Attaching happens in the addView below, so
      // attachToParent true needs a non-null parent.
      View root = inflater.inflate(R.layout.activity_focus_mode_slider, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
