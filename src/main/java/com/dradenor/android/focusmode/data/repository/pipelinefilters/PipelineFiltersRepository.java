package com.dradenor.android.focusmode.data.repository.pipelinefilters;

import kotlinx.coroutines.flow.Flow;

public interface PipelineFiltersRepository {

    Flow retrieveDefaultDealsStream();

    /**
     * Deal stage filters are requested by title string, not by id.
     */
    Flow retrieveDealStageFiltersStream(String title);
}
