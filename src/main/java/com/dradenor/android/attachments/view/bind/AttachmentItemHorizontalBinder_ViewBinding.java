/*
 * Fills an item binder's icon and filename fields from its row view and clears them in unbind.
 * unbind works once; target is set to null first, so a second call throws IllegalStateException.
 */
package com.dradenor.android.attachments.view.bind;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class AttachmentItemHorizontalBinder_ViewBinding implements Unbinder {

    private AttachmentItemHorizontalBinder target;

    public AttachmentItemHorizontalBinder_ViewBinding(final AttachmentItemHorizontalBinder target,
                                                      View source) {
        this.target = target;

        // Both lookups throw when the id is missing from source or the view has the wrong type.
        target.mIcon = Utils.findRequiredViewAsType(source,
                R.id.attachment_view_horizontal_img_icon, "field 'mIcon'", ImageView.class);
        target.mFilename = Utils.findRequiredViewAsType(source,
                R.id.attachment_view_horizontal_tv_filename, "field 'mFilename'", TextView.class);
    }

    @Override
    public void unbind() {
        AttachmentItemHorizontalBinder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIcon = null;
        target.mFilename = null;

    }
}
