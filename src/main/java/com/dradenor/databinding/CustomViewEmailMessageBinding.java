/*
 * Binds the RelativeLayout from custom_view_email_message to the root plus twenty-one typed
 * fields. Twenty of those fields are descendants found by id, and one is the root again. inflate
 * creates the tree detached, optionally adds it to a parent, and calls bind. bind casts the root,
 * resolves the twenty children in a fixed order, and passes everything to the private constructor,
 * which only stores them. The first missing id aborts bind with a NullPointerException naming that
 * resource, so no instance ever carries a null view.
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
 * Instances are constructed only inside bind. Every field is final and non-null once an instance
 * exists.
 */
public final class CustomViewEmailMessageBinding implements ViewBinding {
    /**
     * This is the same object as customViewEmailContainer.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This is not looked up: bind assigns the cast root, so it and getRoot() refer to one view.
     */
    @NonNull
    public final RelativeLayout customViewEmailContainer;

    /**
     * The field is declared as View, so bind accepts any view class under this id without a cast
     * failure.
     */
    @NonNull
    public final View customViewEmailDivider;

    @NonNull
    public final AppCompatImageView customViewEmailImgAttachments;

    @NonNull
    public final LinearLayout customViewEmailLlBcc;

    @NonNull
    public final LinearLayout customViewEmailLlCc;

    @NonNull
    public final LinearLayout customViewEmailLlFrom;

    @NonNull
    public final LinearLayout customViewEmailLlTo;

    /**
     * This is looked up by id like the other children, unlike customViewEmailContainer, which is
     * the root itself.
     */
    @NonNull
    public final RelativeLayout customViewEmailPaddedContainer;

    @NonNull
    public final LinearLayout customViewEmailTrackingContainer;

    @NonNull
    public final TextView customViewEmailTrackingDate;

    @NonNull
    public final ImageView customViewEmailTrackingImage;

    @NonNull
    public final TextView customViewEmailTrackingOpenedCount;

    @NonNull
    public final TextView customViewEmailTvBcc;

    @NonNull
    public final TextView customViewEmailTvCc;

    @NonNull
    public final TextView customViewEmailTvDate;

    @NonNull
    public final TextView customViewEmailTvDirection;

    @NonNull
    public final TextView customViewEmailTvFailed;

    @NonNull
    public final TextView customViewEmailTvFrom;

    @NonNull
    public final TextView customViewEmailTvSubjectBody;

    @NonNull
    public final TextView customViewEmailTvTo;

    @NonNull
    public final AppCompatImageView imgArrow;

