package com.dradenor.models.internal;

import com.dradenor.exceptions.NoMorePagesException;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.ResourceList;

import java.util.List;
import java.util.Map;

/**
 * The account's predefined actions.
 */
public class PredefinedActionList extends ResourceList<PredefinedAction> {

    public PredefinedActionList() {
        super(null);
    }

    public PredefinedActionList(List<PredefinedAction> list) {
        super(list);
    }

    @Override
    public List<PredefinedAction> nextPage(Map<String, Object> params) throws OnePageException {
        throw new NoMorePagesException();
    }

    @Override
    public List<PredefinedAction> refresh(Map<String, Object> params) throws OnePageException {
        return this;
    }
}
