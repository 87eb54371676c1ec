/*
 * Maps action statuses to fixed analytics labels and to localized display strings, checks whether
 * a form model holds active actions for a user, and promotes a predefined action into an Action
 * using the app's zone and not-working-day settings.
 */
package com.dradenor.android.contacts.action;

import com.dradenor.android.Application;
import com.dradenor.android.R;
import com.dradenor.android.contacts.action.entity.ActionFormModel;
import com.dradenor.android.preferences.SettingsProvider;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.android.utilities.time.ZoneInfo;
import com.dradenor.models.Action;
import com.dradenor.models.internal.PredefinedAction;

public class ActionHelper {
	/**
	 * Null and any status not listed give null; each label matches its constant's name.
	 */
	public static String getAnalyticsText(Action.Status status) {
		if (status == null) {
			return null;
		}
		switch (status) {
		case ASAP:
			return "ASAP";
		case DATE:
			return "DATE";
		case DATE_TIME:
			return "DATE_TIME";
		case WAITING:
			return "WAITING";
		case QUEUED:
			return "QUEUED";
		case QUEUED_WITH_DATE:
			return "QUEUED_WITH_DATE";
		case DONE:
			return "DONE";
		case OTHER:
			return "OTHER";
		default:
			return null;
		}
	}

	public static String getDisplayText(Action.Status status) {
		if (status == null) {
			return null;
		}
		// Zero means no string was chosen, so an unlisted status falls through to null instead of
		// a resource lookup.
		int resId = 0;
		switch (status) {
		case ASAP:
			resId = R.string.action_status_asap;
			break;
		case DATE:
			resId = R.string.action_status_date;
			break;
		case DATE_TIME:
			resId = R.string.action_status_date_time;
			break;
		case WAITING:
			resId = R.string.action_status_waiting;
			break;
		case QUEUED:
			resId = R.string.action_status_queued;
			break;
		case QUEUED_WITH_DATE:
			resId = R.string.action_status_queued_with_date;
			break;
		case DONE:
			resId = R.string.action_status_done;
			break;
		case OTHER:
			resId = R.string.action_status_other;
			break;
		default:
			break;
		}
		if (resId > 0) {
			return Application.getContext().getString(resId);
		}
		return null;
	}

	/**
	 * False for a null or invalid model before the per-user check runs.
	 */
	public static boolean hasActiveActions(ActionFormModel formModel, String userId) {
		return formModel != null && formModel.isValid() && formModel.userHasActiveActions(userId);
	}

	/**
	 * Uses the signed-in user's id from shared preferences.
	 */
	public static boolean hasActiveActionsForMe(ActionFormModel formModel) {
		return hasActiveActions(formModel, SharedPrefs.getUserId(Application.getContext()));
	}

	/**
	 * Delegates to the model-layer helper of the same name, supplying the current zone and the
	 * configured not-working days.
	 */
	public static Action promote(PredefinedAction predefinedAction) {
		return com.dradenor.models.helpers.ActionHelper.promote(
				ZoneInfo.getZoneId(),
				predefinedAction,
				SettingsProvider.get().getNotWorkingDays()
		);
	}

}
