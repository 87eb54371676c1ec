package com.dradenor.android.filters.view.events;

import com.dradenor.models.Pipeline;

/**
 * Callback with one method, which receives the Pipeline that was chosen.
 */
public interface PipelineSelectionListener {
    void pipelineSelected(Pipeline filter);
}
