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
 * Binding for one email row: an address field, an image button and a type spinner under a
 * RelativeLayout root.
 */
public final class FragmentEditContactPhoneEmailWebEmailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final OnePageEditText editContactPhoneEmailWebEmailEtAddress;

    @NonNull
    public final ImageButton editContactPhoneEmailWebEmailImgBtn;

    @NonNull
    public final MaterialSpinner editContactPhoneEmailWebEmailSpinnerType;

    private FragmentEditContactPhoneEmailWebEmailBinding(@NonNull RelativeLayout rootView,
            @NonNull OnePageEditText editContactPhoneEmailWebEmailEtAddress,
            @NonNull ImageButton editContactPhoneEmailWebEmailImgBtn,
            @NonNull
            MaterialSpinner editContactPhoneEmailWebEmailSpinnerType) {
        this.rootView = rootView;
        this.editContactPhoneEmailWebEmailEtAddress = editContactPhoneEmailWebEmailEtAddress;
        this.editContactPhoneEmailWebEmailImgBtn = editContactPhoneEmailWebEmailImgBtn;
        this.editContactPhoneEmailWebEmailSpinnerType = editContactPhoneEmailWebEmailSpinnerType;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEditContactPhoneEmailWebEmailBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEditContactPhoneEmailWebEmailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here. A parent only lends layout params, and inflating with
        // attach true would return the parent instead of this row's root.
        View root =
                inflater.inflate(R.layout.fragment_edit_contact_phone_email_web_email, parent,
                        false);
        // A null parent with attachToParent true throws here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEditContactPhoneEmailWebEmailBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // Lookups run in a fixed order: address, then button, then spinner. A layout missing
        // several views reports only the first.
        missingId:
        {
            id = R.id.edit_contact_phone_email_web_email_et_address;
            // Searches the descendants of rootView. A view with this id but another type fails
            // with ClassCastException, not null.
            OnePageEditText editContactPhoneEmailWebEmailEtAddress =
                    ViewBindings.findChildViewById(rootView, id);
            if (editContactPhoneEmailWebEmailEtAddress == null) {
                break missingId;
            }

            id = R.id.edit_contact_phone_email_web_email_img_btn;
            ImageButton editContactPhoneEmailWebEmailImgBtn =
                    ViewBindings.findChildViewById(rootView, id);
            if (editContactPhoneEmailWebEmailImgBtn == null) {
                break missingId;
            }

            id = R.id.edit_contact_phone_email_web_email_spinner_type;
            MaterialSpinner editContactPhoneEmailWebEmailSpinnerType =
                    ViewBindings.findChildViewById(rootView, id);
            if (editContactPhoneEmailWebEmailSpinnerType == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a RelativeLayout.
            return new FragmentEditContactPhoneEmailWebEmailBinding((RelativeLayout) rootView,
                    editContactPhoneEmailWebEmailEtAddress, editContactPhoneEmailWebEmailImgBtn,
                    editContactPhoneEmailWebEmailSpinnerType);
        }
        // Turns the numeric id into its resource name so the message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
