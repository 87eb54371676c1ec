/*
 * Binds a list binder's RecyclerView field from the source view and clears it in unbind, which
 * works once and throws IllegalStateException on a repeated call.
 */
package com.dradenor.android.attachments.view.bind;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class AttachmentListVerticalBinder_ViewBinding implements Unbinder {

    private AttachmentListVerticalBinder target;

    public AttachmentListVerticalBinder_ViewBinding(final AttachmentListVerticalBinder target,
                                                    View source) {
        this.target = target;

        // Throws when source has no RecyclerView with this id; the horizontal list binding looks
        // up the same id.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.attachment_list_recycler,
                "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AttachmentListVerticalBinder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
