/*
 * Renders the user's account screen and its menu of actions: profile identifiers, photo or
 * initials, group name, version with a server tag, and entry points to settings, tutorials,
 * support, sharing, contact import, the companion dialer, full refresh and log out. Once view
 * state is restored, initializeUI wires every view from mUser, which handleState reads from the
 * saved bundle or takes from the logged user. A full refresh runs FullRefreshCommand with a
 * progress prompt. Its FullLoginResult arrives over EventBus on the main thread and is validated,
 * written to preferences and handed to SaveFullLoginCommand. The later SaveFullLoginResult hides
 * the progress and broadcasts reset and mode-switch events to other screens.
 */
package com.dradenor.android.more

import de.greenrobot.event.EventBus
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.dradenor.DradeNor
import com.dradenor.R
import com.dradenor.android.Application
import com.dradenor.android.BaseFragmentV3
import com.dradenor.android.PagingStateManager.MODE_ALL
import com.dradenor.android.api.action.PredefinedActionGroupsHelper
import com.dradenor.android.api.login.common.FullLoginResult
import com.dradenor.android.api.login.mse.FullRefreshCommand
import com.dradenor.android.database.commands.SaveAccountResult
import com.dradenor.android.database.commands.SaveFullLoginCommand
import com.dradenor.android.database.commands.SaveFullLoginResult
import com.dradenor.android.filters.events.ApplyModeSwitchEvent
import com.dradenor.android.filters.events.ApplyResetStateEvent
import com.dradenor.android.focusmode.data.source.preference.filters.FiltersPreference
import com.dradenor.android.focusmode.data.source.preference.filters.FiltersPreferenceImpl
import com.dradenor.android.imprt.multi.MCIHelper
import com.dradenor.android.more.tutorials.TutorialsActivity
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.preferences.UserPrefs
import com.dradenor.android.utilities.AppUtils
import com.dradenor.android.utilities.PreLogoutCommand
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.android.utilities.permissions.ContactsPermissionEvent
import com.dradenor.databinding.FragmentMoreBinding
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.Account
import com.dradenor.models.ContactList
import com.dradenor.models.DealList
import com.dradenor.models.Group
import com.dradenor.models.NotificationList
import com.dradenor.models.User
import com.dradenor.net.request.Request
import com.squareup.picasso.Picasso
import java.util.Locale

class MoreFragment : BaseFragmentV3<FragmentMoreBinding>() {
  /**
   * User whose details fill the header; overwritten by each successful FullLoginResult and saved
   * across recreation under EXTRA_USER.
   */
  private var mUser: User? = null

  /**
   * Set only while a READ_CONTACTS request started by this fragment is pending, so a permission
   * grant triggered elsewhere does not start an import here.
   */
  private var contactsPermissionRequested = false
  /**
   * Created lazily on the first FullLoginResult and reused for later ones.
   */
  private var predefinedActionGroupsHelper: PredefinedActionGroupsHelper? = null

  /**
   * Returning the fragment itself makes its onEventMainThread overloads the EventBus handlers.
   */
  override fun eventSubscriber(): Any? {
    return this
  }

  override fun logTAG(): String {
    return TAG
  }

  override fun baseLayoutId(): Int = R.layout.fragment_more

