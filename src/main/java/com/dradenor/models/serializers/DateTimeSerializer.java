package com.dradenor.models.serializers;

import org.threeten.bp.format.DateTimeFormatter;

import java.util.Locale;

/** The fixed display formats. */
public final class DateTimeSerializer {

    /** e.g. "May 01, 2024 09:30". */
    public static final DateTimeFormatter FORMATTER_DATE_TIME = DateTimeFormatter.ofPattern("MMM dd, yyyy HH:mm", Locale.ENGLISH);
    /** e.g. "May 01, 2024". */
    public static final DateTimeFormatter FORMATTER_FRIENDLY_DATE_YEAR = DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.ENGLISH);
    /** e.g. "09:30". */
    public static final DateTimeFormatter FORMATTER_FRIENDLY_TIME_24_HR = DateTimeFormatter.ofPattern("HH:mm", Locale.ENGLISH);

    private DateTimeSerializer() {
    }
}
