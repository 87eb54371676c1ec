/*
 * Binds a single side index entry whose layout consists of one TextView and nothing else. Because
 * the root is itself the letter view, bind performs no child lookup: it casts the given view and
 * stores that same object in both rootView and fragmentContactsAlphaIndexTvLetter.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dradenor.R;

public final class FragmentContactsSideIndexItemBinding implements ViewBinding {
  @NonNull private final TextView rootView;

  /** The TextView used to display a letter in the alphabetical index. */
  @NonNull public final TextView fragmentContactsAlphaIndexTvLetter;

  private FragmentContactsSideIndexItemBinding(@NonNull TextView rootView,
      @NonNull TextView fragmentContactsAlphaIndexTvLetter) {
    this.rootView = rootView;
    this.fragmentContactsAlphaIndexTvLetter = fragmentContactsAlphaIndexTvLetter;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsSideIndexItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsSideIndexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contacts_side_index_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsSideIndexItemBinding bind(@NonNull View rootView) {
    // The parameter is annotated non-null but Java callers can still pass null; this check turns
    // that into an exception naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting instead of searching means a view that is not a TextView throws ClassCastException
    // here.
    TextView fragmentContactsAlphaIndexTvLetter = (TextView) rootView;
    return new FragmentContactsSideIndexItemBinding((TextView) rootView, fragmentContactsAlphaIndexTvLetter);
  }
}
