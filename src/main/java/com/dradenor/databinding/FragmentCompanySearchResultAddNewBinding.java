/*
 * Binds a search-result row: a RelativeLayout root holding a subtext TextView and a name TextView.
 * Callers inflate it, optionally attaching it to a parent, or bind an existing row. Either way
 * bind resolves the subtext first and the name second, and throws a NullPointerException with the
 * resource name of the first one that is absent.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCompanySearchResultAddNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView companySearchItemSubtext;

  @NonNull
  public final TextView searchItemName;

  private FragmentCompanySearchResultAddNewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView companySearchItemSubtext, @NonNull TextView searchItemName) {
    this.rootView = rootView;
    this.companySearchItemSubtext = companySearchItemSubtext;
    this.searchItemName = searchItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompanySearchResultAddNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompanySearchResultAddNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so attaching stays under this method's control. A true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_company_search_result_add_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompanySearchResultAddNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before the name, so a row lacking both views reports the subtext ID.
      id = R.id.company_search_item_subtext;
      TextView companySearchItemSubtext = ViewBindings.findChildViewById(rootView, id);
      if (companySearchItemSubtext == null) {
        break missingId;
      }

      id = R.id.search_item_name;
      TextView searchItemName = ViewBindings.findChildViewById(rootView, id);
      if (searchItemName == null) {
        break missingId;
      }

      // The fields are final and set once here, so the binding points at these views for its whole
      // life.
      return new FragmentCompanySearchResultAddNewBinding((RelativeLayout) rootView,
          companySearchItemSubtext, searchItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
