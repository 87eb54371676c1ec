/*
 * Exposes the upcoming-contact screen's top view, a nested toolbar binding and the contact list
 * RecyclerView as typed fields. Inflation always goes through bind. bind looks the two children up
 * in a fixed order and wraps the toolbar include in its own binding. On the first missing id it
 * throws with that id's resource name.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class FragmentUpcomingContactBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FocusModeToolbarViewBinding groupFocusModeToolbar;

    @NonNull
    public final RecyclerView rvUpcomingContactList;

    private FragmentUpcomingContactBinding(@NonNull ConstraintLayout rootView,
            @NonNull FocusModeToolbarViewBinding groupFocusModeToolbar,
            @NonNull RecyclerView rvUpcomingContactList) {
        this.rootView = rootView;
        this.groupFocusModeToolbar = groupFocusModeToolbar;
        this.rvUpcomingContactList = rvUpcomingContactList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUpcomingContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUpcomingContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps the returned view the layout root that bind expects; with true
        // the inflater would hand back the parent.
        View root = inflater.inflate(R.layout.fragment_upcoming_contact, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUpcomingContactBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            View groupFocusModeToolbar;
            groupFocusModeToolbar = ViewBindings.findChildViewById(rootView, R.id.groupFocusModeToolbar);
            if (groupFocusModeToolbar == null) {
                id = R.id.groupFocusModeToolbar;
                break missingId;
            }
            // The toolbar view is wrapped as soon as it is found, before the list lookup; if the
            // list is then missing, this binding is discarded when the error below is thrown.
            FocusModeToolbarViewBinding bindingGroupFocusModeToolbar = FocusModeToolbarViewBinding.bind(groupFocusModeToolbar);
            RecyclerView rvUpcomingContactList = ViewBindings.findChildViewById(rootView, R.id.rvUpcomingContactList);
            if (rvUpcomingContactList == null) {
                id = R.id.rvUpcomingContactList;
                break missingId;
            }
            return new FragmentUpcomingContactBinding((ConstraintLayout) rootView, bindingGroupFocusModeToolbar, rvUpcomingContactList);
        }
        // Reached only through a break, so id holds the first missing view; with both views absent
        // the message names groupFocusModeToolbar.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
