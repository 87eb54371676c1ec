/*
 * Binds a layout made of one AppCompatCheckedTextView, exposed both as the root and as text1;
 * inflate builds the view and delegates to bind, which performs the only check.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import androidx.viewbinding.ViewBinding;

public final class CustomFieldsEditMultipleFieldsItemBinding implements ViewBinding {

   private final AppCompatCheckedTextView rootView;

   public final AppCompatCheckedTextView text1;

   private CustomFieldsEditMultipleFieldsItemBinding(AppCompatCheckedTextView rootView, AppCompatCheckedTextView text1) {
      this.rootView = rootView;
      this.text1 = text1;
   }

   /**
    * A null view raises NullPointerException("rootView"); any view that is not an
    * AppCompatCheckedTextView fails the cast with ClassCastException instead.
    */
   public static CustomFieldsEditMultipleFieldsItemBinding bind(View view) {
      if (view != null) {
         AppCompatCheckedTextView textView = (AppCompatCheckedTextView)view;
         return new CustomFieldsEditMultipleFieldsItemBinding(textView, textView);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   public static CustomFieldsEditMultipleFieldsItemBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static CustomFieldsEditMultipleFieldsItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The parent is passed with attachToRoot false so the inflater can derive layout params from
      // it without adding the view; attaching, if requested, happens on the next lines.
      View view = inflater.inflate(2131558554, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public AppCompatCheckedTextView getRoot() {
      return this.rootView;
   }
}
