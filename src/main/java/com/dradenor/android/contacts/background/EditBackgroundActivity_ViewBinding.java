/*
 * Assigns the placeholder frame layout found under a root view to the activity's field, and nulls
 * it on unbind. The one-argument constructor searches the window's decor view, so it needs the
 * content view to be set already or the lookup throws. A second unbind throws
 * IllegalStateException.
 */
package com.dradenor.android.contacts.background;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class EditBackgroundActivity_ViewBinding implements Unbinder {
    private EditBackgroundActivity target;

    public EditBackgroundActivity_ViewBinding(EditBackgroundActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditBackgroundActivity_ViewBinding(EditBackgroundActivity target, View source) {
        this.target = target;

        target.mPlaceHolder = Utils.findRequiredViewAsType(source, R.id.activity_edit_background_placeholder, "field 'mPlaceHolder'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        EditBackgroundActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPlaceHolder = null;
    }
}
