/*
 * Builds the navigation actions that lead from the focus setting screen to two destinations, each
 * carrying one argument under the key default_selected_position. The static factories create each
 * action, setters change the value and return the same object, and the Navigation library reads
 * getActionId and getArguments to navigate. The upcoming contact action holds that value as an int
 * and puts it with putInt. The saved filter action holds a non-null String and puts it with
 * putString, so the receiving side must read the matching type.
 */
package com.dradenor.android.focusmode.presentation.feature.focusmodesetting;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dradenor.android.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public class FocusSettingFragmentDirections {
  /**
   * Private, so the class is used only through its static factories.
   */
  private FocusSettingFragmentDirections() {
  }

  /**
   * Any int is accepted without a range check and stored boxed in the action's map.
   */
  public static ActionFocusSettingFragmentToUpcomingContactFragment actionFocusSettingFragmentToUpcomingContactFragment(
      int defaultSelectedPosition) {
    return new ActionFocusSettingFragmentToUpcomingContactFragment(defaultSelectedPosition);
  }

  /**
   * Takes a String even though it shares its argument key with the int-valued action above; null
   * throws IllegalArgumentException.
   */
  public static ActionFocusSettingFragmentToSavedFilterFragment actionFocusSettingFragmentToSavedFilterFragment(
      @NonNull String defaultSelectedPosition) {
    return new ActionFocusSettingFragmentToSavedFilterFragment(defaultSelectedPosition);
  }

  public static class ActionFocusSettingFragmentToUpcomingContactFragment implements NavDirections {
    /**
     * Raw map keyed by argument name, read by getArguments, the getter, equals and hashCode.
     */
    private final HashMap arguments = new HashMap();

    private ActionFocusSettingFragmentToUpcomingContactFragment(int defaultSelectedPosition) {
      this.arguments.put("default_selected_position", defaultSelectedPosition);
    }

    @NonNull
    public ActionFocusSettingFragmentToUpcomingContactFragment setDefaultSelectedPosition(
        int defaultSelectedPosition) {
      this.arguments.put("default_selected_position", defaultSelectedPosition);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("default_selected_position")) {
        // Unboxes the Integer stored by the constructor or setter; the key is always present
        // because the constructor puts it.
        int defaultSelectedPosition = (int) arguments.get("default_selected_position");
        __result.putInt("default_selected_position", defaultSelectedPosition);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_focusSettingFragment_to_upcomingContactFragment;
    }

    @SuppressWarnings("unchecked")
    public int getDefaultSelectedPosition() {
      return (int) arguments.get("default_selected_position");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionFocusSettingFragmentToUpcomingContactFragment that = (ActionFocusSettingFragmentToUpcomingContactFragment) object;
      if (arguments.containsKey("default_selected_position") != that.arguments.containsKey("default_selected_position")) {
        return false;
      }
      if (getDefaultSelectedPosition() != that.getDefaultSelectedPosition()) {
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
      // Starting from 1 this is 31 * (31 + position) + actionId; for position 2 and actionId 5
      // that is 31 * 33 + 5 = 1028.
      result = 31 * result + getDefaultSelectedPosition();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionFocusSettingFragmentToUpcomingContactFragment(actionId=" + getActionId() + "){"
          + "defaultSelectedPosition=" + getDefaultSelectedPosition()
          + "}";
    }
  }

  public static class ActionFocusSettingFragmentToSavedFilterFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionFocusSettingFragmentToSavedFilterFragment(
        @NonNull String defaultSelectedPosition) {
      // Null is rejected here and in the setter, so the map entry and the getArguments output
      // always hold a real string.
      if (defaultSelectedPosition == null) {
        throw new IllegalArgumentException("Argument \"default_selected_position\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("default_selected_position", defaultSelectedPosition);
    }

    @NonNull
    public ActionFocusSettingFragmentToSavedFilterFragment setDefaultSelectedPosition(
        @NonNull String defaultSelectedPosition) {
      if (defaultSelectedPosition == null) {
        throw new IllegalArgumentException("Argument \"default_selected_position\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("default_selected_position", defaultSelectedPosition);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("default_selected_position")) {
        // Read back as a String, not an int, matching what the constructor and setter store under
        // this key.
        String defaultSelectedPosition = (String) arguments.get("default_selected_position");
        __result.putString("default_selected_position", defaultSelectedPosition);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Generated action id; it is fixed for this class and is also folded into equals and
      // hashCode.
      return R.id.action_focusSettingFragment_to_savedFilterFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getDefaultSelectedPosition() {
      return (String) arguments.get("default_selected_position");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionFocusSettingFragmentToSavedFilterFragment that = (ActionFocusSettingFragmentToSavedFilterFragment) object;
      if (arguments.containsKey("default_selected_position") != that.arguments.containsKey("default_selected_position")) {
        return false;
      }
      // Values are compared with String.equals after the key-presence check, so equal text in
      // different String objects counts as equal.
      if (getDefaultSelectedPosition() != null ? !getDefaultSelectedPosition().equals(that.getDefaultSelectedPosition()) : that.getDefaultSelectedPosition() != null) {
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
      result = 31 * result + (getDefaultSelectedPosition() != null ? getDefaultSelectedPosition().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionFocusSettingFragmentToSavedFilterFragment(actionId=" + getActionId() + "){"
          + "defaultSelectedPosition=" + getDefaultSelectedPosition()
          + "}";
    }
  }
}
