package com.dradenor.models.serializers;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;

/** A date and time typed by the user, read in the user's zone. Text that does not parse gives null. */
public final class ZonedDateTimeSerializer {

    private static final ZonedDateTimeSerializer INSTANCE = new ZonedDateTimeSerializer();

    private ZonedDateTimeSerializer() {
    }

    public static ZonedDateTimeSerializer getInstance() {
        return INSTANCE;
    }

    public ZonedDateTime parse(String text, ZoneId zone, DateTimeFormatter formatter) {
        if (text == null) {
            return null;
        }
        try {
            return ZonedDateTime.of(LocalDateTime.parse(text.trim(), formatter), zone);
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}
