/*
 * A single shared Clock that reports the current instant and the JVM's default time zone. The zone
 * is read afresh on each getZone call, so a later change of the default zone shows up.
 */
package com.dradenor.models.internal;

import org.threeten.bp.Clock;
import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;

import java.util.TimeZone;

/** The device's clock, in the device's time zone. */
public final class SystemClock extends Clock {

    private static final SystemClock INSTANCE = new SystemClock();

    private SystemClock() {
    }

    public static SystemClock getInstance() {
        return INSTANCE;
    }

    public SystemClock getClock() {
        return this;
    }

    /** The device's time zone id, e.g. "Europe/Berlin". */
    public String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    @Override
    public ZoneId getZone() {
        return ZoneId.of(getTimeZoneId());
    }

    @Override
    public Clock withZone(ZoneId zone) {
        // withZone does not return this singleton; it returns the library's own system clock for
        // the given zone.
        return Clock.system(zone);
    }

    @Override
    public Instant instant() {
        return Instant.now();
    }
}
