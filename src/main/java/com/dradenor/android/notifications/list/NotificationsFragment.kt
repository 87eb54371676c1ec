/*
 * Shows the user's notifications as a paged, swipe-to-refresh list and turns user actions and
 * EventBus events into presenter calls. The presenter is built with IO, computation and
 * main-thread schedulers. It receives PagingResultObserver instances that the fragment builds
 * around its adapter, PaginationHelper and RecyclerView. Views are set up in onViewCreated, while
 * initializeUi runs 250 ms after onViewStateRestored, loads the first page and then handles any
 * sticky open-notification event. The scroll state is saved before next-page and reset loads and
 * restored after them, and it is also kept in the fragment arguments across pause and resume.
 */
package com.dradenor.android.notifications.list

import de.greenrobot.event.EventBus
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.dradenor.R
import com.dradenor.android.customui.OnePageAlertDialog
import com.dradenor.android.customui.mvp.BaseMvpFragment
import com.dradenor.android.customui.recyclerview.PaginationHelper
import com.dradenor.android.customui.recyclerview.RecyclerLayoutManager
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.dao.notifications.NotificationDAO
import com.dradenor.android.extensions.StringExt
import com.dradenor.android.filters.events.ApplyResetStateEvent
import com.dradenor.android.notifications.events.OpenNotificationEvent
import com.dradenor.android.notifications.events.ReceiveNotificationEvent
import com.dradenor.android.notifications.firebase.FcmMessagingService
import com.dradenor.android.notifications.list.event.NotificationClickEvent
import com.dradenor.android.notifications.list.event.NotificationDeleteEvent
import com.dradenor.android.notifications.list.event.NotificationReadEvent
import com.dradenor.android.notifications.list.event.UpdateNewNotificationCountEvent
import com.dradenor.android.reactive.pagination.PagingResultObserver
import com.dradenor.android.utilities.View.applySideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.databinding.FragmentNotificationsBinding
import com.dradenor.models.Notification
import java.util.Objects

class NotificationsFragment : BaseMvpFragment(), NotificationsView {
    @InjectPresenter
    lateinit var presenter: NotificationsPresenter

    private lateinit var binding: FragmentNotificationsBinding
    private lateinit var manager: RecyclerLayoutManager
    private lateinit var adapter: NotificationsAdapter
    private lateinit var pagingHelper: PaginationHelper
    /**
     * Created lazily so the listener exists by the time PaginationHelper is built in
     * onViewCreated; each scroll-triggered page request goes to nextPage.
     */
    private val pagingListener by lazy {
        PaginationHelper.OnNextPageListener { nextPage() }
    }

    /**
     * Shared callbacks passed to the PagingResultObservers: errors go to handleError, and the
     * save/restore pair brackets a load so the list keeps its scroll offset when rows change.
     */
    private val errorAction: (Exception) -> Unit = { e: Exception -> handleError(e) }
    private val beforeLoadAction: () -> Unit = { saveListPosition() }
    private val postLoadAction: () -> Unit = { restoreListPosition() }

    /**
     * LayoutManager state captured before a load or read back from arguments on resume; null means
     * there is nothing to restore.
     */
    private var listPosition: Parcelable? = null

    /**
     * Mirrors the last value given to setMenuVisibility; pagingResultObserver treats a visible
     * fragment as one that must already have a RecyclerView.
     */
    private var isVisibleFragment = false

    /**
     * Factory used by the generated binder, so the presenter always gets IO, computation and
     * Android main-thread schedulers.
     */
    @ProvidePresenter
    fun providePresenter(): NotificationsPresenter =
        NotificationsPresenter(io.reactivex.rxjava3.schedulers.Schedulers.io(), io.reactivex.rxjava3.schedulers.Schedulers.computation(), io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNotificationsBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Adapter, layout manager and paging helper must exist before initializeUi attaches them to
     * the RecyclerView; that happens later, from onViewStateRestored.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyWindowInsets()
        initializeTitleToolbar()
        adapter = NotificationsAdapter(requireContext())
        manager = RecyclerLayoutManager(context)
        pagingHelper = PaginationHelper(pagingListener)
    }

