package com.dradenor.android.focusmode.data.source.local.actionstreamfilters;

import kotlin.coroutines.Continuation;

import com.dradenor.android.focusmode.data.core.Result;
import com.dradenor.models.Filter;
import com.dradenor.models.LeadSource;
import com.dradenor.models.Status;
import com.dradenor.models.Tag;
import com.dradenor.models.User;

import java.util.List;

/**
 * All five lookups share one shape: a continuation argument, an Object return, and a Result
 * wrapping a list of the matching model.
 */
public interface ActionStreamFiltersDataSource {

    Object retrieveStatusFiltersList(Continuation<? super Result<? extends List<? extends Status>>> continuation);

    Object retrieveTagFiltersList(Continuation<? super Result<? extends List<? extends Tag>>> continuation);

    Object retrieveTeamStreamList(Continuation<? super Result<? extends List<? extends User>>> continuation);

    Object retrieveFiltersList(Continuation<? super Result<? extends List<? extends Filter>>> continuation);

    Object retrieveLeadSourceList(Continuation<? super Result<? extends List<? extends LeadSource>>> continuation);
}
