/*
 * Binds the action_footer layout: inflate builds the view tree, and bind looks up each required
 * child by id and holds the found views in final fields. Any missing child stops binding with a
 * NullPointerException naming that id, so a caller gets either a full binding or none. The root
 * serves twice, as rootView and as actionSave.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionFooterBinding implements ViewBinding {

    public final MaterialCardView actionButtonSave;

    public final AppCompatTextView actionSelectionAlertLabelText;

    public final ConstraintLayout actionSelectionGroup;

    public final AppCompatTextView actionSelectionNumber;

    public final AppCompatTextView actionSelectionNumberText;

    public final ConstraintLayout actionSave;

    /**
     * Same object as actionSave; getRoot returns it.
     */
    private final ConstraintLayout rootView;

    public final AppCompatTextView saveBtnLabel;

    private ActionFooterBinding(ConstraintLayout rootView, MaterialCardView actionButtonSave, ConstraintLayout actionSave, AppCompatTextView actionSelectionAlertLabelText, ConstraintLayout actionSelectionGroup, AppCompatTextView actionSelectionNumber, AppCompatTextView actionSelectionNumberText, AppCompatTextView saveBtnLabel) {
        this.rootView = rootView;
        this.actionButtonSave = actionButtonSave;
        this.actionSave = actionSave;
        this.actionSelectionAlertLabelText = actionSelectionAlertLabelText;
        this.actionSelectionGroup = actionSelectionGroup;
        this.actionSelectionNumber = actionSelectionNumber;
        this.actionSelectionNumberText = actionSelectionNumberText;
        this.saveBtnLabel = saveBtnLabel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActionFooterBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the view it was
        // seeking, so the code after the block can name the exact missing view.
        missingId: {
        id = R.id.action_button_save;
        // The return type of findChildViewById is inferred from the variable, so a view with this
        // id but of another class throws ClassCastException here instead of returning null.
        MaterialCardView actionButtonSave = ViewBindings.findChildViewById(rootView, id);
        if (actionButtonSave == null) {
            break missingId;
        }

        // actionSave is not looked up: it is the root itself, so rootView must be a
        // ConstraintLayout or this cast throws.
        ConstraintLayout actionSave = (ConstraintLayout) rootView;
        id = R.id.action_selection_alert_label_text;
        AppCompatTextView actionSelectionAlertLabelText = ViewBindings.findChildViewById(rootView, id);
        if (actionSelectionAlertLabelText == null) {
            break missingId;
        }

        id = R.id.action_selection_group;
        ConstraintLayout actionSelectionGroup = ViewBindings.findChildViewById(rootView, id);
        if (actionSelectionGroup == null) {
            break missingId;
        }

        id = R.id.action_selection_number;
        AppCompatTextView actionSelectionNumber = ViewBindings.findChildViewById(rootView, id);
        if (actionSelectionNumber == null) {
            break missingId;
        }

        id = R.id.action_selection_number_text;
        AppCompatTextView actionSelectionNumberText = ViewBindings.findChildViewById(rootView, id);
        if (actionSelectionNumberText == null) {
            break missingId;
        }

        id = R.id.save_btn_label;
        AppCompatTextView saveBtnLabel = ViewBindings.findChildViewById(rootView, id);
        if (saveBtnLabel == null) {
            break missingId;
        }

        return new ActionFooterBinding((ConstraintLayout) rootView, actionButtonSave, actionSave, actionSelectionAlertLabelText, actionSelectionGroup, actionSelectionNumber, actionSelectionNumberText, saveBtnLabel);
        }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActionFooterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActionFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for it, while false keeps the view
        // detached until the optional addView below.
        View root = inflater.inflate(R.layout.action_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
        }
}
