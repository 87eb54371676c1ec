/*
 * Binds the activity_view_description layout, exposing a base LinearLayout, a subtitle and a value
 * TextView, and the toolbar's nested binding under a LinearLayout root. inflate creates the view
 * tree and hands it to bind, which resolves the four ids in a fixed order. If any is missing, bind
 * throws a NullPointerException naming the first absent id, and nothing is constructed.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class ActivityViewDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout companyDescriptionBase;

  @NonNull
  public final TextView companyDescriptionSubtitle;

  @NonNull
  public final TextView companyDescriptionValue;

  /**
   * Nested binding, not a View; it is built in bind only after the toolbar view has been found, so
   * it always wraps a non-null view.
   */
  @NonNull
  public final CustomToolbarBinding toolbar;

  private ActivityViewDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout companyDescriptionBase,
      @NonNull TextView companyDescriptionSubtitle, @NonNull TextView companyDescriptionValue,
      @NonNull CustomToolbarBinding toolbar) {
    this.rootView = rootView;
    this.companyDescriptionBase = companyDescriptionBase;
    this.companyDescriptionSubtitle = companyDescriptionSubtitle;
    this.companyDescriptionValue = companyDescriptionValue;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true the root is added by addView, and
    // bind then searches that same root.
    View root = inflater.inflate(R.layout.activity_view_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The base container is looked up by id rather than taken from the root, so it is a separate
      // view nested somewhere below the LinearLayout root.
      id = R.id.company_description_base;
      LinearLayout companyDescriptionBase = ViewBindings.findChildViewById(rootView, id);
      if (companyDescriptionBase == null) {
        break missingId;
      }

      id = R.id.company_description_subtitle;
      TextView companyDescriptionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (companyDescriptionSubtitle == null) {
        break missingId;
      }

      id = R.id.company_description_value;
      TextView companyDescriptionValue = ViewBindings.findChildViewById(rootView, id);
      if (companyDescriptionValue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      // Returns only after all four lookups passed; the cast then requires the layout root to be a
      // LinearLayout.
      return new ActivityViewDescriptionBinding((LinearLayout) rootView, companyDescriptionBase,
          companyDescriptionSubtitle, companyDescriptionValue, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
