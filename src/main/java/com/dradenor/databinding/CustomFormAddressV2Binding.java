/*
 * Binds a removable address card: a FrameLayout root holding a background RelativeLayout, a remove
 * ImageButton, a separator view, a remove RelativeLayout and an embedded address form. bind checks
 * the children in order and hands the embedded form's view to CustomFormAddressBinding.bind, so
 * the whole nested address layout must also be complete. inflate creates the layout and then runs
 * the same bind.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomFormAddressV2Binding implements ViewBinding {

   private final FrameLayout rootView;

   public final FrameLayout editAddressV2Base;

   public final RelativeLayout editAddressV2Bg;

   public final ImageButton editAddressV2BtnRemove;

   /**
    * A nested binding rather than a plain view, giving direct access to the address fields inside
    * this card.
    */
   public final CustomFormAddressBinding editAddressV2Form;

   public final View editAddressV2LineRemove;

   public final RelativeLayout editAddressV2Remove;

   private CustomFormAddressV2Binding(FrameLayout rootView, FrameLayout editAddressV2Base, RelativeLayout editAddressV2Bg, ImageButton editAddressV2BtnRemove, CustomFormAddressBinding editAddressV2Form, View editAddressV2LineRemove, RelativeLayout editAddressV2Remove) {
      this.rootView = rootView;
      this.editAddressV2Base = editAddressV2Base;
      this.editAddressV2Bg = editAddressV2Bg;
      this.editAddressV2BtnRemove = editAddressV2BtnRemove;
      this.editAddressV2Form = editAddressV2Form;
      this.editAddressV2LineRemove = editAddressV2LineRemove;
      this.editAddressV2Remove = editAddressV2Remove;
   }

   public static CustomFormAddressV2Binding bind(View view) {
      FrameLayout layout = (FrameLayout)view;
      int missingId = 2131362381;
      RelativeLayout background = (RelativeLayout)ViewBindings.findChildViewById(view, 2131362381);
      if (background != null) {
         missingId = 2131362382;
         ImageButton removeButton = (ImageButton)ViewBindings.findChildViewById(view, 2131362382);
         if (removeButton != null) {
            missingId = 2131362383;
            // Fetched as a plain View because it is the root of the nested address layout, which
            // CustomFormAddressBinding.bind then casts and checks.
            View formView = ViewBindings.findChildViewById(view, 2131362383);
            if (formView != null) {
               // If the nested form lacks one of its own children, this call throws with that
               // child's id, so the error names a view inside the form rather than one from this
               // card, and the lookups below are never reached.
               CustomFormAddressBinding form = CustomFormAddressBinding.bind(formView);
               missingId = 2131362384;
               View removeLine = ViewBindings.findChildViewById(view, 2131362384);
               if (removeLine != null) {
                  missingId = 2131362385;
                  RelativeLayout remove = (RelativeLayout)ViewBindings.findChildViewById(view, 2131362385);
                  if (remove != null) {
                     return new CustomFormAddressV2Binding(layout, layout, background, removeButton, form, removeLine, remove);
                  }
               }
            }
         }
      }

      StringBuilder message = new StringBuilder();
      message.append("Missing required view with ID: ");
      message.append(view.getResources().getResourceName(missingId));
      // Reached with missingId set to the first absent view of this card; for example, if the
      // button exists but the separator does not, the message names the separator's id.
      throw new NullPointerException(message.toString());
   }

   public static CustomFormAddressV2Binding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static CustomFormAddressV2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(2131558559, parent, false);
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
