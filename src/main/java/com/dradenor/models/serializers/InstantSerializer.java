package com.dradenor.models.serializers;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;

/**
 * Instants as the server and the database write them: ISO-8601 text (e.g. 2024-05-01T09:30:00Z),
 * or epoch seconds. Null in, null out; text that does not parse gives null.
 */
public final class InstantSerializer {

    private static final InstantSerializer INSTANCE = new InstantSerializer();

    private InstantSerializer() {
    }

    public static InstantSerializer getInstance() {
        return INSTANCE;
    }

    public Instant parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return Instant.parse(text.trim());
        } catch (DateTimeParseException e) {
            try {
                return DateTimeFormatter.ISO_OFFSET_DATE_TIME.parse(text.trim(), Instant.FROM);
            } catch (DateTimeParseException notOffset) {
                return null;
            }
        }
    }

    public String format(Instant instant) {
        return instant == null ? null : instant.toString();
    }

    /** In the formatter's zone, or the device's when it has none. */
    public String format(Instant instant, DateTimeFormatter formatter) {
        return format(instant, formatter.getZone() != null ? formatter.getZone() : ZoneId.systemDefault(), formatter);
    }

    public String format(Instant instant, ZoneId zone, DateTimeFormatter formatter) {
        return instant == null ? null : formatter.withZone(zone).format(instant);
    }

    public Long seconds(Instant instant) {
        return instant == null ? null : instant.getEpochSecond();
    }

    public Instant ofSeconds(Long seconds) {
        return seconds == null ? null : Instant.ofEpochSecond(seconds);
    }

    public Instant ofMillis(long millis) {
        return Instant.ofEpochMilli(millis);
    }

    /** first minus second, in milliseconds. */
    public Long millisecondsDifferenceOf(Instant first, Instant second) {
        return first == null || second == null ? null : first.toEpochMilli() - second.toEpochMilli();
    }
}
