package com.dradenor.android.focusmode.data.repository.actionstreamfilters;

import kotlinx.coroutines.flow.Flow;

/**
 * Every method takes no arguments and returns Flow.
 */
public interface ActionStreamFiltersRepository {

    Flow retrieveLeadSourceStream();

    Flow retrieveTeamStream();

    Flow retrieveTagFiltersStream();

    Flow retrieveStatusFiltersStream();

    Flow retrieveFiltersStream();
}
