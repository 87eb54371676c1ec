/*
 * Binds a card item showing an attachment, with name and preview backgrounds, a name text, and
 * pin, preview and setting images. Inflating creates the tree and passes it to bind, which
 * resolves six required children one after another and builds the binding only if every lookup
 * succeeds. A missing child ends the search and is reported by its resource name through a
 * NullPointerException. The root card is kept privately and exposed through getRoot.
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

public final class ItemHorizontalPinnedAttachmentBinding implements ViewBinding {
   public final ConstraintLayout attachmentNameBackgroundVG;
   public final MaterialTextView attachmentNameTV;
   public final AppCompatImageView attachmentPinImg;
   public final ConstraintLayout attachmentPreviewBackgroundVG;
   public final AppCompatImageView attachmentPreviewImg;
   public final AppCompatImageView attachmentSettingImg;
   private final MaterialCardView rootView;

   private ItemHorizontalPinnedAttachmentBinding(MaterialCardView rootView, ConstraintLayout attachmentNameBackgroundVG, MaterialTextView attachmentNameTV, AppCompatImageView attachmentPinImg, ConstraintLayout attachmentPreviewBackgroundVG, AppCompatImageView attachmentPreviewImg, AppCompatImageView attachmentSettingImg) {
      this.rootView = rootView;
      this.attachmentNameBackgroundVG = attachmentNameBackgroundVG;
      this.attachmentNameTV = attachmentNameTV;
      this.attachmentPinImg = attachmentPinImg;
      this.attachmentPreviewBackgroundVG = attachmentPreviewBackgroundVG;
      this.attachmentPreviewImg = attachmentPreviewImg;
      this.attachmentSettingImg = attachmentSettingImg;
   }

   public static ItemHorizontalPinnedAttachmentBinding bind(View view) {
      // missingId is advanced just before each lookup, so it always names the child currently
      // being checked. If, say, the pin lookup returns null, the pin ID stays in missingId and is
      // the one reported.
      int missingId = 2131361968;
      ConstraintLayout nameBackground = (ConstraintLayout)ViewBindings.findChildViewById(view, 2131361968);
      if (nameBackground != null) {
         missingId = 2131361969;
         MaterialTextView name = (MaterialTextView)ViewBindings.findChildViewById(view, 2131361969);
         if (name != null) {
            missingId = 2131361970;
            AppCompatImageView pin = (AppCompatImageView)ViewBindings.findChildViewById(view, 2131361970);
            if (pin != null) {
               missingId = 2131361971;
               ConstraintLayout previewBackground = (ConstraintLayout)ViewBindings.findChildViewById(view, 2131361971);
               if (previewBackground != null) {
                  missingId = 2131361972;
                  AppCompatImageView preview = (AppCompatImageView)ViewBindings.findChildViewById(view, 2131361972);
                  if (preview != null) {
                     missingId = 2131361973;
                     AppCompatImageView setting = (AppCompatImageView)ViewBindings.findChildViewById(view, 2131361973);
                     if (setting != null) {
                        // The root is cast only here, after all six children are found, so a root
                        // of the wrong type surfaces only once every lookup has passed.
                        return new ItemHorizontalPinnedAttachmentBinding((MaterialCardView)view, nameBackground, name, pin, previewBackground, preview, setting);
                     }
                  }
               }
            }
         }
      }

      // Reached from whichever check failed first. Later children are never searched, so only one
      // missing view is reported even when several are absent.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ItemHorizontalPinnedAttachmentBinding inflate(LayoutInflater inflater) {
      // Inflates with no parent, so the root gets no layout params from a parent and is left
      // detached.
      return inflate(inflater, null, false);
   }

   public static ItemHorizontalPinnedAttachmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The inflater gets parent but never attaches, so it returns the inflated card rather than
      // parent. A true attachToParent then adds it manually and requires a non-null parent.
      View view = inflater.inflate(2131558728, parent, false);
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
