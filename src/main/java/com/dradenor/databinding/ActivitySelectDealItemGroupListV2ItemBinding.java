/*
 * Binds the row views of layout activity_select_deal_item_group_list_v2_item: inflate turns the
 * layout into a view tree, and bind looks up the count title, half-selected icon, open icon, check
 * box and title under its root, in that order. A complete set is wrapped, together with the root,
 * in a new instance through the private constructor; the first absent id ends the search and
 * becomes part of a NullPointerException message. The root is cast to LinearLayout only when every
 * lookup has succeeded.
 */
package com.dradenor.databinding;

import com.dradenor.R;

public final class ActivitySelectDealItemGroupListV2ItemBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The row's top view, handed back by getRoot; bind fills it by casting the view it was given.
     */
    private final android.widget.LinearLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.TextView countTitle;

    @androidx.annotation.NonNull
    public final android.widget.ImageView halfSelected;

    @androidx.annotation.NonNull
    public final android.widget.ImageView openIcon;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox selected;

    @androidx.annotation.NonNull
    public final android.widget.TextView title;

    private ActivitySelectDealItemGroupListV2ItemBinding(
            @androidx.annotation.NonNull final android.widget.LinearLayout rootView,
            @androidx.annotation.NonNull final android.widget.TextView countTitle,
            @androidx.annotation.NonNull final android.widget.ImageView halfSelected,
            @androidx.annotation.NonNull final android.widget.ImageView openIcon,
            @androidx.annotation.NonNull final androidx.appcompat.widget.AppCompatCheckBox selected,
            @androidx.annotation.NonNull final android.widget.TextView title
    ) {
        this.rootView = rootView;
        this.countTitle = countTitle;
        this.halfSelected = halfSelected;
        this.openIcon = openIcon;
        this.selected = selected;
        this.title = title;
    }

    @androidx.annotation.NonNull
    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivitySelectDealItemGroupListV2ItemBinding inflate(@androidx.annotation.NonNull final android.view.LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the row comes back detached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivitySelectDealItemGroupListV2ItemBinding inflate(
            @androidx.annotation.NonNull final android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable final android.view.ViewGroup parent,
            final boolean attachToParent
    ) {
        // false keeps inflate from attaching and returning parent; attaching is done by addView
        // below, which throws NullPointerException if attachToParent is true and parent is null.
        final android.view.View root = inflater.inflate(R.layout.activity_select_deal_item_group_list_v2_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivitySelectDealItemGroupListV2ItemBinding bind(@androidx.annotation.NonNull final android.view.View rootView) {
        // Each step writes the id it is about to look up, so after a break this holds the id that
        // came back null.
        int id;
        missingId: {
            id = R.id.count_title;
            final android.widget.TextView countTitle;
            // findChildViewById looks only below the root, not at the root itself; a matching view
            // of another class throws ClassCastException at this assignment.
            if ((countTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }
            // Lookups stop at the first miss: with both icons absent, only half_selected is named
            // in the exception.
            id = R.id.half_selected;
            final android.widget.ImageView halfSelected;
            if ((halfSelected = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }
            id = R.id.open_icon;
            final android.widget.ImageView openIcon;
            if ((openIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }
            id = R.id.selected;
            final androidx.appcompat.widget.AppCompatCheckBox selected;
            if ((selected = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }
            id = R.id.title;
            final android.widget.TextView title;
            if ((title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }

            // The cast to LinearLayout runs last, so a wrong root type surfaces as
            // ClassCastException only when all five children are present.
            return new ActivitySelectDealItemGroupListV2ItemBinding((android.widget.LinearLayout) rootView, countTitle, halfSelected, openIcon, selected, title);
        }
        // The full resource name, e.g. "com.dradenor:id/open_icon", goes into the
        // NullPointerException message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
