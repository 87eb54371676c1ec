/*
 * Binds a numeric-entry layout whose only view is a OnePageEditText, held both as the root and as
 * customFieldsEtNumber.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradenor.android.customui.forms.OnePageEditText;

import androidx.viewbinding.ViewBinding;

public final class CustomFieldsEditNumberBinding implements ViewBinding {

   private final OnePageEditText rootView;

   public final OnePageEditText customFieldsEtNumber;

   private CustomFieldsEditNumberBinding(OnePageEditText rootView, OnePageEditText customFieldsEtNumber) {
      this.rootView = rootView;
      this.customFieldsEtNumber = customFieldsEtNumber;
   }

   /**
    * Apart from the null check there is no validation; the cast is the only check that the view
    * has the expected type.
    */
   public static CustomFieldsEditNumberBinding bind(View view) {
      if (view != null) {
         OnePageEditText text = (OnePageEditText)view;
         return new CustomFieldsEditNumberBinding(text, text);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   public static CustomFieldsEditNumberBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static CustomFieldsEditNumberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(2131558555, parent, false);
      if (attachToParent) {
         // With attachToParent true the parent must be non-null, otherwise addView throws
         // NullPointerException; the no-parent overload passes false, so it never reaches this
         // line.
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public OnePageEditText getRoot() {
      return this.rootView;
   }
}