    private fun applyWindowInsets() {
        binding.toolbar.mainStreamContactsPipelineToolbar.applyTopAndSideInsets()
        binding.fragmentNotificationSwipeRefreshLayout.fragmentNotificationSwipeRefreshLayout.applySideInsets()
    }

    /**
     * Registration happens here and again in onResume, while the fragment's own code unregisters
     * only in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForEventBus()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterForEventBus()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_notifications
    }

    override fun menuId(): Int {
        return 0
    }

    override fun titleId(): Int {
        return R.string.activity_notifications
    }

    private fun initializeTitleToolbar() {
        // Reusing main stream title toolbar
        binding.toolbar.run {
            tvToolbarTitle.visibility = View.VISIBLE
            tvToolbarTitle.text = getString(2132018168)
            tvToolbarTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.nav_drawer_text_selected))
        }
    }

    /**
     * Tells the presenter the tab is visible and reloads any list position that onPause stored in
     * the arguments, so the next post-load restore uses it.
     */
    override fun onResume() {
        super.onResume()
        registerForEventBus()
        setTabVisibility(true)
        restoreListPositionFromArguments()
    }

    /**
     * Saves the scroll state into the arguments so restoreListPositionFromArguments can pick it up
     * on the next onResume.
     */
    override fun onPause() {
        super.onPause()
        setTabVisibility(false)
        saveListPositionToArguments()
    }

    /**
     * Only reset events whose listingType equals LISTING_ID reload this list; events for any other
     * listing are ignored.
     */
    fun onEventMainThread(event: ApplyResetStateEvent) {
        if (event.listingType == LISTING_ID) resetList()
    }

    /**
     * The first load uses a reloading observer without a pre-load save, since there is nothing on
     * screen yet, but it keeps postLoadAction so a position restored from arguments is applied.
     * The load is skipped when the fragment is detached.
     */
    override fun initializeUi() {
        setupButtons()
        setupList()
        setupRefresh()
        if (context != null) presenter.loadAll(
            pagingResultObserver("firstPageObserver", true, errorAction, null, postLoadAction)
        )
        // Runs after the load request, so a pending open event is handled once the list and
        // presenter are wired up.
        checkForStickyNotificationEvents()
    }

    private fun checkForStickyNotificationEvents() {
        // Handle an open-notification event that was posted before the UI was initialized
        val openEvent = EventBus.getDefault().getStickyEvent(OpenNotificationEvent::class.java)
        if (openEvent != null) {
            onEventMainThread(openEvent)
        }
    }

    /**
     * Defers initializeUi by 250 ms by default, posting to the looper of the calling thread.
     */
    private fun initializeUiAfterDelay(delayMillis: Long = 250L) {
        Handler().postDelayed({ initializeUi() }, delayMillis)
    }

    private fun setupButtons() {
        // When the layout has no clear-all button, neither listener is attached, including the
        // read-all one.
        if (binding.fragmentNotificationSwipeRefreshLayout.clearAllButton == null) return

        binding.fragmentNotificationSwipeRefreshLayout.clearAllButton.setOnClickListener { confirmClearAll() }
        binding.fragmentNotificationSwipeRefreshLayout.readAllButton.setOnClickListener { readAll() }
    }

    private fun setupList() {
        binding.fragmentNotificationSwipeRefreshLayout.notificationRecyclerView?.run {
            layoutManager = manager
            // Clearing first keeps repeated initializeUi calls from stacking several paging
            // listeners on the same RecyclerView.
            clearOnScrollListeners()
            addOnScrollListener(pagingHelper)
            adapter = this@NotificationsFragment.adapter
        }
    }

