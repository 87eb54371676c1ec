/*
 * Binds a header row whose constraint-layout root holds a single required text view. inflate
 * creates the row and passes it to bind, which looks that text view up and either wraps the root
 * and the header in a binding or throws a NullPointerException naming the missing ID.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMultiplePipelineHeaderBinding implements ViewBinding {
   public final MaterialTextView pipelineHeader;
   private final ConstraintLayout rootView;

   private ItemMultiplePipelineHeaderBinding(ConstraintLayout rootView, MaterialTextView pipelineHeader) {
      this.rootView = rootView;
      this.pipelineHeader = pipelineHeader;
   }

   public static ItemMultiplePipelineHeaderBinding bind(View view) {
      // With only one required child, no missingId variable is needed; the same constant is looked
      // up and reported on failure.
      MaterialTextView header = (MaterialTextView)ViewBindings.findChildViewById(view, 2131362945);
      if (header == null) {
         String resourceName = view.getResources().getResourceName(2131362945);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         // The root is cast only after the header is found, so a wrong root type is detected only
         // when the child exists.
         return new ItemMultiplePipelineHeaderBinding((ConstraintLayout)view, header);
      }
   }

   public static ItemMultiplePipelineHeaderBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ItemMultiplePipelineHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with parent but attachToRoot false returns the row itself. A true attachToParent
      // then needs a non-null parent for the manual add.
      View view = inflater.inflate(2131558731, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
