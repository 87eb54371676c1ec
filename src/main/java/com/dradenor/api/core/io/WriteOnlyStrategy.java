/*
 * Skips fields marked @WriteOnly when Gson asks, never whole classes; for a null field the answer
 * is false, so it is kept.
 */
package com.dradenor.api.core.io;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public final class WriteOnlyStrategy implements ExclusionStrategy {
	@Override
	public boolean shouldSkipField(FieldAttributes field) {
		return (field != null ? field.getAnnotation(WriteOnly.class) : null) != null;
	}

	@Override
	public boolean shouldSkipClass(Class<?> clazz) {
		return false;
	}
}
