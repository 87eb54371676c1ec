/*
 * Retrofit interface for the filters endpoints: reads return FilterCompat bodies and writes return
 * BaseResponse, all as RxJava Observables. A companion caches one built instance until destroy()
 * clears it.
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
import com.dradenor.api.core.BaseResponse

interface FiltersAPI {

    /**
     * List elements are nullable, so callers must handle null entries; page 1 with 10 per page by
     * default.
     */
    @GET("filters.json")
    fun list(
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 10
    ): Observable<List<FilterCompat?>>

    @GET("filters/{filter_id}.json")
    fun byId(@Path("filter_id") id: String): Observable<FilterCompat>

    @POST("filters.json")
    fun create(@Body filter: FilterCompat): Observable<BaseResponse>

    @PUT("filters/{filter_id}.json")
    fun update(@Path("filter_id") id: String, @Body filter: FilterCompat): Observable<BaseResponse>

    companion object INSTANCE {
        @Volatile
        private var INSTANCE : FiltersAPI? = null

        private fun create(config: APIConfig): FiltersAPI {
            return API.create(FiltersAPI::class.java, config)
        }

        fun destroy() {
            INSTANCE = null
        }

        // A config passed while an instance is cached has no effect; call destroy first to rebuild
        // with a new config.
        fun get(config: APIConfig): FiltersAPI =
            INSTANCE ?: create(config)
                .also { INSTANCE = it }
    }
}
