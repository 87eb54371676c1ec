/*
 * Presents a settings screen with two rows, push notifications and hiding contacts without
 * actions, each read from and written to SharedPrefs. Setup runs in onCreate: insets first, then
 * the toolbar, the notification row and the hide-contacts row. Each row's switch is loaded while
 * its listener is detached. After that, a tap on the row flips the switch, and the change listener
 * saves the value and logs an analytics event. The hide-contacts value seen on entry is kept in
 * hideContactsInitial and saved in the instance-state bundle. finish compares it with the switch
 * to tell the caller whether stream settings changed.
 */
package com.dradenor.android.more

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.dradenor.R
import com.dradenor.android.BaseActivityV3
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.View.applySideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.databinding.ActivitySettingBinding

class SettingsActivity : BaseActivityV3<ActivitySettingBinding>() {

    companion object {

        private val TAG = SettingsActivity::class.java.simpleName

        /**
         * Request code constant for callers that start this screen for a result;
         * EXTRA_STREAM_SETTINGS_CHANGED is the key of the boolean that finish puts in the result
         * Intent.
         */
        const val SETTINGS_REQUEST_CODE = 7361
        const val EXTRA_STREAM_SETTINGS_CHANGED = "stream_settings_changed"

        /**
         * Bundle key under which hideContactsInitial is saved in onSaveInstanceState and read back
         * in handleState.
         */
        const val EXTRA_HIDE_CONTACTS_INITIAL = "hide_contacts_initial"
    }

    /**
     * Hide-contacts value that finish compares against; in this class it stays false unless
     * handleState assigns it.
     */
    private var hideContactsInitial = false

    override fun eventSubscriber(): Any = this

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivitySettingBinding = ActivitySettingBinding.inflate(layoutInflater)

    override fun getBaseView(): View = binding.settingBaseLayout

    override fun logTAG(): String = TAG

    override fun listens(): Boolean = false

    override fun analyticsHook() {
        AnalyticsHelper.logLocalSettingsEvent(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyWindowInsets()
        initializeUI()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(EXTRA_HIDE_CONTACTS_INITIAL, hideContactsInitial)
    }

    override fun handleState(state: Bundle) {
        // If the bundle lacks the key, the hide-contacts value currently stored in SharedPrefs is
        // used instead.
        hideContactsInitial = state.getBoolean(
            EXTRA_HIDE_CONTACTS_INITIAL,
            SharedPrefs.getHideContactsWithoutActions(this)
        )
    }

    private fun applyWindowInsets() = with(binding) {
        toolbar.toolbar.applyTopAndSideInsets()
        morePushNotifications.applySideInsets()
    }

    override fun initializeUI() {
        initializeTitleToolbar()
        initializePushNotifications()
        initializeHideContacts()
    }

    override fun finish() {
        // The current value is read from the switch by id, not from SharedPrefs, and a result is
        // only set when it differs from the entry value. Example: entered with false and toggled
        // once to true, so true != false and RESULT_OK carries EXTRA_STREAM_SETTINGS_CHANGED=true.
        // Toggled twice, the values match and no result is set.
        if (hideContactsInitial != findViewById<CompoundButton>(R.id.moreHideContactsSwitch).isChecked) {
            setResult(
                Activity.RESULT_OK,
                Intent().putExtra(EXTRA_STREAM_SETTINGS_CHANGED, true)
            )
        }
        super.finish()
    }

    private fun initializeTitleToolbar() {
        binding.toolbar.apply {
            tvToolbarTitle.visibility = View.VISIBLE
            imgToolbarBackAction.visibility = View.VISIBLE
            tvToolbarTitle.text = getString(R.string.str_settings)
            tvToolbarTitle.visibility = View.VISIBLE

            // The back arrow goes through this activity's finish, so the changed-settings result
            // is still set.
            imgToolbarBackAction.setOnClickListener { this@SettingsActivity.finish() }
        }
    }

    /**
     * ACTION_APP_NOTIFICATION_SETTINGS and EXTRA_APP_PACKAGE are API 26 constants, and they are
     * only used inside the isAtLeastO branch.
     */
    @SuppressLint("InlinedApi")
    private fun initializePushNotifications() = with(binding) {

        val morePushNotificationsLayout = settingBaseLayout.findViewById<LinearLayout>(R.id.morePushNotificationsLayout)

        val morePushNotificationsSwitch = morePushNotificationsLayout.findViewById<CompoundButton>(R.id.morePushNotificationsSwitch)
        val morePushNotificationsExpand = morePushNotificationsLayout.findViewById<ImageView>(R.id.morePushNotificationsExpand)
        val morePushNotificationsText = morePushNotificationsLayout.findViewById<TextView>(R.id.morePushNotificationsText)

        val isAtLeastO = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

        // On API 26 and up the switch is hidden, the expand arrow is shown and the label switches
        // to the notification-settings text. Below that, the switch shows and the label is the
        // stream-notifications text.
        morePushNotificationsSwitch.isGone = isAtLeastO
        morePushNotificationsExpand.isVisible = isAtLeastO
        morePushNotificationsText.setText(if (isAtLeastO) R.string.str_notification_settings else R.string.str_stream_notifications)

        if (isAtLeastO) {
            // From Android O on, notifications are managed in the system settings screen.
            SharedPrefs.setWantsNotifications(this@SettingsActivity, true)

            // With the preference held on, a tap on the row opens the system notification settings
            // for this app's package and logs that visit.
            morePushNotificationsLayout.setOnClickListener {
                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                    putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                }

                Utils.startExternal(TAG, this@SettingsActivity, intent, false)
                AnalyticsHelper.logOpenNotificationSettingsEvent(this@SettingsActivity)
            }
        } else {
            val wantsNotifications = SharedPrefs.getWantsNotifications(this@SettingsActivity)

            // The listener is removed before the stored value is loaded, so setting isChecked
            // neither saves it again nor logs a toggle event.
            morePushNotificationsSwitch.setOnCheckedChangeListener(null)
            morePushNotificationsSwitch.isChecked = wantsNotifications

            // A tap on the row only flips the switch, and the listener attached below handles the
            // change.
            morePushNotificationsLayout.setOnClickListener { toggleState(morePushNotificationsSwitch) }

            morePushNotificationsSwitch.setOnCheckedChangeListener { _, isChecked ->
                setPushNotificationsState(morePushNotificationsSwitch, isChecked)
                AnalyticsHelper.logToggleNotificationsEvent(this@SettingsActivity, isChecked)
            }
        }
    }

