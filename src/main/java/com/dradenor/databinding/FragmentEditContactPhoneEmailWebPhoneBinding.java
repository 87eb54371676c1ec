package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;
import com.dradenor.android.customui.forms.OnePageEditText;

import fr.ganfra.materialspinner.MaterialSpinner;

/**
 * Binding for one phone row: a number field, an image button and a type spinner under a
 * RelativeLayout root.
 */
public final class FragmentEditContactPhoneEmailWebPhoneBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final OnePageEditText editContactPhoneEmailWebPhoneEtNumber;

    @NonNull
    public final ImageButton editContactPhoneEmailWebPhoneImgBtn;

    @NonNull
    public final MaterialSpinner editContactPhoneEmailWebPhoneSpinnerType;

    private FragmentEditContactPhoneEmailWebPhoneBinding(@NonNull RelativeLayout rootView,
            @NonNull OnePageEditText editContactPhoneEmailWebPhoneEtNumber,
            @NonNull ImageButton editContactPhoneEmailWebPhoneImgBtn,
            @NonNull
            MaterialSpinner editContactPhoneEmailWebPhoneSpinnerType) {
        this.rootView = rootView;
        this.editContactPhoneEmailWebPhoneEtNumber = editContactPhoneEmailWebPhoneEtNumber;
        this.editContactPhoneEmailWebPhoneImgBtn = editContactPhoneEmailWebPhoneImgBtn;
        this.editContactPhoneEmailWebPhoneSpinnerType = editContactPhoneEmailWebPhoneSpinnerType;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEditContactPhoneEmailWebPhoneBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEditContactPhoneEmailWebPhoneBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here. A parent only lends layout params, and inflating with
        // attach true would return the parent rather than this row's root.
        View root =
                inflater.inflate(R.layout.fragment_edit_contact_phone_email_web_phone, parent,
                        false);
        // A null parent with attachToParent true throws here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEditContactPhoneEmailWebPhoneBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // Lookups run in a fixed order: number, then button, then spinner. A layout missing
        // several views reports only the first.
        missingId:
        {
            id = R.id.edit_contact_phone_email_web_phone_et_number;
            // Searches the descendants of rootView. A view with this id but another type fails
            // with ClassCastException, not null.
            OnePageEditText editContactPhoneEmailWebPhoneEtNumber =
                    ViewBindings.findChildViewById(rootView, id);
            if (editContactPhoneEmailWebPhoneEtNumber == null) {
                break missingId;
            }

            id = R.id.edit_contact_phone_email_web_phone_img_btn;
            ImageButton editContactPhoneEmailWebPhoneImgBtn =
                    ViewBindings.findChildViewById(rootView, id);
            if (editContactPhoneEmailWebPhoneImgBtn == null) {
                break missingId;
            }

            id = R.id.edit_contact_phone_email_web_phone_spinner_type;
            MaterialSpinner editContactPhoneEmailWebPhoneSpinnerType =
                    ViewBindings.findChildViewById(rootView, id);
            if (editContactPhoneEmailWebPhoneSpinnerType == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a RelativeLayout.
            return new FragmentEditContactPhoneEmailWebPhoneBinding((RelativeLayout) rootView,
                    editContactPhoneEmailWebPhoneEtNumber, editContactPhoneEmailWebPhoneImgBtn,
                    editContactPhoneEmailWebPhoneSpinnerType);
        }
        // Turns the numeric id into its resource name so the message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
