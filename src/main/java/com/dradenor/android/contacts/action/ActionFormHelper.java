/*
 * Static helpers for the action form: they build and cache the status lists offered for next and
 * queued actions, wrap them in spinner adapters, format dates with fallbacks to the model-layer
 * defaults, and choose which status the form should preselect. getStatus combines the allowed list
 * from getStatuses with the action's own status, the promotion code and the previously chosen
 * status. The three status lists are lazily built static lists that all callers share.
 */
package com.dradenor.android.contacts.action;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.Instant;
import org.threeten.bp.ZonedDateTime;

import android.content.Context;

import com.dradenor.android.Application;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.android.utilities.time.ZoneInfo;
import com.dradenor.models.Action;
import com.dradenor.models.helpers.DateTimeHelper;
import com.dradenor.models.serializers.DateTimeSerializer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

public class ActionFormHelper {
    /**
     * A typed null picks the LocalDateTime overload, where a null zoned or instant value falls
     * back to defaultDateTime.
     */
    private static final LocalDateTime DATE_TIME_NONE = null;
    /**
     * Each is built on first use by the matching method and rebuilt only when null or empty;
     * callers receive the shared list itself, so changing it changes what every later caller sees.
     */
    private static volatile List<Action.Status> basicNextActionStatuses;
    private static volatile List<Action.Status> nextActionStatuses;
    private static volatile List<Action.Status> queuedActionStatuses;

    public static ActionStatusSpinnerAdapter basicNextActionStatusAdapter(Context context) {
        return new ActionStatusSpinnerAdapter(context, basicNextActionStatuses());
    }

    /**
     * Basic plans get ASAP, DATE and WAITING; the upgraded list in nextActionStatuses adds
     * DATE_TIME.
     */
    public static List<Action.Status> basicNextActionStatuses() {
        if (basicNextActionStatuses == null || basicNextActionStatuses.isEmpty()) {
            basicNextActionStatuses = new ArrayList<>();

            basicNextActionStatuses.add(Action.Status.ASAP);
            basicNextActionStatuses.add(Action.Status.DATE);
            basicNextActionStatuses.add(Action.Status.WAITING);
        }
        return basicNextActionStatuses;
    }

    public static LocalDate defaultDate() {
        return com.dradenor.models.helpers.ActionHelper.defaultDate();
    }

    public static LocalDateTime defaultDateTime() {
        return com.dradenor.models.helpers.ActionHelper.defaultDateTime();
    }

    /**
     * Unlike defaultDateTime, this value is tied to the zone from ZoneInfo.
     */
    public static ZonedDateTime defaultZonedDateTime() {
        return com.dradenor.models.helpers.ActionHelper.defaultDateTime(ZoneInfo.getZoneId());
    }

    /**
     * A null date is replaced by the default date rather than producing an empty string.
     */
    public static String formatDate(LocalDate date) {
        if (date == null) {
            date = defaultDate();
        }
        return date.format(DateTimeSerializer.FORMATTER_FRIENDLY_DATE_YEAR);
    }

    /**
     * Drops the zone and formats the wall-clock time as seen in the value's own zone.
     */
    public static String formatDateTime(ZonedDateTime dateTime) {
        if (dateTime == null) {
            return formatDateTime(DATE_TIME_NONE);
        }
        return formatDateTime(dateTime.toLocalDateTime());
    }

    public static String formatDateTime(LocalDateTime dateTime) {
        // The 24-hour preference is read on every call, so a changed setting affects the next
        // formatted value.
        boolean militaryTime = SharedPrefs.getMilitaryTime(Application.getContext());
        if (dateTime == null) {
            dateTime = defaultDateTime();
        }

        String time = dateTime.toLocalTime().format(DateTimeHelper.timeFormat(militaryTime));
        String date = dateTime.toLocalDate().format(DateTimeSerializer.FORMATTER_FRIENDLY_DATE_YEAR);

        // Time comes before date, joined by one space.
        return String.format(Locale.ENGLISH, "%s %s", time, date);
    }

    public static String formatDateTime(Instant dateTime) {
        if (dateTime == null) {
            return formatDateTime(DATE_TIME_NONE);
        }
        // An Instant is first placed in the zone from ZoneInfo, then formatted through the zoned
        // overload.
        return formatDateTime(dateTime.atZone(ZoneInfo.getZoneId()));
    }

