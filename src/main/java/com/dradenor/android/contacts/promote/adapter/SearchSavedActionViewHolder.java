/*
 * Subclass of SavedActionViewHolder that adds nothing, so all of its bind overloads do nothing.
 */
package com.dradenor.android.contacts.promote.adapter;

import android.view.View;

public class SearchSavedActionViewHolder extends SavedActionViewHolder {

    public SearchSavedActionViewHolder(View itemView) {
        super(itemView);
    }

}
