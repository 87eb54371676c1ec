/*
 * Builds the navigation requests that leave the filter menu screen. There is one request with no
 * arguments to the focus setting destination, and one that carries five filter arguments to the
 * filter list destination. Callers use the static factories and may adjust values through chained
 * setters; the navigation library then reads getActionId and getArguments. The argument request
 * keeps its values in one map keyed by the same strings later written into the Bundle, so setters,
 * getters, equals, hashCode and toString all read that shared map. Null strings or arrays are
 * rejected with IllegalArgumentException as they arrive.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.actionstreamfilter;

import android.os.Bundle;

import com.dradenor.android.R;
import com.dradenor.android.preferences.filters.FilterModel;

import java.util.Arrays;
import java.util.HashMap;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class ActionStreamFilterMenuFragmentDirections {
    /**
     * Private, so the class is reached only through its static factory methods.
     */
    private ActionStreamFilterMenuFragmentDirections() {
    }

    /**
     * The returned directions hold only the action id and carry no arguments, so the focus setting
     * destination receives nothing from here.
     */
    public static NavDirections actionFilterMenuFragmentToFocusSettingFragment() {
        return new ActionOnlyNavDirections(R.id.action_filterMenuFragment_to_focusSettingFragment);
    }

    /**
     * Delegates straight to the private constructor, so the same null checks apply; the two
     * positions are plain ints and any value, including a negative one, is accepted.
     */
    public static ActionStreamFilterMenuFragmentDirections.ActionFilterMenuFragmentToFilterListFragment actionFilterMenuFragmentToFilterListFragment(
            String filterName, int mainFilterPosition,
            int defaultSelectedPosition, FilterModel[] filterItems,
            String filterType) {
        return new ActionStreamFilterMenuFragmentDirections.ActionFilterMenuFragmentToFilterListFragment(filterName, mainFilterPosition, defaultSelectedPosition, filterItems, filterType);
    }

    public static class ActionFilterMenuFragmentToFilterListFragment implements NavDirections {
        /**
         * Raw map from argument key to value; ints are stored boxed as Integer and the getters
         * cast back, so each key must only ever hold the type its setter writes.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Checks run in parameter order, so when several arguments are null the message names the
         * first one; entries put before a later check fails are lost with the half-built object.
         */
        private ActionFilterMenuFragmentToFilterListFragment(String filterName,
                int mainFilterPosition, int defaultSelectedPosition,
                FilterModel[] filterItems, String filterType) {
            if (filterName == null) {
                throw new IllegalArgumentException("Argument \"filter_name\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("filter_name", filterName);
                this.arguments.put("main_filter_position", mainFilterPosition);
                this.arguments.put("default_selected_position", defaultSelectedPosition);
                // Reached only after the name and both positions are already in the map.
                if (filterItems == null) {
                    throw new IllegalArgumentException("Argument \"filter_items\" is marked as non-null but was passed a null value.");
                } else {
                    this.arguments.put("filter_items", filterItems);
                    if (filterType == null) {
                        throw new IllegalArgumentException("Argument \"filter_type\" is marked as non-null but was passed a null value.");
                    } else {
                        this.arguments.put("filter_type", filterType);
                    }
                }
            }
        }

        /**
         * Validates before writing, so a rejected null leaves the previous name in place; returns
         * this so setter calls can be chained.
         */
        public ActionStreamFilterMenuFragmentDirections.ActionFilterMenuFragmentToFilterListFragment setFilterName(String filterName) {
            if (filterName == null) {
                throw new IllegalArgumentException("Argument \"filter_name\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("filter_name", filterName);
                return this;
            }
        }

        /**
         * No range check; the value replaces the earlier one as is.
         */
        public ActionStreamFilterMenuFragmentDirections.ActionFilterMenuFragmentToFilterListFragment setMainFilterPosition(int mainFilterPosition) {
            this.arguments.put("main_filter_position", mainFilterPosition);
            return this;
        }

        public ActionStreamFilterMenuFragmentDirections.ActionFilterMenuFragmentToFilterListFragment setDefaultSelectedPosition(int defaultSelectedPosition) {
            this.arguments.put("default_selected_position", defaultSelectedPosition);
            return this;
        }

        /**
         * The map keeps the caller's array reference, not a copy of it.
         */
        public ActionStreamFilterMenuFragmentDirections.ActionFilterMenuFragmentToFilterListFragment setFilterItems(FilterModel[] filterItems) {
            if (filterItems == null) {
                throw new IllegalArgumentException("Argument \"filter_items\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("filter_items", filterItems);
                return this;
            }
        }

        public ActionStreamFilterMenuFragmentDirections.ActionFilterMenuFragmentToFilterListFragment setFilterType(String filterType) {
            if (filterType == null) {
                throw new IllegalArgumentException("Argument \"filter_type\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("filter_type", filterType);
                return this;
            }
        }

        /**
         * Builds a fresh Bundle on each call, copying every key found in the map under the same
         * name; because the constructor fills all five keys and setters only replace them, every
         * key is present for any instance that exists.
         */
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("filter_name")) {
                String filterName = (String) this.arguments.get("filter_name");
                __outBundle.putString("filter_name", filterName);
            }

            if (this.arguments.containsKey("main_filter_position")) {
                // The stored Integer is unboxed back to int before putInt.
                int mainFilterPosition = (Integer) this.arguments.get("main_filter_position");
                __outBundle.putInt("main_filter_position", mainFilterPosition);
            }

            if (this.arguments.containsKey("default_selected_position")) {
                int defaultSelectedPosition = (Integer) this.arguments.get("default_selected_position");
                __outBundle.putInt("default_selected_position", defaultSelectedPosition);
            }

            if (this.arguments.containsKey("filter_items")) {
                FilterModel[] filterItems = (FilterModel[]) this.arguments.get("filter_items");
                // putParcelableArray accepts this FilterModel array, so FilterModel must be
                // Parcelable.
                __outBundle.putParcelableArray("filter_items", filterItems);
            }

            if (this.arguments.containsKey("filter_type")) {
                String filterType = (String) this.arguments.get("filter_type");
                __outBundle.putString("filter_type", filterType);
            }

            return __outBundle;
        }

        public String getFilterName() {
            return (String) this.arguments.get("filter_name");
        }

        public int getMainFilterPosition() {
            // Unboxing would throw NullPointerException if the key were absent, which cannot
            // happen here because every key is filled at construction.
            return (Integer) this.arguments.get("main_filter_position");
        }

        public int getDefaultSelectedPosition() {
            return (Integer) this.arguments.get("default_selected_position");
        }

        public FilterModel[] getFilterItems() {
            return (FilterModel[]) this.arguments.get("filter_items");
        }

        public String getFilterType() {
            return (String) this.arguments.get("filter_type");
        }

        /**
         * Equal when each argument is present in both or in neither, every value matches, and the
         * action ids agree; the first mismatch returns false at once.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                ActionStreamFilterMenuFragmentDirections.ActionFilterMenuFragmentToFilterListFragment that = (ActionStreamFilterMenuFragmentDirections.ActionFilterMenuFragmentToFilterListFragment) object;
                if (this.arguments.containsKey("filter_name") != that.arguments.containsKey("filter_name")) {
                    return false;
                } else if (this.getFilterName() != null) {
                    if (!this.getFilterName().equals(that.getFilterName())) {
                        return false;
                    }
                } else if (that.getFilterName() != null) {
                    return false;
                }

                if (this.arguments.containsKey("main_filter_position") != that.arguments.containsKey("main_filter_position")) {
                    return false;
                } else if (this.getMainFilterPosition() != that.getMainFilterPosition()) {
                    return false;
                } else if (this.arguments.containsKey("default_selected_position") != that.arguments.containsKey("default_selected_position")) {
                    return false;
                } else if (this.getDefaultSelectedPosition() != that.getDefaultSelectedPosition()) {
                    return false;
                } else if (this.arguments.containsKey("filter_items") != that.arguments.containsKey("filter_items")) {
                    return false;
                } else if (this.getFilterItems() != null) {
                    // Arrays do not override equals, so this is reference identity: two directions
                    // holding different arrays with the same FilterModel elements compare unequal.
                    if (!this.getFilterItems().equals(that.getFilterItems())) {
                        return false;
                    }
                } else if (that.getFilterItems() != null) {
                    return false;
                }

                if (this.arguments.containsKey("filter_type") != that.arguments.containsKey("filter_type")) {
                    return false;
                } else if (this.getFilterType() != null) {
                    if (!this.getFilterType().equals(that.getFilterType())) {
                        return false;
                    }
                } else if (that.getFilterType() != null) {
                    return false;
                }

                return this.getActionId() == that.getActionId();
            } else {
                return false;
            }
        }

        /**
         * Folds each field into an int with multiplier 31, in the same field order as equals; for
         * example, with filterName hash h and mainFilterPosition 2, after two steps result is
         * 31*(31+h)+2, and int overflow wraps silently.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (this.getFilterName() != null ? this.getFilterName().hashCode() : 0);
            result = 31 * result + this.getMainFilterPosition();
            result = 31 * result + this.getDefaultSelectedPosition();
            // Arrays.hashCode hashes the elements and gives 0 for null; directions equal under
            // equals share one array reference, so they get the same value here.
            result = 31 * result + Arrays.hashCode(this.getFilterItems());
            result = 31 * result + (this.getFilterType() != null ? this.getFilterType().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            // The array is concatenated with its default toString, so the text shows the array
            // type and identity hash rather than the FilterModel elements.
            return "ActionFilterMenuFragmentToFilterListFragment(actionId=" + this.getActionId() + "){filterName=" + this.getFilterName() + ", mainFilterPosition=" + this.getMainFilterPosition() + ", defaultSelectedPosition=" + this.getDefaultSelectedPosition() + ", filterItems=" + this.getFilterItems() + ", filterType=" + this.getFilterType() + "}";
        }

        @Override
        public int getActionId() {
            // Fixed resource id for this action; it also takes part in equals and hashCode.
            return R.id.action_filterMenuFragment_to_filterListFragment;
        }
    }
}
