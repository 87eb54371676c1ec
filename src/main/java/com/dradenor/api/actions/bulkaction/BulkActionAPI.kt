/*
 * Posts a BulkActionBody to a contact's create_bulk endpoint through Retrofit and emits the parsed
 * ResponseBulkAction as an RxJava Observable, with the companion building the client through
 * API.create.
 */
package com.dradenor.api.actions.bulkaction

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import io.reactivex.rxjava3.core.Observable
import com.dradenor.api.core.API
import com.dradenor.api.core.APIConfig
import com.dradenor.models.action.BulkActionBody

interface BulkActionAPI {

    @POST("contacts/{contactId}/actions/create_bulk")
    fun createBulkAction(@Path("contactId") contactId: String,
                         @Body bulkActionBody: BulkActionBody): Observable<ResponseBulkAction>

    companion object INSTANCE {

        @Volatile
        private var instance: BulkActionAPI? = null

        private fun create(apiConfig: APIConfig): BulkActionAPI {

            return API.create(BulkActionAPI::class.java, apiConfig)
        }

        fun destroy() {
            instance = null
        }

        // Returns the cached instance when one exists, so a different config passed later has no
        // effect until destroy clears it.
        operator fun get(config: APIConfig): BulkActionAPI =
                instance ?: create(config).also { instance = it }
    }
}
