/*
 * A list row that pairs an Action with a SalesCycleClosure for the my-next-action view. Both are
 * set once in the constructor, and the class only reads them back, through getters and toString.
 */
package com.dradenor.android.contacts.view.model;

import com.dradenor.android.contacts.view.IContactViewItem;
import com.dradenor.android.customui.view.AdapterHelper;
import com.dradenor.models.Action;
import com.dradenor.models.internal.SalesCycleClosure;

public class MyNextActionItem extends IContactViewItem {


    private final Action mAction;

    private final SalesCycleClosure mSalesClosure;


    /**
     * The constructor parameter mAction has the same name as the field, so the assignment needs
     * this.mAction to reach the field.
     */
    public MyNextActionItem(final Action mAction, final SalesCycleClosure salesCycleClosure) {
        this.mAction = mAction;
        this.mSalesClosure = salesCycleClosure;
    }

    public Action getAction() {
        return mAction;
    }

    public SalesCycleClosure getSalesClosure() {
        return mSalesClosure;
    }

    @Override
    public String toString() {
        return "MyNextActionItem{" +
                "mAction=" + mAction +
                ", mSalesClosure=" + mSalesClosure +
                '}';
    }

    @Override
    public int getItemViewType() {
        // The view type is fixed for this class, whichever action or closure it holds.
        return AdapterHelper.VIEW_TYPE_MY_NEXT_ACTION;
    }
}
