/*
 * Inflates or wraps the video_tutorial_list_item layout. bind takes the root itself as dealRl and
 * looks up only videoTutorialName by id. It throws with that id's resource name if the text view
 * is absent.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoTutorialListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root here without any lookup.
   */
  @NonNull
  public final LinearLayout dealRl;

  @NonNull
  public final TextView videoTutorialName;

  private VideoTutorialListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dealRl, @NonNull TextView videoTutorialName) {
    this.rootView = rootView;
    this.dealRl = dealRl;
    this.videoTutorialName = videoTutorialName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoTutorialListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoTutorialListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; attaching to a non-null parent happens
    // afterwards.
    View root = inflater.inflate(R.layout.video_tutorial_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoTutorialListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // No lookup for this field; a root that is not a LinearLayout throws ClassCastException
      // before the text view is searched for.
      LinearLayout dealRl = (LinearLayout) rootView;

      id = R.id.videoTutorialName;
      // Only this lookup can break out of the block, and id is assigned just before it, so id is
      // always set on the throw path.
      TextView videoTutorialName = ViewBindings.findChildViewById(rootView, id);
      if (videoTutorialName == null) {
        break missingId;
      }

      return new VideoTutorialListItemBinding((LinearLayout) rootView, dealRl, videoTutorialName);
    }
    // The message ends with the resource name, e.g. id/videoTutorialName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
