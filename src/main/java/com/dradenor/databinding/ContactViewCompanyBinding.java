/*
 * Binds a tree inflated from contact_view_company, whose root is a LinearLayout, and exposes six
 * views. One of the six is the root itself. Both inflate overloads finish in bind. bind takes the
 * container straight from the root and looks up the other five views in order, throwing on the
 * first that is missing. Fields are final and filled only by the private constructor.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactViewCompanyBinding implements ViewBinding {
  /**
   * Same object as contactViewCompanyContainer, since bind passes the cast rootView for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never looked up, so it cannot cause the missing-view exception; it is the root cast to
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout contactViewCompanyContainer;

  /**
   * Stored uncast as View, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View contactViewCompanySpacing;

  @NonNull
  public final TextView contactViewCompanyTvDescription;

  @NonNull
  public final TextView contactViewCompanyTvInfo;

  @NonNull
  public final TextView contactViewCompanyTvName;

  @NonNull
  public final AppCompatImageView imgArrow;

  /**
   * Called only from bind, after every lookup returned a view.
   */
  private ContactViewCompanyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contactViewCompanyContainer, @NonNull View contactViewCompanySpacing,
      @NonNull TextView contactViewCompanyTvDescription,
      @NonNull TextView contactViewCompanyTvInfo, @NonNull TextView contactViewCompanyTvName,
      @NonNull AppCompatImageView imgArrow) {
    this.rootView = rootView;
    this.contactViewCompanyContainer = contactViewCompanyContainer;
    this.contactViewCompanySpacing = contactViewCompanySpacing;
    this.contactViewCompanyTvDescription = contactViewCompanyTvDescription;
    this.contactViewCompanyTvInfo = contactViewCompanyTvInfo;
    this.contactViewCompanyTvName = contactViewCompanyTvName;
    this.imgArrow = imgArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching; the caller must add the returned root and give it layout params.
   */
  @NonNull
  public static ContactViewCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since the root is passed to
   * parent.addView.
   */
  @NonNull
  public static ContactViewCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to the inflater while attaching false yields LayoutParams matching the
    // parent's type, and the addView below attaches the view once.
    View root = inflater.inflate(R.layout.contact_view_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A rootView that is not a LinearLayout throws ClassCastException at the first cast, before any
   * child is searched.
   */
  @NonNull
  public static ContactViewCompanyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Taken from the root rather than found by id, so the lookups below cover only the five
      // views under it.
      LinearLayout contactViewCompanyContainer = (LinearLayout) rootView;

      id = R.id.contactViewCompanySpacing;
      View contactViewCompanySpacing = ViewBindings.findChildViewById(rootView, id);
      if (contactViewCompanySpacing == null) {
        break missingId;
      }

      id = R.id.contactViewCompanyTvDescription;
      TextView contactViewCompanyTvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactViewCompanyTvDescription == null) {
        break missingId;
      }

      id = R.id.contactViewCompanyTvInfo;
      TextView contactViewCompanyTvInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactViewCompanyTvInfo == null) {
        break missingId;
      }

      id = R.id.contactViewCompanyTvName;
      TextView contactViewCompanyTvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactViewCompanyTvName == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      AppCompatImageView imgArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      // Both the root slot and the container slot receive rootView, so getRoot() and
      // contactViewCompanyContainer return the same instance.
      return new ContactViewCompanyBinding((LinearLayout) rootView, contactViewCompanyContainer,
          contactViewCompanySpacing, contactViewCompanyTvDescription, contactViewCompanyTvInfo,
          contactViewCompanyTvName, imgArrow);
    }
    // Reached only through a break, with id still naming the lookup that returned null;
    // getResourceName gives its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
