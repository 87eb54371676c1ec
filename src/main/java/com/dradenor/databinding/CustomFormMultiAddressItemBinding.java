/*
 * Binds a layout whose only view is an AddressForm, used both as the root and as
 * editMultiAddressItem.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradenor.android.customui.forms.address.AddressForm;

import androidx.viewbinding.ViewBinding;

public final class CustomFormMultiAddressItemBinding implements ViewBinding {

   private final AddressForm rootView;

   public final AddressForm editMultiAddressItem;

   private CustomFormMultiAddressItemBinding(AddressForm rootView, AddressForm editMultiAddressItem) {
      this.rootView = rootView;
      this.editMultiAddressItem = editMultiAddressItem;
   }

   /**
    * Rejects null with NullPointerException("rootView") and relies on the cast to ensure the view
    * is an AddressForm; no children are looked up.
    */
   public static CustomFormMultiAddressItemBinding bind(View view) {
      if (view != null) {
         AddressForm form = (AddressForm)view;
         return new CustomFormMultiAddressItemBinding(form, form);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   public static CustomFormMultiAddressItemBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * Passing a parent lets the inflater build layout params suited to it; attachToParent true with
    * a null parent throws NullPointerException at addView.
    */
   public static CustomFormMultiAddressItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(2131558561, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public AddressForm getRoot() {
      return this.rootView;
   }
}
