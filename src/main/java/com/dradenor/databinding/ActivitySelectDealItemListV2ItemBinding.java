/*
 * Binds the row views of layout activity_select_deal_item_list_v2_item: inflate builds the row and
 * hands its root to bind, which finds eight required child views by id in a fixed order, from the
 * cost layout through the title. With all eight found, bind wraps them and the root in a new
 * instance through the private constructor; at the first id with no matching view it stops and
 * throws NullPointerException carrying that id's resource name. Every field is public, final and
 * non-null once construction succeeds.
 */
package com.dradenor.databinding;

import com.dradenor.R;

public final class ActivitySelectDealItemListV2ItemBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The row view passed to bind, cast to LinearLayout and returned by getRoot.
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

    @androidx.annotation.NonNull
    public final android.widget.TextView subtitle;

    @androidx.annotation.NonNull
    public final android.widget.TextView title;

    private ActivitySelectDealItemListV2ItemBinding(
            @androidx.annotation.NonNull final android.widget.LinearLayout rootView,
            @androidx.annotation.NonNull final android.widget.LinearLayout costLayout,
            @androidx.annotation.NonNull final android.widget.TextView costTitle,
            @androidx.annotation.NonNull final android.widget.TextView costValue,
            @androidx.annotation.NonNull final android.widget.TextView priceTitle,
            @androidx.annotation.NonNull final android.widget.TextView priceValue,
            @androidx.annotation.NonNull final androidx.appcompat.widget.AppCompatCheckBox selected,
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
        this.subtitle = subtitle;
        this.title = title;
    }

    @androidx.annotation.NonNull
    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivitySelectDealItemListV2ItemBinding inflate(@androidx.annotation.NonNull final android.view.LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the row is returned detached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivitySelectDealItemListV2ItemBinding inflate(
            @androidx.annotation.NonNull final android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable final android.view.ViewGroup parent,
            final boolean attachToParent
    ) {
        // false makes inflate return the row rather than parent, which bind needs; the explicit
        // addView then attaches it only on request, and with a null parent that call throws
        // NullPointerException.
        final android.view.View root = inflater.inflate(R.layout.activity_select_deal_item_list_v2_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivitySelectDealItemListV2ItemBinding bind(@androidx.annotation.NonNull final android.view.View rootView) {
        // Set before each lookup so the error path knows which id failed.
        int id;
        missingId: {
            id = R.id.cost_layout;
            final android.widget.LinearLayout costLayout;
            // Searches the root's descendants only, returning null on no match; a view found with
            // this id but of another type throws ClassCastException at this assignment, not the
            // missing-id error.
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
            // The search halts at the first miss: with selected and subtitle both absent, only
            // selected appears in the message.
            id = R.id.selected;
            final androidx.appcompat.widget.AppCompatCheckBox selected;
            if ((selected = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)) == null) {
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

            // The root cast comes after all eight lookups, so a root that is not a LinearLayout
            // fails here with ClassCastException.
            return new ActivitySelectDealItemListV2ItemBinding((android.widget.LinearLayout) rootView, costLayout, costTitle, costValue, priceTitle, priceValue, selected, subtitle, title);
        }
        // Builds a name like "com.dradenor:id/subtitle" for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        // The thrown message is the fixed prefix plus the resource name, e.g. "Missing required
        // view with ID: com.dradenor:id/cost_value".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