    private fun initializeHideContacts() = with(binding) {

        val moreHideContactsLayout = settingBaseLayout.findViewById<LinearLayout>(R.id.moreHideContactsLayout)

        val moreHideContactsSwitch = moreHideContactsLayout.findViewById<CompoundButton>(R.id.moreHideContactsSwitch)

        val hideContactsWithoutActions = SharedPrefs.getHideContactsWithoutActions(this@SettingsActivity)
        // Same pattern as the notification switch: detach the listener, load the stored value,
        // then attach the row and change listeners.
        moreHideContactsSwitch.setOnCheckedChangeListener(null)
        moreHideContactsSwitch.isChecked = hideContactsWithoutActions

        moreHideContactsLayout.setOnClickListener { toggleState(moreHideContactsSwitch) }

        moreHideContactsSwitch.setOnCheckedChangeListener { _, isChecked ->
            setHideContactsState(moreHideContactsSwitch, isChecked)
            AnalyticsHelper.logToggleHideContactsEvent(this@SettingsActivity, isChecked)
        }
    }

    /**
     * Called from the change listener, so the switch already holds isOn and setting it again
     * changes nothing. The value is then written to SharedPrefs.
     */
    private fun setHideContactsState(moreHideContactsSwitch: CompoundButton, isOn: Boolean) {
        moreHideContactsSwitch.isChecked = isOn
        SharedPrefs.setHideContactsWithoutActions(this, isOn)
    }

    /**
     * Only flips the switch; saving happens in the change listener attached to that switch.
     */
    private fun toggleState(settingsSwitch: CompoundButton) {
        settingsSwitch.isChecked = !settingsSwitch.isChecked
    }

    /**
     * Notification counterpart of setHideContactsState, called only from the listener set up below
     * API 26.
     */
    private fun setPushNotificationsState(morePushNotificationsSwitch: CompoundButton, isOn: Boolean) {
        morePushNotificationsSwitch.isChecked = isOn
        SharedPrefs.setWantsNotifications(this, isOn)
    }

}
