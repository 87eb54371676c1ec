/*
 * Wraps the views of layout activity_select_deal_item in one object: inflate builds the view tree
 * from that layout and hands its root to bind, which finds the required child views by id and
 * either returns a binding holding them or throws, naming the first id it could not find. The root
 * LinearLayout serves both as getRoot() and as dealItemBaseLayout, so both refer to one object.
 * Instances come only from bind, through the private constructor, and no field changes after that.
 */
package com.dradenor.databinding;

import com.dradenor.R;

public final class ActivitySelectDealItemBinding implements androidx.viewbinding.ViewBinding {

    private final android.widget.LinearLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout dealItemBaseLayout;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;

    @androidx.annotation.NonNull
    public final android.widget.TextView selectDealItemCount;

    @androidx.annotation.NonNull
    public final android.widget.Button selectDealItemInsert;

    private ActivitySelectDealItemBinding(
            @androidx.annotation.NonNull final android.widget.LinearLayout rootView,
            @androidx.annotation.NonNull final android.widget.LinearLayout dealItemBaseLayout,
            @androidx.annotation.NonNull final androidx.recyclerview.widget.RecyclerView recycler,
            @androidx.annotation.NonNull final android.widget.TextView selectDealItemCount,
            @androidx.annotation.NonNull final android.widget.Button selectDealItemInsert
    ) {
        this.rootView = rootView;
        this.dealItemBaseLayout = dealItemBaseLayout;
        this.recycler = recycler;
        this.selectDealItemCount = selectDealItemCount;
        this.selectDealItemInsert = selectDealItemInsert;
    }

    @androidx.annotation.NonNull
    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivitySelectDealItemBinding inflate(@androidx.annotation.NonNull final android.view.LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // parent and the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivitySelectDealItemBinding inflate(
            @androidx.annotation.NonNull final android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable final android.view.ViewGroup parent,
            final boolean attachToParent
    ) {
        // Passes false even when attaching, because LayoutInflater.inflate with attachToRoot true
        // returns the parent rather than the new root, and bind needs the root; parent still
        // supplies the root's layout params. With attachToParent true, parent must not be null or
        // addView throws NullPointerException.
        final android.view.View root = inflater.inflate(R.layout.activity_select_deal_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivitySelectDealItemBinding bind(@androidx.annotation.NonNull final android.view.View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id of the
        // view that was not found.
        int id;
        missingId: {
            // The root view itself is the base layout
            final android.widget.LinearLayout dealItemBaseLayout = (android.widget.LinearLayout) rootView;
            // The cast above runs before any lookup, so a root that is not a LinearLayout fails
            // with ClassCastException, not the missing-id exception.
            id = R.id.recycler;
            final androidx.recyclerview.widget.RecyclerView recycler;
            // findChildViewById searches the root's children and their descendants, not the root
            // itself, and returns null when nothing matches; a view with this id but of another
            // class throws ClassCastException at this assignment.
            if ((recycler = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }
            // Lookups run in a fixed order, so if both recycler and the count view are absent, the
            // exception names recycler.
            id = R.id.select_deal_item_count;
            final android.widget.TextView selectDealItemCount;
            if ((selectDealItemCount = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }
            id = R.id.select_deal_item_insert;
            final android.widget.Button selectDealItemInsert;
            if ((selectDealItemInsert = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }

            // The same LinearLayout goes in twice: as the private root and as the public
            // dealItemBaseLayout.
            return new ActivitySelectDealItemBinding(dealItemBaseLayout, dealItemBaseLayout, recycler, selectDealItemCount, selectDealItemInsert);
        }
        // getResourceName gives the full name, e.g. "com.dradenor:id/recycler". It throws
        // Resources.NotFoundException if the id is unknown.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