    private fun setupRefresh() {
        binding.fragmentNotificationSwipeRefreshLayout.fragmentNotificationSwipeRefreshLayout?.run {
            setColorSchemeResources(
                R.color.primary_bright_blue,
                R.color.action_bar_color
            )
            // Pull-to-refresh drops the current selection and then reloads from the first page
            // without the position hooks, so the list is not put back at its old offset.
            setOnRefreshListener {
                presenter.clearSelection()
                if (context != null) presenter.refresh(getFirstPageObserver())
            }
        }
    }

    /**
     * Each view-state restore schedules initializeUi, so each restore triggers a fresh first-page
     * load.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        initializeUiAfterDelay()
    }

    override fun onStop() {
        super.onStop()
        hideProgressDialog()
    }

    override fun showList() {
    }

    override fun showRefreshingAnimation() {
        binding.fragmentNotificationSwipeRefreshLayout.fragmentNotificationSwipeRefreshLayout.setRefreshing(true)
    }

    override fun hideRefreshingAnimation() {
        binding.fragmentNotificationSwipeRefreshLayout.fragmentNotificationSwipeRefreshLayout.setRefreshing(false)
    }

    override fun resetList() {
        if (context != null) presenter.loadAll(getRefreshPageObserver())
    }

    /**
     * Read-all is enabled only if at least one item is unread, and clear-all whenever the list is
     * non-empty. For example, [read, unread] enables both, [read] enables only clear-all, and an
     * empty list disables both.
     */
    override fun updateButtonStatus(notificationList: List<Notification>) {
        var enableReadButton = false
        if (Objects.nonNull(notificationList) && notificationList.isNotEmpty()) {
            for (notification in notificationList) {
                if (!notification.isRead) {
                    enableReadButton = true
                    break
                }
            }
        }
        enableReadAllButton(enableReadButton)
        enableClearAllButton(notificationList.isNotEmpty())
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        isVisibleFragment = menuVisible
    }

    /**
     * Disabled buttons are dimmed to 0.3 alpha and enabled ones are fully opaque.
     */
    private fun buttonStateColor(button: Button, isEnabled: Boolean) {
        when (isEnabled) {
            true -> button.setAlpha(1.0f)
            false -> button.setAlpha(0.3f)
        }
    }

    private fun setTabVisibility(visibleTab: Boolean) {
        // Guarded because lifecycle callbacks can run before the presenter field has been
        // injected.
        if (::presenter.isInitialized) presenter.setTabVisibility(visibleTab)
    }

    /* UI START */
    override fun showPreparingAnimation() {
        showProgressDialog(R.string.notifications_preparing_loading)
    }

    /**
     * Replaces every row the adapter holds with the single all-items-loaded message row.
     */
    override fun showEmptyListMessage() {
        adapter.data.clear()
        adapter.addAllItemsLoadedMessage()
        adapter.notifyDataSetChanged()
    }

    override fun enableReadAllButton(isEnabled: Boolean) {
        binding.fragmentNotificationSwipeRefreshLayout.readAllButton.isEnabled = isEnabled
        buttonStateColor(binding.fragmentNotificationSwipeRefreshLayout.readAllButton, isEnabled)
    }

    override fun enableClearAllButton(isEnabled: Boolean) {
        binding.fragmentNotificationSwipeRefreshLayout.clearAllButton.isEnabled = isEnabled
        buttonStateColor(binding.fragmentNotificationSwipeRefreshLayout.clearAllButton, isEnabled)
    }

    /**
     * Broadcasts the count over EventBus so that subscribers outside this fragment can update.
     */
    override fun updateNewNotificationCounter(count: Int) {
        EventBus.getDefault().post(UpdateNewNotificationCountEvent(count))
    }

    override fun baseView(): View = binding.root

    override fun viewItemsLoaded(viewItemList: List<ICustomViewItem?>) {
    } /* UI END */

    /**
     * Reloading observer with no position hooks, used by pull-to-refresh.
     */
    private fun getFirstPageObserver(): PagingResultObserver? {
        return pagingResultObserver(
            "firstPageObserver",
            true,
            errorAction
        )
    }

