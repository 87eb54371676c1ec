/*
 * Declares the streams behind the action stream's filter menu. These cover lead sources, team
 * members as User, tags, statuses and saved filters. Each list arrives in a Flow, wrapped in the
 * app's Result type.
 */
package com.dradenor.android.focusmode.data.repository.actionstreamfilters

import com.dradenor.android.focusmode.data.core.Result
import com.dradenor.models.Filter
import com.dradenor.models.LeadSource
import com.dradenor.models.Status
import com.dradenor.models.Tag
import com.dradenor.models.User
import kotlinx.coroutines.flow.Flow

/**
 * Every method takes no arguments and returns a Flow of the stored list.
 */
interface ActionStreamFiltersRepository {

    fun retrieveLeadSourceStream(): Flow<Result<List<LeadSource>>>

    fun retrieveTeamStream(): Flow<Result<List<User>>>

    fun retrieveTagFiltersStream(): Flow<Result<List<Tag>>>

    fun retrieveStatusFiltersStream(): Flow<Result<List<Status>>>

    fun retrieveFiltersStream(): Flow<Result<List<Filter>>>
}
