/*
 * Plays the video of a VideoTutorial in a VideoView with standard media controls, under a toolbar
 * showing the tutorial name. handleExtras takes the tutorial from saved state when present, and
 * otherwise from the launch Intent extras. onSaveInstanceState stores it under the same
 * EXTRA_VIDEO_TUTORIAL key. onCreate calls handleExtras before initializeUI and
 * initializeTitleToolbar, since both read mVideoTutorial. A progress bar stays visible until the
 * video reports it is prepared.
 */
package com.dradenor.android.more.tutorials

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.MediaController
import com.dradenor.android.BaseActivity
import com.dradenor.android.utilities.View.applyBottomAndSideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.databinding.ActivityPlayVideoTutorialBinding
import com.dradenor.models.VideoTutorial

class PlayVideoTutorialActivity : BaseActivity() {

    companion object {
        const val EXTRA_VIDEO_TUTORIAL = "video_tutorial"
    }

    private lateinit var binding: ActivityPlayVideoTutorialBinding
    private var mVideoTutorial: VideoTutorial? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlayVideoTutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyWindowInsets()
        handleExtras(savedInstanceState)
        initializeUI()
        initializeTitleToolbar()
    }

    private fun applyWindowInsets() {
        binding.toolbar.toolbar.applyTopAndSideInsets()
        binding.activityPlayVideoTutorialVideoView.applyBottomAndSideInsets()
    }

    private fun handleExtras(savedInstanceState: Bundle?) {
        // Falls back to an empty Bundle, so the lookup below gives null instead of failing when
        // the Intent has no extras.
        val extras = intent.extras ?: Bundle()
        val bundle = savedInstanceState ?: extras

        // The as? cast gives null for a missing value or one of another type.
        mVideoTutorial = bundle.getSerializable(EXTRA_VIDEO_TUTORIAL) as? VideoTutorial
    }

    private fun initializeTitleToolbar() {
        binding.toolbar.tvToolbarTitle.visibility = View.VISIBLE
        binding.toolbar.imgToolbarBackAction.visibility = View.VISIBLE
        // A missing tutorial leaves the title empty.
        binding.toolbar.tvToolbarTitle.text =
            mVideoTutorial?.name ?: ""
        binding.toolbar.imgToolbarBackAction.setOnClickListener { finish() }
    }

    override fun getBaseView(): View = binding.activityPlayVideoTutorialVideoView

    override fun initializeUI() {
        val mediaController = MediaController(this)
        mediaController.setAnchorView(binding.activityPlayVideoTutorialVideoView)

        binding.activityPlayVideoTutorialVideoView.setMediaController(mediaController)
        // With no tutorial nothing is loaded and the progress bar keeps showing. Only the first
        // entry of videoLinks is played, so that list needs at least one element.
        mVideoTutorial?.let { videoTutorial ->
            val link = videoTutorial.videoLinks[0].link
            binding.activityPlayVideoTutorialVideoView.setVideoPath(link)
            binding.activityPlayVideoTutorialVideoView.requestFocus()
            binding.activityPlayVideoTutorialVideoView.start()
        }
        // Hides the progress bar once the VideoView reports the video is ready to play.
        binding.activityPlayVideoTutorialVideoView.setOnPreparedListener {
            binding.progressBar.visibility = View.GONE
        }
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putSerializable(EXTRA_VIDEO_TUTORIAL, mVideoTutorial)
    }

    /**
     * Repeats the lookup onCreate already made from the same saved Bundle.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        handleExtras(savedInstanceState)
    }

    /**
     * populate, update and showProgress are required by BaseActivity and do nothing here.
     */
    override fun populate() {}

    override fun update() {}

    /**
     * The toolbar home item behaves like the back action.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun showProgress(show: Boolean) {}
}
