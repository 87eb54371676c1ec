package com.dradenor.android.focusmode.data.repository.multiplepipelines;

import kotlinx.coroutines.flow.Flow;

public interface MultiplePipelinesRepository {

    /**
     * Single retrieval with no arguments, returning Flow.
     */
    Flow retrievePipelines();
}
