package com.dradenor.api.core.io

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate

import com.dradenor.api.customfields.CustomFieldValueAdapter
import com.dradenor.api.temporal.InstantAdapter
import com.dradenor.api.temporal.LocalDateAdapter
import com.dradenor.models.internal.CustomFieldValue

object GsonProvider {

    /**
     * Fields matched by ReadOnlyStrategy (what the server sends, such as created_at) are skipped
     * only when writing JSON, those matched by WriteOnlyStrategy (what only the app sends, such as
     * a new contact's image) only when reading, and ExcludeStrategy applies both ways.
     */
    val default by lazy {
        GsonBuilder()
            .addSerializationExclusionStrategy(ReadOnlyStrategy())
            .addDeserializationExclusionStrategy(ExcludeStrategy())
            .addDeserializationExclusionStrategy(WriteOnlyStrategy())
            .addSerializationExclusionStrategy(ExcludeStrategy())
            .registerTypeAdapters()
            .create()
    }

    /**
     * Applies only ExcludeStrategy, in both directions, so read-only and write-only fields are
     * kept.
     */
    val testing by lazy {
        GsonBuilder()
            .setExclusionStrategies(ExcludeStrategy())
            .registerTypeAdapters()
            .create()
    }

    /**
     * Has the type adapters but no exclusion strategies at all.
     */
    val debug by lazy {
        GsonBuilder().registerTypeAdapters().create()
    }

    /**
     * Has neither exclusion strategies nor the custom type adapters.
     */
    val basic by lazy { Gson() }

    private fun GsonBuilder.registerTypeAdapters(): GsonBuilder {
        return this
            .registerTypeAdapter(Instant::class.java, InstantAdapter())
            .registerTypeAdapter(LocalDate::class.java, LocalDateAdapter())
            .registerTypeAdapter(CustomFieldValue::class.java, CustomFieldValueAdapter())
    }
}
