/*
 * A ResourceList of PredefinedAction whose no-argument constructor passes null, leaving
 * ResourceList to hold an absent list as it does.
 */
package com.dradenor.models.internal;

import com.dradenor.models.ResourceList;

import java.util.List;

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
}
