/*
 * Sets an item binder's filename field from its row view and clears it in unbind; a second unbind
 * throws IllegalStateException because target is already null.
 */
package com.dradenor.android.attachments.view.bind;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class AttachmentItemVerticalBinder_ViewBinding implements Unbinder {

    private AttachmentItemVerticalBinder target;

    public AttachmentItemVerticalBinder_ViewBinding(final AttachmentItemVerticalBinder target,
                                                    View source) {
        this.target = target;

        // Throws when source has no TextView with this id.
        target.mFilename = Utils.findRequiredViewAsType(source, R.id.attachment_view_vertical_tv_filename, "field 'mFilename'", TextView.class);
    }

    @Override
    public void unbind() {
        AttachmentItemVerticalBinder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFilename = null;
    }
}
