/*
 * Connects WelcomeActivity's annotated fields and click handler to real views. The constructor
 * finds the pager and dot container by id and routes clicks on the get-started button to
 * onGetStarted. unbind undoes all of this.
 */
package com.dradenor.android.welcome;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenor.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
	private WelcomeActivity target;

	private View view2131361904;

    public WelcomeActivity_ViewBinding(WelcomeActivity target) {
        // The window's decor view is used as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

	public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws, naming the field in the message, if the id is missing or
		// the view has another type.
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_welcome_view_pager, "field 'mViewPager'", ViewPager.class);
		target.mPositionInfo = Utils.findRequiredViewAsType(source, R.id.activity_welcome_ll_position_info, "field 'mPositionInfo'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.activity_welcome_button_get_started, "method 'onGetStarted'");
		// The button is kept in view2131361904 so that unbind can detach its listener later.
		view2131361904 = view;
		// The debouncing listener ignores rapid repeated clicks, so onGetStarted is not run
		// several times by one burst of taps.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onGetStarted();
			}
		});
	}

	@Override
	public void unbind() {
		WelcomeActivity target = this.target;
		// A second unbind fails here instead of silently clearing already-cleared fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mViewPager = null;
		target.mPositionInfo = null;

		view2131361904.setOnClickListener(null);
		view2131361904 = null;
	}
}
