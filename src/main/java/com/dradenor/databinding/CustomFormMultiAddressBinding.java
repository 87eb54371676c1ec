/*
 * Binds a FrameLayout-rooted container that holds a single RecyclerView for a list of addresses.
 * bind needs only that one child, and inflate produces the layout before binding it.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomFormMultiAddressBinding implements ViewBinding {

   private final FrameLayout rootView;

   public final FrameLayout editMultiAddressBase;

   /**
    * The binding sets no adapter; callers configure this RecyclerView after bind returns.
    */
   public final RecyclerView editMultiAddressRecycler;

   private CustomFormMultiAddressBinding(FrameLayout rootView, FrameLayout editMultiAddressBase, RecyclerView editMultiAddressRecycler) {
      this.rootView = rootView;
      this.editMultiAddressBase = editMultiAddressBase;
      this.editMultiAddressRecycler = editMultiAddressRecycler;
   }

   public static CustomFormMultiAddressBinding bind(View view) {
      FrameLayout layout = (FrameLayout)view;
      // With only one required child there is no missingId variable; the same id is reused
      // directly in the error message below.
      RecyclerView recycler = (RecyclerView)ViewBindings.findChildViewById(view, 2131362493);
      if (recycler != null) {
         return new CustomFormMultiAddressBinding(layout, layout, recycler);
      } else {
         StringBuilder message = new StringBuilder();
         message.append("Missing required view with ID: ");
         message.append(view.getResources().getResourceName(2131362493));
         throw new NullPointerException(message.toString());
      }
   }

   public static CustomFormMultiAddressBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static CustomFormMultiAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The parent is only consulted for layout params here; it receives the view only when
      // attachToParent is true, which then requires a non-null parent.
      View view = inflater.inflate(2131558560, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public FrameLayout getRoot() {
      return this.rootView;
   }
}