    /**
     * Non-reloading observer, so results are added to the existing list, with the scroll position
     * saved and restored around the load.
     */
    private fun getNextPageObserver(): PagingResultObserver? {
        return pagingResultObserver(
            "nextPageObserver",
            false,
            errorAction,
            beforeLoadAction,
            postLoadAction
        )
    }

    /**
     * Reloads from scratch but still saves and restores the scroll position; used by resetList.
     */
    private fun getRefreshPageObserver(): PagingResultObserver? {
        return pagingResultObserver(
            "refreshPageObserver",
            true,
            errorAction,
            beforeLoadAction,
            postLoadAction
        )
    }

    private fun pagingResultObserver(
        purpose: String,
        reload: Boolean,
        errorAction: (Exception) -> Unit,
        beforeLoadAction: (() -> Unit)? = null,
        postLoadAction: (() -> Unit)? = null
    ): PagingResultObserver? {
        // An observer is built only when the fragment is visible or a RecyclerView exists; a
        // visible fragment without a RecyclerView throws, and that exception is caught and logged.
        // Every path that returns no observer falls through to log a further IllegalStateException
        // and return null, which callers pass straight to the presenter.
        try {
            if (isVisibleFragment || binding.fragmentNotificationSwipeRefreshLayout.notificationRecyclerView != null) {
                if (binding.fragmentNotificationSwipeRefreshLayout.notificationRecyclerView == null) {
                    throw IllegalStateException("Non-null RecyclerView needed for $purpose!")
                }
                return PagingResultObserver(
                    TAG,
                    adapter,
                    pagingHelper,
                    binding.fragmentNotificationSwipeRefreshLayout.notificationRecyclerView,
                    errorAction,
                    beforeLoadAction,
                    postLoadAction,
                    reload
                )
            }
        } catch (ex: IllegalStateException) {
            AnalyticsHelper.logException(requireContext(),
                TAG,
                NotificationsFragment::class.java,
                true,
                ex)
        }
        val error = IllegalStateException("Non-null RecyclerView needed for $purpose!")
        AnalyticsHelper.logException(requireContext(),
            TAG,
            NotificationsFragment::class.java,
            true,
            error)
        return null
    }

    /**
     * Called by PaginationHelper on scroll; skipped when there is no RecyclerView or the fragment
     * is detached.
     */
    private fun nextPage() {
        if (binding.fragmentNotificationSwipeRefreshLayout.notificationRecyclerView == null) return
        if (context != null) presenter.nextPage(getNextPageObserver())
    }

    private fun saveListPosition() {
        listPosition = manager.onSaveInstanceState()
    }

    private fun restoreListPosition() {
        if (listPosition != null) manager.onRestoreInstanceState(listPosition)
    }

    /**
     * Nothing is saved when the fragment has no arguments bundle.
     */
    private fun saveListPositionToArguments() {
        if (arguments != null) {
            val position = manager.onSaveInstanceState()
            arguments!!.putParcelable(EXTRA_LIST_POSITION, position)
        }
    }

    /**
     * Keeps the in-memory position when the arguments hold none.
     */
    private fun restoreListPositionFromArguments() {
        listPosition =
            arguments?.getParcelable<Parcelable>(EXTRA_LIST_POSITION) ?: listPosition
    }

    /**
     * Handles a tap in order: select the item, then show progress unless the notification has a
     * fake filter id or is an already-read open_web_ext item, then mark it read (or reload if it
     * is already read), then pass its FCM map to FcmMessagingService. A null map from toFcmMap
     * throws here.
     */
    @Throws(PendingIntent.CanceledException::class)
    fun onEventMainThread(event: NotificationClickEvent) {
        val fcmMap = event.notification.toFcmMap()
        val notificationId = event.notification.id
        selectItem(notificationId)
        if (!StringExt.notNullOrEmpty(event.notification.fakeFilterId)
            && !(event.notification.actionType == "open_web_ext" && event.notification.isRead)) showPreparingAnimation()
        markAsRead(event.notification)
        FcmMessagingService.processNotification(requireContext(), fcmMap!!)
    }

