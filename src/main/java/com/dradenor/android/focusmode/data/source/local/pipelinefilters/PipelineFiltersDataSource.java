package com.dradenor.android.focusmode.data.source.local.pipelinefilters;

import G5.e_2;

import com.dradenor.android.focusmode.data.core.Result;
import com.dradenor.models.internal.DealStage;

import java.util.List;

/**
 * retrieveDefaultDealsList returns its Result directly, while retrieveStagesList takes a
 * pipelineId and a continuation.
 */
public interface PipelineFiltersDataSource {

    Result<List<DealStage>> retrieveDefaultDealsList();

    Object retrieveStagesList(String pipelineId, e_2<? super Result<? extends List<? extends DealStage>>> continuation);
}
