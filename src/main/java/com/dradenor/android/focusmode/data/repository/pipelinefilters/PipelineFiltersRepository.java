package com.dradenor.android.focusmode.data.repository.pipelinefilters;

import b6.b_2;

public interface PipelineFiltersRepository {

    b_2 retrieveDefaultDealsStream();

    /**
     * Deal stage filters are requested by title string, not by id.
     */
    b_2 retrieveDealStageFiltersStream(String title);
}
