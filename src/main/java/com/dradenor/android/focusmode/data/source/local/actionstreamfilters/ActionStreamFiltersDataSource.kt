package com.dradenor.android.focusmode.data.source.local.actionstreamfilters

import com.dradenor.android.focusmode.data.core.Result
import com.dradenor.models.Filter
import com.dradenor.models.LeadSource
import com.dradenor.models.Status
import com.dradenor.models.Tag
import com.dradenor.models.User

/**
 * All five lookups share one shape: a Result wrapping a list of the matching model.
 */
interface ActionStreamFiltersDataSource {

    suspend fun retrieveStatusFiltersList(): Result<List<Status>>

    suspend fun retrieveTagFiltersList(): Result<List<Tag>>

    suspend fun retrieveTeamStreamList(): Result<List<User>>

    suspend fun retrieveFiltersList(): Result<List<Filter>>

    suspend fun retrieveLeadSourceList(): Result<List<LeadSource>>
}
