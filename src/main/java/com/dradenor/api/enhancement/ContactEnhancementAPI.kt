/*
 * Declares the Retrofit endpoints that enhance a contact, fetch its proposed enhancement and
 * revert it, each emitting a ResponseContactEnhancement through an RxJava Observable. The
 * companion keeps one implementation, built by API.create from the APIConfig passed to the first
 * get call. Later configs are ignored until destroy clears it.
 */
package com.dradenor.api.enhancement

import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import io.reactivex.rxjava3.core.Observable

import com.dradenor.api.core.API
import com.dradenor.api.core.APIConfig

interface ContactEnhancementAPI {

    @PATCH("contacts/{id}/enhance")
    fun enhanceContact(@Path("id") id: String): Observable<ResponseContactEnhancement>

    @GET("contacts/{id}/request_enhancement")
    fun getContactViewEnhancement(@Path("id") id: String): Observable<ResponseContactEnhancement>

    @PATCH("contacts/{id}/revert_enhancement")
    fun revertContactViewEnhancement(@Path("id") id: String): Observable<ResponseContactEnhancement>

    companion object INSTANCE {
        @Volatile
        private var instance: ContactEnhancementAPI? = null

        operator fun get(config: APIConfig): ContactEnhancementAPI {
            // Reading the volatile field once means the null check and the return see the same
            // value. Two threads that both read null each create an instance, and the last write
            // stays.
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
