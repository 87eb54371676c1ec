/*
 * Keeps a most-recent-first list of at most four filters per listing, stored as a JSON array
 * through RecentFiltersPrefs and FilterModelSerializer. The static methods propagate
 * OnePageException for unsupported listing ids. An instance bound to one context and listing wraps
 * them and swallows that exception, returning an empty list from getRecentFilters.
 */
package com.dradenor.android.preferences.filters;

import android.content.Context;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;
import com.dradenor.exceptions.OnePageException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class RecentFiltersRepository {

    private static final String TAG = "RecentFiltersRepository";
    private static final int RECENT_FILTERS_SIZE = 4;
    private final Context mContext;
    private final int mListingId;

    public RecentFiltersRepository(Context context, int listingId) {
        mContext = context;
        mListingId = listingId;
    }

    public static void clear(final Context context) {
        RecentFiltersPrefs.clearPreferences(context);
    }

    public static void remove(final Context context, final int listingId) throws OnePageException {
        RecentFiltersPrefs.remove(context, listingId);
    }

    /**
     * Puts the new filter first, then copies older entries in order until four are kept. It skips
     * any entry that FilterModelHelper.match finds among those already kept, sub filters included.
     * With [A, B, C, D] stored, saving B gives [B, A, C, D] and saving E gives [E, A, B, C].
     */
    public static void saveFilter(final Context context, final int listingId,
                                  final FilterModel filterModel) throws OnePageException {
        if (filterModel == null) return;

        // Reading first means an unsupported listing throws here, before anything is written.
        final List<FilterModel> recentFilters = getRecentFilters(context, listingId);
        final List<FilterModel> finalFilters = new ArrayList<>();

        finalFilters.add(0, filterModel);

        for (int i = 0; i < recentFilters.size(); i++) {
            if (finalFilters.size() >= RECENT_FILTERS_SIZE) {
                break;
            }

            final FilterModel recentFilter = recentFilters.get(i);
            final FilterModel match = FilterModelHelper.match(recentFilter, finalFilters);

            if (match == null) {
                finalFilters.add(recentFilter);
            }
        }

        JSONArray array = new JSONArray();
        for (FilterModel filter : finalFilters) {
            array.put(FilterModelSerializer.toJsonObject(filter));
        }

        RecentFiltersPrefs.setRecentFilters(context, listingId, JSONArrayInstrumentation.toString(array));
    }

    public static List<FilterModel> getRecentFilters(final Context context, final int listingId)
            throws OnePageException {
        final List<FilterModel> filters = new ArrayList<>();

        // A malformed stored string or a non-object element ends parsing at that point, and the
        // filters parsed so far are returned.
        try {
            final String storedFilters = RecentFiltersPrefs.getRecentFilters(context, listingId);
            final JSONArray array = new JSONArray(storedFilters);

            for (int i = 0; i < array.length(); i++) {
                final JSONObject object = array.getJSONObject(i);
                // Restored filters use the default white color, and their values come back as
                // strings.
                final FilterModel filter = FilterModelSerializer.fromJsonObject(object);
                filters.add(filter);
            }
        } catch (final JSONException e) {
        }

        return filters;
    }

    /**
     * Tries to get the recent filters of the current listing id.
     */
    public List<FilterModel> getRecentFilters() {
        try {
            return getRecentFilters(mContext, mListingId);
        } catch (final OnePageException e) {
            return new ArrayList<>();
        }
    }

    /**
     * Tries to save the given filter to the current listing id.
     *
     * @param filterModel FilterModel to save.
     */
    public void saveFilter(final FilterModel filterModel) {
        try {
            // Failures for unsupported listings are ignored, so nothing is saved and the caller is
            // not told.
            saveFilter(mContext, mListingId, filterModel);
        } catch (final OnePageException e) {
        }
    }

    /**
     * Tries to remove the records of the current listing id.
     */
    public void remove() {
        try {
            remove(mContext, mListingId);
        } catch (final OnePageException e) {
        }
    }
}
