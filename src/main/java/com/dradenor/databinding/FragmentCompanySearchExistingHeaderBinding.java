/*
 * Binds a header layout made of a LinearLayout root and one TextView. Both inflate overloads end
 * in bind, which finds the TextView by ID below the root and either returns the binding or throws
 * a NullPointerException naming the missing ID.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCompanySearchExistingHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView companySearchItemExistingHeader;

  private FragmentCompanySearchExistingHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView companySearchItemExistingHeader) {
    this.rootView = rootView;
    this.companySearchItemExistingHeader = companySearchItemExistingHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompanySearchExistingHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompanySearchExistingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation through addView, so passing true with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.fragment_company_search_existing_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompanySearchExistingHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.company_search_item_existing_header;
      // Only views beneath the root are searched, not the root itself, so the header TextView must
      // be a descendant of the root.
      TextView companySearchItemExistingHeader = ViewBindings.findChildViewById(rootView, id);
      if (companySearchItemExistingHeader == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentCompanySearchExistingHeaderBinding((LinearLayout) rootView,
          companySearchItemExistingHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
