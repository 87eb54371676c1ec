/*
 * Connects a CallViewActivity to its recycler list, its floating action menu and two buttons, and
 * forwards taps to onSelectFile and onCaptureImage. Construction looks up every view and attaches
 * debouncing click listeners. unbind nulls the activity's fields and detaches both listeners, and
 * it can run only once.
 */
package com.dradenor.android.contacts.call.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;
import com.dradenor.R;

public class CallViewActivity_ViewBinding implements Unbinder {
  private CallViewActivity target;

  private View view7f0a008f;

  private View view7f0a0090;

  /**
   * Lookups search the whole window's decor view, so the activity's content must already be set or
   * the required lookups throw.
   */
  public CallViewActivity_ViewBinding(CallViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CallViewActivity_ViewBinding(final CallViewActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_call_view_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mFloatingActionMenu = Utils.findRequiredViewAsType(source, R.id.activity_call_view_fam, "field 'mFloatingActionMenu'", FloatingActionMenu.class);
    view = Utils.findRequiredView(source, R.id.call_view_fab_1_select_file, "method 'onSelectFile'");
    view7f0a008f = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls onSelectFile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSelectFile();
      }
    });
    view = Utils.findRequiredView(source, R.id.call_view_fab_2_capture_image, "method 'onCaptureImage'");
    view7f0a0090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCaptureImage();
      }
    });
  }

  @Override
  public void unbind() {
    CallViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mFloatingActionMenu = null;

    // Both listeners are cleared because each anonymous listener holds the activity.
    view7f0a008f.setOnClickListener(null);
    view7f0a008f = null;
    view7f0a0090.setOnClickListener(null);
    view7f0a0090 = null;
  }
}
