/*
 * Binds the simple message layout, a LinearLayout root holding one TextView, to an object with
 * typed references to both. inflate creates the root and calls bind. bind treats the root as the
 * container, looks up the text view by id, and throws a NullPointerException with the resource
 * name if it is absent.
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

public final class CustomViewMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout customViewMessageContainer;

  @NonNull
  public final TextView customViewMessageTvMessage;

  private CustomViewMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customViewMessageContainer,
      @NonNull TextView customViewMessageTvMessage) {
    this.rootView = rootView;
    this.customViewMessageContainer = customViewMessageContainer;
    this.customViewMessageTvMessage = customViewMessageTvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root rather than the parent; attaching,
    // when asked, requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_view_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Container and root are the same object; the cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      LinearLayout customViewMessageContainer = (LinearLayout) rootView;

      id = R.id.custom_view_message_tv_message;
      TextView customViewMessageTvMessage = ViewBindings.findChildViewById(rootView, id);
      if (customViewMessageTvMessage == null) {
        break missingId;
      }

      return new CustomViewMessageBinding((LinearLayout) rootView, customViewMessageContainer,
          customViewMessageTvMessage);
    }
    // There is only one lookup, so when this line runs id is always
    // R.id.custom_view_message_tv_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
