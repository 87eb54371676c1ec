/*
 * Declares the Retrofit endpoint that posts a BulkContacts body to contacts/create_bulk.json. The
 * companion keeps one shared client, built on the first get and dropped by destroy.
 */
package com.dradenor.api.contacts

import io.reactivex.rxjava3.core.Observable
import com.dradenor.api.core.API
import com.dradenor.api.core.APIConfig
import com.dradenor.api.core.io.OkHttpConfig
import com.dradenor.api.core.io.OkHttpProvider
import retrofit2.http.Body
import retrofit2.http.POST
import java.util.concurrent.TimeUnit

interface BulkContactsAPI {

    @POST("contacts/create_bulk.json")
    fun create(@Body data: BulkContacts): Observable<ResponseBulkContacts>

    companion object INSTANCE {

        // Together with TIMEOUT_UNIT this makes five minutes, handed through OkHttpConfig to the
        // client from OkHttpProvider.alternative.
        private const val TIMEOUT: Long = 5
        private val TIMEOUT_UNIT = TimeUnit.MINUTES

        @Volatile
        private var instance: BulkContactsAPI? = null

        fun destroy() {
            instance = null
        }

        operator fun get(config: APIConfig): BulkContactsAPI {
            return instance ?: create(config).also { instance = it }
        }

        private fun create(config: APIConfig): BulkContactsAPI {
            // Unlike the shorter API.create call, this passes the logged user, config.logs() and
            // the API URL one by one, plus its own OkHttpClient with the long timeout.
            return API.create(
                    BulkContactsAPI::class.java, config.loggedUser(), config.logs(),
                    config.apiUrl(),
                    okHttpClient = OkHttpProvider.alternative(
                        OkHttpConfig(config.loggedUser(), config.logs(), TIMEOUT, TIMEOUT_UNIT)
                    )
            )
        }
    }
}
