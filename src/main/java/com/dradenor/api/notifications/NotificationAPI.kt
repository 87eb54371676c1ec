/*
 * Declares the notification endpoints as a Retrofit interface whose calls return RxJava
 * Observables, and keeps one shared implementation in the companion object. get builds it through
 * API.create on first use and caches it in the volatile field; destroy clears the cache so the
 * next get builds a fresh one.
 */
package com.dradenor.api.notifications

import com.dradenor.api.core.API
import com.dradenor.api.core.APIConfig
import com.dradenor.api.core.BaseResponse
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Observable

interface NotificationAPI {

    companion object INSTANCE {
        @Volatile
        private var instance: NotificationAPI? = null

        private fun create(config: APIConfig): NotificationAPI {
            return API.create(NotificationAPI::class.java, config)
        }

        fun get(config: APIConfig): NotificationAPI {
            // Only the config of the call that builds the instance takes effect; later calls
            // return the cached one whatever config they pass.
            return instance ?: create(config).also { instance = it }
        }

        fun destroy() {
            instance = null
        }
    }

    @GET("notifications.json")
    fun list(
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 10
    ): Observable<ResponseListNotification>

    @DELETE("notifications/{notification_id}.json")
    fun delete(
        @Path("notification_id") notificationId: String
    ): Observable<BaseResponse>

    @POST("notifications/{notification_id}/mark_as_read.json")
    fun markAsRead(
        @Path("notification_id") notificationId: String
    ): Observable<BaseResponse>

    @DELETE("notifications.json")
    fun deleteAll(): Observable<BaseResponse>

    @POST("notifications/mark_all_as_read.json")
    fun markAllAsRead(): Observable<BaseResponse>

}
