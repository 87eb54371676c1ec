/*
 * Binds a toolbar layout: a ConstraintLayout root with one required MaterialTextView title. bind
 * finds the title or throws a NullPointerException naming its id. inflate builds the layout and
 * goes through the same check, and getRoot returns the ConstraintLayout.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomHomeToolbarBinding implements ViewBinding {

   private final ConstraintLayout rootView;

   /**
    * Refers to the same ConstraintLayout as rootView, since bind passes the cast root for both.
    */
   public final ConstraintLayout mainStreamContactsPipelineToolbar;

   public final MaterialTextView tvToolbarTitle;

   private CustomHomeToolbarBinding(ConstraintLayout rootView, ConstraintLayout mainStreamContactsPipelineToolbar, MaterialTextView tvToolbarTitle) {
      this.rootView = rootView;
      this.mainStreamContactsPipelineToolbar = mainStreamContactsPipelineToolbar;
      this.tvToolbarTitle = tvToolbarTitle;
   }

   public static CustomHomeToolbarBinding bind(View view) {
      ConstraintLayout layout = (ConstraintLayout)view;
      // The title is the only child looked up; a layout without it cannot be bound at all.
      MaterialTextView title = (MaterialTextView)ViewBindings.findChildViewById(view, 2131363308);
      if (title != null) {
         return new CustomHomeToolbarBinding(layout, layout, title);
      } else {
         StringBuilder message = new StringBuilder();
         message.append("Missing required view with ID: ");
         // getResourceName gives the title's full resource name for the message.
         message.append(view.getResources().getResourceName(2131363308));
         throw new NullPointerException(message.toString());
      }
   }

   public static CustomHomeToolbarBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static CustomHomeToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflation never attaches the view directly; addView below handles attachment, and only
      // when it is requested.
      View view = inflater.inflate(2131558562, parent, false);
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
