/*
 * Binds the fragment_stream_list_item layout, a RelativeLayout holding an actions container, an
 * icon strip with three image views, an inner RelativeLayout and two identifier text views.
 * inflate builds the tree and passes it to bind. bind resolves eight children by ID, each lookup
 * nested inside the previous success, and returns a binding holding all of them. The first lookup
 * that returns null ends the chain, and a NullPointerException names that ID.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class FragmentStreamListItemBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * Stored as a LinearLayout, and the cast in bind requires that type in the layout.
     */
    public final LinearLayout actionsContainer;

    /**
     * Container found under streamIcons. The three icon views are looked up separately from the
     * root, not from this container.
     */
    public final LinearLayout streamIcons;

    public final ImageView streamIconsPrimary;

    public final ImageView streamIconsSecondary;

    public final ImageView streamIconsThird;

    /**
     * An inner RelativeLayout distinct from rootView, found by ID rather than being the root.
     */
    public final RelativeLayout streamRl;

    public final TextView streamTvContactIdentifierPrimary;

    public final TextView streamTvContactIdentifierSecondary;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private FragmentStreamListItemBinding(RelativeLayout rootView, LinearLayout actionsContainer,
            LinearLayout streamIcons, ImageView streamIconsPrimary, ImageView streamIconsSecondary,
            ImageView streamIconsThird, RelativeLayout streamRl, TextView streamTvContactIdentifierPrimary,
            TextView streamTvContactIdentifierSecondary) {
        this.rootView = rootView;
        this.actionsContainer = actionsContainer;
        this.streamIcons = streamIcons;
        this.streamIconsPrimary = streamIconsPrimary;
        this.streamIconsSecondary = streamIconsSecondary;
        this.streamIconsThird = streamIconsThird;
        this.streamRl = streamRl;
        this.streamTvContactIdentifierPrimary = streamTvContactIdentifierPrimary;
        this.streamTvContactIdentifierSecondary = streamTvContactIdentifierSecondary;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentStreamListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentStreamListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached. addView below attaches only when asked, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.fragment_stream_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentStreamListItemBinding bind(View rootView) {
        // id always holds the ID of the lookup in progress, so when the chain stops early it names
        // the failing view.
        int id;
        missingId: {
            id = R.id.actionsContainer;
            LinearLayout actionsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (actionsContainer != null) {
                id = R.id.streamIcons;
                LinearLayout streamIcons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (streamIcons != null) {
                    id = R.id.streamIconsPrimary;
                    // The three icon lookups run primary, secondary, third. If
                    // streamIconsSecondary is absent, for example, id stays
                    // R.id.streamIconsSecondary and streamIconsThird is never searched.
                    ImageView streamIconsPrimary = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (streamIconsPrimary != null) {
                        id = R.id.streamIconsSecondary;
                        ImageView streamIconsSecondary = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (streamIconsSecondary != null) {
                            id = R.id.streamIconsThird;
                            ImageView streamIconsThird = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (streamIconsThird != null) {
                                id = R.id.streamRl;
                                RelativeLayout streamRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                if (streamRl != null) {
                                    id = R.id.streamTvContactIdentifierPrimary;
                                    // The text views are checked last, primary before secondary.
                                    TextView streamTvContactIdentifierPrimary = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (streamTvContactIdentifierPrimary != null) {
                                        id = R.id.streamTvContactIdentifierSecondary;
                                        TextView streamTvContactIdentifierSecondary = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (streamTvContactIdentifierSecondary != null) {
                                            // Reached only when all eight lookups returned
                                            // non-null. The root cast requires a RelativeLayout
                                            // root.
                                            return new FragmentStreamListItemBinding((RelativeLayout) rootView, actionsContainer, streamIcons, streamIconsPrimary, streamIconsSecondary, streamIconsThird, streamRl, streamTvContactIdentifierPrimary, streamTvContactIdentifierSecondary);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the stored id into a readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
