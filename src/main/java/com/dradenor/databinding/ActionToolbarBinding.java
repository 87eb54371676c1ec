/*
 * Binds the action_toolbar layout: bind looks up the back and search icons and the title and
 * close-sale texts under the root, and toolbarParent is the root itself. A lookup that finds
 * nothing ends binding with a NullPointerException naming the missing id.
 * ActivityActionAssignBinding calls bind on its app_toolbar view, so the same check runs for the
 * toolbar inside that screen.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionToolbarBinding implements ViewBinding {

    public final AppCompatImageView actionToolbarBackIcon;

    public final AppCompatTextView actionToolbarCloseSaleText;

    public final AppCompatImageView actionToolbarSearchIcon;

    public final AppCompatTextView actionToolbarTitleText;

    public final ConstraintLayout toolbarParent;

    private final ConstraintLayout rootView;

    private ActionToolbarBinding(ConstraintLayout rootView, AppCompatImageView actionToolbarBackIcon, AppCompatTextView actionToolbarCloseSaleText, AppCompatImageView actionToolbarSearchIcon, AppCompatTextView actionToolbarTitleText, ConstraintLayout toolbarParent) {
        this.rootView = rootView;
        this.actionToolbarBackIcon = actionToolbarBackIcon;
        this.actionToolbarCloseSaleText = actionToolbarCloseSaleText;
        this.actionToolbarSearchIcon = actionToolbarSearchIcon;
        this.actionToolbarTitleText = actionToolbarTitleText;
        this.toolbarParent = toolbarParent;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActionToolbarBinding bind(View rootView) {
        int id;
        // Lookups run in field order and stop at the first miss, so only one missing view is
        // reported even when several are absent.
        missingId: {
        id = R.id.actionToolbarBackIcon;
        AppCompatImageView actionToolbarBackIcon = ViewBindings.findChildViewById(rootView, id);
        if (actionToolbarBackIcon == null) {
            break missingId;
        }

        id = R.id.actionToolbarCloseSaleText;
        AppCompatTextView actionToolbarCloseSaleText = ViewBindings.findChildViewById(rootView, id);
        if (actionToolbarCloseSaleText == null) {
            break missingId;
        }

        id = R.id.actionToolbarSearchIcon;
        AppCompatImageView actionToolbarSearchIcon = ViewBindings.findChildViewById(rootView, id);
        if (actionToolbarSearchIcon == null) {
            break missingId;
        }

        id = R.id.actionToolbarTitleText;
        AppCompatTextView actionToolbarTitleText = ViewBindings.findChildViewById(rootView, id);
        if (actionToolbarTitleText == null) {
            break missingId;
        }

        // toolbarParent comes from the root without a lookup; a root that is not a
        // ConstraintLayout throws ClassCastException here.
        ConstraintLayout toolbarParent = (ConstraintLayout) rootView;

        return new ActionToolbarBinding((ConstraintLayout) rootView, actionToolbarBackIcon, actionToolbarCloseSaleText, actionToolbarSearchIcon, actionToolbarTitleText, toolbarParent);
    }
    // id still holds the id whose lookup failed, and it is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActionToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActionToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated against parent only for its layout params; attaching is left to the
        // addView below, so bind sees the same view either way.
        View root = inflater.inflate(R.layout.action_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
