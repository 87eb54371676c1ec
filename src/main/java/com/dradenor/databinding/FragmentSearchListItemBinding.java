/*
 * Binds the fragment_search_list_item layout, a RelativeLayout holding one TextView under the
 * search_item_name ID. inflate builds the tree and hands it to bind, which stores the text view or
 * throws a NullPointerException naming the missing ID.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class FragmentSearchListItemBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView searchItemName;

    private FragmentSearchListItemBinding(RelativeLayout rootView, TextView searchItemName) {
        this.rootView = rootView;
        this.searchItemName = searchItemName;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentSearchListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSearchListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches. addView does so only when attachToParent is true, and
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_search_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSearchListItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.search_item_name;
            // findChildViewById searches the root's descendants. A null result skips the
            // constructor and falls through to the error below.
            TextView searchItemName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (searchItemName != null) {
                // The root cast requires the layout's root to be a RelativeLayout.
                return new FragmentSearchListItemBinding((RelativeLayout) rootView, searchItemName);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
