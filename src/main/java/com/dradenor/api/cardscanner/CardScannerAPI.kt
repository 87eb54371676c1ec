/*
 * Declares a Retrofit endpoint that posts an image body to card_scans and emits the parsed
 * CardScannerResponse. The companion caches one client, built on the first get and cleared by
 * destroy.
 */
package com.dradenor.api.cardscanner

import io.reactivex.rxjava3.core.Observable
import com.dradenor.api.core.API
import com.dradenor.api.core.APIConfig
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface CardScannerAPI {

    @POST("card_scans")
    fun getInfo(@Body imageData: RequestBody): Observable<CardScannerResponse>

    companion object INSTANCE {

        @Volatile
        private var instance: CardScannerAPI? = null

        fun destroy() {
            instance = null
        }

        // The config is only read when nothing is cached, so later calls with another config still
        // get the first client.
        operator fun get(config: APIConfig): CardScannerAPI {
            return instance ?: createConnection(config).also { instance = it }
        }

        private fun createConnection(config: APIConfig): CardScannerAPI {
            return API.create(CardScannerAPI::class.java, config)
        }
    }
}
