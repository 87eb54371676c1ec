/*
 * Binds MessageItemBinder's container view and message text from a message row and drops them on
 * unbind.
 */
package com.dradenor.android.customui.view.bind;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class MessageItemBinder_ViewBinding implements Unbinder {
  private MessageItemBinder target;

  public MessageItemBinder_ViewBinding(MessageItemBinder target, View source) {
    this.target = target;

    // container accepts any View type; message must be a TextView, and a missing id or wrong type
    // makes construction throw IllegalStateException.
    target.container = Utils.findRequiredView(source, R.id.custom_view_message_container, "field 'container'");
    target.message = Utils.findRequiredViewAsType(source, R.id.custom_view_message_tv_message, "field 'message'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageItemBinder target = this.target;
    // Unbinding twice throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.message = null;
  }
}