    /**
     * The constructor takes twenty-two arguments in field order. Swapping two of the same type,
     * such as two TextViews, would compile but wire the wrong view to a field.
     */
    private CustomViewEmailMessageBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout customViewEmailContainer,
            @NonNull View customViewEmailDivider,
            @NonNull AppCompatImageView customViewEmailImgAttachments,
            @NonNull LinearLayout customViewEmailLlBcc, @NonNull LinearLayout customViewEmailLlCc,
            @NonNull LinearLayout customViewEmailLlFrom, @NonNull LinearLayout customViewEmailLlTo,
            @NonNull RelativeLayout customViewEmailPaddedContainer,
            @NonNull LinearLayout customViewEmailTrackingContainer,
            @NonNull TextView customViewEmailTrackingDate,
            @NonNull ImageView customViewEmailTrackingImage,
            @NonNull TextView customViewEmailTrackingOpenedCount,
            @NonNull TextView customViewEmailTvBcc, @NonNull TextView customViewEmailTvCc,
            @NonNull TextView customViewEmailTvDate, @NonNull TextView customViewEmailTvDirection,
            @NonNull TextView customViewEmailTvFailed, @NonNull TextView customViewEmailTvFrom,
            @NonNull TextView customViewEmailTvSubjectBody, @NonNull TextView customViewEmailTvTo,
            @NonNull AppCompatImageView imgArrow) {
        // Plain assignments only. By the time this runs, bind has already ensured that every
        // argument is non-null and of the declared type.
        this.rootView = rootView;
        this.customViewEmailContainer = customViewEmailContainer;
        this.customViewEmailDivider = customViewEmailDivider;
        this.customViewEmailImgAttachments = customViewEmailImgAttachments;
        this.customViewEmailLlBcc = customViewEmailLlBcc;
        this.customViewEmailLlCc = customViewEmailLlCc;
        this.customViewEmailLlFrom = customViewEmailLlFrom;
        this.customViewEmailLlTo = customViewEmailLlTo;
        this.customViewEmailPaddedContainer = customViewEmailPaddedContainer;
        this.customViewEmailTrackingContainer = customViewEmailTrackingContainer;
        this.customViewEmailTrackingDate = customViewEmailTrackingDate;
        this.customViewEmailTrackingImage = customViewEmailTrackingImage;
        this.customViewEmailTrackingOpenedCount = customViewEmailTrackingOpenedCount;
        this.customViewEmailTvBcc = customViewEmailTvBcc;
        this.customViewEmailTvCc = customViewEmailTvCc;
        this.customViewEmailTvDate = customViewEmailTvDate;
        this.customViewEmailTvDirection = customViewEmailTvDirection;
        this.customViewEmailTvFailed = customViewEmailTvFailed;
        this.customViewEmailTvFrom = customViewEmailTvFrom;
        this.customViewEmailTvSubjectBody = customViewEmailTvSubjectBody;
        this.customViewEmailTvTo = customViewEmailTvTo;
        this.imgArrow = imgArrow;
    }

    /**
     * Returns the root as a RelativeLayout. This is the view a caller places in a hierarchy when
     * inflate was not asked to attach it.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Requires a RelativeLayout root. Each found child must match its field's class, or the
     * implicit cast on assignment throws ClassCastException.
     */
    @NonNull
    public static CustomViewEmailMessageBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out with its id.
        int id;
        missingId: {
            // The root cast is the first step here, so a wrong root type fails with
            // ClassCastException before any id is checked.
            RelativeLayout customViewEmailContainer = (RelativeLayout) rootView;

            id = R.id.customViewEmailDivider;
            View customViewEmailDivider = ViewBindings.findChildViewById(rootView, id);
            if (customViewEmailDivider == null) {
                break missingId;
            }

            id = R.id.customViewEmailImgAttachments;
            AppCompatImageView customViewEmailImgAttachments = ViewBindings.findChildViewById(rootView, id);
            if (customViewEmailImgAttachments == null) {
                break missingId;
            }

            id = R.id.customViewEmailLlBcc;
            LinearLayout customViewEmailLlBcc = ViewBindings.findChildViewById(rootView, id);
            if (customViewEmailLlBcc == null) {
                break missingId;
            }

            id = R.id.customViewEmailLlCc;
            LinearLayout customViewEmailLlCc = ViewBindings.findChildViewById(rootView, id);
            if (customViewEmailLlCc == null) {
                break missingId;
            }

            id = R.id.customViewEmailLlFrom;
            LinearLayout customViewEmailLlFrom = ViewBindings.findChildViewById(rootView, id);
            if (customViewEmailLlFrom == null) {
                break missingId;
            }

            id = R.id.customViewEmailLlTo;
            LinearLayout customViewEmailLlTo = ViewBindings.findChildViewById(rootView, id);
            if (customViewEmailLlTo == null) {
                break missingId;
            }

            // This nested RelativeLayout is searched for under the root like any other child. Its
            // type must match, or the cast fails even though the id exists.
            id = R.id.customViewEmailPaddedContainer;
            RelativeLayout customViewEmailPaddedContainer = ViewBindings.findChildViewById(rootView, id);
            if (customViewEmailPaddedContainer == null) {
                break missingId;
            }

            id = R.id.customViewEmailTrackingContainer;
            LinearLayout customViewEmailTrackingContainer = ViewBindings.findChildViewById(rootView, id);
            if (customViewEmailTrackingContainer == null) {
                break missingId;
            }

            id = R.id.customViewEmailTrackingDate;
            TextView customViewEmailTrackingDate = ViewBindings.findChildViewById(rootView, id);
            if (customViewEmailTrackingDate == null) {
                break missingId;
            }

            id = R.id.customViewEmailTrackingImage;
            ImageView customViewEmailTrackingImage = ViewBindings.findChildViewById(rootView, id);
            if (customViewEmailTrackingImage == null) {
                break missingId;
            }

            id = R.id.customViewEmailTrackingOpenedCount;
            TextView customViewEmailTrackingOpenedCount = ViewBindings.findChildViewById(rootView, id);
            if (customViewEmailTrackingOpenedCount == null) {
                break missingId;
            }

            // Example: if only customViewEmailTvBcc is absent, the eleven lookups above succeed,
            // id takes its value here, and the break follows. The message then ends with that
            // entry's resource name.
            id = R.id.customViewEmailTvBcc;
            TextView customViewEmailTvBcc = ViewBindings.findChildViewById(rootView, id);
            if (customViewEmailTvBcc == null) {
                break missingId;
            }

            id = R.id.customViewEmailTvCc;
            TextView customViewEmailTvCc = ViewBindings.findChildViewById(rootView, id);
            if (customViewEmailTvCc == null) {
                break missingId;
            }

            id = R.id.customViewEmailTvDate;
            TextView customViewEmailTvDate = ViewBindings.findChildViewById(rootView, id);
            if (customViewEmailTvDate == null) {
                break missingId;
            }

            id = R.id.customViewEmailTvDirection;
            TextView customViewEmailTvDirection = ViewBindings.findChildViewById(rootView, id);
            if (customViewEmailTvDirection == null) {
                break missingId;
            }

            id = R.id.customViewEmailTvFailed;
            TextView customViewEmailTvFailed = ViewBindings.findChildViewById(rootView, id);
            if (customViewEmailTvFailed == null) {
                break missingId;
            }

            id = R.id.customViewEmailTvFrom;
            TextView customViewEmailTvFrom = ViewBindings.findChildViewById(rootView, id);
            if (customViewEmailTvFrom == null) {
                break missingId;
            }

            id = R.id.customViewEmailTvSubjectBody;
            TextView customViewEmailTvSubjectBody = ViewBindings.findChildViewById(rootView, id);
            if (customViewEmailTvSubjectBody == null) {
                break missingId;
            }

            id = R.id.customViewEmailTvTo;
            TextView customViewEmailTvTo = ViewBindings.findChildViewById(rootView, id);
            if (customViewEmailTvTo == null) {
                break missingId;
            }

            // This is the last lookup. Reaching the return below means all twenty ids were found
            // under the root.
            id = R.id.imgArrow;
            AppCompatImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgArrow == null) {
                break missingId;
            }

            // Argument order follows the constructor's parameter list exactly. rootView and
            // customViewEmailContainer are passed as the same object.
            return new CustomViewEmailMessageBinding((RelativeLayout) rootView, customViewEmailContainer,
                    customViewEmailDivider, customViewEmailImgAttachments, customViewEmailLlBcc,
                    customViewEmailLlCc, customViewEmailLlFrom, customViewEmailLlTo,
                    customViewEmailPaddedContainer, customViewEmailTrackingContainer,
                    customViewEmailTrackingDate, customViewEmailTrackingImage,
                    customViewEmailTrackingOpenedCount, customViewEmailTvBcc, customViewEmailTvCc,
                    customViewEmailTvDate, customViewEmailTvDirection, customViewEmailTvFailed,
                    customViewEmailTvFrom, customViewEmailTvSubjectBody, customViewEmailTvTo,
                    imgArrow);
        }
        // Only the first missing view in lookup order is reported. Lookups after it are never run,
        // so further absent ids stay unknown until this one is restored.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * No parent is passed, so the root gets no parent LayoutParams and is not attached anywhere.
     */
    @NonNull
    public static CustomViewEmailMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent, since addView is called on it directly.
     * With false, the caller adds getRoot() itself.
     */
    @NonNull
    public static CustomViewEmailMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that root is the inflated RelativeLayout, not parent. bind's
        // cast relies on that.
        View root = inflater.inflate(R.layout.custom_view_email_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach. A missing child therefore throws even though the view has
        // already been added to parent.
        return bind(root);
    }
}
