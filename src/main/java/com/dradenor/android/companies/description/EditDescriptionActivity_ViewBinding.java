/*
 * Looks up the activity's placeholder frame in its view tree and stores it on the activity, then
 * clears that field on unbind. One binding object serves one activity, and unbind works only once:
 * a second call throws.
 */
package com.dradenor.android.companies.description;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class EditDescriptionActivity_ViewBinding implements Unbinder {
    private EditDescriptionActivity target;

    /**
     * Searches the whole window through its decor view, so the layout must already be set or the
     * required lookup throws.
     */
    public EditDescriptionActivity_ViewBinding(EditDescriptionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditDescriptionActivity_ViewBinding(EditDescriptionActivity target, View source) {
        this.target = target;

        target.mPlaceHolder = Utils.findRequiredViewAsType(source,
                R.id.activity_edit_description_placeholder, "field 'mPlaceHolder'",
                FrameLayout.class);
    }

    @Override
    public void unbind() {
        EditDescriptionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPlaceHolder = null;
    }
}
