package com.dradenor.android.preferences.filters;

import android.text.TextUtils;

import com.dradenor.android.contacts.multiple.MultipleFilterModel;
import com.dradenor.models.internal.Utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Equality and lookup rules for FilterModel. Titles, keys and values are compared as text.
 */
public class FilterModelHelper {

    /**
     * Finds a match for the given source filter in the target FilterModel or its sub filters.
     *
     * @return the target or one of its sub filters if equal to the source, otherwise null.
     */
    public static FilterModel match(final FilterModel source, final FilterModel target) {
        // Searches only the target and its direct sub filters, not deeper levels. The target wins
        // over an equal sub filter.
        if (source == null || target == null) return null;

        if (equal(source, target)) {
            return target;
        }

        if (target.getSubFilters() != null) {
            for (final FilterModel targetFilter : target.getSubFilters()) {
                if (equal(source, targetFilter)) {
                    return targetFilter;
                }
            }
        }

        return null;
    }

    /**
     * Finds a match for the given filter into a target list of FilterModels.
     *
     * @return the filter model from the given list having the same value otherwise null.
     */
    public static FilterModel match(final FilterModel filter, final List<FilterModel> targets) {
        // The first target in list order that holds a match decides the result.
        if (filter == null || targets == null || targets.isEmpty()) return null;

        for (final FilterModel target : targets) {
            final FilterModel checkedFilter = match(filter, target);
            if (checkedFilter != null) {
                return checkedFilter;
            }
        }

        return null;
    }

    /**
     * Replaces each old filter by its match among the new filters, keeping the old one where none matches.
     * If either list is null or empty, the new filters are returned.
     */
    public static List<FilterModel> updateCounters(final List<FilterModel> oldFilters, final List<FilterModel> newFilters) {
        // The result keeps the order and size of oldFilters. It holds the matched instances from
        // newFilters, so their counts come with them.
        final List<FilterModel> resultFilters = new ArrayList<>();

        // An empty or null newFilters list is returned as is, which may be null.
        if (oldFilters == null
                || oldFilters.isEmpty()
                || newFilters == null
                || newFilters.isEmpty()) {
            return newFilters;
        }

        for (final FilterModel oldFilter : oldFilters) {
            final FilterModel filterModel = match(oldFilter, newFilters);

            if (filterModel != null) {
                resultFilters.add(filterModel);
            } else {
                resultFilters.add(oldFilter);
            }
        }

        return resultFilters;
    }

    /**
     * Checks whether two FilterModels are equal.
     * Both need the same title and, unless both are multiple filter models, the same key and value.
     *
     * @return true if both FilterModels are equal, else false.
     */
    public static boolean equal(final FilterModel source, final FilterModel target) {
        if (!sameTitle(source, target)) {
            return false;
        }

        // Two MultipleFilterModels with the same title are equal whatever their keys or contact
        // ids.
        if (bothMultipleFilterModels(source, target)) {
            return true;
        }

        return sameKeyAndValue(source, target);
    }

    private static boolean bothMultipleFilterModels(final FilterModel source, final FilterModel target) {
        return source != null && target != null &&
                source instanceof MultipleFilterModel && target instanceof MultipleFilterModel;
    }

    private static boolean sameKeyAndValue(final FilterModel source, final FilterModel target) {
        if (source == null || target == null) {
            return false;
        }

        return sameKey(source, target) &&
                sameValue(source, target);
    }

    private static boolean sameTitle(final FilterModel source, final FilterModel target) {
        if (source == null || target == null) {
            return false;
        }

        // Null and empty titles count as the same title.
        if (TextUtils.isEmpty(source.getTitle()) && TextUtils.isEmpty(target.getTitle())) {
            return true;
        }

        return TextUtils.equals(source.getTitle(), target.getTitle());
    }

    private static boolean sameKey(final FilterModel source, final FilterModel target) {
        if (source == null || target == null) {
            return false;
        }

        // Null and empty keys count as the same key.
        if (TextUtils.isEmpty(source.getKey()) && TextUtils.isEmpty(target.getKey())) {
            return true;
        }

        return TextUtils.equals(source.getKey(), target.getKey());
    }

    private static boolean sameValue(final FilterModel source, final FilterModel target) {
        if (source == null || target == null) {
            return false;
        }

        // Compares serialized text, so a numeric id and its string form are equal. For example, 42
        // and "42" both give "42".
        return FilterModelSerializer.serializeValue(source.getValue())
                .equals(FilterModelSerializer.serializeValue(target.getValue()));
    }

    public static void printDebug(final String TAG, final String message, final List<FilterModel> filters) {
        Utilities.repeatedString("*", 20);
        for (final FilterModel filter : filters) {
            filter.getTitle();
            FilterModelSerializer.toJsonString(filter);

            if (filter.getSubFilters() != null) {
                for (final FilterModel subFilter : filter.getSubFilters()) {
                    subFilter.getTitle();
                    FilterModelSerializer.toJsonString(subFilter);
                }
            }
        }
    }
}
