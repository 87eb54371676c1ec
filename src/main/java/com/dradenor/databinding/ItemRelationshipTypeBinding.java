/*
 * Inflates or wraps the item_relationship_type layout, whose root is a RelativeLayout, and exposes
 * the root, two text views and a LinearLayout as typed fields. Both inflate overloads end in bind.
 * bind takes the container from the root itself, then requires each of the three child ids in turn
 * and throws naming the first one absent.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRelationshipTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView; getRoot and this field return one view.
   */
  @NonNull
  public final RelativeLayout relationContainer;

  @NonNull
  public final TextView relationshipTitle1;

  @NonNull
  public final TextView relationshipTitle2;

  @NonNull
  public final LinearLayout titleContainer;

  private ItemRelationshipTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relationContainer, @NonNull TextView relationshipTitle1,
      @NonNull TextView relationshipTitle2, @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.relationContainer = relationContainer;
    this.relationshipTitle1 = relationshipTitle1;
    this.relationshipTitle2 = relationshipTitle2;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelationshipTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelationshipTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root; attachToParent is honoured below, and a true value with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_relationship_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelationshipTypeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts binding.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException, not with a missing-id error.
      RelativeLayout relationContainer = (RelativeLayout) rootView;

      // The two title views are looked up in order, so relationshipTitle1 is reported first when
      // both are missing.
      id = R.id.relationshipTitle1;
      TextView relationshipTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (relationshipTitle1 == null) {
        break missingId;
      }

      id = R.id.relationshipTitle2;
      TextView relationshipTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (relationshipTitle2 == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The root appears twice, as rootView and as relationContainer.
      return new ItemRelationshipTypeBinding((RelativeLayout) rootView, relationContainer,
          relationshipTitle1, relationshipTitle2, titleContainer);
    }
    // getResourceName gives the full resource name of the failed id, so the message reads as it
    // appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
