/*
 * Binds a card filter row holding an arrow image, a constraint sub-group, a label and a value
 * text, and a dividing view. inflate builds the row and calls bind, which casts the root to a card
 * and resolves the five children in order, tracking the ID being looked up. If all are found, the
 * binding keeps the card as both its root and its groupFocusModeItem field. Otherwise the first
 * missing child is named in a NullPointerException.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMenuFilterBinding implements ViewBinding {
   public final MaterialCardView groupFocusModeItem;
   public final AppCompatImageView imgFocusModeItemArrow;
   private final MaterialCardView rootView;
   public final ConstraintLayout subGroupFocusModeItem;
   public final MaterialTextView tvFocusModeFilterItemLabel;
   public final MaterialTextView tvFocusModeFilterItemValue;
   /**
    * Held as a plain View, so any view class carrying that ID satisfies the binding.
    */
   public final View viewFocusModeBarrierLine;

   private ItemMenuFilterBinding(MaterialCardView rootView, MaterialCardView groupFocusModeItem, AppCompatImageView imgFocusModeItemArrow, ConstraintLayout subGroupFocusModeItem, MaterialTextView tvFocusModeFilterItemLabel, MaterialTextView tvFocusModeFilterItemValue, View viewFocusModeBarrierLine) {
      this.rootView = rootView;
      this.groupFocusModeItem = groupFocusModeItem;
      this.imgFocusModeItemArrow = imgFocusModeItemArrow;
      this.subGroupFocusModeItem = subGroupFocusModeItem;
      this.tvFocusModeFilterItemLabel = tvFocusModeFilterItemLabel;
      this.tvFocusModeFilterItemValue = tvFocusModeFilterItemValue;
      this.viewFocusModeBarrierLine = viewFocusModeBarrierLine;
   }

   public static ItemMenuFilterBinding bind(View view) {
      MaterialCardView card = (MaterialCardView)view;
      // The ID of each lookup is stored before it runs, so a failure leaves the offending ID here.
      // For example, a row whose value text is missing reports the value ID even though label and
      // arrow were found.
      int missingId = 2131362651;
      AppCompatImageView arrow = (AppCompatImageView)ViewBindings.findChildViewById(view, 2131362651);
      if (arrow != null) {
         missingId = 2131363157;
         ConstraintLayout subGroup = (ConstraintLayout)ViewBindings.findChildViewById(view, 2131363157);
         if (subGroup != null) {
            missingId = 2131363259;
            MaterialTextView label = (MaterialTextView)ViewBindings.findChildViewById(view, 2131363259);
            if (label != null) {
               missingId = 2131363260;
               MaterialTextView value = (MaterialTextView)ViewBindings.findChildViewById(view, 2131363260);
               if (value != null) {
                  missingId = 2131363370;
                  // No cast is applied, unlike the other children, so only the absence of this ID
                  // can fail this step.
                  View barrierLine = ViewBindings.findChildViewById(view, 2131363370);
                  if (barrierLine != null) {
                     // card appears twice because the root and groupFocusModeItem are the same
                     // view.
                     return new ItemMenuFilterBinding(card, card, arrow, subGroup, label, value, barrierLine);
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ItemMenuFilterBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ItemMenuFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with parent but attachToRoot false yields the row itself with parent-derived
      // layout params. A true attachToParent adds it afterwards and then needs a non-null parent.
      View view = inflater.inflate(2131558729, parent, false);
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
