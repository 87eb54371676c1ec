/*
 * Wraps the inflated fragment_more layout, whose root must be a ScrollView, and keeps direct
 * references to each of its required child views so callers avoid repeated findViewById calls.
 * Both inflate overloads end in bind. bind looks up every child by id in a fixed order and calls
 * the private constructor only if all of them are present. When any lookup returns null, bind
 * stops at that id and throws a NullPointerException naming it, so a binding object never exists
 * with a missing view. The one nested entry, the divider, is exposed as its own
 * PartThinDividerBinding rather than as a bare View.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout gettingStartedVideo;

  @NonNull
  public final LinearLayout moreBaseLayout;

  @NonNull
  public final LinearLayout moreContactUs;

  @NonNull
  public final LinearLayout moreContactsImport;

  @NonNull
  public final LinearLayout moreFullRefresh;

  @NonNull
  public final ImageView moreImgUserPhoto;

  @NonNull
  public final RelativeLayout moreLayoutUserDetails;

  @NonNull
  public final RelativeLayout moreLayoutUserPhoto;

  @NonNull
  public final LinearLayout moreLogOut;

  @NonNull
  public final LinearLayout moreMagicDevButton;

  /**
   * Built in bind from the view found at more_magic_dev_button_divider, so code reaches the
   * divider through PartThinDividerBinding's fields rather than through a raw View.
   */
  @NonNull
  public final PartThinDividerBinding moreMagicDevButtonDivider;

  @NonNull
  public final LinearLayout moreOnTheRoad;

  @NonNull
  public final LinearLayout moreSetting;

  @NonNull
  public final LinearLayout moreSpreadTheWord;

  @NonNull
  public final TextView moreTvGroupName;

  @NonNull
  public final TextView moreTvPrimaryIdentifier;

  @NonNull
  public final TextView moreTvSecondaryIdentifier;

  @NonNull
  public final TextView moreTvTertiaryIdentifier;

  @NonNull
  public final TextView moreTvUserInitials;

  @NonNull
  public final TextView moreTvVersion;

  @NonNull
  public final TextView textMoreOnTheRoad;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before this runs.
   */
  private FragmentMoreBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout gettingStartedVideo, @NonNull LinearLayout moreBaseLayout,
      @NonNull LinearLayout moreContactUs, @NonNull LinearLayout moreContactsImport,
      @NonNull LinearLayout moreFullRefresh, @NonNull ImageView moreImgUserPhoto,
      @NonNull RelativeLayout moreLayoutUserDetails, @NonNull RelativeLayout moreLayoutUserPhoto,
      @NonNull LinearLayout moreLogOut, @NonNull LinearLayout moreMagicDevButton,
      @NonNull PartThinDividerBinding moreMagicDevButtonDivider,
      @NonNull LinearLayout moreOnTheRoad, @NonNull LinearLayout moreSetting,
      @NonNull LinearLayout moreSpreadTheWord, @NonNull TextView moreTvGroupName,
      @NonNull TextView moreTvPrimaryIdentifier, @NonNull TextView moreTvSecondaryIdentifier,
      @NonNull TextView moreTvTertiaryIdentifier, @NonNull TextView moreTvUserInitials,
      @NonNull TextView moreTvVersion, @NonNull TextView textMoreOnTheRoad) {
    // Every field is final and assigned once here, so a binding's references never change after
    // bind returns, even if those views are later removed from the hierarchy.
    this.rootView = rootView;
    this.gettingStartedVideo = gettingStartedVideo;
    this.moreBaseLayout = moreBaseLayout;
    this.moreContactUs = moreContactUs;
    this.moreContactsImport = moreContactsImport;
    this.moreFullRefresh = moreFullRefresh;
    this.moreImgUserPhoto = moreImgUserPhoto;
    this.moreLayoutUserDetails = moreLayoutUserDetails;
    this.moreLayoutUserPhoto = moreLayoutUserPhoto;
    this.moreLogOut = moreLogOut;
    this.moreMagicDevButton = moreMagicDevButton;
    this.moreMagicDevButtonDivider = moreMagicDevButtonDivider;
    this.moreOnTheRoad = moreOnTheRoad;
    this.moreSetting = moreSetting;
    this.moreSpreadTheWord = moreSpreadTheWord;
    this.moreTvGroupName = moreTvGroupName;
    this.moreTvPrimaryIdentifier = moreTvPrimaryIdentifier;
    this.moreTvSecondaryIdentifier = moreTvSecondaryIdentifier;
    this.moreTvTertiaryIdentifier = moreTvTertiaryIdentifier;
    this.moreTvUserInitials = moreTvUserInitials;
    this.moreTvVersion = moreTvVersion;
    this.textMoreOnTheRoad = textMoreOnTheRoad;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are ignored, because there is no parent to
    // build LayoutParams from, and the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can turn the root's layout_ attributes into
    // LayoutParams for that parent type. Attaching here would make inflate return the parent
    // instead of the layout's root, so attachment is left to addView below and bind always
    // receives the root.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block to the single throw after it; the
    // return inside the block is the only way out of bind without an exception.
    missingId: {
      // The ids are checked in this fixed order, so when several views are missing only the first
      // in sequence is reported. For example, if both more_log_out and more_setting were absent,
      // the message would name more_log_out.
      id = R.id.gettingStartedVideo;
      LinearLayout gettingStartedVideo = ViewBindings.findChildViewById(rootView, id);
      if (gettingStartedVideo == null) {
        break missingId;
      }

      id = R.id.more_base_layout;
      LinearLayout moreBaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreBaseLayout == null) {
        break missingId;
      }

      id = R.id.more_contact_us;
      LinearLayout moreContactUs = ViewBindings.findChildViewById(rootView, id);
      if (moreContactUs == null) {
        break missingId;
      }

      id = R.id.more_contacts_import;
      LinearLayout moreContactsImport = ViewBindings.findChildViewById(rootView, id);
      if (moreContactsImport == null) {
        break missingId;
      }

      id = R.id.more_full_refresh;
      LinearLayout moreFullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (moreFullRefresh == null) {
        break missingId;
      }

      id = R.id.more_img_user_photo;
      ImageView moreImgUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (moreImgUserPhoto == null) {
        break missingId;
      }

      id = R.id.more_layout_user_details;
      RelativeLayout moreLayoutUserDetails = ViewBindings.findChildViewById(rootView, id);
      if (moreLayoutUserDetails == null) {
        break missingId;
      }

      id = R.id.more_layout_user_photo;
      RelativeLayout moreLayoutUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (moreLayoutUserPhoto == null) {
        break missingId;
      }

      id = R.id.more_log_out;
      LinearLayout moreLogOut = ViewBindings.findChildViewById(rootView, id);
      if (moreLogOut == null) {
        break missingId;
      }

      id = R.id.more_magic_dev_button;
      LinearLayout moreMagicDevButton = ViewBindings.findChildViewById(rootView, id);
      if (moreMagicDevButton == null) {
        break missingId;
      }

      id = R.id.more_magic_dev_button_divider;
      // Fetched as a plain View because it is wrapped in its own binding further down, not stored
      // directly.
      View moreMagicDevButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (moreMagicDevButtonDivider == null) {
        break missingId;
      }
      // Reached only after the null check above, so PartThinDividerBinding.bind is never handed
      // null.
      PartThinDividerBinding binding_moreMagicDevButtonDivider = PartThinDividerBinding.bind(moreMagicDevButtonDivider);

      id = R.id.more_on_the_road;
      LinearLayout moreOnTheRoad = ViewBindings.findChildViewById(rootView, id);
      if (moreOnTheRoad == null) {
        break missingId;
      }

      id = R.id.more_setting;
      LinearLayout moreSetting = ViewBindings.findChildViewById(rootView, id);
      if (moreSetting == null) {
        break missingId;
      }

      id = R.id.more_spread_the_word;
      LinearLayout moreSpreadTheWord = ViewBindings.findChildViewById(rootView, id);
      if (moreSpreadTheWord == null) {
        break missingId;
      }

      id = R.id.more_tv_group_name;
      TextView moreTvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (moreTvGroupName == null) {
        break missingId;
      }

      id = R.id.more_tv_primary_identifier;
      TextView moreTvPrimaryIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (moreTvPrimaryIdentifier == null) {
        break missingId;
      }

      id = R.id.more_tv_secondary_identifier;
      TextView moreTvSecondaryIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (moreTvSecondaryIdentifier == null) {
        break missingId;
      }

      id = R.id.more_tv_tertiary_identifier;
      TextView moreTvTertiaryIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (moreTvTertiaryIdentifier == null) {
        break missingId;
      }

      id = R.id.more_tv_user_initials;
      TextView moreTvUserInitials = ViewBindings.findChildViewById(rootView, id);
      if (moreTvUserInitials == null) {
        break missingId;
      }

      id = R.id.more_tv_version;
      TextView moreTvVersion = ViewBindings.findChildViewById(rootView, id);
      if (moreTvVersion == null) {
        break missingId;
      }

      id = R.id.text_more_on_the_road;
      TextView textMoreOnTheRoad = ViewBindings.findChildViewById(rootView, id);
      if (textMoreOnTheRoad == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top-level element is not a ScrollView,
      // and that happens before any missing-view message could be built.
      return new FragmentMoreBinding((ScrollView) rootView, gettingStartedVideo, moreBaseLayout,
          moreContactUs, moreContactsImport, moreFullRefresh, moreImgUserPhoto,
          moreLayoutUserDetails, moreLayoutUserPhoto, moreLogOut, moreMagicDevButton,
          binding_moreMagicDevButtonDivider, moreOnTheRoad, moreSetting, moreSpreadTheWord,
          moreTvGroupName, moreTvPrimaryIdentifier, moreTvSecondaryIdentifier,
          moreTvTertiaryIdentifier, moreTvUserInitials, moreTvVersion, textMoreOnTheRoad);
    }
    // After a break, id still holds the resource id whose lookup failed. getResourceName turns it
    // into the package:type/entry form, so a missing more_tv_version produces a message ending in
    // id/more_tv_version.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind or inflate either get a fully
    // populated binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
