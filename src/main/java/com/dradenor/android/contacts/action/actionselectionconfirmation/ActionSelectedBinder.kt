/*
 * Fills one row of a selected-actions list: the action message with the contact's first name
 * colored, an optional bracketed day count, a date or status label, and a remove button. bind
 * first runs the base binding and builds the day-count suffix and the name-substituted message.
 * bindActionDate then picks the regular or queued text path by position and flags, and each path
 * chooses a suffixed or plain setText and a date or status label by whether entity.days is
 * positive. A remove click does not change the list here; it only posts ActionSelectedDeleteEvent
 * on the default EventBus.
 */
package com.dradenor.android.contacts.action.actionselectionconfirmation

import org.threeten.bp.LocalDate
import de.greenrobot.event.EventBus

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.dradenor.R
import com.dradenor.android.Application
import com.dradenor.android.contacts.action.ActionFormHelper
import com.dradenor.android.contacts.action.entity.ActionEntity
import com.dradenor.android.contacts.action.nextaction.ActionListViewHolder
import com.dradenor.android.utilities.action.calculateColor
import com.dradenor.android.utilities.action.formatColorId
import com.dradenor.android.utilities.action.dateFormatter
import com.dradenor.android.utilities.action.extractDateOfDays
import com.dradenor.android.utilities.action.isEditNextActionForDifferentAssignee
import com.dradenor.databinding.ItemSelectedActionBinding
import com.dradenor.models.helpers.DateTimeHelper

import java.util.Locale

import androidx.core.content.res.ResourcesCompat

