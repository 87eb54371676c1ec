/*
 * Wraps the inflated stream message row so callers reach its single message text view through a
 * typed field instead of repeated lookups. Both inflate overloads funnel into bind, which finds
 * the text view under the root and throws if it is absent.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class FragmentStreamListItemMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView streamTvMessage;

    private FragmentStreamListItemMessageBinding(@NonNull LinearLayout rootView,
            @NonNull TextView streamTvMessage) {
        this.rootView = rootView;
        this.streamTvMessage = streamTvMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStreamListItemMessageBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStreamListItemMessageBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false makes the call return the layout's own root rather
        // than the parent, which bind needs; the parent still supplies layout params, and
        // attaching happens separately when asked.
        View root = inflater.inflate(R.layout.fragment_stream_list_item_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStreamListItemMessageBinding bind(@NonNull View rootView) {
        TextView streamTvMessage = ViewBindings.findChildViewById(rootView, R.id.streamTvMessage);
        // A layout without streamTvMessage fails here at once, with its resource name in the
        // message, rather than later at first use.
        if (streamTvMessage == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.streamTvMessage)));
              }

        return new FragmentStreamListItemMessageBinding((LinearLayout) rootView, streamTvMessage);
    }
}
