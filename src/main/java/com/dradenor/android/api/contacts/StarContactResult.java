package com.dradenor.android.api.contacts;

import com.dradenor.android.api.BaseResult;

/**
 * Empty result type returned by the star toggle; it carries no data.
 */
public class StarContactResult extends BaseResult {

    public StarContactResult() {}
}