    /**
     * Starts from DATE for a next action or QUEUED for a queued one, takes the action's status if
     * the allowed list has it, then lets a promotion or the previous status override that.
     * Example: queued action, promotion 0, previous DATE: DATE is not in [QUEUED,
     * QUEUED_WITH_DATE], but it is a date status, so the result is QUEUED_WITH_DATE.
     */
    public static Action.Status getStatus(boolean nextAction, boolean upgradedPlan, int promotion, Action action, Action.Status previousStatus) {
        Action.Status status = nextAction ? Action.Status.DATE : Action.Status.QUEUED;

        List<Action.Status> statuses = getStatuses(nextAction, upgradedPlan);

        if (action != null && action.getStatus() != null) {
            if (statuses.contains(action.getStatus())) {
                status = action.getStatus();
            }
        }

        // For promotion 8 a queued action keeps a date only if the previous status had one;
        // promotion 9 always gives a dated status. Both force DATE for a next action, ignoring the
        // action's own status.
        if (isPromotion(promotion)) {
            if (promotion == 8) {
                if (nextAction) {
                    status = Action.Status.DATE;
                } else if (previousStatusWasDate(previousStatus)) {
                    status = Action.Status.QUEUED_WITH_DATE;
                } else {
                    status = Action.Status.QUEUED;
                }
            } else if (promotion == 9) {
                if (nextAction) {
                    status = Action.Status.DATE;
                } else {
                    status = Action.Status.QUEUED_WITH_DATE;
                }
            }
        } else {
            // Without a promotion the previous status wins whenever it is still allowed; a dated
            // previous status that is not allowed maps to the dated status of the current kind,
            // and anything else keeps the earlier choice.
            if (previousStatusAvailable(nextAction, upgradedPlan, previousStatus)) {
                status = previousStatus;
            } else if (previousStatusWasDate(previousStatus)) {
                if (nextAction) {
                    status = Action.Status.DATE;
                } else {
                    status = Action.Status.QUEUED_WITH_DATE;
                }
            }
        }

        return status;
    }

    /**
     * Chooses the list by action kind first; the plan flag only matters for next actions.
     */
    public static List<Action.Status> getStatuses(boolean nextAction, boolean upgradedPlan) {
        List<Action.Status> statuses;
        if (nextAction) {
            if (upgradedPlan) {
                statuses = nextActionStatuses();
            } else {
                statuses = basicNextActionStatuses();
            }
        } else {
            statuses = queuedActionStatuses();
        }
        return statuses;
    }

    /**
     * True only for DATE and QUEUED_WITH_DATE; DATE_TIME is not a date status here and is covered
     * by isTime instead.
     */
    public static boolean isDate(Action.Status status) {
        return validStatus(status)
                && (Action.Status.DATE.equals(status)
                || Action.Status.QUEUED_WITH_DATE.equals(status));
    }

    public static boolean isPromotion(int promotion) {
        return promotion == 8 || promotion == 9;
    }

    public static boolean isTime(Action.Status status) {
        return validStatus(status) && Action.Status.DATE_TIME.equals(status);
    }

    public static ActionStatusSpinnerAdapter nextActionStatusAdapter(Context context) {
        return new ActionStatusSpinnerAdapter(context, nextActionStatuses());
    }

    public static List<Action.Status> nextActionStatuses() {
        if (nextActionStatuses == null || nextActionStatuses.isEmpty()) {
            nextActionStatuses = new ArrayList<>();

            nextActionStatuses.add(Action.Status.ASAP);
            nextActionStatuses.add(Action.Status.DATE);
            nextActionStatuses.add(Action.Status.DATE_TIME);
            nextActionStatuses.add(Action.Status.WAITING);
        }
        return nextActionStatuses;
    }

    /**
     * A previous status counts only if it is valid and in the list for the current kind and plan,
     * e.g. DATE_TIME is rejected for a basic plan.
     */
    private static boolean previousStatusAvailable(boolean nextAction, boolean upgradedPlan, Action.Status previousStatus) {
        return validStatus(previousStatus) && getStatuses(nextAction, upgradedPlan).contains(previousStatus);
    }

    private static boolean previousStatusWasDate(Action.Status status) {
        return isDate(status);
    }

    public static ActionStatusSpinnerAdapter queuedActionStatusAdapter(Context context) {
        return new ActionStatusSpinnerAdapter(context, queuedActionStatuses());
    }

    /**
     * Queued actions can only be plain QUEUED or QUEUED_WITH_DATE.
     */
    public static List<Action.Status> queuedActionStatuses() {
        if (queuedActionStatuses == null || queuedActionStatuses.isEmpty()) {
            queuedActionStatuses = new ArrayList<>();

            queuedActionStatuses.add(Action.Status.QUEUED);
            queuedActionStatuses.add(Action.Status.QUEUED_WITH_DATE);
        }
        return queuedActionStatuses;
    }


    /**
     * Replaces every first-name placeholder in any letter case, with at most one whitespace
     * between the words, e.g. "Call [First Name]" or "[FIRSTNAME]". A null action gives "". The
     * name is inserted literally, and a null name is treated as "".
     */
    public static String replaceFirstName(String action, String contactsFirstName) {
        if (action == null) {
            return "";
        }
        return action.replaceAll("(\\[[Ff][Ii][Rr][Ss][Tt]\\s?[Nn][Aa][Mm][Ee]])",
                contactsFirstName == null ? "" : Matcher.quoteReplacement(contactsFirstName));
    }

    /**
     * Treats null and a status whose text form is null or empty as invalid; isDate, isTime and the
     * previous-status check all go through it.
     */
    public static boolean validStatus(Action.Status status) {
        return status != null && status.toString() != null && !status.toString().isEmpty();
    }
}
