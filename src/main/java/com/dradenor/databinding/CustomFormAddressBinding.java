/*
 * Binds an address form rooted in a LinearLayout that holds four OnePageEditText fields (address,
 * city, state and zip code) and two MaterialSpinner pickers (country and type). bind resolves the
 * six children one after another and stops at the first one that is absent, throwing a
 * NullPointerException that names it; only when all six are present does it build the binding.
 * inflate creates the layout and sends it through the same bind, and CustomFormAddressV2Binding
 * reuses this bind for its nested form.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dradenor.android.customui.forms.OnePageEditText;

import fr.ganfra.materialspinner.MaterialSpinner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomFormAddressBinding implements ViewBinding {

   private final LinearLayout rootView;

   public final LinearLayout editAddressBase;

   public final OnePageEditText editAddressEtAddress;

   public final OnePageEditText editAddressEtCity;

   public final OnePageEditText editAddressEtState;

   public final OnePageEditText editAddressEtZipCode;

   public final MaterialSpinner editAddressSpinnerCountry;

   public final MaterialSpinner editAddressSpinnerType;

   private CustomFormAddressBinding(LinearLayout rootView, LinearLayout editAddressBase, OnePageEditText editAddressEtAddress, OnePageEditText editAddressEtCity, OnePageEditText editAddressEtState, OnePageEditText editAddressEtZipCode, MaterialSpinner editAddressSpinnerCountry, MaterialSpinner editAddressSpinnerType) {
      this.rootView = rootView;
      this.editAddressBase = editAddressBase;
      this.editAddressEtAddress = editAddressEtAddress;
      this.editAddressEtCity = editAddressEtCity;
      this.editAddressEtState = editAddressEtState;
      this.editAddressEtZipCode = editAddressEtZipCode;
      this.editAddressSpinnerCountry = editAddressSpinnerCountry;
      this.editAddressSpinnerType = editAddressSpinnerType;
   }

   public static CustomFormAddressBinding bind(View view) {
      // The root is cast before any lookup, so a view of another type fails with
      // ClassCastException rather than with the missing-view message.
      LinearLayout layout = (LinearLayout)view;
      // missingId always equals the id about to be looked up; if address, city and state resolve
      // but zip code does not, the chain exits with missingId set to the zip code's id, and the
      // message names that field.
      int missingId = 2131362374;
      OnePageEditText address = (OnePageEditText)ViewBindings.findChildViewById(view, 2131362374);
      if (address != null) {
         missingId = 2131362375;
         OnePageEditText city = (OnePageEditText)ViewBindings.findChildViewById(view, 2131362375);
         if (city != null) {
            missingId = 2131362376;
            OnePageEditText state = (OnePageEditText)ViewBindings.findChildViewById(view, 2131362376);
            if (state != null) {
               missingId = 2131362377;
               OnePageEditText zipCode = (OnePageEditText)ViewBindings.findChildViewById(view, 2131362377);
               if (zipCode != null) {
                  missingId = 2131362378;
                  MaterialSpinner country = (MaterialSpinner)ViewBindings.findChildViewById(view, 2131362378);
                  if (country != null) {
                     missingId = 2131362379;
                     MaterialSpinner type = (MaterialSpinner)ViewBindings.findChildViewById(view, 2131362379);
                     if (type != null) {
                        // layout is passed both for rootView and for editAddressBase, because the
                        // root LinearLayout is itself the base view.
                        return new CustomFormAddressBinding(layout, layout, address, city, state, zipCode, country, type);
                     }
                  }
               }
            }
         }
      }

      StringBuilder message = new StringBuilder();
      message.append("Missing required view with ID: ");
      message.append(view.getResources().getResourceName(missingId));
      // A NullPointerException is thrown here even though no null was dereferenced, so callers
      // handling a missing view must catch this type.
      throw new NullPointerException(message.toString());
   }

   public static CustomFormAddressBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static CustomFormAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(2131558558, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
