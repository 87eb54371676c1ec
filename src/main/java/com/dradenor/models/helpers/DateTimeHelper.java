package com.dradenor.models.helpers;

import com.dradenor.models.serializers.DateTimeSerializer;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

import java.util.Locale;

/**
 * Today and now, and dates as people read them: "Today", "Tomorrow", "Yesterday", else "May 01"
 * (friendly) or "May 01, 2024".
 */
public final class DateTimeHelper {

    private static final DateTimeFormatter FRIENDLY_DATE = DateTimeFormatter.ofPattern("MMM dd", Locale.getDefault());

    private DateTimeHelper() {
    }

    public static LocalDate today() {
        return LocalDate.now();
    }

    public static Instant nowUTC() {
        return Instant.now();
    }

    public static boolean isToday(LocalDate date) {
        return today().equals(date);
    }

    /** "May 01, 2024". */
    public static String formatDateYear(LocalDate date) {
        return date == null ? "" : DateTimeSerializer.FORMATTER_FRIENDLY_DATE_YEAR.format(date);
    }

    /** "Today", "Tomorrow", "Yesterday", else "May 01". */
    public static String formatDateFriendly(LocalDate date) {
        String relative = relative(date);
        return relative != null ? relative : date == null ? "" : FRIENDLY_DATE.format(date);
    }

    /** The day of the instant in the device's zone, as formatDateFriendly(LocalDate). */
    public static String formatDateFriendly(Instant instant) {
        return instant == null ? "" : formatDateFriendly(instant.atZone(ZoneId.systemDefault()).toLocalDate());
    }

    /** "Today", "Tomorrow", "Yesterday", else "May 01, 2024". */
    public static String formatDateYearFriendly(LocalDate date) {
        String relative = relative(date);
        return relative != null ? relative : formatDateYear(date);
    }

    /** "14:30", or "2:30 PM" when not military. */
    public static DateTimeFormatter timeFormat(boolean military) {
        return DateTimeFormatter.ofPattern(military ? "HH:mm" : "hh:mm a", Locale.getDefault());
    }

    /** Time, then date with year: "14:30 May 01, 2024", or "02:30 PM May 01, 2024" when not military. */
    public static DateTimeFormatter timeDateYearFormat(boolean military) {
        return DateTimeFormatter.ofPattern((military ? "HH:mm" : "hh:mm a") + " MMM dd, yyyy", Locale.getDefault());
    }

    private static String relative(LocalDate date) {
        if (date == null) {
            return null;
        }
        LocalDate today = today();
        if (date.equals(today)) {
            return "Today";
        }
        if (date.equals(today.plusDays(1))) {
            return "Tomorrow";
        }
        if (date.equals(today.minusDays(1))) {
            return "Yesterday";
        }
        return null;
    }
}
