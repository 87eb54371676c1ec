/*
 * Connects NotesCallsListActivity to its layout. It looks up the recycler, floating menu and
 * progress views, stores them in the activity's fields, and wires the two add buttons to
 * addNoteClick and addCallClick through debouncing click listeners. Each lookup is required, so a
 * missing view id fails with an error that names the field or method. unbind clears those fields
 * and listeners, and a second call throws IllegalStateException.
 */
package com.dradenor.android.contacts.noteCall;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;
import com.dradenor.R;

public class NotesCallsListActivity_ViewBinding implements Unbinder {
  private NotesCallsListActivity target;

  private View view7f0a030b;

  private View view7f0a030c;

  public NotesCallsListActivity_ViewBinding(NotesCallsListActivity target) {
    // Without an explicit root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NotesCallsListActivity_ViewBinding(final NotesCallsListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_notes_calls_view_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mFloatingActionMenu = Utils.findRequiredViewAsType(source, R.id.activity_notes_calls_view_fab, "field 'mFloatingActionMenu'", FloatingActionMenu.class);
    target.mProgress = Utils.findRequiredView(source, R.id.activity_notes_calls_view_progress, "field 'mProgress'");
    view = Utils.findRequiredView(source, R.id.notes_calls_fab_1_add_note, "method 'addNoteClick'");
    // Kept so unbind can detach this button's listener.
    view7f0a030b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNoteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.notes_calls_fab_2_add_call, "method 'addCallClick'");
    view7f0a030c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCallClick();
      }
    });
  }

  @Override
  public void unbind() {
    NotesCallsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mFloatingActionMenu = null;
    target.mProgress = null;

    view7f0a030b.setOnClickListener(null);
    view7f0a030b = null;
    view7f0a030c.setOnClickListener(null);
    view7f0a030c = null;
  }
}
