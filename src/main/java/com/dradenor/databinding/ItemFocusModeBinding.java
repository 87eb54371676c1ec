/*
 * Binds a card list item made of an arrow image, a constraint sub-group, a switch and a label, so
 * callers reach these views through typed fields rather than repeated lookups. Either inflate
 * overload builds the view tree and hands it to bind, which casts the root and then looks up each
 * required child in a fixed order. The binding is built only when all four children are found; the
 * first one missing stops the chain and is reported by resource name in a NullPointerException.
 * The root card is stored twice, once as the private root returned by getRoot and once as the
 * public cardFocusModeItem field.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFocusModeBinding implements ViewBinding {
   private final MaterialCardView rootView;
   public final MaterialCardView cardFocusModeItem;
   public final AppCompatImageView imgFocusModeItemArrow;
   public final ConstraintLayout subGroupFocusModeItem;
   public final SwitchMaterial switchFocusModeBarrierLine;
   public final MaterialTextView tvFocusModeFilterItemLabel;

   private ItemFocusModeBinding(MaterialCardView rootView, MaterialCardView cardFocusModeItem, AppCompatImageView imgFocusModeItemArrow, ConstraintLayout subGroupFocusModeItem, SwitchMaterial switchFocusModeBarrierLine, MaterialTextView tvFocusModeFilterItemLabel) {
      this.rootView = rootView;
      this.cardFocusModeItem = cardFocusModeItem;
      this.imgFocusModeItemArrow = imgFocusModeItemArrow;
      this.subGroupFocusModeItem = subGroupFocusModeItem;
      this.switchFocusModeBarrierLine = switchFocusModeBarrierLine;
      this.tvFocusModeFilterItemLabel = tvFocusModeFilterItemLabel;
   }

   public static ItemFocusModeBinding bind(View view) {
      // The cast comes before any lookup, so a root that is not a MaterialCardView fails with a
      // ClassCastException before any child is checked.
      MaterialCardView card = (MaterialCardView)view;
      // missingId always holds the ID of the lookup about to be tried, so the throw below names
      // exactly the view that failed. For example, if the arrow is found but the sub-group is not,
      // missingId still holds the sub-group ID when control falls through.
      int missingId = 2131362651;
      AppCompatImageView arrow = (AppCompatImageView)ViewBindings.findChildViewById(view, 2131362651);
      if (arrow != null) {
         missingId = 2131363157;
         ConstraintLayout subGroup = (ConstraintLayout)ViewBindings.findChildViewById(view, 2131363157);
         if (subGroup != null) {
            missingId = 2131363164;
            SwitchMaterial barrierSwitch = (SwitchMaterial)ViewBindings.findChildViewById(view, 2131363164);
            if (barrierSwitch != null) {
               missingId = 2131363259;
               MaterialTextView label = (MaterialTextView)ViewBindings.findChildViewById(view, 2131363259);
               if (label != null) {
                  // The same card is passed as both rootView and cardFocusModeItem, so the two
                  // fields refer to one object.
                  return new ItemFocusModeBinding(card, card, arrow, subGroup, barrierSwitch, label);
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ItemFocusModeBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ItemFocusModeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing parent with attachToRoot false lets the inflater build layout params from parent
      // while still returning the inflated root itself. Attaching is then done by hand, which
      // needs a non-null parent whenever attachToParent is true.
      View view = inflater.inflate(2131558727, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public MaterialCardView getRoot() {
      return this.rootView;
   }
}
