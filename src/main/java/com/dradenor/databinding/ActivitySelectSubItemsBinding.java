/*
 * Binds the views of layout activity_select_sub_items: a toolbar wrapped in its own binding, and a
 * RecyclerView. inflate builds the tree and bind finds the toolbar first, passes it to
 * DealGroupToolbarBinding.bind, casts the root to LinearLayout and then finds the recycler. A
 * missing toolbar or recycler ends bind with a NullPointerException naming that id, and the root
 * doubles as dealItemBaseLayout.
 */
package com.dradenor.databinding;

import com.dradenor.R;

public final class ActivitySelectSubItemsBinding implements androidx.viewbinding.ViewBinding {

    private final android.widget.LinearLayout rootView;

    /**
     * The binding built from the toolbar view, so its own child views are reached through this
     * object.
     */
    @androidx.annotation.NonNull
    public final com.dradenor.databinding.DealGroupToolbarBinding appToolbar;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout dealItemBaseLayout;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;

    private ActivitySelectSubItemsBinding(
            @androidx.annotation.NonNull final android.widget.LinearLayout rootView,
            @androidx.annotation.NonNull final com.dradenor.databinding.DealGroupToolbarBinding appToolbar,
            @androidx.annotation.NonNull final android.widget.LinearLayout dealItemBaseLayout,
            @androidx.annotation.NonNull final androidx.recyclerview.widget.RecyclerView recycler
    ) {
        this.rootView = rootView;
        this.appToolbar = appToolbar;
        this.dealItemBaseLayout = dealItemBaseLayout;
        this.recycler = recycler;
    }

    @androidx.annotation.NonNull
    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivitySelectSubItemsBinding inflate(@androidx.annotation.NonNull final android.view.LayoutInflater inflater) {
        // No parent and no attaching; the result is detached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivitySelectSubItemsBinding inflate(
            @androidx.annotation.NonNull final android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable final android.view.ViewGroup parent,
            final boolean attachToParent
    ) {
        // Passing false keeps the return value the new root rather than parent; a true
        // attachToParent with a null parent throws NullPointerException at addView.
        final android.view.View root = inflater.inflate(R.layout.activity_select_sub_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivitySelectSubItemsBinding bind(@androidx.annotation.NonNull final android.view.View rootView) {
        int id;
        missingId: {
            id = R.id.app_toolbar;
            final android.view.View appToolbarView;
            final com.dradenor.databinding.DealGroupToolbarBinding appToolbar;
            // Absence of the toolbar view is the only toolbar failure reported through this
            // method's message; a found view is passed on to DealGroupToolbarBinding.bind.
            if (null == (appToolbarView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id))) {
                break missingId;
            }
            appToolbar = com.dradenor.databinding.DealGroupToolbarBinding.bind(appToolbarView);
            // The root view itself is the base layout
            final android.widget.LinearLayout dealItemBaseLayout = (android.widget.LinearLayout) rootView;
            // Runs after the root cast, so a root that is not a LinearLayout fails with
            // ClassCastException before the recycler is looked up.
            id = R.id.recycler;
            final androidx.recyclerview.widget.RecyclerView recycler;
            if ((recycler = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }

            // The same LinearLayout fills both the root and dealItemBaseLayout.
            return new ActivitySelectSubItemsBinding(dealItemBaseLayout, appToolbar, dealItemBaseLayout, recycler);
        }
        // Gives the full resource name of whichever id broke out of the block, such as the
        // recycler's.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
