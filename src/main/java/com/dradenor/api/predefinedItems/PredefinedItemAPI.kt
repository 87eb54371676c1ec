/*
 * Declares the Retrofit GET endpoint that fetches predefined items with their groups as an RxJava
 * Observable, and keeps one shared client built by passing this interface and an APIConfig to
 * API.create.
 */
package com.dradenor.api.predefinedItems

import com.dradenor.api.core.API
import com.dradenor.api.core.APIConfig
import retrofit2.http.GET
import io.reactivex.rxjava3.core.Observable

interface PredefinedItemAPI {

    @GET("predefined_items/with_groups.json")
    fun itemsWithGroups(): Observable<ResponseListPredefinedItem>

    companion object INSTANCE {
        @Volatile
        private var instance: PredefinedItemAPI? = null

        operator fun get(config: APIConfig): PredefinedItemAPI {
            // Once an instance is cached, later calls return it and ignore the config passed in; a
            // new config only takes effect after destroy clears the cache.
            return instance ?: create(config).also { instance = it }
        }

        private fun create(config: APIConfig): PredefinedItemAPI {
            return API.create(PredefinedItemAPI::class.java, config)
        }

        fun destroy() {
            instance = null
        }
    }
}
