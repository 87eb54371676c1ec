/*
 * Binds three views of the background display screen onto the activity: a base view held as a
 * plain View, plus subtitle and value TextViews. The one-argument constructor searches the
 * activity window's decor view. unbind nulls all three fields and throws if called again.
 */
package com.dradenor.android.contacts.background;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class ViewBackgroundActivity_ViewBinding implements Unbinder {
    private ViewBackgroundActivity target;

    public ViewBackgroundActivity_ViewBinding(ViewBackgroundActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ViewBackgroundActivity_ViewBinding(ViewBackgroundActivity target, View source) {
        this.target = target;

        // Untyped lookup, so any View subclass is accepted for base.
        target.base = Utils.findRequiredView(source, R.id.contact_background_base, "field 'base'");
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.contact_background_subtitle, "field 'subtitle'", TextView.class);
        target.background = Utils.findRequiredViewAsType(source, R.id.contact_background_value, "field 'background'", TextView.class);
    }

    @Override
    public void unbind() {
        ViewBackgroundActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.base = null;
        target.subtitle = null;
        target.background = null;
    }
}
