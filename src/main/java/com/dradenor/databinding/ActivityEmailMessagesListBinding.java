/*
 * Maps the activity_email_messages_list layout onto typed fields: a FrameLayout root, also exposed
 * as emailsListBaseLayout, a RecyclerView and a custom toolbar. Both inflate overloads end in
 * bind. bind casts the root, looks up the list and the toolbar by id, and either returns a
 * complete object or throws NullPointerException naming the missing id.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class ActivityEmailMessagesListBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;

   /**
    * Holds the same object as rootView, because bind assigns both from the root view.
    */
   @NonNull
   public final FrameLayout emailsListBaseLayout;

   @NonNull
   public final RecyclerView emailsListRv;

   @NonNull
   public final CustomToolbarBinding toolbar;

   private ActivityEmailMessagesListBinding(@NonNull FrameLayout rootView,
       @NonNull FrameLayout emailsListBaseLayout, @NonNull RecyclerView emailsListRv,
       @NonNull CustomToolbarBinding toolbar) {
      this.rootView = rootView;
      this.emailsListBaseLayout = emailsListBaseLayout;
      this.emailsListRv = emailsListRv;
      this.toolbar = toolbar;
   }

   @NonNull
   @Override
   public FrameLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ActivityEmailMessagesListBinding bind(@NonNull View rootView) {
      // Breaks out with id set to the first required view that is missing.
      int id;
      missingId: {
         // This cast runs before id is first assigned, and a non-FrameLayout root throws
         // ClassCastException here. The block still compiles because every break follows an
         // assignment to id.
         FrameLayout emailsListBaseLayout = (FrameLayout) rootView;

         // emails_list_rv is checked before toolbar, so with both absent the exception names
         // emails_list_rv.
         id = R.id.emails_list_rv;
         RecyclerView emailsListRv = ViewBindings.findChildViewById(rootView, id);
         if (emailsListRv == null) {
            break missingId;
         }

         id = R.id.toolbar;
         View toolbar = ViewBindings.findChildViewById(rootView, id);
         if (toolbar == null) {
            break missingId;
         }
         CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

         return new ActivityEmailMessagesListBinding((FrameLayout) rootView, emailsListBaseLayout,
             emailsListRv, binding_toolbar);
      }
      // id holds the value set just before the null check that broke out.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ActivityEmailMessagesListBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityEmailMessagesListBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // parent only supplies layout parameters. Attaching is done by addView below, which requires
      // a non-null parent when attachToParent is true.
      View root = inflater.inflate(R.layout.activity_email_messages_list, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
