/*
 * Declares Retrofit endpoints that page through the pinned attachments of a contact or a company
 * and pin or unpin an attachment by id. Each call returns an RxJava Observable. The companion
 * object caches one instance built by API.create. get returns that cached instance. destroy clears
 * it, so the next get builds a new one from its config.
 */
package com.dradenor.api.pinattachments

import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Observable
import com.dradenor.api.core.API
import com.dradenor.api.core.APIConfig

interface PinAttachmentsAPI {

    /**
     * Kotlin callers that omit perPage send per_page=5 together with the page number.
     */
    @GET("contacts/{id}/pinned_attachments")
    fun getContactPinnedAttachments(
        @Path("id") id: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int = 5
    ): Observable<ResponseContactCompanyPinnedAttachments>

    @GET("companies/{id}/pinned_attachments")
    fun getCompanyPinnedAttachments(
        @Path("id") id: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int = 5
    ): Observable<ResponseContactCompanyPinnedAttachments>

    /**
     * Pin and unpin differ only in the path suffix and return the same response type.
     */
    @PATCH("attachments/{attachment_id}/pin")
    fun pinAttachment(
        @Path("attachment_id") attachmentId: String
    ): Observable<ResponsePinnedAttachments>

    @PATCH("attachments/{attachment_id}/unpin")
    fun unPinAttachment(
        @Path("attachment_id") attachmentId: String
    ): Observable<ResponsePinnedAttachments>

    companion object INSTANCE {

        // Volatile makes an instance cached by one thread visible to other threads that read it.
        @Volatile
        private var instance: PinAttachmentsAPI? = null

        private fun create(config: APIConfig): PinAttachmentsAPI {
            return API.create(PinAttachmentsAPI::class.java, config)
        }

        fun destroy() {
            instance = null
        }

        // After the first call, the config argument is ignored until destroy() clears the cache.
        operator fun get(config: APIConfig): PinAttachmentsAPI = instance ?: create(config).also {
            instance = it
        }
    }
}
