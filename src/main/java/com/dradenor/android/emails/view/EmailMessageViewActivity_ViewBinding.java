/*
 * Binds the activity's content RecyclerView from a view hierarchy and clears it again; the
 * one-argument constructor searches the window's decor view for the id.
 */
package com.dradenor.android.emails.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public final class EmailMessageViewActivity_ViewBinding implements Unbinder {
  private EmailMessageViewActivity target;

  public EmailMessageViewActivity_ViewBinding(EmailMessageViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EmailMessageViewActivity_ViewBinding(EmailMessageViewActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.content_recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EmailMessageViewActivity target = this.target;
    // Unbinding is one-shot: a second call finds target already null and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
