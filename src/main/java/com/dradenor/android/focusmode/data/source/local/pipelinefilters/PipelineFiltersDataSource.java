package com.dradenor.android.focusmode.data.source.local.pipelinefilters;

import kotlin.coroutines.Continuation;

import com.dradenor.android.focusmode.data.core.Result;
import com.dradenor.models.internal.DealStage;

import java.util.List;

/**
 * retrieveDefaultDealsList returns its Result directly, while retrieveStagesList takes a
 * pipelineId and a continuation.
 */
public interface PipelineFiltersDataSource {

    Result<List<DealStage>> retrieveDefaultDealsList();

    Object retrieveStagesList(String pipelineId, Continuation<? super Result<? extends List<? extends DealStage>>> continuation);
}
