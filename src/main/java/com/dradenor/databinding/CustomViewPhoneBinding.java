/*
 * Wraps the custom_view_phone layout, which shows a number, its type, a phone icon and a message
 * button, as typed final fields. Both inflate overloads build the tree from that layout and pass
 * its root to bind. bind finds the base layout, button and text views by id, reuses the root as
 * the container, and throws naming the first missing id. The fields are final and set once in the
 * private constructor.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class CustomViewPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id below the root, so it is a separate RelativeLayout from customViewPhoneContainer,
   * which is the root itself.
   */
  @NonNull
  public final RelativeLayout customViewPhoneBase;

  /**
   * Typed as plain View; a caller needing more than View methods must cast it.
   */
  @NonNull
  public final View customViewPhoneBtnMessage;

  /**
   * The same object as rootView, assigned from the cast root in bind.
   */
  @NonNull
  public final RelativeLayout customViewPhoneContainer;

  @NonNull
  public final AppCompatImageView customViewPhoneImgMessageIcon;

  @NonNull
  public final ImageView customViewPhoneImgPhoneIcon;

  @NonNull
  public final TextView customViewPhoneTvNumber;

  @NonNull
  public final TextView customViewPhoneTvType;

  private CustomViewPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout customViewPhoneBase, @NonNull View customViewPhoneBtnMessage,
      @NonNull RelativeLayout customViewPhoneContainer,
      @NonNull AppCompatImageView customViewPhoneImgMessageIcon,
      @NonNull ImageView customViewPhoneImgPhoneIcon, @NonNull TextView customViewPhoneTvNumber,
      @NonNull TextView customViewPhoneTvType) {
    this.rootView = rootView;
    this.customViewPhoneBase = customViewPhoneBase;
    this.customViewPhoneBtnMessage = customViewPhoneBtnMessage;
    this.customViewPhoneContainer = customViewPhoneContainer;
    this.customViewPhoneImgMessageIcon = customViewPhoneImgMessageIcon;
    this.customViewPhoneImgPhoneIcon = customViewPhoneImgPhoneIcon;
    this.customViewPhoneTvNumber = customViewPhoneTvNumber;
    this.customViewPhoneTvType = customViewPhoneTvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout params are taken from parent through the inflater, and the view is added only when
   * attachToParent is true; that case requires a non-null parent.
   */
  @NonNull
  public static CustomViewPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_view_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of checks is base, message button, then the three icon and text views, with the root
   * cast in between; the first missing id stops the search and is the one reported.
   */
  @NonNull
  public static CustomViewPhoneBinding bind(@NonNull View rootView) {
    // The labeled block lets every missing view fall through to a single error path.
    int id;
    missingId: {
      id = R.id.custom_view_phone_base;
      RelativeLayout customViewPhoneBase = ViewBindings.findChildViewById(rootView, id);
      if (customViewPhoneBase == null) {
        break missingId;
      }

      id = R.id.custom_view_phone_btn_message;
      View customViewPhoneBtnMessage = ViewBindings.findChildViewById(rootView, id);
      if (customViewPhoneBtnMessage == null) {
        break missingId;
      }

      // Sits after two successful lookups, so a root of the wrong type fails here only when base
      // and button exist; with the base missing, the missing-id exception comes first.
      RelativeLayout customViewPhoneContainer = (RelativeLayout) rootView;

      id = R.id.custom_view_phone_img_message_icon;
      AppCompatImageView customViewPhoneImgMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (customViewPhoneImgMessageIcon == null) {
        break missingId;
      }

      id = R.id.custom_view_phone_img_phone_icon;
      // Typed as ImageView, while the message icon is typed as AppCompatImageView; each field
      // exposes only its declared type's methods.
      ImageView customViewPhoneImgPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (customViewPhoneImgPhoneIcon == null) {
        break missingId;
      }

      id = R.id.custom_view_phone_tv_number;
      TextView customViewPhoneTvNumber = ViewBindings.findChildViewById(rootView, id);
      if (customViewPhoneTvNumber == null) {
        break missingId;
      }

      id = R.id.custom_view_phone_tv_type;
      TextView customViewPhoneTvType = ViewBindings.findChildViewById(rootView, id);
      if (customViewPhoneTvType == null) {
        break missingId;
      }

      return new CustomViewPhoneBinding((RelativeLayout) rootView, customViewPhoneBase,
          customViewPhoneBtnMessage, customViewPhoneContainer, customViewPhoneImgMessageIcon,
          customViewPhoneImgPhoneIcon, customViewPhoneTvNumber, customViewPhoneTvType);
    }
    // Converts the id of the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
