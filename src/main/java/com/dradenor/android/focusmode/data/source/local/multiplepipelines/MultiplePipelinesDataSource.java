package com.dradenor.android.focusmode.data.source.local.multiplepipelines;

import kotlin.coroutines.Continuation;

import com.dradenor.android.focusmode.data.core.Result;
import com.dradenor.models.Pipeline;

import java.util.List;

/**
 * Pipelines come back as a Result wrapping a list, through the continuation argument.
 */
public interface MultiplePipelinesDataSource {

    Object retrievePipelines(Continuation<? super Result<? extends List<? extends Pipeline>>> continuation);
}
