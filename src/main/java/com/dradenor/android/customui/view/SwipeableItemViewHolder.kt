/*
 * Slides a list item's content view sideways with property animations to reveal, or briefly show,
 * the swipe actions behind it. closeSwipeActions animates viewContent's translationX from its
 * current value to a target. peekSwipeActions runs it out to a peek offset and back with a bounce.
 * Both begin from the current translationX, so a partly open item animates from where it is. A
 * runAfter callback, if given, is posted to a main-looper handler a fixed delay after the
 * animation ends.
 */
package com.dradenor.android.customui.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.BounceInterpolator
import com.dradenor.android.Application
import com.dradenor.android.customui.recyclerview.gestures.lib.Extension
import com.dradenor.android.extensions.views.AnimationExt

/**
 * View holder whose content view can be slid aside to reveal its swipe actions.
 */
abstract class SwipeableItemViewHolder<T: ICustomViewItem>(itemView: View):
        ICustomViewItemHolder<T>(itemView),
        Extension {
    /**
     * Both handler and context are lazy, so the handler reads the application context only when a
     * callback is first posted, whatever the declaration order.
     */
    private val handler by lazy { Handler(context.mainLooper) }

    private val context: Context by lazy { Application.getContext() }

    abstract val viewContent: View

    /**
     * Reports the measured width of the swipeActions view, in pixels, as the action width.
     */
    override fun getActionWidth(): Float = swipeActions.width.toFloat()

    abstract val swipeActions: View

    @JvmOverloads
    fun closeSwipeActions(
        runAfter: Runnable? = null,
        duration: Long = CLOSE_DURATION_DEFAULT,
        target: Float =
                TRANSLATION_X_RESET
    ) {
        closeByAnimation(runAfter, duration, target)
    }

    @JvmOverloads
    fun peekSwipeActions(
        runAfter: Runnable? = null,
        duration: Long = PEEK_DURATION_DEFAULT,
        peekTarget: Float = PEEK_TRANSLATION_X_DEFAULT,
        hideTarget: Float = TRANSLATION_X_RESET
    ) {
        peekByAnimation(runAfter, duration, peekTarget, hideTarget)
    }

    private fun closeByAnimation(runAfter: Runnable?, duration: Long, target: Float) {
        val animator = ObjectAnimator.ofFloat(
            viewContent,
            PROPERTY_TRANSLATION_X,
            viewContent.translationX,
            target
        )
        animator.apply {
            interpolator = AccelerateDecelerateInterpolator()
            setDuration(duration)
            doAfter(animator, runAfter)
            start()
        }
    }

    private fun closeDirectly(runAfter: Runnable?, duration: Long, target: Float) {
        viewContent.translationX = target
        runAfter?.run()
    }

    // Posts the runnable with a delay once the animation has ended
    private fun doAfter(animator: ObjectAnimator,
            runDelayed: Runnable?,
            delay: Long = POST_ANIMATION_DELAY_DEFAULT) {
        // Without a callback, no listener is added at all.
        if (runDelayed == null)
            return
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // The qualified call picks the holder's runDelayed method, because the parameter
                // of the same name is the Runnable itself.
                this@SwipeableItemViewHolder.runDelayed(runDelayed, delay)
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
    }

    /**
     * Runs the runnable on the main looper after delayMs, which doAfter sets to 100 ms by default.
     */
    private fun runDelayed(runnable: Runnable, delayMs: Long) {
        handler.postDelayed(runnable, delayMs)
    }

    private fun peekByAnimation(runAfter: Runnable?, duration: Long, target: Float, target2: Float) {
        // Example with the defaults from rest: 0 to -100 and back to 0 over
        // AnimationExt.DURATION_LONG, eased by BounceInterpolator.
        val animator = ObjectAnimator.ofFloat(
            viewContent,
            PROPERTY_TRANSLATION_X,
            viewContent.translationX, target, target2
        )
        animator.apply {
            interpolator = BounceInterpolator()
            setDuration(duration)
            doAfter(animator, runAfter)
            start()
        }
    }

    companion object {
        private val TAG = SwipeableItemViewHolder::class.java.simpleName
        private const val PEEK_TRANSLATION_X_DEFAULT = -100f
        private const val TRANSLATION_X_RESET = 0f
        private const val POST_ANIMATION_DELAY_DEFAULT = 100L
        private val PEEK_DURATION_DEFAULT = AnimationExt.DURATION_LONG
        private val CLOSE_DURATION_DEFAULT = AnimationExt.DURATION_SHORT
        private const val PROPERTY_TRANSLATION_X = "translationX"
    }
}
