/*
 * Gson deserializer that rebuilds an android Uri by parsing the JSON element's string value, the
 * inverse of UriSerializer writing a Uri's toString.
 */
package com.dradenor.android.focusmode.presentation.core;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import android.net.Uri;

import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class UriDeserializer implements JsonDeserializer {

    @Override
    public Uri deserialize(
            JsonElement json, Type typeOfT,
            JsonDeserializationContext context)
            throws JsonParseException {
        return Uri.parse(json.getAsString());
    }
}
