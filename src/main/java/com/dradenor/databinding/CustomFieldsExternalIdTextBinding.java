/*
 * Binds a layout for an external id field that consists only of a OnePageEditText, exposed both as
 * the root and as customFieldsExternalIdText.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradenor.android.customui.forms.OnePageEditText;

import androidx.viewbinding.ViewBinding;

public final class CustomFieldsExternalIdTextBinding implements ViewBinding {

   private final OnePageEditText rootView;

   /**
    * Refers to the same object as rootView, so changes made through either field affect one view.
    */
   public final OnePageEditText customFieldsExternalIdText;

   private CustomFieldsExternalIdTextBinding(OnePageEditText rootView, OnePageEditText customFieldsExternalIdText) {
      this.rootView = rootView;
      this.customFieldsExternalIdText = customFieldsExternalIdText;
   }

   /**
    * A null view is rejected with NullPointerException("rootView") before the cast; a non-null
    * view of another type fails with ClassCastException.
    */
   public static CustomFieldsExternalIdTextBinding bind(View view) {
      if (view != null) {
         OnePageEditText text = (OnePageEditText)view;
         return new CustomFieldsExternalIdTextBinding(text, text);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   public static CustomFieldsExternalIdTextBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static CustomFieldsExternalIdTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(2131558557, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   /**
    * Returns the OnePageEditText itself, so callers get the concrete type without casting.
    */
   @Override
   public OnePageEditText getRoot() {
      return this.rootView;
   }
}
