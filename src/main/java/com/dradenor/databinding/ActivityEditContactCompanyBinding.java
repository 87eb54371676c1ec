/*
 * Maps the activity_edit_contact_company layout onto typed fields for its app bar, pager, tabs,
 * toolbar and root CoordinatorLayout. Callers get an instance through inflate, or through bind if
 * the view tree already exists; the private constructor is only reached from bind. bind either
 * returns an object with every field filled or throws, so no public field is ever null on a live
 * instance.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dradenor.R;
import com.dradenor.android.customui.tabs.ScrollableViewPager;

public final class ActivityEditContactCompanyBinding implements ViewBinding {
   /**
    * Holds the same object as mainContent, because bind passes the root view to both.
    */
   @NonNull
   private final CoordinatorLayout rootView;

   @NonNull
   public final AppBarLayout appbar;

   @NonNull
   public final ScrollableViewPager container;

   @NonNull
   public final CoordinatorLayout mainContent;

   @NonNull
   public final TabLayout tabs;

   @NonNull
   public final CustomToolbarBinding toolbar;

   private ActivityEditContactCompanyBinding(
         @NonNull CoordinatorLayout rootView,
         @NonNull AppBarLayout appbar,
         @NonNull ScrollableViewPager container,
         @NonNull CoordinatorLayout mainContent,
         @NonNull TabLayout tabs,
         @NonNull CustomToolbarBinding toolbar
   ) {
      this.rootView = rootView;
      this.appbar = appbar;
      this.container = container;
      this.mainContent = mainContent;
      this.tabs = tabs;
      this.toolbar = toolbar;
   }

   @NonNull
   @Override
   public CoordinatorLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ActivityEditContactCompanyBinding bind(@NonNull View rootView) {
      // Breaks out with id set to the first required view that is missing.
      int id;
      // Lookups run in the order appbar, container, tabs, toolbar, and the first null ends the
      // block. If both tabs and toolbar are absent, the exception names only tabs.
      missingId: {
         id = R.id.appbar;
         AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
         if (appbar == null) {
            break missingId;
         }

         id = R.id.container;
         ScrollableViewPager container = ViewBindings.findChildViewById(rootView, id);
         if (container == null) {
            break missingId;
         }

         // The layout root is the mainContent view itself, so it is taken by cast rather than by
         // id lookup. A root that is not a CoordinatorLayout throws ClassCastException here.
         CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

         id = R.id.tabs;
         TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
         if (tabs == null) {
            break missingId;
         }

         id = R.id.toolbar;
         View toolbar = ViewBindings.findChildViewById(rootView, id);
         if (toolbar == null) {
            break missingId;
         }
         CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

         return new ActivityEditContactCompanyBinding((CoordinatorLayout) rootView, appbar, container,
             mainContent, tabs, binding_toolbar);
      }
      // getResourceName turns the numeric id back into its package:type/entry name, for example
      // one ending in id/container.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ActivityEditContactCompanyBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityEditContactCompanyBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // parent only supplies layout parameters here and the inflater never attaches. The addView
      // below does the attaching, so attachToParent true requires a non-null parent.
      View root = inflater.inflate(R.layout.activity_edit_contact_company, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
