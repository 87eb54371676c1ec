/*
 * Binds three views of the description screen to the activity: a plain base view plus subtitle and
 * description text views. Unbind drops all three references, and binding fails at once if any id
 * is absent.
 */
package com.dradenor.android.companies.description;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class ViewDescriptionActivity_ViewBinding implements Unbinder {
    private ViewDescriptionActivity target;

    /**
     * Uses the window's decor view as the search root, which covers the whole content layout.
     */
    public ViewDescriptionActivity_ViewBinding(ViewDescriptionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ViewDescriptionActivity_ViewBinding(ViewDescriptionActivity target, View source) {
        this.target = target;

        // base is kept as a plain View, so no type check is done; subtitle and description below
        // are checked to be TextView.
        target.base = Utils.findRequiredView(source, R.id.company_description_base, "field 'base'");
        target.subtitle = Utils.findRequiredViewAsType(source,
                R.id.company_description_subtitle, "field 'subtitle'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source,
                R.id.company_description_value, "field 'description'", TextView.class);
    }

    @Override
    public void unbind() {
        ViewDescriptionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.base = null;
        target.subtitle = null;
        target.description = null;
    }
}
