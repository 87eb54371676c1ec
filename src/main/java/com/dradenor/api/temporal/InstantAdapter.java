/*
 * Gson adapter that turns an Instant into a JSON string and back. Both directions go through the
 * shared InstantSerializer, so the text format is defined in one place.
 */
package com.dradenor.api.temporal;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import org.threeten.bp.Instant;

import com.google.gson.JsonParseException;
import com.dradenor.models.serializers.InstantSerializer;

import java.lang.reflect.Type;

public final class InstantAdapter implements JsonDeserializer<Instant>, JsonSerializer<Instant> {
    @Override
    public JsonElement serialize(Instant instant, Type type, JsonSerializationContext context) {
        return new JsonPrimitive(InstantSerializer.getInstance().format(instant));
    }

    @Override
    public Instant deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonPrimitive primitive;
        // A JSON object or array here makes getAsJsonPrimitive throw IllegalStateException before
        // the serializer is reached; a number primitive is passed on as its text through
        // getAsString.
        return InstantSerializer.getInstance().parse(element != null && (primitive = element.getAsJsonPrimitive()) != null ? primitive.getAsString() : null);
    }
}
