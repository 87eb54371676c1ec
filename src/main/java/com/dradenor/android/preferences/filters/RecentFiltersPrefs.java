/*
 * Stores each listing's recent filters as one JSON array string in a private SharedPreferences
 * file whose name comes from a string resource. The key is that name, a slash and the listing id.
 * Only the two listing ids registered in the static block are accepted; any other id makes each
 * keyed read, write or removal throw OnePageException before storage is touched.
 */
package com.dradenor.android.preferences.filters;

import android.content.Context;
import android.content.SharedPreferences;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;
import com.dradenor.android.Application;
import com.dradenor.android.R;
import com.dradenor.exceptions.OnePageException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

@Instrumented
public class RecentFiltersPrefs {

    /**
     * Resolved at class load through the application context, so that context must exist before
     * this class is first used.
     */
    private static final String RECENT_FILTERS = Application.getContext().getString(R.string.recent_filters_pref);

    /**
     * Listing ids for which recent filters may be stored
     */
    private static List<Integer> sSupportedListings = new ArrayList<>();

    static {
        sSupportedListings.add(1219);
        sSupportedListings.add(8662);
    }

    /**
     * Returns the shared preferences in which the recent filters are stored
     */
    private static SharedPreferences getSharedPreferences(final Context context) {
        return context.getSharedPreferences(RECENT_FILTERS, Context.MODE_PRIVATE);
    }

    /**
     * Clears the preferences containing recent filters
     */
    public static void clearPreferences(final Context context) {
        // Removes the stored filters of all listings at once, without any listing validation.
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Returns "[]", the text of an empty JSON array, when nothing is stored for the listing.
     */
    public static String getRecentFilters(final Context context, final int listingId) throws OnePageException {
        final SharedPreferences preferences = getSharedPreferences(context);
        return preferences.getString(key(listingId), JSONArrayInstrumentation.toString(new JSONArray()));
    }

    public static void remove(final Context context, final int listingId) throws OnePageException {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.remove(key(listingId));
        editor.apply();
    }

    /**
     * Returns the key by which the recent filters of this particular listing are stored
     */
    private static String key(final int listingId) throws OnePageException {
        // For listing 1219, this yields the file name followed by "/1219".
        return RECENT_FILTERS + "/" + validateListingId(listingId);
    }

    /**
     * Writes with apply, so later reads see the change at once while it reaches disk
     * asynchronously.
     */
    public static void setRecentFilters(final Context context, final int listingId,
                                        final String recentFilters) throws OnePageException {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(key(listingId), recentFilters);
        editor.apply();
    }

    private static int validateListingId(final int listingId) throws OnePageException {
        if (sSupportedListings != null && !sSupportedListings.contains(listingId)) {
            final String detailMessage = "Not a supported listing type: " + listingId;
            throw new OnePageException(detailMessage).setErrorMessage(detailMessage);
        }

        return listingId;
    }
}
