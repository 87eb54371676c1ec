/*
 * Turns each kind of action stream filter data into a Flow by wrapping one call to the matching
 * ActionStreamFiltersDataSource method. Each stream is cold: the data source is queried only when
 * a collector starts, and again on every new collection. Each flow then emits that single Result
 * and completes. The data source comes from getActionStreamFiltersDataSource unless one is passed
 * in.
 */
package com.dradenor.android.focusmode.data.repository.actionstreamfilters

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import com.dradenor.android.focusmode.data.core.Result
import com.dradenor.android.focusmode.data.core.getActionStreamFiltersDataSource
import com.dradenor.android.focusmode.data.source.local.actionstreamfilters.ActionStreamFiltersDataSource
import com.dradenor.models.Filter
import com.dradenor.models.LeadSource
import com.dradenor.models.Status
import com.dradenor.models.Tag
import com.dradenor.models.User

/**
 * The default argument is evaluated at construction, and only when no data source is supplied.
 */
class ActionStreamFiltersRepositoryImpl(
    private val actionStreamFiltersDataSource: ActionStreamFiltersDataSource = getActionStreamFiltersDataSource()
) : ActionStreamFiltersRepository {

    override fun retrieveFiltersStream(): Flow<Result<List<Filter>>> =
        flow {
            emit(actionStreamFiltersDataSource.retrieveFiltersList())
        }

    override fun retrieveLeadSourceStream(): Flow<Result<List<LeadSource>>> =
        flow {
            emit(actionStreamFiltersDataSource.retrieveLeadSourceList())
        }

    override fun retrieveStatusFiltersStream(): Flow<Result<List<Status>>> =
        flow {
            emit(actionStreamFiltersDataSource.retrieveStatusFiltersList())
        }

    override fun retrieveTagFiltersStream(): Flow<Result<List<Tag>>> =
        flow {
            emit(actionStreamFiltersDataSource.retrieveTagFiltersList())
        }

    override fun retrieveTeamStream(): Flow<Result<List<User>>> =
        flow {
            emit(actionStreamFiltersDataSource.retrieveTeamStreamList())
        }
}
