/*
 * Gson serializer that writes an android Uri as a JSON string primitive holding its toString.
 */
package com.dradenor.android.focusmode.presentation.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import android.net.Uri;

import java.lang.reflect.Type;

public class UriSerializer implements JsonSerializer {

    @Override
    public JsonElement serialize(
            Object src, Type typeOfSrc,
            JsonSerializationContext context) {
        // The raw interface method casts to Uri and goes to the typed overload; any other object
        // throws ClassCastException here.
        return serialize((Uri) src, typeOfSrc, context);
    }

    public JsonElement serialize(
            Uri src, Type typeOfSrc,
            JsonSerializationContext context) {
        return new JsonPrimitive(src.toString());
    }
}
