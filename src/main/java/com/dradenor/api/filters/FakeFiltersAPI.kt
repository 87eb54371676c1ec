/*
 * Retrofit interface for the fake_filters endpoints, returning RxJava Observables, with a
 * companion that caches one built instance. Callers obtain it through get(config), and destroy()
 * drops the cache so the next get builds a new one.
 */
package com.dradenor.api.filters

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Observable
import com.dradenor.api.core.API
import com.dradenor.api.core.APIConfig

interface FakeFiltersAPI {

    /**
     * Defaults request page 1 with 10 items per page when the caller passes nothing.
     */
    @GET("fake_filters.json")
    fun list(
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 10
    ): Observable<ResponseListFakeFilter>

    @GET("fake_filters/{filter_id}.json")
    fun byId(@Path("filter_id") id: String): Observable<ResponseSingleFakeFilter>

    @POST("fake_filters.json")
    fun create(@Body filter: FakeFilter): Observable<ResponseSingleFakeFilter>

    @PUT("fake_filters/{filter_id}.json")
    fun update(
        @Path("filter_id") id: String,
        @Body filter: FakeFilter
    ): Observable<ResponseSingleFakeFilter>

    companion object INSTANCE {
        @Volatile
        private var INSTANCE : FakeFiltersAPI? = null

        private fun create(config: APIConfig): FakeFiltersAPI {
            return API.create(FakeFiltersAPI::class.java, config)
        }

        fun destroy() {
            INSTANCE = null
        }

        // Returns the cached instance if one exists, ignoring config; otherwise builds one and
        // stores it.
        fun get(config: APIConfig): FakeFiltersAPI =
            INSTANCE ?: create(config)
                .also { INSTANCE = it }
    }
}
