/*
 * Builds the single navigation request from the contacts filter menu to the filter list
 * destination, carrying a filter name, two positions, a FilterModel array and a filter type. The
 * static factory creates the request, setters can replace values and return the same object for
 * chaining, and the navigation library reads getActionId and getArguments. All values sit in one
 * shared map whose keys match the Bundle keys, and getters, equals, hashCode and toString read
 * from that map. A null name, items array or type raises IllegalArgumentException, either at
 * construction or in the matching setter.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.contactfilter;

import android.os.Bundle;

import com.dradenor.android.R;
import com.dradenor.android.preferences.filters.FilterModel;

import java.util.Arrays;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public class ContactsFilterMenuFragmentDirections {
    /**
     * Private, so no instance of this holder is ever made; only the static factory is used.
     */
    private ContactsFilterMenuFragmentDirections() {
    }

    /**
     * Passes everything to the private constructor, which performs the null checks; both position
     * ints are stored without any range check.
     */
    public static ActionContactsFilterMenuFragmentToFilterListFragment actionContactsFilterMenuFragmentToFilterListFragment(
            String filterName, int mainFilterPosition,
            int defaultSelectedPosition, FilterModel[] filterItems,
            String filterType) {
        return new ActionContactsFilterMenuFragmentToFilterListFragment(filterName, mainFilterPosition, defaultSelectedPosition, filterItems, filterType);
    }

    public static class ActionContactsFilterMenuFragmentToFilterListFragment implements NavDirections {
        /**
         * Raw map from Bundle key to value, with ints boxed as Integer; each getter casts back to
         * the type its setter stored.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Arguments are validated and stored in parameter order, so the exception message names
         * the first null found; a throw discards the partly filled object.
         */
        private ActionContactsFilterMenuFragmentToFilterListFragment(String filterName,
                int mainFilterPosition, int defaultSelectedPosition,
                FilterModel[] filterItems, String filterType) {
            if (filterName == null) {
                throw new IllegalArgumentException("Argument \"filter_name\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("filter_name", filterName);
                this.arguments.put("main_filter_position", mainFilterPosition);
                this.arguments.put("default_selected_position", defaultSelectedPosition);
                // By this point the name and both positions are already stored.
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
         * The null check runs before the put, so a failed call keeps the old name; returning this
         * allows chained setter calls.
         */
        public ActionContactsFilterMenuFragmentToFilterListFragment setFilterName(String filterName) {
            if (filterName == null) {
                throw new IllegalArgumentException("Argument \"filter_name\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("filter_name", filterName);
                return this;
            }
        }

        /**
         * Any int is accepted and overwrites the earlier position.
         */
        public ActionContactsFilterMenuFragmentToFilterListFragment setMainFilterPosition(int mainFilterPosition) {
            this.arguments.put("main_filter_position", mainFilterPosition);
            return this;
        }

        public ActionContactsFilterMenuFragmentToFilterListFragment setDefaultSelectedPosition(int defaultSelectedPosition) {
            this.arguments.put("default_selected_position", defaultSelectedPosition);
            return this;
        }

        /**
         * Stores the caller's array reference itself rather than a copy.
         */
        public ActionContactsFilterMenuFragmentToFilterListFragment setFilterItems(FilterModel[] filterItems) {
            if (filterItems == null) {
                throw new IllegalArgumentException("Argument \"filter_items\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("filter_items", filterItems);
                return this;
            }
        }

        public ActionContactsFilterMenuFragmentToFilterListFragment setFilterType(String filterType) {
            if (filterType == null) {
                throw new IllegalArgumentException("Argument \"filter_type\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("filter_type", filterType);
                return this;
            }
        }

        /**
         * Each call returns a new Bundle filled from the map under the same key strings; all five
         * keys are set by the constructor and never removed, so every branch runs for any existing
         * instance.
         */
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("filter_name")) {
                String filterName = (String) this.arguments.get("filter_name");
                __outBundle.putString("filter_name", filterName);
            }

            if (this.arguments.containsKey("main_filter_position")) {
                // Unboxes the stored Integer before writing it with putInt.
                int mainFilterPosition = (Integer) this.arguments.get("main_filter_position");
                __outBundle.putInt("main_filter_position", mainFilterPosition);
            }

            if (this.arguments.containsKey("default_selected_position")) {
                int defaultSelectedPosition = (Integer) this.arguments.get("default_selected_position");
                __outBundle.putInt("default_selected_position", defaultSelectedPosition);
            }

            if (this.arguments.containsKey("filter_items")) {
                FilterModel[] filterItems = (FilterModel[]) this.arguments.get("filter_items");
                // putParcelableArray takes this FilterModel array, which requires FilterModel to
                // be Parcelable.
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
            // The cast and unboxing rely on the key always holding an Integer, which the
            // constructor guarantees.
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
         * Compares presence and value of each argument in turn, then the action id; any difference
         * returns false straight away.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                ContactsFilterMenuFragmentDirections.ActionContactsFilterMenuFragmentToFilterListFragment that = (ContactsFilterMenuFragmentDirections.ActionContactsFilterMenuFragmentToFilterListFragment) object;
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
                    // Array equals is reference identity, so two directions with separate arrays
                    // holding the same elements are unequal.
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
         * Combines the fields with multiplier 31, in the same order equals checks them; for
         * example, with a filterName hash of h and a mainFilterPosition of 3, result is
         * 31*(31+h)+3 after two steps, and int overflow wraps.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (this.getFilterName() != null ? this.getFilterName().hashCode() : 0);
            result = 31 * result + this.getMainFilterPosition();
            result = 31 * result + this.getDefaultSelectedPosition();
            // Hashes the array contents, giving 0 for null; equal directions share one array
            // reference, so their hash codes match.
            result = 31 * result + Arrays.hashCode(this.getFilterItems());
            result = 31 * result + (this.getFilterType() != null ? this.getFilterType().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            // The array appears through its default toString, which shows its type and identity
            // hash, not the FilterModel elements.
            return "ActionContactsFilterMenuFragmentToFilterListFragment(actionId=" + this.getActionId() + "){filterName=" + this.getFilterName() + ", mainFilterPosition=" + this.getMainFilterPosition() + ", defaultSelectedPosition=" + this.getDefaultSelectedPosition() + ", filterItems=" + this.getFilterItems() + ", filterType=" + this.getFilterType() + "}";
        }

        @Override
        public int getActionId() {
            // Constant resource id for this action, also compared in equals and mixed into
            // hashCode.
            return R.id.action_contactsFilterMenuFragment_to_filterListFragment;
        }
    }
}
