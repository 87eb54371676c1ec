/*
 * Carries one required int navigation argument, default_selected_position, boxed as an Integer in
 * a private map. fromBundle and fromSavedStateHandle require the key and fill the map. toBundle
 * and toSavedStateHandle write it back under the same key, so a round trip keeps the position. The
 * Builder starts from a copy of an instance or from a plain int, and build copies its map into a
 * new instance. Callers see the value as a primitive int, so equals and hashCode work on its
 * numeric value.
 */
package com.dradenor.android.focusmode.presentation.feature.upcomingcontact;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public class UpcomingContactFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private UpcomingContactFragmentArgs() {
    }

    private UpcomingContactFragmentArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    public static UpcomingContactFragmentArgs fromBundle(Bundle bundle) {
        UpcomingContactFragmentArgs upcomingContactFragmentArgs = new UpcomingContactFragmentArgs();
        bundle.setClassLoader(UpcomingContactFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("default_selected_position")) {
            // Only presence is checked here. Bundle.getInt returns 0 when the key holds a value
            // that is not an int, so such a bundle yields position 0 rather than an error.
            upcomingContactFragmentArgs.arguments.put("default_selected_position", Integer.valueOf(bundle.getInt("default_selected_position")));
            return upcomingContactFragmentArgs;
        }
        throw new IllegalArgumentException("Required argument \"default_selected_position\" is missing and does not have an android:defaultValue");
    }

    public static UpcomingContactFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        UpcomingContactFragmentArgs upcomingContactFragmentArgs = new UpcomingContactFragmentArgs();
        if (savedStateHandle.contains("default_selected_position")) {
            // A stored value of another type fails the cast with ClassCastException.
            Integer num = (Integer) savedStateHandle.get("default_selected_position");
            // Unboxing a null value throws NullPointerException here. The map therefore never
            // holds null, and later unboxing in getDefaultSelectedPosition never meets one.
            num.intValue();
            upcomingContactFragmentArgs.arguments.put("default_selected_position", num);
            return upcomingContactFragmentArgs;
        }
        throw new IllegalArgumentException("Required argument \"default_selected_position\" is missing and does not have an android:defaultValue");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UpcomingContactFragmentArgs upcomingContactFragmentArgs = (UpcomingContactFragmentArgs) obj;
        if (this.arguments.containsKey("default_selected_position") != upcomingContactFragmentArgs.arguments.containsKey("default_selected_position")) {
            return false;
        }
        // Compares the unboxed ints with ==, so two instances with position 3 are equal even if
        // their Integer objects differ.
        return getDefaultSelectedPosition() == upcomingContactFragmentArgs.getDefaultSelectedPosition();
    }

    public int getDefaultSelectedPosition() {
        // Unboxes the stored Integer. Every public way of getting an instance puts the key first,
        // so the lookup finds a value.
        return ((Integer) this.arguments.get("default_selected_position")).intValue();
    }

    @Override
    public int hashCode() {
        // Returns the position plus 31, so position 4 gives 35. Integer.MAX_VALUE wraps to a
        // negative hash under int overflow.
        return getDefaultSelectedPosition() + 31;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("default_selected_position")) {
            bundle.putInt("default_selected_position", ((Integer) this.arguments.get("default_selected_position")).intValue());
        }
        return bundle;
    }

    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("default_selected_position")) {
            Integer num = (Integer) this.arguments.get("default_selected_position");
            // Same check as on reading: a null value would throw NullPointerException before being
            // set.
            num.intValue();
            savedStateHandle.set("default_selected_position", num);
        }
        return savedStateHandle;
    }

    @Override
    public String toString() {
        return "UpcomingContactFragmentArgs{defaultSelectedPosition=" + getDefaultSelectedPosition() + "}";
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(UpcomingContactFragmentArgs upcomingContactFragmentArgs) {
            this.arguments.putAll(upcomingContactFragmentArgs.arguments);
        }

        /**
         * The int is boxed at once, so a Builder always holds a non-null value and needs no null
         * check.
         */
        public Builder(int position) {
            this.arguments.put("default_selected_position", Integer.valueOf(position));
        }

        public UpcomingContactFragmentArgs build() {
            return new UpcomingContactFragmentArgs(this.arguments);
        }

        public int getDefaultSelectedPosition() {
            return ((Integer) this.arguments.get("default_selected_position")).intValue();
        }

        public Builder setDefaultSelectedPosition(int position) {
            this.arguments.put("default_selected_position", Integer.valueOf(position));
            return this;
        }
    }
}
