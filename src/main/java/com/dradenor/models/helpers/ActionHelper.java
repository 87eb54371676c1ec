package com.dradenor.models.helpers;

import com.dradenor.models.Action;
import com.dradenor.models.internal.OPCRMColors;
import com.dradenor.models.internal.PredefinedAction;
import com.dradenor.models.serializers.InstantSerializer;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.temporal.ChronoUnit;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** Actions' colours, default dates and texts, and a predefined action made into an action. */
public final class ActionHelper {

    /** Overdue or as soon as possible. */
    public static final int COLOR_ASAP_OVERDUE = OPCRMColors.FLAG_RED;
    public static final int COLOR_TODAY = OPCRMColors.FLAG_ORANGE;
    /** Due later, or waiting. */
    public static final int COLOR_FUTURE_WAITING = OPCRMColors.FLAG_GREY_BROWN;
    public static final int COLOR_DEFAULT = OPCRMColors.FLAG_GREY_BLUE;

    private ActionHelper() {
    }

    public static LocalDate defaultDate() {
        return DateTimeHelper.today();
    }

    /** The next full hour. */
    public static LocalDateTime defaultDateTime() {
        return LocalDateTime.now().truncatedTo(ChronoUnit.HOURS).plusHours(1);
    }

    public static ZonedDateTime defaultDateTime(ZoneId zone) {
        return ZonedDateTime.now(zone).truncatedTo(ChronoUnit.HOURS).plusHours(1);
    }

    /** The action's text, after its time when it is due at a time of day: "14:30 Call back". */
    public static String formatTimeAndActionText(ZoneId zone, boolean militaryTime, Action action) {
        if (action == null) {
            return "";
        }
        String text = action.getText() == null ? "" : action.getText();
        if (action.getStatus() == Action.Status.DATE_TIME && action.getExactTime() != null) {
            return InstantSerializer.getInstance().format(action.getExactTime(), zone, DateTimeHelper.timeFormat(militaryTime))
                    + " " + text;
        }
        return text;
    }

    /**
     * The predefined action as an action: due that many days from today (the next working day when
     * that day is one of the account's not-working days), or as soon as possible when it has no days.
     */
    public static Action promote(ZoneId zone, PredefinedAction predefinedAction, String notWorkingDays) {
        Action action = new Action().setText(predefinedAction.getText());
        Integer days = predefinedAction.getDays();
        if (days == null || days < 0) {
            return action.setStatus(Action.Status.ASAP);
        }
        Set<DayOfWeek> off = daysOff(notWorkingDays);
        LocalDate date = LocalDate.now(zone).plusDays(days);
        for (int i = 0; i < 7 && off.contains(date.getDayOfWeek()); i++) {
            date = date.plusDays(1);
        }
        return action.setStatus(Action.Status.DATE).setDate(date);
    }

    /** "6,7", "saturday,sunday" or "sat,sun" as days of the week. */
    private static Set<DayOfWeek> daysOff(String notWorkingDays) {
        Set<DayOfWeek> days = new HashSet<>();
        if (notWorkingDays == null) {
            return days;
        }
        for (String part : notWorkingDays.split("[,;\\s]+")) {
            String day = part.trim().toUpperCase(Locale.ENGLISH);
            if (day.isEmpty()) {
                continue;
            }
            if (day.matches("\\d")) {
                int number = Integer.parseInt(day);
                if (number >= 1 && number <= 7) {
                    days.add(DayOfWeek.of(number));
                }
                continue;
            }
            for (DayOfWeek dayOfWeek : DayOfWeek.values()) {
                if (dayOfWeek.name().startsWith(day)) {
                    days.add(dayOfWeek);
                }
            }
        }
        return days;
    }

    /** The most urgent of the actions: as soon as possible, then by date and time, waiting last. */
    public static Action mostUrgent(List<Action> actions) {
        Action best = null;
        for (Action action : actions) {
            if (best == null || urgency(action).compareTo(urgency(best)) < 0) {
                best = action;
            }
        }
        return best;
    }

    private static String urgency(Action action) {
        Action.Status status = action.getStatus();
        if (status == Action.Status.ASAP) {
            return "0";
        }
        if (status == Action.Status.WAITING || action.getDate() == null) {
            return "9";
        }
        String time = action.getExactTime() == null ? "" : InstantSerializer.getInstance().format(action.getExactTime());
        return "1" + action.getDate() + time;
    }
}
