/*
 * Pages through the deal picker's list through Deal.list, in place of the path-based fetch of the
 * base class.
 */
package com.dradenor.models.deal;

import com.dradenor.exceptions.NoMorePagesException;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.ResourceList;
import com.dradenor.models.internal.Paginator;

import java.util.List;
import java.util.Map;

/**
 * A page of the things that can be added to a deal.
 */
public class DealListV2 extends ResourceList<Deal> {

    public DealListV2() {
        super(null);
    }

    public DealListV2(List<Deal> list) {
        super(list);
    }

    @Override
    public List<Deal> nextPage(Map<String, Object> params) throws OnePageException {
        return Deal.list(getPaginator(), getPaginator().getNextPageNo());
    }

    @Override
    public List<Deal> refresh(Map<String, Object> params) throws OnePageException {
        return Deal.list(getPaginator(), 1);
    }
}
