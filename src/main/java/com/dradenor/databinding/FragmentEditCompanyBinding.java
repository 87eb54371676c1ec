/*
 * Gives typed access to the edit-company layout, a ScrollView root with an address form, a base
 * LinearLayout, a RecyclerView and one included sub-layout. The sub-layout is not stored as a
 * plain view: bind finds its root by id and passes it to FragmentEditCompanyPrimaryBinding.bind,
 * storing the nested binding that results. A missing view at either level stops binding with a
 * NullPointerException, so a returned instance has every reference set.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;
import com.dradenor.android.customui.forms.address.AddressForm;

public final class FragmentEditCompanyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AddressForm editCompanyAddressForm;

  @NonNull
  public final LinearLayout editCompanyBaseLayout;

  @NonNull
  public final RecyclerView editCompanyCustomFields;

  /**
   * Nested binding of the included layout rather than a view; its root view is reached through its
   * own getRoot.
   */
  @NonNull
  public final FragmentEditCompanyPrimaryBinding editCompanyPrimaryInfo;

  private FragmentEditCompanyBinding(@NonNull ScrollView rootView,
      @NonNull AddressForm editCompanyAddressForm, @NonNull LinearLayout editCompanyBaseLayout,
      @NonNull RecyclerView editCompanyCustomFields,
      @NonNull FragmentEditCompanyPrimaryBinding editCompanyPrimaryInfo) {
    this.rootView = rootView;
    this.editCompanyAddressForm = editCompanyAddressForm;
    this.editCompanyBaseLayout = editCompanyBaseLayout;
    this.editCompanyCustomFields = editCompanyCustomFields;
    this.editCompanyPrimaryInfo = editCompanyPrimaryInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.fragment_edit_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditCompanyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.editCompanyAddressForm;
      AddressForm editCompanyAddressForm = ViewBindings.findChildViewById(rootView, id);
      if (editCompanyAddressForm == null) {
        break missingId;
      }

      id = R.id.editCompanyBaseLayout;
      LinearLayout editCompanyBaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (editCompanyBaseLayout == null) {
        break missingId;
      }

      id = R.id.editCompanyCustomFields;
      RecyclerView editCompanyCustomFields = ViewBindings.findChildViewById(rootView, id);
      if (editCompanyCustomFields == null) {
        break missingId;
      }

      id = R.id.editCompanyPrimaryInfo;
      // Looked up as a plain View because the concrete type belongs to the included layout; the
      // nested bind decides what it must be.
      View editCompanyPrimaryInfo = ViewBindings.findChildViewById(rootView, id);
      if (editCompanyPrimaryInfo == null) {
        break missingId;
      }
      // The nested bind casts this view to RelativeLayout and checks its four fields, so a failure
      // inside the include throws from there and names an id such as editCompanyEtUrl, not
      // editCompanyPrimaryInfo.
      FragmentEditCompanyPrimaryBinding binding_editCompanyPrimaryInfo = FragmentEditCompanyPrimaryBinding.bind(editCompanyPrimaryInfo);

      // Every lookup has passed by this point, including the nested bind; the cast requires a
      // ScrollView root.
      return new FragmentEditCompanyBinding((ScrollView) rootView, editCompanyAddressForm,
          editCompanyBaseLayout, editCompanyCustomFields, binding_editCompanyPrimaryInfo);
    }
    // Reached only through a break, so id names an absent view of this layout itself.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
