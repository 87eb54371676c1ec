/*
 * Connects a DealViewActivity to its layout. Two fields get the recycler and the floating action
 * menu. Three menu buttons get click listeners that call the activity's onSelectFile,
 * onCaptureImage and onAddNote. The button views are kept in this binding so that unbind can
 * detach their listeners as well as clear the activity's fields.
 */
package com.dradenor.android.deals.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;
import com.dradenor.R;

public class DealViewActivity_ViewBinding implements Unbinder {
  private DealViewActivity target;

  /**
   * Held only so unbind can remove the listener later; the activity has no field for this button.
   */
  private View viewSelectFile;

  private View viewCaptureImage;

  private View viewAddNote;

  public DealViewActivity_ViewBinding(DealViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DealViewActivity_ViewBinding(final DealViewActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_deal_view_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mFloatingActionMenu = Utils.findRequiredViewAsType(source, R.id.activity_deal_view_fam, "field 'mFloatingActionMenu'", FloatingActionMenu.class);
    // The "method" description is used in the error message thrown when this id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.deal_view_fab_1_select_file, "method 'onSelectFile'");
    viewSelectFile = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls onSelectFile
    // once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_clickedView) {
        target.onSelectFile();
      }
    });
    view = Utils.findRequiredView(source, R.id.deal_view_fab_2_capture_image, "method 'onCaptureImage'");
    viewCaptureImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_clickedView) {
        target.onCaptureImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.deal_view_fab_3_add_note, "method 'onAddNote'");
    viewAddNote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_clickedView) {
        target.onAddNote();
      }
    });
  }

  @Override
  public void unbind() {
    DealViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mFloatingActionMenu = null;

    // Each anonymous listener captures the final target. Leaving the listeners set would keep the
    // activity reachable from these views after unbind.
    viewSelectFile.setOnClickListener(null);
    viewSelectFile = null;
    viewCaptureImage.setOnClickListener(null);
    viewCaptureImage = null;
    viewAddNote.setOnClickListener(null);
    viewAddNote = null;
  }
}
