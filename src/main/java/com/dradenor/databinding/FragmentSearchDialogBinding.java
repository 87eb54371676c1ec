/*
 * Binds the fragment_search_dialog layout: a LinearLayout holding a header text view, a cancel
 * text view, a SearchView and a RecyclerView. inflate creates the tree and passes it to bind. bind
 * checks the four children in a fixed order and either returns a binding holding all of them or
 * throws a NullPointerException naming the first one missing.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class FragmentSearchDialogBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView searchDialogBtnCancel;

    public final TextView searchDialogHeader;

    public final RecyclerView searchDialogRv;

    /**
     * This is the androidx.appcompat SearchView, not android.widget.SearchView, and bind's cast
     * requires that type in the layout.
     */
    public final SearchView searchDialogSearch;

    private FragmentSearchDialogBinding(LinearLayout rootView, TextView searchDialogBtnCancel,
            TextView searchDialogHeader, RecyclerView searchDialogRv, SearchView searchDialogSearch) {
        this.rootView = rootView;
        this.searchDialogBtnCancel = searchDialogBtnCancel;
        this.searchDialogHeader = searchDialogHeader;
        this.searchDialogRv = searchDialogRv;
        this.searchDialogSearch = searchDialogSearch;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSearchDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSearchDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so attachment happens only through the explicit addView when
        // requested. parent must be non-null in that case.
        View root = inflater.inflate(R.layout.fragment_search_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSearchDialogBinding bind(View rootView) {
        // The field names are camel-case forms of the snake_case layout IDs, so
        // search_dialog_btn_cancel becomes searchDialogBtnCancel. id tracks the one being
        // resolved.
        int id;
        missingId: {
            // Lookup order is cancel, header, list, then search field. The first null stops the
            // chain and leaves id on that entry.
            id = R.id.search_dialog_btn_cancel;
            TextView searchDialogBtnCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (searchDialogBtnCancel != null) {
                id = R.id.search_dialog_header;
                TextView searchDialogHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (searchDialogHeader != null) {
                    id = R.id.search_dialog_rv;
                    RecyclerView searchDialogRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (searchDialogRv != null) {
                        id = R.id.search_dialog_search;
                        SearchView searchDialogSearch = (SearchView) ViewBindings.findChildViewById(rootView, id);
                        if (searchDialogSearch != null) {
                            return new FragmentSearchDialogBinding((LinearLayout) rootView, searchDialogBtnCancel, searchDialogHeader, searchDialogRv, searchDialogSearch);
                        }
                    }
                }
            }
        }
        // For example, if the cancel and header views exist but search_dialog_rv does not, the
        // message names search_dialog_rv and the search field is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
