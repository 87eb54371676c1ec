/*
 * Adapts drag and swipe gestures from ItemTouchHelperExtension to a RecyclerView and reports
 * finished moves and swipes to an ItemTouchHelperAdapter. getMovementFlags sets the allowed
 * directions per holder, and canDropOver and onMove repeat the same drag checks before onMove
 * forwards the two adapter positions. onSelectedChanged and clearView bracket a gesture by calling
 * onItemFocused and onItemFocusLost on holders that implement ItemTouchHelperViewHolder.
 * onChildDraw draws swipes itself: a SwipeableItemViewHolder slides only its content view, while
 * any other holder fades as it moves.
 */
package com.dradenor.android.customui.recyclerview.gestures.impl

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper as ItemTouch
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.android.customui.recyclerview.gestures.lib.ItemTouchHelperExtension
import com.dradenor.android.customui.view.SwipeableItemViewHolder
import com.dradenor.android.extensions.views.ViewExt

/**
 * DEBUG is only read as the default for the isDebugging parameter of both printDebugLogs
 * overloads.
 */
class ItemTouchHelperCallback @JvmOverloads constructor(
    private val adapter: ItemTouchHelperAdapter,
    private val DEBUG: Boolean = false
) : ItemTouchHelperExtension.Callback() {
    /**
     * Long press starts a drag and touch can start a swipe, but the directions actually allowed
     * come from getMovementFlags.
     */
    override fun isLongPressDragEnabled() = true
    override fun isItemViewSwipeEnabled() = true

    override fun getMovementFlags(recyclerView: RecyclerView?, viewHolder: RecyclerView.ViewHolder?): Int {
        requireNotNull(recyclerView) { "Non-null RecyclerView required!" }
        requireNotNull(viewHolder) { "Non-null ViewHolder required!" }
        // In a grid a holder that supports drag may move in all four directions, and the swipe
        // flags are zero, so grid items never swipe.
        return if (recyclerView.layoutManager is GridLayoutManager) {
            val dragFlags = if (ItemTouchHelperHelper.supportsDrag(viewHolder)) {
                ItemTouch.UP or ItemTouch.DOWN or ItemTouch.LEFT or ItemTouch.RIGHT
            } else {
                0
            }
            makeMovementFlags(dragFlags, 0)
        } else {
            // For any other layout manager, ItemTouchHelperHelper picks both direction sets per
            // holder.
            val dragFlags = ItemTouchHelperHelper.dragFlags(viewHolder)
            val swipeFlags = ItemTouchHelperHelper.swipeFlags(viewHolder)
            makeMovementFlags(dragFlags, swipeFlags)
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView?,
        viewHolder: RecyclerView.ViewHolder?,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        requireNotNull(recyclerView) { "Non-null RecyclerView required!" }
        requireNotNull(viewHolder) { "Non-null ViewHolder required!" }
        // Only swipe drawing is customised; drag and every other action state fall through to the
        // default drawing in super.
        if (actionState == ItemTouch.ACTION_STATE_SWIPE) {
            val absX: Float = Math.abs(dX)
            if (viewHolder is SwipeableItemViewHolder<*>) {
                viewHolder.apply {
                    // The width of swipeActions caps the slide unless the holder swipes with a
                    // spring; with a 200 px wide swipeActions, dX = -350 draws at -200, dX = -120
                    // draws at -120, and with a spring -350 stays -350.
                    val actions = swipeActions.width.toFloat()
                    val translationX =
                        if (!swipesWithSpring() && dX < -actions) -actions
                        else if (!swipesWithSpring() && dX > actions) actions
                        else dX

                    // Only viewContent is translated, so itemView keeps its position and alpha in
                    // this branch.
                    viewContent.translationX = translationX
                    printDebugLogs(viewHolder, translationX)
                    return
                }
            } else {
                // Alpha falls linearly with distance: for an item 400 px wide and dX = -100, alpha
                // is 1 - 100/400 = 0.75, reaching 0 at a full-width swipe.
                val alpha = ALPHA_FULL - absX / viewHolder.itemView.width
                viewHolder.itemView.alpha = alpha
                viewHolder.itemView.translationX = dX
                printDebugLogs(viewHolder, alpha, dX)
            }
        } else {
            super.onChildDraw(
                c,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
        }
    }

    override fun canDropOver(recyclerView: RecyclerView?, current: RecyclerView.ViewHolder?, target: RecyclerView.ViewHolder?): Boolean {
        requireNotNull(recyclerView) { "Non-null RecyclerView required!" }
        requireNotNull(current) { "Non-null ViewHolder (current) required!" }
        requireNotNull(target) { "Non-null ViewHolder (target) required!" }
        // The && chain short-circuits, so itemsInBetweenSupportDrag runs only when both holders
        // support drag and share a view type.
        return ItemTouchHelperHelper.supportsDrag(current)
                && ItemTouchHelperHelper.supportsDrag(target)
                && current.itemViewType == target.itemViewType
                && ItemTouchHelperHelper.itemsInBetweenSupportDrag(recyclerView, current, target)
    }

    /**
     * Returning true tells the helper the move happened; every rejected case returns false, so the
     * adapter is not told.
     */
    override fun onMove(recyclerView: RecyclerView?, viewHolder: RecyclerView.ViewHolder?, target: RecyclerView.ViewHolder?): Boolean {
        requireNotNull(recyclerView) { "Non-null RecyclerView required!" }
        requireNotNull(viewHolder) { "Non-null ViewHolder (current) required!" }
        requireNotNull(target) { "Non-null ViewHolder (target) required!" }
        if (ItemTouchHelperHelper.supportsDrag(viewHolder) && ItemTouchHelperHelper.supportsDrag(target)) {
            if (viewHolder.itemViewType != target.itemViewType)
                return false

            if (!ItemTouchHelperHelper.itemsInBetweenSupportDrag(recyclerView, viewHolder, target))
                return false

            // Adapter positions are read at the moment of the move, so each step of a long drag
            // reports the current neighbouring positions.
            adapter.onItemDragged(viewHolder.adapterPosition, target.adapterPosition)
            return true
        }
        return false
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Any non-idle state, drag or swipe, fires onItemFocused; the matching onItemFocusLost
        // comes from clearView, not from the idle state here.
        if (actionState != ItemTouch.ACTION_STATE_IDLE)
            if (viewHolder is ItemTouchHelperViewHolder) {
                viewHolder.onItemFocused()
            }

        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder?, direction: Int) {
        requireNotNull(viewHolder) { "Non-null ViewHolder required!" }
        // The position is read before the holder callback runs, and that same value is passed to
        // the adapter.
        val position = viewHolder.adapterPosition

        val actionPerformed = ItemTouchHelperHelper.supportsSwipe(viewHolder, direction)
        if (actionPerformed)
            (viewHolder as ItemTouchHelperViewHolder).onItemSwiped(direction)

        // The adapter is told of the swipe whether or not the holder supported it.
        adapter.onItemSwiped(position, direction)
    }

    override fun clearView(recyclerView: RecyclerView?, viewHolder: RecyclerView.ViewHolder?) {
        requireNotNull(recyclerView) { "Non-null RecyclerView required!" }
        requireNotNull(viewHolder) { "Non-null ViewHolder required!" }
        super.clearView(recyclerView, viewHolder)
        // Restores the opacity that the fade branch of onChildDraw may have lowered, so a reused
        // view does not stay faded.
        viewHolder.itemView.alpha = ALPHA_FULL
        if (viewHolder is ItemTouchHelperViewHolder)
            viewHolder.onItemFocusLost()
    }

    /**
     * Both overloads do nothing unless isDebugging is true, and isDebugging defaults to the DEBUG
     * constructor flag.
     */
    private fun printDebugLogs(viewHolder: RecyclerView.ViewHolder, itemAlpha: Float, translationX: Float, isDebugging: Boolean = DEBUG) {
        if (isDebugging) {
            // Debug-only inspection of the item's state
            viewHolder.itemView.translationX
        }
    }

    private fun printDebugLogs(holder: SwipeableItemViewHolder<*>, translationX: Float, isDebugging: Boolean = DEBUG) {
        if (isDebugging) {
            // Debug-only inspection of the swiped item's views
            holder.itemView.width
            holder.viewContent.translationX
            details(holder.itemView)
            details(holder.viewContent)
            details(holder.swipeActions)
        }
    }

    companion object {
        private val TAG = ItemTouchHelperCallback::class.java.simpleName
        private const val ALPHA_FULL = 1.0f
        /**
         * Builds a one-line text of a view's focusable and clickable flags and its dimensions,
         * formatted by ViewExt.
         */
        private fun details(view: View): String {
            val focusable = view.isFocusable
            val clickable = view.isClickable
            return with(ViewExt.INSTANCE) {
                "focusable: $focusable, clickable: $clickable, dimens: ${dimensFriendly(view)}, measured: ${dimensExact(view)}"
            }
        }
    }
}
