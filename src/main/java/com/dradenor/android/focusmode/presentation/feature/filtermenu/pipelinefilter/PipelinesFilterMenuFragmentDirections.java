/*
 * Builds the navigation actions that lead from the pipelines filter menu to two other screens.
 * Callers use the static factory methods, may adjust values through the chained setters, and pass
 * the result to the Navigation library, which reads getActionId for the route and getArguments for
 * the payload. Each action keeps its values in a private map keyed by argument name, and the same
 * keys are then used in the Bundle. A rename therefore has to happen in both places and on the
 * receiving side. Required values are checked for null whenever they are set and rejected with
 * IllegalArgumentException.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.pipelinefilter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dradenor.android.R;
import com.dradenor.android.preferences.filters.FilterModel;

import java.util.Arrays;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public class PipelinesFilterMenuFragmentDirections {
  /**
   * Private, so the class serves only as a holder of static factories and nested action types.
   */
  private PipelinesFilterMenuFragmentDirections() {
  }

  /**
   * Returns a new action on each call; a null pipelineId throws IllegalArgumentException in the
   * constructor instead of producing a Bundle without the id.
   */
  public static ActionPipelinesFilterMenuFragmentToMultiplePipelinesFragment actionPipelinesFilterMenuFragmentToMultiplePipelinesFragment(@NonNull String pipelineId) {
    return new ActionPipelinesFilterMenuFragmentToMultiplePipelinesFragment(pipelineId);
  }

  public static ActionPipelinesFilterMenuFragmentToFilterListFragment actionPipelinesFilterMenuFragmentToFilterListFragment(String filterName, int mainFilterPosition,
      int defaultSelectedPosition,
      @NonNull FilterModel[] filterItems, @NonNull String filterType) {
    return new ActionPipelinesFilterMenuFragmentToFilterListFragment(filterName, mainFilterPosition, defaultSelectedPosition, filterItems, filterType);
  }

  public static class ActionPipelinesFilterMenuFragmentToMultiplePipelinesFragment implements NavDirections {
    /**
     * Raw map from argument key to value and the single store read by getArguments, the getters,
     * equals and hashCode, so every value must be put under exactly the key those readers use.
     */
    private final HashMap arguments = new HashMap();

    private ActionPipelinesFilterMenuFragmentToMultiplePipelinesFragment(@NonNull String pipelineId) {
      if (pipelineId == null) {
        throw new IllegalArgumentException("Argument \"pipeline_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pipeline_id", pipelineId);
    }

    /**
     * Replaces the stored id on this same object and returns it for chaining, so any other holder
     * of this action sees the new value too.
     */
    @NonNull
    public ActionPipelinesFilterMenuFragmentToMultiplePipelinesFragment setPipelineId(
        @NonNull String pipelineId) {
      if (pipelineId == null) {
        throw new IllegalArgumentException("Argument \"pipeline_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pipeline_id", pipelineId);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on every call, so setter changes show up the next time the
      // arguments are read; keys absent from the map are left out.
      Bundle __result = new Bundle();
      if (arguments.containsKey("pipeline_id")) {
        String pipelineId = (String) arguments.get("pipeline_id");
        __result.putString("pipeline_id", pipelineId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id from the generated R class that tells the navigation graph which action to
      // follow.
      return R.id.action_pipelinesFilterMenuFragment_to_multiplePipelinesFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getPipelineId() {
      // Casts back to String; the constructor and setter keep nulls out, so this returns the last
      // non-null id put.
      return (String) arguments.get("pipeline_id");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPipelinesFilterMenuFragmentToMultiplePipelinesFragment that = (ActionPipelinesFilterMenuFragmentToMultiplePipelinesFragment) object;
      if (arguments.containsKey("pipeline_id") != that.arguments.containsKey("pipeline_id")) {
        return false;
      }
      // Compares ids by value with String.equals, treating two nulls as equal, after the
      // key-presence check above.
      if (getPipelineId() != null ? !getPipelineId().equals(that.getPipelineId()) : that.getPipelineId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Starting from 1 this yields 31 * (31 + h) + actionId, where h is the id's hash; for
      // example h = 2 and actionId = 5 gives 31 * 33 + 5 = 1028.
      result = 31 * result + (getPipelineId() != null ? getPipelineId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPipelinesFilterMenuFragmentToMultiplePipelinesFragment(actionId=" + getActionId() + "){"
          + "pipelineId=" + getPipelineId()
          + "}";
    }
  }

  /**
   * Action to the filter list destination carrying a name, two int positions, a FilterModel array
   * and a type string.
   */
  public static class ActionPipelinesFilterMenuFragmentToFilterListFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionPipelinesFilterMenuFragmentToFilterListFragment(String filterName,
                                                                  int mainFilterPosition,
        int defaultSelectedPosition, @NonNull FilterModel[] filterItems,
        @NonNull String filterType) {
      if (filterName == null) {
        throw new IllegalArgumentException("Argument \"filter_name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filter_name", filterName);
      // Positions are primitives, so they need no null check and are autoboxed to Integer in the
      // map.
      this.arguments.put("main_filter_position", mainFilterPosition);
      this.arguments.put("default_selected_position", defaultSelectedPosition);
      if (filterItems == null) {
        throw new IllegalArgumentException("Argument \"filter_items\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filter_items", filterItems);
      if (filterType == null) {
        throw new IllegalArgumentException("Argument \"filter_type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filter_type", filterType);
    }

    /**
     * Rejects null just like the constructor, so the filter_name entry never holds null.
     */
    @NonNull
    public ActionPipelinesFilterMenuFragmentToFilterListFragment setFilterName(
        String filterName) {
      if (filterName == null) {
        throw new IllegalArgumentException("Argument \"filter_name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filter_name", filterName);
      return this;
    }

    /**
     * No range check is made; any int, including a negative one, is stored as given.
     */
    @NonNull
    public ActionPipelinesFilterMenuFragmentToFilterListFragment setMainFilterPosition(
        int mainFilterPosition) {
      this.arguments.put("main_filter_position", mainFilterPosition);
      return this;
    }

    @NonNull
    public ActionPipelinesFilterMenuFragmentToFilterListFragment setDefaultSelectedPosition(
        int defaultSelectedPosition) {
      this.arguments.put("default_selected_position", defaultSelectedPosition);
      return this;
    }

    @NonNull
    public ActionPipelinesFilterMenuFragmentToFilterListFragment setFilterItems(
        @NonNull FilterModel[] filterItems) {
      if (filterItems == null) {
        throw new IllegalArgumentException("Argument \"filter_items\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filter_items", filterItems);
      return this;
    }

    @NonNull
    public ActionPipelinesFilterMenuFragmentToFilterListFragment setFilterType(
        @NonNull String filterType) {
      if (filterType == null) {
        throw new IllegalArgumentException("Argument \"filter_type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filter_type", filterType);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("filter_name")) {
        String filterName = (String) arguments.get("filter_name");
        __result.putString("filter_name", filterName);
      }
      if (arguments.containsKey("main_filter_position")) {
        // Unboxes the Integer put by the constructor or setter; the key is always present because
        // the constructor stores it.
        int mainFilterPosition = (int) arguments.get("main_filter_position");
        __result.putInt("main_filter_position", mainFilterPosition);
      }
      if (arguments.containsKey("default_selected_position")) {
        int defaultSelectedPosition = (int) arguments.get("default_selected_position");
        __result.putInt("default_selected_position", defaultSelectedPosition);
      }
      if (arguments.containsKey("filter_items")) {
        FilterModel[] filterItems = (FilterModel[]) arguments.get("filter_items");
        // The array reference held in the map is put as a Parcelable array, which requires
        // FilterModel to be Parcelable for this to compile.
        __result.putParcelableArray("filter_items", filterItems);
      }
      if (arguments.containsKey("filter_type")) {
        String filterType = (String) arguments.get("filter_type");
        __result.putString("filter_type", filterType);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_pipelinesFilterMenuFragment_to_filterListFragment;
    }

    @SuppressWarnings("unchecked")
    public String getFilterName() {
      return (String) arguments.get("filter_name");
    }

    @SuppressWarnings("unchecked")
    public int getMainFilterPosition() {
      // Unboxes the stored Integer; the constructor always stores this key, so the cast never
      // meets a missing value.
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

    @NonNull
    @SuppressWarnings("unchecked")
    public String getFilterType() {
      return (String) arguments.get("filter_type");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPipelinesFilterMenuFragmentToFilterListFragment that = (ActionPipelinesFilterMenuFragmentToFilterListFragment) object;
      if (arguments.containsKey("filter_name") != that.arguments.containsKey("filter_name")) {
        return false;
      }
      // Two nulls would count as equal, but the constructor and setter never let filter_name be
      // null.
      if (getFilterName() != null ? !getFilterName().equals(that.getFilterName()) : that.getFilterName() != null) {
        return false;
      }
      if (arguments.containsKey("main_filter_position") != that.arguments.containsKey("main_filter_position")) {
        return false;
      }
      if (getMainFilterPosition() != that.getMainFilterPosition()) {
        return false;
      }
      if (arguments.containsKey("default_selected_position") != that.arguments.containsKey("default_selected_position")) {
        return false;
      }
      if (getDefaultSelectedPosition() != that.getDefaultSelectedPosition()) {
        return false;
      }
      if (arguments.containsKey("filter_items") != that.arguments.containsKey("filter_items")) {
        return false;
      }
      // Arrays do not override equals, so this holds only when both actions share the same array
      // instance, not merely arrays with equal contents.
      if (getFilterItems() != null ? !getFilterItems().equals(that.getFilterItems()) : that.getFilterItems() != null) {
        return false;
      }
      if (arguments.containsKey("filter_type") != that.arguments.containsKey("filter_type")) {
        return false;
      }
      if (getFilterType() != null ? !getFilterType().equals(that.getFilterType()) : that.getFilterType() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getFilterName() != null ? getFilterName().hashCode() : 0);
      result = 31 * result + getMainFilterPosition();
      result = 31 * result + getDefaultSelectedPosition();
      // Arrays.hashCode combines element hashes, so arrays with equal contents hash alike even
      // when the equals check above returns false for them.
      result = 31 * result + Arrays.hashCode(getFilterItems());
      result = 31 * result + (getFilterType() != null ? getFilterType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The array is concatenated as its default Object string, which shows type and identity hash
      // rather than the items.
      return "ActionPipelinesFilterMenuFragmentToFilterListFragment(actionId=" + getActionId() + "){"
          + "filterName=" + getFilterName()
          + ", mainFilterPosition=" + getMainFilterPosition()
          + ", defaultSelectedPosition=" + getDefaultSelectedPosition()
          + ", filterItems=" + getFilterItems()
          + ", filterType=" + getFilterType()
          + "}";
    }
  }
}
