/*
 * Carries one required navigation argument, default_selected_position, held as a non-null string
 * rather than a number. Reading goes through fromBundle or fromSavedStateHandle, which reject a
 * missing key or a null value before filling a private map. toBundle and toSavedStateHandle write
 * the map back out under the same key. The nested Builder starts from an existing instance or a
 * string and produces a new instance through build. Two instances are equal, and hash alike, when
 * their stored strings match.
 */
package com.dradenor.android.focusmode.presentation.feature.savedfilter;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public class SavedFilterFragmentArgs implements NavArgs {
    /**
     * Maps the argument name to its string value. The factories and the Builder constructors all
     * put the key before an instance leaves them.
     */
    private final HashMap arguments = new HashMap();

    private SavedFilterFragmentArgs() {
    }

    /**
     * Reached only from Builder.build. putAll takes a copy, so the instance is unaffected by later
     * builder edits.
     */
    private SavedFilterFragmentArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    public static SavedFilterFragmentArgs fromBundle(Bundle bundle) {
        SavedFilterFragmentArgs savedFilterFragmentArgs = new SavedFilterFragmentArgs();
        // Sets the class loader the bundle uses to read its values, ahead of the containsKey
        // check.
        bundle.setClassLoader(SavedFilterFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("default_selected_position")) {
            // getString gives null both for an explicit null and for a non-string value under the
            // key. Either case reaches the null check below and throws.
            String string = bundle.getString("default_selected_position");
            if (string != null) {
                savedFilterFragmentArgs.arguments.put("default_selected_position", string);
                return savedFilterFragmentArgs;
            }
            throw new IllegalArgumentException("Argument \"default_selected_position\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"default_selected_position\" is missing and does not have an android:defaultValue");
    }

    public static SavedFilterFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        SavedFilterFragmentArgs savedFilterFragmentArgs = new SavedFilterFragmentArgs();
        // Unlike the bundle path, a value of another type fails here with ClassCastException at
        // the cast instead of the null-value message.
        if (savedStateHandle.contains("default_selected_position")) {
            String str = (String) savedStateHandle.get("default_selected_position");
            if (str != null) {
                savedFilterFragmentArgs.arguments.put("default_selected_position", str);
                return savedFilterFragmentArgs;
            }
            throw new IllegalArgumentException("Argument \"default_selected_position\" is marked as non-null but was passed a null value.");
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
        SavedFilterFragmentArgs savedFilterFragmentArgs = (SavedFilterFragmentArgs) obj;
        // Presence must match before the values are compared. When both hold the key, the strings
        // are compared with String.equals, so "2" and "02" are unequal.
        if (this.arguments.containsKey("default_selected_position") != savedFilterFragmentArgs.arguments.containsKey("default_selected_position")) {
            return false;
        }
        return getDefaultSelectedPosition() == null ? savedFilterFragmentArgs.getDefaultSelectedPosition() == null : getDefaultSelectedPosition().equals(savedFilterFragmentArgs.getDefaultSelectedPosition());
    }

    public String getDefaultSelectedPosition() {
        return (String) this.arguments.get("default_selected_position");
    }

    @Override
    public int hashCode() {
        // Computes the string's hash plus 31, so "1" (hash 49) gives 80. It agrees with equals
        // because both use only the stored string.
        return (getDefaultSelectedPosition() != null ? getDefaultSelectedPosition().hashCode() : 0) + 31;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("default_selected_position")) {
            bundle.putString("default_selected_position", (String) this.arguments.get("default_selected_position"));
        }
        return bundle;
    }

    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        // Copies the string into a new handle only when held, and fromSavedStateHandle reads that
        // handle back into an equal instance.
        if (this.arguments.containsKey("default_selected_position")) {
            savedStateHandle.set("default_selected_position", (String) this.arguments.get("default_selected_position"));
        }
        return savedStateHandle;
    }

    @Override
    public String toString() {
        return "SavedFilterFragmentArgs{defaultSelectedPosition=" + getDefaultSelectedPosition() + "}";
    }

    /**
     * Sets or replaces the string argument fluently. Null is refused both at construction and in
     * setDefaultSelectedPosition.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(SavedFilterFragmentArgs savedFilterFragmentArgs) {
            this.arguments.putAll(savedFilterFragmentArgs.arguments);
        }

        public Builder(String str) {
            if (str != null) {
                this.arguments.put("default_selected_position", str);
                return;
            }
            throw new IllegalArgumentException("Argument \"default_selected_position\" is marked as non-null but was passed a null value.");
        }

        public SavedFilterFragmentArgs build() {
            return new SavedFilterFragmentArgs(this.arguments);
        }

        public String getDefaultSelectedPosition() {
            return (String) this.arguments.get("default_selected_position");
        }

        public Builder setDefaultSelectedPosition(String str) {
            if (str != null) {
                this.arguments.put("default_selected_position", str);
                return this;
            }
            throw new IllegalArgumentException("Argument \"default_selected_position\" is marked as non-null but was passed a null value.");
        }
    }
}
