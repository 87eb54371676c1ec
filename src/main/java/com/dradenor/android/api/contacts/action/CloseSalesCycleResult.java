package com.dradenor.android.api.contacts.action;

import com.dradenor.android.api.BaseResult;

/**
 * Empty result signalling a finished sales-cycle close; it carries no data.
 */
public class CloseSalesCycleResult extends BaseResult {

    public CloseSalesCycleResult() {
    }
}
