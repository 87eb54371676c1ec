/*
 * Maps the activity_email_message_view layout, a RelativeLayout root with a content RecyclerView
 * and a custom toolbar, onto typed fields. inflate builds the tree and passes it to bind. bind
 * finds both children by id, wraps the toolbar in a CustomToolbarBinding, and throws
 * NullPointerException naming the first id it cannot find.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class ActivityEmailMessageViewBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final RecyclerView contentRecycler;

   @NonNull
   public final CustomToolbarBinding toolbar;

   private ActivityEmailMessageViewBinding(@NonNull RelativeLayout rootView,
       @NonNull RecyclerView contentRecycler, @NonNull CustomToolbarBinding toolbar) {
      this.rootView = rootView;
      this.contentRecycler = contentRecycler;
      this.toolbar = toolbar;
   }

   @NonNull
   @Override
   public RelativeLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ActivityEmailMessageViewBinding bind(@NonNull View rootView) {
      // Breaks out with id set to the first required view that is missing.
      int id;
      missingId: {
         // content_recycler is checked before toolbar, so if both are absent the message names
         // content_recycler.
         id = R.id.content_recycler;
         RecyclerView contentRecycler = ViewBindings.findChildViewById(rootView, id);
         if (contentRecycler == null) {
            break missingId;
         }

         id = R.id.toolbar;
         View toolbar = ViewBindings.findChildViewById(rootView, id);
         if (toolbar == null) {
            break missingId;
         }
         // The field stores this nested binding rather than the toolbar view found above.
         CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

         // The cast requires the layout root to be a RelativeLayout, or ClassCastException is
         // thrown instead of a binding.
         return new ActivityEmailMessageViewBinding((RelativeLayout) rootView, contentRecycler,
             binding_toolbar);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ActivityEmailMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityEmailMessageViewBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent is not passed to the inflater. The root is added to parent afterwards, so a
      // true flag needs a non-null parent.
      View root = inflater.inflate(R.layout.activity_email_message_view, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
