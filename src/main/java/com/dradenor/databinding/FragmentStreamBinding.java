/*
 * Binds the fragment_stream layout, whose FrameLayout root contains three included sub-layouts,
 * bound as FabStreamContactLayoutBinding, FragmentPaginatedListStreamBinding and
 * CustomHomeToolbarBinding. inflate creates the tree and passes it to bind. bind wraps each
 * included view in its own binding in a fixed order and throws a NullPointerException naming the
 * first ID not found. The root is exposed twice, through getRoot and as baseLayout.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class FragmentStreamBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * The same FrameLayout as rootView. bind casts the root itself instead of looking up a child.
     */
    public final FrameLayout baseLayout;

    public final FabStreamContactLayoutBinding fragmentPaginatedContactListFabMenu;

    public final FragmentPaginatedListStreamBinding fragmentStreamSwipeRefreshLayout;

    public final CustomHomeToolbarBinding toolbar;

    private FragmentStreamBinding(FrameLayout rootView, FrameLayout baseLayout,
            FabStreamContactLayoutBinding fragmentPaginatedContactListFabMenu,
            FragmentPaginatedListStreamBinding fragmentStreamSwipeRefreshLayout,
            CustomHomeToolbarBinding toolbar) {
        this.rootView = rootView;
        this.baseLayout = baseLayout;
        this.fragmentPaginatedContactListFabMenu = fragmentPaginatedContactListFabMenu;
        this.fragmentStreamSwipeRefreshLayout = fragmentStreamSwipeRefreshLayout;
        this.toolbar = toolbar;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentStreamBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentStreamBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_stream, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentStreamBinding bind(View rootView) {
        int id;
        missingId: {
            // Taken from the root without an ID lookup, so it can never be the missing view
            // reported below.
            FrameLayout baseLayout = (FrameLayout) rootView;
            id = R.id.fragmentPaginatedContactListFabMenu;
            // Each included view is found as a plain View and passed to its own binding's bind,
            // which then checks the included layout's children.
            View fragmentPaginatedContactListFabMenu = ViewBindings.findChildViewById(rootView, id);
            if (fragmentPaginatedContactListFabMenu != null) {
                FabStreamContactLayoutBinding binding_fragmentPaginatedContactListFabMenu = FabStreamContactLayoutBinding.bind(fragmentPaginatedContactListFabMenu);
                id = R.id.fragmentStreamSwipeRefreshLayout;
                View fragmentStreamSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
                if (fragmentStreamSwipeRefreshLayout != null) {
                    FragmentPaginatedListStreamBinding binding_fragmentStreamSwipeRefreshLayout = FragmentPaginatedListStreamBinding.bind(fragmentStreamSwipeRefreshLayout);
                    // R.id.toolbar is the last lookup. If the fab menu and the list are found but
                    // this view is not, the message names toolbar.
                    id = R.id.toolbar;
                    View toolbar = ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        CustomHomeToolbarBinding binding_toolbar = CustomHomeToolbarBinding.bind(toolbar);
                        // rootView is cast again here, and it is the same object as baseLayout.
                        return new FragmentStreamBinding((FrameLayout) rootView, baseLayout, binding_fragmentPaginatedContactListFabMenu, binding_fragmentStreamSwipeRefreshLayout, binding_toolbar);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
