/*
 * Binds a note view activity's recycler view and floating action menu, and forwards clicks on two
 * of the menu's buttons to onSelectFile and onCaptureImage. The two buttons are looked up only for
 * their click handlers, so only this binding keeps references to them. Unbind needs those
 * references to detach the listeners, and it throws if called a second time.
 */
package com.dradenor.android.contacts.note.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;
import com.dradenor.R;

public class NoteViewActivity_ViewBinding implements Unbinder {
	private NoteViewActivity target;

	private View selectFileView;
	private View captureImageView;

	/**
	 * Searches the window's decor view, so setContentView must have run before binding.
	 */
	public NoteViewActivity_ViewBinding(NoteViewActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public NoteViewActivity_ViewBinding(final NoteViewActivity target, View source) {
		this.target = target;

		View view;
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_note_view_recycler, "field 'mRecyclerView'", RecyclerView.class);
		target.mFloatingActionMenu = Utils.findRequiredViewAsType(source, R.id.activity_note_view_fam, "field 'mFloatingActionMenu'", FloatingActionMenu.class);
		// No activity field receives this button; selectFileView is its only reference here and
		// exists so unbind can clear the listener.
		view = Utils.findRequiredView(source, R.id.note_view_fab_1_select_file, "method 'onSelectFile'");
		selectFileView = view;
		// Debounced so a repeated tap before the main thread handles the first does not call
		// onSelectFile twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onSelectFile();
			}
		});
		view = Utils.findRequiredView(source, R.id.note_view_fab_2_capture_image, "method 'onCaptureImage'");
		captureImageView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onCaptureImage();
			}
		});
	}

	@Override
	public void unbind() {
		NoteViewActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRecyclerView = null;
		target.mFloatingActionMenu = null;

		// Listeners are removed before the references are dropped because the anonymous listeners
		// capture the activity.
		selectFileView.setOnClickListener(null);
		selectFileView = null;
		captureImageView.setOnClickListener(null);
		captureImageView = null;
	}
}
