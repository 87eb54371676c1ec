package com.dradenor.android.focusmode.data.source.local.actionstreamfilters;

import G5.e_2;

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

    Object retrieveStatusFiltersList(e_2<? super Result<? extends List<? extends Status>>> continuation);

    Object retrieveTagFiltersList(e_2<? super Result<? extends List<? extends Tag>>> continuation);

    Object retrieveTeamStreamList(e_2<? super Result<? extends List<? extends User>>> continuation);

    Object retrieveFiltersList(e_2<? super Result<? extends List<? extends Filter>>> continuation);

    Object retrieveLeadSourceList(e_2<? super Result<? extends List<? extends LeadSource>>> continuation);
}
