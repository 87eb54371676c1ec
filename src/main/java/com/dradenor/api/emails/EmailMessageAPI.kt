/*
 * Declares the Retrofit endpoints for a contact's email messages, each returning an RxJava
 * Observable, and keeps one built instance in the companion. Callers get it through get with an
 * APIConfig. The first call builds it with API.create, and later calls return the stored instance
 * whatever config they pass, until destroy clears it.
 */
package com.dradenor.api.emails

import io.reactivex.rxjava3.core.Observable
import com.dradenor.api.core.API
import com.dradenor.api.core.APIConfig
import com.dradenor.api.core.BaseResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface EmailMessageAPI {
	/**
	 * When callers leave out page and per_page, the request asks for page 1 with 10 messages per
	 * page.
	 */
	@GET("contacts/{contact_id}/email_messages.json")
	fun byContactId(
		@Path("contact_id") contact_id: String,
		@Query("page") page: Int = 1,
		@Query("per_page") per_page: Int = 10
	): Observable<ResponseListEmail>

	@GET("contacts/{contact_id}/email_messages/{email_id}.json")
	fun byId(
		@Path("contact_id") contact_id: String,
		@Path("email_id") email_id: String
	): Observable<ResponseSingleEmail>

	@POST("contacts/{contact_id}/email_messages/mark_all_as_read.json")
	fun markAllAsRead(@Path("contact_id") contact_id: String): Observable<BaseResponse>

	companion object INSTANCE {
		@Volatile
		private var instance: EmailMessageAPI? = null

		private fun create(config: APIConfig) =
			API.create(EmailMessageAPI::class.java, config)

		fun destroy() {
			instance = null
		}

		operator fun get(config: APIConfig) =
			instance ?: create(config).also {
				instance = it
			}
	}
}
