package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dradenor.R;

/**
 * Binds a layout whose root is the list itself, so getRoot() and editContactPhoneEmailWeb return
 * the same RecyclerView.
 */
public final class FragmentEditContactPhoneEmailWebBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView editContactPhoneEmailWeb;

  private FragmentEditContactPhoneEmailWebBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView editContactPhoneEmailWeb) {
    this.rootView = rootView;
    this.editContactPhoneEmailWeb = editContactPhoneEmailWeb;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditContactPhoneEmailWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditContactPhoneEmailWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches here, so root stays the inflated view; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_edit_contact_phone_email_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditContactPhoneEmailWebBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would give a binding with null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RecyclerView.
    RecyclerView editContactPhoneEmailWeb = (RecyclerView) rootView;

    return new FragmentEditContactPhoneEmailWebBinding((RecyclerView) rootView,
        editContactPhoneEmailWeb);
  }
}
