package com.dradenor.api.actions.bulkaction

import O6.a_2
import O6.o_2
import O6.s_2
import io.reactivex.rxjava3.core.Observable
import com.dradenor.api.core.API
import com.dradenor.api.core.APIConfig
import com.dradenor.models.action.BulkActionBody

interface BulkActionAPI {

    @o_2("contacts/{contactId}/actions/create_bulk")
    fun createBulkAction(@s_2("contactId") contactId: String,
                         @a_2 bulkActionBody: BulkActionBody): Observable<ResponseBulkAction>

    companion object INSTANCE {

        @Volatile
        private var instance: BulkActionAPI? = null

        private fun create(apiConfig: APIConfig): BulkActionAPI {

            return API.create(BulkActionAPI::class.java, apiConfig)
        }

        fun destroy() {
            instance = null
        }

        // The config from the first call is kept; later calls return that same instance whatever
        // config they pass, until destroy() clears it.
        operator fun get(config: APIConfig): BulkActionAPI =
                instance ?: create(config).also { instance = it }
    }
}
