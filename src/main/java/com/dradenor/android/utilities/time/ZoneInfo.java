/*
 * Supplies the app's time zone both as a java.util TimeZone and as a threetenbp ZoneId. Each is
 * built once on first use and then cached in a volatile static field, with the double-checked lock
 * on the shared sLock. Both values come from usableZoneID, which prefers the zone id saved in
 * preferences and falls back to the system clock's zone id. Because of this caching, changing the
 * saved preference later does not change values already built.
 */
package com.dradenor.android.utilities.time;

import org.threeten.bp.ZoneId;

import org.threeten.bp.zone.ZoneRulesProvider;

import android.text.TextUtils;

import com.dradenor.android.Application;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.models.internal.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class ZoneInfo {

    private static final Object sLock = new Object();

    private volatile static TimeZone TIME_ZONE;
    private volatile static ZoneId ZONE_ID;

    private static List<String> availableZoneIds() {
        return new ArrayList<>(ZoneRulesProvider.getAvailableZoneIds());
    }

    public static TimeZone getTimeZone() {
        if (TIME_ZONE == null) {
            synchronized (sLock) {
                if (TIME_ZONE == null) {
                    TIME_ZONE = TimeZone.getTimeZone(usableZoneID());
                }
            }
        }
        return TIME_ZONE;
    }

    public static ZoneId getZoneId() {
        if (ZONE_ID == null) {
            synchronized (sLock) {
                if (ZONE_ID == null) {
                    ZONE_ID = ZoneId.of(usableZoneID());
                }
            }
        }
        return ZONE_ID;
    }

    private static String systemZoneId() {
        return SystemClock.getInstance().getClock().getTimeZoneId();
    }

    // Uses the zone saved in preferences when it is known, otherwise the system zone.
    private static String usableZoneID() {
        String timeZoneID = SharedPrefs.getTimeZone(Application.getContext());

        // An empty saved id, or one missing from the threetenbp provider's list of zone ids, falls
        // back to the system zone.
        if (TextUtils.isEmpty(timeZoneID) || !availableZoneIds().contains(timeZoneID)) {
            return systemZoneId();
        }
        return timeZoneID;
    }
}
