/*
 * Binds the activity_action_assign layout: a toolbar included under app_toolbar, and a
 * RecyclerView. The toolbar view is found as a plain View and handed to ActionToolbarBinding.bind,
 * which checks its own children, so a broken toolbar fails before recycler is looked up.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityActionAssignBinding implements ViewBinding {

    public final ActionToolbarBinding appToolbar;

    public final RecyclerView recycler;

    private final ConstraintLayout rootView;

    private ActivityActionAssignBinding(ConstraintLayout rootView, ActionToolbarBinding appToolbar, RecyclerView recycler) {
        this.rootView = rootView;
        this.appToolbar = appToolbar;
        this.recycler = recycler;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityActionAssignBinding bind(View rootView) {
        int id;
        missingId: {
        id = R.id.app_toolbar;
        // Typed as View because only its id is checked here; ActionToolbarBinding.bind then casts
        // it to ConstraintLayout.
        View appToolbar = ViewBindings.findChildViewById(rootView, id);
        if (appToolbar == null) {
            break missingId;
        }

        ActionToolbarBinding binding = ActionToolbarBinding.bind(appToolbar);

        id = R.id.recycler;
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
        if (recycler == null) {
            break missingId;
        }

        // The root is cast to ConstraintLayout, which is the type getRoot returns.
        return new ActivityActionAssignBinding((ConstraintLayout) rootView, binding, recycler);
        }
    // Only this block's own lookups reach here; a view missing inside the toolbar throws from
    // ActionToolbarBinding.bind with its own id.
    String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityActionAssignBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityActionAssignBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_action_assign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
