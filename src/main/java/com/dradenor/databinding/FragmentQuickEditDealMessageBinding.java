/*
 * Binds the fragment_quick_edit_deal_message layout, a LinearLayout holding a single TextView.
 * inflate creates the tree and defers to bind, which finds the text view by ID and throws a
 * NullPointerException with its resource name if it is absent.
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

public final class FragmentQuickEditDealMessageBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView quickEditTvMessage;

    private FragmentQuickEditDealMessageBinding(LinearLayout rootView, TextView quickEditTvMessage) {
        this.rootView = rootView;
        this.quickEditTvMessage = quickEditTvMessage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentQuickEditDealMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentQuickEditDealMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_quick_edit_deal_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentQuickEditDealMessageBinding bind(View rootView) {
        // With only one required child, id can only be R.id.quickEditTvMessage when the error path
        // is reached.
        int id;
        missingId: {
            id = R.id.quickEditTvMessage;
            TextView quickEditTvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (quickEditTvMessage != null) {
                // The root cast assumes the layout's root element is a LinearLayout, and fails
                // with ClassCastException otherwise.
                return new FragmentQuickEditDealMessageBinding((LinearLayout) rootView, quickEditTvMessage);
            }
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
