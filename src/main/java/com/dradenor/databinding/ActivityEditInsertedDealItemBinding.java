/*
 * Maps the activity_edit_inserted_deal_item layout onto typed fields: six OnePageEditText fields
 * (amount, cost, description, name, price, quantity), a delete Button, a custom toolbar and the
 * ScrollView root. inflate produces the tree and bind resolves each view by id. bind returns only
 * when every lookup succeeds and otherwise throws NullPointerException naming the first missing
 * id. The root ScrollView appears twice, as getRoot and as editDealItemBaseLayout.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;
import com.dradenor.android.customui.forms.OnePageEditText;

public final class ActivityEditInsertedDealItemBinding implements ViewBinding {
   @NonNull
   private final ScrollView rootView;

   @NonNull
   public final OnePageEditText editDealItemAmount;

   /**
    * Holds the same object as rootView, since bind assigns both from the root view.
    */
   @NonNull
   public final ScrollView editDealItemBaseLayout;

   @NonNull
   public final OnePageEditText editDealItemCost;

   /**
    * Among the bound views, this is the only one that is a plain Button.
    */
   @NonNull
   public final Button editDealItemDelete;

   @NonNull
   public final OnePageEditText editDealItemDescription;

   @NonNull
   public final OnePageEditText editDealItemName;

   @NonNull
   public final OnePageEditText editDealItemPrice;

   @NonNull
   public final OnePageEditText editDealItemQty;

   @NonNull
   public final CustomToolbarBinding toolbar;

   private ActivityEditInsertedDealItemBinding(
         @NonNull ScrollView rootView,
         @NonNull OnePageEditText editDealItemAmount,
         @NonNull ScrollView editDealItemBaseLayout,
         @NonNull OnePageEditText editDealItemCost,
         @NonNull Button editDealItemDelete,
         @NonNull OnePageEditText editDealItemDescription,
         @NonNull OnePageEditText editDealItemName,
         @NonNull OnePageEditText editDealItemPrice,
         @NonNull OnePageEditText editDealItemQty,
         @NonNull CustomToolbarBinding toolbar
   ) {
      this.rootView = rootView;
      this.editDealItemAmount = editDealItemAmount;
      this.editDealItemBaseLayout = editDealItemBaseLayout;
      this.editDealItemCost = editDealItemCost;
      this.editDealItemDelete = editDealItemDelete;
      this.editDealItemDescription = editDealItemDescription;
      this.editDealItemName = editDealItemName;
      this.editDealItemPrice = editDealItemPrice;
      this.editDealItemQty = editDealItemQty;
      this.toolbar = toolbar;
   }

   @NonNull
   @Override
   public ScrollView getRoot() {
      return rootView;
   }

   @NonNull
   public static ActivityEditInsertedDealItemBinding bind(@NonNull View rootView) {
      // Breaks out with id set to the first required view that is missing.
      int id;
      // The checks run amount, cost, delete, description, name, price, qty, then toolbar. If price
      // and qty are both absent, the message names edit_deal_item_price, because the block exits
      // at the first null.
      missingId: {
         id = R.id.edit_deal_item_amount;
         OnePageEditText editDealItemAmount = ViewBindings.findChildViewById(rootView, id);
         if (editDealItemAmount == null) {
            break missingId;
         }

         // The cast happens between the amount and cost lookups. A root that is not a ScrollView
         // throws ClassCastException even when later ids are missing, so that message would never
         // be reached.
         ScrollView editDealItemBaseLayout = (ScrollView) rootView;

         id = R.id.edit_deal_item_cost;
         OnePageEditText editDealItemCost = ViewBindings.findChildViewById(rootView, id);
         if (editDealItemCost == null) {
            break missingId;
         }

         id = R.id.edit_deal_item_delete;
         Button editDealItemDelete = ViewBindings.findChildViewById(rootView, id);
         if (editDealItemDelete == null) {
            break missingId;
         }

         id = R.id.edit_deal_item_description;
         OnePageEditText editDealItemDescription = ViewBindings.findChildViewById(rootView, id);
         if (editDealItemDescription == null) {
            break missingId;
         }

         id = R.id.edit_deal_item_name;
         OnePageEditText editDealItemName = ViewBindings.findChildViewById(rootView, id);
         if (editDealItemName == null) {
            break missingId;
         }

         id = R.id.edit_deal_item_price;
         OnePageEditText editDealItemPrice = ViewBindings.findChildViewById(rootView, id);
         if (editDealItemPrice == null) {
            break missingId;
         }

         id = R.id.edit_deal_item_qty;
         OnePageEditText editDealItemQty = ViewBindings.findChildViewById(rootView, id);
         if (editDealItemQty == null) {
            break missingId;
         }

         id = R.id.toolbar;
         View toolbar = ViewBindings.findChildViewById(rootView, id);
         if (toolbar == null) {
            break missingId;
         }
         // The toolbar view is handed to CustomToolbarBinding.bind, and that nested binding is
         // what the field keeps.
         CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

         // rootView is passed twice, once as the root and once as editDealItemBaseLayout, and both
         // are cast to ScrollView.
         return new ActivityEditInsertedDealItemBinding((ScrollView) rootView, editDealItemAmount,
             editDealItemBaseLayout, editDealItemCost, editDealItemDelete, editDealItemDescription,
             editDealItemName, editDealItemPrice, editDealItemQty, binding_toolbar);
      }
      // Control reaches here only through a break, so id is the resource id whose lookup returned
      // null.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ActivityEditInsertedDealItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityEditInsertedDealItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // parent only lends layout parameters. Attaching waits for the addView below, which needs a
      // non-null parent when attachToParent is true.
      View root = inflater.inflate(R.layout.activity_edit_inserted_deal_item, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
