/*
 * Binds one deal list row: the root card, an inner group layout, a tick icon, a deal name text and
 * a barrier view. Both inflate overloads route through bind. bind casts the root to a card and
 * resolves the four children by id in declaration order. It throws a NullPointerException naming
 * the first one it cannot find.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dradenor.R;

public final class ItemDealListBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Points to the same card as rootView, since the layout root is this card.
     */
    @NonNull
    public final MaterialCardView cardDealList;

    @NonNull
    public final ConstraintLayout groupDealList;

    @NonNull
    public final AppCompatImageView imgTickDealList;

    @NonNull
    public final AppCompatTextView tvDealName;

    @NonNull
    public final View viewDealListBarrier;

    private ItemDealListBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialCardView cardDealList,
            @NonNull ConstraintLayout groupDealList,
            @NonNull AppCompatImageView imgTickDealList,
            @NonNull AppCompatTextView tvDealName,
            @NonNull View viewDealListBarrier) {
        this.rootView = rootView;
        this.cardDealList = cardDealList;
        this.groupDealList = groupDealList;
        this.imgTickDealList = imgTickDealList;
        this.tvDealName = tvDealName;
        this.viewDealListBarrier = viewDealListBarrier;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDealListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDealListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes the call return the card root rather than the parent;
        // the parent still provides layout params.
        View root = inflater.inflate(R.layout.item_deal_list, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent fails here; callers must pass a parent when
            // asking to attach.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDealListBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            // Cast rather than looked up because findChildViewById only searches children of the
            // root; a root of another class throws ClassCastException.
            MaterialCardView cardDealList = (MaterialCardView) rootView;

            // Lookup order decides which id is reported: group first, then tick, name and barrier.
            ConstraintLayout groupDealList = ViewBindings.findChildViewById(
                    rootView, R.id.groupDealList);
            if (groupDealList == null) {
                id = R.id.groupDealList;
                break missingId;
            }

            AppCompatImageView imgTickDealList = ViewBindings.findChildViewById(
                    rootView, R.id.imgTickDealList);
            if (imgTickDealList == null) {
                id = R.id.imgTickDealList;
                break missingId;
            }

            // Example: with only tvDealName missing, the group and tick lookups succeed, this one
            // returns null, and the barrier is never searched.
            AppCompatTextView tvDealName = ViewBindings.findChildViewById(
                    rootView, R.id.tvDealName);
            if (tvDealName == null) {
                id = R.id.tvDealName;
                break missingId;
            }

            View viewDealListBarrier = ViewBindings.findChildViewById(
                    rootView, R.id.viewDealListBarrier);
            if (viewDealListBarrier == null) {
                id = R.id.viewDealListBarrier;
                break missingId;
            }

            return new ItemDealListBinding((MaterialCardView) rootView, cardDealList,
                    groupDealList, imgTickDealList, tvDealName, viewDealListBarrier);
        }
        // Both the name lookup and the throw sit after the block, so every break ends here and a
        // complete layout never reaches these lines.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
