/*
 * Declares the Retrofit endpoint that fetches predefined actions together with their groups, and
 * keeps one lazily built client that the companion object shares.
 */
package com.dradenor.api.actions.predefined

import retrofit2.http.GET

import io.reactivex.rxjava3.core.Observable

import com.dradenor.api.core.API
import com.dradenor.api.core.APIConfig

interface PredefinedActionGroupAPI {
    companion object INSTANCE {
        @Volatile
        private var instance: PredefinedActionGroupAPI? = null

        private fun create(config: APIConfig): PredefinedActionGroupAPI {
            return API.create(PredefinedActionGroupAPI::class.java, config)
        }

        fun destroy() {
            instance = null
        }

        /**
         * Returns the cached client if there is one. The config is used only when nothing is
         * cached, so a different config takes effect only after destroy clears the cache.
         */
        fun get(config: APIConfig): PredefinedActionGroupAPI {
            val currentInstance = instance
            return if (currentInstance != null) {
                currentInstance
            } else {
                val createdInstance = create(config)
                instance = createdInstance
                createdInstance
            }
        }
    }

    /**
     * Callers unpack the emitted response through ResponsePredefinedActionGroup's helper methods.
     */
    @GET("predefined_actions/with_groups.json")
    fun retrievePredefinedActionWithGroups(): Observable<ResponsePredefinedActionGroup>
}
