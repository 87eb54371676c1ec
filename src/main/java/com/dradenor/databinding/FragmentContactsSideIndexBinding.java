/*
 * Binds the contacts side index, a ScrollView whose inner LinearLayout holds the index entries.
 * The ScrollView root is exposed only through getRoot, while the entry container is a public field
 * so callers can add or read entries; bind checks that the container exists before the binding is
 * built.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class FragmentContactsSideIndexBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot, which returns it typed as a
   * ScrollView.
   */
  @NonNull private final ScrollView rootView;

  /** The layout that holds the side index entries. */
  @NonNull public final LinearLayout fragmentContactsScrollBar;

  private FragmentContactsSideIndexBinding(
      @NonNull ScrollView rootView,
      @NonNull LinearLayout fragmentContactsScrollBar) {
    this.rootView = rootView;
    this.fragmentContactsScrollBar = fragmentContactsScrollBar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsSideIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsSideIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contacts_side_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsSideIndexBinding bind(@NonNull View rootView) {
    int id = R.id.fragment_contacts_scroll_bar;
    // The lookup searches the root's descendants by ID; a null result leads to the exception below
    // rather than to a binding with a missing field.
    LinearLayout fragmentContactsScrollBar = ViewBindings.findChildViewById(rootView, R.id.fragment_contacts_scroll_bar);
    if (fragmentContactsScrollBar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentContactsSideIndexBinding((ScrollView) rootView, fragmentContactsScrollBar);
  }
}
