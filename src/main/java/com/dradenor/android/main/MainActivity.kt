/*
 * Runs the app's main tabbed screen and turns push-notification events into opened contacts or
 * filtered stream views. On creation it inflates the binding and builds the pager adapter, the
 * view pager and the tabs, in that order. It then registers the push-registration receiver, shows
 * welcome or focus-mode slides, and replays any notification events still sticky on the EventBus.
 * A notification passes a user check in handleNotificationEvent and then goes to a per-type
 * handler. That handler either posts an ApplyMultipleEvent to the stream tab or starts a chain of
 * calls: GetContactCommand, then GetContactResult, then SaveSingleContactCommand, then
 * SaveSingleContactResult, then startContactViewForId. Ids such as mNoteId are shared across that
 * asynchronous chain and cleared once the contact view starts. onActivityResult routes
 * add-contact, import, card-scan, voice-search and settings results, and the lifecycle methods
 * register and unregister the receiver and clear sticky events.
 */
package com.dradenor.android.main

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.dradenor.DradeNor
import com.dradenor.R
import com.dradenor.android.Application
import com.dradenor.android.BaseActivity
import com.dradenor.android.FullRefreshNeededEvent
import com.dradenor.android.PagingStateManager.MODE_ALL
import com.dradenor.android.PagingStateManager.MODE_FILTER
import com.dradenor.android.PagingStateManager.MODE_SEARCH
import com.dradenor.android.api.action.PredefinedActionGroupsHelper
import com.dradenor.android.api.contacts.DeleteContactResult
import com.dradenor.android.api.contacts.GetContactCommand
import com.dradenor.android.api.contacts.GetContactResult
import com.dradenor.android.api.contacts.UndoContactDeletionCommand
import com.dradenor.android.api.contacts.stream.StreamSettingsChangeEvent
import com.dradenor.android.cardscanner.CardScanInfoResult
import com.dradenor.android.cardscanner.CardScannerHelper
import com.dradenor.android.contacts.ContactClickEvent
import com.dradenor.android.contacts.action.AddEditActionActivity
import com.dradenor.android.contacts.az.AddNewContactListItem
import com.dradenor.android.contacts.edit.EditContactCompanyActivity
import com.dradenor.android.contacts.stream.AddNewStreamListItem
import com.dradenor.android.contacts.view.ContactViewActivity
import com.dradenor.android.customui.OnePageAlertDialog
import com.dradenor.android.database.commands.DeleteStreamCommand
import com.dradenor.android.database.commands.SaveSingleContactCommand
import com.dradenor.android.database.commands.SaveSingleContactResult
import com.dradenor.android.deals.pipeline.PipelineFragment
import com.dradenor.android.device.contacts.ContactQueryResult
import com.dradenor.android.device.contacts.ImportHelper
import com.dradenor.android.exceptions.ExceptionHelper
import com.dradenor.android.filters.events.ApplyMultipleEvent
import com.dradenor.android.filters.events.ApplySearchEvent
import com.dradenor.android.focusmode.data.source.preference.filters.FiltersPreference
import com.dradenor.android.focusmode.data.source.preference.filters.FiltersPreferenceImpl
import com.dradenor.android.focusmode.data.source.preference.focussetting.FocusSettingPreference
import com.dradenor.android.focusmode.data.source.preference.focussetting.FocusSettingPreferenceImpl
import com.dradenor.android.focusmodeslider.presentation.feature.main.FocusModeSliderActivity
import com.dradenor.android.main.event.ActionAssignedNotificationEvent
import com.dradenor.android.main.event.ApplyTabSwitchEvent
import com.dradenor.android.main.event.BaseNotificationEvent
import com.dradenor.android.main.event.CallPhoneNotificationEvent
import com.dradenor.android.main.event.CallUpdateNotificationEvent
import com.dradenor.android.main.event.ContactAssignedNotificationEvent
import com.dradenor.android.main.event.ContactStolenNotificationEvent
import com.dradenor.android.main.event.DailyReminderUpdateNotificationEvent
import com.dradenor.android.main.event.MeetingUpdateNotificationEvent
import com.dradenor.android.main.event.NextActionNotificationEvent
import com.dradenor.android.main.event.NoteUpdateNotificationEvent
import com.dradenor.android.more.SettingsActivity
import com.dradenor.android.notifications.events.OpenNotificationEvent
import com.dradenor.android.notifications.firebase.RegistrationBroadcastReceiver
import com.dradenor.android.notifications.firebase.RegistrationIntentService
import com.dradenor.android.notifications.list.event.UpdateNewNotificationCountEvent
import com.dradenor.android.notifications.list.helper.NotificationCounter
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.preferences.focussliders.FocusModeSlidersPref
import com.dradenor.android.preferences.toolTips.ToolTipPrefs
import com.dradenor.android.utilities.PreLogoutResult
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.View.applyBottomAndSideInsets
import com.dradenor.android.utilities.View.applySideInsets
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.android.utilities.analytics.ErrorHelper
import com.dradenor.android.utilities.debug.IntentHelper
import com.dradenor.android.welcome.WelcomeActivity
import com.dradenor.databinding.ActivityMainBinding
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.Contact
import com.dradenor.models.helpers.MultipleContactsHelper
import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.TextUtils
import android.view.View
import kotlinx.coroutines.launch
import java.util.HashMap
import java.util.Objects

/**
 * Main activity for the app, which contains the main tabs and view pager.
 */
