/*
 * Binds the row views of layout activity_select_deal_item_group_list_item: inflate builds the row
 * from that layout and passes its root to bind, which finds five required child views by id in a
 * fixed order and returns them, with the root, in one object. If any is absent, bind stops at the
 * first missing one and throws NullPointerException naming its resource id. The root must be a
 * LinearLayout, and it is cast only after all five lookups succeed. Each field is public and
 * final, set once by the private constructor.
 */
package com.dradenor.databinding;

import com.dradenor.R;

public final class ActivitySelectDealItemGroupListItemBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The inflated row itself; getRoot returns it typed as LinearLayout, so callers need no cast.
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

    private ActivitySelectDealItemGroupListItemBinding(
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
    public static ActivitySelectDealItemGroupListItemBinding inflate(@androidx.annotation.NonNull final android.view.LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, so the returned row has
        // no parent yet and can be added to a container later.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivitySelectDealItemGroupListItemBinding inflate(
            @androidx.annotation.NonNull final android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable final android.view.ViewGroup parent,
            final boolean attachToParent
    ) {
        // attachToRoot stays false so inflate returns the row rather than parent; the row is added
        // by hand only when asked, and a null parent with attachToParent true throws
        // NullPointerException at addView.
        final android.view.View root = inflater.inflate(R.layout.activity_select_deal_item_group_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivitySelectDealItemGroupListItemBinding bind(@androidx.annotation.NonNull final android.view.View rootView) {
        // Assigned before each lookup, so its last value names the view that broke out of the
        // block.
        int id;
        missingId: {
            id = R.id.count_title;
            final android.widget.TextView countTitle;
            // Null here means the root is not a ViewGroup or none of its descendants has this id;
            // a match of another class throws ClassCastException at the assignment instead.
            if ((countTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }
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

            // A root that is not a LinearLayout throws ClassCastException here, only after all
            // five children were found.
            return new ActivitySelectDealItemGroupListItemBinding((android.widget.LinearLayout) rootView, countTitle, halfSelected, openIcon, selected, title);
        }
        // Builds a name such as "com.dradenor:id/title" for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
