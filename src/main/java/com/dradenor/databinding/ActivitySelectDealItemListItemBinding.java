/*
 * Binds the row views of layout activity_select_deal_item_list_item: inflate creates the row from
 * that layout and passes its root to bind, which finds nine required child views by id, one after
 * another in a fixed order. When all are found they are stored, with the root, in a new instance
 * through the private constructor; the first id that is not found stops the search and is reported
 * in a NullPointerException. The price, cost and check box views stay reachable as public final
 * fields for as long as the binding is held.
 */
package com.dradenor.databinding;

import com.dradenor.R;

public final class ActivitySelectDealItemListItemBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The whole row; bind sets it by casting the view it receives to LinearLayout.
     */
    private final android.widget.LinearLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout costLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView costTitle;

    @androidx.annotation.NonNull
    public final android.widget.TextView costValue;

    @androidx.annotation.NonNull
    public final android.widget.TextView priceTitle;

    @androidx.annotation.NonNull
    public final android.widget.TextView priceValue;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox selected;

    /**
     * Typed as a check box, not as a plain view, so the layout must declare an AppCompatCheckBox
     * (or subclass) under this id.
     */
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox space;

    @androidx.annotation.NonNull
    public final android.widget.TextView subtitle;

    @androidx.annotation.NonNull
    public final android.widget.TextView title;

    private ActivitySelectDealItemListItemBinding(
            @androidx.annotation.NonNull final android.widget.LinearLayout rootView,
            @androidx.annotation.NonNull final android.widget.LinearLayout costLayout,
            @androidx.annotation.NonNull final android.widget.TextView costTitle,
            @androidx.annotation.NonNull final android.widget.TextView costValue,
            @androidx.annotation.NonNull final android.widget.TextView priceTitle,
            @androidx.annotation.NonNull final android.widget.TextView priceValue,
            @androidx.annotation.NonNull final androidx.appcompat.widget.AppCompatCheckBox selected,
            @androidx.annotation.NonNull final androidx.appcompat.widget.AppCompatCheckBox space,
            @androidx.annotation.NonNull final android.widget.TextView subtitle,
            @androidx.annotation.NonNull final android.widget.TextView title
    ) {
        this.rootView = rootView;
        this.costLayout = costLayout;
        this.costTitle = costTitle;
        this.costValue = costValue;
        this.priceTitle = priceTitle;
        this.priceValue = priceValue;
        this.selected = selected;
        this.space = space;
        this.subtitle = subtitle;
        this.title = title;
    }

    @androidx.annotation.NonNull
    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivitySelectDealItemListItemBinding inflate(@androidx.annotation.NonNull final android.view.LayoutInflater inflater) {
        // Convenience form: no parent and no attaching, so the row comes back detached and without
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivitySelectDealItemListItemBinding inflate(
            @androidx.annotation.NonNull final android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable final android.view.ViewGroup parent,
            final boolean attachToParent
    ) {
        // Inflates with attachToRoot false so the call returns the row, not parent; the row is
        // added to parent only when attachToParent is true, and then a null parent throws
        // NullPointerException at addView.
        final android.view.View root = inflater.inflate(R.layout.activity_select_deal_item_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivitySelectDealItemListItemBinding bind(@androidx.annotation.NonNull final android.view.View rootView) {
        // Updated before every lookup so that, on break, it holds the id of the view that came
        // back null.
        int id;
        missingId: {
            id = R.id.cost_layout;
            final android.widget.LinearLayout costLayout;
            // findChildViewById searches below the root, never the root itself, and returns null
            // on no match or when the root is not a ViewGroup; a match of the wrong class throws
            // ClassCastException at this assignment.
            if ((costLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }
            id = R.id.cost_title;
            final android.widget.TextView costTitle;
            if ((costTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }
            id = R.id.cost_value;
            final android.widget.TextView costValue;
            if ((costValue = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }
            id = R.id.price_title;
            final android.widget.TextView priceTitle;
            if ((priceTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }
            id = R.id.price_value;
            final android.widget.TextView priceValue;
            if ((priceValue = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }
            // Order decides what is reported: if selected, space and title are all absent, the
            // message names only selected, since the search stops there.
            id = R.id.selected;
            final androidx.appcompat.widget.AppCompatCheckBox selected;
            if ((selected = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }
            // A view with id space of any class other than AppCompatCheckBox throws
            // ClassCastException here rather than the missing-id error.
            id = R.id.space;
            final androidx.appcompat.widget.AppCompatCheckBox space;
            if ((space = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }
            id = R.id.subtitle;
            final android.widget.TextView subtitle;
            if ((subtitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }
            id = R.id.title;
            final android.widget.TextView title;
            if ((title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all nine lookups succeed, so a wrong
            // root type is noticed last.
            return new ActivitySelectDealItemListItemBinding((android.widget.LinearLayout) rootView, costLayout, costTitle, costValue, priceTitle, priceValue, selected, space, subtitle, title);
        }
        // Gives a name such as "com.dradenor:id/price_value" for the message. An unknown id
        // throws Resources.NotFoundException instead.
        final String missingId = rootView.getResources().getResourceName(id);
        // The prefix and resource name are joined, so a missing price value gives "Missing
        // required view with ID: com.dradenor:id/price_value".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
