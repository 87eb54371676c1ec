/*
 * Converts custom field values between Gson JSON trees and CustomFieldValue, acting as both
 * serializer and deserializer. Reading accepts numbers, strings and arrays; writing accepts
 * strings, Long, BigDecimal and string arrays, so an array read in is written back as the same
 * strings.
 */
package com.dradenor.api.customfields

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.dradenor.models.internal.CustomFieldValue
import com.dradenor.models.serializers.BaseSerializer
import java.lang.reflect.Type
import java.math.BigDecimal

class CustomFieldValueAdapter : JsonSerializer<CustomFieldValue?>,
    JsonDeserializer<CustomFieldValue> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CustomFieldValue? {
        if (json == null) return null

        val any: Any? = when {
            json.isJsonPrimitive -> when {
                // Numbers reach parseNumber in their string form, so the number type is chosen
                // there; booleans fall to the null branch.
                json.asJsonPrimitive.isNumber -> BaseSerializer.parseNumber(
                    json.asJsonPrimitive.asNumber.toString()
                )
                json.asJsonPrimitive.isString -> json.asJsonPrimitive.asString
                else -> null
            }
            // Each element is read with asString, so a numeric element 3 becomes "3".
            json.isJsonArray -> json.asJsonArray.map { it.asString }.toTypedArray()
            else -> null
        }

        // JSON null, objects and booleans give null, not a wrapper holding null.
        return any?.let { CustomFieldValue().apply { setValue(it) } }
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(src: CustomFieldValue?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        if (src == null) return null
        // Other value types, such as Int or Double, serialize to null.
        return when (val value = src.value) {
            is String -> JsonPrimitive(value)
            is Long -> JsonPrimitive(value)
            is BigDecimal -> JsonPrimitive(value)
            is Array<*> -> {
                // Arrays are taken to hold strings, as deserialize builds them.
                val strings = value as Array<String>
                val array = JsonArray(strings.size)
                for (s in strings) {
                    array.add(s)
                }
                array
            }
            else -> null
        }
    }
}
