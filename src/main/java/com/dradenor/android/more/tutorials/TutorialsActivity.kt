/*
 * Lists video tutorials from a loader. When that list is empty, it fetches the tutorials from the
 * API and saves them before loading again. initLoaders starts the VideoTutorialsLoader, or forces
 * an existing one to reload. An empty result shows the swipe spinner and runs
 * VideoTutorialsCommand. Its VideoTutorialsResult arrives as an event and is passed to
 * SaveVideoTutorialsCommand. The SaveVideoTutorialsResult event reruns initLoaders on success and
 * shows a toast otherwise. Event handlers are registered only from onResume to onPause. A click
 * event tagged with this list's id opens PlayVideoTutorialActivity.
 */
package com.dradenor.android.more.tutorials

import android.app.LoaderManager
import android.content.Intent
import android.content.Loader
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.dradenor.R
import com.dradenor.android.BaseActivity
import com.dradenor.android.api.misc.VideoTutorialsCommand
import com.dradenor.android.api.misc.VideoTutorialsResult
import com.dradenor.android.database.commands.SaveVideoTutorialsCommand
import com.dradenor.android.database.commands.SaveVideoTutorialsResult
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.View.applyBottomAndSideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.databinding.ActivityTutorialsBinding
import com.dradenor.models.VideoTutorial

class TutorialsActivity : BaseActivity() {

    companion object {
        private val TAG = TutorialsActivity::class.java.simpleName
        /**
         * Identifies the loader in loaderManager, so initLoaders can tell whether one already
         * exists.
         */
        const val VIDEO_TUTORIALS_LOADER_ID: Int = 1101
        /**
         * Given to the adapter and compared against click events, so only clicks from this list
         * are acted on.
         */
        const val LISTING_ID: Int = 8991
        private const val ERROR_GENERIC = "Problems loading videos. Please try again!"
    }

    private lateinit var binding: ActivityTutorialsBinding
    private var mVideoTutorialsAdapter: VideoTutorialsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTutorialsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyWindowInsets()
        initializeUI()
        initializeTitleToolbar()
        initLoaders()
    }

    private fun applyWindowInsets() {
        binding.toolbar.toolbar.applyTopAndSideInsets()
        binding.activityTutorialsViewSwipe.applyBottomAndSideInsets()
    }

    private fun initializeTitleToolbar() {
        binding.toolbar.tvToolbarTitle.visibility = View.VISIBLE
        binding.toolbar.imgToolbarBackAction.visibility = View.VISIBLE
        binding.toolbar.tvToolbarTitle.text = getString(R.string.activity_tutorials_title)
        binding.toolbar.tvToolbarTitle.visibility = View.VISIBLE
        binding.toolbar.imgToolbarBackAction.setOnClickListener { finish() }
    }

    /**
     * An empty list means nothing is available yet, so it shows the spinner and requests data from
     * the API. A non-empty list fills the adapter and disables swipe-to-refresh, so the user
     * cannot pull to reload.
     */
    private fun loadVideoTutorialsData(videoTutorials: List<VideoTutorial>) {

        if (videoTutorials.isEmpty()) {
            binding.activityTutorialsViewSwipe.isRefreshing = true
            performAPIWithProgress(VideoTutorialsCommand())
        } else {
            mVideoTutorialsAdapter?.setVideoTutorials(videoTutorials)
            mVideoTutorialsAdapter?.notifyDataSetChanged()
            binding.activityTutorialsViewSwipe.isEnabled = false
        }
    }

    override fun populate() {}

    override fun update() {}

    override fun getBaseView(): View = binding.activityTutorialsViewList

    /**
     * The adapter is created here, before onCreate calls initLoaders, so it exists by the time
     * loader data arrives.
     */
    override fun initializeUI() {
        binding.activityTutorialsViewSwipe.setColorSchemeResources(
            R.color.m131817,
            R.color.primary
        )
        mVideoTutorialsAdapter = VideoTutorialsAdapter(this, LISTING_ID)
        binding.activityTutorialsViewList.adapter = mVideoTutorialsAdapter
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                this.onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Fired after VideoTutorialsCommand returns. It persists the fetched list, and the outcome of
     * the save comes back as SaveVideoTutorialsResult.
     */
    fun onEventMainThread(videoTutorialsResult: VideoTutorialsResult) {

        performDBWithProgress(SaveVideoTutorialsCommand(videoTutorialsResult.videoTutorials))
    }

    fun initLoaders() {

        // An existing loader, as after a successful save, is forced to load again so fresh data is
        // delivered. Otherwise a new one is created with callbacks bound to this activity.
        if (loaderManager.getLoader<List<VideoTutorial>>(VIDEO_TUTORIALS_LOADER_ID) != null) {
            loaderManager.getLoader<List<VideoTutorial>>(VIDEO_TUTORIALS_LOADER_ID).forceLoad()
        } else {

            loaderManager.initLoader(
                VIDEO_TUTORIALS_LOADER_ID, null,
                object : LoaderManager.LoaderCallbacks<List<VideoTutorial>> {
                    override fun onCreateLoader(id: Int, args: Bundle?): Loader<List<VideoTutorial>> {
                        return VideoTutorialsLoader(this@TutorialsActivity)
                    }

                    override fun onLoadFinished(
                        loader: Loader<List<VideoTutorial>>,
                        data: List<VideoTutorial>
                    ) {
                        // Each delivered list goes through loadVideoTutorialsData, which chooses
                        // between fetching and displaying.
                        loadVideoTutorialsData(data)
                    }

                    override fun onLoaderReset(loader: Loader<List<VideoTutorial>>) {}
                }
            )
        }
    }

    override fun showProgress(show: Boolean) {}

    /**
     * Unregistering here and registering in onResume limits the onEventMainThread handlers to the
     * time the activity is resumed.
     */
    override fun onPause() {
        super.onPause()
        unregisterForEventBus()
    }

    override fun onResume() {
        super.onResume()
        registerForEventBus()
    }

    /**
     * Stops the spinner and disables swipe for both outcomes. On success initLoaders reruns so the
     * saved list is read and shown.
     */
    fun onEventMainThread(saveVideoTutorialsResult: SaveVideoTutorialsResult) {

        binding.activityTutorialsViewSwipe.isRefreshing = false
        binding.activityTutorialsViewSwipe.isEnabled = false

        if (saveVideoTutorialsResult.isSaved) {
            initLoaders()
        } else {
            Utils.shortToast(this, ERROR_GENERIC)
        }
    }

    /**
     * Only events whose listingId equals LISTING_ID start playback. The tutorial is passed as the
     * extra that PlayVideoTutorialActivity reads back with getSerializable.
     */
    fun onEventMainThread(videoTutorialClickEvent: VideoTutorialClickEvent?) {

        if (videoTutorialClickEvent != null && videoTutorialClickEvent.listingId == LISTING_ID) {
            val intent = Intent(this, PlayVideoTutorialActivity::class.java)
            intent.putExtra(
                PlayVideoTutorialActivity.EXTRA_VIDEO_TUTORIAL,
                videoTutorialClickEvent.videoTutorial
            )
            startActivity(intent)
        }
    }

    /**
     * Any Exception posted to this activity ends the spinner, disables swipe and is passed to
     * handleError with this class's tag.
     */
    fun onEventMainThread(e: Exception) {
        binding.activityTutorialsViewSwipe.isRefreshing = false
        binding.activityTutorialsViewSwipe.isEnabled = false
        handleError(TAG, e)
    }
}