class ActionSelectedBinder(itemView: View) :
	ActionListViewHolder(itemView) {

	private val binding =
		ItemSelectedActionBinding.bind(itemView)

	override fun bind(
		position: Int,
		context: Context,
		item: ActionEntity,
		contactFirstName: String,
		isQueued: Boolean,
		isEditNextAction: Boolean,
		isActionAssignedToDifferentUser: Boolean
	) {
		super.bind(position, context, item, contactFirstName, isQueued, isEditNextAction, isActionAssignedToDifferentUser)

		// The suffix is two spaces plus the plural day-count string in brackets, with every period
		// in it removed. It is built even when days is zero, though only the days > 0 branches
		// display it.
		val actionsNumbers =
			retrieveActionNumbers(context, item).replace(".", "")

		// The !! throws a NullPointerException if replaceFirstName returns null, so a row cannot
		// be bound without a message.
		val actionMessageTextWithoutFirstName =
			ActionFormHelper.replaceFirstName(
				item.actionMessage,
				contactFirstName
			)!!

		bindActionDate(
			context,
			actionMessageTextWithoutFirstName,
			actionsNumbers,
			contactFirstName,
			item,
			isQueued,
			position,
			isEditNextAction,
			isActionAssignedToDifferentUser
		)

		bindActionRemove(item, position)
	}

	private fun bindActionDate(
		context: Context,
		actionMessageTextWithoutFirstName: String,
		actionsNumbers: String,
		contactFirstName: String,
		entity: ActionEntity,
		isQueued: Boolean,
		position: Int,
		isEditNextAction: Boolean,
		isActionAssignedToDifferentUser: Boolean
	) {
		// Only row 0 can take the regular path. This check runs first and returns, so in edit mode
		// for another assignee row 0 uses changeActionText even when isQueued is true, instead of
		// falling through to the queued text.
		if (isEditNextActionForDifferentAssignee(isEditNextAction, isQueued, isActionAssignedToDifferentUser)
			&& position == 0
		) {
			changeActionText(
				context,
				actionMessageTextWithoutFirstName,
				actionsNumbers,
				contactFirstName,
				entity
			)
			return
		}

		// Otherwise row 0 of a non-queued list gets the regular text. Every other row, and row 0
		// when queued, gets the queued text.
		if (!isQueued && position == 0) {
			changeActionText(
				context,
				actionMessageTextWithoutFirstName,
				actionsNumbers,
				contactFirstName,
				entity
			)
		} else {
			changeQueuedActionText(
				context,
				actionMessageTextWithoutFirstName,
				actionsNumbers,
				contactFirstName,
				entity
			)
		}
	}

	private fun bindActionRemove(entity: ActionEntity, position: Int) {
		// The listener captures the entity id and the position passed at bind time, and a later
		// bind replaces it.
		binding.actionRemove.setOnClickListener {
			EventBus.getDefault().post(
				ActionSelectedDeleteEvent(
					contactId = entity.getId(),
					position = position
				)
			)
		}
	}

	private fun changeActionDateColor(
		context: Context,
		dateOfAction: LocalDate?,
		actionStatus: String
	) {
		// The color comes from two steps: a value from the date and status, then a color resource
		// id resolved against the given context. Rows that show a status instead of a date pass a
		// null date.
		val color = calculateColor(dateOfAction, actionStatus)
		val colorId = formatColorId(color)
		binding.actionDate.setTextColor(
			ContextCompat.getColor(context, colorId)
		)
	}

	private fun changeActionText(
		context: Context,
		actionMessageTextWithoutFirstName: String,
		actionsNumbers: String,
		contactFirstName: String,
		entity: ActionEntity
	) {
		// With a positive day count, the suffixed text and a date that many days ahead are shown.
		// Otherwise the plain text is shown and the date is computed for zero days, so this path
		// always shows a date.
		if (entity.days > 0) {
			setText(
				context,
				actionMessageTextWithoutFirstName,
				actionsNumbers,
				contactFirstName
			)
			displayDateWithActionInDays(context, entity.days, entity.actionStatus)
		} else {
			setText(
				actionMessageTextWithoutFirstName,
				contactFirstName
			)
			displayDateWithActionInDays(
				context,
				0,
				entity.actionStatus
			)
		}
	}

	private fun changeQueuedActionText(
		context: Context,
		actionMessageTextWithoutFirstName: String,
		actionsNumbers: String,
		contactFirstName: String,
		entity: ActionEntity
	) {
		// This is the same split as changeActionText, except that for days <= 0 the status string
		// itself replaces the date.
		if (entity.days > 0) {
			setText(
				context,
				actionMessageTextWithoutFirstName,
				actionsNumbers,
				contactFirstName
			)
			displayDateWithActionInDays(context, entity.days, entity.actionStatus)
		} else {
			setText(
				actionMessageTextWithoutFirstName,
				contactFirstName
			)
			displayDateWithQueuedAction(context, entity.actionStatus)
		}
	}

	private fun displayDateWithActionInDays(
		context: Context,
		daysSelected: Int,
		actionStatus: String
	) {
		// The result's time is formatted by dateFormatter and parsed back with LocalDate.parse,
		// which reads the ISO yyyy-MM-dd form, so parse throws unless dateFormatter produces that
		// pattern.
		val newDateWithAddedDays = extractDateOfDays(daysSelected)
		val displayDate =
			LocalDate.parse(
				dateFormatter.format(newDateWithAddedDays.time)
			)

		// Locale.ROOT keeps the uppercasing independent of the device language.
		binding.actionDate.text =
			DateTimeHelper.formatDateFriendly(displayDate)
				.uppercase(Locale.ROOT)

		changeActionDateColor(context, displayDate, actionStatus)
	}

	private fun displayDateWithQueuedAction(
		context: Context,
		actionStatus: String
	) {
		binding.actionDate.text = actionStatus
		changeActionDateColor(context, null, actionStatus)
	}

	private fun retrieveActionNumbers(
		context: Context,
		entity: ActionEntity
	) = "  " +
			"[${
				context.resources.getQuantityString(
					R.plurals.plural_action,
					entity.days,
					entity.days
				)
			}]"

	private fun setText(
		context: Context,
		actionMessageTextWithoutFirstName: String,
		actionsNumbers: String,
		contactFirstName: String
	) {
		// The suffix is appended so its spans can be placed from the end. For a 10-character
		// message and a 9-character suffix, the suffix spans cover indices 10 to 19.
		val span = SpannableString(actionMessageTextWithoutFirstName + actionsNumbers)
		val defaultActionsNumbersColor =
			ContextCompat.getColor(
				Application.getContext(),
				R.color.gray_metadata_default
			)
		val defaultContactNameColor =
			ContextCompat.getColor(
				Application.getContext(),
				R.color.gray_title_default
			)
		val font =
			Typeface.create(
				ResourcesCompat.getFont(context, R.font.inter_regular),
				Typeface.NORMAL
			)

		// Only the first occurrence of the name is colored, and the match is case-sensitive. For
		// "Call Ann today" and "Ann", the span covers 5 to 8.
		val contactNameStartIndex =
			actionMessageTextWithoutFirstName.indexOf(contactFirstName, 0, false)

		val contactNameEndIndex = contactNameStartIndex + contactFirstName.length

		// An empty first name is found at index 0 and gives an end of 0, so the second condition
		// skips it. A name that is absent gives -1 and is skipped by the first condition.
		if (contactNameStartIndex >= 0 && contactNameEndIndex > 0) {
			span.setSpan(
				ForegroundColorSpan(defaultContactNameColor),
				contactNameStartIndex,
				contactNameEndIndex,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
			)
		}

		span.setSpan(
			ForegroundColorSpan(defaultActionsNumbersColor),
			span.length - actionsNumbers.length,
			span.length,
			Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
		)

		span.setSpan(
			font,
			span.length - actionsNumbers.length,
			span.length,
			Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
		)

		// The true argument makes 14 a size in density-independent pixels.
		span.setSpan(
			AbsoluteSizeSpan(
				14,
				true
			),
			span.length - actionsNumbers.length,
			span.length,
			Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
		)

		binding.actionText.setText(span)
	}

	private fun setText(
		actionMessageTextWithoutFirstName: String,
		contactFirstName: String
	) {
		// This variant has no day-count suffix and colors the first case-sensitive match of the
		// name in Color.BLUE rather than a gray resource.
		val span = SpannableString(actionMessageTextWithoutFirstName)
		val contactNameColor = Color.BLUE

		val contactNameStartIndex =
			actionMessageTextWithoutFirstName.indexOf(contactFirstName, 0, false)

		val contactNameEndIndex = contactNameStartIndex + contactFirstName.length

		if (contactNameStartIndex >= 0 && contactNameEndIndex > 0) {
			span.setSpan(
				ForegroundColorSpan(contactNameColor),
				contactNameStartIndex,
				contactNameEndIndex,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
			)
		}

		binding.actionText.setText(span)
	}

	companion object {
		private const val TAG = "ActionSelectedBinder"

		@JvmStatic
		fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ActionListViewHolder {
			// attachToRoot is false because the RecyclerView attaches item views itself; parent is
			// still passed so the layout params are resolved against it.
			val itemView: View = inflater.inflate(R.layout.item_selected_action, parent, false)
			return ActionSelectedBinder(itemView)
		}
	}
}
