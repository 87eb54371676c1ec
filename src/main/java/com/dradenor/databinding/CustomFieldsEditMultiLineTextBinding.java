/*
 * Binds a layout whose only view is a OnePageEditText, exposing it both as the root and as
 * customFieldsEtMultiLineText. Callers either inflate the layout, which then calls bind, or pass
 * an existing view to bind directly; either way the binding holds references to that one view and
 * keeps no other state.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradenor.android.customui.forms.OnePageEditText;

import androidx.viewbinding.ViewBinding;

public final class CustomFieldsEditMultiLineTextBinding implements ViewBinding {

   private final OnePageEditText rootView;

   public final OnePageEditText customFieldsEtMultiLineText;

   private CustomFieldsEditMultiLineTextBinding(OnePageEditText rootView, OnePageEditText customFieldsEtMultiLineText) {
      this.rootView = rootView;
      this.customFieldsEtMultiLineText = customFieldsEtMultiLineText;
   }

   /**
    * A null view throws NullPointerException with the message "rootView", and a non-null view that
    * is not a OnePageEditText fails the cast with ClassCastException.
    */
   public static CustomFieldsEditMultiLineTextBinding bind(View view) {
      if (view != null) {
         OnePageEditText text = (OnePageEditText)view;
         return new CustomFieldsEditMultiLineTextBinding(text, text);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   public static CustomFieldsEditMultiLineTextBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static CustomFieldsEditMultiLineTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(2131558552, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public OnePageEditText getRoot() {
      return this.rootView;
   }
}
