/*
 * Wraps the RelativeLayout inflated from custom_view_deal and holds typed references to fifteen of
 * its views, so callers need no further lookups. inflate builds the view tree and hands it to
 * bind. bind checks that every required child exists under the root and then passes them all to
 * the private constructor, which only stores them. If any child is missing, bind throws a
 * NullPointerException naming that child's resource, so an existing binding never has a null
 * field.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

/**
 * Instances come only from bind, because the constructor is private. Every field is final, so a
 * binding keeps pointing at the same views for its whole life.
 */
public final class CustomViewDealBinding implements ViewBinding {
    /**
     * This is the same object as customViewDealContainer. It is kept as its own field so getRoot
     * can return it typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView amountSeparator;

    /**
     * This is not a looked-up child: bind fills it by casting the root itself, so it and getRoot()
     * are one view.
     */
    @NonNull
    public final RelativeLayout customViewDealContainer;

    @NonNull
    public final AppCompatImageView customViewDealImgAttachments;

    @NonNull
    public final ImageView customViewDealImgIcon;

    @NonNull
    public final LinearLayout customViewDealLlCreatedAt;

    @NonNull
    public final LinearLayout customViewDealLlInfo;

    @NonNull
    public final TextView customViewDealTvAmount;

    @NonNull
    public final TextView customViewDealTvContactInfo;

    @NonNull
    public final TextView customViewDealTvCreatedAt;

    @NonNull
    public final TextView customViewDealTvDueDate;

    @NonNull
    public final TextView customViewDealTvName;

    @NonNull
    public final TextView customViewDealTvOwner;

    @NonNull
    public final TextView customViewDealTvStatus;

    @NonNull
    public final TextView dueDateSeparator;

    @NonNull
    public final AppCompatImageView imgArrow;

    /**
     * The constructor only stores its arguments. All presence and type checks happen in bind
     * before this point is reached.
     */
    private CustomViewDealBinding(@NonNull RelativeLayout rootView, @NonNull TextView amountSeparator,
            @NonNull RelativeLayout customViewDealContainer, @NonNull AppCompatImageView customViewDealImgAttachments,
            @NonNull ImageView customViewDealImgIcon, @NonNull LinearLayout customViewDealLlCreatedAt,
            @NonNull LinearLayout customViewDealLlInfo, @NonNull TextView customViewDealTvAmount,
            @NonNull TextView customViewDealTvContactInfo, @NonNull TextView customViewDealTvCreatedAt,
            @NonNull TextView customViewDealTvDueDate, @NonNull TextView customViewDealTvName,
            @NonNull TextView customViewDealTvOwner, @NonNull TextView customViewDealTvStatus,
            @NonNull TextView dueDateSeparator, @NonNull AppCompatImageView imgArrow) {
        this.rootView = rootView;
        this.amountSeparator = amountSeparator;
        this.customViewDealContainer = customViewDealContainer;
        this.customViewDealImgAttachments = customViewDealImgAttachments;
        this.customViewDealImgIcon = customViewDealImgIcon;
        this.customViewDealLlCreatedAt = customViewDealLlCreatedAt;
        this.customViewDealLlInfo = customViewDealLlInfo;
        this.customViewDealTvAmount = customViewDealTvAmount;
        this.customViewDealTvContactInfo = customViewDealTvContactInfo;
        this.customViewDealTvCreatedAt = customViewDealTvCreatedAt;
        this.customViewDealTvDueDate = customViewDealTvDueDate;
        this.customViewDealTvName = customViewDealTvName;
        this.customViewDealTvOwner = customViewDealTvOwner;
        this.customViewDealTvStatus = customViewDealTvStatus;
        this.dueDateSeparator = dueDateSeparator;
        this.imgArrow = imgArrow;
    }

