/*
 * Binds the views of layout activity_setting: two option rows, each with a switch, plus a
 * push-notification arrow, image and description, and an included toolbar with its own binding.
 * inflate builds the tree and passes the root to bind, which finds seven child views by id, casts
 * the root to LinearLayout, then finds the toolbar and hands it to CustomToolbarBinding.bind. The
 * first id not found ends bind with a NullPointerException naming it; otherwise all views go into
 * a new instance through the private constructor. The root LinearLayout is both getRoot() and
 * settingBaseLayout.
 */
package com.dradenor.databinding;

import com.dradenor.R;

public final class ActivitySettingBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The same object as settingBaseLayout; bind passes one LinearLayout for both.
     */
    private final android.widget.LinearLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout moreHideContacts;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.SwitchCompat moreHideContactsSwitch;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout morePushNotifications;

    @androidx.annotation.NonNull
    public final android.widget.ImageView morePushNotificationsArrow;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView morePushNotificationsImgSettings;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.SwitchCompat morePushNotificationsSwitch;

    @androidx.annotation.NonNull
    public final android.widget.TextView morePushNotificationsTvDesc;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout settingBaseLayout;

    /**
     * Holds the nested binding built from the toolbar view, not the view itself, so toolbar
     * children are reached through it.
     */
    @androidx.annotation.NonNull
    public final com.dradenor.databinding.CustomToolbarBinding toolbar;

    private ActivitySettingBinding(
            @androidx.annotation.NonNull final android.widget.LinearLayout rootView,
            @androidx.annotation.NonNull final android.widget.LinearLayout moreHideContacts,
            @androidx.annotation.NonNull final androidx.appcompat.widget.SwitchCompat moreHideContactsSwitch,
            @androidx.annotation.NonNull final android.widget.LinearLayout morePushNotifications,
            @androidx.annotation.NonNull final android.widget.ImageView morePushNotificationsArrow,
            @androidx.annotation.NonNull final androidx.appcompat.widget.AppCompatImageView morePushNotificationsImgSettings,
            @androidx.annotation.NonNull final androidx.appcompat.widget.SwitchCompat morePushNotificationsSwitch,
            @androidx.annotation.NonNull final android.widget.TextView morePushNotificationsTvDesc,
            @androidx.annotation.NonNull final android.widget.LinearLayout settingBaseLayout,
            @androidx.annotation.NonNull final com.dradenor.databinding.CustomToolbarBinding toolbar
    ) {
        this.rootView = rootView;
        this.moreHideContacts = moreHideContacts;
        this.moreHideContactsSwitch = moreHideContactsSwitch;
        this.morePushNotifications = morePushNotifications;
        this.morePushNotificationsArrow = morePushNotificationsArrow;
        this.morePushNotificationsImgSettings = morePushNotificationsImgSettings;
        this.morePushNotificationsSwitch = morePushNotificationsSwitch;
        this.morePushNotificationsTvDesc = morePushNotificationsTvDesc;
        this.settingBaseLayout = settingBaseLayout;
        this.toolbar = toolbar;
    }

    @androidx.annotation.NonNull
    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivitySettingBinding inflate(@androidx.annotation.NonNull final android.view.LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the caller adds getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivitySettingBinding inflate(
            @androidx.annotation.NonNull final android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable final android.view.ViewGroup parent,
            final boolean attachToParent
    ) {
        // Passes false so the call returns the new root, not parent; it is added to parent only
        // when attachToParent is true, and a null parent then throws NullPointerException at
        // addView.
        final android.view.View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivitySettingBinding bind(@androidx.annotation.NonNull final android.view.View rootView) {
        // Written before each lookup so that, after a break, it names the view that was not found.
        int id;
        missingId: {
            id = R.id.more_hide_contacts;
            final android.widget.LinearLayout moreHideContacts;
            // findChildViewById looks only below the root and returns null on no match; a match of
            // another class throws ClassCastException at this assignment, so each id must name a
            // view of the declared type.
            if ((moreHideContacts = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }
            id = R.id.more_hide_contacts_switch;
            final androidx.appcompat.widget.SwitchCompat moreHideContactsSwitch;
            if ((moreHideContactsSwitch = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }
            id = R.id.more_push_notifications;
            final android.widget.LinearLayout morePushNotifications;
            if ((morePushNotifications = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }
            id = R.id.more_push_notifications_arrow;
            final android.widget.ImageView morePushNotificationsArrow;
            if ((morePushNotificationsArrow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }
            id = R.id.more_push_notifications_img_settings;
            final androidx.appcompat.widget.AppCompatImageView morePushNotificationsImgSettings;
            if ((morePushNotificationsImgSettings = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }
            id = R.id.more_push_notifications_switch;
            final androidx.appcompat.widget.SwitchCompat morePushNotificationsSwitch;
            if ((morePushNotificationsSwitch = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }
            // Lookups stop at the first miss: if both the description and the toolbar are absent,
            // the message names more_push_notifications_tvDesc.
            id = R.id.more_push_notifications_tvDesc;
            final android.widget.TextView morePushNotificationsTvDesc;
            if ((morePushNotificationsTvDesc = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)) == null) {
                break missingId;
            }
            // The root view itself is the base layout
            final android.widget.LinearLayout settingBaseLayout = (android.widget.LinearLayout) rootView;
            // The cast above comes after seven lookups, so a root that is not a LinearLayout
            // throws ClassCastException only once those seven views are found, and before the
            // toolbar is looked up.
            id = R.id.toolbar;
            final android.view.View toolbarView;
            final com.dradenor.databinding.CustomToolbarBinding toolbar;
            // The toolbar comes last, so a missing toolbar is reported only when every other view
            // is present.
            if (null == (toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id))) {
                break missingId;
            }
            // The found view is handed on to CustomToolbarBinding.bind, whose result becomes the
            // toolbar field.
            toolbar = com.dradenor.databinding.CustomToolbarBinding.bind(toolbarView);

            // settingBaseLayout appears twice: first as the private root, then as the public
            // field.
            return new ActivitySettingBinding(settingBaseLayout, moreHideContacts, moreHideContactsSwitch, morePushNotifications, morePushNotificationsArrow, morePushNotificationsImgSettings, morePushNotificationsSwitch, morePushNotificationsTvDesc, settingBaseLayout, toolbar);
        }
        // Builds a name like "com.dradenor:id/more_push_notifications_tvDesc" for the message.
        // An unknown id throws Resources.NotFoundException instead.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