open class MainActivity : BaseActivity(),
    TabLayout.OnTabSelectedListener {

    /**
     * Inflated in onCreate before anything else runs; tab styling, pager switching, the snackbar's
     * base view and the sticky-event replays all read it, so nothing may touch it earlier.
     */
    private lateinit var binding: ActivityMainBinding

    /**
     * Used to handle push notification registration.
     */
    private var mRegistrationBroadcastReceiver: BroadcastReceiver? = null

    /**
     * True if the broadcast receiver has already been registered.
     */
    private var isReceiverRegistered = false

    /**
     * A helper to manage the predefined actions.
     */
    private var predefinedActionGroupsHelper: PredefinedActionGroupsHelper? = null

    /**
     * Contact taken from the last add-contact result in onActivityResult, or set by a subclass; it
     * is null when the result intent held no serialized contact and is passed as-is to the
     * list-item events.
     */
    private var mContact: Contact? = null
    /**
     * Id of the last saved contact from onActivityResult, forwarded to both the contact view and
     * the add-action screen.
     */
    private var mContactId: String? = null

    @JvmField
    protected var tabsAdapter: MainTabsAdapter? = null

    /**
     * Ids copied from a valid GetContactResult and read when the matching SaveSingleContactResult
     * arrives, so they carry the contact across the asynchronous fetch-then-save chain.
     */
    private var mNaWithTimeContactId: String? = null
    private var mNaWithTimeCompanyId: String? = null
    /**
     * Set by the note, call, meeting and call-phone notification handlers before the contact is
     * fetched. startContactViewForId reads them once and resets them to null, so a later contact
     * opened another way gets none of these extras.
     */
    private var mNoteId: String? = null
    private var mCallId: String? = null
    private var mMeetingId: String? = null
    private var mCallPhoneNumber: String? = null

    /**
     * Created with the activity so it is never null, even when resetFilters does not run;
     * resetFilters replaces it with a fresh instance.
     */
    private var filtersPreference: FiltersPreference? = FiltersPreferenceImpl()

    /**
     * True only when the tooltip preference still allows slides and either the user is marked new
     * or the install is fresh. For example, an existing user on a fresh install with the
     * preference unset yields true. It is open so subclasses can change the rule.
     */
    protected open fun shouldShowWelcomeSlides(): Boolean {
        return ToolTipPrefs.showWelcomeSlides(this) && (SharedPrefs.isNewUser(this) || Application.isFreshInstall)
    }

    /**
     * Protected accessors let subclasses read or replace the add-contact state that
     * onActivityResult writes.
     */
    protected fun setMContactId(contactId: String?) {
        this.mContactId = contactId
    }

    protected fun setMContact(mContact: Contact?) {
        this.mContact = mContact
    }

    protected fun getMContactId(): String? {
        return mContactId
    }

    protected fun getMContact(): Contact? {
        return mContact
    }

    /**
     * The order matters: the binding must exist before the insets and UI are set up. The bus must
     * be registered before the sticky replays post commands whose results come back as bus events.
     * The pager must be built before a replayed event switches it to the stream tab.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Insets go on the root layout (bottom and sides) and on the app bar (sides only), so
        // content clears system bars.
        findViewById<View>(R.id.main_layout).applyBottomAndSideInsets()
        findViewById<View>(R.id.main_app_bar_layout).applySideInsets()
        registerForEventBus()
        initializeUI()
        initializePushNotifications()
        // Starts either the welcome slides or the focus-mode slider screen, never both in one
        // launch.
        showWelcomeSlidesIfNeeded()
        // Handles notifications that were posted as sticky events before this activity existed,
        // such as a tap that launched the app.
        checkForStickyNotificationEvents()
        // Filters are reset only on a fresh start, so a recreated activity keeps the user's filter
        // positions. filtersPreference is created with the activity, so the logout handler's
        // pipeline-id save works either way.
        if (savedInstanceState == null) {
            resetFilters()
        }
    }

    /**
     * The adapter must exist before the pager is given it. The pager must have its adapter before
     * setupWithViewPager creates the tabs that tabOrThrow later looks up.
     */
    override fun initializeUI() {
        initializePagerAdapter()
        initializeViewPager()
        initializeTabs()
    }

    /**
     * Open so a subclass can supply a different adapter; it must set tabsAdapter before
     * initializeViewPager reads it.
     */
    protected open fun initializePagerAdapter() {
        tabsAdapter = MainTabsAdapter(supportFragmentManager, this)
    }

    /**
     * The receiver is created first because registerReceiver dereferences it with !!. The
     * registration service starts only when checkPlayServices reports Play Services as available.
     */
    private fun initializePushNotifications() {
        // Initialize the broadcast receiver for push notifications
        mRegistrationBroadcastReceiver = RegistrationBroadcastReceiver()
        grantNotificationPermission()
        // Registering BroadcastReceiver
        registerReceiver()

        if (checkPlayServices()) {
            RegistrationIntentService.perform(this)
        }
    }

    /**
     * An offscreen limit of 4 keeps up to four pages on each side of the current one alive, so
     * switching tabs does not rebuild their fragments.
     */
    private fun initializeViewPager() {
        binding.mainViewPager.setScrollingEnabled(true)
        binding.mainViewPager.setOffscreenPageLimit(4)
        binding.mainViewPager.adapter = tabsAdapter
    }

    /**
     * The listener is attached before the tabs are created. selectPosition(0) then paints tab 0 as
     * selected and every other tab as unselected by calling the listener methods directly.
     */
    private fun initializeTabs() {
        binding.mainContainerAppBar.mainTabs.addOnTabSelectedListener(this)
        binding.mainContainerAppBar.mainTabs.setupWithViewPager(binding.mainViewPager)

        selectPosition(0)

        // BadgeDrawable counts the trailing plus sign in its character limit, so a limit of 2
        // shows counts from 10 upward as "9+".
        notificationBadgeOrThrow().maxCharacterCount = 2
        // Start the counter with the count saved in memory
        initialiseNewNotificationCounter()
    }

    /**
     * Used when tabs are created to depict current notification count. This is reset when user
     * clicks the Notification tab.
     */
    private fun initialiseNewNotificationCounter() {
        // Seeds the badge from the count NotificationCounter holds in memory, so unseen
        // notifications show as soon as the tabs exist.
        updateNewNotificationCounter(NotificationCounter.getCount())
    }

    /**
     * Iterates up to MainTabsAdapter.count() and restyles each tab without changing the pager's
     * page. If the count exceeds the tabs that exist, tabOrThrow throws. Selecting
     * POSITION_NOTIFICATIONS here also clears the notification counter.
     */
    private fun selectPosition(position: Int) {
        val tabCount = MainTabsAdapter.count()
        for (i in 0 until tabCount) {
            val tab = tabOrThrow(i)

            if (i == position) {
                onTabSelected(tab)
            } else {
                onTabUnselected(tab)
            }
        }
    }

    /**
     * Tints the selected icon and sets the indicator and text colors from the adapter, falling
     * back to static MainTabsAdapter colors when the adapter is null. The icon has no static
     * fallback and stays null in that case.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        val position = tab.position
        val icon = tabsAdapter?.getSelectedIcon(position)
        val selectedColor = tabsAdapter?.getSelectedColor(position) ?: MainTabsAdapter.selectedColor(this, position)
        val unselectedColor = tabsAdapter?.getUnselectedColor(position) ?: MainTabsAdapter.unselectedColor(this, position)

        icon?.setTint(selectedColor)
        tab.setIcon(icon)
        binding.mainContainerAppBar.mainTabs.setSelectedTabIndicatorColor(selectedColor)
        binding.mainContainerAppBar.mainTabs.setTabTextColors(unselectedColor, selectedColor)

        // Selecting the Notification tab resets the new notification counter
        if (position == MainTabsAdapter.POSITION_NOTIFICATIONS) {
            NotificationCounter.resetCounter()
            resetNewNotificationCounter()
        }
    }

    /**
     * Unlike onTabSelected, both the icon and the color fall back to static MainTabsAdapter
     * helpers, so the icon is never null here.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
        val position = tab.position
        val icon = tabsAdapter?.getUnselectedIcon(position) ?: MainTabsAdapter.unselectedIcon(this, position)
        val unselectedColor = tabsAdapter?.getUnselectedColor(position) ?: MainTabsAdapter.unselectedColor(this, position)

        icon.setTint(unselectedColor)
        tab.setIcon(icon)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {}

    /**
     * Re-registers the bus and the receiver that onPause released. It also refreshes predefined
     * actions on every return to the screen.
     */
    override fun onResume() {
        super.onResume()
        registerForEventBus()
        registerReceiver()
        updatePredefinedActions()
        changeSystemNavigationBarBackground()
    }

    /**
     * Unregisters the receiver and clears the flag so the next onResume registers it again. It
     * removes sticky notification events so they are not replayed on the next creation. The !!
     * relies on onCreate having built the receiver.
     */
    override fun onPause() {
        super.onPause()
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(
            this
        ).unregisterReceiver(mRegistrationBroadcastReceiver!!)
        isReceiverRegistered = false
        removeStickyEvents()
    }

    /**
     * CardScannerHelper adds its own state, such as the pending photo, to the bundle before the
     * framework saves it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(CardScannerHelper.getInstance().onSaveInstanceState(outState))
    }

    /**
     * Gives the scanner singleton back its saved state together with the current intent after
     * recreation.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        CardScannerHelper.getInstance().onRestoreInstanceState(intent, savedInstanceState)
    }

    /**
     * Focus-mode state is also saved here, not only on a confirmed exit, so a system-destroyed
     * activity keeps it.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterForEventBus()
        CardScannerHelper.getInstance().onDestroy()
        if (predefinedActionGroupsHelper != null) {
            predefinedActionGroupsHelper!!.onDestroy()
        }

        saveLastSateOfFocusMode()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Clears every notification event type that can be sticky, plus the deleted-contact result. A
     * stale event would otherwise reopen a contact the next time the activity is created.
     */
    protected fun removeStickyEvents() {
        removeStickyDeletedContact()
        de.greenrobot.event.EventBus.getDefault().removeStickyEvent(NextActionNotificationEvent::class.java)
        de.greenrobot.event.EventBus.getDefault().removeStickyEvent(ActionAssignedNotificationEvent::class.java)
        de.greenrobot.event.EventBus.getDefault().removeStickyEvent(ContactAssignedNotificationEvent::class.java)
        de.greenrobot.event.EventBus.getDefault().removeStickyEvent(NoteUpdateNotificationEvent::class.java)
        de.greenrobot.event.EventBus.getDefault().removeStickyEvent(CallUpdateNotificationEvent::class.java)
        de.greenrobot.event.EventBus.getDefault().removeStickyEvent(MeetingUpdateNotificationEvent::class.java)
        de.greenrobot.event.EventBus.getDefault().removeStickyEvent(ContactStolenNotificationEvent::class.java)
        de.greenrobot.event.EventBus.getDefault().removeStickyEvent(DailyReminderUpdateNotificationEvent::class.java)
        de.greenrobot.event.EventBus.getDefault().removeStickyEvent(CallPhoneNotificationEvent::class.java)
    }

    /**
     * Dismisses the undo snackbar together with removing its sticky source, so an undo result or
     * onPause leaves no banner behind.
     */
    protected fun removeStickyDeletedContact() {
        de.greenrobot.event.EventBus.getDefault().removeStickyEvent(DeleteContactResult::class.java)
        if (mSnackbar != null) {
            mSnackbar!!.dismiss()
        }
    }

    /**
     * Holds the undo banner from checkForStickyDeletedContact so removeStickyDeletedContact can
     * dismiss it.
     */
    private var mSnackbar: Snackbar? = null

    /**
     * Reads the sticky event without removing it; removal happens in onPause. Events with empty
     * data are ignored, and the data is rewrapped in a new event of the same type before handling.
     */
    private fun checkForStickyNaWithTimeEvent() {
        val naWithTimeNotificationEvent = de.greenrobot.event.EventBus.getDefault()
            .getStickyEvent(NextActionNotificationEvent::class.java)
        if (naWithTimeNotificationEvent != null && naWithTimeNotificationEvent.data.isNotEmpty()) {
            handleNotificationEvent(NextActionNotificationEvent(naWithTimeNotificationEvent.data))
        }
    }

    private fun checkForStickyActionAssignedEvent() {
        val event = de.greenrobot.event.EventBus.getDefault()
            .getStickyEvent(ActionAssignedNotificationEvent::class.java)
        if (event != null && event.data.isNotEmpty()) {
            // The handling is delayed by DELAY_MS_STREAM_FRAG_INIT because handleOpenContactEvent
            // may post a non-sticky ApplyMultipleEvent. A stream fragment that has not yet
            // subscribed would miss that event.
            binding.mainViewPager.postDelayed({
                handleNotificationEvent(
                    ActionAssignedNotificationEvent(
                        event.data
                    )
                )
            }, DELAY_MS_STREAM_FRAG_INIT.toLong()
            )
        }
    }

    /**
     * Same delayed replay as for action-assigned events, since this type can also end in an
     * ApplyMultipleEvent for the stream tab.
     */
    private fun checkForStickyContactAssignedEvent() {
        val event = de.greenrobot.event.EventBus.getDefault()
            .getStickyEvent(ContactAssignedNotificationEvent::class.java)
        if (event != null && event.data.isNotEmpty()) {
            binding.mainViewPager.postDelayed({
                handleNotificationEvent(
                    ContactAssignedNotificationEvent(
                        event.data
                    )
                )
            }, DELAY_MS_STREAM_FRAG_INIT.toLong()
            )
        }
    }

    /**
     * Delayed for the same reason as the other event types that open the stream tab.
     */
    private fun checkForStickyContactStolenEvent() {
        val event = de.greenrobot.event.EventBus.getDefault()
            .getStickyEvent(ContactStolenNotificationEvent::class.java)
        if (event != null && event.data.isNotEmpty()) {
            binding.mainViewPager.postDelayed({
                handleNotificationEvent(ContactStolenNotificationEvent(event.data))
            }, DELAY_MS_STREAM_FRAG_INIT.toLong())
        }
    }

    /**
     * No delay is needed: note, call, meeting and call-phone events only fetch a single contact
     * and never post to the stream fragment.
     */
    private fun checkForStickyNoteUpdateEvent() {
        val event = de.greenrobot.event.EventBus.getDefault()
            .getStickyEvent(NoteUpdateNotificationEvent::class.java)
        if (event != null && event.data.isNotEmpty()) {
            handleNotificationEvent(NoteUpdateNotificationEvent(event.data))
        }
    }

    private fun checkForStickyCallUpdateEvent() {
        val event = de.greenrobot.event.EventBus.getDefault()
            .getStickyEvent(CallUpdateNotificationEvent::class.java)
        if (event != null && event.data.isNotEmpty()) {
            handleNotificationEvent(CallUpdateNotificationEvent(event.data))
        }
    }

    private fun checkForStickyMeetingUpdateEvent() {
        val event = de.greenrobot.event.EventBus.getDefault()
            .getStickyEvent(MeetingUpdateNotificationEvent::class.java)
        if (event != null && event.data.isNotEmpty()) {
            handleNotificationEvent(MeetingUpdateNotificationEvent(event.data))
        }
    }

    private fun checkForStickyCallPhoneEvent() {
        val event = de.greenrobot.event.EventBus.getDefault()
            .getStickyEvent(CallPhoneNotificationEvent::class.java)
        if (event != null && event.data.isNotEmpty()) {
            handleNotificationEvent(CallPhoneNotificationEvent(event.data))
        }
    }

    @Suppress("unused")
    private fun checkForStickyDailyActionReminderEvent() {
        val event = de.greenrobot.event.EventBus.getDefault()
            .getStickyEvent(DailyReminderUpdateNotificationEvent::class.java)
        if (event != null && event.data.isNotEmpty()) {
            handleNotificationEvent(DailyReminderUpdateNotificationEvent(event.data))
        }
    }

    /**
     * Each check acts only when its event type is sticky with non-empty data. Several may fire in
     * one launch, and the delayed ones run after the immediate ones.
     */
    private fun checkForStickyNotificationEvents() {
        checkForStickyNaWithTimeEvent()
        checkForStickyActionAssignedEvent()
        checkForStickyContactAssignedEvent()
        checkForStickyNoteUpdateEvent()
        checkForStickyCallUpdateEvent()
        checkForStickyMeetingUpdateEvent()
        checkForStickyContactStolenEvent()
        checkForStickyCallPhoneEvent()
    }

    /**
     * Shows an indefinite undo banner when a sticky DeleteContactResult carries a deleted id. Undo
     * sends UndoContactDeletionCommand, and its result handler removes the sticky event and
     * dismisses the banner.
     */
    private fun checkForStickyDeletedContact() {
        val contactUndoEvent =
            de.greenrobot.event.EventBus.getDefault().getStickyEvent(DeleteContactResult::class.java)
        if (contactUndoEvent != null && !TextUtils.isEmpty(contactUndoEvent.deletedId)) {
            val contactId = contactUndoEvent.deletedId
            mSnackbar = Snackbar.make(baseView, "Deleted 1 contact!", Snackbar.LENGTH_INDEFINITE)
            mSnackbar?.setAction("Undo") { performAPIWithProgress(UndoContactDeletionCommand(contactId)) }
            mSnackbar?.show()
        }
    }

    /**
     * Starts the fetch-save-open chain with no extra ids, so the contact view opens with no note,
     * call or meeting preselected.
     */
    private fun handleNaWithTimeEvent(data: Map<String, String>) {
        if (data.containsKey("contact_id")) {
            val contactId = data["contact_id"]
            if (!TextUtils.isEmpty(contactId)) {
                performAPIWithProgress(GetContactCommand(contactId, LISTING_ID))
            }
        }
    }

    /**
     * Both keys must be present and non-empty. The note id is stored before the fetch so
     * startContactViewForId can pass it once the contact is saved.
     */
    private fun handleNoteUpdateEvent(data: Map<String, String>) {
        if (data.containsKey("contact_id") && data.containsKey("note_id")) {
            val contactId = data["contact_id"]
            val noteId = data["note_id"]
            if (!TextUtils.isEmpty(contactId) && !TextUtils.isEmpty(noteId)) {
                mNoteId = noteId
                performAPIWithProgress(GetContactCommand(contactId, LISTING_ID))
            }
        }
    }

    /**
     * Same pattern as note updates, with call_id kept in mCallId for the contact view.
     */
    private fun handleCallUpdateEvent(data: Map<String, String>) {
        if (data.containsKey("contact_id") && data.containsKey("call_id")) {
            val contactId = data["contact_id"]
            val callId = data["call_id"]
            if (!TextUtils.isEmpty(contactId) && !TextUtils.isEmpty(callId)) {
                mCallId = callId
                performAPIWithProgress(GetContactCommand(contactId, LISTING_ID))
            }
        }
    }

    /**
     * Same pattern, with the meeting_id value kept in mMeetingId.
     */
    private fun handleMeetingUpdateEvent(data: Map<String, String>) {
        if (data.containsKey("contact_id") && data.containsKey("meeting_id")) {
            val contactId = data["contact_id"]
            val noteId = data["meeting_id"]
            if (!TextUtils.isEmpty(contactId) && !TextUtils.isEmpty(noteId)) {
                mMeetingId = noteId
                performAPIWithProgress(GetContactCommand(contactId, LISTING_ID))
            }
        }
    }

    /**
     * The number is stored in mCallPhoneNumber and reaches the contact view as the number_tag
     * extra.
     */
    private fun handleCallPhoneEvent(data: Map<String, String>) {
        if (data.containsKey("contact_id") && data.containsKey("number")) {
            val contactId = data["contact_id"]
            val number = data["number"]
            if (!TextUtils.isEmpty(contactId) && !TextUtils.isEmpty(number)) {
                mCallPhoneNumber = number
                performAPIWithProgress(GetContactCommand(contactId, LISTING_ID))
            }
        }
    }

    private fun handleDailyActionReminderEvent(data: Map<String, String>) {
        if (data.containsKey("user_id")) {
            val currentUserId = data["user_id"]
            if (TextUtils.isEmpty(currentUserId)) {
            }
        }
    }

    /**
     * Each wrapper supplies the title shown on the stream filter when the event opens several
     * contacts.
     */
    private fun handleContactStolenEvent(data: Map<String, String>) {
        handleOpenContactEvent(data, getString(R.string.contact_stolen))
    }

    private fun handleActionAssignedEvent(data: Map<String, String>) {
        handleOpenContactEvent(data, getString(R.string.action_assigned))
    }

    private fun handleContactAssignedEvent(data: Map<String, String>) {
        handleOpenContactEvent(data, getString(R.string.contact_assigned))
    }

    /**
     * A fake_filter_id with no contact_ids opens the stream tab with that filter. One id fetches
     * and opens that contact. Two or more ids switch to the stream tab and filter it to those
     * contacts, passing fake_filter_id too, even if null. When both values are empty, nothing
     * happens.
     */
    private fun handleOpenContactEvent(data: Map<String, String>, filterTitle: String) {
        val filterViewId: String?
        val contactIds = data["contact_ids"]
        filterViewId = data["fake_filter_id"]

        // If opened from fake pipeline, behave like that was a pipeline.
        if (!TextUtils.isEmpty(filterViewId) && TextUtils.isEmpty(contactIds)) {
            // The page changes with smooth scrolling only when the stream tab is not already
            // showing.
            if (binding.mainViewPager != null && binding.mainViewPager.currentItem != MainTabsAdapter.POSITION_STREAM) {
                binding.mainViewPager.setCurrentItem(MainTabsAdapter.POSITION_STREAM, true)
            }
            de.greenrobot.event.EventBus.getDefault()
                .post(
                    ApplyMultipleEvent(
                        filterTitle,
                        contactIds,
                        filterViewId,
                        STREAM_LIST,
                        MODE_FILTER
                    )
                )
            return
        }

        // Otherwise, open the specified contact/s
        if (!TextUtils.isEmpty(contactIds)) {
            // MultipleContactsHelper splits the contact_ids string; the size of the result decides
            // between opening one contact and filtering the stream.
            val contactIdList = MultipleContactsHelper.toList(contactIds!!)
            if (contactIdList.size == 1) {
                performAPIWithProgress(GetContactCommand(contactIdList[0], LISTING_ID))
            } else if (contactIdList.size > 1) {
                if (binding.mainViewPager != null && binding.mainViewPager.currentItem != MainTabsAdapter.POSITION_STREAM) {
                    binding.mainViewPager.setCurrentItem(MainTabsAdapter.POSITION_STREAM, true)
                }
                de.greenrobot.event.EventBus.getDefault()
                    .post(
                        ApplyMultipleEvent(
                            filterTitle,
                            contactIds,
                            filterViewId,
                            STREAM_LIST,
                            MODE_FILTER
                        )
                    )
            }
        }
    }

    // If Play Services is not available on device then give user the possibility to update/install it
    private fun checkPlayServices(): Boolean {
        // Returns false on any non-success code. Resolvable problems show the Play Services
        // dialog; others finish this activity. Either way the caller skips starting the
        // registration service.
        val apiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = apiAvailability.isGooglePlayServicesAvailable(this)
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(
                    this,
                    resultCode,
                    PLAY_SERVICES_RESOLUTION_REQUEST_CODE
                )?.show()
            } else {
                finish()
            }

            return false
        }
        return true
    }

    /**
     * Live count updates go straight to the badge; a count of zero hides it.
     */
    fun onEventMainThread(event: UpdateNewNotificationCountEvent) {
        updateNewNotificationCounter(event.count)
    }

    /**
     * clearCredentialState is a suspend call, so it runs in lifecycleScope. Failures are logged
     * with analytics instead of propagating to the logout flow.
     */
    private fun clearGoogleAccountCredential() {
        lifecycleScope.launch {
            try {
                val request = androidx.credentials.ClearCredentialStateRequest()
                androidx.credentials.CredentialManager.create(this@MainActivity).clearCredentialState(request)
            } catch (e: Exception) {
                AnalyticsHelper.logException(this@MainActivity, TAG, MainActivity::class.java, true, e)
            }
        }
    }

    /**
     * The helper is created lazily on first resume and asked to refresh on every resume; onDestroy
     * releases it.
     */
    private fun updatePredefinedActions() {
        if (predefinedActionGroupsHelper == null) {
            predefinedActionGroupsHelper = PredefinedActionGroupsHelper()
        }

        predefinedActionGroupsHelper!!.updatePredefinedActions()
    }

    /**
     * Registers the broadcast receiver for push notification registration.
     */
    private fun registerReceiver() {
        // The flag stops a second registration when onCreate and the first onResume both call
        // this; it listens for the "registrationComplete" local broadcast.
        if (!isReceiverRegistered) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this)
                .registerReceiver(
                    mRegistrationBroadcastReceiver!!,
                    IntentFilter("registrationComplete")
                )
            isReceiverRegistered = true
        }
    }

    /**
     * Only stream-list and pipeline refresh events are handled. The warned flag is passed to
     * notifyUser, and once notifyUser returns true the flag is set, so later calls see the user
     * was already warned.
     */
    fun onEventMainThread(event: FullRefreshNeededEvent) {
        if (validRefreshEvent(event)) {
            if (event.notifyUser(TAG, wasWarnedReFullRefresh())) {
                setWarnedReFullRefresh(true)
            }
        }
    }

    fun onEventMainThread(contact: ContactClickEvent) {
        startContactViewForId(contact.contactId, contact.companyId)
    }

    /**
     * Opens the contact view with any pending note, call, meeting or number id, then clears them.
     * A request code is used so the deleted-contact outcome comes back to onActivityResult.
     */
    private fun startContactViewForId(contactId: String?, companyId: String?) {
        val contactViewIntent = Intent(this@MainActivity, ContactViewActivity::class.java)
        contactViewIntent.putExtra("contact_id", contactId)
        contactViewIntent.putExtra("company_id", companyId)
        if (mNoteId != null) {
            contactViewIntent.putExtra("note_id", mNoteId)
        }
        if (mCallId != null) {
            contactViewIntent.putExtra("call_id", mCallId)
        }
        if (mMeetingId != null) {
            contactViewIntent.putExtra("meeting_id", mMeetingId)
        }
        if (mCallPhoneNumber != null) {
            contactViewIntent.putExtra("number_tag", mCallPhoneNumber)
        }

        startActivityForResult(contactViewIntent, VIEW_CONTACT_REQUEST_CODE)
        mNoteId = null
        mCallId = null
        mMeetingId = null
        mCallPhoneNumber = null
    }

    fun onEventMainThread(undoResult: UndoContactDeletionCommand.Result?) {
        removeStickyDeletedContact()
    }

    /**
     * LISTING_ID filters out contacts fetched by other screens. The ids are kept for the save
     * step, and the contact is saved locally before it is opened, so the view reads a stored copy.
     */
    fun onEventMainThread(pGetContactResult: GetContactResult) {
        if (validGetContactResult(pGetContactResult)) {
            val contact = pGetContactResult.contact
            mNaWithTimeContactId = contact.id
            mNaWithTimeCompanyId = contact.companyId
            performDBWithProgress(SaveSingleContactCommand(contact, LISTING_ID))
        }
    }

    /**
     * Last link of the notification chain: opens the contact whose ids were stored when the fetch
     * result arrived.
     */
    fun onEventMainThread(pSaveSingleContactResult: SaveSingleContactResult) {
        if (validSaveContactResult(pSaveSingleContactResult)) {
            startContactViewForId(mNaWithTimeContactId, mNaWithTimeCompanyId)
        }
    }

    /**
     * Opens the edit screen with the request code carried in the query result, so onActivityResult
     * picks the add-contact branch for the saved contact.
     */
    fun onEventMainThread(pResult: ContactQueryResult) {
        if (pResult.listingId == LISTING_ID && pResult.contact != null) {
            startActivityForResult(
                EditContactCompanyActivity.contactIntent(this, null),
                pResult.requestCode
            )
        }
    }

    /**
     * The bus is unregistered first so no further events reach this activity during logout. Only a
     * user-started logout calls logUserOut. The pipeline id is cleared to an empty string, the
     * card-scanner teaser flag is kept, and saved credentials are cleared.
     */
    fun onEventMainThread(pPreLogoutResult: PreLogoutResult) {
        if (pPreLogoutResult.isSuccess) {
            unregisterForEventBus()
            if (pPreLogoutResult.isUserInitiated) {
                Application.logUserOut(this)
            }
            filtersPreference?.savePipelineId(getString(R.string.pipeline_id), "")
            SharedPrefs.setShowCardScannerTeaser(this, pPreLogoutResult.showCardScannerTeaser())

            clearGoogleAccountCredential()
        }
    }

    /**
     * Switches page only when the requested tab differs from the current one.
     */
    fun onEventMainThread(event: ApplyTabSwitchEvent) {
        val tab = event.tab
        if (binding.mainViewPager.currentItem != tab) {
            binding.mainViewPager.setCurrentItem(tab, true)
        }
    }

    fun onEventMainThread(event: de.greenrobot.event.NoSubscriberEvent) {
        event.originalEvent.javaClass
        Objects.toString(event.originalEvent)
    }

    /**
     * Shows the message and logs it only while the activity is in the foreground. Progress is
     * turned off either way.
     */
    fun onEventMainThread(pOnePageException: OnePageException) {
        showProgress(false)
        if (isInForeground) {
            ExceptionHelper.printMainMessage(this, pOnePageException)
            AnalyticsHelper.logException(this, TAG, javaClass, true, pOnePageException)
        }

        pOnePageException.errorMessage
    }

    /**
     * Exceptions posted on the bus are logged only while the activity is in the foreground.
     */
    fun onEventMainThread(pException: Exception) {
        showProgress(false)

        if (isInForeground) {
            AnalyticsHelper.logException(this, TAG, javaClass, true, pException)
        }

        pException.message
    }

    /**
     * Both flags are cleared after the welcome slides start, so they show once. The focus-mode
     * sliders are tried only when the welcome slides are skipped.
     */
    private fun showWelcomeSlidesIfNeeded() {
        if (shouldShowWelcomeSlides()) {
            startActivity(Intent(this, WelcomeActivity::class.java))
            ToolTipPrefs.setShowWelcomeSlides(this, false)
            SharedPrefs.setNewUser(this, false)
        } else {
            showFocusModeSliders()
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(
            requestCode, resultCode,
            data
        )
        // The add-contact branches accept EditContactCompanyActivity.RESULT_SAVED, not RESULT_OK.
        // They expect contact_id and a serialized Contact in data, and either may be null.
        when (requestCode) {
            // Adds the new contact to the contacts list, then starts the contact view and the
            // add-action screen right after it. The add-action screen ends up on top, and closing
            // it returns to the contact view.
            ADD_CONTACT_FROM_CONTACTS_REQUEST_CODE, CardScannerHelper.SCAN_CARD_FROM_CONTACTS_REQUEST_CODE -> if (resultCode == EditContactCompanyActivity.RESULT_SAVED) {
                mContactId = data?.getStringExtra("contact_id")
                mContact = data?.getSerializableExtra("contact") as Contact?

                // Notify the fragment responsible for adding the contact to the view
                de.greenrobot.event.EventBus.getDefault()
                    .post(AddNewContactListItem(mContact))

                // Show the contact to the user
                val contactViewIntent =
                    Intent(this, ContactViewActivity::class.java)
                contactViewIntent.putExtra("contact_id", mContactId)
                startActivity(contactViewIntent)

                // Bring up add action for the new contact
                val addActionIntent =
                    Intent(this, AddEditActionActivity::class.java)
                addActionIntent.putExtra("contact_id", mContactId)
                addActionIntent.putExtra("ACTION_ADD_MODE", true)
                startActivityForResult(
                    addActionIntent,
                    ADD_ACTION_FROM_CONTACTS_REQUEST_CODE
                )
            }

            // Same flow as the contacts branch, but the item goes to the stream list and the
            // add-action result uses the stream code.
            ADD_CONTACT_FROM_STREAM_REQUEST_CODE, CardScannerHelper.SCAN_CARD_FROM_STREAM_REQUEST_CODE -> if (resultCode == EditContactCompanyActivity.RESULT_SAVED) {
                mContactId = data?.getStringExtra("contact_id")
                mContact = data?.getSerializableExtra("contact") as Contact?

                // Notify the fragment responsible for adding the contact to the view
                de.greenrobot.event.EventBus.getDefault()
                    .post(AddNewStreamListItem(mContact))

                // Show the contact to the user
                val contactViewIntent =
                    Intent(this, ContactViewActivity::class.java)
                contactViewIntent.putExtra("contact_id", mContactId)
                startActivity(contactViewIntent)

                // Bring up add action for the new contact
                val addActionIntent =
                    Intent(this, AddEditActionActivity::class.java)
                addActionIntent.putExtra("contact_id", mContactId)
                addActionIntent.putExtra("ACTION_ADD_MODE", true)
                startActivityForResult(
                    addActionIntent,
                    ADD_ACTION_FROM_STREAM_REQUEST_CODE
                )
            }

            // The chosen device contact is passed to ImportHelper with the add-contact code
            // matching the screen it came from, so the later save lands in the right branch.
            IMPORT_CONTACT_FROM_STREAM_REQUEST_CODE -> if (resultCode == Activity.RESULT_OK) {
                ImportHelper.handleChooseContactResult(LISTING_ID, this, data, ADD_CONTACT_FROM_STREAM_REQUEST_CODE)
            }

            IMPORT_CONTACT_FROM_CONTACTS_REQUEST_CODE -> if (resultCode == Activity.RESULT_OK) {
                ImportHelper.handleChooseContactResult(LISTING_ID, this, data, ADD_CONTACT_FROM_CONTACTS_REQUEST_CODE)
            }

            // Add-action results need no handling; listing them keeps them apart from the other
            // branches.
            ADD_ACTION_FROM_STREAM_REQUEST_CODE, ADD_ACTION_FROM_CONTACTS_REQUEST_CODE -> {}

            VIEW_CONTACT_REQUEST_CODE -> {
                if (resultCode == 11) {
                    // Keep showing delete contact message after the contact was deleted
                    checkForStickyDeletedContact()
                }
            }

            // Card scanner result
            CardScannerHelper.CAPTURE_IMAGE_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (DradeNor.DEBUG) IntentHelper.printDebug(TAG, data)
                    // Check to see if we already have an existing photo
                    if (CardScannerHelper.getInstance().photoUri == null) {
                        CardScannerHelper.getInstance().photoUri = data?.data
                    }
                    showProgress(true)
                    CardScannerHelper.getInstance().getInfo(this, contentResolver)
                }

                // The same request code also handles a saved contact from the scan flow, treated
                // like a stream add.
                if (resultCode == EditContactCompanyActivity.RESULT_SAVED) {
                    mContactId = data?.getStringExtra("contact_id")
                    mContact = data?.getSerializableExtra("contact") as Contact?

                    // Notify the fragment responsible for adding the contact to the view
                    de.greenrobot.event.EventBus.getDefault()
                        .post(AddNewStreamListItem(mContact))

                    // Show the contact to the user
                    val contactViewIntent =
                        Intent(this, ContactViewActivity::class.java)
                    contactViewIntent.putExtra("contact_id", mContactId)
                    startActivity(contactViewIntent)

                    // Bring up add action for the new contact
                    val addActionIntent =
                        Intent(this, AddEditActionActivity::class.java)
                    addActionIntent.putExtra("contact_id", mContactId)
                    addActionIntent.putExtra("ACTION_ADD_MODE", true)
                    startActivityForResult(
                        addActionIntent,
                        ADD_ACTION_FROM_STREAM_REQUEST_CODE
                    )
                }
            }

            VOICE_SEARCH_REQUEST_CODE -> if (resultCode == Activity.RESULT_OK) {
                handleVoiceSearchResults(data)
            }

            // Stream settings result
            SettingsActivity.SETTINGS_REQUEST_CODE -> if (resultCode == Activity.RESULT_OK) {
                val isChanged =
                    data?.getBooleanExtra("stream_settings_changed", false) ?: false
                if (isChanged) {
                    de.greenrobot.event.EventBus.getDefault().post(StreamSettingsChangeEvent())
                }
            }
        }
    }

    /**
     * Only failures that carry a throwable are reported; successes and failures without one are
     * ignored here.
     */
    fun onEventMainThread(pResult: CardScanInfoResult) {
        if (!pResult.isSuccess && pResult.throwable != null) {
            handleError(TAG, pResult.throwable)
        }
    }

    /**
     * The runtime notification permission exists only from API 33, so older versions skip the
     * request; 101 is the request code passed with it.
     */
    private fun grantNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    101
                )
            }
        }
    }

    /**
     * Live notification events share the same path as replayed sticky ones, including the user-id
     * check.
     */
    fun onEventMainThread(pEvent: NextActionNotificationEvent?) {
        handleNotificationEvent(pEvent)
    }

    fun onEventMainThread(pEvent: ActionAssignedNotificationEvent?) {
        handleNotificationEvent(pEvent)
    }

    fun onEventMainThread(pEvent: ContactAssignedNotificationEvent?) {
        handleNotificationEvent(pEvent)
    }

    fun onEventMainThread(pEvent: ContactStolenNotificationEvent?) {
        handleNotificationEvent(pEvent)
    }

    fun onEventMainThread(pEvent: NoteUpdateNotificationEvent?) {
        handleNotificationEvent(pEvent)
    }

    fun onEventMainThread(pEvent: MeetingUpdateNotificationEvent?) {
        handleNotificationEvent(pEvent)
    }

    fun onEventMainThread(pEvent: CallUpdateNotificationEvent?) {
        handleNotificationEvent(pEvent)
    }

    fun onEventMainThread(event: CallPhoneNotificationEvent?) {
        handleNotificationEvent(event)
    }

    /**
     * An event whose user_id differs from the stored id only shows a toast. For example, a stored
     * "u1" against an incoming "u2" stops handling, while an event with no user_id proceeds.
     * Otherwise OpenNotificationEvent is posted sticky with notification_id, which may be null,
     * and the event is dispatched by type.
     */
    private fun handleNotificationEvent(event: BaseNotificationEvent?) {
        val dataExists = event?.data != null
        val data = event?.data ?: HashMap()

        if (dataExists && data.containsKey("user_id")) {
            val currentUserId = SharedPrefs.getUserId(this)
            val targetUserId = data["user_id"]

            if (targetUserId != null && currentUserId != targetUserId) {
                Utils.longToast(this, getString(R.string.notification_for_other_user))
                return
            }
        }
        if (dataExists) {
            de.greenrobot.event.EventBus.getDefault().postSticky(OpenNotificationEvent(data["notification_id"]))

            if (event is NextActionNotificationEvent) {
                handleNaWithTimeEvent(data)
            } else if (event is ActionAssignedNotificationEvent) {
                handleActionAssignedEvent(data)
            } else if (event is ContactStolenNotificationEvent) {
                handleContactStolenEvent(data)
            } else if (event is ContactAssignedNotificationEvent) {
                handleContactAssignedEvent(data)
            } else if (event is NoteUpdateNotificationEvent) {
                handleNoteUpdateEvent(data)
            } else if (event is CallUpdateNotificationEvent) {
                handleCallUpdateEvent(data)
            } else if (event is MeetingUpdateNotificationEvent) {
                handleMeetingUpdateEvent(data)
            } else if (event is DailyReminderUpdateNotificationEvent) {
                handleDailyActionReminderEvent(data)
            } else if (event is CallPhoneNotificationEvent) {
                handleCallPhoneEvent(data)
            }
        }
    }

    /**
     * All three conditions must hold; contacts fetched under another listing id are ignored here.
     */
    private fun validGetContactResult(pGetContactResult: GetContactResult): Boolean {
        return pGetContactResult.contact != null &&
                pGetContactResult.contact.isValid &&
                pGetContactResult.listingId == LISTING_ID
    }

    /**
     * Ignores saves from other listings and unsuccessful saves, so no contact view opens for them.
     */
    private fun validSaveContactResult(pSaveSingleContactResult: SaveSingleContactResult): Boolean {
        return pSaveSingleContactResult.isSaved && pSaveSingleContactResult.listingId == LISTING_ID
    }

    /**
     * Accepts only the stream list and the pipeline listing.
     */
    private fun validRefreshEvent(pEvent: FullRefreshNeededEvent?): Boolean {
        return pEvent != null && (pEvent.listingId == STREAM_LIST || pEvent.listingId == PipelineFragment.LISTING_ID)
    }

    private fun notificationBadgeOrThrow(): com.google.android.material.badge.BadgeDrawable {
        return badgeOrThrow(MainTabsAdapter.POSITION_NOTIFICATIONS)
    }

    private fun notificationTabOrThrow(): TabLayout.Tab {
        return tabOrThrow(MainTabsAdapter.POSITION_NOTIFICATIONS)
    }

    /**
     * orCreateBadge creates the badge on first access, so this never returns null once the tab
     * exists.
     */
    private fun badgeOrThrow(position: Int): com.google.android.material.badge.BadgeDrawable {
        return tabOrThrow(position).orCreateBadge
    }

    // Used when user clicks the Notification tab.
    private fun resetNewNotificationCounter() {
        updateNewNotificationCounter(0)
    }

    /**
     * Counts above zero show the badge and zero or less hide it. For example, 3 shows "3" and 12
     * shows "9+" under the two-character limit.
     */
    private fun updateNewNotificationCounter(count: Int) {
        notificationBadgeOrThrow().number = count
        if (count > 0) {
            notificationBadgeOrThrow().isVisible = true
        } else {
            notificationBadgeOrThrow().isVisible = false
        }
    }

    /**
     * Throws with the tab's title in the message, so a failure names which tab was missing.
     */
    private fun tabOrThrow(position: Int): TabLayout.Tab {
        val tab = tabOrNull(position)
        if (tab == null) {
            val title = MainTabsAdapter.title(this, position)
            throw NullPointerException("$title tab == null")
        }
        return tab
    }

    /**
     * getTabAt returns null for an index out of range; any exception is logged and also treated as
     * a missing tab.
     */
    private fun tabOrNull(position: Int): TabLayout.Tab? {
        return try {
            binding.mainContainerAppBar.mainTabs.getTabAt(position)
        } catch (exception: Exception) {
            ErrorHelper.logException(exception)
            null
        }
    }

    override fun populate() {}

    override fun update() {}

    override fun showProgress(visible: Boolean) {}

    /**
     * Used as the anchor for snackbars such as the undo banner.
     */
    override fun getBaseView(): View {
        return binding.mainViewPager
    }

    /**
     * Recognizer results come ordered by confidence, so the first one is used as the stream search
     * query.
     */
    private fun handleVoiceSearchResults(data: Intent?) {
        if (data == null) return
        val results =
            data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
        de.greenrobot.event.EventBus.getDefault().post(
            ApplySearchEvent(
                STREAM_LIST,
                MODE_SEARCH,
                results?.get(0),
                true
            )
        )
    }

    /**
     * Only versions before API 35 get the grey navigation bar; newer versions skip the call.
     */
    private fun changeSystemNavigationBarBackground() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            window.navigationBarColor = resources.getColor(R.color.grey_4)
        }
    }

    /**
     * The enabled flag is set before the screen starts, so the sliders show once.
     */
    private fun showFocusModeSliders() {
        if (!FocusModeSlidersPref.isFocusModeSlidersEnabled(this)) {
            FocusModeSlidersPref.setFocusModeSlidersState(this, true)
            startActivity(Intent(this, FocusModeSliderActivity::class.java))
        }
    }

    // When this is the task root, ask before closing the app
    override fun onBackPressed() {
        if (!isTaskRoot) {
            super.onBackPressed()
            return
        }
        // Only the positive button acts. It clears all stored stream data, resets filters, saves
        // focus-mode state and then finishes. The negative button just closes the dialog.
        val alertDialog = OnePageAlertDialog(this)
        alertDialog.setMessage(getString(R.string.message_sign_out))

        val onClickListener = DialogInterface.OnClickListener { dialog: DialogInterface?, selected: Int ->
            when (selected) {
                DialogInterface.BUTTON_POSITIVE -> {
                    performDBWithProgress(DeleteStreamCommand(MODE_ALL))
                    resetFilters()
                    saveLastSateOfFocusMode()
                    finish() // Close the activity if the user confirms to close it
                }
            }
        }
        alertDialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            getString(R.string.yes),
            onClickListener
        )
        alertDialog.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            getString(R.string.no),
            onClickListener
        )
        alertDialog.show()
    }

    /**
     * Writes -1 to the stream, favorite and pipeline filter positions and turns search mode off,
     * on a new preference instance.
     */
    private fun resetFilters() {
        filtersPreference = FiltersPreferenceImpl()
        filtersPreference?.saveActionStreamFilterPosition(
            getString(R.string.default_stream_position), -1
        )
        filtersPreference?.saveContactsFilterPosition(
            getString(R.string.default_favorite_filter_position), -1
        )
        filtersPreference?.savePipelinesFilterPosition(
            getString(R.string.default_pipeline_position), -1
        )
        filtersPreference?.saveSearchMode(getString(R.string.default_search_mode), false)
    }

    /**
     * Reads the value stored under the last-focus-mode key and writes it under the signed-out key.
     * It runs on destroy and on a confirmed exit.
     */
    private fun saveLastSateOfFocusMode() {
        val focusSettingPreference: FocusSettingPreference = FocusSettingPreferenceImpl()
        val focusModeSignedOut = getString(R.string.focus_mode_value_signed_out)
        val key = getString(R.string.default_last_state_focus_mode)
        focusSettingPreference.saveFocusSettingMode(
            focusModeSignedOut,
            focusSettingPreference.retrieveLastStateOfFocusMode(key)
        )
    }

    companion object {

        private val TAG: String = MainActivity::class.java.simpleName
        private const val PLAY_SERVICES_RESOLUTION_REQUEST_CODE = 9000

        /**
         * Tag put on commands and compared on their results, so this activity acts only on fetches
         * and saves it started.
         */
        const val LISTING_ID = 6846

        /**
         * The when in onActivityResult takes the first matching branch, so these codes must stay
         * distinct from each other and from the CardScannerHelper, settings and voice codes.
         */
        const val VIEW_CONTACT_REQUEST_CODE = 8850
        const val VIEW_COMPANY_REQUEST_CODE = 8851
        const val VIEW_DEAL_REQUEST_CODE = 8852
        const val VIEW_DEALS_REQUEST_CODE = 8853
        const val VIEW_CONTACTS_REQUEST_CODE = 8854
        const val VIEW_LINKED_CONTACTS_REQUEST_CODE = 8855

        const val EDIT_CONTACT_REQUEST_CODE = 8860
        const val EDIT_DEAL_REQUEST_CODE = 8861
        const val IMPORT_CONTACT_REQUEST_CODE = 8862
        const val CLONE_CONTACT_REQUEST_CODE = 8863

        const val ADD_CONTACT_FROM_STREAM_REQUEST_CODE = 8840
        const val ADD_CONTACT_FROM_CONTACTS_REQUEST_CODE = 8841
        const val IMPORT_CONTACT_FROM_STREAM_REQUEST_CODE = 8842
        const val IMPORT_CONTACT_FROM_CONTACTS_REQUEST_CODE = 8843
        const val ADD_ACTION_FROM_STREAM_REQUEST_CODE = 8844
        const val ADD_ACTION_FROM_CONTACTS_REQUEST_CODE = 8845

        /**
         * Read from resources through the application context when the companion is first
         * initialized, so the application context must exist by then.
         */
        private val DELAY_MS_STREAM_FRAG_INIT: Int =
            Application.getContext().resources.getInteger(R.integer.delay_ms_stream_frag_init)
        private const val VOICE_SEARCH_REQUEST_CODE = 9001
    }
}
