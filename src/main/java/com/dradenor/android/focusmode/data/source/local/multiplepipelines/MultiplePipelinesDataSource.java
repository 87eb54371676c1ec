package com.dradenor.android.focusmode.data.source.local.multiplepipelines;

import G5.e_2;

import com.dradenor.android.focusmode.data.core.Result;
import com.dradenor.models.Pipeline;

import java.util.List;

/**
 * Pipelines come back as a Result wrapping a list, through the continuation argument.
 */
public interface MultiplePipelinesDataSource {

    Object retrievePipelines(e_2<? super Result<? extends List<? extends Pipeline>>> continuation);
}