    private fun selectItem(notificationId: String) {
        presenter.selectItem(notificationId)
    }

    /**
     * Rejects null or empty ids with IllegalStateException before the presenter is asked to mark
     * that id as read.
     */
    private fun markAsRead(id: String?) {
        if (id == null) {
            throw IllegalStateException("Non-null notification id required!")
        }
        if (!StringExt.notNullOrEmpty(id)) {
            throw IllegalStateException("Valid (non-empty) notification id required!")
        }
        presenter.markAsRead(id)
    }

    /**
     * Only an unread notification with a non-empty id is marked read; a read one, or one whose id
     * is null or empty, just reloads the list through resetList.
     */
    private fun markAsRead(notification: Notification?) {
        if (notification == null) {
            throw IllegalStateException("Non-null notification required!")
        }
        val id = if (notification.id == null) "" else notification.id
        if (StringExt.notNullOrEmpty(id) && !notification.isRead) {
            markAsRead(id)
        } else {
            resetList()
        }
    }

    fun onEventMainThread(event: NotificationDeleteEvent) {
        delete(event.notification)
    }

    /**
     * Progress is shown only for unread items; an already-read one still goes through markAsRead,
     * which then just reloads the list.
     */
    fun onEventMainThread(event: NotificationReadEvent) {
        if (!event.notification.isRead) {
            showPreparingAnimation()
        }
        markAsRead(event.notification)
    }

    private fun readAll() {
        presenter.readAll()
    }

    /**
     * The positive listener checks the button constant before clearing; cancel dismisses the
     * dialog with no action.
     */
    private fun confirmClearAll() {
        OnePageAlertDialog.Builder(requireContext())
            .setTitle(R.string.clear_all_question)
            .setPositiveButton(android.R.string.yes) { _, which: Int ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    clearAll()
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun clearAll() {
        presenter.clearAll()
    }

    /**
     * Shows progress, then asks the presenter to delete by the notification's id.
     */
    private fun delete(notification: Notification) {
        showPreparingAnimation()
        presenter.clear(notification.id)
    }

    /**
     * Pushes without a non-empty notification_id are ignored. Otherwise the presenter saves the
     * data, and its callback inserts the item at the top and scrolls there.
     */
    fun onEventMainThread(event: ReceiveNotificationEvent) {
        if (StringExt.notNullOrEmpty(event.data["notification_id"])) {
            presenter.saveReceivedNotification(
                event.data
            ) { item: ICustomViewItem ->
                adapter.addToTop(item)
                binding.fragmentNotificationSwipeRefreshLayout.notificationRecyclerView.smoothScrollToPosition(0)
            }
        }
    }

    fun onEventMainThread(event: OpenNotificationEvent) {
        // We don't need this sticky event anymore
        EventBus.getDefault().removeStickyEvent(OpenNotificationEvent::class.java)

        // Continues only with a non-empty id while attached. It looks the notification up through
        // the DAO and decrements the presenter's counter. It then marks the stored record read, or
        // marks by the raw id when no record with an id is found.
        if (StringExt.notNullOrEmpty(event.notificationId) && isAdded) {
            val context: Context? = context
            if (context != null) {
                val result = NotificationDAO.byId(
                    context,
                    event.notificationId
                ) as Notification?
                presenter.decrementCounter()

                // Fall back to marking by id when the notification is not in the DB
                if (result != null && StringExt.notNullOrEmpty(result.id)) {
                    markAsRead(result)
                } else {
                    markAsRead(event.notificationId)
                }
            }
        }
    }

    companion object {
        /**
         * Compared with ApplyResetStateEvent.listingType to decide whether a reset targets this
         * list.
         */
        const val LISTING_ID = 100001
        private val TAG: String = NotificationsFragment::class.java.simpleName

        /**
         * Arguments key under which onPause stores the LayoutManager state.
         */
        private const val EXTRA_LIST_POSITION = "list_position"

        @JvmStatic
        fun newInstance(): NotificationsFragment {
            return NotificationsFragment()
        }
    }
}