  override fun inflateBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): FragmentMoreBinding {
    return FragmentMoreBinding.inflate(layoutInflater, viewGroup, false)
  }

  /**
   * Registration happens before state restore so the result events of a refresh begun earlier can
   * still reach this fragment.
   */
  override fun preRestoreState(savedInstanceState: Bundle?) {
    super.preRestoreState(savedInstanceState)
    registerForEventBus()
  }

  /**
   * UI setup waits until here because initializeUserInfo dereferences mUser, which handleState
   * fills in.
   */
  override fun onViewStateRestored(savedInstanceState: Bundle?) {
    super.onViewStateRestored(savedInstanceState)
    initializeUI()
  }

  /**
   * A missing or invalid saved user falls back to the logged user, so later code can treat mUser
   * as non-null.
   */
  override fun handleState(state: Bundle) {
    mUser = state.getSerializable(EXTRA_USER) as User?
    if (mUser == null || !mUser!!.isValid) {
      mUser = Application.getLoggedUser()
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putSerializable(EXTRA_USER, mUser)
  }

  public override fun initializeUI() {
    applyWindowInsets()
    initializeUserInfo()
    initializeVersion()
    initializeFullRefresh()
    initializeLogOut()
    initializeMagicDevButton()
    initializeOneTheRoadText()
    initClickListeners()
  }

  private fun applyWindowInsets() {
    binding.moreBaseLayout.applyTopAndSideInsets()
  }

  private fun initializeUserInfo() {
    val primaryIdentifier: String = UserHelper.formatPrimary(mUser)
    binding.moreTvPrimaryIdentifier.text = primaryIdentifier
    initializeGroupName()
    val secondaryIdentifier: String = UserHelper.formatSecondary(mUser)
    binding.moreTvSecondaryIdentifier.text = secondaryIdentifier
    val tertiaryIdentifier: String = UserHelper.formatTertiary(mUser)
    binding.moreTvTertiaryIdentifier.text = tertiaryIdentifier

    // The default icon is set first, so it stays visible when there is no photo URL and no last
    // name.
    binding.moreImgUserPhoto.setImageResource(R.drawable.ic_icon_user)
    // Initials are shown only when there is no photo URL and the last name is non-empty; with a
    // photo URL, Picasso loads it into the image view and the initials view is hidden.
    if (TextUtils.isEmpty(mUser!!.photoUrl)) {
      if (!TextUtils.isEmpty(mUser!!.lastName)) {
        val initials: String = UserHelper.formatInitials(mUser)
        binding.moreTvUserInitials.visibility = View.VISIBLE
        binding.moreTvUserInitials.text = initials
      }
    } else {
      // The image is resized to a square whose side, in pixels, comes from an integer resource.
      val size: Int = resources.getInteger(R.integer.pixel_170_two_dp_less)
      binding.moreTvUserInitials.visibility = View.INVISIBLE
      Picasso.get().load(mUser!!.photoUrl).resize(size, size).into(binding.moreImgUserPhoto)
    }
  }

  /**
   * All four conditions must hold: settings exist, virtual groups are enabled, the account has
   * more than one group, and a name was found. With a single group the name stays hidden even when
   * it matches.
   */
  private fun shouldShowGroupName(groupName: String?): Boolean {
    val groups: MutableList<Group?>? = Application.getLoggedUser().account.groups
    return (Account.getSettings() != null
        && Account.getSettings().virtualGroupEnabled
        && groups != null && groups.size > 1 && groupName != null)
  }

  /**
   * The name is looked up from the logged user's virtual group id, not from mUser, so it can
   * differ from the identifiers shown above it.
   */
  private fun initializeGroupName() {
    val matched: String? =
      Application.getLoggedUser().account
        .getGroupName(Application.getLoggedUser().virtualGroupId)

    if (shouldShowGroupName(matched)) {
      binding.moreTvGroupName.visibility = View.VISIBLE
      binding.moreTvGroupName.text = matched
    } else {
      binding.moreTvGroupName.visibility = View.GONE
    }
  }

  private fun initializeVersion() {
    val tvVersion: TextView = binding.moreBaseLayout.findViewById<TextView>(R.id.tvVersion)
    tvVersion.text = DradeNor.APP_VERSION

    // App servers show the plain version; dev servers and the custom URL append an uppercased tag
    // after " # ". A custom URL with host "api.test" shows "<version>  #  API.TEST". Any other
    // server id keeps the plain version.
    val serverId: Int = SharedPrefs.getServerId(activity)
    if (Request.isAppServer(serverId)) {
      return
    } else if (Request.isDevServer(serverId)) {
      // The !! throws if a dev server id has no name.
      val serverName = Request.getServerName(serverId)!!.uppercase(Locale.getDefault())
      tvVersion.text =
        String.format(Locale.ENGLISH, "%s  #  %s", DradeNor.APP_VERSION, serverName)
    } else if (serverId == Request.CUSTOM_URL_SERVER) {
      // The !! throws when the saved custom URL has no host part.
      val serverName: String = Uri.parse(SharedPrefs.getCustomUrl(activity)).host!!
        .uppercase(Locale.getDefault())
      tvVersion.text =
        String.format(Locale.ENGLISH, "%s  #  %s", DradeNor.APP_VERSION, serverName)
    }
  }

  /**
   * The popup listener is attached, but both views are then hidden, so the button cannot be tapped
   * unless some other code makes it visible again.
   */
  private fun initializeMagicDevButton() {
    val magicLayout: View = binding.moreBaseLayout
      .findViewById<LinearLayout>(R.id.llMagicDev)
    val deleteLayerView: View = binding.moreBaseLayout.findViewById(R.id.magicBlinkView)

    magicLayout.setOnClickListener { MagicDevHelper.showPopup(activity!!) }

    magicLayout.visibility = View.GONE
    deleteLayerView.visibility = View.GONE
  }

  /**
   * The label depends only on whether the dialer package can be launched: "launch" if installed,
   * "get" otherwise.
   */
  private fun initializeOneTheRoadText() {
    val packageManager: PackageManager = activity!!.packageManager
    val intent: Intent? = packageManager.getLaunchIntentForPackage(DIALER_PACKAGE);
    if (intent != null) {
      binding.textMoreOnTheRoad.setText(R.string.menu_launch_otr)
    } else {
      binding.textMoreOnTheRoad.setText(R.string.menu_get_otr)
    }
  }

  /**
   * Each menu row delegates to one private handler below.
   */
  private fun initClickListeners() {
    binding.moreSetting.setOnClickListener(View.OnClickListener { settingClicked() })
    binding.moreOnTheRoad.setOnClickListener(View.OnClickListener { speedDialerClicked() })
    binding.moreContactsImport.setOnClickListener(View.OnClickListener { contactImportClicked() })
    binding.gettingStartedVideo.setOnClickListener(View.OnClickListener { gettingStartedClicked() })
    binding.moreContactUs.setOnClickListener(View.OnClickListener { contactUsClicked() })
    binding.moreSpreadTheWord.setOnClickListener(View.OnClickListener {
      spreadTheWordClicked()
    })
  }

  //region LOG OUT
  private fun initializeLogOut() {
    binding.moreBaseLayout.findViewById<LinearLayout>(R.id.llLogOut)
      .setOnClickListener {
        // The second argument comes from the card scanner teaser preference; the analytics event
        // is logged right after the command is issued.
        performUtil(
          PreLogoutCommand(
            true,
            SharedPrefs.showCardScannerTeaser(
              context
            )
          )
        )
        AnalyticsHelper.logLogOutEvent(activity)
      }
  }
  //endregion

  //region FULL REFRESH
  private fun initializeFullRefresh() {
    binding.moreBaseLayout.findViewById<LinearLayout>(R.id.llFullRefresh)
      .setOnClickListener {
        // Progress stays on screen until SaveFullLoginResult or an exception event calls
        // showProgress(false).
        performAPIWithProgress(FullRefreshCommand(), R.string.prompt_performing_full_refresh)
        AnalyticsHelper.logFullRefreshEvent(activity)
      }
  }
  //endregion

  //region ONETHEROAD | SPEEDDIALER
  private fun speedDialerClicked() {
    // Null-safe here because a detached fragment has no activity; the else branch would then throw
    // from requireActivity.
    val packageManager: PackageManager? = activity?.packageManager
    val intent: Intent? = packageManager?.getLaunchIntentForPackage(DIALER_PACKAGE)

    val serviceAvailable: Boolean = (intent != null)
    if (intent != null) {
      intent.putExtra(EXTRA_USER_ID, SharedPrefs.getUserId(activity))
      intent.putExtra(EXTRA_API_KEY, SharedPrefs.getAuthKey(activity))
      // CLEAR_TOP with SINGLE_TOP brings an already running dialer task to the front instead of
      // stacking another copy; the user id and auth key ride along as extras.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
      Utils.startExternal(TAG, activity, intent, false)
    } else {
      // Without a launch intent, the user is sent to the app's store listing.
      AppUtils.installOnGooglePlay(requireActivity(), DIALER_NAME, DIALER_PACKAGE)
    }

    // Logged whether or not the dialer was installed, with serviceAvailable telling the two cases
    // apart.
    AnalyticsHelper.logOpenSpeedDialerEvent(activity, serviceAvailable)
  }
  //endregion

  //region DATA SOURCE EVENTS
  fun onEventMainThread(pFullLoginResult: FullLoginResult) {
    // Filter positions are reset before the result is checked, so even a failed refresh clears the
    // saved filters.
    resetFilterPreference()

    mUser = pFullLoginResult.user
    val actionStream: ContactList? = pFullLoginResult.stream
    val contacts: ContactList? = pFullLoginResult.contacts
    val dealList: DealList? = pFullLoginResult.pipeline
    val notificationList: NotificationList? = pFullLoginResult.notifications

    // check all the objects as there were no exception/error
    if (mUser == null || !mUser!!.isValid) {
      // Failure hides the progress and shows a toast; no save happens and the progress is not
      // shown again.
      showProgress(false)
      Utils.longToast(activity, getString(R.string.error_signup_failed))
    } else if (actionStream == null || contacts == null || dealList == null || notificationList == null) {
      showProgress(false)
      Utils.longToast(activity, getString(R.string.error_signup_failed))
    } else {
      // The user is saved to preferences right away, while the lists are written by the database
      // command, whose completion arrives as SaveFullLoginResult.
      UserPrefs.saveLoggedUser(mUser)
      SharedPrefs.setCurrentScannedCards(context, mUser!!.currentCardScansNumber)
      SharedPrefs.setMaxScanLimit(context, mUser!!.maxCardScansLimit)
      SharedPrefs.setSubscriptionPlan(context, mUser!!.subscriptionPlanDisplayName)

      performDB(SaveFullLoginCommand(mUser, actionStream, contacts, dealList, notificationList))
      initializeUserInfo()
    }

    // Runs on both failure and success paths.
    updatePredefinedActions()
  }

  /**
   * -1 is written for all three screens' saved filter positions, each keyed by a string resource
   * token.
   */
  private fun resetFilterPreference() {
    val filtersPreference: FiltersPreference = FiltersPreferenceImpl()
    filtersPreference.saveActionStreamFilterPosition(getString(R.string.filter_token_action_stream), -1)
    filtersPreference.saveContactsFilterPosition(getString(R.string.filter_token_contacts), -1)
    filtersPreference.savePipelinesFilterPosition(getString(R.string.filter_token_pipelines), -1)
  }

  private fun updatePredefinedActions() {
    if (predefinedActionGroupsHelper == null)
      predefinedActionGroupsHelper = PredefinedActionGroupsHelper()
    predefinedActionGroupsHelper!!.updatePredefinedActions()
  }

  /**
   * Ends the refresh that began with FullRefreshCommand: it passes on whether the user was saved,
   * then sends the same three ids a reset event and a switch to MODE_ALL, and finally resets one
   * more id.
   */
  fun onEventMainThread(pEvent: SaveFullLoginResult) {
    showProgress(false)
    EventBus.getDefault().post(SaveAccountResult(pEvent.isUserSaved()))
    EventBus.getDefault().post(ApplyResetStateEvent(1219))
    EventBus.getDefault().post(ApplyResetStateEvent(8662))
    EventBus.getDefault().post(ApplyResetStateEvent(9911))
    EventBus.getDefault().post(ApplyModeSwitchEvent(1219, MODE_ALL))
    EventBus.getDefault().post(ApplyModeSwitchEvent(8662, MODE_ALL))
    EventBus.getDefault().post(ApplyModeSwitchEvent(9911, MODE_ALL))
    EventBus.getDefault().post(ApplyResetStateEvent(100001))
  }

  /**
   * Either exception type only removes the progress prompt; no message is shown.
   */
  fun onEventMainThread(pException: OnePageException?) {
    showProgress(false)
  }
  //endregion

  //region ACTIVITY EVENTS
  override fun onEventMainThread(pException: Exception) {
    showProgress(false)
  }
  //endregion

  //region MULTI CONTACT IMPORT

  private fun contactImportClicked() {
    // Three outcomes: permission already held starts the import; a request that could be issued
    // marks it pending; otherwise a snackbar explains the missing permission and analytics records
    // it.
    if (checkPermission(Manifest.permission.READ_CONTACTS)) {
      startMultiContactImport()
    } else if (requestPermission(Manifest.permission.READ_CONTACTS)) {
      contactsPermissionRequested = true
    } else {
      Utils.longSnack(binding.root, getString(R.string.prompt_contact_import_wo_permission))
      AnalyticsHelper.logMciPermissionMissingEvent(activity)
    }
  }

  private fun startMultiContactImport() {
    MCIHelper.start(activity!!)
  }

  @Suppress("unused")
  fun onEventMainThread(permission: ContactsPermissionEvent) {
    // The import starts only if this fragment asked and the user granted; the flag is cleared in
    // every case, so one request leads to at most one import.
    if (contactsPermissionRequested && permission.isGranted()) {
      startMultiContactImport()
    }
    contactsPermissionRequested = false
  }

  //endregion

  //region SPREAD THE WORD
  private fun spreadTheWordClicked() {
    startActivity(Intent(requireActivity(), SpreadTheWordActivity::class.java))
  }
  //endregion

  //region CONTACT US
  private fun contactUsClicked() {
    startActivity(Intent(requireActivity(), SupportAndContactUsActivity::class.java))
  }
  //endregion

  //region GETTING STARTED FINISHED
  private fun gettingStartedClicked() {
    val intent = Intent(requireActivity(), TutorialsActivity::class.java)
    startActivity(intent)

    AnalyticsHelper.logVideoTutorialsEvent(requireActivity())
  }
  //endregion

  //region SETTINGS
  private fun settingClicked() {
    // Started from the activity, so the result goes to the activity's onActivityResult rather than
    // this fragment's.
    requireActivity().startActivityForResult(Intent(activity, SettingsActivity::class.java), SettingsActivity.SETTINGS_REQUEST_CODE)
  }
  //endregion

  
  companion object {
    /**
     * Used as the log tag and as the tag passed to Utils.startExternal.
     */
    private val TAG = MoreFragment::class.java.simpleName
    private const val SUPPORT_EMAIL = "support@company.example"
    private const val EXTRA_USER = "user"
    private const val EXTRA_USER_ID = "user_id"
    private const val EXTRA_API_KEY = "auth_key"
    /**
     * Package name used both to detect and launch the dialer and to open its store listing.
     */
    private const val DIALER_PACKAGE = "com.dradenor.onepagecrmdialler"
    private const val DIALER_NAME = "On The Road"

    /**
     * Takes no arguments; mUser comes from saved state or the logged user instead.
     */
    @JvmStatic
    fun newInstance(): MoreFragment {
      return MoreFragment()
    }
  }
}
