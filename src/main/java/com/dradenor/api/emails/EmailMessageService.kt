/*
 * Fetches an email's HTML body from an absolute URL. It builds its Retrofit service once, with an
 * HTML converter and the client from OkHttpProvider.external.
 */
package com.dradenor.api.emails

import io.reactivex.rxjava3.core.Observable
import com.dradenor.api.core.API
import com.dradenor.api.core.io.HtmlAdapterFactory
import com.dradenor.api.core.io.HtmlContent
import com.dradenor.api.core.io.OkHttpProvider
import okhttp3.HttpUrl
import retrofit2.http.GET
import retrofit2.http.Url

interface EmailMessageService {
	@GET
	fun htmlContent(@Url url: HttpUrl): Observable<HtmlContent>

	companion object INSTANCE {
		@Volatile
		private var instance: EmailMessageService? = null

		private fun create(): EmailMessageService {
			return API.create(
				EmailMessageService::class.java,
				converter = HtmlAdapterFactory.create(), client = OkHttpProvider.external()
			)
		}

		// Builds and stores the service on the first call, then returns the stored one.
		fun get(): EmailMessageService {
			return instance ?: create().also {
				instance = it
			}
		}
	}
}
