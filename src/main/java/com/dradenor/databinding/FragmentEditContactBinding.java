/*
 * Gives typed access to the edit-contact layout: a ScrollView root with a multi-address form, a
 * base LinearLayout, a delete TextView and four included sub-layouts. bind resolves the three
 * plain views first. For each include it then finds the include's root by id and immediately
 * passes it to that layout's own bind, storing the returned binding. Every failure throws a
 * NullPointerException naming the missing resource, either from this bind or from a nested one, so
 * a returned instance has all seven references set.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;
import com.dradenor.android.customui.forms.address.multi.MultiAddressForm;

public final class FragmentEditContactBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MultiAddressForm editContactAddressForm;

  @NonNull
  public final LinearLayout editContactBaseLayout;

  @NonNull
  public final TextView editContactBtnDelete;

  /**
   * This nested binding and the three after it each wrap one included layout, reached through
   * their own fields and getRoot.
   */
  @NonNull
  public final FragmentEditContactCustomFieldsBinding editContactCustomFields;

  @NonNull
  public final FragmentEditContactPhoneEmailWebBinding editContactPhoneEmailWeb;

  @NonNull
  public final FragmentEditContactPrimaryInfoBinding editContactPrimaryInfo;

  @NonNull
  public final FragmentEditContactSecondaryInfoBinding editContactSecondaryInfo;

  /**
   * Private, so instances come only from bind with every argument checked.
   */
  private FragmentEditContactBinding(@NonNull ScrollView rootView,
      @NonNull MultiAddressForm editContactAddressForm,
      @NonNull LinearLayout editContactBaseLayout, @NonNull TextView editContactBtnDelete,
      @NonNull FragmentEditContactCustomFieldsBinding editContactCustomFields,
      @NonNull FragmentEditContactPhoneEmailWebBinding editContactPhoneEmailWeb,
      @NonNull FragmentEditContactPrimaryInfoBinding editContactPrimaryInfo,
      @NonNull FragmentEditContactSecondaryInfoBinding editContactSecondaryInfo) {
    this.rootView = rootView;
    this.editContactAddressForm = editContactAddressForm;
    this.editContactBaseLayout = editContactBaseLayout;
    this.editContactBtnDelete = editContactBtnDelete;
    this.editContactCustomFields = editContactCustomFields;
    this.editContactPhoneEmailWeb = editContactPhoneEmailWeb;
    this.editContactPrimaryInfo = editContactPrimaryInfo;
    this.editContactSecondaryInfo = editContactSecondaryInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditContactBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_contact, parent, false);
    // parent must be non-null when attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Order matters for errors: each include is found and bound before the next lookup, so if the
    // custom-fields include fails, the phone, primary and secondary includes are never searched.
    missingId: {
      id = R.id.editContactAddressForm;
      MultiAddressForm editContactAddressForm = ViewBindings.findChildViewById(rootView, id);
      if (editContactAddressForm == null) {
        break missingId;
      }

      id = R.id.editContactBaseLayout;
      LinearLayout editContactBaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (editContactBaseLayout == null) {
        break missingId;
      }

      id = R.id.editContactBtnDelete;
      TextView editContactBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (editContactBtnDelete == null) {
        break missingId;
      }

      id = R.id.editContactCustomFields;
      // Found as a plain View; FragmentEditContactCustomFieldsBinding.bind then casts it to
      // RecyclerView and stores it as both its root and its only field.
      View editContactCustomFields = ViewBindings.findChildViewById(rootView, id);
      if (editContactCustomFields == null) {
        break missingId;
      }
      // A nested bind that throws ends this method with its own message, not through the labeled
      // block.
      FragmentEditContactCustomFieldsBinding binding_editContactCustomFields = FragmentEditContactCustomFieldsBinding.bind(editContactCustomFields);

      id = R.id.editContactPhoneEmailWeb;
      View editContactPhoneEmailWeb = ViewBindings.findChildViewById(rootView, id);
      if (editContactPhoneEmailWeb == null) {
        break missingId;
      }
      // Binding happens right after each lookup, so one include's nested bind runs before the next
      // include is looked up.
      FragmentEditContactPhoneEmailWebBinding binding_editContactPhoneEmailWeb = FragmentEditContactPhoneEmailWebBinding.bind(editContactPhoneEmailWeb);

      id = R.id.editContactPrimaryInfo;
      View editContactPrimaryInfo = ViewBindings.findChildViewById(rootView, id);
      if (editContactPrimaryInfo == null) {
        break missingId;
      }
      FragmentEditContactPrimaryInfoBinding binding_editContactPrimaryInfo = FragmentEditContactPrimaryInfoBinding.bind(editContactPrimaryInfo);

      id = R.id.editContactSecondaryInfo;
      View editContactSecondaryInfo = ViewBindings.findChildViewById(rootView, id);
      if (editContactSecondaryInfo == null) {
        break missingId;
      }
      FragmentEditContactSecondaryInfoBinding binding_editContactSecondaryInfo = FragmentEditContactSecondaryInfoBinding.bind(editContactSecondaryInfo);

      // Casting the root to ScrollView fails with a ClassCastException for any other root type.
      return new FragmentEditContactBinding((ScrollView) rootView, editContactAddressForm,
          editContactBaseLayout, editContactBtnDelete, binding_editContactCustomFields,
          binding_editContactPhoneEmailWeb, binding_editContactPrimaryInfo,
          binding_editContactSecondaryInfo);
    }
    // Reached only when a lookup in this method returned null; id names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
