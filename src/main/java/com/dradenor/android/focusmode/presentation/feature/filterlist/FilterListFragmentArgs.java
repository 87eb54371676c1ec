/*
 * Holds the five navigation arguments of the filter-list screen (filter name, main filter
 * position, default selected position, a FilterModel array and filter type) in one untyped map
 * keyed by their argument names. Instances come only from fromBundle, fromSavedStateHandle or the
 * Builder, and each path requires all five keys and a non-null value for the string and array
 * ones, so the typed getters cast without checks. toBundle and toSavedStateHandle write the same
 * keys back under the same names that the two factories read. equals, hashCode and toString all
 * read the fields through the getters.
 */
package com.dradenor.android.focusmode.presentation.feature.filterlist;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import com.dradenor.android.preferences.filters.FilterModel;

import java.util.Arrays;
import java.util.HashMap;

import androidx.navigation.NavArgs;

public class FilterListFragmentArgs implements NavArgs {

    /**
     * Maps each argument key to its boxed value; the key strings must match exactly across the
     * factories, the getters and the two converters, because every access looks a value up by key.
     */
    private final HashMap arguments = new HashMap();


    /**
     * Used by the two factories, which then fill the map one key at a time.
     */
    private FilterListFragmentArgs() {
    }

    /**
     * Copies the builder's map, so setter calls made on that Builder afterwards do not reach this
     * instance; the values themselves, including the FilterModel array, are shared rather than
     * copied.
     */
    private FilterListFragmentArgs(HashMap argumentsMap) {
        arguments.putAll(argumentsMap);
    }


