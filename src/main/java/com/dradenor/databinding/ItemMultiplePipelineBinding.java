/*
 * Binds a card row for a pipeline list, with a constraint group, a tick image, a name text and a
 * dividing view. inflate creates the row and delegates to bind, which casts the root to a card
 * before checking the four children in sequence. When every child is present, the card is stored
 * as both the root and the public cardFilterList field. The first absent child is reported by
 * resource name in a NullPointerException.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMultiplePipelineBinding implements ViewBinding {
   public final MaterialCardView cardFilterList;
   public final ConstraintLayout groupPipelineList;
   public final AppCompatImageView imgTickPipelineList;
   private final MaterialCardView rootView;
   public final AppCompatTextView tvPipelineName;
   public final View viewPipelineListBarrier;

   private ItemMultiplePipelineBinding(MaterialCardView rootView, MaterialCardView cardFilterList, ConstraintLayout groupPipelineList, AppCompatImageView imgTickPipelineList, AppCompatTextView tvPipelineName, View viewPipelineListBarrier) {
      this.rootView = rootView;
      this.cardFilterList = cardFilterList;
      this.groupPipelineList = groupPipelineList;
      this.imgTickPipelineList = imgTickPipelineList;
      this.tvPipelineName = tvPipelineName;
      this.viewPipelineListBarrier = viewPipelineListBarrier;
   }

   public static ItemMultiplePipelineBinding bind(View view) {
      // Casting first means a non-card root fails with ClassCastException before any missing-child
      // check can run.
      MaterialCardView card = (MaterialCardView)view;
      // missingId tracks the lookup in progress, so the final throw names the first child that
      // came back null.
      int missingId = 2131362608;
      ConstraintLayout group = (ConstraintLayout)ViewBindings.findChildViewById(view, 2131362608);
      if (group != null) {
         missingId = 2131362680;
         AppCompatImageView tick = (AppCompatImageView)ViewBindings.findChildViewById(view, 2131362680);
         if (tick != null) {
            missingId = 2131363291;
            AppCompatTextView pipelineName = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131363291);
            if (pipelineName != null) {
               missingId = 2131363376;
               // The divider is taken as a plain View with no cast, so its view class is not
               // checked.
               View barrier = ViewBindings.findChildViewById(view, 2131363376);
               if (barrier != null) {
                  return new ItemMultiplePipelineBinding(card, card, group, tick, pipelineName, barrier);
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ItemMultiplePipelineBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ItemMultiplePipelineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The row is inflated against parent without attaching, which returns the row itself.
      // Attaching is done explicitly and needs a non-null parent when attachToParent is true.
      View view = inflater.inflate(2131558730, parent, false);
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
