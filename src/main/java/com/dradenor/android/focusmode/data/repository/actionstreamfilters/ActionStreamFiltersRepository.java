package com.dradenor.android.focusmode.data.repository.actionstreamfilters;

import b6.b_2;

/**
 * Every method takes no arguments and returns b_2.
 */
public interface ActionStreamFiltersRepository {

    b_2 retrieveLeadSourceStream();

    b_2 retrieveTeamStream();

    b_2 retrieveTagFiltersStream();

    b_2 retrieveStatusFiltersStream();

    b_2 retrieveFiltersStream();
}
