/*
 * Binds the action_search layout: four children are found by id under the root, and the root
 * itself fills searchInput. The first missing child aborts binding with a NullPointerException
 * naming its resource, so every looked-up field in a returned binding is non-null.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionSearchBinding implements ViewBinding {

    public final ConstraintLayout nextActionCardGroup;

    public final MaterialCardView nextActionInputGroup;

    public final AppCompatImageView searchActionCloseIcon;

    public final TextInputEditText searchActionInput;

    public final ConstraintLayout searchInput;

    private final ConstraintLayout rootView;

    private ActionSearchBinding(ConstraintLayout rootView, ConstraintLayout nextActionCardGroup, MaterialCardView nextActionInputGroup, AppCompatImageView searchActionCloseIcon, TextInputEditText searchActionInput, ConstraintLayout searchInput) {
        this.rootView = rootView;
        this.nextActionCardGroup = nextActionCardGroup;
        this.nextActionInputGroup = nextActionInputGroup;
        this.searchActionCloseIcon = searchActionCloseIcon;
        this.searchActionInput = searchActionInput;
        this.searchInput = searchInput;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActionSearchBinding bind(View rootView) {
        int id;
        // A break leaves the block with id naming the view not found, and the message after the
        // block is built from that id.
        missingId: {
        id = R.id.next_action_card_group;
        ConstraintLayout nextActionCardGroup = ViewBindings.findChildViewById(rootView, id);
        if (nextActionCardGroup == null) {
            break missingId;
        }

        id = R.id.next_action_input_group;
        MaterialCardView nextActionInputGroup = ViewBindings.findChildViewById(rootView, id);
        if (nextActionInputGroup == null) {
            break missingId;
        }

        id = R.id.search_action_close_icon;
        AppCompatImageView searchActionCloseIcon = ViewBindings.findChildViewById(rootView, id);
        if (searchActionCloseIcon == null) {
            break missingId;
        }

        id = R.id.search_action_input;
        // This variable's type fixes the input field's class; a view with this id but of another
        // class fails with ClassCastException.
        TextInputEditText searchActionInput = ViewBindings.findChildViewById(rootView, id);
        if (searchActionInput == null) {
            break missingId;
        }

        // searchInput is the root itself, so the layout's top view must be a ConstraintLayout or
        // this cast throws.
        ConstraintLayout searchInput = (ConstraintLayout) rootView;

        return new ActionSearchBinding((ConstraintLayout) rootView, nextActionCardGroup, nextActionInputGroup, searchActionCloseIcon, searchActionInput, searchInput);
        }
    String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActionSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActionSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated against parent for its layout params but not attached;
        // attachToParent decides whether addView adds it before binding.
        View root = inflater.inflate(R.layout.action_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
        }
}
