/*
 * Carries one required navigation argument, a non-null pipeline_id string, between a Bundle or
 * SavedStateHandle and typed code. The static fromBundle and fromSavedStateHandle factories check
 * the key and its value, then fill a private map. toBundle and toSavedStateHandle write that map
 * back out, so a round trip keeps the same id. Builder copies an existing instance or starts from
 * an id, lets the id be replaced, and build copies its map into a new instance. Equality and
 * hashing depend only on the stored id.
 */
package com.dradenor.android.focusmode.presentation.feature.multiplepipelines;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public class MultiplePipelinesFragmentArgs implements NavArgs {
    /**
     * Keyed by argument name. Every path that hands out an instance puts pipeline_id here first,
     * so the map holds exactly that one entry.
     */
    private final HashMap arguments = new HashMap();

    private MultiplePipelinesFragmentArgs() {
    }

    /**
     * Copies the builder's map rather than sharing it, so setting the builder's id after build
     * leaves the built instance unchanged.
     */
    private MultiplePipelinesFragmentArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    public static MultiplePipelinesFragmentArgs fromBundle(Bundle bundle) {
        MultiplePipelinesFragmentArgs multiplePipelinesFragmentArgs = new MultiplePipelinesFragmentArgs();
        // Makes the bundle read its values with this class's class loader before any key is looked
        // up.
        bundle.setClassLoader(MultiplePipelinesFragmentArgs.class.getClassLoader());
        // Both failures throw IllegalArgumentException. A missing key and a key present with a
        // null value are told apart by separate messages.
        if (bundle.containsKey("pipeline_id")) {
            String string = bundle.getString("pipeline_id");
            if (string != null) {
                multiplePipelinesFragmentArgs.arguments.put("pipeline_id", string);
                return multiplePipelinesFragmentArgs;
            }
            throw new IllegalArgumentException("Argument \"pipeline_id\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"pipeline_id\" is missing and does not have an android:defaultValue");
    }

    public static MultiplePipelinesFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        MultiplePipelinesFragmentArgs multiplePipelinesFragmentArgs = new MultiplePipelinesFragmentArgs();
        // Mirrors fromBundle for a SavedStateHandle. The cast to String throws ClassCastException
        // if the stored value has another type.
        if (savedStateHandle.contains("pipeline_id")) {
            String str = (String) savedStateHandle.get("pipeline_id");
            if (str != null) {
                multiplePipelinesFragmentArgs.arguments.put("pipeline_id", str);
                return multiplePipelinesFragmentArgs;
            }
            throw new IllegalArgumentException("Argument \"pipeline_id\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"pipeline_id\" is missing and does not have an android:defaultValue");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MultiplePipelinesFragmentArgs multiplePipelinesFragmentArgs = (MultiplePipelinesFragmentArgs) obj;
        // A held key against a missing key counts as unequal before the ids are compared. When
        // both hold it, the ids are compared with String.equals.
        if (this.arguments.containsKey("pipeline_id") != multiplePipelinesFragmentArgs.arguments.containsKey("pipeline_id")) {
            return false;
        }
        return getPipelineId() == null ? multiplePipelinesFragmentArgs.getPipelineId() == null : getPipelineId().equals(multiplePipelinesFragmentArgs.getPipelineId());
    }

    public String getPipelineId() {
        return (String) this.arguments.get("pipeline_id");
    }

    @Override
    public int hashCode() {
        // Adds 31 to the id's hash, so an id of "a" (hash 97) gives 128 and a missing id gives 31.
        // Equal instances therefore hash alike.
        return (getPipelineId() != null ? getPipelineId().hashCode() : 0) + 31;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // The key is written only when held, and fromBundle reads this bundle back into an equal
        // instance.
        if (this.arguments.containsKey("pipeline_id")) {
            bundle.putString("pipeline_id", (String) this.arguments.get("pipeline_id"));
        }
        return bundle;
    }

    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("pipeline_id")) {
            savedStateHandle.set("pipeline_id", (String) this.arguments.get("pipeline_id"));
        }
        return savedStateHandle;
    }

    @Override
    public String toString() {
        return "MultiplePipelinesFragmentArgs{pipelineId=" + getPipelineId() + "}";
    }

    /**
     * Assembles an instance without a bundle. Each setter rejects null with
     * IllegalArgumentException, matching the factories' non-null rule.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Starts from a copy of an existing instance's map, so changes made here do not reach that
         * instance.
         */
        public Builder(MultiplePipelinesFragmentArgs multiplePipelinesFragmentArgs) {
            this.arguments.putAll(multiplePipelinesFragmentArgs.arguments);
        }

        public Builder(String str) {
            if (str != null) {
                this.arguments.put("pipeline_id", str);
                return;
            }
            throw new IllegalArgumentException("Argument \"pipeline_id\" is marked as non-null but was passed a null value.");
        }

        public MultiplePipelinesFragmentArgs build() {
            return new MultiplePipelinesFragmentArgs(this.arguments);
        }

        public String getPipelineId() {
            return (String) this.arguments.get("pipeline_id");
        }

        public Builder setPipelineId(String str) {
            if (str != null) {
                this.arguments.put("pipeline_id", str);
                return this;
            }
            throw new IllegalArgumentException("Argument \"pipeline_id\" is marked as non-null but was passed a null value.");
        }
    }
}
