/*
 * Binds the fragment_search_message layout, a LinearLayout with one TextView found under
 * searchTvMessage. inflate creates the view tree and calls bind. bind returns a binding holding
 * the text view or throws a NullPointerException naming the ID it could not find.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class FragmentSearchMessageBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Resolved once in bind, so callers use this reference instead of searching the tree again.
     */
    public final TextView searchTvMessage;

    private FragmentSearchMessageBinding(LinearLayout rootView, TextView searchTvMessage) {
        this.rootView = rootView;
        this.searchTvMessage = searchTvMessage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSearchMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Both inflate overloads end in bind. The one-argument form passes no parent and never
     * attaches.
     */
    public static FragmentSearchMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_search_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSearchMessageBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.searchTvMessage;
            TextView searchTvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (searchTvMessage != null) {
                return new FragmentSearchMessageBinding((LinearLayout) rootView, searchTvMessage);
            }
        }
        // Only R.id.searchTvMessage can be reported here, because it is the sole lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
