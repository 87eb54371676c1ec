/*
 * Binds a single-line text layout whose one view, a OnePageEditText, serves both as the root and
 * as customFieldsEtSingleLineText. inflate and bind share one code path, so a view bound directly
 * is checked exactly as an inflated one is.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradenor.android.customui.forms.OnePageEditText;

import androidx.viewbinding.ViewBinding;

public final class CustomFieldsEditSingleLineTextBinding implements ViewBinding {

   private final OnePageEditText rootView;

   public final OnePageEditText customFieldsEtSingleLineText;

   private CustomFieldsEditSingleLineTextBinding(OnePageEditText rootView, OnePageEditText customFieldsEtSingleLineText) {
      this.rootView = rootView;
      this.customFieldsEtSingleLineText = customFieldsEtSingleLineText;
   }

   public static CustomFieldsEditSingleLineTextBinding bind(View view) {
      if (view != null) {
         OnePageEditText text = (OnePageEditText)view;
         return new CustomFieldsEditSingleLineTextBinding(text, text);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   /**
    * Inflates without a parent, so the returned root gets no layout params from a container and is
    * not attached to one; the caller must add it to a parent.
    */
   public static CustomFieldsEditSingleLineTextBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static CustomFieldsEditSingleLineTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(2131558556, parent, false);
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
