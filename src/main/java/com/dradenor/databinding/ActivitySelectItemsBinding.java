/*
 * Binds the views of layout activity_select_items, including an included toolbar that gets its own
 * binding object. inflate builds the tree and passes the root to bind, which first finds the
 * toolbar view and hands it to DealItemToolbarBinding.bind, then casts the root to LinearLayout
 * and finds the list, count and insert views. The first view not found ends bind with a
 * NullPointerException naming its id. The root LinearLayout serves both as getRoot() and as
 * dealItemBaseLayout.
 */
package com.dradenor.databinding;

import com.dradenor.R;

public final class ActivitySelectItemsBinding implements androidx.viewbinding.ViewBinding {

    private final android.widget.LinearLayout rootView;

    /**
     * Holds the nested binding object built from the toolbar view, not the view itself.
     */
    @androidx.annotation.NonNull
    public final com.dradenor.databinding.DealItemToolbarBinding appToolbar;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout dealItemBaseLayout;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;

    @androidx.annotation.NonNull
    public final android.widget.TextView selectDealItemCount;

    @androidx.annotation.NonNull
    public final android.widget.Button selectDealItemInsert;

    private ActivitySelectItemsBinding(
            @androidx.annotation.NonNull final android.widget.LinearLayout rootView,
            @androidx.annotation.NonNull final com.dradenor.databinding.DealItemToolbarBinding appToolbar,
            @androidx.annotation.NonNull final android.widget.LinearLayout dealItemBaseLayout,
            @androidx.annotation.NonNull final androidx.recyclerview.widget.RecyclerView recycler,
            @androidx.annotation.NonNull final android.widget.TextView selectDealItemCount,
            @androidx.annotation.NonNull final android.widget.Button selectDealItemInsert
    ) {
        this.rootView = rootView;
        this.appToolbar = appToolbar;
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
    public static ActivitySelectItemsBinding inflate(@androidx.annotation.NonNull final android.view.LayoutInflater inflater) {
        // No parent and no attaching, so the caller adds getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivitySelectItemsBinding inflate(
            @androidx.annotation.NonNull final android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable final android.view.ViewGroup parent,
            final boolean attachToParent
    ) {
        // attachToRoot false makes inflate return the new root, not parent; attaching is done
        // below only on request, and a null parent then throws NullPointerException.
        final android.view.View root = inflater.inflate(R.layout.activity_select_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivitySelectItemsBinding bind(@androidx.annotation.NonNull final android.view.View rootView) {
        // Keeps the id of the current lookup so a break reports the view that was absent.
        int id;
        missingId: {
            id = R.id.app_toolbar;
            final android.view.View appToolbarView;
            final com.dradenor.databinding.DealItemToolbarBinding appToolbar;
            // Only a missing toolbar view is reported through this method's message; once found,
            // the view goes straight to DealItemToolbarBinding.bind, whose result becomes
            // appToolbar.
            if (null == (appToolbarView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id))) {
                break missingId;
            }
            appToolbar = com.dradenor.databinding.DealItemToolbarBinding.bind(appToolbarView);
            // The root view itself is the base layout
            final android.widget.LinearLayout dealItemBaseLayout = (android.widget.LinearLayout) rootView;
            // The root cast above runs after the toolbar is found but before these lookups, so a
            // non-LinearLayout root throws ClassCastException at that point.
            id = R.id.recycler;
            final androidx.recyclerview.widget.RecyclerView recycler;
            if ((recycler = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }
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

            // dealItemBaseLayout is passed twice, as the private root and as the public field.
            return new ActivitySelectItemsBinding(dealItemBaseLayout, appToolbar, dealItemBaseLayout, recycler, selectDealItemCount, selectDealItemInsert);
        }
        // Builds a name like "com.dradenor:id/app_toolbar" for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
