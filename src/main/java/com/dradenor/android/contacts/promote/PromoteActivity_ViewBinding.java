/*
 * Binds PromoteActivity's list and empty-message fields to views found by id under a source view,
 * which defaults to the window's decor view. It throws if either view is missing or the list view
 * is not a RecyclerView. unbind clears both fields and the held target, so a second unbind throws
 * IllegalStateException.
 */
package com.dradenor.android.contacts.promote;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class PromoteActivity_ViewBinding implements Unbinder {
    private PromoteActivity target;

    public PromoteActivity_ViewBinding(PromoteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PromoteActivity_ViewBinding(PromoteActivity target, View source) {
        this.target = target;

        target.mActionsList = Utils.findRequiredViewAsType(source, R.id.promote_actions_list, "field 'mActionsList'", RecyclerView.class);
        target.mEmptyMessage = Utils.findRequiredView(source, R.id.promote_message, "field 'mEmptyMessage'");
    }

    @Override
    public void unbind() {
        PromoteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActionsList = null;
        target.mEmptyMessage = null;
    }
}
