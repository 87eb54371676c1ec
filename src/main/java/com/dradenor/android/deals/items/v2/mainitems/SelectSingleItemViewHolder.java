/*
 * Declares a view holder for single selectable deal items whose bind adds nothing of its own and
 * passes every argument to the parent's bind.
 */
package com.dradenor.android.deals.items.v2.mainitems;

import android.content.Context;
import android.view.View;

import com.dradenor.models.deal.DealItemV2;

public class SelectSingleItemViewHolder extends SelectItemViewHolder {

    public SelectSingleItemViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(int position, Context context, DealItemV2 item) {
        super.bind(position, context, item);
    }
}
