package com.dradenor.api.enhancement

import O6.f_2
import O6.n_2
import retrofit2.http.Path
import io.reactivex.rxjava3.core.Observable

import com.dradenor.api.core.API
import com.dradenor.api.core.APIConfig

interface ContactEnhancementAPI {

    @n_2("contacts/{id}/enhance")
    fun enhanceContact(@Path("id") id: String): Observable<ResponseContactEnhancement>

    @f_2("contacts/{id}/request_enhancement")
    fun getContactViewEnhancement(@Path("id") id: String): Observable<ResponseContactEnhancement>

    @n_2("contacts/{id}/revert_enhancement")
    fun revertContactViewEnhancement(@Path("id") id: String): Observable<ResponseContactEnhancement>

    companion object INSTANCE {
        @Volatile
        private var instance: ContactEnhancementAPI? = null

        // Once an instance is cached, later calls return it and ignore the config passed.
        // destroy() clears it so the next call builds from the given config.
        operator fun get(config: APIConfig): ContactEnhancementAPI {
            val local = instance
            return if (local == null) {
                create(config)
                    .also { instance = it }
            } else {
                local
            }
        }

        private fun create(config: APIConfig): ContactEnhancementAPI {
            return API.create(ContactEnhancementAPI::class.java, config)
        }

        fun destroy() {
            instance = null
        }
    }
}
