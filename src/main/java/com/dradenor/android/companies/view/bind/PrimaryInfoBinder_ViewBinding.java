/*
 * Looks up the name text view and the two total value text views of a primary info layout, stores
 * them on a PrimaryInfoBinder, and nulls them again when unbind runs.
 */
package com.dradenor.android.companies.view.bind;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class PrimaryInfoBinder_ViewBinding implements Unbinder {
  private PrimaryInfoBinder target;

  public PrimaryInfoBinder_ViewBinding(PrimaryInfoBinder target, View source) {
    this.target = target;

    // Every lookup is required: if an id is missing or its view is not a TextView, this throws,
    // and fields after it stay unset.
    target.name = Utils.findRequiredViewAsType(source, R.id.company_view_primary_info_tv_name, "field 'name'", TextView.class);
    target.totalWonValue = Utils.findRequiredViewAsType(source, R.id.company_view_primary_info_tv_total_won_value, "field 'totalWonValue'", TextView.class);
    target.totalPendingValue = Utils.findRequiredViewAsType(source, R.id.company_view_primary_info_tv_total_pending_value, "field 'totalPendingValue'", TextView.class);
  }

  @Override
  public void unbind() {
    PrimaryInfoBinder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.totalWonValue = null;
    target.totalPendingValue = null;
  }
}
