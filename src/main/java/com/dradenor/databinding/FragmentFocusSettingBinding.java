/*
 * Binds the fragment_focus_setting layout: six included sub-layouts, each wrapped in its own
 * binding, plus a NestedScrollView, two headline texts and a separator view. Both inflate
 * overloads end in bind. For each include, bind finds the include's root by id and passes it to
 * that sub-binding's bind before moving on to the next id. The first missing id stops the walk and
 * is reported by resource name, while an exception from a sub-binding's bind propagates unchanged.
 * A returned binding therefore holds no null field.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.dradenor.R;

public final class FragmentFocusSettingBinding implements ViewBinding {

    /**
     * This field is private and returned by getRoot. It is the view that was passed to bind, cast
     * to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The group fields hold sub-bindings rather than views, each built from the view found under
     * its include id.
     */
    @NonNull
    public final ContactWithOverDueNextActionViewBinding groupContactWithOverdueNextAction;
    @NonNull
    public final ContactWithoutNextActionViewBinding groupContactWithoutNextAction;
    @NonNull
    public final FocusModeToolbarViewBinding groupFocusModeToolbar;
    @NonNull
    public final FocusSettingFooterBinding groupFocusSettingFooter;
    @NonNull
    public final SavedFilterViewBinding groupSavedFilter;
    @NonNull
    public final UpcomingContactsViewBinding groupUpcomingContacts;
    @NonNull
    public final NestedScrollView mainFilterLayout;
    @NonNull
    public final MaterialTextView tvFocusModeHeadline;
    @NonNull
    public final MaterialTextView tvFocusModeSubHeadline;
    /**
     * This field is typed as a plain View, so bind accepts any view class under this id.
     */
    @NonNull
    public final View viewFocusSettingSeparator;

    /**
     * The constructor is private, so instances come only from bind, after every lookup and
     * sub-binding has succeeded.
     */
    private FragmentFocusSettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ContactWithOverDueNextActionViewBinding groupContactWithOverdueNextAction,
            @NonNull ContactWithoutNextActionViewBinding groupContactWithoutNextAction,
            @NonNull FocusModeToolbarViewBinding groupFocusModeToolbar,
            @NonNull FocusSettingFooterBinding groupFocusSettingFooter,
            @NonNull SavedFilterViewBinding groupSavedFilter,
            @NonNull UpcomingContactsViewBinding groupUpcomingContacts,
            @NonNull NestedScrollView mainFilterLayout,
            @NonNull MaterialTextView tvFocusModeHeadline,
            @NonNull MaterialTextView tvFocusModeSubHeadline,
            @NonNull View viewFocusSettingSeparator) {
        this.rootView = rootView;
        this.groupContactWithOverdueNextAction = groupContactWithOverdueNextAction;
        this.groupContactWithoutNextAction = groupContactWithoutNextAction;
        this.groupFocusModeToolbar = groupFocusModeToolbar;
        this.groupFocusSettingFooter = groupFocusSettingFooter;
        this.groupSavedFilter = groupSavedFilter;
        this.groupUpcomingContacts = groupUpcomingContacts;
        this.mainFilterLayout = mainFilterLayout;
        this.tvFocusModeHeadline = tvFocusModeHeadline;
        this.tvFocusModeSubHeadline = tvFocusModeSubHeadline;
        this.viewFocusSettingSeparator = viewFocusSettingSeparator;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFocusSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload passes a null parent and false, so the root gets no container layout
        // params and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFocusSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is held false so that the inflater returns this layout's root, which bind
        // expects. parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.fragment_focus_setting, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFocusSettingBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // Every failed lookup breaks to the throw after this block. The return inside is reached
        // only when all ten lookups succeed.
        missingId:
        {
            // Because id is set before each lookup, a break leaves it on the failed id. Ids after
            // the first miss are never looked up.
            id = R.id.group_contactWithOverdueNextAction;
            // The include's root is found as an untyped View, since only the sub-binding needs its
            // concrete class.
            View groupContactWithOverdueNextAction = ViewBindings.findChildViewById(rootView, R.id.group_contactWithOverdueNextAction);
            if (groupContactWithOverdueNextAction == null) {
                break missingId;
            }
            // Binding happens right after the lookup. If this sub-binding's bind throws, that
            // exception leaves this method and the remaining ids are not checked.
            ContactWithOverDueNextActionViewBinding binding_groupContactWithOverdueNextAction = ContactWithOverDueNextActionViewBinding.bind(groupContactWithOverdueNextAction);

            id = R.id.group_contactWithoutNextAction;
            View groupContactWithoutNextAction = ViewBindings.findChildViewById(rootView, R.id.group_contactWithoutNextAction);
            if (groupContactWithoutNextAction == null) {
                break missingId;
            }
            ContactWithoutNextActionViewBinding binding_groupContactWithoutNextAction = ContactWithoutNextActionViewBinding.bind(groupContactWithoutNextAction);

            id = R.id.group_focusModeToolbar;
            View groupFocusModeToolbar = ViewBindings.findChildViewById(rootView, R.id.group_focusModeToolbar);
            if (groupFocusModeToolbar == null) {
                break missingId;
            }
            FocusModeToolbarViewBinding binding_groupFocusModeToolbar = FocusModeToolbarViewBinding.bind(groupFocusModeToolbar);

            id = R.id.group_focusSettingFooter;
            View groupFocusSettingFooter = ViewBindings.findChildViewById(rootView, R.id.group_focusSettingFooter);
            if (groupFocusSettingFooter == null) {
                break missingId;
            }
            FocusSettingFooterBinding binding_groupFocusSettingFooter = FocusSettingFooterBinding.bind(groupFocusSettingFooter);

            id = R.id.group_savedFilter;
            View groupSavedFilter = ViewBindings.findChildViewById(rootView, R.id.group_savedFilter);
            if (groupSavedFilter == null) {
                break missingId;
            }
            SavedFilterViewBinding binding_groupSavedFilter = SavedFilterViewBinding.bind(groupSavedFilter);

            id = R.id.group_upcomingContacts;
            View groupUpcomingContacts = ViewBindings.findChildViewById(rootView, R.id.group_upcomingContacts);
            if (groupUpcomingContacts == null) {
                break missingId;
            }
            UpcomingContactsViewBinding binding_groupUpcomingContacts = UpcomingContactsViewBinding.bind(groupUpcomingContacts);

            id = R.id.main_filter_layout;
            // A view with this id but of another class makes the cast throw ClassCastException.
            NestedScrollView mainFilterLayout = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.main_filter_layout);
            if (mainFilterLayout == null) {
                break missingId;
            }

            id = R.id.tv_focusModeHeadline;
            MaterialTextView tvFocusModeHeadline = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.tv_focusModeHeadline);
            if (tvFocusModeHeadline == null) {
                break missingId;
            }

            id = R.id.tv_focusModeSubHeadline;
            MaterialTextView tvFocusModeSubHeadline = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.tv_focusModeSubHeadline);
            if (tvFocusModeSubHeadline == null) {
                break missingId;
            }

            id = R.id.view_focusSettingSeparator;
            // This view is kept untyped like the include roots, so no cast can fail for this id.
            View viewFocusSettingSeparator = ViewBindings.findChildViewById(rootView, R.id.view_focusSettingSeparator);
            if (viewFocusSettingSeparator == null) {
                break missingId;
            }

            // This cast throws ClassCastException for a root that is not a ConstraintLayout. That
            // check comes last, after all the child lookups.
            return new FragmentFocusSettingBinding((ConstraintLayout) rootView,
                    binding_groupContactWithOverdueNextAction,
                    binding_groupContactWithoutNextAction, binding_groupFocusModeToolbar,
                    binding_groupFocusSettingFooter, binding_groupSavedFilter,
                    binding_groupUpcomingContacts, mainFilterLayout, tvFocusModeHeadline,
                    tvFocusModeSubHeadline, viewFocusSettingSeparator);
        }
        // getResourceName gives package:type/entry, so a missing separator is reported as
        // ...:id/view_focusSettingSeparator.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
