/*
 * Gson adapter for LocalDate that mirrors InstantAdapter. Dates are written as the string
 * LocalDateSerializer formats, and read back by passing the primitive's string to its parse.
 */
package com.dradenor.api.temporal;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import org.threeten.bp.LocalDate;

import com.google.gson.JsonParseException;
import com.dradenor.models.serializers.LocalDateSerializer;

import java.lang.reflect.Type;

public final class LocalDateAdapter implements JsonDeserializer<LocalDate>, JsonSerializer<LocalDate> {
    @Override
    public JsonElement serialize(LocalDate date, Type type, JsonSerializationContext context) {
        return new JsonPrimitive(LocalDateSerializer.getInstance().format(date));
    }

    @Override
    public LocalDate deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonPrimitive primitive;
        // A non-primitive element such as an object throws IllegalStateException from
        // getAsJsonPrimitive; the serializer sees either the primitive's text or null when element
        // is null.
        return LocalDateSerializer.getInstance().parse(element != null && (primitive = element.getAsJsonPrimitive()) != null ? primitive.getAsString() : null);
    }
}