    /**
     * Returns the layout's top view. When inflate ran with attachToParent false, this is the view
     * the caller must place in a hierarchy itself.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a RelativeLayout, or the cast throws ClassCastException. A child found with
     * a different class than its field also throws ClassCastException when the generic result is
     * assigned.
     */
    @NonNull
    public static CustomViewDealBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out with its id.
        int id;
        // The block can only end normally through its return. Any code after it is reached only by
        // a break, and at that point id still holds the id of the lookup that failed.
        missingId: {
            id = R.id.amountSeparator;
            TextView amountSeparator = ViewBindings.findChildViewById(rootView, id);
            if (amountSeparator == null) {
                break missingId;
            }

            // The cast comes after the first lookup. So a root missing amountSeparator is reported
            // as a missing view before a wrong root type is noticed.
            RelativeLayout customViewDealContainer = (RelativeLayout) rootView;

            id = R.id.customViewDealImgAttachments;
            AppCompatImageView customViewDealImgAttachments = ViewBindings.findChildViewById(rootView, id);
            if (customViewDealImgAttachments == null) {
                break missingId;
            }

            id = R.id.customViewDealImgIcon;
            ImageView customViewDealImgIcon = ViewBindings.findChildViewById(rootView, id);
            if (customViewDealImgIcon == null) {
                break missingId;
            }

            id = R.id.customViewDealLlCreatedAt;
            LinearLayout customViewDealLlCreatedAt = ViewBindings.findChildViewById(rootView, id);
            if (customViewDealLlCreatedAt == null) {
                break missingId;
            }

            id = R.id.customViewDealLlInfo;
            LinearLayout customViewDealLlInfo = ViewBindings.findChildViewById(rootView, id);
            if (customViewDealLlInfo == null) {
                break missingId;
            }

            id = R.id.customViewDealTvAmount;
            TextView customViewDealTvAmount = ViewBindings.findChildViewById(rootView, id);
            if (customViewDealTvAmount == null) {
                break missingId;
            }

            id = R.id.customViewDealTvContactInfo;
            TextView customViewDealTvContactInfo = ViewBindings.findChildViewById(rootView, id);
            if (customViewDealTvContactInfo == null) {
                break missingId;
            }

            id = R.id.customViewDealTvCreatedAt;
            TextView customViewDealTvCreatedAt = ViewBindings.findChildViewById(rootView, id);
            if (customViewDealTvCreatedAt == null) {
                break missingId;
            }

            id = R.id.customViewDealTvDueDate;
            TextView customViewDealTvDueDate = ViewBindings.findChildViewById(rootView, id);
            if (customViewDealTvDueDate == null) {
                break missingId;
            }

            // Example: if only customViewDealTvName is absent, the nine lookups above succeed, id
            // is set here, and the break follows. The exception text then ends with that entry's
            // full resource name in package:id/customViewDealTvName form.
            id = R.id.customViewDealTvName;
            TextView customViewDealTvName = ViewBindings.findChildViewById(rootView, id);
            if (customViewDealTvName == null) {
                break missingId;
            }

            id = R.id.customViewDealTvOwner;
            TextView customViewDealTvOwner = ViewBindings.findChildViewById(rootView, id);
            if (customViewDealTvOwner == null) {
                break missingId;
            }

            id = R.id.customViewDealTvStatus;
            TextView customViewDealTvStatus = ViewBindings.findChildViewById(rootView, id);
            if (customViewDealTvStatus == null) {
                break missingId;
            }

            id = R.id.dueDateSeparator;
            TextView dueDateSeparator = ViewBindings.findChildViewById(rootView, id);
            if (dueDateSeparator == null) {
                break missingId;
            }

            id = R.id.imgArrow;
            AppCompatImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgArrow == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter list exactly. The first two
            // arguments are the same root object under two types.
            return new CustomViewDealBinding((RelativeLayout) rootView, amountSeparator,
                    customViewDealContainer, customViewDealImgAttachments, customViewDealImgIcon,
                    customViewDealLlCreatedAt, customViewDealLlInfo, customViewDealTvAmount,
                    customViewDealTvContactInfo, customViewDealTvCreatedAt, customViewDealTvDueDate,
                    customViewDealTvName, customViewDealTvOwner, customViewDealTvStatus,
                    dueDateSeparator, imgArrow);
        }
        // getResourceName turns the numeric id into a readable package:type/entry name for the
        // message. Only the first missing id in lookup order is reported, even if several views
        // are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * No parent is passed, so no parent LayoutParams are generated for the root and nothing is
     * attached.
     */
    @NonNull
    public static CustomViewDealBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because addView is called on it directly.
     * With false, parent is used only to build the root's LayoutParams.
     */
    @NonNull
    public static CustomViewDealBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_view_deal, parent, false);
        // Adding the view here, instead of letting inflate attach it, keeps root pointing at the
        // inflated RelativeLayout rather than at parent, which the cast in bind depends on.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach. A missing child therefore still throws even though the view
        // has already been added to parent.
        return bind(root);
    }
}
