/*
 * Singleton that converts between an Instant and a count of seconds held as a Long, in both
 * directions through the shared InstantSerializer.
 */
package com.dradenor.api.temporal;

import org.threeten.bp.Instant;

import com.dradenor.models.serializers.InstantSerializer;

public final class InstantExt {

    public static final InstantExt INSTANCE = new InstantExt();

    private InstantExt() {}

    public final Long toCompat(Instant instant) {
        return InstantSerializer.getInstance().seconds(instant);
    }

    public final Instant toObject(Long seconds) {
        return InstantSerializer.getInstance().ofSeconds(seconds);
    }
}
