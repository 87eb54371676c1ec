/*
 * Binds the contact-us screen's LinearLayout root to its three LinearLayout sections and an
 * included toolbar. inflate creates the tree from R.layout.activity_contact_us and calls bind.
 * bind resolves contact_us, policy, terms and toolbar in that order and fails with the name of the
 * first one it cannot find.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class ActivityContactUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contactUs;

  @NonNull
  public final LinearLayout policy;

  @NonNull
  public final LinearLayout terms;

  @NonNull
  public final CustomToolbarBinding toolbar;

  /**
   * Only bind calls this, after all four lookups have returned non-null views.
   */
  private ActivityContactUsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contactUs,
      @NonNull LinearLayout policy, @NonNull LinearLayout terms,
      @NonNull CustomToolbarBinding toolbar) {
    this.rootView = rootView;
    this.contactUs = contactUs;
    this.policy = policy;
    this.terms = terms;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only shapes layout params, then adds the root by
    // hand when asked. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that, after a break, the code below can report exactly which
    // view was missing.
    missingId: {
      id = R.id.contact_us;
      LinearLayout contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.policy;
      LinearLayout policy = ViewBindings.findChildViewById(rootView, id);
      if (policy == null) {
        break missingId;
      }

      id = R.id.terms;
      LinearLayout terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is passed to CustomToolbarBinding.bind only after the null check, so a
      // missing toolbar is reported by this class.
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      return new ActivityContactUsBinding((LinearLayout) rootView, contactUs, policy, terms,
          binding_toolbar);
    }
    // For example, a layout lacking terms stops at that lookup, and the toolbar is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