    /**
     * Reads and checks the arguments in a fixed order and throws IllegalArgumentException at the
     * first key that is missing or, for the string and array keys, null. A bundle lacking both
     * filter_name and filter_type therefore reports only filter_name.
     */
    @NonNull
    public static FilterListFragmentArgs fromBundle(@NonNull Bundle bundle) {
        FilterListFragmentArgs __result = new FilterListFragmentArgs();
        // Setting the app's class loader lets the FilterModel parcelables in filter_items be
        // unmarshalled when the array is read below.
        bundle.setClassLoader(FilterListFragmentArgs.class.getClassLoader());
        // A key that is present but holds a null string still fails, with the non-null message
        // rather than the missing-key one.
        if (bundle.containsKey("filter_name")) {
            String filterName;
            filterName = bundle.getString("filter_name");
            if (filterName == null) {
                throw new IllegalArgumentException(
                        "Argument \"filter_name\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("filter_name", filterName);
        } else {
            throw new IllegalArgumentException("Required argument \"filter_name\" is missing and does not have an android:defaultValue");
        }
        // The containsKey check is what makes this key required, because getInt alone would return
        // 0 for a missing key.
        if (bundle.containsKey("main_filter_position")) {
            int mainFilterPosition;
            mainFilterPosition = bundle.getInt("main_filter_position");
            __result.arguments.put("main_filter_position", mainFilterPosition);
        } else {
            throw new IllegalArgumentException(
                    "Required argument \"main_filter_position\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("default_selected_position")) {
            int defaultSelectedPosition;
            defaultSelectedPosition = bundle.getInt("default_selected_position");
            __result.arguments.put("default_selected_position", defaultSelectedPosition);
        } else {
            throw new IllegalArgumentException(
                    "Required argument \"default_selected_position\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("filter_items")) {
            FilterModel[] filterItems;
            // getParcelableArray yields a Parcelable[], which cannot be cast to FilterModel[], so
            // the elements are copied into a new typed array; System.arraycopy throws
            // ArrayStoreException if any element is not a FilterModel.
            Parcelable[] __array = bundle.getParcelableArray("filter_items");
            if (__array != null) {
                filterItems = new FilterModel[__array.length];
                System.arraycopy(__array, 0, filterItems, 0, __array.length);
            } else {
                // A null array is carried forward so that the check just below rejects it with the
                // non-null message.
                filterItems = null;
            }
            if (filterItems == null) {
                throw new IllegalArgumentException(
                        "Argument \"filter_items\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("filter_items", filterItems);
        } else {
            throw new IllegalArgumentException(
                    "Required argument \"filter_items\" is missing and does not have an android:defaultValue");
        }
        // Any non-null string is accepted; nothing here limits filter_type to a known set of
        // values.
        if (bundle.containsKey("filter_type")) {
            String filterType;
            filterType = bundle.getString("filter_type");
            if (filterType == null) {
                throw new IllegalArgumentException(
                        "Argument \"filter_type\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("filter_type", filterType);
        } else {
            throw new IllegalArgumentException("Required argument \"filter_type\" is missing and does not have an android:defaultValue");
        }
        // Reaching this point means all five keys were stored, which the getters depend on.
        return __result;
    }

    /**
     * Follows the same order and checks as fromBundle, but reads from a SavedStateHandle, whose
     * get returns the stored object and lets the two int positions be unboxed on assignment.
     */
    @NonNull
    public static FilterListFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        FilterListFragmentArgs __result = new FilterListFragmentArgs();
        if (savedStateHandle.contains("filter_name")) {
            String filterName;
            filterName = savedStateHandle.get("filter_name");
            if (filterName == null) {
                throw new IllegalArgumentException(
                        "Argument \"filter_name\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("filter_name", filterName);
        } else {
            throw new IllegalArgumentException("Required argument \"filter_name\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("main_filter_position")) {
            int mainFilterPosition;
            mainFilterPosition = savedStateHandle.get("main_filter_position");
            __result.arguments.put("main_filter_position", mainFilterPosition);
        } else {
            throw new IllegalArgumentException(
                    "Required argument \"main_filter_position\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("default_selected_position")) {
            int defaultSelectedPosition;
            defaultSelectedPosition = savedStateHandle.get("default_selected_position");
            __result.arguments.put("default_selected_position", defaultSelectedPosition);
        } else {
            throw new IllegalArgumentException(
                    "Required argument \"default_selected_position\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("filter_items")) {
            FilterModel[] filterItems;
            // Unlike fromBundle, the array is not copied element by element; the value returned by
            // get is used directly.
            filterItems = savedStateHandle.get("filter_items");
            if (filterItems == null) {
                throw new IllegalArgumentException(
                        "Argument \"filter_items\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("filter_items", filterItems);
        } else {
            throw new IllegalArgumentException(
                    "Required argument \"filter_items\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("filter_type")) {
            String filterType;
            filterType = savedStateHandle.get("filter_type");
            if (filterType == null) {
                throw new IllegalArgumentException(
                        "Argument \"filter_type\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("filter_type", filterType);
        } else {
            throw new IllegalArgumentException("Required argument \"filter_type\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    /**
     * The getters cast the stored objects without type checks and rely on the factories and the
     * Builder having stored the right type under each key.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getFilterName() {
        return (String) arguments.get("filter_name");
    }

    /**
     * The (int) cast unboxes the stored Integer, so this getter relies on the key being present.
     */
    @SuppressWarnings("unchecked")
    public int getMainFilterPosition() {
        return (int) arguments.get("main_filter_position");
    }

    @SuppressWarnings("unchecked")
    public int getDefaultSelectedPosition() {
        return (int) arguments.get("default_selected_position");
    }

    /**
     * Returns the stored array itself, so a change to its elements is seen by every args object
     * and Builder that shares it.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public FilterModel[] getFilterItems() {
        return (FilterModel[]) arguments.get("filter_items");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getFilterType() {
        return (String) arguments.get("filter_type");
    }

    /**
     * Writes each present key under the name fromBundle reads, so fromBundle can rebuild the args
     * from the result. Every instance made by the factories or the Builder holds all five keys, so
     * all five are written.
     */
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("filter_name")) {
            String filterName = (String) arguments.get("filter_name");
            __result.putString("filter_name", filterName);
        }
        if (arguments.containsKey("main_filter_position")) {
            int mainFilterPosition = (int) arguments.get("main_filter_position");
            __result.putInt("main_filter_position", mainFilterPosition);
        }
        if (arguments.containsKey("default_selected_position")) {
            int defaultSelectedPosition = (int) arguments.get("default_selected_position");
            __result.putInt("default_selected_position", defaultSelectedPosition);
        }
        if (arguments.containsKey("filter_items")) {
            FilterModel[] filterItems = (FilterModel[]) arguments.get("filter_items");
            // The FilterModel[] is accepted as a Parcelable[], and fromBundle copies it back into
            // a typed array.
            __result.putParcelableArray("filter_items", filterItems);
        }
        if (arguments.containsKey("filter_type")) {
            String filterType = (String) arguments.get("filter_type");
            __result.putString("filter_type", filterType);
        }
        return __result;
    }

    /**
     * Mirrors toBundle, but stores the values in a new SavedStateHandle and keeps filter_items as
     * a FilterModel[], so fromSavedStateHandle can read it back without copying.
     */
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("filter_name")) {
            String filterName = (String) arguments.get("filter_name");
            __result.set("filter_name", filterName);
        }
        if (arguments.containsKey("main_filter_position")) {
            int mainFilterPosition = (int) arguments.get("main_filter_position");
            __result.set("main_filter_position", mainFilterPosition);
        }
        if (arguments.containsKey("default_selected_position")) {
            int defaultSelectedPosition = (int) arguments.get("default_selected_position");
            __result.set("default_selected_position", defaultSelectedPosition);
        }
        if (arguments.containsKey("filter_items")) {
            FilterModel[] filterItems = (FilterModel[]) arguments.get("filter_items");
            __result.set("filter_items", filterItems);
        }
        if (arguments.containsKey("filter_type")) {
            String filterType = (String) arguments.get("filter_type");
            __result.set("filter_type", filterType);
        }
        return __result;
    }

    /**
     * Compares key presence and then the value of each of the five arguments in declaration order,
     * and returns false at the first difference.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        FilterListFragmentArgs that = (FilterListFragmentArgs) object;
        // A key present on only one side makes the two unequal even when both getters would return
        // null.
        if (arguments.containsKey("filter_name") != that.arguments.containsKey("filter_name")) {
            return false;
        }
        if (getFilterName() != null ? !getFilterName().equals(that.getFilterName()) : that.getFilterName() != null) {
            return false;
        }
        if (arguments.containsKey("main_filter_position") != that.arguments.containsKey(
                "main_filter_position")) {
            return false;
        }
        if (getMainFilterPosition() != that.getMainFilterPosition()) {
            return false;
        }
        if (arguments.containsKey("default_selected_position") != that.arguments.containsKey(
                "default_selected_position")) {
            return false;
        }
        if (getDefaultSelectedPosition() != that.getDefaultSelectedPosition()) {
            return false;
        }
        if (arguments.containsKey("filter_items") != that.arguments.containsKey("filter_items")) {
            return false;
        }
        if (getFilterItems() != null ? !getFilterItems().equals(that.getFilterItems()) : that.getFilterItems() != null) {
            return false;
        }
        if (arguments.containsKey("filter_type") != that.arguments.containsKey("filter_type")) {
            return false;
        }
        // The last field's result is returned directly, with the same null handling as the
        // filter_name comparison.
        return getFilterType() != null ? getFilterType().equals(that.getFilterType()) : that.getFilterType() == null;
    }

    /**
     * Folds the five fields with the multiply-by-31 step, starting from 1, and int overflow simply
     * wraps. For a name hash n and positions 2 and 0, the value after the position steps is
     * 31*(31*(31+n)+2)+0, and then the array and the type are folded in.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getFilterName() != null ? getFilterName().hashCode() : 0);
        result = 31 * result + getMainFilterPosition();
        result = 31 * result + getDefaultSelectedPosition();
        // Arrays.hashCode combines the hashes of the elements and gives 0 for a null array.
        result = 31 * result + Arrays.hashCode(getFilterItems());
        result = 31 * result + (getFilterType() != null ? getFilterType().hashCode() : 0);
        return result;
    }

    /**
     * The filterItems part is the array's default Object toString.
     */
    @Override
    public String toString() {
        return "FilterListFragmentArgs{" +
                "filterName=" + getFilterName() +
                ", mainFilterPosition=" + getMainFilterPosition() +
                ", defaultSelectedPosition=" + getDefaultSelectedPosition() +
                ", filterItems=" + getFilterItems() +
                ", filterType=" + getFilterType() +
                "}";
    }

    /**
     * A mutable builder that works on its own copy of the argument map. Because build passes that
     * map to a constructor that copies it again, one Builder can produce several independent args
     * objects.
     */
    @SuppressWarnings("WeakerAccess")
    public static final class Builder {

        private final HashMap arguments = new HashMap();

        /**
         * Starts from an existing args object's values, so a caller can change one argument and
         * build a modified copy; the FilterModel array is shared, not duplicated.
         */
        public Builder(@NonNull FilterListFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }


        public Builder(@NonNull String filterName, int mainFilterPosition,
                       int defaultSelectedPosition, @NonNull FilterModel[] filterItems,
                       @NonNull String filterType) {
            if (filterName == null) {
                throw new IllegalArgumentException(
                        "Argument \"filter_name\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("filter_name", filterName);
            this.arguments.put("main_filter_position", mainFilterPosition);
            this.arguments.put("default_selected_position", defaultSelectedPosition);
            if (filterItems == null) {
                throw new IllegalArgumentException(
                        "Argument \"filter_items\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("filter_items", filterItems);
            if (filterType == null) {
                throw new IllegalArgumentException(
                        "Argument \"filter_type\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("filter_type", filterType);
        }


        /**
         * Each call creates a new instance from the current map, so setters called after build
         * leave instances already built unchanged.
         */
        @NonNull
        public FilterListFragmentArgs build() {
            FilterListFragmentArgs result = new FilterListFragmentArgs(arguments);
            return result;
        }
    
        /**
         * Each setter replaces one key and returns this for chaining; the object setters reject
         * null with the same message the factories use.
         */
        @NonNull
        public Builder setFilterName(@NonNull String filterName) {
            if (filterName == null) {
                throw new IllegalArgumentException(
                        "Argument \"filter_name\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("filter_name", filterName);
            return this;
        }

    
        /**
         * The int setters do no range check, so any value, including a negative one, is stored.
         */
        @NonNull
        public Builder setMainFilterPosition(int mainFilterPosition) {
            this.arguments.put("main_filter_position", mainFilterPosition);
            return this;
        }

    
        @NonNull
        public Builder setDefaultSelectedPosition(int defaultSelectedPosition) {
            this.arguments.put("default_selected_position", defaultSelectedPosition);
            return this;
        }

    
        /**
         * Stores the array reference without copying it.
         */
        @NonNull
        public Builder setFilterItems(@NonNull FilterModel[] filterItems) {
            if (filterItems == null) {
                throw new IllegalArgumentException(
                        "Argument \"filter_items\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("filter_items", filterItems);
            return this;
        }

    
        @NonNull
        public Builder setFilterType(@NonNull String filterType) {
            if (filterType == null) {
                throw new IllegalArgumentException(
                        "Argument \"filter_type\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("filter_type", filterType);
            return this;
        }

    
        /**
         * The builder's getters read its own map, so they reflect any setter called since
         * construction.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public String getFilterName() {
            return (String) arguments.get("filter_name");
        }

    
        @SuppressWarnings("unchecked")
        public int getMainFilterPosition() {
            return (int) arguments.get("main_filter_position");
        }

    
        @SuppressWarnings("unchecked")
        public int getDefaultSelectedPosition() {
            return (int) arguments.get("default_selected_position");
        }

    
        @SuppressWarnings("unchecked")
        @NonNull
        public FilterModel[] getFilterItems() {
            return (FilterModel[]) arguments.get("filter_items");
        }

    
        @SuppressWarnings("unchecked")
        @NonNull
        public String getFilterType() {
            return (String) arguments.get("filter_type");
        }

    }
}
