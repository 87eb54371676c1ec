/*
 * Fills one swipeable notification row from its NotificationItem and turns user gestures into
 * EventBus events (open, read, delete) for other code to handle. Each bind call rewrites the icon,
 * title styling, contact name, details, date, swipe buttons, listeners and background, so a
 * recycled holder keeps nothing from the previous item. A tap opens the notification. A long press
 * shows an options dialog whose entries depend on read state. Only a swipe toward START is
 * supported.
 */
package com.dradenor.android.notifications.list.binder

import de.greenrobot.event.EventBus

import android.content.Context
import android.content.DialogInterface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.ItemTouchHelper

import com.dradenor.R
import com.dradenor.android.Application
import com.dradenor.android.customui.OnePageAlertDialog
import com.dradenor.android.customui.view.SwipeableItemViewHolder
import com.dradenor.android.extensions.StringExt.notNullOrEmpty
import com.dradenor.android.extensions.android.ColorExt
import com.dradenor.android.extensions.android.ResourceExt
import com.dradenor.android.notifications.list.event.NotificationClickEvent
import com.dradenor.android.notifications.list.event.NotificationDeleteEvent
import com.dradenor.android.notifications.list.event.NotificationReadEvent
import com.dradenor.android.notifications.list.view.NotificationItem
import com.dradenor.android.utilities.DateUtils
import com.dradenor.android.utilities.TypefaceSpan
import com.dradenor.databinding.FragmentNotificationsListItemSwipeableBinding

import androidx.appcompat.content.res.AppCompatResources

/**
 * Binds the [NotificationItem] to itself.
 */
