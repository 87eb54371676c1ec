/*
 * Declares Retrofit endpoints to list, add, update and delete a contact's relationships, each
 * returning an RxJava Observable, plus one shared service instance. Callers get it through
 * get(config), which builds it with API.create on first use and caches it in a volatile field.
 * destroy clears that cache so the next get builds a new service.
 */
package com.dradenor.api.relationships

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

import io.reactivex.rxjava3.core.Observable

import com.dradenor.api.core.API
import com.dradenor.api.core.APIConfig

interface ContactRelationshipAPI {
    @GET("contacts/{contact_id}/relationships.json")
    fun byContactId(@Path("contact_id") id: String): Observable<ResponseListRelationship>

    /**
     * The request body is the Gson transfer form, not the domain model, so callers convert with
     * the ContactRelationshipCompat constructor first.
     */
    @POST("contacts/{contact_id}/relationships.json")
    fun addContactRelationship(
        @Path("contact_id") id: String,
        @Body contactRelationship: ContactRelationshipCompat
    ): Observable<Any>

    @PUT("contacts/{contact_id}/relationships/{relationship_id}")
    fun updateContactRelationship(
        @Path("contact_id") id: String,
        @Path("relationship_id") relationshipId: String,
        @Body contactRelationship: ContactRelationshipCompat
    ): Observable<Any>

    @DELETE("contacts/{contact_id}/relationships/{relationship_id}")
    fun deleteRelationship(
        @Path("contact_id") id: String,
        @Path("relationship_id") relationshipId: String
    ): Observable<Any>

    companion object INSTANCE {
        @Volatile
        private var contactRelationshipAPI: ContactRelationshipAPI? = null

        // Once an instance is cached, the config argument is ignored until destroy() runs.
        fun get(config: APIConfig): ContactRelationshipAPI =
            contactRelationshipAPI ?: create(config).also { contactRelationshipAPI = it }

        private fun create(config: APIConfig): ContactRelationshipAPI {
            return API.create(ContactRelationshipAPI::class.java, config)
        }

        fun destroy() {
            contactRelationshipAPI = null
        }
    }
}