class NotificationBinder private constructor(private val binding: FragmentNotificationsListItemSwipeableBinding)
    : SwipeableItemViewHolder<NotificationItem>(binding.root) {

    override fun supportsSwipe(): Boolean {
        return false
    }

    /**
     * START is allowed and END is refused. Any other direction value throws instead of returning
     * false.
     */
    override fun supportsSwipe(direction: Int): Boolean {
        return when (direction) {
            ItemTouchHelper.START -> true
            ItemTouchHelper.END -> false
            else -> throw IllegalStateException("Invalid swipe direction: " + direction)
        }

    }

    /**
     * This inner layout, not the whole root, gets the click listeners and the selected or
     * unselected background.
     */
    override val viewContent: View
        get() = binding.fragmentNotificationsListItem.relativeLayout

    override val swipeActions: View
        get() = binding.fragmentNotificationsListSwipeActions.notificationsSwipeActionsContainer

    override fun onItemSwiped(direction: Int) {
        // Not used.
    }

    /**
     * The passed context is used only for the icon drawable and the title colour. The other setups
     * use the context of their own views.
     */
    public override fun bind(position: Int, context: Context) {

        setupImage(context)
        setupTitle(context)

        setupContactName()

        setupDetails()

        setupDate()

        setupSwipeActions()

        setupOnClickListener()

        setupSelection()
    }

    private fun applySelectedColor(view: View) {
        view.setBackgroundColor(ColorExt.asColor(R.color.shadowDark))
    }

    private fun applyUnselectedColor(view: View) {
        view.setBackgroundColor(ColorExt.asColor(R.color.defaultWhite))
    }

    private fun deleteNotification() {
        EventBus.getDefault().post(NotificationDeleteEvent(item.notification))
    }

    /**
     * The indices must match the order in getOptions. For a read item, 0 opens and 1 deletes. For
     * an unread item, 0 opens, 1 marks read and 2 deletes. Reordering one list without the other
     * would run the wrong action.
     */
    private fun getListener(): DialogInterface.OnClickListener {

        if (item.notification.isRead) {
            return DialogInterface.OnClickListener { dialog, which ->
                if (which == 0) {
                    // OPEN
                    openNotification()
                } else if (which == 1) {
                    // DELETE
                    deleteNotification()
                }
            }
        }

        return DialogInterface.OnClickListener { dialog, which ->
            if (which == 0) {
                // OPEN
                openNotification()
            } else if (which == 1) {
                // READ
                readNotification()
            } else if (which == 2) {
                // DELETE
                deleteNotification()
            }
        }
    }

    /**
     * Read notifications get two entries and leave out "mark as read". Unread ones get three.
     */
    private fun getOptions(): Array<CharSequence?> {

        if (item.notification.isRead) {
            return arrayOf<CharSequence?>(
                    ResourceExt.asString(R.string.btn_open),
                    ResourceExt.asString(R.string.btn_delete)
            )
        }

        return arrayOf<CharSequence?>(
                ResourceExt.asString(R.string.btn_open),
                ResourceExt.asString(R.string.btn_mark_as_read),
                ResourceExt.asString(R.string.btn_delete)
        )
    }

    private fun image(): Int {

        // A type of "assigned_action" wins over actionType and always gets the action icon. An
        // actionType that is not listed, including null, falls through to the default icon.
        if (item.notification.type == "assigned_action") {

            return R.drawable.ic_notification_action_type
        }

        when (item.notification.actionType) {

            "action_with_time", "date_time" -> return R.drawable.ic_notification_action_type

            "open_meeting" -> return R.drawable.ic_notification_meeting_type

            "open_contact" -> return R.drawable.ic_notification_contact_type

            "open_call" -> return R.drawable.ic_notification_call_type

            "open_note" -> return R.drawable.ic_notification_note_type

            "link", "open_web_ext" -> return R.drawable.ic_notification_web_type

            else -> return R.drawable.ic_notification_default_type
        }
    }

    private fun openNotification() {
        EventBus.getDefault().post(NotificationClickEvent(item.notification))
    }

    private fun readNotification() {
        EventBus.getDefault().post(NotificationReadEvent(item.notification))
    }

    private fun setupContactName() {

        val shouldShow = shouldShowContactName()
        val contactName = item.notification.contactAndOrCompanyNameOrEmpty

        // Visibility and text are set on every bind, so a recycled row never shows a stale name.
        binding.fragmentNotificationsListItem.notificationContactName?.apply {

            visibility = if (shouldShow) View.VISIBLE else View.GONE
            text = contactName
        }
    }

    private fun setupDate() {

        binding.fragmentNotificationsListItem.notificationDate?.apply {
            text = DateUtils.getTimeAgo(context, item.notification.createdAt)
        }
    }

    private fun setupDetails() {

        val details = item.notification.body
        // The details view is shown only when notNullOrEmpty reports true for the body. Otherwise
        // it is hidden with GONE, so it takes no space.
        val shouldShow = details.notNullOrEmpty()

        binding.fragmentNotificationsListItem.notificationDetail?.apply {
            visibility = if (shouldShow) View.VISIBLE else View.GONE
            text = details
        }
    }

    private fun setupImage(context: Context) {

        binding.fragmentNotificationsListItem.notificationTypeIcon
                .setImageDrawable(AppCompatResources.getDrawable(context, image()))
    }

    private fun setupOnClickListener() {

        viewContent?.apply {

            setOnClickListener {
                // The row turns the selected colour at once, before the open event is posted.
                applySelectedColor(viewContent)
                openNotification()
            }

            setOnLongClickListener {

                // The dialog lists the options from getOptions and routes each choice through
                // getListener. Cancel only closes it.
                if (context != null) {
                    OnePageAlertDialog.Builder(context)
                            .setTitle(R.string.notifications_list_options_title)
                            .setItems(getOptions(), getListener())
                            .setNegativeButton(android.R.string.cancel) { dialogInterface, i ->

                                // Do nothing, just close the dialog.
                            }
                            .show()
                }

                // Returning true consumes the long press, so the plain click listener does not
                // also fire and open the notification.
                true
            }
        }
    }

    private fun setupSelection() {

        // Both branches set a colour, so a recycled row that was selected before is repainted when
        // its new item is not selected.
        if (viewContent != null) {
            if (item?.isSelected == true) {
                applySelectedColor(viewContent)
            } else {
                applyUnselectedColor(viewContent)
            }
        }
    }

    private fun setupSwipeActions() {

        binding.fragmentNotificationsListSwipeActions.notificationsSwipeActionsBtnRead?.apply {
            // The "read" swipe button is hidden for notifications that are already read.
            visibility = if (item.notification.isRead) View.GONE else View.VISIBLE
        }
    }

    private fun setupTitle(context: Context) {

        val boldColor = ColorExt.asColor(R.color.defaultGreyNegative, context)
        val spannable = SpannableString(item.notification.title)

        // For a title such as "Call (Room 2)", the parts are "Call " and "(Room 2)". The typeface
        // span covers 0 to 5 and the colour span covers 5 to 13.
        val positionalTitle = splitTitle()

        val startBold = 0
        val endBold = positionalTitle[0].length

        spannable.setSpan(
                TypefaceSpan(typefaceName()),
                startBold,
                endBold,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // A title with no "(" gives one part, so the whole title gets the typeface and no colour.
        // A title with two or more "(" gives three or more parts, so only the text before the
        // first "(" gets the typeface and no colour is applied.
        if (positionalTitle.size == 2) {

            spannable.setSpan(
                    ForegroundColorSpan(boldColor),
                    endBold,
                    (positionalTitle[0] + positionalTitle[1]).length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.fragmentNotificationsListItem.notificationTitle
                .setText(spannable, TextView.BufferType.SPANNABLE)
    }

    /**
     * This returns true only for the types "assigned_action" and "contact_assigned". The name must
     * be non-empty, and the notification must have exactly one contact id or an empty
     * fakeFilterId. For example, two contact ids with fakeFilterId "x" give false even when a name
     * exists.
     */
    private fun shouldShowContactName(): Boolean {

        val isRelatedToSingleContact = item.notification.contactIds.orEmpty().size == 1
        val notASavedFilter = item.notification.fakeFilterId.isNullOrEmpty()

        val hasContactName = item.notification.contactAndOrCompanyNameOrEmpty.length > 0

        val shouldShowContactName = (isRelatedToSingleContact || notASavedFilter) && hasContactName

        when (item.notification.type) {

            "assigned_action", "contact_assigned" -> {

                return shouldShowContactName
            }
            else -> return false
        }
    }

    private fun splitTitle(): List<String> {

        val title = item.notification.title
        val parts = title.split("(")

        if (parts.size == 2) {

            // The "(" that split removed is added back, so the two parts' lengths add up to the
            // full title length and line up with the span offsets in setupTitle.
            return listOf(parts[0], "(" + parts[1])
        }

        return parts
    }

    private fun typefaceName(): String {
        // Unread notifications use the bold face and read ones use the regular face.
        return if (item.notification.isRead) Application.NAME_OPEN_SANS else Application.NAME_OPEN_SANS_BOLD
    }

    companion object {

        private val TAG = NotificationBinder::class.java.simpleName

        fun inflate(inflater: LayoutInflater, parent: ViewGroup): NotificationBinder {

            // The row is inflated with attachToRoot false, because the RecyclerView attaches item
            // views itself.
            val itemBinding = FragmentNotificationsListItemSwipeableBinding.inflate(inflater, parent, false)

            return NotificationBinder(itemBinding)
        }
    }
}
